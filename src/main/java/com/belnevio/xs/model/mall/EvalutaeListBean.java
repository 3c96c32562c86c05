/*
 * Holds one evaluation entry for a food item: ids, name, taste, spec, score and the stall and
 * store ids. The constructor sets five values, and the setters fill in the rest later. Every other
 * accessor reads or replaces a single field.
 */
package com.belnevio.xs.model.mall;

import java.io.Serializable;

public class EvalutaeListBean implements Serializable {
    /**
     * Most ids are Strings, while foodId is an int, so comparing foodId with the other ids needs a
     * conversion.
     */
    private String id;
    private String commentId;
    private String foodIconUrl; // 商品图
    private String foodName;
    private String tasteName;
    /**
     * Score is a float and is stored as given, with no range check.
     */
    private float score;
    private String specId;
    private String specName;
    private int foodId;
    private String createTime;
    private String stallId;
    private String storeId;

    /**
     * The only constructor, so declaring it removes Java's implicit no-argument constructor.
     * Fields it does not set (foodIconUrl, tasteName, specId, specName, createTime, stallId,
     * storeId) stay null until their setters are called.
     */
    public EvalutaeListBean(String id, String commentId, int foodId, String foodName, float score) {
        this.id = id;
        this.commentId = commentId;
        this.foodId = foodId;
        this.foodName = foodName;
        this.score = score;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFoodIconUrl() {
        return foodIconUrl;
    }

    public int getFoodId() {
        return foodId;
    }

    public String getFoodName() {
        return foodName;
    }

    public String getId() {
        return id;
    }

    public float getScore() {
        return score;
    }

    public String getSpecId() {
        return specId;
    }

    public String getSpecName() {
        return specName;
    }

    public String getStallId() {
        return stallId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getTasteName() {
        return tasteName;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFoodIconUrl(String foodIconUrl) {
        this.foodIconUrl = foodIconUrl;
    }

    public void setFoodId(int foodId) {
        this.foodId = foodId;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setStallId(String stallId) {
        this.stallId = stallId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTasteName(String tasteName) {
        this.tasteName = tasteName;
    }
}
