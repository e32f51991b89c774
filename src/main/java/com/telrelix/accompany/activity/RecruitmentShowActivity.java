/*
 * Displays a single image whose address comes from getResellerPlacard. onCreate binds the views
 * and calls initData, which requests the placard asynchronously and has Glide load
 * body.staticResourcePath into iv_img. A non-200 status, a failed call or a missing key leaves the
 * image empty, and the cancel button closes the screen.
 */
package com.telrelix.accompany.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.service.RetofitManager;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class RecruitmentShowActivity extends NoTtileActivity {

    @BindView(R.id.iv_img)
    ImageView iv_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruitment_show);
        // Binding has to come before initData because the callback writes to iv_img.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {

        Call<ResponseBody> call = RetofitManager.mRetrofitService.getResellerPlacard();
        call.enqueue(new retrofit2.Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("getPatient").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject jsonObject2 = jsonObject.getJSONObject("body");
                        String staticResourcePath = jsonObject2.getString("staticResourcePath");
                        // Glide is tied to this activity, so the load is cancelled when the
                        // activity is destroyed, and dontAnimate shows the image without a fade.
                        Glide.with(RecruitmentShowActivity.this).load(staticResourcePath)
                                .dontAnimate()
                                .into(iv_img);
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

    @OnClick({R.id.fl_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
        }
    }
}
