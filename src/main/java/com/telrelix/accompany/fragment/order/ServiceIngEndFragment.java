/*
 * Shows the task list of an order whose service has ended, and lets the user finish the order or
 * switch to the ended-order info view. When the view is created, the fragment binds its views and
 * takes the order details activity from the static OrderDetailsActivity.instance. It then requests
 * the order's task set and fills the RecyclerView when the server answers with code 1000. Both
 * requests send the shared Constants.signature and the activity's id as buyOrderId. Finishing the
 * order posts two UpdateOrderStatus events, opens AppraiseActivity for the same order id and has
 * the activity reload its data.
 */
package com.telrelix.accompany.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.AppraiseActivity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.adapter.OrderTaskAdapter;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.OrderTaskBena;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.service.RetofitManager;
import com.kongzue.dialog.v3.TipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceIngEndFragment extends Fragment {
    @BindView(R.id.rv_task)
    RecyclerView rv_task;
    @BindView(R.id.tv_text)
    TextView tv_text;
    /**
     * Taken from OrderDetailsActivity.instance in onCreateView; its id is the buyOrderId sent by
     * both requests, so it has to be set before initData starts the task request.
     */
    private OrderDetailsActivity mOrderDetailsActivity;
    /**
     * Null until the first successful task response builds it; later responses hand their new list
     * to refresh instead of creating another adapter.
     */
    private OrderTaskAdapter mOrderTaskAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_service_ing_end, container, false);
        // Binding has to happen before initData, because the task response writes into rv_task.
        ButterKnife.bind(this, inflate);
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return inflate;
    }

    private void initData() {
        getOrderTaskSet();


    }


    /**
     * The order info link and the finish button both arrive here, and the view id picks the
     * action.
     */
    @OnClick({R.id.tv_order_info, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_finish:
                completeOrder();
                break;
            case R.id.tv_order_info:
                // Replaces whatever fragment sits in the activity's fl_content container, through
                // the activity's static fragment manager; the transaction is not added to the back
                // stack.
                OrderDetailsActivity.mFragmentManager.beginTransaction()
                        .replace(R.id.fl_content, new OrderEndInfoFragment())
                        .commit();

                break;
        }
    }

    /**
     * Asks the server to end the order. The reply is acted on only when the HTTP status is 200,
     * and its JSON must carry code, state and body, or parsing throws and the error is only
     * logged.
     */
    private void completeOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("buyOrderId", mOrderDetailsActivity.id);
        RetofitManager.mRetrofitService.completeOrder(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {

                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        int state = object.getInt("state");
                        String body = object.getString("body");
                        // Success needs both code 1000 and state 1; for example, code 1000 with
                        // state 0 falls to the error tip, which shows the server's body text.
                        if (code == 1000 && state == 1) {

                            TipDialog.show((AppCompatActivity) getActivity(), "订单结束成功", TipDialog.TYPE.SUCCESS);
                            // Two separate events are posted, so subscribers for order details and
                            // subscribers for the order list each receive their own update type.
                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                            // The appraisal screen receives the same order id under the extra key
                            // id.
                            Intent intent = new Intent(getActivity(), AppraiseActivity.class);
                            intent.putExtra("id", mOrderDetailsActivity.id);
                            startActivity(intent);
                        } else {
                            TipDialog.show((AppCompatActivity) getActivity(), body, TipDialog.TYPE.ERROR);
                        }
                        // Runs after either outcome of a 200 response, so the activity reloads the
                        // order even when the server refused to end it.
                        mOrderDetailsActivity.InitData();
                    }
                } catch (Exception e) {
                    XLog.tag("buyOrderPage").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The tip needs a host activity, so nothing is shown when the fragment is no
                // longer attached at failure time.
                if (getActivity() != null) {
                    TipDialog.show((AppCompatActivity) getActivity(), "网络异常，订单结束失败", TipDialog.TYPE.ERROR);
                }
            }
        });

    }


    /**
     * Fetches the order's tasks and maps each JSON element into an OrderTaskBena. A 200 response
     * with a code other than 1000 leaves the displayed list unchanged.
     */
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
                        if (code == 1000) {
                            JSONArray jsonArray = object.getJSONArray("body");
                            ArrayList<OrderTaskBena> lists = new ArrayList<>();
                            // If any element lacks one of the keys read below, a JSONException
                            // ends the loop and the catch only logs it, so none of the parsed
                            // tasks reach the adapter.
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
                            // The first response creates the adapter over this list and sets up a
                            // vertical LinearLayoutManager with nested scrolling off; every later
                            // response only calls refresh with the new list.
                            if (mOrderTaskAdapter == null) {
                                mOrderTaskAdapter = new OrderTaskAdapter(lists, getActivity());
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                                rv_task.setLayoutManager(linearLayoutManager);
                                rv_task.setAdapter(mOrderTaskAdapter);
                                rv_task.setNestedScrollingEnabled(false);
                            } else {
                                mOrderTaskAdapter.refresh(lists);
                            }
                            rv_task.setAdapter(mOrderTaskAdapter);

                        }
                    }
                } catch (Exception e) {
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }

            // A network failure is ignored, and whatever the list showed before stays on screen.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
}
