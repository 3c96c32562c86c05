/*
 * Holds one payment record as plain Serializable data. It has the same field names as
 * PayRecordBalanceBean plus payTime, but the amounts and identifiers have concrete types. The
 * accessors pass values through unchanged.
 */
package com.belnevio.xs.model.order;

import java.io.Serializable;

public class PayRecordFindByBean implements Serializable {

    private String createTime;
    private int id;
    private int memberId;
    private String payOrderNo;
    /**
     * payPrice and refundPrice are doubles here, so an amount such as 12.5 keeps its fraction,
     * unlike the int fields of PayRecordBalanceBean; fractions like 0.1 are still inexact in
     * binary.
     */
    private double payPrice;
    private String payRecordNo;
    /**
     * payTime and createTime are raw strings, not parsed dates, so comparing them needs parsing
     * first.
     */
    private String payTime;
    private int payType;
    /**
     * Both ids are Strings and may be null until set; no getter here substitutes a default.
     */
    private String payWechatOpenId;
    private double refundPrice;
    private String title;
    private String transactionId;
    /**
     * type and payType are plain ints with no mapping in this class, and a field that was never
     * set reads as 0.
     */
    private int type;

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public String getPayRecordNo() {
        return payRecordNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getPayType() {
        return payType;
    }

    public String getPayWechatOpenId() {
        return payWechatOpenId;
    }

    public double getRefundPrice() {
        return refundPrice;
    }

    public String getTitle() {
        return title;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getType() {
        return type;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public void setPayRecordNo(String payRecordNo) {
        this.payRecordNo = payRecordNo;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPayWechatOpenId(String payWechatOpenId) {
        this.payWechatOpenId = payWechatOpenId;
    }

    public void setRefundPrice(double refundPrice) {
        this.refundPrice = refundPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
