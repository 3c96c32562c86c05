/*
 * Read-only offer with an int id, double money and giveMoney, and an int giveIntegral; each reads
 * 0 when absent, so a missing bonus looks like no bonus.
 */
package com.belnevio.xs.model.order;

import java.io.Serializable;

/**
 * 储值套餐提示：充 money 赠 giveMoney 或 giveIntegral 积分。
 */
public class MemberCardNoticeBean implements Serializable {
    private int id;
    private double money;
    private double giveMoney;
    private int giveIntegral;

    public int getId() {
        return id;
    }

    public double getMoney() {
        return money;
    }

    public double getGiveMoney() {
        return giveMoney;
    }

    public int getGiveIntegral() {
        return giveIntegral;
    }
}
