/*
 * Collects a contact name, a phone number and an address, checks them on the device, and posts
 * them as a new usual address for the patient. Validation stops at the first failing field with a
 * warning tip, so nothing is sent until all three fields pass. The request carries the shared
 * signature and runs under a wait dialog. The reply's code or state then decides between a success
 * tip that closes the screen and an error tip carrying the server's message.
 */
package com.telrelix.accompany.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.IDCard;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 添加地址：a delivery address (contact, phone, address). The screen closes after saving, and the
 * address list reloads in its onResume.
 */
public class AddAddressActivity extends NoTtileActivity {

    @BindView(R.id.et_name)
    FormEditText et_name;
    @BindView(R.id.et_phone)
    FormEditText et_phone;
    @BindView(R.id.et_address)
    FormEditText et_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.fl_cancel, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.tv_add:
                addAddress();
                break;
        }
    }

    private void addAddress() {
        String nickName = et_name.getText().toString();
        String phone = et_phone.getText().toString();
        String address = et_address.getText().toString();
        // The name is compared without trimming, so a name made only of spaces passes this check.
        if (nickName.equals("")) {
            TipDialog.show(this, "请填写联系人", TipDialog.TYPE.WARNING);
            return;
        }
        //检测手机号
        if (!IDCard.isTelPhoneNumber(phone)) {
            TipDialog.show(this, "请输入正确的手机号码", TipDialog.TYPE.WARNING);
            return;
        }
        if (address.equals("")) {
            TipDialog.show(this, "请填写详细地址", TipDialog.TYPE.WARNING);
            return;
        }
        // The map holds the shared signature plus the three field values, under the keys the
        // service call receives.
        HashMap map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("nickName", nickName);
        map.put("phone", phone);
        map.put("address", address);
        Call<ResponseBody> call = RetofitManager.mRetrofitService.addPatientUsualAddress(map);
        // This dialog is dismissed explicitly only when a parse exception or a network failure
        // occurs; the other paths show a TipDialog instead.
        TipDialog show = WaitDialog.show(this, "请稍候...");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only HTTP 200 is parsed; any other status shows 添加失败 without reading the
                    // body.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("addPatientUsualAddress").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        int state = jsonObject.getInt("state");
                        // Either flag counts as success, so code 1000 with state 0 closes the
                        // screen, and so does state 1 with any code. Both keys must be present,
                        // because getInt throws when one is missing and control lands in the
                        // catch.
                        if (code == 1000 || state == 1) {
                            // Closes once the tip is dismissed.
                            TipDialog.show(AddAddressActivity.this, "添加成功", TipDialog.TYPE.SUCCESS).setOnDismissListener(new OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    finish();
                                }
                            });
                        } else {
                            // The form is kept as typed, so the user can correct it after reading
                            // the server's code_msg.
                            TipDialog.show(AddAddressActivity.this, jsonObject.getString("code_msg"), TipDialog.TYPE.ERROR);
                        }
                    } else {
                        TipDialog.show(AddAddressActivity.this, "添加失败", TipDialog.TYPE.ERROR);
                    }
                } catch (Exception e) {
                    // A missing key or a body that is not JSON ends here: the wait dialog closes
                    // and only a log line records it, with no tip shown.
                    show.doDismiss();
                    XLog.tag("addPatientUsualAddress").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure closes the wait dialog silently, and the filled form stays
                // for another try.
                show.doDismiss();
            }
        });
    }
}
