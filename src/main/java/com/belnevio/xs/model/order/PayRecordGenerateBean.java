/*
 * Holds one payment record as plain fields, each with its own getter and setter, with no checks,
 * conversion or derived values. Both price fields are int, so this class cannot store an amount
 * with a fractional part; PayRecordPayRecordBean in this package has the same field names with
 * double prices. The class implements Serializable, and every field is a primitive, a String or an
 * Object. Java serialization of an instance therefore succeeds as long as the values put in the
 * two Object fields are themselves serializable.
 */
package com.belnevio.xs.model.order;

import java.io.Serializable;

public class PayRecordGenerateBean implements Serializable {

    private int id;
    private String createTime;
    private String payOrderNo;
    private String payRecordNo;
    private String title;
    private int payType;
    /**
     * Typed as Object, so the setter accepts any value, including null, and callers must cast what
     * the getter returns to the type they stored.
     */
    private Object payWechatOpenId;
    private Object transactionId;
    private int payPrice;
    private int refundPrice;
    private int type;
    private int memberId;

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

    public int getPayPrice() {
        return payPrice;
    }

    public String getPayRecordNo() {
        return payRecordNo;
    }

    public int getPayType() {
        return payType;
    }

    public Object getPayWechatOpenId() {
        return payWechatOpenId;
    }

    public int getRefundPrice() {
        return refundPrice;
    }

    public String getTitle() {
        return title;
    }

    public Object getTransactionId() {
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

    public void setPayPrice(int payPrice) {
        this.payPrice = payPrice;
    }

    public void setPayRecordNo(String payRecordNo) {
        this.payRecordNo = payRecordNo;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPayWechatOpenId(Object payWechatOpenId) {
        this.payWechatOpenId = payWechatOpenId;
    }

    public void setRefundPrice(int refundPrice) {
        this.refundPrice = refundPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransactionId(Object transactionId) {
        this.transactionId = transactionId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
