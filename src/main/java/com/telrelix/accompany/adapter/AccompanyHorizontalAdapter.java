/*
 * Shows a horizontal row of plain text labels, one per string in datas, each written into the
 * tv_text view of an inflated item. refresh swaps in a new list and redraws every row, and a null
 * list shows as an empty row.
 */
package com.telrelix.accompany.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrelix.accompany.R;

import java.util.ArrayList;

public class AccompanyHorizontalAdapter extends RecyclerView.Adapter<AccompanyHorizontalAdapter.ItemHolder> {

    private final Context context;
    public ArrayList<String> datas;


    public AccompanyHorizontalAdapter(ArrayList<String> lists, Context context) {
        super();
        this.datas = lists;
        this.context = context;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to it appear at the
     * next bind; notifyDataSetChanged rebinds every visible label.
     */
    public void refresh(ArrayList<String> lists) {
        this.datas = lists;
        notifyDataSetChanged();
    }

    @Override
    public AccompanyHorizontalAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_accompany_horizontal, null, false);
        ItemHolder item = new ItemHolder(view);
        return item;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Every label except the first gets 20 pixels of left padding to space it from the one
        // before; e.g. three labels give no gap before the first and 20 before each of the other
        // two.
        if (position != 0){
            holder.itemView.setPadding(20,0,0,0);
        }
        holder.tv_text.setText(datas.get(position));
    }


    public int getItemCount() {
        // A null list, which both the constructor and refresh accept, counts as zero items instead
        // of throwing.
        if (datas != null) {
            return datas.size();
        }
        return 0;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        TextView tv_text;


        public ItemHolder(View itemView) {
            super(itemView);
            tv_text = itemView.findViewById(R.id.tv_text);
        }
    }


}
