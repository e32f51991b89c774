/*
 * Holds one withdrawal row as four independent fields, each read and written through its own
 * accessor.
 */
package com.telrelix.accompany.event;

/**
 * One withdrawal row of the deposit list; the amount is display text as received.
 */
public class TransactionInfo {
    int id;
    /**
     * 提现时间
     */
    String time;
    String name;
    /**
     * 提现金额
     */
    String money;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    /**
     * Kept as text in whatever form it arrives; nothing here parses it.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    /**
     * Text, so sums or comparisons need parsing first.
     */
    public void setMoney(String money) {
        this.money = money;
    }
}
