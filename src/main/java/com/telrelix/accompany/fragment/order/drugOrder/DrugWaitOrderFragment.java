/*
 * Shows the details of a drug-delivery order that is waiting to be handled, taking its data from
 * OrderDetailsActivity.instance rather than from fragment arguments. onCreateView inflates and
 * binds the layout, caches that activity, then fills the patient, order and medicine sections in
 * that order from the activity's beans. Tapping the recipe image opens a dialog showing the same
 * URL. The cancel path asks for confirmation, sends an asynchronous cancel request, posts two
 * EventBus updates on success and reloads the activity's data. When the view is destroyed, the
 * activity's timer is cancelled.
 */
package com.telrelix.accompany.fragment.order.drugOrder;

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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.MedicineBean;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.FileUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DrugWaitOrderFragment extends Fragment {

    @BindView(R.id.tv_hospitalName)
    TextView tv_hospitalName;
    @BindView(R.id.tv_patient_name)
    TextView tv_patient_name;
    @BindView(R.id.tv_patient_phone)
    TextView tv_patient_phone;
    @BindView(R.id.tv_medicineName)
    TextView tv_medicineName;
    @BindView(R.id.tv_medicineType)
    TextView tv_medicineType;
    @BindView(R.id.iv_medicineRecipe)
    ImageView iv_medicineRecipe;
    @BindView(R.id.tv_service_time)
    TextView tv_service_time;
    @BindView(R.id.tv_request)
    TextView tv_request;
    @BindView(R.id.rl_medicineRecipe)
    RelativeLayout rl_medicineRecipe;
    @BindView(R.id.tv_addressee_phone)
    TextView tv_addressee_phone;
    @BindView(R.id.tv_addressee_location)
    TextView tv_addressee_location;
    @BindView(R.id.tv_addressee_name)
    TextView tv_addressee_name;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_createTimeStr)
    TextView tv_createTimeStr;
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;
    @BindView(R.id.tv_priceCent)
    TextView tv_priceCent;
    /**
     * Recipe image URL copied from the medicine bean in setMedicineResults; the click handler
     * reads it later, so it is null until initData has run.
     */
    private String mMedicineRecipe;
    /**
     * Cached host activity whose public beans, hospital name, InitData and mTimer are read
     * directly by every section setter and by onDestroyView.
     */
    private OrderDetailsActivity mOrderDetailsActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drug_wait_order, container, false);
        // Bind must come before initData, because the setters write straight into the @BindView
        // fields.
        ButterKnife.bind(this, view);

        // OrderDetailsActivity.instance must already be set and its beans filled before this view
        // is created, because initData dereferences them without null checks.
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();

        return view;
    }

    private void initData() {
        // Each setter reads one bean from the activity, so a null bean stops view creation with an
        // exception.
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setMedicineResults(mOrderDetailsActivity.mMedicineBean);
    }


    private void setPatientDto(PatientInfoBean patientInfoBean) {
        tv_hospitalName.setText(mOrderDetailsActivity.mHospitalName);
        // The three values are joined with two spaces each, giving "<name>  <sex>  <age>" on one
        // line.
        String patientName = patientInfoBean.getPatientName() + "  " + patientInfoBean.getSexName() + "  " + patientInfoBean.getAge();
        tv_patient_name.setText(patientName);
        tv_patient_phone.setText(patientInfoBean.getPhone());
    }

    private void setMedicineResults(MedicineBean medicineBean) {
        tv_service_time.setText(medicineBean.getExpectTimeStr());
        tv_medicineName.setText( medicineBean.getMedicineName());
        tv_medicineType.setText(medicineBean.getMedicineTypeName());
        tv_service_time.setText(medicineBean.getExpectTimeStr());
        tv_addressee_name.setText(medicineBean.getLinkName());
        tv_addressee_phone.setText(medicineBean.getLinkPhone());
        tv_addressee_location.setText(medicineBean.getAddress());
        tv_request.setText(medicineBean.getRemark());
        mMedicineRecipe = medicineBean.getMedicineRecipe();
        // A null or empty recipe URL hides the whole recipe row instead of loading an image.
        if (mMedicineRecipe == null || mMedicineRecipe.isEmpty()) {
            rl_medicineRecipe.setVisibility(View.GONE);
        }else {

            // The image is scaled to fit inside the view without animation and shown with 14-pixel
            // rounded corners. DiskCacheStrategy.ALL keeps both the downloaded source and the
            // transformed result on disk.
            Glide.with(getActivity()).load(mMedicineRecipe).centerInside().dontAnimate().
                    diskCacheStrategy(DiskCacheStrategy.ALL).apply(RequestOptions.bitmapTransform(new RoundedCorners(14))).into(iv_medicineRecipe);
        }


    }

    private void setOrderInfo(OrderInfoBean orderInfoBean) {
        tv_createTimeStr.setText(orderInfoBean.getCreateTimeStr());
        tv_orderNo.setText(orderInfoBean.getOrderNo());
        String priceCent = orderInfoBean.getPriceCent();
        // Formatting the cent string is left to FileUtils.StringSplit; this line only prepends the
        // "¥" sign.
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
        tv_service_type.setText(orderInfoBean.getServiceName());

    }


    /**
     * The matching listener is attached in DrugWaitOrderFragment_ViewBinding, which calls this
     * method for the recipe image.
     */
    @OnClick({R.id.iv_medicineRecipe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_medicineRecipe:
                showImage(mMedicineRecipe);
                break;
        }
    }


    /**
     * Shows the image at imageUrl in a cancelable, non-fullscreen dialog that is as wide as its
     * parent and as tall as its content.
     */
    public void showImage(String imageUrl) {

        View view = View.inflate(getActivity(), R.layout.image_dialog_show, null);
        ImageView iv_code = (ImageView) view.findViewById(R.id.iv_code);
        // The image is loaded into the inflated view before the dialog exists, so the onBind
        // callback below has nothing left to do.
        Glide.with(getActivity()).load(imageUrl).into(iv_code);
        CustomDialog.show((AppCompatActivity) getActivity(), view, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
            }
        }).setFullScreen(false).setCancelable(true).setCustomLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)).setAlign(BaseDialog.ALIGN.DEFAULT);
    }


    /**
     * Asks for confirmation, then cancels the order on the server and refreshes the order details.
     */
    private void CancelOlder() {
        // Nothing is sent until the user presses the OK button; the other button only closes the
        // dialog.
        MessageDialog.show((AppCompatActivity)getActivity(), "取消订单", "是否确认取消订单？", "确定", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {

                        // The request carries a signature from Constants and the id of the order
                        // shown by the host activity.
                        Map<String, Object> params = new HashMap<>();
                        params.put("signature", Constants.signature);
                        params.put("buyOrderId", OrderDetailsActivity.instance.id);

                        // enqueue runs the request off the main thread and delivers onResponse or
                        // onFailure through Retrofit's callback executor.
                        Call<ResponseBody> call = RetofitManager.mRetrofitService.cancelOrder(params);
                        call.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                XLog.tag("buyOrderPage").i("code:" + response.code());
                                try {
                                    // Only HTTP 200 is parsed; for any other status the code is
                                    // logged and no dialog or reload follows.
                                    if (response.code() == 200) {
                                        String s = response.body().string();

                                        XLog.tag("buyOrderPage").i("result:" + s);
                                        // getInt and getString throw if a key is missing, and the
                                        // catch block below handles that.
                                        JSONObject object = new JSONObject(s);
                                        int code = object.getInt("code");
                                        int state = object.getInt("state");

                                        String body = object.getString("body");
                                        // Success requires both fields to match, for example code
                                        // 1000 with state 1. Code 1000 with state 0 goes to the
                                        // error branch and shows code_msg.
                                        if (code == 1000 && state == 1) {

                                            // The details update is posted before the list update,
                                            // so screens listening for each are refreshed in that
                                            // order.
                                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));

                                            TipDialog.show((AppCompatActivity) getActivity(), body, TipDialog.TYPE.SUCCESS);

                                        } else{
                                            TipDialog.show((AppCompatActivity) getActivity(), object.getString("code_msg"), TipDialog.TYPE.ERROR);
                                        }
                                        // Runs after both the success and the error branch, so the
                                        // activity reloads the order whenever the server answered
                                        // with HTTP 200.
                                        mOrderDetailsActivity.InitData();

                                    }
                                } catch (Exception e) {
                                    // Covers reading the body and parsing the JSON; the message is
                                    // only logged and the user sees nothing.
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
        // This log line is written even when there is no timer.
        XLog.tag("setOrderInfo").i("onDestroyView:mTimer != null");
        // The timer belongs to the activity, but it is stopped whenever this fragment's view goes
        // away.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: mTimer.cancel() ");
        }
    }
}
