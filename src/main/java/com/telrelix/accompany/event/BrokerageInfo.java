/*
 * Carries one brokerage record for display: the sharer's head image and nickname, the order name,
 * the fee as an int plus a preformatted string, and a creation time already rendered as text.
 * Fields are package-private with plain get/set pairs and no checks.
 */
package com.telrelix.accompany.event;

public class BrokerageInfo {
    int id;
    String shareHeadImg;
    String shareNickName;
    String buyOrderName;
    /**
     * The int fee and its string form are stored independently, so setting one leaves the other
     * untouched.
     */
    int buyOrderBrokerageFee;
    String buyOrderBrokerageFeeCent;
    /**
     * Kept as a string, so this class does no date parsing or formatting.
     */
    String createTimeStr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShareHeadImg() {
        return shareHeadImg;
    }

    public void setShareHeadImg(String shareHeadImg) {
        this.shareHeadImg = shareHeadImg;
    }

    public String getShareNickName() {
        return shareNickName;
    }

    public void setShareNickName(String shareNickName) {
        this.shareNickName = shareNickName;
    }

    public String getBuyOrderName() {
        return buyOrderName;
    }

    public void setBuyOrderName(String buyOrderName) {
        this.buyOrderName = buyOrderName;
    }

    public int getBuyOrderBrokerageFee() {
        return buyOrderBrokerageFee;
    }

    public void setBuyOrderBrokerageFee(int buyOrderBrokerageFee) {
        this.buyOrderBrokerageFee = buyOrderBrokerageFee;
    }

    public String getBuyOrderBrokerageFeeCent() {
        return buyOrderBrokerageFeeCent;
    }

    public void setBuyOrderBrokerageFeeCent(String buyOrderBrokerageFeeCent) {
        this.buyOrderBrokerageFeeCent = buyOrderBrokerageFeeCent;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }
}
