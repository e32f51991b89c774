/*
 * Shows cancelled orders in a RecyclerView. Each row carries the order name, creation time,
 * patient name, patient avatar and a status label chosen from the refund state. This adapter keeps
 * the very list it is given, so changes the caller makes to that list show up on the next bind;
 * refresh swaps in a new list and redraws all rows. Tapping a row passes the order at the holder's
 * layout position to the listener from setOnItemClickListener.
 */
package com.telrelix.accompany.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telrelix.accompany.R;
import com.telrelix.accompany.event.OrderListBena;
import com.telrelix.accompany.view.GlideRoundTransform;

import java.util.ArrayList;

public class CancelAdapter extends RecyclerView.Adapter<CancelAdapter.PhotoHolder> {
    public ArrayList<OrderListBena> datas;
    private final Context context;

    public CancelAdapter(ArrayList<OrderListBena> datas, Context context) {
        // The list is stored by reference, not copied, so the caller and the adapter share it.
        this.datas = datas;
        this.context = context;
    }

    public void refresh(ArrayList<OrderListBena> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_cancel, parent, false);
        return new PhotoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PhotoHolder holder, int position) {
        final OrderListBena data = datas.get(position);
        holder.tv_abteilung.setText(data.getName());
        holder.tv_category.setText(data.getCreateTimeStr());
        holder.tv_name.setText(data.getPatientName());
        int refundState = data.getRefundState();   //退款状态1退款中2已退款
        // The patient avatar is loaded through Glide with GlideRoundTransform built with 8, and
        // disk caching keeps both the source and the transformed result.
        Glide.with(context)
                .load(data.getPatientHeadImg())
                .circleCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform(context, 8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_icon);
        // Any state other than 2 or 1, for example 0 or an unknown code, falls through to the 已取消
        // label.
        if (refundState == 2) {
            holder.tv_state.setText("已退款");
        } else if (refundState == 1) {
            holder.tv_state.setText("退款中");
        } else {
            holder.tv_state.setText("已取消");
        }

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
        ImageView iv_icon;
        TextView tv_abteilung, tv_category, tv_name, tv_state;

        public PhotoHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_abteilung = itemView.findViewById(R.id.tv_abteilung);
            tv_category = itemView.findViewById(R.id.tv_category);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_state = itemView.findViewById(R.id.tv_state);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order is read at the current layout position at the moment of the tap,
                    // not at the position used when the row was bound.
                    onItemClickListener.onItemClick(v, datas.get(getLayoutPosition()));
                }
            });
        }
    }
}
