/*
 * Holds an insurance service order as eight string fields: expected service time, order time,
 * insured person's name, contact name and phone, insurance type, remark and policy number. Each
 * has a plain getter and setter, nothing is parsed or checked, and every field stays null until
 * set.
 */
package com.telrelix.accompany.event;

public class InsuranceBean {
    /**
     * 服务时间
     */
    String expectTimeStr;
    /**
     * 下单时间
     */
    String createTimeStr;
    /**
     * 被保险人姓名
     */
    String insureName;
    /**
     * 联系人
     */
    String linkName;
    /**
     * 联系电话
     */
    String linkPhone;
    /**
     * 保险类型
     */
    String insureType;
    /**
     * 备注
     */
    String remark;
    /**
     * 保险单号
     */
    String insureCardNo;

    /**
     * The expected time is held as display text rather than a date type, so ordering or comparing
     * times needs parsing elsewhere.
     */
    public String getExpectTimeStr() {
        return expectTimeStr;
    }

    public void setExpectTimeStr(String expectTimeStr) {
        this.expectTimeStr = expectTimeStr;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getInsureName() {
        return insureName;
    }

    public void setInsureName(String insureName) {
        this.insureName = insureName;
    }

    /**
     * insureType is a string rather than a numeric code, so it is returned exactly as stored.
     */
    public String getInsureType() {
        return insureType;
    }

    public void setInsureType(String insureType) {
        this.insureType = insureType;
    }

    public String getInsureCardNo() {
        return insureCardNo;
    }

    public void setInsureCardNo(String insureCardNo) {
        this.insureCardNo = insureCardNo;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
