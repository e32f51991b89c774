/*
 * Hosts the app's three main tabs (home, orders and "my") and several app-wide side tasks. Tab
 * fragments are created on demand into one container and switched by hiding every created fragment
 * and showing the selected one. On creation it may start a one-shot location fix whose result is
 * broadcast over EventBus. Every resume reads the clipboard for a share link and copies its
 * parameters into the shared Constants fields. An EventBus subscription pops an order-accepted
 * dialog, and a separate update flow checks for a new build, confirms install permission,
 * downloads with a progress dialog and hands the file to the installer.
 */
package com.telrelix.accompany.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.fragment.HomeFragment;
import com.telrelix.accompany.fragment.MyFragment;
import com.telrelix.accompany.fragment.OrderFragment;
import com.telrelix.accompany.utils.SPUtils;
import com.telrelix.accompany.view.BadgeView;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.maning.updatelibrary.InstallUtils;
import com.pgyer.pgyersdk.PgyerSDKManager;
import com.pgyer.pgyersdk.callback.CheckoutCallBack;
import com.pgyer.pgyersdk.model.CheckSoftModel;
import com.youngfeng.snake.annotations.EnableDragToClose;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@EnableDragToClose
public class MainActivity extends NoTtileActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Set in onCreate to the most recently created instance, so other code can reach this activity
     * without a reference being passed in.
     */
    public static MainActivity instance;
    @BindView(R.id.rg_home_tab)
    RadioGroup rg_home_tab;
    /**
     * Index into mFragments (0 home, 1 order, 2 my); every write is followed by refreshFragments,
     * which reads it to decide what to create and show.
     */
    public int mCurrentIndex = 0;
    /**
     * Request code passed with the location permission request; onRequestPermissionsResult only
     * forwards results carrying this code to EasyPermissions.
     */
    int    PERMISSION_STORAGE_CODE = 10001;
    /**
     * Wait dialog created in the download's onStart; later download callbacks check it for null
     * because they may run before it exists.
     */
    private TipDialog mShow;
    /**
     * Time in milliseconds of the last back press that only showed the exit hint; 0 means none
     * yet, so the first press always shows the hint.
     */
    private long   exitTime = 0;
    /**
     * Fine and coarse location; the hasPermissions checks need both, while the granted callback
     * starts location when either one is in the granted list.
     */
    String[] PERMS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @BindView(R.id.btn_msg)
    RelativeLayout btn_msg;

    private HomeFragment    mNewHomeFragment;
    private Fragment[]      mFragments;
    private FragmentManager mFragmentManager;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registration lets UpdateOrderStatus receive events; onDestroy unregisters so EventBus
        // drops its reference to this activity.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        instance = this;
        initView();
        initPermissionDialog();
    }

    /**
     * 初始化权限弹窗
     */
    private void initPermissionDialog() {
        // With permission already held, requestPermissions goes straight to starting the location
        // fix and no dialog is shown.
        if (EasyPermissions.hasPermissions(this, PERMS)) {
            requestPermissions();
        } else {
            // The flag is saved before the dialog appears, so the prompt is offered once per
            // install no matter which button is pressed or whether it is dismissed; later launches
            // without permission do nothing here.
            if (!SPUtils.getInstance().getBoolean("local_permission_request", false)) {
                SPUtils.getInstance().put("local_permission_request", true);
                MessageDialog.show(this, "还不知道您在哪里", "开启定位后优享陪诊将为您精准定位您的城市", "快速开启定位", "手动选择您的城市").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        requestPermissions();
                        return false;
                    }
                }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // The alternative path lets the user choose a city by hand instead of
                        // granting location.
                        Intent intent = new Intent(MainActivity.this, CityActivity.class);
                        startActivity(intent);
                        return false;
                    }
                });
            }

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        final Handler handler2 = new Handler();

        Runnable runnable2 = new Runnable() {
            public void run() {
                copydata(MainActivity.this);
            }
        };

        // Deferring the read gives the window time to gain input focus, which Android 10 and later
        // require before an app may read the clipboard.
        handler2.postDelayed(runnable2, 500);       //延迟0.5秒执行
    }


    /**
     * Pulls share parameters from clipboard text into the static Constants fields. For text
     * containing the share prefix plus "?key=abc&agencyId=7", request_code becomes "abc" and
     * agencyId "7"; without "agencyId=" only request_code changes and agencyId keeps its earlier
     * value.
     */
    private void copydata(Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (!(cmb.hasPrimaryClip()))//如果剪贴板的剪贴数据为空
        {
            return;
        }
        ClipDescription cd = cmb.getPrimaryClipDescription();
        if (!(cd.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)))//判断剪贴数据的类型是否是文本类型
        {
            return;
        }
        // Only the first clip item is read; any further items are ignored.
        ClipData.Item item = cmb.getPrimaryClip().getItemAt(0);//获取剪贴板的数据
        if (item.getText() == null || item.getText().toString().equals("")) {
            return;
        }

        String pval = item.getText().toString();
        if (pval.contains("http://share.example/") && pval.contains("?key=")) {
            XLog.tag("request_code").i(pval);
            // Parsing as a Uri lets getQueryParameter decode the values; a missing key after the
            // substring match yields null, which is stored as is.
            Uri parse = Uri.parse(pval);
            Constants.request_code = parse.getQueryParameter("key");
            XLog.tag("request_code").i(Constants.request_code);
            if (pval.contains("agencyId=")) {
                Constants.agencyId = parse.getQueryParameter("agencyId");
                XLog.tag("request_code").i(Constants.agencyId);
            }

        }
    }

    //角标
    private void remind(View view) {
        // Attaches a red badge to the given view at position 2 of BadgeView's placement options.
        BadgeView badgeView = new BadgeView(MainActivity.this, view);
        badgeView.setBadgePosition(2);
        badgeView.setBadgeBackgroundColor(Color.RED);
        badgeView.show();
    }


    private void initView() {
        mFragments = new Fragment[3];
        mFragmentManager = getSupportFragmentManager();

        // Visiting each index once creates and adds all three fragments up front, so later tab
        // switches only hide and show.
        for (int i = 0; i < mFragments.length; i++) {
            mCurrentIndex = i;
            refreshFragments();
        }

        // After the loop the index sits at 2; resetting to 0 makes the home tab the one left
        // visible.
        mCurrentIndex = 0;
        refreshFragments();

        // 根据选中的tab切换显示的Fragment
        rg_home_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id outside the three tabs leaves mCurrentIndex unchanged, so the refresh just
                // shows the current tab again.
                switch (checkedId) {
                    case R.id.home_tab_home:
                        mCurrentIndex = 0;
                        break;
                    case R.id.home_tab_order:
                        mCurrentIndex = 1;
                        break;
                    case R.id.home_tab_my:
                        mCurrentIndex = 2;
                        break;
                }
                refreshFragments();
            }
        });


    }

    public void showMessage() {

    }

    /**
     * 接单弹窗
     */
    public void showOrder(int id, String icoUrl, String name, int sex, String score) {
        // Builds the dialog content from the pushed fields; sex 1 shows as male and any other
        // value as female.
        View inflate = View.inflate(this, R.layout.layout_order_receiving, null);
        ImageView iv_ico = (ImageView) inflate.findViewById(R.id.iv_ico);
        XLog.tag("RongYunToken:").i("ico_img:" + icoUrl);
        Glide.with(this)
                .load(icoUrl)
                .circleCrop()
                .placeholder(R.mipmap.ico_head)
                .dontAnimate()
                .into(iv_ico);
        TextView tv_name = inflate.findViewById(R.id.tv_name);
        tv_name.setText(name);
        TextView tv_sex = inflate.findViewById(R.id.tv_sex);
        tv_sex.setText(sex == 1 ? "男" : "女");
        TextView tv_score = inflate.findViewById(R.id.tv_score);
        tv_score.setText(score);
        // The dialog is attached to the activity AppManager reports as current rather than to this
        // one, so it appears over whatever screen is on top.
        CustomDialog.show(AppManager.getAppManager().currentActivity(), inflate, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                v.findViewById(R.id.tv_show).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The captured order id travels as the "id" extra to the details screen,
                        // and the dialog closes once that screen is started.
                        Intent intent = new Intent(MainActivity.this, OrderDetailsActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                        dialog.doDismiss();
                    }
                });
            }
        }).setFullScreen(false)
                .setCancelable(true)
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.DEFAULT);
    }

    /**
     * MAIN delivery keeps the dialog construction on the UI thread whichever thread posted the
     * event; states other than receive_order_success are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateOrderStatus(UpdateOrderStatus Update) {
        if (Update.getOrder_state() == UpdateOrderStatus.receive_order_success) {
            int id = Update.getBuyOrderId();
            String headImg = Update.getHeadImg();
            String nickName = Update.getNickName();
            String overallMeritStr = Update.getOverallMeritStr();
            showOrder(id, headImg, nickName, Update.getSex(), overallMeritStr);
        }
    }

    public void shouHome() {
        // Checking the radio button fires the tab listener, which sets index 0 and refreshes, so
        // this both moves the selection and swaps the fragment.
        rg_home_tab.check(R.id.home_tab_home);
    }

    /**
     * 按需创建当前Fragment并显示
     */
    private void refreshFragments() {
        // Each case adds its fragment only when the slot is empty, so repeated calls never add a
        // second copy; commitAllowingStateLoss lets the commit go through even after the activity
        // has saved its state.
        switch (mCurrentIndex) {
            case 0:
                if (mFragments[0] == null) {
                    mNewHomeFragment = new HomeFragment();
                    mFragments[0] = mNewHomeFragment;
                    mFragmentManager.beginTransaction().add(R.id.fl_home_content, mFragments[0])
                            .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
                            .commitAllowingStateLoss();
                }
                break;
            case 1:
                if (mFragments[1] == null) {
                    mFragments[1] = new OrderFragment();
                    mFragmentManager.beginTransaction().add(R.id.fl_home_content, mFragments[1])
                            .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
                            .commitAllowingStateLoss();
                }
                break;
            case 2:
                if (mFragments[2] == null) {
                    mFragments[2] = new MyFragment();
                    mFragmentManager.beginTransaction().add(R.id.fl_home_content, mFragments[2])
                            .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
                            .commitAllowingStateLoss();
                }
                break;
        }
        // Runs after the switch so the current slot is already filled and showFragment can rely on
        // mFragments[mCurrentIndex] being non-null.
        showFragment();
    }

    private void showFragment() {
        for (int i = 0; i < mFragments.length; i++) {
            // 隐藏所有已创建的Fragment
            if (mFragments[i] != null) {
                // Every created fragment is hidden first, including the current one, and the
                // following show transaction makes it visible again, which leaves exactly one
                // visible.
                mFragmentManager.beginTransaction().hide(mFragments[i])
                        .commitAllowingStateLoss();
            }
        }
        // 只显示当前的Fragment
        mFragmentManager.beginTransaction().show(mFragments[mCurrentIndex])
                .commitAllowingStateLoss();
    }

    public void exitAfterTwice() {

        // Exits only when the gap is at most 2000 ms. With exitTime 0, a press at 10000 shows the
        // hint and stores 10000; a press at 11500 (gap 1500) finishes; a press at 12500 instead
        // (gap 2500) shows the hint again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    //高德地图定位
    public AMapLocationClient   mLocationClient = null;//定位发起端
    AMapLocationClientOption mLocationOption = null;//定位参数


    /**
     * Forwards each non-null result to EventBus without inspecting it, then stops the client so no
     * further updates are requested.
     */
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {


        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                EventBus.getDefault().post(aMapLocation);
                mLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
            }

        }
    };


    /**
     * Builds a new client, attaches the listener above and configures a single high-accuracy
     * request with a 20 * 1000 = 20000 ms network timeout and caching enabled. If the client
     * constructor throws, the method returns before any request is made.
     */
    public void intGaoDeSDK() {
        XLog.tag("intGaoDeSDK").i("intGaoDeSDK");
        //1.创建定位客户端
        try {
            //初始化定位
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        //2.绑定监听（设置定位回调监听）
        mLocationClient.setLocationListener(mAMapLocationListener);
        //3.创建定位参数
        mLocationOption = new AMapLocationClientOption();
        //4.创建定位模式：高精度模式，默认值。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //5.只定位一次
        mLocationOption.setOnceLocation(true);
        //8.设置联网超时时间,单位：毫秒。
        mLocationOption.setHttpTimeOut(20 * 1000);
        //10.设置是否开启缓存
        mLocationOption.setLocationCacheEnable(true);
        //11.给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //12.启动定位
        mLocationClient.startLocation();

    }

    /**
     * 申请权限
     */
    private void requestPermissions() {
        // When permission is missing the result comes back through onRequestPermissionsResult, and
        // EasyPermissions then calls onPermissionsGranted or onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, PERMS)) {
            intGaoDeSDK();
        } else {
            EasyPermissions.requestPermissions(this, "请授予权限，否则影响部分使用功能",
                    PERMISSION_STORAGE_CODE, PERMS);
        }

    }

       /**
     *
     *   蒲公英升级
     *
     */
    private void  PgyUpdate(){
        // Only a found new version produces UI; onFail and onNonentityVersionExist leave the
        // screen unchanged.
        PgyerSDKManager.checkVersionUpdate(this, new CheckoutCallBack() {
            @Override
            public  void  onNewVersionExist(CheckSoftModel model) {
                String buildUpdateDescription = model.getBuildUpdateDescription();
                // The message combines the new version number with its update notes; the confirm
                // button carries the build's download URL into the install-permission check.
                MessageDialog.show(MainActivity.this, "发现新版本", "优享陪诊" + model.getBuildVersion() + "已发布。更新:"+buildUpdateDescription, "立即体验", "下次再说").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        checkInstallPermission(model.getDownloadURL());
                        return false;
                    }
                });
            }
            @Override
            public void onFail(String error) {

            }

            @Override
            public void onNonentityVersionExist(String info) {

            }
        });

    }



    /**
     * 下载apk之前判断是否有安装未知来源应用的权限
     */
    private void checkInstallPermission(final String rul) {
        // Downloading starts only once installing unknown apps is allowed, either right away or
        // after the user grants it on the settings screen; refusal there ends with a toast and no
        // download.
        InstallUtils.checkInstallPermission(this, new InstallUtils.InstallPermissionCallBack() {
            @Override
            public void onGranted() {
                downloadApk(rul);
            }

            @Override
            public void onDenied() {
                //弹出弹框提醒用户
                AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this)
                        .setTitle("温馨提示")
                        .setMessage("必须授权才能安装APK，请设置允许安装")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                InstallUtils.openInstallPermissionSetting(MainActivity.this, new InstallUtils.InstallPermissionCallBack() {
                                    @Override
                                    public void onGranted() {
                                        //请求权限成功
                                        downloadApk(rul);
                                    }

                                    @Override
                                    public void onDenied() {
                                        //请求权限失败
                                        Toast.makeText(MainActivity.this, "没有权限，无法安装了", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        })
                        .create();
                alertDialog.show();
            }
        });
    }
    /**
     * Last whole percentage written to the wait dialog; starting at -1 makes the first progress
     * value, even 0, count as a change.
     */
    int progress = -1;
    /**
     * 下载APK
     */
    private void downloadApk(String apkUrl) {
        InstallUtils.with(this)
                //必须-下载地址
                .setApkUrl(apkUrl)
                //非必须-下载回调
                .setCallBack(new InstallUtils.DownloadCallBack() {
                    @Override
                    public void onStart() {


                        // Not cancelable, so the dialog stays until completion, failure or
                        // cancellation dismisses it.
                        mShow = WaitDialog.show(MainActivity.this, "正在下载:").setCancelable(false);
                    }

                    @Override
                    public void onComplete(String path) {
                        if (mShow != null)
                            mShow.doDismiss();
                        // The installer receives the downloaded file's path; onSuccess means only
                        // that the system install screen opened.
                        InstallUtils.installAPK(MainActivity.this, path, new InstallUtils.InstallCallBack() {
                            @Override
                            public void onSuccess() {
                                //onSuccess：表示系统的安装界面被打开
                                Toast.makeText(MainActivity.this, "正在安装程序", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFail(Exception e) {
                            }

                        });


                    }

                    @Override
                    public void onLoading(long total, long current) {
                        if (mShow != null) {
                            // Converts bytes to a whole percentage: total 4,000,000 and current
                            // 1,230,000 give 30.75, truncated to 30. Repeats of the same value
                            // return early, so the log and dialog change only when the number
                            // changes.
                            int i = (int) (current / (float) total * 100);
                            if (i == progress) {
                                return;
                            }
                            progress = i;
                            XLog.tag("pgyer").i("update download apk  progress" + progress);
                            mShow.setMessage("正在下载: " + progress + " %");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (mShow != null)
                            mShow.doDismiss();
                    }

                    @Override
                    public void cancle() {
                        if (mShow != null)
                            mShow.doDismiss();
                    }


                })
                //开始下载
                .startDownload();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling so a single press never closes the main screen.
        exitAfterTwice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Either location permission is enough to start the fix, since coarse alone still allows a
        // location request.
        if (perms.contains(Manifest.permission.ACCESS_FINE_LOCATION) || perms.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            intGaoDeSDK();
        }
        if (perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // 检测用户是否选择了拒绝并不再提醒
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
        if (perms.contains(Manifest.permission.ACCESS_FINE_LOCATION) || perms.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            intGaoDeSDK();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 16061) {
            if (EasyPermissions.hasPermissions(this, PERMS)) {
            } else {
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_STORAGE_CODE) {

            // Handing the raw result to EasyPermissions is what triggers the two permission
            // callbacks above.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, MainActivity.this);
        }
    }
}
