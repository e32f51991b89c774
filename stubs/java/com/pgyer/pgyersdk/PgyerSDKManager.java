// Stand-in for the Pgyer SDK's PgyerSDKManager (a beta-distribution update service, not served by any registry, not rebuilt): a plain stand-in; there is no update service here, so there is never a new version.
package com.pgyer.pgyersdk;

import android.app.Activity;
import android.app.Application;

import com.pgyer.pgyersdk.callback.CheckoutCallBack;

public class PgyerSDKManager {

    public static class Init {

        public Init setContext(Application application) {
            return this;
        }

        // Nothing to start: there is no service.
        public void start() {
        }
    }

    public static void checkVersionUpdate(Activity activity, CheckoutCallBack callBack) {
        callBack.onNonentityVersionExist("no new version: there is no update service here");
    }
}
