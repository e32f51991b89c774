/*
 * Lists orders as cards showing name, creation time, patient name and round avatar, a status label
 * picked from the order state with its pay and refund sub-states, and an optional action button.
 * An unpaid order with time left shows a live countdown in the row's CountDownTimerButton, and
 * when that ends two UpdateOrderStatus events, Order_details_updates and Order_list_updates, are
 * posted on the default EventBus. Separately, UpdateTime runs one CountDownTimer per order with
 * time left that writes the remaining seconds back into the entry every second, so a row bound
 * later starts its countdown from the reduced value. Card taps and action-button taps go to
 * separate listener methods.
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

import androidx.annotation.NonNull;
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

public class AllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;

    /**
     * Background timers started by UpdateTime; CancelTime stops and drops all of them before new
     * ones are made, so within this adapter at most one such timer per order runs at a time.
     */
    List<CountDownTimer> lists = new ArrayList<>();
    public ArrayList<OrderListBena> datas;


    public AllAdapter(ArrayList<OrderListBena> lists, Context context) {
        super();
        // The caller's list is stored uncopied, so the seconds the timers write into its entries
        // are visible to the caller as well.
        this.datas = lists;
        this.context = context;
        // Must run after datas is assigned, since UpdateTime reads it to start the timers.
        UpdateTime();
    }

    public void refresh(ArrayList<OrderListBena> lists) {
        this.datas = lists;
        notifyDataSetChanged();
        // notifyDataSetChanged only schedules the rebind, so the new timers are already running
        // from each entry's seconds when rows redraw; UpdateTime cancels the old list's timers
        // first.
        UpdateTime();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_all, parent, false);
        PhotoHolder item = new PhotoHolder(view);
        return item;
    }

    private OnItemClickListener onItemClickListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, int position) {
        PhotoHolder holder = (PhotoHolder) baseHolder;
        OrderListBena bena = datas.get(position);
        holder.tv_abteilung.setText(bena.getName());
        holder.tv_category.setText(bena.getCreateTimeStr());
        holder.tv_name.setText(bena.getPatientName());


        int state = bena.getState();
        int assignState = bena.getAssignState();
        int receiveState = bena.getReceiveState();
        int refundState = bena.getRefundState();
        int payState = bena.getPayState();
        long timer = bena.getPaySurplusTimer();


        // Resets the views that states change, so a recycled holder doesn't keep a pay button,
        // countdown or hidden label from its previous order.
        holder.tv_do.setVisibility(View.GONE);
        holder.ll_time.setVisibility(View.GONE);
        holder.tv_state.setVisibility(View.VISIBLE);
        switch (state) {
            case 0:
                // Pay state 2 shows the pending-start label with no countdown; any other pay state
                // hides the label and shows the timer row and a pay button.
                if (payState==2){
                    holder.tv_state.setText("待开始");
                    holder.tv_state.setTextColor(Color.parseColor("#FF9F07"));
                }else {
                    holder.tv_state.setVisibility(View.GONE);
                    holder.ll_time.setVisibility(View.VISIBLE);
                    holder.cv_time.setTextColor(Color.parseColor("#FF9F07"));

                    if (timer !=0){
                        // Seconds are converted to milliseconds with a one-second tick; e.g. 90
                        // seconds left starts a 90000 ms countdown.
                        holder.cv_time.startCountDownTimer(timer*1000, 1000);
                        // onStartCount prefixes the time it receives with the awaiting-payment
                        // text; onFinishCount posts the detail and list update events so their
                        // subscribers learn the payment window has closed.
                        holder.cv_time.setCountDownStateChangeListener(new CountDownTimerButton.CountDownStateChangeListener() {
                            @Override
                            public void onStartCount(long time) {
                                holder.cv_time.setText("待支付 "+TimeUtils.formatTimeS(time));
                            }

                            @Override
                            public void onFinishCount() {
                                EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                                EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                            }
                        });
                    }else {
                        // Zero remaining seconds shows the payment-timed-out text instead of a
                        // countdown; the pay button below is shown in both cases.
                        holder.cv_time.setText("支付已超时");
                    }
                    holder.tv_do.setVisibility(View.VISIBLE);

                    holder.tv_do.setText("去支付");
                    holder.tv_do.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.tv_do.setBackground(context.getResources().getDrawable(R.drawable.shape_ply_text));
                }
                break;
            case 1:
                // Service category 1 adds the can-renew note; state 2 shows the same in-progress
                // text and colour without it.
                if (bena.getServiceCategory() == 1) {
                    holder.tv_state.setText("进行中(可续单)");
                } else {
                    holder.tv_state.setText("进行中");
                }
                holder.tv_state.setTextColor(Color.parseColor("#2C75FF"));
                break;
            case 2:
                holder.tv_state.setText("进行中");
                holder.tv_state.setTextColor(Color.parseColor("#2C75FF"));
                break;
            case 3:
                holder.tv_state.setText("已完成");
                holder.tv_state.setTextColor(Color.parseColor("#00BB8E"));

                // A completed order with isComment 0 gets the rate button; otherwise the button
                // stays hidden because of the reset before the switch.
                if (bena.getIsComment() == 0) {
                    holder.tv_do.setVisibility(View.VISIBLE);
                    holder.tv_do.setText("去评价");
                    holder.tv_do.setTextColor(Color.parseColor("#4662FF"));
                    holder.tv_do.setBackground(context.getResources().getDrawable(R.drawable.shape_order_text));
                }
                break;
            case 4:
                // Refund state 2 shows refunded, 1 shows refunding, and any other value shows
                // cancelled; all three use the same red.
                if (refundState == 2) {
                    holder.tv_state.setText("已退款");
                    holder.tv_state.setTextColor(Color.parseColor("#FF5F5F"));
                }else if (refundState == 1) {
                    holder.tv_state.setText("退款中");
                    holder.tv_state.setTextColor(Color.parseColor("#FF5F5F"));
                } else {
                    holder.tv_state.setText("已取消");
                    holder.tv_state.setTextColor(Color.parseColor("#FF5F5F"));
                }
                break;
        }

        // The avatar loads after the switch, so it is requested for every state.
        Glide.with(context)
                .load(bena.getPatientHeadImg())
                .circleCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform(context, 8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_icon);
    }


    public int getItemCount() {
        return datas.size();
    }

    public class PhotoHolder extends RecyclerView.ViewHolder {

        ImageView iv_icon;
        TextView tv_abteilung;
        TextView tv_category;
        TextView tv_name;
        TextView tv_state;
        TextView tv_do;
        CountDownTimerButton cv_time;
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
            // Taps on tv_do go to onBtClick, while taps elsewhere on the card go to onItemClick;
            // both look up the entry at tap time through getLayoutPosition.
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
        void onItemClick(View view, OrderListBena bena);

        void onBtClick(View view, OrderListBena bena);
    }

    // Keeps each order's remaining payment time in sync so rebinding shows the current countdown
    private void UpdateTime() {
        CancelTime();
        // Each entry's seconds are read at the moment of the call, so after a refresh every timer
        // starts from the value in the new data.
        for (int i = 0; i < datas.size(); i++) {
            long time = datas.get(i).getPaySurplusTimer();
            if (time != 0) {
                // Copied into finalI because the anonymous timer can capture only an effectively
                // final local, and the loop index keeps changing.
                int finalI = i;
                // Each tick stores millisUntilFinished / 1000, truncating; e.g. 89500 ms remaining
                // stores 89.
                CountDownTimer timer = new CountDownTimer(time * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        XLog.tag("onBindViewHolder").i("finalI:" + finalI + "------millisUntilFinished:" + millisUntilFinished);
                        // Writes by index into whatever datas currently holds, with no notify;
                        // visible rows count down through their own CountDownTimerButton, and only
                        // a later bind picks up the stored value.
                        datas.get(finalI).setPaySurplusTimer(millisUntilFinished / 1000);
                    }

                    @Override
                    public void onFinish() {

                    }
                };
                timer.start();
                lists.add(timer);
            }
        }
    }

    private void CancelTime() {
        for (int i = 0; i < lists.size(); i++) {
            // Cancelling before clearing stops the onTick writes into entries; the cleared list
            // lets the next UpdateTime start from empty.
            lists.get(i).cancel();
        }
        lists.clear();
    }

}
