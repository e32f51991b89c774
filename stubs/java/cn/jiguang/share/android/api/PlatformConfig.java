// Stand-in for JShare's PlatformConfig (a WeChat sign-in and share service, not rebuilt): a plain stand-in; it takes the WeChat app id and secret and nothing reads them.
package cn.jiguang.share.android.api;

public class PlatformConfig {

    public PlatformConfig() {
    }

    public PlatformConfig setWechat(String appId, String appSecret) {
        return this;
    }
}
