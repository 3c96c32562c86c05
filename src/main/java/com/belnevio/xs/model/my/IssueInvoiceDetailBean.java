/*
 * Read-only invoice detail. It holds type and status codes, a rejection text, the title, the
 * amount and the creation time, plus company and recipient fields. Every member is filled only by
 * deserialization.
 */
package com.belnevio.xs.model.my;

import java.io.Serializable;

/**
 * 发票详情：type 1 个人，2 企业；status 0 申请中，1 已开票，2 被驳回（原因在 result）。
 */
public class IssueInvoiceDetailBean implements Serializable {
    /**
     * Both read 0 when absent; 0 is a real status code but not one of the listed type codes, so a
     * missing type matches neither case.
     */
    private int type;
    private int status;
    private String result;
    private String invoiceTitle;
    /**
     * A double, so sums can carry binary error (0.1 + 0.2 gives 0.30000000000000004); round to
     * cents before showing or comparing.
     */
    private double applyMoney;
    private String createTime;
    private String identifyNumber;
    private String address;
    private String telephone;
    private String openBank;
    private String bankNo;
    private String recipientsTelephone;
    private String recipientsEmail;

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public double getApplyMoney() {
        return applyMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIdentifyNumber() {
        return identifyNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getOpenBank() {
        return openBank;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getRecipientsTelephone() {
        return recipientsTelephone;
    }

    public String getRecipientsEmail() {
        return recipientsEmail;
    }
}
