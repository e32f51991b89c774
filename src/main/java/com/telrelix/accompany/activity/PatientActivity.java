/*
 * Lists the member's patients and switches between a browsing mode and an edit mode, in which
 * tapped rows are marked and then deleted on the server. onResume fetches the list through
 * InitData, which rebuilds the shared lists and hands it to initView. initView builds the adapter
 * once and refreshes it on later calls. The IsEdit flag, the adapter's own edit flag and the two
 * button labels change together, through onViewClicked and UneditStatus. A successful delete
 * leaves edit mode before reloading, so the reloaded list appears in browsing mode.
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
import com.telrelix.accompany.adapter.PatientAdapter;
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

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 就诊人管理：the profile's patient list. Same list, paging and delete as SelectPatientActivity, but
 * a tap outside edit mode picks nothing.
 */
public class PatientActivity extends NoTtileActivity {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_add)
    TextView tv_add;

    /**
     * Mirrors the adapter's edit flag. The click listener in initView reads this field, not the
     * adapter's, to decide whether a tap marks a row.
     */
    public boolean IsEdit = false;
    PatientAdapter mRecycleAdapter;
    /**
     * Filled only by InitData. The same instance is given to the adapter on creation and then
     * passed to refresh, so it is cleared and refilled in place rather than replaced.
     */
    ArrayList<PatientBena> lists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_patient);
        ButterKnife.bind(this);
        // Runs while lists is still empty, so the adapter exists, with tv_edit hidden, before any
        // reply arrives. onViewClicked relies on mRecycleAdapter being non-null.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so a patient added in AddPatientActivity shows up here.
        InitData();
    }

    private void InitData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("signature", Constants.signature);
        // Only one request is made, for page 1 with up to 50 entries, so at most 50 patients are
        // listed.
        params.put("pageNum", 1);
        params.put("pageStep", 50);
        RetofitManager.mRetrofitService.patientPage(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    // A non-200 reply, like a network failure in onFailure, changes nothing, so
                    // the previous list stays on screen.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("getPatient").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject body = jsonObject.getJSONObject("body");
                        JSONArray patientKey = body.getJSONArray("patientKey");
                        // The empty view and the list swap visibility. With zero patients ll_null
                        // shows and the RecyclerView is gone.
                        if (patientKey.length() == 0) {
                            ll_null.setVisibility(View.VISIBLE);
                            recycleview.setVisibility(View.GONE);
                        } else {
                            ll_null.setVisibility(View.GONE);
                            recycleview.setVisibility(View.VISIBLE);
                        }
                        // Cleared only after the reply has parsed as far as patientKey, so a body
                        // without it leaves the old rows in place.
                        lists.clear();
                        for (int i = 0; i < patientKey.length(); i++) {
                            JSONObject jsonObject1 = patientKey.getJSONObject(i);
                            String birthday = jsonObject1.getString("birthday");
                            String identityCardNo = jsonObject1.getString("identityCardNo");
                            String name = jsonObject1.getString("name");
                            String phone = jsonObject1.getString("phone");
                            // age, id, relation and sex are read as ints. getInt throws on a
                            // missing or non-numeric value, and the catch below then ends the
                            // update.
                            int age = jsonObject1.getInt("age");
                            int id = jsonObject1.getInt("id");
                            int relation = jsonObject1.getInt("relation");
                            int sex = jsonObject1.getInt("sex");
                            lists.add(new PatientBena(birthday, identityCardNo, name, phone, age, id, relation, sex));
                        }
                        // Refreshes the adapter and shows or hides tv_edit for the new count.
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
     * Creates the adapter on the first call and only refreshes it afterwards.
     */
    private void initView() {
        // INVISIBLE rather than GONE keeps the header's layout space while there is nothing to
        // manage.
        if (lists.size() == 0) {
            tv_edit.setVisibility(View.INVISIBLE);
        } else {
            tv_edit.setVisibility(View.VISIBLE);
        }
        if (mRecycleAdapter == null) {
            mRecycleAdapter = new PatientAdapter(lists, this);
            LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
            layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
            recycleview.setLayoutManager(layoutmanager);
            recycleview.setAdapter(mRecycleAdapter);
            // Runs only in the creation branch, so the spacing decoration is added once. Adding it
            // on every refresh would stack the gaps.
            recycleview.addItemDecoration(new SpacesItemDecoration(SpacesItemDecoration.px2dp(8)));
            recycleview.setNestedScrollingEnabled(false);
            mRecycleAdapter.setOnItemClickListener(new PatientAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, PatientBena data) {
                    // Only edit mode reacts: a tap marks or unmarks the patient for deletion.
                    if (IsEdit) {
                        data.setSelect(!data.isSelect());
                        // Redraws every row so the changed mark shows.
                        mRecycleAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            // refresh receives the same list object the adapter was built with.
            mRecycleAdapter.refresh(lists);
        }
    }

    /**
     * Sends the ids of the given patients joined by "#", then leaves edit mode and reloads.
     */
    private void DeletePatient(ArrayList<PatientBena> list) {
        // Separates the ids with "#" and adds none after the last. For ids 3, 7 and 9 the loop
        // appends "3#", "7#" and then "9", giving "3#7#9". A single id 5 gives "5".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            int id = list.get(i).getId();
            // list.size() - i is greater than 1 for every entry except the last.
            if ((list.size() - i) > 1) {
                sb.append(id + "#");
            } else {
                sb.append(id);
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("signature", Constants.signature);
        params.put("ids", sb);
        RetofitManager.mRetrofitService.delPatient(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("delPatient").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        int state = jsonObject.getInt("state");
                        // Either a code of 1000 or a state of 1 counts as success. Any other reply
                        // shows nothing and keeps edit mode and the marks.
                        if (code == 1000 || state == 1) {
                            TipDialog.show(PatientActivity.this, "已删除", TipDialog.TYPE.SUCCESS);
                            // UneditStatus runs before InitData, so the adapter is already out of
                            // edit mode when the reloaded rows reach it.
                            UneditStatus();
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
     * Sets the same state as leaving edit mode through tv_edit, except that it does not call the
     * adapter's setSelect.
     */
    private void UneditStatus() {
        IsEdit = false;
        mRecycleAdapter.IsEdit(false);
        tv_edit.setText("管理");
        tv_add.setText("添加就诊人");
    }

    @OnClick({R.id.fl_cancel, R.id.tv_edit, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.tv_edit:
                // The labels are chosen from IsEdit before it flips. Entering edit mode shows 完成
                // and turns tv_add into 删除, and leaving it restores 管理 and 添加就诊人.
                if (IsEdit) {
                    tv_edit.setText("管理");
                    tv_add.setText("添加就诊人");
                } else {
                    tv_edit.setText("完成");
                    tv_add.setText("删除");
                }
                // Called on every toggle, in both directions, before the flag changes.
                mRecycleAdapter.setSelect();
                IsEdit = !IsEdit;
                mRecycleAdapter.IsEdit(IsEdit);
                break;
            case R.id.tv_add:
                if (IsEdit) {
                    // The marked patients are collected when 删除 is tapped, not when the dialog is
                    // confirmed.
                    ArrayList<PatientBena> list = mRecycleAdapter.getSelect();
                    MessageDialog.show(this, "提示", "是否删除该就诊人信息", "确定", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // Deletion starts only from the dialog's OK button. 取消 leaves the
                            // marks in place.
                            DeletePatient(list);
                            return false;
                        }
                    });
                } else {
                    // Outside edit mode the same button reads 添加就诊人 and opens the add form.
                    startActivity(new Intent(this, AddPatientActivity.class));
                }
                break;
        }
    }
}
