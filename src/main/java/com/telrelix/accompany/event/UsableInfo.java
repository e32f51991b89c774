/*
 * Holds one coupon as plain fields filled through setters and read through getters, with no check
 * between them: couponType, useType and serviceType can be set in any combination, and nothing
 * keeps discount and discounts consistent.
 */
package com.telrelix.accompany.event;

/**
 * One coupon. couponType 1 is a cash coupon shown by priceCent, any other a discount coupon shown
 * by discount (85 is 8.5折). id and discounts are what the pay screens read.
 */
public class UsableInfo {
    /**
     * Package-private with only a getter, so within this package it is written by direct field
     * access or else stays 0.
     */
    int id;
    String couponName;
    int couponType;
    /**
     * 1 全服务通用，否则只用于 serviceType
     */
    int useType;
    int serviceType;
    /**
     * The cash value is text, unlike the int discount, so it is shown as received.
     */
    String priceCent;
    int discount;
    /**
     * 优惠金额，分
     */
    int discounts;
    String startTimeStr;
    String endTimeStr;

    public int getId() {
        return id;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    /**
     * Only meaningful when useType is not 1, by the coding of useType above.
     */
    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getPriceCent() {
        return priceCent;
    }

    public void setPriceCent(String priceCent) {
        this.priceCent = priceCent;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    /**
     * In cents (分), so a value of 1250 stands for 12.50 元.
     */
    public int getDiscounts() {
        return discounts;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }
}
