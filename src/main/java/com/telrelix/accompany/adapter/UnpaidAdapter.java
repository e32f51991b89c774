/*
 * Shows unpaid orders in a RecyclerView, each row with a live payment countdown and a pay button
 * that appears only while time remains. onBindViewHolder starts the row's on-screen countdown from
 * the order's remaining seconds. refresh also runs one background CountDownTimer per order with
 * time left, and each tick writes the remaining seconds back into datas, so a row bound later
 * starts from the current value. CancelTime stops and drops the previous set of background timers
 * before UpdateTime creates new ones. Row and button taps go to an optional OnItemClickListener
 * together with the tapped order.
 */
package com.telrelix.accompany.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.event.OrderListBena;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.utils.TimeUtils;
import com.telrelix.accompany.view.CountDownTimerButton;
import com.telrelix.accompany.view.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UnpaidAdapter extends RecyclerView.Adapter<UnpaidAdapter.PhotoHolder> {
    /**
     * The background timers write their remaining time into the orders in this list, and binding
     * reads it back from here.
     */
    public ArrayList<OrderListBena> datas;
    private final Context context;

    public UnpaidAdapter(ArrayList<OrderListBena> list, Context context) {
        this.datas = list;
        this.context = context;
    }

    /**
     * The list is kept by reference, not copied. Redraws first, then restarts the background
     * timers for the new list.
     */
    public void refresh(ArrayList<OrderListBena> list) {
        this.datas = list;
        this.notifyDataSetChanged();
        UpdateTime();
    }

    private OnItemClickListener onItemClickListener;

    @Override
    public PhotoHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_unpaid, viewGroup, false);
        final PhotoHolder photoNineHodler = new PhotoHolder(itemView);
        return photoNineHodler;
    }

    @Override
    public void onBindViewHolder(final PhotoHolder holder, int i) {
        OrderListBena orderListBena = datas.get(i);

        holder.tv_abteilung.setText(orderListBena.getName());
        holder.tv_category.setText(orderListBena.getCreateTimeStr());
        holder.tv_name.setText(orderListBena.getPatientName());
        // Remaining payment time in seconds; zero means the payment window has closed.
        long time = orderListBena.getPaySurplusTimer();
        // Views are set on every bind because a holder can carry the state of the row it showed
        // before.
        holder.tv_state.setVisibility(View.GONE);
        holder.ll_time.setVisibility(View.VISIBLE);
        holder.cv_time.setTextColor(Color.parseColor("#FF9F07"));
        if (time != 0) {
            // Seconds become milliseconds, and the button ticks once a second; for example, 90
            // seconds starts a 90000 ms countdown.
            holder.cv_time.startCountDownTimer(time * 1000, 1000);
            holder.cv_time.setCountDownStateChangeListener(new CountDownTimerButton.CountDownStateChangeListener() {
                @Override
                public void onStartCount(long millisUntilFinished) {
                    holder.cv_time.setText("待支付 " + TimeUtils.formatTimeS(millisUntilFinished));
                }

                @Override
                public void onFinishCount() {
                    // 修改状态
                    EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                    // Two update events are posted so that both the order details and the order
                    // list can reload once the time runs out.
                    EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                }
            });
            holder.tv_do.setVisibility(View.VISIBLE);
            holder.tv_do.setText("去支付");
            holder.tv_do.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tv_do.setBackground(context.getResources().getDrawable(R.drawable.shape_ply_text));
        } else {
            holder.cv_time.setText("支付已超时");
            holder.tv_do.setVisibility(View.GONE);
        }
        // circleCrop is applied, then the GlideRoundTransform with radius 8 is set for the avatar.
        // All cache types are kept on disk.
        Glide.with(context)
                .load(orderListBena.getPatientHeadImg())
                .circleCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform(context, 8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_icon);
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }


    public class PhotoHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_state, tv_do;
        CountDownTimerButton cv_time;
        TextView tv_abteilung, tv_category, tv_name;
        RelativeLayout ll_time;

        public PhotoHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_abteilung = (TextView) itemView.findViewById(R.id.tv_abteilung);
            tv_category = (TextView) itemView.findViewById(R.id.tv_category);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
            cv_time = (CountDownTimerButton) itemView.findViewById(R.id.cv_time);
            ll_time = (RelativeLayout) itemView.findViewById(R.id.ll_time);
            tv_do = (TextView) itemView.findViewById(R.id.tv_do);
            // The pay button reports the order at this holder's current layout position, and only
            // if a listener is set.
            tv_do.setOnClickListener(new View.OnClickListener() {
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
                    // A tap on the row reports the same order as the button, but calls the
                    // listener without checking it for null.
                    onItemClickListener.onItemClick(v, datas.get(getLayoutPosition()));
                }
            });


        }
    }

    public void setOnItemClickListener(UnpaidAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Callbacks get the tapped view and its order: one for the whole row, one for the pay button.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, OrderListBena orderListBena);

        void onBtClick(View view, OrderListBena orderListBena);
    }


    /**
     * Background timers started by UpdateTime; CancelTime cancels them and clears this list.
     */
    List<CountDownTimer> lists = new ArrayList<>();

    /**
     * Only orders with a non-zero remaining time get a timer. finalI fixes the index that each
     * timer writes back to.
     */
    private void UpdateTime() {
        CancelTime();
        for (int i = 0; i < datas.size(); i++) {
            long time = datas.get(i).getPaySurplusTimer();
            if (time != 0) {
                int finalI = i;
                CountDownTimer timer = new CountDownTimer(time * 1000, 1000) {

                    public void onTick(long millisUntilFinished) {
                        XLog.tag("onBindViewHolder").i("finalI:" + finalI + "------millisUntilFinished:" + millisUntilFinished);
                        // Converts the remaining time back to seconds and stores it on the order;
                        // for example, 85000 ms stores 85.
                        datas.get(finalI).setPaySurplusTimer(millisUntilFinished / 1000);
                    }

                    // Ending needs no action here; the bound countdown button posts the status
                    // events when its own count ends.
                    public void onFinish() {
                    }
                };
                timer.start();
                lists.add(timer);
            }
        }
    }

    /**
     * Every timer is cancelled before the list is cleared, so no earlier timer keeps writing into
     * the orders.
     */
    private void CancelTime() {
        for (int i = 0; i < lists.size(); i++) {
            lists.get(i).cancel();
        }
        lists.clear();

    }
}
