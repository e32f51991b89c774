/*
 * Drives the home screen: it settles on a city and coordinates, asks the server which agency
 * serves that region, then fills the banner, service grid and hospital list for that agency. A
 * city can come from values saved in SPUtils, from an AMapLocation posted on EventBus to
 * getlocation, or from showLocation, which geocodes a city name. Every path ends in agencyManage,
 * which saves the region, puts the agency ids into the static Constants fields and calls
 * getHomeData only for an open agency; getHomeData then calls Loadpage, and LoadMore later adds
 * pages. Creating the view also restores a saved signature and runs autoLogin, which can fill the
 * coupon banner that share and convertPatientMemberCoupon use. Loadpage, LoadMore, systemTips and
 * customerServicePhone read Constants.accompanyAgencyId, so they depend on an earlier successful
 * agencyManage.
 */
package com.telrelix.accompany.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.telrelix.accompany.activity.AuthenticationActivity;
import com.telrelix.accompany.activity.CityActivity;
import com.telrelix.accompany.activity.DistributionInfoActivity;
import com.telrelix.accompany.activity.FastInputOrder.FastInputCaseOrderActivity;
import com.telrelix.accompany.activity.FastInputOrder.FastInputFamilyOrderActivity;
import com.telrelix.accompany.activity.FastInputOrder.FastInputInquiryActivity;
import com.telrelix.accompany.activity.FastInputOrder.FastInputInsuranceActivity;
import com.telrelix.accompany.activity.FastInputOrder.FastInputOrderActivity;
import com.telrelix.accompany.activity.FastInputOrder.FastInputReplaceOrderActivity;
import com.telrelix.accompany.activity.FastInputOrder.FastInputSendMedicineActivity;
import com.telrelix.accompany.activity.FastInputOrder.FastInputSendOrderActivity;
import com.telrelix.accompany.activity.FastInputOrder.FastServiceTypeActivity;
import com.telrelix.accompany.activity.InputOrder.ServiceActivity;
import com.telrelix.accompany.activity.LoginActivity;
import com.telrelix.accompany.activity.SelectAccompanyTypeActivity;
import com.telrelix.accompany.activity.accompany.AccompanyServiceTypeActivity;
import com.telrelix.accompany.adapter.HomeGridAdapter;
import com.telrelix.accompany.adapter.HomeListAdapter;
import com.telrelix.accompany.adapter.MessageAdapter;
import com.telrelix.accompany.event.BannerItem;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.HospitaBena;
import com.telrelix.accompany.event.HospitaServiceBena;
import com.telrelix.accompany.event.MessageBean;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.LoginUtile;
import com.telrelix.accompany.utils.NetUtils;
import com.telrelix.accompany.utils.SPUtils;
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

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends BaseFragment {
    /**
     * Set to the newest instance in onCreateView and not cleared in this class; onViewCreated
     * calls agencyManage through it, and code outside the class can reach the public methods the
     * same way.
     */
    public static HomeFragment Instance;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.banner_view)
    BannerViewPager<BannerItem, NetViewHolder> mBannerViewPager;
    @BindView(R.id.spinner)
    NiceSpinner spinner;
    @BindView(R.id.gview)
    GridView gview;
    @BindView(R.id.rl_securities)
    RelativeLayout rl_securities;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    private HomeListAdapter mRecycleAdapter;
    /**
     * Both location permissions are checked together in onViewCreated; if either is missing, a
     * fixed fallback region is loaded.
     */
    String[] PERMS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Page state for the hospital list. Both values are overwritten from the server's body in
     * Loadpage and LoadMore, and LoadMore requests pageNum + 1.
     */
    int pageNum = 1;
    int pageCount = 1;
    /**
     * True while a LoadMore request is in flight; both LoadMore callbacks reset it, so repeated
     * scroll triggers send only one request at a time.
     */
    boolean loadingMore = false;
    /**
     * Banner items rebuilt by getHomeData on each successful response and handed to
     * mBannerViewPager.create.
     */
    ArrayList<BannerItem> datas = new ArrayList<>();
    /**
     * Hospital rows shown by mRecycleAdapter, which is built around this same list instance;
     * getHomeData and Loadpage clear and refill it, and LoadMore appends to it.
     */
    ArrayList<HospitaBena> bannerItems = new ArrayList<>();
    /**
     * Grid entries whose indexes match gview positions; getHomeData adds one extra empty entry
     * after the server's entries.
     */
    ArrayList<HospitaServiceBena> ServiceBenaArrayList = new ArrayList<>();
    private HomeGridAdapter mAdapter;
    /**
     * Kept in a field so the switch-city click handler can dismiss the bubble it belongs to.
     */
    BubbleDialog bubbleDialog;
    /**
     * Coupon price and activity id from the last coupon processed in setSecurities; share shows
     * priceCent in the claim dialog.
     */
    String priceCent;
    int activityId;
    /**
     * Distinct coupon activity ids collected by setSecurities and joined into the claim request by
     * convertPatientMemberCoupon.
     */
    List<Integer> lists = new ArrayList<>();

    @Override
    public View onCreateView() {
        View view = View.inflate(getActivity(), R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        Instance = HomeFragment.this;
        // Needed for getlocation to receive AMapLocation events; onDestroyView unregisters, so
        // each new view registers again.
        EventBus.getDefault().register(this);

        initLogin();
        return view;
    }

    @Override
    public void ShowNullLayout() {
    }

    /**
     * Without location permission the location path cannot supply a region here, so a fixed
     * longitude, latitude and city are sent to agencyManage instead. That call also saves them to
     * SPUtils as the current region.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean b = EasyPermissions.hasPermissions(getActivity(), PERMS);
        if (!b) {
            Instance.agencyManage(108.833635, 34.206929, "西安市");
        }
    }

    /**
     * If no one is logged in (empty signature), shows a non-cancelable prompt whose button uses
     * one-tap login when JVerificationInterface reports it as available, and LoginActivity
     * otherwise. A logged-in user goes straight into a RongIM customer-service chat instead.
     */
    private void LoginMessage() {
        if (Constants.signature.equals("")) {
            MessageDialog.show((AppCompatActivity) getActivity(), "提示", "请先进行登录", "去登录")
                    .setCancelable(false)
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            if (JVerificationInterface.checkVerifyEnable(getActivity())) {
                                new LoginUtile(getActivity()).Login();
                            } else {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                            }
                            return false;
                        }
                    });
        } else {
            // Customer-service chat info: a fixed referrer and a generic nickname are built into
            // CSCustomServiceInfo before the chat is opened with its fixed service id and title.
            CSCustomServiceInfo.Builder csBuilder = new CSCustomServiceInfo.Builder();
            csBuilder.referrer("10002");
            CSCustomServiceInfo csInfo = csBuilder.nickName("用户").build();
            RongIM.getInstance().startCustomerServiceChat(getActivity(), "telrelix", "在线客服", csInfo);
        }
    }


    /**
     * Runs on the main thread for each posted AMapLocation. It compares the located city with the
     * saved region: if nothing is saved, it switches at once; if the located name does not contain
     * the saved name, it offers a switch in a bubble; if the city is null or location failed, it
     * falls back to the city picker, but only when no region is saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getlocation(AMapLocation location) {
        // The saved values are read back as floats and widened to double, so they carry only the
        // precision agencyManage stored with its float cast.
        double longitude1 = SPUtils.getInstance().getFloat("longitude", 0f);
        double latitude1 = SPUtils.getInstance().getFloat("latitude", 0f);
        String city = SPUtils.getInstance().getString("city", "");
        int errorCode = location.getErrorCode();
        if (errorCode == 0) {
            // Sent on every successful fix; bindRegion itself returns early unless a user is
            // logged in and bindRegionState is not 1.
            bindRegion(location.getProvince(), location.getCity(), location.getDistrict());
            if (location.getCity() != null) {
                // Any one of the three saved values missing counts as no region yet, so the
                // located city is loaded without asking.
                if (city.equals("") || longitude1 == 0 || latitude1 == 0) {
                    agencyManage(location.getLongitude(), location.getLatitude(), location.getCity());
                } else if (!location.getCity().contains(city)) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_position, null);
                    TextView tv_city = view.findViewById(R.id.tv_city);
                    TextView tv_position = view.findViewById(R.id.tv_position);
                    tv_city.setText(location.getCity());
                    tv_position.setText("切换到" + location.getCity());
                    tv_position.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the location captured when the event arrived, even if the user
                            // taps much later.
                            agencyManage(location.getLongitude(), location.getLatitude(), location.getCity());
                            if (bubbleDialog != null) {
                                bubbleDialog.dismiss();
                            }
                        }
                    });
                    // A new bubble is built for each mismatching event and replaces the one in the
                    // field, so the dismiss in the click handler acts on the newest bubble.
                    bubbleDialog = new BubbleDialog(getActivity());
                    bubbleDialog.setPosition(BubbleDialog.Position.BOTTOM);
                    bubbleDialog.addContentView(view);
                    // Anchors the bubble under the city label at the top of the screen.
                    bubbleDialog.setClickedView(tv_location);
                    bubbleDialog.setTransParentBackground();
                    bubbleDialog.calBar(true);
                    bubbleDialog.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, 10);
                    bubbleDialog.setOffsetY(-12);
                    bubbleDialog.show();
                }
            } else {
                // Empty branch: with a saved region, a fix without a city name changes nothing.
                if (!city.equals("") && longitude1 != 0 && latitude1 != 0) {
                } else {
                    tv_location.setText("无法获取定位");
                    selectCity();
                }
            }
        } else {
            // Same fallback as a fix without a city: a saved region is kept silently, otherwise
            // the label shows the failure and the picker opens.
            if (!city.equals("") && longitude1 != 0 && latitude1 != 0) {
            } else {
                tv_location.setText("定位失败");
                selectCity();
            }
            XLog.tag("MyLocationListener").i("-errorCode:" + errorCode);
        }

    }


    /**
     * Reports the user's province, city and district to the server. It returns early when no one
     * is logged in or when autoLogin set bindRegionState to 1. A non-200 response or a network
     * failure has no effect, and parse errors are only logged.
     */
    private void bindRegion(String province, String city, String district) {
        if (Constants.signature.equals("")) {
            return;
        }
        // bindRegionState is filled by autoLogin from the member data when present; a value of 1
        // skips the request.
        if (Constants.bindRegionState==1){
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("provinceName", province);
        map.put("cityName", city);
        map.put("regionName", district);
        RetofitManager.mRetrofitService.bindRegion(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String str = response.body().string();
                        XLog.tag("getPatient").i("result:" + str);
                        JSONObject jsonObject = new JSONObject(str);
                        jsonObject.getInt("code");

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
     * Fetches notices for the current accompanyAgencyId and, when the code is 1000, opens one
     * MessageDialog for each entry in body. A blank tipsTitle is replaced by a default title.
     * agencyManage calls it after each 200 response.
     */
    private void systemTips() {
        HashMap map = new HashMap<>();
        map.put("agencyId", Constants.accompanyAgencyId);
        RetofitManager.mRetrofitService.systemTips(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String str = response.body().string();
                        XLog.tag("getPatient").i("result:" + str);
                        JSONObject jsonObject = new JSONObject(str);
                        int code = jsonObject.getInt("code");
                        if (code == 1000) {
                            JSONArray jsonArray = jsonObject.getJSONArray("body");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject o = jsonArray.getJSONObject(i);
                                String tipsContent = o.getString("tipsContent");
                                String tipsTitle = o.getString("tipsTitle");
                                // Each tip opens its own dialog, so three entries give three
                                // dialogs, and the message text is left-aligned.
                                MessageDialog.show((AppCompatActivity) getActivity(), tipsTitle.equals("") ? "温馨提示" : tipsTitle, tipsContent, "好的").setMessageTextInfo(new TextInfo().setGravity(Gravity.LEFT))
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
     * Non-cancelable prompt whose button opens the system location settings screen through
     * ACTION_LOCATION_SOURCE_SETTINGS.
     */
    private void LocationFail() {
        MessageDialog.show((AppCompatActivity) getActivity(), "提示", "为了给您提供更精准的就医服务，请您开启定位!", "去开启")
                .setCancelable(false)
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                        return false;
                    }
                });
    }

    /**
     * Sets up pull-to-refresh and load-more, the hospital list and its clicks, routing for the
     * service grid, and finally the banner. The list adapter is attached here, before any response
     * can call refresh on it.
     */
    @Override
    public void initView() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableScrollContentWhenRefreshed(true);

        // The adapter is created once and reused if initView runs again, so it keeps wrapping the
        // same bannerItems list.
        if (mRecycleAdapter == null) {
            mRecycleAdapter = new HomeListAdapter(bannerItems, getActivity());
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(linearLayoutManager);
        recycleview.setAdapter(mRecycleAdapter);

        mRecycleAdapter.setOnItemClickListener(new HomeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, HospitaBena bena) {
                // Hospitals with isOpenService 1 go to the accompany-type picker; all other values
                // go to ServiceActivity. Both receive the hospital id under "id".
                if (bena.getIsOpenService() == 1) {
                    Intent intent = new Intent(getActivity(), SelectAccompanyTypeActivity.class);
                    intent.putExtra("id", bena.getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ServiceActivity.class);
                    intent.putExtra("id", bena.getId());
                    startActivity(intent);
                }
            }
        });
        // Pull-to-refresh reloads the saved region through agencyManage. The indicator is finished
        // on a 500 ms timer right after the request is queued, not when the reply arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                double longitude1 = SPUtils.getInstance().getFloat("longitude", 0f);
                double latitude1 = SPUtils.getInstance().getFloat("latitude", 0f);
                String city = SPUtils.getInstance().getString("city", "");
                // Empty branch: with no complete saved region, this listener does not call
                // agencyManage.
                if (city.equals("") || longitude1 == 0 || latitude1 == 0) {
                } else {
                    agencyManage(longitude1, latitude1, city);
                    refreshLayout.finishRefresh(500);
                }
            }
        });
        // The load-more indicator is closed on a 500 ms timer whatever the outcome; the
        // no-more-data state is set later in LoadMore's callback.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                LoadMore();
                refreshLayout.finishLoadMore(500);
            }
        });

        gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes ServiceBenaArrayList directly, because the grid adapter was
                // built from that same list in getHomeData.
                HospitaServiceBena bena = ServiceBenaArrayList.get(position);

                // Routes by the server's serviceType. Each form receives the entry under
                // "service", so HospitaServiceBena must be Serializable or Parcelable for putExtra
                // to accept it.
                switch (bena.getServiceType()) {
                    case 3:
                        Intent intent6 = new Intent(getActivity(), FastInputSendOrderActivity.class);
                        intent6.putExtra("service", bena);
                        startActivity(intent6);
                        break;
                    case 4:
                        Intent intent7 = new Intent(getActivity(), FastInputReplaceOrderActivity.class);
                        intent7.putExtra("service", bena);
                        startActivity(intent7);
                        break;
                    case 16:
                        Intent intent8 = new Intent(getActivity(), FastInputSendMedicineActivity.class);
                        intent8.putExtra("service", bena);
                        startActivity(intent8);
                        break;
                    case 17:
                        Intent intent9 = new Intent(getActivity(), FastInputInsuranceActivity.class);
                        intent9.putExtra("service", bena);
                        startActivity(intent9);
                        break;
                    case 10:
                        Intent intent10 = new Intent(getActivity(), FastInputCaseOrderActivity.class);
                        intent10.putExtra("service", bena);
                        startActivity(intent10);
                        break;
                    case 11:
                        // 家庭医生
                        Intent intent11 = new Intent(getActivity(), FastInputFamilyOrderActivity.class);
                        intent11.putExtra("service", bena);
                        startActivity(intent11);
                        break;
                    case 12:
                        // 远程会诊
                        Intent intent12 = new Intent(getActivity(), FastInputInquiryActivity.class);
                        intent12.putExtra("service", bena);
                        startActivity(intent12);
                        break;
                    // serviceType -1 opens the dialer with the entry's number filled in;
                    // getHomeData reads tephone only for this type.
                    case -1:
                        // 客服电话
                        String tephone = bena.getTephone();
                        Intent data = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tephone));
                        startActivity(data);
                        break;
                    // These six types share the general order form, which gets the entry and can
                    // tell them apart.
                    case 0:
                    case 1:
                    case 2:
                    case 13:
                    case 14:
                    case 15:
                        Intent intent99 = new Intent(getActivity(), FastInputOrderActivity.class);
                        intent99.putExtra("service", bena);
                        startActivity(intent99);
                        break;
                    // Unknown service types are ignored, so a new server type needs its own case
                    // here.
                    default:
                        break;
                }

            }
        });


        initViewPager();
    }

    /**
     * 加载第一页
     */
    private void Loadpage() {
        HashMap map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("pageNum", 1);
        map.put("pageStep", 10);
        map.put("accompanyAgencyId", Constants.accompanyAgencyId);
        RetofitManager.mRetrofitService.getHospitalPage(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        // The list is cleared as soon as a 200 arrives, before NetUtils.request
                        // checks the result.
                        bannerItems.clear();
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        // NetUtils.request decides whether the reply counts as a success; its rule
                        // lives in that class.
                        if (NetUtils.request(result)) {
                            JSONObject jsonObject1 = new JSONObject(result);
                            JSONObject body = jsonObject1.getJSONObject("body");
                            JSONArray hospitalKey = body.getJSONArray("hospitalKey");
                            for (int i = 0; i < hospitalKey.length(); i++) {
                                JSONObject o = hospitalKey.getJSONObject(i);
                                String abteilungDetail = o.getString("abteilungDetail");
                                int hospitalGrade = o.getInt("hospitalGrade");
                                String hospitalImg = o.getString("hospitalImg");
                                String hospitalName = o.getString("hospitalName");
                                int hospitalType = o.getInt("hospitalType");
                                int id = o.getInt("id");
                                int selected = o.getInt("selected");
                                int isOpenService = o.getInt("isOpenService");
                                HospitaBena bena = new HospitaBena(abteilungDetail, hospitalGrade, hospitalImg, hospitalName, hospitalType, id, selected, isOpenService);
                                String hospitalGradeName = o.getString("hospitalGradeName");
                                String hospitalTypeName = o.getString("hospitalTypeName");
                                bena.setHospitalGradeName(hospitalGradeName);
                                bena.setHospitalTypeName(hospitalTypeName);
                                bannerItems.add(bena);
                            }
                            mRecycleAdapter.refresh(bannerItems);
                            // Page state comes from the server, so the next LoadMore asks for
                            // pageNum + 1.
                            pageCount = body.getInt("pageCount");
                            pageNum = body.getInt("pageNum");
                            // The greater-or-equal test also covers a pageCount of 0 from an empty
                            // result: pageNum 1 >= 0 ends paging.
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
     * 加载更多
     */
    private void LoadMore() {
        // Drops calls while a request is in flight, so auto load-more firing twice does not fetch
        // the same page twice.
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        HashMap map = new HashMap<>();
        map.put("signature", Constants.signature);
        // Example: after Loadpage set pageNum to 1, this asks for page 2; if the reply says
        // pageNum 2 and pageCount 2, paging stops.
        map.put("pageNum", pageNum + 1);
        map.put("pageStep", 10);
        map.put("accompanyAgencyId", Constants.accompanyAgencyId);
        RetofitManager.mRetrofitService.getHospitalPage(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Cleared first so that a non-200 code or a parse exception below still allows the
                // next load.
                loadingMore = false;
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        if (NetUtils.request(result)) {
                            JSONObject jsonObject1 = new JSONObject(result);
                            JSONObject body = jsonObject1.getJSONObject("body");
                            JSONArray hospitalKey = body.getJSONArray("hospitalKey");
                            for (int i = 0; i < hospitalKey.length(); i++) {
                                JSONObject o = hospitalKey.getJSONObject(i);
                                String abteilungDetail = o.getString("abteilungDetail");
                                int hospitalGrade = o.getInt("hospitalGrade");
                                String hospitalImg = o.getString("hospitalImg");
                                String hospitalName = o.getString("hospitalName");
                                int hospitalType = o.getInt("hospitalType");
                                int id = o.getInt("id");
                                int selected = o.getInt("selected");
                                int isOpenService = o.getInt("isOpenService");
                                HospitaBena bena = new HospitaBena(abteilungDetail, hospitalGrade, hospitalImg, hospitalName, hospitalType, id, selected, isOpenService);
                                String hospitalGradeName = o.getString("hospitalGradeName");
                                String hospitalTypeName = o.getString("hospitalTypeName");
                                bena.setHospitalGradeName(hospitalGradeName);
                                bena.setHospitalTypeName(hospitalTypeName);
                                // Rows are added after the existing ones, and refresh receives the
                                // whole combined list.
                                bannerItems.add(bena);
                            }
                            mRecycleAdapter.refresh(bannerItems);
                            pageCount = body.getInt("pageCount");
                            pageNum = body.getInt("pageNum");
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
                // Reset on network failure too; otherwise later load-more attempts would return
                // early.
                loadingMore = false;
            }
        });
    }


    /**
     * Configures the carousel: a page every 6000 ms with a 1000 ms slide, plus indicator size, gap
     * and gravity, and a page factory. Clicks act on the tapped item's bannerType.
     */
    private void initViewPager() {

        mBannerViewPager.setInterval(6000);
        mBannerViewPager.setScrollDuration(1000);
        mBannerViewPager.setIndicatorSliderRadius(6, 13);
        mBannerViewPager.setIndicatorHeight(12);
        mBannerViewPager.setIndicatorSliderGap(7);
        mBannerViewPager.setIndicatorGravity(0);

        // The pager calls this factory to create a NetViewHolder for its pages.
        mBannerViewPager.setHolderCreator(() -> new NetViewHolder());
        mBannerViewPager.setOnPageClickListener(position -> {
            // getList returns the items given to create in getHomeData, so position matches datas
            // order.
            BannerItem bannerItem = mBannerViewPager.getList().get(position);
            // Type 1 opens the item's url through ACTION_VIEW; getHomeData reads url only for this
            // type.
            if (bannerItem.getBannerType() == 1) {
                Uri uri = Uri.parse(bannerItem.getUrl());
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
            // Type 2 banners with insideSite 0 need a login. Logged-in users go to
            // DistributionInfoActivity when extendType is 2, otherwise to AuthenticationActivity.
            if (bannerItem.getBannerType() == 2 && bannerItem.getInsideSite() == 0) {
                if (Constants.signature.equals("")) {
                    // Here login is started directly through LoginUtile, without the prompt dialog
                    // that LoginMessage shows.
                    new LoginUtile(getActivity()).Login();
                } else {
                    Intent intent;
                    if (Constants.extendType == 2) {
                        intent = new Intent(getActivity(), DistributionInfoActivity.class);
                    } else {
                        intent = new Intent(getActivity(), AuthenticationActivity.class);
                    }
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Reload hook from BaseFragment: it reruns agencyManage only when city, longitude and latitude
     * are all saved and nonzero, so the full chain up to Loadpage runs again.
     */
    @Override
    protected void requestBody() {
        double longitude1 = SPUtils.getInstance().getFloat("longitude", 0f);
        double latitude1 = SPUtils.getInstance().getFloat("latitude", 0f);
        String city = SPUtils.getInstance().getString("city", "");
        if (city.equals("") || longitude1 == 0 || latitude1 == 0) {
        } else {
            agencyManage(longitude1, latitude1, city);
        }
    }

    /**
     * One request fills the banner, the service grid and a first set of hospitals for the given
     * agency, then calls Loadpage. The hospital rows built here lack grade and type names;
     * Loadpage, called at the end, clears and rebuilds the list with them.
     */
    private void getHomeData(int accompanyAgencyId) {
        HashMap map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("accompanyAgencyId", accompanyAgencyId);
        RetofitManager.mRetrofitService.getHomeData(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        if (NetUtils.request(result)) {
                            JSONObject jsonObject1 = new JSONObject(result);
                            JSONObject body = jsonObject1.getJSONObject("body");
                            //首页banner
                            JSONArray bannerKey = body.getJSONArray("bannerKey");
                            // Cleared right before rebuilding, so one response fully replaces the
                            // carousel when create is called.
                            datas.clear();
                            for (int i = 0; i < bannerKey.length(); i++) {
                                JSONObject o = bannerKey.getJSONObject(i);
                                BannerItem item = new BannerItem();
                                item.setPath(o.getString("bannerImg"));
                                // The banner's id string is stored as its indicator text.
                                item.setIndicatorText(o.getString("id"));
                                int bannerType = o.getInt("bannerType");
                                item.setBannerType(bannerType);

                                if (bannerType == 1) {
                                    item.setUrl(o.getString("url"));
                                }
                                // insideSite is optional in the reply; when it is missing, the
                                // item keeps whatever BannerItem starts with.
                                if (o.has("insideSite")) {
                                    item.setInsideSite(o.getInt("insideSite"));

                                }
                                datas.add(item);
                            }
                            mBannerViewPager.create(datas);

                            // The hospital list is cleared before the grid is parsed; an exception
                            // in between leaves it empty until the next load.
                            bannerItems.clear();
                            //mainServiceBtnKey
                            if (body.has("mainServiceBtnKey")) {
                                ServiceBenaArrayList.clear();
                                JSONArray mainServiceBtnKey = body.getJSONArray("mainServiceBtnKey");
                                for (int i = 0; i < mainServiceBtnKey.length(); i++) {
                                    JSONObject o = mainServiceBtnKey.getJSONObject(i);
                                    HospitaServiceBena bena = new HospitaServiceBena();
                                    bena.setUrl(o.getString("btnImg"));
                                    bena.setId(o.getInt("id"));
                                    bena.setServiceType(o.getInt("serviceType"));
                                    bena.setServiceName(o.getString("serviceName"));
                                    if (o.getInt("serviceType") == -1) {
                                        bena.setTephone(o.getString("tephone"));
                                    }
                                    ServiceBenaArrayList.add(bena);
                                }
                                // An empty entry is appended after the server's buttons and gets a
                                // grid cell of its own.
                                ServiceBenaArrayList.add(new HospitaServiceBena());
                                mAdapter = new HomeGridAdapter(getActivity(), ServiceBenaArrayList);
                                gview.setAdapter(mAdapter);
                                // The column count uses the server's button count, capped at 5,
                                // not the list size. Example: 3 buttons give 3 columns and 4
                                // cells; 7 buttons give 5 columns and 8 cells across two rows.
                                gview.setNumColumns(mainServiceBtnKey.length() < 5 ? mainServiceBtnKey.length() : 5);
                            }

                            JSONArray hospitalKey = body.getJSONArray("hospitalKey");
                            for (int i = 0; i < hospitalKey.length(); i++) {
                                JSONObject o = hospitalKey.getJSONObject(i);
                                String abteilungDetail = o.getString("abteilungDetail");
                                int hospitalGrade = o.getInt("hospitalGrade");
                                String hospitalImg = o.getString("hospitalImg");
                                String hospitalName = o.getString("hospitalName");
                                int hospitalType = o.getInt("hospitalType");
                                int id = o.getInt("id");
                                int selected = o.getInt("selected");
                                int isOpenService = o.getInt("isOpenService");
                                HospitaBena bena = new HospitaBena(abteilungDetail, hospitalGrade, hospitalImg, hospitalName, hospitalType, id, selected, isOpenService);
                                bannerItems.add(bena);
                            }
                            mRecycleAdapter.refresh(bannerItems);
                            // Loadpage runs only after this reply is handled, so hospital paging
                            // always starts from page 1 of the agency just loaded.
                            Loadpage();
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
     * Open states from the last agencyManage reply. Both start at 0, so the chaperone tile shows
     * the not-open warning until a reply says otherwise.
     */
    private int mAccompanyOpenAgencyState;
    private int mChaperoneOpenAgencyState;

    //城市托管
    public void agencyManage(double longitude, double latitude, String city) {

        SPUtils.getInstance().put("city", city);
        // Stored as float because the readers use getFloat, which narrows the coordinates to float
        // precision.
        SPUtils.getInstance().put("longitude", (float) longitude);
        SPUtils.getInstance().put("latitude", (float) latitude);
        HashMap map = new HashMap<>();
        map.put("region", city);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        // Logs the request map before sending it.
        XLog.tag("buyOrderPage").i(map);
        // The label changes at once, before the server confirms the region.
        tv_location.setText(city);
        RetofitManager.mRetrofitService.agencyManage(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        if (NetUtils.request(result)) {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject body = jsonObject.getJSONObject("body");
                            JSONObject object = body.getJSONObject("agencyManageKey");
                            // Shared globally: Loadpage, LoadMore, systemTips and
                            // customerServicePhone all read this value.
                            Constants.accompanyAgencyId = object.getInt("accompanyAgencyId");
                            mAccompanyOpenAgencyState = object.getInt("accompanyOpenAgencyState");
                            Constants.chaperoneAgencyId = object.getInt("chaperoneAgencyId");
                            mChaperoneOpenAgencyState = object.getInt("chaperoneOpenAgencyState");
                            // A closed accompany agency leaves the banner, grid and list showing
                            // their previous contents.
                            if (mAccompanyOpenAgencyState == 1) {
                                getHomeData(Constants.accompanyAgencyId);
                            }
                        }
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
     * Restores a saved, non-empty signature into Constants and verifies it through autoLogin;
     * otherwise the user stays logged out.
     */
    private void initLogin() {
        String signature = SPUtils.getInstance().getString("signature");
        if (signature != null) {
            if (!signature.equals("")) {
                Constants.signature = signature;
                autoLogin();
            }
        }
    }

    /**
     * 自动登录
     */
    public void autoLogin() {
        HashMap<String, String> map = new HashMap<>();
        map.put("signature", Constants.signature);
        RetofitManager.mRetrofitService.autoLogin(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String str = response.body().string();
                        JSONObject jsonObject = new JSONObject(str);
                        int code = jsonObject.getInt("code");
                        if (code == 1000) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("body");
                            // The server's signature replaces the old one in memory and on disk,
                            // so later requests use the renewed value.
                            Constants.signature = jsonObject1.getString("signature");
                            SPUtils.getInstance().put("signature", Constants.signature);
                            JSONObject patientMemberKey = jsonObject1.getJSONObject("patientMemberKey");
                            // Both flags are optional; when absent, the earlier Constants values
                            // are kept.
                            if (patientMemberKey.has("bindRegionState")) {
                                Constants.bindRegionState = patientMemberKey.getInt("bindRegionState");
                            }
                            if (patientMemberKey.has("extendType")) {
                                Constants.extendType = patientMemberKey.getInt("extendType");
                            }
                            String nickName = patientMemberKey.getString("nickName");
                            String headImg = patientMemberKey.getString("headImg");
                            String phone = patientMemberKey.getString("phone");
                            // Coupons are processed only when the key is present, so without it
                            // the banner's visibility stays as it was.
                            if (jsonObject1.has("patientCouponKey")) {
                                JSONArray patientCouponKey = jsonObject1.getJSONArray("patientCouponKey");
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
     * Clears the claim-id list and walks the coupons in order. Each entry overwrites priceCent and
     * activityId and sets the banner's visibility, so the last entry decides what shows. Example:
     * [manual "20.00", automatic] hides the banner; an empty array leaves it as it was, with no
     * ids to claim.
     */
    public void setSecurities(JSONArray jsonArray) {
        try {
            lists.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject o = jsonArray.getJSONObject(i);
                int couponReceiveType = o.getInt("couponReceiveType");//津贴领取方式（0:手动领取，1:自动领取）
                priceCent = o.getString("priceCent");
                activityId = o.getInt("activityId");
                // Keeps ids distinct: coupons with ids 5, 5, 7 give lists [5, 7].
                if (!lists.contains(activityId)) {
                    lists.add(activityId);
                }
                if (couponReceiveType == 0) {
                    rl_securities.setVisibility(View.VISIBLE);
                    // Keeps the integer part. Example: "20.00" becomes "20". A price without a "."
                    // is shown whole.
                    int dot = priceCent.indexOf(".");
                    priceCent = dot >= 0 ? priceCent.substring(0, dot) : priceCent;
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
     * Restarts banner auto-scroll each time the fragment resumes; the null check covers calls
     * before the views are bound.
     */
    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        if (mBannerViewPager != null) {
            mBannerViewPager.startLoop();
        }
    }

    /**
     * Stops auto-scroll while the fragment is not visible; onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        //结束轮播
        if (mBannerViewPager != null) {
            mBannerViewPager.stopLoop();
        }
    }

    /**
     * Pairs with the register call in onCreateView, so location events stop reaching a fragment
     * whose view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

    }

    /**
     * One handler for five views bound by ButterKnife, routed by view id.
     */
    @OnClick({R.id.circle_button, R.id.ll_accompany, R.id.rl_securities, R.id.ll_chaperonage, R.id.ll_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.circle_button:
                customerServicePhone();
                break;
            case R.id.ll_accompany:
                startActivity(new Intent(getActivity(), FastServiceTypeActivity.class));
                break;
            case R.id.ll_chaperonage:
                // A state of 0, from the server or from the field's default, shows a warning
                // instead of opening the chaperone service types.
                if (mChaperoneOpenAgencyState == 0) {
                    TipDialog.show((AppCompatActivity) getActivity(), "当前城市暂时未开通陪护服务", TipDialog.TYPE.WARNING);
                } else {
                    startActivity(new Intent(getActivity(), AccompanyServiceTypeActivity.class));
                }
                break;
            case R.id.ll_title://城市切换
                selectCity();
                break;
            case R.id.rl_securities://领取优惠券
                share();
                break;
        }
    }

    /**
     * 选择城市
     */
    private void selectCity() {
        startActivity(new Intent(getActivity(), CityActivity.class));
    }

    /**
     * 客服电话
     */
    private void customerServicePhone() {
        HashMap map = new HashMap<>();
        map.put("signature", Constants.signature);
        if (Constants.accompanyAgencyId == -1) {
            return;
        }
        map.put("accompanyAgencyId", Constants.accompanyAgencyId);
        map.put("chaperoneAgencyId", Constants.chaperoneAgencyId);
        RetofitManager.mRetrofitService.customerServicePhone(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject body = jsonObject.getJSONObject("body");
                        JSONArray customerServiceTelephoneKey = body.getJSONArray("customerServiceTelephoneKey");
                        // A local list that hides the banner field of the same name; the menu
                        // listener reads this one, so its indexes match the sheet's rows.
                        List<MessageBean> datas = new ArrayList<MessageBean>();
                        for (int i = 0; i < customerServiceTelephoneKey.length(); i++) {
                            JSONObject object = customerServiceTelephoneKey.getJSONObject(i);
                            int telephoneCategory = object.getInt("telephoneCategory");//电话类型（0:陪诊客服，1:陪护客服  -1:总客服  2:加盟电话）
                            int telephoneType = object.getInt("telephoneType");
                            String telephone = object.getString("telephone");
                            int headImg = R.mipmap.ico_plane;
                            // Categories -1, 0, 1 and 2 get their own label, and telephoneType 0
                            // picks the plane icon over the phone icon. Any other category is
                            // skipped and gets no row.
                            switch (telephoneCategory) {
                                case -1:
                                    headImg = telephoneType == 0 ? R.mipmap.ico_plane : R.mipmap.ico_phone;
                                    datas.add(new MessageBean(telephone, "总客服", headImg));
                                    break;
                                case 0:
                                    headImg = telephoneType == 0 ? R.mipmap.ico_plane : R.mipmap.ico_phone;
                                    datas.add(new MessageBean(telephone, "陪诊客服", headImg));
                                    break;
                                case 1:
                                    headImg = telephoneType == 0 ? R.mipmap.ico_plane : R.mipmap.ico_phone;
                                    datas.add(new MessageBean(telephone, "陪护客服", headImg));
                                    break;
                                case 2:
                                    headImg = telephoneType == 0 ? R.mipmap.ico_plane : R.mipmap.ico_phone;
                                    datas.add(new MessageBean(telephone, "加盟电话", headImg));
                                    break;
                            }
                        }
                        MessageAdapter messageAdapter = new MessageAdapter(getActivity(), datas);
                        BottomMenu.show((AppCompatActivity) getActivity(), messageAdapter, new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                // The index comes from the sheet built on messageAdapter, which
                                // holds the same datas list, so each row dials its own number.
                                String telephone = datas.get(index).getText();
                                Intent data = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
                                startActivity(data);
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
     * Turns a city name into coordinates with the AMap geocoder, then loads that region through
     * agencyManage. Only result code 1000 is acted on, using the first match. An AMapException
     * from creating the geocoder is printed and nothing else happens.
     */
    public void showLocation(String city) {
        GeocodeSearch geocoderSearch = null;
        try {
            geocoderSearch = new GeocodeSearch(getActivity());
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                    if (i == 1000) {
                        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
                        LatLonPoint latLonPoint = geocodeAddress.getLatLonPoint();
                        // Sets the label just before agencyManage sets it again with the same
                        // city.
                        tv_location.setText(city);
                        agencyManage(latLonPoint.getLongitude(), latLonPoint.getLatitude(), city);
                    }
                }
            });
            // The city name serves as both the address to search and the city to search within.
            GeocodeQuery geocodeQuery = new GeocodeQuery(city, city);//地址，查询城市
            geocoderSearch.getFromLocationNameAsyn(geocodeQuery);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the claim-coupon dialog with the price from setSecurities. Its claim button sends the
     * request and closes the dialog, and its close button only closes it.
     */
    private void share() {
        View view = View.inflate(getActivity(), R.layout.layout_securities, null);
        // A local view inside the dialog's layout that hides the field of the same name; the home
        // screen's price label is not changed here.
        TextView tv_money = view.findViewById(R.id.tv_money);
        tv_money.setText(priceCent);
        CustomDialog.show((AppCompatActivity) getActivity(), view, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View vv) {

                vv.findViewById(R.id.iv_securities).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        convertPatientMemberCoupon();
                        dialog.doDismiss();
                    }
                });

                vv.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        })
                .setFullScreen(false)
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.DEFAULT);
    }

    /**
     * Joins the collected activity ids with commas and claims them. Example: [5, 7] becomes "5,7",
     * and an empty list sends an empty string. Code 1000 shows a success tip and any other code a
     * failure tip; a non-200 reply or a network failure shows nothing.
     */
    protected void convertPatientMemberCoupon() {
        HashMap<String, String> map = new HashMap<>();
        map.put("signature", Constants.signature);
        StringBuffer ids = new StringBuffer();
        // The last id gets no trailing comma, so the joined string has exactly size − 1
        // separators.
        for (int i = 0; i < lists.size(); i++) {
            if (i == lists.size() - 1) {
                ids.append(lists.get(i));
            } else {
                ids.append(lists.get(i) + ",");
            }
        }
        map.put("activityIds", ids.toString());
        RetofitManager.mRetrofitService.convertPatientMemberCoupon(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String str = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + str);
                        JSONObject jsonObject = new JSONObject(str);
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

    /**
     * Binds one carousel page: inflates banner_item and loads the item's image into iv_view.
     */
    public class NetViewHolder implements ViewHolder<BannerItem> {
        @Override
        public int getLayoutId() {
            return R.layout.banner_item;
        }

        @Override
        public void onBind(View itemView, BannerItem data, int position, int size) {

            // Rounds the image corners with a 36-pixel radius.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(36));
            ImageView itemImage = itemView.findViewById(R.id.iv_view);
            // Caches both source and transformed images on disk, and skips the fade-in so image
            // swaps do not flash as pages scroll.
            Glide.with(getActivity())
                    .load(data.getBannerPath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .apply(options)
                    .into(itemImage);
        }
    }
}
