/*
 * Shows a paged list of clients with customerType 1 in a pull-to-refresh RecyclerView, optionally
 * filtered by a date range. requestBody fetches page 1 and replaces the shared list. LoadMore
 * fetches pageNum + 1 and appends to that list. Both parse the same JSON body into ClientInfo rows
 * and pass the list to ClientAdapter. The pageNum and pageCount values from each reply decide when
 * loading more stops. The range in mChoiceTimes and mFinishTimes is set by the date dialog,
 * cleared by a pull-down, and sent with each request only when both ends are non-empty.
 */
package com.telrelix.accompany.fragment.client;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.adapter.ClientAdapter;
import com.telrelix.accompany.event.ClientInfo;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.fragment.BaseFragment;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.view.DisplayUtils;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.defaults.view.DateTimePickerView;

//间接客户

public class IndirectClienFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.tv_users)
    TextView tv_users;
    /**
     * Start of the date filter as yyyy-MM-dd text, where empty means no filter. The range is used
     * only when both this and mFinishTimes are set.
     */
    private String mChoiceTimes = "";
    private String mFinishTimes = "";
    /**
     * The one list handed to the adapter. requestBody clears and refills it, and LoadMore appends
     * to it.
     */
    ArrayList<ClientInfo> list = new ArrayList<>();
    ClientAdapter mRecycleAdapter;
    /**
     * Last page number reported by the server. LoadMore asks for this value plus one.
     */
    int pageNum = 1;
    /**
     * Page count from the last reply. When it equals pageNum, the footer is switched to no more
     * data.
     */
    int pageCount = 1;
    /**
     * True while a LoadMore request is in flight, so repeated load-more callbacks do not send
     * overlapping requests. It is cleared in both onResponse and onFailure.
     */
    boolean loadingMore = false;

    @Override
    public View onCreateView() {
        View view = View.inflate(getActivity(), R.layout.fragment_indirect, null);
        // ButterKnife.bind fills refreshLayout, recycleview and tv_users, so initView and the
        // response handlers depend on this having run first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setEnableAutoLoadMore(true);//是否在列表滚动到底部时自动加载更多
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载更多完成时滚动列表显示新的内容
        refreshLayout.setEnableScrollContentWhenRefreshed(true);
        // The adapter is built only once per fragment instance and wraps list. A repeated initView
        // reuses it, so loaded rows stay in place.
        if (mRecycleAdapter == null) {

            mRecycleAdapter = new ClientAdapter(list, getActivity());

        }
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.addItemDecoration(new DisplayUtils.SpacesItemDecoration(14));
        recycleview.setLayoutManager(mLinearLayoutManager);
        recycleview.setAdapter(mRecycleAdapter);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the range makes a pull-down reload the unfiltered list.
                mChoiceTimes="";
                mFinishTimes="";
                // Closes the refresh indicator after 500 ms, whether or not the request has
                // finished.
                refreshLayout.finishRefresh(500);
                InitData();

            }
        });
        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(500);
                // Returns at once if an earlier page request has not answered yet.
                LoadMore();


            }
        });
    }

    @Override
    protected void requestBody() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        // Always page 1, with pageStep 10, so this path replaces the list rather than extending
        // it.
        map.put("pageNum", 1);
        map.put("pageStep", 10);
        map.put("customerType", 1);
        // The range is sent only when both ends are set. With just one end set, the request goes
        // out unfiltered.
        if (!mChoiceTimes.equals("") && !mFinishTimes.equals("")){
            map.put("timerType", 2);
            map.put("startTime", mChoiceTimes);
            map.put("endTime", mFinishTimes);
        }
        Call<ResponseBody> call = RetofitManager.mRetrofitService.patientShareMemberPage(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    // Only HTTP 200 is parsed. Any other code is just logged above, and the
                    // current rows stay on screen.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("getPatient").i("result:" + result);
                        JSONObject object = new JSONObject(result);
                        JSONObject jsonObject = object.getJSONObject("body");
                        int dataTotal = jsonObject.getInt("dataTotal");
                        tv_users.setText("共" + dataTotal+"个客户");
                        // Resets a no-more-data state left by an earlier last page, so load-more
                        // works again after a reload.
                        refreshLayout.setNoMoreData(false);
                        // The list is cleared only after the body has parsed and dataTotal was
                        // read. A reply that fails before this point leaves the old rows shown.
                        list.clear();
                        JSONArray patientShareMemberKey = jsonObject.getJSONArray("patientShareMemberKey");
                        // getInt and getString throw on a missing key, which ends the loop and
                        // jumps to the catch block.
                        for (int i = 0; i < patientShareMemberKey.length(); i++) {
                            JSONObject itemObject = patientShareMemberKey.getJSONObject(i);
                            int id = itemObject.getInt("id");
                            int customerType = itemObject.getInt("customerType");
                            int orderNum = itemObject.getInt("shareBuyOrderNum");
                            int shareBuyActualFee = itemObject.getInt("shareBuyActualFee");
                            String shareHeadImg = itemObject.getString("shareHeadImg");
                            String shareNickName = itemObject.getString("shareNickName");
                            String shareRegisterTimeStr = itemObject.getString("shareRegisterTimeStr");
                            String shareBuyActualFeeCent = itemObject.getString("shareBuyActualFeeCent");
                            String createTimeStr = itemObject.getString("createTimeStr");
                            ClientInfo info = new ClientInfo();
                            info.setId(id);
                            info.setShareNickName(shareNickName);
                            info.setShareHeadImg(shareHeadImg);
                            info.setShareBuyActualFeeCent(shareBuyActualFeeCent);
                            info.setShareRegisterTimeStr(shareRegisterTimeStr);
                            info.setShareBuyOrderNum(orderNum);
                            list.add(info);
                        }
                        mRecycleAdapter.refresh(list);
                        pageCount = jsonObject.getInt("pageCount");
                        pageNum = jsonObject.getInt("pageNum");
                        // Example: if the reply gives pageCount 3 and pageNum 1, load-more stays
                        // on. After two LoadMore calls pageNum becomes 3 and the footer switches
                        // to no more data.
                        if (pageNum == pageCount) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        ShowNullLayout();
                    }
                } catch (Exception e) {
                    // Parse errors, including a null body from response.body(), are only logged.
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    public void ShowNullLayout() {

    }

    @OnClick({R.id.tv_time})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_time) {
            commodityDialog();
        }
    }

    //选择时间
    private void commodityDialog() {
        //选择时间的
        View view0 = View.inflate(getActivity(), R.layout.layout_time, null);
        DateTimePickerView pv_start = view0.findViewById(R.id.pv_start);
        DateTimePickerView pv_finish = view0.findViewById(R.id.pv_finish);

        // Only the date part is kept, so the time of day picked is dropped from the sent range.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Shown aligned to the bottom at full width with wrapped height, through the settings
        // chained after the binder.
        CustomDialog.show(((AppCompatActivity) getActivity()), view0, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                View tv_ok = v.findViewById(R.id.tv_ok);
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long startTime = pv_start.getSelectedDate().getTimeInMillis();
                        long finishTime = pv_finish.getSelectedDate().getTimeInMillis();
                        // The comparison uses full milliseconds. Two picks on the same day can
                        // pass and still format to the same date string. Equal instants are
                        // rejected.
                        if (startTime < finishTime) {
                            // The range is stored here and the list is reloaded with it.
                            mChoiceTimes = formatter.format(startTime);
                            mFinishTimes = formatter.format(finishTime);
                            // The dialog is closed before the reload starts.
                            dialog.doDismiss();
                            InitData();

                        } else {
                            // On a rejected range the dialog stays open and the stored range is
                            // unchanged.
                            TipDialog.show(((AppCompatActivity) getActivity()), "时间区间选择错误", TipDialog.TYPE.ERROR);
                        }
                    }
                });

                View tv_cancel = v.findViewById(R.id.tv_cancel);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel leaves any earlier range in place.
                        dialog.doDismiss();
                    }
                });
            }
        }).setFullScreen(false).setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)).setAlign(BaseDialog.ALIGN.BOTTOM);
    }

    /**
     * Builds the same request as requestBody, for the page after pageNum, but adds the returned
     * rows to the current list without clearing it.
     */
    protected void LoadMore() {
        // Drops the call while a previous page request is still pending.
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        HashMap<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        // Example: after requestBody has loaded page 1, pageNum is 1, so this asks for page 2.
        map.put("pageNum", pageNum + 1);
        map.put("pageStep", 10);
        map.put("customerType", 1);
        if (!mChoiceTimes.equals("") && !mFinishTimes.equals("")){
            map.put("timerType", 2);
            map.put("startTime", mChoiceTimes);
            map.put("endTime", mFinishTimes);
        }
        Call<ResponseBody> call = RetofitManager.mRetrofitService.patientShareMemberPage(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Cleared before the status check, so a non-200 reply does not block later loads.
                loadingMore = false;
                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("getPatient").i("result:" + result);
                        JSONObject object = new JSONObject(result);
                        JSONObject jsonObject = object.getJSONObject("body");
                        JSONArray patientShareMemberKey = jsonObject.getJSONArray("patientShareMemberKey");
                        for (int i = 0; i < patientShareMemberKey.length(); i++) {
                            JSONObject itemObject = patientShareMemberKey.getJSONObject(i);
                            int id = itemObject.getInt("id");
                            int customerType = itemObject.getInt("customerType");
                            int orderNum = itemObject.getInt("shareBuyOrderNum");
                            int shareBuyActualFee = itemObject.getInt("shareBuyActualFee");
                            String shareHeadImg = itemObject.getString("shareHeadImg");
                            String shareNickName = itemObject.getString("shareNickName");
                            String shareRegisterTimeStr = itemObject.getString("shareRegisterTimeStr");
                            String shareBuyActualFeeCent = itemObject.getString("shareBuyActualFeeCent");
                            String createTimeStr = itemObject.getString("createTimeStr");
                            ClientInfo info = new ClientInfo();
                            info.setId(id);
                            info.setShareNickName(shareNickName);
                            info.setShareHeadImg(shareHeadImg);
                            info.setShareBuyActualFeeCent(shareBuyActualFeeCent);
                            info.setShareRegisterTimeStr(shareRegisterTimeStr);
                            info.setShareBuyOrderNum(orderNum);
                            // Rows are appended after the existing ones. Nothing is cleared on
                            // this path.
                            list.add(info);
                        }
                        mRecycleAdapter.refresh(list);
                        pageCount = jsonObject.getInt("pageCount");
                        // pageNum comes from the server's reply, not from the number that was
                        // requested.
                        pageNum = jsonObject.getInt("pageNum");
                        if (pageNum == pageCount) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        ShowNullLayout();
                    }
                } catch (Exception e) {
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reset on a network failure so the next scroll to the bottom can try again.
                loadingMore = false;
            }
        });
    }
}
