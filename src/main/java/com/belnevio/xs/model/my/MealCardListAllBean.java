/*
 * Read-only card plan holding an id, a type code, original and activity prices, an HTML statement
 * and a list of PrivilegesBean benefits. Each benefit holds a voucher count, a face value and a
 * discount rate, alongside an intro and an icon list. Its mealCardId points back to the owning
 * plan's id. Everything is filled only by deserialization.
 */
package com.belnevio.xs.model.my;

import java.io.Serializable;
import java.util.List;

/**
 * 超级嗨吃卡套餐：type 1 月卡，2 季卡，3 年卡；statement 为 HTML 购买须知。
 */
public class MealCardListAllBean implements Serializable {
    private int id;
    private int type;
    /**
     * Both prices read 0.0 when absent, so a missing activity price looks like a free offer.
     */
    private double originalPrice;
    private double activityPrice;
    private String statement;
    private List<PrivilegesBean> privileges;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getActivityPrice() {
        return activityPrice;
    }

    public String getStatement() {
        return statement;
    }

    public List<PrivilegesBean> getPrivileges() {
        return privileges;
    }

    /**
     * 卡的一项权益：type 0、1 为饭票（张数 × 面值或折扣），其他类型显示图标。
     */
    public static class PrivilegesBean implements Serializable {
        private int type;
        private String intro;
        /**
         * For a voucher benefit, the total is count times value; for example, 3 vouchers at 10.0
         * give 30.0. A discount benefit uses mealVoucherDiscountRate instead.
         */
        private int mealVoucherNumber;
        private double mealVoucherValue;
        private double mealVoucherDiscountRate;
        /**
         * Null unless filled, so check it before looping over the icons.
         */
        private List<String> iconArray;
        private int mealCardId;

        public int getType() {
            return type;
        }

        public String getIntro() {
            return intro;
        }

        public int getMealVoucherNumber() {
            return mealVoucherNumber;
        }

        public double getMealVoucherValue() {
            return mealVoucherValue;
        }

        public double getMealVoucherDiscountRate() {
            return mealVoucherDiscountRate;
        }

        public List<String> getIconArray() {
            return iconArray;
        }

        public int getMealCardId() {
            return mealCardId;
        }
    }
}
