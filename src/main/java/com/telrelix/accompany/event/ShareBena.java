/*
 * Pairs a creation time string with the passivity patient name as a small mutable holder. No
 * no-argument constructor is declared, so each instance must be given both values up front; the
 * setters can replace them later.
 */
package com.telrelix.accompany.event;

public class ShareBena {

    String createTimeStr;
    String passivityPatientName;

    public ShareBena(String createTimeStr, String passivityPatientName) {
        this.createTimeStr = createTimeStr;
        this.passivityPatientName = passivityPatientName;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getPassivityPatientName() {
        return passivityPatientName;
    }

    public void setPassivityPatientName(String passivityPatientName) {
        this.passivityPatientName = passivityPatientName;
    }
}
