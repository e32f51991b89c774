/*
 * Shows the services that one hospital offers and opens the next ordering step for the service the
 * user taps. onCreateView sets the layout and registers with EventBus, initView wires the list and
 * pull-to-refresh, and requestBody fetches the data. requestBody loads the hospital's info using
 * the "id" extra, sets an optional header image, and rebuilds bannerItems, which the adapter
 * displays. A tap sends services of type 17 to InputInsuranceActivity with the whole item, and
 * every other service to ServiceTypeActivity with ids only. Any posted FinishActivity event closes
 * this screen.
 */
package com.telrelix.accompany.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.InputOrder.InputInsuranceActivity;
import com.telrelix.accompany.activity.InputOrder.ServiceTypeActivity;
import com.telrelix.accompany.adapter.AccompanyListAdapter;
import com.telrelix.accompany.event.AccompanyBena;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.FinishActivity;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.NetUtils;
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

public class SelectAccompanyTypeActivity extends BaseActivity {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private AccompanyListAdapter mRecycleAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_view)
    ImageView iv_view;
    /**
     * Holds the current hospital's service entries; the adapter is built around this list and
     * refreshed with it after each accepted response.
     */
    ArrayList<AccompanyBena> bannerItems = new ArrayList<>();
    @Override
    public void onCreateView() {
        setContentView(R.layout.activity_accompany_type);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so relation receives FinishActivity
        // events for as long as the screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // The adapter is created only once, so a repeated initView call reuses it together with
        // the same bannerItems list.
        if (mRecycleAdapter == null) {
            mRecycleAdapter = new AccompanyListAdapter(bannerItems,this);
        }
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(mLinearLayoutManager);
        recycleview.setAdapter(mRecycleAdapter);
        // Spaces the rows through DisplayUtils.SpacesItemDecoration, with 18 passed as the
        // spacing.
        recycleview.addItemDecoration(new DisplayUtils.SpacesItemDecoration(18));
        mRecycleAdapter.setOnItemClickListener(new AccompanyListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, AccompanyBena bena) {
                // Service type 17 goes to InputInsuranceActivity with the whole item under
                // "mJson", which means AccompanyBena must be Serializable or Parcelable for
                // putExtra; any other type goes to ServiceTypeActivity with the service id under
                // "id" and the hospital id under "hospitalId".
                if(bena.getServiceType() == 17){
                    Intent intent = new Intent(SelectAccompanyTypeActivity.this,InputInsuranceActivity.class);
                    intent.putExtra("mJson",bena);
                    startActivity(intent);
                }else {
                    int id = bena.getHospitalId(); //医院id
                    int Id = bena.getId();  //服务 id
                    Intent intent = new Intent(SelectAccompanyTypeActivity.this,ServiceTypeActivity.class);
                    intent.putExtra("id",Id);
                    intent.putExtra("hospitalId",id);
                    startActivity(intent);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh calls InitData and then ends the refresh animation after a 500
                // ms delay, whatever that call does.
                InitData();
                refreshLayout.finishRefresh(500);
            }
        });
    }
    /**
     * Runs on the main thread for every posted FinishActivity and closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relation(FinishActivity finishActivity){
        finish();
    }
    @Override
    protected void requestBody() {
        // 请求参数
        HashMap<String, Object> map = new HashMap<>();
        // Takes the hospital id from the "id" extra, or 1 when the launching intent has none.
        int id = getIntent().getIntExtra("id",1);
        map.put("id",id);
        XLog.tag("signature").i(Constants.signature);
        RetofitManager.mRetrofitService.getHospitalInfo(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only an HTTP 200 reply whose body NetUtils.request accepts is parsed; any
                    // other reply leaves the list and the image unchanged.
                    if (response.code()==200){
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:"+result);
                        if (NetUtils.request(result)){
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject body = jsonObject.getJSONObject("body");
                            String hospitalName = body.getString("hospitalName");
                            String hospitalIco = body.getString("hospitalIco");
                            // The list is cleared only after hospitalName and hospitalIco have
                            // been read, so if either is missing the old entries stay; a key
                            // missing later in the loop leaves the list partly rebuilt and never
                            // refreshed, because the exception skips straight to the catch.
                            bannerItems.clear();
                            // The header image is optional: only the first URL is loaded, and a
                            // missing or empty array leaves iv_view as it was.
                            if(body.has("hospitalServiceChooseImgSet")) {
                                JSONArray hospitalServiceChooseImgSet = body.getJSONArray("hospitalServiceChooseImgSet");
                                if (hospitalServiceChooseImgSet.length() > 0) {
                                    String url = hospitalServiceChooseImgSet.getString(0);
                                    Glide.with(SelectAccompanyTypeActivity.this).load(url).dontAnimate().into(iv_view);
                                }
                            }
                            // serviceTypePageSet is required; each entry becomes one
                            // AccompanyBena, which is also given the hospital name and icon read
                            // above.
                            JSONArray serviceTypePageSet = body.getJSONArray("serviceTypePageSet");
                            for (int i = 0; i < serviceTypePageSet.length(); i++) {
                                JSONObject serviceTypePageSetBenas = serviceTypePageSet.getJSONObject(i);
                                int id = serviceTypePageSetBenas.getInt("id");
                                int hospitalId = serviceTypePageSetBenas.getInt("hospitalId");
                                int serviceType = serviceTypePageSetBenas.getInt("serviceType");
                                int titleType = serviceTypePageSetBenas.getInt("titleType");
                                String serviceName = serviceTypePageSetBenas.getString("serviceName");
                                String serviceIntroduce = serviceTypePageSetBenas.getString("serviceIntroduce");
                                String serviceIcon = serviceTypePageSetBenas.getString("serviceIcon");
                                // Prices are stored as the strings the server sent and are not
                                // parsed.
                                String initialPriceCent = serviceTypePageSetBenas.getString("initialPriceCent");
                                String priceCent = serviceTypePageSetBenas.getString("priceCent");
                                AccompanyBena accompanyBena = new AccompanyBena();
                                accompanyBena.setId(id);
                                accompanyBena.setHospitalId(hospitalId);
                                accompanyBena.setServiceType(serviceType);
                                accompanyBena.setTitleType(titleType);
                                accompanyBena.setServiceName(serviceName);
                                accompanyBena.setServiceIntroduce(serviceIntroduce);
                                accompanyBena.setServiceImg(serviceIcon);
                                accompanyBena.setHospitalImg(hospitalIco);
                                accompanyBena.setInitialPriceCent(initialPriceCent);
                                accompanyBena.setPriceCent(priceCent);
                                accompanyBena.setHospitalName(hospitalName);
                                bannerItems.add(accompanyBena);
                            }
                            // Runs once, after the whole list is built, and passes the same list
                            // object the adapter was constructed with.
                            mRecycleAdapter.refresh(bannerItems);
                        }
                    }
                }catch (Exception exception){
                    // Any exception is logged with its message under the bannerItems tag, and
                    // nothing else happens.
                    XLog.tag("bannerItems").i("e:"+exception.getMessage());
                }
            }

            // Network failures are ignored, and the list keeps whatever it was already showing.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
    @OnClick({R.id.fl_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView, so EventBus stops delivering events to
        // this activity and drops its reference once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
