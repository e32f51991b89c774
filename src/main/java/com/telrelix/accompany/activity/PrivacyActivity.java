package com.telrelix.accompany.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.service.RetofitManager;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the privacy policy URL returned by the server into a WebView.
 */
public class PrivacyActivity extends NoTtileActivity {

    @BindView(R.id.web_view)
    WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);
        // The WebView stays blank until the response arrives; a failed or non-200 call leaves it
        // blank with no message.
        privacyPolicy();
    }

    @OnClick({R.id.fl_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
        }
    }

    private void  privacyPolicy(){
        Call<ResponseBody> call = RetofitManager.mRetrofitService.getProtocol();
        call.enqueue(new retrofit2.Callback<ResponseBody>() {


            @Override
            public void  onResponse(Call<ResponseBody> call,
                                    Response<ResponseBody> response) {
                try {
                    if(response.code()==200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:"+result);
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("body");
                        // "body.privacyPolicyKey" is loaded as a URL, so the server must return a
                        // full address there; a missing key is logged and nothing loads.
                        String privacyPolicyKey = jsonObject1.getString("privacyPolicyKey");
                        web_view.loadUrl(privacyPolicyKey);
                    }
                } catch (Exception e) {
                    XLog.tag("buyOrderPage").i("e:"+e.getMessage());
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
}
