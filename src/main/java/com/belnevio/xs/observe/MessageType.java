/*
 * Message kinds passed to notifyDataSetChanged and onCartChanged. Each constant holds a fixed
 * description that getDescription returns.
 */
package com.belnevio.xs.observe;

/**
 * 消息枚举
 */
public enum MessageType {
    CHANGE("数据改变的消息类型"),
    INVALID("数据不可用的消息类型"),
    CARTNUMCHANGE("购物车数量变更"),
    CARTADDCHANGE("购物车添加删除变更");


    private String description;

    MessageType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
