/*
 * Shows an ordered list of tasks in a RecyclerView, each with a name, two icons and a finish
 * button that is visible only for tasks in state 1. The first row hides its head section and the
 * last row hides its tail section. The adapter binds from its own shallow copy, set by the
 * constructor and replaced by refresh. A tap on the finish button passes that row's task to the
 * registered listener through onBtClick.
 */
package com.telrelix.accompany.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telrelix.accompany.R;
import com.telrelix.accompany.event.OrderTaskBena;

import java.util.ArrayList;

public class OrderTaskAdapter extends RecyclerView.Adapter<OrderTaskAdapter.PhotoHolder> {

    public ArrayList<OrderTaskBena> datas;
    // 自定义的item点击监听器
    private OnItemClickListener onItemClickListener;
    private final Context context;

    public OrderTaskAdapter(ArrayList<OrderTaskBena> datas, Context context) {
        // This is a shallow copy, so changes to the caller's list show only after refresh.
        this.datas = (ArrayList<OrderTaskBena>) datas.clone();
        this.context = context;
    }

    public void refresh(ArrayList<OrderTaskBena> data) {
        this.datas = (ArrayList<OrderTaskBena>) data.clone();
        this.notifyDataSetChanged();
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_task_tiem, null, false);
        PhotoHolder itemHolder = new PhotoHolder(view);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(final PhotoHolder holder, int position) {
        OrderTaskBena bena = datas.get(position);
        holder.tv_name.setText(bena.getTaskName());
        // Both ends are checked separately. With one item, position 0 is also datas.size()-1, so
        // head and tail are both hidden; with three items, row 0 hides the head, row 2 hides the
        // tail and row 1 shows both.
        if (position == 0) {
            holder.rl_head.setVisibility(View.GONE);
        } else {
            holder.rl_head.setVisibility(View.VISIBLE);
        }
        if (position ==datas.size()-1) {
            holder.rl_tail.setVisibility(View.GONE);
        } else {
            holder.rl_tail.setVisibility(View.VISIBLE);
        }


        // State 1 shows the button and loads taskIcon into the first icon; any other state hides
        // the button and loads getTaskCommentIcon2 instead. Both branches set the button and the
        // image because holders are reused across rows.
        if (bena.getState() == 1) {
            holder.tv_finish.setVisibility(View.VISIBLE);
            Glide.with(context).load(bena.taskIcon).circleCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iv_icon1);
        } else {
            holder.tv_finish.setVisibility(View.GONE);
            Glide.with(context).load(bena.getTaskCommentIcon2()).circleCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iv_icon1);
        }

        // The second icon does not depend on state and is loaded for every row.
        Glide.with(context).load(bena.getTaskCommentIcon1()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iv_icon2);

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnItemClickListener {
        void onBtClick(View view, OrderTaskBena data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public class PhotoHolder extends RecyclerView.ViewHolder {
        TextView tv_finish;
        TextView tv_name;
        ImageView iv_icon1;
        ImageView iv_icon2;

        RelativeLayout rl_tail;
        RelativeLayout rl_head;

        public PhotoHolder(View itemView) {
            super(itemView);
            iv_icon1 = itemView.findViewById(R.id.iv_icon1);
            iv_icon2 = itemView.findViewById(R.id.iv_icon2);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_finish = itemView.findViewById(R.id.tv_finish);
            rl_head = itemView.findViewById(R.id.rl_head);
            rl_tail = itemView.findViewById(R.id.rl_tail);

            // The listener is set once per holder, and getLayoutPosition picks the task that is
            // shown at tap time.
            tv_finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {

                        onItemClickListener.onBtClick(v, datas.get(getLayoutPosition()));
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }
    }
}
