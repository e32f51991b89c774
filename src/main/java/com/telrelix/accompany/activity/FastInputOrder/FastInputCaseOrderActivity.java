/*
 * Collects everything needed for a medical-record order on one screen and submits it. The fields
 * are the patient, hospital and department, discharge time, ID card images, hospitalization
 * invoice, record uses and delivery address. Patient, address and department objects arrive as
 * EventBus events, which the subscriber methods store. Card images come from the OCR SDK and the
 * invoice from TakePictureManager; each goes through uploadFile, whose returned resourceName is
 * kept for the order. createOrder checks the fields in a fixed order, posts them, and on success
 * closes this screen and opens the order details and payment screens. Registration happens in
 * onCreate and is undone in onDestroy.
 */
package com.telrelix.accompany.activity.FastInputOrder;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.AppManager;
import com.telrelix.accompany.activity.CaseWrittenActivity;
import com.telrelix.accompany.activity.ListListActivity;
import com.telrelix.accompany.activity.MoneyActivity;
import com.telrelix.accompany.activity.NoTtileActivity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.activity.SelectAddressActivity;
import com.telrelix.accompany.activity.SelectPatientActivity;
import com.telrelix.accompany.adapter.PurposeListAdapter;
import com.telrelix.accompany.adapter.hospitalArrayAdapter;
import com.telrelix.accompany.event.AddressBena;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.FinishActivity;
import com.telrelix.accompany.event.GoodsBean;
import com.telrelix.accompany.event.HospitaServiceBena;
import com.telrelix.accompany.event.HospitalAbteilungBena;
import com.telrelix.accompany.event.HospitalInfoBena;
import com.telrelix.accompany.event.PatientBena;
import com.telrelix.accompany.event.PurposeBena;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.utils.LoginUtile;
import com.telrelix.accompany.utils.NetUtils;
import com.telrelix.accompany.utils.SPUtils;
import com.telrelix.accompany.utils.TakePictureManager;
import com.telrelix.accompany.utils.Utils;
import com.telrelix.accompany.view.DisplayUtils;
import com.telrelix.accompany.view.GlideRoundTransform;
import com.telrelix.accompany.view.ItemTextAdapter;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.sxu.shadowdrawable.ShadowDrawable;
import com.tencent.ocr.sdk.common.ISDKKitResultListener;
import com.tencent.ocr.sdk.common.OcrSDKKit;
import com.tencent.ocr.sdk.common.OcrType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能：急速录入界面
 */
public class FastInputCaseOrderActivity extends NoTtileActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Free-text note from the user; createOrder joins it after hospitalName to form orderDescribe.
     */
    @BindView(R.id.ed_need)
    FormEditText ed_need;
    /**
     * Stays null until the invoice menu picks a source; onActivityResult and
     * onRequestPermissionsResult hand results to it.
     */
    TakePictureManager takePictureManager;
    /**
     * Shows the chosen record uses through mRecycleAdapter; initView sets its layout and first
     * row.
     */
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.ed_admission)
    FormEditText ed_admission;
    @BindView(R.id.iv_invoice)
    ImageView iv_invoice;
    /**
     * Created once in initView; createOrder reads its data list to build the medicalUse field.
     */
    private PurposeListAdapter mRecycleAdapter;
    @BindView(R.id.iv_front)
    ImageView iv_front;
    @BindView(R.id.iv_verso)
    ImageView iv_verso;
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.tv_hospitalname)
    TextView tv_hospitalname;
    @BindView(R.id.tv_orders)
    TextView tv_orders;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * -1 means no hospital is chosen yet; rl_section and createOrder both refuse to go on while it
     * holds -1.
     */
    int hospital_id = -1;
    /**
     * Discharge time in epoch milliseconds from the time picker; 0 means unset and blocks
     * createOrder.
     */
    public long startl = 0;
    private PatientBena mPatientBena;
    /**
     * Agreement flag flipped by each tap on iv_select; createOrder only runs while it is true.
     */
    boolean Select = false;
    @BindView(R.id.tv_service_name)
    TextView tv_service_name;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    private HospitaServiceBena mHospitaServiceBena;
    @BindView(R.id.tv_address_name)
    TextView tv_address_name;
    private AddressBena mAddressBena;
    @BindView(R.id.tv_Departments)
    TextView tv_Departments;
    /**
     * Static, so one department is shared by every instance of this screen; it is set by the
     * department event and nulled whenever a hospital list loads.
     */
    public static HospitalAbteilungBena mHospitalAbteilungBena;
    /**
     * Name typed for a hospital that is not in the list; empty means the listed name is used.
     */
    public String hospitalName = "";

    /**
     * Storage and camera permissions needed before the invoice menu opens; requestPermissions
     * checks all three together.
     */
    String[] PERMS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    /**
     * Request code that onRequestPermissionsResult uses to send a result to EasyPermissions rather
     * than to takePictureManager.
     */
    int PERMISSION_STORAGE_CODE = 10002;
    /**
     * The three resource names stay empty until the matching upload succeeds; createOrder rejects
     * the order while any of them is empty.
     */
    String identityCardFront = "";
    String identityCardSide = "";
    String hospitalizationInvoice = "";
    /**
     * Index pre-selected in the use grid when it is not -1.
     */
    int resultsType = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_input_case_order);
        // Registered before the views are bound and unregistered in onDestroy, so the subscriber
        // methods only run while this screen exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // The launching intent must carry a "service" extra holding a HospitaServiceBena; its
        // serviceType later filters the hospital list.
        mHospitaServiceBena = (HospitaServiceBena) getIntent().getExtras().get("service");
        //赋值服务名称
        tv_service_name.setText(mHospitaServiceBena.getServiceName());

    }

    @Override
    protected void onResume() {
        super.onResume();

        LoginUtile.IsLogin(this);
    }

    private void initView() {
        // Draws a shadowed white card behind rl_type.
        ShadowDrawable.setShadowDrawable(rl_type, Color.parseColor("#FFFFFFFF"), 23, Color.parseColor("#1C7E99D6"), 14, 0, 4);
        if (mRecycleAdapter == null) {
            mRecycleAdapter = new PurposeListAdapter(this);
        }
        // 设置垂直滚动
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(manager);
        recycleview.setAdapter(mRecycleAdapter);
        recycleview.addItemDecoration(new DisplayUtils.SpacesItemDecoration(18));
        // The list starts with one empty PurposeBena; createOrder demands more than one entry and
        // skips the final one when it builds medicalUse.
        mRecycleAdapter.addData(new PurposeBena());
        // A row click opens the use picker, which adds the chosen use to this adapter.
        mRecycleAdapter.setOnItemClickListener(new PurposeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                showgoods();
            }
        });

    }

    /**
     * One handler for every clickable area on the screen; the view id picks the action.
     */
    @OnClick({R.id.tv_written, R.id.iv_invoice, R.id.rl_name, R.id.ll_verso, R.id.fl_cancel, R.id.ll_front,
            R.id.rl_hospitalname, R.id.ll_orders, R.id.rl_time, R.id.iv_select, R.id.rl_address, R.id.rl_section})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_invoice:
                // The invoice image needs storage and camera access, so the menu opens only once
                // requestPermissions finds or gets them.
                requestPermissions();
                break;
            case R.id.rl_section://科室
                // Departments are listed per hospital, so the department picker needs hospital_id
                // first.
                if (hospital_id==-1){
                    TipDialog.show(this,"请选择医院", TipDialog.TYPE.WARNING);
                    return;
                }
                Intent mIntent_section = new Intent(this, ListListActivity.class);
                // Passes the chosen hospital id; the department comes back as a
                // HospitalAbteilungBena event.
                mIntent_section.putExtra("id",hospital_id);
                startActivity(mIntent_section);
                break;
            case R.id.rl_address://收件信息
                Intent mIntent_address = new Intent(this, SelectAddressActivity.class);
                startActivity(mIntent_address);
                break;
            case R.id.ll_verso:

                // Scans the back of an ID card; the SDK returns the captured image as Base64, and
                // only that image is uploaded, with type 2 so the result fills iv_verso and
                // identityCardSide.
                OcrSDKKit.getInstance().startProcessOcr(this, OcrType.IDCardOCR_BACK, null, new ISDKKitResultListener() {
                    @Override
                    public void onProcessSucceed(String response, String srcBase64Image, String requestId) {
                        XLog.tag("response").i("response:" + response + "srcBase64Image:-----requestId:" + requestId);
                        uploadFile(srcBase64Image, 5, "jpg", 2);
                    }

                    @Override
                    public void onProcessFailed(String errorCode, String message, String requestId) {
                        XLog.tag("response").i("message:" + message + "errorCode:" + errorCode);
                    }
                });

                break;
            case R.id.rl_name://就诊人
                Intent mIntent_name = new Intent(this, SelectPatientActivity.class);
                startActivity(mIntent_name);
                break;
            case R.id.ll_front://正面
                // Scans the front of the card; type 1 routes the upload result to iv_front and
                // identityCardFront.
                OcrSDKKit.getInstance().startProcessOcr(this, OcrType.IDCardOCR_FRONT, null, new ISDKKitResultListener() {
                    @Override
                    public void onProcessSucceed(String response, String srcBase64Image, String requestId) {
                        XLog.tag("response").i("response:" + response + "requestId:" + requestId);
                        uploadFile(srcBase64Image, 5, "jpg", 1);
                    }

                    @Override
                    public void onProcessFailed(String errorCode, String message, String requestId) {
                        XLog.tag("response").i("message:" + message + "errorCode:" + errorCode);
                    }
                });
                break;

            case R.id.fl_cancel://返回
                finish();
                break;
            case R.id.tv_written://阅读
                // Clears the stored "read" flag before opening the terms text screen.
                SPUtils.getInstance().put("read", false);
                Intent mIntent_written = new Intent(this, CaseWrittenActivity.class);
                startActivity(mIntent_written);
                break;
            case R.id.iv_select://同意服务
                // Turning agreement off only swaps the icon; turning it on also fetches and shows
                // the terms in a timed dialog.
                if (Select) {
                    iv_select.setImageResource(R.mipmap.ic_select_no);
                } else {
                    iv_select.setImageResource(R.mipmap.ic_select_ok);
                    privacyPolicy();
                }
                // Flipped after the branch so the branch sees the state from before the tap.
                Select = !Select;

                break;
            case R.id.rl_time://时间
                showTime();
                break;
            case R.id.ll_orders://订单支付
                // Utils.isFastClick gates the submit tap, so a tap it rejects does nothing.
                if (Utils.isFastClick()) {
                    if (Select) {
                        createOrder();
                    } else {
                        TipDialog.show(this, "请先同意《服务条款同意书》", TipDialog.TYPE.WARNING);
                    }
                }

                break;
            case R.id.rl_hospitalname://医院名称列表
                showHospitalnameList();
                break;

        }
    }

    /**
     * Fetches the hospitals for this service type and agency and shows them in a bottom menu;
     * picking one sets hospital_id, the shown name and the price text.
     */
    private void showHospitalnameList() {
        Map<String, Object> map = new HashMap<>();
        map.put("serviceType", mHospitaServiceBena.getServiceType());
        map.put("agencyId", Constants.accompanyAgencyId);
        XLog.tag("signature").i(Constants.signature);
        RetofitManager.mRetrofitService.getHospitalSet(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Any department picked earlier is cleared before the new list is parsed, so a
                    // department cannot be sent with a different hospital.
                    if (response.code() == 200) {
                        mHospitalAbteilungBena = null;
                        tv_Departments.setText("请选择科室");
                        tv_Departments.setTextColor(Color.parseColor("#8E939F"));
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        // Parsing only goes on when NetUtils.request accepts the reply text.
                        if (NetUtils.request(result)) {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray body = jsonObject.getJSONArray("body");
                            List<HospitalInfoBena> lists = new ArrayList<>();
                            // Each entry must hold hospitalName, id, priceCent and price; a
                            // missing key throws, and the catch below logs it with no menu shown.
                            for (int i = 0; i < body.length(); i++) {
                                JSONObject mJSONObject = body.getJSONObject(i);
                                String hospitalName = mJSONObject.getString("hospitalName");
                                int id = mJSONObject.getInt("id");
                                String priceCent = mJSONObject.getString("priceCent");
                                int price = mJSONObject.getInt("price");
                                HospitalInfoBena mHospitalInfoBena = new HospitalInfoBena();
                                mHospitalInfoBena.setHospitalName(hospitalName);
                                mHospitalInfoBena.setId(id);
                                mHospitalInfoBena.setPrice(price);
                                mHospitalInfoBena.setPriceCent(priceCent);
                                lists.add(mHospitalInfoBena);

                            }
                            hospitalArrayAdapter mAdapter = new hospitalArrayAdapter(FastInputCaseOrderActivity.this, lists);
                            BottomMenu.show(FastInputCaseOrderActivity.this, mAdapter, new OnMenuItemClickListener() {
                                @Override
                                public void onClick(String text, int position) {
                                    // position indexes the same list the adapter was built from,
                                    // so it maps straight to the tapped hospital.
                                    HospitalInfoBena mHospitalInfoBena = lists.get(position);
                                    hospital_id = mHospitalInfoBena.getId();
                                    hospitalName = "";
                                    tv_hospitalname.setText(mHospitalInfoBena.getHospitalName());
                                    tv_hospitalname.setTextColor(Color.parseColor("#FF333333"));
                                    String priceCent = mHospitalInfoBena.getPriceCent();
                                    // The price shown is priceCent passed through
                                    // FileUtils.StringSplit.
                                    tv_orders.setText(FileUtils.StringSplit(priceCent));
                                    // An entry whose name contains "其他医院" asks for a typed
                                    // hospital name; the dialog cannot be cancelled, and the back
                                    // key closes the whole screen instead.
                                    if (mHospitalInfoBena.getHospitalName().contains("其他医院")) {
                                        InputDialog.show(FastInputCaseOrderActivity.this, "提示", "请输入医院名", "确定")
                                                .setCancelable(false)
                                                .setOnBackClickListener(new OnBackClickListener() {
                                                    @Override
                                                    public boolean onBackClick() {
                                                        finish();
                                                        return true;
                                                    }
                                                })
                                                .setOnOkButtonClickListener(new OnInputDialogButtonClickListener() {

                                                    @Override
                                                    public boolean onClick(BaseDialog baseDialog, View v, String inputText) {
                                                        // Returning true keeps the dialog open until a
                                                        // non-empty name is entered.
                                                        if (inputText.equals("")) {
                                                            Toast.makeText(FastInputCaseOrderActivity.this, "请输入医院名", Toast.LENGTH_SHORT).show();
                                                            return true;
                                                        }
                                                        tv_hospitalname.setText(inputText);
                                                        // hospitalName is set only from this prompt; a
                                                        // listed hospital clears it.
                                                        hospitalName = inputText;
                                                        return false;
                                                    }
                                                });
                                    }
                                }
                            }).setTitle("请选择医院");
                        }
                    }
                } catch (Exception e) {
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     *显示图片
     */
    public void showImage(int codeType) {
        // Shows one of two bundled images in a dialog: codeType 0 picks the QR image, any other
        // value picks the bar image.
        View rootView = View.inflate(this, R.layout.image_dialog_show, null);
        ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_code);
        if (codeType == 0) {
            Glide.with(this).load(getResources().getDrawable(R.drawable.ico_qr_test)).into(imageView);
        } else {
            Glide.with(this).load(getResources().getDrawable(R.drawable.ico_bar_test)).into(imageView);
        }
        CustomDialog.show(this, rootView, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {

            }
        }).setFullScreen(false)
                .setCancelable(true)
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.DEFAULT);
    }

    private void requestPermissions() {
        // With every permission in PERMS already granted, the menu opens at once; otherwise the
        // grant result reaches onPermissionsGranted or onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, PERMS)) {
            showInvoice();
        } else {
            EasyPermissions.requestPermissions(
                    this, "请授予权限，否则影响部分使用功能", PERMISSION_STORAGE_CODE, PERMS
            );
        }

    }

    /**
     * 选择发票
     */
    public void showInvoice() {
        // Index 0 takes a photo with the camera and index 1 picks from the gallery; the tapped
        // index is passed to onClick.
        String[] modeStrings = new String[]{"拍照上传", "图库上传"};
        BottomMenu.show(this, modeStrings, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                // A new manager is built on each menu choice, so onActivityResult always forwards
                // to the latest one.
                takePictureManager = new TakePictureManager(FastInputCaseOrderActivity.this);
                takePictureManager.setTailor(10, 11, 400, 400);
                if (index == 0) {// 拍照
                    takePictureManager.startTakeWayByCarema();
                } else if (index == 1) {// 手机相册
                    takePictureManager.startTakeWayByAlbum();
                }
                //设置照片回调监听
                takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                    @Override
                    public void successful(boolean compress, File outFile, Uri filePath) {
                        XLog.tag("takePictureManager").i("showPhoto");
                        XLog.tag("takePictureManager").i("filePath:" + filePath);
                        XLog.tag("takePictureManager").i("outFile:" + outFile);
                        String fileToBase64 = FileUtils.fileToBase64(outFile);
                        String name = outFile.getName();
                        // The upload's file type is the text after the last dot, e.g. "scan.jpeg"
                        // gives "jpeg"; a name with no dot yields the whole name.
                        String typename = name.substring(name.lastIndexOf(".") + 1);
                        // Type 0 routes the result to iv_invoice and hospitalizationInvoice.
                        uploadFile(fileToBase64, 5, typename, 0);
                    }

                    @Override
                    public void failed(int errorCode, List<String> deniedPermissions) {
                        XLog.tag("successful").i("failed------errorCode；" + errorCode);

                    }
                });
            }
        });
    }


    /**
     * 图片上传
     */
    private void uploadFile(String fileToBase64, int directory, String fileType, int type) {
        // Sends a Base64 image with the given directory and file type; type picks which view and
        // field receive the result: 0 invoice, 1 card front, 2 card back.
        Map<String, Object> map = new HashMap<>();
        map.put("file", fileToBase64);
        map.put("directory", directory);
        map.put("fileType", fileType);
        RetofitManager.mRetrofitService.uploadFile(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("uploadFile").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        JSONObject jsonObject = new JSONObject(result);
                        XLog.tag("uploadFile").i("body:" + jsonObject);
                        int code = jsonObject.getInt("code");
                        // Only a body code of 1000 counts as success; any other code leaves the
                        // view and stored name unchanged.
                        if (code == 1000) {
                            JSONObject mJSONObject = jsonObject.getJSONObject("body");
                            String url = mJSONObject.getString("url");
                            String resourceName = mJSONObject.getString("resourceName");
                            // url is only used for display, while resourceName is the value later
                            // sent in the order.
                            if (type == 1) {
                                Glide.with(FastInputCaseOrderActivity.this).load(url).circleCrop().dontAnimate().transform(new GlideRoundTransform(FastInputCaseOrderActivity.this, 8)).into(iv_front);
                                identityCardFront = resourceName;
                            }
                            if (type == 2) {
                                Glide.with(FastInputCaseOrderActivity.this).load(url).circleCrop().dontAnimate().transform(new GlideRoundTransform(FastInputCaseOrderActivity.this, 8)).into(iv_verso);
                                identityCardSide = resourceName;
                            }
                            if (type == 0) {
                                Glide.with(FastInputCaseOrderActivity.this).load(url).circleCrop().dontAnimate().transform(new GlideRoundTransform(FastInputCaseOrderActivity.this, 8)).into(iv_invoice);
                                hospitalizationInvoice = resourceName;
                            }
                        }
                    }
                } catch (Exception e) {
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * 服务条款
     */
    private void privacyPolicy() {
        // Loads the terms text and shows it through showHint when the reply is 200 and holds
        // body.content.
        RetofitManager.mRetrofitService.medicalServiceClauseDeclare().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject body = jsonObject.getJSONObject("body");
                        String content = body.getString("content");
                        showHint(content);
                    }
                } catch (Exception e) {
                    XLog.tag("buyOrderPage").i("e:" + e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

    }

    /**
     * 弹出条款提示窗
     */
    private void showHint(String content) {
        View contentView = View.inflate(this, R.layout.layout_written, null);
        TextView tv_text = (TextView) contentView.findViewById(R.id.tv_text);
        tv_text.setText(content);
        //参数1为定时总长,参数2为间隔 单位毫秒
        TextView tv_ok = contentView.findViewById(R.id.tv_ok);
        // Keeps the confirm button disabled for six seconds, ticking once a second, so the dialog
        // cannot be closed before then.
        CountDownTimer countDownTimer = new CountDownTimer(6000, 1000) {
            // 每隔一秒执行一次onTick()
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, truncated; e.g. 4300 ms left shows 4.
                int value = (int) (millisUntilFinished / 1000);
                String times = String.valueOf(value);
                tv_ok.setText("请仔细阅读      " + times);
                tv_ok.setEnabled(false);
                tv_ok.setBackgroundResource(R.drawable.background_unpaid);
            }

            @Override
            public void onFinish() {
                tv_ok.setText("我已阅读");
                tv_ok.setEnabled(true);
                tv_ok.setBackgroundResource(R.drawable.background_bt);
            }
        };
        // Started before the dialog shows, so the countdown runs from the moment the text is set.
        countDownTimer.start();
        // 通过自定义显示dialog显示的界面
        CustomDialog.show(AppManager.getAppManager().currentActivity(), contentView, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();

                    }
                });

            }
        }).setFullScreen(false)
                .setCancelable(false)
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.DEFAULT);
    }


    /**
     * Fetches the use types, shows them in a bottom grid, and adds the tapped one to the list as a
     * new PurposeBena with portion 1.
     */
    private void showgoods() {
        RetofitManager.mRetrofitService.getMedicalUseTypeSet().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray body = jsonObject.getJSONArray("body");
                        View contentView = View.inflate(FastInputCaseOrderActivity.this, R.layout.layout_purpose, null);
                        GridView gview = contentView.findViewById(R.id.gview);
                        List<GoodsBean> lists = new ArrayList<>();
                        for (int i = 0; i < body.length(); i++) {
                            JSONObject mJSONObject = body.getJSONObject(i);
                            int id = mJSONObject.getInt("id");
                            String name = mJSONObject.getString("name");
                            int printMaxNum = mJSONObject.getInt("printMaxNum");
                            GoodsBean mGoodsBean = new GoodsBean();
                            mGoodsBean.setId(id);
                            mGoodsBean.setName(name);
                            // printMaxNum is stored as the sort number, and every entry starts
                            // with number 1.
                            mGoodsBean.setSortNum(printMaxNum);
                            mGoodsBean.setNumber(1);
                            lists.add(mGoodsBean);

                        }
                        final ItemTextAdapter adapter = new ItemTextAdapter(FastInputCaseOrderActivity.this, lists);
                        gview.setAdapter(adapter);
                        if (resultsType != -1) {
                            adapter.setSelectItem(resultsType);
                        }
                        CustomDialog.show(FastInputCaseOrderActivity.this, contentView, new CustomDialog.OnBindView() {
                            @Override
                            public void onBind(CustomDialog dialog, View v) {
                                gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // 将选中的用途加入列表
                                        GoodsBean mGoodsBean = lists.get(position);
                                        PurposeBena mPurposeBena = new PurposeBena();
                                        mPurposeBena.setPortion(1);
                                        mPurposeBena.setId(mGoodsBean.getId());
                                        mPurposeBena.setName(mGoodsBean.getName());
                                        // Every tap adds a new entry, so picking the same use
                                        // twice gives two entries with the same id.
                                        mRecycleAdapter.addData(mPurposeBena);
                                        dialog.doDismiss();
                                    }
                                });
                            }
                        }).setFullScreen(false)
                                .setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                                .setAlign(BaseDialog.ALIGN.BOTTOM);

                    }
                } catch (Exception e) {
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Opens a date and time picker whose range runs from six months before now to the same day one
     * year ahead; the choice is shown and saved in startl.
     */
    private void showTime() {
        //        时间选择器
//        时间格式化
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        final Calendar startDate = Calendar.getInstance();
        final Calendar endDate = Calendar.getInstance();

        try {
            Date d = new Date(System.currentTimeMillis());
            //String转Date
            Date strDate = formatter.parse(formatter.format(d));
            // Date.getYear counts from 1900, so 1900 is added back to get the calendar year.
            int year = strDate.getYear() + 1900;
            int month = strDate.getMonth();
            int date = strDate.getDate();
            int hours = strDate.getHours();
            int minutes = strDate.getMinutes();
            // Calendar is lenient by default, so a negative month rolls into the year before; e.g.
            // month index 2 (March) minus 6 gives -4, which becomes September of the previous
            // year.
            startDate.set(year, month - 6, date, hours, minutes, 0);
            // The end date gets no time fields, so they keep the values from getInstance.
            endDate.set(year + 1, month, date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String format = formatter.format(date);
                tv_time.setText(format);
                tv_time.setTextColor(Color.parseColor("#FF333333"));
                // Saved as epoch milliseconds; createOrder sends it as outHospitalTime and treats
                // 0 as unset.
                startl = date.getTime();
            }
        }).setDate(startDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#ffffff"))
                .setLineSpacingMultiplier(2)
                .setTitleText("请选择出院时间")
                .isAlphaGradient(true)
                .setItemVisibleCount(6)
                .setOutSideColor(Color.parseColor("#ffffff"))//设置外部文字的颜色，如滚轮周围的文字颜色
                .setTextColorOut(Color.parseColor("#999999"))
                .setContentTextSize(18)
                .setTitleSize(16)
                .setTextColorCenter(Color.parseColor("#2C75FF"))//设置选中项的颜色
                .isCyclic(false)
                .build();


        pvTime.show();
    }

    /**
     * Checks the fields in a fixed order and stops at the first missing one with a warning, so the
     * map built so far is dropped; the order is patient, hospital, admission number, discharge
     * time, department, card front, card back, invoice, uses and address.
     */
    private void createOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        if (mPatientBena == null) {
            TipDialog.show(this, "请添加就诊人", TipDialog.TYPE.WARNING);
            return;
        }
        map.put("patientId", mPatientBena.getId());
        if (hospital_id == -1) {
            TipDialog.show(this, "请选择医院", TipDialog.TYPE.WARNING);
            return;
        }
        map.put("hospitalId", hospital_id);
        String trim = ed_admission.getText().toString();
        // The admission number is not trimmed, so a value of only spaces passes this check.
        if (trim.equals("")) {
            TipDialog.show(this, "请填写住院号", TipDialog.TYPE.WARNING);
            return;
        }
        map.put("inHospitalNo", trim);
        if (startl == 0) {
            TipDialog.show(this, "请选择出院时间", TipDialog.TYPE.WARNING);
            return;
        }
        map.put("outHospitalTime", startl);
        if (mHospitalAbteilungBena == null) {
            TipDialog.show(this, "请选择科室", TipDialog.TYPE.WARNING);
            return;
        }
        map.put("abteilungId", mHospitalAbteilungBena.getId());
        if (identityCardFront.equals("")) {
            TipDialog.show(this, "请上传身份证正面照片", TipDialog.TYPE.WARNING);
            return;
        }
        map.put("identityCardFront", identityCardFront);
        if (identityCardSide.equals("")) {
            TipDialog.show(this, "请上传身份证反面照片", TipDialog.TYPE.WARNING);
            return;
        }
        map.put("identityCardSide", identityCardSide);
        if (hospitalizationInvoice.equals("")) {
            TipDialog.show(this, "请上传住院结果发票", TipDialog.TYPE.WARNING);
            return;
        }
        map.put("hospitalizationInvoice", hospitalizationInvoice);
        List<PurposeBena> datas = mRecycleAdapter.getDatas();
        // A list holding just its starting entry counts as having no uses.
        if (datas.size() <= 1) {
            TipDialog.show(this, "请添加病案用途", TipDialog.TYPE.WARNING);
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();
        // The final entry is left out; the rest are joined as id:portion and split by "#", e.g.
        // entries (3, 2), (7, 1) and a final one give "3:2#7:1".
        for (int i = 0; i < datas.size() - 1; i++) {
            int id = datas.get(i).getId();
            int portion = datas.get(i).getPortion();
            if (i == datas.size() - 2) {
                stringBuffer.append(id).append(":").append(portion);
            } else {
                stringBuffer.append(id).append(":").append(portion).append("#");
            }
        }
        map.put("medicalUse", stringBuffer.toString());
        if (mAddressBena == null) {
            TipDialog.show(this, "请选择收件信息", TipDialog.TYPE.WARNING);
            return;
        }
        map.put("patientUsualAddressId", mAddressBena.getId());
        String trim1 = ed_need.getText().toString();
        // Joins the typed hospital name and the note, then trims, e.g. an empty hospitalName and
        // note "abc" give "abc".
        String toString = (hospitalName + " " + trim1).trim();
        map.put("orderDescribe", toString);
        map.put("clientType", 1);
        map.put("agencyId", Constants.accompanyAgencyId);
        XLog.tag("createOrder").i("options:" + map);
        // The wait dialog is dismissed on any reply, in the catch and in onFailure.
        TipDialog show = WaitDialog.show(this, "请稍候...");
        //创建订单
        RetofitManager.mRetrofitService.createOrderMedicalRecordHome(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    // Dismissed before parsing, so the wait dialog also closes on a non-200 reply,
                    // which then does nothing else.
                    show.doDismiss();
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("createOrder").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject body = jsonObject.getJSONObject("body");
                        XLog.tag("createOrder").i("jsonObject:" + body);
                        // The new order id is read from body.orderInfoKey.id; a missing key throws
                        // and shows the failure tip.
                        JSONObject orderInfoKey = body.getJSONObject("orderInfoKey");
                        int id = orderInfoKey.getInt("id");
                        // This screen's own relation subscriber also receives the event and calls
                        // finish, along with any other screen subscribed to it.
                        EventBus.getDefault().post(new FinishActivity());
                        Intent mIntent = new Intent(FastInputCaseOrderActivity.this, OrderDetailsActivity.class);
                        mIntent.putExtra("id", id);
                        startActivity(mIntent);
                        // The payment screen is started after the details screen, so it sits on
                        // top of it.
                        Intent mIntent2 = new Intent(FastInputCaseOrderActivity.this, MoneyActivity.class);
                        mIntent2.putExtra("id", id);
                        startActivity(mIntent2);
                        finish();
                    }
                } catch (Exception e) {
                    show.doDismiss();
                    TipDialog.show(FastInputCaseOrderActivity.this, "创建订单失败", TipDialog.TYPE.ERROR);
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                show.doDismiss();
            }
        });
    }


    ////选择就诊人
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PatientBena(PatientBena bena) {
        // Stores the patient delivered by EventBus; createOrder sends its id as patientId.
        mPatientBena = bena;
        tv_name1.setText(mPatientBena.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddressBena(AddressBena bena) {
        // Stores the delivery address; createOrder sends its id and the screen shows the nickname
        // and phone.
        mAddressBena = bena;
        tv_address_name.setText(mAddressBena.getNickName() + "  " + mAddressBena.getPhone());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HospitalAbteilungBena(HospitalAbteilungBena bena) {
        // Fills the static department shown as its parent name followed by its own name; a new
        // hospital list clears it again.
        mHospitalAbteilungBena = bena;
        tv_Departments.setText(mHospitalAbteilungBena.getSuperName() + " " + mHospitalAbteilungBena.getName());
        tv_Departments.setTextColor(Color.parseColor("#FF333333"));
    }

    /**
     * 收到关闭事件后关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relation(FinishActivity bena) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        showInvoice();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the settings dialog; an ordinary denial does nothing, and
        // a later tap asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // takePictureManager is set only after the invoice menu was used; a result reaching here
        // before that is not passed on.
        if (takePictureManager != null) {
            takePictureManager.attachToActivityForResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for PERMISSION_STORAGE_CODE go to EasyPermissions, which calls
        // onPermissionsGranted or onPermissionsDenied; any other request code goes to
        // takePictureManager.
        if (requestCode == PERMISSION_STORAGE_CODE) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        } else {
            takePictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
