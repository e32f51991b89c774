/*
 * Supplies CityBena names to an AdapterView, inflating the item layout only for cells that have no
 * recycled view. Refresh replaces the list reference and asks the view to redraw.
 */
package com.telrelix.accompany.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrelix.accompany.R;
import com.telrelix.accompany.event.CityBena;

import java.util.List;

public class CityGridAdapter extends BaseAdapter {
    private Context context;
    private List<CityBena> lists;

    public CityGridAdapter(Context context, List<CityBena> lists) {
        this.context = context;
        this.lists = lists;
    }

    public void Refresh(List<CityBena> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//表示装载器
        // A recycled view already has the item layout, so only new cells are inflated.
        if (view == null) {
            view = inflater.inflate(R.layout.item_city, null);//装载自定义的布局
        }
        // The text view is looked up on every call because no holder is cached on the view.
        TextView text = view.findViewById(R.id.tv_text);
        text.setText(lists.get(i).getCityName());
        return view;
    }
}
