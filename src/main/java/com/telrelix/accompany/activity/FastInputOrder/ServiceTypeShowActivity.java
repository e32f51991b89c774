/*
 * Shows the detail page for one service. onCreate binds the views and registers for EventBus, then
 * initView styles the cards and InitData requests the service whose id is in the mServiceId extra.
 * The response fills the header, picks a badge and background from serviceType, shows a label from
 * titleType, and builds the pager tabs through setUI. The body JSON is kept in mJson and its type
 * in mServiceType, so the order button can pass them to an order-input screen once a stored
 * signature exists. Layout listeners record two heights that onScrollChanged compares with the
 * scroll offset to swap the back icon.
 */
package com.telrelix.accompany.activity.FastInputOrder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.bumptech.glide.Glide;
import com.elvishew.xlog.XLog;
import com.flyco.tablayout.SlidingScaleTabLayout;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.InputOrder.InputOrderActivity;
import com.telrelix.accompany.activity.InputOrder.InputReplaceOrderActivity;
import com.telrelix.accompany.activity.InputOrder.InputSendOrderActivity;
import com.telrelix.accompany.activity.LoginActivity;
import com.telrelix.accompany.activity.NoTtileActivity;
import com.telrelix.accompany.adapter.NewServicePagerAdapter;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.FinishActivity;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.LoginUtile;
import com.telrelix.accompany.utils.SPUtils;
import com.telrelix.accompany.utils.Utils;
import com.telrelix.accompany.view.MyScrollView;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.sxu.shadowdrawable.ShadowDrawable;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceTypeShowActivity extends NoTtileActivity implements MyScrollView.MyScrollViewListener {


    @BindView(R.id.iv_ico)
    ImageView iv_ico;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_major)
    TextView tv_major;
    @BindView(R.id.iv_medal)
    ImageView iv_medal;
    @BindView(R.id.ll_view_bg)
    LinearLayout ll_view_bg;
    @BindView(R.id.iv_img)
    ImageView iv_img;

    @BindView(R.id.tv_serviceTitle)
    TextView tv_serviceTitle;
    @BindView(R.id.tv_serviceIntroduce)
    TextView tv_serviceIntroduce;

    @BindView(R.id.ll_view)
    LinearLayout ll_view;

    @BindView(R.id.tabs)
    SlidingScaleTabLayout tabs;
    @BindView(R.id.vp_content)
    ViewPager vp_content;

    /**
     * Set from the response's serviceType and 0 until then; an early order tap still opens
     * nothing, because mJson is null.
     */
    private int mServiceType;
    @BindView(R.id.tv_hot)
    TextView tv_hot;
    /**
     * Whole body object as a string, forwarded as the mJson extra; null until a 200 response is
     * parsed up to setUI.
     */
    private String mJson;
    @BindView(R.id.iv_break)
    ImageView iv_breakl;
    @BindView(R.id.sv_view)
    MyScrollView sv_view;
    @BindView(R.id.ll_v)
    LinearLayout ll_v;
    /**
     * Heights of ll_v and ll_view, filled by the layout listeners in getHetght; both are 0 before
     * the first layout pass.
     */
    private int height;
    private int ll_height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_service_show);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; a FinishActivity event posted on the bus closes
        // this page through relation.
        EventBus.getDefault().register(this);
        // initView runs first, so shadows and height listeners are in place before the
        // asynchronous response fills the views.
        initView();
        InitData();
    }



    /**
     * 收到结束事件时关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relation(FinishActivity message) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Page contents for the pager; setUI clears it first so a repeat call does not append pages.
     */
    ArrayList<String> lists = new ArrayList<>();

    private void InitData() {
        HashMap map = new HashMap<>();
        // The service id defaults to 0 when the extra is absent.
        map.put("serviceId", getIntent().getIntExtra("mServiceId", 0));
        map.put("agencyId", Constants.accompanyAgencyId);
        RetofitManager.mRetrofitService.hospitalServiceTypeById(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only HTTP 200 is handled; other codes and onFailure leave every view at its
                    // layout default.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        JSONObject jsonObject = new JSONObject(result);
                        XLog.tag("getPatient").i("result:" + jsonObject);
                        // getJSONObject, getString and getInt throw JSONException on a missing
                        // key, which the catch below only logs, leaving the remaining views and
                        // mJson unset.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("body");
                        String imgUrl = jsonObject1.getString("serviceBannerImg");
                        Glide.with(ServiceTypeShowActivity.this).load(imgUrl)
                                .dontAnimate().centerCrop()
                                .into(iv_ico);

                        String name = jsonObject1.getString("serviceName");
                        mServiceType = jsonObject1.getInt("serviceType");


                        tv_name.setText(name);

                        // Read before the type switch so case 11 can override it.
                        int titleType = jsonObject1.getInt("titleType");
                        // Example: serviceType 4 gives ico_hot1 on artificial_bg, and 1 and 3
                        // share ico_hot; a type not listed keeps the layout's image and
                        // background.
                        switch (mServiceType) {
                            case 0:
                                iv_img.setImageResource(R.mipmap.ico_vip);
                                ll_view_bg.setBackgroundResource(R.drawable.vip_bg);
                                break;
                            case 2:
                                iv_img.setImageResource(R.mipmap.ico_major);
                                ll_view_bg.setBackgroundResource(R.drawable.whole_bg);
                                break;
                            case 1:
                            case 3:
                                iv_img.setImageResource(R.mipmap.ico_hot);
                                ll_view_bg.setBackgroundResource(R.drawable.artificial_bg);
                                break;
                            case 4:
                                iv_img.setImageResource(R.mipmap.ico_hot1);
                                ll_view_bg.setBackgroundResource(R.drawable.artificial_bg);
                                break;
                            case 11:
                                iv_img.setImageResource(R.mipmap.ico_hot);
                                ll_view_bg.setBackgroundResource(R.drawable.artificial_bg);
                                // -1 matches no case in the next switch, so type 11 shows no label
                                // whatever the server sent.
                                titleType=-1;
                                break;
                        }
                        // At most one of medal, hot label or major label is made visible; none is
                        // hidden here, so the others keep their layout visibility.
                        switch (titleType) {
                            case 0:
                                iv_medal.setVisibility(View.VISIBLE);

                                break;
                            case 1:
                                tv_hot.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                tv_major.setVisibility(View.VISIBLE);
                                break;
                        }

                        String title = jsonObject1.getString("serviceTitle");
                        tv_serviceTitle.setText(title);

                        String introduce = jsonObject1.getString("serviceIntroduce");
                        tv_serviceIntroduce.setText(introduce);

                        // Assigned only after the header is filled, so an exception above keeps
                        // mJson null and blocks ordering.
                        mJson = jsonObject1.toString();
                        setUI(jsonObject1);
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
     * Builds the pager from the same body object: types 0 and 2 get two pages, serviceDetail then
     * serviceNotice, and every other type gets only serviceDetail. The titles array is built in
     * each branch with the same length as the page list, since the tab layout pairs titles with
     * pages by index.
     */
    private void setUI(JSONObject jsonObject) {
        lists.clear();
        try {
            int serviceType = jsonObject.getInt("serviceType");
            String[] mTitles = {};
            if (serviceType == 0 ||serviceType ==2) {
                String detail = jsonObject.getString("serviceDetail");
                String notice = jsonObject.getString("serviceNotice");
                lists.add(detail);
                lists.add(notice);
                NewServicePagerAdapter mAdapter = new NewServicePagerAdapter(lists, this);
                vp_content.setAdapter(mAdapter);
                String[] mTitles1 = {"服务内容", "服务须知"};
                mTitles = mTitles1;
            } else {
                String detail = jsonObject.getString("serviceDetail");
                lists.add(detail);
                NewServicePagerAdapter mAdapter = new NewServicePagerAdapter(lists, this);
                vp_content.setAdapter(mAdapter);
                String[] mTitles1 = {"服务内容"};
                mTitles = mTitles1;
            }
            // Called after setAdapter so the tabs see the adapter's pages.
            tabs.setViewPager(vp_content,  mTitles);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Both views get a white shadow drawable; ll_view's background is then set to
     * shape_corner_service, which takes the place of the drawable just applied.
     */
    private void initView() {

        ShadowDrawable.setShadowDrawable(ll_view,
                Color.parseColor("#FFFFFFFF"), 0,
                Color.parseColor("#5ED6D9E0"), 23, 0, 4);
        ll_view.setBackgroundResource(R.drawable.shape_corner_service);
        ShadowDrawable.setShadowDrawable(vp_content,
                Color.parseColor("#FFFFFFFF"), 0,
                Color.parseColor("#5ED6D9E0"), 23, 0, 4);
        // Height listeners attach here, before layout, so their first callback sees measured
        // views.
        getHetght();
    }

    /**
     * Cancel closes at once; order and message act only when Utils.isFastClick returns true.
     */
    @OnClick({R.id.fl_cancel, R.id.ll_order, R.id.ll_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel://返回

                finish();
                break;
            case R.id.ll_order://立即下单

                if (Utils.isFastClick()) {
                    initLogin();
                }
                break;
            case R.id.ll_message://在线咨询
                if (Utils.isFastClick()) {
                    LoginMessage();
                }
                break;
        }
    }

    /**
     * Uses the signature stored in SPUtils; when it is null or empty, a login prompt's OK button
     * runs one-tap verification if JVerificationInterface reports it available, otherwise opens
     * LoginActivity. With a signature it copies it into Constants.signature and picks the screen
     * by mServiceType: 0, 1 and 2 open InputOrderActivity, 3 InputSendOrderActivity, 4
     * InputReplaceOrderActivity. Any other type, such as 11, leaves intent null and nothing opens.
     */
    private void initLogin() {
        String signature = SPUtils.getInstance().getString("signature");
        if (signature == null || signature.equals("")) {
            MessageDialog.show(ServiceTypeShowActivity.this, "提示",
                    "请先进行登录", "去登录")
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            //判断是否支持认证登录
                            if (JVerificationInterface.checkVerifyEnable(ServiceTypeShowActivity.this)) {
                                new LoginUtile(ServiceTypeShowActivity.this).Login();
                            } else {
                                Intent intent = new Intent(ServiceTypeShowActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }
                            return false;
                        }
                    });
        } else {
            Constants.signature = signature;
            Intent intent = null;
            switch (mServiceType) {
                case 0:
                case 2:
                case 1:
                    intent = new Intent(ServiceTypeShowActivity.this, InputOrderActivity.class);
                    break;
                case 3:
                    intent = new Intent(ServiceTypeShowActivity.this, InputSendOrderActivity.class);
                    break;
                case 4:
                    intent = new Intent(ServiceTypeShowActivity.this, InputReplaceOrderActivity.class);
                    break;

            }

            // A null mJson means the detail request has not succeeded, so the tap is dropped.
            if (intent != null && mJson != null) {
                intent.putExtra("mJson", mJson);
                startActivity(intent);
            }
        }
    }

    /**
     * Checks Constants.signature, not the SPUtils value initLogin reads; an empty value shows the
     * same login prompt, anything else opens a RongIM customer-service chat with a fixed referrer
     * and nickname.
     */
    private void LoginMessage() {
        if (Constants.signature.equals("")) {
            MessageDialog.show(ServiceTypeShowActivity.this, "提示",
                    "请先进行登录", "去登录")
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            //判断是否支持认证登录
                            if (JVerificationInterface.checkVerifyEnable(ServiceTypeShowActivity.this)) {
                                new LoginUtile(ServiceTypeShowActivity.this).Login();
                            } else {
                                Intent intent = new Intent(ServiceTypeShowActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }

                            return false;
                        }
                    });
        } else {
            CSCustomServiceInfo.Builder builder = new CSCustomServiceInfo.Builder();
            builder.referrer("10002");
            CSCustomServiceInfo csInfo = builder.nickName("用户").build();
            RongIM.getInstance().startCustomerServiceChat(this, "telrelix", "在线客服", csInfo);
        }
    }


    /**
     * Neither listener is removed, so both heights are refreshed on every layout pass and the
     * scroll listener is set again each time; height is always assigned before that listener is
     * attached.
     */
    private void getHetght() {
        ViewTreeObserver vto = ll_v.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                height = ll_v.getHeight();
                sv_view.setScrollViewListener(ServiceTypeShowActivity.this);
            }
        });
        ViewTreeObserver vto1 = ll_view.getViewTreeObserver();
        vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_height = ll_view.getHeight();
            }
        });

    }

    /**
     * Example: ll_v 900 px tall and ll_view 300 px give a threshold of 600, so y from 0 to 600
     * shows ico_white_break and 601 onward shows ico_exit.
     */
    @Override
    public void onScrollChanged(MyScrollView sv, int x, int y, int oldx, int oldy) {
        if (y <= height - ll_height) {
            iv_breakl.setImageResource(R.mipmap.ico_white_break);
        } else {
            iv_breakl.setImageResource(R.mipmap.ico_exit);
        }
    }
}
