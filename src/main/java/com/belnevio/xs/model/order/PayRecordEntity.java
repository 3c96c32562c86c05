/*
 * Read-only set of WeChat payment call parameters; the snake_case field names match the JSON keys
 * directly under Gson's default naming.
 */
package com.belnevio.xs.model.order;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 微信支付的调起参数。package 是 Java 关键字，字段名为 packageX。
 */
public class PayRecordEntity implements Serializable {
    private String appid;
    private String mch_id;
    private String prepay_id;
    private String nonce_str;
    /**
     * Kept as a String, so the timestamp passes through unchanged instead of being converted to a
     * number.
     */
    private String timestamp;
    /**
     * Gson maps the JSON key "package" to packageX; without this annotation the field would stay
     * null.
     */
    @SerializedName("package")
    private String packageX;
    private String pay_sign;

    public String getAppid() {
        return appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPay_sign() {
        return pay_sign;
    }
}
