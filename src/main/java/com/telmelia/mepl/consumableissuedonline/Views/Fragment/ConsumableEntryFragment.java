/*
 * Lets a user choose an assembly line, then one of its sub-stations, load the item stock for that
 * pair into a list where quantities are typed, and submit those quantities as a consumable issue
 * entry. onCreateView loads the lines into AutoStore. Picking a line stores its code and fills
 * Auto_parno through GetConsSubStations. Picking a sub-station stores the stage code and fills the
 * RecyclerView through GetItemStockforStore. The submit button turns the adapter rows into
 * PLstItem entries and sends them with GenerateConsIssueEntry. Each request shows a progress
 * dialog that cannot be cancelled, and an "Invalid Session" reply sends the user to LoginActivity.
 */
package com.telmelia.mepl.consumableissuedonline.Views.Fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telmelia.mepl.consumableissuedonline.Adapters.ViewAdapters.NewAssemblyLineAdapter;
import com.telmelia.mepl.consumableissuedonline.Adapters.ViewAdapters.PartnoAdapter;
import com.telmelia.mepl.consumableissuedonline.Adapters.ViewAdapters.PlanningAdapter;
import com.telmelia.mepl.consumableissuedonline.ApiService.ApiService;
import com.telmelia.mepl.consumableissuedonline.ConnectionDetector.ConnectionDetector;
import com.telmelia.mepl.consumableissuedonline.DataHolder.DataHandler;
import com.telmelia.mepl.consumableissuedonline.Model.MainModel.ConnectionStringResponse;
import com.telmelia.mepl.consumableissuedonline.Model.MainModel.ErrorResponse;
import com.telmelia.mepl.consumableissuedonline.Model.MainModel.GetConsSubStations;
import com.telmelia.mepl.consumableissuedonline.Model.MainModel.GetItemStockforStore_pStrStoreCode;
import com.telmelia.mepl.consumableissuedonline.Model.ViewModel.BodyParms;
import com.telmelia.mepl.consumableissuedonline.Model.ViewModel.GetAssemblyLines;
import com.telmelia.mepl.consumableissuedonline.Model.ViewModel.PLstItem;
import com.telmelia.mepl.consumableissuedonline.Model.ViewModel.PlaningResponse;
import com.telmelia.mepl.consumableissuedonline.R;
import com.telmelia.mepl.consumableissuedonline.RestAdapter.RestAdapter;
import com.telmelia.mepl.consumableissuedonline.Views.Activity.LoginView.LoginActivity;
import com.telmelia.mepl.consumableissuedonline.Views.Activity.UiRegularViews.MainActivity;
import com.telmelia.mepl.consumableissuedonline.com.mungiengineers.login.info.LoginInfo;
import com.telmelia.mepl.consumableissuedonline.glvars.GlVars;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements the adapter's listener so that a row's remove action comes back to RemovieCliked with
 * that row's position.
 */
public class ConsumableEntryFragment extends Fragment implements PlanningAdapter.OnItemClickedListner{
    View v;
    TextView txtHeading;

    /**
     * Set from LoginInfo.gIntAssyParentStation each time stock is loaded.
     */
    int pIntParentStation=0;
    private RecyclerView recyclerView;
    private DataHandler datHandler;
    private ConnectionDetector connectionDetector;
    /**
     * Shared by the assembly-line and sub-station lookups. Each call replaces it, so a dismiss
     * only reaches the dialog of the latest call.
     */
    private ProgressDialog Ppdialog;
    private List<GetItemStockforStore_pStrStoreCode> itemStockLists;
    /**
     * Built only when the assembly-line lookup returns at least one row. The line picker reads the
     * chosen item through it, so a position maps to the adapter's own list.
     */
    NewAssemblyLineAdapter getAssemblyLineAdapter;
    private List<GetAssemblyLines> getAssemblyLineslist;
    private List<GetConsSubStations> getConsSubStationslist;
    private TextView txtLblStore;
    private AutoCompleteTextView AutoStore;

    private AutoCompleteTextView Auto_parno;

    private LinearLayout linearLayout;
    LinearLayout lyt_seachview;
    private RelativeLayout lytMahcineMain;
    private Button btnSubmit;
    Typeface  Font ;
    Typeface FontBold;
    /**
     * Text of the chosen assembly line, set whenever a line is picked.
     */
    String lStrAssmlyLine = "";
    /**
     * Last error message received from the stock or submit calls.
     */
    String message = "";
    String pStrItemCode="";
    String lStrSendDate="";
    String lStrSendTime="";
    String lStrSSS="";
    /**
     * Copy of the chosen line's code, sent as the source store when submitting.
     */
    String pStrSourceStore = "";
    /**
     * The chosen sub-station's store code, sent as the destination store when submitting.
     */
    String pStrDestStore = "";
    private TextView txtSelectDate;
    private TextView txtDisplayDate;
    private ImageView imgSelectDate;
    private TextView txtSelectTime;
    private TextView txtDisplayTime;
    private ImageView imgSelectTime;
    String CurrentDate = "";
    String currentTime="";
    String DeviceID =  "";
    /**
     * Value of the chosen assembly line. It is the key for both the sub-station lookup and the
     * stock lookup.
     */
    String pStrStoreCode = "";
    /**
     * Store code of the chosen sub-station. It is the second key of the stock lookup.
     */
    String StageCode = "";
    ArrayList<String> MOdifyItemQty;


    private int
            mYear, mMonth, mDay,mHour,mMinute;
    TextView lbl_txt_PartNo;
    TextView lbl_txt_ItemCode;
    TextView lbl_txt_Quantity;
    TextView txt_lbl_delete;
    TimePickerDialog timePickerDialog;
    PartnoAdapter partnoAdapter;
    PlanningAdapter planningAdapter;

    ProgressDialog myProgressDialog;
    private List<PlaningResponse> pPlaningResponses;

    /**
     * Request body sent by GenerateConsIssueEntry. Its item list is set to BodylistList on every
     * submit.
     */
    BodyParms sendBodyMainPlanning;
    /**
     * Items built from the rows that have a quantity. The list is cleared at the start of every
     * submit, so a retry after a failure does not send rows twice.
     */
    List<PLstItem> BodylistList = null;
   SearchView searchView;
    private int msec;
    private ViewStub vsHeader;

    public ConsumableEntryFragment() {
        // Required empty public constructor
    }

    /**
     * Looks up the widgets in the inflated layout. It must run before assignFontViews and before
     * the listeners are attached, because both use these fields.
     */
    private void assignViews(View view) {
        linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
        txtSelectDate = (TextView)view.findViewById(R.id.txt_SelectDate);
        txtDisplayDate = (TextView)view.findViewById(R.id.txt_DisplayDate);
        imgSelectDate = (ImageView)view.findViewById(R.id.img_SelectDate);
        txtSelectTime = (TextView)view.findViewById(R.id.txt_Select_Time);
        txtDisplayTime = (TextView)view.findViewById(R.id.txt_Display_Time);
        imgSelectTime = (ImageView)view.findViewById(R.id.img_SelectTime);
        txtLblStore = (TextView)view.findViewById(R.id.txt_lbl_Store);
        AutoStore = (AutoCompleteTextView)view.findViewById(R.id.Auto_Store);
        Auto_parno = (AutoCompleteTextView)view.findViewById(R.id.Auto_parno);
        recyclerView = (RecyclerView)view.findViewById(R.id.card_recycler_view);
        btnSubmit = (Button) view.findViewById(R.id.btn_Submit);

        lbl_txt_ItemCode = (TextView) view.findViewById(R.id.lbl_txt_ItemCode);
        lbl_txt_PartNo = (TextView) view.findViewById(R.id.lbl_txt_PartNo);
        lbl_txt_Quantity = (TextView) view.findViewById(R.id.lbl_txt_Quantity);
        txt_lbl_delete = (TextView) view.findViewById(R.id.txt_lbl_delete);
        searchView = (SearchView) view.findViewById(R.id.seachview);


    }



    /**
     * Applies the two typefaces to labels and inputs. It needs Font and FontBold loaded first,
     * which onCreateView does before calling it.
     */
    private void assignFontViews(){

        txtSelectDate.setTypeface(Font);
        txtSelectTime.setTypeface(Font);
        txtDisplayTime.setTypeface(Font);
        txtLblStore.setTypeface(Font);
        AutoStore.setTypeface(Font);
        btnSubmit.setTypeface(FontBold);
        lbl_txt_ItemCode.setTypeface(FontBold);
        lbl_txt_PartNo.setTypeface(FontBold);
        lbl_txt_Quantity.setTypeface(FontBold);
        txt_lbl_delete.setTypeface(FontBold);
        txtDisplayDate.setTypeface(Font);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The fonts are loaded before the views are assigned, because assignFontViews reads these
        // fields straight away.
        Font = Typeface.createFromAsset(getActivity().getAssets(), "DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(getActivity().getAssets(), "DroidSerif-Bold.ttf");
        v = inflater.inflate(R.layout.fragment_consumable_entry, container, false);
        assignViews(v);
        assignFontViews();

        txtHeading = (TextView) v.findViewById(R.id.txtHeading);
        lyt_seachview = (LinearLayout)v.findViewById(R.id.lyt_seachview);
        txtHeading.setText("Consumable Entry");

        datHandler = new DataHandler(getActivity());
        connectionDetector = new ConnectionDetector(getActivity());
        DeviceID =  Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        MOdifyItemQty = new ArrayList<String>();
        Date sd = new Date();
        // The pattern "kk" gives the hour in the range 1–24, so five minutes after midnight shows
        // as 24:05:00, not 00:05:00.
        currentTime = new SimpleDateFormat("kk:mm:ss").format(sd);
        txtDisplayTime.setText(currentTime);

        // Day first, then month, each with two digits, then a four-digit year. The submit handler
        // parses this same pattern back.
        String currentDay = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

        CurrentDate = currentDay;
        txtDisplayDate.setText(currentDay);
        sendBodyMainPlanning = new BodyParms();
        BodylistList = new ArrayList<>();

        // Assembly lines load only once, here. Without a connection AutoStore gets no adapter, and
        // its dropdown stays empty until the view is created again.
        if (connectionDetector.isConnectingToInternet()) {

            GetAssemblyLines();
        } else {
            Toast.makeText(getActivity(),
                    getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

        // Opens the suggestion list on any touch, even when the field is empty. Returning false
        // lets the normal touch handling, such as focus and cursor placement, still run.
        AutoStore.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                AutoStore.showDropDown();
                return false;
            }
        });




        Auto_parno.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                Auto_parno.showDropDown();
                return false;
            }
        });




        // Choosing a line clears the part-number field and hides the stock list, because both the
        // sub-stations and the stock depend on the line.
        AutoStore.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
            {
                AutoStore.setError(null);
                Auto_parno.setText("");
                recyclerView.setVisibility(View.INVISIBLE);



                try {
                    if (arg0 != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(arg0.getWindowToken(), 0);
                    }


                    // arg2 is a position in the adapter's current, possibly filtered, list. That
                    // is why the item is read from the adapter and not from getAssemblyLineslist.
                    GetAssemblyLines getAssemblyLinesModel = getAssemblyLineAdapter.getItem(arg2);
                    pStrStoreCode = getAssemblyLinesModel.getValue();

                    pStrSourceStore = pStrStoreCode;

                    AutoStore.setText(getAssemblyLinesModel.getText());
                    // Puts the cursor after the text that was just set.
                    AutoStore.setSelection(AutoStore.getText().toString().length());
                    lStrAssmlyLine = getAssemblyLinesModel.getText();


                    // An empty code leaves the sub-station list as it was, and no request is made.
                    if (pStrStoreCode.equalsIgnoreCase("")) {
                       // no store selected, nothing to load
                    } else {
                        if (connectionDetector.isConnectingToInternet()) {
                            GetConsSubStations();
                        } else {
                            Toast.makeText(getActivity(),
                                    getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        }
                    }

                }catch (Exception e){
                    // Any exception in this handler is only printed. The fields cleared above stay
                    // cleared.
                    e.printStackTrace();
                }


            }
        });




        // Choosing a sub-station sets the destination and the stage code, then loads the stock for
        // the line and sub-station pair.
        Auto_parno.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
            {
                Auto_parno.setError(null);
                recyclerView.setVisibility(View.INVISIBLE);

                try {
                    if (arg0 != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(arg0.getWindowToken(), 0);
                    }


                    GetConsSubStations getConsSubStationsModel = partnoAdapter.getItem(arg2);
                    // StageCode and pStrDestStore both take the sub-station's store code. The
                    // stock lookup uses the first and the submit uses the second.
                    StageCode =   getConsSubStationsModel.getStoreCode();

                    pStrDestStore = StageCode;
                    pStrItemCode = getConsSubStationsModel.getStoreCode();
                    Auto_parno.setText(getConsSubStationsModel.getStoreDesc());
                    Auto_parno.setSelection(Auto_parno.getText().toString().length());


                    // This checks the text of AutoStore, not pStrStoreCode. Typed text with no
                    // picked line still passes, and the lookup then uses whatever code was last
                    // stored.
                    if (AutoStore.getText().toString().equalsIgnoreCase("")) {
                        // no assembly line selected, nothing to load
                    } else {
                        if (connectionDetector.isConnectingToInternet()) {
                            GetItemStockforStore();
                        } else {
                            Toast.makeText(getActivity(),
                                    getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }


            }
        });




        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so each submit rebuilds the list only from what the adapter holds
                // now.
                BodylistList.clear();

                String pStrassyline = AutoStore.getText().toString();

                // Checks run in order: the line text is not empty, rows are loaded, then at least
                // one row has a quantity that parses.
                if(pStrassyline.equalsIgnoreCase("")){
                    AutoStore.setError("Enter Assembly Line");
                }else if ((planningAdapter == null)||(planningAdapter.getallrecords().size()<=0)){
                    AutoStore.setError(null);
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                            .create();
                    alertDialog.setTitle("Unable To Submit");
                    alertDialog.setMessage("Sorry , Empty items not allowed .\n Please add atleast one item. ");
                    alertDialog.setIcon(R.drawable.smile);
                    alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                    alertDialog.show();



                } else {
                    AutoStore.setError(null);


                    // Becomes "true" as soon as one row's quantity parses. It decides later
                    // whether the request is sent.
                    String tStrBalQty = "";
                    if (planningAdapter != null) {
                        if (planningAdapter.getallrecords() != null) {
                            if (planningAdapter.getallrecords().size() > 0) {
                                List<GetItemStockforStore_pStrStoreCode> modelList = planningAdapter.getallrecords();
                                int length_list =0;
                                if (modelList.size() > 0) {
                                    length_list = modelList.size();
                                }


                                // Only rows whose quantity parses are added. For example, rows
                                // with quantities "2", "" and "x" give one item: the empty row
                                // gets a 0 balance but is never added, and "x" throws, is logged,
                                // and is skipped. A quantity of "0" parses, so that row is sent.
                                for (int i = 0; i < length_list; i++) {
                                    String getItmCode = modelList.get(i).getItemCode();
                                    String getitmnm = modelList.get(i).getPartName();
                                    String getpartNo = modelList.get(i).getPartNo();
                                    String getQty = modelList.get(i).getInput_Qty();
                                    Integer pIntItemId = modelList.get(i).getItemId();


                                    PLstItem pLstItemModel = new PLstItem();

                                    if (getQty==null){
                                        pLstItemModel.setBalQty(0f);
                                    }else if(getQty.equalsIgnoreCase("")){
                                        pLstItemModel.setBalQty(0f);
                                    }else {
                                        try {
                                            // Float.parseFloat ignores surrounding whitespace, so
                                            // " 3 " is read as 3.0.
                                            float f = Float.parseFloat(getQty);
                                            pLstItemModel.setItemCode(getItmCode);
                                            pLstItemModel.setPartNo(getpartNo);
                                            pLstItemModel.setPartName(getitmnm);
                                            pLstItemModel.setItemId(pIntItemId);
                                            pLstItemModel.setBalQty(f);
                                            BodylistList.add(pLstItemModel);
                                            tStrBalQty = "true";
                                        } catch (NumberFormatException e) {

                                            System.out.println("Could not parse " + e);
                                        }
                                    }


                                }
                            }
                        }
                    }





                    if (connectionDetector.isConnectingToInternet()) {

                        // The date is read back from the label, so any date shown there is the one
                        // used.
                        lStrSendDate = txtDisplayDate.getText().toString();
                        lStrSendTime = txtDisplayTime.getText().toString();


                        // convert the displayed date from dd/MM/yyyy to MM/dd/yyyy
                        SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yyyy");
                        SimpleDateFormat dt1 = new SimpleDateFormat("MM/dd/yyyy");

                        try {
                            // Moves the day and month: text in dd/MM/yyyy becomes MM/dd/yyyy. If
                            // parsing fails, the text is left as it was shown.
                            Date date = dt.parse(lStrSendDate);
                            lStrSendDate = dt1.format(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                        // The body is filled on every submit, but it is sent only when at least
                        // one item was added.
                        sendBodyMainPlanning.setpLstItems(BodylistList);

                        if(tStrBalQty.equalsIgnoreCase("true")) {
                            // Hides the button while the request is in progress, so it cannot be
                            // sent twice. Both callbacks make the button visible again.
                            btnSubmit.setVisibility(View.GONE);
                            GenerateConsIssueEntry();
                        }else {

                            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                                    .create();
                            alertDialog.setTitle("Unable To Submit");
                            alertDialog.setMessage("Sorry , Empty items not allowed .\n Please add atleast one item. ");
                            alertDialog.setIcon(R.drawable.smile);
                            alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });

                            alertDialog.show();
                        }


                    } else {
                        Toast.makeText(getActivity(),
                                getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });



        // Filters the loaded stock rows as the search text changes. Returning true marks each
        // change as handled.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                if(planningAdapter!=null) {
                    // Does nothing until stock has been loaded once, because before that
                    // planningAdapter is null.
                    planningAdapter.getFilter().filter(query);
                    planningAdapter.notifyDataSetChanged();
                }
                return true;
            }
        });

        return v;
    }



    /**
     * Fetches the assembly lines for GlVars.gIntAssyParentStation and attaches them to AutoStore.
     */
    public void GetAssemblyLines() {
        Ppdialog = new ProgressDialog(getActivity(), R.style.AppTheme_Dark_Dialog);
        Ppdialog.setIndeterminate(true);
        Ppdialog.setCancelable(false);
        Ppdialog.setMessage("Loading Assembly Lines...");
        Ppdialog.show();

        retrofit.RestAdapter restAdapter = RestAdapter.getRestAdapter();

        final ApiService service = restAdapter.create(ApiService.class);

        // This is an asynchronous Retrofit 1 call. On Android its callback runs on the main
        // thread, so it can touch the views directly.
        service.GetAssemblyLines(GlVars.gIntAssyParentStation, new Callback<List<GetAssemblyLines>>() {


            @Override
            public void success(List<GetAssemblyLines> getAssemblyLineses, Response response) {
                // A null list leaves AutoStore as it was. An empty list shows a toast. Only a list
                // with rows sets the adapter.
                getAssemblyLineslist = getAssemblyLineses;
                if (getAssemblyLineslist != null) {
                    if (getAssemblyLineslist.size() > 0) {
                        getAssemblyLineAdapter = new NewAssemblyLineAdapter(getActivity(), (ArrayList<GetAssemblyLines>) getAssemblyLineslist);
                        AutoStore.setAdapter(getAssemblyLineAdapter);

                    } else {
                        Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
                    }
                }



                // Closes the dialog on every success path.
                Ppdialog.dismiss();

            }

            @Override
            public void failure(RetrofitError error) {

                // fromError can return null. In that case only the dismiss at the end of this
                // method runs.
                ErrorResponse errorResponse = ErrorResponse.fromError(error);

                if(errorResponse!=null) {
                    Ppdialog.dismiss();

                    if (errorResponse.getMessage() != null) {
                        final String message = errorResponse.getMessage();
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

                        // A session timeout is recognised only by this exact message, ignoring
                        // case. The login screen is started and the host activity is finished,
                        // which also ends this fragment.
                        if (message.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(getActivity(),
                                    LoginActivity.class);
                            // Starting Login Activity
                            startActivity(i);
                            getActivity().finish();

                        }
                    }
                }

                // Runs on every failure path. Dismissing a dialog that is already closed has no
                // effect.
                Ppdialog.dismiss();

            }
        });

    }



    /**
     * Fetches the sub-stations of the chosen line, keyed by pStrStoreCode, into Auto_parno.
     */
    public void GetConsSubStations() {
        Ppdialog = new ProgressDialog(getActivity(), R.style.AppTheme_Dark_Dialog);
        Ppdialog.setIndeterminate(true);
        Ppdialog.setCancelable(false);
        Ppdialog.setMessage("Loading Part Deatils...");
        Ppdialog.show();

        retrofit.RestAdapter restAdapter = RestAdapter.getRestAdapter();

        final ApiService service = restAdapter.create(ApiService.class);

        service.GetConsSubStations(pStrStoreCode, new Callback<List<GetConsSubStations>>() {


            @Override
            public void success(List<GetConsSubStations> getConsSubStationses, Response response) {
                // An empty reply removes the old adapter, so the previous line's sub-stations can
                // no longer be picked. A null reply leaves the old adapter in place.
                getConsSubStationslist = getConsSubStationses;
                if (getConsSubStationslist != null) {
                    if (getConsSubStationslist.size() > 0) {

                        partnoAdapter = new PartnoAdapter(getActivity(), (ArrayList<GetConsSubStations>) getConsSubStationslist);
                        Auto_parno.setAdapter(partnoAdapter);
                    } else {
                        // The previous line's sub-stations are no longer offered.
                        Auto_parno.setAdapter(null);
                    }
                }



                Ppdialog.dismiss();

            }

            @Override
            public void failure(RetrofitError error) {

                ErrorResponse errorResponse = ErrorResponse.fromError(error);

                if(errorResponse!=null) {
                    Ppdialog.dismiss();
                    if(errorResponse.getMessage() != null){
                        final String message = errorResponse.getMessage();
                        // A failed lookup also hides any stock rows still on screen.
                        recyclerView.setVisibility(View.INVISIBLE);

                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

                        if(message.equalsIgnoreCase("Invalid Session. Please try to login again.")){
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(getActivity(),
                                    LoginActivity.class);
                            // Starting Login Activity
                            startActivity(i);
                            getActivity().finish();

                        }
                    }
                }



                Ppdialog.dismiss();

            }
        });

    }





    /**
     * Loads the stock for the chosen line and sub-station. It uses myProgressDialog, separate from
     * the dialog used by the lookups.
     */
    public void GetItemStockforStore() {
        myProgressDialog = new ProgressDialog(getActivity(), R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Loading...");
        myProgressDialog.show();
        pIntParentStation = LoginInfo.gIntAssyParentStation;

        // Removes the old rows before the request, so they are not shown while the new ones load.
        recyclerView.setAdapter(null);



        retrofit.RestAdapter restAdapter = RestAdapter.getRestAdapter();

        final ApiService service = restAdapter.create(ApiService.class);

        service.GetItemStockforStore1(pStrStoreCode, StageCode, new Callback<List<GetItemStockforStore_pStrStoreCode>>() {

            @Override
            public void success(final List<GetItemStockforStore_pStrStoreCode> getItemStockforStore_pStrStoreCodes, Response response) {

                itemStockLists = getItemStockforStore_pStrStoreCodes;
                // When rows come back, a new adapter replaces the old one and the list is shown
                // again. Quantities typed for the previous selection are lost.
                if(itemStockLists.size()>0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    // A failed load hid the search bar; the new rows can be searched again.
                    lyt_seachview.setVisibility(View.VISIBLE);
                    // The fragment is passed as the listener, so row removals reach RemovieCliked.
                    // The submit handler reads rows from this adapter.
                    planningAdapter = new PlanningAdapter(getActivity(), itemStockLists,ConsumableEntryFragment.this);

                    // Tells RecyclerView that changes to the rows do not change the size of the
                    // view itself.
                    recyclerView.setHasFixedSize(true);

                    LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(llm);

                    recyclerView.setItemAnimator(new DefaultItemAnimator());

                    recyclerView.setAdapter(planningAdapter);

                    myProgressDialog.dismiss();
                }else{

                    myProgressDialog.dismiss();
                    recyclerView.setVisibility(View.INVISIBLE);

                    Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void failure(RetrofitError error) {

                ErrorResponse errorResponse = ErrorResponse.fromError(error);

                if(errorResponse!=null) {
                    myProgressDialog.dismiss();
                    // Hides the search bar after a failed load. A later successful load shows it
                    // again.
                    lyt_seachview.setVisibility(View.GONE);

                    if(errorResponse.getMessage() != null){
                        final String message = errorResponse.getMessage();
                        // The local variable has the same name as the field, so the field has to
                        // be written through the outer instance.
                        ConsumableEntryFragment.this.message = message ;
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

                        if(message.equalsIgnoreCase("Invalid Session. Please try to login again.")){
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(getActivity(),
                                    LoginActivity.class);
                            // Starting Login Activity
                            startActivity(i);
                            getActivity().finish();

                        }
                    }
                }

                myProgressDialog.dismiss();
            }
        });
    }



    /**
     * Sends the built body with the source and destination store codes. The reply decides whether
     * the user goes back to MainActivity or stays to retry.
     */
    public void GenerateConsIssueEntry() {
        myProgressDialog = new ProgressDialog(getActivity(), R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Sending...");
        myProgressDialog.show();

        retrofit.RestAdapter restAdapter = RestAdapter.getRestAdapter();

        final ApiService service = restAdapter.create(ApiService.class);

        service.GenerateConsIssueEntry(pStrSourceStore, pStrDestStore, sendBodyMainPlanning, new Callback<ConnectionStringResponse>() {

            @Override
            public void success(final ConnectionStringResponse connectionStringResponse, Response response) {
                // Makes the button visible again whatever the reply contains.
                btnSubmit.setVisibility(View.VISIBLE);

                if (connectionStringResponse != null) {

                    // The dialog cannot be cancelled, so its Ok button is the only way out. That
                    // button shows the message again, opens MainActivity and finishes the current
                    // activity.
                    final String lStrgMessage = connectionStringResponse.getMessage();
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                            .create();
                    alertDialog.setTitle("Success");
                    alertDialog.setMessage(connectionStringResponse.getMessage());
                    alertDialog.setIcon(R.drawable.smile);
                    alertDialog.setCancelable(false);
                    alertDialog.setButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Toast.makeText(getActivity(), lStrgMessage, Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(getActivity(),
                                    MainActivity.class);
                            startActivity(i);
                            getActivity().finish();
                        }
                    });
                    alertDialog.show();
                }
                // Closes the progress dialog even when the reply body is null and no dialog was
                // shown.
                myProgressDialog.dismiss();
            }


            @Override
            public void failure(RetrofitError error) {
                ErrorResponse errorResponse = ErrorResponse.fromError(error);
                if(errorResponse!=null) {
                    myProgressDialog.dismiss();
                    btnSubmit.setVisibility(View.VISIBLE);

                    if (errorResponse.getMessage() != null) {
                        message = errorResponse.getMessage();
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

                        // Any other message is shown in a dialog. Its Retry button only closes the
                        // dialog, and the entered rows stay so the user can submit again.
                        if(message.equalsIgnoreCase("Invalid Session. Please try to login again.")){
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(getActivity(),
                                    LoginActivity.class);
                            // Starting Login Activity
                            startActivity(i);
                            getActivity().finish();

                        }
                        else{
                            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                                    .create();
                            alertDialog.setTitle("Unable To Submit");
                            alertDialog.setMessage(message);
                            alertDialog.setIcon(R.drawable.smile);
                            alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });

                            alertDialog.show();

                        }
                    }
                }

                // Runs on every failure, even when fromError returns null, so the progress dialog
                // always closes and the button always comes back.
                myProgressDialog.dismiss();
                btnSubmit.setVisibility(View.VISIBLE);
            }
        });


    }

    /**
     * Called by PlanningAdapter when a row's remove action is used. The row is deleted by
     * position, so pos has to index the adapter's current list.
     */
    @Override
    public void RemovieCliked(GetItemStockforStore_pStrStoreCode getItemStockforStore_pStrStoreCode, int pos) {
        planningAdapter.DeleteItem(pos);

    }
}
