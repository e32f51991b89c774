/*
 * Loads one hospital's details and orderable services and shows them. initView ties the
 * RecyclerView to an adapter built on bannerItems. requestBody sends two independent requests:
 * getHospitalInfo for the name, address, icon and services, and customerServicePhone for the
 * contact number. Each response fills only its own views, so they may arrive in either order. The
 * activity listens on EventBus from onCreateView until onDestroy, so a posted FinishActivity
 * closes it.
 */
package com.telrelix.accompany.activity.InputOrder;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.BaseActivity;
import com.telrelix.accompany.adapter.AccompanyListAdapter;
import com.telrelix.accompany.event.AccompanyBena;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.FinishActivity;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.NetUtils;
import com.telrelix.accompany.view.DisplayUtils;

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

/**
 * A hospital that has not opened its own online service: the hospital, the services that can
 * still be ordered there and the escort customer-service phone. A service leads on as in
 * SelectAccompanyTypeActivity: type 17 to the insurance form, any other to its detail page.
 */
public class ServiceActivity extends BaseActivity {

    @BindView(R.id.iv_ico)
    ImageView iv_ico;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Created in initView over bannerItems. The response handler rebuilds that list and passes it
     * to refresh().
     */
    private AccompanyListAdapter mRecycleAdapter;
    /**
     * Service rows for the list. Cleared and refilled on each successful hospital response.
     */
    ArrayList<AccompanyBena> bannerItems = new ArrayList<>();

    @Override
    public void onCreateView() {
        setContentView(R.layout.activity_service);
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy. Without it, relation() never
        // receives FinishActivity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // The adapter is handed bannerItems directly, and later updates reach it through
        // refresh().
        mRecycleAdapter = new AccompanyListAdapter(bannerItems, this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(mLinearLayoutManager);
        recycleview.setAdapter(mRecycleAdapter);
        recycleview.addItemDecoration(new DisplayUtils.SpacesItemDecoration(18));
        mRecycleAdapter.setOnItemClickListener(new AccompanyListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, AccompanyBena bena) {
                // A service of type 17 opens the insurance form with the whole item attached. Any
                // other type opens ServiceTypeActivity with just its id and hospital id.
                if (bena.getServiceType() == 17) {
                    Intent intent = new Intent(ServiceActivity.this, InputInsuranceActivity.class);
                    // The full item, including the hospital name and icon copied into it below,
                    // travels under the "mJson" key.
                    intent.putExtra("mJson", bena);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ServiceActivity.this, ServiceTypeActivity.class);
                    intent.putExtra("id", bena.getId());
                    intent.putExtra("hospitalId", bena.getHospitalId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so finish() can be called directly when any screen posts
     * FinishActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relation(FinishActivity finishActivity) {
        finish();
    }

    @Override
    protected void requestBody() {
        HashMap<String, Object> map = new HashMap<>();
        // Falls back to id 1 when the starting Intent carries no "id" extra.
        map.put("id", getIntent().getIntExtra("id", 1));
        // Sent asynchronously. On Android, Retrofit runs this callback on the main thread, which
        // is why it can set views directly.
        RetofitManager.mRetrofitService.getHospitalInfo(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only an HTTP 200 is read. Any other status leaves the screen unchanged.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("getHospitalInfo").i("result:" + result);
                        // The body is parsed only when NetUtils.request accepts the result. A
                        // missing key throws and is logged in the catch block, so refresh() is
                        // then skipped.
                        if (NetUtils.request(result)) {
                            JSONObject body = new JSONObject(result).getJSONObject("body");
                            String hospitalName = body.getString("hospitalName");
                            String hospitalIco = body.getString("hospitalIco");
                            tv_name.setText(hospitalName);
                            tv_address.setText(body.getString("address"));
                            // circleCrop crops the icon to a circle. DiskCacheStrategy.ALL keeps
                            // both the downloaded and the cropped image on disk.
                            Glide.with(ServiceActivity.this).load(hospitalIco).circleCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_ico);
                            // Clearing first keeps a repeated load from appending duplicate rows.
                            bannerItems.clear();
                            JSONArray serviceTypePageSet = body.getJSONArray("serviceTypePageSet");
                            for (int i = 0; i < serviceTypePageSet.length(); i++) {
                                JSONObject json = serviceTypePageSet.getJSONObject(i);
                                AccompanyBena accompanyBena = new AccompanyBena();
                                accompanyBena.setId(json.getInt("id"));
                                accompanyBena.setHospitalId(json.getInt("hospitalId"));
                                accompanyBena.setServiceType(json.getInt("serviceType"));
                                accompanyBena.setTitleType(json.getInt("titleType"));
                                accompanyBena.setServiceName(json.getString("serviceName"));
                                accompanyBena.setServiceIntroduce(json.getString("serviceIntroduce"));
                                accompanyBena.setServiceImg(json.getString("serviceIcon"));
                                accompanyBena.setPriceCent(json.getString("priceCent"));
                                // The hospital icon and name are copied into every row so the next
                                // screen receives them with the item.
                                accompanyBena.setHospitalImg(hospitalIco);
                                accompanyBena.setHospitalName(hospitalName);
                                bannerItems.add(accompanyBena);
                            }
                            mRecycleAdapter.refresh(bannerItems);
                        }
                    }
                } catch (Exception e) {
                    XLog.tag("getHospitalInfo").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
        // Started right after the hospital request, without waiting for it, so the two calls run
        // side by side.
        customerServicePhone();
    }

    /**
     * Shows the escort customer-service number (telephoneCategory 0).
     */
    private void customerServicePhone() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("accompanyAgencyId", Constants.accompanyAgencyId);
        map.put("chaperoneAgencyId", Constants.chaperoneAgencyId);
        RetofitManager.mRetrofitService.customerServicePhone(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        JSONObject body = new JSONObject(response.body().string()).getJSONObject("body");
                        JSONArray customerServiceTelephoneKey = body.getJSONArray("customerServiceTelephoneKey");
                        for (int i = 0; i < customerServiceTelephoneKey.length(); i++) {
                            JSONObject object = customerServiceTelephoneKey.getJSONObject(i);
                            // Only entries with category 0 are shown. If several match, the last
                            // one in the array stays on screen.
                            if (object.getInt("telephoneCategory") == 0) {
                                tv_phone.setText(object.getString("telephone"));
                            }
                        }
                    }
                } catch (Exception e) {
                    XLog.tag("customerServicePhone").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Handles taps on the close button and the phone row. Other ids reaching this method do
     * nothing.
     */
    @OnClick({R.id.fl_cancel, R.id.ll_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.ll_phone://客服电话
                String telephone = tv_phone.getText().toString();
                // An empty phone text skips the dialer. ACTION_DIAL only fills in the number, and
                // the user still places the call.
                if (!telephone.equals("")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone)));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here ends the EventBus subscription started in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
