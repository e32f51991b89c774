// Stand-in for RongCloud IM's RLog (an instant-messaging service, not rebuilt): a plain stand-in; writes to the framework log.
package io.rong.common;

import android.util.Log;

public class RLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
