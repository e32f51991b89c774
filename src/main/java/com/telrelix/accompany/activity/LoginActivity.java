/*
 * Logs a user in by phone number and SMS code in two server round trips. tv_verify checks the
 * phone and calls sendMessage, whose reply stores a token and starts a countdown that disables the
 * button. tv_login checks the phone and code and calls loginCode with that token. A successful
 * login stores the returned signature, posts LoginEvent and closes the screen. The token and the
 * timer are shared between these steps, so a login request is sent only after a code request has
 * succeeded in this activity.
 */
package com.telrelix.accompany.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.LoginEvent;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.IDCard;
import com.telrelix.accompany.utils.SPUtils;
import com.kongzue.dialog.v3.TipDialog;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 手机号验证码登录
 */
public class LoginActivity extends NoTtileActivity {

    @BindView(R.id.et_phone)
    FormEditText et_phone;
    @BindView(R.id.et_code)
    FormEditText et_code;
    @BindView(R.id.tv_verify)
    TextView tv_verify;

    /**
     * Null until a code request succeeds, hence the check in onDestroy.
     */
    private CountDownTimer mTimer;
    /**
     * Filled by a successful code request and sent back with the code; empty means no code was
     * sent yet.
     */
    private String mToken = "";
    /**
     * Seconds the last code stays valid, as given by the server; it also sets the countdown
     * length.
     */
    int validTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.fl_cancel, R.id.tv_verify, R.id.tv_login})
    public void onViewClicked(View view) {
        // Read once for every click, including cancel, so each branch sees the same number.
        String phone = et_phone.getText().toString();
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.tv_verify:
                // Invalid input shows a warning and returns without sending a request.
                if (!checkPhone(phone)) {
                    return;
                }
                sendMessage(phone);
                break;
            case R.id.tv_login:
                if (!checkPhone(phone)) {
                    return;
                }
                String securityCode = et_code.getText().toString();
                // An empty token means no code was sent yet, so the same warning covers both.
                if (securityCode.equals("") || mToken.equals("")) {
                    TipDialog.show(this, "请输入验证码", TipDialog.TYPE.WARNING);
                    return;
                }
                loginCode(phone, securityCode);
                break;
            default:
                break;
        }
    }

    /**
     * Empty input and malformed input get different warnings; only a number accepted by
     * IDCard.isTelPhoneNumber returns true.
     */
    private boolean checkPhone(String phone) {
        if (phone.equals("")) {
            TipDialog.show(this, "请输入手机号码", TipDialog.TYPE.WARNING);
            return false;
        }
        if (!IDCard.isTelPhoneNumber(phone)) {
            TipDialog.show(this, "手机号码格式错误", TipDialog.TYPE.WARNING);
            return false;
        }
        return true;
    }

    /**
     * 发送验证码
     */
    private void sendMessage(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // The first request sends an empty token; a resend sends the one returned before.
        map.put("token", mToken);
        RetofitManager.mRetrofitService.securityCode(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Every status is logged, but only HTTP 200 bodies are parsed; other statuses show
                // nothing to the user.
                XLog.tag("securityCode").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("securityCode").i("result:" + result);
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        int state = object.getInt("state");
                        // Either code 1000 or state 1 counts as success. Both fields must be
                        // present, or getInt throws and the catch only logs it.
                        if (code == 1000 || state == 1) {
                            JSONObject jsonObject = object.getJSONObject("body");
                            // Replacing the token means a later login sends the newest token,
                            // paired with the newest code.
                            mToken = jsonObject.getString("token");
                            validTime = jsonObject.getInt("validTime");
                            ValidTime(validTime);
                        } else {
                            // The server's code_msg becomes the warning text.
                            TipDialog.show(LoginActivity.this, object.getString("code_msg"), TipDialog.TYPE.WARNING);
                        }
                    }
                } catch (Exception e) {
                    XLog.tag("securityCode").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * 验证码登录: on code 1000 the body's signature is kept in Constants and in storage, MyFragment
     * reloads the member on LoginEvent, and the screen closes.
     */
    private void loginCode(String phone, String securityCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("securityCode", securityCode);
        map.put("token", mToken);
        RetofitManager.mRetrofitService.loginCode(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("loginCode").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("loginCode").i("result:" + result);
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        // Unlike sendMessage, only code 1000 counts here; state is not read.
                        if (code == 1000) {
                            JSONObject body = object.getJSONObject("body");
                            // Kept in Constants for the running app and put into SPUtils under the
                            // key "signature".
                            Constants.signature = body.getString("signature");
                            SPUtils.getInstance().put("signature", Constants.signature);
                            // Posted before finish, so subscribers registered at that moment
                            // receive it while this screen closes.
                            EventBus.getDefault().post(new LoginEvent());
                            finish();
                        } else {
                            TipDialog.show(LoginActivity.this, object.getString("code_msg"), TipDialog.TYPE.WARNING);
                        }
                    }
                } catch (Exception e) {
                    XLog.tag("loginCode").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * 计时: validTime is in seconds; the button stays disabled until the countdown ends.
     */
    private void ValidTime(int validTime) {
        // Cancelling first makes a resend restart the count, instead of leaving two timers writing
        // to the button.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // validTime * 1000 is int arithmetic. For example, validTime 60 gives 60000 ms with a 1000
        // ms tick, so the label counts down from about 60s to 1s before onFinish re-enables the
        // button.
        mTimer = new CountDownTimer(validTime * 1000, 1000) {
            @Override
            public void onTick(long l) {
                tv_verify.setText(l / 1000 + "s");
                // Disabled on each tick, so the button stays off for the whole countdown and only
                // onFinish turns it back on.
                tv_verify.setEnabled(false);
            }

            @Override
            public void onFinish() {
                tv_verify.setText("重发验证码");
                tv_verify.setEnabled(true);
            }
        };
        mTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise write to the views of a destroyed activity.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
