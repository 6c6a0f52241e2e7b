/*
 * Lets the user view and change the server address the app calls, stored as an IP address and an
 * API name. onCreate fills the screen from values saved through DataHandler and shows the
 * installed version name and code. Tapping an edit icon swaps its read-only label for an input
 * field. Save joins the inputs into an http link, writes it to Constants.BASE_URL and to storage,
 * and returns to LoginActivity; Cancel only closes the screen.
 */
package com.telmelia.mepl.consumableissuedonline.Views.Activity.ApiSettingView;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.telmelia.mepl.consumableissuedonline.Views.Activity.UiRegularViews.BaseActivity;

public class ApiSettingActivity extends BaseActivity {
    TextView apiname;
    TextView handlername;
    TextView ipaddress;
    /**
     * Loaded once in onCreate and shared by all labels and inputs; FontSemiBold is used only for
     * the two buttons.
     */
    Typeface FontMedium;
    ImageView img_action_overflow;
    ImageView img_Overflow;
    EditText edt_Handler;
    EditText edt_api_name;
    Button btnSave;
    Button btnCancel;
    TextView txt_Handler;
    TextView txt_api_name;
    private ConnectionDetector connectionDetector;
    private  DataHandler mDataHolder;
    Boolean mBlIsLoginSuccessful = false;
    /**
     * Scheme prefix put in front of every saved link, so the link built by Save always starts with
     * plain http.
     */
    String lStrHTTP = "http://";
    Typeface FontSemiBold;
    EditText edt_ipaddress;
    String lStrWebServiceLink;
    ImageView Img_Handler;
    String lStrIpAdress;
    String lStrAPIName;
    String lStrHandlerName;



    TextView txt_ipaddress;
    ImageView Img_api_name;
    ImageView Img_ipaddress;



    private PopupWindow pw;
    private View popupView;

    TextView txtHeading;
    TextView txt_version;
    TextView txt_versionname;
    TextView txt_version_code;
    TextView txt_vcode;
    TextView txt_apilink;
    TextView txt_currnetApilink;
    ImageView img_Home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws an
        // AndroidRuntimeException, so both window changes run ahead of inflating the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //Font Style
        FontMedium = Typeface.createFromAsset(this.getAssets(), "DroidSerif-Regular.ttf");
        // createFromAsset loads the font files from the app's assets folder by exact file name, so
        // renaming an asset means changing these strings too.
        FontSemiBold = Typeface.createFromAsset(this.getAssets(), "DroidSerif-Bold.ttf");
        setContentView(R.layout.activity_api_setting);

        setHeader("API SETTINGS", true, true);

        mDataHolder = new  DataHandler(getApplicationContext());

        btnSave = (Button)findViewById(R.id.btnSave);
        btnCancel = (Button)findViewById(R.id.btnCancel);
        Img_Handler = (ImageView)findViewById(R.id.Img_Handler);
        Img_api_name = (ImageView)findViewById(R.id.Img_api_name);
        Img_ipaddress = (ImageView)findViewById(R.id.Img_ipaddress);

        ipaddress = (TextView)findViewById(R.id.ipaddress);
        txt_ipaddress = (TextView)findViewById(R.id.txt_ipaddress);
        apiname = (TextView)findViewById(R.id.apiname);
        txt_api_name = (TextView)findViewById(R.id.txt_api_name);

        handlername = (TextView)findViewById(R.id.handlername);
        txt_Handler = (TextView)findViewById(R.id.txt_Handler);
        txt_version = (TextView)findViewById(R.id.txt_version);
        txt_versionname = (TextView)findViewById(R.id.txt_versionname);
        txt_version_code = (TextView)findViewById(R.id.txt_version_code);
        txt_vcode = (TextView)findViewById(R.id.txt_vcode);
        txt_currnetApilink = (TextView)findViewById(R.id.txt_currnetApilink);
        txt_apilink = (TextView)findViewById(R.id.txt_apilink);
        edt_ipaddress = (EditText)findViewById(R.id.edt_ipaddress);
        edt_Handler = (EditText)findViewById(R.id.edt_Handler);
        edt_api_name = (EditText)findViewById(R.id.edt_api_name);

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

        // Reads back the same three keys that Save writes; the link key keeps its stored spelling,
        // so renaming it here alone would stop earlier saved settings from loading.
        lStrWebServiceLink=mDataHolder.getData("websrevicelink");
        lStrIpAdress=mDataHolder.getData("IpAddress");
        lStrAPIName=mDataHolder.getData("ApiName");
        txt_currnetApilink.setText(lStrWebServiceLink);
        // Each value goes into both the read-only label and its hidden input. Save reads the
        // inputs whether or not they were opened, so an untouched field is saved again unchanged.
        txt_ipaddress.setText(lStrIpAdress);
        edt_ipaddress.setText(lStrIpAdress);
        txt_api_name.setText(lStrAPIName);
        edt_api_name.setText(lStrAPIName);
        try {
            // Flag 0 asks for basic package info of this app itself; the checked
            // NameNotFoundException must still be caught, and on failure the version labels are
            // just left as they were.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            int verCode = pInfo.versionCode;
            txt_versionname.setText(version);
            // Appending an empty string turns the int into text, because passing an int straight
            // to setText would be treated as a string resource id.
            txt_version_code.setText(verCode +"");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // The edit icons only swap which views are visible; edited text reaches storage and
        // BASE_URL only when Save is pressed.
        Img_ipaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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
                String linkIpaddress=edt_ipaddress.getText().toString().trim();
                String ApiName=edt_api_name.getText().toString().trim();
                String lLink=  lStrHTTP+linkIpaddress+"/"+ApiName;
                // Setting the static field takes effect at once, because RestAdapter's endpoint
                // reads BASE_URL on every request rather than keeping a copy.
                Constants.BASE_URL=lLink;
                // Stored under the same keys onCreate reads, so the next visit to this screen
                // shows these values.
                mDataHolder.addData("websrevicelink", lLink);
                mDataHolder.addData("IpAddress", linkIpaddress);
                mDataHolder.addData("ApiName", ApiName);
                mDataHolder.addData("IsFirstTime", "");
                
                Toast.makeText(getApplicationContext(), "Settings Save SucessFully "+lLink, Toast.LENGTH_SHORT).show();
                Intent backInt = new Intent(ApiSettingActivity.this, LoginActivity.class);
                // With CLEAR_TOP, if LoginActivity is already in the task, the screens above it
                // are closed rather than another login screen being stacked on top.
                backInt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(backInt);
                // Closing this screen as well means Back from the login screen does not reopen the
                // settings form.
                finish();
            }
        });


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing has been written to storage or BASE_URL before Save, so just closing the
                // screen discards any edits.
                finish();

            }
        });
    }

}
