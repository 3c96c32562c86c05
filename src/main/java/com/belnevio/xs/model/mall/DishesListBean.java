/*
 * Describes one dish entry: dish fields, the stall it belongs to, its store and labels, and an
 * optional SpecialInfoVoBean with activity data. Both classes are mutable holders with one getter
 * and setter per value and no computation. The nested bean exposes its activity id, name and price
 * through accessors named foodSpecialId, foodSpecialName and specialPrice, so the accessor names
 * differ from the field names. Unset fields keep Java defaults: 0 for numbers and null for
 * references.
 */
package com.belnevio.xs.model.mall;

import java.io.Serializable;

/**
 * Implements Serializable. Serializing it also writes specialInfoVo and whatever object is stored
 * in secondLabelId, so both must be serializable.
 */
public class DishesListBean implements Serializable {

    private String number;
    private int type;//商品类型
    private String stallName;//档口名称
    private String stallImgUrl;//档口图片
    /**
     * The stall score and commentScore are primitive doubles, so an unset score reads as 0.0.
     */
    private double stallCommentScore;//档口评分
    /**
     * Typed as Object, unlike the int labelId. Callers must check its runtime type before casting.
     */
    private Object secondLabelId; // 二级标签
    private String labels;//标签名称
    private int id;//商品ID
    private String specName;//规格名称
    /**
     * Price is text and packPrice is an int, so they cannot be combined without first parsing the
     * price.
     */
    private String price;//价格
    private int storeId;//店铺ID
    private String name;
    private String url;//图片
    private int weights;
    private int status;//商品状态
    private int stallId;//档口ID
    private double commentScore;
    private String description;
    private int labelId; // 菜单一级标签
    private String recommendText;
    private int packPrice;// 打包费
    private int stallBusinessType;// 档口营业类型
    /**
     * Null unless activity data was set. Callers must check it before reading activity fields.
     */
    private SpecialInfoVoBean specialInfoVo;

    public double getCommentScore() {
        return commentScore;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getLabelId() {
        return labelId;
    }

    public String getLabels() {
        return labels;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public int getPackPrice() {
        return packPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getRecommendText() {
        return recommendText;
    }

    public Object getSecondLabelId() {
        return secondLabelId;
    }

    public String getSpecName() {
        return specName;
    }

    public SpecialInfoVoBean getSpecialInfoVo() {
        return specialInfoVo;
    }

    public int getStallBusinessType() {
        return stallBusinessType;
    }

    public double getStallCommentScore() {
        return stallCommentScore;
    }

    public int getStallId() {
        return stallId;
    }

    public String getStallImgUrl() {
        return stallImgUrl;
    }

    public String getStallName() {
        return stallName;
    }

    public int getStatus() {
        return status;
    }

    public int getStoreId() {
        return storeId;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getWeights() {
        return weights;
    }

    public void setCommentScore(double commentScore) {
        this.commentScore = commentScore;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPackPrice(int packPrice) {
        this.packPrice = packPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRecommendText(String recommendText) {
        this.recommendText = recommendText;
    }

    public void setSecondLabelId(Object secondLabelId) {
        this.secondLabelId = secondLabelId;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setSpecialInfoVo(SpecialInfoVoBean specialInfoVo) {
        this.specialInfoVo = specialInfoVo;
    }

    public void setStallBusinessType(int stallBusinessType) {
        this.stallBusinessType = stallBusinessType;
    }

    public void setStallCommentScore(double stallCommentScore) {
        this.stallCommentScore = stallCommentScore;
    }

    public void setStallId(int stallId) {
        this.stallId = stallId;
    }

    public void setStallImgUrl(String stallImgUrl) {
        this.stallImgUrl = stallImgUrl;
    }

    public void setStallName(String stallName) {
        this.stallName = stallName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWeights(int weights) {
        this.weights = weights;
    }

    /**
     * Activity data for a dish. It shares its simple name with the class nested in
     * ConfirmGoodsOrderBean.GoodsVoListBean but uses different types: a string activitiesPrice,
     * string times and an int price.
     */
    public static class SpecialInfoVoBean implements Serializable {

        private String activitiesDate; // 指定日期
        private int activitiesId; // 活动id
        private String activitiesName; // 活动名称
        /**
         * The activity price is a String while the regular price is an int, so comparing them
         * needs a conversion.
         */
        private String activitiesPrice; // 活动价格
        /**
         * Begin and end times are kept as strings, with no parsing or validation here.
         */
        private String activitiesTimeBegin; // 活动开始时间
        private String activitiesTimeEnd; // 活动结束时间
        private int dailyNumberLimit; // 每日限量
        private int everyoneNumberLimit; // 每人限购数量
        private int price; // 原价
        private double rate; // 活动的折扣
        private int specId; // sku
        private int stock; // 库存
        private int type;


        public String getActivitiesDate() {
            return activitiesDate;
        }

        public String getActivitiesTimeBegin() {
            return activitiesTimeBegin;
        }

        public String getActivitiesTimeEnd() {
            return activitiesTimeEnd;
        }

        public int getDailyNumberLimit() {
            return dailyNumberLimit;
        }

        public int getEveryoneNumberLimit() {
            return everyoneNumberLimit;
        }

        /**
         * Returns activitiesId. Anything that finds properties by getter name sees it as
         * foodSpecialId, while anything that reads fields directly sees activitiesId.
         */
        public int getFoodSpecialId() {
            return activitiesId;
        }

        /**
         * Returns activitiesName under the accessor name foodSpecialName.
         */
        public String getFoodSpecialName() {
            return activitiesName;
        }

        public int getPrice() {
            return price;
        }

        public double getRate() {
            return rate;
        }

        public int getSpecId() {
            return specId;
        }

        /**
         * Returns the activitiesPrice string under the accessor name specialPrice.
         */
        public String getSpecialPrice() {
            return activitiesPrice;
        }

        public int getStock() {
            return stock;
        }

        public int getType() {
            return type;
        }

        public void setActivitiesDate(String activitiesDate) {
            this.activitiesDate = activitiesDate;
        }

        public void setActivitiesTimeBegin(String activitiesTimeBegin) {
            this.activitiesTimeBegin = activitiesTimeBegin;
        }

        public void setActivitiesTimeEnd(String activitiesTimeEnd) {
            this.activitiesTimeEnd = activitiesTimeEnd;
        }

        public void setDailyNumberLimit(int dailyNumberLimit) {
            this.dailyNumberLimit = dailyNumberLimit;
        }

        public void setEveryoneNumberLimit(int everyoneNumberLimit) {
            this.everyoneNumberLimit = everyoneNumberLimit;
        }

        /**
         * Writes activitiesId. It pairs with getFoodSpecialId, so the property keeps one name for
         * reads and writes.
         */
        public void setFoodSpecialId(int activitiesId) {
            this.activitiesId = activitiesId;
        }

        public void setFoodSpecialName(String activitiesName) {
            this.activitiesName = activitiesName;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public void setSpecId(int specId) {
            this.specId = specId;
        }

        /**
         * Writes activitiesPrice and pairs with getSpecialPrice.
         */
        public void setSpecialPrice(String activitiesPrice) {
            this.activitiesPrice = activitiesPrice;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
