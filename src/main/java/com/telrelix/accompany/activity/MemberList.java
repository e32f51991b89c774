/*
 * Shows a paged list of withdrawal records in a RecyclerView with pull-down refresh and pull-up
 * load-more, and opens ShowDetailsActivity for a tapped row. requestBody fetches page 1 and
 * replaces the rows in the shared lists, while LoadMore asks for pageNum+1 and appends to the same
 * list. Both parse the same JSON shape, refresh the one adapter built over lists, and copy the
 * server's pageNum and pageCount into the fields the next LoadMore depends on. Views are bound in
 * onCreateView, so that must happen before initView touches refreshLayout or recycleview.
 */
package com.telrelix.accompany.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.adapter.MemberListAdapter;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.MerberBena;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.view.SpacesItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberList extends BaseActivity {


    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list shared with the adapter; requestBody clears and refills it, and LoadMore only
     * appends to it.
     */
    ArrayList<MerberBena> lists=new ArrayList<>();
    MemberListAdapter mRecycleAdapter;
    /**
     * Last page number the server reported; it starts at 1, so a load-more before any refresh asks
     * for page 2.
     */
    int pageNum=1;
    /**
     * Total page count from the server; when pageNum equals it, the footer switches to its
     * no-more-data state.
     */
    int pageCount=1;
    /**
     * Keeps only one load-more request in flight; it is cleared in both onResponse and onFailure.
     */
    boolean loadingMore = false;

    @Override
    protected void initView() {
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setEnableScrollContentWhenRefreshed(true);//是否在刷新完成时滚动列表显示新的内容

        // The adapter and layout manager are created only on the first call; a later call just
        // hands the current list to the existing adapter.
        if (mRecycleAdapter == null) {
            mRecycleAdapter = new MemberListAdapter(lists);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(RecyclerView.VERTICAL);
            recycleview.setLayoutManager(manager);
            recycleview.setAdapter(mRecycleAdapter);
            // Adds a thin gap between rows, with the size converted through
            // SpacesItemDecoration.px2dp.
            recycleview.addItemDecoration(new SpacesItemDecoration(SpacesItemDecoration.px2dp(1)));
        } else {
            mRecycleAdapter.refresh(lists);
        }
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestBody();
                // The header closes after 500 ms whether or not the asynchronous request has
                // returned; it does not wait for the network.
                refreshLayout.finishRefresh(500);
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LoadMore();
                // As with refresh, the footer closes on a timer, not on the response; loadingMore
                // stops a second overlapping request.
                refreshLayout.finishLoadMore(500);
            }
        });

        mRecycleAdapter.setOnItemClickListener(new MemberListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MerberBena bena) {
                Intent intent =new Intent(MemberList.this,ShowDetailsActivity.class);
                // Only the record id is passed, under the key "id".
                intent.putExtra("id",bena.getId());
                startActivity(intent);
            }
        });
    }


    /**
     * Requests the page after pageNum with 20 rows and appends them. Example: after page 1 has
     * loaded, pageNum is 1, so page 2 is requested, and on success pageNum takes the value the
     * body returns, normally 2.
     */
    private void LoadMore() {
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        HashMap<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("pageNum", pageNum+1);
        map.put("pageStep", 20);
        RetofitManager.mRetrofitService
                .patientWithDrawPage(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Reset before parsing, so a JSON error cannot leave the guard set and
                        // block later loads.
                        loadingMore = false;
                        try {
                            // Non-200 responses are ignored and the list stays as it was.
                            if (response.code() == 200) {
                                String result = response.body().string();
                                XLog.tag("buyOrderPage").i("result:" + result);
                                JSONObject object = new JSONObject(result);
                                JSONObject body = object.getJSONObject("body");
                                // Each entry of WithDrawPageKey becomes one MerberBena built from
                                // id, createTimeStr, withdrawMoneyCent and name. A missing key
                                // throws and skips the adapter refresh and the page counters, but
                                // rows added before the failing entry stay in lists.
                                JSONArray array = body.getJSONArray("WithDrawPageKey");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object1 = array.getJSONObject(i);
                                    int id=object1.getInt("id");
                                    String createTimeStr=object1.getString("createTimeStr");
                                    double withdrawMoneyCent=object1.getDouble("withdrawMoneyCent");
                                    String name=object1.getString("name");
                                    MerberBena bena=new MerberBena(id,createTimeStr,withdrawMoneyCent,name);
                                    lists.add(bena);
                                }
                                mRecycleAdapter.refresh(lists);
                                pageCount=body.getInt("pageCount");
                                // pageNum is taken from the server rather than incremented, so the
                                // next request follows the page that was actually returned.
                                pageNum=body.getInt("pageNum");
                                // Example: with pageCount 3, pageNum becomes 3 after the third
                                // page and the footer stops offering further loads.
                                if (pageNum==pageCount){//加载完全部
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } catch (Exception e) {
                            XLog.tag("buyOrderPage").i("e:" + e.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        loadingMore = false;
                    }
                });
    }
    @Override
    public void onCreateView() {
        // The layout must be set before ButterKnife.bind, so that the bound views exist.
        setContentView(R.layout.activity_member_list);
        ButterKnife.bind(this);
    }
    /**
     * Reloads from page 1 with 20 rows; on a 200 reply it replaces lists and resets pageNum and
     * pageCount from the body.
     */
    protected void requestBody() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("pageNum", 1);
        map.put("pageStep", 20);
        RetofitManager.mRetrofitService
                .patientWithDrawPage(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.code() == 200) {
                                String result = response.body().string();
                                XLog.tag("buyOrderPage").i("result:" + result);
                                JSONObject object = new JSONObject(result);
                                JSONObject body = object.getJSONObject("body");
                                JSONArray array = body.getJSONArray("WithDrawPageKey");
                                // lists is cleared only after body and array have parsed, so a
                                // malformed reply leaves the old rows on screen.
                                lists.clear();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object1 = array.getJSONObject(i);
                                    int id=object1.getInt("id");
                                    String createTimeStr=object1.getString("createTimeStr");
                                    double withdrawMoneyCent=object1.getDouble("withdrawMoneyCent");
                                    String name=object1.getString("name");
                                    MerberBena bena=new MerberBena(id,createTimeStr,withdrawMoneyCent,name);
                                    lists.add(bena);
                                }
                                mRecycleAdapter.refresh(lists);
                                pageCount=body.getInt("pageCount");
                                pageNum=body.getInt("pageNum");
                                // With a single page, pageNum and pageCount are both 1, and the
                                // footer shows no-more-data at once.
                                if (pageNum==pageCount){//加载完全部
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } catch (Exception e) {
                            XLog.tag("buyOrderPage").i("e:" + e.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }
    /**
     * Only the cancel button is bound here; it closes the screen.
     */
    @OnClick(R.id.fl_cancel)
    public void onViewClicked(View view) {
        switch (view.getId()){

            case R.id.fl_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
