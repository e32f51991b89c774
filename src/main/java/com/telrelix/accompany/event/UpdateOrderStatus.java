/*
 * Carries a state code plus details of an order and a person, such as the order id, nickname, head
 * image, sex and star text. Codes 1 to 6 mark steps of an order, and 10, 20, 30 and 40 ask for a
 * refresh of an order, an order list or patient member data. A new code needs a value none of
 * these already uses. The class-level codes are static and not final, so the static setters change
 * them for every instance and every reader in the process.
 */
package com.telrelix.accompany.event;

public class UpdateOrderStatus {
    /**
     * 后台任务指派成功，通知陪诊员
     */
    public static int order_assign_success = 1;
    /**
     * 陪护员接收后台任务成功
     */
    public static int receive_order_success = 2;
    /**
     * 查看信息
     */
    public static int registrationinformation_order = 3;
    /**
     * 访视开始
     */
    public static int order_service_start = 4;
    /**
     * 访视结束
     */
    public static int order_task_finsh = 5;
    /**
     * 任务完成
     */
    public static int order_service_end = 6;
    /**
     * 刷新陪护员订单
     */
    public static int Order_details_updates = 10;
    /**
     * 刷新陪护员订单列表
     */
    public static int Order_list_updates = 20;
    /**
     * 患者成员被邀请、删除成功后刷新属性
     */
    public static int patient_member_invite_success = 30;
    /**
     * 刷新患者成员属性
     */
    public static int patient_member_attribute_refresh = 40;
    public String msg;
    public int buyOrderId;
    public String nickName;
    public String headImg;
    /**
     * The 0 initializer is always overwritten by the only constructor, so 0 is present only when a
     * caller passes it.
     */
    public int order_state = 0;
    public int sex;
    public String overallMeritStr;//工作星数

    /**
     * This is the only constructor, so a state code is required, and every other detail is filled
     * in afterwards through setters or the public fields.
     */
    public UpdateOrderStatus(int order_state) {
        this.order_state = order_state;
    }

    public static int getOrder_assign_success() {
        return order_assign_success;
    }

    /**
     * This replaces the shared code for the whole process, so comparisons made after this call see
     * the new value.
     */
    public static void setOrder_assign_success(int order_assign_success) {
        UpdateOrderStatus.order_assign_success = order_assign_success;
    }

    public static int getReceive_order_success() {
        return receive_order_success;
    }

    public static void setReceive_order_success(int receive_order_success) {
        UpdateOrderStatus.receive_order_success = receive_order_success;
    }

    public int getBuyOrderId() {
        return buyOrderId;
    }

    public void setBuyOrderId(int buyOrderId) {
        this.buyOrderId = buyOrderId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }
}
