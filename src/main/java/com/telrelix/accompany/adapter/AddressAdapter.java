/*
 * Shows saved addresses with name, phone and address, and adds a multi-select mode: while IsEdit
 * is true each row shows a tick icon reflecting its entry's select flag, otherwise the icon is
 * hidden. getSelect collects the flagged entries and setSelect clears every flag; both work on the
 * adapter's shallow copy, whose entries are the caller's objects, so flags set on those objects
 * elsewhere are seen here. The adapter changes no flag on a tap; rows redraw only through IsEdit,
 * setSelect or refresh.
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
import com.telrelix.accompany.event.AddressBena;

import java.util.ArrayList;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.PhotoHolder> {

    private final Context context;
    public ArrayList<AddressBena> datas;


    public AddressAdapter(ArrayList<AddressBena> lists, Context context) {
        super();
        this.datas = (ArrayList<AddressBena>) lists.clone();
        this.context = context;
    }

    public void refresh(ArrayList<AddressBena> lists) {
        this.datas = (ArrayList<AddressBena>) lists.clone();
        notifyDataSetChanged();
    }

    /**
     * Public, so callers can read the mode; assigning the field directly skips the redraw that the
     * IsEdit method triggers.
     */
    public boolean IsEdit = false;

    public void IsEdit(boolean is) {
        this.IsEdit = is;
        notifyDataSetChanged();
    }

    /**
     * Returns a new list in display order, e.g. with rows 0 and 2 of three flagged it holds those
     * two entries; with nothing flagged it is empty, never null.
     */
    public ArrayList<AddressBena> getSelect() {
        ArrayList<AddressBena> bean = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isSelect()) {
                bean.add(datas.get(i));
            }
        }
        return bean;
    }

    /**
     * Only clears flags and leaves IsEdit as it was; the single notifyDataSetChanged at the end
     * redraws every row's icon.
     */
    public void setSelect() {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isSelect()) {
                datas.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public AddressAdapter.PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the item's XML layout params apply inside
        // the RecyclerView without adding the view to it, which RecyclerView does itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        PhotoHolder item = new PhotoHolder(view);
        return item;
    }

    private OnItemClickListener onItemClickListener;

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        AddressBena bena = datas.get(position);
        holder.tv_name.setText(bena.getNickName());
        holder.tv_phone.setText(bena.getPhone());
        holder.tv_address.setText(bena.getAddress());
        // The icon's image is set only in edit mode, since outside it the icon is not visible.
        if (IsEdit) {
            holder.iv_select.setVisibility(View.VISIBLE);
            if (bena.isSelect()) {
                holder.iv_select.setImageResource(R.mipmap.ico_item_select_ok);
            } else {
                holder.iv_select.setImageResource(R.mipmap.ico_item_select_no);
            }
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout when edit mode is
            // off.
            holder.iv_select.setVisibility(View.INVISIBLE);

        }
    }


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

            // The tapped entry is looked up at click time, so after recycling it matches the row's
            // current binding; the listener decides what a tap does, such as flipping the select
            // flag.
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
