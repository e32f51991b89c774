/*
 * Shows the payment screen for one order. requestBody posts the order id to startOrderPay, and
 * getOrderInfo fills in the amount, the payment countdown and the list of payment methods from the
 * reply. The pay button reads the selected PayAdapter row and calls WXPay with the order id and
 * coupon_id. share builds a bottom coupon dialog whose selection updates coupon_id, index and the
 * amounts shown. The activity registers with EventBus in onCreateView and unregisters in
 * onDestroy, where the countdown is also cancelled.
 */
package com.telrelix.accompany.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.adapter.PayAdapter;
import com.telrelix.accompany.adapter.UsableAdapter;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.PayBena;
import com.telrelix.accompany.event.PayEvent;
import com.telrelix.accompany.event.UsableInfo;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.NetUtils;
import com.telrelix.accompany.utils.TimeUtils;
import com.telrelix.accompany.wxapi.WXPay;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneyActivity extends BaseActivity {
    PayAdapter mRecycleAdapter;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rl_view)
    RecyclerView rl_view;
    @BindView(R.id.tv_money1)
    TextView tv_money1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The single countdown for the payment deadline; timeShow cancels any earlier one before
     * starting a new one.
     */
    CountDownTimer mTimer;
    @BindView(R.id.fl_content)
    LinearLayout fl_content;
    ArrayList<PayBena> lists = new ArrayList<>();
    @BindView(R.id.rl_discounts)
    RelativeLayout rl_discounts;
    /**
     * Coupons shown by share; it must be non-null when share runs, because its size is read first.
     */
    ArrayList<UsableInfo> list;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    /**
     * Coupon id passed to the payment call; it stays -1 until a coupon is picked in the dialog.
     */
    int coupon_id=-1;
    /**
     * Position of the chosen coupon in list, highlighted again when the dialog is reopened.
     */
    int index=0;
    /**
     * Order id used both to load and to pay the order.
     */
    int id;
    /**
     * Raw fee from the server; it is divided by 100 before a coupon discount is subtracted.
     */
    double demandFee;
    @Override
    protected void initView() {
        // Read from the "id" extra, defaulting to 0, before anything uses it.
        id=getIntent().getIntExtra("id",0);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down calls InitData; the header closes after 500 ms regardless of the
                // result.
                InitData();
                refreshLayout.finishRefresh(500);

            }
        });
       if (mRecycleAdapter==null) {
           mRecycleAdapter = new PayAdapter(lists, this);
           LinearLayoutManager manager = new LinearLayoutManager(this);
           manager.setOrientation(RecyclerView.VERTICAL);
           rl_view.setLayoutManager(manager);
           rl_view.setAdapter(mRecycleAdapter);
           // Nested scrolling is turned off so the list does not scroll on its own inside its
           // parent.
           rl_view.setNestedScrollingEnabled(false);
       }else {
           mRecycleAdapter.refresh(lists);
       }


    }

    @Override
    public void onCreateView() {
        setContentView(R.layout.activity_money);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }
@Override
protected void requestBody() {
    HashMap<String, Object> map = new HashMap<>();
    map.put("signature", Constants.signature);
    map.put("buyOrderId", id);
    RetofitManager.mRetrofitService
            .startOrderPay(map)
            .enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    XLog.tag("buyOrderPage").i("code:" + response.code());
                    try {
                        if (response.code() == 200) {
                            String result = response.body().string();
                            XLog.tag("buyOrderPage").i("result:" + result);
                            if (NetUtils.request(result)) {

                                fl_content.setVisibility(View.VISIBLE);
                                JSONObject object = new JSONObject(result);
                                JSONObject obj = object.getJSONObject("body");
                                getOrderInfo(obj);

                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });

}
    /**
     * Reads startPayOrderKey for the fee, timeout and display strings, starts the countdown, then
     * rebuilds the payment-method rows from orderPayTypeKey. A JSONException stops parsing at that
     * point, and fields set before it keep their new values.
     */
    private void getOrderInfo(JSONObject object) {
        try {
            JSONObject userObject = object.getJSONObject("startPayOrderKey");
            XLog.tag("getPatient").i("startPayOrderKey:" + userObject);
            int buyOrderId = userObject.getInt("buyOrderId");
            long payTimeOut = userObject.getLong("payTimeOut");
            demandFee = userObject.getDouble("demandFee");
            // payTimeOut is treated as seconds remaining; timeShow multiplies it by 1000.
            timeShow(payTimeOut,tv_time);
            String buyOrderName = userObject.getString("buyOrderName");
            String demandFeeCent = userObject.getString("demandFeeCent");

            // The server's demandFeeCent string is shown unchanged, once plainly and once with a ¥
            // prefix.
            tv_money.setText(demandFeeCent);

            tv_money1.setText("¥"+demandFeeCent);

            JSONArray array = object.getJSONArray("orderPayTypeKey");
            // Cleared first so repeated loads do not duplicate rows. The rows keep the server's
            // order, which matters because the pay button maps row positions to payment calls.
            lists.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject orderObj = array.getJSONObject(i);
                PayBena bena=new PayBena();
                bena.setId(orderObj.getInt("id"));
                bena.setName(orderObj.getString("payTypeName"));
                bena.setUrl(orderObj.getString("logoUrl"));
                lists.add(bena);
            }
            mRecycleAdapter.refresh(lists);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.fl_cancel,R.id.tv_play,R.id.rl_discounts})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.fl_cancel:
                finish();
                break;

            case R.id.tv_play:
                // select is -1 while no payment method is chosen; a warning tip is shown and
                // nothing is sent.
                if (mRecycleAdapter.select == -1) {
                    TipDialog.show(MoneyActivity.this, "请选择支付方式", TipDialog.TYPE.WARNING);
                    return;
                }
                // Records this order in the shared Constants fields before the payment call,
                // resetting pay_buyOrder_id to -1 each time.
                Constants.pay_order_id=id;
                Constants.pay_buyOrder_id=-1;
                // Row 0 calls GetappPay and row 1 calls Getalipay; any other row starts no
                // payment.
                if (mRecycleAdapter.select == 0) {
                    WXPay.GetappPay(id, MoneyActivity.this,coupon_id);
                    XLog.tag("buyOrderPage").i("coupon_id:"+coupon_id);
                } else if (mRecycleAdapter.select == 1) {
                    WXPay.Getalipay(id, MoneyActivity.this,coupon_id);
                    XLog.tag("buyOrderPage").i("coupon_id:"+coupon_id);
                }
                break;

        }
    }
    /**
     * Opens a bottom-aligned dialog that lists the coupons, highlights the one at index and shows
     * its discount. Tapping a row stores its id and position and recomputes the discount label and
     * the amount due on the main screen.
     */
    private void share() {
        if (list.size()==0) {
            Toast.makeText(this, "暂时没有可用优惠券", Toast.LENGTH_SHORT).show();
            return;
        }
        View inflate = View.inflate(this, R.layout.layout_discounts, null);
        TextView tv_moneys = inflate.findViewById(R.id.tv_money);
        RecyclerView recycleview = inflate.findViewById(R.id.recycleview);
        UsableAdapter mRecycleAdapter = new UsableAdapter(list, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recycleview.setLayoutManager(manager);
        recycleview.setAdapter(mRecycleAdapter);
        mRecycleAdapter.setlectItem(index);
        // Discounts are held in hundredths and divided by 100 for display, and values under 0.01
        // show as 0. Example: 1250 becomes 12.5.
        double discounts = list.get(index).getDiscounts() / 100.0;
        if (discounts < 0.01) {
            tv_moneys.setText("0");
        } else {
            BigDecimal bigDecimal = new BigDecimal(discounts);
            // ROUND_CEILING rounds up to two decimals, so 3.141 would show as 3.15.
            double v = bigDecimal .setScale(2, BigDecimal.ROUND_CEILING).doubleValue();
            tv_moneys.setText(v + "");
        }
        mRecycleAdapter.setOnItemClickListener(new UsableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mRecycleAdapter.setlectItem(position);
                UsableInfo usableInfo = list.get(position);
                double discounts = usableInfo.getDiscounts();
                coupon_id = usableInfo .getId();
                index=position;
                coupon_id = usableInfo .getId();
                discounts = discounts / 100;
                if (discounts < 0.01) {
                    tv_moneys.setText("0");
                    tv_intro.setText("-¥0");
                } else {
                    BigDecimal bigDecimal1 = new BigDecimal(discounts);
                    double v = bigDecimal1 .setScale(2, BigDecimal.ROUND_CEILING).doubleValue();
                    tv_moneys.setText(v + "");
                    tv_intro.setText("-¥" + v);
                }
                // The amount due is demandFee/100 minus the discount. Example: demandFee 5000 and
                // a discount of 12.5 give 37.5.
                double money = demandFee / 100 - discounts;
                if (money<=0){
                    // A zero or negative amount is shown as 0, never as a negative figure.
                    tv_money.setText("0");
                }else {
                    BigDecimal bigDecimal2 = new BigDecimal(money);
                    double v1 = bigDecimal2 .setScale(2, BigDecimal.ROUND_CEILING).doubleValue();
                    tv_money.setText(v1+"");
                }
            }
        });
        final CustomDialog customDialog = CustomDialog.show(this, inflate, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                View close = v.findViewById(R.id.iv_close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        });
        // Not full screen: the dialog matches the parent width, wraps its height and sits at the
        // bottom.
        customDialog.setFullScreen(false);
        customDialog.setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        customDialog.setAlign(BaseDialog.ALIGN.BOTTOM);
    }


    /**
     * Counts down from time seconds, updates tv_time every second through TimeUtils.formatTimeS,
     * and closes the activity at zero. A zero or negative time shows the timeout text at once and
     * starts no timer.
     */
    private void timeShow(long time, TextView tv_time) {
        if (time <= 0) {
            tv_time.setText("支付已超时");
            return;
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Example: a payTimeOut of 900 runs for 900000 ms, with a tick every 1000 ms.
        mTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_time.setText(TimeUtils.formatTimeS(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        mTimer.start();
    }
    /**
     * Any PayEvent shows a success tip, and the screen closes only after that tip is dismissed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//订阅EventBus事件，在主线程中执行
    public void relation(PayEvent event) {
        TipDialog.show(MoneyActivity.this, "支付成功", TipDialog.TYPE.SUCCESS) .setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled here so onFinish cannot call finish after the activity is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);

    }
}
