/*
 * Renders FamilyBean entries as rows with a name, a count and plus and minus icons, using
 * selection styling on chosen names. Taps mutate the shared bean at the holder's current layout
 * position, redraw the whole list, then notify the host through OnItemClickListener. The callback
 * has no parameters, so the host calls getDatas to collect what is selected and each count.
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

public class FamilyListAdapter extends RecyclerView.Adapter<FamilyListAdapter.ItemHolder> {
    /**
     * This list is cloned from the caller's. The clone is shallow, so the FamilyBean objects are
     * shared, and setSelect or setNumber calls here change the caller's beans too.
     */
    public ArrayList<FamilyBean> datas;
    private final Context context;
    private OnItemClickListener onItemClickListener;


    public FamilyListAdapter(ArrayList<FamilyBean> datas, Context mContext) {
        this.datas = (ArrayList<FamilyBean>) datas.clone();
        this.context = mContext;
    }


    public void refresh(ArrayList<FamilyBean> data) {
        // Takes a fresh shallow copy and redraws. Structural edits to the caller's list are
        // invisible here until this is called.
        this.datas = (ArrayList<FamilyBean>) data.clone();
        notifyDataSetChanged();
    }

    /**
     * Returns a new list with selected beans only, keeping their order, or an empty list when none
     * are selected.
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
        // Setting both styles on every bind keeps a reused holder from showing the previous row's
        // selected look.
        if (familyBean.isSelect() == true) {
            holder.tv_name.setBackgroundResource(R.drawable.shape_corner_family);
            holder.tv_name.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else {
            holder.tv_name.setBackgroundResource(R.drawable.shape_corner_family_no);
            holder.tv_name.setTextColor(Color.parseColor("#FF5E6F8B"));
        }
        // The empty-string concatenation makes the count a String. Passing the int directly would
        // make setText look up a string resource with that id.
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
            // For a selected bean the tap clears selection and sets count 0. For an unselected one
            // it selects and sets count 1, so a newly chosen entry starts at 1.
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
            // Adds one only when the row is selected, for example 4 to 5. The host is notified
            // either way.
            iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (datas.get(getLayoutPosition()).isSelect()) {
                        int number = datas.get(getLayoutPosition()).getNumber();
                        datas.get(getLayoutPosition()).setNumber(number+1);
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
                        // Subtraction stops at 1, so 2 becomes 1 and a further tap leaves 1. A
                        // selected row therefore always keeps a count of at least 1.
                        if (number>1){
                            datas.get(getLayoutPosition()).setNumber(number-1);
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
     * Parameterless signal that a name, plus or minus tap occurred.
     */
    public interface OnItemClickListener {
        void onItemClick();
    }
}
