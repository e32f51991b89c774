/*
 * Holds one patient's details as plain fields: callers fill it through the setters and read names,
 * age, ID number and phone back through the getters, with nothing checked or converted between the
 * two.
 */
package com.telrelix.accompany.event;

/**
 * The patient of a placed order, as the order details give it; the sex is a ready-made name.
 */
public class PatientInfoBean {
    int patientId;
    String patientName;
    String sexName;
    /**
     * Primitive int, so an age never set reads as 0 and cannot be told apart from a real zero.
     */
    int age;
    String identityCardNo;
    String phone;

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getSexName() {
        return sexName;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getIdentityCardNo() {
        return identityCardNo;
    }

    public void setIdentityCardNo(String identityCardNo) {
        this.identityCardNo = identityCardNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
