/*
 * Hands the fragment's tempFile, read when the task runs rather than when it is built, to
 * ThreadUtils.execute.
 */
package com.tencent.ocr.sdk.fragment;

import com.tencent.ocr.sdk.utils.ThreadUtils;

public class ScanRunnable implements Runnable {
    public final OcrDetectFragment fragment;

    public ScanRunnable(OcrDetectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ThreadUtils.execute(fragment.tempFile);
    }
}
