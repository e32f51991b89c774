/*
 * Shows the promoter's wallet totals and links to the commission, client and withdrawal screens.
 * initView finds the three amount views and registers the activity as their click listener.
 * requestBody then sends the signature to patientMemberWallet. On an HTTP 200 whose JSON code is
 * 1000, it writes the three amounts from body into those views. The text views are shared between
 * the two steps, so initView must have run before the callback fires.
 */
package com.telrelix.accompany.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.service.RetofitManager;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 推广中心：the promoter's wallet (commission earned, withdrawn, left) and the entries to the
 * commission, client and withdrawal lists.
 */
public class DistributionInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in initView and written only from the wallet callback.
     */
    TextView tv_brokerage;
    TextView tv_withdraw;
    TextView tv_balance;

    @Override
    public void onCreateView() {
        setContentView(R.layout.activity_distribution_info);
    }

    @Override
    protected void initView() {
        tv_brokerage = findViewById(R.id.tv_brokerage);
        tv_withdraw = findViewById(R.id.tv_withdraw);
        tv_balance = findViewById(R.id.tv_balance);
        findViewById(R.id.fl_cancel).setOnClickListener(this);
        findViewById(R.id.rl_brokerage).setOnClickListener(this);
        findViewById(R.id.rl_client).setOnClickListener(this);
        findViewById(R.id.rl_withdraw).setOnClickListener(this);
    }

    @Override
    protected void requestBody() {
        HashMap<String, String> map = new HashMap<>();
        // The request's only entry is the signature from Constants.
        map.put("signature", Constants.signature);
        RetofitManager.mRetrofitService.patientMemberWallet(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Other status codes fall through without a message, leaving the views
                    // unchanged.
                    if (response.code() == 200) {
                        // The body can be read as a string only once; the same text is logged and
                        // then parsed.
                        String result = response.body().string();
                        XLog.tag("patientMemberWallet").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        // Only code 1000 counts as success. For example, body
                        // {"balanceCent":250,...} sets tv_balance to "250" verbatim, with no unit
                        // conversion.
                        if (jsonObject.getInt("code") == 1000) {
                            JSONObject body = jsonObject.getJSONObject("body");
                            tv_brokerage.setText(body.getString("brokerageTotalCent"));//累计佣金
                            tv_withdraw.setText(body.getString("withdrawTotalCent"));//已提现
                            tv_balance.setText(body.getString("balanceCent"));//可提现
                        }
                    }
                } catch (Exception e) {
                    // A missing key, bad JSON or a read failure all land here. Only the message is
                    // logged, and the earlier text stays.
                    XLog.tag("patientMemberWallet").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each row id opens one screen. Ids not listed do nothing.
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.rl_brokerage://佣金明细、提现记录
                startActivity(new Intent(this, MyBrokerageActivity.class));
                break;
            case R.id.rl_client://我的客户
                startActivity(new Intent(this, MyClientActivity.class));
                break;
            case R.id.rl_withdraw://提现记录
                startActivity(new Intent(this, MemberList.class));
                break;
        }
    }
}
