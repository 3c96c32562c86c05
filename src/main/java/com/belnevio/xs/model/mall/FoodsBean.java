/*
 * Serializable data holder for one food entry: an icon URL, a numeric food id, a name, a score,
 * and spec, stall, store and taste fields. Each private field is read and written only through its
 * own getter and setter, with no validation and no derived values.
 */
package com.belnevio.xs.model.mall;

import java.io.Serializable;

public class FoodsBean implements Serializable {
    private String foodIconUrl;
    /**
     * foodId is an int while specId, stallId and storeId are Strings, so an unset foodId reads as
     * 0 rather than null.
     */
    private int foodId;
    private String foodName;
    private int score;

    private String specId;
    private String specName;
    private String stallId;
    private String storeId;
    private String tasteName;


    public String getFoodIconUrl() {
        return foodIconUrl;
    }

    public int getFoodId() {
        return foodId;
    }

    public String getFoodName() {
        return foodName;
    }

    /**
     * Widens the stored int to float, so a score set as 4 reads back as 4.0f; the setter takes
     * only an int, so a fractional score cannot be stored.
     */
    public float getScore() {
        return score;
    }

    public String getSpecId() {
        return specId;
    }

    public String getSpecName() {
        return specName;
    }

    public String getStallId() {
        return stallId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getTasteName() {
        return tasteName;
    }

    public void setFoodIconUrl(String foodIconUrl) {
        this.foodIconUrl = foodIconUrl;
    }

    public void setFoodId(int foodId) {
        this.foodId = foodId;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setStallId(String stallId) {
        this.stallId = stallId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTasteName(String tasteName) {
        this.tasteName = tasteName;
    }
}
