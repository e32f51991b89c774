/*
 * Covers the profile screen and the promoter application through Robolectric, with the server
 * reached through AppTest's login and call. myTab logs in, builds MainActivity and waits for the
 * member's nickname on the "my" tab. Entries are tapped through started(), which repeats the tap
 * until an activity start is queued. Cascading pickers are driven by pick(), which finds the list
 * in the latest dialog. The application tests walk the form's checks in order and check the
 * resulting state on both client and server.
 */
package com.telrelix.accompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.telrelix.accompany.activity.ApplyActivity;
import com.telrelix.accompany.activity.AuthenticationActivity;
import com.telrelix.accompany.activity.DistributionInfoActivity;
import com.telrelix.accompany.activity.MainActivity;
import com.telrelix.accompany.activity.PersonalInfoActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.fragment.MyFragment;
import com.telrelix.accompany.utils.SPUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J20 (profile, WeChat binding) and J22 (promoter application and state). */
public class ProfileTest extends AppTest {

    /** Logs in, opens the app and its "my" tab, and waits for the member to show there. */
    private static MainActivity myTab(String phone, String nickName) throws Exception {
        login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_tab_my).performClick();
        // The fragment's view may still be null right after the tab tap, so it is checked before
        // its label.
        waitFor(() -> MyFragment.instance.getView() != null
                && ((TextView) my(R.id.tv_login)).getText().toString().equals(nickName));
        return main;
    }

    private static <T extends View> T my(int id) {
        return MyFragment.instance.getView().findViewById(id);
    }

    /** Clicks until the click starts a screen (the entry acts once the state it reads has come). */
    private static Intent started(Activity from, View v) {
        // A one-element array carries the intent out of the lambda, which cannot assign a local.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            v.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Taking the queued intent also removes it, so the one returned is the first start the
            // taps caused.
            next[0] = shadowOf(from).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    private static boolean showing(String text) {
        Dialog d = dialog();
        return d != null && d.isShowing() && String.join("|", texts(d.getWindow().getDecorView())).contains(text);
    }

    /** Picks the item showing word in the latest dialog's list (the BottomMenu). */
    private static void pick(String word) {
        waitFor(() -> showing(word));
        // Uses the first AdapterView found depth-first in the dialog.
        AdapterView<?> list = find(dialog().getWindow().getDecorView());
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is built with getView so its texts can be read even if the list has not
            // laid it out; a row matches when it contains the word.
            if (texts(list.getAdapter().getView(i, null, list)).contains(word)) {
                list.performItemClick(null, i, i);
                // Draining the looper lets the next level's dialog show before the next pick()
                // waits for it.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + word);
    }

    private static AdapterView<?> find(View v) {
        if (v instanceof AdapterView) return (AdapterView<?>) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                AdapterView<?> found = find(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static PersonalInfoActivity profile(MainActivity main) {
        Intent next = started(main, my(R.id.iv_head));
        assertEquals(PersonalInfoActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PersonalInfoActivity.class, next).setup().get();
    }

    @Test
    public void profileShowsMemberAndWeChatBindingIsCancelled() throws Exception {
        // The default nickname is "用户" plus the phone's last four digits.
        PersonalInfoActivity p = profile(myTab("13700002001", "用户2001"));
        waitFor(() -> text(p, R.id.tv_phone).equals("13700002001"));
        assertEquals("用户2001", text(p, R.id.tv_name));

        p.findViewById(R.id.rl_weixin).performClick();
        // Tapping the WeChat row here ends in the authorization-failure dialog.
        waitFor(() -> showing("微信授权失败"));
    }

    @Test
    public void profileShowsBoundWeChatAndAsksToLogInWhenTheSessionIsGone() throws Exception {
        MainActivity main = myTab("13700002002", "用户2002");
        // Bound on the server before the profile opens, so its first load shows platform 1 as
        // bound and QQ as unbound.
        call("patient!bindPlatform", "signature", Constants.signature, "platform", "1", "openId", "wx-2002");
        PersonalInfoActivity p = profile(main);
        waitFor(() -> ((TextView) p.findViewById(R.id.tv_weixin)).getText().toString().equals("已绑定"));
        assertFalse(p.findViewById(R.id.rl_weixin).isEnabled());
        assertEquals("未绑定", ((TextView) p.findViewById(R.id.tv_qq)).getText().toString());

        // A signature the server will not accept, followed by a fresh profile screen, must bring
        // the expired-login dialog and clear the signature both in memory and in storage.
        Constants.signature = "expired";
        Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        waitFor(() -> showing("登录已过期，请重新登录"));
        assertEquals("", Constants.signature);
        assertEquals("", SPUtils.getInstance().getString("signature"));
    }

    @Test
    public void promoterApplicationMakesTheMemberAPromoter() throws Exception {
        MainActivity main = myTab("13700002201", "用户2201");
        Intent next = started(main, my(R.id.rl_distribution));
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, next).setup().get();
        // The apply button must be tapped, with the looper drained, before the form fields are
        // used.
        auth.findViewById(R.id.tv_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // One tap opens a chain of three pickers, province, city and district; the district lands
        // in tv_organization.
        auth.findViewById(R.id.ll_province).performClick();
        pick("陕西省");
        pick("西安市");
        pick("雁塔区");
        assertEquals("陕西省", text(auth, R.id.tv_province));
        assertEquals("西安市", text(auth, R.id.tv_city));
        assertEquals("雁塔区", text(auth, R.id.tv_organization));

        auth.findViewById(R.id.iv_select).performClick();
        waitFor(() -> showing("《推广员服务协议》"));
        // Seven seconds of looper time pass before "我已阅读" is tapped; the test relies on that delay
        // having elapsed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        clickText(dialog().getWindow().getDecorView(), "我已阅读");
        // The terms link opens ApplyActivity, whose text must carry the commission rate.
        auth.findViewById(R.id.tv_written).performClick();
        Intent terms = shadowOf(auth).getNextStartedActivity();
        assertEquals(ApplyActivity.class.getName(), terms.getComponent().getClassName());
        ApplyActivity apply = Robolectric.buildActivity(ApplyActivity.class, terms).setup().get();
        waitFor(() -> screen(apply).contains("佣金比例为10%"));

        fill(auth, "科技路10号", "张三", "13700002201");
        auth.findViewById(R.id.tv_post).performClick();
        waitFor(() -> showing("申请成功，您已成为推广员"));
        // Two seconds of looper time must pass before the move to the promoter page and the finish
        // of the form are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(DistributionInfoActivity.class.getName(),
                shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        assertTrue(auth.isFinishing());

        // rl_code on the "my" tab turns visible once the member is a promoter.
        waitFor(() -> my(R.id.rl_code).getVisibility() == View.VISIBLE);
        waitFor(() -> {
            my(R.id.rl_distribution).performClick();
            return showing("您的推广员申请已通过，快去邀请好友吧");
        });
        clickText(dialog().getWindow().getDecorView(), "好的");
        Intent info = shadowOf(main).getNextStartedActivity();
        assertEquals(DistributionInfoActivity.class.getName(), info.getComponent().getClassName());
        DistributionInfoActivity d = Robolectric.buildActivity(DistributionInfoActivity.class, info).setup().get();
        // A new promoter starts with a balance of 0.00.
        waitFor(() -> text(d, R.id.tv_balance).equals("0.00"));
    }

    @Test
    public void applicationFormChecksItsFieldsAndTheServerRefusesASecondOne() throws Exception {
        MainActivity main = myTab("13700002202", "用户2202");
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class,
                started(main, my(R.id.rl_distribution))).setup().get();
        auth.findViewById(R.id.tv_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The form checks come in a fixed order: agreement first, then city, then name, then
        // phone.
        fill(auth, "科技路10号", "张三", "13700002202");
        post(auth);
        waitFor(() -> showing("请先同意《服务条款同意书》"));

        auth.findViewById(R.id.iv_select).performClick();
        waitFor(() -> showing("《推广员服务协议》"));
        post(auth);
        waitFor(() -> showing("请选择城市"));

        auth.findViewById(R.id.ll_province).performClick();
        pick("陕西省");
        pick("咸阳市");
        pick("秦都区");
        // Choosing a province again resets the city and district labels to their placeholders.
        auth.findViewById(R.id.ll_province).performClick();
        pick("陕西省");
        waitFor(() -> showing("西安市"));
        assertEquals("选择市", text(auth, R.id.tv_city));
        assertEquals("选择区县", text(auth, R.id.tv_organization));
        pick("西安市");
        pick("新城区");

        // A Latin-letter name is refused with the name prompt.
        fill(auth, "科技路10号", "Zhang", "13700002202");
        post(auth);
        waitFor(() -> showing("请输入姓名"));
        // A five-digit phone is refused as malformed.
        fill(auth, "科技路10号", "张三", "12345");
        post(auth);
        waitFor(() -> showing("手机号码格式错误"));

        // Applied on the server first, so the form's own submit is refused with a toast rather
        // than a dialog and the screen stays open.
        call("patientMemberExtend!applyExtensionAgent", "signature", Constants.signature, "proviceId", "610000",
                "cityId", "610100", "areaId", "610102", "address", "x", "linkName", "张三", "phone", "13700002202");
        fill(auth, "科技路10号", "张三", "13700002202");
        post(auth);
        waitFor(() -> "您已提交过推广员申请".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(auth.isFinishing());
    }

    @Test
    public void aPromoterGoesStraightToThePromoterPage() throws Exception {
        // A seeded account that is already a promoter, so the code row shows at once.
        MainActivity main = myTab("13800000000", "陪诊体验用户");
        assertEquals(View.VISIBLE, my(R.id.rl_code).getVisibility());
        Intent next = started(main, my(R.id.rl_distribution));
        assertEquals(DistributionInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void post(Activity a) throws InterruptedException {
        // A real second passes before every submit in the form test.
        Thread.sleep(1000);
        a.findViewById(R.id.tv_post).performClick();
    }

    /**
     * Overwrites all three fields every time, so each call fully sets the inputs for the next
     * submit.
     */
    private static void fill(Activity a, String address, String name, String phone) {
        ((EditText) a.findViewById(R.id.et_address)).setText(address);
        ((EditText) a.findViewById(R.id.et_nickName)).setText(name);
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
