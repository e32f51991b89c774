// Stand-in for Tencent Cloud OCR's OcrSDKKit (an ID-card recognition service with its own camera screen, not served by any registry, not rebuilt): a plain stand-in; a camera stand-in whose shot is a plain grey frame, on which nothing is recognised.
package com.tencent.ocr.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

public class OcrSDKKit {

    // Size of the plain frame, in the proportions of an ID card.
    private static final int FRAME_WIDTH = 86;
    private static final int FRAME_HEIGHT = 54;

    private static final OcrSDKKit instance = new OcrSDKKit();

    private OcrSDKConfig config;

    private OcrSDKKit() {
    }

    public static OcrSDKKit getInstance() {
        return instance;
    }

    public void initWithConfig(Context context, OcrSDKConfig config) {
        this.config = config;
    }

    /**
     * Answers on the main thread: with the plain frame as a Base64 JPEG and a response that names
     * the card side and holds nothing recognised, or with a failure when initWithConfig was not
     * called.
     */
    public void startProcessOcr(Activity activity, OcrType ocrType, CustomConfigUi customConfigUi,
                                ISDKKitResultListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        String requestId = UUID.randomUUID().toString();
        if (config == null) {
            handler.post(() -> listener.onProcessFailed("-1", "OcrSDKKit is not initialised with a config", requestId));
            return;
        }
        Bitmap frame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        frame.recycle();
        String srcBase64Image = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        String response = response(ocrType);
        handler.post(() -> listener.onProcessSucceed(response, srcBase64Image, requestId));
    }

    private static String response(OcrType ocrType) {
        try {
            JSONObject response = new JSONObject();
            response.put("cardSide", ocrType == OcrType.IDCardOCR_BACK ? "BACK" : "FRONT");
            response.put("recognised", false);
            return response.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
