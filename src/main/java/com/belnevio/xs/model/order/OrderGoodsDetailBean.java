/*
 * Holds one order's detail record as plain data. It covers prices, status codes, the delivery
 * address and coordinates, logistics, member, store and timing values, plus nested objects for the
 * rider, the discounts, the order's line items and the per-member item lists of a spell order.
 * Almost every method is a plain get or set with no call order and no shared state beyond the
 * fields. A few getters turn a null boxed value into 0, "0" or an empty string, and two values are
 * converted between text and numbers on the way in or out. Those getters are where callers can
 * skip null checks.
 */
package com.belnevio.xs.model.order;

import com.blankj.utilcode.util.StringUtils;
import com.belnevio.xs.utils.URegex;

import java.io.Serializable;
import java.util.List;

/**
 * Primitive fields read as 0 or 0.0 when a value was never set. The boxed fields (payIntegral,
 * payStatus, payType, refundStatus, invoicingStatus) start as null, and their getters map that
 * null to a default. Several fields are declared below the methods that use them, further down the
 * class, which Java permits, so searching upward for a field can miss it.
 */
public class OrderGoodsDetailBean implements Serializable {

    /**
     * The address pieces (area, city, province, detailed, doorplate) are stored and returned as
     * given; nothing here joins or formats them.
     */
    private String area;
    /**
     * The price fields here (balePrice, goodsPrice, mealCardPrice, originalPrice, payPrice) are
     * independent primitives: none is derived from another in this class, and a missing value
     * reads as 0.0.
     */
    private double balePrice;
    private String cancelAbleIsExpiredTips;
    private String cancelAbleTime;
    private int cancelStatus;
    private String city;
    private int commentStatus;
    /**
     * Every time value in this bean is kept as unparsed text, so any comparison or formatting of
     * times happens in callers.
     */
    private String createTime;
    private String detailed;
    private String doorplate;
    private String fulfillTime;
    private double goodsPrice;
    private int id;
    private int isDelete;
    private int isIssued;
    private int isVirtualGoodsOrder;
    /**
     * Latitude and longitude are strings, so callers must parse them before doing any distance or
     * map arithmetic.
     */
    private String latitude;
    /**
     * This is the only String field whose getter replaces null; the other logistics strings can
     * come back null.
     */
    private String logisticsCompany;
    private String logisticsCompanyNumber;
    private String logisticsNo;
    private int logisticsType;
    private String longitude;
    private double mealCardPrice;
    private int memberId;
    private String memberName;
    private String memberPhone;
    private int memberSex;
    private String orderNo;
    private int orderType;
    private double originalPrice;
    /**
     * Held as an Integer, filled from text by setPayIntegral and read back as text by
     * getPayIntegral, so neither accessor exposes the number itself.
     */
    private Integer payIntegral;
    private double payPrice;
    /**
     * The boxed status fields stay null until set, and their int getters turn that into 0, so
     * "unset" and "0" look the same to callers.
     */
    private Integer payStatus;
    private String payTime;
    private Integer payType;
    private String province;
    private String receiptEndTime;
    /**
     * Declared as Object, so whatever value was set is handed back untyped and callers must check
     * its runtime type before casting. Java serialization of this bean also requires that value to
     * be serializable itself.
     */
    private Object refundLogisticsNo;
    private String refundOrderNo;
    private Integer refundStatus;
    private Object refundType;
    private String remarks;
    private String reservationTime;
    private String spellOrderNo;
    private int status;
    private int storeId;
    private String storeName;
    private String storePhone;

    public String getArea() {
        return area;
    }

    public double getBalePrice() {
        return balePrice;
    }

    public String getCancelAbleIsExpiredTips() {
        return cancelAbleIsExpiredTips;
    }

    public String getCancelAbleTime() {
        return cancelAbleTime;
    }

    public int getCancelStatus() {
        return cancelStatus;
    }

    public String getCity() {
        return city;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDetailed() {
        return detailed;
    }

    public String getDoorplate() {
        return doorplate;
    }

    public String getFulfillTime() {
        return fulfillTime;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public int getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getIsIssued() {
        return isIssued;
    }

    public int getIsVirtualGoodsOrder() {
        return isVirtualGoodsOrder;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * StringUtils.isEmpty is true for both null and a zero-length string, so each of those comes
     * back as "". The result is never null and can be used directly as display text.
     */
    public String getLogisticsCompany() {
        return StringUtils.isEmpty(logisticsCompany)?"":logisticsCompany;
    }

    public String getLogisticsCompanyNumber() {
        return logisticsCompanyNumber;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public int getLogisticsType() {
        return logisticsType;
    }

    public String getLongitude() {
        return longitude;
    }

    public double getMealCardPrice() {
        return mealCardPrice;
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

    public int getMemberSex() {
        return memberSex;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    /**
     * Returns text rather than a number. For example, 120 gives "120", and a field that was never
     * set gives "0". The per-item classes below return a number for the same field name.
     */
    public String getPayIntegral() {
        return payIntegral == null ? "0" : "" + payIntegral;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public String getPayTime() {
        return payTime;
    }

    /**
     * Returning the Integer field straight as an int would throw NullPointerException on unboxing
     * when it is null, so the ternary substitutes 0 instead.
     */
    public int getPayType() {
        return payType == null ? 0 : payType;
    }

    /**
     * The accessor pair is named with a lowercase 's' (getPaystatus/setPaystatus) while the field
     * is payStatus, so anything matching by property name sees "paystatus". A rename must change
     * both methods together.
     */
    public int getPaystatus() {
        return payStatus == null ? 0 : payStatus;
    }

    public String getProvince() {
        return province;
    }

    public String getReceiptEndTime() {
        return receiptEndTime;
    }

    /**
     * Handed back as the raw Object that was set, with no conversion.
     */
    public Object getRefundLogisticsNo() {
        return refundLogisticsNo;
    }

    public String getRefundOrderNo() {
        return refundOrderNo;
    }

    /**
     * A null refund status reads as 0, the same as an explicit 0.
     */
    public int getRefundStatus() {
        return refundStatus == null ? 0 : refundStatus;
    }

    public Object getRefundType() {
        return refundType;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getReservationTime() {
        return reservationTime;
    }

    public String getSpellOrderNo() {
        return spellOrderNo;
    }

    public int getStatus() {
        return status;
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

    public void setArea(String area) {
        this.area = area;
    }

    public void setBalePrice(double balePrice) {
        this.balePrice = balePrice;
    }

    public void setCancelAbleIsExpiredTips(String cancelAbleIsExpiredTips) {
        this.cancelAbleIsExpiredTips = cancelAbleIsExpiredTips;
    }

    public void setCancelAbleTime(String cancelAbleTime) {
        this.cancelAbleTime = cancelAbleTime;
    }

    public void setCancelStatus(int cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDetailed(String detailed) {
        this.detailed = detailed;
    }

    public void setDoorplate(String doorplate) {
        this.doorplate = doorplate;
    }

    public void setFulfillTime(String fulfillTime) {
        this.fulfillTime = fulfillTime;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsIssued(int isIssued) {
        this.isIssued = isIssued;
    }

    public void setIsVirtualGoodsOrder(int isVirtualGoodsOrder) {
        this.isVirtualGoodsOrder = isVirtualGoodsOrder;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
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

    public void setLogisticsType(int logisticsType) {
        this.logisticsType = logisticsType;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMealCardPrice(double mealCardPrice) {
        this.mealCardPrice = mealCardPrice;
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

    public void setMemberSex(int memberSex) {
        this.memberSex = memberSex;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * This setter takes a String and stores the result of URegex.convertInt on it. Input and
     * output are text, while the stored value is numeric; for example, "15" goes in and
     * getPayIntegral later returns "15".
     */
    public void setPayIntegral(String payIntegral) {
        this.payIntegral = URegex.convertInt(payIntegral);
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    /**
     * Accepts null. The getter then reports 0, so clearing the value and setting 0 cannot be told
     * apart through getPayType.
     */
    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    /**
     * Stores null as given; only getPaystatus maps it to 0.
     */
    public void setPaystatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setReceiptEndTime(String receiptEndTime) {
        this.receiptEndTime = receiptEndTime;
    }

    public void setRefundLogisticsNo(Object refundLogisticsNo) {
        this.refundLogisticsNo = refundLogisticsNo;
    }

    public void setRefundOrderNo(String refundOrderNo) {
        this.refundOrderNo = refundOrderNo;
    }

    /**
     * A null here makes getRefundStatus report 0.
     */
    public void setRefundStatus(Integer refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRefundType(Object refundType) {
        this.refundType = refundType;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setReservationTime(String reservationTime) {
        this.reservationTime = reservationTime;
    }

    public void setSpellOrderNo(String spellOrderNo) {
        this.spellOrderNo = spellOrderNo;
    }

    public void setStatus(int status) {
        this.status = status;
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


    /**
     * Declared beside its accessors rather than with the other fields. As a primitive int, it
     * reads 0 until set.
     */
    private int foodStatus;

    public int getFoodStatus() {
        return foodStatus;
    }

    public void setFoodStatus(int foodStatus) {
        this.foodStatus = foodStatus;
    }

    private int foodRiderStatus;

    public int getFoodRiderStatus() {
        return foodRiderStatus;
    }

    public void setFoodRiderStatus(int foodRiderStatus) {
        this.foodRiderStatus = foodRiderStatus;
    }

    private String orderTitle;
    /**
     * Left null when no rider object is set, and its getter returns it unchanged, so callers
     * reading rider details must check for null first.
     */
    private GoodsOrderRiderBean goodsOrderRider;
    /**
     * Both lists start as null, and their getters return the stored list object itself, so callers
     * must handle null. Any change made through a returned list also changes this bean's contents.
     */
    private List<GoodsOrderDiscountListBean> goodsOrderDiscountList;
    /**
     * Within this class the name resolves to the GoodsOrderItemListBean declared directly in
     * OrderGoodsDetailBean, not to the class of the same name nested in SpellOrderVoListBean.
     */
    private List<GoodsOrderItemListBean> goodsOrderItemList;
    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }


    public GoodsOrderRiderBean getGoodsOrderRider() {
        return goodsOrderRider;
    }

    public void setGoodsOrderRider(GoodsOrderRiderBean goodsOrderRider) {
        this.goodsOrderRider = goodsOrderRider;
    }

    /**
     * Returns the same list instance that was set, not a copy, or null if nothing was set.
     */
    public List<GoodsOrderDiscountListBean> getGoodsOrderDiscountList() {
        return goodsOrderDiscountList;
    }

    public void setGoodsOrderDiscountList(List<GoodsOrderDiscountListBean> goodsOrderDiscountList) {
        this.goodsOrderDiscountList = goodsOrderDiscountList;
    }

    /**
     * Returns the stored order-level item list as is; each element is the order-level
     * GoodsOrderItemListBean type.
     */
    public List<GoodsOrderItemListBean> getGoodsOrderItemList() {
        return goodsOrderItemList;
    }

    public void setGoodsOrderItemList(List<GoodsOrderItemListBean> goodsOrderItemList) {
        this.goodsOrderItemList = goodsOrderItemList;
    }

    /**
     * Every field of the rider object is a reference type, including id and riderPrice, so any of
     * them can be null. None of its getters supplies a default.
     */
    public static class GoodsOrderRiderBean implements Serializable {

        private String createTime;
        private Integer id;
        private String orderNo;
        private String riderArriveTime;
        private String riderCompleteTime;
        private String riderName;
        private String riderObtainTime;
        private String riderPhone;
        /**
         * Unlike discountPrice in the discount class, this Double is returned without a null
         * check.
         */
        private Double riderPrice;
        private String sendTime;

        public String getCreateTime() {
            return createTime;
        }

        public Integer getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getRiderArriveTime() {
            return riderArriveTime;
        }

        public String getRiderCompleteTime() {
            return riderCompleteTime;
        }

        public String getRiderName() {
            return riderName;
        }

        public String getRiderObtainTime() {
            return riderObtainTime;
        }

        public String getRiderPhone() {
            return riderPhone;
        }

        /**
         * Returns a boxed Double that may be null. Assigning it to a double without a check throws
         * NullPointerException when no price was set.
         */
        public Double getRiderPrice() {
            return riderPrice;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setRiderArriveTime(String riderArriveTime) {
            this.riderArriveTime = riderArriveTime;
        }

        public void setRiderCompleteTime(String riderCompleteTime) {
            this.riderCompleteTime = riderCompleteTime;
        }

        public void setRiderName(String riderName) {
            this.riderName = riderName;
        }

        public void setRiderObtainTime(String riderObtainTime) {
            this.riderObtainTime = riderObtainTime;
        }

        public void setRiderPhone(String riderPhone) {
            this.riderPhone = riderPhone;
        }

        public void setRiderPrice(Double riderPrice) {
            this.riderPrice = riderPrice;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }
    }

    /**
     * Each entry describes one discount on the order. Only discountPrice is boxed, and its getter
     * hides a null.
     */
    public static class GoodsOrderDiscountListBean implements Serializable {

        private String discountName;
        /**
         * Boxed so that an absent price can be held. getDiscountPrice turns that absence into
         * 0.00.
         */
        private Double discountPrice;
        private int discountType;
        private String ico;
        private String orderNo;

        public String getDiscountName() {
            return discountName;
        }

        /**
         * Returns a primitive double, with null read as 0.00, so callers can sum entries directly.
         * For example, entries of 3.5 and null add up to 3.5.
         */
        public double getDiscountPrice() {
            return discountPrice == null ? 0.00 : discountPrice;
        }

        public int getDiscountType() {
            return discountType;
        }

        public String getIco() {
            return ico;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setDiscountName(String discountName) {
            this.discountName = discountName;
        }

        /**
         * Accepts null, which the getter later reports as 0.00.
         */
        public void setDiscountPrice(Double discountPrice) {
            this.discountPrice = discountPrice;
        }

        public void setDiscountType(int discountType) {
            this.discountType = discountType;
        }

        public void setIco(String ico) {
            this.ico = ico;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }


    /**
     * This group of fields is declared partway through the class, after the nested types. All have
     * plain accessors.
     */
    private String estimateCompleteTime;
    private String expiredTime;
    private int foodStoreStatus;
    /**
     * At order level this is a primitive double. Both item classes hold a freightPrice of type
     * Object instead.
     */
    private double freightPrice;
    private String notStartedTips;
    private int tableware;

    public void setEstimateCompleteTime(String estimateCompleteTime) {
        this.estimateCompleteTime = estimateCompleteTime;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setFoodStoreStatus(int foodStoreStatus) {
        this.foodStoreStatus = foodStoreStatus;
    }

    public void setFreightPrice(double freightPrice) {
        this.freightPrice = freightPrice;
    }

    public void setNotStartedTips(String notStartedTips) {
        this.notStartedTips = notStartedTips;
    }

    public void setTableware(int tableware) {
        this.tableware = tableware;
    }

    public String getEstimateCompleteTime() {
        return estimateCompleteTime;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public int getFoodStoreStatus() {
        return foodStoreStatus;
    }

    public double getFreightPrice() {
        return freightPrice;
    }

    public String getNotStartedTips() {
        return notStartedTips;
    }

    public int getTableware() {
        return tableware;
    }

    /**
     * The accessor pair is named shoppingCartSpellUserList but reads and writes spellOrderVoList.
     * Code that goes by property names and code that goes by field names will see different names,
     * so a rename must keep both in step.
     */
    public List<SpellOrderVoListBean> getShoppingCartSpellUserList() {
        return spellOrderVoList;
    }

    /**
     * Stores the given list reference directly, and null is accepted.
     */
    public void setShoppingCartSpellUserList(List<SpellOrderVoListBean> spellOrderVoList) {
        this.spellOrderVoList = spellOrderVoList;
    }

    /**
     * Each element is one participant's entry with that participant's own item list. The field
     * stays null until set.
     */
    private List<SpellOrderVoListBean> spellOrderVoList;

    /**
     * Pairs one member's id, name and url with the items belonging to that member. It is static,
     * so instances do not hold a reference to an OrderGoodsDetailBean.
     */
    public static class SpellOrderVoListBean implements Serializable {

        private int memberId;
        private String memberName;
        private String memberUrl;
        /**
         * Inside this class the name is shadowed and resolves to the nested
         * SpellOrderVoListBean.GoodsOrderItemListBean declared just below, not to the order-level
         * item class.
         */
        private List<GoodsOrderItemListBean> goodsOrderItemList;

        public List<GoodsOrderItemListBean> getGoodsOrderItemList() {
            return goodsOrderItemList;
        }

        public int getMemberId() {
            return memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getMemberUrl() {
            return memberUrl;
        }

        public void setGoodsOrderItemList(List<GoodsOrderItemListBean> goodsOrderItemList) {
            this.goodsOrderItemList = goodsOrderItemList;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setMemberUrl(String memberUrl) {
            this.memberUrl = memberUrl;
        }

        /**
         * This item class is not interchangeable with the order-level one, despite the shared
         * name. Here mealCardId is a String rather than an int, packPrice and refundPrice are ints
         * rather than doubles, and tastePrice is a primitive double rather than a Double.
         * getPayIntegral also returns Integer here instead of int. Only this class has foodStatus,
         * isSettlement, stallName and the spell-member fields, while only the other has
         * actualPayPrice. Moving data between the two means copying field by field with type
         * conversion.
         */
        public static class GoodsOrderItemListBean implements Serializable {

            private String createTime;
            private int foodStatus;
            /**
             * These three fields (freightPrice, isSettlement, storeId) are typed Object and
             * returned untyped. As with the outer Object fields, Java serialization needs their
             * runtime values to be serializable.
             */
            private Object freightPrice;
            private double goodsPrice;
            private int id;
            private int isRefund;
            private Object isSettlement;
            private int itemId;
            private String itemUrl;
            private String mealCardId;
            private int num;
            private String orderNo;
            private String orderTitle;
            private double originalPrice;
            /**
             * As an int, this holds whole numbers only, whereas packPrice in the order-level item
             * class is a double.
             */
            private int packPrice;
            /**
             * Boxed and possibly null. Its getter returns 0 in that case.
             */
            private Integer payIntegral;
            private double payPrice;
            /**
             * The price is kept as text while payPrice, goodsPrice and originalPrice are doubles,
             * so callers needing arithmetic on it must parse it themselves.
             */
            private String price;
            private int refundPrice;
            private int specId;
            private String specName;
            private MealFoodStoreBean.SpecialInfoVoBean specialInfoVo;
            private int spellMemberId;
            private String spellMemberName;
            private String spellMemberUrl;
            private String spellOrderNo;
            private int stallId;
            private String stallName;
            private Object storeId;
            private String tasteName;
            private double tastePrice;

            public String getCreateTime() {
                return createTime;
            }

            public int getFoodStatus() {
                return foodStatus;
            }

            public Object getFreightPrice() {
                return freightPrice;
            }

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public int getId() {
                return id;
            }

            public int getIsRefund() {
                return isRefund;
            }

            public Object getIsSettlement() {
                return isSettlement;
            }

            public int getItemId() {
                return itemId;
            }

            public String getItemUrl() {
                return itemUrl;
            }

            public String getMealCardId() {
                return mealCardId;
            }

            public int getNum() {
                return num;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getOrderTitle() {
                return orderTitle;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }

            public int getPackPrice() {
                return packPrice;
            }

            /**
             * The declared return type is Integer, but a null field is replaced by 0 through
             * autoboxing, so this getter never returns null.
             */
            public Integer getPayIntegral() {
                return payIntegral == null ? 0 : payIntegral;
            }

            public double getPayPrice() {
                return payPrice;
            }

            public String getPrice() {
                return price;
            }

            public int getRefundPrice() {
                return refundPrice;
            }

            public int getSpecId() {
                return specId;
            }

            public String getSpecName() {
                return specName;
            }

            public MealFoodStoreBean.SpecialInfoVoBean getSpecialInfoVo() {
                return specialInfoVo;
            }

            public int getSpellMemberId() {
                return spellMemberId;
            }

            public String getSpellMemberName() {
                return spellMemberName;
            }

            public String getSpellMemberUrl() {
                return spellMemberUrl;
            }

            public String getSpellOrderNo() {
                return spellOrderNo;
            }

            public int getStallId() {
                return stallId;
            }

            public String getStallName() {
                return stallName;
            }

            public Object getStoreId() {
                return storeId;
            }

            public String getTasteName() {
                return tasteName;
            }

            /**
             * A primitive double, so an unset taste price reads 0.0 with no null case.
             */
            public double getTastePrice() {
                return tastePrice;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setFoodStatus(int foodStatus) {
                this.foodStatus = foodStatus;
            }

            public void setFreightPrice(Object freightPrice) {
                this.freightPrice = freightPrice;
            }

            public void setGoodsPrice(double goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsRefund(int isRefund) {
                this.isRefund = isRefund;
            }

            public void setIsSettlement(Object isSettlement) {
                this.isSettlement = isSettlement;
            }

            public void setItemId(int itemId) {
                this.itemId = itemId;
            }

            public void setItemUrl(String itemUrl) {
                this.itemUrl = itemUrl;
            }

            public void setMealCardId(String mealCardId) {
                this.mealCardId = mealCardId;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public void setOrderTitle(String orderTitle) {
                this.orderTitle = orderTitle;
            }

            public void setOriginalPrice(double originalPrice) {
                this.originalPrice = originalPrice;
            }

            public void setPackPrice(int packPrice) {
                this.packPrice = packPrice;
            }

            /**
             * Accepts null. getPayIntegral then reports 0.
             */
            public void setPayIntegral(Integer payIntegral) {
                this.payIntegral = payIntegral;
            }

            public void setPayPrice(double payPrice) {
                this.payPrice = payPrice;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setRefundPrice(int refundPrice) {
                this.refundPrice = refundPrice;
            }

            public void setSpecId(int specId) {
                this.specId = specId;
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }

            public void setSpecialInfoVo(MealFoodStoreBean.SpecialInfoVoBean specialInfoVo) {
                this.specialInfoVo = specialInfoVo;
            }

            public void setSpellMemberId(int spellMemberId) {
                this.spellMemberId = spellMemberId;
            }

            public void setSpellMemberName(String spellMemberName) {
                this.spellMemberName = spellMemberName;
            }

            public void setSpellMemberUrl(String spellMemberUrl) {
                this.spellMemberUrl = spellMemberUrl;
            }

            public void setSpellOrderNo(String spellOrderNo) {
                this.spellOrderNo = spellOrderNo;
            }

            public void setStallId(int stallId) {
                this.stallId = stallId;
            }

            public void setStallName(String stallName) {
                this.stallName = stallName;
            }

            public void setStoreId(Object storeId) {
                this.storeId = storeId;
            }

            public void setTasteName(String tasteName) {
                this.tasteName = tasteName;
            }

            public void setTastePrice(double tastePrice) {
                this.tastePrice = tastePrice;
            }
        }
    }

    /**
     * The item type for the order-level goodsOrderItemList. Like the class of the same name
     * inside SpellOrderVoListBean, this one declares Serializable.
     */
    public static class GoodsOrderItemListBean implements Serializable {

        /**
         * The only price held as text in this class. It is returned unchanged.
         */
        private String actualPayPrice;
        private String createTime;
        private Object freightPrice;
        private int id;
        private int isRefund;
        private int itemId;
        private String itemUrl;
        /**
         * An int here but a String in the spell-member item class, so the same id cannot be passed
         * between the two without conversion.
         */
        private int mealCardId;
        private int num;
        private String orderNo;
        private String orderTitle;
        private double originalPrice;
        /**
         * Unlike the spell-member item class, packPrice and refundPrice here are doubles.
         */
        private double packPrice;
        private Integer payIntegral;
        private double payPrice;
        private String price;
        private double refundPrice;
        private int specId;
        private String specName;
        private MealFoodStoreBean.SpecialInfoVoBean specialInfoVo;
        private int stallId;
        private Object storeId;
        private String tasteName;
        private Double tastePrice;

        public String getActualPayPrice() {
            return actualPayPrice;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Object getFreightPrice() {
            return freightPrice;
        }

        public int getId() {
            return id;
        }

        public int getIsRefund() {
            return isRefund;
        }

        public int getItemId() {
            return itemId;
        }

        public String getItemUrl() {
            return itemUrl;
        }

        public int getMealCardId() {
            return mealCardId;
        }

        public int getNum() {
            return num;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderTitle() {
            return orderTitle;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public double getPackPrice() {
            return packPrice;
        }

        /**
         * Returns a primitive int, with null read as 0.
         */
        public int getPayIntegral() {
            return payIntegral == null ? 0 : payIntegral;
        }

        public double getPayPrice() {
            return payPrice;
        }

        public String getPrice() {
            return price;
        }

        public double getRefundPrice() {
            return refundPrice;
        }

        public int getSpecId() {
            return specId;
        }

        public String getSpecName() {
            return specName;
        }

        public MealFoodStoreBean.SpecialInfoVoBean getSpecialInfoVo() {
            return specialInfoVo;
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

        /**
         * The return type is Double, but null is replaced by 0.0, so callers can unbox the result
         * without a null check.
         */
        public Double getTastePrice() {
            return tastePrice == null ? 0.0 : tastePrice;
        }

        public void setActualPayPrice(String actualPayPrice) {
            this.actualPayPrice = actualPayPrice;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFreightPrice(Object freightPrice) {
            this.freightPrice = freightPrice;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsRefund(int isRefund) {
            this.isRefund = isRefund;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public void setItemUrl(String itemUrl) {
            this.itemUrl = itemUrl;
        }

        public void setMealCardId(int mealCardId) {
            this.mealCardId = mealCardId;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderTitle(String orderTitle) {
            this.orderTitle = orderTitle;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPackPrice(double packPrice) {
            this.packPrice = packPrice;
        }

        public void setPayIntegral(Integer payIntegral) {
            this.payIntegral = payIntegral;
        }

        public void setPayPrice(double payPrice) {
            this.payPrice = payPrice;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRefundPrice(double refundPrice) {
            this.refundPrice = refundPrice;
        }

        public void setSpecId(int specId) {
            this.specId = specId;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public void setSpecialInfoVo(MealFoodStoreBean.SpecialInfoVoBean specialInfoVo) {
            this.specialInfoVo = specialInfoVo;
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

        /**
         * Accepts null, which the getter later reports as 0.0.
         */
        public void setTastePrice(Double tastePrice) {
            this.tastePrice = tastePrice;
        }
    }


    // Stored as text, handed out parsed to an int
    public int getReturnGoodsStatus() {
        // The parse runs again on every call and nothing is cached. For null or non-numeric text,
        // the result is whatever URegex.convertInt gives, since this method adds no check of its
        // own.
        return URegex.convertInt(returnGoodsStatus);
    }

    /**
     * Stores the text unchanged with no check, so a value that does not parse shows up only when
     * getReturnGoodsStatus is called.
     */
    public void setReturnGoodsStatus(String returnGoodsStatus) {
        this.returnGoodsStatus = returnGoodsStatus;
    }

    /**
     * Declared after its accessors; it is null until setReturnGoodsStatus is called.
     */
    private String returnGoodsStatus;


    /**
     * Boxed, so it is null until the setter runs. The getter maps that null to 0.
     */
    private Integer invoicingStatus;

    /**
     * Takes a primitive int, so after any call the field holds a boxed number and is no longer
     * null. It is null only if this setter was never called.
     */
    public void setInvoicingStatus(int invoicingStatus) {
        this.invoicingStatus = invoicingStatus;
    }

    /**
     * Returns 0 while the value is unset. For example, a bean built without calling
     * setInvoicingStatus reports 0 here.
     */
    public int getInvoicingStatus() {
        return invoicingStatus == null ? 0 : invoicingStatus;
    }


}
