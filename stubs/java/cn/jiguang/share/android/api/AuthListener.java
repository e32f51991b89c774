// Stand-in for JShare's AuthListener (a WeChat sign-in and share service, not rebuilt): a plain stand-in; the stand-in only ever calls onCancel.
package cn.jiguang.share.android.api;

import cn.jiguang.share.android.model.BaseResponseInfo;

public interface AuthListener {
    void onComplete(Platform platform, int action, BaseResponseInfo data);

    void onError(Platform platform, int action, int errorCode, Throwable error);

    void onCancel(Platform platform, int action);
}
