/*
 * Exercises the payment screen and the rating screens against stored order data. newOrder() places
 * an unpaid order for the seed member, and details() opens its details screen once a given text
 * shows. stored() reads one field of the stored order so that waits can poll it. The tests tap
 * through the screens, feed in payment results where the SDKs would, and check what the server
 * side recorded.
 */
package com.telrelix.accompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrelix.accompany.activity.AppraiseActivity;
import com.telrelix.accompany.activity.Appraise_yet_Activity;
import com.telrelix.accompany.activity.MainActivity;
import com.telrelix.accompany.activity.MoneyActivity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PayRateTest extends AppTest {

    /**
     * Takes the first patient from the member's patient page and creates a type 0 order at
     * hospital 1, expected one day ahead, returning its id.
     */
    private static int newOrder() throws Exception {
        String sig = login("13800000000");
        int patient = new JSONObject(call("patient!patientPage", "signature", sig)).getJSONObject("body")
                .getJSONArray("patientKey").getJSONObject(0).getInt("id");
        return new JSONObject(call("buyOrder!createOrder", "signature", sig, "hospitalId", "1", "serviceType", "0",
                "patientId", "" + patient, "expectTime", "" + (System.currentTimeMillis() + 86400000L)))
                .getJSONObject("body").getJSONObject("orderInfoKey").getInt("id");
    }

    private static OrderDetailsActivity details(int id, String shown) {
        OrderDetailsActivity a = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent().putExtra("id", id)).setup().get();
        waitFor(() -> screen(a).contains(shown));
        return a;
    }

    /**
     * Wraps the checked exception in AssertionError so the call can sit inside waitFor conditions.
     * Each value comes back as text, e.g. payState 1 as "1".
     */
    private static String stored(int id, String key) {
        try {
            return order(id).get(key).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void payScreenRunsSdksAndOrderStaysUnpaid() throws Exception {
        int id = newOrder();
        // The unpaid order offers payment of 199, and the pay screen shows it as "199.00".
        OrderDetailsActivity d = details(id, "立即支付  ¥199");
        d.findViewById(R.id.tv_pay).performClick();
        MoneyActivity pay = Robolectric.buildActivity(MoneyActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        TextView money = pay.findViewById(R.id.tv_money);
        waitFor(() -> money.getText().toString().equals("199.00"));
        // The time field must read a two-digit number starting with 1, a colon and two digits,
        // e.g. "14:59".
        assertTrue(((TextView) pay.findViewById(R.id.tv_time)).getText().toString().matches("1\\d:\\d\\d"));
        RecyclerView types = pay.findViewById(R.id.rl_view);
        // Two rows, one per payment type.
        waitFor(() -> types.getChildCount() == 2);

        // Paying with the first row sets payState to 1 on the order; the result is then delivered
        // through WXPayEntryActivity.
        types.getChildAt(0).performClick();
        pay.findViewById(R.id.tv_play).performClick();
        waitFor(() -> stored(id, "payState").equals("1"));
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp cancel = new PayResp();
        // -2 is the WeChat SDK's user-cancel code. After the screen reports it, the order logs
        // cancelPay and returns to payState 0.
        cancel.errCode = -2;
        wx.onResp(cancel);
        waitFor(() -> stored(id, "payLog").contains("cancelPay") && stored(id, "payState").equals("0"));

        // Paying with the second row logs aliPay. Once the looper settles, the order is still in
        // state 0 and payState is not 2.
        types.getChildAt(1).performClick();
        pay.findViewById(R.id.tv_play).performClick();
        waitFor(() -> stored(id, "payLog").contains("aliPay"));
        settle();
        assertEquals(0, order(id).getInt("state"));
        assertTrue(order(id).getInt("payState") != 2);

        // Once the order is marked paid on the server side, the details show the
        // waiting-for-acceptance text.
        call("test/markPaid", "id", "" + id);
        details(id, "等待接单");
    }

    @Test
    public void payScreenAsksForChoiceAndSeesOrderPaidMeanwhile() throws Exception {
        int id = newOrder();
        MoneyActivity pay = Robolectric.buildActivity(MoneyActivity.class, new Intent().putExtra("id", id)).setup().get();
        RecyclerView types = pay.findViewById(R.id.rl_view);
        waitFor(() -> types.getChildCount() == 2);
        // Paying with no type chosen shows a prompt to choose one.
        pay.findViewById(R.id.tv_play).performClick();
        waitFor(() -> texts(dialog().getWindow().getDecorView()).contains("请选择支付方式"));
        // The order is marked paid while the screen is open, so the next attempt ends in the
        // success dialog.
        call("test/markPaid", "id", "" + id);
        types.getChildAt(0).performClick();
        pay.findViewById(R.id.tv_play).performClick();
        waitFor(() -> texts(dialog().getWindow().getDecorView()).contains("支付成功"));
        // Two seconds on the main looper let the screen close itself after the success dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(pay.isFinishing());
    }

    private static void touch(View bar, float x) {
        // A down and an up at x and y 5, both at time 0 with no modifier keys, make one tap on the
        // rating bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void rateFinishedOrderThenViewRating() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        int id = newOrder();
        // The hooks take the order through paid, assigned, served and finished, and completeOrder
        // closes it so that the details offer rating.
        for (String hook : new String[]{"markPaid", "assign", "serve", "finish"}) call("test/" + hook, "id", "" + id);
        call("patientOrder!completeOrder", "signature", Constants.signature, "buyOrderId", "" + id);
        OrderDetailsActivity d = details(id, "去评价");
        d.findViewById(R.id.ll_mesage).performClick();
        AppraiseActivity rate = Robolectric.buildActivity(AppraiseActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        RecyclerView rows = rate.findViewById(R.id.rv_list);
        // One rating row per category, three in all.
        waitFor(() -> rows.getChildCount() == 3);
        // A tap at x 500 gives the first row 5 stars and a tap at x 58 gives the second row 3. The
        // third row stays at 0, as the stored stars below show.
        touch(rows.getChildAt(0).findViewById(R.id.td_sumber), 500);
        touch(rows.getChildAt(1).findViewById(R.id.td_sumber), 58);
        ((TextView) rate.findViewById(R.id.et_text)).setText("陪诊员很耐心");
        // The counter shows the comment's length over 100, and this comment has six characters.
        assertEquals("6/100", ((TextView) rate.findViewById(R.id.tv_size)).getText().toString());
        rate.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> stored(id, "isComment").equals("1"));
        JSONObject comment = order(id).getJSONObject("comment");
        assertEquals("陪诊员很耐心", comment.getString("content"));
        // Stars are stored per category id, 1 to 3.
        assertEquals("{\"1\":5,\"2\":3,\"3\":0}", comment.getJSONObject("stars").toString());
        waitFor(() -> texts(dialog().getWindow().getDecorView()).contains("评价成功"));
        // Two seconds after the success dialog, the rating screen starts the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(rate).getNextStartedActivity().getComponent().getClassName());

        settle();
        // After settling, the details show the rated text, and the same link opens
        // Appraise_yet_Activity with the comment and the three category labels.
        OrderDetailsActivity again = details(id, "已评价");
        again.findViewById(R.id.ll_mesage).performClick();
        Activity seen = Robolectric.buildActivity(Appraise_yet_Activity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        waitFor(() -> screen(seen).contains("陪诊员很耐心"));
        assertTrue(screen(seen).contains("服务态度 | 专业程度 | 准时守约"));
    }
}
