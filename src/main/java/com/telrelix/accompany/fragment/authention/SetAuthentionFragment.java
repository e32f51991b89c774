/*
 * Collects and submits an agent application made of a region picked in three steps, a detailed
 * address, a contact name and phone, and agreement to a service clause. The province, city and
 * district lists all come from getDictionaresByParentId, each queried with the id chosen one level
 * up. A province pick opens the city list at once, and a city pick opens the district list.
 * Choosing a level resets the ids below it to -1 and their labels to placeholders.
 * applyExtensionAgent is called only after the isFastClick gate passes, the agreement toggle is on
 * and the local checks pass. Success re-logs in, opens DistributionInfoActivity and closes
 * AuthenticationActivity.
 */
package com.telrelix.accompany.fragment.authention;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.telrelix.accompany.activity.AppManager;
import com.telrelix.accompany.activity.ApplyActivity;
import com.telrelix.accompany.activity.AuthenticationActivity;
import com.telrelix.accompany.activity.DistributionInfoActivity;
import com.telrelix.accompany.adapter.CityArrayAdapter;
import com.telrelix.accompany.adapter.OrganizationArrayAdapter;
import com.telrelix.accompany.adapter.ProvinceArrayAdapter;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.ProvinceBean;
import com.telrelix.accompany.fragment.MyFragment;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.IDCard;
import com.telrelix.accompany.utils.NetUtils;
import com.telrelix.accompany.utils.Utils;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.TipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetAuthentionFragment extends Fragment {

    @BindView(R.id.tv_organization)
    TextView tv_organization;
    @BindView(R.id.et_info)
    FormEditText et_info;
    @BindView(R.id.et_nickName)
    FormEditText et_nickName;
    @BindView(R.id.et_phone)
    FormEditText et_phone;
    @BindView(R.id.et_address)
    FormEditText et_address;
    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.iv_select)
    ImageView iv_select;

    /**
     * Holds the agreement toggle state. tv_post refuses to submit while it is false, and turning
     * it on fetches and shows the clause text.
     */
    boolean Select = false;
    /**
     * Province and city ids start at 0 because they have no initializer. They are set from a
     * BottomMenu pick, and city_id is reset to -1 whenever a province is picked.
     */
    int province_id ;
    int city_id;
    /**
     * District id, where -1 means none is chosen. It is reset to -1 when a province or city is
     * picked and set only by a district pick. A value other than -1 therefore means a district was
     * chosen under the current city.
     */
    int region_id = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_authention_set,container,false);
        ButterKnife.bind(this,view);

        InitView();


        return view;
    }

    private void InitView() {


    }

    @OnClick({R.id.iv_select, R.id.tv_post, R.id.ll_organization, R.id.ll_province, R.id.ll_city, R.id.tv_written})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The district row reopens the district list directly, so the user can change the
            // district without re-picking province and city.
            case R.id.ll_organization:
                getAgencyManageSet();
                break;
            // Flips the icon and the state. Only the off-to-on direction calls privacyPolicy, so
            // the clause dialog appears each time the user agrees but not when they withdraw.
            case R.id.iv_select:
                if (Select) {
                    iv_select.setImageResource(R.mipmap.ic_select_no);
                } else {
                    iv_select.setImageResource(R.mipmap.ic_select_ok);
                    privacyPolicy();
                }
                Select = !Select;

                break;

            case R.id.tv_post:
                // Submission goes ahead only when Utils.isFastClick() returns true; otherwise the
                // tap is ignored without any message.
                if (Utils.isFastClick()) {
                    if (Select) {
                        postData();
                    } else {
                        TipDialog.show((AppCompatActivity) getActivity(), "请先同意《服务条款同意书》", TipDialog.TYPE.WARNING);
                    }
                }

                break;
            // The province and city rows start the chained pickers at their own level. The city
            // row queries with whatever province_id currently holds.
            case R.id.ll_province:
                getDictionaresSet();
                break;
            case R.id.ll_city:
                selectCity();
                break;
            // Opens ApplyActivity on top of the current screen.
            case R.id.tv_written:
                startActivity(new Intent(getActivity(), ApplyActivity.class));

                break;
        }
    }

    /**
     * Builds the request map step by step and validates in a fixed order: region ids, then
     * address, then name, then phone. The first failing check shows a warning TipDialog and
     * returns before any network call, so later fields go unchecked and nothing is sent.
     */
    private void postData() {
        final HashMap<String, Object> postMap = new HashMap<>();
        // The signature goes in first, but the map is sent only after every check below has
        // passed.
        postMap.put("signature", Constants.signature);
        // A -1 in any id means that level was reset by a higher pick or, for region_id, never
        // chosen. For example, picking a new province after a full selection sets city_id and
        // region_id to -1, and posting is refused until a city and a district are picked again.
        if(province_id==-1||city_id==-1||region_id==-1){
            TipDialog.show((AppCompatActivity)getActivity(), "请选择城市", TipDialog.TYPE.WARNING);
            return;
        }
        // These key names are what the request carries; proviceId is sent with exactly this
        // spelling.
        postMap.put("proviceId", province_id);
        postMap.put("cityId", city_id);
        postMap.put("areaId", region_id);

        String address = et_address.getText().toString();
        // Only an exactly empty string is refused here; input made only of spaces passes this
        // check.
        if(address.equals("")){
            TipDialog.show((AppCompatActivity)getActivity(), "请输入详细地址信息", TipDialog.TYPE.WARNING);
            return;
        }
        postMap.put("address", address);


        String name  = et_nickName.getText().toString();
        // IDCard.isLegalName decides what counts as a valid name, and a false result blocks the
        // post.
        if(!IDCard.isLegalName(name)){
            TipDialog.show((AppCompatActivity)getActivity(), "请输入姓名", TipDialog.TYPE.WARNING);

            return;
        }
        postMap.put("linkName", name);
        String phone = et_phone.getText().toString();
        if(!IDCard.isTelPhoneNumber(phone)){
            TipDialog.show((AppCompatActivity)getActivity(), "手机号码格式错误", TipDialog.TYPE.WARNING);

            return;
        }
       postMap.put("phone", phone);


        RetofitManager.mRetrofitService.applyExtensionAgent(postMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {

                try {
                    // Success needs two things: HTTP 200, then code 1000 in the JSON. Any other
                    // HTTP status produces no message, and transport failures reach the empty
                    // onFailure.
                    if (response.code() == 200) {

                        String result = response.body().string();

                        JSONObject jsonObject = new JSONObject(result);
                        XLog.tag("editInfoData").i("body:" + jsonObject);
                        int code = jsonObject.getInt("code");
                        if (code == 1000) {
                            // The success message is the JSON body string. The follow-up steps
                            // wait until the user dismisses this tip.
                            TipDialog.show((AppCompatActivity) getActivity(), jsonObject.getString("body"), TipDialog.TYPE.SUCCESS).setOnDismissListener(new OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    // The Intent and startActivity use this fragment's activity,
                                    // so they run before AuthenticationActivity.instance.finish()
                                    // closes the screen. autoLogin depends on MyFragment.instance
                                    // being set.
                                    MyFragment.instance.autoLogin();
                                    Intent intent = new Intent(getActivity(), DistributionInfoActivity.class);
                                    startActivity(intent);
                                    AuthenticationActivity.instance.finish();
                                }
                            });

                        }else {
                            // For any code other than 1000, the server's code_msg text is shown as
                            // a short toast.
                            Toast.makeText(getActivity(), jsonObject.getString("code_msg"), Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (Exception e) {
                    // Parse errors, missing fields or a null body are only logged here.
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches the children of parentId 1 and shows them as the province picker.
     */
    private void getDictionaresSet() {
        final HashMap<String, Object> getMap = new HashMap<>();
        getMap.put("parentId", 1);
        RetofitManager.mRetrofitService.getDictionaresByParentId(getMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {

                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    if (response.code() == 200) {

                        String result = response.body().string();
                        XLog.tag("getPatient").i("result:" + result);

                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        // This request checks code 1000 itself, unlike the district request. Any
                        // other code shows nothing.
                        if (code == 1000) {
                            JSONObject body = jsonObject.getJSONObject("body");
                            JSONArray dataKey = body.getJSONArray("dataKey");
                            final List<ProvinceBean> list = new ArrayList<>();
                            // Each dataKey entry becomes a ProvinceBean holding dictName and id.
                            // Entries are kept in server order, so a menu index maps back to the
                            // same entry.
                            for (int i = 0; i < dataKey.length(); i++) {
                                JSONObject jsonObject1 = dataKey.getJSONObject(i);
                                String name = jsonObject1.getString("dictName");
                                int id = jsonObject1.getInt("id");
                                ProvinceBean provinceBean = new ProvinceBean(name, id);
                                list.add(provinceBean);
                            }
                            ProvinceArrayAdapter adapter = new ProvinceArrayAdapter(getActivity(), list);
                            BottomMenu.show((AppCompatActivity) getActivity(), adapter, new OnMenuItemClickListener() {
                                @Override
                                public void onClick(String text, int index) {
                                    // index comes from the menu built on this same list, so
                                    // list.get(index) is the tapped entry.
                                    ProvinceBean provinceBean = list.get(index);
                                    province_id = provinceBean.getId();
                                    // Picking a province invalidates the lower levels. Both ids go
                                    // to -1, their labels revert to grey placeholders, and the
                                    // city list for the new province opens at once.
                                    city_id = -1;
                                    region_id = -1;
                                    tv_province.setText(provinceBean.getDictName());
                                    tv_province.setTextColor(Color.parseColor("#FF333333"));
                                    tv_city.setText("选择市");
                                    tv_city.setTextColor(Color.parseColor("#8E939F"));
                                    tv_organization.setText("选择区县");
                                    tv_organization.setTextColor(Color.parseColor("#8E939F"));
                                    selectCity();

                                }
                            }).setTitle("选择省份");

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
     * Fetches the children of province_id and shows them as the city picker, using the same
     * parsing and code 1000 check as the province list.
     */
    private void selectCity() {
        final HashMap<String, Object> getMap = new HashMap<>();
        getMap.put("parentId", province_id);
        RetofitManager.mRetrofitService.getDictionaresByParentId(getMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {

                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    if (response.code() == 200) {

                        String result = response.body().string();
                        XLog.tag("getPatient").i("result:" + result);

                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        if (code == 1000) {
                            JSONObject body = jsonObject.getJSONObject("body");
                            JSONArray dataKey = body.getJSONArray("dataKey");
                            final List<ProvinceBean> list = new ArrayList<>();
                            for (int i = 0; i < dataKey.length(); i++) {
                                JSONObject jsonObject1 = dataKey.getJSONObject(i);
                                String name = jsonObject1.getString("dictName");
                                int id = jsonObject1.getInt("id");
                                ProvinceBean provinceBean = new ProvinceBean(name, id);
                                list.add(provinceBean);
                            }
                            CityArrayAdapter adapter = new CityArrayAdapter(getActivity(), list);
                            BottomMenu.show((AppCompatActivity) getActivity(), adapter, new OnMenuItemClickListener() {
                                @Override
                                public void onClick(String text, int index) {
                                    ProvinceBean provinceBean = list.get(index);
                                    city_id = provinceBean.getId();
                                    // A new city invalidates only the district: region_id goes to
                                    // -1 and the district label is reset before the district list
                                    // opens.
                                    region_id = -1;
                                    tv_city.setText(provinceBean.getDictName());
                                    tv_city.setTextColor(Color.parseColor("#FF333333"));
                                    tv_organization.setText("选择区县");
                                    tv_organization.setTextColor(Color.parseColor("#8E939F"));
                                    getAgencyManageSet();
                                }
                            }).setTitle("选择市区");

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
     * Requests the clause text with clauseType 0 and shows body.content in a countdown dialog. No
     * code field is checked here. If body or content is missing, the call throws and the error is
     * only logged, so no dialog appears.
     */
    private void privacyPolicy() {
        HashMap<String, Object> postMap = new HashMap<>();
        postMap.put("clauseType", 0);
        RetofitManager.mRetrofitService.extensionAgentConsent(postMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {

                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {

                        String result = response.body().string();


                        JSONObject jsonObject = new JSONObject(result);
                        String body = jsonObject.getJSONObject("body").getString("content");
                        showHint(body);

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


    /**
     * Fetches the districts under city_id. NetUtils.request on the raw text decides success here,
     * in place of the code check the other two lists use. When it returns false, nothing is shown.
     */
    private void getAgencyManageSet() {
        final HashMap<String, Object> getMap = new HashMap<>();
        getMap.put("parentId", city_id);
        RetofitManager.mRetrofitService.getDictionaresByParentId(getMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {

                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        if (!NetUtils.request(result)) {
                            return;
                        }

                        JSONObject jsonObject = new JSONObject(result);

                        JSONObject body = jsonObject.getJSONObject("body");
                        JSONArray dataKey = body.getJSONArray("dataKey");
                        final List<ProvinceBean> list = new ArrayList<>();
                        for (int i = 0; i < dataKey.length(); i++) {
                            JSONObject jsonObject1 = dataKey.getJSONObject(i);
                            String name = jsonObject1.getString("dictName");
                            int id = jsonObject1.getInt("id");
                            ProvinceBean provinceBean = new ProvinceBean(name, id);
                            list.add(provinceBean);
                        }
                        OrganizationArrayAdapter organizationArrayAdapter = new OrganizationArrayAdapter(getActivity(), list);
                        BottomMenu.show((AppCompatActivity) getActivity(), organizationArrayAdapter, new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                ProvinceBean provinceBean = list.get(index);
                                // The district pick is the last step and opens nothing further. It
                                // sets region_id, which postData requires to be other than -1.
                                region_id = provinceBean.getId();
                                tv_organization.setText(provinceBean.getDictName());
                                tv_organization.setTextColor(Color.parseColor("#FF333333"));
                            }
                        }).setTitle("选择区县");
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
     * Shows the clause text in a non-cancelable dialog. Its tv_ok button stays disabled during the
     * countdown, so the user must wait before confirming and cannot close the dialog another way.
     */
    private void showHint(String text) {
        View view = View.inflate(getActivity(), R.layout.layout_written, null);
        TextView tv_text = view.findViewById(R.id.tv_text);
        tv_text.setText(text);
        final TextView tv_ok = view.findViewById(R.id.tv_ok);


        // Runs for 6000 ms with a tick every 1000 ms. onTick keeps the button disabled and shows
        // the remaining whole seconds, and onFinish enables it.
        CountDownTimer countDownTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 5400 ms left shows 5 and anything under 1000 ms
                // shows 0.
                String s = String.valueOf((int) (millisUntilFinished / 1000));
                tv_ok.setText("请仔细阅读      " + s);
                // The button is disabled on every tick, so the dialog's click handler cannot fire
                // until onFinish enables it.
                tv_ok.setEnabled(false);
                tv_ok.setBackgroundResource(R.drawable.background_unpaid);
            }

            @Override
            public void onFinish() {
                tv_ok.setText("我已阅读");
                tv_ok.setEnabled(true);
                tv_ok.setBackgroundResource(R.drawable.background_bt);
            }
        };
        // Started before the dialog is shown. tv_ok belongs to the same view passed to the dialog,
        // so its countdown text appears inside the dialog.
        countDownTimer.start();


        // Shown on AppManager's current activity rather than on getActivity().
        CustomDialog.show(AppManager.getAppManager().currentActivity(), view, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The only way out of the dialog is a tap on tv_ok, which works once the
                        // countdown has enabled it.
                        dialog.doDismiss();
                    }
                });
            }
        })
                .setFullScreen(false)
                .setCancelable(false)
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.DEFAULT); //可设置弹出位置（居上、中、下）
    }



}
