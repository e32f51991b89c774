/*
 * Shows the read-only details of a cancelled medicine order. When its view is created, it binds
 * the layout's views and fills them from the order, medicine and patient beans and the hospital
 * name held by OrderDetailsActivity.instance. A recipe URL is loaded into a thumbnail that opens a
 * larger copy in a dialog when tapped; a missing URL hides the recipe row. Tearing the view down
 * cancels the activity's timer, so that activity must exist and hold its beans before this
 * fragment inflates its view.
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
import com.telrelix.accompany.event.MedicineBean;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.utils.FileUtils;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

public class DrugOrderCancelFragment extends Fragment {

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
    @BindView(R.id.tv_addressee_phone)
    TextView tv_addressee_phone;
    @BindView(R.id.tv_addressee_location)
    TextView tv_addressee_location;
    @BindView(R.id.tv_addressee_name)
    TextView tv_addressee_name;
    @BindView(R.id.rl_medicineRecipe)
    RelativeLayout rl_medicineRecipe;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_createTimeStr)
    TextView tv_createTimeStr;
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;
    @BindView(R.id.tv_priceCent)
    TextView tv_priceCent;
    /**
     * Taken from the activity's static instance rather than from getActivity(); all displayed data
     * and the timer are reached through it.
     */
    private OrderDetailsActivity mOrderDetailsActivity;
    String medicineRecipe;
    /**
     * Recipe URL kept after setMedicineResults so a later tap on the thumbnail can show it full
     * size; null until then.
     */
    private String mMedicineRecipe;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_drug_cancel, container, false);
        // Binding has to come before initData because the setters write into the bound views.
        ButterKnife.bind(this, view);
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }

    private void initData() {
        // The three setters write to separate views, so their order here does not change what is
        // shown.
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setMedicineResults(mOrderDetailsActivity.mMedicineBean);
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
    }

    private void setPatientDto(PatientInfoBean patientBean) {

        tv_hospitalName.setText(mOrderDetailsActivity.mHospitalName);
        // Joins name, sex and age with two spaces each, e.g. name X, sex F, age 30 gives "X  F
        // 30"; a null part shows as the text "null".
        tv_patient_name.setText(patientBean.getPatientName()+"  "+patientBean.getSexName()+"  "+patientBean.getAge());
        tv_patient_phone.setText(patientBean.getPhone());
    }

    private void setMedicineResults(MedicineBean medicineBean) {
        tv_service_time.setText(medicineBean.getExpectTimeStr());
        tv_medicineName.setText(medicineBean.getMedicineName());
        tv_medicineType.setText(medicineBean.getMedicineTypeName());
        tv_service_time.setText(medicineBean.getExpectTimeStr());
        tv_addressee_name.setText(medicineBean.getLinkName());
        tv_addressee_phone.setText(medicineBean.getLinkPhone());
        tv_addressee_location.setText(medicineBean.getAddress());
        tv_request.setText(medicineBean.getRemark());

        mMedicineRecipe = medicineBean.getMedicineRecipe();
        // A null or empty recipe hides the recipe row.
        if (mMedicineRecipe == null || mMedicineRecipe.isEmpty()) {
            rl_medicineRecipe.setVisibility(View.GONE);
        } else {
            // Scales the image to fit inside the thumbnail without a fade, caches both the
            // downloaded and the transformed image on disk, and rounds corners to a 14-pixel
            // radius.
            Glide.with(getActivity())
                    .load(mMedicineRecipe)
                    .centerInside()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL) //设置缓存
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(14))) //圆角
                    .into(iv_medicineRecipe);

        }
    }

    private void setOrderInfo(OrderInfoBean orderInfoBean) {
        tv_createTimeStr.setText(orderInfoBean.getCreateTimeStr());
        tv_orderNo.setText(orderInfoBean.getOrderNo());
        String priceCent = orderInfoBean.getPriceCent();
        // The bean returns the price as a String, which goes through FileUtils.StringSplit
        // unchanged in type and is prefixed with the ¥ sign.
        tv_priceCent.setText("¥"+ FileUtils.StringSplit(priceCent));
        tv_service_type.setText(orderInfoBean.getServiceName());
    }

    @OnClick({R.id.iv_medicineRecipe})
    public void onViewClicked(View view) {
        // Only the recipe thumbnail is wired to this handler, so the check passes for every click
        // that arrives here.
        if (view.getId() == R.id.iv_medicineRecipe) {
            showImage(mMedicineRecipe);
        }
    }

    public void showImage(String urls) {
        // The content view is inflated and its image request started before the dialog is shown,
        // which is why onBind below has nothing to do.
        View view = View.inflate(getActivity(), R.layout.image_dialog_show, null);
        ImageView iv_code = view.findViewById(R.id.iv_code);

        Glide.with(getActivity()).load(urls).into(iv_code);

        // CustomDialog.show needs an AppCompatActivity; the dialog is windowed, cancelable, full
        // width and as tall as its content.
        CustomDialog.show((AppCompatActivity) getActivity(), view, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
            }
        }).setFullScreen(false)
                .setCancelable(true)
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.DEFAULT);
    }
    /**
     * 销毁Fragment 取消定时器
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        XLog.tag("setOrderInfo").i("onDestroyView:mTimer != null");
        // The timer belongs to the activity, so destroying only this fragment's view stops it too;
        // the null check covers an activity without one.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: mTimer.cancel() ");
        }
    }
}
