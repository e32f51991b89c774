// Stand-in for JShare's UserInfo (a WeChat sign-in and share service, not rebuilt): a plain stand-in; the stand-in never fetches a profile, so none is ever made.
package cn.jiguang.share.android.model;

public class UserInfo extends BaseResponseInfo {

    private String openid;
    private String name;
    private String imageUrl;
    private int gender;

    public String getOpenid() {
        return openid;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getGender() {
        return gender;
    }
}
