/*
 * Shows an accompaniment order whose service is paid, filling its views once from the order data
 * already loaded on AccompanyOrderDetailsActivity.instance. initData runs four setters in a fixed
 * order: order info, the paid sub-orders, the companion profile, then the patient line. Because
 * setOrderInfo runs first, the price it writes is replaced by the actual fee of the newest paid
 * sub-order whenever one exists. The review row opens one of two screens depending on the comment
 * flag read from the order. Leaving the view cancels the countdown timer that the host activity
 * holds.
 */
package com.telrelix.accompany.fragment.order.accompanyOrder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.AppraiseActivity;
import com.telrelix.accompany.activity.Appraise_yet_Activity;
import com.telrelix.accompany.activity.accompany.AccompanyOrderDetailsActivity;
import com.telrelix.accompany.event.AccompanySonBena;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.event.PersonnelBena;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.view.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class AccompanyWaitFinishFragment extends Fragment {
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
    TextView tv_createTimeStr;//下单时间
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;//订单编号
    @BindView(R.id.tv_priceCent)
    TextView tv_priceCent;//服务费
    @BindView(R.id.rl_lengthen)
    RelativeLayout rl_lengthen;//延长时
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
    @BindView(R.id.ll_mesage)
    LinearLayout ll_mesage;
    @BindView(R.id.tv_message)
    TextView tv_message;
    /**
     * Host activity taken from its static instance; every setter and the click handler read order
     * data and the shared timer through it.
     */
    private AccompanyOrderDetailsActivity mOrderDetailsActivity;
    private int mServiceType;
    /**
     * Copied from the order's isComment; 0 means not yet reviewed, and any other value is treated
     * as reviewed both in the label and on click.
     */
    private int mIsComment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accompany_wait_finish, container, false);
        ButterKnife.bind(this, view);
        // Relies on the static instance being an AccompanyOrderDetailsActivity that already holds
        // loaded order data; otherwise the reads below fail.
        mOrderDetailsActivity = AccompanyOrderDetailsActivity.instance;
        initData();
        return view;
    }

    /**
     * The order matters: setOrderInfo must run before the sub-order list so that the paid fee
     * overrides the order-level price in tv_priceCent.
     */
    private void initData() {
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setPatientDto(mOrderDetailsActivity.lists);
        setOrderAccompany(mOrderDetailsActivity.mPersonnelBena);
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
    }
    private void setPatientDto(PatientInfoBean patientInfo) {
        // Name, sex and age are joined with two spaces; a null field shows as the text "null"
        // through string concatenation.
        tv_patientName.setText(patientInfo.getPatientName() + "  " + patientInfo.getSexName() + "  " + patientInfo.getAge());
    }
    /**
     * 陪诊订单信息
     * @param orderAccompanyDto
     */
    private void setPatientDto(List<AccompanySonBena> orderAccompanyDto) {
        // Hidden up front so the extension row stays hidden unless at least two paid sub-orders
        // are found below.
        rl_lengthen.setVisibility(View.GONE);
        List<AccompanySonBena> list = new ArrayList<>();
        // Walks from the last element to the first, so the first paid entry collected is the one
        // at the highest index. Example: [A paid, B paid, C state 4, D paid] gives list [D, B, A];
        // D fills the main fields and B, A go to the extension row.
        for (int i = orderAccompanyDto.size() - 1; i >= 0; i--) {
            AccompanySonBena accompanySonBena = orderAccompanyDto.get(i);
            // Cancelled entries (state 4) are dropped even if they were paid.
            if (accompanySonBena.getState() == 4) {//服务取消
                continue;
            }
            if (accompanySonBena.getPayState() == 2) {//已付款
                //支付完成的订单
                if (list.size() == 0) {
                    tv_priceCent.setText("¥" + accompanySonBena.getActualFeeCent());// 服务费
                    tv_phone.setText(accompanySonBena.getLinkPhone());//联系方式
                    tv_demand.setText(accompanySonBena.getOrderChaperoneNatureSet());// 标签
                    tv_address.setText(mOrderDetailsActivity.mHospitalName + " " + accompanySonBena.getAbteilungName() + " " + accompanySonBena.getSeatNumber() + "号床");
                    tv_service_time.setText(accompanySonBena.getServiceStartTimeStr() + "  " + accompanySonBena.getServiceDay() + "天");
                }
                list.add(accompanySonBena);
            }
        }
        // With zero or one paid entry there is nothing extra to list.
        if (list.size() > 1) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 1; i < list.size(); i++) {
                AccompanySonBena accompanySonBena = list.get(i);
                rl_lengthen.setVisibility(View.VISIBLE);
                // Each later entry is prefixed with a blank line; in the example the text becomes
                // B's start time and days, a blank line, then A's.
                stringBuffer.append("\n\n" + accompanySonBena.getServiceStartTimeStr() + "  " + accompanySonBena.getServiceDay() + "天");
            }
            // replaceFirst removes only the leading separator, so the first extension line starts
            // at the top with no blank line above it.
            tv_service_lengthen_time.setText(stringBuffer.toString().replaceFirst("\n\n", ""));

        } else {
            rl_lengthen.setVisibility(View.GONE);
        }
    }
    /**
     * 订单详情
     *
     * @param orderInfo
     */
    private void setOrderInfo(OrderInfoBean orderInfo) {
        tv_createTimeStr.setText(orderInfo.getCreateTimeStr());
        tv_orderNo.setText(orderInfo.getOrderNo());
        String priceCent = orderInfo.getPriceCent();
        // The raw price string is reformatted by FileUtils.StringSplit before display; the
        // sub-order step may overwrite this text afterwards.
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
        tv_service_type.setText(orderInfo.getServiceName());
        mServiceType = orderInfo.getServiceType();
        // The review row is always shown here, whatever the comment flag.
        ll_mesage.setVisibility(View.VISIBLE);
        mIsComment = orderInfo.getIsComment();
        if (mIsComment == 0) {
            tv_message.setText("未评价");
        } else {
            tv_message.setText("已评价");
        }


    }

    private void setOrderAccompany(PersonnelBena orderAccompany) {
        tv_name.setText(orderAccompany.getNickName());
        // Glide ties the load to this fragment's lifecycle, and DiskCacheStrategy.ALL caches both
        // the source and the transformed image on disk.
        Glide.with(this)
                .load(orderAccompany.getHeadImg())
                .circleCrop()
                .dontAnimate().transform(new GlideRoundTransform(getActivity(), 8))
                //图片缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_head);
        // Only sex code 1 shows 男; every other value, including 0, shows 女.
        tv_sex.setText(orderAccompany.getSex() == 1 ? "男" : "女");
        tv_score.setText(orderAccompany.getOverallMeritStr());
        tv_chaperoneAge.setText(orderAccompany.getChaperoneAge() + "年");
        // Appending "" turns the count into a string so the setText(CharSequence) overload is used
        // rather than the resource-id setText(int).
        tv_serviceNum.setText(orderAccompany.getServiceNum() + "");
    }


    @OnClick({R.id.ll_mesage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_mesage://评价
                // Unreviewed orders go to AppraiseActivity, reviewed ones to
                // Appraise_yet_Activity; both receive the order id under the extra key "id".
                if (mIsComment == 0) {
                    Intent intent = new Intent(getActivity(), AppraiseActivity.class);
                    intent.putExtra("id", mOrderDetailsActivity.id);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), Appraise_yet_Activity.class);
                    intent.putExtra("id", mOrderDetailsActivity.id);
                    startActivity(intent);
                }
                break;
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        XLog.tag("setOrderInfo").i("onDestroyView:mTimer != null");
        // The timer lives on the activity, so this also stops a countdown started by the
        // pending-payment fragment; the null check covers orders that never started one.
        if (mOrderDetailsActivity.mTimer!=null){
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: mTimer.cancel() ");
        }
    }
}
