/*
 * Fills a grid with HospitaServiceBena entries from item_home_service_grid, each cell showing a
 * circle-cropped Glide icon and the service name. Cells passed back by the grid are reused and
 * rebound, with their views found by id on each getView call.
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

public class HomeServiceGridAdapter extends BaseAdapter {

    private Context context;//运行上下文
    private List<HospitaServiceBena> lists;//数据集合

    public HomeServiceGridAdapter(Context context, List<HospitaServiceBena> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so code needing a cell's
     * bean must read lists by position.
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
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_home_service_grid, null);
        }
        TextView tv_text = convertView.findViewById(R.id.tv_text);
        ImageView iv_view = convertView.findViewById(R.id.iv_view);
        HospitaServiceBena bena = lists.get(position);

        // DiskCacheStrategy.ALL stores both the fetched and the circle-cropped image, so cells
        // rebound while scrolling can load from disk.
        Glide.with(context)
                .load(bena.getUrl())
                .circleCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_view);
        tv_text.setText(bena.getServiceName());
        return convertView;
    }
}
