/*
 * Read-only track entry of two strings, a text and a creation time, filled only by
 * deserialization.
 */
package com.belnevio.xs.model.order;

import java.io.Serializable;

/**
 * 订单跟踪的一条记录。
 */
public class GoodsOrderHistoryTrackBean implements Serializable {
    private String text;
    private String createTime;

    public String getText() {
        return text;
    }

    public String getCreateTime() {
        return createTime;
    }
}
