/*
 * Sets up the app process: at class load it installs a default pull-to-refresh header, and in
 * onCreate it configures logging, stores the singleton, initializes the network manager and dialog
 * defaults, then runs init() for the map, beta-distribution, messaging, phone-verification, share,
 * WeChat and OCR SDKs. A messaging listener, attached only when rongyun() is called, turns
 * incoming system messages carrying JSON into UpdateOrderStatus events on the default EventBus and
 * prompts MainActivity for private messages. The instance stored in onCreate is what
 * getApplication() returns, and mApi keeps the WeChat API handle as a public field.
 */
package com.telrelix.accompany;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatformConfig;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.amap.api.maps.MapsInitializer;
import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.activity.MainActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.SPUtils;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.Notification;
import com.pgyer.pgyersdk.PgyerSDKManager;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.ocr.sdk.common.OcrModeType;
import com.tencent.ocr.sdk.common.OcrSDKConfig;
import com.tencent.ocr.sdk.common.OcrSDKKit;
import com.tencent.ocr.sdk.common.OcrType;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Application entry point, which owns the process-wide singleton and the third-party SDK setup.
 * onCreate does the light setup first and then init(), once per process.
 */
public class AccompanyApplication extends MultiDexApplication {
    /**
     * Set in onCreate before any SDK setup, so getApplication() returns null only before onCreate
     * has run.
     */
    private static AccompanyApplication instance;
    /**
     * WeChat API handle created in initData; it is null until init() has run, and the refresh
     * broadcast receiver registers it again each time.
     */
    public IWXAPI mApi;

    static {
        // Runs once when the class loads, before onCreate, so any SmartRefreshLayout that sets no
        // header of its own gets a MaterialHeader built with its context.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout refreshLayout) {
                return new MaterialHeader(context);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Integer.MAX_VALUE is above the standard levels, so under the threshold rule noted on
        // logLevel, ordinary XLog calls such as the platformConfig and RongYunToken ones are
        // filtered out.
        XLog.init( // Initialize XLog
                new LogConfiguration.Builder()
                        .logLevel(Integer.MAX_VALUE)     // Specify log level, logs below this level won't be printed, default: LogLevel.ALL
                        .tag("MY_TAG")
                        .enableThreadInfo()              // Enable thread info, disabled by default
                        .enableStackTrace(2)             // Enable stack trace info with depth 2, disabled by default
                        .enableBorder()                  // Enable border for log, disabled by default
                        .build()
        );
        // Assigned before RetofitManager.init and init(), so any code they run that calls
        // getApplication() already sees this instance.
        instance = this;
        RetofitManager.init(this);
        // Dialog defaults are applied before any of the SDK setup in init().
        DialogSetting();
        init();
    }


    /**
     * Called at the end of onCreate. The map privacy flags are set before anything else here, so
     * they are in place before any map use follows.
     */
    public void init() {
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        initPgyerSDK(this);
        RongIM.init(this, "YOUR_RONG_APP_KEY");
        JVerification();
        initData();
        InitOcrSDKKit();
    }

    /**
     * Starts phone-number verification in debug mode with a callback that ignores its result code
     * and message, then sets up sharing with the WeChat credentials and logs whether the WeChat
     * client is valid for sharing.
     */
    private void JVerification() {
        //debug模式
        JVerificationInterface.setDebugMode(true);

        //初始化sdk
        JVerificationInterface.init(this, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String message) {
            }
        });
        JShareInterface.setDebugMode(true);
        PlatformConfig config = new PlatformConfig();
        //微信
        config.setWechat("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        JShareInterface.init(this, config);
        // The result is only logged; setup carries on the same whether it is true or false.
        boolean weiChatValid = JShareInterface.isClientValid(Wechat.Name);
        XLog.tag("platformConfig").i("platformConfig:" + "Wechat" + weiChatValid);


    }

    /**
     * 初始化内测
     */
    private static void initPgyerSDK(Application application) {
        new PgyerSDKManager.Init()
                .setContext(application)
                .start();
    }

    /**
     * 微信数据初始化
     */
    private void initData() {
        /*注册微信*/
        mApi = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true);
        //将应用的appId注册到微信
        mApi.registerApp(Constants.APP_ID);
        //微信刷新广播到达时重新注册
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                mApi.registerApp(Constants.APP_ID);
            }
        };
        // The receiver is registered on the application context and calls registerApp with
        // Constants.APP_ID again each time this broadcast arrives.
        registerReceiver(broadcastReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

        // Copies the stored "signature" value into the static Constants.signature; whatever
        // SPUtils returns for a missing key is stored unchanged.
        Constants.signature = SPUtils.getInstance().getString("signature");

    }

    /**
     * Configures the OCR kit once, for front-side ID card recognition in the automatic/manual
     * detection mode, with the secret id and key passed to the builder.
     */
    private void InitOcrSDKKit() {
        OcrModeType modeType = OcrModeType.OCR_DETECT_AUTO_MANUAL;
        OcrType ocrType = OcrType.IDCardOCR_FRONT;
        OcrSDKConfig config = OcrSDKConfig.newBuilder("YOUR_OCR_SECRET_ID",
                "YOUR_OCR_SECRET_KEY", null)
                .ocrType(ocrType)
                .setModeType(modeType)
                .build();
        OcrSDKKit.getInstance().initWithConfig(this, config);
    }

    /**
     * System messages whose content is a TextMessage are parsed as JSON with an eventName, private
     * messages prompt MainActivity, and customer-service text is read but not acted on. Returns
     * true for every system message unless an exception other than JSONException reaches the outer
     * catch; returns false for other conversation types or after any such exception.
     */
    RongIMClient.OnReceiveMessageWrapperListener mListener = new RongIMClient.OnReceiveMessageWrapperListener() {
        @Override
        public boolean onReceived(Message messageValue, int left, boolean isOffline, boolean isSyncOtherDevices) {
            try {
                XLog.tag("RongYunToken").i("offline:" + isOffline);
                Conversation.ConversationType type = messageValue.getConversationType();
                int messageId = messageValue.getMessageId();

                XLog.tag("RongYunToken").i("messageId:" + messageId);
                if (type.getValue() == Conversation.ConversationType.SYSTEM.getValue()) {
                    try {
                        if (messageValue.getContent() instanceof TextMessage) {
                            TextMessage textMessage = (TextMessage) messageValue.getContent();
                            String contents = textMessage.getContent();
                            JSONObject jsonObject = new JSONObject(contents);
                            XLog.tag("RongYunToken").i("jsonObject:" + jsonObject);
                            String event_name = jsonObject.getString("eventName");
                            // Offline system messages are parsed and logged but post no events; a
                            // missing eventName throws JSONException before this check, which also
                            // ends in true.
                            if (isOffline) {
                                return true;
                            }
                            // Thread.sleep can throw InterruptedException, which is not a
                            // JSONException, so an interrupt lands in the outer catch and the
                            // method returns false without posting.
                            Thread.sleep(1000);
                            //系统消息
                            if ("patient_member_attribute_refresh".equals(event_name)) {
                                EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.patient_member_attribute_refresh));
                                return true;
                            }
                            // Every other event name, known or not, first posts the order detail
                            // and order list updates; for example "order_assign_success" posts
                            // three events, in the order detail, list, assign.
                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));

                            if (event_name.equals("order_assign_success")) {
                                EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.order_assign_success));
                            } else if (event_name.equals("receive_order_success")) {
                                // Without buyOrderId no extra event is posted; with it, any
                                // missing field read below throws JSONException and drops the
                                // event, though the two order updates were already posted.
                                if (jsonObject.has("buyOrderId")) {
                                    int buyOrderId = jsonObject.getInt("buyOrderId");
                                    UpdateOrderStatus updateOrderStatus = new UpdateOrderStatus(UpdateOrderStatus.receive_order_success);
                                    updateOrderStatus.setBuyOrderId(buyOrderId);
                                    updateOrderStatus.setHeadImg(jsonObject.getString("headImg"));
                                    updateOrderStatus.setNickName(jsonObject.getString("nickName"));
                                    // "msg" must be present, otherwise the event is not posted
                                    jsonObject.getString("msg");
                                    updateOrderStatus.setOverallMeritStr(jsonObject.getString("overallMeritStr"));
                                    updateOrderStatus.setSex(jsonObject.getInt("sex"));

                                    EventBus.getDefault().post(updateOrderStatus);
                                }
                            } else if (event_name.equals("patient_member_invite_success")) {
                                EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.patient_member_invite_success));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                //提示小红点
                if (type.getValue() == Conversation.ConversationType.PRIVATE.getValue()) {
                    // Shows the message indicator unless MainActivity's mCurrentIndex is 2; an
                    // exception thrown while reading MainActivity.instance goes to the outer catch
                    // and the method returns false.
                    if (MainActivity.instance.mCurrentIndex != 2) {
                        MainActivity.instance.showMessage();
                    }
                }
                if (type.getValue() == Conversation.ConversationType.CUSTOMER_SERVICE.getValue()) {
                    if (messageValue.getContent() instanceof TextMessage) {
                        TextMessage textMessage = (TextMessage) messageValue.getContent();
                        textMessage.getContent();
                    }
                }

            } catch (Exception e) {
            }
            return false;
        }
    };

    /**
     * The listener above takes effect only after this call; onCreate and init() do not make it.
     */
    public void rongyun() {
        RongIM.setOnReceiveMessageListener(mListener);
    }

    /**
     * Dialog库相关设置
     */
    private void DialogSetting() {
        // These static DialogSettings fields apply to every dialog from the library and are all
        // assigned before DialogSettings.init() runs last.
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        DialogSettings.theme = DialogSettings.THEME.LIGHT;
        DialogSettings.tipTheme = DialogSettings.THEME.LIGHT;
        DialogSettings.backgroundColor = Color.parseColor("#FFFFFF");
        DialogSettings.cancelable = true;
        DialogSettings.cancelableTipDialog = true;
        DialogSettings.DEBUGMODE = true;
        DialogSettings.autoShowInputKeyboard = true;

        // Notifications from this dialog library are shown as floating windows.
        Notification.mode = Notification.Mode.FLOATING_WINDOW;

        DialogSettings.checkRenderscriptSupport(this);
        DialogSettings.init();
    }

    /**
     * Returns the instance stored in onCreate, or null if called before onCreate.
     */
    public static AccompanyApplication getApplication() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files in attachBaseContext, which runs before onCreate and
        // therefore before any SDK setup.
        MultiDex.install(this);
    }

    //重寫onConfigurationChanged方法
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only logs the change, then defers to the default handling.
        XLog.i("MyApplication", "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }
}
