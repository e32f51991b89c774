/*
 * Shows a list of TransactionInfo records in a RecyclerView, one row per record, using the
 * item_merber layout. The adapter keeps its own copy of the list. refresh swaps in a new copy and
 * redraws every row. A tap on a row passes the tapped view and that row's TransactionInfo to the
 * listener given to setOnItemClickListener, if one is set.
 */
package com.telrelix.accompany.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrelix.accompany.R;
import com.telrelix.accompany.event.TransactionInfo;

import java.util.ArrayList;

/**
 * Withdrawal rows of the deposit list: name and amount on one line, the time below, as in
 * MemberListAdapter.
 */
public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.ItemHolder> {
    /**
     * Public. Assigning it directly skips notifyDataSetChanged, so the rows are not redrawn.
     * refresh does both steps.
     */
    public ArrayList<TransactionInfo> datas;
    private Context context;

    /**
     * A null list throws NullPointerException at clone, because the constructor makes no null
     * check.
     */
    public TransactionAdapter(ArrayList<TransactionInfo> datas, Context context) {
        // Shallow copy of the caller's list, so its later changes show only after refresh.
        this.datas = (ArrayList<TransactionInfo>) datas.clone();
        this.context = context;
    }

    /**
     * Replaces the whole copy and redraws all rows. A null list throws NullPointerException before
     * any redraw happens.
     */
    public void refresh(ArrayList<TransactionInfo> datas) {
        this.datas = (ArrayList<TransactionInfo>) datas.clone();
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params and leaves
        // attaching it to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merber, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Name, three spaces and amount share one view. For example, name "Li" and money "50" read
        // "Li   50元". A null part prints as "null".
        TransactionInfo info = datas.get(position);
        // The amount is shown as received, followed by 元.
        holder.tv_money.setText(info.getName() + "   " + info.getMoney() + "元");
        holder.tv_time.setText(info.getTime());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * The holder reads this when the row is tapped, not when the holder is built. A listener set
     * after rows exist still works, and null makes taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, TransactionInfo data);
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv_money, tv_time;

        public ItemHolder(View itemView) {
            super(itemView);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_time = itemView.findViewById(R.id.tv_time);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Reads from datas as it is when the row is tapped, so after a refresh the
                        // tap reaches the record now shown at that position.
                        onItemClickListener.onItemClick(v, datas.get(getLayoutPosition()));
                    }
                }
            });
        }
    }
}
