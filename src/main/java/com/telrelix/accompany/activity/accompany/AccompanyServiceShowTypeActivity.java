/*
 * Shows the detail page for one service and lets the user call customer service. onCreate binds
 * the views, styles the two cards, adds layout listeners and then requests the service using the
 * id from the launching Intent. The response fills the banner, name, introduction and prices, and
 * the same body then goes to setUI to build the two-page tab area. The message button fetches
 * phone numbers and lists them in a bottom menu; a pick opens the dialer. Two measured view
 * heights feed onScrollChanged, which swaps the back icon, and a FinishActivity event posted on
 * EventBus closes the screen.
 */
package com.telrelix.accompany.activity.accompany;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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

import com.bumptech.glide.Glide;
import com.elvishew.xlog.XLog;
import com.flyco.tablayout.SlidingScaleTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.NoTtileActivity;
import com.telrelix.accompany.adapter.MessageAdapter;
import com.telrelix.accompany.adapter.NewServicePagerAdapter;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.FinishActivity;
import com.telrelix.accompany.event.MessageBean;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.view.MyScrollView;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.sxu.shadowdrawable.ShadowDrawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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

/**
 * Receives MyScrollView scroll callbacks only after getHetght registers this activity, which
 * happens once ll_v has been laid out.
 */
public class AccompanyServiceShowTypeActivity extends NoTtileActivity implements MyScrollView.MyScrollViewListener {
    @BindView(R.id.iv_ico)
    ImageView iv_ico;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_serviceIntroduce)
    TextView tv_serviceIntroduce;
    @BindView(R.id.tv_priceCent)
    TextView tv_priceCent;
    @BindView(R.id.tv_initialPriceCent)
    TextView tv_initialPriceCent;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.tabs)
    SlidingScaleTabLayout tabs;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    @BindView(R.id.iv_break)
    ImageView iv_breakl;
    @BindView(R.id.sv_view)
    MyScrollView sv_view;
    @BindView(R.id.ll_v)
    LinearLayout ll_v;
    /**
     * Height of ll_v in pixels, refreshed on every layout pass; it is 0 until the first pass and
     * is read by onScrollChanged.
     */
    private int height;
    /**
     * Height of the ll_view card, also 0 until its first layout pass; onScrollChanged subtracts it
     * from height.
     */
    private int ll_height;
    /**
     * Holds the serviceType of the last successful detail response and stays 0 until one arrives.
     */
    private int mServiceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accampany_type_service);
        // Binding must come before initView and the request callbacks, because both use the bound
        // view fields directly.
        ButterKnife.bind(this);
        // Registration lasts until onDestroy, so a FinishActivity event posted anywhere in that
        // window closes this screen.
        EventBus.getDefault().register(this);
        initView();
        InitData();
    }

    /**
     * Runs on the main thread for every FinishActivity event, whichever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relation(FinishActivity event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus would keep a reference to
        // this finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads the service detail; if the Intent has no mServiceId extra, the request is sent with
     * serviceId 0.
     */
    private void InitData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("serviceId", getIntent().getIntExtra("mServiceId", 0));
        params.put("agencyId", Constants.chaperoneAgencyId);
        Call<ResponseBody> call = RetofitManager.mRetrofitService.hospitalServiceTypeById(params);
        // The call is asynchronous, and on Android Retrofit runs these callbacks on the main
        // thread, which is why they update views directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only HTTP 200 is parsed; other codes, and onFailure, leave the screen as it
                    // was laid out.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        JSONObject jsonObject = new JSONObject(result);
                        XLog.tag("getPatient").i("result:" + jsonObject);
                        // Any missing key throws a JSONException, which the catch below logs;
                        // fields filled before that point stay set and setUI is skipped.
                        JSONObject body = jsonObject.getJSONObject("body");
                        String serviceBannerImg = body.getString("serviceBannerImg");
                        Glide.with(AccompanyServiceShowTypeActivity.this).load(serviceBannerImg).dontAnimate().centerCrop().into(iv_ico);
                        String serviceName = body.getString("serviceName");
                        mServiceType = body.getInt("serviceType");
                        tv_name.setText(serviceName);
                        int titleType = body.getInt("titleType");
                        String serviceTitle = body.getString("serviceTitle");
                        String serviceIntroduce = body.getString("serviceIntroduce");
                        tv_serviceIntroduce.setText(serviceIntroduce);
                        {
                            // Both prices are read as strings and passed through
                            // FileUtils.StringSplit; tv_money repeats the current price, while the
                            // initial price gets the 元/次 suffix.
                            JSONObject serviceTypeCostDto = body.getJSONObject("serviceTypeCostDto");
                            String initialPriceCent = serviceTypeCostDto.getString("initialPriceCent");
                            int initialPrice = serviceTypeCostDto.getInt("initialPrice");
                            String priceCent = serviceTypeCostDto.getString("priceCent");
                            int price = serviceTypeCostDto.getInt("price");
                            tv_priceCent.setText(FileUtils.StringSplit(priceCent));
                            tv_initialPriceCent.setText(FileUtils.StringSplit(initialPriceCent)+"元/次");
                            tv_money.setText(FileUtils.StringSplit(priceCent));
                        }
                        XLog.tag("getPatient").i("result:" + result);
                        // setUI receives the same body object, so serviceDetail and serviceNotice
                        // must sit next to the fields read above.
                        setUI(body);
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
     * Page texts for the pager: index 0 holds serviceDetail and index 1 holds serviceNotice.
     */
    ArrayList<String> lists = new ArrayList<>();

    private void setUI(JSONObject jsonObject) {
        // Clearing first keeps the list at exactly two entries even if setUI runs more than once.
        lists.clear();
        try {
            String serviceDetail = jsonObject.getString("serviceDetail");
            String serviceNotice = jsonObject.getString("serviceNotice");
            lists.add(serviceDetail);
            lists.add(serviceNotice);
            NewServicePagerAdapter mDetailFragmentPagerAdapter = new NewServicePagerAdapter(lists, this);
            vp_content.setAdapter(mDetailFragmentPagerAdapter);
            // Titles pair with pages by index, so a page added to lists needs a title added here.
            String[] titles = new String[]{"服务内容", "用户评价"};
            tabs.setViewPager(vp_content, titles);
            // Tab taps move the pager explicitly, in addition to the sync that setViewPager sets
            // up.
            tabs.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Each tab tap shows the page at the picked tab's position.
                    vp_content.setCurrentItem(position);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Gives both card views the same shadow settings and then measures their heights through
     * getHetght.
     */
    private void initView() {
        ShadowDrawable.setShadowDrawable(ll_view, Color.parseColor("#FFFFFFFF"), 0, Color.parseColor("#5ED6D9E0"), 23, 0, 4
        );
        ll_view.setBackgroundResource(R.drawable.shape_corner_services);
        ShadowDrawable.setShadowDrawable(vp_content, Color.parseColor("#FFFFFFFF"), 0, Color.parseColor("#5ED6D9E0"), 23, 0, 4);
        getHetght();
    }

    /**
     * fl_cancel and ll_order both just close the screen; ll_message starts the phone lookup.
     */
    @OnClick({R.id.fl_cancel, R.id.ll_order, R.id.ll_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
            case R.id.ll_order:
                finish();
                break;
            case R.id.ll_message:
                customerServicePhone();
                break;
        }
    }

    /**
     * Fetches customer-service numbers for the configured agencies and shows them in a bottom
     * menu.
     */
    private void customerServicePhone() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("signature", Constants.signature);
        params.put("accompanyAgencyId", Constants.accompanyAgencyId);
        params.put("chaperoneAgencyId", Constants.chaperoneAgencyId);
        Call<ResponseBody> call = RetofitManager.mRetrofitService.customerServicePhone(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject object = jsonObject.getJSONObject("body");
                        // Each entry carries a telephoneCategory and a telephone string.
                        JSONArray customerServiceTelephoneKey = object.getJSONArray("customerServiceTelephoneKey");
                        List<MessageBean> datas = new ArrayList<>();
                        for (int i = 0; i < customerServiceTelephoneKey.length(); i++) {
                            JSONObject json = customerServiceTelephoneKey.getJSONObject(i);
                            int telephoneCategory = json.getInt("telephoneCategory");
                            String telephone = json.getString("telephone");
                            // Only categories -1, 0 and 1 get a label; any other category is
                            // skipped, so datas can be shorter than the JSON array.
                            switch (telephoneCategory) {
                                case -1://总客服
                                    datas.add(new MessageBean(telephone, "总客服", R.mipmap.ico_plane));
                                    break;
                                case 0://陪诊客服
                                    datas.add(new MessageBean(telephone, "陪诊客服", R.mipmap.ico_plane));
                                    break;
                                case 1://陪护客服
                                    datas.add(new MessageBean(telephone, "陪护客服", R.mipmap.ico_plane));
                                    break;
                            }
                        }
                        // The menu is built only after parsing finishes; an empty array still
                        // shows a menu with no entries.
                        MessageAdapter adapter = new MessageAdapter(AccompanyServiceShowTypeActivity.this, datas);

                        BottomMenu.show(AccompanyServiceShowTypeActivity.this, adapter, new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                // index counts entries in datas, not in the JSON array. For
                                // example, with categories [0, 5, 1], datas has two entries and
                                // index 1 is the category-1 line.
                                String messageText = datas.get(index).getText();
                                // ACTION_DIAL only opens the dialer with the number filled in, so
                                // it needs no call permission.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + messageText));
                                startActivity(intent);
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
     * Registers listeners that record the heights of ll_v and ll_view after layout; neither
     * listener is ever removed, so both values follow later relayouts.
     */
    private void getHetght() {
        ViewTreeObserver vto = ll_v.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                height = ll_v.getHeight();
                // The scroll listener is attached only here, so onScrollChanged never runs while
                // height is still 0.
                sv_view.setScrollViewListener(AccompanyServiceShowTypeActivity.this);

            }
        });
        ViewTreeObserver vl_view = ll_view.getViewTreeObserver();
        vl_view.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_height = ll_view.getHeight();

            }
        });

    }

    /**
     * The white icon shows while y is at most height minus ll_height. For example, with height 900
     * and ll_height 300, y=600 keeps ico_white_break and y=601 switches to ico_exit.
     */
    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y <= (height - ll_height)) {
            iv_breakl.setImageResource(R.mipmap.ico_white_break);
        } else {
            iv_breakl.setImageResource(R.mipmap.ico_exit);
        }
    }
}
