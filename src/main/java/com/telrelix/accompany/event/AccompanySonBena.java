/*
 * Plain data holder for one child order: ids, state codes, patient and bed details, the service
 * period and two fee texts. Every field is package-private with a matching getter and setter and
 * no other logic, so nothing is checked or converted. serviceDay is stored apart from the start
 * and end strings, and nothing here keeps them consistent.
 */
package com.telrelix.accompany.event;

/**
 * One child order of a chaperone order: the first booking and each extension is one child. The
 * fee fields are display text as received.
 */
public class AccompanySonBena {
    /**
     * 子订单id，待支付时拿去支付
     */
    int buyOrderId;
    /**
     * 4 服务取消
     */
    int state;
    /**
     * 2 已付款
     */
    int payState;
    /**
     * 待支付的剩余时间
     */
    long paySurplusTime;
    /**
     * Patient name and phone, stored as given with no format check.
     */
    String patientName;
    String linkPhone;
    /**
     * 陪护标签
     */
    String orderChaperoneNatureSet;
    /**
     * Department name, stored as given.
     */
    String abteilungName;
    /**
     * 床号
     */
    String seatNumber;
    /**
     * Start and end of service as ready-made strings. Nothing here parses them or checks that the
     * start comes before the end.
     */
    String serviceStartTimeStr;
    String serviceEndTimeStr;
    /**
     * 服务天数
     */
    int serviceDay;
    /**
     * 实付服务费
     */
    String actualFeeCent;
    /**
     * 应付总价
     */
    String totalFeeCent;

    public int getBuyOrderId() {
        return buyOrderId;
    }

    public void setBuyOrderId(int buyOrderId) {
        this.buyOrderId = buyOrderId;
    }

    /**
     * Raw int code that reads 0 when never set. The field note names only 4, so any other value
     * has no meaning defined in this class.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Raw int code. A test for 2 tells a paid child order; no other value is mapped here.
     */
    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    /**
     * Returns the value last set. It is not counted down here, so it goes stale unless it is set
     * again.
     */
    public long getPaySurplusTime() {
        return paySurplusTime;
    }

    public void setPaySurplusTime(long paySurplusTime) {
        this.paySurplusTime = paySurplusTime;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public String getOrderChaperoneNatureSet() {
        return orderChaperoneNatureSet;
    }

    public void setOrderChaperoneNatureSet(String orderChaperoneNatureSet) {
        this.orderChaperoneNatureSet = orderChaperoneNatureSet;
    }

    public String getAbteilungName() {
        return abteilungName;
    }

    public void setAbteilungName(String abteilungName) {
        this.abteilungName = abteilungName;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public String getServiceStartTimeStr() {
        return serviceStartTimeStr;
    }

    public void setServiceStartTimeStr(String serviceStartTimeStr) {
        this.serviceStartTimeStr = serviceStartTimeStr;
    }

    public String getServiceEndTimeStr() {
        return serviceEndTimeStr;
    }

    public void setServiceEndTimeStr(String serviceEndTimeStr) {
        this.serviceEndTimeStr = serviceEndTimeStr;
    }

    /**
     * Plain int, 0 until set. It is not derived from the service start and end times.
     */
    public int getServiceDay() {
        return serviceDay;
    }

    public void setServiceDay(int serviceDay) {
        this.serviceDay = serviceDay;
    }

    /**
     * Returns the stored string with no parsing. A caller that needs a number must parse it and
     * handle null or non-numeric text.
     */
    public String getActualFeeCent() {
        return actualFeeCent;
    }

    public void setActualFeeCent(String actualFeeCent) {
        this.actualFeeCent = actualFeeCent;
    }

    public String getTotalFeeCent() {
        return totalFeeCent;
    }

    public void setTotalFeeCent(String totalFeeCent) {
        this.totalFeeCent = totalFeeCent;
    }
}
