/*
 * Lists customer records from patientShareMemberPage for customerType 0, 10 per page, with
 * pull-to-refresh and pull-up loading, and shows the reported total in tv_users. A date range
 * picked in the dialog behind tv_time is kept in mChoiceTimes and mFinishTimes and sent with every
 * request while both are non-empty; pulling to refresh clears both. requestBody fetches page 1 and
 * replaces the list, while LoadMore fetches pageNum + 1 and appends to it. Both read pageNum and
 * pageCount back from the reply. DirectClienFragment_ViewBinding fills the view fields and routes
 * tv_time clicks to onViewClicked.
 */
package com.telrelix.accompany.fragment.client;

import android.view.View;
import android.view.ViewGroup;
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
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.defaults.view.DateTimePickerView;

/**
 * 直属客户
 */
public class DirectClienFragment extends BaseFragment {

    /**
     * Created only once, in initView, with list as its data; every reply passes list back through
     * refresh.
     */
    ClientAdapter mRecycleAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Shows the total from the latest first-page reply; LoadMore never changes it.
     */
    @BindView(R.id.tv_users)
    TextView tv_users;
    /**
     * End of the chosen range, formatted as yyyy-MM-dd; empty means no date filter. The dialog
     * sets it together with mChoiceTimes, and a refresh clears both together.
     */
    private String mFinishTimes = "";  //选择的时间
    /**
     * Start of the chosen range, in the same format. A request carries the filter only when this
     * and mFinishTimes are both non-empty.
     */
    private String mChoiceTimes = "";  //选择的时间
    ArrayList<ClientInfo> list = new ArrayList<>();

    /**
     * Last page number the server reported; LoadMore requests pageNum + 1.
     */
    int pageNum = 1;
    /**
     * Total pages reported; reaching it switches the footer to no-more-data.
     */
    int pageCount = 1;
    /**
     * Guards LoadMore so that only one request is in flight; both of its callbacks reset it.
     */
    boolean loadingMore = false;

    public DirectClienFragment() {
    }

    public View onCreateView() {
        // Inflates without a parent and binds the @BindView and @OnClick targets; initView depends
        // on those fields, so it must run after this.
        View view = View.inflate(getActivity(), R.layout.fragment_direct, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载更多
        refreshLayout.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setEnableScrollContentWhenRefreshed(true);
        if (mRecycleAdapter == null) {
            mRecycleAdapter = new ClientAdapter(list, getActivity());
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.addItemDecoration(new DisplayUtils.SpacesItemDecoration(14));
        recycleview.setLayoutManager(manager);
        recycleview.setAdapter(mRecycleAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing both dates means any request built after this carries no date filter,
                // so a pull-down goes back to the unfiltered list.
                mChoiceTimes = "";
                mFinishTimes = "";
                refreshLayout.finishRefresh(500);
                InitData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // LoadMore only enqueues the request, so the footer closes after a fixed 500 ms
                // and not when the page arrives.
                LoadMore();
                refreshLayout.finishLoadMore(500);
            }
        });
    }

    @Override
    protected void requestBody() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("signature", Constants.signature);
        map.put("pageNum", 1);
        map.put("pageStep", 10);
        // Fixed customerType 0, which LoadMore sends as well, so every page comes from the same
        // query.
        map.put("customerType", 0);
        // Example: once the dialog has set both strings, the request gains timerType 2 plus
        // startTime and endTime. If either string is empty, none of those three keys is sent.
        if (!mChoiceTimes.equals("") && !mFinishTimes.equals("")) {
            map.put("timerType", 2);
            map.put("startTime", mChoiceTimes);
            map.put("endTime", mFinishTimes);
        }
        RetofitManager.mRetrofitService.patientShareMemberPage(map)
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call,
                                           @NonNull Response<ResponseBody> response) {
                        XLog.tag("getPatient").i("code:" + response.code());
                        try {
                            // Any other status code leaves the rows, the count label and the
                            // paging fields unchanged.
                            if (response.code() == 200) {
                                String resultStr = response.body().string();
                                XLog.tag("getPatient").i("result:" + resultStr);
                                JSONObject jsonObject = new JSONObject(resultStr);
                                JSONObject json = jsonObject.getJSONObject("body");

                                // Cleared only after the reply parsed and has a "body" object, so
                                // a reply that is not JSON keeps the old rows.
                                list.clear();

                                int dataTotal = json.getInt("dataTotal");//客户数
                                tv_users.setText("共"+dataTotal+"个客户");
                                // Re-enables load-more in case an earlier run reached the last
                                // page; the check below can switch it off again if this reply is
                                // already the last page.
                                refreshLayout.setNoMoreData(false);

                                JSONArray jsonArray = json.getJSONArray("patientShareMemberKey");

                                // Every key read here must be present, including those not copied
                                // into ClientInfo; getInt and getString throw otherwise, and the
                                // catch ends the parse.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    int id = object.getInt("id");
                                    int customerType = object.getInt("customerType");
                                    int shareBuyOrderNum = object.getInt("shareBuyOrderNum");//交易单数
                                    int shareBuyActualFee = object.getInt("shareBuyActualFee");
                                    String shareHeadImg = object.getString("shareHeadImg");
                                    String shareNickName = object.getString("shareNickName");
                                    String shareRegisterTimeStr = object.getString("shareRegisterTimeStr");
                                    String shareBuyActualFeeCent = object.getString("shareBuyActualFeeCent");//成交总额
                                    String createTimeStr = object.getString("createTimeStr");
                                    ClientInfo clientInfo = new ClientInfo();
                                    clientInfo.setId(id);
                                    clientInfo.setShareNickName(shareNickName);
                                    clientInfo.setShareHeadImg(shareHeadImg);
                                    clientInfo.setShareBuyActualFeeCent(shareBuyActualFeeCent);
                                    clientInfo.setShareRegisterTimeStr(shareRegisterTimeStr);
                                    clientInfo.setShareBuyOrderNum(shareBuyOrderNum);
                                    list.add(clientInfo);
                                }
                                // Redraws before the paging fields are read, so the rows show even
                                // if those fields are missing.
                                mRecycleAdapter.refresh(list);
                                pageCount = json.getInt("pageCount");
                                pageNum = json.getInt("pageNum");
                                // Example: pageNum 1 with pageCount 1 means a single page, so
                                // load-more is closed right after the first fetch.
                                if (pageNum == pageCount) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                // Empty-state hook; in this class it does nothing.
                                ShowNullLayout();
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
     * Requests the page after pageNum, using the same customerType and date filter as requestBody,
     * and appends it; does nothing while an earlier call is still waiting for its reply.
     */
    protected void LoadMore() {
        if (loadingMore) {
            return;
        }
        // Set before enqueueing, so a second pull-up that arrives before the reply is dropped by
        // the check above.
        loadingMore = true;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("signature", Constants.signature);
        // Example: once pageNum is 2, this asks for page 3. pageNum changes only when the reply
        // comes back.
        map.put("pageNum", pageNum + 1);
        map.put("pageStep", 10);
        map.put("customerType", 0);
        if (!mChoiceTimes.equals("") && !mFinishTimes.equals("")) {
            map.put("timerType", 2);
            map.put("startTime", mChoiceTimes);
            map.put("endTime", mFinishTimes);
        }
        RetofitManager.mRetrofitService.patientShareMemberPage(map)
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call,
                                           @NonNull Response<ResponseBody> response) {
                        // Reset before the status check, so a non-200 or unparsable reply still
                        // lets the next pull-up retry.
                        loadingMore = false;
                        XLog.tag("getPatient").i("code:" + response.code());
                        try {
                            if (response.code() == 200) {
                                String resultStr = response.body().string();
                                XLog.tag("getPatient").i("result:" + resultStr);
                                JSONObject jsonObject = new JSONObject(resultStr);
                                JSONObject json = jsonObject.getJSONObject("body");

                                JSONArray jsonArray = json.getJSONArray("patientShareMemberKey");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    int id = object.getInt("id");
                                    int customerType = object.getInt("customerType");
                                    int shareBuyOrderNum = object.getInt("shareBuyOrderNum");
                                    int shareBuyActualFee = object.getInt("shareBuyActualFee");
                                    String shareHeadImg = object.getString("shareHeadImg");
                                    String shareNickName = object.getString("shareNickName");
                                    String shareRegisterTimeStr = object.getString("shareRegisterTimeStr");
                                    String shareBuyActualFeeCent = object.getString("shareBuyActualFeeCent");
                                    String createTimeStr = object.getString("createTimeStr");
                                    ClientInfo clientInfo = new ClientInfo();
                                    clientInfo.setId(id);
                                    clientInfo.setShareNickName(shareNickName);
                                    clientInfo.setShareHeadImg(shareHeadImg);
                                    clientInfo.setShareBuyActualFeeCent(shareBuyActualFeeCent);
                                    clientInfo.setShareRegisterTimeStr(shareRegisterTimeStr);
                                    clientInfo.setShareBuyOrderNum(shareBuyOrderNum);
                                    // Appended without clearing, so the new page follows the rows
                                    // already shown.
                                    list.add(clientInfo);
                                }
                                mRecycleAdapter.refresh(list);
                                pageCount = json.getInt("pageCount");
                                // Taken from the reply rather than incremented here, so the next
                                // request follows the page the server says it returned.
                                pageNum = json.getInt("pageNum");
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
                        // A network failure releases the guard and keeps pageNum, so the next
                        // pull-up asks for the same page again.
                        loadingMore = false;
                    }
                });
    }

    @Override
    public void ShowNullLayout() {

    }

    /**
     * Reached through the debounced listener set up in DirectClienFragment_ViewBinding; tv_time is
     * the only view bound to this method.
     */
    @OnClick({R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                commodityDialog();
                break;
        }
    }

    /**
     * Shows a full-width, bottom-aligned dialog with start and end date pickers. Confirming a
     * valid range stores it and reloads page 1 through requestBody; cancelling only closes the
     * dialog.
     */
    private void commodityDialog() {
        View view = View.inflate(getActivity(), R.layout.layout_time, null);
        DateTimePickerView pv_start = view.findViewById(R.id.pv_start);
        DateTimePickerView pv_finish = view.findViewById(R.id.pv_finish);
        // Day precision: the time of day is dropped when the range is stored, so the picked times
        // reach the request only as yyyy-MM-dd dates.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        CustomDialog.show(((AppCompatActivity) getActivity()), view, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                //v 就是布局文件绑定的view，可以用来实例化控件后进行绘制
                v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long startTime = pv_start.getSelectedDate().getTimeInMillis();
                        long endTime = pv_finish.getSelectedDate().getTimeInMillis();
                        // Compares full timestamps, so an equal or reversed pair is rejected.
                        // Example: a start later than the end shows the error tip and leaves the
                        // dialog open.
                        if (startTime < endTime) {
                            // Written only after the check passes, so a rejected pick keeps the
                            // previous range.
                            mChoiceTimes = formatter.format(startTime);
                            mFinishTimes = formatter.format(endTime);
                            dialog.doDismiss();
                            // Calls requestBody directly, which fetches page 1 with the new range
                            // and replaces the list.
                            requestBody();
                        } else {
                            // Shows an error tip that the chosen time range is invalid; the stored
                            // range and the dialog stay as they were.
                            TipDialog.show(((AppCompatActivity) getActivity()), "时间区间选择错误", TipDialog.TYPE.ERROR);
                        }

                    }
                });
                v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel leaves mChoiceTimes and mFinishTimes untouched.
                        dialog.doDismiss();
                    }
                });
            }
        })
                .setFullScreen(false)
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.BOTTOM);
    }
}
