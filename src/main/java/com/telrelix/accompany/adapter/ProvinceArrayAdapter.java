/*
 * Feeds a list of ProvinceBean entries to an AdapterView, showing each entry's dictName in a
 * single text row. getView reuses recycled rows by keeping a ViewHolder in the row's tag, so
 * findViewById runs only when a row is first inflated.
 */
package com.telrelix.accompany.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrelix.accompany.R;
import com.telrelix.accompany.event.ProvinceBean;

import java.util.List;

public class ProvinceArrayAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied. Changes made through the caller's list appear after
     * notifyDataSetChanged.
     */
    List<ProvinceBean> messageList;

    public ProvinceArrayAdapter(Context context, List<ProvinceBean> messageList) {
        this.context = context;
        this.messageList = messageList;
    }

    @Override
    public int getCount() {
        return messageList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return messageList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The position doubles as the id, so ids change whenever entries shift.
        return arg0;
    }

    @Override
    //绘制Item的内容
    public View getView(int position, View convertView, ViewGroup parent) {
        ProvinceBean msg = messageList.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_city_menu, null, true);
            holder.tv = (TextView) inflate.findViewById(R.id.tv);
            inflate.setTag(holder);
            convertView = inflate;

        } else {
            // A recycled row already carries its holder in the tag; only the text is rebound
            // below.
            holder = (ViewHolder) convertView.getTag();

        }

        holder.tv.setText(msg.getDictName());

        return convertView;
    }

    class ViewHolder {
        private TextView tv;
    }
}
