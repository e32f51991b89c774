/*
 * Switches detection to manual capture when clicked. It pauses frame feeding, clears processing,
 * shows a toast near the top of the screen, sets the mask tip to the manual-mode text in white,
 * reveals the flash button and closes the loading dialog.
 */
package com.tencent.ocr.sdk.fragment;

import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.tencent.ocr.sdk.R;

public class SwitchToManualClickListener implements View.OnClickListener {
    public final OcrDetectFragment fragment;

    public SwitchToManualClickListener(OcrDetectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 切换至手动拍摄
        OcrDetectFragment.setPaused(fragment, true);
        OcrDetectFragment.setProcessing(fragment, false);

        // 提示切换为手动模式
        DisplayMetrics dm = fragment.getActivity().getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;
        Point size = new Point(screenWidth, screenHeight);
        // The toast sits a quarter of the screen down; on a 2400-pixel-tall screen that is 600
        // pixels from the top.
        int switchGravityTop = size.y / 4;
        Toast toast = Toast.makeText(fragment.getActivity(), "已切换至手动拍摄", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, switchGravityTop);
        toast.show();

        // 显示当前为手动模式
        fragment.maskView.setMaskTipsColor(fragment.getResources().getColor(R.color.txy_white));
        // The tip text is resolved by resource name at run time from the activity's package.
        int msgType = fragment.getResources().getIdentifier("ocr_switch_to_manual", "string",
                fragment.getActivity().getPackageName());
        fragment.maskView.setMaskTips(fragment.getResources().getString(msgType));

        fragment.flashButton.setVisibility(View.VISIBLE);

        fragment.dismissDialog(fragment.loadingDialog);
    }
}
