/*
 * Assembly lines in a text-filtered drop-down, each row labelled and matched by the line's getText
 * value.
 */
package com.telmelia.mepl.consumableissuedonline.Adapters.ViewAdapters;

import android.content.Context;

import com.telmelia.mepl.consumableissuedonline.Model.ViewModel.GetAssemblyLines;

import java.util.ArrayList;

/**
 * Assembly line picker: shows and filters on each line's text.
 */
public class NewAssemblyLineAdapter extends TextFilterAdapter<GetAssemblyLines> {

    public NewAssemblyLineAdapter(Context context, ArrayList<GetAssemblyLines> assemblyLines) {
        super(context, assemblyLines);
    }

    @Override
    String getText(GetAssemblyLines assemblyLine) {
        // This text also fills the field when a row is tapped.
        return assemblyLine.getText();
    }
}
