/*
 * Wraps a single string field, aliPay, which the getter and setter read and write unchanged.
 */
package com.belnevio.xs.model.order;

import java.io.Serializable;

public class AliPayRecordBean implements Serializable {

    private String aliPay;

    public String getAliPay() {
        return aliPay;
    }

    public void setAliPay(String aliPay) {
        this.aliPay = aliPay;
    }
}
