/*
 * Read-only card state of a member: an expiry string, the saved amount, the current card type and
 * a list of MealCardListAllBean plans.
 */
package com.belnevio.xs.model.my;

import java.io.Serializable;
import java.util.List;

/**
 * 会员的超级嗨吃卡情况：validTime 到期时间，discount 已节省金额。
 */
public class MealCardStatisticsBean implements Serializable {
    private String validTime;
    private double discount;
    /**
     * Reads 0 when absent, which is none of the listed card type codes 1 to 3.
     */
    private int mealCardType;
    private List<MealCardListAllBean> mealCardList;

    public String getValidTime() {
        return validTime;
    }

    public double getDiscount() {
        return discount;
    }

    public int getMealCardType() {
        return mealCardType;
    }

    public List<MealCardListAllBean> getMealCardList() {
        return mealCardList;
    }
}
