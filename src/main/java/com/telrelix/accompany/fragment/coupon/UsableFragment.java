/*
 * Lists coupons fetched from patientMemberCouponPage with state 0, with pull-to-refresh and
 * load-more paging through UsableAdapter. A refresh runs requestBody, which asks for page 1 and
 * rebuilds list. Scrolling to the end runs LoadMore, which asks for pageNum + 1 and appends to
 * list. Each reply is parsed item by item into UsableInfo, shown through the adapter, and its
 * pageNum and pageCount are stored for the next request. The loadingMore flag is set before a
 * LoadMore request and cleared in both of its callbacks, so the load-more requests never overlap.
 */
package com.telrelix.accompany.fragment.coupon;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.adapter.UsableAdapter;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.UsableInfo;
import com.telrelix.accompany.fragment.BaseFragment;
import com.telrelix.accompany.service.RetofitManager;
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

public class UsableFragment extends BaseFragment {


    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    UsableAdapter mRecycleAdapter;

    /**
     * The adapter is built over this list, and every reply redraws it in full. requestBody empties
     * it first, while LoadMore adds to its end.
     */
    ArrayList<UsableInfo> list = new ArrayList<>();
    /**
     * Set from each reply's pageNum. Example: after a reply with pageNum 1 and pageCount 2, the
     * next LoadMore requests page 2, and that reply's pageNum 2 equals pageCount, which ends
     * load-more.
     */
    int pageNum = 1;
    int pageCount = 1;
    /**
     * Guards LoadMore only. requestBody neither reads nor sets it.
     */
    boolean loadingMore = false;

    @Override
    public View onCreateView() {
        View view = View.inflate(getActivity(), R.layout.fragment_usable, null);
        // Binds recycleview and refreshLayout from this view, and initView reads both.
        ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void initView() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableScrollContentWhenRefreshed(true);
        // Made once, so calling initView again attaches the same adapter and list instead of
        // starting empty.
        if (mRecycleAdapter == null) {
            mRecycleAdapter = new UsableAdapter(list, getActivity());
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(manager);
        recycleview.setAdapter(mRecycleAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                InitData();
                // Ends the refresh animation after a fixed 500 ms, regardless of when the reply
                // arrives.
                refreshLayout.finishRefresh(500);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LoadMore();
                // Ends the load-more animation after 500 ms. A no-more-data call from the reply
                // can still change the footer afterwards.
                refreshLayout.finishLoadMore(500);
            }
        });


    }

    @Override
    protected void requestBody() {
        // Without a signature no request is made, and the list stays as it is.
        if(Constants.signature.equals("")){
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("state", 0);
        // Fixed at the first page of 10, so a refresh always restarts paging regardless of how
        // many pages were loaded.
        map.put("pageNum", 1);
        map.put("pageStep", 10);
        // The callback runs on the Android main thread, as Retrofit arranges by default there, so
        // it may update views directly.
        RetofitManager.mRetrofitService.patientMemberCouponPage(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    // Only code 200 is handled. Other codes change nothing.
                    if (response.code() == 200) {
                        // The body stream can be consumed only once, so it is read into this
                        // string for logging and parsing.
                        String result = response.body().string();
                        XLog.tag("getPatient").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject json = jsonObject.getJSONObject("body");
                        JSONArray jsonArray = json.getJSONArray("patientCouponPageKey");
                        // Reached only after body and patientCouponPageKey parse, so an envelope
                        // error keeps the old items.
                        list.clear();
                        for (int i = 0; i <jsonArray.length() ; i++) {
                            UsableInfo usableInfo = new UsableInfo();
                            JSONObject item = jsonArray.getJSONObject(i);
                            // A missing or mistyped key throws here; the catch ends the loop with
                            // a partly filled list and refreshes the adapter with it.
                            int couponType = item.getInt("couponType");
                            int useType = item.getInt("useType");
                            int serviceType = item.getInt("serviceType");
                            int discount = item.getInt("discount");
                            String priceCent = item.getString("priceCent");
                            String couponName = item.getString("couponName");
                            String startTimeStr = item.getString("startTimeStr");
                            String endTimeStr = item.getString("endTimeStr");
                            usableInfo.setCouponName(couponName);
                            usableInfo.setCouponType(couponType);
                            usableInfo.setUseType(useType);
                            usableInfo.setServiceType(serviceType);
                            usableInfo.setPriceCent(priceCent);
                            usableInfo.setDiscount(discount);
                            usableInfo.setStartTimeStr(startTimeStr);
                            usableInfo.setEndTimeStr(endTimeStr);
                            list.add(usableInfo);
                        }
                        // Passes the full rebuilt list to the adapter.
                        mRecycleAdapter.refresh(list);
                        ShowNullLayout();
                        // Read after the adapter update. If pageCount or pageNum is absent, the
                        // catch redraws the list, and paging keeps its previous values.
                        pageCount = json.getInt("pageCount");
                        pageNum = json.getInt("pageNum");
                        // Stops auto load-more only when the reported page equals the page count.
                        if(pageNum == pageCount){
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }

                    }
                } catch (Exception e) {
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                    // Also reached when body or patientCouponPageKey is missing. In that case
                    // nothing was cleared, so the adapter is redrawn with the earlier items.
                    mRecycleAdapter.refresh(list);
                    ShowNullLayout();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
    protected void LoadMore() {
        // Returns at once while a previous load-more is still waiting for its reply.
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        HashMap<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("state", 0);
        // Requests the next page. Example: with pageNum 4 the request carries pageNum 5.
        map.put("pageNum", pageNum + 1);
        map.put("pageStep", 10);
        RetofitManager.mRetrofitService.patientMemberCouponPage(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Cleared first so that every reply, including non-200 codes and parse errors,
                // unblocks later loads.
                loadingMore = false;

                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject json = jsonObject.getJSONObject("body");
                        JSONArray jsonArray = json.getJSONArray("patientCouponPageKey");
                        // Appends without clearing, so the list keeps the earlier pages and adds
                        // this page's items after them.
                        for (int i = 0; i <jsonArray.length() ; i++) {
                            UsableInfo usableInfo = new UsableInfo();
                            JSONObject item = jsonArray.getJSONObject(i);
                            int couponType = item.getInt("couponType");
                            int useType = item.getInt("useType");
                            int serviceType = item.getInt("serviceType");
                            int discount = item.getInt("discount");
                            String priceCent = item.getString("priceCent");
                            String couponName = item.getString("couponName");
                            String startTimeStr = item.getString("startTimeStr");
                            String endTimeStr = item.getString("endTimeStr");
                            usableInfo.setCouponName(couponName);
                            usableInfo.setCouponType(couponType);
                            usableInfo.setUseType(useType);
                            usableInfo.setServiceType(serviceType);
                            usableInfo.setPriceCent(priceCent);
                            usableInfo.setDiscount(discount);
                            usableInfo.setStartTimeStr(startTimeStr);
                            usableInfo.setEndTimeStr(endTimeStr);
                            list.add(usableInfo);
                        }

                        // Redraws with all loaded items, earlier pages included.
                        mRecycleAdapter.refresh(list);
                        pageCount = json.getInt("pageCount");
                        // The reply's own pageNum decides which page the next LoadMore asks for.
                        pageNum = json.getInt("pageNum");
                        if(pageNum == pageCount){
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
                // Only the flag is cleared. pageNum stays the same, so the next load-more asks for
                // the same page again.
                loadingMore = false;
            }
        });
    }

    @Override
    public void ShowNullLayout() {
        list.size();
    }
}
