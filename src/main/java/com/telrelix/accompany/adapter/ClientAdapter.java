/*
 * Lists clients in a RecyclerView, one row per ClientInfo. Each row shows the nickname, the amount
 * paid followed by 元, the order count, the registration time string and a round avatar loaded
 * through Glide. The adapter works on a shallow copy of the list, which refresh replaces before
 * redrawing every row. A row click hands the client at the holder's layout position to the
 * listener from setOnItemClickListener. getItemViewType gives each position its own view type.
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
import com.telrelix.accompany.event.ClientInfo;

import java.util.ArrayList;

public class ClientAdapter extends RecyclerView.Adapter<ClientAdapter.ItemHolder> {
    public ArrayList<ClientInfo> datas;
    private Context context;

    public ClientAdapter(ArrayList<ClientInfo> datas, Context context) {
        // A shallow copy: later changes to the caller's list itself need refresh to show, while
        // the ClientInfo objects are shared with the caller.
        this.datas = (ArrayList<ClientInfo>) datas.clone();
        this.context = context;
    }

    public void refresh(ArrayList<ClientInfo> datas) {
        this.datas = (ArrayList<ClientInfo>) datas.clone();
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_client_data, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ClientAdapter.ItemHolder holder, int position) {
        ClientInfo clientInfo = datas.get(position);
        holder.tv_name.setText(clientInfo.getShareNickName());
        // The amount from the getter is joined to 元 unchanged, with no unit conversion here.
        holder.tv_BuyActualFee.setText(clientInfo.getShareBuyActualFeeCent() + "元");
        // Concatenating with an empty string turns the order count into text before it is passed
        // to setText.
        holder.tv_OrderNum.setText(clientInfo.getShareBuyOrderNum() + "");
        holder.tv_RegisterTime.setText(clientInfo.getShareRegisterTimeStr());
        // The avatar is cropped to a circle, shown without a fade, and cached on disk as both
        // source and transformed image.
        Glide.with(context)
                .load(clientInfo.getShareHeadImg())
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
    public void setOnItemClickListener(ClientAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private ClientAdapter.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        //item点击
        void onItemClick(View v, ClientInfo data);
    }

    //    ViewHolder
    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_BuyActualFee, tv_OrderNum, tv_RegisterTime;
        ImageView iv_ico;

        public ItemHolder(View itemView) {
            super(itemView);
            iv_ico = itemView.findViewById(R.id.iv_ico);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_BuyActualFee = itemView.findViewById(R.id.tv_BuyActualFee);
            tv_OrderNum = itemView.findViewById(R.id.tv_OrderNum);
            tv_RegisterTime = itemView.findViewById(R.id.tv_RegisterTime);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored until a listener has been set.
                    if (onItemClickListener != null) {
                        // The client is read at the row's current layout position when the tap
                        // happens.
                        ClientInfo brokerageInfo = datas.get(getLayoutPosition());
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
        // One view type per position means a recycled holder is reused only for the same position,
        // so RecyclerView builds a separate holder for each position.
        return position;
    }
}
