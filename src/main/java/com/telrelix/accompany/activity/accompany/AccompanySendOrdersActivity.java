/*
 * Shows a 15-second countdown after a chaperone payment and then hands over to the details of the
 * paid order. The order id is copied from Constants.pay_order_id once at start. The timer ending,
 * a tap on the details row and any UpdateOrderStatus event all lead to showDetails, while the back
 * and return buttons go to MainActivity. showDetails posts FinishActivity before opening the
 * details, so listening order screens close, and then finishes this one.
 */
package com.telrelix.accompany.activity.accompany;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.MainActivity;
import com.telrelix.accompany.activity.NoTtileActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.FinishActivity;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 陪护发单：支付成功后的派单页，倒计时结束后进入陪护订单详情
 */
public class AccompanySendOrdersActivity extends NoTtileActivity {


    @BindView(R.id.tv_time)
    TextView tv_time;

    private CountDownTimer mTimer;

    /**
     * Copied once in initData; a later change to Constants.pay_order_id does not affect this
     * screen.
     */
    int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_orders);
        ButterKnife.bind(this);
        // Registered before the timer starts; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        // AccompanyMoneyActivity starts this screen without extras; the order it just paid is the
        // one it stored in Constants.pay_order_id when the payment began.
        id = Constants.pay_order_id;
        XLog.tag("buyOrderPage").i("id:" + id);
        timeShow(15);
    }

    /**
     * Counts down the given seconds, updating the label each second, then opens the details.
     */
    private void timeShow(long time) {
        // For example, 15 gives a 15000 ms timer with 1000 ms ticks; each tick writes
        // TimeUtils.formatTimeS of the remaining time to the label, and onFinish runs when the
        // time is used up.
        mTimer = new CountDownTimer(time * 1000L, 1000) {
            public void onTick(long millisUntilFinished) {
                tv_time.setText(TimeUtils.formatTimeS(millisUntilFinished));
            }

            public void onFinish() {
                showDetails();
            }
        };
        mTimer.start();
    }

    /**
     * Closes the order screens listening for FinishActivity, then opens this order's details.
     */
    private void showDetails() {
        EventBus.getDefault().post(new FinishActivity());
        Intent intent = new Intent(this, AccompanyOrderDetailsActivity.class);
        // AccompanyOrderDetailsActivity reads the order id from this "id" extra.
        intent.putExtra("id", id);
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.fl_cancel, R.id.rl_details, R.id.tv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
            case R.id.tv_return:
                // Leaves without opening the details; the running countdown is cancelled in
                // onDestroy once finish completes.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.rl_details:
                showDetails();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateOrderStatus(UpdateOrderStatus event) {
        // Whatever its order state code, every UpdateOrderStatus event skips the rest of the
        // countdown.
        showDetails();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
