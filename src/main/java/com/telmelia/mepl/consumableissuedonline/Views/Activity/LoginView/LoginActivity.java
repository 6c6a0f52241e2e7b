/*
 * Runs the login screen: it keeps a server address, checks a user code and password against a web
 * service, then opens either a settings screen or the main screen. onCreate reads saved values
 * through DataHandler (company code, site code, account period, service link, last user code) and
 * sets up two click paths: the floating button opens a dialog that builds and stores the base URL,
 * and the sign-in button checks the input and calls LoginApi. A successful login passes the
 * session cookie to RestAdapter and stores user fields. When "IsFirstTime" reads "Saved" it calls
 * SendCompanyDeatils, whose success opens MainActivity; otherwise it opens SettingActivity. Fields
 * such as message, lStrUserCode and myProgressDialog carry state between the listeners, the
 * network callbacks and the dialog helpers.
 */
package com.telmelia.mepl.consumableissuedonline.Views.Activity.LoginView;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telmelia.mepl.consumableissuedonline.ApiService.ApiService;
import com.telmelia.mepl.consumableissuedonline.ConnectionDetector.ConnectionDetector;
import com.telmelia.mepl.consumableissuedonline.Constants.Constants;
import com.telmelia.mepl.consumableissuedonline.DataHolder.DataHandler;
import com.telmelia.mepl.consumableissuedonline.Model.MainModel.ConnectionStringResponse;
import com.telmelia.mepl.consumableissuedonline.Model.MainModel.ErrorResponse;
import com.telmelia.mepl.consumableissuedonline.Model.MainModel.LoginResponse;
import com.telmelia.mepl.consumableissuedonline.R;
import com.telmelia.mepl.consumableissuedonline.RestAdapter.RestAdapter;
import com.telmelia.mepl.consumableissuedonline.Views.Activity.SettingView.SettingActivity;
import com.telmelia.mepl.consumableissuedonline.Views.Activity.UiRegularViews.MainActivity;
import com.telmelia.mepl.consumableissuedonline.com.mungiengineers.login.info.LoginInfo;

import java.util.Iterator;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

public class LoginActivity extends AppCompatActivity {
    Typeface FontMedium, FontSemiBold;
    /**
     * These strings start empty so that the equalsIgnoreCase("") checks work before anything is
     * stored in them. lStrLoginStatus supplies the title that ErrorMessgaesMthd shows.
     */
    String lStrErrorMessage = "", lStrApiLink = "", lStrSettingLink = "", lStrCoCode = "", lStrSelecSiteCode = "", lStrLoginStatus = "", pstrDeviceId = "";
    String lStrUserCode, lStrPassword, message, UserName;
    /**
     * Account period sent with the company request; it stays 0 when the stored value does not
     * parse as a number.
     */
    int IntAccPKId = 0;
    /**
     * LoginApi and SendCompanyDeatils both assign this field, so each callback's dismiss acts on
     * the dialog created most recently.
     */
    ProgressDialog myProgressDialog;
    private DataHandler Datahandler;
    private ConnectionDetector cd;
    /**
     * These view fields are filled by ButterKnife.bind in onCreate, through
     * LoginActivity_ViewBinding.
     */
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.txt_header)
    TextView txtHeader;
    @BindView(R.id.edt_Username)
    EditText edtUsername;
    @BindView(R.id.edt_Password)
    EditText edtPassword;
    @BindView(R.id.btn_Login_Sining)
    Button btnLoginSining;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        FontMedium = Typeface.createFromAsset(getAssets(), "DroidSerif-Regular.ttf");
        FontSemiBold = Typeface.createFromAsset(getAssets(), "DroidSerif-Bold.ttf");
        setContentView(R.layout.activity_login);
        // The platform ANDROID_ID is sent as the device id with every login request.
        pstrDeviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Binding must come after setContentView, because the binder looks the views up in the
        // window's decor view.
        ButterKnife.bind(this);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        // The floating button has no binding, so it is looked up directly. It opens the server
        // settings dialog.
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        Datahandler = new DataHandler(getApplicationContext());
        cd = new ConnectionDetector(getApplicationContext());
        // The company code, site code and account period read here are the arguments
        // SendCompanyDeatils sends after a later login.
        lStrCoCode = Datahandler.getData("COCOde");
        lStrSelecSiteCode = Datahandler.getData("SiteCOde");
        String STRAccId = Datahandler.getData("AccountPeriod");

        // A missing or non-numeric value makes parseInt throw. For example, "" is caught here and
        // IntAccPKId keeps its default of 0.
        try {
            IntAccPKId = Integer.parseInt(STRAccId);
        } catch (NumberFormatException e) {
            System.out.println("Could not parse " + e);
        }

        txtHeader.setTypeface(FontSemiBold);
        btnLoginSining.setTypeface(FontSemiBold);
        edtUsername.setTypeface(FontMedium);
        edtPassword.setTypeface(FontMedium);
        edtUsername.setError(null);
        edtPassword.setError(null);
        lStrSettingLink = Datahandler.getData("websrevicelink");
        // The saved link goes into the static Constants.BASE_URL before any request is made from
        // this screen.
        Constants.BASE_URL = lStrSettingLink;
        String lStrUserCodeSaved = Datahandler.getData("UserCode");
        // The user code stored by the last successful login is filled in, and focus moves to the
        // password field so only the password needs typing.
        if (!lStrUserCodeSaved.equalsIgnoreCase("")) {
            edtUsername.setText(lStrUserCodeSaved);
            edtPassword.requestFocus();
        }
        // The settings button shows only while no service link is saved. After a save in the
        // dialog it stays visible until the screen is created again.
        if (!lStrSettingLink.equalsIgnoreCase("")) {
            fab.setVisibility(View.GONE);
        } else {
            fab.setVisibility(View.VISIBLE);

        }
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built from scratch on each click with the app theme, so nothing
                // entered earlier carries over between openings.
                final Dialog Llogin_Setting = new Dialog(LoginActivity.this, R.style.AppTheme);
                Typeface FontStyle1 = Typeface.createFromAsset(getAssets(), "DroidSerif-Regular.ttf");
                Typeface FontStyle2 = Typeface.createFromAsset(getAssets(), "DroidSerif-Bold.ttf");
                Llogin_Setting.setContentView(R.layout.login_setting);
                TextView txt_settings = (TextView) Llogin_Setting.findViewById(R.id.txt_Settings);
                final Button btnSave = (Button) Llogin_Setting.findViewById(R.id.btnSave);
                Button btnCancel = (Button) Llogin_Setting.findViewById(R.id.btnCancel);
                final EditText edt_ipaddress = (EditText) Llogin_Setting.findViewById(R.id.edt_ipaddress);
                final EditText edt_api_name = (EditText) Llogin_Setting.findViewById(R.id.edt_api_name);
                final EditText edt_handler = (EditText) Llogin_Setting.findViewById(R.id.edt_Handler);
                btnSave.setTypeface(FontStyle1);
                btnCancel.setTypeface(FontStyle1);

                edt_ipaddress.setTypeface(FontStyle1);
                edt_handler.setTypeface(FontStyle1);
                edt_api_name.setTypeface(FontStyle1);
                txt_settings.setTypeface(FontStyle2);

                btnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both the IP address and the API name are required after trimming. Only
                        // the first empty field gets an error, and the dialog stays open until
                        // both are filled.
                        if (edt_ipaddress.getText().toString().trim().length() <= 0) {
                            edt_ipaddress.setError("Enter IP Address");
                        } else if (edt_api_name.getText().toString().trim().length() <= 0) {
                            edt_api_name.setError("Enter API Name");
                        } else {
                            String strIpaddress = edt_ipaddress.getText().toString().trim();
                            String strApiName = edt_api_name.getText().toString().trim();
                            lStrApiLink = "http://" + strIpaddress + "/" + strApiName;
                            Constants.BASE_URL = lStrApiLink;
                            // "websrevicelink" is what onCreate reads on the next start.
                            // "IpAddress" is what the sign-in button checks before it allows a
                            // login.
                            Datahandler.addData("websrevicelink", lStrApiLink);
                            Datahandler.addData("IpAddress", strIpaddress);
                            Datahandler.addData("ApiName", strApiName);
                            Toast.makeText(getApplicationContext(), "Settings Save SucessFully " + lStrApiLink, Toast.LENGTH_SHORT).show();
                            Llogin_Setting.dismiss();
                        }
                    }
                });

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Llogin_Setting.dismiss();
                    }
                });

                Llogin_Setting.show();


            }
        });

        btnLoginSining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Errors from the previous attempt are cleared so only the current failing field
                // is marked.
                edtUsername.setError(null);
                edtPassword.setError(null);
                lStrUserCode = edtUsername.getText().toString();
                lStrPassword = edtPassword.getText().toString();
                String lStrSavedIpAddress = Datahandler.getData("IpAddress");

                // Checks run in order: settings saved, then user code, then password, then
                // connectivity, and only the first failure is reported. The emptiness checks do
                // not trim, so a value of spaces passes.
                if (lStrSavedIpAddress.equalsIgnoreCase("")) {
                    lStrLoginStatus = "Please Insert Settings";
                    ErrorMessgaesMthd();
                } else if (lStrUserCode.equalsIgnoreCase("")) {
                    edtUsername.setError("Enter UserCode");
                } else if (lStrPassword.equalsIgnoreCase("")) {
                    edtUsername.setError(null);
                    edtPassword.setError("Enter Password");
                } else {
                    edtPassword.setError(null);
                    // When there is no connection, no request is sent and only a toast is shown.
                    if (cd.isConnectingToInternet()) {
                        LoginApi();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Shows a progress dialog that cannot be cancelled, then posts the user code, password and
     * device id. The result arrives through the Callback, and each of its outcomes dismisses the
     * dialog.
     */
    public void LoginApi() {
        myProgressDialog = new ProgressDialog(LoginActivity.this,
                R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Authenticating...");
        myProgressDialog.show();
        RestAdapter.getRestAdapter().create(ApiService.class)
                .postUserDetail(lStrUserCode, lStrPassword, pstrDeviceId, new Callback<LoginResponse>() {
                    @Override
                    public void success(final LoginResponse loginResponse, Response response) {
                        Log.i("Test", String.valueOf(loginResponse));
                        myProgressDialog.dismiss();
                        // The value of the first Set-Cookie header, or "" when there is none, is
                        // handed to RestAdapter.addRequestInterceptor so that the session can
                        // travel with later calls such as SendCompanyDeatils.
                        RestAdapter.addRequestInterceptor(readCookie(response));
                        if (loginResponse != null) {
                            myProgressDialog.dismiss();
                            if (loginResponse.getMessage() != null) {
                                message = loginResponse.getMessage();
                            }
                            // The code the server returns replaces the one saved locally, and only
                            // then is the whole response stored as JSON under "Profile".
                            if (loginResponse.getUserCode() != null) {
                                String lStrUserCode = loginResponse.getUserCode();
                                Datahandler.addData("UserCode", lStrUserCode);


                                if (loginResponse != null) {
                                    SaveLoginResponse(loginResponse, "Profile");
                                }


                            }
                            if (loginResponse.getUserID() != null) {
                                String lStrUserID = loginResponse.getUserID();
                                Datahandler.addData("UserID", lStrUserID);
                            }
                            if (loginResponse.getFirstName() != null) {
                                String lStrFirstName = loginResponse.getFirstName();
                                String lStrLastName = loginResponse.getLastName();
                                Datahandler.addData("FullName", lStrFirstName + " " + lStrLastName);
                            }

                            if (loginResponse.getUserName() != null) {
                                UserName = loginResponse.getUserName();
                                // The user name is also put in the static
                                // LoginInfo.gStrEmployeeName, so other screens can read it without
                                // going to storage.
                                LoginInfo.gStrEmployeeName =UserName;
                                Datahandler.addData("UserName", UserName);
                            }
                            if (loginResponse.getUserWorkEmail() != null) {
                                String lStrEmail = loginResponse.getUserWorkEmail();
                            }
                            if (loginResponse.getUserWorkExtension() != null) {
                                String lStrUserWorkExtension = loginResponse.getUserWorkExtension();
                            }
                            if (loginResponse.getUserWorkMobile() != null) {
                                String lStrUserWorkMobile = loginResponse.getUserWorkMobile();
                            }
                        }
                        // This branch runs whether or not loginResponse was null. A value of
                        // "Saved" means setup is done and the company details are posted next; any
                        // other value, including "", sends the user to SettingActivity and closes
                        // this screen.
                        String lStrIsFirstTime = Datahandler.getData("IsFirstTime");
                        if (lStrIsFirstTime.equalsIgnoreCase("Saved")) {
                            SendCompanyDeatils();
                        } else {
                            Intent intent = new Intent(LoginActivity.this, SettingActivity.class);
                            startActivity(intent);
                            finish();
                            String appName = getString(R.string.app_name);
                            Toast.makeText(getApplicationContext(), "WELCOME TO " + appName + " APPLICATION", Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // ErrorResponse.fromError turns the Retrofit error into a message. Only
                        // when a message exists are the "Login Failed" dialog and the toast shown,
                        // and the last dismiss also covers the case where nothing was parsed.
                        ErrorResponse errorResponse = ErrorResponse.fromError(error);
                        if (errorResponse != null) {
                            myProgressDialog.dismiss();
                            if (errorResponse.getMessage() != null) {
                                String lStrMessage = errorResponse.getMessage();
                                message = lStrMessage;
                                ErrorDailog();
                                Toast.makeText(getApplicationContext(), lStrMessage, Toast.LENGTH_SHORT).show();
                            }
                        }
                        myProgressDialog.dismiss();
                    }
                });
    }

    /**
     * Returns the value of the first header whose name matches "Set-Cookie" in any letter case,
     * and ignores any later ones. It returns "" for a null response or an empty header list.
     */
    private String readCookie(Response response) {

        if (response != null) {
            List<Header> headers = response.getHeaders();
            if (headers != null && !headers.isEmpty()) {

                for (Header header : headers) {
                    if (header.getName().equalsIgnoreCase("Set-Cookie")) {
                        return header.getValue();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Posts the company code, site code and account period read in onCreate. Success always opens
     * MainActivity and finishes this screen. Failure leaves the user on the login screen with at
     * most a toast.
     */
    public void SendCompanyDeatils() {
        myProgressDialog = new ProgressDialog(LoginActivity.this,
                R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("WELCOME TO HOUSEKEEPING & SAFETY CHECKLIST APPLICATION");
        myProgressDialog.show();
        RestAdapter.getRestAdapter().create(ApiService.class)
                .postCompanyResponse(lStrCoCode, lStrSelecSiteCode, IntAccPKId, new Callback<ConnectionStringResponse>() {
                    @Override
                    public void success(final ConnectionStringResponse ConnectionStringResponse, final Response response) {
                        myProgressDialog.dismiss();
                        // The response body is not read, so any successful reply leads on.
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        finish();
                        String appName = getString(R.string.app_name);
                        Toast.makeText(getApplicationContext(), "WELCOME TO " + appName + " APPLICATION", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ErrorResponse errorResponse = ErrorResponse.fromError(error);
                        if (errorResponse != null) {
                            myProgressDialog.dismiss();
                            if (errorResponse.getMessage() != null) {
                                String lStrMessage = errorResponse.getMessage();
                                message = lStrMessage;
                                Toast.makeText(getApplicationContext(), lStrMessage, Toast.LENGTH_SHORT).show();
                            }
                        }
                        myProgressDialog.dismiss();
                    }
                });
    }


    /**
     * Shows the text in the message field, which the caller must set first. The OK button does
     * nothing beyond closing the dialog.
     */
    public void ErrorDailog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Login Failed ");
        builder.setMessage(message + " Please try Again");
        builder.setIcon(R.drawable.smile);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }

        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // Back press asks for confirmation instead of closing the screen straight away.
        backButtonHandler();
    }

    public void backButtonHandler() {

        String app_name = getResources().getString(R.string.app_name);
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this);
        alertDialog.setTitle(app_name);
        alertDialog.setMessage("Are you sure you want to leave the application?");
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // finish closes only this activity; it ends the app only when nothing else
                        // is on the back stack.
                        finish();
                    }
                });
        alertDialog.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        alertDialog.show();
    }

    /**
     * The title comes from lStrLoginStatus, so callers set that field before calling. Both buttons
     * only cancel the dialog.
     */
    public void ErrorMessgaesMthd() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(" " + lStrLoginStatus);
        builder.setMessage("Please try again ");
        builder.setIcon(R.drawable.ic_highlight_off_red_700_36dp);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.cancel();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Gson serializes the whole response to JSON and stores it under the given key in the default
     * SharedPreferences. Readers must deserialize it into LoginResponse. apply writes in the
     * background, so the call returns before the data reaches disk.
     */
    public void SaveLoginResponse(LoginResponse result, String key) {
        SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        Gson gson = new Gson();
        String json = gson.toJson(result);
        prefsEditor.putString(key, json);
        prefsEditor.apply();

    }
}
