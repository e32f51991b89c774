/*
 * Holds a medical-supplies order: department id and name, hospital stay details, identity card and
 * invoice images, use and result count, receiver name, phone and address, shipment number and
 * images, order time, and a list of GoodsBean items. Fields are package-private and reached
 * through plain getters and setters that neither copy nor check their values, so ints read 0 and
 * objects read null until set.
 */
package com.telrelix.accompany.event;

import java.util.List;

import org.json.JSONArray;

public class MedicalBean {
    /**
     * 科室id
     */
    int abteilungId;
    /**
     * 科室名称
     */
    String abteilungName;
    /**
     * 住院患者姓名：
     */
    String inHospitalNo;
    /**
     * 出院日期：
     */
    String outHospitalTimeStr;
    /**
     * 身份证正面照片
     */
    String identityCardFront;

    /**
     * 身份证背面照片
     */

    String identityCardSide;
    /**
     * 住院发票
     */
    String hospitalizationInvoice;
    /**
     * 核酸抗原药物用途：	
     */
    String medicalUse;
    /**
     * 几次阴性 	
     */
    int severalNo;
    /**
     * 收货人	
     */
    String receiveName;
    /**
     * 收货人电话
     */
    String receivePhone;

    /**
     * 收货人地址
     */
    String receiveAddress;
    /**
     * 运单号
     */
    String freightNo;
    /**
     * 运单图片
     */
    JSONArray freightImg;
    /**
     * 下单时间
     */
    String createTimeStr;

    //医用品集合
    List<GoodsBean> medicalUseDtoSet;

    /**
     * abteilungId and abteilungName are set separately, and nothing here keeps the id and the name
     * matching.
     */
    public int getAbteilungId() {
        return abteilungId;
    }

    public void setAbteilungId(int abteilungId) {
        this.abteilungId = abteilungId;
    }

    public String getAbteilungName() {
        return abteilungName;
    }

    public void setAbteilungName(String abteilungName) {
        this.abteilungName = abteilungName;
    }

    public String getInHospitalNo() {
        return inHospitalNo;
    }

    public void setInHospitalNo(String inHospitalNo) {
        this.inHospitalNo = inHospitalNo;
    }

    public String getOutHospitalTimeStr() {
        return outHospitalTimeStr;
    }

    public void setOutHospitalTimeStr(String outHospitalTimeStr) {
        this.outHospitalTimeStr = outHospitalTimeStr;
    }

    /**
     * The identity card and invoice fields are plain strings, and no method here loads, checks or
     * converts what they refer to.
     */
    public String getIdentityCardFront() {
        return identityCardFront;
    }

    public void setIdentityCardFront(String identityCardFront) {
        this.identityCardFront = identityCardFront;
    }

    public String getIdentityCardSide() {
        return identityCardSide;
    }

    public void setIdentityCardSide(String identityCardSide) {
        this.identityCardSide = identityCardSide;
    }

    public String getHospitalizationInvoice() {
        return hospitalizationInvoice;
    }

    public void setHospitalizationInvoice(String hospitalizationInvoice) {
        this.hospitalizationInvoice = hospitalizationInvoice;
    }

    public String getMedicalUse() {
        return medicalUse;
    }

    public void setMedicalUse(String medicalUse) {
        this.medicalUse = medicalUse;
    }

    /**
     * severalNo has no range check, so zero, a negative number or any other int is stored and
     * returned as given.
     */
    public int getSeveralNo() {
        return severalNo;
    }

    public void setSeveralNo(int severalNo) {
        this.severalNo = severalNo;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getFreightNo() {
        return freightNo;
    }

    public void setFreightNo(String freightNo) {
        this.freightNo = freightNo;
    }

    /**
     * Returns the stored JSONArray itself, which is null until set. It is an org.json type rather
     * than a Java List, so readers walk it with length() and index accessors, and changes made
     * through it change this bean.
     */
    public JSONArray getFreightImg() {
        return freightImg;
    }

    public void setFreightImg(JSONArray freightImg) {
        this.freightImg = freightImg;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    /**
     * Returns the stored GoodsBean list itself, or null before setMedicalUseDtoSet is called. An
     * empty list and null are distinct states the caller must handle.
     */
    public List<GoodsBean> getMedicalUseDtoSet() {
        return medicalUseDtoSet;
    }

    public void setMedicalUseDtoSet(List<GoodsBean> medicalUseDtoSet) {
        this.medicalUseDtoSet = medicalUseDtoSet;
    }
}
