/*
 * Fills a list-style AdapterView with menu entries from MessageBean, each showing a label, a
 * second line of text and an icon resource. It uses the view-holder tag pattern, so the child
 * views are looked up only when a row is first inflated. The caller's list is held by reference.
 */
package com.telrelix.accompany.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelix.accompany.R;
import com.telrelix.accompany.event.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private Context context;
    List<MessageBean> messageList;

    public MessageAdapter(Context context, List<MessageBean> messageList) {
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
        // The position doubles as the ID, so an entry's ID changes whenever entries before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final MessageBean item = messageList.get(position);
        // The first build of a row finds its three child views once and stores them in the tag;
        // recycled rows take them back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null root, attachToRoot has no effect and the row gets no layout params from
            // the parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bottom_menu, null, true);
            holder.tv = convertView.findViewById(R.id.tv);
            holder.iv = convertView.findViewById(R.id.iv);
            holder.tv_text = convertView.findViewById(R.id.tv_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv.setText(item.getText());
        holder.tv_text.setText(item.getTxt());
        // getSrc must return a drawable resource ID, since it is passed to setImageResource.
        holder.iv.setImageResource(item.getSrc());

        return convertView;
    }

    class ViewHolder {
        private TextView tv;
        private TextView tv_text;
        private ImageView iv;
    }
}
