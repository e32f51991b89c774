/*
 * Collects the fields of a medicine-delivery order and submits it: hospital, patient, expected
 * time, medicine type and name, an optional prescription photo, and a delivery address. Each field
 * gets its value from a different source. Hospitals and medicine types come from server lists
 * shown in bottom dialogs, patient and address arrive as EventBus events from the selection
 * screens, the time comes from a picker, and the prescription is uploaded as Base64 after a
 * permission check. The chosen values live in instance fields that createOrder reads in a fixed
 * order, returning at the first missing one. Submission also requires the terms checkbox to be
 * ticked. On success the activity broadcasts a list refresh and a close event, opens the order
 * details and payment screens, and finishes.
 */
package com.telrelix.accompany.activity.FastInputOrder;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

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
import com.telrelix.accompany.activity.MoneyActivity;
import com.telrelix.accompany.activity.NoTtileActivity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.activity.SelectAddressActivity;
import com.telrelix.accompany.activity.SelectPatientActivity;
import com.telrelix.accompany.activity.WrittenActivity;
import com.telrelix.accompany.adapter.hospitalArrayAdapter;
import com.telrelix.accompany.event.AddressBena;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.FinishActivity;
import com.telrelix.accompany.event.GoodsBean;
import com.telrelix.accompany.event.HospitaServiceBena;
import com.telrelix.accompany.event.HospitalInfoBena;
import com.telrelix.accompany.event.PatientBena;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.DialogUtils;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.utils.LoginUtile;
import com.telrelix.accompany.utils.NetUtils;
import com.telrelix.accompany.utils.SPUtils;
import com.telrelix.accompany.utils.TakePictureManager;
import com.telrelix.accompany.utils.Utils;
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

import java.io.File;
import java.text.ParseException;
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
 * 快速下单-代发药
 */
public class FastInputSendMedicineActivity extends NoTtileActivity
        implements EasyPermissions.PermissionCallbacks {

    /**
     * Expected time as epoch milliseconds, set by the time picker; 0 means none has been picked
     * yet, and createOrder refuses to submit in that case.
     */
    public long startl = 0;
    /**
     * Null until the user picks camera or album, and replaced by a new instance on every pick, so
     * onActivityResult only forwards to the most recent one.
     */
    TakePictureManager takePictureManager;
    @BindView(R.id.iv_delte)
    ImageView iv_delte;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.tv_time)
    TextView tv_time;//期望时间
    @BindView(R.id.tv_goods)
    TextView tv_goods;//物品类型
    @BindView(R.id.et_drug)
    FormEditText et_drug;//请输入药品名称
    @BindView(R.id.iv_prescription)
    ImageView iv_prescription;//处方图片
    @BindView(R.id.ed_need)
    FormEditText ed_need;//需求说明
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;//阴影
    @BindView(R.id.ll_view)
    LinearLayout ll_view;//虚线隐藏布局
    /**
     * Terms-agreement flag toggled by iv_select; the order button only calls createOrder while
     * this is true.
     */
    boolean Select = false;//选择状态
    //物品类型参数
    int resultsType = -1;
    /**
     * Only filled when the user types a name for a hospital entry containing "其他医院"; createOrder
     * puts it in front of the free-text need when building the remark.
     */
    public String hospital_Name = "";
    /**
     * Storage and camera permissions; the photo menu opens only when every one of them is held.
     */
    String[] PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Request code that lets onRequestPermissionsResult tell this request apart from the ones
     * TakePictureManager makes itself.
     */
    int PERMISSION_STORAGE_CODE = 10000;
    /**
     * Both are set together from a successful upload and cleared together by the delete icon; an
     * empty mUrl means no prescription, which makes a tap on the image start an upload instead of
     * a preview, and a non-empty mResourceName is sent as medicineRecipe.
     */
    private String mResourceName = "", mUrl = "";
    @BindView(R.id.view_1)
    View view_1;//虚线
    @BindView(R.id.ll_prescription)
    LinearLayout ll_prescription;//处方隐藏布局
    /**
     * Filled only by the PatientBena event subscriber; while null, createOrder stops with a
     * warning.
     */
    private PatientBena mPatientBena;
    @BindView(R.id.tv_name)
    TextView tv_name;//选择就诊人
    @BindView(R.id.tv_address_name)
    TextView tv_address_name;//选择地址
    /**
     * Filled only by the AddressBena event subscriber; while null, createOrder stops with a
     * warning.
     */
    private AddressBena mAddressBena;
    @BindView(R.id.tv_service_name)
    TextView tv_service_name;//服务名字
    /**
     * Read from the launching intent; it supplies the service name label and the serviceType used
     * to query hospitals.
     */
    private HospitaServiceBena mHospitaServiceBena;
    @BindView(R.id.tv_orders)
    TextView tv_orders;//价格
    @BindView(R.id.tv_hospitalname)
    TextView tv_hospitalname;//医院名称
    /**
     * -1 means no hospital chosen; otherwise the id from the selected hospital entry, sent as
     * hospitalId.
     */
    int hospital_id = -1;//医院id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_input_medicine_order);
        // Registration is paired with the unregister in onDestroy, so patient, address and close
        // events posted from other screens reach this instance while it is alive.
        EventBus.getDefault().register(this);//eventbus 注册
        ButterKnife.bind(this);//注册
        initView();//初始化view
        initData();//初始化数据
    }
    /**
     * Requires the launching intent to carry extras with a HospitaServiceBena under "service",
     * because the label here and the later hospital query both dereference it.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        mHospitaServiceBena =  (HospitaServiceBena) bundle.get("service");
        tv_service_name.setText(mHospitaServiceBena.getServiceName());
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the login check is repeated after the user
        // comes back from any other screen.
        LoginUtile.IsLogin(FastInputSendMedicineActivity.this);//判断登录
    }

    private void initView() {
        ShadowDrawable.setShadowDrawable(rl_type, Color.parseColor("#FFFFFFFF"), 23, Color.parseColor("#1C7E99D6"), 14, 0, 4);//阴影
    }


    /**
     * Single handler for every tappable area; each case either opens another screen, opens a
     * dialog, or changes the prescription or agreement state.
     */
    @OnClick({R.id.tv_written, R.id.ll_orders, R.id.rl_name,
            R.id.rl_address, R.id.rl_time, R.id.rl_goods,
            R.id.iv_prescription, R.id.fl_cancel, R.id.rl_hospitalname,
            R.id.iv_delte, R.id.iv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel://关闭
                finish();
                break;
            case R.id.tv_written://服务书
                SPUtils.getInstance().put("read", false);
                startActivity(new Intent(FastInputSendMedicineActivity.this, WrittenActivity.class));
                break;
            case R.id.ll_orders://下单
                // The order request is only attempted when Utils.isFastClick returns true, so the
                // terms check and createOrder are skipped otherwise.
                if (Utils.isFastClick()) {
                    if (Select) { //下单
                        createOrder();
                    } else { //未选择
                        TipDialog.show(FastInputSendMedicineActivity.this, "请先同意《服务条款同意书》", TipDialog.TYPE.WARNING);
                    }
                }
                break;
            case R.id.rl_name://选择就诊人
                startActivity(new Intent(this, SelectPatientActivity.class));
                break;
            case R.id.rl_address://选择收件信息
                startActivity(new Intent(this, SelectAddressActivity.class));
                break;
            case R.id.rl_time://选择期望时间
                showTime();
                break;
            case R.id.rl_goods://选择物品类型
                showgoods();
                break;
            case R.id.iv_prescription://处方
                //未添加
                if (mUrl.equals("")) {
                    requestPermissions();
                } else {
                    showImage(mUrl);
                }
                break;
            case R.id.iv_delte://删除图片
                // Putting back the placeholder and clearing both fields makes the next tap upload
                // again and keeps medicineRecipe out of the next order.
                Glide.with(this)
                        .load(R.mipmap.ico_invoice)
                        .circleCrop()
                        .dontAnimate()
                        .transform(new GlideRoundTransform(this, 8))
                        .into(iv_prescription);
                iv_delte.setVisibility(View.INVISIBLE);
                mResourceName = "";
                mUrl = "";
                break;
            case R.id.iv_select://同意服务协议
                // The icon changes before the flag flips, so this branch tests the old value:
                // ticking the box also fetches and shows the terms text, while unticking only
                // swaps the icon.
                if (Select == true) {//转为不选择
                    iv_select.setImageResource(R.mipmap.ic_select_no);
                } else {//选择 弹出隐私政策
                    iv_select.setImageResource(R.mipmap.ic_select_ok);
                    privacyPolicy();
                }
                Select = !Select;
                break;
            case R.id.rl_hospitalname://选择医院
                showHospitalnameList();
                break;
        }
    }
    /**
     * Shows the image at the given URL in a cancelable, full-width dialog; the bind callback is
     * empty because the image is already loaded into the inflated view.
     */
    public void showImage(String url) {
        View view = View.inflate(FastInputSendMedicineActivity.this, R.layout.image_dialog_show, null);
        ImageView iv_code = view.findViewById(R.id.iv_code);
        Glide.with(FastInputSendMedicineActivity.this).load(url).into(iv_code);
        CustomDialog.show(FastInputSendMedicineActivity.this, view, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {

            }
        }).setFullScreen(false).setCancelable(true)
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.DEFAULT);
    }
    private void requestPermissions() {
        // When any permission is missing, an explanation dialog comes first and the system request
        // is made only after OK; the result comes back through onRequestPermissionsResult to
        // onPermissionsGranted or onPermissionsDenied.
        if (!EasyPermissions.hasPermissions(this, PERMS)) {
            DialogUtils.showExternalStorageDialog(FastInputSendMedicineActivity.this, new DialogUtils.OnDialogListener() {
                @Override
                public void onOkClick() {
                    EasyPermissions.requestPermissions(FastInputSendMedicineActivity.this, "请授予权限，否则影响部分使用功能", PERMISSION_STORAGE_CODE, PERMS);
                }
                @Override
                public void onCancelClick() {
                }
            });
        } else {
            showPrescription();
        }
    }
    /**
     * Offers camera (index 0) or gallery (index 1); whichever is chosen, a new TakePictureManager
     * is created and stored so that onActivityResult can hand it the capture result.
     */
    public void showPrescription() {
        BottomMenu.show(FastInputSendMedicineActivity.this, new String[]{"拍照上传", "图库上传"},
                new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        takePictureManager = new TakePictureManager(FastInputSendMedicineActivity.this);
                        takePictureManager.setTailor(10, 11, 400, 400);
                        if (index == 0) {
                            takePictureManager.startTakeWayByCarema();
                        } else if (index == 1) {
                            takePictureManager.startTakeWayByAlbum();
                        }
                        // The callback is set after the capture is started, which works because
                        // the result only comes back later, through onActivityResult calling
                        // attachToActivityForResult.
                        takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                            @Override
                            public void successful(boolean isSuccessful, File file, Uri uri) {
                                XLog.tag("takePictureManager").i("showPhoto");
                                XLog.tag("takePictureManager").i("filePath:" + uri);
                                XLog.tag("takePictureManager").i("outFile:" + file);
                                // The file goes to the server as Base64 text inside the JSON map,
                                // not as a multipart body.
                                String strBase64 = FileUtils.fileToBase64(file);//file转base64字符串
                                String fileName = file.getName();
                                // The type is the text after the last dot, for example "rx.jpg"
                                // gives "jpg"; a name without a dot gives index 0 and thus the
                                // whole name.
                                String fileType = fileName.substring(fileName.lastIndexOf(".") + 1);
                                uploadFile(strBase64, 5, fileType, 0);//上传处方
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
     * Sends the encoded file with its directory and type; only HTTP 200 with a JSON code of 1000
     * changes state, by storing url and resourceName, drawing the thumbnail and showing the delete
     * icon, while any other outcome leaves the prescription fields untouched.
     */
    private void uploadFile(String base, int i, String fileType, int i2) {
        Map<String, Object> map = new HashMap<>();
        map.put("file", base);
        map.put("directory", i);
        map.put("fileType", fileType);//文件类型
        Call<ResponseBody> call = RetofitManager.mRetrofitService.uploadFile(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("uploadFile").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string(); //result--->json字符串
                        JSONObject jsonObject = new JSONObject(result);
                        XLog.tag("uploadFile").i("body:" + jsonObject);
                        if (jsonObject.getInt("code") == 1000) {
                            JSONObject body = jsonObject.getJSONObject("body");
                            mUrl = body.getString("url");
                            mResourceName = body.getString("resourceName");
                            Glide.with(FastInputSendMedicineActivity.this)
                                    .load(mUrl)
                                    .circleCrop()
                                    .dontAnimate()
                                    .transform(new GlideRoundTransform(FastInputSendMedicineActivity.this, 8))
                                    .into(iv_prescription);
                            iv_delte.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // Parse or IO errors are only logged, so the user sees no change and can tap
                    // the image to try again.
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
    //选择医院
    private void showHospitalnameList() {
        // Asks the server for hospitals matching this service's type and the agency id; the list
        // is fetched again on every tap, not cached.
        Map<String, Object> options = new HashMap<>();
        //服务类型
        options.put("serviceType", mHospitaServiceBena.getServiceType());
        options.put("agencyId", Constants.accompanyAgencyId);//渠道商id

        XLog.tag("signature").i(Constants.signature);
        Call<ResponseBody> call = RetofitManager.mRetrofitService.getHospitalSet(options);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        // Results are used only when NetUtils.request accepts the response text;
                        // otherwise nothing is shown.
                        if (NetUtils.request(result)) {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray body = jsonObject.getJSONArray("body");
                            List<HospitalInfoBena> lists = new ArrayList<>();
                            // The list keeps the server's order, so the menu index passed to the
                            // click handler maps directly to an entry in lists.
                            for (int i = 0; i < body.length(); i++) {
                                JSONObject jsonObject2 = body.getJSONObject(i);
                                String hospitalName = jsonObject2.getString("hospitalName");
                                int id = jsonObject2.getInt("id");
                                String priceCent = jsonObject2.getString("priceCent");
                                int price = jsonObject2.getInt("price");
                                HospitalInfoBena hospitalInfoBena = new HospitalInfoBena();
                                hospitalInfoBena.setHospitalName(hospitalName);
                                hospitalInfoBena.setId(id);
                                hospitalInfoBena.setPrice(price);
                                hospitalInfoBena.setPriceCent(priceCent);
                                lists.add(hospitalInfoBena);
                            }
                            //适配器
                            hospitalArrayAdapter adapter = new hospitalArrayAdapter(FastInputSendMedicineActivity.this, lists);
                            BottomMenu.show(FastInputSendMedicineActivity.this, adapter, new OnMenuItemClickListener() {
                                @Override
                                public void onClick(String text, int index) {
                                    // Choosing a hospital sets hospital_id, the label and the
                                    // price line together, so the shown price always belongs to
                                    // the last hospital picked.
                                    HospitalInfoBena mHospitalInfoBena = lists.get(index);
                                    hospital_id = mHospitalInfoBena.getId();
                                    tv_hospitalname.setText(mHospitalInfoBena.getHospitalName());
                                    tv_hospitalname.setTextColor(Color.parseColor("#FF333333"));
                                    String price = mHospitalInfoBena.getPriceCent();
                                    tv_orders.setText(FileUtils.StringSplit(price));
                                    // Entries whose name contains "其他医院" also ask for a typed
                                    // hospital name; the dialog cannot be cancelled, and pressing
                                    // back there closes the whole activity rather than just the
                                    // dialog.
                                    if (mHospitalInfoBena.getHospitalName().contains("其他医院")) {
                                        InputDialog.show(FastInputSendMedicineActivity.this, "提示", "请输入医院名", "确定")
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
                                                        // An empty entry shows a toast and returns true,
                                                        // leaving the dialog open; a non-empty one replaces
                                                        // the label text and sets hospital_Name before
                                                        // returning false.
                                                        if (inputStr.equals("")) {
                                                            Toast.makeText(FastInputSendMedicineActivity.this, "请输入医院名", Toast.LENGTH_SHORT).show();
                                                            return true;
                                                        }
                                                        tv_hospitalname.setText(inputStr);
                                                        hospital_Name = inputStr;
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
     * 服务协议
     */
    private void privacyPolicy() {
        // Fetches the terms text and passes its body.content to showHint; a failed request or an
        // unparsable body shows nothing, and the checkbox stays ticked either way.
        Call<ResponseBody> call = RetofitManager.mRetrofitService.serviceClauseDeclare();
        call.enqueue(new Callback<ResponseBody>() {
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
     * Shows the terms in a non-cancelable dialog whose confirm button is disabled for six seconds,
     * so the dialog can only be closed through that button after the countdown ends.
     */
    private void showHint(String content) {
        View view = View.inflate(FastInputSendMedicineActivity.this, R.layout.layout_written, null);
        TextView tv_text = view.findViewById(R.id.tv_text);
        tv_text.setText(content);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        CountDownTimer countDownTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining seconds use integer division, so for example 4300 ms left shows 4.
                String msecond = String.valueOf((int) (millisUntilFinished/1000));
                tv_ok.setText("请仔细阅读      "+msecond);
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
        countDownTimer.start();
        // The dialog is attached to whatever activity AppManager reports as current, not
        // explicitly to this one.
        CustomDialog.show(AppManager.getAppManager().currentActivity(), view, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });

            }
        }).setFullScreen(false).setCancelable(false)
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.DEFAULT);
    }

    //点击弹出 选择期望时间
    private void showTime() {
        // Formatting the current time and parsing it back drops the seconds, leaving minute
        // precision for the range bounds.
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar   selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();

        Calendar endDate = Calendar.getInstance();
        int  year;
        int mouth;
        int day;
        int hours;
        int minutes;
        try {
            Date   date   =  new Date(System.currentTimeMillis());
            String time = myFmt.format(date);
            Date parse = myFmt.parse(time);
             // Date.getYear counts from 1900 and getMonth is zero-based, which matches the
             // zero-based month Calendar.set expects.
             year = parse.getYear()+1900;
             mouth = parse.getMonth();
             day = parse.getDate();
             hours = parse.getHours();
             minutes = parse.getMinutes();
            // The earliest time is two hours from now; Calendar is lenient by default, so an hour
            // of 22 + 2 = 24 rolls over to 00 of the next day, for example 22:40 becomes 00:40
            // tomorrow.
            startDate.set(year, mouth, day,hours+2,minutes,0);
            XLog.tag("showTime").i("year:"+year+"month:"+mouth+"day:"+day+"hours:"+hours+"minutes:"+minutes);
            // Only the date fields are set here, so the latest time is the same calendar day one
            // year ahead at the current time of day; if parsing fails, both bounds stay at the
            // current instant.
            endDate.set(year+1,mouth,day);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A picked time is shown in the same minute-level format and stored in startl as epoch
        // milliseconds, which createOrder sends as expectTime.
        TimePickerView pvTime = new TimePickerBuilder(FastInputSendMedicineActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String format = myFmt.format(date);
                tv_time.setText(format);
                tv_time.setTextColor(Color.parseColor("#FF333333"));
                startl = date.getTime();
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#ffffff"))
                .setLineSpacingMultiplier(2.0f)
                .setTitleText("请选择期望处理时间")
                .isAlphaGradient(true)
                .setItemVisibleCount(6)
                .setOutSideColor(Color.parseColor("#ffffff"))
                .setTextColorOut(Color.parseColor("#999999"))
                .setContentTextSize(18)
                .setTitleSize(16)
                .setTextColorCenter(Color.parseColor("#2C75FF"))
                .isCyclic(false)
                .build();
        pvTime.show();
    }

    //物品类型列表数据
    private void showgoods() {
        // Loads the medicine types on every tap and shows them as a grid in a bottom dialog; a
        // selection updates the label and resultsType and closes the dialog.
        Call<ResponseBody> call = RetofitManager.mRetrofitService.getMedicineTypeSet();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray body = jsonObject.getJSONArray("body");
                        View view = View.inflate(FastInputSendMedicineActivity.this, R.layout.layout_goods, null);
                        TextView tv_title = view.findViewById(R.id.tv_title);
                        TextView tv_name = view.findViewById(R.id.tv_name);
                        tv_name.setText("药品类型");
                        tv_title.setText("药品类型");
                        GridView gview = view.findViewById(R.id.gview);
                        List<GoodsBean> lists = new ArrayList<>();
                        for (int j = 0; j < body.length(); j++) {
                            JSONObject jsonObject2 = body.getJSONObject(j);
                            int id = jsonObject2.getInt("id");
                            String name = jsonObject2.getString("name");
                            int sortNum = jsonObject2.getInt("sortNum");
                            GoodsBean goodsBean = new GoodsBean();
                            goodsBean.setId(id);
                            goodsBean.setName(name);
                            goodsBean.setSortNum(sortNum);
                            lists.add(goodsBean);
                        }
                        ItemTextAdapter adapter = new ItemTextAdapter(FastInputSendMedicineActivity.this, lists);
                        gview.setAdapter(adapter);
                        // -1 means no type has been chosen yet; otherwise the stored value is
                        // handed to the adapter as the highlighted item before the dialog opens.
                        if (resultsType != -1) {
                            adapter.setSelectItem(resultsType);
                        }
                        CustomDialog.show(FastInputSendMedicineActivity.this, view, new CustomDialog.OnBindView() {
                            @Override
                            public void onBind(CustomDialog dialog, View v) {
                                //已选择
                                gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        String name = lists.get(position).getName();
                                        // Only an exact "处方药" name shows the prescription section
                                        // and its divider; other types hide them without clearing
                                        // an uploaded image, so mResourceName is still sent if one
                                        // was uploaded earlier.
                                        if (name.equals("处方药")) {
                                            ll_prescription.setVisibility(View.VISIBLE);
                                            view_1.setVisibility(View.VISIBLE);
                                        } else {
                                            ll_prescription.setVisibility(View.GONE);
                                            view_1.setVisibility(View.GONE);
                                        }
                                        adapter.setSelectItem(position);
                                        tv_goods.setText(name);
                                        tv_goods.setTextColor(Color.parseColor("#333333"));
                                        // Stores the server id of the type, not its grid position,
                                        // and that id is what createOrder sends as medicineType.
                                        resultsType = lists.get(position).getId();
                                        dialog.doDismiss();
                                    }
                                });
                            }
                        }).setFullScreen(false)
                                .setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))///自定义dialog宽高
                                .setAlign(BaseDialog.ALIGN.BOTTOM);//底部显示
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

    //创建订单
    private void createOrder() {
        // Fields are checked in this order: hospital, patient, time, type, medicine name, address;
        // the first missing one shows a warning and returns before any dialog or request, while
        // the prescription is optional.
        Map<String, Object> options = new HashMap<>();
        options.put("signature", Constants.signature);

        //就诊医院id
        if (hospital_id == -1) {
            TipDialog.show(FastInputSendMedicineActivity.this, "请选择医院", TipDialog.TYPE.WARNING);
            return;
        } else {
            options.put("hospitalId", hospital_id);//就诊医院id
        }
        //就诊人id
        if (mPatientBena == null) {
            TipDialog.show(FastInputSendMedicineActivity.this, "请添加就诊人", TipDialog.TYPE.WARNING);
            return;
        } else {
            options.put("patientId", mPatientBena.getId());//就诊人id
        }
        //期望时间
        if (startl == 0) {
            TipDialog.show(FastInputSendMedicineActivity.this, "请选择期望处理时间", TipDialog.TYPE.WARNING);
            return;
        } else {
            options.put("expectTime", startl);//期望时间
        }
        //物品类型
        if (resultsType == -1) {
            TipDialog.show(FastInputSendMedicineActivity.this, "请选择药品类型", TipDialog.TYPE.WARNING);
            return;
        } else {
            options.put("medicineType", resultsType);//物品类型
        }
        // 买药品名称
        String name = et_drug.getText().toString().trim();
        // The name is trimmed first, so an entry of only spaces counts as empty.
        if (name.equals("")) {
            TipDialog.show(FastInputSendMedicineActivity.this, "请输入药品名称", TipDialog.TYPE.WARNING);
            return;
        } else {
            options.put("medicineName", name);        // 买药品名称
        }
        // 处方ID
        if (!mResourceName.equals("")) {
            options.put("medicineRecipe", mResourceName);
        }
        //地址id
        if (mAddressBena == null) {
            TipDialog.show(FastInputSendMedicineActivity.this, "请选择收件信息", TipDialog.TYPE.WARNING);
            return;
        } else {
            options.put("patientUsualAddressId", mAddressBena.getId());//地址id
        }
        // The remark is the typed hospital name followed directly by the need text, for example
        // "A医院" and "尽快" give "A医院尽快"; with no typed hospital it is just the need text.
        options.put("remark", hospital_Name + ed_need.getText().toString());
        options.put("clientType", 1);             //客户端类型

        options.put("agencyId", Constants.accompanyAgencyId);

        XLog.tag("createOrder").i("options:" + options);
        // The wait dialog is shown only after every check has passed, so a failed check never
        // leaves a spinner on screen.
        TipDialog waitDialog = WaitDialog.show(FastInputSendMedicineActivity.this, "请稍候...");
        Call<ResponseBody> call = RetofitManager.mRetrofitService.createOrderMedicine(options);//创建药品订单
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    // Only HTTP 200 is treated as success; the new order id is read from
                    // body.orderInfoKey.id, and a missing key throws into the catch below, so no
                    // screen is opened.
                    if (response.code() == 200) {
                        // The wait dialog is dismissed on any HTTP status, on a parse exception,
                        // or on network failure.
                        waitDialog.doDismiss();
                        String result = response.body().string();
                        XLog.tag("createOrder").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject body = jsonObject.getJSONObject("body");
                        XLog.tag("createOrder").i("jsonObject:" + body);
                        JSONObject orderInfoKey = body.getJSONObject("orderInfoKey");
                        int id = orderInfoKey.getInt("id");
                        // Other screens are told to refresh their order lists, and the
                        // FinishActivity event closes its subscribers, including this activity
                        // through relation.
                        EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                        EventBus.getDefault().post(new FinishActivity());
                        // The details screen starts before the payment screen, so payment sits on
                        // top and going back from it lands on the new order's details.
                        Intent intent = new Intent(FastInputSendMedicineActivity.this, OrderDetailsActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                        //支付
                        Intent intent2 = new Intent(FastInputSendMedicineActivity.this, MoneyActivity.class);
                        intent2.putExtra("id", id);
                        startActivity(intent2);
                        finish();
                    } else {
                        waitDialog.doDismiss();
                        // The error tip is shown on this activity even though it stays open, so
                        // the user can correct the form and submit again.
                        TipDialog.show(FastInputSendMedicineActivity.this, "下单失败，请稍后重试", TipDialog.TYPE.ERROR);
                    }
                } catch (Exception e) {
                    waitDialog.doDismiss();
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                waitDialog.doDismiss();
            }
        });
    }

    /**
     * Both subscribers are named PatientBena; EventBus tells them apart by parameter type, so a
     * patient event and an address event each reach only their own handler on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PatientBena(PatientBena event) {
        mPatientBena = event;
        tv_name.setText(mPatientBena.getName());
        tv_name.setTextColor(Color.parseColor("#FF333333"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PatientBena(AddressBena event) {
        mAddressBena = event;
        // The address label shows the contact's nickname and phone separated by two spaces, not
        // the street address.
        tv_address_name.setText(mAddressBena.getNickName() + "  " + mAddressBena.getPhone());
        tv_address_name.setTextColor(Color.parseColor("#FF333333"));
    }
    //关闭activity
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relation(FinishActivity event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate, so events are not delivered
        // after the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Runs after the system dialog grants the permissions requested with
        // PERMISSION_STORAGE_CODE, and moves straight on to the camera or gallery menu.
        showPrescription();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A permission the user will not be asked for again leads to the app settings screen; an
        // ordinary denial does nothing, and the next tap on the image starts the request again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results are passed to the current TakePictureManager, which then
        // calls the success or failure callback set in showPrescription.
        super.onActivityResult(requestCode, resultCode, data);
        //将回调交给工具类
        if (takePictureManager != null) {
            takePictureManager.attachToActivityForResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for this activity's own request code go through EasyPermissions to the callbacks
        // above; any other code is treated as TakePictureManager's own request and forwarded to
        // it.
        if (requestCode == PERMISSION_STORAGE_CODE) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        } else {
            takePictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
