/*
 * Event object carrying one sender user id, given at construction and replaceable through its
 * setter; a null is stored as passed.
 */
package com.telrelix.accompany.event;

public class MessageEvent {


    String senderUserId;

    public MessageEvent(String senderUserId) {

        this.senderUserId = senderUserId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }
}
