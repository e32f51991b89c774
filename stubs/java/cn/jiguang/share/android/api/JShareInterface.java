// Stand-in for JShare's JShareInterface (a WeChat sign-in and share service, not served by any registry, not rebuilt): a plain stand-in; no WeChat client is on this device, so nothing is authorised and every request is cancelled.
package cn.jiguang.share.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JShareInterface {

    // The action numbers the listeners are called with (see PersonalInfoActivity).
    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_REMOVE_AUTHORIZING = 7;
    private static final int ACTION_USER_INFO = 8;

    // There is no service to log about.
    public static void setDebugMode(boolean debug) {
    }

    // Nothing is registered anywhere: the config is not used.
    public static void init(Context context, PlatformConfig config) {
    }

    public static boolean isClientValid(String platformName) {
        return false;
    }

    public static boolean isAuthorize(String platformName) {
        return false;
    }

    /**
     * Unlike JShare, which hands the request to the platform's client, the listener here only ever
     * gets onCancel. It is posted to the main looper, so it runs after authorize returns.
     */
    public static void authorize(String platformName, AuthListener listener) {
        cancel(platformName, ACTION_AUTHORIZING, listener);
    }

    public static void getUserInfo(String platformName, AuthListener listener) {
        cancel(platformName, ACTION_USER_INFO, listener);
    }

    public static void removeAuthorize(String platformName, AuthListener listener) {
        cancel(platformName, ACTION_REMOVE_AUTHORIZING, listener);
    }

    // No WeChat client is here to answer, so the request is cancelled on the main thread.
    private static void cancel(String platformName, int action, AuthListener listener) {
        Platform platform = new Platform(platformName);
        new Handler(Looper.getMainLooper()).post(() -> listener.onCancel(platform, action));
    }
}
