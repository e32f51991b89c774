/*
 * Drives the app under Robolectric through the customer-service phone list, the online-chat entry,
 * and order events pushed as IM system messages. The helpers work on the live view tree: they
 * render adapter rows as text, click a row by the words it shows, and run the main looper so the
 * click's effects land. Robolectric only records started activities, so each step builds the next
 * activity from the recorded intent. The event tests create their own patients and orders through
 * server calls, push JSON with deliver, and wait for the screen text to change. They share the
 * static session, IM flag and IM listener, which connected resets before each start.
 */
package com.telrelix.accompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.telrelix.accompany.activity.FastInputOrder.FastInputOrderActivity;
import com.telrelix.accompany.activity.FastInputOrder.ServiceTypeShowActivity;
import com.telrelix.accompany.activity.MainActivity;
import com.telrelix.accompany.activity.MessageActivity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.fragment.HomeFragment;
import com.telrelix.accompany.fragment.MyFragment;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.SPUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J25 (customer-service phones and online chat) and J26 (live order notifications). */
public class ServiceTest extends AppTest {

    /**
     * Waits until the grid holds more than one cell, so later picks work on the loaded cells.
     */
    private static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> grid().getCount() > 1);
        return main;
    }

    /**
     * Reads the static HomeFragment.Instance, so this finds the grid of whichever home fragment
     * set it last; call it after home().
     */
    private static AdapterView<?> grid() {
        return HomeFragment.Instance.getView().findViewById(R.id.gview);
    }

    /**
     * True only when dialog() gives a showing dialog whose texts, joined with "|", contain the
     * text. With no dialog it is false rather than a NullPointerException.
     */
    private static boolean showing(String text) {
        Dialog d = dialog();
        return d != null && d.isShowing() && String.join("|", texts(d.getWindow().getDecorView())).contains(text);
    }

    /**
     * Gives one string per row. getView renders each row afresh, with a null convert view, and the
     * row's texts are joined by spaces, the form the phone-list test compares whole.
     */
    private static List<String> items(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            out.add(String.join(" ", texts(list.getAdapter().getView(i, null, (ViewGroup) list))));
        }
        return out;
    }

    /**
     * Clicks the first row whose text contains the word, passing its position as the id too. It
     * then idles the main looper so anything the click posted runs before the caller checks. With
     * no match it fails and lists the rows it saw.
     */
    private static void pick(AdapterView<?> list, String word) {
        List<String> all = items(list);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).contains(word)) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + word + " in " + all);
    }

    /**
     * Searches depth-first: v itself if it is an AdapterView, otherwise the first one among its
     * descendants in child order, or null if there is none.
     */
    private static AdapterView<?> listIn(View v) {
        if (v instanceof AdapterView) return (AdapterView<?>) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            AdapterView<?> found = listIn(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Home grid "VIP陪诊" → its order form → rl_type → the service page. */
    private static ServiceTypeShowActivity servicePage(MainActivity main) throws InterruptedException {
        pick(grid(), "VIP陪诊");
        // The grid click only records the intent, so the order form is built from it by hand, and
        // the service page below is built the same way.
        Intent form = shadowOf(main).getNextStartedActivity();
        FastInputOrderActivity f = Robolectric.buildActivity(FastInputOrderActivity.class, form).setup().get();
        f.findViewById(R.id.rl_type).performClick();
        Intent show = shadowOf(f).getNextStartedActivity();
        assertEquals(ServiceTypeShowActivity.class.getName(), show.getComponent().getClassName());
        ServiceTypeShowActivity s = Robolectric.buildActivity(ServiceTypeShowActivity.class, show).setup().get();
        waitFor(() -> screen(s).contains("VIP陪诊"));
        Thread.sleep(1000);
        // What this tap leads to depends on the session. Callers then check either for a chat
        // intent or for a login prompt.
        s.findViewById(R.id.ll_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return s;
    }

    @Test
    public void phoneListDialsAndOnlineChatOpensTheConversation() throws Exception {
        login("13700002501");
        MainActivity main = home();
        main.findViewById(R.id.circle_button).performClick();
        waitFor(() -> showing("总客服"));
        // The phone list is the first AdapterView inside the dialog that circle_button opens, with
        // each row a label followed by its number.
        AdapterView<?> menu = listIn(dialog().getWindow().getDecorView());
        assertEquals("[总客服 400-800-1234, 陪诊客服 029-88886666, 陪护客服 029-88887777, 加盟电话 029-88889999]",
                items(menu).toString());
        // Picking a row opens the dialer (ACTION_DIAL with a tel: URI of that row's number) rather
        // than placing the call.
        pick(menu, "029-88887777");
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:029-88887777", dial.getDataString());

        servicePage(main);
        Application app = RuntimeEnvironment.getApplication();
        // Resolved through the package manager rather than read from getComponent, so the check
        // also holds for an intent that names no class.
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(),
                app.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        MessageActivity m = Robolectric.buildActivity(MessageActivity.class, chat).setup().get();
        assertEquals("在线客服", ((TextView) m.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void homePhoneCellDialsAndChatAsksAGuestToLogIn() throws Exception {
        // Blanks the signature both in memory and in preferences, so the start below runs without
        // a session.
        Constants.signature = "";
        SPUtils.getInstance().put("signature", "");
        MainActivity main = home();
        pick(grid(), "电话预约");
        // The grid's phone cell dials the same line as the list's "陪诊客服" row.
        assertEquals("tel:029-88886666", shadowOf(main).getNextStartedActivity().getDataString());

        servicePage(main);
        // Without a session, the message tap shows the login prompt and starts nothing, so no chat
        // intent is recorded.
        assertTrue(showing("请先进行登录"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- J26

    static void deliver(String json) {
        // Builds a SYSTEM message whose text content is the event JSON and delivers it from a new
        // thread. The app's listener therefore runs off the test thread, so callers wait for the
        // effect on screen instead of reading it at once.
        Message m = new Message(Conversation.ConversationType.SYSTEM, 1, TextMessage.obtain(json));
        new Thread(() -> RongIM.deliver(m)).start();
    }

    /** Logs in and starts the app, which restores the session and connects IM. */
    private static MainActivity connected(String phone) throws Exception {
        // RongYunToken is reset before the start so the wait below sees this start's IM
        // connection, not one left by an earlier test. The receive listener is cleared for the
        // same reason, so only what this start registers can answer deliver.
        login(phone);
        RetofitManager.RongYunToken = false;
        RongIM.setOnReceiveMessageListener(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> RetofitManager.RongYunToken);
        return main;
    }

    /**
     * Signs the call with Constants.signature, so it must come after a login.
     */
    private static void addPatient(String phone) throws Exception {
        call("patient!addPatient", "signature", Constants.signature, "name", "李四", "phone", phone, "sex", "1",
                "identityCardNo", "610113198001011234", "relation", "0");
    }

    /**
     * Takes the first patient on page one (ten per page) as the new one. That holds for an account
     * whose only patient is the one just added. The order is booked one day ahead (86400000 ms),
     * and its id is read from body.orderInfoKey.id.
     */
    static int newOrder(String phone) throws Exception {
        addPatient(phone);
        int patient = new JSONObject(call("patient!patientPage", "signature", Constants.signature, "pageNum", "1",
                "pageStep", "10")).getJSONObject("body").getJSONArray("patientKey").getJSONObject(0).getInt("id");
        return new JSONObject(call("buyOrder!createOrder", "signature", Constants.signature, "patientId", "" + patient,
                "hospitalId", "1", "serviceType", "0", "expectTime", "" + (System.currentTimeMillis() + 86400000L),
                "agencyId", "1")).getJSONObject("body").getJSONObject("orderInfoKey").getInt("id");
    }

    @Test
    public void systemMessagesRefreshOrdersAndAnnounceTheAcceptedOrder() throws Exception {
        MainActivity main = connected("13700002601");
        // The order tab must first show its empty text, so the patient name that appears later can
        // come only from the refresh that the event triggers.
        main.findViewById(R.id.home_tab_order).performClick();
        waitFor(() -> screen(main).contains("暂无订单"));
        int id = newOrder("13700002601");
        // order_pay_success carries no order id, so the screen can change only by reloading the
        // list, which then shows the new order's patient name.
        deliver("{\"eventName\":\"order_pay_success\"}");
        waitFor(() -> screen(main).contains("李四"));

        // The test server marks the order paid and assigns a staff member, so the accept event
        // below refers to an order that really has been taken.
        call("test/markPaid?id=" + id);
        call("test/assign?id=" + id + "&staffId=1");
        // The dialog must show sex 2 as "女" and overallMeritStr as the rating. Its tv_show button
        // must open OrderDetailsActivity with buyOrderId as the int extra "id".
        deliver("{\"eventName\":\"receive_order_success\",\"buyOrderId\":" + id + ",\"headImg\":\"\",\"nickName\":\"王丽\","
                + "\"msg\":\"已接单\",\"overallMeritStr\":\"9.6\",\"sex\":2}");
        waitFor(() -> showing("王丽"));
        List<String> shown = texts(dialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("女") && shown.contains("9.6"));
        dialog().findViewById(R.id.tv_show).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getIntExtra("id", -1));

        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, open).setup().get();
        // The details page first shows the waiting state. After the server starts the service,
        // order_start_service must switch the open page to the in-service text.
        waitFor(() -> screen(details).contains("待服务 | 距离服务开始还有"));
        call("test/serve?id=" + id);
        deliver("{\"eventName\":\"order_start_service\"}");
        waitFor(() -> screen(details).contains("服务中 | 陪诊员正在为您服务"));
    }

    @Test
    public void memberRefreshAndIncompleteOrOfflineMessages() throws Exception {
        MainActivity main = connected("13700002602");
        main.findViewById(R.id.home_tab_my).performClick();
        TextView patients = MyFragment.instance.getView().findViewById(R.id.tv_patient);
        // A fresh account starts at "0", so reaching "1" after the event shows that the event
        // reloaded the counts.
        waitFor(() -> patients.getText().toString().equals("0"));
        addPatient("13700002602");
        deliver("{\"eventName\":\"patient_member_attribute_refresh\"}");
        waitFor(() -> patients.getText().toString().equals("1"));

        // The dialog showing now is kept, so the end can prove that neither message below opened a
        // new one.
        Dialog last = dialog();
        // An accept event with an empty msg is handed straight to the application's listener with
        // the arguments 0, true and false, and the listener must return true.
        Message offline = new Message(Conversation.ConversationType.SYSTEM, 2, TextMessage.obtain(
                "{\"eventName\":\"receive_order_success\",\"buyOrderId\":1,\"headImg\":\"\",\"nickName\":\"王丽\","
                        + "\"msg\":\"\",\"overallMeritStr\":\"9.6\",\"sex\":2}"));
        assertTrue(((AccompanyApplication) RuntimeEnvironment.getApplication()).mListener
                .onReceived(offline, 0, true, false));
        // The same event with no msg field at all is pushed like a live message.
        deliver("{\"eventName\":\"receive_order_success\",\"buyOrderId\":1,\"headImg\":\"\",\"nickName\":\"王丽\","
                + "\"overallMeritStr\":\"9.6\",\"sex\":2}");
        // A message that changes nothing gives nothing to wait for, so the test sleeps and
        // settles. It then checks that dialog() is unchanged and that no dialog shows the
        // nickname.
        Thread.sleep(1500);
        settle();
        assertEquals(last, dialog());
        assertFalse(showing("王丽"));
    }
}
