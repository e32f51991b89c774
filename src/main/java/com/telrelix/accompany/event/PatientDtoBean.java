/*
 * Holds one patient's booking details as a plain mutable bean with a getter and setter for each
 * field. It covers identity and contact data, where the visit happens, and several numeric state
 * and relation codes, and it keeps no rules between them. The fields have no access modifier, so
 * classes in the same package can read and write them without going through the setters. The int
 * fields start at 0 when never set, so 0 cannot be told apart from an unset value.
 */
package com.telrelix.accompany.event;

public class PatientDtoBean {
    String patient_name;
    String phone;
    int patient_age;
    int patient_id;
    int patient_sex;
    int patient_relation;
    /**
     * This is set separately from the numeric patient_relation code, and nothing here keeps the
     * two consistent.
     */
    String patient_relation_text;
    String hospitalName;
    String specialRequirement;
    /**
     * This code, like assistanceState, is stored as given; this class neither checks it nor maps
     * it to a meaning.
     */
    int shuttleTransferState;
    int assistanceState;
    /**
     * The expected time is held as text and is never parsed here, so any format the caller
     * supplies is kept.
     */
    String expectTimeStr;
    String patientMemberPhone;
    String abteilungName;

    public String getAbteilungName() {
        return abteilungName;
    }

    public String getPatient_relation_text() {
        return patient_relation_text;
    }

    public void setPatient_relation_text(String patient_relation_text) {
        this.patient_relation_text = patient_relation_text;
    }

    public void setAbteilungName(String abteilungName) {
        this.abteilungName = abteilungName;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPatient_age() {
        return patient_age;
    }

    public void setPatient_age(int patient_age) {
        this.patient_age = patient_age;
    }

    public int getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(int patient_id) {
        this.patient_id = patient_id;
    }

    public int getPatient_sex() {
        return patient_sex;
    }

    public void setPatient_sex(int patient_sex) {
        this.patient_sex = patient_sex;
    }

    public int getPatient_relation() {
        return patient_relation;
    }

    public void setPatient_relation(int patient_relation) {
        this.patient_relation = patient_relation;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getSpecialRequirement() {
        return specialRequirement;
    }

    public void setSpecialRequirement(String specialRequirement) {
        this.specialRequirement = specialRequirement;
    }

    public int getShuttleTransferState() {
        return shuttleTransferState;
    }

    public void setShuttleTransferState(int shuttleTransferState) {
        this.shuttleTransferState = shuttleTransferState;
    }

    public int getAssistanceState() {
        return assistanceState;
    }

    public void setAssistanceState(int assistanceState) {
        this.assistanceState = assistanceState;
    }

    public String getExpectTimeStr() {
        return expectTimeStr;
    }

    public void setExpectTimeStr(String expectTimeStr) {
        this.expectTimeStr = expectTimeStr;
    }

    public String getPatientMemberPhone() {
        return patientMemberPhone;
    }

    public void setPatientMemberPhone(String patientMemberPhone) {
        this.patientMemberPhone = patientMemberPhone;
    }

    @Override
    public String toString() {
        // Prints each field except patient_relation_text and abteilungName, so a logged instance
        // does not show those two values; a String that was never set prints as null.
        return "PatientDtoBean{" +
                "patient_name='" + patient_name + '\'' +
                ", phone='" + phone + '\'' +
                ", patient_age=" + patient_age +
                ", patient_id=" + patient_id +
                ", patient_sex=" + patient_sex +
                ", patient_relation=" + patient_relation +
                ", hospitalName='" + hospitalName + '\'' +
                ", specialRequirement='" + specialRequirement + '\'' +
                ", shuttleTransferState=" + shuttleTransferState +
                ", assistanceState=" + assistanceState +
                ", expectTimeStr='" + expectTimeStr + '\'' +
                ", patientMemberPhone='" + patientMemberPhone + '\'' +
                '}';
    }
}
