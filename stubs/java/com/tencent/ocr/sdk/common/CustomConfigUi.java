// Stand-in for Tencent Cloud OCR's CustomConfigUi (an ID-card recognition service, not rebuilt): a plain stand-in; the type only (the app passes null).
package com.tencent.ocr.sdk.common;

public class CustomConfigUi {
}
