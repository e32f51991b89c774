/*
 * Shows a paged, pull-to-refresh list of orders fetched from buyOrderPage with type 3, and opens a
 * detail or appraisal screen from a tapped row. requestBody loads page 1 and replaces lists, while
 * LoadMore asks for the page after pageNum and appends to lists. Both then hand lists to the
 * adapter, copy pageNum and pageCount from the response body and update the empty view through
 * ShowNullLayout. The refresh layout's listeners drive these two calls. An UpdateOrderStatus
 * event, received between the EventBus register in onCreateView and the unregister in
 * onDestroyView, triggers a reload through InitData.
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
import com.telrelix.accompany.adapter.FinishAdapter;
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

public class FinishFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    /**
     * Created in initView over lists; each load passes the current list back to it through
     * refresh.
     */
    FinishAdapter mRecycleAdapter;
    /**
     * Shared by both loaders and ShowNullLayout: requestBody swaps in a new list, and LoadMore
     * appends to whichever list is current.
     */
    ArrayList<OrderListBena> lists = new ArrayList<>();
    /**
     * Last page number reported by the server; LoadMore requests pageNum + 1, so from the initial
     * 1 the first load-more asks for page 2.
     */
    int pageNum = 1;
    /**
     * Total page count from the last response; when pageNum equals it, the footer is put in the
     * no-more-data state.
     */
    int pageCount = 1;
    /**
     * True while a LoadMore request is in flight, so repeated load-more triggers don't fetch and
     * append the same page twice; both callbacks clear it.
     */
    boolean loadingMore = false;

    @Override
    public View onCreateView() {
        View mView = View.inflate(getActivity(), R.layout.fragment_finish, null);
        // Binding fills refreshLayout, recycleview and ll_null, and initView and the loaders use
        // them, so they work only after this call.
        ButterKnife.bind(this, mView);
        // Paired with the unregister in onDestroyView; EventBus throws if the same object
        // registers twice without unregistering in between.
        EventBus.getDefault().register(this);
        return mView;
    }

    @Override
    public void initView() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Auto load-more can fire onLoadMore while the user scrolls near the end, which is why
        // LoadMore guards against overlapping calls.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableScrollContentWhenRefreshed(true);
        mRecycleAdapter = new FinishAdapter(lists, getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(linearLayoutManager);
        recycleview.setAdapter(mRecycleAdapter);
        recycleview.addItemDecoration(new SpacesItemDecoration(SpacesItemDecoration.px2dp(8)));
        recycleview.setNestedScrollingEnabled(false);
        // lists starts empty, so the empty view is visible until the first load fills it.
        ShowNullLayout();
        mRecycleAdapter.setOnItemClickListener(new FinishAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, OrderListBena item) {
                Intent intent;
                int id = item.getId();
                // A serviceCategory of 0 opens OrderDetailsActivity and any other value opens
                // AccompanyOrderDetailsActivity; either way the order id goes in the "id" extra.
                if (item.getServiceCategory() == 0) {
                    intent = new Intent(getActivity(), OrderDetailsActivity.class);
                } else {
                    intent = new Intent(getActivity(), AccompanyOrderDetailsActivity.class);
                }
                intent.putExtra("id", id);
                startActivity(intent);
            }

            @Override
            public void onBtClick(View v, OrderListBena item) {
                // Only finished orders without a comment can be appraised
                if (item.getState() == 3 && item.getIsComment() == 0) {
                    int id = item.getId();
                    // A button tap on a row that fails the check above does nothing.
                    Intent intent = new Intent(getActivity(), AppraiseActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestBody();
                // The header closes on this 500 ms timer whether or not the request has finished
                // or succeeded.
                refreshLayout.finishRefresh(500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LoadMore();
                // LoadMore returns at once if a request is already pending; the footer still
                // closes after 500 ms.
                refreshLayout.finishLoadMore(500);
            }
        });

    }

    /**
     * Fetches the next page and appends its entries after those already shown, without clearing
     * lists first.
     */
    protected void LoadMore() {
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        HashMap map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("type", 3);
        // Example: after page 2 has loaded, pageNum is 2 and this call asks for page 3.
        map.put("pageNum", pageNum + 1);
        map.put("pageStep", 10);
        RetofitManager.mRetrofitService.buyOrderPage(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Cleared before parsing, so a non-200 code or a parse exception still lets the
                // next load-more run.
                loadingMore = false;
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        // ResponseBody.string() reads the whole stream, and the body can't be read
                        // a second time.
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        JSONObject object = new JSONObject(result);
                        JSONObject jsonObject = object.getJSONObject("body");
                        JSONArray buyOrderKey = jsonObject.getJSONArray("buyOrderKey");
                        // Each array entry becomes one OrderListBena; a missing key or wrong type
                        // throws JSONException and ends the loop, leaving the entries already
                        // added in lists.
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
                        // The counters come from the response, not the request: with pageCount 3,
                        // loading page 3 sets pageNum to 3 and the footer stops offering more.
                        pageNum = jsonObject.getInt("pageNum");
                        if (pageNum == pageCount) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        ShowNullLayout();
                    }

                } catch (Exception e) {
                    // Errors are only logged; counters and the adapter keep whatever state they
                    // had reached before the exception.
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only clears the flag, so pageNum is unchanged and the same
                // page is requested next time.
                loadingMore = false;
            }
        });

    }


    @Override
    protected void requestBody() {
        // With an empty signature, the list is cleared and the empty view shown without any
        // network call.
        if (Constants.signature.equals("")) {
            lists.clear();
            mRecycleAdapter.refresh(lists);
            ShowNullLayout();
            return;
        }
        HashMap map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("type", 3);
        // A refresh always starts over at page 1; the response then sets pageNum back to 1, so the
        // next LoadMore asks for page 2.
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
                        // A new list replaces the old reference instead of being cleared; the
                        // adapter gets it through refresh, and later LoadMore calls append to it.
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
                            lists.add(bena);
                        }
                        mRecycleAdapter.refresh(lists);
                        pageCount = jsonObject.getInt("pageCount");
                        pageNum = jsonObject.getInt("pageNum");
                        // A single-page result (pageNum 1, pageCount 1) puts the footer in the
                        // no-more-data state right away.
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

            }
        });


    }

    @Override
    public void ShowNullLayout() {
        // Depends on lists matching what the adapter shows; it is called after each load and after
        // the list is cleared.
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
        // After this, events no longer reach a fragment whose views are gone, and a later
        // onCreateView can register again.
        EventBus.getDefault().unregister(this);
    }
}
