/*
 * Holds an account to bind, filled by the constructor. There are no setters, and platform has no
 * getter.
 */
package com.telrelix.accompany.event;

/**
 * A third-party account to bind, as the platform's user info gives it.
 */
public class BindingInfo {
    /**
     * 1 微信
     */
    int platform;
    String openId;
    String nickName;
    String headImg;
    /**
     * Raw int code; it is not mapped to text here.
     */
    int sex;

    public BindingInfo(int platform, String openId, String nickName, String headImg, int sex) {
        this.platform = platform;
        this.openId = openId;
        this.nickName = nickName;
        this.headImg = headImg;
        this.sex = sex;
    }

    public String getOpenId() {
        return openId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getSex() {
        return sex;
    }
}
