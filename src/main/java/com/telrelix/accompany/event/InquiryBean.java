/*
 * Holds the details of an inquiry order as strings only: department, stated symptoms, service
 * date, order time, and contact name and phone. Every field starts null and has a plain getter and
 * setter, with no parsing of the dates and no validation of the phone.
 */
package com.telrelix.accompany.event;

public class InquiryBean {
    /**
     * 科室名称
     */
    String abteilungName;
    /**
     * 表明症状：
     */
    String serviceInquiry;
    /**
     * 服务日期：
     */
    String serviceTime;
    /**
     * 下单时间
     */
    String createTimeStr;

    /**
     * 联系人
     */
    String linkName;
    /**
     * 联系电话
     */
    String linkPhone;


    public String getAbteilungName() {
        return abteilungName;
    }

    public void setAbteilungName(String abteilungName) {
        this.abteilungName = abteilungName;
    }

    public String getServiceInquiry() {
        return serviceInquiry;
    }

    public void setServiceInquiry(String serviceInquiry) {
        this.serviceInquiry = serviceInquiry;
    }

    /**
     * serviceTime is stored as text, so any date formatting or comparison is left to the caller.
     */
    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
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
}
