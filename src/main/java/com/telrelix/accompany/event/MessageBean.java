/*
 * Holds a number text, a label text and an int resource id, all fixed by the constructor, each
 * with a getter and no setter.
 */
package com.telrelix.accompany.event;

/**
 * One row of the customer-service phone menu: the number, its label and an icon resource.
 */
public class MessageBean {
    /**
     * 电话号码
     */
    String text;
    /**
     * 客服类型，如 "总客服"
     */
    String txt;
    /**
     * 图标资源id
     */
    int src;

    public MessageBean(String text, String txt, int src) {
        this.text = text;
        this.txt = txt;
        this.src = src;
    }

    public String getText() {
        return text;
    }

    public String getTxt() {
        return txt;
    }

    /**
     * Returned as given; nothing checks that it names a real resource.
     */
    public int getSrc() {
        return src;
    }
}
