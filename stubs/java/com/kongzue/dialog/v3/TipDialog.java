// Stand-in for Kongzue DialogV3's TipDialog (not served by any registry): a small dialog on the framework's Dialog with a sign for its type and a message, closing by itself after a short time; only the members the app calls.
package com.kongzue.dialog.v3;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

public class TipDialog extends BaseDialog {

    public enum TYPE {
        WARNING, SUCCESS, ERROR
    }

    // How long a tip with a type stays before closing by itself.
    private static final long TIP_TIME = 1500;

    // One tip or wait dialog shows at a time: a new one takes the place of the one showing.
    private static TipDialog showing;

    protected TextView txtMessage;
    protected OnDismissListener onDismissListener;

    protected TipDialog(AppCompatActivity context) {
        super(context);
    }

    public static TipDialog show(AppCompatActivity context, String message, TYPE type) {
        TipDialog tipDialog = new TipDialog(context);
        tipDialog.showDialog(message, type);
        new Handler(Looper.getMainLooper()).postDelayed(tipDialog::doDismiss, TIP_TIME);
        return tipDialog;
    }

    /**
     * Shows message under the sign of type; a null type shows no sign.
     */
    protected void showDialog(String message, TYPE type) {
        if (showing != null) {
            showing.doDismiss();
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackground(roundRect(Color.parseColor("#F2FFFFFF"), dip(12)));
        root.setMinimumWidth(dip(120));
        root.setPadding(dip(20), dip(16), dip(20), dip(16));

        if (type != null) {
            TextView txtSign = new TextView(context);
            txtSign.setTextSize(36);
            txtSign.setGravity(Gravity.CENTER);
            switch (type) {
                case SUCCESS:
                    txtSign.setText("✓");
                    txtSign.setTextColor(Color.parseColor("#4CAF50"));
                    break;
                case WARNING:
                    txtSign.setText("!");
                    txtSign.setTextColor(Color.parseColor("#FF9800"));
                    break;
                case ERROR:
                    txtSign.setText("✕");
                    txtSign.setTextColor(Color.parseColor("#F44336"));
                    break;
            }
            root.addView(txtSign);
        }

        txtMessage = new TextView(context);
        txtMessage.setText(message);
        txtMessage.setTextSize(14);
        txtMessage.setTextColor(Color.parseColor("#333333"));
        txtMessage.setGravity(Gravity.CENTER);
        root.addView(txtMessage);

        dialog = createDialog(root, DialogSettings.cancelableTipDialog);
        dialog.setOnDismissListener(d -> {
            if (showing == this) {
                showing = null;
            }
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
        showing = this;
        dialog.show();
    }

    public TipDialog setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public TipDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public TipDialog setMessage(String message) {
        txtMessage.setText(message);
        return this;
    }
}
