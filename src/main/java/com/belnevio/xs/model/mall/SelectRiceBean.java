/*
 * Mutable pair of ints with getters and setters; both start at 0, so a fresh instance means type 0
 * with zero portions.
 */
package com.belnevio.xs.model.mall;

import java.io.Serializable;

/**
 * 已选的米饭或餐具：type 为种类，number 为份数。
 */
public class SelectRiceBean implements Serializable {
    private int type;
    private int number;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
