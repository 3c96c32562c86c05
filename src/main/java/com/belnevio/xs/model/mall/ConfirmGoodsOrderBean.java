/*
 * Holds the data for one order confirmation: the member's integral and balance counts, the amounts
 * to pay, two discount totals, a delivery address, a meal voucher, a list of discount entries, and
 * the goods being ordered. The outer bean owns one MemberAddressBean and a list of
 * GoodsVoListBean; each GoodsVoListBean pairs one GoodsBean with one SkuBean, and a SkuBean can
 * point to a SpecialInfoVoBean with promotion data. Every type is a mutable holder whose accessors
 * read or replace one field. A field that was never set keeps its Java default: 0 for int and
 * double, null for String, wrapper and object fields. The only logic is in the getters that turn a
 * null wrapper into zero.
 */
package com.belnevio.xs.model.mall;

import com.belnevio.xs.model.order.OrderGoodsDetailBean;
import com.belnevio.xs.model.order.ShoppingCartStoreBean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so Java serialization of this bean also writes the address, voucher,
 * discount list and goods list it refers to. For serialization to succeed, every object reached
 * through those references must itself be serializable, including the types imported from the
 * order package.
 */
public class ConfirmGoodsOrderBean implements Serializable {

    /**
     * Plain int counts, so a missing value and a real zero both read as 0.
     */
    private int memberIntegral;
    private int memberBalance;
    /**
     * Freight and pay amounts are kept as text exactly as set, with no format check. Callers must
     * parse them before doing arithmetic, and must handle null when they were never set.
     */
    private String freightPrice;
    private int payIntegral;
    private String payPrice;
    /**
     * Held as a nullable Double so "not set" can be stored. Only getDiscountedPrice turns null
     * into 0.0.
     */
    private Double discountedPrice;//折扣金额
    private Double couponDiscountedPrice;//优惠折扣金额
    /**
     * Null until setMemberAddress is called; no getter here supplies a default.
     */
    private MemberAddressBean memberAddress;
    /**
     * Uses the voucher type nested in ShoppingCartStoreBean, so this bean and the shopping-cart
     * bean share one voucher shape.
     */
    private ShoppingCartStoreBean.MealVoucherInfoVoBean mealVoucherInfoVo;//服务券信息
    /**
     * Entries use the discount type nested in OrderGoodsDetailBean. The list stays null until it
     * is set.
     */
    private List<OrderGoodsDetailBean.GoodsOrderDiscountListBean> goodsOrderDiscountList;//优惠信息列表
    /**
     * One entry per goods and SKU pair being confirmed; null until set.
     */
    private List<GoodsVoListBean> goodsVoList;

    /**
     * Maps a null field to 0.0 so callers can add it without a null check. For example, if it was
     * never set the result is 0.0, and after setCouponDiscountedPrice(2.5) it is 2.5. Because the
     * return type is primitive, a caller cannot tell "never set" from an actual 0.0.
     */
    public double getCouponDiscountedPrice() {
        return couponDiscountedPrice == null ? 0.0 : couponDiscountedPrice;
    }

    /**
     * Same null-to-zero rule as the coupon getter: unset gives 0.0, and after
     * setDiscountedPrice(4.0) it gives 4.0.
     */
    public double getDiscountedPrice() {
        return discountedPrice == null ? 0.0 : discountedPrice;
    }

    public String getFreightPrice() {
        return freightPrice;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this bean. The result is null if no list was set.
     */
    public List<OrderGoodsDetailBean.GoodsOrderDiscountListBean> getGoodsOrderDiscountList() {
        return goodsOrderDiscountList;
    }

    /**
     * Returns the stored list itself, not a copy, and may return null. Callers should check for
     * null before iterating.
     */
    public List<GoodsVoListBean> getGoodsVoList() {
        return goodsVoList;
    }

    public ShoppingCartStoreBean.MealVoucherInfoVoBean getMealVoucherInfoVo() {
        return mealVoucherInfoVo;
    }

    public MemberAddressBean getMemberAddress() {
        return memberAddress;
    }

    public int getMemberBalance() {
        return memberBalance;
    }

    public int getMemberIntegral() {
        return memberIntegral;
    }

    public int getPayIntegral() {
        return payIntegral;
    }

    public String getPayPrice() {
        return payPrice;
    }

    /**
     * Takes a Double, so passing null clears the value and makes getCouponDiscountedPrice return
     * 0.0 again.
     */
    public void setCouponDiscountedPrice(Double couponDiscountedPrice) {
        this.couponDiscountedPrice = couponDiscountedPrice;
    }

    /**
     * Takes a primitive double, which is autoboxed. After any call the field is non-null, so this
     * setter cannot put it back to the "unset" state.
     */
    public void setDiscountedPrice(double discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    /**
     * Stores the text unchanged, including null or an empty string.
     */
    public void setFreightPrice(String freightPrice) {
        this.freightPrice = freightPrice;
    }

    public void setGoodsOrderDiscountList(List<OrderGoodsDetailBean.GoodsOrderDiscountListBean> goodsOrderDiscountList) {
        this.goodsOrderDiscountList = goodsOrderDiscountList;
    }

    public void setGoodsVoList(List<GoodsVoListBean> goodsVoList) {
        this.goodsVoList = goodsVoList;
    }

    public void setMealVoucherInfoVo(ShoppingCartStoreBean.MealVoucherInfoVoBean mealVoucherInfoVo) {
        this.mealVoucherInfoVo = mealVoucherInfoVo;
    }

    public void setMemberAddress(MemberAddressBean memberAddress) {
        this.memberAddress = memberAddress;
    }

    public void setMemberBalance(int memberBalance) {
        this.memberBalance = memberBalance;
    }

    public void setMemberIntegral(int memberIntegral) {
        this.memberIntegral = memberIntegral;
    }

    public void setPayIntegral(int payIntegral) {
        this.payIntegral = payIntegral;
    }

    /**
     * Stores the text unchanged; getPayPrice returns exactly this string.
     */
    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    /**
     * Delivery address nested in the confirmation. Every field is a plain value with default 0 or
     * null, and no field is checked or derived.
     */
    public static class MemberAddressBean implements Serializable {

        private String area;
        private String province;
        private String userName;
        private String doorplate;
        /**
         * Latitude and longitude are strings, so a caller that needs coordinates must parse them
         * and handle null.
         */
        private String latitude;
        private String mobile;
        /**
         * Both id and memberId are ints, so an unset value reads as 0.
         */
        private int id;
        private String detailed;
        /**
         * Stored as a raw int, and the code here gives no meaning to its values.
         */
        private int sex;
        private String mobileAreaCode;
        private String longitude;
        private String city;
        private int memberId;

        public String getArea() {
            return area;
        }

        public String getCity() {
            return city;
        }

        public String getDetailed() {
            return detailed;
        }

        public String getDoorplate() {
            return doorplate;
        }

        public int getId() {
            return id;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public int getMemberId() {
            return memberId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMobileAreaCode() {
            return mobileAreaCode;
        }

        public String getProvince() {
            return province;
        }

        public int getSex() {
            return sex;
        }

        public String getUserName() {
            return userName;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDetailed(String detailed) {
            this.detailed = detailed;
        }

        public void setDoorplate(String doorplate) {
            this.doorplate = doorplate;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setMobileAreaCode(String mobileAreaCode) {
            this.mobileAreaCode = mobileAreaCode;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Pairs one GoodsBean with one SkuBean. Either reference can be null if it was never set, so
     * callers must check both before reading through them.
     */
    public static class GoodsVoListBean implements Serializable {

        private GoodsBean goods;

        private SkuBean sku;

        public GoodsBean getGoods() {
            return goods;
        }

        public SkuBean getSku() {
            return sku;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public void setSku(SkuBean sku) {
            this.sku = sku;
        }

        /**
         * Shares its simple name with DishesListBean.SpecialInfoVoBean, but the shapes differ.
         * Here activitiesPrice is a double and the begin and end times are ints, and there is an
         * extra usableCoupon string. The two classes must not be used interchangeably.
         */
        public static class SpecialInfoVoBean implements Serializable {
            private String activitiesDate;
            private int activitiesId;
            private String activitiesName;
            /**
             * Both prices and the rate are primitive doubles, so an unset value reads as 0.0.
             */
            private double activitiesPrice;
            /**
             * Begin and end times are stored as ints, while the date is a string.
             */
            private int activitiesTimeBegin;
            private int activitiesTimeEnd;
            private int dailyNumberLimit;
            private int everyoneNumberLimit;
            private double price;
            private double rate;
            private int specId;
            private int stock;
            private int type;
            private String usableCoupon;

            public String getActivitiesDate() {
                return activitiesDate;
            }

            public int getActivitiesId() {
                return activitiesId;
            }

            public String getActivitiesName() {
                return activitiesName;
            }

            public double getActivitiesPrice() {
                return activitiesPrice;
            }

            public int getActivitiesTimeBegin() {
                return activitiesTimeBegin;
            }

            public int getActivitiesTimeEnd() {
                return activitiesTimeEnd;
            }

            public int getDailyNumberLimit() {
                return dailyNumberLimit;
            }

            public int getEveryoneNumberLimit() {
                return everyoneNumberLimit;
            }

            public double getPrice() {
                return price;
            }

            public double getRate() {
                return rate;
            }

            public int getSpecId() {
                return specId;
            }

            public int getStock() {
                return stock;
            }

            public int getType() {
                return type;
            }

            public String getUsableCoupon() {
                return usableCoupon;
            }

            public void setActivitiesDate(String activitiesDate) {
                this.activitiesDate = activitiesDate;
            }

            public void setActivitiesId(int activitiesId) {
                this.activitiesId = activitiesId;
            }

            public void setActivitiesName(String activitiesName) {
                this.activitiesName = activitiesName;
            }

            public void setActivitiesPrice(double activitiesPrice) {
                this.activitiesPrice = activitiesPrice;
            }

            public void setActivitiesTimeBegin(int activitiesTimeBegin) {
                this.activitiesTimeBegin = activitiesTimeBegin;
            }

            public void setActivitiesTimeEnd(int activitiesTimeEnd) {
                this.activitiesTimeEnd = activitiesTimeEnd;
            }

            public void setDailyNumberLimit(int dailyNumberLimit) {
                this.dailyNumberLimit = dailyNumberLimit;
            }

            public void setEveryoneNumberLimit(int everyoneNumberLimit) {
                this.everyoneNumberLimit = everyoneNumberLimit;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }

            public void setSpecId(int specId) {
                this.specId = specId;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUsableCoupon(String usableCoupon) {
                this.usableCoupon = usableCoupon;
            }
        }

        /**
         * Goods-level data for one entry in the goods list. Most numbers are primitives that
         * default to 0. The two Integer fields have getters that turn null into 0.
         */
        public static class GoodsBean implements Serializable {
            private String goodsUrl;
            private String goodsNo;
            private String goodsName;
            /**
             * Price and originalPrice are text, so callers must parse them before doing
             * arithmetic.
             */
            private String price;
            private int id;
            private int type;//货品类型
            private int sellType; // 销售类型
            /**
             * Kept as an Integer so it can be null. getStartSellNum reports null as 0.
             */
            private Integer startSellNum; // 起售数量
            /**
             * 类目ID
             */
            private int classifyId;
            /**
             * 状态
             */
            private int status;
            private int weights;
            /**
             * Typed as Object, so it holds whatever value was set. Callers must check the runtime
             * type before casting.
             */
            private Object classifyName;
            /**
             * Separate from the outer bean's String freightPrice. This one is an untyped Object
             * per goods item.
             */
            private Object freightPrice;
            private int freightTemplateId;
            private int isFreightTemplate;//运费是否使用通用模板
            /**
             * 原价
             */
            private String originalPrice;
            /**
             * 积分奖励
             */
            private int integral;
            private String shareText;
            /**
             * A nullable Integer like startSellNum; getUserPayNum maps null to 0.
             */
            private Integer userPayNum;
            /**
             * 库存
             */
            private int stockTotal;
            private String sellStartTime; // 销售开始时间
            private String sellEndTime; // 销售结束时间
            private int sellTotal;

            public int getClassifyId() {
                return classifyId;
            }

            /**
             * Returns the raw Object. A cast without an instanceof check can throw
             * ClassCastException.
             */
            public Object getClassifyName() {
                return classifyName;
            }

            public Object getFreightPrice() {
                return freightPrice;
            }

            public int getFreightTemplateId() {
                return freightTemplateId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsNo() {
                return goodsNo;
            }

            public String getGoodsUrl() {
                return goodsUrl;
            }

            public int getId() {
                return id;
            }

            public int getIntegral() {
                return integral;
            }

            public int getIsFreightTemplate() {
                return isFreightTemplate;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public String getPrice() {
                return price;
            }

            public String getSellEndTime() {
                return sellEndTime;
            }

            public String getSellStartTime() {
                return sellStartTime;
            }

            public int getSellTotal() {
                return sellTotal;
            }

            public int getSellType() {
                return sellType;
            }

            public String getShareText() {
                return shareText;
            }

            /**
             * Unboxes with a null guard, so unset gives 0 and setStartSellNum(3) gives 3. A caller
             * cannot tell "unset" from a real 0.
             */
            public int getStartSellNum() {
                return startSellNum == null ? 0 : startSellNum;
            }

            public int getStatus() {
                return status;
            }

            public int getStockTotal() {
                return stockTotal;
            }

            public int getType() {
                return type;
            }

            /**
             * Same null guard as getStartSellNum: null gives 0, and otherwise the stored value is
             * unboxed.
             */
            public int getUserPayNum() {
                return userPayNum == null ? 0 : userPayNum;
            }

            public int getWeights() {
                return weights;
            }

            public void setClassifyId(int classifyId) {
                this.classifyId = classifyId;
            }

            public void setClassifyName(Object classifyName) {
                this.classifyName = classifyName;
            }

            public void setFreightPrice(Object freightPrice) {
                this.freightPrice = freightPrice;
            }

            public void setFreightTemplateId(int freightTemplateId) {
                this.freightTemplateId = freightTemplateId;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setGoodsNo(String goodsNo) {
                this.goodsNo = goodsNo;
            }

            public void setGoodsUrl(String goodsUrl) {
                this.goodsUrl = goodsUrl;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIntegral(int integral) {
                this.integral = integral;
            }

            public void setIsFreightTemplate(int isFreightTemplate) {
                this.isFreightTemplate = isFreightTemplate;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setSellEndTime(String sellEndTime) {
                this.sellEndTime = sellEndTime;
            }

            public void setSellStartTime(String sellStartTime) {
                this.sellStartTime = sellStartTime;
            }

            public void setSellTotal(int sellTotal) {
                this.sellTotal = sellTotal;
            }

            public void setSellType(int sellType) {
                this.sellType = sellType;
            }

            public void setShareText(String shareText) {
                this.shareText = shareText;
            }

            /**
             * Takes a primitive int, which is autoboxed. Once called, the field can no longer be
             * null through this setter.
             */
            public void setStartSellNum(int startSellNum) {
                this.startSellNum = startSellNum;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStockTotal(int stockTotal) {
                this.stockTotal = stockTotal;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Takes a primitive int, so userPayNum stays non-null after any call.
             */
            public void setUserPayNum(int userPayNum) {
                this.userPayNum = userPayNum;
            }

            public void setWeights(int weights) {
                this.weights = weights;
            }
        }

        /**
         * SKU-level data for one goods entry. It can point to a SpecialInfoVoBean when promotion
         * data is present.
         */
        public static class SkuBean implements Serializable {
            private String specName;
            private int goodsId;
            /**
             * Price and number are strings, while num is an int, so only num can be used in
             * arithmetic directly.
             */
            private String price;
            private String number;
            private String updateTime;
            private int weight;//重量
            private String name;
            private int id;
            private int stockTotal;//库存
            private String createTime;
            private int num;//购买数量
            private int integral;//积分
            /**
             * Refers to the SpecialInfoVoBean nested in GoodsVoListBean. It stays null unless set,
             * so callers must check it before reading promotion fields.
             */
            private SpecialInfoVoBean specialInfoVo;//营销商品信息

            public String getCreateTime() {
                return createTime;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public int getId() {
                return id;
            }

            public int getIntegral() {
                return integral;
            }

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }

            public String getNumber() {
                return number;
            }

            public String getPrice() {
                return price;
            }

            public String getSpecName() {
                return specName;
            }

            public SpecialInfoVoBean getSpecialInfoVo() {
                return specialInfoVo;
            }

            public int getStockTotal() {
                return stockTotal;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public int getWeight() {
                return weight;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIntegral(int integral) {
                this.integral = integral;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }

            public void setSpecialInfoVo(SpecialInfoVoBean specialInfoVo) {
                this.specialInfoVo = specialInfoVo;
            }

            public void setStockTotal(int stockTotal) {
                this.stockTotal = stockTotal;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }
        }
    }
}
