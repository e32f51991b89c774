/*
 * Draws each department as a row and styles the row at the stored index as selected. The ListView
 * calls getView for each row, and getView compares that row's position with the stored index to
 * choose its style.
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

/**
 * First-level list of the department picker. The selected row is drawn white with a marker, the
 * others on the grey of the left column.
 */
public class ClassifyMainAdapter extends BaseAdapter {

    private Context context;
    private List<HospitalAbteilungBena> text_list;
    /**
     * Index of the selected row. It starts at 0, so the first department appears selected before
     * any tap.
     */
    private int position = 0;
    Holder hold;

    public ClassifyMainAdapter(Context context, List<HospitalAbteilungBena> list) {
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
        // The position doubles as the id, so ids follow list order rather than the departments
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused. A new row gets a Holder stored as its tag, and a recycled row gets its
        // Holder back, so findViewById runs only once per row view.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_classify_morelist, null);
            hold = new Holder(convertView);
            convertView.setTag(hold);
        } else {
            hold = (Holder) convertView.getTag();
        }
        hold.txt.setText(text_list.get(position).getName());
        // Both branches set the background, text colour and marker, because a recycled row may
        // still carry the selected styling of the row it showed before.
        if (position == this.position) {
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            hold.txt.setTextColor(Color.parseColor("#4662FF"));
            hold.iv_view.setVisibility(View.VISIBLE);
        } else {
            convertView.setBackgroundColor(Color.parseColor("#F5F6FA"));
            hold.txt.setTextColor(Color.parseColor("#333333"));
            hold.iv_view.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Only stores the index; the caller notifies the adapter.
     */
    public void setSelectItem(int position) {
        this.position = position;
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
