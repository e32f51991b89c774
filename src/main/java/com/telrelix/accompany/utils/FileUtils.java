/*
 * Holds two unrelated helpers. One drops an all-zero fraction from an amount string. The other
 * reads a whole file into one single-line Base64 string, returning null when reading fails.
 */
package com.telrelix.accompany.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * Formats a yuan amount for display by splitting it at the decimal point: a zero fraction is
     * dropped ("20.00" → "20", "50.0" → "50"), any other value is returned as it is ("123.45").
     * null is returned unchanged.
     */
    public static String StringSplit(String str) {
        if (str == null || !str.contains(".")) {
            return str;
        }
        // Only the first '.' is used. With "1.2.0" the fraction is "2.0", which is not all zeros,
        // so the whole string is returned.
        String integer = str.substring(0, str.indexOf("."));
        String decimal = str.substring(str.indexOf(".") + 1);
        // Removing every '0' leaves an empty string both for "00" and for an empty fraction, so
        // "20." also gives "20".
        if (decimal.replace("0", "").isEmpty()) {
            return integer;
        }
        return str;
    }

    /**
     * The file's bytes as a Base64 string without line breaks, or null when it cannot be read.
     */
    public static String fileToBase64(File file) {
        // Declared outside the try so that finally can close the stream even when a read fails
        // partway.
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // NO_WRAP keeps the output on one line; without it a newline would appear every 76
            // characters.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // in is still null when the file cannot be opened. That FileNotFoundException is an
            // IOException, so that case also returns null.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
