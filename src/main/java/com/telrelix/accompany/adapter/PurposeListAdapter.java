/*
 * Edits a list of chosen PurposeBena entries, each with a portion count, followed by a last row
 * that acts as an add button. getItemViewType draws the last element of datas as the add row, so
 * datas is expected to end with an entry kept for that row, and addData inserts new entries in
 * front of it. The delete, minus and plus buttons change datas in place and redraw the whole list.
 * A tap on the add row calls the listener set through setOnItemClickListener.
 */
package com.telrelix.accompany.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrelix.accompany.R;
import com.telrelix.accompany.event.PurposeBena;

import java.util.ArrayList;
import java.util.List;

/**
 * 陪护目的
 */

public class PurposeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty. The first entry given to addData becomes the last element and is therefore
     * drawn as the add row.
     */
    public ArrayList<PurposeBena> datas = new ArrayList<>();
    private final Context context;

    public PurposeListAdapter(Context context) {
        this.context = context;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        ImageView iv_subtract, iv_add, iv_delete;
        TextView tv_name, tv_number;

        public ItemHolder(View itemView) {
            super(itemView);
            iv_subtract = itemView.findViewById(R.id.iv_subtract);
            iv_add = itemView.findViewById(R.id.iv_add);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_number = itemView.findViewById(R.id.tv_number);
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove(Object) drops the first entry equal to this bean, and the full redraw
                    // moves the rows after it up by one.
                    PurposeBena bena = datas.get(getLayoutPosition());
                    datas.remove(bena);
                    notifyDataSetChanged();
                }
            });

            iv_subtract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PurposeBena bena = datas.get(getLayoutPosition());
                    int portion = bena.getPortion();
                    // The portion stays between 1 and 3. Minus stops at 1 and plus stops at 3, so
                    // a tap on plus at 3 changes nothing and triggers no redraw.
                    if (portion > 1) {
                        portion--;
                        bena.setPortion(portion);
                        notifyDataSetChanged();
                    }
                }
            });

            iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PurposeBena bena = datas.get(getLayoutPosition());
                    int portion = bena.getPortion();
                    if (portion < 3) {
                        portion++;
                        bena.setPortion(portion);
                        notifyDataSetChanged();
                    }
                }
            });

        }
    }

    public class ItemAddHolder extends RecyclerView.ViewHolder {

        public ItemAddHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick();
                }
            });
        }
    }

    public void addData(PurposeBena bena) {
        // Entries already present, as judged by PurposeBena.equals, are ignored.
        if (datas.contains(bena)) {
            return;
        }
        // Inserting at size - 1 keeps the add entry last. For example, [A, add] plus B gives [A,
        // B, add].
        if (datas.size() > 0) {
            datas.add(datas.size() - 1, bena);
        } else {
            datas.add(bena);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, add entry included, so callers see and can change the adapter's own
     * state.
     */
    public List<PurposeBena> getDatas() {
        return datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is a data row and 1 is the add row, matching getItemViewType.
        if (viewType == 0) {
            return new PurposeListAdapter.ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purpose_data, null, false));
        } else {
            return new PurposeListAdapter.ItemAddHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purpose_add, null, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The add row has nothing to bind; only data rows get a name and a portion.
        if (position != datas.size() - 1) {
            PurposeListAdapter.ItemHolder itemHolder = (PurposeListAdapter.ItemHolder) holder;
            PurposeBena bena = datas.get(position);
            itemHolder.tv_name.setText(bena.getName());
            // Appending an empty string makes the portion text instead of a resource id.
            itemHolder.tv_number.setText(bena.getPortion() + "");
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == datas.size() - 1) {
            return 1;
        } else {
            return 0;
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
        void onItemClick();
    }


}
