/*
 * Read-only tree for one page of recommended vendors. The outer list holds DataBean entries, and
 * each entry may carry a SpecialFoodBean, whose FoodSpecBean wraps the SpecialInfoVoBean with the
 * prices. Every level is reached only through getters, and any nested object or list stays null
 * unless filled. Callers must therefore check each step of a chain such as
 * getSpecialFood().getFoodSpec().getSpecialInfoVo() before using the next one.
 */
package com.belnevio.xs.model.main;

import java.io.Serializable;
import java.util.List;

/**
 * 摊主推荐列表（分页）。
 */
public class VendorToRecommendBean implements Serializable {
    /**
     * Null unless filled, so a missing list and an empty page are different cases and both need
     * handling.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 推荐的摊主，id 为摊位 id。
     */
    public static class DataBean implements Serializable {
        /**
         * The primitive id, counts and score read 0 when absent, so 0 cannot be told apart from a
         * missing value.
         */
        private int id;
        private int storeId;
        private String imgUrl;
        private String stallName;
        private double commentScore;
        private int salesVolume;
        private List<String> categoryNames;
        private String businessPhilosophy;
        private SpecialFoodBean specialFood;

        public int getId() {
            return id;
        }

        public int getStoreId() {
            return storeId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getStallName() {
            return stallName;
        }

        public double getCommentScore() {
            return commentScore;
        }

        public int getSalesVolume() {
            return salesVolume;
        }

        public List<String> getCategoryNames() {
            return categoryNames;
        }

        public String getBusinessPhilosophy() {
            return businessPhilosophy;
        }

        public SpecialFoodBean getSpecialFood() {
            return specialFood;
        }
    }

    /**
     * 摊主的推荐菜品。
     */
    public static class SpecialFoodBean implements Serializable {
        private String name;
        private String url;
        private FoodSpecBean foodSpec;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public FoodSpecBean getFoodSpec() {
            return foodSpec;
        }
    }

    /**
     * Adds one level of nesting only; it holds nothing besides the special-price block.
     */
    public static class FoodSpecBean implements Serializable {
        private SpecialInfoVoBean specialInfoVo;

        public SpecialInfoVoBean getSpecialInfoVo() {
            return specialInfoVo;
        }
    }

    /**
     * 特价信息：specialPrice 现价，price 原价，rate 折扣，type 左上角标（1 新品，2 秒杀）。
     */
    public static class SpecialInfoVoBean implements Serializable {
        /**
         * specialPrice arrives as text, while price and rate are doubles, so the current price
         * needs parsing before any arithmetic with the other two.
         */
        private String specialPrice;
        private double price;
        private double rate;
        private int type;

        public String getSpecialPrice() {
            return specialPrice;
        }

        public double getPrice() {
            return price;
        }

        public double getRate() {
            return rate;
        }

        public int getType() {
            return type;
        }
    }
}
