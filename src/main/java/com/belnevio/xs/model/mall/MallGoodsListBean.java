/*
 * Holds one entry of a goods listing: name, image, prices, counters and optional promotion data.
 * The only logic is returning 0 for the two boxed counts when they are null, plus the end-time
 * string in the nested class. Prices are kept as Strings here, unlike the Double prices in
 * MallGoodsDetailBean.GoodsBean, so callers must parse them before any arithmetic. The nested
 * SpecialInfoVoBean has the same fields and end-time formatting as the detail model's, but it is a
 * separate type and not assignable to it.
 */
package com.belnevio.xs.model.mall;

import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;

public class MallGoodsListBean implements Serializable {

    private String goodsName;
    private String goodsUrl;
    private int id;
    /**
     * Boxed so a missing value stays null; getIntegral maps null to 0, and setIntegral boxes an
     * int, so it can't set null back.
     */
    private Integer integral;
    /**
     * Returned unparsed; it may be null, and its number format is whatever was assigned.
     */
    private String originalPrice;
    private String price;
    /**
     * Unlike integral, its setter takes Integer, so setSellTotal(null) is accepted and
     * getSellTotal then returns 0.
     */
    private Integer sellTotal;
    private SpecialInfoVoBean specialInfoVo;
    private int status;
    private int stockTotal;
    private int type;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public int getId() {
        return id;
    }

    /**
     * For example, null returns 0 and 5 returns 5; a stored zero and an unset value look the same
     * to callers.
     */
    public int getIntegral() {
        return integral == null ? 0 : integral;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPrice() {
        return price;
    }

    public int getSellTotal() {
        return sellTotal == null ? 0 : sellTotal;
    }

    public SpecialInfoVoBean getSpecialInfoVo() {
        return specialInfoVo;
    }

    public int getStatus() {
        return status;
    }

    public int getStockTotal() {
        return stockTotal;
    }

    public int getType() {
        return type;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSellTotal(Integer sellTotal) {
        this.sellTotal = sellTotal;
    }

    public void setSpecialInfoVo(SpecialInfoVoBean specialInfoVo) {
        this.specialInfoVo = specialInfoVo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStockTotal(int stockTotal) {
        this.stockTotal = stockTotal;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class SpecialInfoVoBean implements Serializable {

        private String activitiesDate;
        private int activitiesId;
        private String activitiesName;
        private double activitiesPrice;
        private int activitiesTimeBegin;
        /**
         * An int placed before ":00:00" by getActivitiesTimeEnd; a value that was never set yields
         * "0:00:00" in that tail.
         */
        private int activitiesTimeEnd;
        private int dailyNumberLimit;
        private int everyoneNumberLimit;
        private int integral;
        private double price;
        private double rate;
        private int specId;
        private int stock;
        private int type;  // 活动类别
        private String usableCoupon; //可用优惠券

        /**
         * Empty or null input returns "". Longer input is cut to its first 10 characters, and
         * anything 10 characters or shorter is returned unchanged.
         */
        private String getStyleTime(String s) {
            if (StringUtils.isEmpty(s)) {
                return "";
            } else {
                if (s.length() > 10) s = s.substring(0, 10);
            }
            return s;
        }

        // 活动场次日期
        public String getActivitiesDate() {
            return activitiesDate;
        }

        public int getActivitiesId() {
            return activitiesId;
        }

        public String getActivitiesName() {
            return activitiesName;
        }

        public double getActivitiesPrice() {
            return activitiesPrice;
        }

        public int getActivitiesTimeBegin() {
            return activitiesTimeBegin;
        }

        // 活动场次结束时间
        public String getActivitiesTimeEnd() {
            // Builds prefix + " " + hour + ":00:00" with no padding. With an empty date and hour 9
            // the result is " 9:00:00".
            return getStyleTime(activitiesDate) + " " + activitiesTimeEnd + ":00:00";
        }

        public int getDailyNumberLimit() {
            return dailyNumberLimit;
        }

        public int getEveryoneNumberLimit() {
            return everyoneNumberLimit;
        }

        public int getIntegral() {
            return integral;
        }

        public double getPrice() {
            return price;
        }

        public double getRate() {
            return rate;
        }

        public int getSpecId() {
            return specId;
        }

        public int getStock() {
            return stock;
        }

        public int getType() {
            return type;
        }

        public String getUsableCoupon() {
            return usableCoupon;
        }

        public void setActivitiesDate(String activitiesDate) {
            this.activitiesDate = activitiesDate;
        }

        public void setActivitiesId(int activitiesId) {
            this.activitiesId = activitiesId;
        }

        public void setActivitiesName(String activitiesName) {
            this.activitiesName = activitiesName;
        }

        public void setActivitiesPrice(double activitiesPrice) {
            this.activitiesPrice = activitiesPrice;
        }

        public void setActivitiesTimeBegin(int activitiesTimeBegin) {
            this.activitiesTimeBegin = activitiesTimeBegin;
        }

        public void setActivitiesTimeEnd(int activitiesTimeEnd) {
            this.activitiesTimeEnd = activitiesTimeEnd;
        }

        public void setDailyNumberLimit(int dailyNumberLimit) {
            this.dailyNumberLimit = dailyNumberLimit;
        }

        public void setEveryoneNumberLimit(int everyoneNumberLimit) {
            this.everyoneNumberLimit = everyoneNumberLimit;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public void setSpecId(int specId) {
            this.specId = specId;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUsableCoupon(String usableCoupon) {
            this.usableCoupon = usableCoupon;
        }
    }
}
