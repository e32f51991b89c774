/*
 * Carries a family care order: a patient count, a customer description, a list of FamilyBean items
 * and a creation time string, each with a plain getter and setter.
 */
package com.telrelix.accompany.event;

import java.util.List;

public class FamilyOrderBean {
    /**
     * 患者数量
     */
    int patientNum;
    /**
     * 	客户描述
     */
    String orderDescribe;

    //护理提项集合
    List<FamilyBean> comboServiceOptionsSet;
    /**
     * 创建时间
     */
    String createTimeStr;

    public int getPatientNum() {
        return patientNum;
    }

    public void setPatientNum(int patientNum) {
        this.patientNum = patientNum;
    }

    public String getOrderDescribe() {
        return orderDescribe;
    }

    public void setOrderDescribe(String orderDescribe) {
        this.orderDescribe = orderDescribe;
    }

    /**
     * Returns the stored list itself, or null before setComboServiceOptionsSet is called. Edits
     * made through the returned list change this bean.
     */
    public List<FamilyBean> getComboServiceOptionsSet() {
        return comboServiceOptionsSet;
    }

    public void setComboServiceOptionsSet(List<FamilyBean> comboServiceOptionsSet) {
        this.comboServiceOptionsSet = comboServiceOptionsSet;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }
}
