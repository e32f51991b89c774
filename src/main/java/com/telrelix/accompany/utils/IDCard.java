/*
 * Validates patient-form input. Names and mobile numbers are checked with whole-string regexes. ID
 * numbers are checked by shape, by a strict parse of the embedded birth date, and by the weighted
 * check character. isLegalId and isAdult share getBirthday, so both reject the same impossible or
 * future dates.
 */
package com.telrelix.accompany.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Checks for the patient form: name, mobile number, 18-digit resident ID number and age.
 */
public class IDCard {
    /**
     * Weight for each of the first 17 digits in the check sum.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Check character selected by the weighted sum mod 11.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * A Chinese name of 2 to 20 characters; a middle dot may join parts, as in "买买提·艾力".
     */
    public static boolean isLegalName(String name) {
        if (name == null || name.length() < 2 || name.length() > 20) {
            return false;
        }
        // Only the basic CJK range counts, so Latin letters, digits and spaces fail. A dot must
        // sit between two runs; a leading, trailing or doubled dot fails.
        return name.matches("[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*");
    }

    /**
     * An 11-digit mainland mobile number, starting 13 to 19.
     */
    public static boolean isTelPhoneNumber(String phone) {
        // matches tests the whole string, so spaces or a +86 prefix make the number fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * An 18-character ID number: 17 digits, a real birth date at positions 7 to 14 and a correct
     * check character (digit or upper-case X).
     */
    public static boolean isLegalId(String id) {
        // Only an upper-case X passes as the last character; a lower-case x fails here.
        if (id == null || !id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        if (getBirthday(id) == null) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // For example, a weighted sum of 167 leaves 167 mod 11 = 2, so the 18th character must be
        // 'X'.
        return id.charAt(17) == CHECK_CODES[sum % 11];
    }

    /**
     * True when the birth date in the ID number is at least 18 years before today. An ID number
     * without a readable birth date counts as not adult.
     */
    public static boolean isAdult(String id) {
        Date birthday = getBirthday(id);
        if (birthday == null) {
            return false;
        }
        Calendar adult = Calendar.getInstance();
        adult.setTime(birthday);
        adult.add(Calendar.YEAR, 18);
        // Someone whose 18th birthday falls today is counted as adult: the birth date parses to
        // midnight, so that moment plus 18 years is not after now.
        return !adult.after(Calendar.getInstance());
    }

    private static Date getBirthday(String id) {
        // A shorter string has no complete date at positions 6 to 13.
        if (id == null || id.length() < 14) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing makes an impossible day such as 0230 fail, instead of rolling it
        // into the next month.
        format.setLenient(false);
        try {
            // Only the eight date characters are read here; the rest of the string is not checked.
            Date date = format.parse(id.substring(6, 14));
            // A birth date in the future is not real.
            return date.after(new Date()) ? null : date;
        } catch (ParseException e) {
            return null;
        }
    }
}
