/*
 * Holds a service item's id, name, selection flag, count and price text behind plain getters and
 * setters, with no checks linking them.
 */
package com.telrelix.accompany.event;

/**
 * One family nursing service: a pickable item of the form (id, name, select, number) or a combo
 * option of a placed order (name, number, comboPriceCent).
 */
public class FamilyBean {
    int id;
    String name;
    /**
     * False by default.
     */
    boolean select;
    /**
     * 次数
     */
    int number;
    /**
     * 套餐价格
     */
    String comboPriceCent;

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Reads 0 until set. It is not tied to select, so a deselected item can still carry a count.
     */
    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Price kept as text, so parse it before any arithmetic.
     */
    public String getComboPriceCent() {
        return comboPriceCent;
    }

    public void setComboPriceCent(String comboPriceCent) {
        this.comboPriceCent = comboPriceCent;
    }
}
