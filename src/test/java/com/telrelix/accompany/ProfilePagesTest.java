/*
 * Drives the profile tab's sub-screens end to end under Robolectric, with the server reached
 * through AppTest's login and call helpers. Each test logs in its own phone number, builds
 * MainActivity, and opens the "my" tab through profile(). Every started screen is followed with
 * next(), which asserts the target class and builds that activity from the captured intent. Server
 * state is seeded or checked directly with call(...), so UI results can be compared against it.
 * Clicks always drain the main looper, waitFor polls until asynchronous replies reach the views,
 * and mine() reads the shared static MyFragment.instance.
 */
package com.telrelix.accompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telrelix.accompany.activity.AboutActivity;
import com.telrelix.accompany.activity.AddAddressActivity;
import com.telrelix.accompany.activity.AddPatientActivity;
import com.telrelix.accompany.activity.AddressListActivity;
import com.telrelix.accompany.activity.BindingCodeActivity;
import com.telrelix.accompany.activity.CouponActivity;
import com.telrelix.accompany.activity.DistributionInfoActivity;
import com.telrelix.accompany.activity.LoginActivity;
import com.telrelix.accompany.activity.MainActivity;
import com.telrelix.accompany.activity.MemberList;
import com.telrelix.accompany.activity.MyBrokerageActivity;
import com.telrelix.accompany.activity.MyClientActivity;
import com.telrelix.accompany.activity.PatientActivity;
import com.telrelix.accompany.activity.PersonalInfoActivity;
import com.telrelix.accompany.activity.PrivacyActivity;
import com.telrelix.accompany.activity.SetActivity;
import com.telrelix.accompany.activity.SetPhoneActivity;
import com.telrelix.accompany.activity.ShareActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.fragment.MyFragment;
import com.telrelix.accompany.fragment.brokerage.BrokerageFragment;
import com.telrelix.accompany.fragment.client.DirectClienFragment;
import com.telrelix.accompany.fragment.coupon.OverdueFragment;
import com.telrelix.accompany.fragment.coupon.UsableFragment;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.SPUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The profile tab's pages (patients, addresses, settings, phone, coupons, sharing, promoter). */
public class ProfilePagesTest extends AppTest {

    @Test
    public void addAndDeletePatientsAndAddressesFromTheProfile() throws Exception {
        // The returned signature lets the test call the server directly as this same member
        // alongside the UI.
        String sig = login("13700140001");
        MainActivity main = profile();
        click(mine(R.id.ll_patient));
        ActivityController<PatientActivity> patients = next(main, PatientActivity.class);
        // The empty-list placeholder must show before anything is added, so the list starts empty
        // for this new number; deleteAll waits for the same placeholder at the end.
        waitFor(() -> patients.get().findViewById(R.id.ll_null).getVisibility() == View.VISIBLE);
        click(patients.get(), R.id.tv_add);
        AddPatientActivity add = next(patients.get(), AddPatientActivity.class).get();
        type(add, R.id.et_name, "钱七");
        click(add, R.id.iv_select_man);
        type(add, R.id.et_phone, "13922223333");
        type(add, R.id.et_number, "610113198501017773");
        click(add, R.id.iv_select_yes);
        // relation() picks the menu entry whose adapter item equals this exact string.
        relation(add, "本人");
        click(add, R.id.tv_add);
        waitFor(() -> tip().contains("添加成功"));
        // The success dialog is dismissed before waiting for the add screen to finish, so later
        // tip() and dialog() reads do not see it.
        dialog().dismiss();
        waitFor(add::isFinishing);
        // The second patient is added on the server rather than through the form, so the list must
        // show records that arrived by both paths.
        call("patient!addPatient", "signature", sig, "name", "孙八", "phone", "13933334444", "sex", "2",
                "identityCardNo", "11010519491231002X", "relation", "1");
        // The list screen is cycled through pause and resume so it loads again; the wait below
        // then needs both the form-added and the server-added names.
        patients.pause().resume();
        waitFor(() -> screen(patients.get()).contains("钱七") && screen(patients.get()).contains("孙八"));
        // Leaves the patient list empty again; deleteAll ends only when the placeholder is
        // visible.
        deleteAll(patients.get(), "钱七", "孙八");

        // Same flow for addresses, except the address list is not checked for emptiness before
        // adding.
        click(mine(R.id.rl_address));
        ActivityController<AddressListActivity> addresses = next(main, AddressListActivity.class);
        click(addresses.get(), R.id.tv_add);
        AddAddressActivity addAddress = next(addresses.get(), AddAddressActivity.class).get();
        type(addAddress, R.id.et_name, "钱七");
        type(addAddress, R.id.et_phone, "13922223333");
        type(addAddress, R.id.et_address, "西安市莲湖区西大街9号");
        click(addAddress, R.id.tv_add);
        waitFor(() -> tip().contains("添加成功"));
        dialog().dismiss();
        waitFor(addAddress::isFinishing);
        call("patientUsualAddress!addPatientUsualAddress", "signature", sig, "nickName", "孙八",
                "phone", "13933334444", "address", "西安市新城区东大街2号");
        // As for patients, pause and resume are what bring the server-added address onto the
        // screen.
        addresses.pause().resume();
        waitFor(() -> screen(addresses.get()).contains("西安市莲湖区西大街9号") && screen(addresses.get()).contains("西安市新城区东大街2号"));
        deleteAll(addresses.get(), "西安市莲湖区西大街9号", "西安市新城区东大街2号");
    }

    @Test
    public void logOutAndTheProfileAsksForLoginAndTheNextMemberGetsIm() throws Exception {
        login("13700140002");
        // Cleared so the wait below can only pass once this member's login sets the flag again,
        // not because of a leftover true value.
        RetofitManager.RongYunToken = false; // the process's IM flag, left set by earlier tests
        MainActivity main = profile();
        waitFor(() -> RetofitManager.RongYunToken);
        click(mine(R.id.rl_set));
        SetActivity set = next(main, SetActivity.class).get();
        // Logout is checked straight after the click with no wait, so its effects must all happen
        // within the click and the looper drain.
        click(set, R.id.tv_logout);
        assertTrue(set.isFinishing());
        assertEquals("", Constants.signature);
        // The signature has to be cleared both in memory and in the persisted SPUtils store.
        assertEquals("", SPUtils.getInstance().getString("signature"));
        assertEquals("点击登录", ((TextView) mine(R.id.tv_login)).getText().toString());
        assertFalse(RetofitManager.RongYunToken);
        // After logout, delivering the order-paid system event through RongIM.deliver must report
        // false.
        assertFalse(RongIM.deliver(new Message(Conversation.ConversationType.SYSTEM, 1,
                TextMessage.obtain("{\"eventName\":\"order_pay_success\"}"))));

        // The same MainActivity is reused to log in a different number through the UI.
        click(mine(R.id.tv_login));
        LoginActivity l = next(main, LoginActivity.class).get();
        type(l, R.id.et_phone, "13700140012");
        click(l, R.id.tv_verify);
        // The verify button disables once a code is requested; only then is the code read from the
        // server's test endpoint.
        waitFor(() -> !l.findViewById(R.id.tv_verify).isEnabled());
        type(l, R.id.et_code, call("test/lastCode?phone=13700140012"));
        click(l, R.id.tv_login);
        // The second login has to set the IM flag again.
        waitFor(() -> RetofitManager.RongYunToken);
        click(main, R.id.home_tab_order);
        waitFor(() -> screen(main).contains("暂无订单"));
        // The order is created and its event pushed from outside the UI; the order list must
        // refresh from that event alone, which shows the new member receives IM messages.
        ServiceTest.newOrder("13700140012");
        ServiceTest.deliver("{\"eventName\":\"order_pay_success\"}");
        waitFor(() -> screen(main).contains("李四"));
    }

    @Test
    public void settingsShowLegalPagesAboutAndRemoveTheAccount() throws Exception {
        String sig = login("13700140003");
        MainActivity main = profile();
        click(mine(R.id.rl_about));
        AboutActivity about = next(main, AboutActivity.class).get();
        // The screen text is the assertion message, so a failure shows what the About page
        // displayed.
        assertTrue(screen(about), screen(about).contains("版本号：1.0"));

        click(mine(R.id.rl_set));
        SetActivity set = next(main, SetActivity.class).get();
        click(set, R.id.rl_agreement);
        WebView agreement = next(set, PrivacyActivity.class).get().findViewById(R.id.web_view);
        // Agreement and privacy both open PrivacyActivity; they are told apart only by how the
        // text passed to loadDataWithBaseURL begins, read through the WebView's shadow.
        waitFor(() -> shadowOf(agreement).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(agreement).getLastLoadDataWithBaseURL().data.startsWith("《用户协议》"));
        click(set, R.id.rl_privacy);
        WebView privacy = next(set, PrivacyActivity.class).get().findViewById(R.id.web_view);
        waitFor(() -> shadowOf(privacy).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(privacy).getLastLoadDataWithBaseURL().data.startsWith("《隐私政策》"));

        click(set, R.id.rl_logoff);
        // Deregistration goes ahead only after the confirm button in its dialog.
        clickText(dialog().getWindow().getDecorView(), "确定");
        waitFor(() -> tip().contains("账号已注销"));
        dialog().dismiss();
        waitFor(set::isFinishing);
        assertEquals("", Constants.signature);
        // Checked on the server itself: the old signature must no longer log in automatically, not
        // just be cleared on the client.
        assertNotEquals(1000, new JSONObject(call("patient!autoLogin", "signature", sig)).getInt("code"));
    }

    @Test
    public void changeThePhoneNumberWithTheServersCode() throws Exception {
        String sig = login("13700140004");
        MainActivity main = profile();
        // Constants.Phone is filled asynchronously after the profile loads, and the phone screen
        // shows it.
        waitFor(() -> "13700140004".equals(Constants.Phone));
        click(mine(R.id.tv_login));
        PersonalInfoActivity info = next(main, PersonalInfoActivity.class).get();
        click(info, R.id.rl_phone);
        SetPhoneActivity set = next(info, SetPhoneActivity.class).get();
        // The masked form keeps the first three and last four digits: 13700140004 becomes "137
        // **** 0004".
        assertTrue(screen(set), screen(set).contains("137 **** 0004"));
        click(set, R.id.tv_set_phone);
        // The code field only exists after tv_set_phone moves the screen to its verify step.
        waitFor(() -> set.findViewById(R.id.et_code) != null);
        click(set, R.id.tv_verify);
        // The button's label ends with "s" once a countdown starts, which marks the code as sent.
        waitFor(() -> ((TextView) set.findViewById(R.id.tv_verify)).getText().toString().endsWith("s"));
        String code = call("test/lastCode?phone=13700140004").trim();
        // Builds a wrong code from the first five characters and a sixth that always differs: a
        // sixth '0' becomes '1', anything else becomes '0', so 123450 gives 123451 and 123456
        // gives 123450.
        type(set, R.id.et_code, code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        click(set, R.id.tv_ok);
        waitFor(() -> tip().contains("验证码错误或已过期"));
        type(set, R.id.et_code, code);
        click(set, R.id.tv_ok);
        // The correct code moves the screen on to its new-phone step, where et_phone appears.
        waitFor(() -> set.findViewById(R.id.et_phone) != null);
        type(set, R.id.et_phone, "13700140014");
        click(set, R.id.tv_verify);
        waitFor(() -> ((TextView) set.findViewById(R.id.tv_verify)).getText().toString().endsWith("s"));
        type(set, R.id.et_code, call("test/lastCode?phone=13700140014").trim());
        click(set, R.id.tv_ok);
        waitFor(set::isFinishing);
        // The change is confirmed on the server: the same signature now belongs to the new number.
        JSONObject me = new JSONObject(call("patient!autoLogin", "signature", sig)).getJSONObject("body");
        assertEquals("13700140014", me.getJSONObject("patientMemberKey").getString("phone"));
    }

    @Test
    public void claimCouponsAndSeeThemByState() throws Exception {
        login("13700140005");
        // Built directly rather than through profile(), because the coupon entry sits on the home
        // tab and only shows once its data has loaded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.rl_securities).getVisibility() == View.VISIBLE);
        click(main, R.id.rl_securities);
        // The claim button lives inside the dialog the entry opens, not in the activity.
        click(dialog().getWindow().getDecorView().findViewById(R.id.iv_securities));
        waitFor(() -> tip().contains("领取成功"));
        click(main, R.id.home_tab_my);
        click(mine(R.id.ll_coupon));
        CouponActivity coupons = next(main, CouponActivity.class).get();
        waitFor(() -> tab(coupons, UsableFragment.class).contains("新人陪诊券"));
        assertTrue(tab(coupons, UsableFragment.class).contains("陪护体验券"));

        // Switches to a member seeded on the server; the same main and MyFragment.instance are
        // reused, and only the new CouponActivity has to reflect the new login.
        login("13800000000");
        click(mine(R.id.ll_coupon));
        CouponActivity seeded = next(main, CouponActivity.class).get();
        waitFor(() -> tab(seeded, UsableFragment.class).contains("注册礼券") && tab(seeded, OverdueFragment.class).contains("新人陪诊券"));
        // Each coupon must appear only under its own state's tab, never under both.
        assertTrue(!tab(seeded, UsableFragment.class).contains("新人陪诊券") && !tab(seeded, OverdueFragment.class).contains("注册礼券"));
    }

    @Test
    public void shareTheInviteAndBindAnInvitersCode() throws Exception {
        String inviter = login("13700140006");
        // The inviter's code is read from the server before the UI logs in as the invitee.
        String code = new JSONObject(call("patient!autoLogin", "signature", inviter)).getJSONObject("body")
                .getJSONObject("patientMemberKey").getString("inviteCode");
        login("13700140007");
        MainActivity main = profile();
        click(mine(R.id.rl_share));
        ShareActivity share = next(main, ShareActivity.class).get();
        // Waits for both the rules text and the member's own code, since the share text is built
        // from that code.
        waitFor(() -> screen(share).contains("佣金规则") && !((TextView) share.findViewById(R.id.tv_code)).getText().toString().isEmpty());
        click(share, R.id.tv_share);
        // The share tap starts a chooser; the shared intent is inside it as EXTRA_INTENT, and its
        // text must end with "?key=" plus the member's own code.
        Intent sent = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String mine = ((TextView) share.findViewById(R.id.tv_code)).getText().toString();
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("?key=" + mine));

        click(mine(R.id.rl_bindingcode));
        BindingCodeActivity bind = next(main, BindingCodeActivity.class).get();
        click(bind, R.id.tv_ok);
        // An empty code is rejected at once, with no wait, so this check happens on the client.
        assertTrue(tip(), tip().contains("请输入邀请码"));
        type(bind, R.id.et_code, code);
        click(bind, R.id.tv_ok);
        waitFor(() -> tip().contains("绑定成功"));
        dialog().dismiss();
        waitFor(bind::isFinishing);
        // The inviter's member page must now list the invitee by its default nickname, "用户" plus
        // the phone's last four digits.
        assertTrue(call("patientMemberShare!patientMemberPage", "signature", inviter).contains("用户0007"));
    }

    @Test
    public void openThePromotersPages() throws Exception {
        String promoter = login("13700140008");
        // The promoter is made on the server, so the UI later sees an already-approved member.
        call("patientMemberExtend!applyExtensionAgent", "signature", promoter, "proviceId", "610000", "cityId", "610100",
                "areaId", "610113", "address", "科技路1号", "linkName", "周九", "phone", "13700140008");
        String code = new JSONObject(call("patient!autoLogin", "signature", promoter)).getJSONObject("body")
                .getJSONObject("patientMemberKey").getString("inviteCode");
        String client = login("13700140009");
        // Binding the client to the promoter's code is what ties the client's order to this
        // promoter.
        call("patientMemberShare!patientMemberShare", "signature", client, "inviteCode", code);
        call("patient!addPatient", "signature", client, "name", "吴十", "phone", "13700140009", "sex", "1",
                "identityCardNo", "610113198501017773", "relation", "0");
        // The client's first patient, just added, is the one the order is placed for.
        int patientId = new JSONObject(call("patient!patientPage", "signature", client)).getJSONObject("body")
                .getJSONArray("patientKey").getJSONObject(0).getInt("id");
        // The expected time is 86400000 ms, 24 hours, after now.
        int orderId = new JSONObject(call("buyOrder!createOrder", "signature", client, "hospitalId", "1", "patientId", "" + patientId,
                "expectTime", "" + (System.currentTimeMillis() + 86400000L), "serviceType", "0", "agencyId", "1"))
                .getJSONObject("body").getJSONObject("orderInfoKey").getInt("id");
        // Marking the order paid through the test endpoint is what gives the promoter an amount on
        // this order.
        call("test/markPaid", "id", "" + orderId);
        // A withdrawal record is created so the withdrawal list has an entry to show.
        call("patientMemberWithdrawLog!patientWithDraw", "signature", promoter, "memberAmount", "1000", "nature", "1");

        login("13700140008");
        MainActivity main = profile();
        // The tap is repeated inside the wait because the entry acts only once the promoter state
        // has loaded and the approval dialog with "好的" appears.
        waitFor(() -> {
            click(mine(R.id.rl_distribution));
            return dialog() != null && texts(dialog().getWindow().getDecorView()).contains("好的");
        });
        clickText(dialog().getWindow().getDecorView(), "好的");
        DistributionInfoActivity info = next(main, DistributionInfoActivity.class).get();
        // The three figures must agree with each other: 19.90 less 10.00 leaves 9.90.
        waitFor(() -> screen(info).contains("19.90") && screen(info).contains("10.00") && screen(info).contains("9.90"));
        click(info, R.id.rl_brokerage);
        MyBrokerageActivity brokerage = next(info, MyBrokerageActivity.class).get();
        waitFor(() -> tab(brokerage, BrokerageFragment.class).contains("VIP陪诊") && tab(brokerage, BrokerageFragment.class).contains("19.90"));
        // info stays open, and each of its sub-screens is built from its own started intent in
        // turn.
        click(info, R.id.rl_client);
        MyClientActivity clients = next(info, MyClientActivity.class).get();
        waitFor(() -> tab(clients, DirectClienFragment.class).contains("用户0009"));
        click(info, R.id.rl_withdraw);
        MemberList withdrawals = next(info, MemberList.class).get();
        waitFor(() -> screen(withdrawals).contains("提现至微信零钱"));
    }

    /**
     * Requires a login first; the wait ends when the login label shows a nickname starting with
     * "用户", meaning the member has loaded.
     */
    private static MainActivity profile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.home_tab_my);
        waitFor(() -> ((TextView) mine(R.id.tv_login)).getText().toString().startsWith("用户"));
        return main;
    }

    private static View mine(int id) {
        // Reads through the static instance, so it always means the most recently created
        // MyFragment and works only once a "my" tab has been shown.
        return MyFragment.instance.getView().findViewById(id);
    }

    /** In edit mode, marks the rows and deletes them; the list is then empty. */
    private static void deleteAll(Activity list, String... rows) {
        // In edit mode the tv_add button deletes the marked rows after a confirm dialog.
        click(list, R.id.tv_edit);
        // Each text is turned into its clickable row by item(), which marks that row.
        for (String row : rows) click(item(list, row));
        click(list, R.id.tv_add);
        clickText(dialog().getWindow().getDecorView(), "确定");
        waitFor(() -> list.findViewById(R.id.ll_null).getVisibility() == View.VISIBLE);
    }

    /** The texts of the activity's tab fragment of the given class. */
    private static String tab(FragmentActivity a, Class<? extends Fragment> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped. With no match the result is "", so a waitFor
            // on contains keeps polling until the tab has loaded.
            if (cls.isInstance(f) && f.getView() != null) return String.join(" | ", texts(f.getView()));
        }
        return "";
    }

    private static void relation(AddPatientActivity add, String name) {
        click(add, R.id.rl_relation);
        // The dialog, its showing state and its ListView can arrive on different passes, so all
        // three are waited for.
        waitFor(() -> dialog() != null && dialog().isShowing() && find(dialog().getWindow().getDecorView(), ListView.class) != null);
        ListView menu = find(dialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // There is no break, so every item equal to the name is clicked, and a duplicate entry
            // is clicked twice.
            if (name.equals(menu.getAdapter().getItem(i))) menu.performItemClick(null, i, i);
        }
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** A tap, then the main looper runs what it posted (ButterKnife takes no second tap before that). */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String tip() {
        // Gives "" when no dialog exists, so contains checks on it fail rather than throw.
        return dialog() == null ? "" : String.join(" ", texts(dialog().getWindow().getDecorView()));
    }

    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        // Robolectric's getNextStartedActivity removes the intent from the queue, so each started
        // screen can be taken only once, and a missing start fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() runs the new activity through its full create-to-resume lifecycle.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The clickable row that shows the text. */
    private static View item(Activity a, String text) {
        // Walks up the parents from the matching text until a view with a click listener is found.
        View v = find(a.getWindow().getDecorView(), text);
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        if (v == null) throw new AssertionError("no row shows " + text + ": " + screen(a));
        return v;
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(View v, Object what) {
        // A Class matches any view of that type; any other value matches a visible TextView whose
        // text equals it exactly. The search is depth-first and returns the first match in child
        // order.
        if (what instanceof Class ? ((Class<?>) what).isInstance(v)
                : v instanceof TextView && v.getVisibility() == View.VISIBLE && what.equals(((TextView) v).getText().toString())) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), what);
                if (found != null) return found;
            }
        }
        return null;
    }
}
