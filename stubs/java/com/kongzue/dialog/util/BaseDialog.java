// Stand-in for Kongzue DialogV3's BaseDialog (not served by any registry): the common part of the stand-in dialogs, which are built in code on the framework's Dialog; only the members the app calls.
package com.kongzue.dialog.util;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseDialog {

    public enum ALIGN {
        DEFAULT, BOTTOM
    }

    protected AppCompatActivity context;
    protected Dialog dialog;

    protected BaseDialog(AppCompatActivity context) {
        this.context = context;
    }

    public void doDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Called on the back key before the dialog handles it; true consumes the key.
     */
    protected boolean onBackPressed() {
        return false;
    }

    /**
     * A title-less Dialog on a transparent window, showing content.
     */
    protected Dialog createDialog(View content, boolean cancelable) {
        Dialog d = new Dialog(context) {
            @Override
            public void onBackPressed() {
                if (!BaseDialog.this.onBackPressed()) {
                    super.onBackPressed();
                }
            }
        };
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(content);
        d.setCancelable(cancelable);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return d;
    }

    protected int dip(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    protected static GradientDrawable roundRect(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
