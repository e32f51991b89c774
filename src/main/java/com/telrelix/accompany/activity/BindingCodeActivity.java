/*
 * Takes an invite code typed by the user, rejects it if it is empty after trimming, and posts it
 * with the shared signature to bind the member to that code's owner. Code 1000 shows the reply's
 * body text as a success tip and closes the screen when that tip is dismissed; any other code
 * shows code_msg. Network failures and parse errors are only logged or ignored, so the screen
 * stays open with no message.
 */
package com.telrelix.accompany.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.service.RetofitManager;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.v3.TipDialog;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 绑定邀请码：binds the member to the inviter whose invite code is entered.
 */
public class BindingCodeActivity extends NoTtileActivity implements View.OnClickListener {

    /**
     * Found in onCreate after setContentView, and read on each tv_ok press.
     */
    EditText et_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_code);
        et_code = findViewById(R.id.et_code);
        findViewById(R.id.fl_cancel).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.tv_ok:
                // Trimmed, so a code made only of spaces counts as empty, and whitespace around a
                // valid code is not sent.
                String code = et_code.getText().toString().trim();
                if (code.equals("")) {
                    TipDialog.show(this, "请输入邀请码", TipDialog.TYPE.WARNING);
                    return;
                }
                patientMemberShare(code);
                break;
        }
    }

    /**
     * On code 1000 the reply's body (a message) is shown and the screen closes with it; otherwise
     * code_msg is shown.
     */
    private void patientMemberShare(String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("inviteCode", code);
        RetofitManager.mRetrofitService.patientMemberShare(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A non-200 reply is ignored and no tip is shown.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("patientMemberShare").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        // Only code is checked here; a state field is not read.
                        if (jsonObject.getInt("code") == 1000) {
                            TipDialog.show(BindingCodeActivity.this, jsonObject.getString("body"), TipDialog.TYPE.SUCCESS).setOnDismissListener(new OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    finish();
                                }
                            });
                        } else {
                            TipDialog.show(BindingCodeActivity.this, jsonObject.getString("code_msg"), TipDialog.TYPE.ERROR);
                        }
                    }
                } catch (Exception e) {
                    // Reached when body or code_msg is missing or the text is not JSON; the error
                    // is only logged.
                    XLog.tag("patientMemberShare").i("e:" + e.getMessage());
                }
            }

            // A transport failure gives no feedback, and the user can submit again.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
}
