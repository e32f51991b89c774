/*
 * Lists hospital department names as rows where one selected row gets a highlight text color and
 * has its iv_view image shown. Every other row keeps #333333 text with the image hidden. The
 * selection starts at -1, so no row is marked until setSelectItem is called. Since that call only
 * stores the index, the marking shows up only when the AdapterView next asks for its rows.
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
import com.telrelix.accompany.event.HospitalAbteilungBena;

import java.util.List;

public class ClassifyMoreAdapter extends BaseAdapter {

    private Context context;
    private List<HospitalAbteilungBena> text_list;
    /**
     * Index of the selected row; -1 matches no position.
     */
    private int position = -1;
    /**
     * Holds the holder of the row built most recently and is replaced on each getView call.
     */
    Holder hold;

    public ClassifyMoreAdapter(Context context, List<HospitalAbteilungBena> list) {
        this.context = context;
        this.text_list = list;
    }

    @Override
    public int getCount() {
        return text_list.size();
    }

    @Override
    public Object getItem(int position) {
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
        hold.txt.setText(text_list.get(position).getName());
        // Text color and image visibility are both reset on every bind, because a recycled row may
        // still show the selection from another position.
        hold.txt.setTextColor(Color.parseColor("#333333"));
        hold.iv_view.setVisibility(View.INVISIBLE);
        if (position == this.position) {
            hold.txt.setTextColor(0XFFFF8C00);
            hold.txt.setTextColor(Color.parseColor("#4662FF"));
            // INVISIBLE rather than GONE for unselected rows keeps the image's space, so the row
            // layout stays the same whether selected or not.
            hold.iv_view.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Stores the index only; the AdapterView has to redraw before the selection shows.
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
