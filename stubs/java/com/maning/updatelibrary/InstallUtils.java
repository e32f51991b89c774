// Stand-in for maning's InstallUtils (an APK download and install helper, not served by any registry, not rebuilt): a plain stand-in; nothing is downloaded or installed here, so every step answers with a refusal or a failure.
package com.maning.updatelibrary;

import android.app.Activity;
import android.content.Context;

public class InstallUtils {

    public interface InstallPermissionCallBack {
        void onGranted();

        void onDenied();
    }

    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, long current);

        void onFail(Exception e);

        void cancle();
    }

    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }

    private DownloadCallBack callBack;

    private InstallUtils() {
    }

    public static InstallUtils with(Context context) {
        return new InstallUtils();
    }

    public InstallUtils setApkUrl(String apkUrl) {
        return this;
    }

    public InstallUtils setCallBack(DownloadCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void startDownload() {
        if (callBack != null) {
            callBack.onFail(new Exception("no download: there is no update service here"));
        }
    }

    public static void checkInstallPermission(Activity activity, InstallPermissionCallBack callBack) {
        callBack.onDenied();
    }

    public static void openInstallPermissionSetting(Activity activity, InstallPermissionCallBack callBack) {
        callBack.onDenied();
    }

    public static void installAPK(Activity activity, String path, InstallCallBack callBack) {
        callBack.onFail(new Exception("no install: there is no update service here"));
    }
}
