/*
 * Shows one hospital service. onCreate binds the views, registers for FinishActivity events and
 * requests the service detail. The reply fills the banner, the texts and a two-page pager, and
 * stores the service type and the body. Clicks then go through onViewClicked: cancel closes the
 * screen, the order button hands the stored body to the form chosen by order(), and the message
 * button starts an in-app customer-service chat. The activity stays registered on EventBus from
 * onCreate until onDestroy, so a later order completion can close it.
 */
package com.telrelix.accompany.activity.InputOrder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elvishew.xlog.XLog;
import com.flyco.tablayout.SlidingScaleTabLayout;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.NoTtileActivity;
import com.telrelix.accompany.adapter.NewServicePagerAdapter;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.FinishActivity;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.LoginUtile;
import com.telrelix.accompany.utils.Utils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Detail page of service "id" at hospital "hospitalId"; "立即下单" opens the order form of its
 * serviceType with the whole detail body as "mJson" (hospitalId, hospitalName, hospitalIco,
 * priceCent, serviceType, serviceName). Type 17 is opened by the hospital lists themselves.
 */
public class ServiceTypeActivity extends NoTtileActivity {

    @BindView(R.id.iv_ico)
    ImageView iv_ico;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_serviceTitle)
    TextView tv_serviceTitle;
    @BindView(R.id.tv_serviceIntroduce)
    TextView tv_serviceIntroduce;
    @BindView(R.id.tabs)
    SlidingScaleTabLayout tabs;
    @BindView(R.id.vp_content)
    ViewPager vp_content;

    /**
     * -1 matches no case in order(), so until the reply sets it, an order tap opens nothing.
     */
    private int mServiceType = -1;
    /**
     * The detail body; null until the reply arrives, and the order button does nothing till then.
     */
    private String mJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_service_show);
        ButterKnife.bind(this);
        // A successful order posts FinishActivity, which closes this page too.
        EventBus.getDefault().register(this);
        // Called after binding because the reply writes into the bound views.
        InitData();
    }

    /**
     * Runs on the main thread whatever thread posted the event, so finish is always called from
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relation(FinishActivity message) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it the bus would keep this destroyed
        // activity as a subscriber.
        EventBus.getDefault().unregister(this);
    }

    private void InitData() {
        // Both ids default to 0 when the launching intent omits them, and that 0 is sent to the
        // server as given.
        HashMap map = new HashMap<>();
        map.put("serviceId", getIntent().getIntExtra("id", 0));
        map.put("hospitalId", getIntent().getIntExtra("hospitalId", 0));
        map.put("agencyId", Constants.accompanyAgencyId);
        // Retrofit on Android delivers the callback on the main thread, which the view updates
        // below need.
        RetofitManager.mRetrofitService.hospitalServiceTypeById(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only HTTP 200 is read. Any other status leaves the page empty and mJson
                    // null, so ordering stays disabled.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("hospitalServiceTypeById").i("result:" + result);
                        // A missing field throws JSONException, which is caught below. Views
                        // already filled keep their text, but mServiceType and mJson are assigned
                        // last, so a partial body never enables ordering.
                        JSONObject body = new JSONObject(result).getJSONObject("body");
                        Glide.with(ServiceTypeActivity.this).load(body.getString("serviceBannerImg"))
                                .dontAnimate().centerCrop()
                                .into(iv_ico);
                        tv_name.setText(body.getString("serviceName"));
                        tv_serviceTitle.setText(body.getString("serviceTitle"));
                        tv_serviceIntroduce.setText(body.getString("serviceIntroduce"));
                        // The page order matches the tab titles: the detail comes first and the
                        // notice second.
                        ArrayList<String> lists = new ArrayList<>();
                        lists.add(body.getString("serviceDetail"));
                        lists.add(body.getString("serviceNotice"));
                        vp_content.setAdapter(new NewServicePagerAdapter(lists, ServiceTypeActivity.this));
                        tabs.setViewPager(vp_content, new String[]{"服务内容", "服务须知"});
                        mServiceType = body.getInt("serviceType");
                        // The whole body is kept as text and passed on unchanged as the order
                        // form's mJson extra.
                        mJson = body.toString();
                    }
                } catch (Exception e) {
                    XLog.tag("hospitalServiceTypeById").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @OnClick({R.id.fl_cancel, R.id.ll_order, R.id.ll_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.ll_order://立即下单
                // The checks short-circuit left to right: Utils.isFastClick must return true, the
                // body must be loaded, and only then is LoginUtile.IsLogin asked.
                if (Utils.isFastClick() && mJson != null && LoginUtile.IsLogin(this)) {
                    order();
                }
                break;
            case R.id.ll_message://在线咨询
                if (Utils.isFastClick() && LoginUtile.IsLogin(this)) {
                    // Opens the customer-service chat with a fixed referrer and nickname; it is
                    // reached only for a logged-in user.
                    CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().referrer("10002").nickName("用户").build();
                    RongIM.getInstance().startCustomerServiceChat(this, "telrelix", "在线客服", csInfo);
                }
                break;
        }
    }

    /**
     * Opens the form of the service type; other types give no form and the tap does nothing.
     */
    private void order() {
        Intent intent = null;
        // For example, serviceType 3 opens InputSendOrderActivity and 13 opens InputOrderActivity.
        // Values 5 to 9, 16 and any other value leave intent null.
        switch (mServiceType) {
            case 0:
            case 1:
            case 2:
            case 13:
            case 14:
            case 15:
                intent = new Intent(this, InputOrderActivity.class);
                break;
            case 3:
                intent = new Intent(this, InputSendOrderActivity.class);
                break;
            case 4:
                intent = new Intent(this, InputReplaceOrderActivity.class);
                break;
            case 10:
                intent = new Intent(this, InputCaseOrderActivity.class);
                break;
            case 11:
                intent = new Intent(this, InputFamilyOrderActivity.class);
                break;
            case 12:
                intent = new Intent(this, InputInquiryActivity.class);
                break;
        }
        // Skipping null here keeps an unlisted type from starting anything.
        if (intent != null) {
            intent.putExtra("mJson", mJson);
            startActivity(intent);
        }
    }
}
