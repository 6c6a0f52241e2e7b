/*
 * Binds store stock rows into the new_row_list layout with a quantity box and a minus button, and
 * filters them by part number or item code. contactList holds every row and contactListFiltered
 * holds the rows on screen. Both point at the caller's list until a non-empty filter puts a new
 * list in contactListFiltered. Each bound row captures its own row object, so quantity edits and
 * minus taps act on that object rather than on a position lookup. A minus tap removes the row from
 * both lists and redraws the rows.
 */
package com.telmelia.mepl.consumableissuedonline.Adapters.ViewAdapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmelia.mepl.consumableissuedonline.Model.MainModel.GetItemStockforStore_pStrStoreCode;
import com.telmelia.mepl.consumableissuedonline.R;

import java.util.ArrayList;
import java.util.List;

public class TestAdapterSearch extends RecyclerView.Adapter<TestAdapterSearch.MyViewHolder> implements Filterable {

    Typeface Font;
    Typeface FontBold;
    Typeface FontExtraBold;
     /**
      * Last text seen by any row's watcher; all rows share this one field.
      */
     String lStrSSS="";

    private Context context;
    /**
     * Every row; the filter searches this list.
     */
    private List<GetItemStockforStore_pStrStoreCode> contactList;
    /**
     * Rows on screen; binding and getItemCount read this list and publishResults replaces it.
     */
    private List<GetItemStockforStore_pStrStoreCode> contactListFiltered;

    /**
     * Kept by reference, not copied, so removals and quantity edits change the caller's list too.
     */
    public TestAdapterSearch(Context context, List<GetItemStockforStore_pStrStoreCode> contactList) {
        this.context = context;
        this.contactList = contactList;
        this.contactListFiltered = contactList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Fonts are reloaded on each holder creation and stored in fields that onBindViewHolder
        // uses for every row.
        Font = Typeface.createFromAsset(parent.getContext().getAssets(), "DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(parent.getContext().getAssets(), "DroidSerif-Bold.ttf");
        FontExtraBold = Typeface.createFromAsset(parent.getContext().getAssets(), "DroidSerif-Bold.ttf");



        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_row_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Captured by the listeners below, which keep acting on this object until the holder is
        // bound again.
        final GetItemStockforStore_pStrStoreCode contact = contactListFiltered.get(position);
        holder.lbl_txt_part_desc.setText(contact.getPartName());
        holder.txt_PartNo.setText(contact.getItemCode() + "-" + contact.getPartName());
        holder.txt_ItemCode.setText("" +contact.getBalQty());

        // The quantity box is VISIBLE for a balance above zero, e.g. 2, and INVISIBLE at 0 or
        // below, where it keeps its space in the row.
        Float lStrgreaterqty= Float.valueOf(contact.getBalQty());

        if(lStrgreaterqty>0)
        {
            holder.Edt_Quantity.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.Edt_Quantity.setVisibility(View.INVISIBLE);
        }


        holder.lbl_txt_part_desc.setTypeface(FontExtraBold);
        holder.lbl_txt_PartNo.setTypeface(Font);
        holder.lbl_txt_Quantity.setTypeface(Font);
        holder.txt_PartNo.setTypeface(Font);
        holder.txt_ItemCode.setTypeface(Font);
        holder.Edt_Quantity.setTypeface(Font);
        holder.txt_ItemCode.setTypeface(Font);

        holder.minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // The tapped row leaves the full list and, after filtering, the shown one.
                    contactList.remove(contact);
                    contactListFiltered.remove(contact);
                    // notifyDataSetChanged then rebinds every row, so each row's listeners capture
                    // its new position and row object.
                    notifyItemRemoved(position);
                    notifyDataSetChanged();
                    notifyItemRangeChanged(position, contactList.size());

                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }
            }
        });

        // The holder's earlier watcher goes before the row's own quantity is shown, so one watcher
        // runs on each edit.
        holder.Edt_Quantity.removeTextChangedListener(holder.quantityWatcher);
        // Set while no watcher is attached, so showing the saved quantity is not stored back as an
        // edit.
        holder.Edt_Quantity.setText(contact.getInput_Qty());
        holder.Edt_Quantity.addTextChangedListener(holder.quantityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty text is stored as "0" and anything else as typed: clearing the box stores
                // "0", typing 5 stores "5".
                lStrSSS = String.valueOf(s);

                if (lStrSSS == null) {
                    contact.setInput_Qty("0");
                }
                else if (lStrSSS.equalsIgnoreCase("")) {
                    contact.setInput_Qty("0");
                }else{
                    // Written to the row that this holder shows.
                    contact.setInput_Qty(lStrSSS);
                }

            }
        });




    }

    @Override
    public int getItemCount() {
        return contactListFiltered.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView lbl_txt_part_desc, lbl_txt_PartNo, lbl_txt_Quantity, txt_PartNo, txt_ItemCode;
        private ImageView img_signature, ivVoucherImage,minus;
        EditText Edt_Quantity;
        TextWatcher quantityWatcher;
        LinearLayout relativeLayout1;


        public MyViewHolder(View itemView) {
            super(itemView);

            lbl_txt_part_desc = (TextView) itemView.findViewById(R.id.lbl_txt_part_desc);
            lbl_txt_PartNo = (TextView) itemView.findViewById(R.id.lbl_txt_PartNo);
            lbl_txt_Quantity = (TextView) itemView.findViewById(R.id.lbl_txt_Quantity);
            txt_PartNo = (TextView) itemView.findViewById(R.id.txt_PartNo);
            txt_ItemCode = (TextView) itemView.findViewById(R.id.txt_ItemCode);
            Edt_Quantity = (EditText) itemView.findViewById(R.id.Edt_Quantity);
            minus = (ImageView) itemView.findViewById(R.id.minus);
            relativeLayout1= (LinearLayout) itemView.findViewById(R.id.relativeLayout1);

        }
    }


    /**
     * Returns the shown list, so while a filter is active only matching rows and their typed
     * quantities come back.
     */
    public List<GetItemStockforStore_pStrStoreCode> getallrecords(){
        return contactListFiltered;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Kept as typed, so only the part number check ignores case. For example, "ab"
                // keeps a row with part number "XAB-1" or item code "xab9", but not one whose only
                // match is item code "XAB9".
                String charString = charSequence.toString();
                // This runs on a worker thread, so the shown list changes only in publishResults.
                List<GetItemStockforStore_pStrStoreCode> shownList;
                // Empty text brings back the full list object itself.
                if (charString.isEmpty()) {
                    shownList = contactList;
                } else {
                    List<GetItemStockforStore_pStrStoreCode> filteredList = new ArrayList<>();
                    for (GetItemStockforStore_pStrStoreCode row : contactList) {

                        // match on part number (case-insensitive) or item code

                        if (row.getPartNo().toLowerCase().contains(charString.toLowerCase()) || row.getItemCode().contains(charSequence)) {
                            filteredList.add(row);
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
                // Swaps the shown list on the main thread after the worker finishes, and redraws
                // every row.
                contactListFiltered = (ArrayList<GetItemStockforStore_pStrStoreCode>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
