/*
 * Lists issue history records in the view_history_row layout and filters them by typed text.
 * mArrayList holds every record and mFilteredList holds the records on screen. Both point at the
 * caller's list until a non-empty filter puts a new list in mFilteredList. Binding fills six text
 * views from one record, and getFilteredList hands back the records currently shown. The
 * constructor also keeps a listener whose PrintClicked takes one record.
 */
package com.telmelia.mepl.consumableissuedonline.Adapters.ViewAdapters;

import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.telmelia.mepl.consumableissuedonline.Model.MainModel.ViewlistResponse;
import com.telmelia.mepl.consumableissuedonline.R;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class ViewHistoryAdapter extends RecyclerView.Adapter<ViewHistoryAdapter.ViewHolder> implements Filterable {

    /**
     * Every record; the filter searches this list.
     */
    private ArrayList<ViewlistResponse> mArrayList;
    /**
     * Records on screen; binding and getItemCount read it and publishResults replaces it.
     */
    private ArrayList<ViewlistResponse> mFilteredList;

    Typeface Font;
    Typeface FontBold;

    OnItemClickedListner onItemClickedListner;

    public interface OnItemClickedListner {
        public void PrintClicked(ViewlistResponse data);
    }

    /**
     * Kept by reference, so changes to the caller's list show here until a filter swaps
     * mFilteredList.
     */
    public ViewHistoryAdapter(ArrayList<ViewlistResponse> models, OnItemClickedListner onItemClickedListner) {
        this.mArrayList = models;
        this.mFilteredList = models;
        this.onItemClickedListner = onItemClickedListner;
    }

    @Override
    public ViewHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_history_row, parent, false);
        return new ViewHistoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHistoryAdapter.ViewHolder holder, final int position) {
        final ViewlistResponse data = mFilteredList.get(position);
        String invDate = data.getInvDate();
        // Splits invDate at each ':' and rejoins the first two pieces, e.g. "a:b:c" gives "a:b".
        // Text with no ':' yields one piece, and the second nextToken call then throws
        // NoSuchElementException.
        StringTokenizer tokenizer = new StringTokenizer(invDate, ":");
        String shortInvDate = tokenizer.nextToken() + ":" + tokenizer.nextToken();

        // Prefixing "" turns the value into a String, so setText shows it as text.
        holder.txtHeaderInvNo.setText("" + data.getInvNo());
        holder.txtHeaderItemDesc.setText(data.getItemDesc());
        holder.txtHeaderItemCode.setText(data.getItemCode());
        holder.txtHeaderSourceStore.setText(data.getStoreDesc());
        holder.txtHeaderIssueQty.setText("" + data.getIssueQty());
        holder.txtHeaderInvDate.setText(data.getInvDate());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private TextView txtHeaderInvNo, txtHeaderItemDesc, txtHeaderItemCode, txtHeaderSourceStore, txtHeaderIssueQty, txtHeaderInvDate;

        public ViewHolder(View view) {
            super(view);

            cardView = (CardView) view.findViewById(R.id.cardView);
            txtHeaderInvNo = (TextView) view.findViewById(R.id.txt_header_InvNo);
            txtHeaderItemDesc = (TextView) view.findViewById(R.id.txt_headerItemDesc);
            txtHeaderItemCode = (TextView) view.findViewById(R.id.txt_header_ItemCode);
            txtHeaderSourceStore = (TextView) view.findViewById(R.id.txt_header_SourceStore);
            txtHeaderIssueQty = (TextView) view.findViewById(R.id.txt_header_IssueQty);
            txtHeaderInvDate = (TextView) view.findViewById(R.id.txt_header_InvDate);
        }
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    private void assignViews() {

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Lower-cased once here and matched against the lower-cased item code,
                // description, source store and invoice number.
                String charString = charSequence.toString().toLowerCase();
                // This runs on a worker thread, so the shown list changes only in publishResults.
                ArrayList<ViewlistResponse> shownList;
                // Empty text gives back the full list object itself.
                if (charString.isEmpty()) {
                    shownList = mArrayList;
                } else {

                    ArrayList<ViewlistResponse> filteredList = new ArrayList<>();

                    for (ViewlistResponse response : mArrayList) {

                        // The invoice number is matched as text, so "12" finds invoice 3120.
                        String mInvNo = String.valueOf(response.getInvNo());

                        if (response.getItemCode().toLowerCase().contains(charString) || response.getItemDesc().toLowerCase().contains(charString)||response.getSourceStore().toLowerCase().contains(charString)||mInvNo.toLowerCase().contains(charString)) {
                            filteredList.add(response);
                        }
                    }

                    shownList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = shownList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps the shown list on the main thread and redraws every row.
                mFilteredList = (ArrayList<ViewlistResponse>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
    /**
     * Returns the records on screen, only the matching ones while a filter is active.
     */
    public ArrayList<ViewlistResponse> getFilteredList(){
        return mFilteredList;
    }

}
