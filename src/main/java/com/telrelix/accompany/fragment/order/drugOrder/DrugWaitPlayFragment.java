/*
 * Shows a drug order that is waiting for payment and lets the user pay, enlarge the prescription
 * image, or cancel the order. When the view is created it reads the order, medicine and patient
 * beans held by the static OrderDetailsActivity instance and fills the bound views, so that
 * activity must already exist and hold loaded data. The countdown of remaining payment time is
 * stored in the activity's mTimer. When it ends, the activity reloads, and destroying this view
 * cancels it. A confirmed cancel sends a request and, on success, posts order-update events before
 * the activity reloads.
 */
package com.telrelix.accompany.fragment.order.drugOrder;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.MoneyActivity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.MedicineBean;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.utils.TimeUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 待支付
 */
public class DrugWaitPlayFragment extends Fragment {
    /**
     * Bound in onCreateView before initData runs. Every id must exist in fragment_drug_wait_play,
     * or binding fails.
     */
    @BindView(R.id.tv_service_time)
    TextView tv_service_time;
    @BindView(R.id.tv_medicineType)
    TextView tv_medicineType;
    @BindView(R.id.tv_medicineName)
    TextView tv_medicineName;
    @BindView(R.id.iv_medicineRecipe)
    ImageView iv_medicineRecipe;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_createTimeStr)
    TextView tv_createTimeStr;
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;
    @BindView(R.id.tv_priceCent)
    TextView tv_priceCent;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.rl_medicineRecipe)
    RelativeLayout rl_medicineRecipe;
    @BindView(R.id.tv_request)
    TextView tv_request;
    @BindView(R.id.tv_addressee_phone)
    TextView tv_addressee_phone;
    @BindView(R.id.tv_addressee_location)
    TextView tv_addressee_location;
    @BindView(R.id.tv_addressee_name)
    TextView tv_addressee_name;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_patient_name)
    TextView tv_patient_name;
    @BindView(R.id.tv_patient_phone)
    TextView tv_patient_phone;
    @BindView(R.id.tv_hospitalName)
    TextView tv_hospitalName;

   /**
    * Host activity taken from its static instance. It supplies the data beans and the order id,
    * and it owns the shared countdown timer.
    */
   private OrderDetailsActivity mOrderDetailsActivity;
    /**
     * Prescription image URL kept for the enlarge-on-click dialog. A null or empty value means no
     * image is loaded.
     */
    private String mMedicineRecipe;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drug_wait_play, container, false);
        // Must come before initData, which writes into these views.
        ButterKnife.bind(this, view);
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }


    /**
     * Order, then medicine, then patient. Each step reads an activity bean with no null check, so
     * all three must be loaded before this view is created.
     */
    private void initData() {
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setMedicineResults(mOrderDetailsActivity.mMedicineBean);
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);

    }

    private void setPatientDto(PatientInfoBean patientDto) {
        tv_hospitalName.setText(mOrderDetailsActivity.mHospitalName);
        // Name, sex and age joined by two spaces, for example "A  F  30".
        tv_patient_name.setText(patientDto.getPatientName()+"  "+patientDto.getSexName()+"  "+patientDto.getAge());
        tv_patient_phone.setText(patientDto.getPhone());

    }

    private void setMedicineResults(MedicineBean medicineResults) {
        tv_service_time.setText(medicineResults.getExpectTimeStr());
        tv_medicineName.setText(medicineResults.getMedicineName());
        tv_medicineType.setText(medicineResults.getMedicineTypeName());
        tv_service_time.setText(medicineResults.getExpectTimeStr());
        tv_addressee_name.setText(medicineResults.getLinkName());
        tv_addressee_phone.setText(medicineResults.getLinkPhone());
        tv_addressee_location.setText(medicineResults.getAddress());
        tv_request.setText(medicineResults.getRemark());
        mMedicineRecipe = medicineResults.getMedicineRecipe();
        // A null or empty recipe hides the recipe block.
        if (mMedicineRecipe == null || mMedicineRecipe.isEmpty()) {
            rl_medicineRecipe.setVisibility(View.GONE);
        } else {
            // Cached on disk for all sizes, centred inside the view, with 14 px rounded corners
            // and no fade-in.
            Glide.with(getActivity()).load(mMedicineRecipe).centerInside().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).apply(RequestOptions.bitmapTransform(new RoundedCorners(14))).into(iv_medicineRecipe);

        }
    }

    private void setOrderInfo(OrderInfoBean orderInfo) {
        tv_createTimeStr.setText(orderInfo.getCreateTimeStr());
        tv_orderNo.setText(orderInfo.getOrderNo());
        String priceCent = orderInfo.getPriceCent();
        // The price string passes through FileUtils.StringSplit and gets the yuan sign in front.
        // The pay button below shows the same figure.
        tv_priceCent.setText("\u00A5" + FileUtils.StringSplit(priceCent));
        tv_pay.setText("立即支付  \u00A5" + FileUtils.StringSplit(priceCent));
        tv_service_type.setText(orderInfo.getServiceName());
        //剩余支付时间
        long l = orderInfo.getPaySurplusTimer();
        timeShow(l);

    }

    /**
     * Handles the three views that get debounced click listeners when the view is bound.
     */
    @OnClick({R.id.tv_pay, R.id.iv_medicineRecipe, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                Intent intent = new Intent(getActivity(), MoneyActivity.class);
                // MoneyActivity receives the order id under the "id" key.
                intent.putExtra("id", mOrderDetailsActivity.id);
                startActivity(intent);
                break;
            case R.id.iv_medicineRecipe:
                showImage(mMedicineRecipe);
                break;
            case R.id.tv_cancel:
                CancelOlder();
                break;
        }
    }

    /**
     * Loads the given URL into a dialog layout and shows it as a cancelable, non-fullscreen dialog
     * that is full width and as tall as its content. The bind callback is empty because the image
     * is loaded before showing.
     */
    public void showImage(String mMedicineRecipe) {
        View inflate = View.inflate(getActivity(), R.layout.image_dialog_show, null);
        ImageView iv_code = inflate.findViewById(R.id.iv_code);
        Glide.with(getActivity()).load(mMedicineRecipe).into(iv_code);
        CustomDialog.show((AppCompatActivity) getActivity(), inflate, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {

            }
        })
                .setFullScreen(false)
                .setCancelable(true)
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.DEFAULT);
    }


    /**
     * 剩余支付时间
     */
    private void timeShow(long l) {
        // At zero seconds it shows 00:00 and starts no timer, so no reload is triggered.
        if (l == 0) {
            tv_time.setText("00:00");
        } else {
            // Ticks once per second over l seconds. For example, l = 90 gives a 90000 ms timer
            // whose ticks format the remaining milliseconds. The timer is stored on the activity
            // so that onDestroyView can cancel it.
            mOrderDetailsActivity.mTimer = new CountDownTimer(l * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    tv_time.setText(TimeUtils.formatTimeS(millisUntilFinished));

                }

                @Override
                public void onFinish() {
                    // When the payment window runs out, the activity reloads its order data.
                    mOrderDetailsActivity.InitData();
                }
            };

            mOrderDetailsActivity.mTimer.start();

        }

    }
    /**
     * 取消订单
     *
     */
    private void CancelOlder() {
        // Only the confirm button sends the cancel request. The other button just closes the
        // prompt.
        MessageDialog.show((AppCompatActivity) getActivity(), "取消订单", "是否确认取消订单？", "确定", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // The request carries the shared signature constant and the order id read
                        // from the static activity.
                        HashMap params = new HashMap<>();
                        params.put("signature", Constants.signature);
                        params.put("buyOrderId", OrderDetailsActivity.instance.id);
                        RetofitManager.mRetrofitService.cancelOrder(params).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                XLog.tag("buyOrderPage").i("code:" + response.code());
                                try {
                                    // Only HTTP 200 is parsed. Any other status is logged above
                                    // and nothing else happens.
                                    if (response.code() == 200) {
                                        String result = response.body().string();
                                        XLog.tag("buyOrderPage").i("result:" + result);
                                        JSONObject jsonObject = new JSONObject(result);
                                        int code = jsonObject.getInt("code");
                                        int state = jsonObject.getInt("state");
                                        String body = jsonObject.getString("body");
                                        // Success needs both code 1000 and state 1. The body text
                                        // is then shown as the success tip, and otherwise code_msg
                                        // is shown as an error.
                                        if (code == 1000 && state == 1) {
                                            //状态
                                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                                            TipDialog.show((AppCompatActivity) getActivity(), body, TipDialog.TYPE.SUCCESS);

                                        } else {
                                            TipDialog.show((AppCompatActivity) getActivity(), jsonObject.getString("code_msg"), TipDialog.TYPE.ERROR);
                                        }

                                        // Reloads after either outcome of a parsed 200 response,
                                        // so the screen reflects the server state.
                                        mOrderDetailsActivity.InitData();


                                    }
                                } catch (Exception e) {
                                    // Read or JSON errors, including a missing key, are only
                                    // logged. The activity does not reload in that case.
                                    XLog.tag("buyOrderPage").i("e:" + e.getMessage());
                                }

                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {

                            }
                        });
                        return false;
                    }
                });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        XLog.tag("setOrderInfo").i("onDestroyView:mTimer != null");
        // Cancelling stops ticks from writing into destroyed views and keeps onFinish from
        // reloading the activity.
        if(mOrderDetailsActivity.mTimer != null){
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: mTimer.cancel() ");
        }
    }
}
