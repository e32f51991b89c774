/*
 * Runs a form screen that collects everything needed to order a copy of a hospital case record,
 * then submits it. The hospital comes from a JSON string in the launching intent. The patient,
 * delivery address and department arrive later as EventBus events from the pickers this screen
 * opens. ID card photos go through the OCR kit, and the invoice photo goes through
 * TakePictureManager; each image is uploaded, and the returned resource name is kept in a field.
 * Uses come from a server list shown in a grid dialog. createOrder checks every field in a fixed
 * order, posts the order, and on success opens the order detail and payment screens.
 */
package com.telrelix.accompany.activity.InputOrder;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.AppManager;
import com.telrelix.accompany.activity.CaseWrittenActivity;
import com.telrelix.accompany.activity.HospitalDetailsActivity;
import com.telrelix.accompany.activity.ListListActivity;
import com.telrelix.accompany.activity.MoneyActivity;
import com.telrelix.accompany.activity.NoTtileActivity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.activity.SelectAddressActivity;
import com.telrelix.accompany.activity.SelectPatientActivity;
import com.telrelix.accompany.adapter.PurposeListAdapter;
import com.telrelix.accompany.event.AddressBena;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.FinishActivity;
import com.telrelix.accompany.event.GoodsBean;
import com.telrelix.accompany.event.HospitalAbteilungBena;
import com.telrelix.accompany.event.PatientBena;
import com.telrelix.accompany.event.PurposeBena;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.DialogUtils;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.utils.LoginUtile;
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

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stays registered with EventBus from onCreate until onDestroy, so picker results posted while it
 * is alive fill its fields. It also implements the EasyPermissions callbacks used by the invoice
 * photo flow.
 */
public class InputCaseOrderActivity extends NoTtileActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Raw hospital JSON from the launching intent. It is read once in initData and not kept in
     * sync afterwards.
     */
    String mJson;

    @BindView(R.id.iv_front)
    ImageView iv_front;
    @BindView(R.id.iv_verso)
    ImageView iv_verso;
    @BindView(R.id.iv_select)
    ImageView iv_select;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ed_admission)
    FormEditText ed_admission;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.tv_Departments)
    TextView tv_Departments;
    @BindView(R.id.tv_address_name)
    TextView tv_address_name;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.iv_invoice)
    ImageView iv_invoice;
    @BindView(R.id.tv_orders)
    TextView tv_orders;
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.ed_need)
    FormEditText ed_need;
    @BindView(R.id.tv_service_name)
    TextView tv_service_name;
    @BindView(R.id.iv_ico)
    ImageView iv_ico;

    /**
     * Stays -1 until initData reads an id. The department and hospital detail screens test or pass
     * this value.
     */
    int hospital_id = -1;
    /**
     * Chosen discharge time in epoch milliseconds. 0 means not chosen yet, and createOrder refuses
     * to submit while it is 0.
     */
    public long startl = 0;
    /**
     * Whether the service terms checkbox is ticked. The submit button only calls createOrder when
     * this is true.
     */
    boolean Select = false;
    /**
     * Filled only by the free-text hospital dialog. createOrder prefixes it to the order
     * description.
     */
    public String hospital_Name = "";
    /**
     * Clears the static department before registering, so a department left over from an earlier
     * instance is never used. The view must be bound before initView and initData touch the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_case_order);
        mHospitalAbteilungBena = null;
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Fills the header from the intent JSON. getString and getInt throw on a missing key, and the
     * catch then skips every later step. For example, a missing hospitalIco key leaves the price
     * and service name empty and skips the hospital-name dialog. A missing hospitalName aborts
     * before hospital_id is set, so it stays -1.
     */
    private void initData() {
        mJson = getIntent().getStringExtra("mJson");

        try {
            JSONObject jsonobject =new JSONObject(mJson);
            String hospitalName=jsonobject.getString("hospitalName");
            tv_name.setText(hospitalName);
            // Accepts the hospital id under either of two keys, preferring hospitalId when both
            // are present.
            if (jsonobject.has("hospitalId")) {
                hospital_id = jsonobject.getInt("hospitalId");
            }else {
                hospital_id = jsonobject.getInt("id");
            }
            String hospitalIco=jsonobject.getString("hospitalIco");
            Glide.with(this).load(hospitalIco).circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_ico);
            String priceCent=jsonobject.getString("priceCent");
            tv_orders.setText(priceCent);
            // The value is read and discarded; only the key's presence is checked.
            if (jsonobject.has("serviceType")) {
                jsonobject.getInt("serviceType");
            }
            if (jsonobject.has("serviceName")) {
                String serviceName=jsonobject.getString("serviceName");
                tv_service_name.setText(serviceName);
            }

            // "Other hospital": ask the user to type the hospital name
            if ( hospitalName.contains("其他医院")){
                // Not cancelable, and back press finishes the screen, so the user either types a
                // name or leaves the form.
                InputDialog.show(this, "提示", "请输入医院名", "确定")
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
                            public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {
                                // Empty input shows a toast and returns true, which in this dialog
                                // library keeps the input dialog open. Non-empty input returns
                                // false and lets it close.
                                if(inputStr.equals("")){
                                    Toast.makeText(InputCaseOrderActivity.this,"请输入医院名",Toast.LENGTH_SHORT).show();
                                    return true;
                                }
                                hospital_Name=inputStr;
                                tv_name.setText(hospital_Name);
                                return false;
                            }
                        });
            }
        } catch (JSONException e) {
            // A JSON error is only printed, so the form stays usable with whatever fields were
            // filled before the failure.
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoginUtile.IsLogin(this);
    }

    /**
     * The purpose list always starts with one blank PurposeBena. createOrder depends on that seed
     * entry when it counts and joins the uses. Clicking any row opens the use picker through
     * showgoods.
     */
    private void initView() {
        ShadowDrawable.setShadowDrawable(rl_type, Color.parseColor("#FFFFFFFF"), 23, Color.parseColor("#1C7E99D6"), 14, 0, 4);
        ShadowDrawable.setShadowDrawable(rl_type, Color.parseColor("#FFFFFFFF"), 23, Color.parseColor("#1C7E99D6"), 14, 0, 4);
        // Keeps an existing adapter, so its data survives if this runs again.
        if (mRecycleAdapter == null) {
            mRecycleAdapter = new PurposeListAdapter(this);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(layoutManager);
        recycleview.setAdapter(mRecycleAdapter);
        recycleview.addItemDecoration(new DisplayUtils.SpacesItemDecoration(18));
        mRecycleAdapter.addData(new PurposeBena());
        mRecycleAdapter.setOnItemClickListener(new PurposeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                showgoods();
            }
        });
    }

    /**
     * One handler for all clickable rows, dispatched by view id. The section case returns early
     * instead of breaking when no hospital id is known.
     */
    @OnClick({R.id.rl_name, R.id.ll_front, R.id.ll_verso, R.id.tv_written, R.id.iv_select,
            R.id.ll_introduce, R.id.fl_cancel, R.id.iv_invoice, R.id.rl_section, R.id.rl_time, R.id.rl_address, R.id.ll_orders})
    public void onViewClicked(View view) {
        Intent intent5;
        switch (view.getId()) {
            case R.id.ll_orders:
                // The order is created only when Utils.isFastClick returns true and the terms box
                // is ticked; otherwise a warning tip is shown.
                if (Utils.isFastClick()) {
                    if (Select) {
                        createOrder();
                    } else {
                        TipDialog.show(this, "请先同意《服务条款同意书》", TipDialog.TYPE.WARNING);
                    }
                }

                break;
            case R.id.ll_front:
                // Starts the ID-card front OCR. On success the scanned image, not the recognised
                // text, is uploaded as a jpg with type 1, which fills identityCardFront.
                OcrSDKKit
                        .getInstance()
                        .startProcessOcr(this, OcrType.IDCardOCR_FRONT, null, new ISDKKitResultListener() {
                            @Override
                            public void onProcessSucceed(String s, String srcBase64Image, String requestId) {
                                XLog.tag("response").i("response:" + s + "requestId:" + requestId);

                                uploadFile(srcBase64Image, 5, "jpg", 1);

                            }

                            @Override
                            public void onProcessFailed(String s, String s1, String requestId) {
                                XLog.tag("response").i("message:" + s1 + "errorCode:" + s);
                                TipDialog.show(InputCaseOrderActivity.this, "身份证正面识别失败", TipDialog.TYPE.ERROR);
                            }
                        });
                break;
            case R.id.ll_verso:
                OcrSDKKit
                        .getInstance()
                        .startProcessOcr(this, OcrType.IDCardOCR_BACK, null, new ISDKKitResultListener() {
                            @Override
                            public void onProcessSucceed(String s, String srcBase64Image, String requestId) {
                                XLog.tag("response").i("response:" + s + "srcBase64Image:" + "-----" + "requestId:" + requestId);
                                // Type 2 routes the uploaded back-side image into iv_verso and
                                // identityCardSide.
                                uploadFile(srcBase64Image, 5, "jpg", 2);

                            }

                            @Override
                            public void onProcessFailed(String s, String s1, String requestId) {
                                XLog.tag("response").i("message:" + s1 + "errorCode:" + s);
                                TipDialog.show(InputCaseOrderActivity.this, "身份证反面识别失败", TipDialog.TYPE.ERROR);
                            }
                        });
                break;
            case R.id.iv_select:
                if (Select) {
                    // Unticking only changes the icon. Ticking also fetches and shows the terms
                    // text, so the terms dialog appears every time the box goes from off to on.
                    iv_select.setImageResource(R.mipmap.ic_select_no);
                } else {
                    iv_select.setImageResource(R.mipmap.ic_select_ok);
                    privacyPolicy();
                }
                Select = !Select;

                break;
            case R.id.rl_name:
                intent5 = new Intent(InputCaseOrderActivity.this, SelectPatientActivity.class);
                startActivity(intent5);
                break;
            case R.id.rl_address:
                intent5 = new Intent(InputCaseOrderActivity.this, SelectAddressActivity.class);
                startActivity(intent5);
                break;
            case R.id.tv_written:
                SPUtils sp = SPUtils.getInstance();
                // Resets the shared "read" flag to false before opening the written-terms screen.
                sp.put("read", false);
                intent5 = new Intent(InputCaseOrderActivity.this, CaseWrittenActivity.class);
                startActivity(intent5);
                break;
            case R.id.rl_section:
                // -1 means initData found no hospital id, so the department list cannot be opened.
                if (hospital_id==-1){
                    TipDialog.show(InputCaseOrderActivity.this,"请选择医院", TipDialog.TYPE.WARNING);
                    return;
                }
                intent5 = new Intent(this, ListListActivity.class);
                // The department screen gets the hospital id. Its choice comes back through the
                // HospitalAbteilungBena subscriber.
                intent5.putExtra("id", hospital_id);

                startActivity(intent5);
                break;
            case R.id.rl_time:
                showTime();
                break;
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.iv_invoice:
                // The invoice photo needs storage and camera permission first; requestPermissions
                // leads to showInvoice.
                requestPermissions();
                break;
            case R.id.ll_introduce:
                Intent intent=new Intent(this, HospitalDetailsActivity.class);
                // Passes hospital_id even when it is still -1.
                intent.putExtra("id",hospital_id);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows one of two bundled test drawables in a cancelable full-width dialog. Code type 0
     * selects the QR image, and any other value selects the bar image.
     */
    public void showImage(int codeType) {
        View onBindView = View.inflate(this, R.layout.image_dialog_show, null);
        ImageView iv_code = onBindView.findViewById(R.id.iv_code);
        if (codeType == 0) {
            Glide.with(this).load(getResources().getDrawable(R.drawable.ico_qr_test)).into(iv_code);
        } else {
            Glide.with(this).load(getResources().getDrawable(R.drawable.ico_bar_test)).into(iv_code);
        }
        CustomDialog.show(this, onBindView, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
            }
        }).setFullScreen(false).setCancelable(true).setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)).setAlign(BaseDialog.ALIGN.DEFAULT);
    }


    /**
     * Goes straight to the photo menu when all of PERMS are granted. Otherwise it first shows an
     * explanation dialog and only asks the system after OK; cancel does nothing. The answer
     * returns through onRequestPermissionsResult with PERMISSION_STORAGE_CODE.
     */
    private void requestPermissions() {
        if (EasyPermissions.hasPermissions(this, PERMS)) {
            // Already have permission, do the thing
            showInvoice();
        } else {
            // Do not have permissions, request them now
            DialogUtils.showExternalStorageDialog(this, new DialogUtils.OnDialogListener() {
                @Override
                public void onOkClick() {
                    EasyPermissions.requestPermissions(InputCaseOrderActivity.this, "请授予权限，否则影响部分使用功能",
                            PERMISSION_STORAGE_CODE, PERMS);
                }

                @Override
                public void onCancelClick() {

                }
            });
        }
    }


    /**
     * Every entry must be granted before showInvoice runs directly. The same array is requested in
     * one batch.
     */
    String[] PERMS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * Marks this screen's own permission request, so onRequestPermissionsResult can tell it apart
     * from requests made by TakePictureManager.
     */
    int PERMISSION_STORAGE_CODE = 10002;

    /**
     * Offers camera or gallery. Each pick creates a new TakePictureManager and stores it in the
     * field, so onActivityResult and permission results reach the latest one.
     */
    public void showInvoice() {
        final String[] stringItems = {"拍照上传", "图库上传"};
        BottomMenu.show(this, stringItems, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                takePictureManager = new TakePictureManager(InputCaseOrderActivity.this);
                takePictureManager.setTailor(10, 11, 400, 400);
                if (index == 0) {
                    takePictureManager.startTakeWayByCarema();

                } else if (index == 1) {
                    takePictureManager.startTakeWayByAlbum();
                }
                takePictureManager.
                        setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                            @Override
                            public void successful(boolean isCut, final File outFile, Uri filePath) {
                                XLog.tag("takePictureManager").i("showPhoto");
                                XLog.tag("takePictureManager").i("filePath:" + filePath);
                                XLog.tag("takePictureManager").i("outFile:" + outFile);
                                // The file is sent as base64. The extension is the text after the
                                // last dot, so "a.jpg" gives "jpg", and a name with no dot gives
                                // the whole name because lastIndexOf returns -1.
                                String base64 = FileUtils.fileToBase64(outFile);
                                String name = outFile.getName();
                                String str = name.substring(name.lastIndexOf(".") + 1);

                                // Type 0 marks the upload as the hospitalization invoice.
                                uploadFile(base64, 5, str, 0);
                            }

                            @Override
                            public void failed(int errorCode, List<String> deniedPermissions) {
                                // A failed pick is only logged, and hospitalizationInvoice keeps
                                // its earlier value.
                                XLog.tag("successful").i("failed------errorCode；" + errorCode);
                            }
                        });
            }
        });
    }

    /**
     * Shared by all three image sources. The type argument decides which ImageView shows the
     * returned url and which field keeps the returned resource name: 0 is the invoice, 1 the ID
     * front, 2 the ID back. A non-200 status, a body code other than 1000, an exception or a
     * network failure leaves the field unchanged, so createOrder's empty-string checks still block
     * submission.
     */
    private void uploadFile(String string, int Directory, String fileTyp, int type) {
        HashMap<String, Object> options1 = new HashMap<>();
        options1.put("file", string);
        options1.put("directory", Directory);
        options1.put("fileType", fileTyp);
        RetofitManager.mRetrofitService.uploadFile(options1).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("uploadFile").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        JSONObject mJsonObject = new JSONObject(result);
                        XLog.tag("uploadFile").i("body:" + mJsonObject);
                        // The numeric code is turned into a string before being compared with
                        // "1000".
                        String code = mJsonObject.getInt("code") + "";
                        if (code.equals("1000")) {
                            JSONObject body = mJsonObject.getJSONObject("body");
                            String url = body.getString("url");
                            String resourceName = body.getString("resourceName");
                            // The three type checks are independent, so a type outside 0 to 2
                            // uploads but updates nothing on screen.
                            if (type == 1) {
                                Glide.with(InputCaseOrderActivity.this).load(url).circleCrop().dontAnimate().
                                        transform(new GlideRoundTransform(InputCaseOrderActivity.this, 8)).into(iv_front);
                                identityCardFront = resourceName;
                            }
                            if (type == 2) {
                                Glide.with(InputCaseOrderActivity.this).load(url).circleCrop().dontAnimate().
                                        transform(new GlideRoundTransform(InputCaseOrderActivity.this, 8)).into(iv_verso);
                                identityCardSide = resourceName;
                            }
                            if (type == 0) {
                                Glide.with(InputCaseOrderActivity.this).load(url).circleCrop().dontAnimate().
                                        transform(new GlideRoundTransform(InputCaseOrderActivity.this, 8)).into(iv_invoice);
                                hospitalizationInvoice = resourceName;
                            }
                        }


                    }
                } catch (Exception e) {
                    // Any parse or body-read error is logged and swallowed. The preview and the
                    // stored name stay as before.
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }

            }

            // Network failures are ignored with no message to the user.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

    }

    /**
     * Fetches the terms text and shows it in the countdown dialog. Nothing is shown unless the
     * status is 200 and the body has a content field.
     */
    private void privacyPolicy() {
        RetofitManager.mRetrofitService.medicalServiceClauseDeclare().enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        JSONObject mJsonObject = new JSONObject(result);
                        JSONObject body = mJsonObject.getJSONObject("body");
                        String codeContent = body.getString("content");
                        showHint(codeContent);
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
     * Shows the terms in a dialog that cannot be cancelled. Its button stays disabled with a
     * countdown until the timer finishes, and only then can it dismiss the dialog.
     */
    private void showHint(String body) {
        View onBindView = View.inflate(this, R.layout.layout_written, null);
        TextView tv_text = onBindView.findViewById(R.id.tv_text);
        tv_text.setText(body);
        final TextView tv_ok = onBindView.findViewById(R.id.tv_ok);

        // Six seconds in one-second ticks. The label shows whole seconds left, so 5999 ms shows 5.
        // Each tick also keeps the button disabled and grey.
        new CountDownTimer(6000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                String time = String.valueOf((int) (millisUntilFinished / 1000));
                tv_ok.setText("请仔细阅读      " + time);
                tv_ok.setEnabled(false);
                tv_ok.setBackgroundResource(R.drawable.background_unpaid);
            }

            @Override
            public void onFinish() {
                // After the countdown the button is enabled, relabelled and given the active
                // background.
                tv_ok.setText("我已阅读");
                tv_ok.setEnabled(true);
                tv_ok.setBackgroundResource(R.drawable.background_bt);
            }
        }.start();

        // Shown on the activity AppManager reports as current, not necessarily this one. The reply
        // can arrive after the user has navigated away.
        CustomDialog.show(AppManager.getAppManager().currentActivity(), onBindView, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This click listener is attached in onBind, so the button only closes the
                        // dialog once the timer has enabled it.
                        dialog.doDismiss();
                    }
                });
            }
        }).setFullScreen(false).setCancelable(false).setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)).setAlign(BaseDialog.ALIGN.DEFAULT);
    }


    /**
     * Fetches the available uses on each call and shows them in a bottom grid dialog. Choosing one
     * appends a PurposeBena with one portion to the list, and the same use can be added more than
     * once.
     */
    private void showgoods() {
        RetofitManager.mRetrofitService.getMedicalUseTypeSet().enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {

                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        JSONObject mJsonObject = new JSONObject(result);
                        JSONArray jsonArray = mJsonObject.getJSONArray("body");
                        View onBindView = View.inflate(InputCaseOrderActivity.this, R.layout.layout_purpose, null);
                        GridView gview = onBindView.findViewById(R.id.gview);
                        final List<GoodsBean> lists = new ArrayList<>();
                        // Each server entry becomes a GoodsBean whose number starts at 1 and whose
                        // sort number holds printMaxNum.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            int id = jsonObject.getInt("id");
                            String name = jsonObject.getString("name");
                            int printMaxNum = jsonObject.getInt("printMaxNum");
                            GoodsBean bena = new GoodsBean();
                            bena.setId(id);
                            bena.setName(name);
                            bena.setSortNum(printMaxNum);
                            bena.setNumber(1);
                            lists.add(bena);

                        }
                        final ItemTextAdapter itemTextAdapter = new ItemTextAdapter(InputCaseOrderActivity.this, lists);
                        gview.setAdapter(itemTextAdapter);
                        // A preselected grid item is highlighted only when resultsType is not -1.
                        if (resultsType != -1) {
                            itemTextAdapter.setSelectItem(resultsType);
                        }
                        CustomDialog.show(InputCaseOrderActivity.this, onBindView, new CustomDialog.OnBindView() {
                            @Override
                            public void onBind(final CustomDialog dialog, View v) {
                                // The grid's click listener is set inside onBind, so it is tied to
                                // the dialog it dismisses.
                                gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        GoodsBean mGoodsBean = lists.get(position);
                                        PurposeBena mPurposeBena=new PurposeBena();
                                        mPurposeBena.setPortion(1);
                                        mPurposeBena.setId(mGoodsBean.getId());
                                        mPurposeBena.setName(mGoodsBean.getName());
                                        // Appended after the seed entry. createOrder skips the
                                        // last list entry when it joins the uses.
                                        mRecycleAdapter.addData(mPurposeBena);
                                        dialog.doDismiss();
                                    }
                                });

                            }
                        }).setFullScreen(false).setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT)).setAlign(BaseDialog.ALIGN.BOTTOM);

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
     * Opens a minute-precision discharge time picker. It starts at now minus six months, and the
     * same moment is the earliest selectable date. The latest selectable date is the same day one
     * year ahead, at the current time of day. The choice is shown in tv_time and stored in startl
     * as milliseconds.
     */
    private void showTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        try {
            Date date = new Date(System.currentTimeMillis());
            // Formatting and parsing back drops seconds and milliseconds from the current time.
            date = formatter.parse(formatter.format(date));
            // Date.getYear counts from 1900, so 1900 is added back to get the calendar year.
            int mYear = date.getYear() + 1900;
            int mMonth = date.getMonth();
            int mDay = date.getDate();
            // Calendar is lenient by default, so a negative month rolls back a year. Month index 1
            // minus 6 gives -5, which becomes month index 7 of the previous year.
            startDate.set(mYear, mMonth - 6, mDay, date.getHours(), date.getMinutes(), 0);

            // Adding 1901 gives next year. set(year, month, day) keeps the time-of-day fields from
            // getInstance.
            int mYear1 = date.getYear() + 1901;
            int mMonth1 = date.getMonth();
            int mDay1 = date.getDate();
            selectedDate.set(mYear1, mMonth1, mDay1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String format1 = formatter.format(date);
                tv_time.setText(format1);
                tv_time.setTextColor(Color.parseColor("#FF333333"));
                // startl is the picked date's milliseconds. Seconds are hidden in the picker, so
                // they come from the range it was built with.
                startl = date.getTime();

            }
        });
        // Both the initial date and the lower bound are startDate, so the wheel opens at the
        // earliest allowed time.
        pvTime.setDate(startDate);
        pvTime.setRangDate(startDate, selectedDate);

        // Shows year, month, day, hour and minute wheels and hides seconds; the labels follow the
        // same order.
        pvTime.setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#ffffff"))
                .setLineSpacingMultiplier(2.0f)
                .setTitleText("请选择出院时间")
                .isAlphaGradient(true)
                .setItemVisibleCount(6)
                .setOutSideColor(Color.parseColor("#ffffff"))
                .setTextColorOut(Color.parseColor("#999999")).setContentTextSize(18)
                .setTitleSize(16).setTextColorCenter(Color.parseColor("#2C75FF"))
                .isCyclic(false).build()
                .show();

    }


    /**
     * Checks the fields in a fixed order: patient, admission number, discharge time, department,
     * ID front, ID back, invoice, uses, address. The first missing one shows a warning and returns
     * without any request. A wait dialog covers the request, and on success the order id is sent
     * to both follow-up screens.
     */
    private void createOrder() {
        HashMap<String, Object> options1 = new HashMap<>();
        // Checked before the map is used, because the patient id is added further down.
        if (mPatientBena == null) {
            TipDialog.show(this, "请添加就诊人", TipDialog.TYPE.WARNING);
            return;
        }

        options1.put("signature", Constants.signature);
        options1.put("hospitalId", hospital_id);
        String inHospitalNo = ed_admission.getText().toString();
        if (inHospitalNo.equals("")) {
            TipDialog.show(this, "请填写住院号", TipDialog.TYPE.WARNING);
            return;
        }
        options1.put("inHospitalNo", inHospitalNo);
        // 0 is the "not chosen" value; any picked time is non-zero.
        if (startl == 0) {
            TipDialog.show(this, "请选择出院时间", TipDialog.TYPE.WARNING);
            return;
        }
        options1.put("outHospitalTime", startl);
        if (mHospitalAbteilungBena == null) {
            TipDialog.show(this, "请选择科室", TipDialog.TYPE.WARNING);
            return;
        }

        options1.put("abteilungId", mHospitalAbteilungBena.getId());
        options1.put("patientId", mPatientBena.getId());
        // These names are empty strings until a successful upload of the matching type stores one.
        if (identityCardFront.equals("")) {
            TipDialog.show(this, "请上传身份证正面照片", TipDialog.TYPE.WARNING);
            return;
        }
        options1.put("identityCardFront", identityCardFront);
        if (identityCardSide.equals("")) {
            TipDialog.show(this, "请上传身份证反面照片", TipDialog.TYPE.WARNING);
            return;
        }
        options1.put("identityCardSide", identityCardSide);
        if (hospitalizationInvoice.equals("")) {
            TipDialog.show(this, "请上传住院结果发票", TipDialog.TYPE.WARNING);
            return;
        }
        options1.put("hospitalizationInvoice", hospitalizationInvoice);

        List<PurposeBena> beans = mRecycleAdapter.getDatas();
        // initView seeds the list with one blank entry, so only that entry means nothing was added.
        if (beans.size() <= 1) {
            // One entry is the seed alone, so at least one real use must have been added.
            TipDialog.show(this, "请添加病案用途", TipDialog.TYPE.WARNING);
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();

        // "id:portion" pairs joined by '#'; the last list entry is not included
        for (int i = 0; i < beans.size() - 1; i++) {
            // Joins id:portion pairs with '#' and omits the separator after index size-2, the last
            // pair included. Three entries with ids 4 and 7 before the last give "4:1#7:1".
            int type = beans.get(i).getId();
            int portion = beans.get(i).getPortion();

            if (i == beans.size() - 2) {
                stringBuffer.append(type).append(":").append(portion);
            } else {
                stringBuffer.append(type).append(":").append(portion).append("#");
            }

        }

        // The address is checked only after the uses are built. An earlier failed check means this
        // string is never used.
        options1.put("medicalUse", stringBuffer.toString());
        if (mAddressBena==null){
            TipDialog.show(this, "请选择收件信息", TipDialog.TYPE.WARNING);
            return;
        }
        options1.put("patientUsualAddressId", mAddressBena.getId());
        // trim drops the leading space when hospital_Name is empty, so " note" becomes "note".
        options1.put("orderDescribe", (hospital_Name+" "+ed_need.getText().toString()).trim());
        XLog.tag("createOrder").i("options:" + options1);

        // Added after the log line, so the logged options do not show clientType or agencyId.
        options1.put("clientType",1);
        options1.put("agencyId",Constants.accompanyAgencyId);

        // The returned dialog is kept so each outcome of the request can dismiss it.
        final TipDialog show = WaitDialog.show(this, "请稍候...");
        RetofitManager.mRetrofitService.createOrderMedicalRecordHome(options1).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        // The wait dialog is dismissed on a 200 reply, any other status, a parse
                        // exception or a network failure.
                        show.doDismiss();
                        String result = response.body().string();
                        XLog.tag("createOrder").i("result:" + result);
                        JSONObject mJsonObject = new JSONObject(result);
                        JSONObject jsonObject = mJsonObject.getJSONObject("body");
                        XLog.tag("createOrder").i("jsonObject:" + jsonObject);
                        JSONObject orderInfoKey = jsonObject.getJSONObject("orderInfoKey");
                        int id = orderInfoKey.getInt("id");
                        // Every registered subscriber of FinishActivity closes, this screen
                        // included through relation.
                        EventBus.getDefault().post(new FinishActivity() );
                        Intent mIntent = new Intent(InputCaseOrderActivity.this, OrderDetailsActivity.class);
                        mIntent.putExtra("id", id);
                        startActivity(mIntent);
                        // Started second, so the payment screen opens above the order detail
                        // screen.
                        Intent mIntent2= new Intent(InputCaseOrderActivity.this, MoneyActivity.class);
                        mIntent2.putExtra("id",id);
                        startActivity(mIntent2);
                        // Closes the form whether or not the event already finished it.
                        finish();
                    } else {
                        show.doDismiss();
                    }
                } catch (Exception e) {
                    show.doDismiss();
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                show.doDismiss();
            }
        });
    }




    /**
     * Resource names from uploadFile. Empty means not uploaded, which createOrder rejects.
     */
    String identityCardFront = "", identityCardSide = "", hospitalizationInvoice = "";
    /**
     * Set only by the PatientBena subscriber; null until a patient is picked.
     */
    private PatientBena mPatientBena;
    /**
     * Set only by the AddressBena subscriber; createOrder checks it after building the uses.
     */
    private AddressBena mAddressBena;
    /**
     * This field is static. Each new instance of this screen clears it in onCreate, so only a
     * department chosen on this screen is used.
     */
    public static HospitalAbteilungBena mHospitalAbteilungBena;
    /**
     * Created once in initView and holds the seed entry plus every use added from showgoods.
     */
    private PurposeListAdapter mRecycleAdapter;
    /**
     * Runs on the main thread when a patient is posted. It replaces any earlier pick and shows the
     * name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PatientBena(PatientBena mPatientBena) {
        this.mPatientBena = mPatientBena;
        tv_name1.setText(mPatientBena.getName());
    }

    /**
     * Stores the chosen delivery address and shows its nickname and phone, separated by two
     * spaces.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddressBena(AddressBena mPatientBena) {
        this.mAddressBena = mPatientBena;
        tv_address_name.setText(mPatientBena.getNickName() + "  " + mPatientBena.getPhone());
    }

    /**
     * Writes the static field shared by all instances. The row shows the parent name, a space,
     * then the department name, in dark text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HospitalAbteilungBena(HospitalAbteilungBena HospitalAbteilungBena) {
        mHospitalAbteilungBena = HospitalAbteilungBena;
        tv_Departments.setText(mHospitalAbteilungBena.getSuperName() + " " + mHospitalAbteilungBena.getName());
        tv_Departments.setTextColor(Color.parseColor("#FF333333"));
    }
    /**
     * -1 means no grid item is preselected in showgoods.
     */
    int resultsType = -1;
    /**
     * Closes this screen when any FinishActivity event is posted, including the one createOrder
     * posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relation(FinishActivity mFinishActivity) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters to match the register in onCreate, so the bus holds no reference to a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }
    /******************************************** 收到图片 start **********************************************************/
    TakePictureManager takePictureManager;

    /**
     * 权限回调
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // Opens the photo menu after the permission request for PERMS returns with grants.
        showInvoice();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //Be sure to check if a permission has been permanently denied

        // (such as when the "Never ask again" checkbox is checked)
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // When a permission is permanently denied, the system cannot ask again, so the user is
            // sent to the app settings dialog instead.
            new AppSettingsDialog.Builder(this).build().show();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // takePictureManager is assigned only in showInvoice. A result reaching here before any
        // pick is not passed on.
        if (takePictureManager != null) {
            takePictureManager.attachToActivityForResult(requestCode, resultCode, data);
        }
    }

    /**
     * Routes this screen's own permission code to EasyPermissions. Any other code is given to the
     * current TakePictureManager.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_STORAGE_CODE) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        } else {
            takePictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /******************************************** 收到图片 end **********************************************************/

}
