/*
 * Shows a paged list of withdrawal records fetched through
 * RetofitManager.mRetrofitService.withDrawPage, with pull-to-refresh and pull-up loading of
 * further pages. initView wires the SmartRefreshLayout and RecyclerView to a TransactionAdapter
 * that is built with the list field, and each reply is parsed into that list before
 * mRecycleAdapter.refresh(list) redraws it. requestBody always asks for page 1 and replaces the
 * list, while LoadMore asks for pageNum + 1 and appends to it. Both copy pageNum and pageCount
 * back from the reply, and the next LoadMore builds on those values. Tapping a row opens
 * WithDrawDetailActivity with that row's id.
 */
package com.telrelix.accompany.fragment.brokerage;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.WithDrawDetailActivity;
import com.telrelix.accompany.adapter.TransactionAdapter;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.TransactionInfo;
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

public class DepositFragment extends BaseFragment {
    /**
     * Rows in page order; handed to the TransactionAdapter when it is created and again on every
     * refresh(list). requestBody clears it, LoadMore only appends to it.
     */
    ArrayList<TransactionInfo> list = new ArrayList<>();
    /**
     * Created only once, in initView, so running initView again reuses the same adapter and its
     * rows.
     */
    TransactionAdapter mRecycleAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Last page number the server reported; LoadMore requests the one after it. It starts at 1, so
     * a pull-up before any reply asks for page 2.
     */
    int pageNum = 1;
    /**
     * Total pages the server reported; once pageNum equals it, the footer is switched to its
     * no-more-data state.
     */
    int pageCount = 1;
    /**
     * True while a LoadMore request is in flight and reset in both of its callbacks, so repeated
     * pull-ups send only one request at a time.
     */
    boolean loadingMore = false;

    public DepositFragment() {
    }

    public View onCreateView() {
        View view = View.inflate(getActivity(), R.layout.fragment_income, null);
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
            mRecycleAdapter = new TransactionAdapter(list, getActivity());
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(manager);
        recycleview.setAdapter(mRecycleAdapter);
        // Only the clicked record's id goes to WithDrawDetailActivity, under the extra key "id",
        // so the detail screen has to read it with that same key.
        mRecycleAdapter.setOnItemClickListener(new TransactionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, TransactionInfo id) {
               Intent intent = new Intent(getActivity(), WithDrawDetailActivity.class);
                intent.putExtra("id",id.getId());
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh(500) closes the header after a fixed 500 ms, whether or not new
                // data has arrived by then.
                refreshLayout.finishRefresh(500);
                InitData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // LoadMore returns as soon as the request is enqueued, so the footer closes on a
                // fixed 500 ms delay rather than when the page arrives.
                LoadMore();
                refreshLayout.finishLoadMore(500);
            }
        });
    }

    @Override
    protected void requestBody() {
        // Asks for the first page of 10 records and passes Constants.signature along with it.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("signature", Constants.signature);
        map.put("pageNum", 1);
        map.put("pageStep", 10);
        RetofitManager.mRetrofitService.withDrawPage(map)
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call,
                                           @NonNull Response<ResponseBody> response) {
                        XLog.tag("getPatient").i("code:" + response.code());
                        try {
                            // Any other status code leaves the rows and the paging fields
                            // unchanged.
                            if (response.code() == 200) {
                                // body().string() reads the whole body once. The JSON is expected
                                // to hold a "body" object containing WithDrawPageKey, pageNum and
                                // pageCount.
                                String resultStr = response.body().string();
                                XLog.tag("getPatient").i("result:" + resultStr);
                                JSONObject jsonObject = new JSONObject(resultStr);
                                JSONObject json = jsonObject.getJSONObject("body");

                                // The list is cleared only after the reply has parsed and contains
                                // a "body" object, so a reply that is not JSON keeps the old rows
                                // on screen.
                                list.clear();


                                JSONArray jsonArray = json.getJSONArray("WithDrawPageKey");

                                // Each array element becomes one TransactionInfo. getInt and
                                // getString throw on a missing key, which ends the parse in the
                                // catch below.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    TransactionInfo transactionInfo = new TransactionInfo();
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    int id = object.getInt("id");
                                    String name = object.getString("name");
                                    String withdrawMoneyCent = object.getString("withdrawMoneyCent");//提现金额
                                    String createTimeStr = object.getString("createTimeStr");//提现时间
                                    transactionInfo.setId(id);
                                    transactionInfo.setTime(createTimeStr);
                                    transactionInfo.setName(name);
                                    transactionInfo.setMoney(withdrawMoneyCent);
                                    list.add(transactionInfo);
                                }
                                // Redraws before the paging fields are read, so the rows still
                                // show if pageCount or pageNum is missing.
                                mRecycleAdapter.refresh(list);
                                pageCount = json.getInt("pageCount");
                                pageNum = json.getInt("pageNum");
                                // Example: a reply with pageNum 3 and pageCount 3 puts the footer
                                // into its no-more-data state, and the layout then stops
                                // triggering onLoadMore.
                                if (pageNum == pageCount) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                // Hook for an empty-state view; in this class it does nothing.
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
     * Requests the page after pageNum and appends it; a call made while an earlier one is still
     * awaiting its reply does nothing.
     */
    protected void LoadMore() {
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("signature", Constants.signature);
        // Example: after a reply sets pageNum to 2, this asks for page 3. pageNum itself changes
        // only when the reply arrives.
        map.put("pageNum", pageNum + 1);
        map.put("pageStep", 10);
        RetofitManager.mRetrofitService.withDrawPage(map)
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call,
                                           @NonNull Response<ResponseBody> response) {
                        XLog.tag("getPatient").i("code:" + response.code());
                        // Reset before the status check, so a non-200 or unparsable reply still
                        // lets the next pull-up try again.
                        loadingMore = false;
                        try {
                            if (response.code() == 200) {
                                String resultStr = response.body().string();
                                XLog.tag("getPatient").i("result:" + resultStr);
                                JSONObject jsonObject = new JSONObject(resultStr);
                                JSONObject json = jsonObject.getJSONObject("body");

                                JSONArray jsonArray = json.getJSONArray("WithDrawPageKey");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    TransactionInfo transactionInfo = new TransactionInfo();
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    int id = object.getInt("id");
                                    String name = object.getString("name");
                                    String withdrawMoneyCent = object.getString("withdrawMoneyCent");//提现金额
                                    String createTimeStr = object.getString("createTimeStr");//提现时间
                                    transactionInfo.setId(id);
                                    transactionInfo.setTime(createTimeStr);
                                    transactionInfo.setName(name);
                                    transactionInfo.setMoney(withdrawMoneyCent);
                                    // Appended without clearing, so the new page lands after the
                                    // rows already shown.
                                    list.add(transactionInfo);
                                }
                                mRecycleAdapter.refresh(list);
                                pageCount = json.getInt("pageCount");
                                // Read from the server instead of being incremented here, so the
                                // next request follows the page the server says it returned.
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
                        // A network failure also resets the guard. The paging fields stay as they
                        // were, so the same page is requested on the next pull-up.
                        loadingMore = false;
                    }
                });
    }

    @Override
    public void ShowNullLayout() {

    }
}
