/*
 * Spinner adapter that shows each store's description, from getStoreDesc, in the txt_spn text view
 * of simple_spinner_item, for both the closed spinner and its drop-down. Count, lookup and add all
 * work on the list given to the constructor, which is kept by reference. Each view call inflates a
 * fresh row and loads the font again without reusing convertView. It returns the TextView found
 * inside the row rather than the inflated row.
 */
package com.telmelia.mepl.consumableissuedonline.Adapters.ViewAdapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telmelia.mepl.consumableissuedonline.Model.MainModel.GetStoreList;
import com.telmelia.mepl.consumableissuedonline.R;

import java.util.List;

public class SpnGetStoreListAdapter extends ArrayAdapter<GetStoreList> {
    private Context context;
    private List<GetStoreList> objects;

    public SpnGetStoreListAdapter(Context context, int textViewResourceId, List<GetStoreList> objects) {
        super(context, textViewResourceId, objects);

        this.context = context;
        this.objects = objects;
    }


    @Override
    public void add(GetStoreList object) {
        // Appends straight to the shared list and, unlike ArrayAdapter.add, does not call
        // notifyDataSetChanged, so the spinner updates only once the caller notifies it.
        objects.add(object);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public GetStoreList getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.simple_spinner_item, parent, false);
        Typeface Font = Typeface.createFromAsset(context.getAssets(), "DroidSerif-Regular.ttf");

        TextView textView = (TextView) row.findViewById(R.id.txt_spn);

        textView.setTypeface(Font);
        GetStoreList auto = objects.get(position);

        textView.setText(auto.getStoreDesc());
        // The caller receives the TextView itself, so R.id.txt_spn must exist in the layout;
        // otherwise findViewById returns null and setTypeface fails.
        return textView;
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.simple_spinner_item, parent, false);
        Typeface Font = Typeface.createFromAsset(context.getAssets(), "DroidSerif-Regular.ttf");

        TextView textView = (TextView) row.findViewById(R.id.txt_spn);
        textView.setTypeface(Font);
        GetStoreList type = objects.get(position);
        textView.setText(type.getStoreDesc());
        return textView;
    }
}
