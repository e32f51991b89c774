/*
 * Holds two time helpers. One turns a millisecond countdown into clock text. The other parses
 * "yyyy-MM-dd HH:mm:ss" strings into Date values.
 */
package com.telrelix.accompany.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Formats a countdown given in milliseconds as "mm:ss", or "HH:mm:ss" from one hour up; for
     * example 900000 gives "15:00". Partial seconds are dropped.
     */
    public static String formatTimeS(long millis) {
        // Integer division drops partial seconds: 59999 ms gives 59 s, shown as "00:59". 3661000
        // ms gives 3661 s, which makes hours 1, minutes 1 and seconds 1, shown as "01:01:01".
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        // Minutes are counted within the hour, so 3600000 ms shows "01:00:00" rather than "60:00".
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            // Hours are not capped at 24, so 90000000 ms shows "25:00:00".
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss". Returns null, without throwing, when the text does not parse.
     */
    public static Date strToDateLong(String strDate) {
        // A fresh formatter per call means concurrent callers share no parser state.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Passing a ParsePosition makes parse return null instead of throwing. Text after the
        // seconds is ignored, and the formatter stays lenient, so out-of-range fields roll over
        // rather than fail.
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strDate, pos);
    }
}
