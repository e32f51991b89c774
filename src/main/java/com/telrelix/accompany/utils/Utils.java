/*
 * A double-tap guard whose one static time is shared by every caller, so an accepted tap on any
 * button blocks taps on all of them for a second.
 */
package com.telrelix.accompany.utils;

public class Utils {
    // Taps closer together than this count as one.
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * True when the tap should be acted on, that is when at least a second has passed since the
     * last accepted tap; false for a repeated tap inside that second.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // A rejected tap leaves lastClickTime alone, so with taps every 400 ms only every third
        // one passes (0, 1200, 2400).
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            flag = true;
            lastClickTime = curClickTime;
        }
        return flag;
    }
}
