/*
 * Collects an assembly line and a from/to date range, then opens ViewListFragment to list entries
 * for them. onCreateView wires the views, fills both dates with today, and starts
 * GetAssemblyLines, whose Retrofit callback gives AutoStore its adapter. Picking a suggestion
 * records its value and text, and the two calendar icons open a DatePickerFragment after setting
 * lStrValdDate so onDateSet knows which field to fill. On submit, the pick and the date order are
 * checked, and the dates are converted from dd/MM/yyyy to MM/dd/yyyy. They are saved in
 * DataHandler under "Store", "FromDate" and "ToDate", which ViewListFragment reads back.
 */
package com.telmelia.mepl.consumableissuedonline.Views.Fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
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

public class ViewFragment extends Fragment implements DatePickerDialog.OnDateSetListener {
    View rootView;
    LinearLayout panelIconLeft;
    Button btn_Submit;
    LinearLayout panelIconRight;
    TextView txtHeading;
    TextView txt_DisplayDate;
    TextView txt_TODisplayDate;
    ImageView img_ToSelectDate;
    ImageView img_SelectDate;
    /**
     * Holds "From" or "To" to tell onDateSet which date field the shared picker is filling; only
     * the two icon click handlers set it.
     */
    String lStrValdDate = "";
    private FragmentManager fragmentManager;
    FragmentTransaction transaction;

    /**
     * Display text of the last picked assembly line; submit compares the box text against it to
     * catch edits made after the pick.
     */
    String lStrAssmlyLine = "";
    /**
     * Value of the picked item, saved under "Store" for ViewListFragment; empty until an item is
     * picked.
     */
    String pStrSourceStore = "";
    String DeviceID = "";
    /**
     * Same value as pStrSourceStore; an empty string means no item has been picked yet, which
     * submit rejects.
     */
    String pStrStoreCode = "";
    String StageCode = "";
    private AutoCompleteTextView AutoStore;
    NewAssemblyLineAdapter getAssemblyLineAdapter;
    private List<GetAssemblyLines> getAssemblyLineslist;

    Fragment fragment = null;
    private ProgressDialog Ppdialog;
    private DataHandler datHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_view, container, false);
        datHandler = new DataHandler(getActivity());

        panelIconLeft = rootView.findViewById(R.id.panelIconLeft);
        panelIconRight = rootView.findViewById(R.id.panelIconRight);
        txtHeading = rootView.findViewById(R.id.txtHeading);
        btn_Submit = rootView.findViewById(R.id.btn_Submit);
        txt_DisplayDate = rootView.findViewById(R.id.txt_DisplayDate);
        txt_TODisplayDate = rootView.findViewById(R.id.txt_TODisplayDate);
        img_ToSelectDate = rootView.findViewById(R.id.img_ToSelectDate);
        img_SelectDate = rootView.findViewById(R.id.img_SelectDate);
        AutoStore = rootView.findViewById(R.id.Auto_Store);


        txtHeading.setText("View Consumable Entry");

        fragmentManager =  getActivity().getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();

        // Both fields start as today's date in dd/MM/yyyy, the same pattern submit parses them
        // with, so submitting without picking dates queries a single day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String currentDateAndTime = simpleDateFormat.format(new Date());
        txt_DisplayDate.setText(currentDateAndTime);
        txt_TODisplayDate.setText(currentDateAndTime);


        img_SelectDate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                lStrValdDate = "From";
                DialogFragment newFragment = new DatePickerFragment();
                // setTargetFragment links the dialog back to this fragment, which implements
                // OnDateSetListener.
                newFragment.setTargetFragment(ViewFragment.this,0);
                newFragment.show(getFragmentManager(),"date picker");
            }
        });

        img_ToSelectDate.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                DialogFragment newFragment = new DatePickerFragment();
                newFragment.setTargetFragment(ViewFragment.this,0);
                newFragment.show(getFragmentManager(),"date picker");
                try{
                    // Setting the mode after show() still takes effect, because onDateSet only
                    // runs once the user confirms a date, after this handler has returned.
                    lStrValdDate = "To";
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        btn_Submit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                String DisplayDate = txt_DisplayDate.getText().toString().trim();
                String ToDate = txt_TODisplayDate.getText().toString().trim();
                String Store = AutoStore.getText().toString().trim();

                // An empty box and typed text that never picked an item both fail, because
                // pStrStoreCode is set only in the item click handler; so does text changed after
                // the pick.
                if(Store.equalsIgnoreCase(""))
                {
                    AutoStore.setError("Select Assembly Line");
                }
                else if(pStrStoreCode.equalsIgnoreCase("") || !Store.equals(lStrAssmlyLine.trim()))
                {
                    AutoStore.setError("Select Assembly Line");
                }
                else
                {
                    AutoStore.setError(null);

                    try {
                        SimpleDateFormat sdf_FromDate = new SimpleDateFormat("dd/MM/yyyy");
                        SimpleDateFormat sdf_ToDate = new SimpleDateFormat("dd/MM/yyyy");
                        // Only a to-date strictly earlier than the from-date is refused; equal
                        // dates pass, giving a one-day range. A field that fails to parse throws
                        // ParseException, which is caught below, and nothing else happens.
                        if(sdf_ToDate.parse(ToDate).compareTo(sdf_FromDate.parse(DisplayDate)) < 0)
                        {
                            Toast.makeText(getActivity(), "To Date Should Be Greater Than or Equal to From Date", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            String strFrom = "";
                            String strTo = "";
                            SimpleDateFormat sdf_CDate = new SimpleDateFormat("dd/MM/yyyy");
                            // The server query gets month-first dates: a field showing 05/03/yyyy
                            // for the fifth of March becomes 03/05/yyyy, with the year unchanged.
                            SimpleDateFormat sdf_DDate = new SimpleDateFormat("MM/dd/yyyy");
                            // If either parse fails here, the matching string stays empty and is
                            // saved as an empty value.
                            try {
                                strFrom = sdf_DDate.format(sdf_CDate.parse(DisplayDate));
                                strTo = sdf_DDate.format(sdf_CDate.parse(ToDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // These three keys are the hand-off to ViewListFragment, which reads
                            // them in its onCreateView, so they must be written before that
                            // fragment is loaded.
                            datHandler.addData("Store",pStrSourceStore);
                            datHandler.addData("ToDate",strTo);
                            datHandler.addData("FromDate",strFrom);

                            fragment = new ViewListFragment();
                            loadFragment(fragment);
                        }

                    }
                    catch (ParseException e)
                    {
                        e.printStackTrace();
                    }

                }
            }
        });

        AutoStore.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opening the dropdown on any touch shows the whole list without typing; returning
                // false lets the text box still handle the touch normally, so it places the cursor
                // and takes focus.
                AutoStore.showDropDown();
                return false;
            }
        });

        AutoStore.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AutoStore.setError(null);
                try
                {
                    // hiding keyboard while selecting auto complete text
                    if (parent != null) {
                        InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        in.hideSoftInputFromWindow(parent.getWindowToken(), 0);
                    }
                    // Reading the item through the adapter matches position to the row the user
                    // tapped.
                    GetAssemblyLines pGetAssemblyLine = getAssemblyLineAdapter.getItem(position);
                    pStrStoreCode = pGetAssemblyLine.getValue();
                    pStrSourceStore = pStrStoreCode;
                    // Replacing the text with the item's label and storing that label in
                    // lStrAssmlyLine keeps the two equal, which the submit check relies on;
                    // setSelection then moves the cursor to the end.
                    AutoStore.setText(pGetAssemblyLine.getText());
                    AutoStore.setSelection(AutoStore.getText().toString().length());
                    lStrAssmlyLine = pGetAssemblyLine.getText();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        });

        // Loading starts on every view creation, so returning to this form via the back stack
        // fetches the list again.
        GetAssemblyLines();

        return rootView;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // DatePicker months start at 0, so one is added. For dayOfMonth 7 and month 2 the text
        // becomes 7/3/ followed by the year, with no zero padding, and the dd/MM/yyyy parser on
        // submit still accepts it.
        int newMonth = month + 1;

        String dateString = dayOfMonth + "/" + newMonth + "/" + year;

        // Any mode other than "From" fills the to-date field.
        if(lStrValdDate.equalsIgnoreCase("From")) {
            txt_DisplayDate.setText(dateString);
        }
        else {
            txt_TODisplayDate.setText(dateString);
        }

    }

    /**
     * Fetches the assembly lines for GlVars.gIntAssyParentStation and binds them to AutoStore; the
     * non-cancellable progress dialog blocks input until one of the callbacks dismisses it.
     */
    public void GetAssemblyLines()
    {
        Ppdialog = new ProgressDialog(getActivity(), R.style.AppTheme_Dark_Dialog);
        Ppdialog.setIndeterminate(true);
        Ppdialog.setCancelable(false);
        Ppdialog.setMessage("Loading Assembly Lines...");
        Ppdialog.show();
        RestAdapter.getRestAdapter().create(ApiService.class).GetAssemblyLines(GlVars.gIntAssyParentStation,new Callback<List<GetAssemblyLines>>() {
            @Override
            public void success(List<GetAssemblyLines> list, Response response)
            {
                getAssemblyLineslist  = list;
                if (getAssemblyLineslist != null) {
                    // An empty list only shows a toast and leaves any earlier adapter in place; a
                    // null list does nothing but close the dialog.
                    if (getAssemblyLineslist.size() > 0) {


                        getAssemblyLineAdapter = new NewAssemblyLineAdapter(getActivity(), (ArrayList<GetAssemblyLines>) getAssemblyLineslist);
                        AutoStore.setAdapter(getAssemblyLineAdapter);
                    } else {
                        Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
                    }
                }
                Ppdialog.dismiss();
            }
            @Override
            public void failure(RetrofitError error)
            {
                // fromError gives null when the error has no readable body, for example on a
                // network failure or an HTML error page; then only the dialog is dismissed.
                ErrorResponse errorResponse = ErrorResponse.fromError(error);
                if (errorResponse != null) {
                    Ppdialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String message = errorResponse.getMessage();
                        Toast.makeText(getActivity(), message,Toast.LENGTH_SHORT).show();

                        // This exact server message, compared ignoring case, ends the session
                        // here: LoginActivity is started and the hosting activity is finished.
                        if (message.equalsIgnoreCase("Invalid Session. Please try to login again."))
                        {
                            Toast.makeText(getActivity(), message,Toast.LENGTH_SHORT).show();
                            Intent intent= new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
                }
                Ppdialog.dismiss();
            }
        });
    }

    /**
     * Swaps the frame_container content for the given fragment; adding the transaction to the back
     * stack lets Back return to this form.
     */
    private void loadFragment(Fragment fragment) {
        // create a FragmentManager
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // create a FragmentTransaction to begin the transaction and replace the Fragment
        transaction = fm.beginTransaction();
        // replace the FrameLayout with new Fragment
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

}
