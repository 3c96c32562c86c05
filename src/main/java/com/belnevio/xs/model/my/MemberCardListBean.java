/*
 * Read-only membership level made of a picture, a level, a name and numeric fields: the ints
 * rules, discount, scope and time, and the doubles discountRate, matrixingIntegral and money.
 * Every number reads 0 when absent.
 */
package com.belnevio.xs.model.my;

import java.io.Serializable;

/**
 * 会员等级卡及其权益。
 */
public class MemberCardListBean implements Serializable {
    private String pic;
    private int level;
    private String name;
    private int rules;
    private int discount;
    private int scope;
    private double discountRate;
    private double matrixingIntegral;
    private double money;
    private int time;

    public String getPic() {
        return pic;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public int getRules() {
        return rules;
    }

    public int getDiscount() {
        return discount;
    }

    public int getScope() {
        return scope;
    }

    public double getDiscountRate() {
        return discountRate;
    }

    public double getMatrixingIntegral() {
        return matrixingIntegral;
    }

    public double getMoney() {
        return money;
    }

    public int getTime() {
        return time;
    }
}
