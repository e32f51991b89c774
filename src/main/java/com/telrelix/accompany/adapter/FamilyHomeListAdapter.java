/*
 * Shows FamilyBean rows in which tapping a name toggles selection, and the plus and minus icons
 * change a count on selected rows. Each click handler changes the bean at the row's current layout
 * position. It then redraws every row with notifyDataSetChanged and fires the argument-free
 * OnItemClickListener. Because the callback carries no data, the host reads the chosen beans and
 * their counts back through getDatas.
 */
package com.telrelix.accompany.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrelix.accompany.R;
import com.telrelix.accompany.event.FamilyBean;

import java.util.ArrayList;

public class FamilyHomeListAdapter extends RecyclerView.Adapter<FamilyHomeListAdapter.ItemHolder> {
    /**
     * This is a shallow copy of the caller's list. ArrayList.clone copies the list but not the
     * beans, so selection and count changes made here also appear on the caller's FamilyBean
     * objects.
     */
    public ArrayList<FamilyBean> datas;
    private final Context context;
    private OnItemClickListener onItemClickListener;


    public FamilyHomeListAdapter(ArrayList<FamilyBean> datas, Context mContext) {
        this.datas = (ArrayList<FamilyBean>) datas.clone();
        this.context = mContext;
    }


    public void refresh(ArrayList<FamilyBean> data) {
        // Adding or removing items in the caller's list later does not affect this adapter until
        // refresh is called again.
        this.datas = (ArrayList<FamilyBean>) data.clone();
        notifyDataSetChanged();
    }

    /**
     * Builds a new list of only the selected beans, in display order. It is empty when nothing is
     * selected.
     */
    public ArrayList<FamilyBean> getDatas() {
        ArrayList<FamilyBean> familys = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isSelect()) {
                familys.add(datas.get(i));
            }
        }
        return familys;
    }


    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_family_data, parent, false);
        return new ItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        FamilyBean familyBean = datas.get(position);
        holder.tv_name.setText(familyBean.getName());
        // Both branches set the background and text color, so a recycled holder never keeps the
        // styling of the row it showed before.
        if (familyBean.isSelect() == true) {
            holder.tv_name.setBackgroundResource(R.drawable.shape_corner_family);
            holder.tv_name.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else {
            holder.tv_name.setBackgroundResource(R.drawable.shape_corner_family_no);
            holder.tv_name.setTextColor(Color.parseColor("#FF5E6F8B"));
        }
        // Appending an empty string turns the int into text. TextView.setText(int) would instead
        // treat the number as a string resource id.
        holder.tv_number.setText(familyBean.getNumber() + "");
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_number;
        ImageView iv_subtract, iv_add;

        public ItemHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_number = itemView.findViewById(R.id.tv_number);
            iv_subtract = itemView.findViewById(R.id.iv_subtract);
            iv_add = itemView.findViewById(R.id.iv_add);
            // Toggles selection and resets the count. An unselected bean becomes selected with
            // count 1, and a selected one becomes unselected with count 0.
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FamilyBean bean = datas.get(getLayoutPosition());
                    if (bean.isSelect()) {
                        datas.get(getLayoutPosition()).setNumber(0);
                    } else {
                        datas.get(getLayoutPosition()).setNumber(1);
                    }
                    datas.get(getLayoutPosition()).setSelect(!bean.isSelect());
                    notifyDataSetChanged();
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick();
                    }
                }
            });
            // Increments only on selected rows, so count 2 becomes 3. On unselected rows nothing
            // changes, but the listener still fires.
            iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (datas.get(getLayoutPosition()).isSelect()) {
                        int number = datas.get(getLayoutPosition()).getNumber();
                        datas.get(getLayoutPosition()).setNumber(number + 1);
                        notifyDataSetChanged();
                    }
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick();
                    }
                }
            });

            iv_subtract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (datas.get(getLayoutPosition()).isSelect()) {
                        int number = datas.get(getLayoutPosition()).getNumber();
                        // While a row is selected, its count never drops below 1: 3 becomes 2, and
                        // 1 stays 1. Only deselecting through the name sets it to 0.
                        if (number > 1) {
                            datas.get(getLayoutPosition()).setNumber(number - 1);
                        }
                        notifyDataSetChanged();
                    }
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick();
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Fires after any tap on a name, plus or minus icon, even when nothing changed.
     */
    public interface OnItemClickListener {
        void onItemClick();
    }
}
