/*
 * Second step of changing the account's phone number: the user enters a new number, asks for a
 * code to be texted to it, and submits that code to switch the account over. sendMessage checks
 * the format with IDCard.isTelPhoneNumber and remembers the number in mPhone. On a successful
 * reply it stores the server's token and starts the resend countdown. changePhone sends the old
 * number from Constants, the remembered new number, the code and the token, and a 1000 reply shows
 * a success tip and finishes the hosting activity. The masking and countdown helpers work as in
 * Phone_verify_Fragment.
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
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.IDCard;
import com.kongzue.dialog.v3.TipDialog;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设置新手机号
 */

public class Set_New_Phone_Fragment extends Fragment {
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_code)
    FormEditText et_code;
    @BindView(R.id.et_phone)
    FormEditText et_phone;
    @BindView(R.id.tv_verify)
    TextView tv_verify;

    private CountDownTimer mTimer;
    /**
     * Starts empty in this fragment as well, because the token from Phone_verify_Fragment is not
     * carried over, so the first code request here sends an empty token.
     */
    private String mToken="";
    int validTime;
    /**
     * Captured only when a code is requested, so changePhone submits the number captured then even
     * if et_phone is edited afterwards; it stays null until sendMessage runs.
     */
    private String mPhone;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_new_phone,container,false);
        ButterKnife.bind(this,view);
        // Shows the current number, not the new one, in masked form.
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
                String code=et_code.getText().toString();
                // Only an empty code is rejected here; mToken and mPhone are not checked before
                // changePhone runs.
                if (code.equals("")){
                    TipDialog.show((AppCompatActivity) getActivity(),"请输入验证码", TipDialog.TYPE.WARNING);
                    return;
                }
                changePhone(code);
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendMessage(){
        mPhone=et_phone.getText().toString();
        // mPhone is assigned before this check, so after a rejected format it still holds the
        // rejected text while no request is sent.
        if (!IDCard.isTelPhoneNumber(mPhone)){
            TipDialog.show((AppCompatActivity) getActivity(),"手机号码格式错误", TipDialog.TYPE.WARNING);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("phone",mPhone);
        map.put("token", mToken);
        RetofitManager.mRetrofitService.securityCode(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:"+ response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        JSONObject object=new JSONObject(result);
                        JSONObject jsonObject =object.getJSONObject("body");
                        XLog.tag("getPatient").i("jsonObject:"+ jsonObject);
                        int code = object.getInt("code");
                        int state = object.getInt("state");
                        // As in Phone_verify_Fragment, either code 1000 or state 1 counts as
                        // success; a reply lacking body throws at the getJSONObject call above and
                        // is only logged.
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
     * 更改手机号
     */
    private void changePhone(String securityCode){
        HashMap<String,String> map=new HashMap<>();
        map.put("signature", Constants.signature);
        // sourcePhone is the old number kept in Constants; targetPhone is the number captured by
        // the last sendMessage.
        map.put("sourcePhone", Constants.Phone);
        map.put("targetPhone",mPhone);
        map.put("securityCode",securityCode);
        map.put("token", mToken);
        RetofitManager.mRetrofitService.changePhone(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:"+ response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        JSONObject object=new JSONObject(result);
                        XLog.tag("getPatient").i("body:"+ object);
                        int code = object.getInt("code");
                        if (code == 1000) {
                            TipDialog.show((AppCompatActivity) getActivity(),"手机号码成功", TipDialog.TYPE.SUCCESS);
                            // Finishing the activity ends the whole phone-change flow; the success
                            // tip is requested on that same activity just before it finishes.
                            getActivity().finish();
                        } else {
                            // Any other code shows the server's code_msg text as an error.
                            TipDialog.show((AppCompatActivity) getActivity(),object.getString("code_msg"), TipDialog.TYPE.ERROR);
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
        // Returns null for empty input. Indexes 3 to 6 become stars, and a space follows indexes 2
        // and 6 unless that index is the last; for example, 12345678901 gives 123 **** 8901.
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
        // validTime seconds times 1000 gives the total in milliseconds, ticking once a second. For
        // example, 60 becomes 60000 ms, and each tick shows the remaining whole seconds.
        mTimer = new CountDownTimer(validTime * 1000, 1000) {
            @Override
            public void onTick(long l) {
                tv_verify.setText(l / 1000 + "s");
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
        // mTimer is null until a code request succeeds; cancelling keeps ticks from updating
        // tv_verify after the view is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
