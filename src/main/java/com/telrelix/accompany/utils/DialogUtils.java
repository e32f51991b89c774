/*
 * Shows a two-button rationale dialog through MessageDialog and reports the pressed button to the
 * caller's OnDialogListener. The actual permission request is left to the caller.
 */
package com.telrelix.accompany.utils;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

public class DialogUtils {

    /**
     * Receives the outcome of showExternalStorageDialog. One of its methods runs for each button
     * press.
     */
    public interface OnDialogListener {
        void onOkClick();

        void onCancelClick();
    }

    /**
     * Explains why storage and camera access are asked for, before the system request. The
     * listener hears which button was pressed.
     */
    public static void showExternalStorageDialog(AppCompatActivity activity, OnDialogListener listener) {
        MessageDialog.show(activity, "权限申请", "上传图片需要使用相机和存储权限，请允许授权", "去授权", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // The listener is called only when a button is pressed, so a null listener
                        // passed in goes unnoticed until then.
                        listener.onOkClick();
                        // Returning false lets the dialog close normally after the press.
                        return false;
                    }
                })
                .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        listener.onCancelClick();
                        return false;
                    }
                });
    }
}
