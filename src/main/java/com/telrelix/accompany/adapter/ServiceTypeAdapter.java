/*
 * Shows each service type's name above a horizontal strip built from its tag list, and reports a
 * tap on a row with that row's HospitaServiceBena. The adapter keeps its own shallow copy of the
 * list, taken at construction and again on refresh, so only refresh changes which rows show. The
 * HospitaServiceBena objects themselves stay shared with the caller.
 */
package com.telrelix.accompany.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrelix.accompany.R;
import com.telrelix.accompany.event.HospitaServiceBena;
import com.telrelix.accompany.view.SpaceItemDecoration;

import java.util.ArrayList;

/**
 * Service types of the current agency, each row with its name and a horizontal strip of its tags.
 */
public class ServiceTypeAdapter extends RecyclerView.Adapter<ServiceTypeAdapter.ItemHolder> {

    private final Context context;
    public ArrayList<HospitaServiceBena> datas;

    public ServiceTypeAdapter(ArrayList<HospitaServiceBena> lists, Context context) {
        super();
        // Copying the list means that adding to or removing from the caller's list later does not
        // change the row count. getItemCount therefore stays consistent with what was last
        // notified.
        this.datas = (ArrayList<HospitaServiceBena>) lists.clone();
        this.context = context;
    }

    public void refresh(ArrayList<HospitaServiceBena> lists) {
        this.datas = (ArrayList<HospitaServiceBena>) lists.clone();
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_type, parent, false);
        return new ItemHolder(view);
    }

    /**
     * Read at tap time, so setting it after rows exist still takes effect.
     */
    private OnItemClickListener onItemClickListener;

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Each bind builds a fresh strip adapter, so a recycled row never shows the tags of the
        // type it held before.
        HospitaServiceBena bena = datas.get(position);
        holder.tv_name.setText(bena.getServiceName());
        // Types without tags have a null list, which the strip shows as empty.
        holder.recycleview.setAdapter(new AccompanyHorizontalAdapter(bena.getLists(), context));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        RecyclerView recycleview;

        public ItemHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            recycleview = itemView.findViewById(R.id.recycleview);
            // The layout manager and spacing decoration are set once per holder here. Doing this
            // in onBindViewHolder would add another decoration on every rebind.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycleview.setLayoutManager(manager);
            recycleview.addItemDecoration(new SpaceItemDecoration(0, 0));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap passes the HospitaServiceBena at the row's current layout position in
                    // the adapter's own copy.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, datas.get(getLayoutPosition()));
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, HospitaServiceBena bena);
    }
}
