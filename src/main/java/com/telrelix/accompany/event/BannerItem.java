/*
 * Describes one banner: image path, indicator text, a type code, a link and an insideSite flag,
 * each a plain field.
 */
package com.telrelix.accompany.event;

/**
 * One home-page banner. bannerType 1 opens url outside the app, 2 is an in-app promotion; the
 * image address is set with setPath and read with getBannerPath.
 */
public class BannerItem {
    /**
     * 图片地址
     */
    String path;
    /**
     * 指示文字，首页存的是 banner 的 id
     */
    String indicatorText;
    /**
     * Raw int code. Nothing here checks that url is filled for the type that opens it.
     */
    int bannerType;
    String url;
    /**
     * 0 when the server sends none
     */
    int insideSite;

    public String getBannerPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * No getter exists, so the value can be set but not read back through this class.
     */
    public void setIndicatorText(String indicatorText) {
        this.indicatorText = indicatorText;
    }

    public int getBannerType() {
        return bannerType;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getInsideSite() {
        return insideSite;
    }

    public void setInsideSite(int insideSite) {
        this.insideSite = insideSite;
    }
}
