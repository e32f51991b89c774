/*
 * Feeds camera preview frames into the SDK while automatic detection is running. Each frame is
 * cropped to the mask view's preview area, passed to SdkKitManager.updateFrame and saved as the
 * current preview, and then its buffer is returned to the camera.
 */
package com.tencent.ocr.sdk.fragment;

import android.graphics.Rect;
import android.hardware.Camera;

import com.tencent.ocr.sdk.utils.AppLogger;
import com.tencent.ocr.sdk.utils.CameraUtils;
import com.tencent.youtu.sdkkitframework.framework.SdkKitManager;

public class PreviewFrameCallback implements android.hardware.Camera.PreviewCallback {
    public final OcrDetectFragment fragment;
    public final Camera camera;

    public PreviewFrameCallback(OcrDetectFragment fragment, Camera camera) {
        this.fragment = fragment;
        this.camera = camera;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        try {
            if (this.camera == null) {
                return;
            }

            // Frames are skipped while paused or while a recognition is processing, but the buffer
            // is still recycled by the finally block.
            if (!fragment.isPaused && !fragment.isProcessing) {
                if (fragment.cameraHolder == null) {
                    return;
                }
                byte[] frame = OcrDetectFragment.cropPreviewFrame(fragment, data, fragment.cameraHolder.previewSize);
                Rect preViewRect = fragment.maskView.getPreViewRect();
                SdkKitManager.getInstance().updateFrame(frame, preViewRect.width(), preViewRect.height(), 1);

                // 保存当前预览帧
                CameraUtils.getInstance().setImagePreview(frame);
            }
        } catch (Exception ex) {
            AppLogger.getInstance().info("OcrDetectFragment", "sdk inner running exception: " + ex.getMessage());
        } finally {
            // Returning the buffer to the camera it was captured for is what allows the next frame
            // to be delivered.
            this.camera.addCallbackBuffer(data);
        }
    }
}
