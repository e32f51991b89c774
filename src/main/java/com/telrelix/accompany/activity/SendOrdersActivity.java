/*
 * Waiting screen after an order is sent. It reads the order JSON from the "order" intent extra,
 * keeps orderInfoKey.id and runs a 15-second countdown shown in tv_time. Three paths lead to
 * OrderDetailsActivity with that id: the countdown finishing, a tap on rl_details, or an
 * UpdateOrderStatus event. Each path posts FinishActivity first and then finishes this activity.
 * The activity registers with EventBus in onCreate, and onDestroy unregisters it and cancels the
 * timer.
 */
package com.telrelix.accompany.activity;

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
import com.telrelix.accompany.event.FinishActivity;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发单
 */
public class SendOrdersActivity extends NoTtileActivity {


    @BindView(R.id.tv_time)
    TextView tv_time;

    private CountDownTimer mTimer;

    /**
     * Holds orderInfoKey.id from the intent extra. It stays 0 if parsing fails, and that 0 is what
     * gets passed to OrderDetailsActivity.
     */
    int id;
    String order;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_orders);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initData() {
         order = getIntent().getStringExtra("order");
        try {
            JSONObject jsonObject = new JSONObject(order);
            XLog.tag("buyOrderPage").i("body:" + jsonObject);

            JSONObject orderInfoKey = jsonObject.getJSONObject("orderInfoKey");
             id = orderInfoKey.getInt("id");

            XLog.tag("buyOrderPage").i("patientId:" + id);
            // getLong throws if this key is absent, which skips timeShow, so no countdown starts.
            // The countdown length is the fixed 15 passed below, not this value.
            long assignOrderTimer = orderInfoKey.getLong("assignOrderTimer");
            timeShow(15);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * time is in seconds, and 0 returns without creating a timer, which leaves mTimer null. For
     * 15, the timer runs 15000 ms and ticks every 1000 ms, and each tick formats the remaining
     * milliseconds with TimeUtils.formatTimeS.
     */
    private void timeShow(long time) {
        if (time == 0) {
            return;
        }
        mTimer = new CountDownTimer(time * 1000L, 1000) {//初始化计时器总的时长，每隔多长时间响应一次
            public void onTick(long millisUntilFinished) {
                tv_time.setText(TimeUtils.formatTimeS(millisUntilFinished));
            }
            public void onFinish() {
                EventBus.getDefault().post(new FinishActivity());
                Intent intent = new Intent(SendOrdersActivity.this, OrderDetailsActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
                finish();
            }
        };
        mTimer.start();
    }

    private void initView() {

    }

    @OnClick({R.id.fl_cancel, R.id.rl_details, R.id.tv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel and return both open MainActivity without finishing this activity, so its
            // countdown keeps running and can still open the details screen.
            case R.id.fl_cancel:
            case R.id.tv_return:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.rl_details:

                EventBus.getDefault().post(new FinishActivity());

                Intent intent = new Intent(this,OrderDetailsActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
                finish();
                break;
        }
    }


    /**
     * Delivered on the main thread. Any UpdateOrderStatus event moves on to the details screen,
     * whatever it contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateOrderStatus(UpdateOrderStatus event) {

            EventBus.getDefault().post(new FinishActivity());
            Intent intent = new Intent(this,OrderDetailsActivity.class);
            intent.putExtra("id",id);
            startActivity(intent);
            finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and cancelling the timer here keep a pending onFinish or a late event from
        // starting OrderDetailsActivity after this activity is gone.
        EventBus.getDefault().unregister(this);
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
