/*
 * Holds one client record: id, customer type, the sharer's head image, nickname and registration
 * time, the sharer's purchase count, and actual spend as both int and string, plus a creation time
 * string. Each field has a plain getter and setter with no checks, so unset ints read as 0 and
 * unset strings read as null.
 */
package com.telrelix.accompany.event;

public class ClientInfo {
    int id;
    /**
     * customerType is a bare int, and this class attaches no meaning to its values.
     */
    int customerType;
    String shareHeadImg;
    String shareNickName;
    String shareRegisterTimeStr;
    int shareBuyOrderNum;
    /**
     * shareBuyActualFee and shareBuyActualFeeCent are separate fields with no conversion between
     * them, so both must be set for them to stay consistent.
     */
    int shareBuyActualFee;
    String shareBuyActualFeeCent;
    String createTimeStr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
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

    public String getShareRegisterTimeStr() {
        return shareRegisterTimeStr;
    }

    public void setShareRegisterTimeStr(String shareRegisterTimeStr) {
        this.shareRegisterTimeStr = shareRegisterTimeStr;
    }

    public int getShareBuyOrderNum() {
        return shareBuyOrderNum;
    }

    public void setShareBuyOrderNum(int shareBuyOrderNum) {
        this.shareBuyOrderNum = shareBuyOrderNum;
    }

    public int getShareBuyActualFee() {
        return shareBuyActualFee;
    }

    public void setShareBuyActualFee(int shareBuyActualFee) {
        this.shareBuyActualFee = shareBuyActualFee;
    }

    public String getShareBuyActualFeeCent() {
        return shareBuyActualFeeCent;
    }

    public void setShareBuyActualFeeCent(String shareBuyActualFeeCent) {
        this.shareBuyActualFeeCent = shareBuyActualFeeCent;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }
}
