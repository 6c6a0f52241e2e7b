/*
 * Fills a profile screen from the login response saved as JSON in the default SharedPreferences
 * under the "Profile" key. onCreateView inflates the layout and binds the widgets through
 * assignViews. It then decodes the stored JSON with Gson into a LoginResponse and copies its
 * fields into the text views.
 */
package com.telmelia.mepl.consumableissuedonline.Views.Fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telmelia.mepl.consumableissuedonline.Model.MainModel.LoginResponse;
import com.telmelia.mepl.consumableissuedonline.R;

import java.lang.reflect.Type;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment extends Fragment {
    public static final String NAME = "ProfileFragment";

    private TextView txtFullname,txtSubDes,txtNewDept,txtDeptCode,txtUserCode,txtEmpName,txtEmpWorkMobile,txtEmpEmail,txtEmpDeptName,txt_Work_Extension , txt_fin_year , txt_currentdate, txt_Location , txtEmpecode,txtParentDealerName,textView3 ;

    private LinearLayout lytMain;
    private CircleImageView profileImage;
    private Button btnupdateprofile;

    View v;
    public ProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Must run before any text is set, because onCreateView writes to the views looked up here.
     */
    private void assignViews(View v) {
        lytMain = (LinearLayout) v.findViewById(R.id.lyt_main);
        profileImage = (CircleImageView) v.findViewById(R.id.profile_image);
        txtFullname = (TextView) v.findViewById(R.id.txt_fullname);
        txtSubDes = (TextView) v.findViewById(R.id.txt_sub_des);
        txtNewDept = (TextView) v.findViewById(R.id.txt_new_Dept);
        txtDeptCode = (TextView) v.findViewById(R.id.txt_DeptCode);
        txtUserCode = (TextView) v.findViewById(R.id.txt_User_Code);
        txtEmpecode = (TextView) v.findViewById(R.id.txt_Empecode);
        txtEmpName = (TextView) v.findViewById(R.id.txt_EmpName);
        txtEmpWorkMobile = (TextView) v.findViewById(R.id.txt_EmpWorkMobile);
        txtEmpEmail = (TextView) v.findViewById(R.id.txt_EmpEmail);
        txtEmpDeptName = (TextView) v.findViewById(R.id.txt_EmpDdeptName);
        textView3 = (TextView) v.findViewById(R.id.textView3);
        txt_fin_year = (TextView)v.findViewById(R.id.txt_fin_year);
        txt_currentdate = (TextView)v.findViewById(R.id.txt_currentdate);
        txt_Location = (TextView)v.findViewById(R.id.txt_Location);
        txt_Work_Extension = (TextView)v.findViewById(R.id.txt_Work_Extension);
        btnupdateprofile = (Button) v.findViewById(R.id.btnupdateprofile);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_profile, container, false);
        assignViews(v);
        // Reads the "Profile" key, so the login response must already be stored under it before
        // this screen opens.
        LoginResponse lLoginResponse = getLoginResponse("Profile");
        // The first and last names are joined with a single space.
        txtFullname.setText(lLoginResponse.getFirstName() + " " + lLoginResponse.getLastName());
        txtEmpName.setText(lLoginResponse.getUserName());
        // Appending "" turns the department id into a String, so it is shown as text.
        // TextView.setText with an int would look the number up as a string resource id instead.
        txtNewDept.setText(lLoginResponse.getUserDeptId()+"");
        txtUserCode.setText(lLoginResponse.getUserCode());
        txtDeptCode.setText(lLoginResponse.getUserDeptCode());
        txtEmpWorkMobile.setText(lLoginResponse.getUserWorkMobile());
        txtEmpEmail.setText(lLoginResponse.getUserWorkEmail());
        // An empty or missing extension is shown as "Not Found".
        if(lLoginResponse.getUserWorkExtension() == null || lLoginResponse.getUserWorkExtension().equalsIgnoreCase("")){
            txt_Work_Extension.setText("Not Found");
        }else{
            txt_Work_Extension.setText(lLoginResponse.getUserWorkExtension());
        }
        txtEmpDeptName.setText(lLoginResponse.getUserDeptName());
        txt_fin_year.setText(lLoginResponse.getGL_Fin_Year());
        txt_currentdate.setText(lLoginResponse.getCurrDate());
        txt_Location.setText(lLoginResponse.getLocation());
        return v;
    }
    /**
     * Returns the object stored as JSON under the given key. When the key is absent the stored
     * string is null, and Gson then returns null.
     */
    public LoginResponse getLoginResponse(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        Gson gson = new Gson();
        String json = prefs.getString(key, null);
        // The TypeToken supplies the LoginResponse type that Gson builds from the JSON.
        Type type = new TypeToken<LoginResponse>() {
        }.getType();
        return gson.fromJson(json, type);
    }
}
