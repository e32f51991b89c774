/*
 * Binds a list of rating entries to RecyclerView rows, each row showing a name with a colon and a
 * StarBar held to whole-star marks. The adapter keeps a shallow copy of the list given to the
 * constructor or to refresh, so the AppraiseBena objects themselves are shared with the caller.
 * Moving a row's star bar writes the rounded mark back into that row's bean. getDatas returns that
 * same list, so the caller can read the edited star counts from it.
 */
package com.telrelix.accompany.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrelix.accompany.R;
import com.telrelix.accompany.event.AppraiseBena;
import com.telrelix.accompany.event.OrderListBena;
import com.telrelix.accompany.utils.TimeUtils;
import com.telrelix.accompany.view.StarBar;

import java.util.ArrayList;

public class AppraiseAdapter extends RecyclerView.Adapter<AppraiseAdapter.PhotoHolder> {
    public ArrayList<AppraiseBena> datas;
    private final Context context;
    private CountDownTimer mTimer;

    public AppraiseAdapter(ArrayList<AppraiseBena> datas, Context context) {
        // ArrayList.clone copies only the list. Adding or removing items in the caller's list
        // later does not reach the adapter until refresh is called, but edits made to a bean are
        // seen on both sides.
        this.datas = (ArrayList<AppraiseBena>) datas.clone();
        this.context = context;
    }

    public void refresh(ArrayList<AppraiseBena> datas) {
        this.datas = (ArrayList<AppraiseBena>) datas.clone();
        notifyDataSetChanged();
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appraise, parent, false);
        return new PhotoHolder(itemView);
    }

    public ArrayList<AppraiseBena> getDatas() {
        return datas;
    }

    @Override
    public void onBindViewHolder(final PhotoHolder holder, @SuppressLint("RecyclerView") int position) {
        final AppraiseBena data = datas.get(position);
        holder.tv_name.setText(data.getCommentName() + "：");
        holder.td_sumber.setStarMark(data.getStarNum());
        // Integer marks keep the bar on whole stars, matching the Math.round in the listener
        // below.
        holder.td_sumber.setIntegerMark(true);
        holder.td_sumber.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // The listener uses the position captured at bind time and stores the rounded mark
                // on that bean, so a mark of 3.6 would be stored as 4.
                datas.get(position).setStarNum(Math.round(mark));
            }
        });

    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    //    itemClick
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        //item点击
        void onItemClick(View v, OrderListBena data);

        //button
        void onBtClick(View v, OrderListBena data);
    }

    //       ViewHolder
    public class PhotoHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        StarBar td_sumber;

        public PhotoHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            td_sumber = itemView.findViewById(R.id.td_sumber);


        }
    }

    // 时间显示函数
    private void timeShow(long mss, TextView tv_time) {          // 传入总的秒数
        // mss is a count of whole seconds. Zero returns at once and leaves both the text view and
        // any running timer untouched.
        if (mss == 0L) {
            return;
        }
        // Only one countdown is kept in mTimer. Cancelling the old one first stops two timers from
        // writing to views at the same time.
        if (null != mTimer) {
            mTimer.cancel();
        }
        // Seconds become milliseconds with a one-second tick. For example, mss = 90 gives a 90000
        // ms countdown that calls onTick about once a second.
        mTimer = new CountDownTimer(mss * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) { // 每隔1s 这个方法就会调用
                tv_time.setText("待支付" + TimeUtils.formatTimeS(millisUntilFinished));
            }

            @Override
            public void onFinish() { // 当倒计时结束时 会调用这个方法
            }
        };
        mTimer.start(); // 开始执行
    }

}
