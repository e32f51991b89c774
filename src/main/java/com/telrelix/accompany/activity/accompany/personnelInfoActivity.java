/*
 * Shows one carer's profile, fetched by id, and offers a booking button that opens one of three
 * order forms. onCreateView sets the layout, binds the views and subscribes to the event bus.
 * requestBody then asks chaperoneMemberById for the carer and fills the views from the "body"
 * object of the reply. The intent extras id, leisureState, service_type and service_id are read
 * from the intent each time they are needed. A FinishActivity event posted anywhere closes the
 * screen.
 */
package com.telrelix.accompany.activity.accompany;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.BaseActivity;
import com.telrelix.accompany.event.FinishActivity;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.NetUtils;
import com.kongzue.dialog.v3.TipDialog;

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
 * 陪护员详情：the carer "id" from the carer list. "立即预约" opens the same order form the list
 * opens for "service_type", and is refused while the carer is booked ("leisureState" not 0).
 */
public class personnelInfoActivity extends BaseActivity {

    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_chaperoneAge)
    TextView tv_chaperoneAge;
    @BindView(R.id.tv_provinceName)
    TextView tv_provinceName;
    @BindView(R.id.tv_overallMeritStr)
    TextView tv_overallMeritStr;
    @BindView(R.id.tv_serviceNum)
    TextView tv_serviceNum;
    @BindView(R.id.tv_hospitalNames)
    TextView tv_hospitalNames;
    @BindView(R.id.tv_adept)
    TextView tv_adept;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;

    /**
     * This registration is balanced by unregister in onDestroy. Without that pairing, the bus
     * would keep holding and delivering to a destroyed activity.
     */
    @Override
    public void onCreateView() {
        setContentView(R.layout.activity_personnel_info);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {

    }

    /**
     * Any FinishActivity posted while this screen is registered finishes it on the main thread,
     * whichever screen posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relation(FinishActivity finishActivity) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void requestBody() {
        // A missing id extra sends 0 as the id.
        HashMap map = new HashMap<>();
        map.put("id", getIntent().getIntExtra("id", 0));
        RetofitManager.mRetrofitService.chaperoneMemberById(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The views are filled only for an HTTP 200 reply whose text NetUtils.request
                    // accepts. Any other reply leaves the screen as it was laid out.
                    if (response.code() == 200) {
                        // The body stream can be read only once, so its text is kept in result and
                        // parsed from there.
                        String result = response.body().string();
                        XLog.tag("chaperoneMemberById").i("result:" + result);
                        if (NetUtils.request(result)) {
                            JSONObject body = new JSONObject(result).getJSONObject("body");
                            // Loads the head image with a 12-pixel corner radius and caches both
                            // the source and the transformed copy on disk.
                            Glide.with(personnelInfoActivity.this).load(body.getString("headImg")).centerInside().dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).apply(RequestOptions.bitmapTransform(new RoundedCorners(12))).into(iv_bg);
                            tv_name.setText(body.getString("nickName"));
                            // A sex value of 1 shows 男, and any other value shows 女.
                            tv_sex.setText(body.getInt("sex") == 1 ? "男" : "女");
                            // Numbers get a unit suffix, so an age of 35 shows as 35岁.
                            tv_age.setText(body.getInt("age") + "岁");
                            tv_chaperoneAge.setText(body.getInt("chaperoneAge") + "年");
                            tv_provinceName.setText(body.getString("provinceName"));
                            tv_overallMeritStr.setText(body.getString("overallMeritStr") + "分");
                            tv_serviceNum.setText(body.getInt("serviceNum") + "次");
                            tv_hospitalNames.setText(body.getString("hospitalNames"));
                            tv_adept.setText(body.getString("adept"));
                            tv_introduce.setText(body.getString("introduce"));
                        }
                    }
                } catch (Exception e) {
                    // A missing key makes getString or getInt throw, which stops the filling at
                    // that key. Views set before it keep their new text, and the rest stay as laid
                    // out.
                    XLog.tag("chaperoneMemberById").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @OnClick({R.id.fl_cancel, R.id.tv_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.tv_order://立即预约
                // A missing leisureState counts as free. Any nonzero value shows a warning and
                // books nothing.
                if (getIntent().getIntExtra("leisureState", 0) != 0) {
                    TipDialog.show(this, "陪护员已被预约，暂时无法预约", TipDialog.TYPE.WARNING);
                    return;
                }
                // Any code not listed below, including a missing extra read as 0, leaves intent
                // null, so the tap does nothing. For example, code 7 opens
                // GeneralInputOrderActivity.
                int service_type = getIntent().getIntExtra("service_type", 0);
                Intent intent = null;
                switch (service_type) {
                    case 5:
                    case 18:
                        intent = new Intent(this, LoveInputOrderActivity.class);
                        break;
                    case 6:
                    case 7:
                    case 8:
                    case 19:
                        intent = new Intent(this, GeneralInputOrderActivity.class);
                        break;
                    case 9:
                        intent = new Intent(this, SpecialInputOrderActivity.class);
                        break;
                }
                if (intent != null) {
                    // The form receives the same service_type together with this carer's id and
                    // the service_id passed in, each 0 if absent.
                    intent.putExtra("service_type", service_type);
                    intent.putExtra("id", getIntent().getIntExtra("id", 0));
                    intent.putExtra("service_id", getIntent().getIntExtra("service_id", 0));
                    startActivity(intent);
                }
                break;
        }
    }
}
