/*
 * IsLogin checks Constants.signature. When no signature is held, it shows a prompt whose button
 * creates a LoginUtile from the same Context and starts LoginActivity. An instance holds nothing
 * but the Context used to start that activity.
 */
package com.telrelix.accompany.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.telrelix.accompany.activity.LoginActivity;
import com.telrelix.accompany.event.Constants;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

/**
 * The login gate of the order forms and the way into login.
 */
public class LoginUtile {
    /**
     * IsLogin always passes its AppCompatActivity here, so Login starts LoginActivity from that
     * screen.
     */
    private final Context context;

    public LoginUtile(Context context) {
        this.context = context;
    }

    /**
     * True when a signature is held. Otherwise it asks "请先进行登录" on the given screen, which
     * must be an AppCompatActivity, and "去登录" leads to login.
     */
    public static boolean IsLogin(Context context) {
        if (Constants.signature != null && !Constants.signature.equals("")) {
            return true;
        }
        // The cast throws ClassCastException for any other context, such as the application. The
        // method returns false immediately without waiting for the dialog, so callers must stop;
        // login only starts later, from the button.
        MessageDialog.show((AppCompatActivity) context, "提示", "请先进行登录", "去登录")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        new LoginUtile(context).Login();
                        // Returning false lets the dialog close once login is started.
                        return false;
                    }
                });
        return false;
    }

    /**
     * Opens the login screen. One-tap login through the verification SDK's auth page is not
     * offered: the verification SDK in this build has no auth page (loginAuth), so the regular
     * login screen is the way in whether or not checkVerifyEnable answers true.
     */
    public void Login() {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
}
