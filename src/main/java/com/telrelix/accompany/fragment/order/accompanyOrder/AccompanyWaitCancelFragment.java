/*
 * Fills a read-only order details screen from data held by the order details activity and stops
 * that activity's timer when the screen's view goes away. onCreateView inflates the layout, lets
 * ButterKnife fill the view fields, and takes the activity's static instance. initData then runs
 * four setters in a fixed order: order info, the first entry of the activity's list, the companion
 * profile, and the patient bean. Later setters write over earlier ones on shared views, so the
 * order decides what is finally shown. No data is fetched here; everything comes from public
 * fields of the activity.
 */
package com.telrelix.accompany.fragment.order.accompanyOrder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.accompany.AccompanyOrderDetailsActivity;
import com.telrelix.accompany.event.AccompanySonBena;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.event.PersonnelBena;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.view.GlideRoundTransform;

import java.util.List;

public class AccompanyWaitCancelFragment extends Fragment {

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
     * Source of all shown data and owner of the timer; set from the activity's static instance, so
     * that instance must exist before the view is created or initData throws a
     * NullPointerException.
     */
    private AccompanyOrderDetailsActivity mOrderDetailsActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accompany_wait_cancel, container, false);
        // Binding must come before initData, because every setter writes into the bound view
        // fields.
        ButterKnife.bind(this, view);
        mOrderDetailsActivity = AccompanyOrderDetailsActivity.instance;
        initData();
        return view;
    }

    /**
     * Order matters: tv_priceCent, set from the order total, is then replaced by the first entry's
     * actual fee, and tv_patientName, set from the list entry, is replaced by the patient bean's
     * name, sex and age.
     */
    private void initData() {
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setPatientDto(mOrderDetailsActivity.lists);
        setOrderAccompany(mOrderDetailsActivity.mPersonnelBena);
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
    }

    /**
     * Joins name, sex name and age with two spaces each; for age 30 the text ends in "  30".
     */
    private void setPatientDto(PatientInfoBean patientInfoBean) {
        tv_patientName.setText(patientInfoBean.getPatientName() + "  " + patientInfoBean.getSexName() + "  " + patientInfoBean.getAge());
    }

    /**
     * Reads only index 0, so an empty list throws IndexOutOfBoundsException and a null list throws
     * NullPointerException; further entries are ignored.
     */
    private void setPatientDto(List<AccompanySonBena> orderChaperoneBuySonSet) {
        AccompanySonBena mAccompanyOrderSon = orderChaperoneBuySonSet.get(0);
        tv_phone.setText(mAccompanyOrderSon.getLinkPhone());
        tv_patientName.setText(mAccompanyOrderSon.getPatientName());
        tv_demand.setText(mAccompanyOrderSon.getOrderChaperoneNatureSet());
        // Address is the activity's hospital name, the department name and the seat number
        // followed by "号床", separated by single spaces.
        tv_address.setText(mOrderDetailsActivity.mHospitalName+" "+mAccompanyOrderSon.getAbteilungName()+" "+mAccompanyOrderSon.getSeatNumber()+"号床");
        // Start time and day count with a "天" suffix, e.g. a 3-day entry ends in " 3天".
        tv_service_time.setText(mAccompanyOrderSon.getServiceStartTimeStr()+" "+mAccompanyOrderSon.getServiceDay()+"天");
        // Shows the raw actual fee with a "¥" prefix, with none of the formatting applied in
        // setOrderInfo.
        tv_priceCent.setText("¥"+mAccompanyOrderSon.getActualFeeCent());
    }

    private void setOrderInfo(OrderInfoBean mOrderInfoBean) {
        tv_createTimeStr.setText(mOrderInfoBean.getCreateTimeStr());
        tv_orderNo.setText(mOrderInfoBean.getOrderNo());
        String priceStr = mOrderInfoBean.getPriceCent();
        // The order's price string goes through FileUtils.StringSplit before "¥" is added.
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceStr));
        tv_service_type.setText(mOrderInfoBean.getServiceName());
    }

    private void setOrderAccompany(PersonnelBena mPersonnelBena) {
        tv_name.setText(mPersonnelBena.getNickName());
        // Loads the companion's head image into iv_head without a fade animation;
        // DiskCacheStrategy.ALL keeps both the downloaded data and the transformed result on disk.
        Glide.with(this)
                .load(mPersonnelBena.getHeadImg())
                .circleCrop()//圆形
                .dontAnimate()
                .transform(new GlideRoundTransform(getActivity(), 8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_head);


        // Only sex code 1 shows "男"; every other value, including 0 or an unknown code, shows "女".
        tv_sex.setText(mPersonnelBena.getSex() == 1 ? "男" : "女");
        tv_score.setText(mPersonnelBena.getOverallMeritStr());
        tv_chaperoneAge.setText(mPersonnelBena.getChaperoneAge() + "年");
        // Appending "" turns the int into a String so the CharSequence overload of setText is
        // used, not the overload that treats an int as a string resource id.
        tv_serviceNum.setText(mPersonnelBena.getServiceNum() + "");
    }


    /**
     * Cancels the timer owned by the activity whenever this view is torn down; the first log line
     * is written whether or not a timer exists.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        XLog.tag("setOrderInfo").i("onDestroyView:mTimer != null");
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: mTimer.cancel() ");
        }
    }
}
