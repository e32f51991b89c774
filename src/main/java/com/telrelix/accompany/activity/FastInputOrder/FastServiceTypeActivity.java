/*
 * Shows a list of service types fetched for the current agency and opens an order-entry screen for
 * the one the user taps. onCreate inflates the layout, binds the views and builds the RecyclerView
 * with a ServiceTypeAdapter over the lists field before it starts the network request. That order
 * matters because the request's callback calls refresh on that adapter. The response supplies an
 * image URL shown in iv_image and the items; each item gets fixed label strings chosen by its
 * serviceType before the adapter is refreshed. Tapping an item of an accepted type starts an order
 * activity with the item in the "service" extra, and the cancel view finishes this activity.
 */
package com.telrelix.accompany.activity.FastInputOrder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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
import com.telrelix.accompany.adapter.ServiceTypeAdapter;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.HospitaServiceBena;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.view.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FastServiceTypeActivity extends NoTtileActivity {

    private ServiceTypeAdapter mRecycleAdapter;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Starts empty and is handed to the adapter in initView. The response handler later replaces
     * this reference with a new list and passes that list to refresh.
     */
    ArrayList<HospitaServiceBena> lists = new ArrayList<HospitaServiceBena>();

    @BindView(R.id.iv_image)
    ImageView iv_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, since binding looks up the ids in the
        // inflated layout and throws for any that are missing.
        setContentView(R.layout.activity_fast_type_service);
        ButterKnife.bind(this);
        initView();
        InitData();
    }

    private void initView() {
        // The null check keeps an existing adapter if initView runs again; onCreate calls it once.
        if (mRecycleAdapter == null) {
            mRecycleAdapter = new ServiceTypeAdapter(lists, this);
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(mLayoutManager);
        recycleview.setAdapter(mRecycleAdapter);
        //添加自定义分割线
        recycleview.addItemDecoration(new DisplayUtils.SpacesItemDecoration(18));
        mRecycleAdapter.setOnItemClickListener(new ServiceTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, HospitaServiceBena bena) {
                int type = bena.getServiceType();
                // Only service types 0, 2, 11, 13, 14 and 15 open an order page
                if (!(type == 0 || type == 2 || type == 11 ||
                        type == 13 || type == 14 || type == 15)) {

                } else {
                    // Type 11 goes to FastInputFamilyOrderActivity. The other accepted types, 0,
                    // 2, 13, 14 and 15, all reach FastInputOrderActivity through one of the two
                    // inner branches.
                    if (type == 11) {
                        Intent intent = new Intent(FastServiceTypeActivity.this, FastInputFamilyOrderActivity.class);
                        // The whole item goes into the extra, so HospitaServiceBena has to be a
                        // type that Intent.putExtra accepts, such as Serializable or Parcelable.
                        intent.putExtra("service", bena);
                        startActivity(intent);
                    } else {
                        if (type == 13 || type == 14 || type == 15) {
                            Intent intent = new Intent(FastServiceTypeActivity.this, FastInputOrderActivity.class);
                            intent.putExtra("service", bena);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(FastServiceTypeActivity.this, FastInputOrderActivity.class);
                            intent.putExtra("service", bena);
                            startActivity(intent);
                        }
                    }
                }

            }
        });

    }

    private void InitData() {
        // The only request parameter is agencyId, read from Constants when the request is made.
        HashMap paramsMap = new HashMap<>();
        XLog.tag("getPatient").i("signature:" + Constants.accompanyAgencyId);
        paramsMap.put("agencyId", Constants.accompanyAgencyId);

        Call<ResponseBody> call = RetofitManager.mRetrofitService.hospitalServiceTypeSet(paramsMap);
        // enqueue returns at once. The list stays empty until onResponse refreshes the adapter,
        // and onFailure leaves it as it is.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only HTTP 200 is parsed; any other status leaves both the list and the image
                    // unchanged.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        // Expected shape: a top-level "body" object holding the
                        // "hospitalServiceOptionKey" array and the "choseImgKey" image URL. A
                        // missing key throws JSONException, which the catch below logs.
                        JSONObject jsonObject = new JSONObject(result)
                                .getJSONObject("body");
                        XLog.tag("jsonObject").i("jsonObject:" + jsonObject);

                        JSONArray items = jsonObject.getJSONArray("hospitalServiceOptionKey");
                        String photoKey = jsonObject.getString("choseImgKey");
                        // Glide loads the URL into iv_image, cropped to fill the view and cached
                        // on disk as both the source data and the transformed result.
                        Glide.with(FastServiceTypeActivity.this).load(photoKey)
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(iv_image);
                        // A fresh list is built so that refresh receives only this response's
                        // items.
                        lists = new ArrayList<>();
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject json = items.getJSONObject(i);
                            // id, serviceType and serviceName are all read with throwing getters.
                            // One malformed item therefore aborts the loop before refresh, and the
                            // screen shows none of the response's items.
                            int id = json.getInt("id");
                            int serviceType = json.getInt("serviceType");
                            HospitaServiceBena service = new HospitaServiceBena(id, serviceType);
                            // Each serviceType among 0, 2, 11, 13, 14 and 15 gets its own fixed
                            // label list. For example, serviceType 14 gets three labels and
                            // serviceType 2 gets two, while any other type gets none. The local
                            // lists inside these blocks shadow the field, and the add after the
                            // blocks goes to the field.
                            if (serviceType == 2) {
                                ArrayList<String> lists = new ArrayList<>();
                                lists.add("就医代办");
                                lists.add("陪护就医");
                                service.setLists(lists);
                            }
                            if (serviceType == 13) {
                                ArrayList<String> lists = new ArrayList<>();
                                lists.add("就医代办");
                                lists.add("陪护就医");
                                lists.add("安心放心");
                                service.setLists(lists);
                            }
                            if (serviceType == 14) {
                                ArrayList<String> lists = new ArrayList<>();
                                lists.add("陪护就医");
                                lists.add("安心放心");
                                lists.add("高效专业");
                                service.setLists(lists);
                            }
                            if (serviceType == 15) {
                                ArrayList<String> lists = new ArrayList<>();
                                lists.add("陪护就医");
                                lists.add("高效专业");
                                lists.add("省心安心");
                                service.setLists(lists);
                            }
                            if (serviceType == 0) {
                                ArrayList<String> lists = new ArrayList<>();
                                lists.add("全市接送");
                                lists.add("代排队挂号");
                                lists.add("省时高效");
                                service.setLists(lists);
                            }
                            if (serviceType == 11) {
                                ArrayList<String> lists = new ArrayList<>();
                                lists.add("多人下单");
                                lists.add("套餐叠加");
                                lists.add("贵宾体验");
                                service.setLists(lists);
                            }

                            service.setServiceName(json.getString("serviceName"));
                            lists.add(service);
                        }
                        mRecycleAdapter.refresh(lists);
                    }

                } catch (Exception e) {
                    // Any parse or I/O error lands here and is only logged, including a null body
                    // failing on string(), so the screen keeps its previous content.
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }


    /**
     * Only fl_cancel is wired to this method by the binding class, and it closes the screen
     * without setting a result.
     */
    @OnClick({R.id.fl_cancel})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.fl_cancel) {
            finish();
        }
    }
}
