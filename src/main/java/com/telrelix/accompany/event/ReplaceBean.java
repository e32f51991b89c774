/*
 * Holds one errand order as five text fields filled through setters; the times stay as received
 * text, so nothing here parses or reformats them.
 */
package com.telrelix.accompany.event;

/**
 * One errand order (跑腿代办); all fields are text as received.
 */
public class ReplaceBean {
    /**
     * 服务时间
     */
    String expectTimeStr;
    /**
     * 联系人
     */
    String linkName;
    /**
     * 联系电话
     */
    String linkPhone;
    /**
     * 下单时间
     */
    String createTimeStr;
    /**
     * 代办事项
     */
    String handItem;

    public String getExpectTimeStr() {
        return expectTimeStr;
    }

    public void setExpectTimeStr(String expectTimeStr) {
        this.expectTimeStr = expectTimeStr;
    }

    /**
     * Contact name and phone have separate setters, so either may stay null while the other is
     * set.
     */
    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getHandItem() {
        return handItem;
    }

    public void setHandItem(String handItem) {
        this.handItem = handItem;
    }
}
