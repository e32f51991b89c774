/*
 * Covers the app's start and login: a stored signature restores the member and fills the home,
 * order and profile tabs. An unknown signature brings up a login-again dialog that leads to
 * LoginActivity. The SMS login, reached from the profile tab, is checked with an issued code read
 * back from the test server and with bad input. Each test builds MainActivity under Robolectric
 * and waits on its screen text; login() returns the signature used for direct server calls.
 */
package com.telrelix.accompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.telrelix.accompany.activity.LoginActivity;
import com.telrelix.accompany.activity.MainActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.SPUtils;
import com.zhpan.bannerview.BannerViewPager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** J1 (the start restores the session), the start's tabs, and J2 (log in by SMS code). */
public class SessionTest extends AppTest {

    @Test
    public void startRestoresMemberShowsCityHomeAndTabs() throws Exception {
        RetofitManager.RongYunToken = false; // the process's IM flag, left set by earlier tests
        String signature = login("13811110001");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> screen(a).contains("西安市中医医院"));
        // The start must have loaded the banner with three items, and the grid must list these
        // labels in this order.
        assertEquals(3, ((BannerViewPager<?, ?>) a.findViewById(R.id.banner_view)).getList().size());
        assertTrue(screen(a), screen(a).contains("VIP陪诊 | 预约挂号"));
        waitFor(() -> RetofitManager.RongYunToken);

        a.findViewById(R.id.home_tab_order).performClick();
        waitFor(() -> screen(a).contains("待支付"));
        a.findViewById(R.id.home_tab_my).performClick();
        // The expected profile line is built from the server's own counts, so it holds for any
        // number of patients and coupons. It reads as nickname, patient count, "就诊人", coupon
        // count, "优惠券".
        JSONObject counts = new JSONObject(call("patient!getPatientMemberAttribute", "signature", signature)).getJSONObject("body");
        String shown = "用户0001 | " + counts.getInt("patientNum") + " | 就诊人 | " + counts.getInt("couponNum") + " | 优惠券";
        waitFor(() -> screen(a).contains(shown));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_securities).getVisibility());
    }

    @Test
    public void unknownSignatureAsksToLogInAgain() {
        // The signature is set in both preferences and memory and is unknown to the server. The
        // start must end in the expired-login dialog, whose "去登录" opens LoginActivity.
        SPUtils.getInstance().put("signature", "0123456789abcdef");
        Constants.signature = "0123456789abcdef";
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> texts(dialog().getWindow().getDecorView()).contains("登录已过期，请重新登录"));
        clickText(dialog().getWindow().getDecorView(), "去登录");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void logInWithIssuedCodeFromProfile() throws Exception {
        LoginActivity l = openLogin();
        // openLogin does not return its MainActivity, so the test reads it from the static
        // MainActivity.instance to check the profile after login.
        MainActivity a = MainActivity.instance;
        ((EditText) l.findViewById(R.id.et_phone)).setText("13811110002");
        l.findViewById(R.id.tv_verify).performClick();
        // The code button turns disabled once the code request is under way, so this waits before
        // reading the code back.
        waitFor(() -> !l.findViewById(R.id.tv_verify).isEnabled());
        ((EditText) l.findViewById(R.id.et_code)).setText(call("test/lastCode?phone=13811110002"));
        l.findViewById(R.id.tv_login).performClick();
        waitFor(l::isFinishing);
        // A successful login closes LoginActivity, and the profile in the earlier MainActivity
        // then starts with this account's nickname.
        waitFor(() -> screen(a).startsWith("用户0002 | "));
    }

    @Test
    public void loginRefusesBadPhoneEmptyAndWrongCode() throws Exception {
        LoginActivity l = openLogin();
        EditText phone = l.findViewById(R.id.et_phone);
        EditText code = l.findViewById(R.id.et_code);
        // Seven digits fail the format check before any code is requested.
        phone.setText("1381111");
        l.findViewById(R.id.tv_verify).performClick();
        waitFor(() -> texts(dialog().getWindow().getDecorView()).contains("手机号码格式错误"));
        phone.setText("13811110003");
        // A valid phone with an empty code is refused with its own prompt.
        l.findViewById(R.id.tv_login).performClick();
        waitFor(() -> texts(dialog().getWindow().getDecorView()).contains("请输入验证码"));
        l.findViewById(R.id.tv_verify).performClick();
        waitFor(() -> !l.findViewById(R.id.tv_verify).isEnabled());
        String issued = call("test/lastCode?phone=13811110003");
        // Picks a six-digit code sure to differ from the issued one: "111111" when the issued code
        // is "000000", otherwise "000000".
        code.setText(issued.equals("000000") ? "111111" : "000000");
        l.findViewById(R.id.tv_login).performClick();
        waitFor(() -> texts(dialog().getWindow().getDecorView()).contains("验证码错误或已过期"));
        // After the refusal, LoginActivity stays open and Constants holds no signature.
        assertTrue(!l.isFinishing() && Constants.signature.isEmpty());
    }

    /** The way a logged-out user takes: the profile tab's login text. */
    private static LoginActivity openLogin() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.home_tab_my).performClick();
        a.findViewById(R.id.tv_login).performClick();
        // Robolectric only records the started intent, so LoginActivity is built from it.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }
}
