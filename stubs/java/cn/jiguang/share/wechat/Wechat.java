// Stand-in for JShare's Wechat platform (a WeChat sign-in and share service, not rebuilt): a plain stand-in; only the platform's name.
package cn.jiguang.share.wechat;

public class Wechat {

    public static final String Name = "Wechat";
}
