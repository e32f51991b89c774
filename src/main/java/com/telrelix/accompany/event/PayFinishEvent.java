/*
 * Marker object with no fields; its type alone is the message.
 */
package com.telrelix.accompany.event;

/**
 * 完成订单
 */
public class PayFinishEvent {


    public PayFinishEvent() {

    }


}
