/*
 * startTakeWayByCarema checks the camera permission and, when it is missing, requests it under
 * CODE_CAMERA_PERMISSION. Once granted, openCamera names a new file and has the camera write into
 * it. startTakeWayByAlbum instead launches a picker, and the picked item is copied into a new
 * file. Both paths meet in afterPicture, which either starts a crop screen or reports the picture.
 * sourceFile, cropFile and cropUri carry state from launch to result, so one manager handles one
 * capture at a time and must live as long as the activity. Each step ends either by launching the
 * next screen or with one listener call.
 */
package com.telrelix.accompany.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.elvishew.xlog.XLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Takes a picture with the camera or picks one from the album, optionally crops it, and hands the
 * resulting file to the callback. The activity passes its onActivityResult and
 * onRequestPermissionsResult calls on to attachToActivityForResult and onRequestPermissionsResult.
 * Files live in the app's external files (or cache) folder and are shared with the camera and crop
 * apps through the FileProvider "<package>.fileprovider".
 */
public class TakePictureManager {
    // The camera permission was refused; deniedPermissions names it.
    public static final int ERROR_PERMISSION_DENIED = 0;
    // The camera, album or crop screen came back without a picture.
    public static final int ERROR_CANCELED = 1;
    // The picture could not be stored.
    public static final int ERROR_FILE = 2;

    /**
     * Results carrying these codes are handled here, so the activity must not use them for its own
     * requests.
     */
    private static final int CODE_CAMERA = 2001;
    private static final int CODE_ALBUM = 2002;
    private static final int CODE_CROP = 2003;
    private static final int CODE_CAMERA_PERMISSION = 2004;

    private final Activity activity;
    /**
     * May stay null, in which case every report is dropped.
     */
    private takePictureCallBackListener listener;
    /**
     * Only setTailor sets this, and nothing clears it, so every later capture is cropped too.
     */
    private boolean isTailor;
    /**
     * Read only while cropping.
     */
    private int aspectX, aspectY, outputX, outputY;
    // The picture the camera writes, or the album pick copied into the app's folder.
    private File sourceFile;
    /**
     * Target of the crop app. It is meaningful only between startCrop and the CODE_CROP result.
     */
    private File cropFile;
    /**
     * Content Uri of cropFile. It is passed to the listener as filePath after a crop.
     */
    private Uri cropUri;

    public interface takePictureCallBackListener {
        /**
         * isTailor tells whether the picture was cropped; outFile is the picture and filePath its
         * content Uri.
         */
        void successful(boolean isTailor, File outFile, Uri filePath);

        void failed(int errorCode, List<String> deniedPermissions);
    }

    public TakePictureManager(Activity activity) {
        this.activity = activity;
    }

    public void setTakePictureCallBackListener(takePictureCallBackListener listener) {
        this.listener = listener;
    }

    /**
     * Crops the picture to aspectX:aspectY at outputX × outputY pixels, where the device has a
     * crop screen.
     */
    public void setTailor(int aspectX, int aspectY, int outputX, int outputY) {
        this.isTailor = true;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
    }

    public void startTakeWayByCarema() {
        // Without the permission nothing is launched yet; the camera opens later from
        // onRequestPermissionsResult once it is granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CODE_CAMERA_PERMISSION);
            return;
        }
        openCamera();
    }

    public void startTakeWayByAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // If no app handles picking from the media store, it falls back to a document picker
        // limited to openable images.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
        }
        activity.startActivityForResult(intent, CODE_ALBUM);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != CODE_CAMERA_PERMISSION) {
            return;
        }
        // An empty grantResults array, as when the request is interrupted, is treated as a
        // refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            failed(ERROR_PERMISSION_DENIED, Collections.singletonList(Manifest.permission.CAMERA));
        }
    }

    /**
     * Results with other request codes belong to the activity and are left alone.
     */
    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != CODE_CAMERA && requestCode != CODE_ALBUM && requestCode != CODE_CROP) {
            return;
        }
        // Any non-OK result, including backing out of the crop screen, reports ERROR_CANCELED, and
        // no partial picture is delivered.
        if (resultCode != Activity.RESULT_OK) {
            failed(ERROR_CANCELED, new ArrayList<>());
            return;
        }
        switch (requestCode) {
            case CODE_CAMERA:
                // newFile only names the file, so its length is 0 both when the camera left it
                // empty and when the camera never created it.
                if (sourceFile == null || sourceFile.length() == 0) {
                    failed(ERROR_CANCELED, new ArrayList<>());
                    return;
                }
                afterPicture();
                break;
            case CODE_ALBUM:
                if (data == null || data.getData() == null) {
                    failed(ERROR_CANCELED, new ArrayList<>());
                    return;
                }
                try {
                    // The pick is copied into the app's folder so the rest of the flow, including
                    // the crop app, works on a file this app's FileProvider can share.
                    sourceFile = copyToFile(data.getData());
                } catch (IOException e) {
                    XLog.tag("takePictureManager").i("e:" + e.getMessage());
                    failed(ERROR_FILE, new ArrayList<>());
                    return;
                }
                afterPicture();
                break;
            case CODE_CROP:
                if (cropFile == null || cropFile.length() == 0) {
                    failed(ERROR_CANCELED, new ArrayList<>());
                    return;
                }
                if (listener != null) {
                    // The crop result is reported with cropUri as filePath.
                    listener.successful(true, cropFile, cropUri);
                }
                break;
        }
    }

    private void openCamera() {
        try {
            sourceFile = newFile("IMG_", "jpg");
        } catch (IOException e) {
            failed(ERROR_FILE, new ArrayList<>());
            return;
        }
        Uri uri = getUri(sourceFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full picture to the file instead of returning
        // data, which is why the CODE_CAMERA case ignores data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Grant flags cover the intent's data and ClipData, not extras. Putting the Uri in
        // ClipData is what gives the camera write access to it.
        intent.setClipData(ClipData.newRawUri("output", uri));
        activity.startActivityForResult(intent, CODE_CAMERA);
    }

    /**
     * Crops when asked for and a crop screen exists; otherwise hands the picture over as it is.
     */
    private void afterPicture() {
        // If the device has no crop screen or the crop file cannot be named, the uncropped picture
        // is reported instead.
        if (isTailor && startCrop()) {
            return;
        }
        if (listener != null) {
            listener.successful(false, sourceFile, getUri(sourceFile));
        }
    }

    private boolean startCrop() {
        // Not every device has an activity for this action, so the query below decides whether
        // cropping happens.
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri input = getUri(sourceFile);
        intent.setDataAndType(input, "image/*");
        // MATCH_DEFAULT_ONLY lists the same activities that startActivityForResult could pick.
        List<ResolveInfo> croppers = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (croppers.isEmpty()) {
            return false;
        }
        try {
            cropFile = newFile("CROP_", "jpg");
        } catch (IOException e) {
            return false;
        }
        cropUri = getUri(cropFile);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        // With return-data false the crop app writes to EXTRA_OUTPUT instead of putting a bitmap
        // in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The crop app writes to a second Uri, which the intent's own grant does not cover.
        for (ResolveInfo info : croppers) {
            activity.grantUriPermission(info.activityInfo.packageName, cropUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        activity.startActivityForResult(intent, CODE_CROP);
        return true;
    }

    private File copyToFile(Uri uri) throws IOException {
        // getType may return null, or the MIME type may be unknown; either leaves extension null,
        // and the copy becomes "jpg". For example, image/png gives "png".
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(uri));
        File file = newFile("IMG_", extension == null ? "jpg" : extension);
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no stream for " + uri);
        }
        // try-with-resources closes both streams even when a read or write throws; the exception
        // then reaches the album case and becomes ERROR_FILE.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        return file;
    }

    private File newFile(String prefix, String extension) throws IOException {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // getExternalFilesDir returns null when external storage is unavailable, so the
            // private cache folder is used instead.
            dir = activity.getCacheDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Names look like IMG_<millis>.jpg, so two calls within the same millisecond with the same
        // prefix get the same name.
        return new File(dir, prefix + System.currentTimeMillis() + "." + extension);
    }

    private Uri getUri(File file) {
        // getUriForFile throws IllegalArgumentException for a file outside the provider's
        // configured paths.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    }

    /**
     * All failure reports go through here so that a missing listener is checked in one place.
     */
    private void failed(int errorCode, List<String> deniedPermissions) {
        if (listener != null) {
            listener.failed(errorCode, deniedPermissions);
        }
    }
}
