/*
 * Shows the account's current phone number in masked form and runs the first step of changing it:
 * the user asks the server to text a code, types it in, and the server checks it. sendMessage
 * posts the stored number with the current token, and a successful reply replaces mToken and
 * starts a countdown that keeps the resend button disabled. The confirm click does nothing until a
 * code is typed and a token has arrived. It then calls validPhone, which sends signature, number,
 * code and token together. When the server answers 1000, the activity's content area is swapped
 * for Set_New_Phone_Fragment.
 */
package com.telrelix.accompany.fragment.setphone;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.SetPhoneActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.service.RetofitManager;
import com.kongzue.dialog.v3.TipDialog;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 验证手机号码
 */

public class Phone_verify_Fragment extends Fragment {

    /**
     * Countdown shown on tv_verify; it is kept so onDestroyView can cancel it.
     */
    private CountDownTimer mTimer;
    /**
     * Starts empty and is sent as it is on the first code request; each successful code request
     * replaces it with the server's token, which validPhone must send back.
     */
    private String mToken="";
    /**
     * Seconds the server gives for the code, which also set the countdown length.
     */
    int validTime;

    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_code)
    FormEditText et_code;
    @BindView(R.id.tv_verify)
    TextView tv_verify;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_phone_verify,container,false);
        ButterKnife.bind(this,view);
        // The number comes from Constants rather than from arguments, and it must be non-null
        // because dealPhoneNumber calls equals on it.
        tv_phone.setText(dealPhoneNumber(Constants.Phone));
        return view;
    }


    @OnClick({R.id.tv_verify, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verify:
                sendMessage();
                break;
            case R.id.tv_ok:
                String securityCode=et_code.getText().toString();
                // An empty mToken means no code request has succeeded yet, so the same warning
                // appears even when a code was typed.
                if (securityCode.equals("")|| mToken.equals("")){
                    TipDialog.show((AppCompatActivity) getActivity(),"请输入验证码", TipDialog.TYPE.WARNING);
                    return;
                }
                validPhone(securityCode);
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendMessage(){
        HashMap<String, String> map = new HashMap<>();
        map.put("phone",Constants.Phone);
        map.put("token", mToken);
        // Retrofit on Android runs the request off the main thread and delivers the callback on
        // the main thread, so views can be touched inside it.
        RetofitManager.mRetrofitService.securityCode(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:"+ response.code());
                try {
                    // Only HTTP 200 is parsed; any other status leaves mToken unchanged and starts
                    // no countdown.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("getPatient").i("result:"+ result);
                        JSONObject object=new JSONObject(result);
                        // This is read before code and state are checked, so a reply without a
                        // body object throws, is caught below and is only logged.
                        JSONObject jsonObject =object.getJSONObject("body");
                        XLog.tag("getPatient").i("jsonObject:"+ jsonObject);
                        int code = object.getInt("code");
                        int state = object.getInt("state");
                        // Either a code of 1000 or a state of 1 counts as success.
                        if (code == 1000 || state == 1) {
                            mToken =jsonObject.getString("token");
                            validTime =jsonObject.getInt("validTime");
                            ValidTime(validTime);
                        }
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

    /**
     * 验证手机
     */
    private void validPhone(String securityCode){
        HashMap<String,String> map=new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("phone", Constants.Phone);
        map.put("securityCode",securityCode);
        map.put("token", mToken);
        RetofitManager.mRetrofitService.validPhone(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:"+ response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        JSONObject object=new JSONObject(result);
                        int code = object.getInt("code");
                        String code_msg = object.getString("code_msg");
                        XLog.tag("getPatient").i("body:"+ object);
                        if (code == 1000) {
                            // Uses the activity's static fragment manager to replace whatever
                            // fills fl_content; the new fragment reads the old number from
                            // Constants again.
                            SetPhoneActivity.mFragmentManager.beginTransaction().replace(R.id.fl_content,new Set_New_Phone_Fragment()).commit();
                        } else {
                            // Any other code shows the server's code_msg text as an error.
                            TipDialog.show((AppCompatActivity) getActivity(),code_msg, TipDialog.TYPE.ERROR);
                        }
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
    /**
     * 把手机号码变成xxx **** xxxx
     */
    private String dealPhoneNumber(String phone) {
        // Stays null for empty input. Characters at indexes 3 to 6 become stars, and a space
        // follows indexes 2 and 6 unless that index is the last. For example, 12345678901 gives
        // 123 **** 8901, 1234 gives 123 *, and 123 gives 123 with no trailing space.
        String new_phone = null;
        if (!phone.equals("")) {
            int len = phone.length();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < len; i++) {
                if (i>2 && i <7){
                    sb.append("*");
                }else {
                    sb.append(phone.charAt(i));
                }
                if ((i ==2 || i == 6) && i!=len-1) {
                    sb.append(" ");
                }
            }
            new_phone = sb.toString();
        }
        return new_phone;
    }

    /**
     * 计时
     */
    private void ValidTime(int validTime ){
        // The total is validTime seconds in milliseconds, with one tick per second. For example,
        // 60 becomes 60000 ms, and each tick shows the remaining whole seconds, rounded down by
        // the integer division.
        mTimer = new CountDownTimer(validTime * 1000, 1000) {
            @Override
            public void onTick(long l) {
                tv_verify.setText(l / 1000 + "s");
                // Disabled on every tick so the button cannot send another code until onFinish
                // turns it back on.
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
    public void onDestroyView() {
        super.onDestroyView();
        // mTimer stays null until a code request succeeds; cancelling stops ticks from writing to
        // tv_verify after its view is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
