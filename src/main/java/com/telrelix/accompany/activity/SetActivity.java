/*
 * Settings screen whose rows open PrivacyActivity for either legal text, remove the account after
 * a confirming dialog, or log out. Every row goes through one onClick switch on the view id.
 * Account removal calls logOffAccount, which on success shows a tip and runs logout when the tip
 * closes. logout clears the stored signature, ends the IM session, notifies listeners through
 * EventBus, resets MyFragment and finishes.
 */
package com.telrelix.accompany.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.LoginEvent;
import com.telrelix.accompany.fragment.MyFragment;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.SPUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;

import java.util.HashMap;

import io.rong.imkit.RongIM;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设置：the legal documents, account removal and log-out.
 */
public class SetActivity extends NoTtileActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        // All five views share this activity as their listener, and onClick tells them apart by
        // id.
        findViewById(R.id.fl_cancel).setOnClickListener(this);
        findViewById(R.id.rl_agreement).setOnClickListener(this);
        findViewById(R.id.rl_privacy).setOnClickListener(this);
        findViewById(R.id.rl_logoff).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.rl_agreement://用户协议
                intent = new Intent(this, PrivacyActivity.class);
                // PrivacyActivity receives the document in the "type" extra: 1 for the user
                // agreement here, 2 for the privacy policy below.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.rl_privacy://隐私政策
                intent = new Intent(this, PrivacyActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.rl_logoff://注销账号
                MessageDialog.show(this, "提示", "注销后账号及其就诊人、地址、优惠券信息将被清除，是否确定注销？", "确定", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // Nothing is sent until the member confirms. 取消 only closes the dialog.
                        logOffAccount();
                        return false;
                    }
                });
                break;
            case R.id.tv_logout://退出登录
                logout();
                break;
        }
    }

    /**
     * The member is named by the signature, as in every other call; phone is the number autoLogin
     * stored.
     */
    private void logOffAccount() {
        // Unlike the patient requests, this map holds only strings.
        HashMap<String, String> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("phone", Constants.Phone);
        RetofitManager.mRetrofitService.logOffAccount(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A non-200 reply or a network failure shows nothing and leaves the member
                    // logged in.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("logOffAccount").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("code") == 1000) {
                            // Logs out once the tip has closed.
                            TipDialog.show(SetActivity.this, "账号已注销", TipDialog.TYPE.SUCCESS).setOnDismissListener(new OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    logout();
                                }
                            });
                        } else {
                            // Any code other than 1000 shows the server's code_msg as an error tip
                            // and keeps the session.
                            TipDialog.show(SetActivity.this, jsonObject.getString("code_msg"), TipDialog.TYPE.ERROR);
                        }
                    }
                } catch (Exception e) {
                    XLog.tag("logOffAccount").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Clears the signature in memory and in SPUtils, ends the member's IM connection so that the
     * next login connects afresh, posts LoginEvent (退出登录), puts the profile tab back in its
     * logged-out state and closes this screen.
     */
    private void logout() {
        // The signature is cleared both in Constants, which the requests read, and under the
        // "signature" key in SPUtils.
        Constants.signature = "";
        SPUtils.getInstance().put("signature", "");
        RongIM.getInstance().logout();
        RetofitManager.RongYunToken = false;
        EventBus.getDefault().post(new LoginEvent());
        // MyFragment's LoginEvent handler only re-validates a signature, so its logged-out texts
        // come from onData.
        MyFragment.instance.onData();
        // Closes settings both after a plain log-out and after account removal.
        finish();
    }
}
