/*
 * Shows the payment screen for an accompany order. A server call with the order ids from the
 * intent fills in the amount, a countdown and the list of payment methods, and the pay button
 * hands the chosen method, the ids and the coupon to WXPay. A coupon dialog can recompute the
 * shown amount from demandFee and a chosen coupon, updating coupon_id and index. A PayEvent from
 * EventBus sets isPay, and onDestroy reads that flag to open either the send-orders screen or the
 * order details screen, so every exit, including the countdown ending, leads to one of the two.
 */
package com.telrelix.accompany.activity.accompany;

import android.content.Intent;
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
import com.telrelix.accompany.activity.BaseActivity;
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
import java.util.Map;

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

public class AccompanyMoneyActivity extends BaseActivity {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rl_view)
    RecyclerView rl_view;
    /**
     * Adapter for the payment methods; its select field holds the chosen row, and -1 is what
     * onViewClicked treats as no choice.
     */
    PayAdapter mRecycleAdapter;
    /**
     * Backing list shared with mRecycleAdapter; getOrderInfo clears and refills it in place, then
     * calls refresh.
     */
    ArrayList<PayBena> lists = new ArrayList<>();
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_money1)
    TextView tv_money1;
    /**
     * Intent extra "id", defaulting to 0; it is sent to the server and to both payment calls, and
     * it is passed on to the details screen.
     */
    int id;
    @BindView(R.id.fl_content)
    LinearLayout fl_content;

    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.rl_discounts)
    RelativeLayout rl_discounts;
    /**
     * Coupons shown by share(), which reads its size first, so it has to be assigned before
     * share() runs.
     */
    ArrayList<UsableInfo> list;
    /**
     * Order fee from the response's demandFee; the coupon math divides it by 100, the same scaling
     * applied to coupon discounts.
     */
    double demandFee;
    /**
     * Coupon passed with the payment; it stays -1 until a coupon row is tapped in the dialog from
     * share().
     */
    int coupon_id=-1;
    /**
     * Position of the selected coupon, preselected when the coupon dialog opens again.
     */
    int index=0;
    int buyOrderId;
    @Override
    protected void initView() {
        // Both extras default to 0 when absent, and that 0 is then sent unchanged in requestBody.
        id = getIntent().getIntExtra("id",0);
        buyOrderId = getIntent().getIntExtra("buyOrderId",0);
        // Pull-to-refresh calls InitData, then asks the layout to end the refresh animation after
        // 500 ms.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    InitData();
                    refreshLayout.finishRefresh(500);
                }
        });
        // The adapter is created and attached only once; if one already exists it is just
        // refreshed with the current list.
        if (null == mRecycleAdapter) {

            mRecycleAdapter = new PayAdapter(lists, this);
            LinearLayoutManager linearLayoutManage = new LinearLayoutManager(this);
            linearLayoutManage.setOrientation(LinearLayoutManager.VERTICAL);
            rl_view.setLayoutManager(linearLayoutManage);
            rl_view.setAdapter(mRecycleAdapter);
            // Nested scrolling is off so the list scrolls together with its parent instead of on
            // its own.
            rl_view.setNestedScrollingEnabled(false);
        } else {
            mRecycleAdapter.refresh(lists);
        }

    }

    @Override
    public void onCreateView() {
        setContentView(R.layout.activity_money);
        // Views are bound here, so @BindView fields stay null until this runs; registering lets
        // relation receive PayEvent.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void requestBody() {
        Map<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        // Mapping to note: intent "id" goes out as buyOrderId, and intent "buyOrderId" goes out as
        // orderChaperoneId.
        map.put("buyOrderId", id);
        map.put("orderChaperoneId", buyOrderId);
        RetofitManager.mRetrofitService.startOrderPay(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    // Only an HTTP 200 whose body NetUtils.request accepts reveals the content
                    // area and parses "body"; other responses and any exception leave the screen
                    // unchanged.
                    if (200 == response.code()) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        if (NetUtils.request(result)) {
                            fl_content.setVisibility(View.VISIBLE);
                            JSONObject positionEntityList = new JSONObject(result).getJSONObject("body");
                            getOrderInfo(positionEntityList);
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
     * Reads startPayOrderKey for the fee, the amount text and the countdown, and orderPayTypeKey
     * for the payment rows; a missing key throws JSONException at that point and skips every later
     * update.
     */
    private void getOrderInfo(JSONObject info) {
        try {
            JSONObject startPayOrderKey = info.getJSONObject("startPayOrderKey");

            XLog.tag("getPatient").i("startPayOrderKey:" + startPayOrderKey);
            startPayOrderKey.getInt("buyOrderId");
            // payTimeOut is treated as seconds, since timeShow multiplies it by 1000.
            long payTimeOut = startPayOrderKey.getLong("payTimeOut");

            // Kept for the coupon dialog, which subtracts a discount from it.
            demandFee = startPayOrderKey.getDouble("demandFee");

            timeShow(payTimeOut, tv_time);
            startPayOrderKey.getString("buyOrderName");
            String demandFeeCent = startPayOrderKey.getString("demandFeeCent");
            tv_money.setText(demandFeeCent);
            // The server's demandFeeCent text is shown unchanged, plain in tv_money and with a
            // yuan sign in tv_money1.
            tv_money1.setText("¥"+demandFeeCent);

            JSONArray array = info.getJSONArray("orderPayTypeKey");
            // Clearing first keeps repeated loads from duplicating rows.
            lists.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject patientObject = array.getJSONObject(i);
                PayBena itemBean = new PayBena();
                itemBean.setId(patientObject.getInt("id"));
                itemBean.setName(patientObject.getString("payTypeName"));
                itemBean.setUrl(patientObject.getString("logoUrl"));
                lists.add(itemBean);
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
                // -1 means no payment row is chosen, so a warning tip asking the user to pick a
                // payment method is shown and nothing is sent.
                if (mRecycleAdapter.select==-1) {
                    TipDialog.show(this, "请选择支付方式", TipDialog.TYPE.WARNING);
                    return;
                }
                // The ids are stored in Constants before the payment call so that later code can
                // read them after the payment returns.
                Constants.pay_order_id=id;
                Constants.pay_buyOrder_id=buyOrderId;
               // Row 0 goes to wechatPayOrderChaperonePay and row 1 to aliPayOrderChaperonePay,
               // and any other value does nothing; coupon_id is still -1 if no coupon was picked.
               if (mRecycleAdapter.select == 0) {
                   WXPay.wechatPayOrderChaperonePay(id,this,coupon_id,buyOrderId);
                   XLog.tag("buyOrderPage").i("coupon_id:"+coupon_id);
               } else if (mRecycleAdapter.select == 1) {
                   WXPay.aliPayOrderChaperonePay(id,this,coupon_id,buyOrderId);
                   XLog.tag("buyOrderPage").i("coupon_id:"+coupon_id);
               }
                break;
        }
    }
        /**
         * Builds a bottom-aligned dialog listing the coupons with index preselected; when list is
         * empty it only shows a short toast saying no coupon is available.
         */
        private void share() {
            if (list.size()==0){
                Toast.makeText(this,"暂时没有可用优惠券",Toast.LENGTH_SHORT).show();
                return;
            }
            View inflate1 = View.inflate(this, R.layout.layout_discounts, null);
            TextView tv_moneys=inflate1.findViewById(R.id.tv_money);
            RecyclerView recycleview=inflate1.findViewById(R.id.recycleview);
            UsableAdapter mRecycleAdapter=new UsableAdapter(list,this);
            LinearLayoutManager linearLayoutManage = new LinearLayoutManager(this);
            linearLayoutManage.setOrientation(LinearLayoutManager.VERTICAL);
            recycleview.setLayoutManager(linearLayoutManage);
            recycleview.setAdapter(mRecycleAdapter);
            mRecycleAdapter.setlectItem(index);
            // Discounts are divided by 100 for display, and anything below 0.01 shows as 0, for
            // example 0.5 becomes 0.005 and shows 0.
            double discounts = list.get(index).getDiscounts();
            double v1 = discounts / 100;
            if (v1 < 0.01) {
                tv_moneys.setText("0");
            } else {
                BigDecimal b = new BigDecimal(v1);
                double f1 = b.setScale(2, BigDecimal.ROUND_UNNECESSARY).doubleValue();
                tv_moneys.setText(""+f1);
            }
            mRecycleAdapter.setOnItemClickListener(new UsableAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int item) {
                    // A tap records the row as index and coupon_id, then recomputes the amounts;
                    // for example, discounts 250 gives v1 2.5, shown as 2.5 and -¥2.5.
                    mRecycleAdapter.setlectItem(item);
                    UsableInfo usableInfo=list.get(item);
                    double discounts = usableInfo.getDiscounts();
                    coupon_id = usableInfo.getId();
                    index=item;
                    coupon_id=usableInfo.getId();
                    double v1 = discounts / 100;
                    if (v1 < 0.01) {
                            tv_moneys.setText("0");
                            tv_intro.setText("-¥0");
                    } else {
                        BigDecimal b = new BigDecimal(v1);
                        double f1 = b.setScale(2, BigDecimal.ROUND_CEILING).doubleValue();
                        tv_moneys.setText(""+f1);
                        tv_intro.setText("-¥"+f1);
                    }
                    // Payable amount, for example demandFee 1000 with v1 2.5 gives 10.0 - 2.5 =
                    // 7.5; zero or less shows 0, and ceiling rounding to 2 decimals turns 7.501
                    // into 7.51.
                    double v = demandFee/100 - v1;
                    if (v <= 0) {
                        tv_money.setText("0");
                    } else {
                        BigDecimal b = new BigDecimal(v);
                        double f1 = b.setScale(2, BigDecimal.ROUND_CEILING).doubleValue();
                        tv_money.setText(""+f1);
                    }
                }
            });
            // Only the close icon dismisses the dialog here, and amounts changed by row taps stay
            // on screen after it closes.
            CustomDialog.show(this, inflate1, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                        }
                    });
                }
            }).setFullScreen(false).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    .setAlign(BaseDialog.ALIGN.BOTTOM);
        }
    /**
     * The single live countdown; timeShow cancels any earlier one, and onDestroy cancels it as
     * well.
     */
    CountDownTimer mTimer;

    private void timeShow(final long time, TextView textview) {
        // A zero or negative timeout shows the payment-timed-out text and starts no timer.
        if (time <= 0) {
            textview.setText("支付已超时");
            return;
        }

        if (mTimer != null) {

            mTimer.cancel();

        }
        // Counts down time seconds in one-second steps; for example, 900 runs 900000 ms with about
        // 900 ticks, each formatted by TimeUtils.formatTimeS.
        mTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long l) {
                long time = l;
                textview.setText(TimeUtils.formatTimeS(time));
            }

            @Override
            public void onFinish() {
                // Expiry closes the screen, and onDestroy then opens the order details unless
                // isPay was set.
                finish();


            }
        };
        mTimer.start();
    }
    /**
     * Runs on the main thread for each PayEvent posted while registered; isPay is set before the
     * success tip, whose dismissal closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relation(final PayEvent message) {
        isPay = true;
        TipDialog.show(this, "支付成功", TipDialog.TYPE.SUCCESS).setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // The timer is cancelled so it stops writing to tv_time and cannot call finish after the
        // activity is destroyed.
        super.onDestroy();

        if (mTimer != null) {

            mTimer.cancel();

        }
        EventBus.getDefault().unregister(this);

        // Navigation happens on every destroy: to the send-orders screen after a payment,
        // otherwise back to this order's details with id.
        if (isPay) {
            startActivity(new Intent(this, AccompanySendOrdersActivity.class));

        } else {
            Intent mIntent = new Intent(AccompanyMoneyActivity.this, AccompanyOrderDetailsActivity.class);
            mIntent.putExtra("id", id);
            startActivity(mIntent);

        }

    }

    /**
     * Set only by relation and read in onDestroy.
     */
    boolean isPay = false;
}
