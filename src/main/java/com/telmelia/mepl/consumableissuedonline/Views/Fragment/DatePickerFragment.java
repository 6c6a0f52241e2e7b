package com.telmelia.mepl.consumableissuedonline.Views.Fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Calendar c = Calendar.getInstance();
        int oLngEach1_year = c.get(Calendar.YEAR);
        int oLngEach = c.get(Calendar.MONTH);
        int oLngEach_date = c.get(Calendar.DATE);

        return new DatePickerDialog(getActivity(), (DatePickerDialog.OnDateSetListener) getTargetFragment(), oLngEach1_year, oLngEach, oLngEach_date);
    }
}
