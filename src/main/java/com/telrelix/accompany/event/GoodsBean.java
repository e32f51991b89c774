/*
 * Holds one option's id, name, sort value and count as plain fields.
 */
package com.telrelix.accompany.event;

/**
 * One option of a goods or purpose grid, or one medical use of a placed order with its print
 * count.
 */
public class GoodsBean {
    int id;
    String name;
    /**
     * Can be set, but this class has no getter for it.
     */
    int sortNum;
    /**
     * 份数
     */
    int number;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    /**
     * Reads 0 until set; no range check.
     */
    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
