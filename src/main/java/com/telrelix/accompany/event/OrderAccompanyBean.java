package com.telrelix.accompany.event;

/**
 * The escort assigned to an order. Without an escort the texts stay empty, as the order screens compare them with "", and sex 0.
 */
public class OrderAccompanyBean {
    String headImg = "";
    String nickName = "";
    /**
     * 评分
     */
    String overallMeritStr = "";
    /**
     * 1 男，其他为女，0 未知
     */
    int sex;
    String phone = "";

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOverallMeritStr() {
        return overallMeritStr;
    }

    public void setOverallMeritStr(String overallMeritStr) {
        this.overallMeritStr = overallMeritStr;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
