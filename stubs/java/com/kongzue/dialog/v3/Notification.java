// Stand-in for Kongzue DialogV3's Notification (not served by any registry): only the display-mode setting the app sets; the app shows no notification through it.
package com.kongzue.dialog.v3;

public class Notification {

    public enum Mode {
        FLOATING_WINDOW
    }

    public static Mode mode = Mode.FLOATING_WINDOW;
}
