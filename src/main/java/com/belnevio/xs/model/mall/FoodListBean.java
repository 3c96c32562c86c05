/*
 * Holds one food list entry. Only name, url, price and stallId are typed concretely; every other
 * field is a plain Object. Each accessor reads or replaces one field with no conversion.
 */
package com.belnevio.xs.model.mall;

import java.io.Serializable;

public class FoodListBean implements Serializable {
    /**
     * These Object fields accept any value. Callers must check the runtime type before casting, or
     * risk a ClassCastException, and must handle null.
     */
    private Object createTime;
    private Object stallName;
    private Object id;//菜品ID
    private Object labels;//标签
    /**
     * A primitive double, so an unset price reads as 0.0, unlike the Object fields, which read as
     * null.
     */
    private double price;
    private Object storeId;
    private String name;
    private String url;
    private Object packPrice; //  打包费
    /**
     * A primitive int that defaults to 0, while storeId and id are Objects.
     */
    private int stallId;
    private Object status; // 状态
    private Object updateTime;

    public Object getCreateTime() {
        return createTime;
    }

    public Object getId() {
        return id;
    }

    public Object getLabels() {
        return labels;
    }

    public String getName() {
        return name;
    }

    public Object getPackPrice() {
        return packPrice;
    }

    public double getPrice() {
        return price;
    }

    public int getStallId() {
        return stallId;
    }

    public Object getStallName() {
        return stallName;
    }

    public Object getStatus() {
        return status;
    }

    public Object getStoreId() {
        return storeId;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public void setLabels(Object labels) {
        this.labels = labels;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackPrice(Object packPrice) {
        this.packPrice = packPrice;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStallId(int stallId) {
        this.stallId = stallId;
    }

    public void setStallName(Object stallName) {
        this.stallName = stallName;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public void setStoreId(Object storeId) {
        this.storeId = storeId;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
