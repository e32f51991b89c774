// Stand-in for Kongzue DialogV3's DialogSettings (not served by any registry): the global settings the stand-in dialogs read; only the members the app calls.
package com.kongzue.dialog.util;

import android.content.Context;
import android.graphics.Color;

public class DialogSettings {

    public enum STYLE {
        STYLE_IOS
    }

    public enum THEME {
        LIGHT
    }

    public static STYLE style = STYLE.STYLE_IOS;
    public static THEME theme = THEME.LIGHT;
    public static THEME tipTheme = THEME.LIGHT;
    // Background of the message, input and menu dialogs.
    public static int backgroundColor = Color.WHITE;
    // Whether back and an outside tap close a new message, custom or menu dialog.
    public static boolean cancelable = true;
    // The same for tip and wait dialogs.
    public static boolean cancelableTipDialog = false;
    public static boolean DEBUGMODE = false;
    // Whether an input dialog opens the soft keyboard.
    public static boolean autoShowInputKeyboard = false;

    /**
     * Whether blurred backgrounds can be drawn. The stand-in draws none.
     */
    public static boolean checkRenderscriptSupport(Context context) {
        return false;
    }

    /**
     * The stand-in's dialogs are built when shown; there is nothing to set up.
     */
    public static void init() {
    }
}
