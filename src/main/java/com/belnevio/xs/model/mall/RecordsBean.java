/*
 * Stores one evaluation record: text and images, line items, the member's name, number and avatar,
 * the order number, review status, and separate rider feedback fields. It only stores and returns
 * values. Reference fields are null and int fields are 0 when never set, so callers should check
 * lists such as images and items before iterating them.
 */
package com.belnevio.xs.model.mall;

import java.io.Serializable;
import java.util.List;

/**
 * 订单评价Bean
 */
public class RecordsBean implements Serializable {
    private String content;            // 评论内容
    private String createTime;
    private String editor;
    private int id;
    private List<ImagesBean> images;     // 评论图片
    /**
     * ItemsBean is neither imported nor nested, so it must come from this same package.
     */
    private List<ItemsBean> items;
    private String memberName;         // 用户昵称
    /**
     * Stored as an int, while orderNo is a String, so the two identifiers need conversion before
     * they can be compared.
     */
    private int memberNo;              // 用户编号
    private String memberUrl;          // 用户头像
    private String orderNo;            // 订单编号
    private String riderContent;       // 骑手评论内容
    /**
     * Held as a single String rather than a list; this class does no splitting of labels.
     */
    private String riderLabels;        // 骑手评论标签
    private String riderName;          // 骑手姓名
    private int status;                // 审核状态
    private String updateTime;
    /**
     * Has no comment or range check; an unset value reads 0, the same as a stored 0.
     */
    private int riderSatisfaction;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEditor() {
        return editor;
    }

    public int getId() {
        return id;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public String getMemberName() {
        return memberName;
    }

    public int getMemberNo() {
        return memberNo;
    }

    public String getMemberUrl() {
        return memberUrl;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRiderContent() {
        return riderContent;
    }

    public String getRiderLabels() {
        return riderLabels;
    }

    public String getRiderName() {
        return riderName;
    }

    public int getRiderSatisfaction() {
        return riderSatisfaction;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberNo(int memberNo) {
        this.memberNo = memberNo;
    }

    public void setMemberUrl(String memberUrl) {
        this.memberUrl = memberUrl;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRiderContent(String riderContent) {
        this.riderContent = riderContent;
    }

    public void setRiderLabels(String riderLabels) {
        this.riderLabels = riderLabels;
    }

    public void setRiderName(String riderName) {
        this.riderName = riderName;
    }

    public void setRiderSatisfaction(int riderSatisfaction) {
        this.riderSatisfaction = riderSatisfaction;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
