/*
 * Receives WeChat Pay results. WeChat opens this activity after WXPay.payWeiXin sends a PayReq,
 * and the SDK's handleIntent passes the result to onResp. A cancellation notifies the backend
 * through WXPay.cancelPay, a success posts the same events as the Alipay path, and each handled
 * result closes the activity.
 */
package com.telrelix.accompany.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.PayEvent;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate with Constants.APP_ID and reused when a later intent reaches the same
     * instance.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest payment result when an existing instance is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only 0, -1 and -2 are handled; any other errCode falls through with no log, and the
        // activity stays open.
        switch (resp.errCode) {
            case -2://用户取消
                XLog.tag("appPay:").i("您已取消支付");
                WXPay.cancelPay(Constants.pay_order_id);
                finish();
                break;
            case -1://错误

                XLog.tag("appPay:").i("支付失败");
                finish();
                break;
            case 0:
                XLog.tag("appPay:").i("支付成功");
                finish();
                // finish only schedules the close, so the events below are still posted from this
                // callback.
                EventBus.getDefault().post(new PayEvent());
                EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                break;
        }
    }


}
