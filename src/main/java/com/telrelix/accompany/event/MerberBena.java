/*
 * Holds one record's id, time text, amount and name. The constructor fixes all four, and there are
 * getters only.
 */
package com.telrelix.accompany.event;

/**
 * One withdrawal record; the amount is a number in yuan as received.
 */
public class MerberBena {
    int id;
    String createTimeStr;
    /**
     * 提现金额
     */
    double withdrawMoneyCent;
    String name;

    public MerberBena(int id, String createTimeStr, double withdrawMoneyCent, String name) {
        this.id = id;
        this.createTimeStr = createTimeStr;
        this.withdrawMoneyCent = withdrawMoneyCent;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    /**
     * Returns a double. Values such as 0.1 are binary approximations, so format to fixed decimals
     * before showing them.
     */
    public double getWithdrawMoneyCent() {
        return withdrawMoneyCent;
    }

    public String getName() {
        return name;
    }
}
