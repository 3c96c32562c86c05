/*
 * Holds one payment record with the same field names as PayRecordGenerateBean, but with payPrice
 * and refundPrice as double, so a fractional amount such as 12.5 is kept rather than cut to 12.
 * Every getter returns its field as stored and every setter overwrites it, with no validation,
 * defaults or link between fields. Because the class implements Serializable, Java serialization
 * can write the whole object. That succeeds only when the values held in the two Object fields are
 * serializable too.
 */
package com.belnevio.xs.model.order;

import java.io.Serializable;

public class PayRecordPayRecordBean implements Serializable {

    private int id;
    private String createTime;
    private String payOrderNo;
    private String payRecordNo;
    private String title;
    private int payType;
    private Object payWechatOpenId;
    /**
     * Any value type can be set here, and the getter hands back the same reference, so callers
     * cast to whatever they stored.
     */
    private Object transactionId;
    /**
     * Stored as double with no rounding, so adding prices can carry binary floating-point error:
     * 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double payPrice;
    private double refundPrice;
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

    public double getPayPrice() {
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

    public double getRefundPrice() {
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

    public void setPayPrice(double payPrice) {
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

    public void setRefundPrice(double refundPrice) {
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
