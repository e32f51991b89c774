/*
 * Fills a ListView-style list with hospital names, one TextView row per HospitalInfoBena. The list
 * is used as given, not copied. getView inflates a row only when no recycled view is offered, and
 * keeps its TextView in a ViewHolder stored as the view's tag so that recycled rows skip
 * findViewById.
 */
package com.telrelix.accompany.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrelix.accompany.R;
import com.telrelix.accompany.event.HospitalInfoBena;

import java.util.List;

public class hospitalArrayAdapter extends BaseAdapter {
    List<HospitalInfoBena> messageList;
    private Context context;


    public hospitalArrayAdapter(Context context, List<HospitalInfoBena> messageList) {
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
        // The position doubles as the item id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        HospitalInfoBena hospital = messageList.get(position);

        // A new row is inflated only when there is no convertView to reuse; a reused row gets its
        // holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent, LayoutInflater ignores attachToRoot and returns the inflated row
            // itself.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_hospital_menu, null, true);
            holder.tv = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv.setText(hospital.getHospitalName());


        return convertView;
    }

    class ViewHolder {

        private TextView tv;

    }

}
