/*
 * Shows one hospital's details. onCreate inflates the layout, binds the view fields through
 * ButterKnife and calls InitData, which resolves the hospital id from the intent and asks the
 * server for that hospital. The asynchronous response fills the name, the round-cropped logo, the
 * grade and type, the address and the tv_abteilung text; until it arrives, the views keep their
 * layout contents. The generated binding routes a click on fl_cancel to onViewClicked, which
 * closes the screen.
 */
package com.telrelix.accompany.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.NetUtils;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 医院介绍：the hospital of an order form, loaded by its id. The forms pass the id as "id"; the
 * old quick-order form passes its hospital JSON as "mJson", whose "id" is used.
 */
public class HospitalDetailsActivity extends NoTtileActivity {

    @BindView(R.id.iv_ico)
    ImageView iv_ico;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_abteilung)
    TextView tv_abteilung;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_details);
        // Must follow setContentView, because the binding looks the views up in the window's decor
        // view and throws if any is missing.
        ButterKnife.bind(this);
        InitData();
    }

    private void InitData() {
        // -1 marks an absent "id" extra and triggers the fallback to the "mJson" extra.
        int id = getIntent().getIntExtra("id", -1);
        try {
            if (id == -1) {
                id = new JSONObject(getIntent().getStringExtra("mJson")).getInt("id");
            }
        } catch (Exception e) {
            XLog.tag("getHospitalInfo").i("e:" + e.getMessage());
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        // On Android, Retrofit delivers callbacks on the main thread, which the view updates below
        // rely on.
        RetofitManager.mRetrofitService.getHospitalInfo(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only HTTP 200 is read; any other code leaves the views unchanged.
                    if (response.code() == 200) {
                        // The body stream can be read only once, so it is kept in result for both
                        // logging and parsing.
                        String result = response.body().string();
                        XLog.tag("getHospitalInfo").i("result:" + result);
                        // The payload sits under "body" and is used only when NetUtils.request
                        // accepts the result.
                        if (NetUtils.request(result)) {
                            JSONObject body = new JSONObject(result).getJSONObject("body");
                            tv_name.setText(body.getString("hospitalName"));
                            // DiskCacheStrategy.ALL lets Glide cache both the downloaded image and
                            // the circle-cropped result.
                            Glide.with(HospitalDetailsActivity.this).load(body.getString("hospitalIco")).circleCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_ico);
                            // Grade and type share one line separated by two spaces; for example,
                            // grade "A" and type "B" show as "A  B".
                            tv_grade.setText(body.getString("hospitalGradeName") + "  " + body.getString("hospitalTypeName"));
                            tv_address.setText(body.getString("address"));
                            tv_abteilung.setText(body.getString("abteilungDetail"));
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
    }

    @OnClick({R.id.fl_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
        }
    }
}
