/*
 * A Glide bitmap transformation that centre-crops and then rounds the corners. equals, hashCode
 * and the disk cache key all depend only on radius. Glide therefore shares cached results between
 * instances with the same radius and keeps different radii apart.
 */
package com.telrelix.accompany.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation that centre-crops the image to the target size and rounds its corners.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.telrelix.accompany.view.GlideRoundTransform";
    private final int radius;

    /**
     * radiusDp is the corner radius in dp. The density comes from the system resources, since some
     * callers hand in a context that may be null (CtAuth.mContext).
     */
    public GlideRoundTransform(Context context, int radiusDp) {
        // The context is not read; 5 dp at density 1.5 is 7.5, which rounds to 8 px.
        this.radius = Math.round(Resources.getSystem().getDisplayMetrics().density * radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Rounding after the crop puts the corners on the final edges; rounding first would let
        // the crop cut them off.
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // The radius goes in as four big-endian bytes after the ID; any new field that changes the
        // output must join this key, equals and hashCode.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
