/*
 * Checks the orders tab, the order details screen and its actions, and the chaperone details
 * against orders made on the server side. create() places an order for the seed member through a
 * buyOrder endpoint. staff() then moves that order through test hooks such as markPaid, assign,
 * serve and finish, in the order given. The tests open the screens and wait for the fragment the
 * details screen picks for that state. Every activity opened through open() is kept in opened and
 * torn down by close() after each test.
 */
package com.telrelix.accompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telrelix.accompany.activity.AppraiseActivity;
import com.telrelix.accompany.activity.ImageActivity;
import com.telrelix.accompany.activity.MainActivity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.activity.accompany.AccompanyMoneyActivity;
import com.telrelix.accompany.activity.accompany.AccompanyOrderDetailsActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.fragment.order.OrderCancelFragment;
import com.telrelix.accompany.fragment.order.OrderEndInfoFragment;
import com.telrelix.accompany.fragment.order.OrderIngInfoFragment;
import com.telrelix.accompany.fragment.order.WaitOrederFragment;
import com.telrelix.accompany.fragment.order.WaitPlayFragment;
import com.telrelix.accompany.fragment.order.WaitRegistrationFragment;
import com.telrelix.accompany.fragment.order.WaitServiceFragment;
import com.telrelix.accompany.fragment.order.accompanyOrder.AccompanyWaitCancelFragment;
import com.telrelix.accompany.fragment.order.accompanyOrder.AccompanyWaitPlayFragment;
import com.telrelix.accompany.fragment.order.accompanyOrder.AccompanyWaitSartFragment;
import com.telrelix.accompany.fragment.order.caseOrder.CaseOrderCancelFragment;
import com.telrelix.accompany.fragment.order.caseOrder.CaseWaitServiceFragment;
import com.telrelix.accompany.fragment.order.replaceOrder.ReplaceRefundFragment;
import com.telrelix.accompany.fragment.order.replaceOrder.ReplaceWaitServiceFragment;
import com.telrelix.accompany.fragment.order.sendOrder.SendOrder_FinishFragment;
import com.telrelix.accompany.fragment.order.sendOrder.SendWaitPlayFragment;
import com.telrelix.accompany.fragment.orderList.AllFragment;
import com.telrelix.accompany.fragment.orderList.CancelFragment;
import com.telrelix.accompany.fragment.orderList.UnpaidFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J15–J17: the orders tab, an order's details and what the user does there, chaperone details. */
public class OrdersTest extends AppTest {
    /**
     * Three days ahead in milliseconds (3 × 86,400,000 = 259,200,000 ms past now), kept as a
     * string for the request fields and fixed once per class load.
     */
    private static final String LATER = String.valueOf(System.currentTimeMillis() + 3 * 86400000L);

    /** An order of the seed member (patient 1, address 1) through the stand-in's own create endpoint. */
    private static int create(String endpoint, String... fields) throws Exception {
        // Keys and values alternate. The four base pairs take the first eight slots and the
        // caller's fields follow, so createOrder with {"serviceType","0"} sends ten strings.
        String[] all = new String[fields.length + 8];
        // login() supplies the signature the request carries; every order belongs to the seed
        // member's account.
        String[] base = {"signature", login("13800000000"), "hospitalId", "1", "patientId", "1", "expectTime", LATER};
        System.arraycopy(base, 0, all, 0, 8);
        System.arraycopy(fields, 0, all, 8, fields.length);
        JSONObject reply = new JSONObject(call("buyOrder!" + endpoint, all));
        // Any code other than 1000 fails the test, with the whole reply as the message.
        assertEquals(reply.toString(), 1000, reply.getInt("code"));
        return reply.getJSONObject("body").getJSONObject("orderInfoKey").getInt("id");
    }

    /**
     * Each hook is called in turn with the order id; the tests list hooks in the order the service
     * runs, e.g. markPaid before assign.
     */
    private static void staff(int id, String... hooks) throws Exception {
        for (String hook : hooks) call("test/" + hook, "id", String.valueOf(id));
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Earlier screens stay on EventBus and in the static instance fields: each test closes its own. */
    @After
    public void close() {
        // Each controller is taken through pause, stop and destroy, in that order.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent);
        // The controller is recorded as soon as it is built, so close() tears it down whatever
        // happens later in the test.
        opened.add(c);
        return c.setup().get();
    }

    private <T extends Activity> T open(Class<T> screen, int id) {
        // Details screens read the order id from the "id" extra.
        return open(screen, new Intent().putExtra("id", id));
    }

    private static Fragment shown(FragmentActivity a) {
        // Returns the fragment currently in the content frame, which the details screens swap as
        // the order state changes.
        return a.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    private static Fragment await(FragmentActivity a, Class<? extends Fragment> kind) {
        // Waits until the expected fragment is both in place and has its view, since a fragment
        // can be attached before its view exists.
        waitFor(() -> kind.isInstance(shown(a)) && shown(a).getView() != null);
        return shown(a);
    }

    /** The top item of the given list tab, once it has loaded. */
    private static View top(MainActivity main, Class<? extends Fragment> list) {
        // A one-slot array lets the lambda hand its result out.
        View[] item = new View[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // All fragments of the main screen are scanned because the tab's list fragment is
                // found by type; if several match, the last one wins.
                if (list.isInstance(f) && f.getView() != null) {
                    RecyclerView.ViewHolder h = ((RecyclerView) f.getView().findViewById(R.id.recycleview))
                            .findViewHolderForAdapterPosition(0);
                    // No holder at position 0 means the list has not loaded or been laid out yet,
                    // so the wait goes on.
                    item[0] = h == null ? null : h.itemView;
                }
            }
            return item[0] != null;
        });
        return item[0];
    }

    /** Clicks the top item of the list tab; the details screen it starts. */
    private static Intent openTop(MainActivity main, Class<? extends Fragment> list) {
        top(main, list).performClick();
        // The intent is consumed here, so each call reads only the screen its own tap started.
        return shadowOf(main).getNextStartedActivity();
    }

    private MainActivity ordersTab() {
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.home_tab_order).performClick();
        // The tab counts as ready once the cancelled tab's label is on screen.
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("已取消"));
        return main;
    }

    private static void confirm() {
        // Waits for a dialog that shows some text, then taps its confirm button.
        waitFor(() -> dialog() != null && dialog().isShowing() && !texts(dialog().getWindow().getDecorView()).isEmpty());
        clickText(dialog().getWindow().getDecorView(), "确定");
    }

    @Test
    public void newOrderIsListedUnderAllAndUnpaidAndOpensItsDetails() throws Exception {
        // New orders come first in both tabs, so the top row must open the order just made.
        int id = create("createOrder", "serviceType", "0");
        MainActivity main = ordersTab();
        Intent all = openTop(main, AllFragment.class);
        assertEquals(OrderDetailsActivity.class.getName(), all.getComponent().getClassName());
        assertEquals(id, all.getIntExtra("id", 0));
        clickText(main.getWindow().getDecorView(), "待支付");
        assertEquals(id, openTop(main, UnpaidFragment.class).getIntExtra("id", 0));
    }

    @Test
    public void pullingUpLoadsTheNextPageOfOrders() throws Exception {
        // Twelve orders guarantee more than one page; the total also counts orders left by other
        // tests.
        for (int i = 0; i < 12; i++) create("createOrder", "serviceType", "0");
        int total = new JSONObject(call("patientOrder!buyOrderPage", "signature", Constants.signature, "type", "0"))
                .getJSONObject("body").getInt("dataTotal");
        MainActivity main = ordersTab();
        // The top item's parent is the list, and the list's parent is the refresh layout that
        // loads the next page.
        RecyclerView shown = (RecyclerView) top(main, AllFragment.class).getParent();
        RecyclerView.Adapter<?> list = shown.getAdapter();
        // The first page holds ten items.
        assertEquals(10, list.getItemCount());
        ((SmartRefreshLayout) shown.getParent()).autoLoadMore();
        // Moves the main looper one second forward so the load-more run gets going.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // At most two pages load: with 12 orders in all the list ends at 12, and with 25 it ends
        // at 20.
        waitFor(() -> list.getItemCount() == Math.min(total, 20));
    }

    @Test
    public void detailsShowTheOrderAndCancellingMovesItToCancelled() throws Exception {
        // An unpaid order of type 2 opens on WaitPlayFragment, which shows the order number.
        int id = create("createOrder", "serviceType", "2");
        OrderDetailsActivity a = open(OrderDetailsActivity.class, id);
        View v = await(a, WaitPlayFragment.class).getView();
        assertTrue(texts(v).contains(order(id).getString("orderNo")));
        clickText(v, "取消订单");
        confirm();
        await(a, OrderCancelFragment.class);
        // Cancelling stores state 4, and the order then tops the cancelled tab.
        assertEquals(4, order(id).getInt("state"));
        MainActivity main = ordersTab();
        clickText(main.getWindow().getDecorView(), "已取消");
        assertEquals(id, openTop(main, CancelFragment.class).getIntExtra("id", 0));
    }

    @Test
    public void refundOfAnOrderInServiceEndsAsRefunded() throws Exception {
        // An errand order that is paid, assigned and served opens on ReplaceWaitServiceFragment,
        // where a refund can be asked for.
        int id = create("createOrderErrand", "handItem", "取药");
        staff(id, "markPaid", "assign", "serve");
        OrderDetailsActivity a = open(OrderDetailsActivity.class, id);
        clickText(await(a, ReplaceWaitServiceFragment.class).getView(), "申请退款");
        confirm();
        await(a, ReplaceRefundFragment.class);
        settle(); // the refund reloads the details twice: the second reply lands before the next test
        // After the refund, the stored refundState is 2.
        assertEquals(2, order(id).getInt("refundState"));
    }

    @Test
    public void completingAFinishedServiceOpensTheRating() throws Exception {
        int id = create("createOrder", "serviceType", "2");
        staff(id, "markPaid", "assign", "serve", "finish");
        OrderDetailsActivity a = open(OrderDetailsActivity.class, id);
        clickText(await(a, OrderEndInfoFragment.class).getView(), "完成订单");
        // peekNextStartedActivity leaves the intent in place, so the wait does not consume it
        // before it is read.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        // Completing stores state 3 and opens the rating screen for the same order id.
        assertEquals(3, order(id).getInt("state"));
        assertEquals(AppraiseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getIntExtra("id", 0));
    }

    @Test
    public void detailsPickTheScreenForEachStepOfTheService() throws Exception {
        // After each hook the test calls InitData() to reload the details so the next fragment
        // shows. markPaid gives WaitOrederFragment, assign gives WaitRegistrationFragment,
        // register gives WaitServiceFragment, and serve gives OrderIngInfoFragment.
        int id = create("createOrder", "serviceType", "0");
        staff(id, "markPaid");
        OrderDetailsActivity a = open(OrderDetailsActivity.class, id);
        await(a, WaitOrederFragment.class);
        staff(id, "assign");
        a.InitData();
        await(a, WaitRegistrationFragment.class);
        staff(id, "register");
        a.InitData();
        await(a, WaitServiceFragment.class);
        staff(id, "serve");
        a.InitData();
        await(a, OrderIngInfoFragment.class);
    }

    @Test
    public void chaperoneOrderOpensItsDetailsFromTheListAndIsCancelledThere() throws Exception {
        // A two-day chaperone order of type 6, with chaperone member 11 at agency 2, starting
        // three days ahead.
        int id = create("createOrderChaperone", "serviceType", "6", "chaperoneMemberId", "11", "agencyId", "2",
                "serviceStartTimer", LATER, "serviceDay", "2", "linkPhone", "13800000000", "seatNumber", "12");
        // The first sub-order carries the id and price that the pay screen and the details use.
        JSONObject sub = order(id).getJSONArray("subOrders").getJSONObject(0);
        MainActivity main = ordersTab();
        // The row's pay button starts the pay screen with the sub-order's id as buyOrderId, not
        // the order's own id.
        clickText(top(main, AllFragment.class), "去支付");
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(AccompanyMoneyActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(sub.getInt("id"), pay.getIntExtra("buyOrderId", 0));
        // A tap on the row itself opens the chaperone details instead.
        Intent intent = openTop(main, AllFragment.class);
        assertEquals(AccompanyOrderDetailsActivity.class.getName(), intent.getComponent().getClassName());
        AccompanyOrderDetailsActivity a = open(AccompanyOrderDetailsActivity.class, intent);
        View v = await(a, AccompanyWaitPlayFragment.class).getView();
        // The price is stored in cents and shown in whole units with ".00", so 39800 becomes
        // "¥398.00"; integer division drops any remaining cents.
        assertTrue(texts(v).contains("立即支付  ¥" + sub.getLong("price") / 100 + ".00"));
        clickText(v, "取消订单");
        confirm();
        await(a, AccompanyWaitCancelFragment.class);
        assertEquals(4, order(id).getInt("state"));
    }

    @Test
    public void extendingAPaidChaperoneOrderShowsTheNewEndTime() throws Exception {
        int id = create("createOrderChaperone", "serviceType", "8", "chaperoneMemberId", "11", "agencyId", "2",
                "serviceStartTimer", LATER, "serviceDay", "2", "linkPhone", "13800000000", "seatNumber", "12");
        staff(id, "markPaid");
        // The sub-order's end time before extending, in milliseconds.
        long end = order(id).getJSONArray("subOrders").getJSONObject(0).getLong("serviceEndTime");
        AccompanyOrderDetailsActivity a = open(AccompanyOrderDetailsActivity.class, id);
        clickText(await(a, AccompanyWaitSartFragment.class).getView(), "续订服务");
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.iv_add) != null);
        // One tap on the plus button adds one day.
        dialog().findViewById(R.id.iv_add).performClick();
        String shown = ((TextView) dialog().findViewById(R.id.tv_times)).getText().toString();
        // The dialog shows the old end plus 86,400,000 ms, formatted in the default time zone as
        // yyyy-MM-dd HH:mm:ss.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(end + 86400000L)), shown);
    }

    @Test
    public void fragmentsWrittenForGapsShowForTheirStates() throws Exception {
        // Request fields for pick-up and record-home orders; each of the four orders below reaches
        // one of the fragments checked.
        String[] send = {"patientUsualAddressId", "1", "resultsType", "1"};
        String[] cases = {"patientUsualAddressId", "1", "medicalUse", "1:2", "identityCardFront", "a.jpg", "identityCardSide", "b.jpg"};
        int unpaidSend = create("createOrderPickUpResults", send);
        // An unpaid pick-up order opens on SendWaitPlayFragment.
        await(open(OrderDetailsActivity.class, unpaidSend), SendWaitPlayFragment.class);
        int serving = create("createOrderMedicalRecordHome", cases);
        staff(serving, "markPaid", "assign", "serve");
        // A record-home order that is paid, assigned and served opens on CaseWaitServiceFragment.
        await(open(OrderDetailsActivity.class, serving), CaseWaitServiceFragment.class);
        int cancelled = create("createOrderMedicalRecordHome", cases);
        // This order is cancelled through the member's own cancel endpoint and then opens on
        // CaseOrderCancelFragment.
        call("patientOrder!cancelOrder", "signature", login("13800000000"), "buyOrderId", String.valueOf(cancelled));
        await(open(OrderDetailsActivity.class, cancelled), CaseOrderCancelFragment.class);
        int done = create("createOrderPickUpResults", send);
        // A pick-up order reaches finish without the serve hook and opens on
        // SendOrder_FinishFragment.
        staff(done, "markPaid", "assign", "finish");
        OrderDetailsActivity a = open(OrderDetailsActivity.class, done);
        // Tapping its photo starts ImageActivity, and opening that with the same intent shows the
        // counter "1/1", one image of one.
        await(a, SendOrder_FinishFragment.class).getView().findViewById(R.id.iv_photo).performClick();
        Intent images = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), images.getComponent().getClassName());
        Activity shown = open(ImageActivity.class, images);
        assertEquals("1/1", ((TextView) shown.findViewById(R.id.tv_select)).getText().toString());
    }
}
