/*
 * A shared base for Robolectric tests. The main looper is paused, so nothing posted to it runs
 * until a test idles it; waitFor and settle do that while real threads exchange HTTP with the
 * in-process server. Before each test the static event bus and the tap guard are reset, since both
 * would carry over from earlier tests. The helpers read screens as text, click views by their
 * visible text, and call the server directly for login, orders and test hooks.
 */
package com.telrelix.accompany;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.utils.SPUtils;
import com.telrelix.accompany.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import stub.server.BackendServer;

/**
 * Base of the app's tests: starts the backend stand-in in this process and points the app at it,
 * and gives the steps a test takes as the user and as the host (the phone).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
    /**
     * One server serves the whole JVM: the null check below skips starting it again for later test
     * classes.
     */
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            // Port 0 lets the system pick a free port, which baseUrl and port() then report.
            server = BackendServer.start(0);
            System.setProperty("accompany.baseUrl", server.baseUrl());
        }
    }

    /** Screens of earlier tests are never destroyed by the host: they leave the app-wide bus. */
    @Before
    public void freshBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // A null in the static field makes the next EventBus.getDefault() build a fresh bus with
        // no subscribers.
        bus.set(null, null);
    }

    /** The app's tap guard would keep an earlier test's tap, less than a second ago on a fast machine. */
    @Before
    public void freshTapGuard() throws Exception {
        Field last = Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // With 0 stored, the first tap of a test passes, since any current time is more than a
        // second later.
        last.setLong(null, 0);
    }

    /** Runs the main looper until the condition holds, while the app's requests are answered. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds of real time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            RuntimeException error = null;
            try {
                // The condition is checked after every idle, so it sees the effect of whatever the
                // looper just ran.
                if (condition.getAsBoolean()) return;
            } catch (RuntimeException e) { // what is looked at may not be shown yet, such as a dialog
                error = e;
            }
            if (System.currentTimeMillis() > end) {
                // On timeout, the last exception from the condition is rethrown, which says more
                // than a bare timeout.
                if (error != null) throw error;
                throw new AssertionError("timed out");
            }
            try {
                // The sleep gives network threads and the server time to answer between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending requests finish for a moment. */
    protected static void settle() {
        // About thirty rounds of idling and 20 ms sleeps, for checks that something did not
        // happen.
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A call of the test's own to the stand-in (its form endpoints or its /test hooks). */
    protected static String call(String path, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        // fields holds name and value pairs, and a trailing name without a value is dropped;
        // ("name", "a b", "x") becomes name=a+b.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        // Test hooks live at the server root; other paths go under the app's base URL.
        String root = path.startsWith("test/") ? "http://127.0.0.1:" + server.port() + "/" : server.baseUrl();
        HttpURLConnection c = (HttpURLConnection) new URL(root + path).openConnection();
        // A query string means GET; anything else is POSTed with the form body, even when that
        // body is empty.
        c.setRequestMethod(path.contains("?") ? "GET" : "POST");
        if (!c.getRequestMethod().equals("GET")) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Statuses of 400 and up are read from the error stream, so their body is returned instead
        // of an exception being thrown.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString("UTF-8");
    }

    /** Logs in as the given phone through the stand-in and keeps the signature as the app does. */
    protected static String login(String phone) throws Exception {
        JSONObject sent = new JSONObject(call("securityCode!securityCode", "phone", phone)).getJSONObject("body");
        // The hook is read only after the code request above, and its answer is trimmed before
        // use.
        String code = call("test/lastCode?phone=" + phone);
        JSONObject body = new JSONObject(call("patient!loginCode", "phone", phone, "securityCode", code.trim(),
                "token", sent.getString("token"))).getJSONObject("body");
        String signature = body.getString("signature");
        SPUtils.getInstance().put("signature", signature);
        Constants.signature = signature;
        return signature;
    }

    protected static JSONObject order(int id) throws Exception {
        return new JSONObject(call("test/order?id=" + id));
    }

    protected static Dialog dialog() {
        // The newest dialog Robolectric has seen; it may be null or already dismissed, so callers
        // check isShowing or the text.
        return ShadowDialog.getLatestDialog();
    }

    /** Every text shown under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view drops its whole subtree; empty texts are left out.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static String screen(Activity activity) {
        // Joined with " | " so that a failing assertion prints the whole screen.
        return String.join(" | ", texts(activity.getWindow().getDecorView()));
    }

    /** Clicks the first visible view under root whose text is the given word. */
    protected static void clickText(View root, String word) {
        View v = find(root, word);
        if (v == null) throw new AssertionError("no view shows " + word + ": " + texts(root));
        // Clicks the text view itself, unlike BookingTest's tap, which climbs to a list row or a
        // clickable parent.
        v.performClick();
    }

    private static View find(View view, String word) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the whole text, so a word inside a longer text does not match;
        // the first hit in depth-first order wins.
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), word);
                if (found != null) return found;
            }
        }
        return null;
    }
}
