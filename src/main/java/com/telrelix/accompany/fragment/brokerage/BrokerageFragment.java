/*
 * Fetches commission records page by page from patientShareOrderBrokeragePage and shows them in a
 * RecyclerView inside a SmartRefreshLayout. requestBody loads page 1, and a load-more asks for the
 * page after the last one reported. Both go through getBrokeragePage, whose callback rewrites the
 * shared list, hands it to the adapter and records pageNum and pageCount from the reply. The
 * loadingMore flag lets only one load-more request be pending at a time. onCreateView must run
 * before initView so that ButterKnife has filled the bound views.
 */
package com.telrelix.accompany.fragment.brokerage;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.adapter.BrokerageAdapter;
import com.telrelix.accompany.event.BrokerageInfo;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.fragment.BaseFragment;
import com.telrelix.accompany.service.RetofitManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 佣金明细：the commission earned on the orders of the promoter's clients, as a paged list with
 * pull-to-refresh (page 1) and load-more (next page).
 */
public class BrokerageFragment extends BaseFragment {
    /**
     * The single backing list, passed to the adapter when it is created and again on every
     * refresh. Page 1 clears it and later pages append to it, so rows keep the order in which
     * their pages arrived.
     */
    ArrayList<BrokerageInfo> list = new ArrayList<>();
    /**
     * Created only on the first initView; a later initView reuses it, so the adapter keeps the
     * same list object.
     */
    BrokerageAdapter mRecycleAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Last page number the server reported; LoadMore asks for this value plus one.
     */
    int pageNum = 1;
    /**
     * Total page count from the last successful reply; when it equals pageNum the footer is set to
     * no more data.
     */
    int pageCount = 1;
    /**
     * Set when a load-more request is sent and cleared in both onResponse and onFailure, so a
     * second pull while one is pending does nothing.
     */
    boolean loadingMore = false;

    public BrokerageFragment() {
    }

    public View onCreateView() {
        // Inflates fragment_income and binds the annotated fields to it; refreshLayout and
        // recycleview stay null until this has run.
        View view = View.inflate(getActivity(), R.layout.fragment_income, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载更多
        refreshLayout.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        if (mRecycleAdapter == null) {
            mRecycleAdapter = new BrokerageAdapter(list, getActivity());
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Vertical linear layout, so the list scrolls top to bottom in list order.
        recycleview.setLayoutManager(manager);
        recycleview.setAdapter(mRecycleAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh(500) only schedules the header to close after 500 ms; it does not
                // wait for the reload to complete.
                refreshLayout.finishRefresh(500);
                InitData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The footer is closed 500 ms after the request is sent, whether or not the page
                // has arrived by then.
                LoadMore();
                refreshLayout.finishLoadMore(500);
            }
        });
    }

    @Override
    protected void requestBody() {
        // The first load always asks for page 1, which clears any rows already held in the list.
        getBrokeragePage(1);
    }

    protected void LoadMore() {
        // A load-more that arrives while one is still pending is dropped, not queued.
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        // pageNum holds the last page the server reported, so after a reply for page 3 this asks
        // for page 4.
        getBrokeragePage(pageNum + 1);
    }

    /**
     * Page 1 replaces the list, any later page is appended to it.
     */
    private void getBrokeragePage(int page) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("signature", Constants.signature);
        map.put("pageNum", page + "");
        // pageStep fixes the page size at 10 rows, and page is sent as a decimal string.
        map.put("pageStep", "10");
        RetofitManager.mRetrofitService.patientShareOrderBrokeragePage(map)
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call,
                                           @NonNull Response<ResponseBody> response) {
                        // Cleared before parsing, so a reply that fails to parse still lets the
                        // next load-more through.
                        loadingMore = false;
                        try {
                            // Only an HTTP 200 is parsed; any other code leaves the list and both
                            // page counters as they were.
                            if (response.code() == 200) {
                                String resultStr = response.body().string();
                                XLog.tag("getPatient").i("result:" + resultStr);
                                JSONObject jsonObject = new JSONObject(resultStr);
                                JSONObject json = jsonObject.getJSONObject("body");
                                // The clear comes after the body object has been read, so the old
                                // rows stay if the reply is not JSON or has no body.
                                if (page == 1) {
                                    list.clear();
                                }
                                JSONArray jsonArray = json.getJSONArray("patientShareOrderBrokerageKey");
                                // Every key is read with a throwing getter, so one missing field
                                // ends the loop in the catch below, with the rows added so far
                                // kept in the list but not passed to the adapter.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    BrokerageInfo brokerageInfo = new BrokerageInfo();
                                    brokerageInfo.setId(object.getInt("id"));
                                    brokerageInfo.setShareHeadImg(object.getString("shareHeadImg"));
                                    brokerageInfo.setShareNickName(object.getString("shareNickName"));
                                    brokerageInfo.setBuyOrderName(object.getString("buyOrderName"));
                                    brokerageInfo.setBuyOrderBrokerageFee(object.getInt("buyOrderBrokerageFee"));
                                    brokerageInfo.setBuyOrderBrokerageFeeCent(object.getString("buyOrderBrokerageFeeCent"));//佣金
                                    brokerageInfo.setCreateTimeStr(object.getString("createTimeStr"));
                                    list.add(brokerageInfo);
                                }
                                // The adapter is refreshed before pageNum and pageCount are read,
                                // so new rows show even if those two fields are absent.
                                mRecycleAdapter.refresh(list);
                                pageCount = json.getInt("pageCount");
                                pageNum = json.getInt("pageNum");
                                // Example: a reply with pageNum 2 and pageCount 2 sets no more
                                // data; pageNum 2 with pageCount 5 leaves load-more enabled.
                                if (pageNum == pageCount) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                ShowNullLayout();
                            }
                        } catch (Exception e) {
                            // Parse errors are logged and swallowed, and the list keeps whatever
                            // state it had reached.
                            XLog.tag("bannerItems").i("e:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure only frees the flag; pageNum is unchanged, so the next
                        // load-more asks for the same page again.
                        loadingMore = false;
                    }
                });
    }

    @Override
    public void ShowNullLayout() {

    }
}
