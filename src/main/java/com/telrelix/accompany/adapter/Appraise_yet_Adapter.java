/*
 * Shows earlier ratings as read-only rows. Each row takes the comment name and star count from an
 * AppraiseBena and draws them with a StarBarTet set to whole-star marks. The list is held as a
 * shallow copy, made both in the constructor and in refresh, and refresh then redraws every row.
 * No star listener is attached, so binding never writes anything back into the beans.
 */
package com.telrelix.accompany.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrelix.accompany.R;
import com.telrelix.accompany.event.AppraiseBena;
import com.telrelix.accompany.event.OrderListBena;
import com.telrelix.accompany.view.StarBarTet;

import java.util.ArrayList;

public class Appraise_yet_Adapter extends RecyclerView.Adapter<Appraise_yet_Adapter.PhotoHolder> {
    public ArrayList<AppraiseBena> datas;
    private final Context context;

    public Appraise_yet_Adapter(ArrayList<AppraiseBena> datas, Context context) {
        // This is a shallow clone. Later changes to the caller's list itself are not seen until
        // refresh, while the beans inside it are the same objects.
        this.datas = (ArrayList<AppraiseBena>) datas.clone();
        this.context = context;
    }

    public void refresh(ArrayList<AppraiseBena> datas) {
        this.datas = (ArrayList<AppraiseBena>) datas.clone();
        notifyDataSetChanged();
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appraise_vet, parent, false);
        return new PhotoHolder(itemView);
    }

    public ArrayList<AppraiseBena> getDatas() {
        return datas;
    }

    @Override
    public void onBindViewHolder(final PhotoHolder holder, @SuppressLint("RecyclerView") int position) {
        final AppraiseBena data = datas.get(position);
        // Unlike the editable rating rows, the name is shown with no trailing colon.
        holder.tv_name.setText(data.getCommentName());
        holder.td_sumber.setStarMark(data.getStarNum());
        // Whole-star marks only, so the bar shows the integer star count as stored.
        holder.td_sumber.setIntegerMark(true);


    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    //    itemClick
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        //item点击
        void onItemClick(View v, OrderListBena data);

        //button
        void onBtClick(View v, OrderListBena data);
    }

    //       ViewHolder
    public class PhotoHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        StarBarTet td_sumber;

        public PhotoHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            td_sumber = itemView.findViewById(R.id.td_sumber);
        }
    }


}
