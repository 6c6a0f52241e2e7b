/*
 * Collects a from-date, a to-date and an assembly line, then opens NewViewListFragment to show the
 * matching consumable issue entries. On creation it puts today's date in both date fields and
 * starts loading assembly lines from the server into the autocomplete box's adapter, behind a
 * progress dialog the user cannot cancel. Each date icon opens DatePickerFragment, and onDateSet
 * writes the picked date into whichever field lStrValdDate names. Picking a dropdown item records
 * its value and its text. Submit checks these against the typed text and the date order, saves the
 * store and both dates through DataHandler in MM/dd/yyyy form, and swaps in the list fragment.
 */
package com.telmelia.mepl.consumableissuedonline.Views.Fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telmelia.mepl.consumableissuedonline.Adapters.ViewAdapters.NewAssemblyLineAdapter;
import com.telmelia.mepl.consumableissuedonline.ApiService.ApiService;
import com.telmelia.mepl.consumableissuedonline.DataHolder.DataHandler;
import com.telmelia.mepl.consumableissuedonline.Model.MainModel.ErrorResponse;
import com.telmelia.mepl.consumableissuedonline.Model.ViewModel.GetAssemblyLines;
import com.telmelia.mepl.consumableissuedonline.R;
import com.telmelia.mepl.consumableissuedonline.RestAdapter.RestAdapter;
import com.telmelia.mepl.consumableissuedonline.Views.Activity.LoginView.LoginActivity;
import com.telmelia.mepl.consumableissuedonline.glvars.GlVars;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NewViewFragment extends Fragment implements DatePickerDialog.OnDateSetListener {
    View v;
    Button btn_Submit;
    TextView txt_DisplayDate, txtHeading, txt_TODisplayDate;
    ImageView img_SelectDate, img_ToSelectDate;
    LinearLayout panelIconLeft, panelIconRight;
    /**
     * Set to "From" by the from-date icon and to "To" by the to-date icon, and onDateSet reads it
     * to choose the target field. Any value other than "From", including the initial empty string,
     * sends the date to the to-date field.
     */
    String lStrValdDate = "";
    /**
     * Display text of the last picked dropdown item. Submit compares the typed text with it, so
     * editing the box after a pick makes the selection invalid again.
     */
    String lStrAssmlyLine = "";
    private List<GetAssemblyLines> getAssemblyLineslist;
    NewAssemblyLineAdapter getAssemblyLineAdapter;
    private DataHandler datHandler;
    private AutoCompleteTextView AutoStore;
    /**
     * Value code of the picked assembly line, assigned together with pStrStoreCode. It is saved
     * under the "Store" key for the list screen.
     */
    String pStrSourceStore = "";
    String DeviceID = "";
    private ProgressDialog Ppdialog;
    /**
     * Empty until a dropdown item is picked, and Submit refuses to go on while it is empty.
     */
    String pStrStoreCode = "";
    String StageCode = "";

    Fragment fragment = null;
    private FragmentManager fragmentManager;
    FragmentTransaction transaction;

    public NewViewFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_view, container, false);
        datHandler = new DataHandler(getActivity());
        panelIconLeft = (LinearLayout)v.findViewById(R.id.panelIconLeft);
        panelIconRight = (LinearLayout)v.findViewById(R.id.panelIconRight);
        txtHeading = (TextView)v.findViewById(R.id.txtHeading);
        btn_Submit = (Button)v.findViewById(R.id.btn_Submit);
        txt_DisplayDate = (TextView)v.findViewById(R.id.txt_DisplayDate);
        txt_TODisplayDate = (TextView)v.findViewById(R.id.txt_TODisplayDate);
        img_ToSelectDate = (ImageView)v.findViewById(R.id.img_ToSelectDate);
        img_SelectDate = (ImageView)v.findViewById(R.id.img_SelectDate);
        AutoStore = (AutoCompleteTextView)v.findViewById(R.id.Auto_Store);
        txtHeading.setText("View Consumable Entry");

        fragmentManager = getActivity().getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();

        // Both fields start at today in dd/MM/yyyy, so submitting without picking any dates asks
        // for a single day.
        String format = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        txt_DisplayDate.setText(format);
        txt_TODisplayDate.setText(format);
        img_SelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lStrValdDate = "From";
                DatePickerFragment newFragment = new DatePickerFragment();
                // This fragment is passed as the picker's target and itself implements
                // DatePickerDialog.OnDateSetListener, whose onDateSet fills the date fields.
                newFragment.setTargetFragment(NewViewFragment.this, 0);
                newFragment.show(getFragmentManager(),"date picker");
            }
        });
        img_ToSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment newFragment = new DatePickerFragment();
                newFragment.setTargetFragment(NewViewFragment.this, 0);
                newFragment.show(getFragmentManager(),"date picker");
                try{
                    // The flag is set after show(). This still works because onDateSet only runs
                    // later, once the user confirms a date.
                    lStrValdDate = "To";

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pStrFromDate = txt_DisplayDate.getText().toString().trim();
                String pStrToDate = txt_TODisplayDate.getText().toString().trim();
                String pStrAssmlyLine = AutoStore.getText().toString().trim();
                // Two checks are needed: the text can be non-empty while no dropdown item has been
                // chosen, and then pStrStoreCode is still empty, or changed after the pick.
                if(pStrAssmlyLine.equalsIgnoreCase("")){
                    AutoStore.setError("Select Assembly Line");
                }else{
                    if(pStrStoreCode.equalsIgnoreCase("") || !pStrAssmlyLine.equals(lStrAssmlyLine.trim())){
                        AutoStore.setError("Select Assembly Line");
                    }else{
                        AutoStore.setError(null);
                        try {
                            // The check below rejects a to-date earlier than the from-date, and
                            // equal dates pass.
                            SimpleDateFormat sdfTo = new SimpleDateFormat("dd/MM/yyyy");
                            // parse throws ParseException on text that is not in day/month/year
                            // form. The outer catch only logs it, so nothing is saved and the
                            // screen stays as it is.
                            Date dateTo = sdfTo.parse(pStrToDate);
                            SimpleDateFormat sdfFrom = new SimpleDateFormat("dd/MM/yyyy");
                            Date dateFrom = sdfFrom.parse(pStrFromDate);
                            if(dateTo.compareTo(dateFrom)<0){
                                Toast.makeText(getActivity(), "To Date Should Be Greater Than or Equal to From Date", Toast.LENGTH_SHORT ).show();
                            }else{
                                SimpleDateFormat DateFormat = new SimpleDateFormat("dd/MM/yyyy");
                                // The saved dates are month-first. A from-date shown as 5/3/
                                // followed by the year parses as day 5 of March and is formatted
                                // as 03/05/ with the same year.
                                SimpleDateFormat DateForamt = new SimpleDateFormat("MM/dd/yyyy");
                                String lStrTDT = "";
                                String lStrFRDT = "";
                                try {
                                    lStrFRDT = DateForamt.format(DateFormat.parse(pStrFromDate));
                                    lStrTDT = DateForamt.format(DateFormat.parse(pStrToDate));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // NewViewListFragment reads these three keys back when it builds
                                // its request, so they must be written before that fragment is
                                // loaded.
                                datHandler.addData("Store", pStrSourceStore);
                                datHandler.addData("ToDate", lStrTDT);
                                datHandler.addData("FromDate", lStrFRDT);
                                fragment = new NewViewListFragment();
                                loadFragment(fragment);
                            }
                        }catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        });

        AutoStore.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Opening the dropdown on touch shows the suggestions without the user having to
                // type first. Returning false lets the view still handle the touch normally, for
                // example by focusing and placing the cursor.
                AutoStore.showDropDown();
                return false;
            }
        });
        AutoStore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AutoStore.setError(null);
                try {
                    if (parent != null) {
                        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the soft keyboard once a line is picked. This step is skipped when
                        // no parent view is passed.
                        inputManager.hideSoftInputFromWindow(parent.getWindowToken(), 0);
                    }
                    // getAssemblyLineAdapter is only created once the load returns a non-empty
                    // list. Any exception in this block is caught and logged.
                    GetAssemblyLines pGetAssemblyLine = getAssemblyLineAdapter.getItem(position);
                    pStrStoreCode = pGetAssemblyLine.getValue();
                    pStrSourceStore = pStrStoreCode;
                    // Replaces the typed text with the item's display text and moves the cursor to
                    // the end. The box then matches lStrAssmlyLine exactly, which Submit requires.
                    AutoStore.setText(pGetAssemblyLine.getText());
                    AutoStore.setSelection(AutoStore.getText().toString().length());
                    lStrAssmlyLine = pGetAssemblyLine.getText();

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // The load runs on every view creation, including when Back pops the list screen and this
        // view is rebuilt.
        GetAssemblyLines();
        return v;
    }
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        // The picker's month is zero-based, hence the +1. The result has no zero padding: day 5
        // and month index 2 give 5/3/ followed by the year, which the dd/MM/yyyy parser in Submit
        // still accepts.
        String lStrSelectdDate = day+"/"+(month+1)+"/"+year;
        if(lStrValdDate.equalsIgnoreCase("From")){
            txt_DisplayDate.setText(lStrSelectdDate);
        }else{
            txt_TODisplayDate.setText(lStrSelectdDate);
        }
    }
    /**
     * Fetches the assembly lines for GlVars.gIntAssyParentStation asynchronously. The progress
     * dialog cannot be cancelled, so the screen stays blocked until success or failure dismisses
     * it.
     */
    public void GetAssemblyLines() {
        Ppdialog = new ProgressDialog(getActivity() , R.style.AppTheme_Dark_Dialog);
        Ppdialog.setIndeterminate(true);
        Ppdialog.setCancelable(false);
        Ppdialog.setMessage("Loading Assembly Lines...");
        Ppdialog.show();
        ApiService service = RestAdapter.getRestAdapter().create(ApiService.class);
        service.GetAssemblyLines(GlVars.gIntAssyParentStation, new Callback<List<GetAssemblyLines>>() {
            @Override
            public void success(List<GetAssemblyLines> list, Response response) {
                getAssemblyLineslist = list;
                // A null list sets no adapter and shows no message. An empty list shows "No Record
                // Found" and also leaves the dropdown without items.
                if (getAssemblyLineslist != null) {
                    if(getAssemblyLineslist.size()>0){
                        getAssemblyLineAdapter = new NewAssemblyLineAdapter(getActivity(), (ArrayList<GetAssemblyLines>) getAssemblyLineslist);
                        AutoStore.setAdapter(getAssemblyLineAdapter);
                    }
                    else{
                        Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
                    }
                }
                Ppdialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                ErrorResponse errorResponse = ErrorResponse.fromError(error);
                // An error is only shown when it carries a message. The invalid-session message
                // also opens LoginActivity and finishes the host activity.
                if (errorResponse != null) {
                    Ppdialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String msg = errorResponse.getMessage();
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        if(msg.equalsIgnoreCase("Invalid Session. Please try to login again.")){
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(loginIntent);
                            getActivity().finish();
                        }
                    }
                }
                Ppdialog.dismiss();
            }
        });
    }
    /**
     * Replaces the content of frame_container with the given fragment and adds the change to the
     * back stack, so Back returns to this form.
     */
    private void loadFragment(Fragment fragment) {
        FragmentManager fm = getActivity().getSupportFragmentManager();

        transaction = fm.beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
