/*
 * Read-only single review holding the member name and memberUrl, the review text, the creation
 * time as a string, an int score and a list of ImagesBean pictures.
 */
package com.belnevio.xs.model.mall;

import java.io.Serializable;
import java.util.List;

/**
 * 一条商品评价。
 */
public class ProductEvaluateDataBean implements Serializable {
    private String memberName;
    private String memberUrl;
    private String text;
    private String createTime;
    /**
     * Reads 0 when absent, so an unscored review looks the same as a zero score.
     */
    private int score;
    /**
     * Stays null unless the source supplies a list, so check it before iterating.
     */
    private List<ImagesBean> goodsOrderCommentImageList;

    public String getMemberName() {
        return memberName;
    }

    public String getMemberUrl() {
        return memberUrl;
    }

    public String getText() {
        return text;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getScore() {
        return score;
    }

    public List<ImagesBean> getGoodsOrderCommentImageList() {
        return goodsOrderCommentImageList;
    }
}
