/*
 * Shows a paged list of orders (request type 0) in a pull-to-refresh RecyclerView and sends taps
 * to a detail, payment or review screen. initView wires the adapter and the listeners. requestBody
 * fetches page 1 and replaces the list, while LoadMore fetches page pageNum+1 and appends to it;
 * both parse the same JSON shape into OrderListBena items. The shared fields lists, pageNum and
 * pageCount carry state between these calls, and ShowNullLayout reads lists after each change to
 * show or hide the empty view. An EventBus subscription, registered in onCreateView and dropped in
 * onDestroyView, reloads the list when an order-list update is posted.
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
import com.telrelix.accompany.activity.MoneyActivity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.activity.accompany.AccompanyMoneyActivity;
import com.telrelix.accompany.activity.accompany.AccompanyOrderDetailsActivity;
import com.telrelix.accompany.adapter.AllAdapter;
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

public class AllFragment extends BaseFragment {

    /**
     * Backing list for the adapter: requestBody swaps in a new instance, LoadMore appends to the
     * current one, and ShowNullLayout reads whichever instance is current at the time.
     */
    ArrayList<OrderListBena> lists = new ArrayList<>();

    AllAdapter mRecycleAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    /**
     * Last page number and total page count reported by the server. LoadMore asks for pageNum+1,
     * and pageNum equal to pageCount marks the end. Example: a first reply with pageNum 1 and
     * pageCount 3 leads to requests for page 2 and then page 3, after which the footer shows no
     * more data.
     */
    int pageNum = 1;
    int pageCount = 1;
    @Override
    public View onCreateView() {
        View item = View.inflate(getActivity(), R.layout.fragment_all, null);
        // Fills the @BindView fields from the inflated view; refreshLayout, recycleview and
        // ll_null stay null until this runs.
        ButterKnife.bind(this, item);
        // Pairs with the unregister in onDestroyView, so each created view subscribes once.
        EventBus.getDefault().register(this);
        return item;
    }

    @Override
    public void initView() {

        // Both pull-down refresh and pull-up paging are enabled; auto load-more lets the footer
        // fire onLoadMore when the list is scrolled to its end.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableScrollContentWhenRefreshed(true);

        // The adapter starts out holding the current lists instance; later data reaches it only
        // through refresh, because requestBody replaces the field with a new list.
        mRecycleAdapter = new AllAdapter(lists,getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(linearLayoutManager);
        recycleview.setAdapter(mRecycleAdapter);
        recycleview.addItemDecoration(new SpacesItemDecoration(SpacesItemDecoration.px2dp(8)));
        recycleview.setNestedScrollingEnabled(false);

        // Shows the empty view at the start, while lists has no entries yet on a fresh fragment.
        ShowNullLayout();
        mRecycleAdapter.setOnItemClickListener(new AllAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, OrderListBena bena) {
                int id = bena.getId();
                Intent intent;
                // A serviceCategory of 0 opens OrderDetailsActivity, and any other value opens
                // AccompanyOrderDetailsActivity; both receive the order id as the "id" extra.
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
                // The button navigates in only two cases. State 0 with a payState other than 2
                // goes to a payment screen, and state 3 with isComment 0 goes to AppraiseActivity.
                // Every other combination does nothing.
                if(bena.getState()==0){
                    if(bena.getPayState()!=2){
                        if(bena.getServiceCategory()==0){
                            int id = bena.getId();
                            Intent intent = new Intent(getActivity(), MoneyActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                        }else {
                            int id = bena.getId();
                            Intent intent=new Intent(getActivity(), AccompanyMoneyActivity.class);
                            intent.putExtra("id", id);
                            // The accompany payment screen also receives orderChaperoneId, passed
                            // as the "buyOrderId" extra.
                            intent.putExtra("buyOrderId", bena.getOrderChaperoneId());
                            startActivity(intent);
                        }

                    }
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
                // Closes the header after 500 ms, whether or not the asynchronous reply has
                // arrived by then.
                refreshLayout.finishRefresh(500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LoadMore();
                // The footer is closed when the asynchronous LoadMore response arrives.
            }
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateOrderStatus(UpdateOrderStatus updateOrderStatus){
        // Only the order-list update kind triggers a reload, and other UpdateOrderStatus values
        // are ignored; ThreadMode.MAIN lets the reload touch views.
        if(updateOrderStatus.getOrder_state() == UpdateOrderStatus.Order_list_updates){
            InitData();
        }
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
        params.put("type", 0);
        // A refresh always restarts at page 1 with 10 items per page, whatever pageNum currently
        // holds.
        params.put("pageNum", 1);
        params.put("pageStep", 10);
        RetofitManager.mRetrofitService.buyOrderPage(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    // A non-200 reply leaves the list as it was; only the status code is logged.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject body = jsonObject.getJSONObject("body");
                        JSONArray mJSONArray = body.getJSONArray("buyOrderKey");
                        // A fresh list replaces the old one, so the refreshed first page does not
                        // pile onto pages loaded earlier.
                        lists = new ArrayList<>();
                        for (int i = 0; i < mJSONArray.length(); i++) {
                            OrderListBena bena = new OrderListBena();
                            JSONObject jsonObject1 = mJSONArray.getJSONObject(i);
                            // Each getInt, getString or getLong throws a JSONException if its key
                            // is missing or has the wrong type. The catch below then logs the
                            // error, and the adapter is not refreshed from this reply.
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
                            bena.setPaySurplusTimer(jsonObject1.getLong("paySurplusTimer"));
                            bena.setServiceCategory(jsonObject1.getInt("serviceCategory"));
                            bena.setOrderChaperoneId(jsonObject1.getInt("orderChaperoneId"));

                            bena.setServiceType(jsonObject1.getInt("serviceType"));

                            lists.add(bena);
                        }
                        mRecycleAdapter.refresh(lists);
                        // pageNum and pageCount are taken from the reply, so LoadMore continues
                        // from the page the server actually returned.
                        pageCount = body.getInt("pageCount");
                        pageNum = body.getInt("pageNum");
                        // When the first page is also the last, the footer is switched to its
                        // no-more-data state.
                        if(pageNum==pageCount){
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        ShowNullLayout();
                    }
                } catch (Exception e) {
                    // Any parse or I/O error, including a null body, is only logged.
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
        // Shows ll_null only when lists has no entries, and hides it otherwise.
        if(lists.size()==0){
            ll_null.setVisibility(View.VISIBLE);
        }else {
            ll_null.setVisibility(View.GONE);
        }

    }
    protected  void  LoadMore(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("signature", Constants.signature);
        params.put("type", 0);
        // Uses pageNum as last stored; the footer stays open until the reply, so no second
        // load-more asks for the same page.
        params.put("pageNum", pageNum+1);
        params.put("pageStep", 10);
        RetofitManager.mRetrofitService.buyOrderPage(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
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
                            bena.setOrderChaperoneId(jsonObject1.getInt("orderChaperoneId"));
                            bena.setServiceType(jsonObject1.getInt("serviceType"));

                            lists.add(bena);
                        }
                        mRecycleAdapter.refresh(lists);
                        pageCount = body.getInt("pageCount");
                        pageNum = body.getInt("pageNum");
                        // The footer is closed on every path of this reply. It switches to
                        // no-more-data at the last page and calls finishLoadMore otherwise, for
                        // non-200 replies, for exceptions and for transport failures. Example:
                        // pageNum 2 with pageCount 3 calls finishLoadMore, so the next scroll to
                        // the end asks for page 3.
                        if(pageNum==pageCount){
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            refreshLayout.finishLoadMore();
                        }
                        ShowNullLayout();
                    }else {
                        refreshLayout.finishLoadMore();
                    }
                } catch (Exception e) {
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                    refreshLayout.finishLoadMore();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishLoadMore();
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onCreateView, so a destroyed view stops receiving update events.
        EventBus.getDefault().unregister(this);
    }
}
