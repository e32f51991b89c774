/*
 * Carries two flags as one mutable value: whether payment finished and whether it concerns
 * accompany. The no-argument constructor leaves both false, and the public fields can be written
 * directly as well as through the setters.
 */
package com.telrelix.accompany.event;

public class PayEvent {
    public boolean PayFinish;
    public boolean accompany;

    public boolean isPayFinish() {
        return PayFinish;
    }

    public void setPayFinish(boolean payFinish) {
        PayFinish = payFinish;
    }

    public boolean isAccompany() {
        return accompany;
    }

    public void setAccompany(boolean accompany) {
        this.accompany = accompany;
    }

    public PayEvent(boolean payFinish, boolean accompany) {
        PayFinish = payFinish;
        this.accompany = accompany;
    }

    public PayEvent() {
    }

}
