/*
 * Loads one clause text into tv_text as soon as the page is created. The request comes from the
 * overridable clauseDeclare, so subclasses reuse the same loading and button code with another
 * endpoint.
 */
package com.telrelix.accompany.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.SPUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 服务条款同意书：shows the clause text of the order forms. The forms set "read" to false before
 * opening this page; "我已阅读" sets it to true and closes the page.
 */
public class WrittenActivity extends NoTtileActivity {

    @BindView(R.id.tv_text)
    TextView tv_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_written);
        ButterKnife.bind(this);
        InitData();
    }

    /**
     * The clause this page shows; the medical-record and chaperone pages name their own.
     */
    protected Call<ResponseBody> clauseDeclare() {
        // Called from onCreate through InitData, so an override runs during onCreate and must not
        // depend on state set later.
        return RetofitManager.mRetrofitService.serviceClauseDeclare();
    }

    private void InitData() {
        clauseDeclare().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A non-200 reply leaves the text empty.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        JSONObject body = new JSONObject(result).getJSONObject("body");
                        // Only body.content is read. A missing key throws, and the catch leaves
                        // the text empty.
                        tv_text.setText(body.getString("content"));
                    }
                } catch (Exception e) {
                    XLog.tag("written").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @OnClick({R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok://我已阅读
                // Written only here, before finish. Leaving the page any other way, such as with
                // the back button, leaves "read" as the form set it.
                SPUtils.getInstance().put("read", true);
                finish();
                break;
        }
    }
}
