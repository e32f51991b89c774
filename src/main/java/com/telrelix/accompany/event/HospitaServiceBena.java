/*
 * Holds one service entry: id and type code, name, image url, phone, trait flag, extra text and a
 * list of tag strings. It can be built empty or with just id and serviceType, and everything else
 * comes through setters. Java serialization writes all of these fields, including the list and its
 * strings.
 */
package com.telrelix.accompany.event;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One service button or service type. Serializable because it is handed to the order form as the
 * "service" extra; lists stays an ArrayList for the same reason.
 */
public class HospitaServiceBena implements Serializable {
    int id;
    int serviceType;
    String serviceName;
    /**
     * 按钮图片
     */
    String url;
    /**
     * 客服电话，只有 serviceType 为 -1 时有
     */
    String tephone;
    /**
     * 1 显示特色标记
     */
    int serviceTraitType;
    /**
     * Free text with a getter and setter; nothing else in this class uses it.
     */
    String txt;
    /**
     * 服务标签
     */
    ArrayList<String> lists;

    /**
     * Leaves all fields at their defaults: ints 0, strings and the list null.
     */
    public HospitaServiceBena() {
    }

    /**
     * Sets only id and serviceType. Name, url, phone and the list stay null until their setters
     * run.
     */
    public HospitaServiceBena(int id, int serviceType) {
        this.id = id;
        this.serviceType = serviceType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTephone() {
        return tephone;
    }

    public void setTephone(String tephone) {
        this.tephone = tephone;
    }

    public int getServiceTraitType() {
        return serviceTraitType;
    }

    public void setServiceTraitType(int serviceTraitType) {
        this.serviceTraitType = serviceTraitType;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    /**
     * Returns the held list itself, so changes made through it change this object. Returns null if
     * the list was never set.
     */
    public ArrayList<String> getLists() {
        return lists;
    }

    /**
     * Stores the given list without copying, so the caller and this object share it.
     */
    public void setLists(ArrayList<String> lists) {
        this.lists = lists;
    }
}
