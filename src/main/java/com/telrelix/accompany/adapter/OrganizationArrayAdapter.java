/*
 * Supplies rows of ProvinceBean entries to a list-style view, each row showing the entry's
 * dictName. getView reuses a passed-in row when there is one and keeps its TextView in a
 * ViewHolder stored as the view's tag, so findViewById runs only for newly inflated rows.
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

/**
 * 陪诊城市Dialog ADAPTER
 */

public class OrganizationArrayAdapter extends BaseAdapter {
    private Context context;
    List<ProvinceBean> messageList;

    public OrganizationArrayAdapter(Context context, List<ProvinceBean> messageList) {
        this.context = context;
        this.messageList = messageList;
    }

    @Override
    public int getCount() {
        return messageList.size();
    }

    @Override
    public Object getItem(int position) {
        return messageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id matches the same entry only while the list
        // order stays unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProvinceBean bean = messageList.get(position);
        ViewHolder holder;
        View v;
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null root, the attach flag has no effect and the inflated layout root is
            // returned.
            v = LayoutInflater.from(context).inflate(R.layout.item_city_menu, null, true);
            holder.tv = (TextView) v.findViewById(R.id.tv);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }
        holder.tv.setText(bean.getDictName());
        return v;
    }

    class ViewHolder {
        private TextView tv;
    }
}
