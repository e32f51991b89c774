/*
 * Ties a preview surface's lifecycle to the detection fragment's camera. On each surface change it
 * stores the new SurfaceHolder on the fragment and asks the fragment's CameraHolder to open the
 * camera, which then happens on the holder's preview thread. When the surface is destroyed, it
 * unregisters this callback and has the fragment close the camera. The fragment must be an
 * OcrDetectFragment because surfaceChanged casts it.
 */
package com.tencent.ocr.sdk.holder;

import android.app.Activity;
import android.view.SurfaceHolder;

import com.tencent.ocr.sdk.common.AppContextHolder;
import com.tencent.ocr.sdk.fragment.BaseFragment;
import com.tencent.ocr.sdk.fragment.OcrDetectFragment;
import com.tencent.ocr.sdk.utils.AppLogger;

public class PreviewSurfaceCallback implements SurfaceHolder.Callback {
   public static final String TAG = "f";
   public SurfaceHolder surfaceHolder;
   public BaseFragment fragment;

   public PreviewSurfaceCallback(BaseFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void surfaceCreated(SurfaceHolder holder) {
   }

   @Override
   public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      AppLogger.Holder.INSTANCE.debug(TAG,"surfaceChanged");
      // Reads the surfaceHolder field rather than the parameter, so the field must be assigned
      // before the first change.
      if(surfaceHolder.getSurface() == null){
         return;
      }
      ((OcrDetectFragment)fragment).surfaceHolder = holder;
      // Both branches end in openCamera; no camera is opened when the fragment has no
      // CameraHolder.
      if (((OcrDetectFragment) fragment).cameraHolder != null) {
         Activity activity = fragment.getActivity();
         if (activity != null) {
          activity.getApplicationContext();
          ((OcrDetectFragment) fragment).cameraHolder.openCamera();
         } else {
          AppContextHolder.Holder.INSTANCE.getContext();
          ((OcrDetectFragment) fragment).cameraHolder.openCamera();
         }
      }

   }

   @Override
   public void surfaceDestroyed(SurfaceHolder holder) {
      AppLogger.Holder.INSTANCE.debug(TAG,"surfaceDestroyed");
      // Removes this callback before closing, so this instance gets no further surface events.
      holder.removeCallback(this);
      fragment.closeCamera();
   }
}
