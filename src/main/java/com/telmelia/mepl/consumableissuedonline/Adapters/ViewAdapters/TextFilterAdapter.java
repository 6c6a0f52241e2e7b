/*
 * Serves an AutoCompleteTextView from two lists: all items, which every filter pass searches, and
 * the current matches, which alone drive the row count, the rows and getItem. Filtering tests each
 * item's lower-cased text for the lower-cased query and swaps the matches in on the UI thread.
 */
package com.telmelia.mepl.consumableissuedonline.Adapters.ViewAdapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.telmelia.mepl.consumableissuedonline.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down adapter for an AutoCompleteTextView: each row and the completed text show one text of
 * the item, typing narrows the rows to the items whose text contains it, and getItem reads the
 * rows shown, so the position an item click reports picks the item that was tapped.
 */
public abstract class TextFilterAdapter<T> extends ArrayAdapter<T> {
    private List<T> allItems;
    /**
     * Starts as the very list given, so every item shows before anything is typed; each filter
     * result then replaces it while allItems stays unchanged.
     */
    private List<T> shownItems;

    TextFilterAdapter(Context context, List<T> items) {
        // No objects are passed up, so ArrayAdapter's own list stays empty and the overrides below
        // supply count and items.
        super(context, R.layout.simple_spinner_item, R.id.txt_spn);
        allItems = items;
        shownItems = items;
    }

    abstract String getText(T item);

    @Override
    public int getCount() {
        return shownItems.size();
    }

    @Override
    public T getItem(int position) {
        return shownItems.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView inflates or reuses the row and fills txt_spn from the item's toString,
        // which the next line overwrites.
        TextView textView = (TextView) super.getView(position, convertView, parent);
        textView.setText(getText(getItem(position)));
        return textView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String query = constraint == null ? "" : constraint.toString().toLowerCase();
                List<T> matches = new ArrayList<>();
                for (T item : allItems) {
                    if (getText(item).toLowerCase().contains(query)) {
                        matches.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                shownItems = (List<T>) results.values;
                notifyDataSetChanged();
            }

            @Override
            @SuppressWarnings("unchecked")
            public CharSequence convertResultToString(Object resultValue) {
                return getText((T) resultValue);
            }
        };
    }
}
