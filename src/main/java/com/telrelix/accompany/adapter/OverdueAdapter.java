/*
 * Shows coupons in a RecyclerView as read-only rows: name, amount, where the coupon applies and
 * its valid time range, with the selection icon hidden. The adapter binds from its own shallow
 * copy, set by the constructor and replaced by refresh. Coupon type 1 shows the price without its
 * decimal part plus an extra label, and other types show a discount. Use type 1 means all
 * services; otherwise serviceType 0, 1 or any other value picks one of three service-specific
 * texts.
 */
package com.telrelix.accompany.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrelix.accompany.R;
import com.telrelix.accompany.event.UsableInfo;

import java.util.ArrayList;

public class OverdueAdapter extends RecyclerView.Adapter<OverdueAdapter.ItemHolder> {
    public ArrayList<UsableInfo> datas;
    private Context context;
    private OnItemClickListener onItemClickListener;

    /**
     * 构造方法 用于初始化 list 和 context对象
     */
    public OverdueAdapter(ArrayList<UsableInfo> datas, Context context) {
        // This is a shallow copy; the caller's later list changes need refresh to appear.
        this.datas = (ArrayList<UsableInfo>) datas.clone();
        this.context = context;
    }
    public void refresh(ArrayList<UsableInfo> data) {
        this.datas = (ArrayList<UsableInfo>) data.clone();
        this.notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_overdue, parent,
                false);
        ItemHolder itemHolder = new ItemHolder(view);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        UsableInfo info = datas.get(position);
        holder.tv_type.setText(info.getCouponName());
        // Type 1 shows tv and any other type hides it, so both branches set it for reused holders.
        if (info.getCouponType() == 1) {
            //满减
            String price = info.getPriceCent();
            // Keeps the part before the first '.', for example "20.00" gives "20"; a price with no
            // '.' is shown whole.
            int dot = price.indexOf(".");
            String smoney = dot >= 0 ? price.substring(0, dot) : price;
            holder.tv_money.setText(smoney);
            holder.tv.setVisibility(View.VISIBLE);
        } else {
            //打折
            holder.tv_money.setText(info.getDiscount()/10+"折");
            holder.tv.setVisibility(View.GONE);
        }
        if (info.getUseType() == 1) {
            holder.tv_usable_type.setText("全服务通用");
        } else {
            // serviceType is checked only when useType is not 1, and values other than 0 and 1,
            // such as 2 or -1, all fall to the last text.
            if (info.getServiceType() == 0) {
                holder.tv_usable_type.setText("服务专用(尊享VIP陪诊)");
            } else if (info.getServiceType() == 1) {
                holder.tv_usable_type.setText("服务专用(代排队挂号)");
            } else {
                holder.tv_usable_type.setText("服务专用(全程陪诊)");
            }
        }

        holder.tv_time.setText(info.getStartTimeStr() + "—" + info.getEndTimeStr());

        holder.iv_select.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, UsableInfo data);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type. onCreateViewHolder then runs
        // for each new position, and a holder is reused only at the position it was made for.
        return position;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv_money;
        TextView tv;
        TextView tv_type;
        TextView tv_time;
        TextView tv_usable_type;
        ImageView iv_select;

        public ItemHolder(View itemView) {
            super(itemView);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv = itemView.findViewById(R.id.tv);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_usable_type = itemView.findViewById(R.id.tv_usable_type);
            iv_select = itemView.findViewById(R.id.iv_select);

        }
    }
}
