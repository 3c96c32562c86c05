/*
 * Holds one payment record as plain Serializable data, with accessors that store and return values
 * unchanged.
 */
package com.belnevio.xs.model.order;

import java.io.Serializable;

public class PayRecordBalanceBean implements Serializable {

    /**
     * createTime is a raw string with no parsing, so its format is whatever was set.
     */
    private String createTime;
    private int id;
    private int memberId;
    /**
     * payOrderNo and payRecordNo are separate string identifiers; nothing here links or checks
     * them.
     */
    private String payOrderNo;
    /**
     * payPrice and refundPrice are ints here, unlike the doubles in PayRecordFindByBean, so they
     * hold only whole numbers and a value such as 12.5 cannot be stored.
     */
    private int payPrice;
    private String payRecordNo;
    private int payType;
    /**
     * payWechatOpenId and transactionId are typed as Object and kept as received; callers must
     * check the runtime type before treating them as text.
     */
    private Object payWechatOpenId;
    private int refundPrice;
    private String title;
    private Object transactionId;
    /**
     * type and payType are separate ints with no mapping here; a field that was never set reads as
     * 0.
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
