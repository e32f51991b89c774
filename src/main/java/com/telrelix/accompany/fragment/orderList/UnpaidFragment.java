/*
 * Shows a paged, pull-to-refresh list of orders fetched through buyOrderPage, with an empty-state
 * layout when the list is empty. initView wires the refresh layout, adapter and click handlers. A
 * pull to refresh calls requestBody, which reloads page 1 and replaces the shared lists field. A
 * pull to load more calls LoadMore, which asks for pageNum + 1 and appends to the same list. Both
 * parse the JSON body into OrderListBena objects, pass the list to the adapter, store the server's
 * pageNum and pageCount, and update the empty-state view. An EventBus event with
 * Order_list_updates calls InitData.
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
import com.telrelix.accompany.activity.MoneyActivity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.activity.accompany.AccompanyMoneyActivity;
import com.telrelix.accompany.activity.accompany.AccompanyOrderDetailsActivity;
import com.telrelix.accompany.adapter.UnpaidAdapter;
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
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnpaidFragment extends BaseFragment {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    /**
     * Holds the orders the adapter shows: requestBody swaps in a new list, LoadMore appends to the
     * current one, and ShowNullLayout checks its size.
     */
    ArrayList<OrderListBena> lists = new ArrayList<>();
    UnpaidAdapter mRecycleAdapter;

    @Override
    public View onCreateView() {
        View view = View.inflate(getActivity(), R.layout.fragment_unpaid, null);
        // Fills the @BindView fields from the inflated view, so it must run before initView uses
        // refreshLayout, recycleview or ll_null.
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so each created view holds one
        // registration; EventBus throws if the same subscriber is registered twice with no
        // unregister between.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initView() {

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableScrollContentWhenRefreshed(true);


        mRecycleAdapter = new UnpaidAdapter(lists, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recycleview.setLayoutManager(manager);
        recycleview.setAdapter(mRecycleAdapter);
        recycleview.addItemDecoration(new SpacesItemDecoration(SpacesItemDecoration.px2dp(8)));
        recycleview.setNestedScrollingEnabled(false);

        // Runs before any data arrives, so with the initial empty list the empty-state layout is
        // shown at once.
        ShowNullLayout();
        mRecycleAdapter.setOnItemClickListener(new UnpaidAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, OrderListBena bena) {
                int id = bena.getId();

                Intent intent = null;
                // serviceCategory 0 opens OrderDetailsActivity and any other value opens
                // AccompanyOrderDetailsActivity; both get only the order id.
                if (bena.getServiceCategory() == 0) {
                    intent = new Intent(getActivity(), OrderDetailsActivity.class);
                } else {
                    intent = new Intent(getActivity(), AccompanyOrderDetailsActivity.class);
                }
                intent.putExtra("id", id);
                startActivity(intent);
            }

            @Override
            public void onBtClick(View view, OrderListBena bena) {
                Intent intent;
                // The button does nothing for orders whose payState is 2; for the rest, the
                // payment screen is chosen by serviceCategory, as in onItemClick.
                if (bena.getPayState() != 2) {
                    if (bena.getServiceCategory() == 0) {
                        int id = bena.getId();
                        intent = new Intent(getActivity(), MoneyActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    } else {
                        int id = bena.getId();
                        intent = new Intent(getActivity(), AccompanyMoneyActivity.class);
                        intent.putExtra("id", id);
                        // Only the accompany payment screen also gets the order's
                        // orderChaperoneId, under the key buyOrderId.
                        intent.putExtra("buyOrderId", bena.getOrderChaperoneId());
                        startActivity(intent);
                    }

                }


            }


        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestBody();
                // The header closes after a fixed 500 ms delay, whether or not the request started
                // by requestBody has returned.
                refreshLayout.finishRefresh(500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LoadMore();
                // The footer also closes after 500 ms, even when LoadMore returned early because a
                // request was still pending.
                refreshLayout.finishLoadMore(500);
            }
        });


    }

    /**
     * Requests the page after pageNum and appends its orders to lists. The loadingMore flag drops
     * calls made while a request is pending. Both callbacks clear it before any parsing, so a
     * response that fails to parse still allows the next attempt.
     */
    protected void LoadMore() {
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        Map<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("type", 1);
        // Example: after requestBody stored pageNum 1, this asks for page 2. If the server then
        // reports pageNum 2 and pageCount 2, the footer is marked as having no more data.
        map.put("pageNum", (pageNum + 1));
        map.put("pageStep", 10);

        RetofitManager.mRetrofitService.buyOrderPage(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        loadingMore = false;

                        XLog.tag("buyOrderPage").i("code:" + response.code());
                        try {


                            if (response.code() == 200) {
                                // A non-200 response leaves lists and paging unchanged. A missing
                                // body or a missing JSON key throws and is caught below.
                                String result = response.body().string();
                                XLog.tag("buyOrderPage").i("result:" + result);
                                JSONObject jsonObject = new JSONObject(result).getJSONObject("body");
                                JSONArray jsonArray = jsonObject.getJSONArray("buyOrderKey");

                                // Each array entry must carry every key read here. A missing key
                                // throws JSONException after earlier entries are already appended
                                // to lists, and the adapter is not refreshed.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    OrderListBena bena = new OrderListBena();

                                    JSONObject object = jsonArray.getJSONObject(i);
                                    bena.setId(object.getInt("id"));
                                    bena.setName(object.getString("name"));
                                    bena.setState(object.getInt("state"));
                                    bena.setIsComment(object.getInt("isComment"));
                                    bena.setPatientName(object.getString("patientName"));
                                    bena.setPatientHeadImg(object.getString("patientHeadImg"));
                                    bena.setCreateTimeStr(object.getString("createTimeStr"));
                                    bena.setPayState(object.getInt("payState"));
                                    bena.setRefundState(object.getInt("refundState"));

                                    bena.setAssignState(object.getInt("assignState"));
                                    bena.setReceiveState(object.getInt("receiveState"));
                                    bena.setPaySurplusTimer(object.getLong("paySurplusTimer"));
                                    bena.setServiceCategory(object.getInt("serviceCategory"));
                                    bena.setOrderChaperoneId(object.getInt("orderChaperoneId"));
                                    bena.setServiceType(object.getInt("serviceType"));

                                    lists.add(bena);

                                }
                                mRecycleAdapter.refresh(lists);

                                // Paging is taken from the server's reply, not from the number
                                // requested, so the next LoadMore asks for the reported pageNum +
                                // 1.
                                pageCount = jsonObject.getInt("pageCount");
                                pageNum = jsonObject.getInt("pageNum");


                                if (pageNum == pageCount) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                ShowNullLayout();
                            }
                        } catch (Exception e) {
                            // Any exception, including a JSON parse error, is only logged; the
                            // list, adapter and empty-state view stay as they were when it was
                            // thrown.
                            XLog.tag("bannerItems").i("e:" + e.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On a network failure only the flag is reset, so nothing changes on
                        // screen.
                        loadingMore = false;
                    }
                });
    }

    /**
     * The page last loaded and the total page count, as reported by the server; both start at 1.
     */
    int pageNum = 1;
    int pageCount = 1;
    /**
     * True while a LoadMore request is in flight.
     */
    boolean loadingMore = false;

    /**
     * Reloads the first page and replaces lists with its orders. With an empty Constants.signature
     * no request is sent: the current list is cleared and the empty-state layout is shown.
     */
    @Override
    protected void requestBody() {
        if (Constants.signature.equals("")) {
            lists.clear();
            mRecycleAdapter.refresh(lists);
            ShowNullLayout();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("type", 1);
        // Always asks for page 1 with 10 entries. pageNum is then reset from the reply, so a later
        // LoadMore continues from there.
        map.put("pageNum", 1);
        map.put("pageStep", 10);

        RetofitManager.mRetrofitService.buyOrderPage(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        XLog.tag("buyOrderPage").i("code:" + response.code());
                        try {


                            if (response.code() == 200) {
                                String result = response.body().string();
                                XLog.tag("buyOrderPage").i("result:" + result);
                                JSONObject jsonObject = new JSONObject(result).getJSONObject("body");
                                JSONArray jsonArray = jsonObject.getJSONArray("buyOrderKey");
                                // A new list is assigned to the field, so later LoadMore appends
                                // and ShowNullLayout checks use this list, which is then handed to
                                // the adapter.
                                lists = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    OrderListBena bena = new OrderListBena();

                                    JSONObject object = jsonArray.getJSONObject(i);
                                    bena.setId(object.getInt("id"));
                                    bena.setName(object.getString("name"));
                                    bena.setState(object.getInt("state"));
                                    bena.setIsComment(object.getInt("isComment"));
                                    bena.setPatientName(object.getString("patientName"));
                                    bena.setPatientHeadImg(object.getString("patientHeadImg"));
                                    bena.setCreateTimeStr(object.getString("createTimeStr"));
                                    bena.setPayState(object.getInt("payState"));
                                    bena.setRefundState(object.getInt("refundState"));

                                    bena.setAssignState(object.getInt("assignState"));
                                    bena.setReceiveState(object.getInt("receiveState"));
                                    bena.setPaySurplusTimer(object.getLong("paySurplusTimer"));
                                    bena.setServiceCategory(object.getInt("serviceCategory"));
                                    bena.setOrderChaperoneId(object.getInt("orderChaperoneId"));
                                    bena.setServiceType(object.getInt("serviceType"));

                                    lists.add(bena);

                                }
                                mRecycleAdapter.refresh(lists);
                                pageCount = jsonObject.getInt("pageCount");
                                pageNum = jsonObject.getInt("pageNum");

                                // With a single page, for example pageNum 1 and pageCount 1,
                                // load-more is closed right after the refresh.
                                if (pageNum == pageCount) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }

                                ShowNullLayout();
                            }
                        } catch (Exception e) {
                            XLog.tag("bannerItems").i("e:" + e.getMessage());
                        }

                    }

                    // A network failure leaves the current list on screen unchanged.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }


    /**
     * Shows ll_null when lists is empty and hides it with GONE, so it takes no space, otherwise.
     * It is called after clearing and after each successfully parsed page.
     */
    @Override
    public void ShowNullLayout() {

        if (lists.size() == 0) {

            ll_null.setVisibility(View.VISIBLE);
        } else {
            ll_null.setVisibility(View.GONE);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateOrderStatus(UpdateOrderStatus mEvent) {
        // Only the Order_list_updates state triggers a reload; other UpdateOrderStatus events are
        // ignored. The subscription is delivered on the main thread.
        if (mEvent.getOrder_state()== UpdateOrderStatus.Order_list_updates) {
            InitData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters to match the registration in onCreateView, so events stop reaching this
        // fragment once its views are gone.
        EventBus.getDefault().unregister(this);
    }
}
