/*
 * Models one refund order as top-level refund, order, member and store fields, plus three nested
 * static classes for the return-shipping details, the attached image records and the refunded line
 * items. The outer object links to them through one RefundOrderUserLogisticsBean reference and two
 * lists. RefundOrderUserLogisticsBean reuses RefundOrderCertificateListBean for its own image
 * list, so both image lists share one element type. The Integer and Double fields can hold null,
 * and their getters turn null into 0 or 0.0, so those getters never return null but cannot tell a
 * missing value from a real zero. All four classes implement Serializable.
 */
package com.belnevio.xs.model.order;

import java.io.Serializable;
import java.util.List;

public class RefundOrderDetailBean implements Serializable {

    private int id;
    private String createTime;
    private String refundOrderNo;
    private String orderNo;
    private int storeId;
    /**
     * Refund amount as a double with no rounding; memberRefundPrice and storeRefundPrice are
     * separate fields, and nothing here ties them to this value or to each other.
     */
    private double refundPrice;
    private int refundType;
    private int refundStatus;
    private String refundText;
    private String refundTextDetail;
    private String refundTime;
    private String checkReason;
    /**
     * Typed as Object, so whatever is set is kept as is and the getter returns it uncast;
     * refundTime, by contrast, is a String.
     */
    private Object checkTime;
    private int memberId;
    private String memberName;
    private String memberPhone;
    private int orderStatus;
    private String orderType;
    /**
     * Kept as an Integer so an absent value can be held as null; getRefundIntegral maps that null
     * to 0.
     */
    private Integer refundIntegral;
    /**
     * Nullable like refundIntegral; getReturnGoodsStatus reports null as 0, so a status of 0 and a
     * missing status look the same to callers.
     */
    private Integer returnGoodsStatus;
    private String storeName;
    private String storePhone;
    private String returnGoodsShopName;
    private String returnGoodsShopAddress;
    private String returnGoodsShopPhone;
    private double memberRefundPrice;
    private double storeRefundPrice;
    private String nickname;
    /**
     * A single nested object, not a list; it stays null until setRefundOrderUserLogistics is
     * called, and the getter returns that null.
     */
    private RefundOrderUserLogisticsBean refundOrderUserLogistics;
    /**
     * Both lists are held by reference: the setter stores the caller's list without copying and
     * the getter returns that same list, so changes made on either side show up in this object.
     * Each list is null until set.
     */
    private List<RefundOrderItemListBean> refundOrderItemList;
    private List<RefundOrderCertificateListBean> refundOrderCertificateList;

    public String getCheckReason() {
        return checkReason;
    }

    public Object getCheckTime() {
        return checkTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public double getMemberRefundPrice() {
        return memberRefundPrice;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    /**
     * Checks for null before unboxing, because converting a null Integer to int throws
     * NullPointerException. For example, after setRefundIntegral(null) this returns 0, and after
     * setRefundIntegral(25) it returns 25.
     */
    public int getRefundIntegral() {
        return refundIntegral == null ? 0 : refundIntegral;
    }

    public List<RefundOrderCertificateListBean> getRefundOrderCertificateList() {
        return refundOrderCertificateList;
    }

    public List<RefundOrderItemListBean> getRefundOrderItemList() {
        return refundOrderItemList;
    }

    public String getRefundOrderNo() {
        return refundOrderNo;
    }

    public RefundOrderUserLogisticsBean getRefundOrderUserLogistics() {
        return refundOrderUserLogistics;
    }

    public double getRefundPrice() {
        return refundPrice;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public String getRefundText() {
        return refundText;
    }

    public String getRefundTextDetail() {
        return refundTextDetail;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public int getRefundType() {
        return refundType;
    }

    public String getReturnGoodsShopAddress() {
        return returnGoodsShopAddress;
    }

    public String getReturnGoodsShopName() {
        return returnGoodsShopName;
    }

    public String getReturnGoodsShopPhone() {
        return returnGoodsShopPhone;
    }

    /**
     * Same null-to-0 conversion as getRefundIntegral, needed because the field is an Integer while
     * the return type is int.
     */
    public int getReturnGoodsStatus() {
        return returnGoodsStatus == null ? 0 : returnGoodsStatus;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public double getStoreRefundPrice() {
        return storeRefundPrice;
    }

    public void setCheckReason(String checkReason) {
        this.checkReason = checkReason;
    }

    public void setCheckTime(Object checkTime) {
        this.checkTime = checkTime;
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

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public void setMemberRefundPrice(double memberRefundPrice) {
        this.memberRefundPrice = memberRefundPrice;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Accepts null, which is kept in the field and only turned into 0 when read through the
     * getter.
     */
    public void setRefundIntegral(Integer refundIntegral) {
        this.refundIntegral = refundIntegral;
    }

    public void setRefundOrderCertificateList(List<RefundOrderCertificateListBean> refundOrderCertificateList) {
        this.refundOrderCertificateList = refundOrderCertificateList;
    }

    public void setRefundOrderItemList(List<RefundOrderItemListBean> refundOrderItemList) {
        this.refundOrderItemList = refundOrderItemList;
    }

    public void setRefundOrderNo(String refundOrderNo) {
        this.refundOrderNo = refundOrderNo;
    }

    public void setRefundOrderUserLogistics(RefundOrderUserLogisticsBean refundOrderUserLogistics) {
        this.refundOrderUserLogistics = refundOrderUserLogistics;
    }

    public void setRefundPrice(double refundPrice) {
        this.refundPrice = refundPrice;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRefundText(String refundText) {
        this.refundText = refundText;
    }

    public void setRefundTextDetail(String refundTextDetail) {
        this.refundTextDetail = refundTextDetail;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public void setReturnGoodsShopAddress(String returnGoodsShopAddress) {
        this.returnGoodsShopAddress = returnGoodsShopAddress;
    }

    public void setReturnGoodsShopName(String returnGoodsShopName) {
        this.returnGoodsShopName = returnGoodsShopName;
    }

    public void setReturnGoodsShopPhone(String returnGoodsShopPhone) {
        this.returnGoodsShopPhone = returnGoodsShopPhone;
    }

    /**
     * Null is allowed here and stored unchanged; the getter is where it becomes 0.
     */
    public void setReturnGoodsStatus(Integer returnGoodsStatus) {
        this.returnGoodsStatus = returnGoodsStatus;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public void setStoreRefundPrice(double storeRefundPrice) {
        this.storeRefundPrice = storeRefundPrice;
    }

    /**
     * Return-shipping details for a refund order: the tracking number, carrier fields, contact
     * name and phone, and a list of image records. Being static, it can be created without an
     * outer RefundOrderDetailBean instance.
     */
    public static class RefundOrderUserLogisticsBean implements Serializable {

        private int id;
        private String createTime;
        private String refundOrderNo;
        private String logisticsNo;
        private String memberName;
        private String logisticsCompany;
        private String logisticsCompanyNumber;
        private String memberPhone;
        /**
         * Uses RefundOrderCertificateListBean as its element type, so each image entry carries id,
         * createTime and refundOrderNo alongside the images string.
         */
        private List<RefundOrderCertificateListBean> refundOrderUserLogisticsImagesList;

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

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

        public List<RefundOrderCertificateListBean> getRefundOrderUserLogisticsImagesList() {
            return refundOrderUserLogisticsImagesList;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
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

        public void setRefundOrderUserLogisticsImagesList(List<RefundOrderCertificateListBean> refundOrderUserLogisticsImagesList) {
            this.refundOrderUserLogisticsImagesList = refundOrderUserLogisticsImagesList;
        }
    }

    /**
     * One image record: an id, a creation time, the refund order number it belongs to and an
     * images string. Both the outer certificate list and the logistics image list hold this type.
     */
    public static class RefundOrderCertificateListBean implements Serializable {

        private int id;
        private String createTime;
        private String refundOrderNo;
        /**
         * Kept as a single String; nothing in this class splits or parses it, so its format is set
         * entirely by whoever writes and reads it.
         */
        private String images;

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getImages() {
            return images;
        }

        public String getRefundOrderNo() {
            return refundOrderNo;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setRefundOrderNo(String refundOrderNo) {
            this.refundOrderNo = refundOrderNo;
        }
    }

    /**
     * One refunded line item. Its price and integral fields use wrapper types so an absent value
     * can be stored as null, while their getters return primitives with 0 or 0.0 in place of null.
     */
    public static class RefundOrderItemListBean implements Serializable {

        private int id;
        private String createTime;
        private int orderItemId;
        private int num;
        private String orderItemTitle;
        private String orderItemUrl;
        private String specName;
        private String tasteName;
        private String refundOrderNo;
        /**
         * refundPrice, packPrice and originalPrice are each read through a getter that returns 0.0
         * when the field is null.
         */
        private Double refundPrice;
        private Integer refundIntegral;
        private Double packPrice;
        private Double originalPrice;
        private int stallId;
        /**
         * Typed as Object, unlike the outer class, where storeId is an int, so this value comes
         * back uncast and may be null.
         */
        private Object storeId;

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getNum() {
            return num;
        }

        public int getOrderItemId() {
            return orderItemId;
        }

        public String getOrderItemTitle() {
            return orderItemTitle;
        }

        public String getOrderItemUrl() {
            return orderItemUrl;
        }

        /**
         * Checks for null before unboxing; an item whose originalPrice was never set reads as 0.0
         * instead of throwing NullPointerException.
         */
        public double getOriginalPrice() {
            return originalPrice == null ? 0.0 : originalPrice;
        }

        public double getPackPrice() {
            return packPrice == null ? 0.0 : packPrice;
        }

        /**
         * Returns 0 for null, matching getRefundIntegral on the outer class, so summing item
         * integrals through this getter counts missing values as zero: items with 10, null and 5
         * add up to 15.
         */
        public int getRefundIntegral() {
            return refundIntegral == null ? 0 : refundIntegral;
        }

        public String getRefundOrderNo() {
            return refundOrderNo;
        }

        public double getRefundPrice() {
            return refundPrice == null ? 0.0 : refundPrice;
        }

        public String getSpecName() {
            return specName;
        }

        public int getStallId() {
            return stallId;
        }

        public Object getStoreId() {
            return storeId;
        }

        public String getTasteName() {
            return tasteName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setOrderItemId(int orderItemId) {
            this.orderItemId = orderItemId;
        }

        public void setOrderItemTitle(String orderItemTitle) {
            this.orderItemTitle = orderItemTitle;
        }

        public void setOrderItemUrl(String orderItemUrl) {
            this.orderItemUrl = orderItemUrl;
        }

        /**
         * Takes a Double so null can be passed and stored; only the getter substitutes 0.0.
         */
        public void setOriginalPrice(Double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPackPrice(Double packPrice) {
            this.packPrice = packPrice;
        }

        public void setRefundIntegral(Integer refundIntegral) {
            this.refundIntegral = refundIntegral;
        }

        public void setRefundOrderNo(String refundOrderNo) {
            this.refundOrderNo = refundOrderNo;
        }

        public void setRefundPrice(Double refundPrice) {
            this.refundPrice = refundPrice;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public void setStallId(int stallId) {
            this.stallId = stallId;
        }

        public void setStoreId(Object storeId) {
            this.storeId = storeId;
        }

        public void setTasteName(String tasteName) {
            this.tasteName = tasteName;
        }
    }
}
