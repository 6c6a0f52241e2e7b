/*
 * Sub-stations in a text-filtered drop-down, each row labelled and matched by getStoreDesc, so
 * typing narrows the list by store description.
 */
package com.telmelia.mepl.consumableissuedonline.Adapters.ViewAdapters;

import android.content.Context;

import com.telmelia.mepl.consumableissuedonline.Model.MainModel.GetConsSubStations;

import java.util.ArrayList;

/**
 * Sub-station picker: shows and filters on each sub-station's description.
 */
public class PartnoAdapter extends TextFilterAdapter<GetConsSubStations> {

    public PartnoAdapter(Context context, ArrayList<GetConsSubStations> subStations) {
        super(context, subStations);
    }

    @Override
    String getText(GetConsSubStations subStation) {
        // A tapped row writes this description into the field.
        return subStation.getStoreDesc();
    }
}
