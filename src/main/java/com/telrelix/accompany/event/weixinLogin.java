/*
 * Wraps one login success flag that is set at construction and can still be changed through the
 * public field or the setter.
 */
package com.telrelix.accompany.event;

public class weixinLogin {
    public boolean SUCCESS;

    public weixinLogin(boolean SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    public boolean isSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(boolean SUCCESS) {
        this.SUCCESS = SUCCESS;
    }
}
