/*
 * Screen that shows the stored web-service link, IP address and API name alongside the app's
 * version name and code and the saved company, site code and accounting period. Values are read
 * from DataHandler when the view is created. Tapping an edit icon swaps a read-only label for its
 * edit field. Save joins the IP and API name into a new base link, writes it to Constants.BASE_URL
 * and to storage, then returns to the login screen. Cancel closes the host activity without
 * writing anything.
 */
package com.telmelia.mepl.consumableissuedonline.Views.Fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.telmelia.mepl.consumableissuedonline.ConnectionDetector.ConnectionDetector;
import com.telmelia.mepl.consumableissuedonline.Constants.Constants;
import com.telmelia.mepl.consumableissuedonline.DataHolder.DataHandler;
import com.telmelia.mepl.consumableissuedonline.R;
import com.telmelia.mepl.consumableissuedonline.Views.Activity.LoginView.LoginActivity;

public class AppInfoFragment extends Fragment {
    public static final String NAME = "AppInfoFragment";
    View v;
    TextView txtHeading, ipaddress, apiname, handlername, txt_Site_Name, txt_Site_Code, txt_Accounting_Period, txt_api_name;
    Typeface FontMedium, FontSemiBold;
    ImageView img_Home, img_Overflow, img_action_overflow;
    EditText edt_api_name, edt_ipaddress, edt_Handler;
    Button btnSave, btnCancel;
    ImageView Img_Handler,Img_api_name,Img_ipaddress;
    private ConnectionDetector connectionDetector;

    String lStrAPIName, lStrHandlerName, lStrIpAdress, lStrWebServiceLink;
    TextView txt_Handler, txt_version, txt_versionname, txt_version_code, txt_vcode, txt_apilink, txt_currnetApilink, txt_ipaddress;
    private DataHandler mDataHolder;
    Boolean mBlIsLoginSuccessful = false;
    /**
     * Scheme prefix placed in front of the IP when Save builds the base link.
     */
    String lStrHTTP = "http://";
    private PopupWindow pw;
    private View popupView;
    String lStrCCCompany = "";
    String lStrSSSiteCode = "";
    String lStrAccountPeriod = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FontMedium = Typeface.createFromAsset(getActivity().getAssets(), "DroidSerif-Regular.ttf");
        FontSemiBold = Typeface.createFromAsset(getActivity().getAssets(), "DroidSerif-Bold.ttf");
        v = inflater.inflate(R.layout.fragment_app_info, container, false);
        mDataHolder = new DataHandler(getActivity());
        btnSave = (Button) v.findViewById(R.id.btnSave);
        btnCancel = (Button) v.findViewById(R.id.btnCancel);
        Img_Handler = (ImageView) v.findViewById(R.id.Img_Handler);
        Img_api_name = (ImageView) v.findViewById(R.id.Img_api_name);
        Img_ipaddress = (ImageView) v.findViewById(R.id.Img_ipaddress);

        ipaddress = (TextView) v.findViewById(R.id.ipaddress);
        txt_ipaddress = (TextView) v.findViewById(R.id.txt_ipaddress);
        apiname = (TextView) v.findViewById(R.id.apiname);
        txt_api_name = (TextView) v.findViewById(R.id.txt_api_name);
        handlername = (TextView) v.findViewById(R.id.handlername);
        txt_Handler = (TextView) v.findViewById(R.id.txt_Handler);
        txt_version = (TextView) v.findViewById(R.id.txt_version);
        txt_versionname = (TextView) v.findViewById(R.id.txt_versionname);
        txt_version_code = (TextView) v.findViewById(R.id.txt_version_code);
        txt_vcode = (TextView) v.findViewById(R.id.txt_vcode);
        txt_currnetApilink = (TextView) v.findViewById(R.id.txt_currnetApilink);
        txt_apilink = (TextView) v.findViewById(R.id.txt_apilink);
        txt_Site_Name = (TextView) v.findViewById(R.id.txt_Site_Name);
        txt_Site_Code = (TextView) v.findViewById(R.id.txt_Site_Code);
        txt_Accounting_Period = (TextView) v.findViewById(R.id.txt_Accounting_Period);
        edt_ipaddress = (EditText) v.findViewById(R.id.edt_ipaddress);
        edt_Handler = (EditText) v.findViewById(R.id.edt_Handler);
        edt_api_name = (EditText) v.findViewById(R.id.edt_api_name);
        ipaddress.setTypeface(FontMedium);
        txt_ipaddress.setTypeface(FontMedium);
        apiname.setTypeface(FontMedium);
        txt_api_name.setTypeface(FontMedium);
        handlername.setTypeface(FontMedium);
        txt_Handler.setTypeface(FontMedium);
        txt_version.setTypeface(FontMedium);
        txt_versionname.setTypeface(FontMedium);
        txt_version_code.setTypeface(FontMedium);
        txt_vcode.setTypeface(FontMedium);
        txt_apilink.setTypeface(FontMedium);
        txt_currnetApilink.setTypeface(FontMedium);
        edt_ipaddress.setTypeface(FontMedium);
        edt_Handler.setTypeface(FontMedium);
        edt_api_name.setTypeface(FontMedium);
        btnSave.setTypeface(FontSemiBold);
        btnCancel.setTypeface(FontSemiBold);
        // The key "websrevicelink" is spelled exactly as Save writes it, so the two must stay
        // identical or the link will not be read back. The full link only goes to a label, while
        // the IP and API name also prefill their edit fields.
        lStrWebServiceLink = mDataHolder.getData("websrevicelink");
        lStrIpAdress = mDataHolder.getData("IpAddress");
        lStrAPIName = mDataHolder.getData("ApiName");
        txt_currnetApilink.setText(lStrWebServiceLink);
        txt_ipaddress.setText(lStrIpAdress);
        edt_ipaddress.setText(lStrIpAdress);
        txt_api_name.setText(lStrAPIName);
        edt_api_name.setText(lStrAPIName);


        try {
            // The fragment looks up its own package to read the version; if the lookup fails, the
            // trace is printed and the labels keep their layout text.
            PackageInfo pinfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String versionName = pinfo.versionName;
            int versionNumber = pinfo.versionCode;
            txt_versionname.setText(versionName);
            // The int is concatenated with "" because setText(int) would treat the number as a
            // string resource id.
            txt_version_code.setText(versionNumber + "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        lStrCCCompany = mDataHolder.getData("Company");
        // Company, site code and period replace the layout's default text only when the stored
        // value is non-empty. The "Account Period" key includes the space.
        if (!lStrCCCompany.equalsIgnoreCase("")) {
            txt_Site_Name.setText(lStrCCCompany);
        }
        lStrSSSiteCode = mDataHolder.getData("SiteCode");
        if (!lStrSSSiteCode.equalsIgnoreCase("")) {
            txt_Site_Code.setText(lStrSSSiteCode);
        }
        lStrAccountPeriod = mDataHolder.getData("Account Period");
        if (!lStrAccountPeriod.equalsIgnoreCase("")) {
            txt_Accounting_Period.setText(lStrAccountPeriod);
        }

        Img_ipaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing is one-way: the icon hides itself and the label, and nothing in this
                // screen shows them again.
                edt_ipaddress.setVisibility(View.VISIBLE);
                txt_ipaddress.setVisibility(View.GONE);
                Img_ipaddress.setVisibility(View.GONE);
            }
        });
        Img_api_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_api_name.setVisibility(View.VISIBLE);
                txt_api_name.setVisibility(View.GONE);
                Img_api_name.setVisibility(View.GONE);
            }
        });
        Img_Handler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Handler.setVisibility(View.VISIBLE);
                txt_Handler.setVisibility(View.GONE);
                Img_Handler.setVisibility(View.GONE);
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String lStrIpAdress = edt_ipaddress.getText().toString().trim();
                String lStrApiName = edt_api_name.getText().toString().trim();
                String lStrBaseLink = lStrHTTP + lStrIpAdress + "/" + lStrApiName;
                // The static BASE_URL is updated at once, so later requests in this process use
                // the new link. The stored copy is what this screen reads back next time it opens.
                Constants.BASE_URL = lStrBaseLink;
                mDataHolder.addData("websrevicelink", lStrBaseLink);
                mDataHolder.addData("IpAddress", lStrIpAdress);
                mDataHolder.addData("ApiName", lStrApiName);
                // Stores an empty value under IsFirstTime alongside the new link settings.
                mDataHolder.addData("IsFirstTime", "");
                Toast.makeText(getActivity(), "Settings Save SucessFully " + lStrBaseLink, Toast.LENGTH_SHORT).show();
                // Login is started with clear-top, and the host activity finishes so Back cannot
                // return to the settings.
                Intent newIntent = new Intent(getActivity(), LoginActivity.class);
                newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(newIntent);
                getActivity().finish();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel finishes the host activity, so any edits in the fields are dropped.
                getActivity().finish();
            }
        });
        return v;
    }
}
