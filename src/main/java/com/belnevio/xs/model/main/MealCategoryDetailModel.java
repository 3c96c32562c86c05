/*
 * Holds one spec choice with a current price and an older price, fixed at construction: all six
 * fields are set only in the constructor and there are no setters.
 */
package com.belnevio.xs.model.main;

import java.io.Serializable;

public class MealCategoryDetailModel implements Serializable {
    private String specName;
    private String tastName;
    //规格id
    private int specId;

    private int activitiesId;

    private double price;
    //划线的钱数

    private double oldPrice;

    public MealCategoryDetailModel(String specName, String tastName, int specId, int activitiesId, double price, double oldPrice) {
        this.specName = specName;
        this.tastName = tastName;
        this.specId = specId;
        this.activitiesId=activitiesId;
        this.price = price;
        this.oldPrice = oldPrice;
    }

    /**
     * Reads activitiesId, the fifth constructor argument; no getter uses that field's own name.
     */
    public int getFoodSpecialId() {
        return activitiesId;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public double getPrice() {
        return price;
    }

    public int getSpecId() {
        return specId;
    }

    public String getSpecName() {
        return specName;
    }

    public String getTastName() {
        return tastName;
    }

}
