/*
 * Receives the result of a manual focus pass, clears the holder's focusing flag so doFocusCamera
 * can start another pass, and logs the result.
 */
package com.tencent.ocr.sdk.holder;

import android.hardware.Camera;

import com.tencent.ocr.sdk.utils.AppLogger;

public class CameraFocusCallback implements Camera.AutoFocusCallback{
   public final CameraHolder holder;

   public CameraFocusCallback(CameraHolder holder) {
      this.holder = holder;
   }

   @Override
   public void onAutoFocus(boolean success, Camera camera) {
      holder.focusing = false;
      AppLogger.Holder.INSTANCE.debug("CameraHolder","cameraFocus focus: " + success);
   }
}
