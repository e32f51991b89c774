/*
 * Holds a registration-style order as hospital, department, visit time and doctor name strings,
 * plus a type code and a type name. The four name and time strings start empty rather than null,
 * type starts at 1, and doctorTypeName stays null until set. The setters store values unchecked.
 */
package com.telrelix.accompany.event;

public class OrderRegistrationBean {
    //医院名称
    String hospitalName = "";
    //科室名称	
    String abteilungName = "";
    //就诊时间		
    String patientTimeStr = "";
    //医生名称	
    String doctorName = "";
    //类型 1 挂号 2 门诊 3 查询
    int type = 1;
    //类型名称
    String doctorTypeName;

    public String getDoctorTypeName() {
        return doctorTypeName;
    }

    public void setDoctorTypeName(String doctorTypeName) {
        this.doctorTypeName = doctorTypeName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getAbteilungName() {
        return abteilungName;
    }

    public void setAbteilungName(String abteilungName) {
        this.abteilungName = abteilungName;
    }

    public String getPatientTimeStr() {
        return patientTimeStr;
    }

    public void setPatientTimeStr(String patientTimeStr) {
        this.patientTimeStr = patientTimeStr;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public int getType() {
        return type;
    }

    /**
     * setType accepts any int, so values outside the documented codes are stored as given.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Omits doctorTypeName, and unlike the other strings it prints patientTimeStr without
     * surrounding quotes.
     */
    @Override
    public String toString() {
        return "OrderRegistrationBean{" +
                "hospitalName='" + hospitalName + '\'' +
                ", abteilungName='" + abteilungName + '\'' +
                ", patientTimeStr=" + patientTimeStr +
                ", doctorName='" + doctorName + '\'' +
                ", type=" + type +
                '}';
    }
}
