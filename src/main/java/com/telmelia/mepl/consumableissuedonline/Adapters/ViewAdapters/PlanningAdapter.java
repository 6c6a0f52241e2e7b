/*
 * Binds store stock rows into the new_row_list layout, each with a quantity box and a minus
 * button, and filters them by typed text. mArrayList holds every row and itemlist holds the rows
 * on screen. Both point at the caller's list until a non-empty filter puts a new list in itemlist.
 * Typing in a row's quantity box stores the text in that row object through setInput_Qty, so the
 * entered quantities can be read back from getallrecords. A minus tap only reports the row and its
 * position to the listener; rows leave the lists when DeleteItem is called.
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

public class PlanningAdapter extends RecyclerView.Adapter<PlanningAdapter.ViewHolder> implements Filterable {

    /**
     * Rows on screen; binding, counting and quantity writes all index into this list, and
     * publishResults replaces it.
     */
    private List<GetItemStockforStore_pStrStoreCode> itemlist;
    /**
     * Every row: the source the filter searches and the list DeleteItem also removes from.
     */
    private List<GetItemStockforStore_pStrStoreCode> mArrayList;
    private Context context;
    Typeface Font;
    Typeface FontBold;
    Typeface FontExtraBold;
    /**
     * Replaced by a new empty list on every bind; getItemQty hands back whichever list the last
     * bind made.
     */
    ArrayList<String> ItemQty;
    String LstrPicture ="";
    String lStrRemark="";
    String lStrSignature="";
    String lStrEmployeeImage="";
    String lStrSSS="";
    String lStrEdtQty="";
    int currentpost=0;

    OnItemClickedListner onItemClickedListner;

    /**
     * Gets the row object and its position in the shown list as it was at bind time.
     */
    public interface OnItemClickedListner {
        public void RemovieCliked(GetItemStockforStore_pStrStoreCode data,int postion);
    }

    /**
     * The list is kept by reference, not copied, so edits made through the adapter change the
     * caller's list too.
     */
    public PlanningAdapter(Context context, List<GetItemStockforStore_pStrStoreCode> newPojoArraylist, OnItemClickedListner onItemClickedListner) {
        this.context = context;
        this.itemlist = newPojoArraylist;
        mArrayList=newPojoArraylist;
        this.onItemClickedListner = onItemClickedListner;
    }


    @Override
    public PlanningAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Fonts are loaded on each holder creation and kept in fields that onBindViewHolder reads,
        // so they are set before any row is bound.
        Font = Typeface.createFromAsset(parent.getContext().getAssets(), "DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(parent.getContext().getAssets(), "DroidSerif-Bold.ttf");
        FontExtraBold = Typeface.createFromAsset(parent.getContext().getAssets(), "DroidSerif-Bold.ttf");

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_row_list, parent, false);
        return new PlanningAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PlanningAdapter.ViewHolder holder, final int position) {
        // Position counts rows in itemlist, so while a filter is active it is the place among
        // matching rows, not in the full list.
        final GetItemStockforStore_pStrStoreCode data = itemlist.get(position);
        ItemQty = new ArrayList<String>();

        holder.lbl_txt_part_desc.setText(data.getPartName());
        holder.txt_PartNo.setText(data.getItemCode() + "-" + data.getPartName());
        holder.txt_ItemCode.setText("" +data.getBalQty());

        // The quantity box shows only when the balance is above zero, e.g. 3 or 0.5. At 0 or below
        // it turns INVISIBLE, which keeps its space so the row layout does not shift.
        Float lStrgreaterqty= Float.valueOf(data.getBalQty());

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
                    // The position captured at bind time is sent; the listener decides whether to
                    // call DeleteItem with it.
                    currentpost=position;
                    onItemClickedListner.RemovieCliked(itemlist.get(position),currentpost);
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }
            }
        });


        // The holder's earlier watcher goes before the row's own quantity is shown, so one watcher
        // runs on each edit.
        holder.Edt_Quantity.removeTextChangedListener(holder.quantityWatcher);
        // No watcher is attached at this point, so showing the stored quantity is not written back
        // as an edit.
        holder.Edt_Quantity.setText(data.getInput_Qty());
        holder.Edt_Quantity.addTextChangedListener(holder.quantityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty text is stored as "0" and anything else as typed, without parsing:
                // clearing the box stores "0", typing 12 stores "12". The write goes to whatever
                // row sits at the bound position in itemlist at the time of the edit.
                lStrSSS = String.valueOf(s);

                if (lStrSSS == null) {
                    itemlist.get(position).setInput_Qty("0");
                }
                else if (lStrSSS.equalsIgnoreCase("")) {
                    itemlist.get(position).setInput_Qty("0");
                }else{
                    itemlist.get(position).setInput_Qty(lStrSSS);
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return itemlist.size();
    }

    public ArrayList<String> getItemQty() {
        return ItemQty;
    }


    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes when rows before it are removed or filtered
        // out.
        return position;
    }

    // every row gets its own view type, so a row view is only reused for the same position
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView lbl_txt_part_desc, lbl_txt_PartNo, lbl_txt_Quantity, txt_PartNo, txt_ItemCode;
        private ImageView img_signature, ivVoucherImage,minus;
        EditText Edt_Quantity;
        TextWatcher quantityWatcher;
        LinearLayout relativeLayout1;


        public ViewHolder(View itemView) {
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

    @Override
    public Filter getFilter() {
        // Keeps rows whose item code, part name or part number contains the text, ignoring case:
        // "ab" keeps a row with item code "XAB1". Empty text gives back the full list object
        // itself, not a copy.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString().toLowerCase();
                // This runs on a worker thread, so the shown list changes only in publishResults.
                List<GetItemStockforStore_pStrStoreCode> shownList;
                if (charString.isEmpty()) {
                    shownList = mArrayList;
                } else {

                    List<GetItemStockforStore_pStrStoreCode> filteredList = new ArrayList<>();
                    for (GetItemStockforStore_pStrStoreCode row : mArrayList) {
                        if (row.getItemCode().toLowerCase().contains(charString) || (row.getPartName()).toLowerCase().contains(charString)||(row.getPartNo()).toLowerCase().contains(charString)) {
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
                // Swaps the shown list on the main thread and redraws every row, since both the
                // number and the order of rows can change.
                itemlist = (ArrayList<GetItemStockforStore_pStrStoreCode>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
    /**
     * Returns the whole shown list; position is not used.
     */
    public List<GetItemStockforStore_pStrStoreCode> getItem(int position){
        return itemlist;
    }
    /**
     * Returns the shown list, which holds only matching rows while a filter is active, together
     * with the quantities typed into them.
     */
    public List<GetItemStockforStore_pStrStoreCode> getallrecords(){
        return itemlist;
    }
    /**
     * Removes the row at this position of the shown list, and the same row from the full list, so
     * clearing the filter does not bring it back.
     */
    public void DeleteItem(int position){
        mArrayList.remove(itemlist.remove(position));
        notifyDataSetChanged();
    }

}
