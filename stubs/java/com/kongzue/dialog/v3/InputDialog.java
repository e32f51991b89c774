// Stand-in for Kongzue DialogV3's InputDialog (not served by any registry): a MessageDialog with a text field whose text goes to the OK listener; only the members the app calls.
package com.kongzue.dialog.v3;

import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.DialogSettings;

public class InputDialog extends MessageDialog {

    private EditText txtInput;
    private OnInputDialogButtonClickListener onInputOkButtonClickListener;
    private OnBackClickListener onBackClickListener;

    protected InputDialog(AppCompatActivity context, String title, String message, String okButton) {
        super(context, title, message, okButton, null);
    }

    public static InputDialog show(AppCompatActivity context, String title, String message, String okButton) {
        InputDialog inputDialog = new InputDialog(context, title, message, okButton);
        inputDialog.showDialog();
        return inputDialog;
    }

    @Override
    protected void showDialog() {
        super.showDialog();
        if (DialogSettings.autoShowInputKeyboard && dialog.getWindow() != null) {
            txtInput.requestFocus();
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    protected View createExtraView() {
        txtInput = new EditText(context);
        txtInput.setSingleLine(true);
        return txtInput;
    }

    @Override
    protected void onOkClick(View v) {
        if (onInputOkButtonClickListener == null
                || !onInputOkButtonClickListener.onClick(this, v, txtInput.getText().toString())) {
            doDismiss();
        }
    }

    @Override
    protected boolean onBackPressed() {
        return onBackClickListener != null && onBackClickListener.onBackClick();
    }

    public InputDialog setOnOkButtonClickListener(OnInputDialogButtonClickListener onOkButtonClickListener) {
        this.onInputOkButtonClickListener = onOkButtonClickListener;
        return this;
    }

    public InputDialog setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
        return this;
    }

    @Override
    public InputDialog setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }
}
