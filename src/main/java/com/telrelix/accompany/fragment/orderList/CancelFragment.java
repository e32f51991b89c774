/*
 * Shows a paged list of orders requested with type 4 in a pull-to-refresh RecyclerView, using the
 * same parsing and navigation pattern as the type 0 order list. requestBody loads page 1 into a
 * new list, LoadMore appends page pageNum+1 to the existing one, and ShowNullLayout shows or hides
 * the empty view from the shared lists field after each change. A loadingMore flag allows only one
 * load-more request to be in flight at a time. Between onCreateView and onDestroyView, EventBus
 * delivers order-list update events, and each one reloads the list.
 */
package com.telrelix.accompany.fragment.orderList;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.AppraiseActivity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.activity.accompany.AccompanyOrderDetailsActivity;
import com.telrelix.accompany.adapter.CancelAdapter;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.OrderListBena;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.fragment.BaseFragment;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.view.SpacesItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelFragment extends BaseFragment {

    /**
     * Backing list for the adapter; requestBody replaces the instance, and LoadMore appends to it
     * in place.
     */
    ArrayList<OrderListBena> lists = new ArrayList<>();
    CancelAdapter mRecycleAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    /**
     * Server-reported page position. LoadMore requests pageNum+1, and the footer stops once
     * pageNum equals pageCount, for example at page 3 of 3.
     */
    int pageNum = 1;
    int pageCount = 1;
    /**
     * True while a load-more call is outstanding. It is set in LoadMore and cleared in both
     * callbacks, so the next load-more can run.
     */
    boolean loadingMore = false;
    @Override
    public View onCreateView() {
        View item = View.inflate(getActivity(), R.layout.fragment_cancel, null);
        // Fills the @BindView fields from the inflated view; they are null until this runs.
        ButterKnife.bind(this, item);
        // Pairs with the unregister in onDestroyView, so each created view subscribes once.
        EventBus.getDefault().register(this);
        return item;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateOrderStatus(UpdateOrderStatus updateOrderStatus){
        // Only the order-list update kind reloads; delivery on the main thread lets the reload
        // touch views.
        if(updateOrderStatus.getOrder_state() == UpdateOrderStatus.Order_list_updates){
            InitData();
        }
    }
    @Override
    public void initView() {
        // Both pull-down refresh and pull-up paging are enabled, and auto load-more fires
        // onLoadMore when the list is scrolled to its end.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableScrollContentWhenRefreshed(true);

        // The adapter starts out holding the current lists instance; later data reaches it through
        // refresh.
        mRecycleAdapter = new CancelAdapter(lists,getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(linearLayoutManager);
        recycleview.setAdapter(mRecycleAdapter);
        recycleview.addItemDecoration(new SpacesItemDecoration(SpacesItemDecoration.px2dp(8)));
        recycleview.setNestedScrollingEnabled(false);
        // Shows the empty view at the start, while lists has no entries on a fresh fragment.
        ShowNullLayout();
        mRecycleAdapter.setOnItemClickListener(new CancelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, OrderListBena bena) {
                int id = bena.getId();
                Intent intent;
                // A serviceCategory of 0 opens OrderDetailsActivity, and any other value opens
                // AccompanyOrderDetailsActivity; both receive the order id as "id".
                if(bena.getServiceCategory()==0){
                    intent = new Intent(getActivity(), OrderDetailsActivity.class);
                }else {
                    intent = new Intent(getActivity(), AccompanyOrderDetailsActivity.class);
                }
                intent.putExtra("id", id);
                startActivity(intent);
            }

            @Override
            public void onBtClick(View view, OrderListBena bena) {
                if(bena.getState()==0){
                    bena.getPayState();
                }else if(bena.getState()==3){
                    if(bena.getIsComment()==0){
                        int id = bena.getId();
                        Intent intent=new Intent(getActivity(), AppraiseActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    }
                }

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestBody();
                // Closes the header after 500 ms, independent of when the asynchronous reply
                // arrives.
                refreshLayout.finishRefresh(500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LoadMore();
                // The footer closes on a 500 ms timer, whenever the LoadMore reply arrives; it is
                // loadingMore, not the footer, that stops overlapping requests.
                refreshLayout.finishLoadMore(500);
            }
        });
    }
    @Override
    protected void requestBody() {
        // With an empty signature no request is sent: the list is emptied locally and the empty
        // view is shown.
        if(Constants.signature.equals("")){
            lists.clear();
            mRecycleAdapter.refresh(lists);
            ShowNullLayout();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("signature", Constants.signature);
        // Sends type 4 and always asks for page 1 with 10 items per page, whatever pageNum holds.
        params.put("type", 4);
        params.put("pageNum", 1);
        params.put("pageStep", 10);
        RetofitManager.mRetrofitService.buyOrderPage(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    // A non-200 reply leaves the list unchanged; only the status code is logged.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject body = jsonObject.getJSONObject("body");
                        JSONArray mJSONArray = body.getJSONArray("buyOrderKey");
                        // A fresh list replaces the old one, so the refreshed first page does not
                        // stack onto earlier pages.
                        lists = new ArrayList<>();
                        for (int i = 0; i < mJSONArray.length(); i++) {
                            OrderListBena bena = new OrderListBena();
                            JSONObject jsonObject1 = mJSONArray.getJSONObject(i);
                            // A missing or wrongly typed key makes these getters throw a
                            // JSONException. The catch then logs it, and the adapter is not
                            // refreshed from this reply.
                            bena.setId(jsonObject1.getInt("id"));
                            bena.setName(jsonObject1.getString("name"));
                            bena.setState(jsonObject1.getInt("state"));
                            bena.setIsComment(jsonObject1.getInt("isComment"));
                            bena.setPatientName(jsonObject1.getString("patientName"));
                            bena.setPatientHeadImg(jsonObject1.getString("patientHeadImg"));
                            bena.setCreateTimeStr(jsonObject1.getString("createTimeStr"));
                            bena.setPayState(jsonObject1.getInt("payState"));
                            bena.setRefundState(jsonObject1.getInt("refundState"));
                            bena.setAssignState(jsonObject1.getInt("assignState"));
                            bena.setReceiveState(jsonObject1.getInt("receiveState"));
                            bena.setPaySurplusTimer(jsonObject1.getLong("paySurplusTimer"));
                            bena.setServiceCategory(jsonObject1.getInt("serviceCategory"));
                            lists.add(bena);
                        }
                        mRecycleAdapter.refresh(lists);
                        pageCount = body.getInt("pageCount");
                        pageNum = body.getInt("pageNum");
                        // When the returned page is the last one, the footer switches to its
                        // no-more-data state.
                        if(pageNum==pageCount){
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

            }
        });
    }
    protected  void  LoadMore(){
        // Drops this call while an earlier load-more is still pending, so the same page is not
        // fetched twice.
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("signature", Constants.signature);
        params.put("type", 4);
        // Example: after a reply with pageNum 1 and pageCount 2, this asks for page 2. Its reply
        // sets pageNum to 2, which equals pageCount, so the footer shows no more data.
        params.put("pageNum", pageNum+1);
        params.put("pageStep", 10);
        RetofitManager.mRetrofitService.buyOrderPage(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Cleared before parsing, so an exception below still leaves load-more usable.
                loadingMore = false;
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject body = jsonObject.getJSONObject("body");
                        JSONArray mJSONArray = body.getJSONArray("buyOrderKey");

                        // Parsed items are appended to the existing list, which keeps earlier
                        // pages in place.
                        for (int i = 0; i < mJSONArray.length(); i++) {
                            OrderListBena bena = new OrderListBena();
                            JSONObject jsonObject1 = mJSONArray.getJSONObject(i);
                            bena.setId(jsonObject1.getInt("id"));
                            bena.setName(jsonObject1.getString("name"));
                            bena.setState(jsonObject1.getInt("state"));
                            bena.setIsComment(jsonObject1.getInt("isComment"));
                            bena.setPatientName(jsonObject1.getString("patientName"));
                            bena.setPatientHeadImg(jsonObject1.getString("patientHeadImg"));
                            bena.setCreateTimeStr(jsonObject1.getString("createTimeStr"));
                            bena.setPayState(jsonObject1.getInt("payState"));
                            bena.setRefundState(jsonObject1.getInt("refundState"));
                            bena.setAssignState(jsonObject1.getInt("assignState"));
                            bena.setReceiveState(jsonObject1.getInt("receiveState"));
                            bena.setPaySurplusTimer(jsonObject1.getLong("paySurplusTimer"));
                            bena.setServiceCategory(jsonObject1.getInt("serviceCategory"));
                            lists.add(bena);
                        }
                        mRecycleAdapter.refresh(lists);
                        pageCount = body.getInt("pageCount");
                        pageNum = body.getInt("pageNum");
                        if(pageNum==pageCount){
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        ShowNullLayout();
                    }
                } catch (Exception e) {
                    // Parse and I/O errors, including a null body, are only logged.
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reset on transport failure too; otherwise loadingMore would stay true and every
                // later LoadMore would return early.
                loadingMore = false;
            }
        });
    }
    @Override
    public void ShowNullLayout() {
        // Shows ll_null only when lists has no entries, and hides it otherwise.
        if(lists.size()==0){
            ll_null.setVisibility(View.VISIBLE);
        }else {
            ll_null.setVisibility(View.GONE);
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onCreateView, so a destroyed view stops receiving update events.
        EventBus.getDefault().unregister(this);

    }
}
