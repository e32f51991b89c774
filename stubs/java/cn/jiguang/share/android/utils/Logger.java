// Stand-in for JShare's Logger (a WeChat sign-in and share service, not rebuilt): a plain stand-in; writes to the framework log.
package cn.jiguang.share.android.utils;

import android.util.Log;

public class Logger {

    public static void dd(String tag, String msg) {
        Log.d(tag, msg);
    }
}
