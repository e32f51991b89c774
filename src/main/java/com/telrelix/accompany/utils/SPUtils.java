/*
 * Keeps a single SPUtils over the private preferences file "accompany". Typed put methods write
 * with apply, and the getters read with a default that the caller supplies, or "" for
 * getString(key).
 */
package com.telrelix.accompany.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrelix.accompany.AccompanyApplication;

/**
 * The app's SharedPreferences store (login signature, city, last location, read flags). It opens
 * on the application, so getInstance() may be used once AccompanyApplication.onCreate has run.
 */
public class SPUtils {
    private static final String SP_NAME = "accompany";
    /**
     * Created lazily by getInstance and replaced when the application object changes.
     */
    private static SPUtils instance;
    /**
     * Kept only so getInstance can compare it with the current application.
     */
    private final Context context;
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        this.context = context;
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        // One store per application object: a host that starts a new one (each test) gets its own.
        if (instance == null || instance.context != AccompanyApplication.getApplication()) {
            instance = new SPUtils(AccompanyApplication.getApplication());
        }
        return instance;
    }

    public void put(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so an immediate read
        // already sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    /**
     * Returns "" when the key was never stored.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    /**
     * Reading a key that was stored with another type throws ClassCastException; only absence
     * falls back to the default.
     */
    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        return sp.getFloat(key, defValue);
    }
}
