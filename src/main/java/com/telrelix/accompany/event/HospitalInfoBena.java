/*
 * Holds one hospital menu entry: id, name, an int price and a price text.
 */
package com.telrelix.accompany.event;

/**
 * One hospital of a form's hospital menu, with the service price there when the menu has one.
 */
public class HospitalInfoBena {
    int id;
    String hospitalName;
    /**
     * Only setPrice writes it, and there is no getter.
     */
    int price;
    String priceCent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getPriceCent() {
        return priceCent;
    }

    /**
     * Stored apart from the int price, and nothing keeps the two equal.
     */
    public void setPriceCent(String priceCent) {
        this.priceCent = priceCent;
    }
}
