/*
 * Shows a legal text chosen by the "type" extra. Type 0 loads the protocol URL returned by
 * getProtocol into the WebView, while types 1 and 2 fetch a document and show its content as plain
 * text. Both paths fetch asynchronously, and on a non-200 status, a failed call or a parse error
 * the WebView stays blank. The cancel button closes the screen.
 */
package com.telrelix.accompany.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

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

public class PrivacyActivity extends NoTtileActivity {

    @BindView(R.id.web_view)
    WebView web_view;

    /**
     * Extra "type": 0 (or absent) the protocol page of getProtocol, 1 the user agreement, 2 the
     * privacy policy (SetActivity's entries).
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);
        // A missing extra defaults to 0, so the protocol URL path is the fallback.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            privacyPolicy();
        } else {
            // Only type 1 changes the title; type 2 keeps the title from the layout.
            if (type == 1) {
                ((TextView) findViewById(R.id.tv_title)).setText("用户协议");
            }
            document();
        }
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
        // The response is read as body.privacyPolicyKey, which holds a URL that the WebView then
        // loads itself.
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
                        String privacyPolicyKey = jsonObject1.getString("privacyPolicyKey");
                        // loadUrl is called inside the callback, which Retrofit runs on the main
                        // thread as WebView requires.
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

    /**
     * Shows body.content of userAgreement (type 1) or privacyPolicy (type 2) as text.
     */
    private void document() {
        // Any type other than 1 selects privacyPolicy, so type 2 from onCreate shows the policy.
        Call<ResponseBody> call = type == 1 ? RetofitManager.mRetrofitService.userAgreement()
                : RetofitManager.mRetrofitService.privacyPolicy();
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        String content = new JSONObject(result).getJSONObject("body").getString("content");
                        // text/plain makes the WebView show the content literally without
                        // rendering markup, and the null base URL leaves relative links
                        // unresolved.
                        web_view.loadDataWithBaseURL(null, content, "text/plain", "utf-8", null);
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
}
