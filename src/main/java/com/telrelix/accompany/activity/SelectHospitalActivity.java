/*
 * Lists the hospitals fetched from the server and passes a tapped hospital's id on to the next
 * step of ordering. onCreateView sets the layout and binds the views. initView wires up the
 * RecyclerView, the item click and pull-to-refresh. requestBody loads the list into bannerItems
 * and refreshes the adapter. Which screen a tap opens depends on the hospital's isOpenService
 * flag.
 */
package com.telrelix.accompany.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.InputOrder.ServiceActivity;
import com.telrelix.accompany.adapter.HomeListAdapter;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.HospitaBena;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.NetUtils;
import com.telrelix.accompany.view.DisplayUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectHospitalActivity extends BaseActivity {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shared with HomeListAdapter, which is built on this list; requestBody clears and refills it
     * before each refresh.
     */
    ArrayList<HospitaBena> bannerItems = new ArrayList<>();
    private HomeListAdapter mRecycleAdapter;
    @BindView(R.id.tv_name)
    TextView tv_name;


    @Override
    public void onCreateView() {
        setContentView(R.layout.activity_select_hospita);
        ButterKnife.bind(this);


    }

    @Override
    public void initView() {

        // The adapter is created only once, over bannerItems. The layout manager, the adapter and
        // a new spacing decoration are still set on the RecyclerView on each call.
        if (mRecycleAdapter == null) {

            mRecycleAdapter = new HomeListAdapter(bannerItems, this);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        //设置布局管理器
        recycleview.setLayoutManager(layoutManager);
        //设置Adapter
        recycleview.setAdapter(mRecycleAdapter);
        recycleview.addItemDecoration(new DisplayUtils.SpacesItemDecoration(12));

        mRecycleAdapter.setOnItemClickListener(new HomeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, HospitaBena data) {
            // An isOpenService of 1 opens SelectAccompanyTypeActivity; any other value opens
            // ServiceActivity. Both receive the hospital id under the extra key "id".
            if(data.getIsOpenService()==1){
                Intent intent = new Intent(SelectHospitalActivity.this, SelectAccompanyTypeActivity.class);
                intent.putExtra("id", data.getId());
                startActivity(intent);
            }else{
                Intent intent = new Intent(SelectHospitalActivity.this, ServiceActivity.class);
                intent.putExtra("id", data.getId());
                startActivity(intent);
            }

            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                InitData();
                // Ends the pull-to-refresh animation after a 500 ms delay. The delay is set right
                // away, not when the request completes.
                refreshLayout.finishRefresh(500);
            }
        });
    }

    @Override
    protected void requestBody() {
        // Asks for page 1 with 50 entries, limited to the hospitals of
        // Constants.accompanyAgencyId.
        HashMap<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("pageNum", 1);
        map.put("pageStep", 50);
        map.put("accompanyAgencyId",Constants.accompanyAgencyId);
        XLog.tag("signature").i(Constants.signature);
        RetofitManager.mRetrofitService.getHospitalPage(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        // Besides the HTTP 200 check, the body must also pass NetUtils.request
                        // before it is parsed; otherwise the list is left as it was.
                        if (NetUtils.request(result)) {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject body = jsonObject.getJSONObject("body");
                            // Cleared before the array is read, so a refresh replaces the entries
                            // instead of adding to them.
                            bannerItems.clear();
                            JSONArray hospitalKey = body.getJSONArray("hospitalKey");

                            for (int i = 0; i < hospitalKey.length(); i++) {
                                JSONObject jsonObject1 = hospitalKey.getJSONObject(i);
                                // Every key is read with getString or getInt, which throw on a
                                // missing key. One bad entry stops the loop; the exception is only
                                // logged and the adapter refresh is skipped.
                                String abteilungDetail = jsonObject1.getString("abteilungDetail");
                                int hospitalGrade = jsonObject1.getInt("hospitalGrade");
                                String hospitalImg = jsonObject1.getString("hospitalImg");
                                String hospitalName = jsonObject1.getString("hospitalName");
                                int hospitalType = jsonObject1.getInt("hospitalType");
                                int id = jsonObject1.getInt("id");
                                int selected = jsonObject1.getInt("selected");
                                int isOpenService = jsonObject1.getInt("isOpenService");
                                // The grade and type names are not constructor arguments, so they
                                // are set after construction.
                                HospitaBena homeBena = new HospitaBena(abteilungDetail, hospitalGrade, hospitalImg, hospitalName, hospitalType, id, selected, isOpenService);
                                String hospitalGradeName = jsonObject1.getString("hospitalGradeName");
                                String hospitalTypeName = jsonObject1.getString("hospitalTypeName");
                                homeBena.setHospitalGradeName(hospitalGradeName);
                                homeBena.setHospitalTypeName(hospitalTypeName);
                                bannerItems.add(homeBena);
                            }
                            // Hands the rebuilt list to the adapter so the RecyclerView redraws.
                            mRecycleAdapter.refresh(bannerItems);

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
     * Only fl_cancel is bound here, and a click closes the screen.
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
