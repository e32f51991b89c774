/*
 * Shows the task list of an order that is still in service, with a link that swaps in the
 * in-progress order info view. Unlike the ended-order screen, the adapter is created up front in
 * InitView over the fragment's own lists field. Each successful task response clears that same
 * list, refills it and then calls refresh. The request sends Constants.signature and the order id
 * from OrderDetailsActivity.instance, which onCreateView stores before the request starts.
 */
package com.telrelix.accompany.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.adapter.OrderTaskAdapter;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.OrderTaskBena;
import com.telrelix.accompany.service.RetofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceIngFragment extends Fragment {
    @BindView(R.id.rv_task)
    RecyclerView rv_task;
    @BindView(R.id.tv_text)
    TextView tv_text;
    private OrderDetailsActivity mOrderDetailsActivity;
    private OrderTaskAdapter mOrderTaskAdapter;
    /**
     * Backing list that the adapter is built over; each successful response clears and refills
     * this same object in place.
     */
    ArrayList<OrderTaskBena> lists=new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_service_ing, container, false);
        ButterKnife.bind(this, inflate);
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        // InitView runs before initData, so the adapter already exists when the response calls
        // refresh.
        InitView();
        initData();
        return inflate;
    }
    private void InitView() {
        // The adapter and layout manager are created only once per fragment instance; a later
        // onCreateView keeps the existing adapter and list.
        if (mOrderTaskAdapter == null) {
            mOrderTaskAdapter = new OrderTaskAdapter(lists, getActivity());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rv_task.setLayoutManager(linearLayoutManager);
            rv_task.setAdapter(mOrderTaskAdapter);
            rv_task.setNestedScrollingEnabled(false);
        }
        // Runs on every call, so a re-created RecyclerView still gets the adapter that was kept
        // from earlier.
        rv_task.setAdapter(mOrderTaskAdapter);
    }
    private void initData() {
        getOrderTaskSet();

    }
    private void getOrderTaskSet() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("signature", Constants.signature);
        maps.put("buyOrderId", mOrderDetailsActivity.id);
        RetofitManager.mRetrofitService.orderTaskSet(maps).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("getPatient").i("result:" + result);
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        // Only code 1000 replaces the tasks; any other code leaves the earlier
                        // tasks in the list.
                        if (code == 1000) {
                            JSONArray jsonArray = object.getJSONArray("body");
                            // Cleared before parsing. If an element throws partway through, lists
                            // holds only the elements parsed before the error, and refresh is not
                            // reached.
                            lists.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                OrderTaskBena mOrderTaskBena = new OrderTaskBena();
                                JSONObject jsonObj = jsonArray.getJSONObject(i);
                                mOrderTaskBena.setBuyOrderId(jsonObj.getInt("buyOrderId"));
                                mOrderTaskBena.setCreateTimeStr(jsonObj.getString("createTimeStr"));
                                mOrderTaskBena.setId(jsonObj.getInt("id"));
                                mOrderTaskBena.setState(jsonObj.getInt("state"));
                                mOrderTaskBena.setTaskIcon(jsonObj.getString("taskIcon"));
                                mOrderTaskBena.setTaskCommentIcon1(jsonObj.getString("taskCommentIcon1"));
                                // The JSON key deadTaskIcon feeds taskCommentIcon2, so the key
                                // name differs from the setter name.
                                mOrderTaskBena.setTaskCommentIcon2(jsonObj.getString("deadTaskIcon"));
                                mOrderTaskBena.setTaskStep(jsonObj.getInt("taskStep"));
                                mOrderTaskBena.setTaskName(jsonObj.getString("taskName"));
                                mOrderTaskBena.setTaskTempleteId(jsonObj.getInt("taskTempleteId"));
                                lists.add(mOrderTaskBena);
                            }
                            // refresh receives the same list object the adapter was constructed
                            // with.
                            mOrderTaskAdapter.refresh(lists);


                        }
                    }
                } catch (Exception e) {
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }

            // A network failure is ignored, leaving the list as it was.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @OnClick({R.id.tv_order_info })
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_order_info:
                // Swaps the in-progress info view into fl_content through the activity's static
                // fragment manager, without adding the transaction to the back stack.
                OrderDetailsActivity.mFragmentManager.beginTransaction()
                        .replace(R.id.fl_content, new OrderIngInfoFragment())
                        .commit();
                break;
        }
    }
}
