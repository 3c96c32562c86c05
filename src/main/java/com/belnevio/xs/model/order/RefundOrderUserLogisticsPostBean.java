/*
 * Holds the return-shipping details for one refund order: tracking number, carrier name and
 * number, contact name and phone, the refund order number and a list of images. Each field has a
 * plain getter and setter with no checks, so any field, including the list, may be null. Compared
 * with RefundOrderDetailBean.RefundOrderUserLogisticsBean, it has no id or createTime, and its
 * image entries hold only an images string rather than full image records.
 */
package com.belnevio.xs.model.order;

import java.io.Serializable;
import java.util.List;

public class RefundOrderUserLogisticsPostBean implements Serializable {

    private String logisticsNo;
    private String memberName;
    private String logisticsCompany;
    private String logisticsCompanyNumber;
    private String memberPhone;
    private String refundOrderNo;
    /**
     * The list is stored and returned by reference, not copied, so later changes to the caller's
     * list are seen through this object.
     */
    private List<RefundOrderUserLogisticsImagesListBean> refundOrderUserLogisticsImagesList;

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public String getLogisticsCompanyNumber() {
        return logisticsCompanyNumber;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public String getRefundOrderNo() {
        return refundOrderNo;
    }

    public List<RefundOrderUserLogisticsImagesListBean> getRefundOrderUserLogisticsImagesList() {
        return refundOrderUserLogisticsImagesList;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public void setLogisticsCompanyNumber(String logisticsCompanyNumber) {
        this.logisticsCompanyNumber = logisticsCompanyNumber;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public void setRefundOrderNo(String refundOrderNo) {
        this.refundOrderNo = refundOrderNo;
    }

    public void setRefundOrderUserLogisticsImagesList(List<RefundOrderUserLogisticsImagesListBean> refundOrderUserLogisticsImagesList) {
        this.refundOrderUserLogisticsImagesList = refundOrderUserLogisticsImagesList;
    }

    /**
     * Each entry wraps one images String and nothing else; it is static and Serializable, so it
     * can be built and serialized on its own.
     */
    public static class RefundOrderUserLogisticsImagesListBean implements Serializable {

        private String images;

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }
    }
}
