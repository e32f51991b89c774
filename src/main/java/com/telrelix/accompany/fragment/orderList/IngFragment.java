/*
 * Shows a paged, pull-to-refresh list of orders fetched from buyOrderPage with type 2, opening a
 * detail screen when a row is tapped. requestBody reloads page 1 into a fresh lists, while
 * LoadMore requests the page after pageNum and appends to lists. Both responses go to the adapter,
 * set pageNum and pageCount from the body and toggle the empty view through ShowNullLayout.
 * Pull-to-refresh and load-more listeners set in initView start these requests. An
 * UpdateOrderStatus event, received between the EventBus register in onCreateView and the
 * unregister in onDestroyView, triggers a reload through InitData.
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
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.activity.accompany.AccompanyOrderDetailsActivity;
import com.telrelix.accompany.adapter.IngAdapter;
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

public class IngFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    /**
     * Built in initView over lists; each load hands the current list back through refresh.
     */
    IngAdapter mRecycleAdapter;
    /**
     * requestBody replaces this reference, and LoadMore appends to whichever list it holds at the
     * time.
     */
    ArrayList<OrderListBena> lists = new ArrayList<>();
    /**
     * Page number from the last response; LoadMore sends pageNum + 1, so starting at 1 the first
     * load-more asks for page 2.
     */
    int pageNum = 1;
    /**
     * Page total from the last response, compared with pageNum to stop load-more.
     */
    int pageCount = 1;
    /**
     * Blocks a second LoadMore while one is in flight; both callbacks reset it.
     */
    boolean loadingMore = false;

    @Override
    public View onCreateView() {
        View mView = View.inflate(getActivity(), R.layout.fragment_ing, null);
        // Fills the three @BindView fields, which initView and the loaders need.
        ButterKnife.bind(this, mView);

        // Must be matched by the unregister in onDestroyView, since EventBus throws on a second
        // register of the same object.
        EventBus.getDefault().register(this);
        return mView;
    }

    @Override
    public void initView() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Auto load-more can call onLoadMore repeatedly during scrolling, which is why LoadMore
        // has its in-flight guard.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableScrollContentWhenRefreshed(true);
        mRecycleAdapter = new IngAdapter(lists, getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(linearLayoutManager);
        recycleview.setAdapter(mRecycleAdapter);
        recycleview.addItemDecoration(new SpacesItemDecoration(SpacesItemDecoration.px2dp(8)));
        recycleview.setNestedScrollingEnabled(false);
        // lists is still empty here, so the empty view shows until data arrives.
        ShowNullLayout();

        mRecycleAdapter.setOnItemClickListener(new IngAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, OrderListBena item) {
                Intent intent;
                int id = item.getId();
                // A serviceCategory of 0 goes to OrderDetailsActivity and any other value to
                // AccompanyOrderDetailsActivity, with the order id passed as "id".
                if (item.getServiceCategory() == 0) {
                    intent = new Intent(getActivity(), OrderDetailsActivity.class);
                } else {
                    intent = new Intent(getActivity(), AccompanyOrderDetailsActivity.class);
                }
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestBody();
                // The header closes on this 500 ms timer whatever happens to the request.
                refreshLayout.finishRefresh(500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LoadMore();
                // The footer closes after 500 ms even when LoadMore returned early because a
                // request was pending.
                refreshLayout.finishLoadMore(500);
            }
        });

    }

    @Override
    protected void requestBody() {
        // Without a signature, the list is emptied locally and no request is sent.
        if (Constants.signature.equals("")) {
            lists.clear();
            mRecycleAdapter.refresh(lists);
            ShowNullLayout();
            return;
        }
        HashMap map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("type", 2);
        // Always page 1; the response then sets pageNum, so the next LoadMore asks for page 2.
        map.put("pageNum", 1);
        map.put("pageStep", 10);
        RetofitManager.mRetrofitService.buyOrderPage(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        JSONObject object = new JSONObject(result);
                        JSONObject jsonObject = object.getJSONObject("body");
                        JSONArray buyOrderKey = jsonObject.getJSONArray("buyOrderKey");
                        // A new list replaces the old reference rather than being cleared; the
                        // adapter receives it through refresh, and later appends go into it.
                        lists = new ArrayList<>();
                        for (int i = 0; i < buyOrderKey.length(); i++) {
                            OrderListBena bena = new OrderListBena();
                            JSONObject buyOrderKeyI = buyOrderKey.getJSONObject(i);
                            bena.setId(buyOrderKeyI.getInt("id"));
                            bena.setName(buyOrderKeyI.getString("name"));
                            bena.setState(buyOrderKeyI.getInt("state"));
                            bena.setIsComment(buyOrderKeyI.getInt("isComment"));
                            bena.setPatientName(buyOrderKeyI.getString("patientName"));
                            bena.setPatientHeadImg(buyOrderKeyI.getString("patientHeadImg"));
                            bena.setCreateTimeStr(buyOrderKeyI.getString("createTimeStr"));
                            bena.setPayState(buyOrderKeyI.getInt("payState"));
                            bena.setRefundState(buyOrderKeyI.getInt("refundState"));
                            bena.setAssignState(buyOrderKeyI.getInt("assignState"));
                            bena.setReceiveState(buyOrderKeyI.getInt("receiveState"));
                            bena.setPaySurplusTimer(buyOrderKeyI.getLong("paySurplusTimer"));
                            bena.setServiceCategory(buyOrderKeyI.getInt("serviceCategory"));
                            // serviceType is read only here; entries appended by LoadMore are
                            // filled without it.
                            bena.setServiceType(buyOrderKeyI.getInt("serviceType"));
                            lists.add(bena);
                        }
                        mRecycleAdapter.refresh(lists);
                        pageCount = jsonObject.getInt("pageCount");
                        pageNum = jsonObject.getInt("pageNum");
                        // Example: pageNum 1 and pageCount 1 means there is only one page, so the
                        // footer stops offering load-more at once.
                        if (pageNum == pageCount) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        ShowNullLayout();
                    }

                } catch (Exception e) {
                    // Parse or read errors are only logged, and entries added before the error
                    // stay in lists.
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

    }

    /**
     * Appends the next page to the current list; paging counters are taken from the server's
     * reply, not incremented locally.
     */
    protected void LoadMore() {
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        HashMap map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("type", 2);
        map.put("pageNum", pageNum + 1);
        map.put("pageStep", 10);
        RetofitManager.mRetrofitService.buyOrderPage(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Reset before parsing, so a non-200 code or a thrown exception doesn't leave
                // load-more blocked.
                loadingMore = false;
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        // The body stream is consumed by string() and is read only once.
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        JSONObject object = new JSONObject(result);
                        JSONObject jsonObject = object.getJSONObject("body");
                        JSONArray buyOrderKey = jsonObject.getJSONArray("buyOrderKey");
                        for (int i = 0; i < buyOrderKey.length(); i++) {
                            OrderListBena bena = new OrderListBena();
                            JSONObject buyOrderKeyI = buyOrderKey.getJSONObject(i);
                            bena.setId(buyOrderKeyI.getInt("id"));
                            bena.setName(buyOrderKeyI.getString("name"));
                            bena.setState(buyOrderKeyI.getInt("state"));
                            bena.setIsComment(buyOrderKeyI.getInt("isComment"));
                            bena.setPatientName(buyOrderKeyI.getString("patientName"));
                            bena.setPatientHeadImg(buyOrderKeyI.getString("patientHeadImg"));
                            bena.setCreateTimeStr(buyOrderKeyI.getString("createTimeStr"));
                            bena.setPayState(buyOrderKeyI.getInt("payState"));
                            bena.setRefundState(buyOrderKeyI.getInt("refundState"));
                            bena.setAssignState(buyOrderKeyI.getInt("assignState"));
                            bena.setReceiveState(buyOrderKeyI.getInt("receiveState"));
                            bena.setPaySurplusTimer(buyOrderKeyI.getLong("paySurplusTimer"));
                            bena.setServiceCategory(buyOrderKeyI.getInt("serviceCategory"));
                            lists.add(bena);
                        }
                        mRecycleAdapter.refresh(lists);
                        pageCount = jsonObject.getInt("pageCount");
                        pageNum = jsonObject.getInt("pageNum");
                        // Example: pageCount 4 with page 4 just loaded gives pageNum 4, so the
                        // footer switches to no-more-data.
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
                // pageNum is untouched, so the next attempt requests the same page again.
                loadingMore = false;
            }
        });

    }

    @Override
    public void ShowNullLayout() {
        // Tracks lists, which every load path updates before calling this.
        if (lists.size() == 0) {
            ll_null.setVisibility(View.VISIBLE);
        } else {
            ll_null.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateOrderStatus(UpdateOrderStatus bena) {
        if (bena.getOrder_state() == UpdateOrderStatus.Order_list_updates) {
            InitData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops events from reaching a fragment whose views are destroyed and lets a recreated
        // view register again.
        EventBus.getDefault().unregister(this);
    }
}
