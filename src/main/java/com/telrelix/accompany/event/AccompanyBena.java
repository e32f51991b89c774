/*
 * Holds one accompaniment service offer as a plain data object: hospital identity and image,
 * service type, name, text and image, order and charge identifiers, and prices held both as whole
 * numbers and as preformatted strings. Every field is package-private and reached only through
 * get/set pairs that do no validation or conversion, so callers read back exactly what they set.
 */
package com.telrelix.accompany.event;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable so instances can be written with Java object serialization. No
 * serialVersionUID is declared, so the runtime derives one from the class structure, and adding,
 * removing or retyping a field changes it.
 */
public class AccompanyBena implements Serializable {

    int id;
    int hospitalId;
    String hospitalImg;
    int serviceType;
    String serviceName;
    String serviceIntroduce;
    String serviceImg;
    int buyOrderId;
    int chargeType;

    String hospitalName;

    /**
     * initialPrice and price are ints, while initialPriceCent and priceCent are strings. No method
     * here derives one from the other, so a setter call updates only its own field, and a pair can
     * disagree unless the caller sets both.
     */
    int initialPrice;
    String initialPriceCent;
    int price;
    int titleType;

    public String getPriceCent() {
        return priceCent;
    }

    public void setPriceCent(String priceCent) {
        this.priceCent = priceCent;
    }

    String priceCent;

    public ArrayList<String> getLists() {
        return lists;
    }

    public void setLists(ArrayList<String> lists) {
        this.lists = lists;
    }

    /**
     * Null until setLists is called. The getter returns this same list reference, so a caller's
     * changes to it show up in this bean.
     */
    ArrayList<String> lists;

    public String getHospitalImg() {
        return hospitalImg;
    }

    public void setHospitalImg(String hospitalImg) {
        this.hospitalImg = hospitalImg;
    }

    public String getInitialPriceCent() {
        return initialPriceCent;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public int getBuyOrderId() {
        return buyOrderId;
    }

    public void setBuyOrderId(int buyOrderId) {
        this.buyOrderId = buyOrderId;
    }

    public int getInitialPrice() {
        return initialPrice;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setInitialPrice(int initialPrice) {
        this.initialPrice = initialPrice;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public int getTitleType() {
        return titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceIntroduce() {
        return serviceIntroduce;
    }

    public void setServiceIntroduce(String serviceIntroduce) {
        this.serviceIntroduce = serviceIntroduce;
    }

    public String getServiceImg() {
        return serviceImg;
    }

    public void setServiceImg(String serviceImg) {
        this.serviceImg = serviceImg;
    }

    public void setInitialPriceCent(String initialPriceCent) {
        this.initialPriceCent = initialPriceCent;
    }

}
