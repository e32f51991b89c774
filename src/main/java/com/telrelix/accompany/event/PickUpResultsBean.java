/*
 * Holds one pick-up order as plain fields filled through setters, with every text value stored as
 * received. The proofs array is held by reference, so a change made to it after setProofs, or
 * through getProofs, shows up in this order's data too.
 */
package com.telrelix.accompany.event;

import org.json.JSONArray;

/**
 * One result pick-up (送检/取报告) order. The address block is optional, so address, linkName and
 * linkPhone stay null when the order has none; proofs is the raw JSONArray of proof images.
 */
public class PickUpResultsBean {
    /**
     * 服务时间
     */
    String expectTimeStr;
    /**
     * Numeric type code kept beside the results name; it is primitive, so it reads 0 when never
     * set.
     */
    int resultsType;
    /**
     * 报告类型名称
     */
    String results;
    /**
     * Address, linkName and linkPhone have separate setters, so any one may be set without the
     * others and each needs its own null check.
     */
    String address;
    String linkName;
    String linkPhone;
    /**
     * 运单号
     */
    String awbNo;
    /**
     * An org.json array rather than a typed list, so readers index the raw JSON values themselves.
     */
    JSONArray proofs;
    String createTimeStr;
    /**
     * 备注
     */
    String remark;

    public String getExpectTimeStr() {
        return expectTimeStr;
    }

    public void setExpectTimeStr(String expectTimeStr) {
        this.expectTimeStr = expectTimeStr;
    }

    public void setResultsType(int resultsType) {
        this.resultsType = resultsType;
    }

    public String getResults() {
        return results;
    }

    public void setResults(String results) {
        this.results = results;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getAwbNo() {
        return awbNo;
    }

    public void setAwbNo(String awbNo) {
        this.awbNo = awbNo;
    }

    /**
     * Returns the held array itself.
     */
    public JSONArray getProofs() {
        return proofs;
    }

    public void setProofs(JSONArray proofs) {
        this.proofs = proofs;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
