/*
 * Read-only int status that reads 0 when absent, so missing data looks like code 0.
 */
package com.belnevio.xs.model.my;

import java.io.Serializable;

/**
 * 开票状态：0 申请中，1 已开票，2 被驳回。
 */
public class InvoiceStatusBean implements Serializable {
    private int status;

    public int getStatus() {
        return status;
    }
}
