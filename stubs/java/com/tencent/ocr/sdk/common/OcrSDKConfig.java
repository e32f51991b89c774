// Stand-in for Tencent Cloud OCR's OcrSDKConfig (an ID-card recognition service, not rebuilt): a plain stand-in; nothing is sent anywhere, so the secrets given to newBuilder are not kept.
package com.tencent.ocr.sdk.common;

public class OcrSDKConfig {

    private final OcrType ocrType;
    private final OcrModeType modeType;

    private OcrSDKConfig(Builder builder) {
        this.ocrType = builder.ocrType;
        this.modeType = builder.modeType;
    }

    public static Builder newBuilder(String secretId, String secretKey, String tempToken) {
        return new Builder();
    }

    public static class Builder {
        private OcrType ocrType;
        private OcrModeType modeType;

        private Builder() {
        }

        public Builder ocrType(OcrType ocrType) {
            this.ocrType = ocrType;
            return this;
        }

        public Builder setModeType(OcrModeType modeType) {
            this.modeType = modeType;
            return this;
        }

        public OcrSDKConfig build() {
            return new OcrSDKConfig(this);
        }
    }
}
