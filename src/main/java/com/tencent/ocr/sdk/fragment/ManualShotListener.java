/*
 * Handles the manual shutter button: on click it asks the camera for exactly one more preview
 * frame, crops it, reports a manual success event, sends it for recognition and stores it as the
 * latest preview image.
 */
package com.tencent.ocr.sdk.fragment;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.view.View;

import com.tencent.ocr.sdk.utils.AppLogger;
import com.tencent.ocr.sdk.utils.CameraUtils;
import com.tencent.youtu.sdkkitframework.framework.SdkKitManager;

import java.util.HashMap;

public class ManualShotListener implements View.OnClickListener {
    public final OcrDetectFragment fragment;

    public ManualShotListener(OcrDetectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.cameraHolder == null) {
            return;
        }

        final Camera camera = fragment.cameraHolder.camera;
        if (null != camera) {
            // A one-shot callback fires for the next frame only, so each tap captures a single
            // frame.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    // Processing is cleared as soon as the frame arrives, even if the holder has
                    // since gone and the frame is then discarded.
                    OcrDetectFragment.setProcessing(fragment, false);

                    if (fragment.cameraHolder == null) {
                        AppLogger.getInstance().info("OcrDetectFragment",
                                "take one shot for cameraHolder is null!");
                        return;
                    }
                    data = OcrDetectFragment.cropPreviewFrame(fragment, data, fragment.cameraHolder.previewSize);

                    Rect preViewRect = fragment.maskView.getPreViewRect();
                    // The NV21 image takes its size from the mask view's preview rect, so the
                    // cropped data must match those dimensions.
                    YuvImage previewImage = new YuvImage(data,
                            ImageFormat.NV21, preViewRect.width(), preViewRect.height(), null);

                    // 上报手动模式图片识别成功事件, 用于埋点事件聚合
                    SdkKitManager.getInstance().sendEvent(new HashMap<String, Object>() {
                        {
                            put("ui_action", "pass");
                            put("ui_tips", "ocr_manual_succeed");
                        }
                    });

                    // 调用ocr服务。
                    fragment.sendImageForOcr(previewImage);

                    // The same cropped bytes are saved as the preview image after the recognition
                    // request is issued.
                    CameraUtils.getInstance().setImagePreview(data);
                }
            });
        }
    }
}
