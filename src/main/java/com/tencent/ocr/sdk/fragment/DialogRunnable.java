/*
 * Shows a one-button tip dialog for a BaseFragment when run. The first run builds a TipDialog with
 * the given title and message, stores it in the fragment and routes its click to the optional
 * callback. Later runs reuse that stored dialog.
 */
package com.tencent.ocr.sdk.fragment;

import com.tencent.ocr.sdk.component.TipDialog;

/**
 * 弹窗runnable
 *
 */
public class DialogRunnable implements Runnable {
    // 标题
    public final String title;
    // 弹窗内容
    public final String message;
    // 弹窗回调
    public final BaseFragment.DialogCallback callback;
    // BaseFragment
    public final BaseFragment fragment;

    public DialogRunnable(BaseFragment fragment, String title, String message, BaseFragment.DialogCallback callback) {
        this.fragment = fragment;
        this.title = title;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Once fragment.tipDialog exists, this runnable's title, message and callback are ignored
        // and the stored dialog is shown unchanged.
        if (fragment.tipDialog == null) {
            if (fragment.getActivity() == null) {
                return;
            }

            BaseFragment fragment = this.fragment;

            TipDialog dialog = new TipDialog(fragment.getActivity());
            dialog.title = title;
            dialog.message = message;
            dialog.buttonText = "Ok";

            fragment.tipDialog = dialog;
            fragment.tipDialog.clickCallback = new TipDialog.ClickCallback() {
                @Override
                public void callback() {
                    if (callback != null) {
                        callback.callback();
                    }
                }
            };
        }

        // Checked again so nothing is shown on a detached or finishing activity.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }

        fragment.tipDialog.show();
    }
}
