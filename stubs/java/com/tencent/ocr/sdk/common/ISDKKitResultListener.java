// Stand-in for Tencent Cloud OCR's ISDKKitResultListener (an ID-card recognition service, not rebuilt): a plain stand-in; how OcrSDKKit.startProcessOcr answers.
package com.tencent.ocr.sdk.common;

public interface ISDKKitResultListener {
    void onProcessSucceed(String response, String srcBase64Image, String requestId);

    void onProcessFailed(String errorCode, String message, String requestId);
}
