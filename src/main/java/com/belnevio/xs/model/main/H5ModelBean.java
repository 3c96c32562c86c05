package com.belnevio.xs.model.main;

import java.io.Serializable;

/**
 * H5 页面跳转原生详情页的参数：itemType 为 "FOOD" 或 "GOODS"，id 为菜品或商品 id。
 */
public class H5ModelBean implements Serializable {
    private String itemType;
    private int id;

    public String getItemType() {
        return itemType;
    }

    public int getId() {
        return id;
    }
}
