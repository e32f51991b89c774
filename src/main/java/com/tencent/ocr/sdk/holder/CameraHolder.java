/*
 * Owns one android.hardware.Camera and runs its open, close, focus, zoom and preview start/stop
 * steps on a "camera-preview" HandlerThread that the constructor starts. Public callers only post
 * message codes: openCamera posts 1 and focusCamera posts 3. The handler then calls the private
 * do* methods, so these camera calls run one at a time on that thread. Opening picks a camera,
 * sets a preview size, applies orientation and sets up focus, and reports to CameraHolderListener
 * through onError, onCameraReady and onInitSdk. The initPending flag is shared with
 * CameraInitTimeoutTask and the continuous-focus callback. Each path checks and clears it before
 * calling onInitSdk, so a path that runs after it is cleared does nothing.
 */
package com.tencent.ocr.sdk.holder;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.Area;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tencent.ocr.sdk.common.AppContextHolder;
import com.tencent.ocr.sdk.common.CameraRotationUtils;
import com.tencent.ocr.sdk.utils.AppLogger;
import com.tencent.ocr.sdk.utils.CameraUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class CameraHolder {
   /**
    * Set by doOpenCamera and nulled by doCloseCamera; the focus, zoom, preview and close steps
    * check it for null before use.
    */
   public Camera camera;
   public int cameraId = 0;
   public Size previewSize;
   /**
    * Derived from the back camera's rotation in degrees: 90 gives 7, 180 gives 3, 270 gives 5,
    * anything else 1. It is only set when more than one camera exists.
    */
   public int rotation;
   /**
    * Assigned in the constructor; while it is null, openCamera and focusCamera log a warning and
    * drop the request.
    */
   public volatile Handler handler;
   public HandlerThread previewThread;
   public CameraHolderListener listener;
   /**
    * Stops doFocusCamera from starting a pass while one is running; focus callbacks and each open
    * clear it.
    */
   public boolean focusing = false;
   /**
    * Starts true and is cleared by whichever path gets there first: the timeout task, the first
    * successful continuous focus, or the focus-setup exception handler. It is volatile because the
    * Timer thread reads and writes it too.
    */
   public volatile boolean initPending = true;

   public void openCamera() {
      if (handler == null) {
         AppLogger.Holder.INSTANCE.warn("CameraHolder","open camera error ! handler == null");
         return;
      }
      // Code 1 makes the preview thread run doOpenCamera with the AppContextHolder context, so the
      // caller does not wait on the camera hardware.
      Message message = handler.obtainMessage();
      message.what = 1;
      handler.sendMessage(message);
   }

   public void focusCamera() {
      if (handler == null) {
         AppLogger.Holder.INSTANCE.warn("CameraHolder","focus camera error ! handler == null");
         return;
      }
      Message message = handler.obtainMessage();
      message.what = 3;
      handler.sendMessage(message);
   }

   public CameraHolder() {
      startPreviewThread();
   }

   /**
    * Message codes are 1 open, 2 close, 3 focus, 4 zoom (arg1 == 1 means zoom in), 5 start preview
    * and 6 stop preview; other codes are ignored.
    */
   public final void startPreviewThread() {
      previewThread = new HandlerThread("camera-preview");
      previewThread.start();
      handler = new Handler(previewThread.getLooper()) {
         @Override
         public void handleMessage(Message msg) {

            switch (msg.what) {
               case 1:
                  doOpenCamera(AppContextHolder.Holder.INSTANCE.getContext());
                  break;
               case 2:
                  doCloseCamera();
                  break;
               case 3:
                  doFocusCamera();
                  break;
               case 4:
                  doOnZoom(msg.arg1 == 1);
                  break;
               case 5:
                  if (camera != null) {
                     camera.startPreview();
                  }
                  break;
               case 6:
                  if (camera != null) {
                     camera.stopPreview();
                  }
                  break;
            }
         }
      };
   }

   private void doCloseCamera() {

      AppLogger.Holder.INSTANCE.debug("CameraHolder","doCloseCamera");
      if (camera != null) {

         // Teardown and release sit in separate try blocks, so release still runs when stopping
         // the preview throws.
         try {
            camera.cancelAutoFocus();
            camera.stopPreview();
            camera.setOneShotPreviewCallback(null);
            camera.setPreviewCallback(null);
            AppLogger.Holder.INSTANCE.debug("CameraHolder","stop preview, not previewing");
         } catch (Exception e) {
            AppLogger.Holder.INSTANCE.debug("CameraHolder","Error setting camera preview: " + e.toString());
         }

         try {
            camera.release();
            camera = null;
         } catch (Exception e) {
            AppLogger.Holder.INSTANCE.debug("CameraHolder","Error setting camera preview: " + e.toString());

         } finally {
            // camera is nulled even when release throws, so later messages find no camera instead
            // of a released one.
            camera = null;
         }
      }
   }

   private void doOpenCamera(Context context) {
      AppLogger.Holder.INSTANCE.debug("CameraHolder","doOpenCamera");
      focusing = false;
      try {
         // With several cameras the first back-facing one is opened; with exactly one, camera 0 is
         // used whichever way it faces.
         int numberOfCameras = Camera.getNumberOfCameras();
         if ( numberOfCameras < 1) {
            AppLogger.Holder.INSTANCE.warn("CameraHolder","no camera device found");
         } else if (1 == numberOfCameras) {
            AppLogger.Holder.INSTANCE.debug("CameraHolder","There is only one revolving camera.");
            camera = Camera.open(0);
            cameraId = 0;
         } else {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < numberOfCameras; i++) {
               Camera.getCameraInfo(i, info);
               if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                  camera = Camera.open(i);
                  cameraId = i;
                  int cameraRotation = CameraRotationUtils.getCameraRotation(context, cameraId);
                  if (cameraRotation == 90) {
                     rotation = 7;
                  } else if (cameraRotation == 180) {
                     rotation = 3;
                  } else if (cameraRotation == 270) {
                     rotation = 5;
                  } else {
                     rotation = 1;
                  }
                  break;
               }
            }
         }

         // camera is null here when no camera exists or none faces back; the listener gets onError
         // and setup stops.
         if (camera == null) {
            if (listener != null) {
               listener.onError(
                  "No available camera", "");
            }
            return;
         }

         Parameters parameters = camera.getParameters();
         // The loop stops at whichever of the two sizes is listed first, so at most one of size1
         // and size2 is set. If 1280x720 is listed first it is used even when 1920x1080 is also
         // supported.
         Size size1 = null;
         Size size2 = null;
         // Use the first supported 1920x1080 or 1280x720 preview size
         for (Size size : parameters.getSupportedPreviewSizes()) {
            if (size.width == 1920 && size.height == 1080) {
               size1 = size;
               break;
            } else if (size.width == 1280 && size.height ==720) {
               size2 = size;
               break;
            }
         }
         size1 = size1 != null ? size1 : size2;
         previewSize = size1;
         CameraUtils.Holder.INSTANCE.cacheSupportFocusModes(null);
         // If neither size is listed, previewSize is null and this line throws; the catch below
         // reports that as "Open camera failed".
         parameters.setPreviewSize(previewSize.width, previewSize.height);
         camera.setParameters(parameters);
         // Also schedules the 2000 ms CameraInitTimeoutTask that calls onInitSdk if no focus path
         // has done so.
         configureAutoFocus(parameters);
         int result = CameraRotationUtils.applyCameraDisplayOrientation(context ,camera, cameraId);
         // A non-zero orientation result is reported as an error, but onCameraReady below is still
         // called when a listener exists.
         if (0 != result) {
            if (listener != null) {
               listener.onError(
                  "Camera setting failed", "");
            }
         } else {
            AppLogger.Holder.INSTANCE.debug("[ocr-log]","currentCamera init finish!");
         }
         if (listener == null) {
           return;
         }
         listener.onCameraReady();
      } catch (Exception e) {
         // Concatenation turns a null exception message into the text "null".
         String exceptionMessage = "";
         exceptionMessage = exceptionMessage + e.getMessage();
         if (listener != null) {
            listener.onError("Open camera failed", exceptionMessage);
         }
      }
   }

   private void doFocusCamera() {
      if (focusing) {
         return;
      }
      if (camera == null) {
         return;
      }

      // Set before the mode check, so returning for continuous-video leaves it true until a focus
      // callback or the next open clears it.
      focusing = true;

      Parameters parameters = camera.getParameters();
      List<String> focusModes = parameters.getSupportedFocusModes();
      if (focusModes.contains("continuous-video")) {
         return;
      }

      parameters.setFocusMode("auto");
      Size previewSize = parameters.getPreviewSize();
      List<Area> focusAreas = new ArrayList<Area>();
      // Builds a one-pixel focus area at the preview centre with weight 1000; for 1920x1080 that
      // is Rect(960, 540, 961, 541).
      int cx = previewSize.width / 2;
      int cy = previewSize.height / 2;
      focusAreas.add(new Area(new Rect(cx, cy, cx + 1, cy + 1), 1000));
      parameters.setFocusAreas(focusAreas);
      camera.setParameters(parameters);
      // CameraFocusCallback clears focusing when this pass ends.
      camera.autoFocus(new CameraFocusCallback(this));
   }


   /**
    * Moves zoom one step: up when zoomIn is set and the zoom is below getMaxZoom, otherwise down
    * while it is above 0, so it stays within 0..max. Example: max 30, current 10, zoom in gives
    * 11; zoom out gives 9.
    */
   private void doOnZoom(boolean zoomIn) {
      Camera camera = this.camera;
      if (camera == null) {
         return;
      }
      Parameters parameters = camera.getParameters();
      if (parameters.isZoomSupported()) {
         int maxZoom = parameters.getMaxZoom();
         int currentZoom = parameters.getZoom();

         if (currentZoom < maxZoom && zoomIn) {
            currentZoom++;
         } else if (currentZoom > 0) {
            currentZoom--;
         }

         parameters.setZoom(currentZoom);
         camera.setParameters(parameters);
      } else {
         AppLogger.Holder.INSTANCE.debug("CameraHolder","this camera do not support");
      }
   }

   /**
    * Schedules the timeout before anything else, so onInitSdk is still reached when
    * continuous-video is unsupported and no focus callback ever arrives.
    */
   public final void configureAutoFocus(Camera.Parameters parameters) {

      Timer timeoutTimer = new Timer();
      timeoutTimer.schedule(new CameraInitTimeoutTask(this, timeoutTimer), 2000);

      try {

         List<String> supportedModes = parameters.getSupportedFocusModes();
         if (supportedModes.contains("continuous-video")) {
            parameters.setFocusMode("continuous-video");
            camera.setParameters(parameters);
            // Only a successful callback can end the init wait through initPending; a failed one
            // just clears focusing and logs.
            camera.autoFocus(new Camera.AutoFocusCallback() {
               @Override
               public void onAutoFocus(boolean success, Camera camera) {
                  focusing = false;

                  if(success) {
                     if(initPending) {
                        initPending = false;
                        if(listener != null){
                           listener.onInitSdk();
                        }
                     }

                  }
                  onPreviewFocused(success);
               }
            });
         }
      } catch (Exception e) {

         // If reading modes, setting parameters or starting focus throws, the init wait ends at
         // once instead of waiting for the timer.
         AppLogger.Holder.INSTANCE.warn("CameraHolder","This phone not support AutoFocus");
         if(initPending) {
            initPending = false;
            if(listener != null){
               listener.onInitSdk();
            }
         }

      }
   }

   private void onPreviewFocused(boolean focused) {
      AppLogger.Holder.INSTANCE.debug("CameraHolder","after auto focus: " + focused);
   }


}
