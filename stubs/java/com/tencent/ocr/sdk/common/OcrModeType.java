// Stand-in for Tencent Cloud OCR's OcrModeType (an ID-card recognition service, not rebuilt): a plain stand-in; the one capture mode the app sets.
package com.tencent.ocr.sdk.common;

public enum OcrModeType {
    OCR_DETECT_AUTO_MANUAL
}
