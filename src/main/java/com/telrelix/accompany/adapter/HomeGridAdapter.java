/*
 * Feeds a grid of HospitaServiceBena entries. Each cell shows a circle-cropped Glide icon, the
 * service name, a line of text and a badge. getView reuses a recycled cell when one is passed in,
 * and looks its views up by id on every call.
 */
package com.telrelix.accompany.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telrelix.accompany.R;
import com.telrelix.accompany.event.HospitaServiceBena;

import java.util.List;

public class HomeGridAdapter extends BaseAdapter {

    private Context context;//运行上下文
    private List<HospitaServiceBena> lists;//数据集合

    public HomeGridAdapter(Context context, List<HospitaServiceBena> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    /**
     * Neither method identifies items. getItem gives null and getItemId gives 0 for every
     * position, so code that needs a cell's bean must read lists by position.
     */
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
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates only when no recycled cell is offered. Otherwise the passed view is rebound in
        // place.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_home_grid, null);
        }
        TextView tv_text = convertView.findViewById(R.id.tv_text);
        ImageView iv_view = convertView.findViewById(R.id.iv_view);
        ImageView iv_superior = convertView.findViewById(R.id.iv_superior);
        TextView tv_txt = convertView.findViewById(R.id.tv_txt);
        HospitaServiceBena bena = lists.get(position);

        Glide.with(context)
                .load(bena.getUrl())
                .circleCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_view);
        tv_text.setText(bena.getServiceName());
        tv_txt.setText(bena.getTxt());
        // The badge shows only when getServiceTraitType() is 1, and any other value such as 0
        // hides it. Both branches run, so a reused cell never keeps an old badge.
        if (bena.getServiceTraitType()==1){
            iv_superior.setVisibility(View.VISIBLE);
        }else {
            iv_superior.setVisibility(View.GONE);
        }
        return convertView;
    }
}
