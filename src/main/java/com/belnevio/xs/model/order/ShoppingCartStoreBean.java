/*
 * Holds one cart's checkout data as a tree of serializable beans. The top level carries totals,
 * coupon, delivery and meal-card figures. Nested types describe meal-voucher lists, priced
 * delivery time slots, a shared group cart with its participants, cart line items with their food
 * and spec, and rice or tableware add-ons. No method here computes a total or checks one figure
 * against another, so every price read back is exactly what a caller or deserializer stored. A few
 * getters turn null or padded values into an empty string, zero or a parsed number, so callers can
 * compare without null checks.
 */
package com.belnevio.xs.model.order;

import com.belnevio.xs.utils.URegex;

import java.io.Serializable;
import java.util.List;

/**
 * Describe: 购物车集合Bean
 */
public class ShoppingCartStoreBean implements Serializable {

    // 优惠卷数量
    private int couponCount;
    // 优惠劵折扣价格
    private double couponDiscountedPrice;
    // 优惠卷使用ID
    private String couponId;
    // 获取优惠卷名字
    private Object couponName;
    // 获取优惠劵价格
    private double couponPrice;
    // 获取配送费原价
    private double deliveryOriginalPrice;
    // 获取配送费价格
    private double deliveryPrice;
    // 获取配送时间
    private double deliveryTime;
    // 获取折扣价格
    private double discountedPrice;
    // 打包费
    private double foodBalePrice;
    // 配送费信息
    private FoodDeliveryVoBean foodDeliveryVo;
    // 优惠卷应用列表
    private List<OrderGoodsDetailBean.GoodsOrderDiscountListBean> goodsOrderDiscountList;
    // 是否需要米饭1需要0不需要
    private String isNeedRice;
    // 是否需要餐具 1需要0不需要
    private String isNeedTableware;
    // 餐卡价格
    private double mealCardPrice;
    // 餐卡信息
    private MealVoucherInfoVoBean mealVoucherInfoVo;
    // 获取收货地址
    private Object memberAddress;
    // 获取会员Id
    private Object memberId;
    // 获取店铺信息
    private Object memberStore;
    // 获取不定时配送价格
    private double notTimeDeliveryPrice;
    // 获取原价
    private double originalPrice;
    // 获取支付金额
    private double payPrice;
    // 获取预约时间
    private Object reservationTime;
    // 获取购物车集合
    private List<ShoppingCartListBean> shoppingCartList;
    // 购物车选择的米饭
    private RiceTablewareBean shoppingCartRice;
    // 获取拼单
    private ShoppingCartSpellBean shoppingCartSpell;
    // 获取购物车餐具
    private RiceTablewareBean shoppingCartTableware;
    // 获取特殊支付价格
    private int specialPayPrice;
    // 获取餐具单品
    private RiceTablewareBean tableware;

    /**
     * Returns the stored count as is. An unset int field is 0, so 0 cannot tell "no coupons" apart
     * from "never filled".
     */
    public int getCouponCount() {
        return couponCount;
    }

    /**
     * Stored independently of couponPrice and discountedPrice. Nothing in this class keeps these
     * discount figures consistent with each other or with payPrice.
     */
    public double getCouponDiscountedPrice() {
        return couponDiscountedPrice;
    }

    /**
     * Unlike the rice and tableware flags, no default is applied here, so this returns null when
     * no id was set.
     */
    public String getCouponId() {
        return couponId;
    }

    /**
     * The name is typed Object, so callers must check the runtime type before casting.
     * String.valueOf on a null value yields the text "null", which is unsuitable for display.
     */
    public Object getCouponName() {
        return couponName;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    /**
     * This and deliveryPrice are two separate fields. Nothing here requires the charged fee to be
     * at or below the original fee.
     */
    public double getDeliveryOriginalPrice() {
        return deliveryOriginalPrice;
    }

    /**
     * Returned as stored, and 0.0 if never assigned. Any delivery discount must be read as the gap
     * between this and getDeliveryOriginalPrice.
     */
    public double getDeliveryPrice() {
        return deliveryPrice;
    }

    /**
     * Held as a double, not a time string like the delivery time slots below, so the two forms are
     * not interchangeable.
     */
    public double getDeliveryTime() {
        return deliveryTime;
    }

    public double getDiscountedPrice() {
        return discountedPrice;
    }

    /**
     * A single cart-level packing figure. FoodBean.packPrice holds a per-food value that is not
     * summed into this field anywhere here.
     */
    public double getFoodBalePrice() {
        return foodBalePrice;
    }

    /**
     * May be null if never set. Only its time-slot list is strongly typed; its other members are
     * plain Object.
     */
    public FoodDeliveryVoBean getFoodDeliveryVo() {
        return foodDeliveryVo;
    }

    /**
     * Returns the stored list reference itself, not a copy, so changes made through it are visible
     * to every holder of this bean.
     */
    public List<OrderGoodsDetailBean.GoodsOrderDiscountListBean> getGoodsOrderDiscountList() {
        return goodsOrderDiscountList;
    }

    /**
     * Maps null to "" and trims padding, so " 1 " reads as "1" and equals("1") works. The setter
     * stores the raw text, so this getter can return something different from what was set.
     */
    public String getIsNeedRice() {return isNeedRice == null ?"":isNeedRice.trim();}

    /**
     * Same rule as getIsNeedRice: null becomes "" and surrounding spaces are removed before the
     * flag is compared.
     */
    public String getIsNeedTableware() {return isNeedTableware == null ?"":isNeedTableware.trim();}

    /**
     * Returned as stored, and 0.0 if never assigned. It is not derived from the voucher lists in
     * mealVoucherInfoVo.
     */
    public double getMealCardPrice() {
        return mealCardPrice;
    }

    /**
     * Wraps the usable and unusable vouchers in two lists. It is null until set, so callers must
     * guard before reading either list.
     */
    public MealVoucherInfoVoBean getMealVoucherInfoVo() {
        return mealVoucherInfoVo;
    }

    /**
     * Address, member id and store are all typed Object. Their shape depends on what the
     * deserializer produced, and each may be null.
     */
    public Object getMemberAddress() {
        return memberAddress;
    }

    public Object getMemberId() {
        return memberId;
    }

    public Object getMemberStore() {
        return memberStore;
    }

    /**
     * Kept apart from deliveryPrice; which of the two applies is decided outside this class.
     */
    public double getNotTimeDeliveryPrice() {
        return notTimeDeliveryPrice;
    }

    /**
     * Original total and pay total are stored independently. payPrice is not recomputed from
     * originalPrice minus the discount fields.
     */
    public double getOriginalPrice() {
        return originalPrice;
    }

    /**
     * Returned as stored, so it reflects whatever amount was last set, and 0.0 if none was.
     */
    public double getPayPrice() {
        return payPrice;
    }

    /**
     * Typed Object, so no date parsing or format check happens here; callers must inspect the
     * runtime type.
     */
    public Object getReservationTime() {
        return reservationTime;
    }

    /**
     * The single-user item list, returned by reference. Group participants keep their own lists
     * inside ShoppingCartSpellBean.
     */
    public List<ShoppingCartListBean> getShoppingCartList() {
        return shoppingCartList;
    }

    /**
     * One of three RiceTablewareBean slots on the cart: the chosen rice, the chosen tableware, and
     * the standalone tableware item. Each is set and read independently.
     */
    public RiceTablewareBean getShoppingCartRice() {
        return shoppingCartRice;
    }

    /**
     * Null unless set. When present it holds the group cart header and each participant's own
     * items.
     */
    public ShoppingCartSpellBean getShoppingCartSpell() {
        return shoppingCartSpell;
    }

    public RiceTablewareBean getShoppingCartTableware() {
        return shoppingCartTableware;
    }

    /**
     * Unlike the other prices this is an int, so it holds whole units only. A double passed
     * through a cast is truncated, for example 12.9 becomes 12.
     */
    public int getSpecialPayPrice() {
        return specialPayPrice;
    }

    public RiceTablewareBean getTableware() {
        return tableware;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public void setCouponDiscountedPrice(double couponDiscountedPrice) {
        this.couponDiscountedPrice = couponDiscountedPrice;
    }

    /**
     * Stores the id text unchanged. A null argument is kept as null, because no default is applied
     * on read.
     */
    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /**
     * Accepts any object, so nothing here enforces that the name is a String.
     */
    public void setCouponName(Object couponName) {
        this.couponName = couponName;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setDeliveryOriginalPrice(double deliveryOriginalPrice) {
        this.deliveryOriginalPrice = deliveryOriginalPrice;
    }

    public void setDeliveryPrice(double deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public void setDeliveryTime(double deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDiscountedPrice(double discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public void setFoodBalePrice(double foodBalePrice) {
        this.foodBalePrice = foodBalePrice;
    }

    public void setFoodDeliveryVo(FoodDeliveryVoBean foodDeliveryVo) {
        this.foodDeliveryVo = foodDeliveryVo;
    }

    /**
     * Stores the caller's list reference without copying. Later edits to that list change this
     * bean too.
     */
    public void setGoodsOrderDiscountList(List<OrderGoodsDetailBean.GoodsOrderDiscountListBean> goodsOrderDiscountList) {
        this.goodsOrderDiscountList = goodsOrderDiscountList;
    }

    /**
     * Keeps the raw value including spaces. Trimming and the null-to-empty mapping happen only in
     * getIsNeedRice.
     */
    public void setIsNeedRice(String isNeedRice) {
        this.isNeedRice = isNeedRice;
    }

    /**
     * Stored raw; getIsNeedTableware normalises it on every read.
     */
    public void setIsNeedTableware(String isNeedTableware) {
        this.isNeedTableware = isNeedTableware;
    }

    public void setMealVoucherInfoVo(MealVoucherInfoVoBean mealVoucherInfoVo) {
        this.mealVoucherInfoVo = mealVoucherInfoVo;
    }

    public void setMemberAddress(Object memberAddress) {
        this.memberAddress = memberAddress;
    }

    public void setMemberId(Object memberId) {
        this.memberId = memberId;
    }

    public void setMemberStore(Object memberStore) {
        this.memberStore = memberStore;
    }

    public void setNotTimeDeliveryPrice(double notTimeDeliveryPrice) {
        this.notTimeDeliveryPrice = notTimeDeliveryPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public void setReservationTime(Object reservationTime) {
        this.reservationTime = reservationTime;
    }

    /**
     * Stores the list reference as given. An empty list and null remain distinct states for
     * callers.
     */
    public void setShoppingCartList(List<ShoppingCartListBean> shoppingCartList) {
        this.shoppingCartList = shoppingCartList;
    }

    public void setShoppingCartRice(RiceTablewareBean shoppingCartRice) {
        this.shoppingCartRice = shoppingCartRice;
    }

    public void setShoppingCartSpell(ShoppingCartSpellBean shoppingCartSpell) {
        this.shoppingCartSpell = shoppingCartSpell;
    }

    public void setShoppingCartTableware(RiceTablewareBean shoppingCartTableware) {
        this.shoppingCartTableware = shoppingCartTableware;
    }

    /**
     * Takes an int to match the field, so fractional amounts must be rounded or truncated by the
     * caller first.
     */
    public void setSpecialPayPrice(int specialPayPrice) {
        this.specialPayPrice = specialPayPrice;
    }

    public void setTableware(RiceTablewareBean tableware) {
        this.tableware = tableware;
    }

    /**
     * Splits vouchers into two lists of the same AvailableBean type, so unusable entries carry the
     * same fields as usable ones. It is a static nested class, so it holds no link to an outer
     * cart and can be built alone.
     */
    public static class MealVoucherInfoVoBean implements Serializable  {

        /**
         * Either list may stay null if never set, and null is not the same as an empty list.
         */
        private List<AvailableBean> available; //可用列表
        private List<AvailableBean> unavailable; //不可用列表

        /**
         * Returns the stored list reference, not a copy.
         */
        public List<AvailableBean> getAvailable() {
            return available;
        }

        public List<AvailableBean> getUnavailable() {
            return unavailable;
        }

        public void setAvailable(List<AvailableBean> available) {
            this.available = available;
        }

        public void setUnavailable(List<AvailableBean> unavailable) {
            this.unavailable = unavailable;
        }

        /**
         * One voucher entry. The boxed rate and expiry fields let a missing value be held as null,
         * while their getters report it as zero.
         */
        public static class AvailableBean implements Serializable {

            /**
             * Boxed so that an absent rate is held as null instead of 0.0.
             */
            private Double discountRate; //折扣比例
            /**
             * Boxed for the same reason; getIsExpiring maps null to 0.
             */
            private Integer isExpiring; //是否即将过期
            private String isMealCardTemporary; //是否支持临时餐卡
            private String mealDescription; //餐券描述
            private String mealName; //餐卡名
            /**
             * A primitive int, so an absent type reads as 0.
             */
            private int mealType; //餐卡类型
            /**
             * Kept as text, not a number, so no arithmetic is done on the face value here.
             */
            private String mealValue; //餐卡面值
            /**
             * The accessors are named getMealVoucherId and setMealVoucherId. Bean-property tools
             * therefore see the name mealVoucherId, while field-based tools see
             * memberMealVoucherId.
             */
            private int memberMealVoucherId; //会员餐券id
            /**
             * Validity bounds are plain strings; nothing parses them or checks that begin precedes
             * end.
             */
            private String validTimeBegin; //有效期起
            private String validTimeEnd;  //有效期止

            /**
             * Unboxes to a primitive, so a null rate returns 0.0 and a stored 0.85 returns 0.85. A
             * returned 0.0 therefore cannot tell "no rate" from a real zero.
             */
            public double getDiscountRate() {
                return discountRate == null ? 0 : discountRate;
            }

            /**
             * Null becomes 0 and a stored 1 stays 1, so callers never get a NullPointerException
             * from auto-unboxing here.
             */
            public int getIsExpiring() {
                return isExpiring == null ? 0 : isExpiring;
            }

            public String getIsMealCardTemporary() {
                return isMealCardTemporary;
            }

            public String getMealDescription() {
                return mealDescription;
            }

            public String getMealName() {
                return mealName;
            }

            public int getMealType() {
                return mealType;
            }

            public String getMealValue() {
                return mealValue;
            }

            /**
             * Reads memberMealVoucherId; the shorter name differs from the field name.
             */
            public int getMealVoucherId() {
                return memberMealVoucherId;
            }

            public String getValidTimeBegin() {
                return validTimeBegin;
            }

            public String getValidTimeEnd() {
                return validTimeEnd;
            }

            /**
             * Accepts null, which getDiscountRate later reports as 0.0.
             */
            public void setDiscountRate(Double discountRate) {
                this.discountRate = discountRate;
            }

            public void setIsExpiring(Integer isExpiring) {
                this.isExpiring = isExpiring;
            }

            public void setIsMealCardTemporary(String isMealCardTemporary) {
                this.isMealCardTemporary = isMealCardTemporary;
            }

            public void setMealDescription(String mealDescription) {
                this.mealDescription = mealDescription;
            }

            public void setMealName(String mealName) {
                this.mealName = mealName;
            }

            public void setMealType(int mealType) {
                this.mealType = mealType;
            }

            public void setMealValue(String mealValue) {
                this.mealValue = mealValue;
            }

            /**
             * Writes memberMealVoucherId despite the shorter method name.
             */
            public void setMealVoucherId(int memberMealVoucherId) {
                this.memberMealVoucherId = memberMealVoucherId;
            }

            public void setValidTimeBegin(String validTimeBegin) {
                this.validTimeBegin = validTimeBegin;
            }

            public void setValidTimeEnd(String validTimeEnd) {
                this.validTimeEnd = validTimeEnd;
            }

            /**
             * Prints id, type, name, value, validity and description, but leaves out the discount
             * rate, the expiry flag and the temporary-card flag. Null strings show as the text
             * null inside quotes, for example mealName='null'.
             */
            @Override
            public String toString() {
                return "AvailableBean{" +
                        "mealVoucherId=" + memberMealVoucherId +
                        ", mealType=" + mealType +
                        ", mealName='" + mealName + '\'' +
                        ", mealValue='" + mealValue + '\'' +
                        ", validTimeBegin='" + validTimeBegin + '\'' +
                        ", validTimeEnd='" + validTimeEnd + '\'' +
                        ", mealDescription='" + mealDescription + '\'' +
                        '}';
            }
        }
    }

    /**
     * Only the time-slot list is strongly typed. The city, distance and weight members are plain
     * Object, and their structure depends on the deserializer.
     */
    public static class FoodDeliveryVoBean implements Serializable {

        private Object foodDeliveryCity;
        private Object foodDeliveryCityList;
        private Object foodDeliveryDistanceDetailList;
        /**
         * Each entry is one priced delivery window; the list may be null.
         */
        private List<FoodDeliveryTimeDetailBean> foodDeliveryTimeDetailList;
        private Object foodDeliveryWeightDetailList;

        public Object getFoodDeliveryCity() {
            return foodDeliveryCity;
        }

        public Object getFoodDeliveryCityList() {
            return foodDeliveryCityList;
        }

        public Object getFoodDeliveryDistanceDetailList() {
            return foodDeliveryDistanceDetailList;
        }

        public List<FoodDeliveryTimeDetailBean> getFoodDeliveryTimeDetailList() {
            return foodDeliveryTimeDetailList;
        }

        public Object getFoodDeliveryWeightDetailList() {
            return foodDeliveryWeightDetailList;
        }

        public void setFoodDeliveryCity(Object foodDeliveryCity) {
            this.foodDeliveryCity = foodDeliveryCity;
        }

        public void setFoodDeliveryCityList(Object foodDeliveryCityList) {
            this.foodDeliveryCityList = foodDeliveryCityList;
        }

        public void setFoodDeliveryDistanceDetailList(Object foodDeliveryDistanceDetailList) {
            this.foodDeliveryDistanceDetailList = foodDeliveryDistanceDetailList;
        }

        public void setFoodDeliveryTimeDetailList(List<FoodDeliveryTimeDetailBean> foodDeliveryTimeDetailList) {
            this.foodDeliveryTimeDetailList = foodDeliveryTimeDetailList;
        }

        public void setFoodDeliveryWeightDetailList(Object foodDeliveryWeightDetailList) {
            this.foodDeliveryWeightDetailList = foodDeliveryWeightDetailList;
        }

        /**
         * One delivery window with its price. The start and end are plain strings, and nothing
         * checks their format or order.
         */
        public static class FoodDeliveryTimeDetailBean implements Serializable {

            private int id;
            /**
             * Set independently of the cart-level delivery prices; no selection between slots
             * happens here.
             */
            private double price;
            private String timeEnd;
            private String timeStart;

            public int getId() {
                return id;
            }

            public double getPrice() {
                return price;
            }

            public String getTimeEnd() {
                return timeEnd;
            }

            public String getTimeStart() {
                return timeStart;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setTimeEnd(String timeEnd) {
                this.timeEnd = timeEnd;
            }

            public void setTimeStart(String timeStart) {
                this.timeStart = timeStart;
            }
        }
    }

    /**
     * Header for a shared cart: order number, owner id and status, plus the list of participants.
     */
    public static class ShoppingCartSpellBean implements Serializable {

        private String createTime;
        private int id;
        private int memberId;
        /**
         * Each participant carries a separate item list and rice and tableware choices.
         */
        private List<ShoppingCartSpellUserListBean> shoppingCartSpellUserList;
        private String spellOrderNo;
        private int status;
        /**
         * Typed Object, whereas each participant's isMaster is an int, so the two cannot be
         * compared directly without checking the type.
         */
        private Object thisIsMaster;
        private String updateTime;

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getMemberId() {
            return memberId;
        }

        public List<ShoppingCartSpellUserListBean> getShoppingCartSpellUserList() {
            return shoppingCartSpellUserList;
        }

        public String getSpellOrderNo() {
            return spellOrderNo;
        }

        public int getStatus() {
            return status;
        }

        public Object getThisIsMaster() {
            return thisIsMaster;
        }

        public String getUpdateTime() {
            return updateTime;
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

        public void setShoppingCartSpellUserList(List<ShoppingCartSpellUserListBean> shoppingCartSpellUserList) {
            this.shoppingCartSpellUserList = shoppingCartSpellUserList;
        }

        public void setSpellOrderNo(String spellOrderNo) {
            this.spellOrderNo = spellOrderNo;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setThisIsMaster(Object thisIsMaster) {
            this.thisIsMaster = thisIsMaster;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * One participant in a group cart. It mirrors the cart-level item list, rice, tableware
         * and flag fields, so the same handling code shape applies per person.
         */
        public static class ShoppingCartSpellUserListBean implements Serializable {

            private String createTime;
            private int id;
            /**
             * A primitive int that reads as 0 when never set.
             */
            private int isMaster;
            private String isNeedRice;
            private String isNeedTableware;
            private int isUser;
            private int memberId;
            private String memberName;
            private String memberUrl;
            private List<ShoppingCartListBean> shoppingCartList;
            private RiceTablewareBean shoppingCartRice;
            private RiceTablewareBean shoppingCartTableware;
            private String spellOrderNo;
            private int status;
            private RiceTablewareBean tableware;
            private String updateTime;

            public String getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public int getIsMaster() {
                return isMaster;
            }

            /**
             * Same rule as the cart-level getter: null becomes "" and padding is removed, so " 0"
             * reads as "0".
             */
            public String getIsNeedRice() {
                return isNeedRice == null ? "" : isNeedRice.trim();
            }

            /**
             * Null becomes "" and the value is trimmed before returning.
             */
            public String getIsNeedTableware() {
                return isNeedTableware == null ? "" : isNeedTableware.trim();
            }

            public int getIsUser() {
                return isUser;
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

            /**
             * Returned by reference; each participant has a separate list.
             */
            public List<ShoppingCartListBean> getShoppingCartList() {
                return shoppingCartList;
            }

            public RiceTablewareBean getShoppingCartRice() {
                return shoppingCartRice;
            }

            public RiceTablewareBean getShoppingCartTableware() {
                return shoppingCartTableware;
            }

            public String getSpellOrderNo() {
                return spellOrderNo;
            }

            public int getStatus() {
                return status;
            }

            public RiceTablewareBean getTableware() {
                return tableware;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsMaster(int isMaster) {
                this.isMaster = isMaster;
            }

            public void setIsNeedRice(String isNeedRice) {
                this.isNeedRice = isNeedRice;
            }

            public void setIsNeedTableware(String isNeedTableware) {
                this.isNeedTableware = isNeedTableware;
            }

            public void setIsUser(int isUser) {
                this.isUser = isUser;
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

            public void setShoppingCartList(List<ShoppingCartListBean> shoppingCartList) {
                this.shoppingCartList = shoppingCartList;
            }

            public void setShoppingCartRice(RiceTablewareBean shoppingCartRice) {
                this.shoppingCartRice = shoppingCartRice;
            }

            public void setShoppingCartTableware(RiceTablewareBean shoppingCartTableware) {
                this.shoppingCartTableware = shoppingCartTableware;
            }

            public void setSpellOrderNo(String spellOrderNo) {
                this.spellOrderNo = spellOrderNo;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTableware(RiceTablewareBean tableware) {
                this.tableware = tableware;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }

    /**
     * One cart line. Line prices are kept as strings, and the food and spec snapshots are nested
     * objects.
     */
    public static class ShoppingCartListBean implements Serializable {

        private String createTime;
        private FoodBean food;
        private String foodCategoryId;
        private int foodId;
        private FoodSpecBean foodSpec;
        /**
         * Uses taste detail types from MealFoodStoreBean, so a change there changes what this list
         * holds.
         */
        private List<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean> foodTasteDetailList;
        /**
         * Goods, original, pay and plain price are all stored as text, and only originalPrice has
         * a numeric getter.
         */
        private String goodsPrice;
        private int id;
        private int isOpen; //门店是否营业
        private int isSelected; //是否被选中：1 选中 0 未选中
        /**
         * Boxed so it can be null; getLabelId reports null as 0.
         */
        private Integer labelId; //标签id
        private int memberId;
        /**
         * Quantity for this line; nothing here multiplies it by a price.
         */
        private int num;
        private String originalPrice;//原价
        private String payPrice;//支付价格
        private String price;
        private RiceTablewareBean rice;
        private Object shoppingCartTasteList;
        private int specId;
        private String specName;
        private MealFoodStoreBean.SpecialInfoVoBean specialInfoVo;
        private String stallBusinessType;//档口业务类型
        private int stallId;
        private String stallImgUrl;
        private String stallName;
        private int storeId;
        private RiceTablewareBean tableware;
        private String tasteName;
        private int type;
        private String updateTime;

        public String getCreateTime() {
            return createTime;
        }

        public FoodBean getFood() {
            return food;
        }

        public String getFoodCategoryId() {
            return foodCategoryId;
        }

        public int getFoodId() {
            return foodId;
        }

        public FoodSpecBean getFoodSpec() {
            return foodSpec;
        }

        public List<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean> getFoodTasteDetailList() {
            return foodTasteDetailList;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public int getId() {
            return id;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public int getIsSelected() {
            return isSelected;
        }

        /**
         * Declared to return Integer but never returns null, because null becomes 0.
         */
        public Integer getLabelId() {
            return labelId == null ? 0 : labelId;
        }

        public int getMemberId() {
            return memberId;
        }

        public int getNum() {
            return num;
        }

        /**
         * The field keeps the text as set. Each call converts it with URegex.convertDouble, so the
         * getter returns double while the setter takes a String.
         */
        public double getOriginalPrice() {
            return URegex.convertDouble(originalPrice);
        }

        /**
         * Null becomes "" but the text is not trimmed, unlike the rice and tableware flags.
         */
        public String getPayPrice() {
            return payPrice == null ? "" : payPrice;
        }

        /**
         * Returned raw and may be null, unlike payPrice, which defaults to "".
         */
        public String getPrice() {
            return price;
        }

        public RiceTablewareBean getRice() {
            return rice;
        }

        public Object getShoppingCartTasteList() {
            return shoppingCartTasteList;
        }

        public int getSpecId() {
            return specId;
        }

        /**
         * Null becomes "", so the spec name can be joined into display text without a null check.
         */
        public String getSpecName() {
            return specName == null ? "" : specName;
        }

        public MealFoodStoreBean.SpecialInfoVoBean getSpecialInfoVo() {
            return specialInfoVo;
        }

        public String getStallBusinessType() {
            return stallBusinessType;
        }

        public int getStallId() {
            return stallId;
        }

        public String getStallImgUrl() {
            return stallImgUrl;
        }

        public String getStallName() {
            return stallName;
        }

        public int getStoreId() {
            return storeId;
        }

        public RiceTablewareBean getTableware() {
            return tableware;
        }

        /**
         * Null becomes "" for the same reason as getSpecName.
         */
        public String getTasteName() {
            return tasteName == null ? "" : tasteName;
        }

        public int getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFood(FoodBean food) {
            this.food = food;
        }

        public void setFoodCategoryId(String foodCategoryId) {
            this.foodCategoryId = foodCategoryId;
        }

        public void setFoodId(int foodId) {
            this.foodId = foodId;
        }

        public void setFoodSpec(FoodSpecBean foodSpec) {
            this.foodSpec = foodSpec;
        }

        public void setFoodTasteDetailList(List<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean> foodTasteDetailList) {
            this.foodTasteDetailList = foodTasteDetailList;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }

        public void setLabelId(Integer labelId) {
            this.labelId = labelId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setNum(int num) {
            this.num = num;
        }

        /**
         * Takes text. Conversion to a number happens only when getOriginalPrice is called.
         */
        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRice(RiceTablewareBean rice) {
            this.rice = rice;
        }

        public void setShoppingCartTasteList(Object shoppingCartTasteList) {
            this.shoppingCartTasteList = shoppingCartTasteList;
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

        public void setStallBusinessType(String stallBusinessType) {
            this.stallBusinessType = stallBusinessType;
        }

        public void setStallId(int stallId) {
            this.stallId = stallId;
        }

        public void setStallImgUrl(String stallImgUrl) {
            this.stallImgUrl = stallImgUrl;
        }

        public void setStallName(String stallName) {
            this.stallName = stallName;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public void setTableware(RiceTablewareBean tableware) {
            this.tableware = tableware;
        }

        public void setTasteName(String tasteName) {
            this.tasteName = tasteName;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * The chosen spec for a line. Its price is a double, whereas the line's own price fields
         * are strings.
         */
        public static class FoodSpecBean implements Serializable {

            private int foodId;
            private int id;
            private double price;
            private String specName;

            public int getFoodId() {
                return foodId;
            }

            public int getId() {
                return id;
            }

            public double getPrice() {
                return price;
            }

            public String getSpecName() {
                return specName;
            }

            public void setFoodId(int foodId) {
                this.foodId = foodId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }
        }

        /**
         * A snapshot of the food item attached to a cart line. Several descriptive lists are plain
         * Object, and the category id is boxed.
         */
        public static class FoodBean implements Serializable {

            private int costId;
            private String createTime;
            private int dailyStockStatus;
            private String description;
            private Object foodBannerList;
            /**
             * Boxed so it can be null; the getter reports null as 0.
             */
            private Integer foodCategoryId;
            private Object foodSellTimeList;
            private Object foodSpecList;
            private Object foodTasteList;
            private int id;
            private int isAllDaySell;
            private int isSellTime;
            private int isSpec;
            private int labelId;
            private Object labelName;
            private String name;
            private String number;
            /**
             * Per-food packing figure, separate from the cart-level foodBalePrice.
             */
            private double packPrice;
            private double price;
            private String recommendText;
            /**
             * Sell window bounds and day are plain strings with no parsing here.
             */
            private String sellEndTime;
            private String sellStartTime;
            private String sellTimeDay;
            private String specName;
            private int stallId;
            private Object stallName;
            private int status;
            private int storeId;
            private Object storeName;
            private Object tastePrice;
            private int type;
            private String updateTime;
            private String url;
            private int weights;

            public int getCostId() {
                return costId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getDailyStockStatus() {
                return dailyStockStatus;
            }

            public String getDescription() {
                return description;
            }

            public Object getFoodBannerList() {
                return foodBannerList;
            }

            /**
             * Returns 0 for a null field, so the Integer result is never null.
             */
            public Integer getFoodCategoryId() {
                return foodCategoryId == null ? 0 : foodCategoryId;
            }

            public Object getFoodSellTimeList() {
                return foodSellTimeList;
            }

            public Object getFoodSpecList() {
                return foodSpecList;
            }

            public Object getFoodTasteList() {
                return foodTasteList;
            }

            public int getId() {
                return id;
            }

            public int getIsAllDaySell() {
                return isAllDaySell;
            }

            public int getIsSellTime() {
                return isSellTime;
            }

            public int getIsSpec() {
                return isSpec;
            }

            public int getLabelId() {
                return labelId;
            }

            public Object getLabelName() {
                return labelName;
            }

            public String getName() {
                return name;
            }

            public String getNumber() {
                return number;
            }

            public double getPackPrice() {
                return packPrice;
            }

            public double getPrice() {
                return price;
            }

            public String getRecommendText() {
                return recommendText;
            }

            public String getSellEndTime() {
                return sellEndTime;
            }

            public String getSellStartTime() {
                return sellStartTime;
            }

            public String getSellTimeDay() {
                return sellTimeDay;
            }

            public String getSpecName() {
                return specName;
            }

            public int getStallId() {
                return stallId;
            }

            public Object getStallName() {
                return stallName;
            }

            public int getStatus() {
                return status;
            }

            public int getStoreId() {
                return storeId;
            }

            public Object getStoreName() {
                return storeName;
            }

            public Object getTastePrice() {
                return tastePrice;
            }

            public int getType() {
                return type;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUrl() {
                return url;
            }

            public int getWeights() {
                return weights;
            }

            public void setCostId(int costId) {
                this.costId = costId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDailyStockStatus(int dailyStockStatus) {
                this.dailyStockStatus = dailyStockStatus;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setFoodBannerList(Object foodBannerList) {
                this.foodBannerList = foodBannerList;
            }

            /**
             * Takes a primitive int that is autoboxed, so this setter cannot store null. The field
             * is null only when never assigned or when it is written without this setter.
             */
            public void setFoodCategoryId(int foodCategoryId) {
                this.foodCategoryId = foodCategoryId;
            }

            public void setFoodSellTimeList(Object foodSellTimeList) {
                this.foodSellTimeList = foodSellTimeList;
            }

            public void setFoodSpecList(Object foodSpecList) {
                this.foodSpecList = foodSpecList;
            }

            public void setFoodTasteList(Object foodTasteList) {
                this.foodTasteList = foodTasteList;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsAllDaySell(int isAllDaySell) {
                this.isAllDaySell = isAllDaySell;
            }

            public void setIsSellTime(int isSellTime) {
                this.isSellTime = isSellTime;
            }

            public void setIsSpec(int isSpec) {
                this.isSpec = isSpec;
            }

            public void setLabelId(int labelId) {
                this.labelId = labelId;
            }

            public void setLabelName(Object labelName) {
                this.labelName = labelName;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setPackPrice(double packPrice) {
                this.packPrice = packPrice;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setRecommendText(String recommendText) {
                this.recommendText = recommendText;
            }

            public void setSellEndTime(String sellEndTime) {
                this.sellEndTime = sellEndTime;
            }

            public void setSellStartTime(String sellStartTime) {
                this.sellStartTime = sellStartTime;
            }

            public void setSellTimeDay(String sellTimeDay) {
                this.sellTimeDay = sellTimeDay;
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }

            public void setStallId(int stallId) {
                this.stallId = stallId;
            }

            public void setStallName(Object stallName) {
                this.stallName = stallName;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStoreId(int storeId) {
                this.storeId = storeId;
            }

            public void setStoreName(Object storeName) {
                this.storeName = storeName;
            }

            public void setTastePrice(Object tastePrice) {
                this.tastePrice = tastePrice;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setWeights(int weights) {
                this.weights = weights;
            }
        }
    }

    /**
     * An add-on entry reused for cart rice, cart tableware, line rice and tableware, and
     * participant choices. All of them share these six fields.
     */
    public static class RiceTablewareBean implements Serializable {

        private int id; //id
        private int isSelected; //是否选择：1 选中 0 未选中
        private String name; //名字
        /**
         * Quantity of the add-on; nothing here multiplies it by price.
         */
        private int num; //数量
        private double price; //价格
        private String url; //图片

        public int getId() {
            return id;
        }

        public int getIsSelected() {
            return isSelected;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        /**
         * Returned as stored, and 0.0 if never set; no total for num times price is kept.
         */
        public double getPrice() {
            return price;
        }

        public String getUrl() {
            return url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
