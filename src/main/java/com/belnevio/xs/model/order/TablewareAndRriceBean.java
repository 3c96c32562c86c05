/*
 * Read-only add-on item with an int type and num, a name, an image URL and a double price; num and
 * price read 0 when absent.
 */
package com.belnevio.xs.model.order;

import java.io.Serializable;

/**
 * 可加购的米饭或餐具：num 为默认份数。
 */
public class TablewareAndRriceBean implements Serializable {
    private int type;
    private int num;
    private String name;
    private String url;
    private double price;

    public int getType() {
        return type;
    }

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public double getPrice() {
        return price;
    }
}
