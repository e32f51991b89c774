/*
 * Copies two strings out of the result map once, at construction, so later changes to the map
 * never reach this object.
 */
package com.telrelix.accompany.event;

import java.util.Map;

/**
 * The result map of Alipay's PayTask.payV2. resultStatus "9000" is a success, "8000" still being
 * confirmed, "6001" cancelled by the user.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, so callers must null-check the status before
        // comparing it.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
