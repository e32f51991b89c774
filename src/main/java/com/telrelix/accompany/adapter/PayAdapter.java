/*
 * Shows a list of payment options, each with a name, a round icon and a select marker, and tracks
 * one chosen row in select. Tapping a row stores its layout position in select and redraws every
 * row. onBindViewHolder then shows the ok marker on that row only and the no marker on all others.
 * The list is shallow-copied on construction and on refresh, so later changes to the caller's list
 * are not shown until refresh is called again.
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
import com.telrelix.accompany.event.PayBena;

import java.util.ArrayList;

public class PayAdapter extends RecyclerView.Adapter<PayAdapter.PhotoHolder> {
    /**
     * Shallow copy of the caller's list: the list object is new, but the PayBena objects inside it
     * are shared.
     */
    public ArrayList<PayBena> datas;
    private final Context context;
    /**
     * Index of the chosen row. -1 means no row is chosen, since no bound position can equal it.
     * refresh leaves this value unchanged.
     */
    public int select = -1;

    public PayAdapter(ArrayList<PayBena> list, Context context) {
        datas = (ArrayList<PayBena>) list.clone();
        this.context = context;
    }


    public class PhotoHolder extends RecyclerView.ViewHolder {
        ImageView iv_pay, iv_pay_select;
        TextView tv_name;
        View view;

        public PhotoHolder(View itemView) {
            super(itemView);
            iv_pay = itemView.findViewById(R.id.iv_pay);
            iv_pay_select = itemView.findViewById(R.id.iv_pay_select);
            tv_name = itemView.findViewById(R.id.tv_name);
            view = itemView.findViewById(R.id.view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select = getLayoutPosition();
                    // Redrawing all rows, not just this one, is what clears the ok marker from the
                    // previously chosen row.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public void refresh(ArrayList<PayBena> list) {
        datas = (ArrayList<PayBena>) list.clone();
        notifyDataSetChanged();
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, final int position) {
        PayBena payBena = datas.get(position);
        holder.tv_name.setText(payBena.getName());
        // The divider view is hidden only on the last row. For example, with two options row 0
        // shows it and row 1 does not.
        if (position == datas.size() - 1) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }
        if (position == select) {
            holder.iv_pay_select.setImageResource(R.mipmap.pay_select_ok);
        } else {
            holder.iv_pay_select.setImageResource(R.mipmap.pay_select_no);
        }
        // With no URL, the icon falls back to local images: row 0 gets ic_weixin and every later
        // row gets ic_aliy.
        if (payBena.getUrl() == null || payBena.getUrl().equals("")) {
            if (position == 0) {
                Glide.with(context).load(R.mipmap.ic_weixin).circleCrop().dontAnimate().into(holder.iv_pay);
            } else {
                Glide.with(context).load(R.mipmap.ic_aliy).circleCrop().dontAnimate().into(holder.iv_pay);
            }
        } else {
            // With a URL, ic_weixin shows while the image loads, and the result is kept in Glide's
            // disk cache.
            Glide.with(context).load(payBena.getUrl()).placeholder(R.mipmap.ic_weixin).circleCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iv_pay);
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private OnItemClickListener onItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, PayBena data);
    }

}
