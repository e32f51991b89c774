/*
 * Lists HospitalAbteilungBena names for a search screen and colors the part of each name that
 * matches the search text in blue. The search text is read from the static SearchActivity.text on
 * each getView call, so that field must hold the current query before rows are drawn. refresh
 * swaps in a new result list and redraws.
 */
package com.telrelix.accompany.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.SearchActivity;
import com.telrelix.accompany.event.HospitalAbteilungBena;

import java.util.List;

/**
 * 搜索adapter
 */

public class SearchAdapter extends BaseAdapter {
    private int position = -1;
    private Context context;
    private List<HospitalAbteilungBena> text_list;
    /**
     * Holds only the holder of the row drawn most recently; each getView call overwrites it.
     */
    Holder hold;

    public SearchAdapter(Context context, List<HospitalAbteilungBena> text_list) {
        this.context = context;
        this.text_list = text_list;
    }

    public void refresh(List<HospitalAbteilungBena> text_list) {
        // Keeps the given list itself, not a copy.
        this.text_list = text_list;
        notifyDataSetChanged();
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
            convertView = View.inflate(context, R.layout.item_search, null);
            hold = new Holder(convertView);
            convertView.setTag(hold);
        } else {
            hold = (Holder) convertView.getTag();
        }
        String name = text_list.get(position).getName();
        // Only the first match is colored. For example, the name abcde with text cd gives index 2
        // and a span from 2 to 4.
        int index = name.indexOf(SearchActivity.text);
        int length = SearchActivity.text.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(name);
        ForegroundColorSpan colorSpanBlue = new ForegroundColorSpan(Color.BLUE);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the match from
        // taking the blue color.
        builder.setSpan(colorSpanBlue, index, index + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        hold.txt.setText(builder);

        return convertView;
    }


    private static class Holder {
        TextView txt;

        public Holder(View inflate) {
            txt = (TextView) inflate.findViewById(R.id.moreitem_txt);
        }
    }


    public void setSelectItem(int select) {
        this.position = select;
    }
}
