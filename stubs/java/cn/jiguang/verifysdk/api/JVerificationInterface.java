// Stand-in for JVerification's JVerificationInterface (a one-tap sign-in service, not served by any registry, not rebuilt): a plain stand-in; one-tap login is not available on this device.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {

    // The code init() answers with: one-tap login is not available here.
    private static final int CODE_NOT_AVAILABLE = -1;

    // There is no service to log about.
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, RequestCallback<String> callback) {
        // Here the callback runs before init returns, with -1; JVerification answers its init
        // callback asynchronously.
        callback.onResult(CODE_NOT_AVAILABLE, "one-tap login is not available on this device");
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    // No login page is ever opened, so there is nothing to close.
    public static void dismissLoginAuthActivity() {
    }
}
