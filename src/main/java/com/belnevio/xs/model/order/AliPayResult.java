/*
 * Copies two entries out of a raw result map in the constructor; a null map leaves both fields
 * null.
 */
package com.belnevio.xs.model.order;

import java.io.Serializable;
import java.util.Map;

/**
 * 支付宝 payV2 返回的结果表。
 */
public class AliPayResult implements Serializable {
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        // Missing keys also give null, since Map.get returns null for absent keys.
        if (rawResult != null) {
            result = rawResult.get("result");
            memo = rawResult.get("memo");
        }
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
