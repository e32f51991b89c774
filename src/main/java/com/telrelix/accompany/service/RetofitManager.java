package com.telrelix.accompany.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.AccompanyApplication;
import com.telrelix.accompany.activity.LoginActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.utils.LoginUtile;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class RetofitManager {
    public static Context context;
    public static RetofitManager manager;
    OkHttpClient okHttpClient;
    public static RetrofitService mRetrofitService;
    public static boolean RongYunToken;
public void removeListener(){

}
    /**
     * Must run before any request, since it builds the single manager whose constructor creates
     * the shared mRetrofitService.
     */
    public static void init(Application application){
        context=application.getApplicationContext();
        manager=new RetofitManager();
    }
    /**
     * Rebuilds the shared service; until this runs, the constructor's instance is used.
     */
    public void initializeManager(){
        mRetrofitService=privateDateService();
    }
    private RetofitManager(){

        mRetrofitService=privateDateService();
    }
    public RetrofitService privateDateService() {
        OkHttpClient client = getUnsafeOkHttpClient();
        Retrofit retrofit = new Retrofit.Builder()
                // The setting accompany.baseUrl points the app at another server; the default is
                // the app's own.
                .baseUrl(System.getProperty("accompany.baseUrl", "https://accompany.example/aonline/"))
                .client(client)
                // Retrofit's own choice on a phone; its platform check misses off Dalvik (a host).
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .build();
        //创建网络请求接口实例
        return retrofit.create(RetrofitService.class);

    }
    //获取融云Token
    public void getRongYunToken(String userImg, String userName){
        XLog.tag("getRongYunToken").i("RongYunToken:" + RongYunToken);
        // Once connected, repeat calls return before any network request, so the user name and
        // image passed later are not sent.
        if(RongYunToken){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("signature",Constants.signature);
        XLog.tag("getRongYunToken").i("signature:" + Constants.signature);
        map.put("userName",userName);
        map.put("userImg",userImg);
        // clientType 1 is sent with every token request, together with the stored signature.
        map.put("clientType",1);
        mRetrofitService.getRongYunToken(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    // Non-200 responses are dropped without logging or a callback, as are network
                    // failures in onFailure below.
                    if (response.code() == 200) {
                        String result =response.body().string();
                        XLog.tag("getRongYunToken").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        // The token is read from body.token; a missing key throws a JSONException,
                        // which the catch below only logs.
                        JSONObject body = jsonObject.getJSONObject("body");
                        String token = body.getString("token");
                        XLog.tag("getRongYunToken").i("token:" + token);
                        RongIM.connect(token, new RongIMClient.ConnectCallback() {
                            @Override
                            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                                XLog.tag("getRongYunToken").i("onDatabaseOpened:" + databaseOpenStatus);
                            }
                            @Override
                            public void onSuccess(String userId) {
                                // The flag is set only after the IM connection succeeds, so a
                                // failed token request or connect attempt leaves later
                                // getRongYunToken calls free to retry.
                                RongYunToken=true;
                                XLog.tag("getRongYunToken").i("onSuccess:" + userId);
                                AccompanyApplication.getApplication().rongyun();
                                RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                                    // The provider answers null at once and starts an asynchronous
                                    // profile lookup; the UI picks up the name and avatar later,
                                    // when setUserInfoProvider refreshes the cache. The true flag
                                    // asks the SDK to keep the provided info in its cache.
                                    @Override
                                    public UserInfo getUserInfo(String s) {
                                        setUserInfoProvider(s);
                                        return null;
                                    }
                                }, true);
                            }
                            @Override
                            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                                // Clearing the flag on any connection error allows a fresh token
                                // request on the next call; only the incorrect-token case is
                                // logged.
                                RongYunToken=false;
                                if (connectionErrorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                                    XLog.tag("getRongYunToken").i("errorCode:" + connectionErrorCode);
                                }
                            }
                        });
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
     * 获取用户昵称和头像信息
     * @param userId
     */
    protected void setUserInfoProvider(final String userId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", userId);
        mRetrofitService.setUserInfoProvider(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result =response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        // The server reply is expected to be {"body":{"headImg":…,"nickName":…}};
                        // a missing field throws and the cache stays unchanged.
                        JSONObject object = jsonObject.getJSONObject("body");
                        String headImg = object.getString("headImg");
                        String nickName = object.getString("nickName");
                        // The profile is stored under the requested userId, not an id taken from
                        // the reply, so it fills the entry the provider was asked for.
                        UserInfo userInfo = new UserInfo(userId, nickName, Uri.parse(headImg));
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
    public static void showLogin(Activity activity) {
        // The activity is cast to AppCompatActivity, so callers must pass one or a
        // ClassCastException is thrown.
        MessageDialog.show((AppCompatActivity) activity, "提示", "登录已过期，请重新登录", "去登录")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // One-tap verification is used when the device supports it; otherwise the
                        // regular login screen is opened.
                        if(JVerificationInterface.checkVerifyEnable(activity)){
                            LoginUtile Utile=new LoginUtile(activity);
                            Utile.Login();
                        }else {
                            Intent intent =new Intent(activity, LoginActivity.class);
                            activity.startActivity(intent);
                        }

                        return false;
                    }
                });
    }

        /**
         * 创建带超时设置的OkHttpClient
         * @return
         */
        public  OkHttpClient getUnsafeOkHttpClient() {
            // A client in the field is returned as is, and the same client then backs every
            // service built from it.
            if (okHttpClient != null) {
                return okHttpClient;
            }
            // Certificates and hostnames are checked by the platform defaults
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(25, TimeUnit.SECONDS)
                    .readTimeout(25, TimeUnit.SECONDS)
                    .writeTimeout(25, TimeUnit.SECONDS);
            OkHttpClient okHttpClient = builder.build();
            // The per-host limit is raised from the default of 5 to 250. Every request goes to the
            // one base URL, so this limit in practice caps how many of them run in parallel.
            okHttpClient.dispatcher().setMaxRequestsPerHost(250);
            return okHttpClient;
        }


}
