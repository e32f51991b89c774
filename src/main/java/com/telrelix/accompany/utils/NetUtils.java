/*
 * Decides whether a server reply succeeded from its JSON code field. When it did not, it logs the
 * reason with XLog under the tag NetUtils.
 */
package com.telrelix.accompany.utils;

import com.elvishew.xlog.XLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the reply envelope {code, state, code_msg, body}.
 */
public class NetUtils {

    /**
     * True when the reply's code is 1000. A reply that is not JSON or has no code counts as
     * failed; the server's code_msg is logged.
     */
    public static boolean request(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getInt throws JSONException when code is missing or not numeric, which lands in the
            // catch. A code sent as the string "1000" also passes, because getInt converts it.
            if (jsonObject.getInt("code") == 1000) {
                return true;
            }
            // optString gives "" when code_msg is absent, so the log line still appears.
            XLog.tag("NetUtils").i("code_msg:" + jsonObject.optString("code_msg"));
        } catch (JSONException e) {
            XLog.tag("NetUtils").i("e:" + e.getMessage());
        }
        return false;
    }
}
