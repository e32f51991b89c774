/*
 * Feeds a list of ProvinceBean entries to an AdapterView, showing each entry's dict name in a
 * single TextView row. The list is kept by reference, so the caller owns it. Recycled rows reuse a
 * cached holder so that getView does not look the view up again.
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

public class CityArrayAdapter extends BaseAdapter {

    private Context context;

    List<ProvinceBean> messageList;

    public CityArrayAdapter(Context c, List<ProvinceBean> messageList) {
        this.context = c;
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
    public long getItemId(int position) {
        // The id is only the position, so ids do not stay with an entry when the list changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        ProvinceBean ar = messageList.get(position);

        // A new row is inflated only when no recycled view is offered. Its TextView is stored in
        // the view's tag so that reuse can skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_city_menu, null, true);
            holder.tv = (TextView) view.findViewById(R.id.tv);
            view.setTag(holder);

        } else {

            // A recycled view is expected to carry the ViewHolder tag set when it was first built.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv.setText(ar.getDictName());

        return view;
    }


    class ViewHolder {
        private TextView tv;
    }

}
