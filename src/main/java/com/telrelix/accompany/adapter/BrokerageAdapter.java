/*
 * Lists brokerage records in a RecyclerView, one row per BrokerageInfo. Each row shows the
 * sharer's nickname, the bought order's name, a creation time string, the fee followed by 元, and a
 * round avatar loaded through Glide. The adapter works on a shallow copy of the list, which
 * refresh replaces as a whole. A row click looks up the record at the holder's layout position and
 * passes it to the listener set through setOnItemClickListener. Because getItemViewType returns
 * the position, every row gets a view type of its own.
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
import com.telrelix.accompany.event.BrokerageInfo;

import java.util.ArrayList;

public class BrokerageAdapter extends RecyclerView.Adapter<BrokerageAdapter.ItemHolder> {
    public ArrayList<BrokerageInfo> datas;
    private Context context;

    public BrokerageAdapter(ArrayList<BrokerageInfo> datas, Context context) {
        this.datas = (ArrayList<BrokerageInfo>) datas.clone();
        this.context = context;
    }

    public void refresh(ArrayList<BrokerageInfo> datas) {
        this.datas = (ArrayList<BrokerageInfo>) datas.clone();
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brokerage_data, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final BrokerageAdapter.ItemHolder holder, int position) {
        BrokerageInfo brokerageInfo = datas.get(position);
        holder.tv_shareNickName.setText(brokerageInfo.getShareNickName());
        holder.tv_buyOrderName.setText(brokerageInfo.getBuyOrderName());
        holder.tv_createTimeStr.setText(brokerageInfo.getCreateTimeStr());
        // The fee value from the getter is joined to 元 as it is; no unit conversion happens here.
        holder.tv_buyOrderBrokerageFeeCent.setText(brokerageInfo.getBuyOrderBrokerageFeeCent() + "元");
        // circleCrop cuts the avatar to a circle, dontAnimate skips the fade-in, and
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
        Glide.with(context)
                .load(brokerageInfo.getShareHeadImg())
                .circleCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_ico);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    //    itemClick
    public void setOnItemClickListener(BrokerageAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private BrokerageAdapter.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        //item点击
        void onItemClick(View v, BrokerageInfo data);
    }

    //    ViewHolder
    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv_shareNickName, tv_buyOrderName, tv_buyOrderBrokerageFeeCent, tv_createTimeStr;
        ImageView iv_ico;

        public ItemHolder(View itemView) {
            super(itemView);
            iv_ico = itemView.findViewById(R.id.iv_ico);
            tv_shareNickName = itemView.findViewById(R.id.tv_shareNickName);
            tv_buyOrderName = itemView.findViewById(R.id.tv_buyOrderName);
            tv_buyOrderBrokerageFeeCent = itemView.findViewById(R.id.tv_buyOrderBrokerageFeeCent);
            tv_createTimeStr = itemView.findViewById(R.id.tv_createTimeStr);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks do nothing until a listener has been set.
                    if (onItemClickListener != null) {
                        // getLayoutPosition reads the row's current place in the layout, so the
                        // record handed out matches the list as it is bound now.
                        BrokerageInfo brokerageInfo = datas.get(getLayoutPosition());
                        onItemClickListener.onItemClick(v, brokerageInfo);
                    }
                }
            });
        }
    }

    /**
     * 每个位置使用独立的视图类型
     */
    @Override
    public int getItemViewType(int position) {
        // With one view type per position, RecyclerView builds a holder for each position and
        // reuses a recycled holder only for that same position, so rows are never shared between
        // positions.
        return position;
    }
}
