// Stand-in for Tencent Cloud OCR's OcrType (an ID-card recognition service, not rebuilt): a plain stand-in; the two ID-card sides the app asks for.
package com.tencent.ocr.sdk.common;

public enum OcrType {
    IDCardOCR_FRONT,
    IDCardOCR_BACK
}
