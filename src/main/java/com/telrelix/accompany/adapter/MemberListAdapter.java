/*
 * Lists withdrawal records in a RecyclerView. Each row shows a name followed by the withdrawn
 * amount with a 元 suffix, plus a creation time. No Context is stored; rows are inflated with the
 * parent's context. The adapter keeps a shallow copy of the caller's list, and taps go to an
 * optional listener.
 */
package com.telrelix.accompany.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrelix.accompany.R;
import com.telrelix.accompany.event.MerberBena;

import java.util.ArrayList;

public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.PhotoHolder> {
    public ArrayList<MerberBena> datas;

    public MemberListAdapter(ArrayList<MerberBena> imageUrls) {
        // clone copies the list but shares the MerberBena items, so changes to their fields still
        // appear after a rebind.
        this.datas = (ArrayList<MerberBena>) imageUrls.clone();
    }

    public void refresh(ArrayList<MerberBena> imageUrls) {
        this.datas = (ArrayList<MerberBena>) imageUrls.clone();
        this.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, MerberBena data);
    }

    private MemberListAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(MemberListAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public MemberListAdapter.PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merber, parent, false);
        MemberListAdapter.PhotoHolder holder = new MemberListAdapter.PhotoHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(MemberListAdapter.PhotoHolder holder, int position) {
        MerberBena bena = datas.get(position);
        // The amount is joined exactly as getWithdrawMoneyCent returns it, after three spaces;
        // name "A" with amount 50 gives "A   50元". No unit conversion happens here.
        holder.tv_money.setText(bena.getName() + "   " + bena.getWithdrawMoneyCent() + "元");
        holder.tv_time.setText(bena.getCreateTimeStr());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class PhotoHolder extends RecyclerView.ViewHolder {
        TextView tv_time, tv_money;

        public PhotoHolder(View view) {
            super(view);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional, and the position is read at click time so the bean
                    // matches the current list.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, datas.get(getLayoutPosition()));
                    }
                }
            });
        }
    }
}
