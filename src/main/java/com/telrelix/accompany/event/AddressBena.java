/*
 * Holds one address entry: id, recipient name, phone, address text and a selection flag, each
 * behind a plain getter and setter.
 */
package com.telrelix.accompany.event;

/**
 * One usual delivery address. The picked one is posted on EventBus back to the order form; select
 * is only the list's own check mark.
 */
public class AddressBena {
    /**
     * Reads 0 until set.
     */
    int id;
    /**
     * 收货人
     */
    String nickName;
    String phone;
    String address;
    /**
     * Defaults to false, so a new entry starts unselected. Setting it on one entry does not clear
     * it on any other.
     */
    boolean select;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
