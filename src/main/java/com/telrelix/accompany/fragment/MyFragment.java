/*
 * Runs the account ("My") tab: it shows a login label, avatar, patient and coupon counts and a set
 * of entry rows, and sends taps on them to other screens. Login state is the shared static
 * Constants.signature. When it is non-empty, autoLogin posts it to the server, stores the
 * signature that comes back and fills the header through setUi, then chains two more requests: one
 * for the counts and one for the distribution-agent state. EventBus events re-run these requests
 * or show tips while the fragment is registered, which is from onCreateView until onDestroyView.
 */
package com.telrelix.accompany.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.AboutActivity;
import com.telrelix.accompany.activity.AddressListActivity;
import com.telrelix.accompany.activity.AuthenticationActivity;
import com.telrelix.accompany.activity.BindingCodeActivity;
import com.telrelix.accompany.activity.CouponActivity;
import com.telrelix.accompany.activity.DistributionInfoActivity;
import com.telrelix.accompany.activity.MyCodeActivity;
import com.telrelix.accompany.activity.PatientActivity;
import com.telrelix.accompany.activity.PersonalInfoActivity;
import com.telrelix.accompany.activity.SetActivity;
import com.telrelix.accompany.activity.ShareActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.LoginEvent;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.event.weixinLogin;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.LoginUtile;
import com.telrelix.accompany.utils.SPUtils;
import com.telrelix.accompany.view.GlideRoundTransform;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sxu.shadowdrawable.ShadowDrawable;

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

public class MyFragment extends Fragment {
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.rl_code)
    RelativeLayout rl_code;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_patient)
    TextView tv_patient;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.ll_views)
    LinearLayout ll_views;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;
    @BindView(R.id.rl_distribution)
    RelativeLayout rl_distribution;
    /**
     * Shared holder reused by every navigation branch and by the dialog listener; each one assigns
     * it just before startActivity, so no earlier value is ever read.
     */
    Intent intent;
    String nickName;
    /**
     * Set only by patientActivityOff; it stays at Java's default 0 until that request succeeds, so
     * until then a tap on the distribution row does nothing.
     */
    private int mExtensionAgentState;
    /**
     * Filled only when the agent state is 2, and shown as the body of the dialog for that state.
     */
    private String mMsg;
    /**
     * Reassigned on each onCreateView, so other classes reach the most recently created fragment.
     */
    public  static MyFragment instance;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This local shadows the field named view; onData and autoLogin use the field, which is
        // the View bound from R.id.view.
        View view= inflater.inflate(R.layout.fragment_my,container,false);
        // Binding must come before onView and onData, because both read the bound views; otherwise
        // those fields are still null.
        ButterKnife.bind(this,view);
        // Paired with the unregister in onDestroyView; EventBus refuses to register the same
        // subscriber twice, so a recreated view depends on that pairing.
        EventBus.getDefault().register(this);
        instance=this;
        onView();
        onData();
        return view;
    }

    private void onView() {
        ShadowDrawable.setShadowDrawable(ll_view, Color.parseColor("#FFFFFFFF"), 29, Color.parseColor("#5CD5DDED"), 23, 0, 4);
        ShadowDrawable.setShadowDrawable(ll_views, Color.parseColor("#FFFFFFFF"), 29, Color.parseColor("#5CD5DDED"), 23, 0, 4);
        ShadowDrawable.setShadowDrawable(rl_share, Color.parseColor("#FFF8DEB6"), 29, Color.parseColor("#78D5DDED"), 23, 0, 4);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh re-runs the whole login chain, which in turn refreshes the
                // counts and the distribution state.
                autoLogin();
                // The indicator closes after 500 ms whether or not the asynchronous request has
                // answered.
                refreshLayout.finishRefresh(500);
            }
        });

        Animation animation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_tip);
       animation.setInterpolator(new LinearInterpolator());
    }

    public void onData() {
        // A null or empty signature shows the logged-out placeholders and hides the code row and
        // its view; otherwise autoLogin overwrites these once the server replies.
        if (Constants.signature == null || Constants.signature.equals("")) {
            tv_login.setText("点击登录");
            tv_patient.setText("/");
            tv_coupon.setText("/");
            rl_code.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            autoLogin();
        }
    }

    /**
     * Fetches the distribution-agent state and shows or hides the distribution row from it;
     * autoLogin calls it only after a successful login.
     */
    private void patientActivityOff() {
        if (Constants.signature.equals("")) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("signature", Constants.signature);
        RetofitManager.mRetrofitService.patientActivityOff(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("getPatient").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        // Views change only when the JSON code is 1000; any other code, a non-200
                        // status or a parse error leaves them as they were, and exceptions are
                        // only logged.
                        if (code == 1000) {
                            JSONObject object=jsonObject.getJSONObject("body");
                            mExtensionAgentState = object.getInt("extensionAgentState");
                            // State 0 hides the row and view1, state 1 shows them, and state 2
                            // also shows them and keeps the server message for the dialog; any
                            // other value changes nothing.
                            if (mExtensionAgentState == 0) {
                                rl_distribution.setVisibility(View.GONE);
                                view1.setVisibility(View.GONE);
                            } else if (mExtensionAgentState == 1) {
                                rl_distribution.setVisibility(View.VISIBLE);
                                view1.setVisibility(View.VISIBLE);
                            } else if (mExtensionAgentState == 2) {
                                rl_distribution.setVisibility(View.VISIBLE);
                                view1.setVisibility(View.VISIBLE);
                                mMsg = object.getString("msg");
                            }
                        }
                    }
                } catch (Exception e) {
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * After a login elsewhere, re-runs autoLogin with whatever signature Constants now holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSignature(LoginEvent event) {
        autoLogin();
   }

    private void share() {
        // Shows a wrap-content custom dialog: tv_show opens ShareActivity and then dismisses,
        // while iv_close only dismisses.
        CustomDialog.show((AppCompatActivity) getActivity(), R.layout.layout_share, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                v.findViewById(R.id.tv_show).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ShareActivity.class);
                        startActivity(intent);
                        dialog.doDismiss();

                    }
                });
                v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setFullScreen(false).setCustomLayoutParams(new RelativeLayout.LayoutParams(-2, -2)).setAlign(BaseDialog.ALIGN.DEFAULT);

   }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weixinLogin(weixinLogin loginevent) {
        // Picks a success or an error tip from the event's flag.
        XLog.tag("weixinLogin").i(loginevent.isSUCCESS());
        if (loginevent.isSUCCESS()) {
            TipDialog.show((AppCompatActivity) getActivity(), "微信授权成功", TipDialog.TYPE.SUCCESS);
        } else {
            TipDialog.show((AppCompatActivity) getActivity(), "微信授权失败", TipDialog.TYPE.ERROR);
        }
    }

    @OnClick({R.id.iv_head, R.id.tv_login, R.id.rl_bindingcode, R.id.rl_address, R.id.rl_share, R.id.rl_code, R.id.ll_patient, R.id.ll_coupon, R.id.rl_set, R.id.rl_distribution, R.id.rl_about, R.id.rl_Customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
            case R.id.tv_login:
                // With an empty signature, both the avatar and the label start the login flow;
                // once logged in, they open the personal info screen.
                if (Constants.signature.equals("")) {
                    loginAuth();
                } else {
                    startActivity(new Intent(getActivity(), PersonalInfoActivity.class));

                }
                break;
            case R.id.rl_code:
                intent = new Intent(getActivity(), MyCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_address:
                intent = new Intent(getActivity(), AddressListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_share:
                intent = new Intent(getActivity(), ShareActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_patient:
                intent = new Intent(getActivity(), PatientActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_coupon:
                intent = new Intent(getActivity(), CouponActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_about:
                intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_set:
                intent = new Intent(getActivity(), SetActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_Customer:
                TipDialog.show((AppCompatActivity) getActivity(), "客服系统正在维护，请联系电话客服", TipDialog.TYPE.WARNING);
                break;
            case R.id.rl_bindingcode://绑定邀请码
                intent = new Intent(getActivity(), BindingCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_distribution://去认证或者去推广信息
                // Sends logged-out users to login first, so the agent state checked below belongs
                // to the current account.
                if ( Constants.signature.equals("")){
                    loginAuth();
                    return;
                }
                if (mExtensionAgentState == 0){
                    return;
                }else if (mExtensionAgentState == 1){
                    //extendType为2跳转到带货信息，否则去认证
                    if (Constants.extendType == 2){
                        intent=new Intent(getActivity(), DistributionInfoActivity.class);
                    }else {
                        intent=new Intent(getActivity(), AuthenticationActivity.class);
                    }
                    startActivity(intent);
                }else if (mExtensionAgentState == 2){
                    //弹窗显示提示信息，点击好的去带货信息
                    MessageDialog.show((AppCompatActivity) getActivity(),"提示",mMsg,"好的").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            intent=new Intent(getActivity(), DistributionInfoActivity.class);
                            startActivity(intent);
                            return false;
                        }
                    });

                }
                break;
        }
    }

    private void loginAuth() {
        // LoginUtile is built around the host activity, so the login flow runs against the
        // activity and not this fragment.
        LoginUtile loginUtile = new LoginUtile(getActivity());
        loginUtile.Login();
    }

    /**
     * Starts the login chain, and returns at once when the signature is empty, so nothing is sent
     * without one.
     */
    public void autoLogin() {
        if (Constants.signature.equals("")) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("signature", Constants.signature);
        RetofitManager.mRetrofitService.autoLogin(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("getPatient").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        if (code == 1000) {
                            JSONObject object = jsonObject.getJSONObject("body");
                            // The server's signature replaces the old one in memory and in
                            // SPUtils, so the follow-up requests below and the next launch use the
                            // new value.
                            Constants.signature = object.getString("signature");
                            SPUtils.getInstance().put("signature", Constants.signature);//登陆成功！
                            // This fragment's own UpdateOrderStatus subscriber ignores this value,
                            // because it reacts only to patient_member_attribute_refresh.
                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                            JSONObject object1 = object.getJSONObject("patientMemberKey");
                            // When a key is missing, the earlier value in Constants is kept
                            // instead of being reset.
                            if (object1.has("bindRegionState")){
                                Constants.bindRegionState = object1.getInt("bindRegionState");
                            }
                            if (object1.has("extendType")){
                                Constants.extendType = object1.getInt("extendType");
                            }
                            // The code row and its view appear only when extendType is exactly 2.
                            if (Constants.extendType == 2){
                                rl_code.setVisibility(View.VISIBLE);
                                view.setVisibility(View.VISIBLE);
                            }else {
                                rl_code.setVisibility(View.GONE);
                                view.setVisibility(View.GONE);
                            }
                            if (object.has("patientCouponKey")){

                                JSONArray array = object.getJSONArray("patientCouponKey");
                                // Passes the coupon array to the home tab through its static Instance.
                                HomeFragment.Instance.setSecurities(array);
                            }
                            // setUi runs before the two chained requests; they read
                            // Constants.signature, which already holds the refreshed value.
                            setUi(object1);
                            getPatientMemberAttribute();
                            patientActivityOff();
                        } else {
                            // Any code other than 1000 clears both the stored and the in-memory
                            // signature, so later taps go to loginAuth; the counts and rows on
                            // screen are not reset here.
                            SPUtils.getInstance().put("signature", "");
                            Constants.signature = "";
                            tv_login.setText("点击登录");
                        }
                    }
                } catch (Exception e) {
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Among the UpdateOrderStatus events, only patient_member_attribute_refresh reloads the
     * counts, so other screens can ask for that refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPatientMemberAttribute(UpdateOrderStatus updateOrderStatus){
        if (updateOrderStatus.getOrder_state()== UpdateOrderStatus.patient_member_attribute_refresh){
            XLog.tag("patient_member_attribute_refresh").i("patient_member_attribute_refresh");
            getPatientMemberAttribute();
        }

    }

    /**
     * Loads the patient and coupon counts for the current signature; on an empty signature it
     * returns without a request.
     */
    public void getPatientMemberAttribute() {
        if (Constants.signature.equals("")) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("signature", Constants.signature);
        RetofitManager.mRetrofitService.getPatientMemberAttribute(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("getPatient").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        if (code == 1000) {
                            JSONObject object = jsonObject.getJSONObject("body");
                            int patientNum = object.getInt("patientNum");
                            // The counts are shown as plain text, for example patientNum 3 becomes
                            // "3".
                            tv_patient.setText(patientNum + "");
                            int couponNum = object.getInt("couponNum");
                            tv_coupon.setText(couponNum + "");

                        }
                    }
                } catch (Exception e) {
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }




    /**
     * Closes the one-tap auth page, then copies the profile fields into the header and into
     * Constants.
     */
    private void setUi(JSONObject object) {
        // 关闭授权页面
        JVerificationInterface.dismissLoginAuthActivity();
        try {
            // The reads stop at the first missing key; for example, if "phone" is missing,
            // nickName is already stored but the token request, the label, the avatar and the
            // invite data are all skipped.
            String head=object.getString("headImg");
            nickName = object.getString("nickName");
            Constants.Phone=object.getString("phone");
            RetofitManager.manager.getRongYunToken(head,nickName);
            tv_login.setText(nickName);
            // The placeholder shows until the head URL loads, and the result is cached on disk.
            Glide.with(getActivity()).load(head).placeholder(R.mipmap.ico_head).circleCrop().dontAnimate().transform(new GlideRoundTransform(CtAuth.mContext, 8)).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_head);
            Constants.my_code=object.getString("inviteCode");
            Constants.isMemberShare = object.getInt("isMemberShare");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the views are gone, because the handlers write to bound views.
        EventBus.getDefault().unregister(this);
    }

}
