/*
 * Immutable pair of strings set only in the constructor; amounts are kept as text, so null or
 * non-numeric values are stored unchecked.
 */
package com.belnevio.xs.model.my;

import java.io.Serializable;

/**
 * 储值套餐：title 为充值金额，content 为赠送金额。
 */
public class MealCardTypeBean implements Serializable {
    private String title;
    private String content;

    public MealCardTypeBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
