/*
 * Shows the settings screen by inflating fragment_settings and has no logic of its own.
 */
package com.telmelia.mepl.consumableissuedonline.Views.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmelia.mepl.consumableissuedonline.R;

public class SettingsFragment extends Fragment {
    public static final String NAME = "SettingsFragment";
    public SettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching the view to the container to the
        // fragment manager.
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }
}
