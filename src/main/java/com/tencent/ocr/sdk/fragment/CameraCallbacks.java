/*
 * Relays camera-holder events to the owning detection fragment, moving each one onto the UI thread
 * through the fragment's activity. onCameraReady leads to startPreview, which sizes the mask view
 * and publishes the preview and detect rectangles to the shared ViewRects singleton. It then wires
 * a single reusable NV21 buffer and a PreviewFrameCallback before starting the camera preview. The
 * fragment's cameraHolder, maskView, surfaceHolder and modeType are read at call time, so the
 * fragment must have set them up before the camera reports ready.
 */
package com.tencent.ocr.sdk.fragment;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ocr.sdk.holder.CameraHolderListener;
import com.tencent.ocr.sdk.utils.AppLogger;
import com.tencent.youtu.sdkkitframework.framework.ViewRects;

public class CameraCallbacks implements CameraHolderListener {
    public final OcrDetectFragment fragment;

    public CameraCallbacks(OcrDetectFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Posting to a new main-looper Handler queues the error dialog behind whatever the UI thread
     * is already handling, even when this is called from the UI thread itself.
     */
    private void postError(String title, String message) {
        new Handler(Looper.getMainLooper()).post(new ShowErrorRunnable(fragment, title, message, null));
    }

    @Override
    public void onError(String title, String message) {
        Activity activity = fragment.getActivity();
        // With no attached activity the error is dropped silently.
        if (activity != null) {
            activity.runOnUiThread(() -> {
                postError(title, message);
            });
        }
    }

    @Override
    public void onInitSdk() {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(this::initYoutu);
        } else {
            AppLogger.getInstance().info("OcrDetectFragment", "get activity is null And try init youtu in current thread!");
            OcrDetectFragment.initYtSDKKitFramework(fragment);
        }
    }

    @Override
    public void onCameraReady() {
        Activity activity = fragment.getActivity();
        // As with errors, a detached fragment never starts the preview.
        if (activity != null) {
            activity.runOnUiThread(this::startPreview);
        }
    }

    private void initYoutu() {
        OcrDetectFragment.initYtSDKKitFramework(fragment);
    }

    private void startPreview() {
        if (fragment.cameraHolder == null) {
            AppLogger.getInstance().info("OcrDetectFragment", "setCurrentSize cameraHolder is null!");
        } else {
            Camera.Size previewSize = fragment.cameraHolder.previewSize;

            fragment.maskView.setCurrentCamera(previewSize);

            Activity activity = fragment.getActivity();
            if (activity != null && activity.getActionBar() != null) {
                fragment.maskView.setTitleSize(activity.getActionBar().getHeight());
            }

            Rect preViewRect = fragment.maskView.getPreViewRect();
            // The rectangle keeps the mask view's preview size but is moved to origin 0,0, giving
            // image coordinates rather than screen coordinates.
            Rect previewImageRect = new Rect(0, 0, preViewRect.width(), preViewRect.height());
            ViewRects.getInstance().previewRect = previewImageRect;

            Rect verticalContentRect = fragment.maskView.getDetectRect();
            ViewRects.getInstance().detectRect = verticalContentRect;
        }

        // Mode 0 starts paused, so PreviewFrameCallback ignores frames until something else clears
        // the flag, such as the timeout_count_begin action in UiActionRunnable.
        if (fragment.modeType == 0) {
            OcrDetectFragment.setPaused(fragment, true);
        }

        if (null != fragment.surfaceHolder) {
            try {
                if (fragment.cameraHolder == null) {
                    AppLogger.getInstance().info("OcrDetectFragment", "startPreview, cameraHolder is null!");
                } else {
                    Camera camera = fragment.cameraHolder.camera;
                    if (null != camera) {
                        AppLogger.getInstance().debug("OcrDetectFragment", "start preview, is previewing");
                        // 在获取相机的预览帧时使用预分配的缓冲区，避免频繁的内存分配和回收，从而提高效率
                        camera.setPreviewCallbackWithBuffer(new PreviewFrameCallback(fragment, camera));

                        Camera.Size previewSize = fragment.cameraHolder.previewSize;
                        // 预先分配一个图像内存缓冲区用于回调。
                        if (previewSize != null) {
                            // NV21 uses 12 bits per pixel, so a 1280x720 preview needs
                            // 1280*720*12/8 = 1,382,400 bytes; multiplying before dividing keeps
                            // the result exact.
                            int bufferSize = previewSize.width * previewSize.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;
                            // Only this one buffer is queued, and PreviewFrameCallback hands it
                            // back after each frame, so frames arrive one at a time and delivery
                            // stops if a frame's buffer is never returned.
                            camera.addCallbackBuffer(new byte[bufferSize]);
                        }

                        // The display surface must be set before startPreview; any exception from
                        // either call is only printed, leaving the preview stopped.
                        camera.setPreviewDisplay(fragment.surfaceHolder);
                        camera.startPreview();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
