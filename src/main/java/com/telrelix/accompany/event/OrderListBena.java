/*
 * Holds one order row: ids, name, patient, time text and several raw state codes, plus a remaining
 * pay time, category, chaperone child id and service type. All are package-private fields with
 * getter and setter pairs. Nothing here combines the codes into one display state.
 */
package com.telrelix.accompany.event;

/**
 * One row of the order lists. serviceCategory 0 is an ordinary order, any other value a chaperone
 * order, whose child order id is orderChaperoneId.
 */
public class OrderListBena {
    int id;
    String name;
    int state;//订单状态值
    /**
     * Raw int flag, 0 until set.
     */
    int isComment;
    String patientName;
    String patientHeadImg;
    String createTimeStr;
    /**
     * Raw code, separate from state and refundState. Nothing here keeps the three consistent.
     */
    int payState;
    int refundState;//退款状态值（0.非退款 1.待处理 2.已驳回 3.已退款）
    int assignState;//接单状态值（0接单中 1已接单 2已过期 3已关闭）
    /**
     * Raw code with no value list in this class.
     */
    int receiveState;
    /**
     * 待支付的时候剩余的时间，秒
     */
    long paySurplusTimer;
    int serviceCategory;
    /**
     * Reads 0 when unset, so 0 cannot be told apart from a missing id.
     */
    int orderChaperoneId;
    int serviceType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientHeadImg() {
        return patientHeadImg;
    }

    public void setPatientHeadImg(String patientHeadImg) {
        this.patientHeadImg = patientHeadImg;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public int getRefundState() {
        return refundState;
    }

    public void setRefundState(int refundState) {
        this.refundState = refundState;
    }

    public int getAssignState() {
        return assignState;
    }

    public void setAssignState(int assignState) {
        this.assignState = assignState;
    }

    public int getReceiveState() {
        return receiveState;
    }

    public void setReceiveState(int receiveState) {
        this.receiveState = receiveState;
    }

    /**
     * Returns the value last set and is never decremented here. A value of 900 read now still
     * reads 900 sixty seconds later, so a countdown must track elapsed time itself.
     */
    public long getPaySurplusTimer() {
        return paySurplusTimer;
    }

    /**
     * Stored as given; a negative value is not rejected.
     */
    public void setPaySurplusTimer(long paySurplusTimer) {
        this.paySurplusTimer = paySurplusTimer;
    }

    public int getServiceCategory() {
        return serviceCategory;
    }

    public void setServiceCategory(int serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public int getOrderChaperoneId() {
        return orderChaperoneId;
    }

    public void setOrderChaperoneId(int orderChaperoneId) {
        this.orderChaperoneId = orderChaperoneId;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }
}
