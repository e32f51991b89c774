// Stand-in for JShare's Platform (a WeChat sign-in and share service, not rebuilt): a plain stand-in; the platform a listener is answered for, shown by its name.
package cn.jiguang.share.android.api;

public class Platform {

    private final String name;

    Platform(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
