/*
 * Runs the camera OCR capture screen. It drives a camera thread by posting messages to
 * CameraHolder's handler, crops preview frames to the mask rectangle, builds a state machine from
 * YtFSMBaseState classes loaded by name, and sends a Base64 JPEG through EventReporter.upload with
 * apiClient. An image reaches the upload either from a preview YuvImage in sendImageForOcr or from
 * the gallery, where onActivityResult chains a pick result (request 2) into a crop activity
 * (request 3). initYtSDKKitFramework sets frameworkStarted, which gates the pause and reset work
 * in onPause and onResume. onDestroy stops the state machine and quits the camera thread, and
 * dialogs are always shown or dismissed on the UI thread.
 */
package com.tencent.ocr.sdk.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.tencent.could.component.common.eventreport.utils.EventReporter;
import com.tencent.ocr.sdk.R;
import com.tencent.ocr.sdk.activity.BaseActivity;
import com.tencent.ocr.sdk.activity.OcrDetectActivity;
import com.tencent.ocr.sdk.common.CustomConfigUi;
import com.tencent.ocr.sdk.common.ISDKKitResultListener;
import com.tencent.ocr.sdk.common.ISdkOcrEntityResultListener;
import com.tencent.ocr.sdk.common.OcrSdkManager;
import com.tencent.ocr.sdk.component.CameraMaskView;
import com.tencent.ocr.sdk.holder.CameraHolder;
import com.tencent.ocr.sdk.holder.HolderCallback;
import com.tencent.ocr.sdk.holder.PreviewSurfaceCallback;
import com.tencent.ocr.sdk.net.OcrNetClient;
import com.tencent.ocr.sdk.utils.AppLogger;
import com.tencent.ocr.sdk.utils.CameraUtils;
import com.tencent.ocr.sdk.utils.ImageUtils;
import com.tencent.ocr.sdk.utils.ThreadUtils;
import com.tencent.ocr.sdk.utils.YuvUtils;
import com.tencent.youtu.sdkkitframework.framework.YtFSMBaseState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state lives in public fields. The static setWaiting, setPaused and setProcessing helpers
 * each store their flag and return the value passed in, so a caller can set a flag inside an
 * expression.
 */
public class OcrDetectFragment extends BaseFragment {

    public PreviewSurfaceCallback cameraCallback;
    public CameraHolder cameraHolder;
    public SurfaceHolder surfaceHolder;
    public SurfaceView surfaceView;
    public int screenWidth;
    public int screenHeight;
    public boolean isWaiting = false;
    public boolean isPaused = false;
    public String ocrType = "";
    public OcrNetClient apiClient;
    /**
     * Volatile so a write from one thread is seen by others without locking; onResume clears it
     * when the framework is reset.
     */
    public volatile boolean isProcessing = false;
    /**
     * Shown while an image is being decoded or uploaded, dismissed when the crop path fails or
     * rejects the image, and dismissed and nulled in onDestroyView.
     */
    public Dialog progressDialog;
    /**
     * Dismissed in onResume after a framework reset, in onStop, and in onDestroy and
     * onDestroyView.
     */
    public Dialog loadingDialog;
    public CameraMaskView maskView;
    /**
     * Crop destination, set while handling request 2 and read back when request 3 returns.
     */
    public Uri outputUri;
    public File tempFile;
    /**
     * Copied from the scan config in initYtSDKKitFramework and also passed to the state machine as
     * mode_type.
     */
    public int modeType;
    /**
     * Holds the Base64 image string most recently passed to EventReporter.upload.
     */
    public String ocrResult;
    public ImageButton flashButton;

    /**
     * Background resources that changeFlashMode applies to the flash button for the torch-on and
     * flash-off states.
     */
    public int flashOnResId;
    public int flashOffResId;

    /**
     * Set at the end of initYtSDKKitFramework even when no state loaded; until then onPause and
     * onResume skip all state machine work.
     */
    public boolean frameworkStarted = false;

    // 将识别失败结果回调给调用方
    public static void notifyProcessFailed(OcrDetectFragment fragment, String errorCode, String errorMessage, String extraInfo) {
        // Both listeners are optional; each non-null one gets the same code, message and extra
        // info before the manager is released.
        ISDKKitResultListener resultListener = OcrSdkManager.Holder.INSTANCE.sdkKitResultListener;
        if (resultListener != null) {
            resultListener.onProcessFailed(errorCode, errorMessage, extraInfo);
        }
        ISdkOcrEntityResultListener entityListener = OcrSdkManager.Holder.INSTANCE.ocrEntityResultListener;
        if (entityListener != null) {
            entityListener.onProcessFailed(errorCode, errorMessage, extraInfo);
        }
        OcrSdkManager.Holder.INSTANCE.release();
        OcrSdkManager.Holder.INSTANCE.release();
    }

    public static boolean setWaiting(OcrDetectFragment fragment, boolean waiting) {
        fragment.isWaiting = waiting;
        return waiting;
    }

    public static boolean setPaused(OcrDetectFragment fragment, boolean paused) {
        fragment.isPaused = paused;
        return paused;
    }

    public static boolean setProcessing(OcrDetectFragment fragment, boolean processing) {
        fragment.isProcessing = processing;
        return processing;
    }

    public static void finishActivity(OcrDetectFragment fragment) {
        // Does nothing once the fragment is detached.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onStart registers this callback on the surface only if it exists, so it has to be
        // created before the first onStart.
        this.cameraCallback = new PreviewSurfaceCallback(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be a BaseActivity; any other activity makes this cast throw
        // ClassCastException.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            // The title is the ocr type title followed by the identify string, and is applied only
            // if the activity has a title view.
            String title = EventReporter.getOcrTypeTitle(baseActivity, ocrType) + baseActivity.getString(R.string.txy_ocr_txt_identify);
            if (baseActivity.titleText != null && !TextUtils.isEmpty(title)) {
                baseActivity.titleText.setText(title);
            }

            ActionBar bar = baseActivity.getActionBar();
            CustomConfigUi customConfig = OcrSdkManager.Holder.INSTANCE.customConfigUi;
            // A custom UI config overrides the default: it shows or hides the action bar, replaces
            // the title only with non-empty text, and recolours the title layout.
            if (customConfig != null) {
                if (!customConfig.isShowTitleBar()) {
                    bar.hide();
                } else {
                    bar.show();
                }

                String titleBarText = customConfig.getTitleBarText();
                if (baseActivity.titleText != null && !TextUtils.isEmpty(titleBarText)) {
                    baseActivity.titleText.setText(titleBarText);
                }

                if (baseActivity.titleLayout != null) {
                    baseActivity.titleLayout.setBackgroundColor(customConfig.getTitleColor());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.cameraHolder != null) {
            if (this.cameraHolder.handler == null) {
                AppLogger.Holder.INSTANCE.info("CameraHolder", "start preview camera error ! handler == null");
            } else {
                // 通知相机线程开始预览
                Message message = this.cameraHolder.handler.obtainMessage();
                message.what = 5;
                this.cameraHolder.handler.sendMessage(message);
            }
        }

        AppLogger.Holder.INSTANCE.info("OcrDetectFragment", "onResume");
        // The reset runs only after the framework has started; it clears isProcessing and posts
        // framework.j, built from k.a(), to the main looper instead of running it inline.
        if (frameworkStarted && !isPaused) {
            isPaused = false;
            isProcessing = false;
            com.tencent.youtu.sdkkitframework.framework.k framework = com.tencent.youtu.sdkkitframework.framework.k.a();
            new Handler(Looper.getMainLooper()).post(new com.tencent.youtu.sdkkitframework.framework.j(framework));
            AppLogger.Holder.INSTANCE.info("OcrDetectFragment", "YtSDKKitFramework reset");
            if (loadingDialog != null && loadingDialog.isShowing()) {
                dismissDialog(loadingDialog);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.cameraHolder != null) {
            if (this.cameraHolder.handler == null) {
                AppLogger.Holder.INSTANCE.info("CameraHolder", "stop preview camera error ! handler == null");
            } else {
                // 通知相机线程停止预览
                Message message = this.cameraHolder.handler.obtainMessage();
                message.what = 6;
                this.cameraHolder.handler.sendMessage(message);
            }
        }

        AppLogger.Holder.INSTANCE.info("OcrDetectFragment", "onPause");
        if (frameworkStarted && !isPaused) {
            // Calls onPause on every loaded state; nothing here resumes them, since onResume posts
            // a reset instead.
            for (YtFSMBaseState state : com.tencent.youtu.sdkkitframework.framework.b.b().e.values()) {
                state.onPause();
            }
            AppLogger.Holder.INSTANCE.info("OcrDetectFragment", "YtSDKKitFramework doPause");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.cameraHolder == null) {
            return;
        }
        // The surface callback is attached only while no camera is open; surfaceView must already
        // be set by then, or getHolder throws.
        if (this.cameraHolder.camera == null) {
            if (this.cameraCallback != null) {
                SurfaceView surfaceview = surfaceView;
                SurfaceHolder sfh = surfaceview.getHolder();
                sfh.setKeepScreenOn(true);
                // Set before addCallback so the callback already has the holder when the first
                // surface event arrives.
                cameraCallback.surfaceHolder = sfh;
                sfh.addCallback(cameraCallback);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            dismissDialog(loadingDialog);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown order: dialogs and the activity's holderCallback go first, then the state
        // machine, then the shared crop buffer, then the camera thread.
        dismissDialog(loadingDialog);
        loadingDialog = null;
        updateActivityHolder(true);
        // Clears the static b.i under the monitor of class b.
        synchronized (com.tencent.youtu.sdkkitframework.framework.b.class) {
            if (com.tencent.youtu.sdkkitframework.framework.b.i != null) {
                com.tencent.youtu.sdkkitframework.framework.b.i = null;
            }
        }

        // 停止状态机并卸载全部状态
        com.tencent.youtu.sdkkitframework.framework.b fsm = com.tencent.youtu.sdkkitframework.framework.b.b();
        try {
            fsm.g.lock();
            // Runs only while flag h is set, so a machine that never started, or a second destroy,
            // unloads nothing; the finally unlocks even if unload throws.
            if (fsm.h) {
                fsm.h = false;
                for (YtFSMBaseState state : fsm.e.values()) {
                    state.unload();
                }
                fsm.e.clear();
            }
        } finally {
            fsm.g.unlock();
        }

        CameraUtils cameraUtils = CameraUtils.Holder.INSTANCE;
        synchronized (CameraUtils.class) {
            // Drops the shared crop buffer under the same monitor that cropPreviewFrame uses, so
            // the next crop allocates a fresh one.
            cameraUtils.buffer = null;
        }
        if (cameraHolder != null) {
            if (cameraHolder.handler == null) {
                AppLogger.Holder.INSTANCE.info("CameraHolder", "removeHandlerThread handler == null!");
            } else {
                AppLogger.Holder.INSTANCE.debug("CameraHolder", "clean handler and thread");
                // Every queued message with what values 1 to 6 is removed before the handler is
                // nulled, so no pending camera work runs after destroy. The null handler also
                // makes onResume, onPause and closeCamera log instead of sending.
                cameraHolder.handler.removeMessages(1);
                cameraHolder.handler.removeMessages(2);
                cameraHolder.handler.removeMessages(3);
                cameraHolder.handler.removeMessages(4);
                cameraHolder.handler.removeMessages(5);
                cameraHolder.handler.removeMessages(6);
                cameraHolder.handler = null;
                HandlerThread handlerThread = cameraHolder.handlerThread;
                if (handlerThread != null && handlerThread.isAlive()) {
                    // quitSafely lets messages already due finish, then stops the looper.
                    cameraHolder.handlerThread.quitSafely();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissDialog(loadingDialog);
        loadingDialog = null;
        dismissDialog(progressDialog);
        progressDialog = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A resultCode of 0 is Activity.RESULT_CANCELED, so a cancelled pick or crop goes straight
        // to the superclass.
        if (resultCode == 0) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (requestCode == 2) { // 从相册选择一张照片
            if (resultCode == -1) { // 全局的 Activity.RESULT_OK
                if (data == null) { // 如果没有选择照片
                    AppLogger.Holder.INSTANCE.info("[ocr-log]", "user cancel select photo!");

                    Context context = OcrSdkManager.Holder.INSTANCE.getContext();
                    // The toast is skipped when the SDK manager has no context.
                    if (context != null) {
                        Toast.makeText(context, "用户取消选择照片！", Toast.LENGTH_SHORT).show();
                    }

                } else { // 如果选择了照片进行裁剪
                    // 获取照片对应的地址
                    Uri uri = data.getData();
                    // Reset first so that any failure below leaves it null and skips the crop
                    // step.
                    this.tempFile = null;
                    try {
                        // 创建临时文件，用于裁剪时的输出文件
                        String fileName = "txc_ocr_" + (new SimpleDateFormat("yyyyMMdd_HHmmss")).format(new Date()) + "_crop.jpg";
                        // A null external files directory throws here and is caught below, leaving
                        // tempFile null; the capture directory is created whichever branch
                        // follows.
                        File file = new File(OcrSdkManager.Holder.INSTANCE.getContext().getExternalFilesDir(null).getAbsoluteFile() +
                                File.separator +
                                "capture");
                        if (!file.exists()) {
                            file.mkdirs();
                        }

                        // On API 30 and above, the crop output goes to the public Pictures
                        // directory and its Uri is also kept in EventReporter.pendingUri. Below 30
                        // it goes into the capture directory, under a timestamped name in
                        // yyyyMMdd_HHmmss form.
                        if (Build.VERSION.SDK_INT >= 30) {
                            File file1 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + fileName);
                            EventReporter.pendingUri = Uri.fromFile(file1);
                            tempFile = file1;
                        } else {
                            this.tempFile = new File(file.getAbsolutePath() + File.separator + fileName);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (this.tempFile != null) {
                        // 打开裁剪的界面，进行裁剪
                        Intent intent = new Intent("com.android.camera.action.CROP");
                        // The read and write grants let the crop activity open the picked image
                        // and write the output Uri.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.putExtra("crop", "true");
                        intent.putExtra("outputX", 400);
                        intent.putExtra("outputY", 400);
                        intent.putExtra("scale ", true);
                        // With return-data false, the cropped 400x400 JPEG is written to
                        // EXTRA_OUTPUT rather than returned in the result intent, which is why
                        // outputUri is kept.
                        intent.putExtra("return-data", false);
                        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                        intent.setDataAndType(uri, "image/*");
                        if (Build.VERSION.SDK_INT >= 30) {
                            outputUri = EventReporter.pendingUri;
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, this.outputUri);
                        } else {
                            outputUri = Uri.fromFile(this.tempFile);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, this.outputUri);
                        }
                        // The result comes back to this same method as request 3.
                        startActivityForResult(intent, 3);
                    }
                }
            }
        }

        if (requestCode == 3) { // 对照片进行裁剪
            if (resultCode == -1) { // Activity.RESULT_OK
                if (this.outputUri != null) { // 裁剪后的图片
                    try {
                        // The dialog is shown before decoding so it covers the decode, encode and
                        // upload; each failure branch below dismisses it.
                        showDialog(progressDialog);
                        Bitmap cutBitmap = BitmapFactory.decodeStream(getActivity().getContentResolver().openInputStream(outputUri));
                        String base64PerImg = ImageUtils.bitmapToBase64(cutBitmap);
                        // Integer division floors the size to whole MiB, so 3,100,000 bytes gives
                        // 3027 KiB and then 2, which passes, while 3,145,728 bytes gives exactly 3
                        // and is rejected.
                        if ((base64PerImg.getBytes(StandardCharsets.UTF_8).length / 1024 / 1024) < 3) {
                            ocrResult = base64PerImg;
                            EventReporter.upload(base64PerImg, apiClient);
                            // After a successful upload the camera is closed; an oversized image
                            // is only logged and nothing is sent.
                            closeCamera();
                        } else {
                            AppLogger.Holder.INSTANCE.info("OcrDetectFragment", "图片大小：" + base64PerImg.getBytes(StandardCharsets.UTF_8).length);
                            dismissDialog(progressDialog);
                        }
                    } catch (Exception exception) {
                        dismissDialog(progressDialog);
                        AppLogger.Holder.INSTANCE.info("OcrDetectFragment", exception.getLocalizedMessage());
                    } finally {
                        // Runs whether the image was sent, rejected for size or failed to decode,
                        // executing a ScanRunnable on the ThreadUtils executor.
                        ThreadUtils.Holder.INSTANCE.execute(new ScanRunnable(this));
                    }
                } else {
                    AppLogger.Holder.INSTANCE.info("OcrDetectFragment", "uriTempFile null");
                }
            } else {
                AppLogger.Holder.INSTANCE.info("OcrDetectFragment", "clip error code: " + resultCode);
            }
        }

        // Non-cancelled results of any request code also reach the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void dismissDialog(final Dialog dialog) {
        Activity activity = getActivity();
        if (activity != null) {
            // The Dialog is captured at call time, so callers may null their field right after
            // this call and the right dialog is still dismissed; a detached fragment posts
            // nothing.
            activity.runOnUiThread(
                    () -> {
                        // A null or already hidden dialog is ignored.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
            );
        }
    }

    public final void showDialog(final Dialog dialog) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(
                    () -> {
                        // Only null is skipped; show is called even on a dialog that is already
                        // showing.
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
            );
        }
    }

    public final void updateActivityHolder(boolean release) {
        FragmentActivity fragmentActivity = getActivity();
        // Only an OcrDetectActivity host is touched: true clears its holderCallback, and false
        // installs an empty HolderCallback.
        if (fragmentActivity instanceof OcrDetectActivity) {
            OcrDetectActivity detectActivity = (OcrDetectActivity) fragmentActivity;
            if (release) {
                detectActivity.holderCallback = null;
            } else {
                detectActivity.holderCallback = new HolderCallback() {
                };
            }
        }
    }

    // 初始化YtSDKKitFramework框架
    public static void initYtSDKKitFramework(OcrDetectFragment fragment) {
        // Without a camera holder it returns before frameworkStarted is set, so pause and resume
        // keep skipping the state machine.
        if (fragment.cameraHolder == null) {
            AppLogger.Holder.INSTANCE.info("OcrDetectFragment", "initYtSDKKitFramework cameraHolder is null!");
            return;
        }
        com.tencent.youtu.sdkkitframework.framework.k.d frameworkConfig = new com.tencent.youtu.sdkkitframework.framework.k.d();

        Camera yt_camera = fragment.cameraHolder.camera;

        Activity activity = fragment.getActivity();
        if (activity != null) {
            frameworkConfig.a = activity.getApplicationContext();
        } else {
            // Falls back to the SDK manager's context when the fragment is detached.
            frameworkConfig.a = OcrSdkManager.Holder.INSTANCE.getContext();
        }

        // The configured workMode is looked up in c.h, with YT_FW_UNKNOWN when the map has no
        // entry; its ordinal selects the state list further down.
        com.tencent.youtu.sdkkitframework.framework.k.c yt_fw_work_mode =
                com.tencent.youtu.sdkkitframework.framework.k.c.h.get(OcrSdkManager.Holder.INSTANCE.cameraConfig.workMode) == null
                        ? com.tencent.youtu.sdkkitframework.framework.k.c.YT_FW_UNKNOWN
                        : com.tencent.youtu.sdkkitframework.framework.k.c.h.get(OcrSdkManager.Holder.INSTANCE.cameraConfig.workMode);

        com.tencent.youtu.sdkkitframework.framework.k.c workMode = com.tencent.youtu.sdkkitframework.framework.k.c.YT_FW_UNKNOWN;
        // Only ordinals 0 and 1 choose a value; any other ocrType ordinal keeps YT_FW_UNKNOWN for
        // the JSON config.
        int i = OcrSdkManager.Holder.INSTANCE.ocrType.ordinal();
        if (i == 0) {
            workMode = com.tencent.youtu.sdkkitframework.framework.k.c.YT_FW_UNKNOWN;
        } else if (i == 1) {
            workMode = com.tencent.youtu.sdkkitframework.framework.k.c.YT_FW_OCR_TYPE;
        }
        JSONObject youTuConfig = com.tencent.youtu.sdkkitframework.framework.d.a(workMode, OcrSdkManager.Holder.INSTANCE.ocrParams);

        try {
            // The fragment's ocrType string picks the ocrtype key and its ratio pair; any other
            // value, including the empty default, falls through to idcard.
            if (fragment.ocrType.equals("vin")) {
                youTuConfig.put("ocrtype", "vin");
                youTuConfig.put("target_area_lower_ratio", 0.28);
                youTuConfig.put("target_area_upper_ratio", 1.72);

            } else if (fragment.ocrType.equals("car_card")) {
                youTuConfig.put("ocrtype", "carcard");
                youTuConfig.put("target_area_lower_ratio", 0.35);
                youTuConfig.put("target_area_upper_ratio", 1.65);

            } else {
                youTuConfig.put("ocrtype", "idcard");
                youTuConfig.put("target_area_lower_ratio", 0.65);
                youTuConfig.put("target_area_upper_ratio", 1.1);
            }

            // 相机自动抓拍超时配置
            youTuConfig.put("auto_timeout_ms", OcrSdkManager.Holder.INSTANCE.scanConfig.config.getAutoTimeoutMs());

            fragment.modeType = OcrSdkManager.Holder.INSTANCE.scanConfig.config.getModeType();
            youTuConfig.put("mode_type", fragment.modeType);

            AppLogger.Holder.INSTANCE.info("OcrDetectFragment", "youTuConfig type: " + youTuConfig.getString("ocrtype"));
        } catch (JSONException e) {
            // A JSONException is only logged, so the config keeps the keys put before the failing
            // call and loading continues.
            AppLogger.Holder.INSTANCE.info("OcrDetectFragment", "changeYouTuOcrType fail e: " + e.getMessage());
        }

        // 按工作模式选取状态列表
        ArrayList<String> stateNames;
        // Ordinals 1 to 5 each select a state name list; any other ordinal yields null and no
        // state is loaded.
        switch (yt_fw_work_mode.ordinal()) {
            case 1:
                stateNames = new com.tencent.youtu.sdkkitframework.framework.e();
                break;
            case 2:
                stateNames = new com.tencent.youtu.sdkkitframework.framework.f();
                break;
            case 3:
                stateNames = new com.tencent.youtu.sdkkitframework.framework.g();
                break;
            case 4:
                stateNames = new com.tencent.youtu.sdkkitframework.framework.h();
                break;
            case 5:
                stateNames = new com.tencent.youtu.sdkkitframework.framework.i();
                break;
            default:
                stateNames = null;
                break;
        }
        FrameworkCallback frameworkCallback = new FrameworkCallback(fragment);
        // An empty or null list is only logged; frameworkStarted is still set at the end.
        if (stateNames == null || stateNames.isEmpty()) {
            com.tencent.youtu.sdkkitframework.common.b.a("k", "Pipeline state name cannot be empty");
        } else {
            // The callback and config are stored before any state is constructed.
            com.tencent.youtu.sdkkitframework.framework.b.b().d = frameworkCallback;
            com.tencent.youtu.sdkkitframework.framework.b.b().f = frameworkConfig;
            // 通过类名反射加载各个状态
            for (String stateName : stateNames) {
                YtFSMBaseState state = null;
                try {
                    // Each name is a class name, built with its public no-argument constructor and
                    // then loaded with the shared config. Any Throwable is logged, but if only
                    // loadStateWith threw, state is already non-null and is still stored.
                    state = (YtFSMBaseState) Class.forName(stateName).getConstructor().newInstance();
                    state.loadStateWith(stateName, youTuConfig);
                } catch (Throwable e) {
                    com.tencent.youtu.sdkkitframework.common.b.a("k",
                            "Parse state " + stateName + "failed:" + e.getMessage());
                }
                if (state != null) {
                    // States are keyed by getStateName(), so a duplicate name replaces the earlier
                    // entry.
                    com.tencent.youtu.sdkkitframework.framework.b.b().e.put(state.getStateName(), state);
                }
            }
            com.tencent.youtu.sdkkitframework.framework.b fsm = com.tencent.youtu.sdkkitframework.framework.b.b();
            // The first list entry is always the starting state, even if it failed to load; in
            // that case the lookup below misses and only a log is written.
            String firstState = stateNames.get(0);
            String workModeText = "FSM use work mode " + yt_fw_work_mode;
            // 启动状态机并进入第一个状态
            try {
                fsm.g.lock();
                // Starts only while flag h is clear, so a second init on a running machine enters
                // nothing. It stores the first name in a, sets h, and when e holds that name
                // stores the state in b_3 and calls enter().
                if (!fsm.h) {
                    fsm.a = firstState;
                    fsm.h = true;
                    if (fsm.e.containsKey(firstState)) {
                        String enterText = "start set current state:" + firstState;
                        (fsm.b_3 = fsm.e.get(fsm.a)).enter();
                    } else {
                        com.tencent.youtu.sdkkitframework.common.b.a("b",
                                "Start " + firstState + " failed which is not found");
                    }
                }
            } finally {
                fsm.g.unlock();
            }
        }

        fragment.frameworkStarted = true;
    }

    /**
     * 发送图片
     */
    public final void sendImageForOcr(YuvImage yuvImage) {
        // 对YUV数据进行编码
        int dataWidth = yuvImage.getWidth();
        int dataHeight = yuvImage.getHeight();

        String message = "dataWidth: " + dataWidth + " dataHeight:" + dataHeight;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The whole frame is encoded at JPEG quality 95.
        yuvImage.compressToJpeg(new Rect(0, 0, dataWidth, dataHeight), 95, baos);

        // 将编码后的帧转为Base64编码
        byte[] bytes = baos.toByteArray();
        // NO_WRAP keeps the Base64 text on one line with no newlines.
        bytes = android.util.Base64.encode(bytes, android.util.Base64.NO_WRAP);

        String base64PerImg = new String(bytes);
        // Same steps as the crop path (dialog, store, upload, close camera), but with no size
        // limit.
        showDialog(progressDialog);
        ocrResult = base64PerImg;
        EventReporter.upload(base64PerImg, apiClient);
        closeCamera();
    }

    @Override
    public void closeCamera() {
        if (cameraHolder != null) {
            // Needs the camera thread's handler; after onDestroy it is null and the call only
            // logs.
            if (cameraHolder.handler == null) {
                AppLogger.Holder.INSTANCE.info("CameraHolder", "close camera error ! handler == null");
            } else {
                // 通知相机线程关闭相机
                Message message = cameraHolder.handler.obtainMessage();
                message.what = 2;
                cameraHolder.handler.sendMessage(message);
            }
        } else {
            AppLogger.Holder.INSTANCE.info("OcrDetectFragment", "can not close camera! cameraHolder is null!");
        }
    }

    /**
     * 预览裁剪
     */
    public static byte[] cropPreviewFrame(OcrDetectFragment fragment, byte[] data, Camera.Size size) {
        // The rotated frame is read as size.height bytes per row and size.width rows, so a
        // 1280x720 preview gives rows 720 bytes wide and 1280 luma rows; maskView's rect must lie
        // inside that.
        byte[] frameData = YuvUtils.rotateYuv(data, size.width, size.height);

        int previewWidth = size.height;
        int previewHeight = size.width;
        Rect rect = fragment.maskView.getPreViewRect();

        int frameWidth = rect.width();
        int frameHeight = rect.height();
        int frameLeft = rect.left;
        int frameTop = rect.top;

        // Left and top are rounded down to even values because each chroma row covers two luma
        // rows, so a top of 201 becomes 200.
        if (frameLeft % 2 == 1) {
            frameLeft--;
        }

        if (frameTop % 2 == 1) {
            frameTop--;
        }

        int bottom = frameTop + frameHeight;

        CameraUtils cameraUtils = CameraUtils.Holder.INSTANCE;
        byte[] yuvDataCache;
        synchronized (CameraUtils.class) {
            // The cached buffer is read under the same monitor that onDestroy uses to clear it.
            yuvDataCache = cameraUtils.buffer;
        }
        if (yuvDataCache == null) {
            // A fresh buffer holds a full luma block plus half as many chroma bytes: 400x300 gives
            // 120,000 + 60,000 = 180,000 bytes.
            yuvDataCache = new byte[frameWidth * frameHeight * 3 / 2];
        }

        int pos = 0;
        for (int y = frameTop; y < bottom; y++) {
            // Each of the frameHeight luma rows copies frameWidth bytes, starting at frameLeft in
            // row y.
            int offset = y * previewWidth + frameLeft;
            System.arraycopy(frameData, offset, yuvDataCache, pos, frameWidth);
            pos += frameWidth;
        }

        // Chroma rows start after the previewHeight luma rows, one per two luma rows. With
        // previewHeight 1280, top 200 and height 400, rows 1380 to 1579 are copied.
        int yStart = frameTop / 2 + previewHeight;
        int yEnd = previewHeight + bottom / 2;
        //因为y，u，v为一组，数组向后偏移对应的uv值
        for (int h = yStart; h < yEnd; h++) {
            int startPos = h * previewWidth;
            System.arraycopy(frameData, startPos + frameLeft, yuvDataCache, pos, frameWidth);
            pos += frameWidth;
        }

        // 循环使用内存
        CameraUtils recycler = CameraUtils.Holder.INSTANCE;
        synchronized (CameraUtils.class) {
            // The rotated frame goes back to the pool for reuse; the caller gets the crop buffer,
            // never frameData.
            recycler.bufferPool.recycle(frameData);
            return yuvDataCache;
        }
    }

    public static void changeFlashMode(OcrDetectFragment fragment, ImageButton imageButton, boolean flashMode) {
        // Does nothing while no camera holder or open camera exists, and then the button image is
        // left unchanged.
        if (fragment.cameraHolder == null) {
            AppLogger.Holder.INSTANCE.info("OcrDetectFragment", "changFlashMode cameraHolder is null!");
            return;
        }

        Camera device = fragment.cameraHolder.camera;
        if (device != null) {
            Camera.Parameters parameters = device.getParameters();
            if (flashMode == false) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                device.setParameters(parameters);
                imageButton.setBackgroundResource(fragment.flashOffResId);
            } else {
                // Torch mode keeps the light on continuously rather than firing it only at
                // capture.
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                device.setParameters(parameters);
                imageButton.setBackgroundResource(fragment.flashOnResId);
            }
        }
    }
}
