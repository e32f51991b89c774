/*
 * Holds one payment way as three independent fields, each set and read through its own accessor,
 * with no validation.
 */
package com.telrelix.accompany.event;

/**
 * One payment way of the pay screen; url is its logo and may be empty.
 */
public class PayBena {
    int id;
    /**
     * 支付方式名称
     */
    String name;
    /**
     * Kept exactly as set, empty or null included.
     */
    String url;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
