/*
 * Holds the status of one order: identifiers, pay type and pay state, an overall state, refund,
 * assignment and receipt states, timing values and price text. Each field has a plain getter and
 * setter with no transition rules, so any combination of states can be stored, and the caller must
 * keep them consistent. toString renders most of the fields as one line.
 */
package com.telrelix.accompany.event;

public class OrderInfoBean {

    int order_id;
    String orderNo;//订单号
    /**
     * payType and payState start at 0 explicitly, which matches an unset int. No setter here
     * checks a code against the numbered list that follows.
     */
    int payType = 0;//支付类型
    int payState = 0;//1待支付
//    2待接单
//    3待服务
//    4服务中
//    5服务结束
//    6待评价
//    7已取消
//    8已拒单
    int state;//订单状态值
    /**
     * assignOrderTimer is a boxed Long, unlike the other timers, so it is null until set, and
     * unboxing it into a long before then throws NullPointerException.
     */
    Long assignOrderTimer;
    long fromServiceStartTimer;//服务中的已服务时间
    /**
     * payCompleteTimeStr starts as an empty string while createTimeStr and priceCent start as
     * null. An unset pay time therefore reads as empty text, but an unset creation time or price
     * reads as null.
     */
    String payCompleteTimeStr = "";
    String createTimeStr;
    String priceCent;
    int isComment;
    int registrationState;
    /**
     * refundState, assignState and receiveState are plain ints whose listed meanings are not
     * enforced, so any int, including one outside the listed ranges, is accepted.
     */
    int refundState;//退款状态值（0.非退款 1.待处理 2.已驳回 3.已退款）
    String serviceName;
    int serviceType;
    int assignState;//接单状态值（0接单中 1已接单 2已过期 3已关闭）
    /**
     * 接单状态值（0接单中 1已接单 2已过期 3已关闭）
     */
    int receiveState;
    /**
     * 待支付的时候剩余的时间
     */
    long paySurplusTimer;

    public int getRegistrationState() {
        return registrationState;
    }

    public void setRegistrationState(int registrationState) {
        this.registrationState = registrationState;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }


    public Long getAssignOrderTimer() {
        return assignOrderTimer;
    }

    public void setAssignOrderTimer(Long assignOrderTimer) {
        this.assignOrderTimer = assignOrderTimer;
    }

    /**
     * fromServiceStartTimer and paySurplusTimer are primitive longs that read 0 when unset, so a 0
     * cannot be told apart from a value never supplied.
     */
    public long getFromServiceStartTimer() {
        return fromServiceStartTimer;
    }

    public void setFromServiceStartTimer(long fromServiceStartTimer) {
        this.fromServiceStartTimer = fromServiceStartTimer;
    }

    public String getPayCompleteTimeStr() {
        return payCompleteTimeStr;
    }

    public void setPayCompleteTimeStr(String payCompleteTimeStr) {
        this.payCompleteTimeStr = payCompleteTimeStr;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getPriceCent() {
        return priceCent;
    }

    public void setPriceCent(String priceCent) {
        this.priceCent = priceCent;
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

    public long getPaySurplusTimer() {
        return paySurplusTimer;
    }

    public void setPaySurplusTimer(long paySurplusTimer) {
        this.paySurplusTimer = paySurplusTimer;
    }

    /**
     * Builds the text by concatenation and leaves out isComment, registrationState, serviceName
     * and serviceType. A null Long or string prints as the word null.
     */
    @Override
    public String toString() {
        return "OrderInfoBean{" +
                "order_id=" + order_id +
                ", orderNo='" + orderNo + '\'' +
                ", payType=" + payType +
                ", payState=" + payState +
                ", state=" + state +
                ", assignOrderTimer=" + assignOrderTimer +
                ", fromServiceStartTimer=" + fromServiceStartTimer +
                ", payCompleteTimeStr='" + payCompleteTimeStr + '\'' +
                ", createTimeStr='" + createTimeStr + '\'' +
                ", priceCent='" + priceCent + '\'' +
                ", refundState=" + refundState +
                ", assignState=" + assignState +
                ", receiveState=" + receiveState +
                ", paySurplusTimer=" + paySurplusTimer +
                '}';
    }
}
