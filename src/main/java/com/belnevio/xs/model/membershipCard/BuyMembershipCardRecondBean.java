/*
 * Read-only page of card purchase records: a list of DataBean entries, each with an int card type,
 * the paid price as text and a creation time string.
 */
package com.belnevio.xs.model.membershipCard;

import java.io.Serializable;
import java.util.List;

/**
 * 超级嗨吃卡购买记录（分页）。
 */
public class BuyMembershipCardRecondBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一条购卡记录：mealCardType 1 月卡，2 季卡，3 年卡。
     */
    public static class DataBean implements Serializable {
        private int mealCardType;
        /**
         * The price is kept as text, so it is shown as received, and any arithmetic needs parsing
         * first.
         */
        private String payPrice;
        private String createTime;

        public int getMealCardType() {
            return mealCardType;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
