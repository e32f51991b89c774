// Stand-in for JShare's BaseResponseInfo (a WeChat sign-in and share service, not rebuilt): a plain stand-in; the stand-in never completes a request, so none is ever made.
package cn.jiguang.share.android.model;

public class BaseResponseInfo {

    private String originData;

    public String getOriginData() {
        return originData;
    }
}
