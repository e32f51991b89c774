/*
 * Invite screen that starts two independent requests from onCreate. getSharePatientICO fills the
 * poster, the invite code and the three share strings, and invitationRulesPage builds the rules
 * text. The share strings are fields that onClick reads at tap time to build a plain-text
 * ACTION_SEND intent.
 */
package com.telrelix.accompany.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.service.RetofitManager;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 邀请好友：the invite poster, the invite code and the invitation rules; "分享给好友" hands the invite
 * link to the system share sheet.
 */
public class ShareActivity extends NoTtileActivity implements View.OnClickListener {

    ImageView iv_poster;
    TextView tv_code;
    TextView tv_rules;
    /**
     * Filled by getSharePatientICO; empty until it answers.
     */
    String shareUrl = "";
    /**
     * Like shareUrl, these start empty and are set only when the reply carries code 1000.
     */
    String shareTitle = "";
    String shareContent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        iv_poster = findViewById(R.id.iv_poster);
        tv_code = findViewById(R.id.tv_code);
        tv_rules = findViewById(R.id.tv_rules);
        findViewById(R.id.fl_cancel).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        // The two calls run concurrently and may answer in either order. Neither depends on the
        // other.
        getSharePatientICO();
        invitationRulesPage();
    }

    private void getSharePatientICO() {
        HashMap<String, String> map = new HashMap<>();
        map.put("signature", Constants.signature);
        RetofitManager.mRetrofitService.getSharePatientICO(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("getSharePatientICO").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        // Only code 1000 updates the screen. Any other code, a non-200 reply or a
                        // failure leaves the poster, the code and the share strings as they were.
                        if (jsonObject.getInt("code") == 1000) {
                            JSONObject body = jsonObject.getJSONObject("body");
                            // Glide loads the URL from staticResourcePath into iv_poster, tied to
                            // this activity.
                            Glide.with(ShareActivity.this).load(body.getString("staticResourcePath")).into(iv_poster);
                            tv_code.setText(body.getString("inviteCode"));
                            shareUrl = body.getString("shareUrl");
                            shareTitle = body.getString("shareTitle");
                            shareContent = body.getString("shareContent");
                        }
                    }
                } catch (Exception e) {
                    XLog.tag("getSharePatientICO").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Shows every rule as its title and its text, one after another.
     */
    private void invitationRulesPage() {
        RetofitManager.mRetrofitService.invitationRulesPage().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("invitationRulesPage").i("result:" + result);
                        // Reads body.invitationRulesKey. A missing key throws, and the catch then
                        // leaves tv_rules unchanged.
                        JSONArray array = new JSONObject(result).getJSONObject("body").getJSONArray("invitationRulesKey");
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            // Each rule ends with a blank line. Rules ("A", "x") and ("B", "y")
                            // give "A\nx\n\nB\ny\n\n".
                            sb.append(object.getString("title")).append("\n").append(object.getString("content")).append("\n\n");
                        }
                        // trim removes the final blank line, so the example above shows as
                        // "A\nx\n\nB\ny".
                        tv_rules.setText(sb.toString().trim());
                    }
                } catch (Exception e) {
                    XLog.tag("invitationRulesPage").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.tv_share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The subject is the title alone, while the text puts title, content and link on
                // three lines.
                intent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
                // A tap before getSharePatientICO has succeeded sends the empty strings, which
                // gives a text of just two line breaks.
                intent.putExtra(Intent.EXTRA_TEXT, shareTitle + "\n" + shareContent + "\n" + shareUrl);
                // createChooser shows the system picker, titled 分享到, on every tap instead of a
                // remembered default app.
                startActivity(Intent.createChooser(intent, "分享到"));
                break;
        }
    }
}
