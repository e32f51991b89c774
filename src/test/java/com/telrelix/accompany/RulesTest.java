/*
 * Unit checks of the app's input and format rules, with no screen involved: the name, mobile, ID
 * number and adult checks on IDCard, price trimming, countdown text, and NetUtils.request's
 * reading of the server's reply envelope. The adult cases take their birth dates from today
 * through bornYearsAgo, so they hold whatever day they run.
 */
package com.telrelix.accompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.utils.IDCard;
import com.telrelix.accompany.utils.NetUtils;
import com.telrelix.accompany.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

public class RulesTest extends AppTest {

    /**
     * Builds an 18-character ID from a fixed six-digit prefix, the birth date as yyyyMMdd and four
     * fixed characters. The date is today minus years plus days, so bornYearsAgo(18, 1) is a
     * birthday one day short of 18 years ago.
     */
    private static String bornYearsAgo(int years, int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        c.add(Calendar.DATE, days);
        return "610113" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(c.getTime()) + "1230";
    }

    @Test
    public void idCardChecks() {
        assertTrue(IDCard.isLegalName("张三"));
        assertTrue(IDCard.isLegalName("买买提·艾力"));
        assertFalse(IDCard.isLegalName("张"));
        assertFalse(IDCard.isLegalName("Tom"));
        assertTrue(IDCard.isTelPhoneNumber("13800000000"));
        assertFalse(IDCard.isTelPhoneNumber("12800000000"));
        assertFalse(IDCard.isTelPhoneNumber("1380000000"));
        assertTrue(IDCard.isLegalId("610113198001011236"));
        assertTrue(IDCard.isLegalId("11010519491231002X"));
        // Differs from the accepted number above only in its last character, so that character
        // must match. The next case refuses a lower-case x, and the one after it a 30 February
        // date.
        assertFalse(IDCard.isLegalId("610113198001011234"));
        assertFalse(IDCard.isLegalId("11010519491231002x"));
        assertFalse(IDCard.isLegalId("610113198002301236"));
        assertTrue(IDCard.isAdult(bornYearsAgo(18, 0)));
        assertFalse(IDCard.isAdult(bornYearsAgo(18, 1)));
        // Too short to hold a birth date, so the expected answer is false rather than an
        // exception.
        assertFalse(IDCard.isAdult("6101131980"));
    }

    @Test
    public void priceFormat() {
        // Only an all-zero fraction is dropped, so "0.50" keeps its digits and null gives null.
        assertEquals("199", FileUtils.StringSplit("199.00"));
        assertEquals("199", FileUtils.StringSplit("199.0"));
        assertEquals("0.50", FileUtils.StringSplit("0.50"));
        assertEquals("80", FileUtils.StringSplit("80"));
        assertNull(FileUtils.StringSplit(null));
    }

    @Test
    public void countdownFormat() {
        // Milliseconds become mm:ss, truncated: 900000 ms is 15 min and 59999 ms is 59 s. The hour
        // field appears only from one hour up, and 3661000 ms is 1 h 1 min 1 s.
        assertEquals("15:00", TimeUtils.formatTimeS(900000));
        assertEquals("00:59", TimeUtils.formatTimeS(59999));
        assertEquals("01:01:01", TimeUtils.formatTimeS(3661000));
    }

    @Test
    public void replyEnvelope() {
        // Only a JSON reply with code 1000 counts as success. Another code, a missing code or a
        // body that is not JSON gives false, not an exception.
        assertTrue(NetUtils.request("{\"code\":1000,\"state\":1,\"code_msg\":\"成功\",\"body\":{}}"));
        assertFalse(NetUtils.request("{\"code\":1001,\"state\":0,\"code_msg\":\"签名已过期\",\"body\":\"\"}"));
        assertFalse(NetUtils.request("{\"state\":1}"));
        assertFalse(NetUtils.request("<html>502</html>"));
    }
}
