// Stand-in for Kongzue DialogV3's WaitDialog (not served by any registry): a TipDialog with no sign that stays until doDismiss() or the next tip; only the members the app calls.
package com.kongzue.dialog.v3;

import androidx.appcompat.app.AppCompatActivity;

public class WaitDialog extends TipDialog {

    protected WaitDialog(AppCompatActivity context) {
        super(context);
    }

    public static WaitDialog show(AppCompatActivity context, String message) {
        WaitDialog waitDialog = new WaitDialog(context);
        waitDialog.showDialog(message, null);
        return waitDialog;
    }
}
