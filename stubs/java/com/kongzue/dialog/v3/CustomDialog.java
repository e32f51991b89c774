// Stand-in for Kongzue DialogV3's CustomDialog (not served by any registry): a dialog on the framework's Dialog showing the given view or layout; only the members the app calls.
package com.kongzue.dialog.v3;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

public class CustomDialog extends BaseDialog {

    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    private final FrameLayout box;
    private View customView;

    protected CustomDialog(AppCompatActivity context) {
        super(context);
        box = new FrameLayout(context);
    }

    public static CustomDialog show(AppCompatActivity context, View customView, OnBindView onBindView) {
        CustomDialog customDialog = new CustomDialog(context);
        customDialog.showDialog(customView, onBindView);
        return customDialog;
    }

    public static CustomDialog show(AppCompatActivity context, int layoutResId, OnBindView onBindView) {
        CustomDialog customDialog = new CustomDialog(context);
        View customView = LayoutInflater.from(context).inflate(layoutResId, customDialog.box, false);
        customDialog.showDialog(customView, onBindView);
        return customDialog;
    }

    private void showDialog(View customView, OnBindView onBindView) {
        this.customView = customView;
        box.addView(customView);
        dialog = createDialog(box, DialogSettings.cancelable);
        if (onBindView != null) {
            onBindView.onBind(this, customView);
        }
        dialog.show();
    }

    public CustomDialog setFullScreen(boolean fullScreen) {
        if (fullScreen && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return this;
    }

    public CustomDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public CustomDialog setCustomLayoutParams(ViewGroup.LayoutParams layoutParams) {
        customView.setLayoutParams(new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(
                    layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public CustomDialog setAlign(ALIGN align) {
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(align == ALIGN.BOTTOM ? Gravity.BOTTOM : Gravity.CENTER);
        }
        return this;
    }
}
