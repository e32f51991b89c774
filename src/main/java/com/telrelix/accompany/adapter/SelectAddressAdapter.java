/*
 * Shows name, phone and address in each row and reports a tap with the tapped AddressBena. The
 * selection state lives in the AddressBena objects themselves, so getSelect and setSelect read and
 * write those shared objects. IsEdit only decides whether the selection mark is drawn. Every
 * change is followed by notifyDataSetChanged, which rebinds all rows.
 */
package com.telrelix.accompany.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrelix.accompany.R;
import com.telrelix.accompany.event.AddressBena;

import java.util.ArrayList;

/**
 * Address rows of the address picker. It holds the caller's list itself, so the picker can clear
 * and refill it; in edit mode each row shows its selection mark.
 */
public class SelectAddressAdapter extends RecyclerView.Adapter<SelectAddressAdapter.PhotoHolder> {

    /**
     * This is the same list object the caller passed in, so changes the caller makes appear after
     * the next notify.
     */
    public ArrayList<AddressBena> datas;
    private OnItemClickListener onItemClickListener;
    public boolean IsEdit = false;

    public SelectAddressAdapter(ArrayList<AddressBena> lists) {
        this.datas = lists;
    }

    /**
     * Swaps in the given list without copying it.
     */
    public void refresh(ArrayList<AddressBena> lists) {
        this.datas = lists;
        notifyDataSetChanged();
    }

    /**
     * Leaving edit mode hides the marks but keeps each isSelect flag. getSelect therefore still
     * returns the earlier choice unless setSelect has cleared it.
     */
    public void IsEdit(boolean is) {
        this.IsEdit = is;
        notifyDataSetChanged();
    }

    /**
     * The selected addresses, in list order.
     */
    public ArrayList<AddressBena> getSelect() {
        // For example, with rows A, B and C where only C and A are selected, the result is A then
        // C.
        ArrayList<AddressBena> bean = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isSelect()) {
                bean.add(datas.get(i));
            }
        }
        return bean;
    }

    /**
     * Clears every selection and redraws.
     */
    public void setSelect() {
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setSelect(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        return new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        AddressBena bena = datas.get(position);
        holder.tv_name.setText(bena.getNickName());
        holder.tv_phone.setText(bena.getPhone());
        holder.tv_address.setText(bena.getAddress());
        // INVISIBLE rather than GONE keeps the mark's space, so the text does not shift when edit
        // mode toggles.
        if (IsEdit) {
            holder.iv_select.setVisibility(View.VISIBLE);
            holder.iv_select.setImageResource(bena.isSelect() ? R.mipmap.ico_item_select_ok : R.mipmap.ico_item_select_no);
        } else {
            holder.iv_select.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class PhotoHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        TextView tv_phone;
        TextView tv_address;
        ImageView iv_select;

        public PhotoHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_address = itemView.findViewById(R.id.tv_address);
            iv_select = itemView.findViewById(R.id.iv_select);

            // The listener field is read at tap time, so a listener set after the rows were built
            // still applies. getLayoutPosition picks the row under the tap at that moment.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
        void onItemClick(View view, AddressBena bena);
    }
}
