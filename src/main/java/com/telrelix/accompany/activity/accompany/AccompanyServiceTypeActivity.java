/*
 * Lists the service categories of the chaperone agency and opens the staff list for a tapped one.
 * onCreate binds the views, sets up the RecyclerView, adapter, item click and pull-to-refresh,
 * then calls InitData. InitData fetches the first page of categories, loads the first header
 * image, rebuilds the shared lists field with one AccompanyBena per option, attaches fixed tag
 * labels by serviceType, and hands the list to the adapter. Pull-to-refresh repeats the same
 * request, and a FinishActivity event on EventBus closes the screen.
 */
package com.telrelix.accompany.activity.accompany;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.NoTtileActivity;
import com.telrelix.accompany.adapter.AccompanylListAdapter;
import com.telrelix.accompany.event.AccompanyBena;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.FinishActivity;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.view.DisplayUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccompanyServiceTypeActivity extends NoTtileActivity {
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accompany_type_service);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        InitData();
    }

    /**
     * Created once and given the same lists instance that InitData later refills.
     */
    AccompanylListAdapter mRecycleAdapter;
    /**
     * Shared by the adapter and InitData; each successful response clears it and fills it again.
     */
    ArrayList<AccompanyBena> lists = new ArrayList<>();

    private void initView() {
        // The null check keeps a single adapter even if initView is called again.
        if(mRecycleAdapter==null){
            mRecycleAdapter = new AccompanylListAdapter(lists, this);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(linearLayoutManager);
        recycleview.setAdapter(mRecycleAdapter);
        recycleview.addItemDecoration(new DisplayUtils.SpacesItemDecoration(14));
        // A tap opens personnelListActivity with the item's serviceType and id as the service_type
        // and service_id extras.
        mRecycleAdapter.setOnItemClickListener(new AccompanylListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, AccompanyBena accompanyBena) {
                Intent intent = new Intent(AccompanyServiceTypeActivity.this, personnelListActivity.class);
                intent.putExtra("service_type", accompanyBena.getServiceType());
                intent.putExtra("service_id", accompanyBena.getId());
                startActivity(intent);
            }
        });
        // Refresh sends the request again and closes the indicator 500 ms later, whether or not
        // the response has arrived.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                InitData();
                refreshLayout.finishRefresh(500);
            }
        });
    }

    /**
     * Requests page 1 with pageStep 10 for the chaperone agency; the same call serves the first
     * load and every refresh.
     */
    private void InitData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", 1);
        params.put("pageStep", 10);
        params.put("agencyId", Constants.chaperoneAgencyId);
        Call<ResponseBody> call = RetofitManager.mRetrofitService.getServiceCategoryPage(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only HTTP 200 is parsed; other codes, and onFailure, leave the list
                    // unchanged.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject body = jsonObject.getJSONObject("body");
                        XLog.tag("jsonObject").i("jsonObject:" + body);
                        JSONArray serviceChooseImgKey = body.getJSONArray("serviceChooseImgKey");
                        // Only the first URL is used, and an empty array leaves the header image
                        // as it was.
                        if(serviceChooseImgKey.length()>0){
                            String url = serviceChooseImgKey.getString(0);
                            Glide.with(AccompanyServiceTypeActivity.this).load(url).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_image);
                        }
                        JSONArray categoryServiceOptionKey = body.getJSONArray("categoryServiceOptionKey");
                        // Clearing before the loop makes a refresh replace the entries instead of
                        // appending to them.
                        lists.clear();
                        for (int i = 0; i < categoryServiceOptionKey.length(); i++) {
                            JSONObject json = categoryServiceOptionKey.getJSONObject(i);
                            int id = json.getInt("id");//服务项ID
                            int serviceType = json.getInt("serviceType");//服务类型
                            int titleType = json.getInt("titleType");
                            String serviceName = json.getString("serviceName");//服务名称
                            String serviceTitle = json.getString("serviceTitle");//服务标题
                            String serviceIntroduce = json.getString("serviceIntroduce");//服务介绍
                            int chargeType = json.getInt("chargeType");
                            int price = json.getInt("price");//价格
                            String priceCent = json.getString("priceCent");


                            // The bean's introduce field is set from serviceTitle; the
                            // serviceIntroduce value read above is not stored.
                            AccompanyBena accompanyBena = new AccompanyBena();
                            accompanyBena.setId(id);
                            accompanyBena.setServiceType(serviceType);
                            accompanyBena.setTitleType(titleType);
                            accompanyBena.setServiceName(serviceName);
                            accompanyBena.setChargeType(chargeType);
                            accompanyBena.setServiceIntroduce(serviceTitle);
                            accompanyBena.setPrice(price);
                            accompanyBena.setPriceCent(priceCent);
                            // This local list shadows the lists field, which is why the add below
                            // names the field through AccompanyServiceTypeActivity.this.
                            ArrayList<String> lists = new ArrayList<>();
                            // Tags depend only on serviceType. For example, types 5, 8 and 18 all
                            // get the same three tags, and any type not listed gets an empty list.
                            switch (serviceType) {
                                case 6:
                                    lists.add("翻身");
                                    lists.add("肢体活动");
                                    lists.add("胃管");
                                    lists.add("尿管");
                                    break;
                                case 7:
                                    lists.add("气切");
                                    lists.add("引流管");
                                    lists.add("picc");
                                    lists.add("造漏");
                                    break;
                                case 5:
                                case 8:
                                case 18:
                                    lists.add("陪检");
                                    lists.add("看护输液");
                                    lists.add("晨晚间护理");
                                    break;
                                case 19:
                                    lists.add("引流管");
                                    lists.add("picc");
                                    lists.add("造漏");
                                    break;
                                case 9:
                                    lists.add("精神行为异常");
                                    lists.add("传染病");
                                    lists.add("大面积烧伤");
                                    break;
                            }
                            accompanyBena.setLists(lists);
                            AccompanyServiceTypeActivity.this.lists.add(accompanyBena);
                        }
                        // The local list is out of scope here, so lists refers again to the shared
                        // field.
                        mRecycleAdapter.refresh(lists);
                    }
                } catch (Exception e) {
                    // A parse error stops the loop, so entries added before it stay in lists and
                    // the adapter refresh is skipped.
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Runs on the main thread and finishes this screen for every FinishActivity event posted while
     * it is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relation(FinishActivity event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus drops its reference when the screen
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the fl_cancel button is bound here, and it closes the screen.
     */
    @OnClick(R.id.fl_cancel)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
        }
    }
}
