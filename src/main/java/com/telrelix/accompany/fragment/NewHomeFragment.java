/*
 * Drives the home screen: it stores the user's city and coordinates, asks the server which
 * agencies serve that spot, and fills the bound views with banners, service buttons, a featured
 * hospital and a paged article list. A location arrives either as an AMapLocation posted on the
 * EventBus or through showLocation's geocoding of a city name. Both routes, like pull-to-refresh
 * and requestBody, funnel into agencyManage, which saves the location in SPUtils, writes the
 * agency ids into Constants, and then chains getHomeData and systemTips. A saved signature
 * triggers autoLogin when the view is created, which refreshes the shared Constants login fields
 * and fills the coupon banner that share and convertPatientMemberCoupon later use. Every request
 * is enqueued with Retrofit and its raw body is parsed with org.json; the onFailure callbacks are
 * empty, so a failed request leaves the screen as it was.
 */
package com.telrelix.accompany.fragment;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.CityActivity;
import com.telrelix.accompany.activity.FastInputOrder.FastInputCaseOrderActivity;
import com.telrelix.accompany.activity.FastInputOrder.FastInputFamilyOrderActivity;
import com.telrelix.accompany.activity.FastInputOrder.FastInputInquiryActivity;
import com.telrelix.accompany.activity.FastInputOrder.FastInputInsuranceActivity;
import com.telrelix.accompany.activity.FastInputOrder.FastInputOrderActivity;
import com.telrelix.accompany.activity.FastInputOrder.FastInputReplaceOrderActivity;
import com.telrelix.accompany.activity.FastInputOrder.FastInputSendMedicineActivity;
import com.telrelix.accompany.activity.FastInputOrder.FastInputSendOrderActivity;
import com.telrelix.accompany.activity.FastInputOrder.FastServiceTypeActivity;
import com.telrelix.accompany.activity.SelectHospitalActivity;
import com.telrelix.accompany.activity.LoginActivity;
import com.telrelix.accompany.activity.NewsListActivity;
import com.telrelix.accompany.activity.SelectAccompanyTypeActivity;
import com.telrelix.accompany.activity.accompany.AccompanyServiceTypeActivity;
import com.telrelix.accompany.adapter.HomeGridAdapter;
import com.telrelix.accompany.adapter.HomeServiceGridAdapter;
import com.telrelix.accompany.adapter.MessageAdapter;
import com.telrelix.accompany.adapter.NewsListAdapter;
import com.telrelix.accompany.event.ArticleBena;
import com.telrelix.accompany.event.BannerItem;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.HospitaServiceBena;
import com.telrelix.accompany.event.MessageBean;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.LoginUtile;
import com.telrelix.accompany.utils.NetUtils;
import com.telrelix.accompany.utils.SPUtils;
import com.telrelix.accompany.view.GlideRoundTransform;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xujiaji.happybubble.BubbleDialog;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.holder.ViewHolder;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.angmarch.views.NiceSpinner;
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
 * Home fragment whose state is split between its own fields (page counters, open states, coupon
 * data, hospital id) and static Constants fields (signature, agency ids, bindRegionState) that
 * other screens also read. Views are bound in onCreateView, so every field annotated with BindView
 * is null until that call returns.
 */
public class NewHomeFragment extends BaseFragment {


    /**
     * ButterKnife fills this and the following annotated views from fragment_home_new when
     * onCreateView calls ButterKnife.bind; any method touching them before that point would hit
     * null.
     */
    @BindView(R.id.iv_ico)
    ImageView iv_ico;
    @BindView(R.id.gview_type)
    GridView gview_type;
    @BindView(R.id.gview_service)
    GridView gview_service;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.rl_securities)
    RelativeLayout rl_securities;
    @BindView(R.id.spinner)
    NiceSpinner spinner;
    @BindView(R.id.tv_hospital_departments)
    TextView tv_hospital_departments;
    @BindView(R.id.tv_hospital_name)
    TextView tv_hospital_name;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The pager's second type argument is the inner NetViewHolder class, which initViewPager
     * registers as the holder factory for each banner page.
     */
    @BindView(R.id.banner_view)
    BannerViewPager<BannerItem, NetViewHolder> mBannerViewPager;
    /**
     * Both grid adapters are built anew on each getHomeData response that carries service buttons,
     * and each wraps the same ServiceBenaArrayList.
     */
    private HomeGridAdapter mAdapter;
    private HomeServiceGridAdapter mServiceGridAdapter;
    private NewsListAdapter mRecycleAdapter;
    /**
     * Open state of the accompany agency from the last agencyManage reply; only the value 1 lets
     * getHomeData run.
     */
    private int mAccompanyOpenAgencyState;
    /**
     * Open state of the chaperone agency; it starts at 0, so the chaperone entry in onViewClicked
     * shows the warning until agencyManage has stored a different value.
     */
    private int mChaperoneOpenAgencyState;
    /**
     * Set to this fragment each time its view is created; nothing in this class resets it
     * afterwards.
     */
    public static NewHomeFragment Instance;
    /**
     * Banner items for mBannerViewPager; getHomeData clears and refills the list before handing it
     * to create.
     */
    ArrayList<BannerItem> datas = new ArrayList<>();
    /**
     * Backing list shared with mRecycleAdapter: articlePage clears it and adds the first page,
     * while LoadMore appends further pages.
     */
    ArrayList<ArticleBena> mArticleBenas = new ArrayList<>();
    /**
     * Service buttons shared by both grids; the click listeners index this list with the grid
     * position, so its order must match what the adapters show.
     */
    ArrayList<HospitaServiceBena> ServiceBenaArrayList = new ArrayList<>();
    /**
     * Last page number the server reported; LoadMore asks for pageNum + 1, so after a reply with
     * pageNum 1 the next request is for page 2.
     */
    int pageNum = 1;
    /**
     * Total page count from the server, compared with pageNum to decide whether more articles can
     * be loaded.
     */
    int pageCount = 1;

    /**
     * Inflates the layout, binds views, records the instance and subscribes to the EventBus before
     * checking for a stored login; the EventBus registration is paired with the unregister in
     * onDestroyView.
     */
    @Override
    public View onCreateView() {
        View view = View.inflate(getActivity(), R.layout.fragment_home_new, null);
        ButterKnife.bind(this, view);
        Instance = this;
        EventBus.getDefault().register(this);
        // Runs before the view is returned, so autoLogin's request is already in flight while the
        // rest of the screen is being set up.
        initLogin();
        return view;
    }

    /**
     * Kept as a field so the switch button inside the bubble can dismiss the dialog that contains
     * it.
     */
    BubbleDialog bubbleDialog;

    /**
     * Receives AMap location fixes on the main thread. With a successful fix and no saved location
     * it switches straight to the new city. With a saved city that the fix's city name does not
     * contain, it offers a switch in a bubble instead. On failure, or when the fix lacks a city,
     * it only steps in when nothing is saved, by labelling the location and opening the city
     * picker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getlocation(AMapLocation location) {
        // A saved location counts as present only when the city is non-empty and both coordinates
        // are non-zero; the same test appears in the refresh listener and requestBody.
        String aCity = SPUtils.getInstance().getString("city", "");
        // SPUtils stores the coordinates as floats, which are widened to double here.
        double aLongitude = SPUtils.getInstance().getFloat("longitude", 0);
        double aLatitude = SPUtils.getInstance().getFloat("latitude", 0);
        int errorCode = location.getErrorCode();
        // An error code of 0 marks a successful fix; any other value takes the failure branch
        // below.
        if (errorCode == 0) {
            // Called on every successful fix; bindRegion itself returns early when the user is not
            // logged in or the region is already bound.
            bindRegion(location.getProvince(), location.getCity(), location.getDistrict());
            if (location.getCity() != null) {
                // First launch or lost prefs: the fix is adopted without asking, which also saves
                // it for later starts.
                if (aCity.equals("") || aLongitude == 0 || aLatitude == 0) {
                    agencyManage(location.getLongitude(), location.getLatitude(), location.getCity());
                } else {
                    // A plain substring test, so a saved "Hangzhou" matches a fix of "Hangzhou
                    // City" and shows no prompt, while a saved name that differs in any other way
                    // does.
                    if (!location.getCity().contains(aCity)) {
                        // Builds the prompt view showing the detected city and a button labelled
                        // with that city.
                        View view_tip = LayoutInflater.from(getActivity()).inflate(R.layout.layout_position, null);
                        TextView tv_city = view_tip.findViewById(R.id.tv_city);
                        TextView tv_position = view_tip.findViewById(R.id.tv_position);
                        tv_city.setText(location.getCity());
                        tv_position.setText("切换到" + location.getCity());
                        tv_position.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Switching saves the fix's coordinates and city through
                                // agencyManage and then closes the bubble.
                                agencyManage(location.getLongitude(), location.getLatitude(), location.getCity());
                                if (bubbleDialog != null) {
                                    bubbleDialog.dismiss();
                                }
                            }
                        });
                        // The bubble is anchored below tv_location, with a transparent background
                        // and a small upward offset so it sits under the location label.
                        bubbleDialog = new BubbleDialog(getActivity());
                        bubbleDialog.setPosition(BubbleDialog.Position.BOTTOM);
                        bubbleDialog.addContentView(view_tip);
                        bubbleDialog.setClickedView(tv_location);
                        bubbleDialog.setTransParentBackground();
                        bubbleDialog.calBar(true);
                        bubbleDialog.setLayout(-1, -2, 10);
                        bubbleDialog.setOffsetY(-12);
                        bubbleDialog.show();
                    }
                }
            } else {
                // The fix succeeded but has no city; with a saved location nothing changes,
                // otherwise the user must pick a city by hand.
                if (aCity.equals("") || aLongitude == 0 || aLatitude == 0) {
                    tv_location.setText("无法获取定位");
                    selectCity();
                }
            }
        } else {
            // The fix failed; a previously saved location is kept silently, and only a first run
            // without one shows the failure text and the city picker.
            if (aCity.equals("") || aLongitude == 0 || aLatitude == 0) {
                tv_location.setText("定位失败");
                selectCity();
            }
            // The non-zero AMap error code is logged for diagnosis in every failure case, whether
            // or not a location was saved.
            XLog.tag("MyLocationListener").i("-errorCode:" + errorCode);
        }

    }

    /**
     * Sends the province, city and district names to the server for the logged-in user. It returns
     * without a request when there is no signature or when autoLogin has recorded bindRegionState
     * as 1. The reply is only logged.
     */
    private void bindRegion(String provinceName, String cityName, String regionName) {
        if (Constants.signature.equals("")) {
            return;
        }
        if (Constants.bindRegionState == 1) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("provinceName", provinceName);
        map.put("cityName", cityName);
        map.put("regionName", regionName);
        // Uses a String map because every value here is text, unlike the Object maps the other
        // requests use.
        Call<ResponseBody> call = RetofitManager.mRetrofitService.bindRegion(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("getPatient").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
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
     * Fetches the system tips for the current accompany agency and shows one message dialog per
     * entry in the body array, so a reply with three tips opens three dialogs. It runs after each
     * 200 reply to agencyManage.
     */
    private void systemTips() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("agencyId", Constants.accompanyAgencyId);
        Call<ResponseBody> call = RetofitManager.mRetrofitService.systemTips(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("getPatient").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        // Only the code 1000 is treated as success; any other code shows nothing.
                        if (code == 1000) {
                            JSONArray jsonArray = jsonObject.getJSONArray("body");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject data = jsonArray.getJSONObject(i);
                                String tipsContent = data.getString("tipsContent");
                                String tipsTitle = data.getString("tipsTitle");
                                // An empty tipsTitle falls back to a default title, and the
                                // message text is left-aligned so longer tips read naturally.
                                MessageDialog.show((AppCompatActivity) getActivity(), tipsTitle.equals("") ? "温馨提示" : tipsTitle, tipsContent, "好的")
                                        .setMessageTextInfo(new TextInfo().setGravity(Gravity.LEFT))
                                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                            @Override
                                            public boolean onClick(BaseDialog baseDialog, View v) {
                                                return false;
                                            }
                                        });
                            }
                        }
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
     * Without a signature it shows a non-cancelable prompt whose button starts one-tap login
     * through LoginUtile when JVerification reports the device can use it, and otherwise opens
     * LoginActivity. With a signature it opens the RongIM customer service chat with a fixed
     * nickname.
     */
    private void LoginMessage() {
        if (Constants.signature.equals("")) {
            MessageDialog.show((AppCompatActivity) getActivity(), "提示", "请先进行登录", "去登录").setCancelable(false).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    if (JVerificationInterface.checkVerifyEnable(getActivity())) {
                        LoginUtile utils = new LoginUtile(getActivity());
                        utils.Login();
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }

                    return false;
                }
            });
        } else {
            CSCustomServiceInfo.Builder csBuilder = new CSCustomServiceInfo.Builder();
            csBuilder.referrer("10002");//顾客来源区分
            CSCustomServiceInfo csInfo = csBuilder.nickName("用户").build();
            RongIM.getInstance().startCustomerServiceChat(getActivity(), "telrelix", "在线客服", csInfo);
        }
    }

    /**
     * Shows a non-cancelable dialog whose button opens the system location settings screen.
     */
    private void LocationFail() {
        MessageDialog.show((AppCompatActivity) getActivity(), "提示", "为了给您提供更精准的就医服务，请您开启定位!", "去开启").setCancelable(false).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
                return false;
            }
        });
    }

    /**
     * Configures the refresh layout, the article list and both service grids, then sets up the
     * banner and requests the first page of articles. The article adapter is created only once and
     * then reused, so rebuilding the view keeps the same backing list.
     */
    @Override
    public void initView() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setEnableScrollContentWhenRefreshed(true);//是否在刷新完成时滚动列表显示新的内容
        if (mRecycleAdapter == null) {
            mRecycleAdapter = new NewsListAdapter(mArticleBenas, getActivity());
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(layoutManager);
        recycleview.setAdapter(mRecycleAdapter);
        mRecycleAdapter.setOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ArticleBena item) {
                Intent intent = new Intent(getActivity(), SelectAccompanyTypeActivity.class);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });
        // Pull-to-refresh reloads agency and home data from the saved location only; the article
        // list is not reloaded here. finishRefresh(500) closes the header 500 ms later without
        // waiting for the request.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                String aCity = SPUtils.getInstance().getString("city", "");
                double aLongitude = SPUtils.getInstance().getFloat("longitude", 0);
                double aLatitude = SPUtils.getInstance().getFloat("latitude", 0);
                if (!aCity.equals("") && aLongitude != 0 && aLatitude != 0) {
                    agencyManage(aLongitude, aLatitude, aCity);
                    refreshLayout.finishRefresh(500);
                }
            }
        });
        // Reaching the bottom of the article list requests the next page through LoadMore.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LoadMore();
            }
        });
        // Opens the order screen that matches the tapped button's serviceType, passing the whole
        // button object as the "service" extra. For example, 12 opens FastInputInquiryActivity,
        // while 0, 1, 2, 13, 14 and 15 all share FastInputOrderActivity. The value -1 opens the
        // dialer with the button's phone number, and any type not listed does nothing.
        gview_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HospitaServiceBena hospitaServiceBena = ServiceBenaArrayList.get(position);
                switch (hospitaServiceBena.getServiceType()) {
                    case 3:
                        Intent send_order = new Intent(getActivity(), FastInputSendOrderActivity.class);
                        send_order.putExtra("service", hospitaServiceBena);
                        startActivity(send_order);
                        break;
                    case 4:
                        Intent replace_order = new Intent(getActivity(), FastInputReplaceOrderActivity.class);
                        replace_order.putExtra("service", hospitaServiceBena);
                        startActivity(replace_order);
                        break;
                    case 10:
                        Intent order_case = new Intent(getActivity(), FastInputCaseOrderActivity.class);
                        order_case.putExtra("service", hospitaServiceBena);
                        startActivity(order_case);
                        break;
                    case 11:
                        Intent service_family = new Intent(getActivity(), FastInputFamilyOrderActivity.class);
                        service_family.putExtra("service", hospitaServiceBena);
                        startActivity(service_family);
                        break;
                    case 12:
                        Intent service_inquiry = new Intent(getActivity(), FastInputInquiryActivity.class);
                        service_inquiry.putExtra("service", hospitaServiceBena);
                        startActivity(service_inquiry);
                        break;
                    case 16:
                        Intent service_send = new Intent(getActivity(), FastInputSendMedicineActivity.class);
                        service_send.putExtra("service", hospitaServiceBena);
                        startActivity(service_send);
                        break;
                    case 17:
                        Intent insurance = new Intent(getActivity(), FastInputInsuranceActivity.class);
                        insurance.putExtra("service", hospitaServiceBena);
                        startActivity(insurance);
                        break;
                    case -1:
                        // The phone number is filled only for buttons whose serviceType is -1,
                        // which getHomeData handles when parsing.
                        String tephone = hospitaServiceBena.getTephone();
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tephone));
                        startActivity(intent);
                        break;
                    case 0:
                    case 1:
                    case 2:
                    case 13:
                    case 14:
                    case 15:
                        Intent service = new Intent(getActivity(), FastInputOrderActivity.class);
                        service.putExtra("service", hospitaServiceBena);
                        startActivity(service);
                        break;
                    default:
                        break;
                }
            }
        });
        // Uses the same type-to-screen mapping as gview_type over the same list, so a change to
        // one switch has to be made in both.
        gview_service.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HospitaServiceBena hospitaServiceBena = ServiceBenaArrayList.get(position);
                switch (hospitaServiceBena.getServiceType()) {
                    case 3:
                        Intent send_order = new Intent(getActivity(), FastInputSendOrderActivity.class);
                        send_order.putExtra("service", hospitaServiceBena);
                        startActivity(send_order);
                        break;
                    case 4:
                        Intent replace_order = new Intent(getActivity(), FastInputReplaceOrderActivity.class);
                        replace_order.putExtra("service", hospitaServiceBena);
                        startActivity(replace_order);
                        break;
                    case 10:
                        Intent order_case = new Intent(getActivity(), FastInputCaseOrderActivity.class);
                        order_case.putExtra("service", hospitaServiceBena);
                        startActivity(order_case);
                        break;
                    case 11:
                        Intent service_family = new Intent(getActivity(), FastInputFamilyOrderActivity.class);
                        service_family.putExtra("service", hospitaServiceBena);
                        startActivity(service_family);
                        break;
                    case 12:
                        Intent service_inquiry = new Intent(getActivity(), FastInputInquiryActivity.class);
                        service_inquiry.putExtra("service", hospitaServiceBena);
                        startActivity(service_inquiry);
                        break;
                    case 16:
                        Intent service_send = new Intent(getActivity(), FastInputSendMedicineActivity.class);
                        service_send.putExtra("service", hospitaServiceBena);
                        startActivity(service_send);
                        break;
                    case 17:
                        Intent insurance = new Intent(getActivity(), FastInputInsuranceActivity.class);
                        insurance.putExtra("service", hospitaServiceBena);
                        startActivity(insurance);
                        break;
                    case -1:
                        String tephone = hospitaServiceBena.getTephone();
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tephone));
                        startActivity(intent);
                        break;
                    case 0:
                    case 1:
                    case 2:
                    case 13:
                    case 14:
                    case 15:
                        Intent service = new Intent(getActivity(), FastInputOrderActivity.class);
                        service.putExtra("service", hospitaServiceBena);
                        startActivity(service);
                        break;
                    default:
                        break;
                }
            }
        });
        initViewPager();
        articlePage();
    }

    //获取新闻列表
    private void articlePage() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", 1);
        map.put("pageStep", 10);
        Call<ResponseBody> call = RetofitManager.mRetrofitService.articlePage(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        mArticleBenas.clear();
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        // NetUtils.request decides whether the reply counts as successful; only
                        // then is the body parsed.
                        if (NetUtils.request(result)) {
                            JSONObject body = new JSONObject(result).getJSONObject("body");
                            JSONArray jsonArray = body.getJSONArray("articleManagePageKey");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject data = jsonArray.getJSONObject(i);
                                String sourceNickName = data.getString("sourceNickName");
                                int id = data.getInt("id");
                                String articleTitle = data.getString("articleTitle");
                                String articleSubtitle = data.getString("articleSubtitle");
                                int readTotal = data.getInt("readTotal");
                                int tagsTotal = data.getInt("tagsTotal");
                                String createTimeStr = data.getString("createTimeStr");
                                ArticleBena articleBena = new ArticleBena();
                                articleBena.setSourceNickName(sourceNickName);
                                articleBena.setId(id);
                                articleBena.setArticleTitle(articleTitle);
                                articleBena.setArticleSubtitle(articleSubtitle);
                                articleBena.setCreateTimeStr(createTimeStr);
                                articleBena.setReadTotal(readTotal);
                                articleBena.setTagsTotal(tagsTotal);
                                mArticleBenas.add(articleBena);
                            }
                            // The adapter is handed the same list it already wraps, with the new
                            // contents.
                            mRecycleAdapter.refresh(mArticleBenas);
                            pageCount = body.getInt("pageCount");
                            pageNum = body.getInt("pageNum");
                            // With pageNum 1 and pageCount 1 the footer switches to "no more
                            // data"; with pageCount 3 it is re-enabled, so a later scroll can load
                            // page 2.
                            if (pageNum >= pageCount) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.setNoMoreData(false);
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
     * Requests the page after pageNum, sending the signature and the accompany agency id as well.
     * The new articles are appended, not replaced, so after pages 1 and 2 the list holds up to 20
     * items. The paging state is then updated from the reply.
     */
    private void LoadMore() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("pageNum", pageNum + 1);
        map.put("pageStep", 10);
        map.put("accompanyAgencyId", Constants.accompanyAgencyId);
        XLog.tag("signature").i(Constants.signature);
        Call<ResponseBody> call = RetofitManager.mRetrofitService.articlePage(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        if (NetUtils.request(result)) {
                            JSONObject body = new JSONObject(result).getJSONObject("body");
                            JSONArray jsonArray = body.getJSONArray("articleManagePageKey");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject data = jsonArray.getJSONObject(i);
                                String sourceNickName = data.getString("sourceNickName");
                                int id = data.getInt("id");
                                String articleTitle = data.getString("articleTitle");
                                String articleSubtitle = data.getString("articleSubtitle");
                                int readTotal = data.getInt("readTotal");
                                int tagsTotal = data.getInt("tagsTotal");
                                String createTimeStr = data.getString("createTimeStr");
                                ArticleBena articleBena = new ArticleBena();
                                articleBena.setSourceNickName(sourceNickName);
                                articleBena.setId(id);
                                articleBena.setArticleTitle(articleTitle);
                                articleBena.setArticleSubtitle(articleSubtitle);
                                articleBena.setCreateTimeStr(createTimeStr);
                                articleBena.setReadTotal(readTotal);
                                articleBena.setTagsTotal(tagsTotal);
                                mArticleBenas.add(articleBena);
                            }
                            mRecycleAdapter.refresh(mArticleBenas);
                            pageCount = body.getInt("pageCount");
                            pageNum = body.getInt("pageNum");
                            // Reaching the last page marks the footer as finished; otherwise the
                            // current load ends and the footer stays available for the next page.
                            if (pageNum >= pageCount) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.finishLoadMore();
                                refreshLayout.setNoMoreData(false);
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

    private void initViewPager() {
        //设置轮播的时间间隔
        mBannerViewPager.setInterval(6000);
        // 设置切换的速度
        mBannerViewPager.setScrollDuration(1000);
        //设置指示器的半径
        mBannerViewPager.setIndicatorSliderRadius(6, 13);
        //设置指示器的高度
        mBannerViewPager.setIndicatorHeight(12);
        //设置指示器的间距
        mBannerViewPager.setIndicatorSliderGap(7);
        //设置指示器的位置居中
        mBannerViewPager.setIndicatorGravity(0);
        // Each banner page gets a new inner NetViewHolder, which can reach getActivity for Glide.
        mBannerViewPager.setHolderCreator(NetViewHolder::new);
        //点击事件
        mBannerViewPager.setOnPageClickListener(position -> {
            // Reads the tapped item from the pager's own list; only bannerType 1 items, which
            // getHomeData gave a url, open that address with an ACTION_VIEW intent, and taps on
            // other types do nothing.
            BannerItem bannerItem = mBannerViewPager.getList().get(position);
            if (bannerItem.getBannerType() == 1) {
                Uri uri = Uri.parse(bannerItem.getUrl());
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });

    }

    @Override
    public void ShowNullLayout() {

    }

    /**
     * Reloads the agency and home data when a complete location is saved; on a first run it does
     * nothing and waits for a location event or a city choice.
     */
    @Override
    protected void requestBody() {
        String aCity = SPUtils.getInstance().getString("city", "");
        double aLongitude = SPUtils.getInstance().getFloat("longitude", 0);
        double aLatitude = SPUtils.getInstance().getFloat("latitude", 0);
        if (!aCity.equals("") && aLongitude != 0 && aLatitude != 0) {
            agencyManage(aLongitude, aLatitude, aCity);
        }

    }

    /**
     * Loads the home content for the given agency. The coordinates are sent only when they are
     * non-zero. From the reply it builds the banners, then the service buttons if the body has
     * them, then the first hospital. A missing banner or hospital array throws, and the catch only
     * logs it, so the content parsed before that point stays on screen.
     */
    private void getHomeData(int accompanyAgencyId) {
        double aLongitude = SPUtils.getInstance().getFloat("longitude", 0);
        double aLatitude = SPUtils.getInstance().getFloat("latitude", 0);
        HashMap<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("accompanyAgencyId", accompanyAgencyId);
        if (aLongitude != 0) {
            map.put("userLongitude", aLongitude);
        }
        if (aLatitude != 0) {
            map.put("userLatitude", aLatitude);
        }
        XLog.tag("signature").i(Constants.signature);
        Call<ResponseBody> call = RetofitManager.mRetrofitService.getHomeData(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        if (NetUtils.request(result)) {
                            JSONObject body = new JSONObject(result).getJSONObject("body");
                            JSONArray bannerKey = body.getJSONArray("bannerKey");
                            // The banner list is cleared and rebuilt before create is called, so
                            // the pager shows only the current reply's banners.
                            datas.clear();
                            for (int i = 0; i < bannerKey.length(); i++) {
                                JSONObject data = bannerKey.getJSONObject(i);
                                BannerItem bannerItem = new BannerItem();
                                bannerItem.setPath(data.getString("bannerImg"));
                                bannerItem.setIndicatorText(data.getString("id"));
                                int bannerType = data.getInt("bannerType");
                                bannerItem.setBannerType(bannerType);
                                if (bannerType == 1) {
                                    bannerItem.setUrl(data.getString("url"));
                                }
                                datas.add(bannerItem);
                            }
                            mBannerViewPager.create(datas);
                            // The service buttons are replaced only when the key is present;
                            // without it the grids keep the previous buttons.
                            if (body.has("mainServiceBtnKey")) {
                                ServiceBenaArrayList.clear();
                                JSONArray jsonArray = body.getJSONArray("mainServiceBtnKey");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    HospitaServiceBena hospitaServiceBena = new HospitaServiceBena();
                                    hospitaServiceBena.setUrl(data.getString("btnImg"));
                                    hospitaServiceBena.setId(data.getInt("id"));
                                    hospitaServiceBena.setServiceType(data.getInt("serviceType"));
                                    hospitaServiceBena.setServiceName(data.getString("serviceName"));
                                    // The phone number is read only for type -1 buttons, because
                                    // only those dial directly when tapped.
                                    if (data.getInt("serviceType") == -1) {
                                        hospitaServiceBena.setTephone(data.getString("tephone"));
                                    }
                                    hospitaServiceBena.setServiceTraitType(data.getInt("serviceTraitType"));
                                    hospitaServiceBena.setTxt(data.getString("serviceName"));
                                    ServiceBenaArrayList.add(hospitaServiceBena);
                                }
                                // An empty item is appended after the server's buttons, so both
                                // adapters receive one more entry than the reply held.
                                ServiceBenaArrayList.add(new HospitaServiceBena());
                                mAdapter = new HomeGridAdapter(getActivity(), ServiceBenaArrayList);
                                gview_type.setAdapter(mAdapter);
                                // The column counts come from the server's button count, not
                                // counting the appended item: 6 buttons give 4 columns here and 5
                                // in the service grid, and 3 buttons give 3 in each.
                                gview_type.setNumColumns(jsonArray.length() >= 4 ? 4 : jsonArray.length());
                                mServiceGridAdapter = new HomeServiceGridAdapter(getActivity(), ServiceBenaArrayList);
                                gview_service.setAdapter(mServiceGridAdapter);
                                gview_service.setNumColumns(jsonArray.length() < 5 ? jsonArray.length() : 5);
                            }
                            // Only the first hospital is shown; its id is kept for the ll_hospital
                            // click, and an empty array leaves the previous hospital on screen.
                            JSONArray hospitalKey = body.getJSONArray("hospitalKey");
                            if (hospitalKey.length() > 0) {
                                JSONObject hospital = hospitalKey.getJSONObject(0);
                                String abteilungDetail = hospital.getString("abteilungDetail");
                                tv_hospital_departments.setText(abteilungDetail);
                                mHospital_id = hospital.getInt("id");
                                String hospitalImg = hospital.getString("hospitalImg");
                                String hospitalName = hospital.getString("hospitalName");
                                tv_hospital_name.setText(hospitalName);
                                String hospitalGradeName = hospital.getString("hospitalGradeName");
                                // The hospital image is loaded into iv_ico with all disk caching
                                // enabled and no fade animation.
                                Glide.with(getActivity())
                                        .load(hospitalImg)
                                        .circleCrop()
                                        .dontAnimate()
                                        .transform(new GlideRoundTransform(CtAuth.mContext, 4))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(iv_ico);
                                tv_type.setText(hospitalGradeName);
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
     * Id of the featured hospital from the last getHomeData reply; it stays 0 until one arrives
     * and is passed as the "id" extra when ll_hospital is tapped.
     */
    private int mHospital_id;

    /**
     * Saves the city and coordinates first, so refresh and requestBody reuse them even if this
     * request fails, and shows the city at once. The server reply then sets the agency ids in
     * Constants and the two open states. The accompany state decides whether home data loads, and
     * systemTips runs for every 200 reply.
     */
    public void agencyManage(double longitude, double latitude, String city) {
        SPUtils.getInstance().put("city", city);
        // The coordinates are narrowed to float for storage; a longitude near 120 keeps about five
        // decimal places, so read-back values can differ slightly from the fix.
        SPUtils.getInstance().put("longitude", (float) longitude);
        SPUtils.getInstance().put("latitude", (float) latitude);
        HashMap<String, Object> map = new HashMap<>();
        map.put("region", city);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        XLog.tag("buyOrderPage").i(map);
        tv_location.setText(city);
        Call<ResponseBody> call = RetofitManager.mRetrofitService.agencyManage(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        if (NetUtils.request(result)) {
                            JSONObject body = new JSONObject(result).getJSONObject("body");
                            JSONObject agencyManageKey = body.getJSONObject("agencyManageKey");
                            Constants.accompanyAgencyId = agencyManageKey.getInt("accompanyAgencyId");
                            mAccompanyOpenAgencyState = agencyManageKey.getInt("accompanyOpenAgencyState");
                            Constants.chaperoneAgencyId = agencyManageKey.getInt("chaperoneAgencyId");
                            mChaperoneOpenAgencyState = agencyManageKey.getInt("chaperoneOpenAgencyState");
                            // Home content loads only when the accompany agency is open (state 1);
                            // for any other state the previous banners and buttons remain.
                            if (mAccompanyOpenAgencyState == 1) {
                                getHomeData(Constants.accompanyAgencyId);
                            }

                        }
                        // Sits outside the NetUtils check, so the tips are requested for any 200
                        // reply, using whatever accompany agency id Constants holds at that
                        // moment.
                        systemTips();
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
     * Restores the saved signature into Constants and validates it with autoLogin; with no saved
     * signature the user stays logged out and nothing is requested.
     */
    private void initLogin() {
        String signature = SPUtils.getInstance().getString("signature");
        if (signature != null && !signature.equals("")) {
            Constants.signature = signature;
            autoLogin();
        }
    }

    /**
     * Validates the current signature with the server. On code 1000 it stores the returned
     * signature, the region-bound state, the phone and the coupons, then requests a RongIM token
     * with the user's avatar and nickname. Any other code clears the signature in prefs and in
     * Constants and shows the login screen.
     */
    public void autoLogin() {
        HashMap<String, String> map = new HashMap<>();
        map.put("signature", Constants.signature);
        Call<ResponseBody> call = RetofitManager.mRetrofitService.autoLogin(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("getPatient").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        if (code == 1000) {
                            JSONObject body = jsonObject.getJSONObject("body");
                            XLog.tag("getPatient").i("jsonObject:" + body);
                            // The server may return a different signature, so it replaces the one
                            // in memory and in prefs before later requests use it.
                            Constants.signature = body.getString("signature");
                            SPUtils.getInstance().put("signature", Constants.signature);
                            JSONObject patientMemberKey = body.getJSONObject("patientMemberKey");
                            // bindRegionState is updated only when the member object carries it;
                            // otherwise the earlier value stays and bindRegion acts on that.
                            if (patientMemberKey.has("bindRegionState")) {
                                Constants.bindRegionState = patientMemberKey.getInt("bindRegionState");
                            }
                            String nickName = patientMemberKey.getString("nickName");//用户昵称
                            String headImg = patientMemberKey.getString("headImg");//用户头像
                            String phone = patientMemberKey.getString("phone");
                            // Without a coupon array the coupon banner keeps its layout
                            // visibility.
                            if (body.has("patientCouponKey")) {
                                JSONArray patientCouponKey = body.getJSONArray("patientCouponKey");
                                setSecurities(patientCouponKey);
                            }
                            Constants.Phone = phone;
                            RetofitManager.manager.getRongYunToken(headImg, nickName);
                        } else {
                            SPUtils.getInstance().put("signature", "");
                            Constants.signature = "";
                            RetofitManager.showLogin(getActivity());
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
     * Coupon state written by setSecurities: priceCent holds the last entry's price, activityId
     * the last entry's id, and lists the distinct activity ids that convertPatientMemberCoupon
     * sends.
     */
    String priceCent;
    int activityId;
    List<Integer> lists = new ArrayList<>();

    /**
     * Walks the coupon array in order, collecting distinct activity ids and updating the coupon
     * banner per entry, so the last entry decides what is shown. For example, entries with types 0
     * then 1 end with the banner hidden. A JSON error stops the loop and keeps what was set so
     * far.
     */
    public void setSecurities(JSONArray jsonArray) {
        try {
            lists.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject data = jsonArray.getJSONObject(i);
                int couponReceiveType = data.getInt("couponReceiveType");
                priceCent = data.getString("priceCent");
                activityId = data.getInt("activityId");
                // Keeps each activity id once, so entries with ids 5, 5 and 7 leave lists as [5,
                // 7].
                if (!lists.contains(activityId)) {
                    lists.add(activityId);
                }
                // Only a type 0 coupon shows the banner and its whole-unit price; any other type
                // hides it.
                if (couponReceiveType == 0) {
                    rl_securities.setVisibility(View.VISIBLE);
                    // The text before the '.' is shown, so "20.00" becomes "20". A price without a
                    // dot is shown whole.
                    int subEnd = priceCent.indexOf(".");
                    priceCent = subEnd >= 0 ? priceCent.substring(0, subEnd) : priceCent;
                    tv_money.setText(priceCent);
                } else {
                    rl_securities.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Banner page holder: each page inflates banner_item and loads the item's banner path into
     * iv_view with 36-pixel rounded corners, caching on disk and without animation.
     */
    public class NetViewHolder implements ViewHolder<BannerItem> {

        @Override
        public int getLayoutId() {
            return R.layout.banner_item;
        }

        @Override
        public void onBind(View itemView, BannerItem data, int position, int size) {
            RequestOptions bitmapTransform = RequestOptions.bitmapTransform(new RoundedCorners(36));
            ImageView imageView = itemView.findViewById(R.id.iv_view);
            //设置图片圆角角度
            Glide.with(getActivity())
                    .load(data.getBannerPath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .apply(bitmapTransform)
                    .into(imageView);
        }
    }

    /**
     * Auto-scrolling runs only while the fragment is resumed; the null check covers the case where
     * the view has not been bound.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mBannerViewPager != null) {
            mBannerViewPager.startLoop();
        }
    }

    /**
     * Stops the banner loop while the fragment is not visible, pairing with startLoop in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mBannerViewPager != null) {
            mBannerViewPager.stopLoop();
        }
    }

    /**
     * Unregisters from the EventBus to pair with the register in onCreateView, so location events
     * stop once the view is gone.
     */
    @Override

    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Routes taps on the bound views: the phone button, the "all hospitals" and "all news" links,
     * the three service entries, the title that opens the city picker, and the coupon banner that
     * opens the claim dialog.
     */
    @OnClick({R.id.circle_button, R.id.tv_all, R.id.tv_news_all, R.id.ll_accompany, R.id.ll_hospital, R.id.ll_chaperonage, R.id.ll_title, R.id.rl_securities})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.circle_button:
                customerServicePhone();
                break;
            case R.id.tv_all:
                intent = new Intent(getActivity(), SelectHospitalActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_news_all:
                intent = new Intent(getActivity(), NewsListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_accompany:
                intent = new Intent(getActivity(), FastServiceTypeActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_hospital:
                intent = new Intent(getActivity(), SelectAccompanyTypeActivity.class);
                intent.putExtra("id", mHospital_id);
                startActivity(intent);
                break;
            case R.id.ll_chaperonage:
                // While the chaperone state is 0, including before agencyManage has answered, a
                // warning is shown and nothing opens.
                if (mChaperoneOpenAgencyState == 0) {
                    TipDialog.show((AppCompatActivity) getActivity(), "当前城市暂时未开通陪护服务", TipDialog.TYPE.WARNING);
                    return;
                }
                intent = new Intent(getActivity(), AccompanyServiceTypeActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_title:
                selectCity();
                break;
            case R.id.rl_securities:
                share();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the city picker; called from the title tap and from the location fallbacks in
     * getlocation.
     */
    private void selectCity() {
        startActivity(new Intent(getActivity(), CityActivity.class));
    }

    /**
     * 拨打电话4种电话
     * -1:总客服
     * 0：陪诊客服
     * 1：陪护客服
     * 2：加盟电话
     */
    private void customerServicePhone() {
        // Does nothing while Constants.accompanyAgencyId is -1. Otherwise it fetches the service
        // phone numbers for both agencies and shows them in a bottom menu, where tapping an entry
        // opens the dialer with that number.
        HashMap<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        if (Constants.accompanyAgencyId == -1) {
            return;
        }
        map.put("accompanyAgencyId", Constants.accompanyAgencyId);
        map.put("chaperoneAgencyId", Constants.chaperoneAgencyId);
        Call<ResponseBody> call = RetofitManager.mRetrofitService.customerServicePhone(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        JSONObject body = new JSONObject(result).getJSONObject("body");
                        JSONArray customerServiceTelephoneKey = body.getJSONArray("customerServiceTelephoneKey");
                        // This local list shadows the banner field of the same name; it holds only
                        // the phone entries for this menu.
                        List<MessageBean> datas = new ArrayList<>();
                        for (int i = 0; i < customerServiceTelephoneKey.length(); i++) {
                            JSONObject data = customerServiceTelephoneKey.getJSONObject(i);
                            int telephoneCategory = data.getInt("telephoneCategory");
                            int telephoneType = data.getInt("telephoneType");
                            String telephone = data.getString("telephone");
                            // Each known category gets its label, and telephoneType 0 picks the
                            // plane icon while any other type picks the phone icon; categories
                            // outside -1 to 2 are left out of the menu.
                            switch (telephoneCategory) {
                                case -1:
                                    datas.add(new MessageBean(telephone, "总客服", telephoneType == 0 ? R.mipmap.ico_plane : R.mipmap.ico_phone));
                                    break;
                                case 0:
                                    datas.add(new MessageBean(telephone, "陪诊客服", telephoneType == 0 ? R.mipmap.ico_plane : R.mipmap.ico_phone));
                                    break;
                                case 1:
                                    datas.add(new MessageBean(telephone, "陪护客服", telephoneType == 0 ? R.mipmap.ico_plane : R.mipmap.ico_phone));
                                    break;
                                case 2:
                                    datas.add(new MessageBean(telephone, "加盟电话", telephoneType == 0 ? R.mipmap.ico_plane : R.mipmap.ico_phone));
                                    break;
                            }
                        }
                        MessageAdapter messageAdapter = new MessageAdapter(getActivity(), datas);
                        BottomMenu.show((AppCompatActivity) getActivity(), messageAdapter, new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                // The menu index maps straight into datas because the adapter was
                                // built from that same list in the same order.
                                String tephone = datas.get(index).getText();
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tephone));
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
     * @param city 城市
     */
    public void showLocation(String city) {
        // Turns a city name into coordinates with AMap's asynchronous geocoder, searching that
        // name within the same city. Only a result with code 1000 and at least one address is
        // used. Its first address goes to agencyManage along with the name, so picking a city
        // reloads the home screen like a location fix does.
        try {
            GeocodeSearch geocodeSearch = new GeocodeSearch(getActivity());
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                    if (i == 1000 && geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                            && !geocodeResult.getGeocodeAddressList().isEmpty()) {
                        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
                        LatLonPoint latLonPoint = geocodeAddress.getLatLonPoint();
                        tv_location.setText(city);
                        agencyManage(latLonPoint.getLongitude(), latLonPoint.getLatitude(), city);
                    }
                }
            });
            GeocodeQuery geocodeQuery = new GeocodeQuery(city, city);
            geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the coupon dialog with priceCent as the amount. The claim image requests the coupons
     * and closes the dialog, and the close image only closes it. The dialog is sized to its
     * content instead of full screen.
     */
    private void share() {
        View view = View.inflate(getActivity(), R.layout.layout_securities, null);
        TextView t = view.findViewById(R.id.tv_money);
        t.setText(priceCent);
        CustomDialog.show((AppCompatActivity) getActivity(), view, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                View viewById = v.findViewById(R.id.iv_securities);
                viewById.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        convertPatientMemberCoupon();
                        dialog.doDismiss();
                    }
                });
                v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setFullScreen(false).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)).setAlign(BaseDialog.ALIGN.DEFAULT);
    }

    /**
     * Sends the collected activity ids as one comma-separated string, so lists [5, 7] gives "5,7"
     * and an empty list gives an empty string. A code 1000 reply shows a success tip; any other
     * code shows an error tip.
     */
    protected void convertPatientMemberCoupon() {
        HashMap<String, String> map = new HashMap<>();
        map.put("signature", Constants.signature);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < lists.size(); i++) {
            // The last id gets no trailing comma, which keeps the string free of an empty final
            // element.
            if (i == lists.size() - 1) {
                sb.append(lists.get(i));
            } else {
                sb.append(lists.get(i) + ",");
            }
        }
        map.put("activityIds", sb.toString());
        Call<ResponseBody> call = RetofitManager.mRetrofitService.convertPatientMemberCoupon(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        if (code == 1000) {
                            TipDialog.show((AppCompatActivity) getActivity(), "领取成功", TipDialog.TYPE.SUCCESS);
                        } else {
                            TipDialog.show((AppCompatActivity) getActivity(), "领取失败", TipDialog.TYPE.ERROR);
                        }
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
}
