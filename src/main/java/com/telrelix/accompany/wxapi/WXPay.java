/*
 * Starts WeChat Pay and Alipay payments for an order and turns their outcomes into app-wide
 * EventBus notifications. Each entry method sends signed order parameters and the device's IPv4
 * address to the backend through RetofitManager. It shows a wait dialog until the reply arrives,
 * then passes the returned payload to payWeiXin or alipay, unless the backend reports the order as
 * already paid. WeChat results arrive later in WXPayEntryActivity, while Alipay results come back
 * to mHandler from a worker thread. On success, both paths post PayEvent followed by the detail
 * and list UpdateOrderStatus events. On cancellation they call cancelPay with
 * Constants.pay_order_id, which callers must set before paying.
 */
package com.telrelix.accompany.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.app.PayTask;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.AccompanyApplication;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.PayEvent;
import com.telrelix.accompany.event.PayResult;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.service.RetofitManager;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Has only static members; the only shared state is mHandler and the Constants fields, which are
 * read at call time.
 */
public class WXPay {
    /**
     * Tags Alipay result messages so handleMessage can tell them apart; alipay and the handler
     * must use the same value.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw map returned by PayTask.payV2; the unchecked cast holds
                    // because alipay is the only sender of this what value.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    XLog.tag("resultStatus").i("resultStatus-------------------" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        XLog.tag("resultStatus").i("resultStatus-------------成功");
                        // Subscribers receive the generic PayEvent first, then the detail and list
                        // refresh requests; the same sequence appears in every success path here
                        // and in WXPayEntryActivity, so change them together.
                        EventBus.getDefault().post(new PayEvent());
                        EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                        EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                    } else if (TextUtils.equals(resultStatus, "8000")) { // 判断resultStatus为"支付结果确认中"
                        XLog.tag("resultStatus").i("resultStatus-------------" + "支付结果确认中");

                    } else if (TextUtils.equals(resultStatus, "6001")) { // 判断resultStatus为"取消支付"
                        XLog.tag("resultStatus").i("resultStatus-------------" + "取消支付");
                        // The order id reported on cancellation comes from Constants, not from the
                        // payment call, so Constants.pay_order_id must already hold the order
                        // being paid.
                        cancelPay(Constants.pay_order_id);
                    } else {
                        // 其他值就可以判断为支付失败
                        XLog.tag("resultStatus").i("resultStatus-------------" + "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Requests WeChat prepay parameters for buyOrderId. Retrofit delivers the callbacks on the
     * Android main thread, so dialogs are shown directly from them. activity must be an
     * AppCompatActivity, otherwise the casts throw ClassCastException.
     */
    public static void GetappPay(int buyOrderId, Activity activity, int payType) {
        String openId="YOUR_WECHAT_OPEN_ID";
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("signature", Constants.signature);
        hashMap.put("appid", Constants.APP_ID);
        hashMap.put("openId", openId);
        hashMap.put("buyOrderId", buyOrderId);
        // getIp runs here on the calling thread, once for each request.
        hashMap.put("ip", getIp());
        TipDialog waitDialog = WaitDialog.show((AppCompatActivity) activity, "请稍候...");
        RetofitManager.mRetrofitService.wechatPay(hashMap)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        XLog.tag("appPay").i("code:" + response.code());
                        // The wait dialog is dismissed before any branching, so it closes for
                        // every status code and every parse outcome.
                        waitDialog.doDismiss();
                        if (response.code() != 200) {
                            TipDialog.show((AppCompatActivity) activity, "请求失败：" + response.code(), TipDialog.TYPE.ERROR);
                        }
                        try {
                            if (response.code() == 200) {
                                // The response body stream can be read only once, so the string is
                                // kept in result and used for both logging and parsing.
                                String result = response.body().string();
                                XLog.tag("appPay").i("result:" + result);
                                JSONObject jsonObject = new JSONObject(result);
                                // All three keys are read before the success check, so a reply
                                // without body throws JSONException. That exception is only logged
                                // below, and no error tip is shown.
                                int code = jsonObject.getInt("code");
                                int state = jsonObject.getInt("state");
                                String body = jsonObject.getString("body");
                                // Both conditions are required: for example, code 1000 with state
                                // 0 takes the else branch and shows code_msg.
                                if (code == 1000 && state == 1) {
                                    // Here body is a JSON string, not a nested object, and
                                    // payWeiXin parses it a second time.
                                    payWeiXin(body);
                                } else {
                                    TipDialog.show((AppCompatActivity) activity, jsonObject.getString("code_msg"), TipDialog.TYPE.ERROR);
                                }
                            }
                        } catch (Exception e) {
                            // Parse and IO errors end here with only a log line; the user sees
                            // nothing, because the wait dialog has already been dismissed.
                            XLog.tag("buyOrderPage").i("e:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        waitDialog.doDismiss();
                        TipDialog.show((AppCompatActivity) activity, "网络异常，请稍后重试", TipDialog.TYPE.ERROR);
                    }
                });
    }
    /**
     * Same flow as GetappPay, but it calls the chaperone endpoint and adds orderChaperoneId to the
     * request.
     */
    public static void wechatPayOrderChaperonePay(int buyOrderId, Activity activity, int payType,int orderChaperoneId) {
        String openId="YOUR_WECHAT_OPEN_ID";
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("signature", Constants.signature);
        hashMap.put("appid", Constants.APP_ID);
        hashMap.put("orderChaperoneId",orderChaperoneId);
        hashMap.put("openId", openId);
        hashMap.put("buyOrderId", buyOrderId);
        hashMap.put("ip", getIp());
        TipDialog waitDialog = WaitDialog.show((AppCompatActivity) activity, "请稍候...");
        RetofitManager.mRetrofitService.wechatPayOrderChaperonePay(hashMap)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        XLog.tag("appPay").i("code:" + response.code());
                        waitDialog.doDismiss();
                        if (response.code() != 200) {
                            TipDialog.show((AppCompatActivity) activity, "请求失败：" + response.code(), TipDialog.TYPE.ERROR);
                        }
                        try {
                            if (response.code() == 200) {
                                String result = response.body().string();
                                XLog.tag("appPay").i("result:" + result);
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                int state = jsonObject.getInt("state");
                                String body = jsonObject.getString("body");
                                if (code == 1000 && state == 1) {
                                    payWeiXin(body);
                                } else {
                                    TipDialog.show((AppCompatActivity) activity, jsonObject.getString("code_msg"), TipDialog.TYPE.ERROR);
                                }
                            }
                        } catch (Exception e) {
                            XLog.tag("buyOrderPage").i("e:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        waitDialog.doDismiss();
                        TipDialog.show((AppCompatActivity) activity, "网络异常，请稍后重试", TipDialog.TYPE.ERROR);
                    }
                });
    }

    /**
     * Alipay counterpart of GetappPay. It sends the Alipay appid and an empty openId, and reads
     * the reply's body as a nested JSON object rather than a string.
     */
    public static void Getalipay(int buyOrderId, Activity activity, int payType) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("signature", Constants.signature);
        hashMap.put("appid", "YOUR_ALIPAY_APP_ID");
        hashMap.put("openId", "");
        hashMap.put("buyOrderId", buyOrderId);
        hashMap.put("ip", getIp());
        TipDialog waitDialog = WaitDialog.show((AppCompatActivity) activity, "请稍候...");
        RetofitManager.mRetrofitService.alipay(hashMap)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        XLog.tag("appPay").i("code:" + response.code());
                        waitDialog.doDismiss();
                        if (response.code() != 200) {
                            TipDialog.show((AppCompatActivity) activity, "请求失败：" + response.code(), TipDialog.TYPE.ERROR);
                        }
                        try {
                            if (response.code() == 200) {
                                String result = response.body().string();
                                XLog.tag("resultStatus").i("result:" + result);
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                int state = jsonObject.getInt("state");
                                if (code == 1000 && state == 1) {
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("body");
                                    int payState = jsonObject1.getInt("payState");
                                    // payState 2 is treated as already paid: the success events
                                    // are posted at once and Alipay is never opened.
                                    if (payState == 2) {
                                        XLog.tag("resultStatus").i("resultStatus-------------成功");
                                        EventBus.getDefault().post(new PayEvent());
                                        EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                                        EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                                    } else {
                                        String orderString = jsonObject1.getString("orderString");
                                        // Any other payState passes the signed orderString to the
                                        // Alipay SDK, whose outcome comes back through mHandler.
                                        alipay(orderString,activity);
                                    }
                                } else {
                                    TipDialog.show((AppCompatActivity) activity, jsonObject.getString("code_msg"), TipDialog.TYPE.ERROR);
                                }
                            }
                        } catch (Exception e) {
                            XLog.tag("buyOrderPage").i("e:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        waitDialog.doDismiss();
                        TipDialog.show((AppCompatActivity) activity, "网络异常，请稍后重试", TipDialog.TYPE.ERROR);
                    }
                });
    }
    /**
     * Chaperone-order version of Getalipay; only the endpoint and the extra orderChaperoneId
     * differ.
     */
    public static void aliPayOrderChaperonePay(int buyOrderId, Activity activity, int payType,int orderChaperoneId) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("signature", Constants.signature);
        hashMap.put("appid", "YOUR_ALIPAY_APP_ID");
        hashMap.put("orderChaperoneId",orderChaperoneId);
        hashMap.put("openId", "");
        hashMap.put("buyOrderId", buyOrderId);
        hashMap.put("ip", getIp());
        TipDialog waitDialog = WaitDialog.show((AppCompatActivity) activity, "请稍候...");
        RetofitManager.mRetrofitService.aliPayOrderChaperonePay(hashMap)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        XLog.tag("appPay").i("code:" + response.code());
                        waitDialog.doDismiss();
                        if (response.code() != 200) {
                            TipDialog.show((AppCompatActivity) activity, "请求失败：" + response.code(), TipDialog.TYPE.ERROR);
                        }
                        try {
                            if (response.code() == 200) {
                                String result = response.body().string();
                                XLog.tag("resultStatus").i("result:" + result);
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                int state = jsonObject.getInt("state");
                                if (code == 1000 && state == 1) {
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("body");
                                    int payState = jsonObject1.getInt("payState");
                                    if (payState == 2) {
                                        XLog.tag("resultStatus").i("resultStatus-------------成功");
                                        EventBus.getDefault().post(new PayEvent());
                                        EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                                        EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                                    } else {
                                        String orderString = jsonObject1.getString("orderString");
                                        alipay(orderString,activity);
                                    }
                                } else {
                                    TipDialog.show((AppCompatActivity) activity, jsonObject.getString("code_msg"), TipDialog.TYPE.ERROR);
                                }
                            }
                        } catch (Exception e) {
                            XLog.tag("buyOrderPage").i("e:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        waitDialog.doDismiss();
                        TipDialog.show((AppCompatActivity) activity, "网络异常，请稍后重试", TipDialog.TYPE.ERROR);
                    }
                });
    }


    //取消支付
    public static void cancelPay(int buyOrderId) {
        // Sends a cancellation notice to the backend without showing any dialog. The parsed code
        // and state are not used, so callers get no result.
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("signature", Constants.signature);
        // -1 marks the absence of a chaperone order, so the key is left out of the request instead
        // of being sent as -1; its value is read from Constants.pay_buyOrder_id.
        if (Constants.pay_buyOrder_id != -1) {
            hashMap.put("orderChaperoneId", Constants.pay_buyOrder_id);
        }
        hashMap.put("buyOrderId", buyOrderId);
        XLog.tag("resultStatus").i("buyOrderId:" + buyOrderId);
        RetofitManager.mRetrofitService.cancelPay(hashMap)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        XLog.tag("appPay").i("code:" + response.code());
                        try {
                            if (response.code() == 200) {
                                String result = response.body().string();
                                XLog.tag("resultStatus").i("result:" + result);
                                JSONObject jsonObject = new JSONObject(result);
                                jsonObject.getInt("code");
                                jsonObject.getInt("state");
                            }
                        } catch (Exception e) {
                            XLog.tag("buyOrderPage").i("e:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

    /**
     * Expects body to be a JSON string whose finalpackage object holds payState and the WeChat
     * signing fields.
     */
    public static void payWeiXin(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            JSONObject jsonObject1 = jsonObject.getJSONObject("finalpackage");
            int payState = jsonObject1.getInt("payState");
            // Same already-paid shortcut as the Alipay paths, so no WeChat screen opens for such
            // orders.
            if (payState == 2) {
                XLog.tag("resultStatus").i("resultStatus-------------成功");
                EventBus.getDefault().post(new PayEvent());
                EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
            } else {
                // Each field is copied exactly as the backend sent it, because sign covers these
                // values.
                PayReq req = new PayReq();
                if (jsonObject1 != null) {
                    req.appId = jsonObject1.getString("appid");//appid
                    req.partnerId = jsonObject1.getString("partnerid");//商户号
                    req.prepayId = jsonObject1.getString("prepayid");//预支付订单号
                    req.packageValue = jsonObject1.getString("package");
                    req.nonceStr = jsonObject1.getString("noncestr");//nonce
                    req.timeStamp = jsonObject1.getString("timestamp");//时间戳
                    req.sign = jsonObject1.getString("sign");//签名
                    // sendReq only launches WeChat; the payment outcome is delivered later to
                    // WXPayEntryActivity.onResp and is not returned here.
                    AccompanyApplication.getApplication().mApi.sendReq(req);

                }
            }
        } catch (JSONException e) {
            // A missing key stops the method before sendReq, so WeChat never opens and only a
            // stack trace is printed.
            e.printStackTrace();
        }
    }

    /**
     * PayTask.payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread, and
     * the result is passed back as a Message instead of being returned.
     */
    public static void alipay(String orderString, Activity activity) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderString, true);
                XLog.tag("resultStatus").i(result);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Queues the result map on mHandler's thread, where handleMessage checks
                // resultStatus.
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Walks the network interfaces in enumeration order and returns the first non-loopback IPv4
     * address; IPv6 and loopback addresses are skipped. If an exception occurs or no address
     * qualifies, it returns the fixed default string.
     */
    public static String getIp() {
        try {
            Enumeration<NetworkInterface> en=NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf=en.nextElement();
                Enumeration<InetAddress> enumIpAddr=intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress=enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()&& inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        }
        catch (Exception ex) {

        }
        return "192.168.1.0";
    }

}
