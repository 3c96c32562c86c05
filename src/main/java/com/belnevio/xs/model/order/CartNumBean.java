/*
 * Read-only int count that reads 0 when absent, so missing data looks the same as an empty cart.
 */
package com.belnevio.xs.model.order;

import java.io.Serializable;

/**
 * 购物车中的商品件数。
 */
public class CartNumBean implements Serializable {
    private int num;

    public int getNum() {
        return num;
    }
}
