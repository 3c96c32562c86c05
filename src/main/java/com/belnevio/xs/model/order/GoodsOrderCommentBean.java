/*
 * Carries one order comment as plain data: the order number, a score, the text and a list of image
 * strings. The accessors store and return these values unchanged.
 */
package com.belnevio.xs.model.order;

import java.io.Serializable;
import java.util.List;

public class GoodsOrderCommentBean implements Serializable {
    private List<String> imageArray;
    private String orderNo;
    /**
     * The score is a string, not a number, so any numeric use must parse it first.
     */
    private String score;
    private String text;

    public List<String> getImageArray() {
        return imageArray;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getScore() {
        return score;
    }

    public String getText() {
        return text;
    }

    public void setImageArray(List<String> imageArray) {
        this.imageArray = imageArray;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setText(String text) {
        this.text = text;
    }
}
