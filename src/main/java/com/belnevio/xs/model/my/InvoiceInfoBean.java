/*
 * Extends the inherited int status with a read-only order number string.
 */
package com.belnevio.xs.model.my;

/**
 * 提交开票申请的结果。继承 InvoiceStatusBean，开票进度页按 InvoiceStatusBean 接收它。
 */
public class InvoiceInfoBean extends InvoiceStatusBean {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
