/*
 * Shows a list of strings as tappable rows. The first row gets a highlight text color and the last
 * row gets the background_age drawable; the other rows are plain white. The adapter works on its
 * own copy of the list, and a tap reports both the string and its position to the optional
 * listener.
 */
package com.telrelix.accompany.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrelix.accompany.R;

import java.util.ArrayList;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemHolder> {
    public ArrayList<String> datas;
    private final Context context;

    public ItemListAdapter(ArrayList<String> imageUrls, Context context) {
        // clone gives the adapter its own list; the strings are immutable, so the caller's later
        // edits to its list do not reach this copy.
        this.datas = (ArrayList<String>) imageUrls.clone();
        this.context = context;
    }

    public void refresh(ArrayList<String> imageUrls) {
        this.datas = (ArrayList<String>) imageUrls.clone();
        this.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String data, int pos);
    }

    private ItemListAdapter.OnItemClickListener onItemClickListener;


    public void setOnItemClickListener(ItemListAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_data, null, false);
        ItemListAdapter.ItemHolder holder = new ItemListAdapter.ItemHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        holder.tv_text.setText(datas.get(position));
        // Only row 0 gets the highlight color. The else branch resets the color on recycled rows
        // that once held row 0.
        if (position == 0) {
            holder.tv_text.setTextColor(Color.parseColor("#FF4662FF"));
        } else {
            holder.tv_text.setTextColor(Color.parseColor("#5E6F8B"));
        }
        // With four strings only position 3 gets background_age. With one string, row 0 gets both
        // the highlight color and that background.
        if (position == datas.size()-1) {
            holder.ll_view.setBackground(context.getResources().getDrawable(R.drawable.background_age));
        } else {
            // Passing a color resource to getDrawable yields a flat color drawable, so the other
            // rows show a plain white background.
            holder.ll_view.setBackground(context.getResources().getDrawable(R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv_text;
        LinearLayout ll_view;

        public ItemHolder(View view) {
            super(view);
            tv_text = (TextView) view.findViewById(R.id.tv_text);
            ll_view = (LinearLayout) view.findViewById(R.id.ll_view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The position is read once per use at click time, so the string and index
                        // passed on match the list shown after any refresh.
                        onItemClickListener.onItemClick(v, datas.get(getLayoutPosition()), getLayoutPosition());
                    }
                }
            });

        }
    }
}
