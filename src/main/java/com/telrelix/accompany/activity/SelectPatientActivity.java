/*
 * Shows the user's patients from the server in a list and lets them either pick one or switch into
 * an edit mode to mark several and delete them. onResume calls InitData, which requests one page
 * of up to 50 patients, refills the shared lists field from the JSON reply and then calls
 * initView. initView creates the adapter and list setup on its first call and refreshes it on
 * later calls. The IsEdit flag, flipped by the edit button, decides whether tapping a row toggles
 * its selection or posts that patient on the default EventBus and closes the screen. DeletePatient
 * joins the selected ids, sends them, and on success leaves edit mode and reloads through
 * InitData.
 */
package com.telrelix.accompany.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.adapter.SelectPatientAdapter;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.PatientBena;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.view.SpacesItemDecoration;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择就诊人
 */
public class SelectPatientActivity extends NoTtileActivity {


    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_add)
    TextView tv_add;


    /**
     * When false, tapping a row picks that patient and finishes the activity; when true, taps only
     * toggle selection for deletion. It is flipped in onViewClicked and reset by UneditStatus.
     */
    public boolean IsEdit = false;
    SelectPatientAdapter mRecycleAdapter;

    /**
     * InitData clears and refills this one list in place rather than replacing it, and initView
     * hands the same instance to the adapter constructor or to refresh.
     */
    ArrayList<PatientBena> lists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_patient);
        ButterKnife.bind(this);
        // Running initView here, while lists is still empty, creates mRecycleAdapter before any
        // server reply arrives, because onViewClicked uses it directly. It also starts the edit
        // button as INVISIBLE.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate fetches again each time the screen returns to
        // the foreground, so a patient added in AddPatientActivity appears on return.
        InitData();
    }

    private void InitData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("signature", Constants.signature);
        // A single request for page 1 with 50 entries per page; nothing here asks for later pages.
        params.put("pageNum", 1);
        params.put("pageStep", 50);
        Call<ResponseBody> bodyCall = RetofitManager.mRetrofitService.patientPage(params);
        bodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                XLog.tag("getPatient").i("code:" + response.code());

                try {
                    // Only HTTP 200 is parsed; other codes are only logged. A missing "body",
                    // "patientKey" or per-patient key makes the JSON getters throw into the catch,
                    // which logs and skips initView. If that happens after lists.clear(), lists
                    // stays partly filled.
                    if (response.code() == 200) {
                        String result = response.body().string();

                        XLog.tag("getPatient").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject body = jsonObject.getJSONObject("body");
                        XLog.tag("getPatient").i("jsonObject:" + body);
                        JSONArray patientKey = body.getJSONArray("patientKey");
                        int pageStep = body.getInt("pageStep");
                        int pageCount = body.getInt("pageCount");

                        // An empty array shows the ll_null placeholder and hides the list;
                        // otherwise the placeholder is hidden and the list shown.
                        if (patientKey.length() == 0) {
                            ll_null.setVisibility(View.VISIBLE);
                            recycleview.setVisibility(View.GONE);
                        } else {
                            ll_null.setVisibility(View.GONE);
                            recycleview.setVisibility(View.VISIBLE);
                        }

                        // Clearing first keeps a reload, such as the one after a deletion, from
                        // appending duplicates of patients already shown.
                        lists.clear();
                        for (int i = 0; i < patientKey.length(); i++) {
                            JSONObject jsonObject1 = patientKey.getJSONObject(i);
                            String birthday = jsonObject1.getString("birthday");
                            String identityCardNo = jsonObject1.getString("identityCardNo");
                            String name = jsonObject1.getString("name");
                            String phone = jsonObject1.getString("phone");
                            int age = jsonObject1.getInt("age");
                            int id = jsonObject1.getInt("id");
                            int relation = jsonObject1.getInt("relation");
                            int sex = jsonObject1.getInt("sex");

                            lists.add(new PatientBena(birthday, identityCardNo, name, phone, age, id, relation, sex));
                        }
                        // Called again after every successful load, so that the edit button's
                        // visibility follows the new list size and the adapter is refreshed with
                        // it.
                        initView();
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
     * Hides the edit button when there are no patients; INVISIBLE keeps its space in the layout,
     * unlike GONE. The click listener is installed again on every call, replacing the one set
     * before.
     */
    private void initView() {
        XLog.tag("delPatient").i("lists.size():" + lists.size());

        if (lists.size() == 0) {
            tv_edit.setVisibility(View.INVISIBLE);
        } else {
            tv_edit.setVisibility(View.VISIBLE);
        }
        // Only the first call builds the adapter, layout manager and spacing decoration. Later
        // calls only call refresh, because addItemDecoration adds to a list of decorations, and
        // repeating it on every reload would stack the item offsets.
        if (mRecycleAdapter == null) {
            mRecycleAdapter = new SelectPatientAdapter(lists);
            final LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
            layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
            recycleview.setLayoutManager(layoutmanager);
            recycleview.setAdapter(mRecycleAdapter);

            recycleview.addItemDecoration(new SpacesItemDecoration(SpacesItemDecoration.px2dp(8)));
            recycleview.setNestedScrollingEnabled(false);
        } else {
            mRecycleAdapter.refresh(lists);
        }
        // In edit mode a tap flips the row's select flag and redraws the list. Otherwise the row
        // is marked selected, the PatientBena is posted on the default EventBus for whatever
        // subscriber is registered, and the activity finishes.
        mRecycleAdapter.setOnItemClickListener(new SelectPatientAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, PatientBena mPatientBena) {
                if (IsEdit) {
                    if (mPatientBena.isSelect()) {
                        mPatientBena.setSelect(false);

                    } else {
                        mPatientBena.setSelect(true);
                    }
                    mRecycleAdapter.notifyDataSetChanged();
                } else {
                    mPatientBena.setSelect(true);
                    mRecycleAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(mPatientBena);
                    finish();
                }
            }
        });

    }

    /**
     * Sends the ids of the given patients to the delete endpoint and, after a successful reply,
     * leaves edit mode and reloads the list.
     */
    private void DeletePatient(ArrayList<PatientBena> list) {

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            int id = list.get(i).getId();
            // A '#' follows every id except the last, so ids 3, 7 and 12 give "3#7#12" and a
            // single id 5 gives "5". An empty list gives an empty string, and the request is still
            // sent.
            if ((list.size() - i) > 1) {
                sb.append(id + "#");
            } else {
                sb.append(id);
            }
        }
        XLog.tag("delPatient").i("sb:" + sb.toString());
        HashMap<String, Object> params = new HashMap<>();
        params.put("signature", Constants.signature);
        params.put("ids", sb);
        Call<ResponseBody> bodyCall = RetofitManager.mRetrofitService.delPatient(params);
        bodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                XLog.tag("addPatient").i("code:" + response.code());

                try {
                    if (response.code() == 200) {
                        String result = response.body().string();

                        XLog.tag("delPatient").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        int state = jsonObject.getInt("state");
                        // Either code 1000 or state 1 counts as success. Both keys are read first,
                        // so if either is missing getInt throws into the catch and no tip or
                        // reload happens.
                        if (code == 1000 || state == 1) {
                            TipDialog.show(SelectPatientActivity.this, "已删除", TipDialog.TYPE.SUCCESS);

                            // Edit mode is left before InitData runs, so taps on the reloaded list
                            // pick a patient again.
                            UneditStatus();

                            //刷新，重新加载
                            InitData();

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
     * Restores the flag and the two button labels used outside edit mode, without going through
     * the edit-button toggle.
     */
    private void UneditStatus() {
        IsEdit = false;
        tv_edit.setText("管理");
        tv_add.setText("添加就诊人");
    }

    @OnClick({R.id.fl_cancel, R.id.tv_edit, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
            // The labels are chosen from IsEdit before it flips. False shows "完成"/"删除" on the way
            // into edit mode; true restores "管理"/"添加就诊人". The adapter is then told the new state
            // through IsEdit.
            case R.id.tv_edit:
                if (IsEdit) {
                    tv_edit.setText("管理");
                    tv_add.setText("添加就诊人");
                } else {
                    tv_edit.setText("完成");
                    tv_add.setText("删除");
                }

                mRecycleAdapter.setSelect();

                IsEdit = !IsEdit;
                mRecycleAdapter.IsEdit(IsEdit);
                break;
            case R.id.tv_add:

                if (IsEdit) {
                    XLog.tag("getPatient").i("IsEdit:" + IsEdit);
                    // The selection is taken when the button is pressed, before the dialog opens,
                    // and DeletePatient receives exactly that list. An empty selection still opens
                    // the dialog.
                    ArrayList<PatientBena> list = mRecycleAdapter.getSelect();
                    MessageDialog.show(this, "提示", "是否删除该就诊人信息", "确定", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            DeletePatient(list);
                            return false;
                        }
                    });

                } else {
                    // Outside edit mode this button adds a patient instead. onResume reloads the
                    // list when this screen comes back.
                    startActivity(new Intent(this, AddPatientActivity.class));
                }
                break;
        }
    }
}
