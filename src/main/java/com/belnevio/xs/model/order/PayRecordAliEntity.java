/*
 * Wraps one string; its getter returns an empty string in place of null.
 */
package com.belnevio.xs.model.order;

import java.io.Serializable;

public class PayRecordAliEntity implements Serializable {
    private String aliPay;

    public String getAlipay() {
        return aliPay==null?"":aliPay;
    }

    public void setAlipay(String alipay) {
        this.aliPay = alipay;
    }
}
