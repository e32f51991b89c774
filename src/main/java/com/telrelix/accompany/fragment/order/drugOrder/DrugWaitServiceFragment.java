/*
 * Shows a read-only summary of a medicine purchase order that is waiting for service, and lets the
 * user cancel it, enlarge the prescription image or message the assigned companion. All data comes
 * from the hosting OrderDetailsActivity, reached through its static instance. onCreateView binds
 * the views, then initData copies the activity's patient, order, medicine and companion beans into
 * them. Clicks delivered by the binding class arrive in onViewClicked, which reuses the recipe URL
 * and nickname cached while the view was filled. A confirmed cancel calls the server, posts
 * refresh events and asks the activity to reload; tearing down the view stops the activity's
 * timer.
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
import com.telrelix.accompany.event.OrderAccompanyBean;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.view.GlideRoundTransform;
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
 * 代购药订单的等待服务
 */
public class DrugWaitServiceFragment extends Fragment {
    /**
     * Companion nickname saved by setOrderAccompany so the message click can pass it to the
     * activity; it stays null until the view has been filled.
     */
    String nickName;

    /**
     * These fields are assigned when ButterKnife.bind runs in onCreateView and are nulled on
     * unbind, so they are only usable while the fragment's view exists.
     */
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
    @BindView(R.id.tv_service_time)
    TextView tv_service_time;
    @BindView(R.id.tv_request)
    TextView tv_request;
    @BindView(R.id.tv_addressee_phone)
    TextView tv_addressee_phone;
    @BindView(R.id.tv_addressee_name)
    TextView tv_addressee_name;
    @BindView(R.id.tv_addressee_location)
    TextView tv_addressee_location;

    @BindView(R.id.tv_createTimeStr)
    TextView tv_createTimeStr;
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;
    @BindView(R.id.tv_priceCent)
    TextView tv_priceCent;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;

    /**
     * Bound to the layout's tv_name id, not to an id matching the field name.
     */
    @BindView(R.id.tv_name)
    TextView tv_accompany_name;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.ico_message)
    ImageView ico_message;

    @BindView(R.id.iv_medicineRecipe)
    ImageView iv_medicineRecipe;
    @BindView(R.id.rl_medicineRecipe)
    RelativeLayout rl_medicineRecipe;

    /**
     * Taken from OrderDetailsActivity.instance rather than getActivity(), so the fragment reads
     * whichever activity last set that static field.
     */
    private OrderDetailsActivity mOrderDetailsActivity;
    /**
     * Prescription image URL from the medicine bean, handed to showImage when the image is tapped;
     * it may be null or empty.
     */
    private String mMedicineRecipe;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drug_wait_service, container, false);
        // Binding must come before initData, since every setter writes into the bound views; in
        // the reverse order those fields would still be null.
        ButterKnife.bind(this, view);
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }

    /**
     * Each bean is dereferenced without a null check, so the activity must have loaded all four
     * before this fragment's view is created.
     */
    private void initData() {
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setMedicineResults(mOrderDetailsActivity.mMedicineBean);
        setOrderAccompany(mOrderDetailsActivity.mOrderAccompany);
    }

    //  就诊人信息
    private void setPatientDto(PatientInfoBean patientDto) {
        tv_hospitalName.setText(mOrderDetailsActivity.mHospitalName);
        // Joins three values with two spaces each, e.g. name A, sex 男 and age 30 give "A  男  30".
        tv_patient_name.setText(patientDto.getPatientName() + "  " + patientDto.getSexName() + "  " + patientDto.getAge());
        tv_patient_phone.setText(patientDto.getPhone());
    }

    //  服务信息
    private void setMedicineResults(MedicineBean medicineResults) {
        tv_service_time.setText(medicineResults.getExpectTimeStr());
        tv_medicineName.setText(medicineResults.getMedicineName());
        tv_medicineType.setText(medicineResults.getMedicineTypeName());
        tv_service_time.setText(medicineResults.getExpectTimeStr());
        tv_addressee_name.setText(medicineResults.getLinkName());
        tv_addressee_phone.setText(medicineResults.getLinkPhone());
        tv_addressee_location.setText(medicineResults.getAddress());
        tv_request.setText(medicineResults.getRemark());

        // The recipe URL is kept so a later tap can open it full size. A null or empty value hides
        // the recipe row.
        mMedicineRecipe = medicineResults.getMedicineRecipe();
        if (mMedicineRecipe == null || mMedicineRecipe.isEmpty()) {
            rl_medicineRecipe.setVisibility(View.GONE);
        } else {
            Glide.with(getActivity())
                    .load(mMedicineRecipe)
                    .centerInside()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                    .into(iv_medicineRecipe);
        }
    }

    //  订单信息
    private void setOrderInfo(OrderInfoBean orderInfo) {
        tv_createTimeStr.setText(orderInfo.getCreateTimeStr());
        tv_orderNo.setText(orderInfo.getOrderNo());
        String priceCent = orderInfo.getPriceCent();
        // Puts the yuan sign in front of whatever FileUtils.StringSplit returns for the raw price
        // string.
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
        tv_service_type.setText(orderInfo.getServiceName());
    }

    //  将个陪护人员信息
    private void setOrderAccompany(OrderAccompanyBean orderAccompany) {
        // An empty nickname shows "-" here and also switches the message icon below to its greyed
        // image and disables it; a null nickname would throw at equals.
        tv_accompany_name.setText(orderAccompany.getNickName().equals("") ? "-" : orderAccompany.getNickName());
        nickName = orderAccompany.getNickName();
        Glide.with(this)
                .load(orderAccompany.getHeadImg())
                .circleCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform(getActivity(), 8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_head);
        // Sex code 0 hides the label but keeps its space (INVISIBLE); 1 shows 男 and any other
        // value shows 女, and the text is set even while hidden.
        tv_sex.setVisibility(orderAccompany.getSex() == 0 ? View.INVISIBLE : View.VISIBLE);
        tv_sex.setText(orderAccompany.getSex() == 1 ? "男" : "女");
        tv_score.setText(orderAccompany.getOverallMeritStr());
        // With an empty score this label reads "-"; otherwise it becomes the prefix "评分 " shown
        // before the score in tv_score.
        tv_evaluate.setText(orderAccompany.getOverallMeritStr().equals("") ? "-" : "评分 ");
        ico_message.setImageResource(orderAccompany.getNickName().equals("") ? R.mipmap.ico_message_no : R.mipmap.ico_message);
        ico_message.setEnabled(orderAccompany.getNickName().equals("") ? false : true);
    }

    //  图片显示
    public void showImage(String url) {
        // Each call inflates a new dialog layout and loads the URL into its iv_code image, so
        // repeated taps open separate dialogs.
        View inflate = View.inflate(getActivity(), R.layout.image_dialog_show, null);
        ImageView iv_image = (ImageView) inflate.findViewById(R.id.iv_code);
        Glide.with(getActivity()).load(url).into(iv_image);
        // The bind callback is empty because the view is fully prepared before show; the dialog
        // spans the full width, wraps its height and can be dismissed by the user.
        CustomDialog.show((AppCompatActivity) getActivity(), inflate, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {

            }
        })
                .setFullScreen(false)
                .setCancelable(true)
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.DEFAULT);
    }


    @OnClick({R.id.tv_cancel, R.id.iv_medicineRecipe, R.id.ll_mesage})
    public void onViewClicked(View view) {
        // Routes the three clicks wired by the binding class: cancel opens the confirmation, the
        // recipe image opens the enlarged view, and the message row hands the cached nickname to
        // the activity's rongyun method.
        switch (view.getId()) {
            case R.id.tv_cancel:
                CancelOlder();
                break;
            case R.id.iv_medicineRecipe:
                showImage(mMedicineRecipe);
                break;
            case R.id.ll_mesage:
                mOrderDetailsActivity.rongyun(nickName);
                break;
        }
    }

    /*
     * 取消订单
     *
     * */

    private void CancelOlder() {
        // Only the OK button has a listener, so the network call is made only after the user
        // confirms.
        MessageDialog.show((AppCompatActivity) getActivity(), "取消订单", "是否确认取消订单？", "确定", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        HashMap map = new HashMap<>();
                        map.put("signature", Constants.signature);
                        // The order id is read from the activity's static instance at click time,
                        // together with the shared signature.
                        map.put("buyOrderId", OrderDetailsActivity.instance.id);
                        RetofitManager.mRetrofitService.cancelOrder(map).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                XLog.tag("buyOrderPage").i("code:" + response.code());
                                try {
                                    // Any other HTTP status is only logged above and leaves the
                                    // screen unchanged.
                                    if (response.code() == 200) {
                                        String string = response.body().string();
                                        XLog.tag("buyOrderPage").i("result:" + string);
                                        JSONObject obj = new JSONObject(string);
                                        int code = obj.getInt("code");
                                        // code, state and body are all read before the check, so a
                                        // reply missing any one of them throws JSONException,
                                        // which the catch only logs, and no tip is shown.
                                        int state = obj.getInt("state");
                                        String body = obj.getString("body");
                                        // Success needs both code 1000 and state 1; for example,
                                        // code 1000 with state 0 takes the error branch and shows
                                        // code_msg.
                                        if ((code == 1000) && (state == 1)) {
                                            // Two separate events let the details screen and the
                                            // order list each refresh on their own.
                                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                                            TipDialog.show((AppCompatActivity) getActivity(), body, TipDialog.TYPE.SUCCESS);
                                        } else {
                                            TipDialog.show((AppCompatActivity) getActivity(), obj.getString("code_msg"), TipDialog.TYPE.ERROR);
                                        }
                                        // Runs after either branch, so the activity reloads the
                                        // order whether the cancel succeeded or was rejected.
                                        mOrderDetailsActivity.InitData();
                                    }

                                } catch (Exception e) {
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

    // 页面销毁时取消定时器
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        XLog.tag("setOrderInfo").i("onDestroyView:mTimer != null");
        // The timer is owned by the activity, so destroying this fragment's view stops it for the
        // activity as well; the null check covers an activity that never started one.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: mTimer.cancel() ");
        }
    }
}
