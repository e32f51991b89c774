/*
 * Shows the finished state of a case order (patient, order, escort and delivery details), reading
 * every value from fields of the shared OrderDetailsActivity.instance. onCreateView binds the
 * annotated views, captures that activity, and then initData fills each section through four
 * setters, each taking one bean from the activity. Those setters also store the image URLs, the
 * freight photo array and the comment flag. onViewClicked later uses these to open an image
 * dialog, the image list screen or one of two appraisal screens. The activity's beans must be
 * loaded before this fragment's view is created.
 */
package com.telrelix.accompany.fragment.order.caseOrder;

import android.annotation.SuppressLint;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.AppraiseActivity;
import com.telrelix.accompany.activity.Appraise_yet_Activity;
import com.telrelix.accompany.activity.ImageActivity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.GoodsBean;
import com.telrelix.accompany.event.MedicalBean;
import com.telrelix.accompany.event.OrderAccompanyBean;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.view.GlideRoundTransform;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 *
 *完成   页面
 *
 * */
public class CaseOrder_FinishFragment extends Fragment {
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;//医院名
    @BindView(R.id.tv_patient_name)
    TextView tv_name;//名字
    @BindView(R.id.tv_identity)
    TextView tv_identity;//身份证
    @BindView(R.id.tv_number)
    TextView tv_number;//身份证号
    @BindView(R.id.tv_admission)
    TextView tv_admission;//住院号
    @BindView(R.id.tv_hospital_time)
    TextView tv_hospital_time;//出院时间
    @BindView(R.id.tv_departments)
    TextView tv_departments;//科室
    @BindView(R.id.tv_use)
    TextView tv_use;//用品
    @BindView(R.id.iv_invoice)
    ImageView iv_invoice;//结算票据

    @BindView(R.id.tv_addressee_phone)
    TextView tv_addressee_phone;//收件人 电话
    @BindView(R.id.tv_addressee_location)
    TextView tv_addressee_location;//收件人 地址
    @BindView(R.id.tv_addressee_name)
    TextView tv_addressee_name;//收件人 姓名
    @BindView(R.id.tv_name)
    TextView tv_accompany_name;//陪诊员 姓名
    @BindView(R.id.iv_head)
    ImageView iv_head;//陪诊员 头像

    @BindView(R.id.ico_message)
    ImageView ico_message;//评价图标
    @BindView(R.id.tv_message)
    TextView tv_message;//评价状态
    @BindView(R.id.ll_mesage)
    LinearLayout ll_mesage;//评价

    @BindView(R.id.tv_service_type)
    TextView tv_service_type;//服务类型
    @BindView(R.id.tv_createTimeStr)
    TextView tv_createTimeStr;// 下单时间
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;// 订单编号
    @BindView(R.id.tv_payType)
    TextView tv_payType;// 支付方式
    @BindView(R.id.tv_priceCent)
    TextView tv_priceCent;// 订单金额
    @BindView(R.id.tv_payCompleteTimeStr)
    TextView tv_payCompleteTimeStr;// 支付时间

    @BindView(R.id.tv_consignee_location)
    TextView tv_consignee_location;//运单收货人 地址
    @BindView(R.id.tv_waybill)
    TextView tv_waybill;//运单收货人 运单号
    @BindView(R.id.iv_photo)
    ImageView iv_photo;//运单收货人 照片
    @BindView(R.id.tv_expressage_size)
    TextView tv_expressage_size;//运单收货人 总多少照片

    @BindView(R.id.iv_front)
    ImageView iv_front;//正面
    @BindView(R.id.iv_reverse)
    ImageView iv_reverse;//反面


    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_score)
    TextView tv_score;//评分
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;//评价
    @BindView(R.id.tv_sex)
    TextView tv_sex;//性别

    //是否评价
    boolean IsComment = false;
    String nickName;
   /**
    * Captured from the static OrderDetailsActivity.instance in onCreateView. Every setter and the
    * click handler read this activity's fields, so it must be non-null by then.
    */
   private OrderDetailsActivity mOrderDetailsActivity;

   /**
    * The next four fields are filled in setPickUpResults and read back in onViewClicked. They hold
    * what the matching thumbnails were loaded from, so a tap reopens the same source without the
    * rounded crop.
    */
   private String mFront;//正面
    private String mCardSide;//反面
    private String mInvoice;//票据
    /**
     * Kept whole rather than as one URL because a tap on the freight thumbnail opens every photo
     * in the array, while the thumbnail itself shows only element 0.
     */
    private JSONArray mFreightImg;//寄件照片
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_case_order_finish, container, false);
        // Binding must come before initData, since every setter writes into the annotated views.
        ButterKnife.bind(this, view);
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }

    /**
     * Calls the four setters in sequence; they touch separate views. setOrderInfo sets IsComment,
     * which decides where a tap on ll_mesage goes.
     */
    private void initData() {
        setOrderAccompany(mOrderDetailsActivity.mOrderAccompany);
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setPickUpResults(mOrderDetailsActivity.mMedicalBean);
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);

    }

    private void setPatientDto(PatientInfoBean bean) {
        tv_hospital.setText(mOrderDetailsActivity.mHospitalName);
        // Joins patient name, sex and age with two spaces between each; for example, an age of 45
        // ends the line with "  45". tv_identity is left as laid out, and only tv_number receives
        // the card number.
        tv_name.setText(bean.getPatientName() + "  " + bean.getSexName() + "  " + bean.getAge());
        tv_number.setText(bean.getIdentityCardNo());
    }

    @SuppressLint("SetTextI18n")
    private void setOrderInfo(OrderInfoBean bean) {

        tv_createTimeStr.setText(bean.getCreateTimeStr());//下单时间
        tv_orderNo.setText(bean.getOrderNo());
        String priceCent = bean.getPriceCent();//费用
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
        tv_payCompleteTimeStr.setText(bean.getPayCompleteTimeStr());
        // Only pay types 1, 2 and 3 have labels. Any other value matches no case, so tv_payType
        // keeps its layout default.
        switch (bean.getPayType()) {
            case 1:
                tv_payType.setText("微信支付");
                break;
            case 2:
                tv_payType.setText("支付宝支付");
                break;
            case 3:
                tv_payType.setText("抖音支付");
                break;
        }
        // A getIsComment() of 0 means no appraisal yet, and any nonzero value counts as appraised.
        if (bean.getIsComment() == 0) {
            tv_message.setText("去评价");
            IsComment = false;
        } else {
            IsComment = true;
            tv_message.setText("已评价");
        }

        tv_service_type.setText(bean.getServiceName());
    }


    @SuppressLint("SetTextI18n")
    private void setOrderAccompany(OrderAccompanyBean bean) {

        // An empty nickname shows "-" here and also disables ico_message at the end of this
        // method.
        tv_accompany_name.setText(bean.getNickName().equals("") ? "-" : bean.getNickName());
        nickName = bean.getNickName();
        Glide.with(this)
                .load(bean.getHeadImg())
                .circleCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform(getActivity(), 8)).into(iv_head);


        // Sex code 0 hides the label with INVISIBLE, which keeps its space in the row. Code 1
        // shows 男 and any other code shows 女; the text is still set while hidden.
        tv_sex.setVisibility(bean.getSex() == 0 ?View.INVISIBLE:View.VISIBLE);
        tv_sex.setText(bean.getSex() == 1 ? "男" : "女");
        tv_score.setText(bean.getOverallMeritStr());
        // tv_evaluate shows the label "评分 " only when a score string exists. With an empty score
        // it shows "-" while tv_score shows the empty string.
        tv_evaluate.setText(bean.getOverallMeritStr().equals("") ? "-" : "评分 ");
        ico_message.setEnabled(!bean.getNickName().equals(""));
    }


    private void setPickUpResults(MedicalBean bean) {
        tv_addressee_phone.setText(bean.getReceivePhone());//收件人 电话
        tv_addressee_location.setText(bean.getReceiveAddress());
        tv_addressee_name.setText(bean.getReceiveName());

        tv_admission.setText(bean.getInHospitalNo());
        tv_hospital_time.setText(bean.getOutHospitalTimeStr());
        tv_departments.setText(bean.getAbteilungName());

        // Builds the supplies text: each item as name:count份, separated by three spaces, with no
        // trailing spaces after the last. For example, items (A, 2) and (B, 1) give "A:2份   B:1份".
        // A non-empty free-text medicalUse follows on a new line, so an empty list yields a
        // leading newline and then the free text.
        List<GoodsBean> medicalUseDtoSet = bean.getMedicalUseDtoSet();
        StringBuffer stringBuffer = new StringBuffer();
        String medicalUse = bean.getMedicalUse();
        for (int i = 0; i < medicalUseDtoSet.size(); i++) {
            String name = medicalUseDtoSet.get(i).getName();
            int number = medicalUseDtoSet.get(i).getNumber();
            if (i == medicalUseDtoSet.size() - 1) {
                stringBuffer.append(name + ":" + number + "份");
            } else {
                stringBuffer.append(name + ":" + number + "份   ");
            }

        }
        if (!medicalUse.equals("")) {
            stringBuffer.append("\n" + medicalUse);
        }

        tv_use.setText(stringBuffer.toString());
        // Each card and invoice URL is stored before loading, so onViewClicked can reopen the same
        // address in a dialog.
        mFront = bean.getIdentityCardFront();
        Glide.with(getActivity())
                .load(mFront)
                .circleCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform(getActivity(), 8)).into(iv_front);

         mCardSide = bean.getIdentityCardSide();
        Glide.with(getActivity())
                .load(mCardSide)
                .circleCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform(getActivity(), 8)).into(iv_reverse);
         mInvoice = bean.getHospitalizationInvoice();
        Glide.with(getActivity())
                .load(mInvoice)
                .circleCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform(getActivity(), 8)).into(iv_invoice);

         // The consignee address reuses the receive address already shown in the addressee block.
         tv_consignee_location.setText(bean.getReceiveAddress());
         tv_waybill.setText(bean.getFreightNo());
         mFreightImg = bean.getFreightImg();
        // Shows a count badge only for more than one photo; for example, 3 photos give "3+". With
        // 0 or 1 the text stays as laid out.
        if (mFreightImg.length() > 1) {
            tv_expressage_size.setText(mFreightImg.length() + "+");
        }
        // Only the first photo becomes the thumbnail. If the array is empty, getString(0) throws
        // JSONException, which is caught and printed, so iv_photo stays unloaded.
        String string = "";
        try {
            string = mFreightImg.getString(0);
            Glide.with(getActivity())
                    .load(string)
                    .circleCrop()
                    .dontAnimate()
                    .transform(new GlideRoundTransform(getActivity(), 8)).into(iv_photo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * One handler serves all five clickable views and dispatches on the view id.
     */
    @OnClick({R.id.iv_front, R.id.iv_invoice, R.id.iv_reverse, R.id.iv_photo, R.id.ll_mesage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_mesage: //评论
                // IsComment picks Appraise_yet_Activity for an appraised order and
                // AppraiseActivity otherwise. Both receive the order id from mOrderDetailsActivity
                // under the "id" extra.
                if (IsComment) {
                    Intent intent = new Intent(getActivity(), Appraise_yet_Activity.class);
                    intent.putExtra("id",mOrderDetailsActivity.id);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), AppraiseActivity.class);
                    intent.putExtra("id",mOrderDetailsActivity.id);
                    startActivity(intent);
                }
                break;
            case R.id.iv_front: //正面
                showImage(mFront);
                break;
            case R.id.iv_reverse: //反面
                showImage(mCardSide);
                break;
            // The freight thumbnail opens the whole photo list through the JSONArray overload
            // rather than a single-image dialog.
            case R.id.iv_photo: //寄件单
                showImage(mFreightImg);
                break;
            case R.id.iv_invoice://票据
                showImage(mInvoice);
                break;
        }

    }



    /**
     * Inflates image_dialog_show, starts loading the URL into its iv_code, then shows it in a
     * cancelable, non-fullscreen CustomDialog that is full width and wrap-content high. The
     * OnBindView callback is empty because the view is filled before show. getActivity() is cast
     * to AppCompatActivity, so the host must be one.
     */
    public void showImage(String url) {
        View view = View.inflate(getActivity(), R.layout.image_dialog_show, null);
        ImageView iv_code = view.findViewById(R.id.iv_code);
        Glide.with(getActivity()).load(url).into(iv_code);

        CustomDialog.show((AppCompatActivity) getActivity(), view, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
            }
        }).setFullScreen(false)
                .setCancelable(true)
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.DEFAULT);
    }


    /**
     * Hands the array over through the static Constants.jsonArray instead of Intent extras. It is
     * assigned before startActivity, and each call overwrites the array left by the previous one.
     */
    public void showImage(JSONArray array) {
        Intent intent = new Intent(getActivity(), ImageActivity.class);
        Constants.jsonArray = array;
        startActivity(intent);
    }


}
