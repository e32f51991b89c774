/*
 * Provides the one-shot 2 s fallback scheduled by CameraHolder.configureAutoFocus. If no focus
 * path has cleared the holder's initPending flag by then, it clears the flag, logs a timeout and
 * calls onInitSdk.
 */
package com.tencent.ocr.sdk.holder;

import com.tencent.ocr.sdk.utils.AppLogger;

import java.util.Timer;
import java.util.TimerTask;

public class CameraInitTimeoutTask extends TimerTask {

   public final CameraHolder holder;
   public final Timer timer;

   public CameraInitTimeoutTask(CameraHolder holder, Timer timer) {
      this.holder = holder;
      this.timer = timer;
   }

   @Override
   public void run() {
      if (holder.initPending) {
         holder.initPending  = false;
         AppLogger.Holder.INSTANCE.warn("CameraHolder","initYtSDKKitFramework with Time out");
         if (holder.listener != null) {
            holder.listener.onInitSdk();
         }
      } else {
         AppLogger.Holder.INSTANCE.debug("CameraHolder","time out but framework view already init!");
      }

      // Cancelling the Timer ends its thread, so this task runs only once.
      timer.cancel();
   }

}
