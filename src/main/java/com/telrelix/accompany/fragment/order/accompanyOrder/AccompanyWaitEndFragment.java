/*
 * Shows a paid, in-progress companion order and lets the user end it. After inflating and binding,
 * initData fills views from the order details activity's shared fields, in the same
 * overwrite-sensitive order as the other order screens. The list setter keeps only paid entries
 * that are not in state 4, walking from the end of the list. The newest kept entry fills the main
 * service fields, and older kept entries are listed as extra service periods. Tapping tv_finish
 * posts a completion request; on success it notifies listeners through EventBus and opens the
 * rating screen, and then the activity reloads its data.
 */
package com.telrelix.accompany.fragment.order.accompanyOrder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.AppraiseActivity;
import com.telrelix.accompany.activity.accompany.AccompanyOrderDetailsActivity;
import com.telrelix.accompany.event.AccompanySonBena;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.event.PersonnelBena;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.view.GlideRoundTransform;
import com.kongzue.dialog.v3.TipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccompanyWaitEndFragment extends Fragment {

    /**
     * Activity that holds the order id, the data beans, the hospital name and the timer read by
     * this fragment.
     */
    private AccompanyOrderDetailsActivity mOrderDetailsActivity;
    @BindView(R.id.tv_service_time)
    TextView tv_service_time;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_demand)
    TextView tv_demand;
    @BindView(R.id.tv_patientName)
    TextView tv_patientName;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rl_time)
    RelativeLayout rl_time;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_createTimeStr)
    TextView tv_createTimeStr;
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;
    @BindView(R.id.tv_priceCent)
    TextView tv_priceCent;
    @BindView(R.id.rl_lengthen)
    RelativeLayout rl_lengthen;
    @BindView(R.id.tv_service_lengthen_time)
    TextView tv_service_lengthen_time;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_chaperoneAge)
    TextView tv_chaperoneAge;
    @BindView(R.id.tv_serviceNum)
    TextView tv_serviceNum;
    @BindView(R.id.tv_score)
    TextView tv_score;
    /**
     * Service type copied from the order info in setOrderInfo.
     */
    private int mServiceType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_accompany_wait_end, container, false);
        ButterKnife.bind(this,view);
        // The static instance must already be set; every later step reads its fields.
        mOrderDetailsActivity = AccompanyOrderDetailsActivity.instance;
        initData();
        return view;
    }
    /**
     * setOrderInfo runs first so its order-total price is replaced by the entry's fee when a paid
     * entry exists; the patient bean runs last and replaces the patient name set from the list.
     */
    private void initData() {
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setPatientDto(mOrderDetailsActivity.lists);
        setOrderAccompany(mOrderDetailsActivity.mPersonnelBena);
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
    }
    /**
     * Name, sex name and age joined by two spaces, replacing the name written by the list setter.
     */
    private void setPatientDto(PatientInfoBean patientInfoBean) {
        tv_patientName.setText(patientInfoBean.getPatientName()+"  "+patientInfoBean.getSexName()+"  "+patientInfoBean.getAge());
    }
    private void setPatientDto(List<AccompanySonBena> orderChaperoneBuySonSet) {
        // Hidden up front so the extension row stays hidden when no entry qualifies.
        rl_lengthen.setVisibility(View.GONE);
        List<AccompanySonBena> adopt=new ArrayList<>();
        // Walks backwards, so the last list entry that passes the filter becomes the main entry.
        for (int i = orderChaperoneBuySonSet.size() - 1; i >= 0; i--) {
            AccompanySonBena mAccompanyOrderSon = orderChaperoneBuySonSet.get(i);
            // Keeps entries whose state is not 4 and whose pay state is 2; with no such entry the
            // main fields keep their layout or earlier values.
            if (mAccompanyOrderSon.getState() != 4 && mAccompanyOrderSon.getPayState() == 2) {
                // Only the first kept entry fills price, phone, patient, demand, address and
                // service time.
                if (adopt.size() == 0) {
                    tv_priceCent.setText("¥" + mAccompanyOrderSon.getActualFeeCent());
                    tv_phone.setText(mAccompanyOrderSon.getLinkPhone());
                    tv_patientName.setText(mAccompanyOrderSon.getPatientName());
                    tv_demand.setText(mAccompanyOrderSon.getOrderChaperoneNatureSet());
                    tv_address.setText(mOrderDetailsActivity.mHospitalName+" "+mAccompanyOrderSon.getAbteilungName()+" "+mAccompanyOrderSon.getSeatNumber()+"号床");
                    tv_service_time.setText(mAccompanyOrderSon.getServiceStartTimeStr()+"  "+mAccompanyOrderSon.getServiceDay()+"天");
                }
                // Example: for entries [A ok, B state 4, C pay 1, D ok], D is kept first and A
                // second, so adopt is [D, A].
                adopt.add(mAccompanyOrderSon);
            }
        }
        // With [D, A] the extension row shows A's period; with only one kept entry the row stays
        // hidden.
        if (adopt.size() > 1) {
            StringBuffer mStringBuffer=new StringBuffer();
            // Starts at 1 to skip the main entry; each later one adds a blank-line separator plus
            // start time, two spaces and day count with "天".
            for (int i = 1; i < adopt.size(); i++) {
                AccompanySonBena mAccompanyOrderSon = adopt.get(i);
                rl_lengthen.setVisibility(View.VISIBLE);
                mStringBuffer.append("\n\n" + mAccompanyOrderSon.getServiceStartTimeStr()+"  "+mAccompanyOrderSon.getServiceDay()+"天");
            }
            // replaceFirst strips only the leading separator, so periods are split by a blank line
            // with none at the top.
            tv_service_lengthen_time.setText(mStringBuffer.toString().replaceFirst("\n\n",""));

        } else {
            rl_lengthen.setVisibility(View.GONE);
        }

    }
    /**
     * Writes the order-level fields; the price here may be replaced later by a paid entry's actual
     * fee.
     */
    private void setOrderInfo(OrderInfoBean mOrderInfoBean) {
        tv_createTimeStr.setText(mOrderInfoBean.getCreateTimeStr());
        tv_orderNo.setText(mOrderInfoBean.getOrderNo());
        String priceStr = mOrderInfoBean.getPriceCent();
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceStr));
        tv_service_type.setText(mOrderInfoBean.getServiceName());
        mServiceType = mOrderInfoBean.getServiceType();
    }
    /**
     * Companion profile: nickname, head image cached on disk by Glide, sex, rating, years and
     * service count.
     */
    private void setOrderAccompany(PersonnelBena mPersonnelBena) {
        tv_name.setText(mPersonnelBena.getNickName());
        Glide.with(this)
                .load(mPersonnelBena.getHeadImg())
                .circleCrop()//圆形
                .dontAnimate()
                .transform(new GlideRoundTransform(getActivity(), 8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_head);


        // Sex code 1 shows "男"; any other value shows "女".
        tv_sex.setText(mPersonnelBena.getSex() == 1 ? "男" : "女");
        tv_score.setText(mPersonnelBena.getOverallMeritStr());
        tv_chaperoneAge.setText(mPersonnelBena.getChaperoneAge() + "年");
        // The empty-string concatenation picks setText(CharSequence) over the resource-id
        // overload.
        tv_serviceNum.setText(mPersonnelBena.getServiceNum() + "");
    }

    /**
     * Wired through the generated binding, which debounces taps before calling here.
     */
    @OnClick(R.id.tv_finish)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                completeOrder();

                break;
        }
    }

    /**
     * Sends the fixed signature and the activity's order id; the callback runs after the request
     * finishes, while the fragment may no longer be shown.
     */
    private void completeOrder() {
        HashMap<String,Object> map=new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("buyOrderId",mOrderDetailsActivity.id);
        RetofitManager.mRetrofitService.completeOrder(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:"+response.code());
                try {
                    // Responses other than HTTP 200 are only logged; no dialog appears and the
                    // data is not reloaded.
                    if (response.code()==200){
                        // body().string() reads the body once; a missing code, state or body key
                        // throws JSONException, which the catch below only logs.
                        String result=response.body().string();
                        XLog.tag("buyOrderPage").i("result:"+result);
                        JSONObject object=new JSONObject(result);
                        int code = object.getInt("code");
                        int state=object.getInt("state");
                        String body=object.getString("body");
                        // Success needs code 1000 and state 1; anything else shows the server's
                        // body text as an error tip.
                        if (code==1000&&state==1){
                            TipDialog.show((AppCompatActivity) getActivity(), "订单结束成功", TipDialog.TYPE.SUCCESS);
                            // Two events: one to refresh the details screen and one to refresh the
                            // order list.
                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                            // Opens the rating screen with the same order id.
                            Intent in=new Intent(getActivity(), AppraiseActivity.class);
                            in.putExtra("id",AccompanyWaitEndFragment.this.mOrderDetailsActivity.id);
                            startActivity(in);
                        }else {
                            TipDialog.show((AppCompatActivity) getActivity(), body, TipDialog.TYPE.ERROR);
                        }
                        // Reloads the activity's data after any parsed HTTP 200 reply, whether it
                        // succeeded or failed.
                        mOrderDetailsActivity.InitData();

                    }
                }catch (Exception e){
                    XLog.tag("buyOrderPage").i("e:"+e.getMessage());
                }
            }

            // Network failures show an error message, with no retry.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                XLog.tag("buyOrderPage").i("onFailure:"+t.getMessage());
                // After a network failure the fragment may be detached, so the tip is shown only
                // while an activity is attached.
                if (getActivity() != null) {
                    TipDialog.show((AppCompatActivity) getActivity(), "网络异常，请稍后重试", TipDialog.TYPE.ERROR);
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        XLog.tag("setOrderInfo").i("onDestroyView:mTimer != null");
        // The timer belongs to the activity; it is cancelled each time this view is destroyed.
        if (mOrderDetailsActivity.mTimer!=null){
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: mTimer.cancel() ");
        }
    }
}
