/*
 * Lists the patient's usual addresses from the server and offers an edit mode in which several
 * addresses can be marked and deleted at once. InitData fills the shared list, and initView then
 * creates or refreshes the AddressAdapter from it. The activity's IsEdit flag and the adapter's
 * edit state must always be flipped together. In normal mode the bottom button opens
 * AddAddressActivity; in edit mode it deletes the adapter's selection after a confirm dialog, and
 * a successful delete returns to normal mode and reloads the list.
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
import com.telrelix.accompany.adapter.AddressAdapter;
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

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 地址管理：the profile's address list. Same list, paging and delete as SelectAddressActivity, but
 * a tap outside edit mode picks nothing.
 */
public class AddressListActivity extends NoTtileActivity {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_add)
    TextView tv_add;
    AddressAdapter mRecycleAdapter;

    /**
     * Decides whether taps toggle selection and whether the bottom button deletes; it is kept in
     * step with the adapter through mRecycleAdapter.IsEdit.
     */
    public boolean IsEdit = false;
    /**
     * Handed to the adapter when it is created and to refresh afterwards; InitData clears and
     * refills this same instance.
     */
    ArrayList<AddressBena> lists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        ButterKnife.bind(this);
        // Runs before any data exists, so the adapter is created empty and tv_edit starts hidden;
        // later loads only refresh the adapter.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so an address added in AddAddressActivity shows up here.
        InitData();
    }

    private void InitData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        // Only the first page of 50 is requested, so addresses beyond the 50th are not listed.
        map.put("pageNum", 1);
        map.put("pageStep", 50);
        RetofitManager.mRetrofitService.getPatientUsualAddressPage(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("getPatient").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject body = jsonObject.getJSONObject("body");
                        JSONArray patientUsualAddressKey = body.getJSONArray("patientUsualAddressKey");
                        // An empty array shows the ll_null placeholder in place of the list.
                        if (patientUsualAddressKey.length() == 0) {
                            ll_null.setVisibility(View.VISIBLE);
                            recycleview.setVisibility(View.GONE);
                        } else {
                            ll_null.setVisibility(View.GONE);
                            recycleview.setVisibility(View.VISIBLE);
                        }
                        // Clearing first makes each load replace the rows rather than append to
                        // them, so repeated onResume loads do not duplicate entries.
                        lists.clear();
                        for (int i = 0; i < patientUsualAddressKey.length(); i++) {
                            JSONObject object = patientUsualAddressKey.getJSONObject(i);
                            AddressBena bena = new AddressBena();
                            bena.setAddress(object.getString("address"));
                            bena.setNickName(object.getString("nickName"));
                            bena.setPhone(object.getString("phone"));
                            // The id is kept for DeleteAddress, which sends it back to the server.
                            bena.setId(object.getInt("id"));
                            lists.add(bena);
                        }
                        // Refreshes the adapter and re-evaluates tv_edit's visibility from the new
                        // list size.
                        initView();
                    }
                } catch (Exception e) {
                    // Reached when a key is missing or the text is not JSON; initView is skipped,
                    // so the adapter is not refreshed.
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
        // INVISIBLE still keeps tv_edit's space in the layout, so the header does not shift when
        // the list empties.
        if (lists.size() == 0) {
            tv_edit.setVisibility(View.INVISIBLE);
        } else {
            tv_edit.setVisibility(View.VISIBLE);
        }
        if (mRecycleAdapter == null) {
            mRecycleAdapter = new AddressAdapter(lists, this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycleview.setLayoutManager(layoutManager);
            recycleview.setAdapter(mRecycleAdapter);
            // Because this sits in the first-call branch, the spacing decoration is added only
            // once.
            recycleview.addItemDecoration(new SpacesItemDecoration(SpacesItemDecoration.px2dp(8)));
            recycleview.setNestedScrollingEnabled(false);
            mRecycleAdapter.setOnItemClickListener(new AddressAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, AddressBena bena) {
                    // Only edit mode reacts: a tap marks or unmarks the address for deletion.
                    if (IsEdit) {
                        // The mark is stored on the bean itself, and a full redraw shows the new
                        // state.
                        bena.setSelect(!bena.isSelect());
                        mRecycleAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            mRecycleAdapter.refresh(lists);
        }
    }

    /**
     * Deletes the given addresses in one request (ids joined by "#"), then leaves edit mode and
     * reloads.
     */
    private void DeleteAddress(ArrayList<AddressBena> select) {
        // A '#' follows every id except the last: ids 3, 7 and 9 give "3#7#9", a single id gives
        // just "3", and an empty selection gives an empty string.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < select.size(); i++) {
            int id = select.get(i).getId();
            if (select.size() - i > 1) {
                sb.append(id + "#");
            } else {
                sb.append(id);
            }
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("usualAddressIds", sb);
        RetofitManager.mRetrofitService.deletePatientUsualAddress(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("delPatient").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        int state = jsonObject.getInt("state");
                        // On success the screen also leaves edit mode and reloads; any other
                        // result or a failure leaves edit mode and the marks as they are, with no
                        // message.
                        if (code == 1000 || state == 1) {
                            TipDialog.show(AddressListActivity.this, "已删除", TipDialog.TYPE.SUCCESS);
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

    @OnClick({R.id.fl_cancel, R.id.tv_edit, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.tv_edit:
                // The labels show the mode being entered: 完成 and 删除 while editing, 管理 and 添加地址
                // otherwise.
                if (IsEdit) {
                    tv_edit.setText("管理");
                    tv_add.setText("添加地址");
                } else {
                    tv_edit.setText("完成");
                    tv_add.setText("删除");
                }
                // setSelect runs before the flag flips, on every toggle in either direction.
                mRecycleAdapter.setSelect();
                IsEdit = !IsEdit;
                mRecycleAdapter.IsEdit(IsEdit);
                break;
            case R.id.tv_add:
                if (IsEdit) {
                    // The selection is taken when the button is pressed, before the confirm dialog
                    // appears; an empty selection is sent as an empty id string.
                    ArrayList<AddressBena> select = mRecycleAdapter.getSelect();
                    MessageDialog.show(AddressListActivity.this, "提示", "是否删除该地址", "确定", "取消")
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    DeleteAddress(select);
                                    // Returning false lets the dialog close after the click.
                                    return false;
                                }
                            });
                } else {
                    // The new address appears when this screen resumes and onResume reloads the
                    // list.
                    startActivity(new Intent(this, AddAddressActivity.class));
                }
                break;
        }
    }

    /**
     * Resets both the activity flag and the adapter's mode and restores the normal labels, without
     * calling setSelect.
     */
    private void UneditStatus() {
        IsEdit = false;
        mRecycleAdapter.IsEdit(false);
        tv_edit.setText("管理");
        tv_add.setText("添加地址");
    }
}
