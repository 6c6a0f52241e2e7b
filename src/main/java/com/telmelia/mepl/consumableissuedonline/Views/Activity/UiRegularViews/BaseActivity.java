/*
 * Base activity that other screens extend to share two typefaces, a header bar and an overflow
 * popup menu. onCreate loads the fonts, sets up the inflater and handler, and opens a DataHandler
 * session. A subclass then calls setHeader to inflate the header, set the title, load the profile
 * picture and attach the home and overflow clicks. The overflow click builds the popup and stores
 * it in pw. The clickOne, clickTwo, clickfive and clickSix handlers dismiss that stored popup, so
 * they expect it to have been shown first.
 */
package com.telmelia.mepl.consumableissuedonline.Views.Activity.UiRegularViews;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.telmelia.mepl.consumableissuedonline.DataHolder.DataHandler;
import com.telmelia.mepl.consumableissuedonline.R;
import com.telmelia.mepl.consumableissuedonline.Views.Activity.ApiSettingView.ApiSettingActivity;
import com.telmelia.mepl.consumableissuedonline.Views.Activity.LoginView.LoginActivity;
import com.telmelia.mepl.consumableissuedonline.Views.Activity.SettingView.SettingActivity;
import com.telmelia.mepl.consumableissuedonline.com.mungiengineers.login.info.LoginInfo;

public class BaseActivity extends AppCompatActivity {

    private PopupWindow pw;
    private View popupView;
    private LayoutInflater inflater;
    private ImageView img;
    Typeface Font,FontBold;
    String ScrnTabCall;
    Handler updateBarHandler;
    public ProgressDialog barProgressDialog;
    String lStrApiLink;
    private DataHandler session;
    public String gStrDateTimePickerValue = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fonts come from the app's assets folder; FontBold is the one setHeader applies to
        // the title.
        Font = Typeface.createFromAsset(getAssets(), "DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(getAssets(), "DroidSerif-Bold.ttf");
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // inflate the custom popup layout
        popupView = inflater.inflate(R.layout.menu_layout, null, false);
        updateBarHandler = new Handler();
        // The session is tied to this activity's context and is where the logout handler blanks
        // the saved password.
        session = new DataHandler(this);


    }
    /**
     * The subclass's layout must contain a ViewStub with id vsHeader, and this should run once,
     * since a ViewStub is replaced by its layout when inflated. The flags only make an icon
     * INVISIBLE, which keeps its space, and its click listener is still attached.
     */
    public void setHeader(String heading, boolean home, boolean overflow) {
        ViewStub v = (ViewStub) findViewById(R.id.vsHeader);
        View header = v.inflate();
        TextView txtHeading = (TextView) header.findViewById(R.id.txtHeading);
        txtHeading.setText(heading);
        txtHeading.setTypeface(FontBold);
        ImageView img_Home = (ImageView) header.findViewById(R.id.img_Home);
        if (!home)
            img_Home.setVisibility(View.INVISIBLE);
        ImageView img_Overflow = (ImageView) header.findViewById(R.id.img_Overflow);

        ImageView img_profilepic = (ImageView) header.findViewById(R.id.img_profilepic);

        if (!overflow)
            img_Overflow.setVisibility(View.INVISIBLE);
        img_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home opens MainActivity and finishes this screen, so Back does not return here.
                Intent newIntent = new Intent(BaseActivity.this, MainActivity.class);
                startActivity(newIntent);
                finish();
            }
        });
        img_Overflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater  inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                // inflate the custom popup layout
                popupView = inflater.inflate(R.layout.menu_layout, null, false);
            // Each overflow click builds a fresh PopupWindow and replaces pw, so the menu handlers
            // dismiss the most recently shown popup.
            pw = new PopupWindow(BaseActivity.this);
            pw.setTouchable(true);
            pw.setFocusable(true);
            pw.setOutsideTouchable(true);
            pw.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A touch outside the popup closes it and is consumed; any other event returns
                    // false and goes on to the popup content.
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        pw.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            pw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            pw.setOutsideTouchable(false);
            pw.setContentView(popupView);
            // The popup drops down just below the tapped overflow icon, with no offset.
            pw.showAsDropDown(v, 0, 0);

            }
        });
        String lStrEmployeeImage = LoginInfo.gStrEmployeeImage;
        // An empty stored image means no employee photo, so a remote placeholder image is loaded,
        // with the local user_placeholder shown until it arrives.
        if(lStrEmployeeImage.equalsIgnoreCase(""))
        {
            Glide.with(this)
                    .load("https://daks2k3a4ib2z.cloudfront.net/587ea7dec4152d552e5fc40e/5893848a10e4983970766f4e_img_placeholder_male_v1%402x.png")
                .asBitmap()
                .placeholder(R.drawable.user_placeholder)
                    .into(img_profilepic);
        }else {
            // Otherwise the stored string is treated as Base64 image data, and the decoded bytes
            // are handed to Glide to build the bitmap.
            byte[] decode = Base64.decode(lStrEmployeeImage, Base64.DEFAULT);
            Glide.with(this)
                    .load(decode)
                    .asBitmap()
                    .placeholder(R.drawable.user_placeholder)
                    .into(img_profilepic);
        }
    }

    public void clickOne(View view)
    {
        pw.dismiss();
        // Logout blanks the stored "Password" before going to login. FLAG_ACTIVITY_CLEAR_TOP
        // removes any activities above an existing LoginActivity in the task.
        session.addData("Password","");
        Intent newIntent = new Intent(BaseActivity.this, LoginActivity.class);
        newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(newIntent);
        finish();
        Toast.makeText(this,"SucessFully Logout",Toast.LENGTH_LONG).show();
    }
    public void clickTwo(View view)
    {
        // This item only closes the menu.
        pw.dismiss();

    }
    public void clickfive(View view)
    {
        pw.dismiss();
        // The API settings screen is opened the same way as login: clear-top, then this screen
        // finishes.
        Intent newIntent = new Intent(BaseActivity.this, ApiSettingActivity.class);
        newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(newIntent);
        finish();
    }

    public void clickSix(View view)
    {
        pw.dismiss();
        // Opens the settings screen, with the same clear-top and finish steps as the other menu
        // items.
        Intent newIntent = new Intent(BaseActivity.this, SettingActivity.class);
        newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(newIntent);
        finish();
    }
}
