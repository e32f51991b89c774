/*
 * Shows the read-only details of a refunded medicine order. When its view is created, it binds the
 * views of the refund layout and fills them from the patient, order and medicine beans and the
 * hospital name held by OrderDetailsActivity.instance. A recipe URL becomes a tappable thumbnail
 * that opens a larger copy in a dialog, and an absent URL hides the recipe row. Destroying the
 * view cancels the activity's timer, so that activity must exist and hold its beans before this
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

public class DrugOrderRefundFragment extends Fragment {
    /**
     * These fields are null until ButterKnife.bind runs in onCreateView; any code touching them
     * must run after that.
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
     * Read from the static instance, not from getActivity(); it is the only source of the beans,
     * the hospital name and the timer used here.
     */
    private OrderDetailsActivity mOrderDetailsActivity;
    /**
     * Recipe URL kept by setMedicineResults for the thumbnail's click handler; null until that
     * method runs.
     */
    private String mMedicineRecipe;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_drug_refund, container, false);
        // Must run before initData, since every setter writes into the views bound here.
        ButterKnife.bind(this, view);
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }

    private void initData() {
        // Each setter fills its own views, so this order, which differs from the cancel screen's,
        // shows the same result.
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setMedicineResults(mOrderDetailsActivity.mMedicineBean);

    }
    private void setPatientDto(PatientInfoBean patientBean) {

        tv_hospitalName.setText(mOrderDetailsActivity.mHospitalName);
        // Name, sex and age joined by two spaces, e.g. X, M and 42 give "X  M  42"; a null getter
        // result prints as "null".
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
        // A null or empty recipe hides the whole recipe row.
        if (mMedicineRecipe == null || mMedicineRecipe.isEmpty()) {
            rl_medicineRecipe.setVisibility(View.GONE);
        } else {
            // Fits the image inside the thumbnail with no animation, caches original and
            // transformed copies on disk, and rounds corners with a 14-pixel radius.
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
        // The price arrives as a String, is passed to FileUtils.StringSplit, and the result is
        // prefixed with ¥.
        tv_priceCent.setText("¥"+ FileUtils.StringSplit(priceCent));
        tv_service_type.setText(orderInfoBean.getServiceName());
    }
    @OnClick({R.id.iv_medicineRecipe})
    public void onViewClicked(View view) {
        // Only the recipe thumbnail has this handler attached, so every click reaching it passes
        // this check.
        if (view.getId() == R.id.iv_medicineRecipe) {
            showImage(mMedicineRecipe);
        }
    }

    public void showImage(String urls) {
        // The dialog's view is filled before show is called, which leaves the onBind callback
        // below empty.
        View view = View.inflate(getActivity(), R.layout.image_dialog_show, null);
        ImageView iv_code = view.findViewById(R.id.iv_code);

        Glide.with(getActivity()).load(urls).into(iv_code);

        // Requires the host to be an AppCompatActivity for the cast; the dialog is windowed,
        // cancelable, full width and wraps its content's height.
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
        // The timer lives in the activity, so this fragment's view teardown stops it as well; the
        // check skips an activity that has none.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: mTimer.cancel() ");
        }
    }
}
