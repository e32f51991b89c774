/*
 * Fills a drug-order detail screen from data already held by OrderDetailsActivity. onCreateView
 * binds the views, takes the activity's static instance, and initData pushes its patient, order,
 * medicine and companion beans into the views through four setters. Click handling then relies on
 * state those setters leave behind: the review flag, the proof image array and the recipe URL.
 * Views must be bound before initData runs, because every setter writes straight into them. When
 * the view is destroyed, the fragment cancels the host activity's timer.
 */
package com.telrelix.accompany.fragment.order.drugOrder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.AppraiseActivity;
import com.telrelix.accompany.activity.Appraise_yet_Activity;
import com.telrelix.accompany.activity.ImageActivity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.MedicineBean;
import com.telrelix.accompany.event.OrderAccompanyBean;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.view.GlideRoundTransform;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.TipDialog;

import org.json.JSONArray;
import org.json.JSONException;

public class DrugWaitFinishFragment extends Fragment {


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
    @BindView(R.id.tv_consignee_location)
    TextView tv_consignee_location;
    @BindView(R.id.tv_waybill)
    TextView tv_waybill;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.tv_expressage_size)
    TextView tv_expressage_size;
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
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.ll_mesage)
    LinearLayout ll_mesage;
    String nickName;
    /**
     * URL of the first proof image, which is loaded into iv_photo.
     */
    String proof;
    /**
     * Full proof array, handed to ImageActivity when iv_photo is tapped.
     */
    JSONArray proofs;
    private OrderDetailsActivity mOrderDetailsActivity;
    /**
     * Recipe image URL; it is kept so a tap can show it in a dialog, and null or empty hides the
     * recipe block.
     */
    private String mMedicineRecipe;
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_drug_finish, container, false);
        // Binding must happen before initData, since the setters write into the bound fields.
        ButterKnife.bind(this, view);
        // The host is reached through its static instance field, so OrderDetailsActivity must
        // already exist and hold its beans; initData reads them without null checks.
        mOrderDetailsActivity  = OrderDetailsActivity.instance;
        initData();
        return view;
    }


    private void initData() {

        // Patient, order, medicine and companion data are filled in that order; setOrderInfo also
        // sets the review flag that the click handler reads later.
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setMedicineResults(mOrderDetailsActivity.mMedicineBean);
        setOrderAccompany(mOrderDetailsActivity.mOrderAccompany);
    }
        /**
     * 设置患者信息
     */
    private void  setPatientDto(PatientInfoBean bean){
        // The hospital name comes from the host activity itself, not from the patient bean.
        tv_hospitalName.setText(mOrderDetailsActivity.mHospitalName);
        // Joins name, sex and age with two spaces, giving text of the form "name  sex  age".
        tv_patient_name.setText(bean.getPatientName()+"  "+bean.getSexName()+"  "+bean.getAge());
        tv_patient_phone.setText(bean.getPhone());
    }
    /**
     * 设置服务信息
     */
    private void  setMedicineResults(MedicineBean bean){
        tv_service_time.setText(bean.getExpectTimeStr());
        tv_medicineName.setText(bean.getMedicineName());
        tv_medicineType.setText(bean.getMedicineTypeName());
        tv_service_time.setText(bean.getExpectTimeStr());
        tv_addressee_name.setText(bean.getLinkName());
        tv_addressee_phone.setText(bean.getLinkPhone());
        tv_addressee_location.setText(bean.getAddress());
        tv_request.setText(bean.getRemark());
        // Stored in a field so that onViewClicked can open the same URL full size.
        mMedicineRecipe = bean.getMedicineRecipe();
        // A null or empty recipe URL hides the recipe block.
        if(mMedicineRecipe == null || mMedicineRecipe.isEmpty()){
            rl_medicineRecipe.setVisibility(View.GONE);
        }else{
            // Loads the recipe with a 14 px corner radius and caches it on disk under every
            // strategy.
            Glide.with(getActivity())
                    .load(mMedicineRecipe)
                    .centerInside()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                    .into(iv_medicineRecipe);
        }
        tv_consignee_location.setText(bean.getAddress());
        tv_waybill.setText(bean.getAwbNo());
        try {
            proofs = bean.getProofs();
            // The count label is set only for more than one proof; for example, three proofs show
            // "3+", and a single proof leaves the label's layout text.
            if (proofs.length()>1){
                tv_expressage_size.setText(proofs.length()+"+");
            }
            // For an empty array, getString(0) throws JSONException, which is caught and printed,
            // so proof keeps its earlier value.
            proof = proofs.getString(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Glide.with(getActivity())
                .load(proof)
                .circleCrop()
                .dontAnimate().transform(new GlideRoundTransform(getActivity(),8))
                .into(iv_photo);

    }
    /**
     * 设置陪护信息
     */
    private void  setOrderAccompany(OrderAccompanyBean bean){
        // An empty nickname shows "-"; calling equals on getNickName() means the nickname must not
        // be null.
        tv_accompany_name.setText(bean.getNickName().equals("") ? "-"  : bean.getNickName());
        nickName = bean.getNickName();
        Glide.with(this).load(bean.getHeadImg()).circleCrop()
                .dontAnimate().transform(new GlideRoundTransform(getActivity(),8)).into(iv_head);
        // Sex 0 hides the label but keeps its space (INVISIBLE); 1 shows "男", and any other value
        // shows "女".
        tv_sex.setVisibility(bean.getSex() == 0 ? View.INVISIBLE : View.VISIBLE);
        tv_sex.setText(bean.getSex() == 1 ? "男" :"女");
        tv_score.setText(bean.getOverallMeritStr());
        // With no score, the evaluate label shows "-"; otherwise it shows the "评分 " prefix and
        // tv_score holds the score.
        tv_evaluate.setText(bean.getOverallMeritStr().equals("") ? "-" : "评分 ");
        // The message icon is enabled only when a companion nickname exists.
        ico_message.setEnabled(!bean.getNickName().equals(""));
    }
    /**
     * 设置订单信息
     */
    private void setOrderInfo(OrderInfoBean bean){
        tv_createTimeStr.setText(bean.getCreateTimeStr());
        tv_orderNo.setText(bean.getOrderNo());
        String priceCent = bean.getPriceCent();
        // The price is shown as "¥" followed by whatever FileUtils.StringSplit returns for the
        // price string.
        tv_priceCent.setText("¥"+ FileUtils.StringSplit(priceCent));
        tv_service_type.setText(bean.getServiceName());

       // isComment 0 means no review yet, so the link offers "去评价"; any other value counts as
       // reviewed.
       if (bean.getIsComment() == 0){
           tv_message.setText("去评价");
           IsComment = false;
       }else {
           IsComment = true;
           tv_message.setText("已评价");
       }
    }
    /**
     * Set by setOrderInfo and read at click time to choose which review screen opens.
     */
    boolean IsComment = false;
    /**
     * One handler serves four views; the listeners that call it are attached by
     * DrugWaitFinishFragment_ViewBinding.
     */
    @OnClick({R.id.ll_mesage,R.id.tv_waybill,R.id.iv_photo,R.id.iv_medicineRecipe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_mesage:
                // Both review screens receive the host activity's order id under the "id" extra.
                if (IsComment){
                    Intent intent = new Intent(getActivity(), Appraise_yet_Activity.class);
                    intent.putExtra("id", mOrderDetailsActivity.id);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), AppraiseActivity.class);
                    intent.putExtra("id", mOrderDetailsActivity.id);
                    startActivity(intent);
                }
                break;
            case R.id.tv_waybill:
                // Copies the waybill text exactly as displayed, then confirms with a success tip.
                copyContentToClipboard(tv_waybill.getText().toString(),getActivity());
                TipDialog.show((AppCompatActivity) getActivity(), "快递单号已复制到剪贴板", TipDialog.TYPE.SUCCESS);
                break;
            case R.id.iv_photo:
                // Proofs open as a whole array in ImageActivity, while the recipe below is a
                // single URL shown in a dialog.
                showImage(proofs);
                break;
            case R.id.iv_medicineRecipe:
                showImage(mMedicineRecipe);
                break;

        }
    }
    /**
     * Puts msg on the clipboard as a plain-text clip labelled "Label", replacing the current
     * primary clip.
     */
    public void copyContentToClipboard(String msg, Context context){
        ClipboardManager c = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        c.setPrimaryClip(ClipData.newPlainText("Label", msg));
    }

    /**
     * Inflates the dialog layout, starts loading the URL into its image view, and then shows it in
     * a cancelable, non-fullscreen CustomDialog with full-width, wrap-height layout; onBind is
     * empty because the content is prepared beforehand.
     */
    public void showImage(String code){
        View inflate = View.inflate(getActivity(), R.layout.image_dialog_show, null);
        ImageView iv_code = inflate.findViewById(R.id.iv_code);
        Glide.with(getActivity())
                .load(code)
                .into(iv_code);
        CustomDialog.show((AppCompatActivity) getActivity(), inflate, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog,View v) {

            }
        }).setFullScreen(false).setCancelable(true)
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.DEFAULT);
    }

    /**
     * The array travels through the static Constants.jsonArray field rather than intent extras, so
     * each call overwrites the value read by the next screen.
     */
    public void showImage(JSONArray jsonArray){
        Intent intent = new Intent(getActivity(), ImageActivity.class);
        Constants.jsonArray = jsonArray;
        startActivity(intent);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        XLog.tag("setOrderInfo").i("onDestroyView:mTimer != null");
        // The timer belongs to the host activity, but it is cancelled whenever this fragment's
        // view is destroyed.
        if (mOrderDetailsActivity.mTimer != null){
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: mTimer.cancel() ");
        }
    }

}
