/*
 * Shows a pull-to-refresh, paged list of coupons fetched from patientMemberCouponPage with state
 * 2. requestBody fetches page 1 and replaces the contents of list. LoadMore fetches the page after
 * pageNum and appends to list. Both turn each JSON item into a UsableInfo, hand the list to
 * OverdueAdapter, and copy pageNum and pageCount from the reply. loadingMore stops a second
 * LoadMore from starting while one is pending, and the refresh layout is told there is no more
 * data once the reported page equals the page count. initView relies on the views bound in
 * onCreateView.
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
import com.telrelix.accompany.adapter.OverdueAdapter;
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

public class OverdueFragment extends BaseFragment {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    OverdueAdapter mRecycleAdapter;
    /**
     * Shared by both requests and by the adapter. requestBody empties it before adding, and
     * LoadMore only appends, so it holds the pages in the order their replies were handled.
     */
    ArrayList<UsableInfo> list = new ArrayList<>();
    /**
     * Last page number the server reported, and LoadMore asks for pageNum + 1. Example: the first
     * reply gives pageNum 1 and pageCount 3, so the next request is page 2, and after page 3
     * arrives the no-more-data state is set.
     */
    int pageNum = 1;
    int pageCount = 1;
    /**
     * True while a LoadMore request is pending. It is cleared in both onResponse and onFailure, so
     * a failed, non-200 or unparsable reply does not block later loads.
     */
    boolean loadingMore = false;

    @Override
    public View onCreateView() {
        View view = View.inflate(getActivity(), R.layout.fragment_usable, null);
        // Fills recycleview and refreshLayout, which initView uses, so the binding has to happen
        // before initView runs.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void initView() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableScrollContentWhenRefreshed(true);
        // Created only once, so a repeated initView reattaches the same adapter and the pages
        // already loaded into list.
        if (mRecycleAdapter == null) {
            mRecycleAdapter = new OverdueAdapter(list, getActivity());
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(manager);
        recycleview.setAdapter(mRecycleAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                InitData();
                // finishRefresh(500) closes the header 500 ms later whether or not the request has
                // returned. The list itself changes later, in the Retrofit callback.
                refreshLayout.finishRefresh(500);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LoadMore();
                // Closes the footer 500 ms later, independent of the reply.
                // finishLoadMoreWithNoMoreData in the callback can still switch the footer to its
                // no-more-data state.
                refreshLayout.finishLoadMore(500);
            }
        });


    }

    @Override
    protected void requestBody() {
        // With an empty signature nothing is requested, and the list keeps whatever it already
        // holds.
        if (Constants.signature.equals("")) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("state", 2);
        // Always page 1 with 10 items, whatever pageNum holds, so a refresh restarts paging from
        // the beginning.
        map.put("pageNum", 1);
        map.put("pageStep", 10);
        // Retrofit on Android delivers this callback on the main thread, so the adapter and
        // refreshLayout can be updated directly here.
        RetofitManager.mRetrofitService.patientMemberCouponPage(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    // Replies with any other code are skipped, leaving the list and the paging
                    // fields unchanged.
                    if (response.code() == 200) {
                        // A response body can be read only once, so this single string is both
                        // logged and parsed.
                        String result = response.body().string();
                        XLog.tag("getPatient").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject json = jsonObject.getJSONObject("body");
                        JSONArray jsonArray = json.getJSONArray("patientCouponPageKey");
                        // Clearing happens only after body and patientCouponPageKey were found, so
                        // a malformed envelope leaves the earlier items in place.
                        list.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            UsableInfo usableInfo = new UsableInfo();
                            JSONObject item = jsonArray.getJSONObject(i);
                            // A missing or non-integer key throws and jumps to the catch. The loop
                            // then ends with the items parsed so far, and the adapter is not
                            // refreshed.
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
                        mRecycleAdapter.refresh(list);
                        ShowNullLayout();
                        // The paging fields are read after the adapter refresh. If they are
                        // missing, the new items still show, but pageNum and pageCount keep their
                        // old values.
                        pageCount = json.getInt("pageCount");
                        pageNum = json.getInt("pageNum");
                        // The test is equality only, so auto load-more stops exactly when the
                        // server reports its last page and stays active otherwise.
                        if (pageNum == pageCount) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }

                    }
                } catch (Exception e) {
                    // Parse failures are only logged, and onFailure below does nothing, so a
                    // network error on refresh leaves the list as it was.
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    protected void LoadMore() {
        // Ignores a load-more trigger while a request is pending, so the same page is not
        // requested and appended twice.
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        HashMap<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("state", 2);
        // Asks for the page after the last one reported. Example: pageNum 2 sends pageNum 3.
        map.put("pageNum", pageNum + 1);
        map.put("pageStep", 10);
        RetofitManager.mRetrofitService.patientMemberCouponPage(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Reset before anything else, so every reply, including a non-200 code or a parse
                // error, allows the next load-more.
                loadingMore = false;

                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject json = jsonObject.getJSONObject("body");
                        JSONArray jsonArray = json.getJSONArray("patientCouponPageKey");
                        // Unlike requestBody, nothing is cleared here, so each call adds this
                        // page's items after those already shown.
                        for (int i = 0; i < jsonArray.length(); i++) {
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

                        // The adapter gets the whole accumulated list, not only the new page.
                        mRecycleAdapter.refresh(list);
                        pageCount = json.getInt("pageCount");
                        // Taking pageNum from the reply keeps the next request in step with the
                        // page the server actually returned.
                        pageNum = json.getInt("pageNum");
                        if (pageNum == pageCount) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        ShowNullLayout();

                    }
                } catch (Exception e) {
                    // If an item fails to parse, the items added before it stay in list but the
                    // adapter is not refreshed with them.
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only clears the flag. pageNum is unchanged, so the next
                // load-more retries the same page.
                loadingMore = false;
            }
        });
    }

    @Override
    public void ShowNullLayout() {
        list.size();
    }
}
