/*
 * Serializable record of a food item with a comment id, a score and stall and store ids, exposed
 * through plain getters and setters with no logic. It is a separate class from the nested
 * HomeSecKillBean.ItemsBean, which shares the simple name but holds different fields.
 */
package com.belnevio.xs.model.mall;

import java.io.Serializable;

public class ItemsBean implements Serializable {
    /**
     * createTime is an untyped Object that keeps whatever value is set; the int ids and score read
     * as 0 when never set, unlike FoodsBean, where stall and store ids are Strings.
     */
    private Object createTime;
    private int commentId;
    private String foodIconUrl;
    private int foodId;
    private String foodName;
    private int id;
    private int score;
    private int stallId;
    private int storeId;

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getFoodIconUrl() {
        return foodIconUrl;
    }

    public void setFoodIconUrl(String foodIconUrl) {
        this.foodIconUrl = foodIconUrl;
    }

    public int getFoodId() {
        return foodId;
    }

    public void setFoodId(int foodId) {
        this.foodId = foodId;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getStallId() {
        return stallId;
    }

    public void setStallId(int stallId) {
        this.stallId = stallId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
