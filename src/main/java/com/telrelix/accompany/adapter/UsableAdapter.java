/*
 * Lists coupons with their amount, scope and validity period, and marks at most one selected row.
 * The adapter keeps its own shallow copy of the list it is given, so the caller's later changes to
 * that list show only after refresh. A tap reports only the row position; the caller picks the row
 * by passing that position to setlectItem, which redraws every row.
 */
package com.telrelix.accompany.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrelix.accompany.R;
import com.telrelix.accompany.event.UsableInfo;

import java.util.ArrayList;

public class UsableAdapter extends RecyclerView.Adapter<UsableAdapter.ItemHolder> {
    public ArrayList<UsableInfo> datas;
    private Context context;

    public UsableAdapter(ArrayList<UsableInfo> list, Context context) {
        // ArrayList.clone is a shallow copy: the list is new, but the UsableInfo objects are
        // shared.
        this.datas = (ArrayList<UsableInfo>) list.clone();
        this.context = context;
    }

    public void refresh(ArrayList<UsableInfo> list) {
        this.datas = (ArrayList<UsableInfo>) list.clone();
        this.notifyDataSetChanged();
    }

    private UsableAdapter.OnItemClickListener onItemClickListener;
    /**
     * Position of the selected coupon; -1 matches no position, so no row is marked.
     */
    public int select = -1;

    public void setlectItem(int i) {
        select = i;
        notifyDataSetChanged();
    }

    @Override
    public UsableAdapter.ItemHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_usable, viewGroup, false);
        final UsableAdapter.ItemHolder photoNineHodler = new UsableAdapter.ItemHolder(itemView);
        return photoNineHodler;
    }

    @Override
    public void onBindViewHolder(final UsableAdapter.ItemHolder holder, int i) {
        UsableInfo usableInfo = datas.get(i);
        holder.tv_type.setText(usableInfo.getCouponName());
        if (usableInfo.getCouponType() == 1) {
            // Type 1 shows the amount without decimals; a text with no "." is shown whole. For
            // example, "25.00" is shown as "25".
            String s = usableInfo.getPriceCent();
            int dot = s.indexOf(".");
            String money = dot >= 0 ? s.substring(0, dot) : s;
            holder.tv_money.setText(money);
            holder.tv.setVisibility(View.VISIBLE);
            holder.tv1.setVisibility(View.GONE);
        } else {
            // Other coupon types show the discount divided by ten as a float; for example, 85
            // shows "8.5" and 80 shows "8.0".
            holder.tv_money.setText(usableInfo.getDiscount() / 10f + "");
            holder.tv.setVisibility(View.GONE);
            holder.tv1.setVisibility(View.VISIBLE);
        }
        // useType 1 wins over serviceType; otherwise serviceType 0 and 1 each have their own
        // label, and any other value falls to the last label.
        if (usableInfo.getUseType() == 1) {
            holder.tv_usable_type.setText("全服务通用");
        } else if (usableInfo.getServiceType() == 0) {
            holder.tv_usable_type.setText("服务专用(尊享VIP陪诊)");
        } else if (usableInfo.getServiceType() == 1) {
            holder.tv_usable_type.setText("服务专用(代排队挂号)");
        } else {
            holder.tv_usable_type.setText("服务专用(全程陪诊)");
        }
        // The validity period is shown as start and end text joined by a dash.
        holder.tv_time.setText(usableInfo.getStartTimeStr() + "—" + usableInfo.getEndTimeStr());
        // Only the row whose position equals select shows the check image.
        if (select == i) {
            holder.iv_select.setVisibility(View.VISIBLE);
        } else {
            holder.iv_select.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Each position gets its own view type, so RecyclerView never reuses one position's holder for
     * another position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv_money, tv_time, tv_type, tv, tv1;
        ImageView iv_select;
        TextView tv_usable_type;


        public ItemHolder(View itemView) {
            super(itemView);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv = (TextView) itemView.findViewById(R.id.tv);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            // The font is loaded from assets each time a holder is built and applied to the amount
            // and to tv.
            Typeface mFace = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-BoldItalic.otf");
            tv.setTypeface(mFace);
            tv_money.setTypeface(mFace);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_usable_type = (TextView) itemView.findViewById(R.id.tv_usable_type);
            iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Only the position is reported; the listener looks up the coupon itself.
                        onItemClickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });


        }
    }

    public void setOnItemClickListener(UsableAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }


}
