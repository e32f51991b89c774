/*
 * Holds one chaperone's profile as plain fields, each with its own setter and getter, none
 * validated or linked to another. The numeric fields are primitive ints, so anything never set
 * reads as 0; for sex and leisureState that default coincides with a real code.
 */
package com.telrelix.accompany.event;

/**
 * One chaperone (护工): a row of the chaperone list, or the one serving a chaperone order.
 */
public class PersonnelBena {
    int id;
    String nickName;
    /**
     * Image reference kept as received; an empty or null value is stored unchanged.
     */
    String headImg;
    /**
     * 1 男，其他为女
     */
    int sex;
    int age;
    /**
     * 陪护年限
     */
    int chaperoneAge;
    /**
     * 擅长
     */
    String adept;
    /**
     * 固定服务点
     */
    String hospitalNames;
    String provinceName;
    /**
     * 0 空闲
     */
    int leisureState;
    /**
     * 评分
     */
    String overallMeritStr;
    /**
     * 服务次数
     */
    int serviceNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    /**
     * Returns the raw code, not a label; an unset field gives 0, which the coding above reads as
     * female.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getChaperoneAge() {
        return chaperoneAge;
    }

    public void setChaperoneAge(int chaperoneAge) {
        this.chaperoneAge = chaperoneAge;
    }

    public String getAdept() {
        return adept;
    }

    public void setAdept(String adept) {
        this.adept = adept;
    }

    public String getHospitalNames() {
        return hospitalNames;
    }

    public void setHospitalNames(String hospitalNames) {
        this.hospitalNames = hospitalNames;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * An unset field also returns 0, the idle code, so a chaperone whose state was never filled
     * looks idle.
     */
    public int getLeisureState() {
        return leisureState;
    }

    public void setLeisureState(int leisureState) {
        this.leisureState = leisureState;
    }

    /**
     * The score is text, so it shows exactly as received and needs parsing before any numeric
     * comparison.
     */
    public String getOverallMeritStr() {
        return overallMeritStr;
    }

    public void setOverallMeritStr(String overallMeritStr) {
        this.overallMeritStr = overallMeritStr;
    }

    public int getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(int serviceNum) {
        this.serviceNum = serviceNum;
    }
}
