/*
 * Lists CityBena names as rows, drawing the one selected row in a highlight color and the others
 * in #333333. The selected index starts at -1, so no row is highlighted until setSelectItem is
 * called. setSelectItem only stores the index, so rows change only when the AdapterView asks for
 * them again.
 */
package com.telrelix.accompany.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelix.accompany.R;
import com.telrelix.accompany.event.CityBena;

import java.util.List;

public class CityMoreAdapter extends BaseAdapter {

    private Context context;
    private List<CityBena> text_list;
    /**
     * Index of the highlighted row; -1 matches no position.
     */
    private int position = -1;
    /**
     * Holds the holder of the row built most recently. It is replaced on each getView call, so it
     * only has meaning inside that call.
     */
    Holder hold;

    public CityMoreAdapter(Context context, List<CityBena> list) {
        this.context = context;
        this.text_list = list;
    }

    @Override
    public int getCount() {
        return text_list.size();
    }

    @Override
    public CityBena getItem(int position) {
        return text_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_classify_morelist, null);
            hold = new Holder(convertView);
            convertView.setTag(hold);
        } else {
            hold = (Holder) convertView.getTag();
        }
        hold.txt.setText(text_list.get(position).getCityName());
        // The plain color is set on every bind because a recycled row may still carry the
        // highlight from an earlier position.
        hold.txt.setTextColor(Color.parseColor("#333333"));
        if (position == this.position) {
            hold.txt.setTextColor(0XFFFF8C00);
            hold.txt.setTextColor(Color.parseColor("#4662FF"));
        }
        return convertView;
    }

    /**
     * Stores the index only; colors change once the AdapterView redraws, for example after
     * notifyDataSetChanged.
     */
    public void setSelectItem(int position){
        this.position=position;
    }
    private static class Holder {
        TextView txt;
        ImageView iv_view;

        public Holder(View convertView) {
            txt = (TextView) convertView.findViewById(R.id.moreitem_txt);
            iv_view = convertView.findViewById(R.id.iv_view);
        }
    }
}
