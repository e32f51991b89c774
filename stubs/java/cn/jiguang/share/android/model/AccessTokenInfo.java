// Stand-in for JShare's AccessTokenInfo (a WeChat sign-in and share service, not rebuilt): a plain stand-in; the stand-in never authorises, so none is ever made.
package cn.jiguang.share.android.model;

public class AccessTokenInfo extends BaseResponseInfo {

    private String token;
    private long expiresIn;
    private String refeshToken;
    private String openid;

    public String getToken() {
        return token;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getRefeshToken() {
        return refeshToken;
    }

    public String getOpenid() {
        return openid;
    }
}
