/*
 * Loads one order by its id and shows the screen for it. The id comes from the intent extra "id".
 * The request result is parsed into a set of public bean fields, and one fragment is then chosen
 * for the fl_content container. The path is requestBody, which posts the id and reads the JSON
 * reply, then getOrderInfo, which turns its "body" object into beans, then setOrderInfo, which
 * picks the fragment. That pick depends on service type, then service state, then pay, grab,
 * refund and registration flags. The activity and its fragment manager are also held in static
 * fields. A pull-to-refresh or an UpdateOrderStatus event posted on EventBus reloads the order
 * through the inherited InitData.
 */
package com.telrelix.accompany.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.FamilyBean;
import com.telrelix.accompany.event.FamilyOrderBean;
import com.telrelix.accompany.event.GoodsBean;
import com.telrelix.accompany.event.InquiryBean;
import com.telrelix.accompany.event.InsuranceBean;
import com.telrelix.accompany.event.MedicalBean;
import com.telrelix.accompany.event.MedicineBean;
import com.telrelix.accompany.event.OrderAccompanyBean;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.OrderRegistrationBean;
import com.telrelix.accompany.event.PatientDtoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.event.PickUpResultsBean;
import com.telrelix.accompany.event.ReplaceBean;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.fragment.order.OrderCancelFragment;
import com.telrelix.accompany.fragment.order.OrderEndInfoFragment;
import com.telrelix.accompany.fragment.order.OrderIngInfoFragment;
import com.telrelix.accompany.fragment.order.OrderRefundFragment;
import com.telrelix.accompany.fragment.order.Order_FinishFragment;
import com.telrelix.accompany.fragment.order.WaitOrederFragment;
import com.telrelix.accompany.fragment.order.WaitPlayFragment;
import com.telrelix.accompany.fragment.order.WaitRegistrationFragment;
import com.telrelix.accompany.fragment.order.WaitServiceFragment;
import com.telrelix.accompany.fragment.order.caseOrder.CaseOrderCancelFragment;
import com.telrelix.accompany.fragment.order.caseOrder.CaseOrderRefundFragment;
import com.telrelix.accompany.fragment.order.caseOrder.CaseOrder_FinishFragment;
import com.telrelix.accompany.fragment.order.caseOrder.CaseWaitOrderFragment;
import com.telrelix.accompany.fragment.order.caseOrder.CaseWaitPlayFragment;
import com.telrelix.accompany.fragment.order.caseOrder.CaseWaitServiceFragment;
import com.telrelix.accompany.fragment.order.drugOrder.DrugOrderCancelFragment;
import com.telrelix.accompany.fragment.order.drugOrder.DrugOrderRefundFragment;
import com.telrelix.accompany.fragment.order.drugOrder.DrugWaitFinishFragment;
import com.telrelix.accompany.fragment.order.drugOrder.DrugWaitOrderFragment;
import com.telrelix.accompany.fragment.order.drugOrder.DrugWaitPlayFragment;
import com.telrelix.accompany.fragment.order.drugOrder.DrugWaitServiceFragment;
import com.telrelix.accompany.fragment.order.familyOrder.FamilyCancelPlayFragment;
import com.telrelix.accompany.fragment.order.familyOrder.FamilyRefundFragment;
import com.telrelix.accompany.fragment.order.familyOrder.FamilyServiceFinishFragment;
import com.telrelix.accompany.fragment.order.familyOrder.FamilyWaitOrderFragment;
import com.telrelix.accompany.fragment.order.familyOrder.FamilyWaitPlayFragment;
import com.telrelix.accompany.fragment.order.familyOrder.FamilyWaitServiceFragment;
import com.telrelix.accompany.fragment.order.inquiryOrder.InquiryCancelPlayFragment;
import com.telrelix.accompany.fragment.order.inquiryOrder.InquiryRefundFragment;
import com.telrelix.accompany.fragment.order.inquiryOrder.InquiryServiceFinishFragment;
import com.telrelix.accompany.fragment.order.inquiryOrder.InquiryWaitOrderFragment;
import com.telrelix.accompany.fragment.order.inquiryOrder.InquiryWaitPlayFragment;
import com.telrelix.accompany.fragment.order.inquiryOrder.InquiryWaitServiceFragment;
import com.telrelix.accompany.fragment.order.insuranceOrder.InsuranceOrderCancelFragment;
import com.telrelix.accompany.fragment.order.insuranceOrder.InsuranceOrderRefundFragment;
import com.telrelix.accompany.fragment.order.insuranceOrder.InsuranceServiceFragment;
import com.telrelix.accompany.fragment.order.insuranceOrder.InsuranceWaitFinishFragment;
import com.telrelix.accompany.fragment.order.insuranceOrder.InsuranceWaitOrderFragment;
import com.telrelix.accompany.fragment.order.insuranceOrder.InsuranceWaitPlayFragment;
import com.telrelix.accompany.fragment.order.replaceOrder.ReplaceCancelPlayFragment;
import com.telrelix.accompany.fragment.order.replaceOrder.ReplaceRefundFragment;
import com.telrelix.accompany.fragment.order.replaceOrder.ReplaceServiceEndFragment;
import com.telrelix.accompany.fragment.order.replaceOrder.ReplaceServiceFinishFragment;
import com.telrelix.accompany.fragment.order.replaceOrder.ReplaceWaitOrderFragment;
import com.telrelix.accompany.fragment.order.replaceOrder.ReplaceWaitPlayFragment;
import com.telrelix.accompany.fragment.order.replaceOrder.ReplaceWaitServiceFragment;
import com.telrelix.accompany.fragment.order.sendOrder.SendOrderCancelFragment;
import com.telrelix.accompany.fragment.order.sendOrder.SendOrderRefundFragment;
import com.telrelix.accompany.fragment.order.sendOrder.SendOrder_FinishFragment;
import com.telrelix.accompany.fragment.order.sendOrder.SendWaitOrderFragment;
import com.telrelix.accompany.fragment.order.sendOrder.SendWaitPlayFragment;
import com.telrelix.accompany.fragment.order.sendOrder.SendWaitServiceFragment;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.NetUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Holds the single fragment picked by setOrderInfo. It is set visible only once a reply has
     * been accepted, so it shows nothing until the first good load.
     */
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    /**
     * Pull-to-refresh wrapper; its listener set in initView reloads the order.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Static handle to the activity. It is assigned in onCreateView and is not cleared in
     * onDestroy, so it keeps the last created instance.
     */
    public static OrderDetailsActivity instance;
    /**
     * Static fragment manager. It is set in onCreateView and set again at the start of each
     * setOrderInfo call, so it always matches the activity that last showed order info.
     */
    public static FragmentManager mFragmentManager;
    /**
     * Order id read from the launching intent. It is -1 when the extra is missing, and it is sent
     * as-is as the "id" request parameter.
     */
    public int id;
    /**
     * Built only when the order's service type is 12. Like the other type-specific beans below, it
     * keeps its earlier value, or null, when a reload returns another type.
     */
    public InquiryBean mInquiryBean;
    /**
     * Patient and booking details from "orderPatientKey". A new bean is made on every parse, so it
     * is empty rather than null when the key is absent.
     */
    public PatientDtoBean mOrderBena;
    /**
     * Escort details from "orderAccompanyKey". It is rebuilt on every parse.
     */
    public OrderAccompanyBean mOrderAccompany;
    /**
     * Registration details. They are filled only when the reply carries "orderRegistrationKey".
     */
    public OrderRegistrationBean mOrderRegistrationBean;
    /**
     * Set false before each parse and true only when "orderRegistrationKey" exists. It tells
     * whether the registration bean holds real data.
     */
    public Boolean mIsRegistration;
    /**
     * Core order record. Its serviceType and state fields drive both the type-specific parsing and
     * the fragment choice.
     */
    public OrderInfoBean mOrderInfoBean;
    /**
     * Built only for service type 17.
     */
    public InsuranceBean mInsuranceBean;
    /**
     * Built only for service type 16.
     */
    public MedicineBean mMedicineBean;
    /**
     * Built only for service type 10.
     */
    public MedicalBean mMedicalBean;
    /**
     * Built only for service type 11.
     */
    public FamilyOrderBean mFamilyOrderBean;
    /**
     * Built only for service type 4.
     */
    public ReplaceBean mReplaceBean;
    /**
     * Built only for service type 3.
     */
    public PickUpResultsBean mPickUpResultsBean;
    /**
     * Patient info from "orderPatientInfoKey". It is rebuilt on every parse.
     */
    public PatientInfoBean mPatientInfoBean;

    /**
     * Set only when "orderHospitalInfoKey" is present. It is never reset, so a reload without that
     * key keeps the earlier name.
     */
    public String mHospitalName;

    /**
     * Inflates the layout, binds views, subscribes to EventBus and captures the order id. No
     * request is sent here; loading happens through requestBody and InitData.
     */
    @Override
    public void onCreateView() {
        setContentView(R.layout.activity_order_details);
        // Binding must come after setContentView, because ButterKnife looks up the annotated view
        // ids in the inflated layout.
        ButterKnife.bind(this);
        // The static instance and fragment manager point at the most recently created activity
        // until another one is created or this one shows its order info again.
        instance = this;
        // Registering makes UpdateOrderStatus receive events. It is paired with unregister in
        // onDestroy; EventBus throws if the same object registers twice without unregistering.
        EventBus.getDefault().register(this);
        mFragmentManager = getSupportFragmentManager();
        instance = this;
        // getIntExtra returns -1 when no "id" extra was passed, and that value then goes to the
        // server unchanged.
        id = getIntent().getIntExtra("id", -1);

    }

    //订单 获取—详情
    private void getOrderInfo(JSONObject body) {
        // Any required key that is missing or has the wrong type makes getInt, getString, getLong
        // or getJSONArray throw JSONException. That jumps to the catch, skips setOrderInfo and
        // leaves the screen unchanged. Beans assigned before the failing key keep their new,
        // partly filled values.
        try {

            // The bean is recreated before the "orderInfoKey" check. If that key is absent, the
            // service type and state are whatever the new bean holds by default.
            mOrderInfoBean = new OrderInfoBean();
            if (body.has("orderInfoKey")) {
                JSONObject jsonObject = body.getJSONObject("orderInfoKey");
                // From here to registrationState every key is required: one missing field aborts
                // the whole parse.
                mOrderInfoBean.setOrder_id(jsonObject.getInt("id"));
                mOrderInfoBean.setOrderNo(jsonObject.getString("orderNo"));
                mOrderInfoBean.setPayType(jsonObject.getInt("payType"));
                mOrderInfoBean.setPayState(jsonObject.getInt("payState"));
                mOrderInfoBean.setState(jsonObject.getInt("state"));
                mOrderInfoBean.setAssignOrderTimer(jsonObject.getLong("assignOrderTimer"));
                mOrderInfoBean.setFromServiceStartTimer(jsonObject.getLong("fromServiceStartTimer"));
                mOrderInfoBean.setPayCompleteTimeStr(jsonObject.getString("payCompleteTimeStr"));
                mOrderInfoBean.setCreateTimeStr(jsonObject.getString("createTimeStr"));
                mOrderInfoBean.setPriceCent(jsonObject.getString("priceCent"));
                mOrderInfoBean.setRefundState(jsonObject.getInt("refundState"));
                mOrderInfoBean.setAssignState(jsonObject.getInt("assignState"));
                //是否已抢单 0 待接1已抢
                mOrderInfoBean.setReceiveState(jsonObject.getInt("receiveState"));
                // paySurplusTimer and assignOrderTimer are read as long values. Their unit is
                // whatever the server sends.
                mOrderInfoBean.setPaySurplusTimer(jsonObject.getLong("paySurplusTimer"));
                mOrderInfoBean.setIsComment(jsonObject.getInt("isComment"));
                //挂号
                mOrderInfoBean.setRegistrationState(jsonObject.getInt("registrationState"));
                //融云id
                mRongYunId = jsonObject.getString("mId");
                // serviceType and serviceName are optional. Without serviceType the switch below
                // and setOrderInfo both use the bean's default value.
                if (jsonObject.has("serviceType"))
                    mOrderInfoBean.setServiceType(jsonObject.getInt("serviceType"));
                if (jsonObject.has("serviceName"))
                    mOrderInfoBean.setServiceName(jsonObject.getString("serviceName"));
            }
            //按服务类型解析对应的订单数据
            switch (mOrderInfoBean.getServiceType()) {
                // Types 0, 1, 2 and 5 to 9 parse no extra section. They rely only on the shared
                // patient, hospital, accompany and registration keys parsed after the switch.
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    // Type 3 reads the "orderPickUpResultsKey" section. The bean is created even
                    // when that section is missing, so later readers get an empty bean instead of
                    // null.
                    mPickUpResultsBean = new PickUpResultsBean();
                    if (body.has("orderPickUpResultsKey")) {
                        JSONObject orderPickUpResultsKey = body.getJSONObject("orderPickUpResultsKey");
                        mPickUpResultsBean.setExpectTimeStr(orderPickUpResultsKey.getString("expectTimeStr"));
                        // resultsType keeps the numeric code, while the human-readable
                        // "resultsTypeName" goes into results.
                        mPickUpResultsBean.setResultsType(orderPickUpResultsKey.getInt("resultsType"));
                        mPickUpResultsBean.setResults(orderPickUpResultsKey.getString("resultsTypeName"));
                        // The delivery address block is optional. Without it, the address, name
                        // and phone stay unset, but the rest of the section is still read.
                        if (orderPickUpResultsKey.has("patientUsualAddressDto")) {
                            JSONObject patientUsualAddressDto = orderPickUpResultsKey.getJSONObject("patientUsualAddressDto");
                            mPickUpResultsBean.setAddress(patientUsualAddressDto.getString("address"));
                            mPickUpResultsBean.setLinkName(patientUsualAddressDto.getString("nickName"));
                            mPickUpResultsBean.setLinkPhone(patientUsualAddressDto.getString("phone"));
                        }
                        mPickUpResultsBean.setAwbNo(orderPickUpResultsKey.getString("awbNo"));
                        // The "proof" array is handed over as a JSONArray rather than being
                        // converted to a list here.
                        mPickUpResultsBean.setProofs(orderPickUpResultsKey.getJSONArray("proof"));
                        mPickUpResultsBean.setCreateTimeStr(orderPickUpResultsKey.getString("createTimeStr"));
                        mPickUpResultsBean.setRemark(orderPickUpResultsKey.getString("remark"));

                    }
                    break;
                //4跑腿代办
                case 4:
                    // Type 4 reads "orderErrandServiceKey". All five fields are required once the
                    // section exists.
                    mReplaceBean = new ReplaceBean();
                    if (body.has("orderErrandServiceKey")) {
                        JSONObject orderErrandServiceKey = body.getJSONObject("orderErrandServiceKey");
                        mReplaceBean.setExpectTimeStr(orderErrandServiceKey.getString("expectTimeStr"));
                        mReplaceBean.setLinkName(orderErrandServiceKey.getString("linkName"));
                        mReplaceBean.setLinkPhone(orderErrandServiceKey.getString("linkPhone"));
                        mReplaceBean.setCreateTimeStr(orderErrandServiceKey.getString("createTimeStr"));
                        mReplaceBean.setHandItem(orderErrandServiceKey.getString("handItem"));
                    }
                    break;
                case 5:
                    break;
                case 6:
                    break;
                case 7:
                    break;
                case 8:
                    break;
                case 9:
                    break;
                //10病例资料
                case 10:
                    // Type 10 reads "orderMedicalRecordHomeKey": ID card images, invoice,
                    // department, receiver and freight data, plus the list of copies to print.
                    mMedicalBean = new MedicalBean();
                    if (body.has("orderMedicalRecordHomeKey")) {
                        JSONObject orderMedicalRecordHomeKey = body.getJSONObject(
                                "orderMedicalRecordHomeKey");
                        mMedicalBean.setOutHospitalTimeStr(orderMedicalRecordHomeKey
                                .getString("outHospitalTimeStr"));//出院时间
                        mMedicalBean.setIdentityCardFront(orderMedicalRecordHomeKey
                                .getString("identityCardFront"));
                        mMedicalBean.setIdentityCardSide(orderMedicalRecordHomeKey
                                .getString("identityCardSide"));
                        mMedicalBean.setHospitalizationInvoice(orderMedicalRecordHomeKey
                                .getString("hospitalizationInvoice"));
                        // The department label joins parent and child names with one space. For
                        // example, parent "Surgery" and child "Orthopedics" give "Surgery
                        // Orthopedics". The same pattern is used for inquiry, patient and
                        // registration departments below.
                        mMedicalBean.setAbteilungName(orderMedicalRecordHomeKey
                                .getString("abteilungParentName") + " " + orderMedicalRecordHomeKey
                                .getString("abteilungName"));//abteilungName
                        mMedicalBean.setInHospitalNo(orderMedicalRecordHomeKey
                                .getString("inHospitalNo"));//inHospitalNo
                        mMedicalBean.setReceiveName(orderMedicalRecordHomeKey
                                .getString("receiveName"));//receiveName
                        mMedicalBean.setReceivePhone(orderMedicalRecordHomeKey
                                .getString("receivePhone"));//receivePhone
                        mMedicalBean.setReceiveAddress(orderMedicalRecordHomeKey
                                .getString("receiveAddress"));//receiveAddress
                        mMedicalBean.setFreightNo(orderMedicalRecordHomeKey
                                .getString("freightNo"));//freightNo
                        // freightImgSet is the only optional field in this section. The other keys
                        // throw when absent.
                        if (orderMedicalRecordHomeKey.has("freightImgSet")){
                            JSONArray freightImgSet = orderMedicalRecordHomeKey.getJSONArray("freightImgSet");
                            mMedicalBean.setFreightImg(freightImgSet);
                        }
                        mMedicalBean.setCreateTimeStr(orderMedicalRecordHomeKey
                                .getString("createTimeStr"));

                        // Each element becomes a GoodsBean named by medicalTypeName with printNum
                        // as its count, kept in array order. An empty array gives an empty list,
                        // not null.
                        JSONArray medicalUseDtoSet = orderMedicalRecordHomeKey
                                .getJSONArray("medicalUseDtoSet");
                        List<GoodsBean> goodsBeans = new ArrayList<>();
                        for (int i = 0; i < medicalUseDtoSet.length(); i++) {
                            JSONObject jsonObject = medicalUseDtoSet.getJSONObject(i);
                            int printNum = jsonObject.getInt("printNum");
                            String medicalTypeName = jsonObject.getString("medicalTypeName");
                            GoodsBean bean = new GoodsBean();
                            bean.setName(medicalTypeName);
                            bean.setNumber(printNum);
                            goodsBeans.add(bean);
                        }
                        mMedicalBean.setMedicalUseDtoSet(goodsBeans);

                        // The order description text is stored as the medical use.
                        mMedicalBean.setMedicalUse(orderMedicalRecordHomeKey
                                .getString("orderDescribe"));//orderDescribe

                    }
                    break;
                //11家庭医生单
                case 11:
                    // Type 11 reads "orderComboServiceKey": a description plus the package
                    // options.
                    mFamilyOrderBean = new FamilyOrderBean();
                    if (body.has("orderComboServiceKey")) {
                        JSONObject orderComboServiceKey = body.getJSONObject("orderComboServiceKey");
                        mFamilyOrderBean.setOrderDescribe(orderComboServiceKey.getString("orderDescribe"));//orderDescribe;
                        JSONArray comboServiceOptionsSet = orderComboServiceKey
                                .getJSONArray("comboServiceOptionsSet");
                        List<FamilyBean> lists = new ArrayList<>();
                        // The loop runs from the last index down to 0, so the list comes out
                        // reversed. Options [A, B, C] are stored as [C, B, A]. An empty array
                        // gives an empty list.
                        for (int i = comboServiceOptionsSet.length() - 1; i >= 0; i--) {
                            JSONObject jsonObject = comboServiceOptionsSet.getJSONObject(i);
                            String serviceName = jsonObject.getString("serviceName");//serviceName
                            int serviceNum = jsonObject.getInt("serviceNum");//serviceNum
                            String comboPriceCent = jsonObject.getString(
                                    "comboPriceCent");//comboPriceCent
                            FamilyBean familyBean = new FamilyBean();
                            familyBean.setName(serviceName);
                            familyBean.setNumber(serviceNum);
                            // The combo price is kept as the server's string and is not parsed
                            // into a number.
                            familyBean.setComboPriceCent(comboPriceCent);
                            lists.add(familyBean);
                        }
                        mFamilyOrderBean.setComboServiceOptionsSet(lists);
                    }
                    break;
                //12院外问诊
                case 12:
                    // Type 12 reads "orderEnquiryDiagnosisKey": department, inquiry text, contact
                    // and service time.
                    mInquiryBean = new InquiryBean();
                    if (body.has("orderEnquiryDiagnosisKey")) {
                        JSONObject orderEnquiryDiagnosisKey = body.getJSONObject(
                                "orderEnquiryDiagnosisKey");
                        mInquiryBean.setAbteilungName(
                                orderEnquiryDiagnosisKey.getString("abteilungParentName") + " " + orderEnquiryDiagnosisKey
                                        .getString("abteilungName"));
                        mInquiryBean.setServiceInquiry(
                                orderEnquiryDiagnosisKey.getString("serviceInquiry"));
                        mInquiryBean.setLinkName(orderEnquiryDiagnosisKey.getString("linkName"));
                        mInquiryBean.setLinkPhone(orderEnquiryDiagnosisKey.getString("linkPhone"));
                        mInquiryBean.setServiceTime(orderEnquiryDiagnosisKey.getString("serviceTime"));
                    }
                    break;
                case 13:
                    break;
                case 14:
                    break;
                case 15:
                    break;
                //16线上送药
                case 16:
                    // Type 16 reads "orderMedicineKey". The contact name, phone and address come
                    // from the nested "patientUsualAddressDto" only when that block exists.
                    mMedicineBean = new MedicineBean();
                    if (body.has("orderMedicineKey")) {
                        JSONObject jsonObject = body.getJSONObject("orderMedicineKey");
                        if (jsonObject.has("patientUsualAddressDto")) {
                            JSONObject patientUsualAddressDto = jsonObject.getJSONObject(
                                    "patientUsualAddressDto");
                            mMedicineBean.setLinkName(patientUsualAddressDto.getString("nickName"));
                            mMedicineBean.setLinkPhone(patientUsualAddressDto.getString("phone"));
                            mMedicineBean.setAddress(patientUsualAddressDto.getString("address"));
                        }
                        mMedicineBean.setAwbNo(jsonObject.getString("awbNo"));
                        mMedicineBean.setCreateTimeStr(jsonObject.getString("createTimeStr"));
                        mMedicineBean.setExpectTimeStr(jsonObject.getString("expectTimeStr"));
                        mMedicineBean.setMedicineName(jsonObject.getString("medicineName"));
                        mMedicineBean.setMedicineRecipe(jsonObject.getString("medicineRecipe"));
                        // medicineType keeps the code, and medicineTypeName carries its label.
                        mMedicineBean.setMedicineType(jsonObject.getInt("medicineType"));
                        mMedicineBean.setMedicineTypeName(jsonObject.getString("medicineTypeName"));
                        // Proof images are passed on as the raw JSONArray, as in the pickup case.
                        mMedicineBean.setProofs(jsonObject.getJSONArray("proof"));
                        mMedicineBean.setRemark(jsonObject.getString("remark"));
                    }

                    break;
                //17商业保险
                case 17:
                    // Type 17 reads "orderInsureKey". All eight fields are required once the
                    // section exists.
                    mInsuranceBean = new InsuranceBean();
                    if (body.has("orderInsureKey")) {
                        JSONObject jsonObject = body.getJSONObject("orderInsureKey");
                        mInsuranceBean.setLinkName(jsonObject.getString("linkName"));
                        mInsuranceBean.setLinkPhone(jsonObject.getString("linkPhone"));
                        mInsuranceBean.setCreateTimeStr(jsonObject.getString("createTimeStr"));
                        mInsuranceBean.setExpectTimeStr(jsonObject.getString("expectTimeStr"));
                        mInsuranceBean.setRemark(jsonObject.getString("remark"));
                        mInsuranceBean.setInsureCardNo(jsonObject.getString("insureCardNo"));
                        mInsuranceBean.setInsureName(jsonObject.getString("insureName"));
                        mInsuranceBean.setInsureType(jsonObject.getString("insureType"));
                    }

                    break;

            }
            // Sections from here on are shared by every service type. Each bean is recreated so
            // data from a previous load does not linger.
            mPatientInfoBean = new PatientInfoBean();
            if (body.has("orderPatientInfoKey")) {
                JSONObject orderPatientInfoKey = body.getJSONObject("orderPatientInfoKey");
                // age and patientId must be JSON numbers; a string value makes getInt throw unless
                // it parses as an integer.
                mPatientInfoBean.setAge(orderPatientInfoKey.getInt("age"));
                mPatientInfoBean.setIdentityCardNo(orderPatientInfoKey.getString("identityCardNo"));
                mPatientInfoBean.setPatientName(orderPatientInfoKey.getString("patientName"));
                mPatientInfoBean.setSexName(orderPatientInfoKey.getString("sexName"));
                mPatientInfoBean.setPhone(orderPatientInfoKey.getString("phone"));
                mPatientInfoBean.setPatientId(orderPatientInfoKey.getInt("patientId"));
            }
            // Only the hospital name is taken from this section.
            if (body.has("orderHospitalInfoKey")) {
                JSONObject orderHospitalInfoKey = body.getJSONObject("orderHospitalInfoKey");
                String hospitalName = orderHospitalInfoKey.getString("hospitalName");
                mHospitalName = hospitalName;
            }

            // The patient section supplies booking details as well as identity: hospital,
            // department, special requirement, shuttle and assistance flags, expected time and a
            // member phone.
            mOrderBena = new PatientDtoBean();
            if (body.has("orderPatientKey")) {
                JSONObject jsonObject = body.getJSONObject("orderPatientKey");
                mOrderBena.setPatient_name(jsonObject.getString("patientName"));
                mOrderBena.setPhone(jsonObject.getString("phone"));
                mOrderBena.setPatient_age(jsonObject.getInt("age"));
                mOrderBena.setPatient_id(jsonObject.getInt("patientId"));
                mOrderBena.setPatient_sex(jsonObject.getInt("sex"));
                mOrderBena.setPatient_relation(jsonObject.getInt("relation"));
                mOrderBena.setPatient_relation_text(jsonObject.getString("relationName"));
                mOrderBena.setHospitalName(jsonObject.getString("hospitalName"));
                mOrderBena.setAbteilungName(
                        jsonObject.getString("abteilungParentName") + " " + jsonObject
                                .getString("abteilungName"));
                mOrderBena.setSpecialRequirement(jsonObject.getString("specialRequirement"));
                mOrderBena.setShuttleTransferState(jsonObject.getInt("shuttleTransferState"));
                //assistanceState
                mOrderBena.setAssistanceState(jsonObject.getInt("assistanceState"));
                mOrderBena.setExpectTimeStr(jsonObject.getString("expectTimeStr"));
                //patientMemberPhone
                mOrderBena.setPatientMemberPhone(jsonObject.getString("patientMemberPhone"));
                // Logged only when the patient section was present and parsed completely.
                XLog.tag("buyOrderPage").i("orderInfoBean:" + mOrderBena.toString());
            }

            mOrderAccompany = new OrderAccompanyBean();
            if (body.has("orderAccompanyKey")) {
                JSONObject jsonObject = body.getJSONObject("orderAccompanyKey");
                mOrderAccompany.setHeadImg(jsonObject.getString("headImg"));
                mOrderAccompany.setNickName(jsonObject.getString("nickName"));
                mOrderAccompany.setOverallMeritStr(jsonObject.getString("overallMeritStr"));
                mOrderAccompany.setSex(jsonObject.getInt("sex"));
                // The escort phone is kept in a separate field as well, so that rongyun can dial
                // it.
                mAccompanyPhone = jsonObject.getString("phone");
                mOrderAccompany.setPhone(mAccompanyPhone);
            }
            mOrderRegistrationBean = new OrderRegistrationBean();
            // Cleared before the check so that a reload without a registration section reports
            // false instead of the previous result.
            mIsRegistration = false;
            if (body.has("orderRegistrationKey")) {
                mIsRegistration = true;
                JSONObject jsonObject = body.getJSONObject("orderRegistrationKey");
                mOrderRegistrationBean.setHospitalName(jsonObject.getString("hospitalName"));// hospitalName
                mOrderRegistrationBean.setAbteilungName(
                        jsonObject.getString("abteilungParentName") + " " + jsonObject
                                .getString("abteilungName"));// abteilungName
                mOrderRegistrationBean.setPatientTimeStr(
                        jsonObject.getString("patientTimeStr"));  //就诊时间  // patientTimeStr
                mOrderRegistrationBean.setDoctorName(jsonObject.getString("doctorName")); //医生名字//doctorName
                mOrderRegistrationBean.setType(jsonObject.getInt("type"));   // type
                mOrderRegistrationBean.setDoctorTypeName(
                        jsonObject.getString("doctorTypeName"));      //doctorTypeName
            }

            // Reached only when every required key above was read without error, so the fragment
            // shown always matches a fully parsed reply.
            setOrderInfo(mOrderInfoBean); //设置订单详情
            XLog.tag("buyOrderPage").i("orderInfoBean:" + mOrderInfoBean.toString());

        } catch (JSONException e) {
            // Parse errors are logged and swallowed. The screen keeps whatever fragment it showed
            // before.
            XLog.tag("buyOrderPage").i("JSONException:" + e.getMessage());
        }
    }

    //根据服务状态显示Fragment

    private void setOrderInfo(OrderInfoBean orderInfoBean) {
        // Re-fetched so that the static manager belongs to this activity before any transaction is
        // built.
        mFragmentManager = getSupportFragmentManager();
        int serviceType = orderInfoBean.getServiceType();
        int state = orderInfoBean.getState();
        int refundState = orderInfoBean.getRefundState();
        // Several types have their own fragment set and return after choosing. Types 0, 1, 2 and
        // 13 to 15 break out to the shared handling further down. Types 5 to 9 and unknown types
        // return without touching the container.
        switch (serviceType) {
            //0、1、2 按下方通用状态显示
            case 0:
            case 1:
            case 2:
                // These types fall through to the shared state handling below the switch.
                break;
            // Type 3 example: state 0 with payState 2 and receiveState 0 shows
            // SendWaitOrderFragment, and with payState 1 shows SendWaitPlayFragment. State 2, or
            // any state not listed, replaces nothing.
            case 3:
                XLog.tag("state").i("state:" + state);
                switch (state) {
                    case 0:
                        if (orderInfoBean.getPayState() == 2) {
                            // A paid order that has already been grabbed leaves only the inner
                            // switch. The return that follows leaves fl_content as it was.
                            if (orderInfoBean.getReceiveState() == 1) {
                                break;
                            } else {
                                // commitAllowingStateLoss lets the transaction run even after the
                                // activity's state is saved. This matters because this method is
                                // reached from an asynchronous network reply, where commit() would
                                // throw IllegalStateException.
                                mFragmentManager.beginTransaction().replace(R.id.fl_content, new SendWaitOrderFragment()).commitAllowingStateLoss();
                            }
                        } else {
                            mFragmentManager.beginTransaction().replace(R.id.fl_content, new SendWaitPlayFragment()).commitAllowingStateLoss();
                        }
                        break;
                    case 1:
                        mFragmentManager.beginTransaction().replace(R.id.fl_content, new SendWaitServiceFragment()).commitAllowingStateLoss();
                        break;
                    case 3:
                        mFragmentManager.beginTransaction().replace(R.id.fl_content, new SendOrder_FinishFragment()).commitAllowingStateLoss();
                        break;
                    case 4:
                        // Within state 4, refundState 1 or 2 selects the refund screen. Any other
                        // value, such as 0, selects the cancel screen. Every type below uses the
                        // same rule.
                        if (refundState == 1 || refundState == 2) {
                            mFragmentManager.beginTransaction().replace(R.id.fl_content, new SendOrderRefundFragment()).commitAllowingStateLoss();
                        } else {
                            mFragmentManager.beginTransaction().replace(R.id.fl_content, new SendOrderCancelFragment()).commitAllowingStateLoss();
                        }
                        break;

                }

                // Returning here skips the shared state handling and the timer cancel below.
                return;
            // Type 4 is the only dedicated set that also has a separate screen for state 2.
            case 4:

                switch (state) {
                    case 0:
                        if (orderInfoBean.getPayState() == 2) {
                            if (orderInfoBean.getReceiveState() == 1) {
                                break;
                            } else {
                                mFragmentManager.beginTransaction().replace(R.id.fl_content, new ReplaceWaitOrderFragment()).commitAllowingStateLoss();
                            }
                        } else {
                            mFragmentManager.beginTransaction().replace(R.id.fl_content, new ReplaceWaitPlayFragment()).commitAllowingStateLoss();
                        }
                        break;
                    case 1:
                        mFragmentManager.beginTransaction().replace(R.id.fl_content, new ReplaceWaitServiceFragment()).commitAllowingStateLoss();
                        break;
                    case 2:
                        mFragmentManager.beginTransaction().replace(R.id.fl_content, new ReplaceServiceEndFragment()).commitAllowingStateLoss();
                        break;
                    case 3:
                        mFragmentManager.beginTransaction().replace(R.id.fl_content, new ReplaceServiceFinishFragment()).commitAllowingStateLoss();
                        break;
                    case 4:
                        if (refundState == 1 || refundState == 2) {
                            mFragmentManager.beginTransaction().replace(R.id.fl_content, new ReplaceRefundFragment()).commitAllowingStateLoss();
                        } else {
                            mFragmentManager.beginTransaction().replace(R.id.fl_content, new ReplaceCancelPlayFragment()).commitAllowingStateLoss();
                        }
                        break;
                }

                return;
            // Types 5 to 9 return with no fragment change, so the container keeps its earlier
            // content.
            case 5:
                return;
            case 6:
                return;
            case 7:
                return;
            case 8:
                return;
            case 9:
                return;
            // Type 10 follows the same pattern as type 3: nothing replaces the content for a paid,
            // grabbed state 0 order or for state 2.
            case 10:  //病例资料

                XLog.tag("state").i("state:" + state);
                switch (state) {
                    case 0:
                        if (orderInfoBean.getPayState() == 2) {
                            if (orderInfoBean.getReceiveState() == 1) {
                                break;
                            } else {
                                mFragmentManager.beginTransaction().replace(R.id.fl_content, new CaseWaitOrderFragment()).commitAllowingStateLoss();
                            }
                        } else {
                            mFragmentManager.beginTransaction().replace(R.id.fl_content, new CaseWaitPlayFragment()).commitAllowingStateLoss();
                        }
                        break;
                    case 1:
                        mFragmentManager.beginTransaction().replace(R.id.fl_content, new CaseWaitServiceFragment()).commitAllowingStateLoss();
                        break;
                    case 3:
                        mFragmentManager.beginTransaction().replace(R.id.fl_content, new CaseOrder_FinishFragment()).commitAllowingStateLoss();
                        break;
                    case 4:
                        if (refundState == 1 || refundState == 2) {
                            mFragmentManager.beginTransaction().replace(R.id.fl_content, new CaseOrderRefundFragment()).commitAllowingStateLoss();
                        } else {
                            mFragmentManager.beginTransaction().replace(R.id.fl_content, new CaseOrderCancelFragment()).commitAllowingStateLoss();
                        }
                        break;

                }

                return;
            // For type 11 a paid state 0 order always shows the waiting screen, with no
            // receiveState check. States 2 and 3 share the finished screen.
            case 11: //家庭医生单
                XLog.tag("state").i("state:" + state);
                switch (state) {
                    case 0:
                        if (orderInfoBean.getPayState() == 2) {
                            mFragmentManager.beginTransaction().replace(R.id.fl_content, new FamilyWaitOrderFragment()).commitAllowingStateLoss();
                        } else {
                            mFragmentManager.beginTransaction().replace(R.id.fl_content, new FamilyWaitPlayFragment()).commitAllowingStateLoss();
                        }
                        break;
                    case 1:
                        mFragmentManager.beginTransaction().replace(R.id.fl_content, new FamilyWaitServiceFragment()).commitAllowingStateLoss();
                        break;
                    case 2:
                    case 3:
                        mFragmentManager.beginTransaction().replace(R.id.fl_content, new FamilyServiceFinishFragment()).commitAllowingStateLoss();
                        break;
                    case 4:
                        if (refundState == 1 || refundState == 2) {
                            mFragmentManager.beginTransaction().replace(R.id.fl_content, new FamilyRefundFragment()).commitAllowingStateLoss();
                        } else {
                            mFragmentManager.beginTransaction().replace(R.id.fl_content, new FamilyCancelPlayFragment()).commitAllowingStateLoss();
                        }
                        break;
                }
                return;
            //院外问诊
            case 12:
                // Type 12 mirrors type 11: a paid state 0 order waits for an order, and states 2
                // and 3 both count as finished.
                XLog.tag("state").i("state:" + state);
                switch (state) {
                    case 0:
                        if (orderInfoBean.getPayState() == 2) {
                            mFragmentManager.beginTransaction().replace(R.id.fl_content, new InquiryWaitOrderFragment()).commitAllowingStateLoss();
                        } else {
                            mFragmentManager.beginTransaction().replace(R.id.fl_content, new InquiryWaitPlayFragment()).commitAllowingStateLoss();
                        }
                        break;
                    case 1:
                        mFragmentManager.beginTransaction().replace(R.id.fl_content, new InquiryWaitServiceFragment()).commitAllowingStateLoss();
                        break;
                    case 2:
                    case 3:
                        mFragmentManager.beginTransaction().replace(R.id.fl_content, new InquiryServiceFinishFragment()).commitAllowingStateLoss();
                        break;
                    case 4:
                        if (refundState == 1 || refundState == 2) {
                            mFragmentManager.beginTransaction().replace(R.id.fl_content, new InquiryRefundFragment()).commitAllowingStateLoss();
                        } else {
                            mFragmentManager.beginTransaction().replace(R.id.fl_content, new InquiryCancelPlayFragment()).commitAllowingStateLoss();
                        }
                        break;
                }
                return;
            // Types 13 to 15 break out and use the shared handling below.
            case 13:
                break;
            case 14:
                break;
            case 15:
                break;
            // For type 16 states 1 and 2 both show the in-service screen. A paid state 0 order
            // skips the grab check.
            case 16:  //线上送药
                XLog.tag("state").i("state:" + state);
                switch (state) {
                    case 0:
                        if (orderInfoBean.getPayState() == 2) {
                            mFragmentManager.beginTransaction().replace(R.id.fl_content, new DrugWaitOrderFragment()).commitAllowingStateLoss();
                        } else {
                            mFragmentManager.beginTransaction().replace(R.id.fl_content, new DrugWaitPlayFragment()).commitAllowingStateLoss();
                        }
                        break;
                    case 1:
                    case 2:
                        mFragmentManager.beginTransaction().replace(R.id.fl_content, new DrugWaitServiceFragment()).commitAllowingStateLoss();
                        break;
                    case 3:
                        mFragmentManager.beginTransaction().replace(R.id.fl_content, new DrugWaitFinishFragment()).commitAllowingStateLoss();
                        break;
                    case 4:
                        if (refundState == 1 || refundState == 2) {
                            mFragmentManager.beginTransaction().replace(R.id.fl_content, new DrugOrderRefundFragment()).commitAllowingStateLoss();
                        } else {
                            mFragmentManager.beginTransaction().replace(R.id.fl_content, new DrugOrderCancelFragment()).commitAllowingStateLoss();
                        }
                        break;

                }
                return;
            // Type 17 matches type 16's mapping with the insurance fragments.
            case 17:  //商业保险
                XLog.tag("state").i("state:" + state);
                switch (state) {
                    case 0:
                        if (orderInfoBean.getPayState() == 2) {
                            mFragmentManager.beginTransaction().replace(R.id.fl_content, new InsuranceWaitOrderFragment()).commitAllowingStateLoss();
                        } else {
                            mFragmentManager.beginTransaction().replace(R.id.fl_content, new InsuranceWaitPlayFragment()).commitAllowingStateLoss();
                        }
                        break;
                    case 1:
                    case 2:
                        mFragmentManager.beginTransaction().replace(R.id.fl_content, new InsuranceServiceFragment()).commitAllowingStateLoss();
                        break;
                    case 3:
                        mFragmentManager.beginTransaction().replace(R.id.fl_content, new InsuranceWaitFinishFragment()).commitAllowingStateLoss();
                        break;
                    case 4:
                        if (refundState == 1 || refundState == 2) {
                            mFragmentManager.beginTransaction().replace(R.id.fl_content, new InsuranceOrderRefundFragment()).commitAllowingStateLoss();
                        } else {
                            mFragmentManager.beginTransaction().replace(R.id.fl_content, new InsuranceOrderCancelFragment()).commitAllowingStateLoss();
                        }
                        break;

                }
                return;
            // Unknown service types change nothing.
            default:
                return;
        }


        //支付状态
        int payState = orderInfoBean.getPayState();
        //服务状态
        int state2 = state;
        //分派状态
        int assignState = orderInfoBean.getAssignState();
        //是否已抢单
        int receiveState = orderInfoBean.getReceiveState();
        //是否已挂号
        int registrationState = orderInfoBean.getRegistrationState();
        //拟服务计时
        long fromServiceStartTimer = orderInfoBean.getFromServiceStartTimer();

        // Any running countdown is stopped and dropped before a new shared-state fragment is
        // chosen, so a timer from an earlier load cannot keep ticking.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        // Shared mapping for types 0, 1, 2 and 13 to 15. For example, type 1 with state 0,
        // payState 2, receiveState 1 and registrationState 0 shows WaitRegistrationFragment. Type
        // 2 with the same flags shows WaitServiceFragment. States other than 0 to 4 replace
        // nothing.
        switch (state2) {
            case 0:  //待服务
                // Only payState 2 counts as paid. Every other value shows the payment screen.
                if (payState == 2) {
                    if (receiveState == 1) { //已抢单
                        if (registrationState == 0) {//待挂号
                            // Only types 0 and 1 need hospital registration before service. Type 2
                            // and types 13 to 15 go straight to waiting for service.
                            if ((serviceType == 0 || serviceType == 1) ) {//待挂号
                                mFragmentManager.beginTransaction().replace(R.id.fl_content, new WaitRegistrationFragment())
                                        .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out).commitAllowingStateLoss();
                            } else {//待服务
                                mFragmentManager.beginTransaction().replace(R.id.fl_content, new WaitServiceFragment())
                                        .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out).commitAllowingStateLoss();
                            }
                            break;
                        } else {//待服务
                            mFragmentManager.beginTransaction().replace(R.id.fl_content, new WaitServiceFragment())
                                    .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out).commitAllowingStateLoss();

                            break;
                        }
                    } else {//待接单
                        mFragmentManager.beginTransaction().replace(R.id.fl_content, new WaitOrederFragment()).commitAllowingStateLoss();
                        break;
                    }
                } else {//待支付
                    mFragmentManager.beginTransaction().replace(R.id.fl_content, new WaitPlayFragment()).commitAllowingStateLoss();
                    // Every branch of state 0 ends in break, so control never falls into the state
                    // 1 case.
                    break;
                }
            case 1: // 服务中
                // State 1 means the service is in progress.
                mFragmentManager.beginTransaction().replace(R.id.fl_content, new OrderIngInfoFragment()).commitAllowingStateLoss();
                break;
            case 3:
                mFragmentManager.beginTransaction().replace(R.id.fl_content, new Order_FinishFragment()).commitAllowingStateLoss();
                break;
            case 2:  //待结算
                // State 2 shows the end-of-service screen, which comes before the finished screen
                // of state 3.
                mFragmentManager.beginTransaction().replace(R.id.fl_content, new OrderEndInfoFragment()).commitAllowingStateLoss();
                break;
            case 4://退款
                // The same refund-or-cancel rule applies: refundState 1 or 2 selects refund, and
                // anything else selects cancel.
                if (refundState == 1 || refundState == 2) {
                    mFragmentManager.beginTransaction().replace(R.id.fl_content, new OrderRefundFragment()).commitAllowingStateLoss();
                } else {
                    mFragmentManager.beginTransaction().replace(R.id.fl_content, new OrderCancelFragment()).commitAllowingStateLoss();
                }
                break;
        }
    }

    /**
     * Sets up pull-to-refresh, which reloads the order through the inherited InitData.
     */
    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                InitData();
                // finishRefresh(500) closes the refresh header after a 500 ms delay. It does not
                // wait for the request to finish, so the header can close before new data arrives.
                refreshLayout.finishRefresh(500);
            }
        });
    }

    /**
     * Posts the signature and order id and hands the reply's "body" object to getOrderInfo.
     */
    @Override
    protected void requestBody() {
        // A raw HashMap carries the form fields: the shared signature constant and the order id,
        // which is -1 when the intent had no id.
        HashMap map = new HashMap();
        map.put("signature", Constants.signature);
        map.put("id", id);
        XLog.tag("buyOrderPage").i("id:" + id);
        RetofitManager.mRetrofitService.getPatientOrderById(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        XLog.tag("buyOrderPage").i("code:" + response.code());
                        try {
                            // Only HTTP 200 is processed. Other codes are logged above and
                            // otherwise ignored.
                            if (response.code() == 200) {
                                // The response body can be read as a string only once, so the text
                                // is kept in result for both the log and the parse.
                                String result = response.body().string();
                                XLog.tag("buyOrderPage").i("result:" + result);
                                // The content is shown and parsed only when NetUtils.request
                                // accepts the result text.
                                if (NetUtils.request(result)) {
                                    fl_content.setVisibility(View.VISIBLE);
                                    JSONObject jsonObject = new JSONObject(result);
                                    JSONObject body = jsonObject.getJSONObject("body");
                                    // A missing "body" object throws before this call, and the
                                    // outer catch logs it, so no fragment is changed.
                                    getOrderInfo(body);
                                }
                            }
                        } catch (Exception e) {
                            // This catches the body read, the JSON parse and any exception
                            // escaping getOrderInfo or the fragment transactions. Each is only
                            // logged.
                            XLog.tag("buyOrderPage").i("e:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

    /**
     * The back control closes the activity. onDestroy then releases the EventBus subscription and
     * the timer.
     */
    @OnClick({R.id.fl_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel: //返回按钮
                finish();
        }
    }

    //刷新订单状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateOrderStatus(UpdateOrderStatus status) {
        // Only events whose order state equals Order_details_updates trigger a reload. Other
        // values of the same event type are ignored.
        if (status.getOrder_state() == UpdateOrderStatus.Order_details_updates) {
            InitData();
        }
    }

    /**
     * Unregistering here balances the register call in onCreateView, so EventBus stops delivering
     * events to the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        XLog.tag("setOrderInfo").i("onDestroy:mTimer != null");
        // The timer is cancelled so no tick runs after the activity is gone. The field itself is
        // left unchanged.
        if (mTimer != null){
            mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroy: mTimer.cancel() ");
        }
    }

    /**
     * Set from the accompany section during parsing. It stays null until an order with
     * "orderAccompanyKey" has loaded.
     */
    private String mAccompanyPhone;
    /**
     * Public countdown. setOrderInfo cancels and clears it before choosing a shared-state
     * fragment, and onDestroy cancels it.
     */
    public CountDownTimer mTimer;
    /**
     * Taken from the "mId" key of the order section on every successful parse.
     */
    public String mRongYunId;

    //拨打电话
    public void rongyun(String phone) {

        // Dialing happens only when an escort phone has been parsed and is non-empty. ACTION_DIAL
        // opens the dialer with the number filled in without placing the call, so no call
        // permission is needed.
        if (mAccompanyPhone != null && !(mAccompanyPhone.equals(""))) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mAccompanyPhone));
            startActivity(intent);
        }
    }

}
