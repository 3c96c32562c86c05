/*
 * Holds one nested tree of plain data in three mutable classes: a TestBean carries a code, a msg
 * and a single DataBean, and the DataBean carries a flat set of String and Object fields plus a
 * List of GoodsOrderItemListBean objects, each holding its own entry fields. No class computes,
 * validates or converts anything. Values go in only through setters and come out unchanged through
 * getters. No field is derived from another, so same-named fields on a DataBean and its entries
 * (orderNo, storeId, payPrice and others) hold whatever each setter last received and can
 * disagree. Every accessor follows the getX/setX pattern on a private field, so tools that fill or
 * read beans by property name see one property per field.
 */
package com.belnevio.xs.model.order;

import java.util.List;

/**
 * TestBean has no access modifier, so it and the public classes nested in it can be named only
 * from code in com.belnevio.xs.model.order. Code in another package cannot declare a TestBean.DataBean
 * variable, even though DataBean itself is public. No constructor is declared, so the implicit
 * no-argument one leaves code, msg and data null until their setters run.
 */
class TestBean {

    /**
     * TestBean never reads code or msg itself, and nothing ties their values to whether data is
     * set, so a TestBean can hold a code with a null data, or data with no code.
     */
    private String code;
    private String msg;
    /**
     * Holds a reference, not a copy: getData returns this same DataBean object, so changing fields
     * through the returned reference changes what this TestBean reports afterwards.
     */
    private DataBean data;

    /**
     * Returns the field as stored, with no default substitution; an empty string set earlier comes
     * back as an empty string, not as null.
     */
    public String getCode() {
        return code;
    }

    /**
     * Each call overwrites the previous value, including with null, and no length or content check
     * is made.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * No setter reads another field, so calling setCode, setMsg and setData in any order gives the
     * same result.
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Chained reads such as getData().getOrderNo() throw NullPointerException when setData was
     * never called or was given null, so check the result before going further.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Passing the same DataBean to two TestBean objects makes them share it, and a field set
     * through one is then seen through the other.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Being a static nested class, DataBean needs no enclosing TestBean: code in this package can
     * write new TestBean.DataBean() directly, and a DataBean holds no hidden reference back to any
     * TestBean.
     */
    public static class DataBean {

        /**
         * No field here is a primitive, so each one can be null; a missing value stays distinct
         * from 0 or false, and every reader must allow for null.
         */
        private String area;
        private String balePrice;
        /**
         * Fields typed Object accept any value through their setters, and their getters return
         * Object, so a reader must test with instanceof or cast; a cast to a type other than the
         * stored one throws ClassCastException in the caller, not here.
         */
        private Object cancelAbleIsExpiredTips;
        private String cancelAbleTime;
        private String cancelDeliveryType;
        private String cancelStatus;
        /**
         * province, city, area, detailed and doorplate are separate Strings; the bean never joins
         * them or checks one against another.
         */
        private String city;
        private String commentStatus;
        private Object consumerTimes;
        private Object consumptionPresentInfoVo;
        private String createTime;
        private String deliveryTime;
        private String detailed;
        private Object discountedPrice;
        private String doorplate;
        private String estimateCompleteTime;
        private String expiredTime;
        private Object foodDepositDeviceId;
        private String foodRiderStatus;
        private String foodStatus;
        private String foodStoreReceiveOrderTime;
        private String foodStoreStatus;
        /**
         * Price-named fields such as this one are held as String, and the bean does no parsing,
         * rounding or arithmetic, so any sum or numeric comparison between them must first parse
         * the strings outside this class.
         */
        private String freightPrice;
        private Object fulfillTime;
        private Object goodsOrderComment;
        private Object goodsOrderRider;
        private String goodsPrice;
        private String id;
        private String invoicingStatus;
        /**
         * With a String type, JavaBeans introspection names this property isDelete through
         * getIsDelete and setIsDelete; the is-prefixed getter form applies only to primitive
         * boolean, so no property called delete exists.
         */
        private String isDelete;
        private String isIssued;
        private Object isSettlement;
        /**
         * latitude and longitude are Strings, so a reader must parse them, for example
         * Double.parseDouble("31.2") gives 31.2, and the bean applies no range check.
         */
        private String latitude;
        private Object lockerNo;
        private Object logisticsCompany;
        private Object logisticsCompanyNumber;
        private Object logisticsNo;
        private Object logisticsType;
        private String longitude;
        private String mealCardId;
        private String mealCardPrice;
        private String mealCardVoucherId;
        private String memberId;
        private String memberName;
        private String memberPhone;
        private String memberSex;
        private String nickname;
        private String notStartedTips;
        private Object orderDeliveryTime;
        private String orderNo;
        private String orderSource;
        private String orderTitle;
        private String orderType;
        private String originalPrice;
        private Object payFreightPrice;
        /**
         * Typed String here but Object in GoodsOrderItemListBean, so copying an entry's value into
         * this field needs a cast or conversion, while copying the other way compiles as is.
         */
        private String payIntegral;
        private String payPrice;
        private Object payRemarks;
        private String payStatus;
        private String payTime;
        private String payType;
        private String printTime;
        private String province;
        private Object receiptEndTime;
        private Object receiptTime;
        private Object refundLogisticsNo;
        private Object refundOrder;
        private Object refundOrderNo;
        private String refundStatus;
        private Object refundType;
        private Object remarks;
        private Object reportRemark;
        private Object reservationTime;
        private Object returnGoodsStatus;
        private Object shippingTime;
        private Object spellOrderNo;
        private Object spellOrderVoList;
        private Object stallTotal;
        private String status;
        private String storeId;
        private String storeName;
        private Object storeOrderNo;
        private String storePhone;
        private String storeTotal;
        private Object tableware;
        private String takeFoodNumber;
        /**
         * A null list and an empty list are different states: null stays until
         * setGoodsOrderItemList receives a list, while an empty list is only present if one was
         * set, so code iterating over it must check for null first.
         */
        private List<GoodsOrderItemListBean> goodsOrderItemList;

        /**
         * Each getter in DataBean returns its field directly with no lazy creation, so none of
         * them ever replaces a null with an empty value.
         */
        public String getArea() {
            return area;
        }

        public String getBalePrice() {
            return balePrice;
        }

        public Object getCancelAbleIsExpiredTips() {
            return cancelAbleIsExpiredTips;
        }

        public String getCancelAbleTime() {
            return cancelAbleTime;
        }

        public String getCancelDeliveryType() {
            return cancelDeliveryType;
        }

        public String getCancelStatus() {
            return cancelStatus;
        }

        public String getCity() {
            return city;
        }

        public String getCommentStatus() {
            return commentStatus;
        }

        public Object getConsumerTimes() {
            return consumerTimes;
        }

        public Object getConsumptionPresentInfoVo() {
            return consumptionPresentInfoVo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public String getDetailed() {
            return detailed;
        }

        public Object getDiscountedPrice() {
            return discountedPrice;
        }

        public String getDoorplate() {
            return doorplate;
        }

        public String getEstimateCompleteTime() {
            return estimateCompleteTime;
        }

        public String getExpiredTime() {
            return expiredTime;
        }

        public Object getFoodDepositDeviceId() {
            return foodDepositDeviceId;
        }

        public String getFoodRiderStatus() {
            return foodRiderStatus;
        }

        public String getFoodStatus() {
            return foodStatus;
        }

        public String getFoodStoreReceiveOrderTime() {
            return foodStoreReceiveOrderTime;
        }

        public String getFoodStoreStatus() {
            return foodStoreStatus;
        }

        public String getFreightPrice() {
            return freightPrice;
        }

        public Object getFulfillTime() {
            return fulfillTime;
        }

        public Object getGoodsOrderComment() {
            return goodsOrderComment;
        }

        public Object getGoodsOrderRider() {
            return goodsOrderRider;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getId() {
            return id;
        }

        public String getInvoicingStatus() {
            return invoicingStatus;
        }

        /**
         * Returns the String as stored; nothing here maps it to a boolean, so any text can come
         * back, not just two values.
         */
        public String getIsDelete() {
            return isDelete;
        }

        public String getIsIssued() {
            return isIssued;
        }

        /**
         * Typed Object here and also in GoodsOrderItemListBean, so the two isSettlement fields
         * share a type, unlike the two payIntegral fields.
         */
        public Object getIsSettlement() {
            return isSettlement;
        }

        public String getLatitude() {
            return latitude;
        }

        public Object getLockerNo() {
            return lockerNo;
        }

        public Object getLogisticsCompany() {
            return logisticsCompany;
        }

        public Object getLogisticsCompanyNumber() {
            return logisticsCompanyNumber;
        }

        public Object getLogisticsNo() {
            return logisticsNo;
        }

        public Object getLogisticsType() {
            return logisticsType;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getMealCardId() {
            return mealCardId;
        }

        public String getMealCardPrice() {
            return mealCardPrice;
        }

        public String getMealCardVoucherId() {
            return mealCardVoucherId;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getMemberPhone() {
            return memberPhone;
        }

        public String getMemberSex() {
            return memberSex;
        }

        public String getNickname() {
            return nickname;
        }

        public String getNotStartedTips() {
            return notStartedTips;
        }

        public Object getOrderDeliveryTime() {
            return orderDeliveryTime;
        }

        /**
         * The order-level orderNo is not pushed down to entries: each GoodsOrderItemListBean keeps
         * its own orderNo, set through its own setter.
         */
        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderSource() {
            return orderSource;
        }

        public String getOrderTitle() {
            return orderTitle;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public Object getPayFreightPrice() {
            return payFreightPrice;
        }

        public String getPayIntegral() {
            return payIntegral;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public Object getPayRemarks() {
            return payRemarks;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getPayType() {
            return payType;
        }

        public String getPrintTime() {
            return printTime;
        }

        public String getProvince() {
            return province;
        }

        public Object getReceiptEndTime() {
            return receiptEndTime;
        }

        public Object getReceiptTime() {
            return receiptTime;
        }

        public Object getRefundLogisticsNo() {
            return refundLogisticsNo;
        }

        public Object getRefundOrder() {
            return refundOrder;
        }

        public Object getRefundOrderNo() {
            return refundOrderNo;
        }

        public String getRefundStatus() {
            return refundStatus;
        }

        public Object getRefundType() {
            return refundType;
        }

        public Object getRemarks() {
            return remarks;
        }

        public Object getReportRemark() {
            return reportRemark;
        }

        public Object getReservationTime() {
            return reservationTime;
        }

        public Object getReturnGoodsStatus() {
            return returnGoodsStatus;
        }

        public Object getShippingTime() {
            return shippingTime;
        }

        public Object getSpellOrderNo() {
            return spellOrderNo;
        }

        public Object getSpellOrderVoList() {
            return spellOrderVoList;
        }

        public Object getStallTotal() {
            return stallTotal;
        }

        /**
         * status is one of several separate status Strings, such as cancelStatus, payStatus and
         * refundStatus; none is derived from another, so updating one leaves the rest unchanged.
         */
        public String getStatus() {
            return status;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public Object getStoreOrderNo() {
            return storeOrderNo;
        }

        public String getStorePhone() {
            return storePhone;
        }

        public String getStoreTotal() {
            return storeTotal;
        }

        public Object getTableware() {
            return tableware;
        }

        public String getTakeFoodNumber() {
            return takeFoodNumber;
        }

        /**
         * Returns the stored list itself, so add or remove calls on the result change this
         * DataBean's contents; if the list given to the setter does not support changes, those
         * calls throw UnsupportedOperationException instead.
         */
        public List<GoodsOrderItemListBean> getGoodsOrderItemList() {
            return goodsOrderItemList;
        }

        /**
         * Setters in DataBean assign their argument unchanged, with no null check or validation,
         * and the last call for a field wins.
         */
        public void setArea(String area) {
            this.area = area;
        }

        public void setBalePrice(String balePrice) {
            this.balePrice = balePrice;
        }

        public void setCancelAbleIsExpiredTips(Object cancelAbleIsExpiredTips) {
            this.cancelAbleIsExpiredTips = cancelAbleIsExpiredTips;
        }

        public void setCancelAbleTime(String cancelAbleTime) {
            this.cancelAbleTime = cancelAbleTime;
        }

        public void setCancelDeliveryType(String cancelDeliveryType) {
            this.cancelDeliveryType = cancelDeliveryType;
        }

        public void setCancelStatus(String cancelStatus) {
            this.cancelStatus = cancelStatus;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCommentStatus(String commentStatus) {
            this.commentStatus = commentStatus;
        }

        public void setConsumerTimes(Object consumerTimes) {
            this.consumerTimes = consumerTimes;
        }

        public void setConsumptionPresentInfoVo(Object consumptionPresentInfoVo) {
            this.consumptionPresentInfoVo = consumptionPresentInfoVo;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public void setDetailed(String detailed) {
            this.detailed = detailed;
        }

        public void setDiscountedPrice(Object discountedPrice) {
            this.discountedPrice = discountedPrice;
        }

        public void setDoorplate(String doorplate) {
            this.doorplate = doorplate;
        }

        public void setEstimateCompleteTime(String estimateCompleteTime) {
            this.estimateCompleteTime = estimateCompleteTime;
        }

        public void setExpiredTime(String expiredTime) {
            this.expiredTime = expiredTime;
        }

        public void setFoodDepositDeviceId(Object foodDepositDeviceId) {
            this.foodDepositDeviceId = foodDepositDeviceId;
        }

        public void setFoodRiderStatus(String foodRiderStatus) {
            this.foodRiderStatus = foodRiderStatus;
        }

        public void setFoodStatus(String foodStatus) {
            this.foodStatus = foodStatus;
        }

        public void setFoodStoreReceiveOrderTime(String foodStoreReceiveOrderTime) {
            this.foodStoreReceiveOrderTime = foodStoreReceiveOrderTime;
        }

        public void setFoodStoreStatus(String foodStoreStatus) {
            this.foodStoreStatus = foodStoreStatus;
        }

        public void setFreightPrice(String freightPrice) {
            this.freightPrice = freightPrice;
        }

        public void setFulfillTime(Object fulfillTime) {
            this.fulfillTime = fulfillTime;
        }

        public void setGoodsOrderComment(Object goodsOrderComment) {
            this.goodsOrderComment = goodsOrderComment;
        }

        /**
         * Stores the caller's list without copying, so later changes the caller makes to that list
         * show through getGoodsOrderItemList; elements may be null or repeated, since nothing
         * checks them.
         */
        public void setGoodsOrderItemList(List<GoodsOrderItemListBean> goodsOrderItemList) {
            this.goodsOrderItemList = goodsOrderItemList;
        }

        public void setGoodsOrderRider(Object goodsOrderRider) {
            this.goodsOrderRider = goodsOrderRider;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInvoicingStatus(String invoicingStatus) {
            this.invoicingStatus = invoicingStatus;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public void setIsIssued(String isIssued) {
            this.isIssued = isIssued;
        }

        public void setIsSettlement(Object isSettlement) {
            this.isSettlement = isSettlement;
        }

        /**
         * Any text is stored, including numbers outside -90 to 90 or non-numeric text, since
         * nothing parses it here.
         */
        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLockerNo(Object lockerNo) {
            this.lockerNo = lockerNo;
        }

        public void setLogisticsCompany(Object logisticsCompany) {
            this.logisticsCompany = logisticsCompany;
        }

        public void setLogisticsCompanyNumber(Object logisticsCompanyNumber) {
            this.logisticsCompanyNumber = logisticsCompanyNumber;
        }

        public void setLogisticsNo(Object logisticsNo) {
            this.logisticsNo = logisticsNo;
        }

        public void setLogisticsType(Object logisticsType) {
            this.logisticsType = logisticsType;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setMealCardId(String mealCardId) {
            this.mealCardId = mealCardId;
        }

        public void setMealCardPrice(String mealCardPrice) {
            this.mealCardPrice = mealCardPrice;
        }

        public void setMealCardVoucherId(String mealCardVoucherId) {
            this.mealCardVoucherId = mealCardVoucherId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setMemberPhone(String memberPhone) {
            this.memberPhone = memberPhone;
        }

        public void setMemberSex(String memberSex) {
            this.memberSex = memberSex;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setNotStartedTips(String notStartedTips) {
            this.notStartedTips = notStartedTips;
        }

        public void setOrderDeliveryTime(Object orderDeliveryTime) {
            this.orderDeliveryTime = orderDeliveryTime;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderSource(String orderSource) {
            this.orderSource = orderSource;
        }

        public void setOrderTitle(String orderTitle) {
            this.orderTitle = orderTitle;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPayFreightPrice(Object payFreightPrice) {
            this.payFreightPrice = payFreightPrice;
        }

        public void setPayIntegral(String payIntegral) {
            this.payIntegral = payIntegral;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }

        public void setPayRemarks(Object payRemarks) {
            this.payRemarks = payRemarks;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setPrintTime(String printTime) {
            this.printTime = printTime;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setReceiptEndTime(Object receiptEndTime) {
            this.receiptEndTime = receiptEndTime;
        }

        public void setReceiptTime(Object receiptTime) {
            this.receiptTime = receiptTime;
        }

        public void setRefundLogisticsNo(Object refundLogisticsNo) {
            this.refundLogisticsNo = refundLogisticsNo;
        }

        public void setRefundOrder(Object refundOrder) {
            this.refundOrder = refundOrder;
        }

        public void setRefundOrderNo(Object refundOrderNo) {
            this.refundOrderNo = refundOrderNo;
        }

        public void setRefundStatus(String refundStatus) {
            this.refundStatus = refundStatus;
        }

        public void setRefundType(Object refundType) {
            this.refundType = refundType;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }

        public void setReportRemark(Object reportRemark) {
            this.reportRemark = reportRemark;
        }

        public void setReservationTime(Object reservationTime) {
            this.reservationTime = reservationTime;
        }

        public void setReturnGoodsStatus(Object returnGoodsStatus) {
            this.returnGoodsStatus = returnGoodsStatus;
        }

        public void setShippingTime(Object shippingTime) {
            this.shippingTime = shippingTime;
        }

        public void setSpellOrderNo(Object spellOrderNo) {
            this.spellOrderNo = spellOrderNo;
        }

        /**
         * Accepts any Object, including a List, but getSpellOrderVoList hands it back as Object,
         * so a reader needs an instanceof check before treating it as a collection.
         */
        public void setSpellOrderVoList(Object spellOrderVoList) {
            this.spellOrderVoList = spellOrderVoList;
        }

        public void setStallTotal(Object stallTotal) {
            this.stallTotal = stallTotal;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setStoreOrderNo(Object storeOrderNo) {
            this.storeOrderNo = storeOrderNo;
        }

        public void setStorePhone(String storePhone) {
            this.storePhone = storePhone;
        }

        public void setStoreTotal(String storeTotal) {
            this.storeTotal = storeTotal;
        }

        public void setTableware(Object tableware) {
            this.tableware = tableware;
        }

        /**
         * takeFoodNumber is a String, so leading zeros and non-digit characters pass through
         * unchanged.
         */
        public void setTakeFoodNumber(String takeFoodNumber) {
            this.takeFoodNumber = takeFoodNumber;
        }

        /**
         * Static and nested inside DataBean, so its full name is
         * TestBean.DataBean.GoodsOrderItemListBean. An entry keeps no reference to the DataBean
         * whose list holds it, so one entry object can sit in several lists, and code starting
         * from an entry cannot reach its parent. None of the three classes declares equals,
         * hashCode or toString, so two entries with identical field values are unequal and a
         * HashSet keeps both.
         */
        public static class GoodsOrderItemListBean {

            /**
             * Like DataBean, this class has only String and Object fields, all null after the
             * implicit constructor; names repeated from DataBean are separate storage here.
             */
            private String actualPayPrice;
            private String createTime;
            private String discountItemId;
            private String discountName;
            private String discountPrice;
            private String discountType;
            private String foodStatus;
            private String freightPrice;
            private String goodsPrice;
            private String ico;
            private String id;
            private String isRefund;
            private Object isSettlement;
            private String itemId;
            private String itemUrl;
            private String mealCardId;
            private String memberId;
            private String memberName;
            /**
             * num is a String, so any numeric use needs parsing by the reader; nothing here
             * multiplies it by a price or checks it against other fields.
             */
            private String num;
            private String orderNo;
            private String orderTitle;
            private String originalPrice;
            private String packPrice;
            private Object payIntegral;
            private String payPrice;
            private String price;
            private String refundPrice;
            private Object ruleId;
            private Object serialNum;
            private String specId;
            private String specName;
            private Object specialInfoVo;
            private Object specialPayPrice;
            private Object spellMemberId;
            private Object spellMemberName;
            private Object spellMemberUrl;
            private Object spellOrderNo;
            /**
             * sprderNo, orderNo and spellOrderNo are three distinct fields with their own
             * accessors; setting one never changes the others.
             */
            private String sprderNo;
            private String stallId;
            private String stallName;
            private String storeId;
            private String storeName;
            private Object tasteDetailId;
            private Object tasteId;
            private Object tasteName;
            private String tastePrice;
            private Object threshold;
            private String voucherChannels;

            /**
             * Getters in this class return fields unchanged, with no defaulting, trimming or
             * conversion.
             */
            public String getActualPayPrice() {
                return actualPayPrice;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDiscountItemId() {
                return discountItemId;
            }

            public String getDiscountName() {
                return discountName;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }

            public String getDiscountType() {
                return discountType;
            }

            public String getFoodStatus() {
                return foodStatus;
            }

            public String getFreightPrice() {
                return freightPrice;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public String getIco() {
                return ico;
            }

            public String getId() {
                return id;
            }

            public String getIsRefund() {
                return isRefund;
            }

            public Object getIsSettlement() {
                return isSettlement;
            }

            public String getItemId() {
                return itemId;
            }

            public String getItemUrl() {
                return itemUrl;
            }

            public String getMealCardId() {
                return mealCardId;
            }

            public String getMemberId() {
                return memberId;
            }

            public String getMemberName() {
                return memberName;
            }

            /**
             * Returns the text last set, possibly null; Integer.parseInt("2") gives 2, but
             * parseInt throws NumberFormatException on null, on "" and on non-digit text, so
             * handle those before parsing.
             */
            public String getNum() {
                return num;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getOrderTitle() {
                return orderTitle;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public String getPackPrice() {
                return packPrice;
            }

            /**
             * Returns Object, because setPayIntegral here accepts any type; code expecting a
             * String must check with instanceof first.
             */
            public Object getPayIntegral() {
                return payIntegral;
            }

            public String getPayPrice() {
                return payPrice;
            }

            public String getPrice() {
                return price;
            }

            public String getRefundPrice() {
                return refundPrice;
            }

            public Object getRuleId() {
                return ruleId;
            }

            public Object getSerialNum() {
                return serialNum;
            }

            public String getSpecId() {
                return specId;
            }

            public String getSpecName() {
                return specName;
            }

            public Object getSpecialInfoVo() {
                return specialInfoVo;
            }

            public Object getSpecialPayPrice() {
                return specialPayPrice;
            }

            public Object getSpellMemberId() {
                return spellMemberId;
            }

            public Object getSpellMemberName() {
                return spellMemberName;
            }

            public Object getSpellMemberUrl() {
                return spellMemberUrl;
            }

            public Object getSpellOrderNo() {
                return spellOrderNo;
            }

            /**
             * Returns only sprderNo; there is no fallback to orderNo or spellOrderNo when it is
             * null.
             */
            public String getSprderNo() {
                return sprderNo;
            }

            /**
             * stallId and storeId are independent, and an entry's storeId is never checked against
             * the DataBean's storeId.
             */
            public String getStallId() {
                return stallId;
            }

            public String getStallName() {
                return stallName;
            }

            public String getStoreId() {
                return storeId;
            }

            public String getStoreName() {
                return storeName;
            }

            public Object getTasteDetailId() {
                return tasteDetailId;
            }

            public Object getTasteId() {
                return tasteId;
            }

            public Object getTasteName() {
                return tasteName;
            }

            public String getTastePrice() {
                return tastePrice;
            }

            public Object getThreshold() {
                return threshold;
            }

            public String getVoucherChannels() {
                return voucherChannels;
            }

            /**
             * Setters here assign the argument directly, so passing null clears a value, and
             * nothing records which fields were ever set.
             */
            public void setActualPayPrice(String actualPayPrice) {
                this.actualPayPrice = actualPayPrice;
            }

            /**
             * Sets only this entry's createTime; the DataBean's createTime and other entries'
             * values stay as they were.
             */
            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDiscountItemId(String discountItemId) {
                this.discountItemId = discountItemId;
            }

            public void setDiscountName(String discountName) {
                this.discountName = discountName;
            }

            public void setDiscountPrice(String discountPrice) {
                this.discountPrice = discountPrice;
            }

            public void setDiscountType(String discountType) {
                this.discountType = discountType;
            }

            public void setFoodStatus(String foodStatus) {
                this.foodStatus = foodStatus;
            }

            public void setFreightPrice(String freightPrice) {
                this.freightPrice = freightPrice;
            }

            public void setGoodsPrice(String goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public void setIco(String ico) {
                this.ico = ico;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsRefund(String isRefund) {
                this.isRefund = isRefund;
            }

            public void setIsSettlement(Object isSettlement) {
                this.isSettlement = isSettlement;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public void setItemUrl(String itemUrl) {
                this.itemUrl = itemUrl;
            }

            public void setMealCardId(String mealCardId) {
                this.mealCardId = mealCardId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            /**
             * Accepts "3" and "" alike; nothing checks that the text parses.
             */
            public void setNum(String num) {
                this.num = num;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public void setOrderTitle(String orderTitle) {
                this.orderTitle = orderTitle;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public void setPackPrice(String packPrice) {
                this.packPrice = packPrice;
            }

            /**
             * Any Object is accepted, such as a Number or a String, and stored unchanged, so its
             * runtime type is whatever the caller passed.
             */
            public void setPayIntegral(Object payIntegral) {
                this.payIntegral = payIntegral;
            }

            public void setPayPrice(String payPrice) {
                this.payPrice = payPrice;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setRefundPrice(String refundPrice) {
                this.refundPrice = refundPrice;
            }

            public void setRuleId(Object ruleId) {
                this.ruleId = ruleId;
            }

            public void setSerialNum(Object serialNum) {
                this.serialNum = serialNum;
            }

            public void setSpecId(String specId) {
                this.specId = specId;
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }

            public void setSpecialInfoVo(Object specialInfoVo) {
                this.specialInfoVo = specialInfoVo;
            }

            public void setSpecialPayPrice(Object specialPayPrice) {
                this.specialPayPrice = specialPayPrice;
            }

            public void setSpellMemberId(Object spellMemberId) {
                this.spellMemberId = spellMemberId;
            }

            public void setSpellMemberName(Object spellMemberName) {
                this.spellMemberName = spellMemberName;
            }

            public void setSpellMemberUrl(Object spellMemberUrl) {
                this.spellMemberUrl = spellMemberUrl;
            }

            public void setSpellOrderNo(Object spellOrderNo) {
                this.spellOrderNo = spellOrderNo;
            }

            public void setSprderNo(String sprderNo) {
                this.sprderNo = sprderNo;
            }

            public void setStallId(String stallId) {
                this.stallId = stallId;
            }

            public void setStallName(String stallName) {
                this.stallName = stallName;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public void setTasteDetailId(Object tasteDetailId) {
                this.tasteDetailId = tasteDetailId;
            }

            public void setTasteId(Object tasteId) {
                this.tasteId = tasteId;
            }

            public void setTasteName(Object tasteName) {
                this.tasteName = tasteName;
            }

            public void setTastePrice(String tastePrice) {
                this.tastePrice = tastePrice;
            }

            public void setThreshold(Object threshold) {
                this.threshold = threshold;
            }

            /**
             * Like every setter in the three classes, this one returns void, so calls cannot be
             * chained and each field needs its own statement.
             */
            public void setVoucherChannels(String voucherChannels) {
                this.voucherChannels = voucherChannels;
            }
        }
    }
}
