/*
 * A BaseAdapter that shows each GoodsBean's name in a text cell and marks one position as chosen.
 * setSelectItem stores the position and redraws every cell. getView then picks the chosen or plain
 * look afresh each time a cell is bound.
 */
package com.telrelix.accompany.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrelix.accompany.R;
import com.telrelix.accompany.event.GoodsBean;

import java.util.List;

/**
 * Single-choice grid of names (medicine types, uses); the selected position is highlighted.
 */
public class ItemTextAdapter extends BaseAdapter {
    private final Context context;
    private final List<GoodsBean> lists;
    private int select = -1;

    public ItemTextAdapter(Context context, List<GoodsBean> lists) {
        this.context = context;
        // The caller's list is kept as is, not copied, so the grid sees changes to it only after
        // notifyDataSetChanged.
        this.lists = lists;
    }

    /**
     * Highlights the item at this position; -1 or an unknown position highlights none.
     */
    public void setSelectItem(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A cell is inflated only when none is handed back for reuse; the id lookup runs on
            // every bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_need_text, parent, false);
        }
        TextView tv_txt = convertView.findViewById(R.id.tv_txt);
        tv_txt.setText(lists.get(position).getName());
        // Both branches set background and colour so a reused cell never keeps another's look.
        if (position == select) {
            tv_txt.setBackgroundResource(R.drawable.background_take_order);
            tv_txt.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else {
            tv_txt.setBackgroundResource(R.drawable.background_take_no_order);
            tv_txt.setTextColor(Color.parseColor("#5E6F8B"));
        }
        return convertView;
    }
}
