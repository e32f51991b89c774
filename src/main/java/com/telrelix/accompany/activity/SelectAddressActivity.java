/*
 * Shows the user's saved addresses in a list and lets them pick one, or switch to edit mode, mark
 * several and delete them. onCreate builds the list over an empty `lists`. onResume calls
 * InitData, which fetches the addresses, refills `lists` and calls initView again to refresh the
 * adapter. A tap outside edit mode marks the address, posts that AddressBena on the default
 * EventBus and closes the screen. tv_edit flips IsEdit, and tv_add then either opens
 * AddAddressActivity or, after a confirmation dialog, sends the marked ids to DeletePatient, whose
 * success leaves edit mode and reloads the list.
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
import com.telrelix.accompany.adapter.SelectAddressAdapter;
import com.telrelix.accompany.event.AddressBena;
import com.telrelix.accompany.event.Constants;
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

public class SelectAddressActivity extends NoTtileActivity {


    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_add)
    TextView tv_add;
    SelectAddressAdapter mRecycleAdapter;

    /**
     * True while the screen is in edit mode. It decides whether an item tap toggles the item's
     * mark or picks it, and whether tv_add deletes or adds. The adapter is told the mode
     * separately, through IsEdit(...) in onViewClicked.
     */
    public boolean IsEdit = false;
    /**
     * Shared with the adapter: the first initView hands this same list to SelectAddressAdapter,
     * and InitData clears and refills it in place before each refresh.
     */
    ArrayList<AddressBena> lists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        ButterKnife.bind(this);

        // Runs while `lists` is still empty, so the adapter and layout are set up and tv_edit is
        // hidden until the first load from onResume fills the list.
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching here, not only in onCreate, reloads the list every time the screen returns to
        // the foreground, for example after AddAddressActivity closes, so a newly added address
        // shows up.
        InitData();
    }

    private void InitData() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        // Only the first page is requested, with a page size of 50.
        map.put("pageNum", 1);
        map.put("pageStep", 50);
        RetofitManager.mRetrofitService.getPatientUsualAddressPage(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    // Any other status is ignored and the list keeps its previous contents; the
                    // empty onFailure does the same for network errors.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("getPatient").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject body = jsonObject.getJSONObject("body");
                        XLog.tag("getPatient").i("jsonObject:" + body);
                        JSONArray patientUsualAddressKey = body.getJSONArray("patientUsualAddressKey");
                        body.getInt("pageStep");
                        body.getInt("pageCount");
                        // An empty array shows the ll_null placeholder and hides the list instead.
                        if (patientUsualAddressKey.length() == 0) {
                            ll_null.setVisibility(View.VISIBLE);
                            recycleview.setVisibility(View.GONE);
                        } else {
                            ll_null.setVisibility(View.GONE);
                            recycleview.setVisibility(View.VISIBLE);
                        }
                        // Cleared just before refilling so a reload replaces entries rather than
                        // appending them. A missing key in any entry throws; the exception is
                        // caught below, which stops the loop and skips initView.
                        lists.clear();
                        for (int i = 0; i < patientUsualAddressKey.length(); i++) {
                            JSONObject object = patientUsualAddressKey.getJSONObject(i);
                            String address = object.getString("address");
                            String nickName = object.getString("nickName");
                            String phone = object.getString("phone");
                            int id = object.getInt("id");


                            AddressBena bena = new AddressBena();
                            bena.setAddress(address);
                            bena.setNickName(nickName);
                            bena.setPhone(phone);
                            bena.setId(id);
                            lists.add(bena);

                        }
                        // Re-runs initView to update tv_edit's visibility and push the refilled
                        // list into the adapter through refresh.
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
     * Called from onCreate and after each load. The first call creates the adapter on `lists`, a
     * vertical LinearLayoutManager and a spacing of px2dp(8); later calls only pass `lists` to
     * refresh. tv_edit becomes INVISIBLE rather than GONE when the list is empty, so it keeps its
     * place in the layout. The item click listener is set again on every call.
     */
    private void initView() {
        XLog.tag("delPatient").i("lists.size():" + lists.size());
        if (lists.size() == 0) {
            tv_edit.setVisibility(View.INVISIBLE);
        } else {
            tv_edit.setVisibility(View.VISIBLE);
        }
        if (mRecycleAdapter == null) {

            mRecycleAdapter = new SelectAddressAdapter(lists);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            //设置布局管理器
            recycleview.setLayoutManager(layoutManager);
            //设置Adapter
            recycleview.setAdapter(mRecycleAdapter);
            recycleview.addItemDecoration(new SpacesItemDecoration(SpacesItemDecoration.px2dp(8)));

            recycleview.setNestedScrollingEnabled(false);

        } else {
            mRecycleAdapter.refresh(lists);
        }


        // Outside edit mode, a tap marks the item, posts it on EventBus for any subscriber of
        // AddressBena events and finishes the screen. In edit mode, a tap only toggles the item's
        // mark and redraws.
        mRecycleAdapter.setOnItemClickListener(new SelectAddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, AddressBena data) {
                if (IsEdit) {
                    if (data.isSelect()) {
                        data.setSelect(false);
                    } else {
                        data.setSelect(true);
                    }
                    mRecycleAdapter.notifyDataSetChanged();

                } else {
                    data.setSelect(true);
                    mRecycleAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(data);
                    finish();
                }
            }
        });
    }

    /**
     * Sends the ids of the given addresses to deletePatientUsualAddress as one string. For ids 3,
     * 7 and 9 the loop appends "3#", "7#" and then "9", giving "3#7#9". The check select.size() -
     * i > 1 is false only for the last item, so there is no trailing separator. An empty selection
     * sends an empty string.
     */
    private void DeletePatient(ArrayList<AddressBena> select) {
        StringBuffer sb = new StringBuffer();
        // ids are joined with '#'
        for (int i = 0; i < select.size(); i++) {

            AddressBena addressBena = select.get(i);
            int id = addressBena.getId();
            if (select.size() - i > 1) {
                sb.append(id + "#");
            } else {
                sb.append(id);
            }
        }
        XLog.tag("delPatient").i("sb:" + sb.toString());
        HashMap<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("usualAddressIds", sb);
        RetofitManager.mRetrofitService.deletePatientUsualAddress(map).enqueue(new Callback<ResponseBody>() {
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
                        // Either a code of 1000 or a state of 1 counts as success. Both keys must
                        // still be present, since getInt throws on a missing key and the exception
                        // is only logged.
                        if (code == 1000 || state == 1) {
                            com.kongzue.dialog.v3.TipDialog.show(SelectAddressActivity.this, "已删除", com.kongzue.dialog.v3.TipDialog.TYPE.SUCCESS);
                            // Resets the labels and IsEdit before InitData reloads the list
                            // without the deleted entries.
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
     * One handler serves three views; ButterKnife wires it to fl_cancel, tv_edit and tv_add.
     */
    @OnClick({R.id.fl_cancel, R.id.tv_edit, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.tv_edit:
                // The labels are set for the mode being entered: leaving edit mode restores 管理 and
                // 添加地址, while entering it shows 完成 and 删除.
                if (IsEdit) {
                    tv_edit.setText("管理");
                    tv_add.setText("添加地址");

                } else {
                    tv_edit.setText("完成");
                    tv_add.setText("删除");

                }
                // The adapter's setSelect runs before the flag flips; then the new value of IsEdit
                // is passed to the adapter.
                mRecycleAdapter.setSelect();
                IsEdit = !IsEdit;
                mRecycleAdapter.IsEdit(IsEdit);

                break;
            case R.id.tv_add:
                if (IsEdit) {
                    XLog.tag("getPatient").i("IsEdit:" + IsEdit);
                    // The marked items are read when the dialog opens, and the OK listener deletes
                    // exactly that list.
                    ArrayList<AddressBena> select = mRecycleAdapter.getSelect();


                    MessageDialog.show(SelectAddressActivity.this, "提示", "是否删除该就诊人信息", "确定", "取消")
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    DeletePatient(select);
                                    return false;
                                }
                            });
                } else {
                    startActivity(new Intent(this, AddAddressActivity.class));
                }
                break;
        }
    }

    /**
     * Restores the labels and flag used outside edit mode.
     */
    private void UneditStatus() {
        IsEdit = false;
        tv_edit.setText("管理");
        tv_add.setText("添加地址");
    }
}
