/*
 * Collects a new patient's details on one screen and sends them to the server for registration.
 * The tap and text listeners set up in initView record the chosen sex and adult status in the
 * fields sex and nonage. They also show warning tips while earlier fields are still invalid.
 * showRelation loads the relation list from the server and stores the picked id in relation.
 * addPatient reads every input and checks them in a fixed order, stopping at the first failure. It
 * then posts them as a map and closes the screen once the success tip is dismissed.
 */
package com.telrelix.accompany.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Overrides setVisible from NoTtileActivity, and here it only toggles the guardian section.
 */
public class AddPatientActivity extends NoTtileActivity {
    @BindView(R.id.iv_select_man)
    ImageView iv_select_man;
    @BindView(R.id.iv_select_girl)
    ImageView iv_select_girl;
    @BindView(R.id.et_name)
    FormEditText et_name;
    @BindView(R.id.et_phone)
    FormEditText et_phone;
    @BindView(R.id.et_number)
    FormEditText et_number;
    @BindView(R.id.iv_select_yes)
    ImageView iv_select_yes;
    @BindView(R.id.iv_select_no)
    ImageView iv_select_no;
    @BindView(R.id.et_guardian_name)
    FormEditText et_guardian_name;
    @BindView(R.id.et_guardian_number)
    FormEditText et_guardian_number;

    @BindView(R.id.ll_guardian)
    LinearLayout ll_guardian;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_relation)
    TextView tv_relation;
    /**
     * Stays 0 until a choice is made, then becomes 1 for the man image or 2 for the girl image;
     * addPatient refuses to send while it is 0 and otherwise sends the number unchanged.
     */
    int sex = 0;
    int nonage = 0;//0未选择，1已满18岁，2未满18岁
    /**
     * Replaced by the id the server sends for the picked relation name; addPatient blocks
     * submission while it still equals 10.
     */
    int relation = 10;//未选择就诊人关系为10

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addpatient);
        // Binding must run after setContentView so the views exist, and before initView, which
        // attaches listeners to the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        //身份证限制只输入数字及X
        et_number.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                // getAcceptedChars filters which typed characters are kept, while getInputType
                // only reports a phone-class keyboard to the system.
                char[] numberChars = {'1','2','3','4','5','6','7','8','9','0','X','x'};
                return numberChars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });
        //男性选择
        iv_select_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sex can only be picked after a legal name is entered; otherwise the tip shows
                // and neither sex nor the images change.
                String name = et_name.getText().toString();
                if (name.equals("") || !IDCard.isLegalName(name)) {
                    TipDialog.show(AddPatientActivity.this, "请填写正确的姓名", TipDialog.TYPE.WARNING);
                } else {
                    sex = 1;
                    iv_select_man.setImageResource(R.mipmap.ic_select_ok);
                    iv_select_girl.setImageResource(R.mipmap.ic_select_no);
                }
            }
        });
        //女性选择
        iv_select_girl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = et_name.getText().toString();
                if (name.equals("") || !IDCard.isLegalName(name)) {
                    TipDialog.show(AddPatientActivity.this, "请填写正确的姓名", TipDialog.TYPE.WARNING);
                    return;
                }
                    // Same rule as the man button, written with an early return; setting one image
                    // to chosen resets the other, so only one shows as selected.
                    sex = 2;
                    iv_select_girl.setImageResource(R.mipmap.ic_select_ok);
                    iv_select_man.setImageResource(R.mipmap.ic_select_no);
            }
        });
        //输入手机号时检查姓名和性别
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                XLog.tag("addPatient").i("输入过程中执行该方法");
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every change to the phone text, so while the name is illegal or sex is
                // unset a tip appears for each typed or deleted character; it never blocks the
                // input itself.
                XLog.tag("addPatient").i("输入前确认执行该方法");
                String name = et_name.getText().toString();
                if (name.equals("") || !IDCard.isLegalName(name)) {
                    TipDialog.show(AddPatientActivity.this, "请填写正确的姓名", TipDialog.TYPE.WARNING);
                }else {
                    if (sex == 0) {
                        TipDialog.show(AddPatientActivity.this, "请选择性别", TipDialog.TYPE.WARNING);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                XLog.tag("addPatient").i("输入结束执行该方法");
            }
        });
        //输入身份证号时检查手机号
        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                XLog.tag("addPatient").i("输入过程中执行该方法");
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                XLog.tag("addPatient").i("输入前确认执行该方法");
                // Each change to the ID number re-checks the phone field, not the ID; the ID
                // itself is only validated in addPatient.
                String phone = et_phone.getText().toString();
                if (!IDCard.isTelPhoneNumber(phone)) {
                    TipDialog.show(AddPatientActivity.this, "请输入正确的手机号码", TipDialog.TYPE.WARNING);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                XLog.tag("addPatient").i("输入结束执行该方法");
            }
        });
        //是否满18岁(是）
        iv_select_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing adult hides the guardian section, but its fields keep any text already
                // typed, and addPatient still sends them.
                nonage = 1;
                iv_select_yes.setImageResource(R.mipmap.ic_select_ok);
                iv_select_no.setImageResource(R.mipmap.ic_select_no);
                setVisible(false);
            }
        });
        //是否满18岁（否）
        iv_select_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nonage at 2, addPatient also requires a legal guardian name and ID before
                // sending.
                nonage = 2;
                iv_select_no.setImageResource(R.mipmap.ic_select_ok);
                iv_select_yes.setImageResource(R.mipmap.ic_select_no);
                setVisible(true);
            }
        });
    }

    //监护人信息是否显示
    @Override
    public void setVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden section takes no layout space.
        if (visible) {
            ll_guardian.setVisibility(View.VISIBLE);
        } else {
            ll_guardian.setVisibility(View.GONE);
        }
    }

    /**
     * Taps on these three ids reach here through the debouncing listeners set in
     * AddPatientActivity_ViewBinding.
     */
    @OnClick({R.id.fl_cancel, R.id.tv_add, R.id.rl_relation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //查询人员关系
            case R.id.rl_relation:
                showRelation();
                break;
            //关闭
            case R.id.fl_cancel:
                finish();
                break;
            //确认添加
            case R.id.tv_add:
                addPatient();
                break;
        }
    }

    private void showRelation() {
        // The list is fetched again on each tap; the menu opens only for HTTP 200 with body code
        // 1000, and any other outcome, including network failure, shows nothing.
        Call<ResponseBody> call = RetofitManager.mRetrofitService.getRelationTypeSet();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("getPatient").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        if (code == 1000) {
                            JSONArray relations = jsonObject.getJSONArray("body");
                            String[] strRelations = new String[relations.length()];
                            // Maps each displayed name to its id because the menu click gives back
                            // text; if two entries share a name, the later id wins.
                            final Map<String, Integer> map = new HashMap<>();
                            for (int i = 0; i < relations.length(); i++) {
                                JSONObject jsonObject1 = relations.getJSONObject(i);
                                int relationId = jsonObject1.getInt("id");
                                String relationName = jsonObject1.getString("name");
                                strRelations[i] = relationName;
                                map.put(relationName, relationId);
                            }
                            BottomMenu.show(AddPatientActivity.this, strRelations, new OnMenuItemClickListener() {
                                @Override
                                public void onClick(String text, int index) {
                                    // For a body of [{id:1,name:A},{id:2,name:B}], tapping B sets
                                    // relation to 2 and shows B in the row.
                                    relation = map.get(text);
                                    tv_relation.setText(text);
                                }
                            }).setTitle("请选择就诊人关系");
                        }
                    }
                } catch (Exception e) {
                    // A missing key or malformed JSON lands here and is only logged.
                    XLog.tag("buyOrderPage").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * The check order decides which single tip the user sees: name, phone, sex, ID, adult choice,
     * guardian details when under 18, the adult-age cross-check, then relation.
     */
    private void addPatient() {
        String strName = et_name.getText().toString();
        String strNumber = et_phone.getText().toString();
        String strIDCard = et_number.getText().toString();
        //检测名字
        if (!IDCard.isLegalName(strName)) {
            TipDialog.show(AddPatientActivity.this, "请填写正确的姓名", TipDialog.TYPE.WARNING);
            return;
        }
        // A lower-case x becomes upper-case before checking and sending, so IDs ending in x and X
        // are treated alike.
        String numberX = strIDCard.replaceAll("x","X");
        //检测手机号
        if (!IDCard.isTelPhoneNumber(strNumber)) {
            TipDialog.show(AddPatientActivity.this, "请输入正确的手机号码", TipDialog.TYPE.WARNING);
            return;
        }
        //检测性别是否选择
        if (sex == 0) {
            TipDialog.show(AddPatientActivity.this, "请选择性别", TipDialog.TYPE.WARNING);
            return;
        }
        //检测身份证
        if (!IDCard.isLegalId(numberX)) {
            TipDialog.show(AddPatientActivity.this, "请输入正确的身份证号", TipDialog.TYPE.WARNING);
            return;
        }
        //检测是否满18岁
        if (nonage == 0) {
            TipDialog.show(AddPatientActivity.this, "请选择就诊人是否已满18周岁", TipDialog.TYPE.WARNING);
            return;
        }
        // Guardian values are read even for adults, so they are always included in the request,
        // possibly empty.
        String nameG = et_guardian_name.getText().toString();
        String idCardG = et_guardian_number.getText().toString();
        String numberGX = idCardG.replaceAll("x","X");
        if (nonage == 2) {
            //检测监护人名字
            if (!IDCard.isLegalName(nameG)) {
                TipDialog.show(AddPatientActivity.this, "请填写正确的监护人姓名", TipDialog.TYPE.WARNING);
                return;
            }
            //检测监护人身份证
            if (!IDCard.isLegalId(numberGX)) {
                TipDialog.show(AddPatientActivity.this, "请输入正确的监护人身份证号", TipDialog.TYPE.WARNING);
                return;
            }
        }

        //选择已满18岁，但身份证显示未满18岁
        if (nonage == 1 && !IDCard.isAdult(numberX)) {
            TipDialog.show(AddPatientActivity.this, "就诊人不满18周岁，请填写监护人信息", TipDialog.TYPE.WARNING);
            return;
        }
        //检测就诊人关系是否选择
        if (relation == 10) {
            TipDialog.show(AddPatientActivity.this, "请选择就诊人关系", TipDialog.TYPE.WARNING);
            return;
        }
        // Keys are the field names passed to the addPatient service call; sex and relation go in
        // as integers.
        Map<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("name", strName);
        map.put("phone", strNumber);
        map.put("sex", sex);
        map.put("identityCardNo", numberX);
        map.put("guardianName", nameG);
        map.put("guardianIdentityCardNo", numberGX);
        map.put("relation", relation);
        XLog.tag("addPatient").i("name:" + strName + "phone:" + strNumber + "sex:" + sex + "number:" + numberX);
        Call<ResponseBody> call = RetofitManager.mRetrofitService.addPatient(map);
        // The wait dialog stays up until a result tip replaces it or one of the dismiss calls
        // below closes it.
        TipDialog show = WaitDialog.show(AddPatientActivity.this, "请稍候...");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("addPatient").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("addPatient").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        // getInt throws when a key is absent, so a response needs both code and
                        // state to reach the success check.
                        int state = jsonObject.getInt("state");
                        // Either code 1000 or state 1 counts as success; finish waits for the
                        // success tip to be dismissed so the user sees it.
                        if (code == 1000 || state == 1) {
                            TipDialog.show(AddPatientActivity.this, "添加成功", TipDialog.TYPE.SUCCESS).setOnDismissListener(new OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    finish();
                                }
                            });
                        } else {
                            // Any other reply shows the server's code_msg as an error tip; a
                            // missing code_msg throws into the catch below.
                            String msg = jsonObject.getString("code_msg");
                            TipDialog.show(AddPatientActivity.this, msg, TipDialog.TYPE.ERROR);
                        }
                    } else {
                        show.doDismiss();
                    }
                } catch (Exception e) {
                    // The wait dialog is closed by hand only on a parse error, a non-200 status or
                    // a network failure; on the other paths the next TipDialog is shown in its place.
                    show.doDismiss();
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                show.doDismiss();
            }
        });
    }
}
