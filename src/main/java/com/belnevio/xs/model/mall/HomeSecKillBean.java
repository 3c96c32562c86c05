/*
 * Serializable holder for a list of promoted items with one expiry string shared by the whole
 * list. Each item carries an activity id, activity and original prices as doubles, an integer
 * rate, a spec, a stock count, an image URL and a per-person limit. Every member is a plain getter
 * or setter with no derived values.
 */
package com.belnevio.xs.model.mall;

import java.io.Serializable;
import java.util.List;

public class HomeSecKillBean implements Serializable {
    private String expiredAt;
    /**
     * ItemsBean here resolves to the nested HomeSecKillBean.ItemsBean, which shadows the separate
     * top-level ItemsBean class in the same package; the two hold different fields and are not
     * interchangeable.
     */
    private List<ItemsBean> items;

    public String getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Nested item type; unset int and double fields read as 0 and 0.0, so a zero stock or price
     * cannot be told apart from one that was never set.
     */
    public static class ItemsBean implements Serializable {
        private int activitiesId;
        private double activitiesPrice;
        private int itemId;
        private String itemName;
        private String itemType;
        private double originPrice;
        /**
         * rate is an int here, whereas the cart's activity record stores its rate as a double.
         */
        private int rate;
        private int specId;
        private String specName;
        private int stock;
        private String url;
        private int everyoneNumberLimit;

        public int getActivitiesId() {
            return activitiesId;
        }

        public void setActivitiesId(int activitiesId) {
            this.activitiesId = activitiesId;
        }

        public double getActivitiesPrice() {
            return activitiesPrice;
        }

        public void setActivitiesPrice(double activitiesPrice) {
            this.activitiesPrice = activitiesPrice;
        }

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public double getOriginPrice() {
            return originPrice;
        }

        public void setOriginPrice(double originPrice) {
            this.originPrice = originPrice;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public int getSpecId() {
            return specId;
        }

        public void setSpecId(int specId) {
            this.specId = specId;
        }

        public String getSpecName() {
            return specName;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getEveryoneNumberLimit() {
            return everyoneNumberLimit;
        }

        public void setEveryoneNumberLimit(int everyoneNumberLimit) {
            this.everyoneNumberLimit = everyoneNumberLimit;
        }
    }
}
