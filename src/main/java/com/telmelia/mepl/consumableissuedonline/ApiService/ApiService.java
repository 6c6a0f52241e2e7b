/*
 * Declares, for Retrofit 1, the HTTP calls the app makes: store, station, machine and item
 * lookups, listing and creating consumable issue entries, company, site and period selection, and
 * login. Every method returns void and runs asynchronously. Retrofit builds each request from the
 * annotations, and the parsed body or a RetrofitError is handed to the trailing Callback. Each
 * path begins with a slash and is appended to the endpoint the RestAdapter is built with.
 * Arguments travel as query parameters, and GenerateConsIssueEntry is the only call that also
 * sends a JSON body.
 */
package com.telmelia.mepl.consumableissuedonline.ApiService;

import com.telmelia.mepl.consumableissuedonline.Model.MainModel.AccountingResponse;
import com.telmelia.mepl.consumableissuedonline.Model.MainModel.CompanyList;
import com.telmelia.mepl.consumableissuedonline.Model.MainModel.ConnectionStringResponse;
import com.telmelia.mepl.consumableissuedonline.Model.MainModel.GetConsSubStations;
import com.telmelia.mepl.consumableissuedonline.Model.MainModel.GetItemStockforStore_pStrStoreCode;
import com.telmelia.mepl.consumableissuedonline.Model.MainModel.GetStoreList;
import com.telmelia.mepl.consumableissuedonline.Model.MainModel.LoginResponse;
import com.telmelia.mepl.consumableissuedonline.Model.MainModel.SlectedCompanyList;
import com.telmelia.mepl.consumableissuedonline.Model.MainModel.ViewlistResponse;
import com.telmelia.mepl.consumableissuedonline.Model.ViewModel.AsssStations;
import com.telmelia.mepl.consumableissuedonline.Model.ViewModel.BodyParms;
import com.telmelia.mepl.consumableissuedonline.Model.ViewModel.GetAllAssyMachinesV1;
import com.telmelia.mepl.consumableissuedonline.Model.ViewModel.GetAssemblyLines;
import com.telmelia.mepl.consumableissuedonline.Model.ViewModel.GetMachineName;
import com.telmelia.mepl.consumableissuedonline.Model.ViewModel.GetPartDeatils;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface ApiService {



    //////////*************** get StoreList************///////////////////////////

    @GET("/api/HouseKeepingCheckList/GetStoreList")
    void getGetStoreList(Callback<List<GetStoreList>> response);
    //////////*************** GetSafetyStoreList************///////////////////////////
    @GET("/api/SafetyCheckList/GetStoreList")
    void getGetSafetyStoreList(Callback<List<GetStoreList>> response);
    //////////*************** GetPartDeatils***********///////////////////////////
    @GET("/api/ChieselTest/GetOutputItems")
    void GetPartDeatils(@Query("pStrStoreCode")String storecode,Callback<List<GetPartDeatils>> response);

    /**
     * Takes the same parameter and fills the same model as GetPartDeatils, but calls a different
     * path.
     */
    @GET("/api/ChieselTest/GetStoreItems")
    void GetStoreItems(@Query("pStrStoreCode")String storecode,Callback<List<GetPartDeatils>> response);



    //////////*************** GetMachineName***********///////////////////////////
    @GET("/api/DieSettingChkList/GetMachineList")
    void GetMachineList(@Query("pStrScheduleFilter")String schedule,@Query("pStrPSOrAssy")String psAssy,Callback<List<GetMachineName>> response);

    /**
     * Two overloads share this path, and Retrofit tells them apart only by Java signature. This
     * one omits pStrItemCode and reads the list as GetPartDeatils.
     */
    @GET("/api/InternalIssues/GetSubStations")
    void GetSubStations(@Query("pStrStoreCode")String storecode,Callback<List<GetPartDeatils>> response);

    /**
     * Calls the same path with pStrItemCode added, and reads the reply as GetAllAssyMachinesV1
     * instead.
     */
    @GET("/api/InternalIssues/GetSubStations")
    void GetSubStations(@Query("pStrStoreCode")String storecode,@Query("pStrItemCode")String Itemcode,Callback<List<GetAllAssyMachinesV1>> response);

    /**
     * The int is written into the URL as text, e.g. 12 gives pIntParentId=12.
     */
    @GET("/api/ChieselTest/GetAssemblyLines")
    void GetAssemblyLines(@Query("pIntParentId")int storecode, Callback<List<GetAssemblyLines>> response);

    @GET("/api/FixtureCheckList/GetAllAssyMachinesV1")
    void GetAllAssyMachinesV1(@Query("pStrParentStoreCode")String storecode,Callback<List<GetAllAssyMachinesV1>> response);

    /**
     * As with GetSubStations, this path has a second method below that adds a station code and
     * keeps the same result type.
     */
    @GET("/api/InternalIssues/GetItemStockforStore")
    void GetItemStockforStore(@Query("pStrStoreCode")String storecode,Callback<List<GetItemStockforStore_pStrStoreCode>> response);

    @GET("/api/InternalIssues/GetItemStockforStore")
    void GetItemStockforStore1(@Query("pStrStoreCode")String storecode,@Query("pStrStationCode")String pStrStationCode,Callback<List<GetItemStockforStore_pStrStoreCode>> response);

    /**
     * The query keys, not the Java parameter names, decide each argument's role: the first is sent
     * as pDtFromDate, the second as pDtToDate and the third as pStrStoreCode.
     */
    @GET("/api/InternalIssues/GetConsIssueEntry")
    void GetConsIssueEntry(@Query("pDtFromDate")String pStrStoreCode,@Query("pDtToDate")String toDate,@Query("pStrStoreCode")String pStrStationCode,Callback<List<ViewlistResponse>> response);

    /**
     * The source and destination stores go in the query string, while BodyParms is serialized as
     * the request body. The reply is a single ConnectionStringResponse, not a list.
     */
    @POST("/api/InternalIssues/GenerateConsIssueEntry")
    void GenerateConsIssueEntry(@Query("pStrSourceStore")String pStrSourceStore,@Query("pStrDestStore")String pStrDestStore,@Body BodyParms param,Callback<ConnectionStringResponse> response);


    //////////*************** GetConsSubStations***********///////////////////////////
    @GET("/api/InternalIssues/GetConsSubStations")
    void GetConsSubStations(@Query("pStrStoreCode")String storecode,Callback<List<GetConsSubStations>> response);


    /**
     * parentStationId is sent under the key pIntParentStation.
     */
    @GET("/api/FixtureCheckList/GetAssyStations")
    void getAssemblyStationResponse(@Query("pIntParentStation")int parentStationId,Callback<List<AsssStations>> response);

//////////*************** getCompanyResponse***********///////////////////////////
    @GET("/api/SelectDate/SelectCompany")
    void getCompanyResponse(Callback<List<CompanyList>> response);

    /**
     * Takes a site code and returns the matching AccountingResponse rows as a list.
     */
    @GET("/api/SelectDate/SelectControl")
    void getAccounting(@Query("pstrSiteCode")String pstrSiteCode,Callback<List<AccountingResponse>> response);

    @POST("/api/SelectDate/SelectDateOk")
    void postCompanyResponse(@Query("pstrCoCode")String pstrCoCode,@Query("pstrSiteCode")String pstrSiteCode,@Query("pintPKId")int pintPKId,Callback<ConnectionStringResponse> response);
////////***************SelectSites***********////////////////////////
    @GET("/api/SelectDate/SelectSite")
    void getSitesd(@Query("pstrCoCode")String cocode,Callback<List<SlectedCompanyList>> response);


////////***************PostUserDetail***********////////////////////////
    @POST("/api/LogIn/Login")
    void postUserDetail(@Query("pstrUserCode")String userCode,@Query("pstrPassword")String password,@Query("pstrDeviceId")String deviceId,Callback<LoginResponse> loginResponse) ;
}
