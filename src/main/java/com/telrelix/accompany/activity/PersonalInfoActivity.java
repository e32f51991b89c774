/*
 * Shows the signed-in member's profile and which third-party accounts are linked, and links a
 * WeChat account on request. On creation autoLogin posts the saved signature, stores the renewed
 * one, fills name, avatar and phone through setUi, and marks the WeChat and QQ rows as bound or
 * unbound. Tapping the WeChat row runs getWEIXIN_authorize, then getWEIXIN_Info, which drops the
 * WeChat authorization and hands the profile to bindPlatform. A successful bind calls autoLogin
 * again so the rows refresh. Constants.signature is the shared session token that this path reads
 * and rewrites.
 */
package com.telrelix.accompany.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.android.model.BaseResponseInfo;
import cn.jiguang.share.android.model.UserInfo;
import cn.jiguang.share.android.utils.Logger;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.event.BindingInfo;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.SPUtils;
import com.telrelix.accompany.view.GlideRoundTransform;
import com.kongzue.dialog.v3.TipDialog;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class PersonalInfoActivity extends NoTtileActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_weixin)
    TextView tv_weixin;
    @BindView(R.id.tv_qq)
    TextView tv_qq;
    /**
     * autoLogin disables a row once its platform is bound, so a disabled row no longer passes
     * clicks to onViewClicked.
     */
    @BindView(R.id.rl_weixin)
    RelativeLayout rl_weixin;
    @BindView(R.id.rl_qq)
    RelativeLayout rl_qq;
    @BindView(R.id.tv_title)
    TextView  tv_title;
    @BindView(R.id.tv_info)
    TextView tv_info;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        // Binding has to come before InitData because the autoLogin callbacks write to these
        // fields, which would otherwise still be null.
        ButterKnife.bind(this);
        initView();
        InitData();
    }

    private void InitData() {
        autoLogin();
    }
    public  void   autoLogin(){
        // Closes the one-tap login page of the verification library in case it is still open over
        // this screen.
        JVerificationInterface.dismissLoginAuthActivity();
        XLog.tag("getPatient").i("phone:"+Constants.Phone);
        HashMap<String, String> map = new HashMap<>();
        // The stored signature is the only request field, and a valid answer carries a renewed
        // signature.
        map.put("signature", Constants.signature);
        Call<ResponseBody> call = RetofitManager.mRetrofitService.autoLogin(map);
        // enqueue runs the request asynchronously, and on Android Retrofit delivers the callback
        // on the main thread, so the views are updated directly inside it.
        call.enqueue(new retrofit2.Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:"+response.code());
                try {
                    // Any status other than 200 leaves the screen as laid out and keeps the
                    // current signature.
                    if(response.code()==200){
                        String result = response.body().string();
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        // Code 1000 means the session is valid; the else branch below treats any
                        // other code as a rejected signature.
                        if(code==1000){
                            JSONObject jsonObject2 = jsonObject.getJSONObject("body");
                            XLog.tag("getPatient").i("jsonObject:"+jsonObject2);
                            // The renewed signature replaces the old one both in memory and in
                            // SPUtils, so later requests and later launches use it.
                            Constants.signature = jsonObject2.getString("signature");
                            SPUtils.getInstance().put("signature", Constants.signature);
                            JSONObject jsonArray = jsonObject2.getJSONObject("patientMemberKey");
                            // bindRegionState is optional; when it is absent, Constants keeps its
                            // previous value.
                            if(jsonArray.has("bindRegionState")){
                                Constants.bindRegionState = jsonArray.getInt("bindRegionState");
                            }
                            // setUi catches its own JSONException, so a bad profile object does
                            // not stop the platform rows from being updated.
                            setUi(jsonArray);
                            JSONArray jsonArray2 = jsonObject2.getJSONArray("patientMemberPlatformKey");
                            int wexin = 0;
                            int qq = 0;
                            // Each entry must carry openId and platformType; otherwise getString
                            // or getInt throws, the catch below logs it, and both rows keep their
                            // previous look. Type 1 sets the WeChat flag and type 2 the QQ flag,
                            // and repeated entries just set the flag again. For example,
                            // [{platformType:1}] gives wexin 1 and qq 0, so WeChat shows bound and
                            // QQ unbound.
                            for (int i = 0; i < jsonArray2.length(); i++) {
                                JSONObject jsonObject3 = jsonArray2.getJSONObject(i);
                                String openId = jsonObject3.getString("openId");
                                int platformType = jsonObject3.getInt("platformType");
                                if(platformType==1){
                                    wexin = 1;
                                }
                                if(platformType==2){
                                    qq = 1;
                                }
                            }
                            // A bound row gets dark text and is disabled so it cannot start a
                            // second bind; an unbound row gets grey text and stays clickable.
                            if(wexin!=0){
                                tv_weixin.setTextColor(Color.parseColor("#333333"));
                                tv_weixin.setText("已绑定");
                                rl_weixin.setEnabled(false);
                            }else {
                                tv_weixin.setTextColor(Color.parseColor("#8E939F"));
                                tv_weixin.setText("未绑定");
                                rl_weixin.setEnabled(true);
                            }
                            if(qq!=0){
                                tv_qq.setTextColor(Color.parseColor("#333333"));
                                tv_qq.setText("已绑定");
                                rl_qq.setEnabled(false);
                            }else {
                                tv_qq.setTextColor(Color.parseColor("#8E939F"));
                                tv_qq.setText("未绑定");
                                rl_qq.setEnabled(true);
                            }
                        }else{
                            // The signature is cleared in both places before showLogin, so the
                            // next launch does not resend the rejected token.
                            SPUtils.getInstance().put("signature", "");
                            Constants.signature ="";
                            RetofitManager.showLogin(PersonalInfoActivity.this);
                        }
                    }
                } catch (Exception e) {
                    // Parse errors end here and are only logged; these include a missing body,
                    // patientMemberKey or patientMemberPlatformKey.
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    private void getWEIXIN_authorize() {
        // An existing WeChat authorization skips the authorize dialog and goes straight to reading
        // the user profile.
        if (JShareInterface.isAuthorize(Wechat.Name)) {
            getWEIXIN_Info();
        } else {
            JShareInterface.authorize(Wechat.Name, new AuthListener() {
                @Override
                public void onComplete(Platform platform, int action,
                                       BaseResponseInfo data) {
                    Logger.dd(EventBus.TAG, "onComplete:" + platform + ",action:"
                            + action + ",data:" + data);
                    // action 1: authorize
                    if (action == 1 && data instanceof AccessTokenInfo) {
                        AccessTokenInfo accessTokenInfo = (AccessTokenInfo) data;
                        String token = accessTokenInfo.getToken(); //token
                        long expiration = accessTokenInfo.getExpiresIn(); //token有效时间
                        String refeshToken = accessTokenInfo.getRefeshToken(); //refeshToken
                        String openID = accessTokenInfo.getOpenid(); //openId
                        String originData = data.getOriginData(); //原始数据
                        // The profile fetch is chained here so that it runs only after the
                        // authorization has been granted.
                        getWEIXIN_Info();
                    }
                }

                @Override
                public void onError(Platform platform, int action, int errorCode,
                                    Throwable error) {
                    // An authorize failure and an authorize cancellation both end with the same
                    // error tip and no bind attempt.
                    if (action == 1) {
                        TipDialog.show(PersonalInfoActivity.this, "微信授权失败", TipDialog.TYPE.ERROR);
                    }
                }

                @Override
                public void onCancel(Platform platform, int action) {
                    Logger.dd(EventBus.TAG, "onCancel:" + platform + ",action:"
                            + action);
                    if (action == 1) {
                        TipDialog.show(PersonalInfoActivity.this, "微信授权失败", TipDialog.TYPE.ERROR);
                    }
                }
            });
        }
    }

    private void getWEIXIN_Info() {
        // Asks the share library for the WeChat profile; only a result for action 8 that carries a
        // UserInfo leads on to binding.
        JShareInterface.getUserInfo(Wechat.Name, new AuthListener() {

            @Override
            public void onComplete(Platform platform, int action, BaseResponseInfo data) {
                Logger.dd(EventBus.TAG, "onComplete:" + platform + ",action:"
                        + action + ",data:" + data);
                // action 8: get user info
                if (action == 8 &&
                        data instanceof UserInfo) {
                    XLog.tag("getWEIXIN").i("授权成功");
                    //用户资料返回值
                    UserInfo userInfo = (UserInfo) data;
                    String jCommonID = userInfo.getOpenid(); //获取获取三方的openID
                    String userName = userInfo.getName();
                    String avatar = userInfo.getImageUrl();
                    int gender = userInfo.getGender();
                    String originData = data.getOriginData(); //用户资料返回原始数据
                    XLog.tag("platformConfig").i("openid:" + jCommonID + ",name:" + userName +
                            ",gender:" + gender + ",imageUrl:" + avatar);
                    XLog.tag("platformConfig").i("originData:" + originData);
                    // Platform type 1 here and in bindPlatform matches platformType 1, which
                    // autoLogin reads as WeChat.
                    BindingInfo bindingInfo = new BindingInfo(1, jCommonID, userName, avatar, gender);
                    // removeAuthorize runs asynchronously and bindPlatform does not wait for it,
                    // because the profile is already captured. Since the authorization is dropped,
                    // the next tap on the row goes through the authorize dialog again.
                    removeAuthorize();
                    bindPlatform(1, bindingInfo);
                }
            }

            @Override
            public void onError(Platform platform, int action, int errorCode, Throwable error) {
                if (action == 8) {
                    TipDialog.show(PersonalInfoActivity.this, "微信授权失败", TipDialog.TYPE.ERROR);
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                if (action == 8) {
                    TipDialog.show(PersonalInfoActivity.this, "微信授权失败", TipDialog.TYPE.ERROR);
                }
            }
        });
    }


    private void removeAuthorize() {
        // Only logs the outcome; nothing else depends on whether the removal succeeds.
        JShareInterface.removeAuthorize(Wechat.Name, new AuthListener() {
            @Override
            public void onComplete(Platform platform, int action, BaseResponseInfo data) {
                Logger.dd(EventBus.TAG, "onComplete:" + platform + ",action:"
                        + action + ",data:" + data);
                // action 7: remove authorization
                if (action == 7) {
                    XLog.tag("getWEIXIN").i("删除授权成功:");
                }
            }

            @Override
            public void onError(Platform platform, int action, int errorCode, Throwable error) {
                Logger.dd(EventBus.TAG, "onError:" + platform + ",action:"
                        + action + ",error:" + error);
                if (action == 7) {
                    XLog.tag("getWEIXIN").i("删除授权失败");
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {

            }
        });
    }

    /**
     * type is sent as the platform field, bindingInfo supplies the remaining profile fields, and
     * Constants.signature identifies the member.
     */
    public void bindPlatform(int type,BindingInfo bindingInfo){
        XLog.tag("bindPlatform").i("OpenID:"+bindingInfo.getOpenId());
        // A null or empty openId skips the request without any message to the user.
        if(bindingInfo.getOpenId() != null && !bindingInfo.getOpenId().equals("")){
            HashMap<String, Object> map = new HashMap<>();
            map.put("platform",type);
            map.put("openId",bindingInfo.getOpenId());
            map.put("signature",Constants.signature);
            map.put("nickName",bindingInfo.getNickName());
            map.put("headImg",bindingInfo.getHeadImg());
            map.put("sex",bindingInfo.getSex());
            Call<ResponseBody> call= RetofitManager.mRetrofitService.bindPlatform(map);
            call.enqueue(new retrofit2.Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    XLog.tag("platformLogin").i("code:"+response.code());
                    try {
                        // Non-200 responses return without showing any tip.
                        if(response.code()!=200) {
                            return;
                        }
                    } catch (Exception e) {
                        XLog.tag("buyOrderPage").i("e22222222:"+e.getMessage());
                        return;
                    }
                    try {
                        String result = response.body().string();
                        XLog.tag("bindPlatform").i("result:"+result);
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        // After a successful bind, autoLogin runs again so the WeChat row turns
                        // bound and disabled from fresh server data.
                        if(code==1000){
                            TipDialog.show(PersonalInfoActivity.this, "绑定成功", TipDialog.TYPE.SUCCESS);
                            autoLogin();
                        }else{
                            // Other codes show the server's code_msg text; if that key is missing,
                            // getString throws and the empty catch shows no tip at all.
                            TipDialog.show(PersonalInfoActivity.this, jsonObject.getString("code_msg"), TipDialog.TYPE.ERROR);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Reached only when no HTTP response arrives, and it shows a failure tip.
                    TipDialog.show(PersonalInfoActivity.this, "绑定失败", TipDialog.TYPE.ERROR);
                }
            });
        }
    }

    /**
     * All three keys are read before any view changes, so a missing key throws first and leaves
     * name, avatar and phone untouched. Constants.Phone takes the same value that is shown.
     */
    private void setUi(JSONObject jsonArray) {
        try {
            String headImg = jsonArray.getString("headImg");
            String nickName = jsonArray.getString("nickName");
            String phone = jsonArray.getString("phone");
            Constants.Phone = phone;
            tv_name.setText(nickName);
            // ico_head is shown while headImg loads, and DiskCacheStrategy.ALL keeps both the
            // downloaded and the transformed image on disk for reuse on later visits.
            Glide.with(this).load(headImg).placeholder(R.mipmap.ico_head)
                    .circleCrop()
                    .dontAnimate()
                    .transform(new GlideRoundTransform(CtAuth.mContext, 8))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_head);
            tv_phone.setText(phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
    }

    @OnClick({R.id.rl_weixin, R.id.fl_cancel,R.id.rl_phone, R.id.rl_qq})
    public void onViewClicked(View view) {
        // fl_cancel closes the screen, rl_weixin starts the WeChat bind flow and rl_phone opens
        // SetPhoneActivity; an id without a case does nothing.
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.rl_weixin:
                getWEIXIN_authorize();
                break;
            case R.id.rl_phone:
                startActivity(new Intent(this, SetPhoneActivity.class));
                break;
        }
    }

}
