/*
 * Shows a paged, filterable list of chaperones from the chaperoneMemberPage service. A tap on a
 * row opens an order-entry screen, and a tap on its image opens a detail screen. The three filter
 * fields and pageNum are shared by requestBody, which replaces the list with page pageNum, and by
 * LoadMore, which appends the page after it; both then overwrite pageNum and pageCount with the
 * server's values. onViewClicked fills a popup list with one filter's options and sets select, and
 * the popup's click listener then writes the chosen filter and reloads. The activity registers
 * with EventBus in onCreateView, unregisters in onDestroy, and closes when a FinishActivity event
 * arrives.
 */
package com.telrelix.accompany.activity.accompany;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.BaseActivity;
import com.telrelix.accompany.adapter.ItemListAdapter;
import com.telrelix.accompany.adapter.PersonnelListAdapter;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.FinishActivity;
import com.telrelix.accompany.event.PersonnelBena;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.NetUtils;
import com.telrelix.accompany.view.DisplayUtils;
import com.kongzue.dialog.v3.TipDialog;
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

public class personnelListActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.rl_view)
    RecyclerView rl_view;
    /**
     * Created once over bannerItems and handed that same list again through refresh after each
     * response.
     */
    private PersonnelListAdapter mRecycleAdapter;
    private ItemListAdapter mItemAdapter;
    /**
     * Rows on screen: requestBody clears it before filling it, while LoadMore only appends to it.
     */
    ArrayList<PersonnelBena> bannerItems = new ArrayList<>();

    /**
     * Last page number the server reported. LoadMore asks for pageNum + 1, and pageNum only
     * changes when a response arrives, so a failed load-more leaves it as it was.
     */
    int pageNum = 1;
    /**
     * Page total from the last response; when pageNum reaches it, load-more is switched to its
     * no-more-data state.
     */
    int pageCount = 1;
    /**
     * Filter values sent with every request. -1 is the starting value, and it is also what picking
     * the first, unrestricted entry of a popup stores.
     */
    int sexType = -1;
    int chaperoneType = -1;
    int ageType = -1;
    /**
     * Option labels shown in the popup; the list is emptied whenever the popup is hidden.
     */
    ArrayList<String> lists = new ArrayList<>();
    // Filter the popup list is showing: 0 sex, 1 years of service, 2 age
    int select = 0;

    /**
     * Backdrop holding the popup list; its visibility is what opens and closes the popup, and
     * tapping it closes without changing any filter.
     */
    @BindView(R.id.ll_view)
    RelativeLayout ll_view;

    @Override
    public void onCreateView() {
        // The layout must be inflated before ButterKnife.bind, because the binding looks up
        // required views by id and fails if they are absent.
        setContentView(R.layout.activity_personnel_list);
        // Needs the @Subscribe method below; onDestroy unregisters so the bus stops holding this
        // activity.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
    }

    /**
     * Any posted FinishActivity event closes this screen, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relation(FinishActivity finishActivity) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        // The adapter is only created when absent, so a repeated initView keeps the existing one
        // and its rows.
        if (mRecycleAdapter == null)
            mRecycleAdapter = new PersonnelListAdapter(bannerItems, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recycleview.setLayoutManager(manager);
        recycleview.setAdapter(mRecycleAdapter);
        recycleview.addItemDecoration(new DisplayUtils.SpacesItemDecoration(18));
        mRecycleAdapter.setOnItemClickListener(new PersonnelListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, PersonnelBena bena) {
                // Only a leisureState of 0 may be ordered; any other value shows a warning that
                // the chaperone is already booked and stops here.
                if (bena.getLeisureState() != 0) {
                    TipDialog.show(personnelListActivity.this, "陪护员已被预约，暂时无法预约", TipDialog.TYPE.WARNING);
                    return;
                }
                Intent intent = null;

                // The service_type the screen was started with picks the order screen: 5 or 18
                // open LoveInputOrderActivity, 6, 7, 8 or 19 open GeneralInputOrderActivity, and 9
                // opens SpecialInputOrderActivity. Any other value, including the default 0,
                // leaves intent null, so the tap does nothing.
                int service_type = getIntent().getIntExtra("service_type", 0);
                switch (service_type) {
                    case 5:
                    case 18:
                        intent = new Intent(personnelListActivity.this, LoveInputOrderActivity.class);
                        break;
                    case 6:
                    case 7:
                    case 8:
                    case 19:
                        intent = new Intent(personnelListActivity.this, GeneralInputOrderActivity.class);
                        break;
                    case 9:
                        intent = new Intent(personnelListActivity.this, SpecialInputOrderActivity.class);
                        break;
                }
                if (intent == null)
                    return;
                // The order screen receives the service type, the chaperone's id and the
                // service_id passed through from this screen's own intent.
                int service_id = getIntent().getIntExtra("service_id", 0);
                intent.putExtra("service_type", service_type);
                intent.putExtra("id", bena.getId());
                intent.putExtra("service_id", service_id);
                startActivity(intent);
            }

            @Override
            public void onImageClick(View view, PersonnelBena bena) {
                // Unlike a row tap, this opens the detail screen whatever the leisureState is, and
                // passes that state along so the detail screen has it too.
                Intent intent = new Intent(personnelListActivity.this, personnelInfoActivity.class);
                int service_type = getIntent().getIntExtra("service_type", 0);
                int service_id = getIntent().getIntExtra("service_id", 0);
                intent.putExtra("service_type", service_type);
                intent.putExtra("id", bena.getId());
                intent.putExtra("service_id", service_id);
                intent.putExtra("leisureState", bena.getLeisureState());
                startActivity(intent);
            }
        });

        // Second list, used as the filter popup over the strings in lists.
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        mItemAdapter = new ItemListAdapter(lists, this);
        manager1.setOrientation(RecyclerView.VERTICAL);
        rl_view.setLayoutManager(manager1);
        rl_view.setAdapter(mItemAdapter);
        mItemAdapter.setOnItemClickListener(new ItemListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String list, int position) {
                // position indexes the options built in onViewClicked, and index 0 is always the
                // unrestricted entry. For sex, 0 becomes -1 and 1 or 2 are stored as is. The other
                // two filters store position - 1, so the third age entry (position 2) gives
                // ageType 1, and position 0 gives -1.
                switch (select) {
                    case 0:
                        if (position == 0)
                            sexType = -1;
                        else
                            sexType = position;
                        XLog.tag("buyOrderPage").i("sexType:" + position);
                        break;
                    case 1:
                        chaperoneType = position - 1;
                        XLog.tag("buyOrderPage").i("chaperoneType:" + position);
                        break;
                    case 2:
                        ageType = position - 1;
                        XLog.tag("buyOrderPage").i("ageType:" + position);
                        break;
                }
                // Every pick empties and hides the popup before reloading.
                lists.clear();
                mItemAdapter.refresh(lists);
                ll_view.setVisibility(View.GONE);

                // A filter change starts again from the first page.
                pageNum = 1;
                // Reloads page 1 with the new filter, replacing the rows shown.
                requestBody();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again from page 1. finishRefresh(500) ends the animation
                // after 500 ms, whether or not the response has arrived.
                pageNum = 1;
                requestBody();
                refreshLayout.finishRefresh(500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // finishLoadMore(500) likewise stops the footer on a timer rather than when
                // LoadMore's response comes back.
                LoadMore();
                refreshLayout.finishLoadMore(500);
            }
        });
    }

    /**
     * Fetches page pageNum with the current filters, 10 rows per page, and replaces bannerItems
     * with the returned rows.
     */
    @Override
    protected void requestBody() {
        HashMap<String, Object> map = new HashMap<>();

        map.put("sexType", sexType);
        map.put("chaperoneType", chaperoneType);
        map.put("ageType", ageType);
        map.put("pageNum", pageNum);
        XLog.tag("buyOrderPage").i("sexType:" + sexType + "chaperoneType:" + chaperoneType + "ageType:" + ageType);
        map.put("pageStep", 10);
        // The agency id comes from Constants and is sent unchanged with both list requests.
        map.put("agencyId", Constants.chaperoneAgencyId);


        Call<ResponseBody> call = RetofitManager.mRetrofitService.chaperoneMemberPage(map);
        // Asynchronous; on Android, Retrofit runs these callbacks on the main thread, so the
        // adapter and refreshLayout are touched directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    // Rows are only applied when the code is 200 and NetUtils.request accepts the
                    // body text; anything else leaves the list and page fields unchanged.
                    if (response.code() == 200) {
                        // string() reads the whole body once, and the result is kept in result for
                        // logging and parsing.
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        if (NetUtils.request(result)) {

                            JSONObject body = new JSONObject(result).getJSONObject("body");

                            // Clearing before parsing makes the response replace the old rows
                            // instead of adding to them.
                            bannerItems.clear();
                            JSONArray chaperoneMemberKey = body.getJSONArray("chaperoneMemberKey");
                            // Every entry must carry all eleven keys. A missing or mistyped one
                            // makes getString or getInt throw, and the catch below then logs it,
                            // skipping the remaining entries, the adapter refresh and the page
                            // update.
                            for (int i = 0; i < chaperoneMemberKey.length(); i++) {

                                JSONObject object = chaperoneMemberKey.getJSONObject(i);
                                String adept = object.getString("adept");
                                int age = object.getInt("age");
                                int chaperoneAge = object.getInt("chaperoneAge");
                                String headImg = object.getString("headImg");
                                String hospitalNames = object.getString("hospitalNames");
                                String nickName = object.getString("nickName");
                                int id = object.getInt("id");
                                int leisureState = object.getInt("leisureState");
                                String overallMeritStr = object.getString("overallMeritStr");
                                String provinceName = object.getString("provinceName");
                                int sex = object.getInt("sex");

                                PersonnelBena bena = new PersonnelBena();
                                bena.setAge(age);
                                bena.setAdept(adept);
                                bena.setChaperoneAge(chaperoneAge);
                                bena.setHeadImg(headImg);
                                bena.setHospitalNames(hospitalNames);
                                bena.setNickName(nickName);
                                bena.setId(id);
                                bena.setLeisureState(leisureState);
                                bena.setOverallMeritStr(overallMeritStr);
                                bena.setProvinceName(provinceName);
                                bena.setSex(sex);


                                bannerItems.add(bena);
                            }
                            mRecycleAdapter.refresh(bannerItems);
                            // With, say, pageCount 3, a response whose pageNum is 3 marks the list
                            // as having no more data, and the footer stops offering load-more.
                            pageCount = body.getInt("pageCount");
                            pageNum = body.getInt("pageNum");
                            if (pageNum == pageCount) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse and read errors are only logged, and the screen keeps whatever it
                    // showed before.
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }

            }

            // A network failure leaves the list and the page fields as they were.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Asks for the page after pageNum and adds the returned rows after the ones already shown.
     */
    protected void LoadMore() {
        HashMap<String, Object> map = new HashMap<>();

        map.put("sexType", sexType);
        map.put("chaperoneType", chaperoneType);
        map.put("ageType", ageType);
        map.put("ageType", ageType);
        // With pageNum 2 this asks for page 3; pageNum becomes 3 only once a successful response
        // reports it.
        map.put("pageNum", pageNum + 1);
        map.put("pageStep", 10);
        map.put("agencyId", Constants.chaperoneAgencyId);


        Call<ResponseBody> call = RetofitManager.mRetrofitService.chaperoneMemberPage(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        if (NetUtils.request(result)) {

                            JSONObject body = new JSONObject(result).getJSONObject("body");

                            // No clear here: the new rows go after the existing ones in
                            // bannerItems.
                            JSONArray chaperoneMemberKey = body.getJSONArray("chaperoneMemberKey");
                            for (int i = 0; i < chaperoneMemberKey.length(); i++) {

                                JSONObject object = chaperoneMemberKey.getJSONObject(i);
                                String adept = object.getString("adept");
                                int age = object.getInt("age");
                                int chaperoneAge = object.getInt("chaperoneAge");
                                String headImg = object.getString("headImg");
                                String hospitalNames = object.getString("hospitalNames");
                                String nickName = object.getString("nickName");
                                int id = object.getInt("id");
                                int leisureState = object.getInt("leisureState");
                                String overallMeritStr = object.getString("overallMeritStr");
                                String provinceName = object.getString("provinceName");
                                int sex = object.getInt("sex");

                                PersonnelBena bena = new PersonnelBena();
                                bena.setAdept(adept);
                                bena.setAge(age);
                                bena.setChaperoneAge(chaperoneAge);
                                bena.setHeadImg(headImg);
                                bena.setHospitalNames(hospitalNames);
                                bena.setNickName(nickName);
                                bena.setId(id);
                                bena.setLeisureState(leisureState);
                                bena.setOverallMeritStr(overallMeritStr);
                                bena.setProvinceName(provinceName);
                                bena.setSex(sex);
                                bannerItems.add(bena);
                            }
                            mRecycleAdapter.refresh(bannerItems);
                            pageCount = body.getInt("pageCount");
                            pageNum = body.getInt("pageNum");
                            // The same last-page check as requestBody, so reaching pageCount
                            // through load-more also stops further loading.
                            if (pageNum == pageCount) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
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
     * Receives taps from the five views wired in the binding class.
     */
    @OnClick({R.id.fl_cancel, R.id.ll_major_age, R.id.ll_view, R.id.ll_sex, R.id.ll_age})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
            // Each filter header shows the popup, fills it with that filter's labels, and sets
            // select so the next pick updates the matching field. The unrestricted label always
            // comes first, which the index mapping in the popup listener relies on.
            case R.id.ll_sex:
                ll_view.setVisibility(View.VISIBLE);
                lists.clear();
                lists.add("不限");
                lists.add("男");
                lists.add("女");
                mItemAdapter.refresh(lists);
                select = 0;
                break;
            case R.id.ll_major_age:
                ll_view.setVisibility(View.VISIBLE);
                lists.clear();
                lists.add("不限");
                lists.add("2-5年");
                lists.add("5-10年");
                lists.add("10年以上");
                mItemAdapter.refresh(lists);
                select = 1;
                break;
            case R.id.ll_age:
                ll_view.setVisibility(View.VISIBLE);
                lists.clear();
                lists.add("不限");
                lists.add("20-29岁");
                lists.add("30-39岁");
                lists.add("40-49岁");
                lists.add("50-59岁");
                mItemAdapter.refresh(lists);
                select = 2;
                break;
            // Tapping the backdrop closes the popup and keeps the current filters.
            case R.id.ll_view:
                lists.clear();
                mItemAdapter.refresh(lists);
                ll_view.setVisibility(View.GONE);
                break;
        }
    }
}
