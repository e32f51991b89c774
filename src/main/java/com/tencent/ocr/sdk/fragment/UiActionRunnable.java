/*
 * Applies one UI event map from the detection SDK to the fragment. Three independent keys are
 * checked in order, ui_tips, ui_action and process_action, so a single map can update the tip
 * text, change colours or flags, and end the activity in one run. The isProcessing flag shared
 * with the frame callbacks gates several branches: tips and pass colours are skipped and network
 * requests are ignored while it is set.
 */
package com.tencent.ocr.sdk.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.YuvImage;
import android.text.TextUtils;

import com.tencent.could.component.common.eventreport.utils.EventReporter;
import com.tencent.ocr.sdk.R;
import com.tencent.ocr.sdk.common.AppContextHolder;
import com.tencent.ocr.sdk.utils.AppLogger;
import com.tencent.youtu.sdkkitframework.framework.SdkKitManager;
import com.tencent.youtu.sdkkitframework.framework.StateKeys;

import java.util.HashMap;
import java.util.Objects;

public class UiActionRunnable implements Runnable {
    public final OcrDetectFragment fragment;
    public final HashMap params;

    public UiActionRunnable(OcrDetectFragment fragment, HashMap params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void run() {
        if (params.containsKey("ui_tips")) {
            // The manual-mode tip is left alone here because SwitchToManualClickListener sets that
            // text itself.
            if (!Objects.equals(params.get("ui_tips"), "ocr_switch_to_manual")) {
                String pkgName = null;
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    pkgName = activity.getPackageName();
                } else {
                    // Without an activity, the package name comes from the application context
                    // kept by AppContextHolder.
                    pkgName = AppContextHolder.getInstance().getContext().getPackageName();
                }

                // The tip value is used as a string resource name, so each tip the SDK sends needs
                // a matching string in that package.
                int msgType = fragment.getResources().getIdentifier((String) params.get("ui_tips"), "string", pkgName);
                if (!fragment.isProcessing) {
                    String msg = fragment.getResources().getString(msgType);
                    // The no-card message is completed by appending the card type name for
                    // fragment.ocrType, falling back to the literal default when there is no
                    // context or the lookup returns an empty string.
                    if (msgType == R.string.ocr_no_card) {
                        // 取不到证件类型名称时使用默认名称
                        String cardName;
                        Context context = AppContextHolder.getInstance().getContext();
                        if (context == null
                                || TextUtils.isEmpty(cardName = EventReporter.getResourceString(context, fragment.ocrType))) {
                            cardName = "证件";
                        }
                        msg += cardName;
                    }

                    fragment.maskView.setMaskTips(msg);
                }
            }
        }

        if (params.containsKey("ui_action")) {
            if (Objects.equals(params.get("ui_action"), "need_focus")) {
                AppLogger.getInstance().debug("OcrDetectFragment", "action:" + params.get("ui_action"));
                // Focus requests are dropped if the camera holder is already gone.
                if (fragment.cameraHolder != null) {
                    fragment.cameraHolder.focusCamera();
                }
            } else if (Objects.equals(params.get("ui_action"), "not_pass")) {
                fragment.maskView.setMaskTipsColor(Color.parseColor("#e94b2c"));
                fragment.maskView.setLinePaintColor(fragment.getResources().getColor(R.color.txy_red));
            } else if (Objects.equals(params.get("ui_action"), "pass")) {
                if (!fragment.isProcessing) {
                    fragment.maskView.setMaskTipsColor(fragment.screenHeight);
                    fragment.maskView.setLinePaintColor(fragment.screenWidth);
                }
            } else if (Objects.equals(params.get("ui_action"), "card_not_found")) {
                fragment.maskView.setMaskTipsColor(fragment.getResources().getColor(R.color.txy_white));
                fragment.maskView.setLinePaintColor(Color.WHITE);
            } else if (Objects.equals(params.get("ui_action"), "ocr_start_manual_mode")) {
                AppLogger.getInstance().info("OcrDetectFragment", "OCR_MANUAL_ON");
                // Setting isProcessing stops PreviewFrameCallback from feeding frames and
                // suppresses later tips until timeout_count_begin or a manual shot clears it.
                fragment.isProcessing = true;
                if (fragment.modeType == 2
                        && fragment.getActivity() != null && fragment.loadingDialog != null) {
                    fragment.showDialog(fragment.loadingDialog);
                }
            } else if (Objects.equals(params.get("ui_action"), "timeout_count_begin")) {
                AppLogger.getInstance().debug("OcrDetectFragment", "timeout_count_begin");
                // Clearing both flags resumes frame feeding in PreviewFrameCallback.
                OcrDetectFragment.setPaused(fragment, false);
                OcrDetectFragment.setProcessing(fragment, false);
            } else if (Objects.equals(params.get("ui_action"), "network_request")) {
                AppLogger.getInstance().info("OcrDetectFragment", "NET_REQ");
                if (!fragment.isProcessing) {
                    // 优先取自动检测的最佳帧，其次取手动检测的
                    YuvImage bestFrame = (YuvImage) SdkKitManager.getInstance()
                            .getState(StateKeys.getStateName(StateKeys.StateType.OCR_AUTO_DETECT_STATE))
                            .getStateDataBy("best_frame");
                    if (bestFrame == null) {
                        bestFrame = (YuvImage) SdkKitManager.getInstance()
                                .getState(StateKeys.getStateName(StateKeys.StateType.OCR_MANUAL_DETECT_STATE))
                                .getStateDataBy("best_frame");
                    }
                    if (bestFrame == null) {
                        // When neither state holds a frame, BestFrameCallback is submitted to the
                        // SDK instead of sending anything now.
                        SdkKitManager.getInstance().submit(new BestFrameCallback(fragment));
                    } else {
                        fragment.sendImageForOcr(bestFrame);
                    }
                }
            }
        }

        if (params.containsKey("process_action")
                && Objects.equals(params.get("process_action"), "failed")) {
            // error_code must be present as an Integer for this cast, while message is logged and
            // reported as given.
            int errCode = (int) params.get("error_code");
            String errMsg = (String) params.get("message");
            AppLogger.getInstance().info("OcrDetectFragment", "youtu inner error code: " + errCode + " message:" + errMsg);

            String detailMsg = "code : " + errCode + " message: " + errMsg;
            EventReporter.report("do_ocr_youtu_error", detailMsg, "");

            // The activity is finished first, then the failure is reported with the fixed code
            // OcrSdk.InnerOcrError and the localized inner-error text.
            OcrDetectFragment.finishActivity(fragment);
            String errorMsg = fragment.getString(R.string.txt_inner_sdk_ocr);
            OcrDetectFragment.notifyProcessFailed(fragment,
                    "OcrSdk.InnerOcrError", errorMsg, "");
        }
    }
}
