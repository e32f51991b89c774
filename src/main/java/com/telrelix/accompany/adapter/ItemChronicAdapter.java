/*
 * Shows disease entries as toggleable tags in a list-style AdapterView. Selection is stored on
 * each DiseaseBean through isSelect/setSelect, so it lives in the shared beans, not in the
 * adapter. setSelectItem flips one entry and redraws, and getlists collects the selected beans in
 * list order.
 */
package com.telrelix.accompany.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrelix.accompany.R;
import com.telrelix.accompany.event.DiseaseBean;

import java.util.ArrayList;
import java.util.List;

public class ItemChronicAdapter extends BaseAdapter {
    private Context context;
    private List<DiseaseBean> lists;
    private int select = -1;

    /**
     * Builds a new list on each call and returns an empty list when nothing is selected. With
     * beans A, B, C and only A and C selected, it returns [A, C].
     */
    public List<DiseaseBean> getlists() {
        List<DiseaseBean> entities = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).isSelect()) {
                entities.add(lists.get(i));
            }
        }
        return entities;
    }

    /**
     * The argument is a list index. An index outside the list throws from lists.get. Calling it
     * twice on one index restores the original state.
     */
    public void setSelectItem(int select) {
        boolean select0 = lists.get(select).isSelect();
        lists.get(select).setSelect(!select0);
        notifyDataSetChanged();
    }


    public ItemChronicAdapter(Context context, List<DiseaseBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    public void refresh(List<DiseaseBean> lists) {
        this.lists = lists;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled view is reused as is. Both branches below reset the background and text
        // color, so nothing from the previous entry carries over.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chronic_text, null);
        }
        TextView tv_txt = (TextView) convertView.findViewById(R.id.tv_txt);
        tv_txt.setText(lists.get(position).getName());
        // Selected entries get the filled background with white text; the rest get the plain
        // background with grey-blue text.
        if (lists.get(position).isSelect()) {
            tv_txt.setBackgroundResource(R.drawable.background_take_order);
            tv_txt.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else {
            tv_txt.setBackgroundResource(R.drawable.background_take_no_order);
            tv_txt.setTextColor(Color.parseColor("#5E6F8B"));

        }
        return convertView;
    }

}
