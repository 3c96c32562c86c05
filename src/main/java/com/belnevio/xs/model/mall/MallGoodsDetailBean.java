/*
 * Models one goods item's detail. A top-level wrapper holds a GoodsBean and a cart count, and
 * GoodsBean holds banner images, spec entries, SKUs and promotion objects as nested lists and
 * beans. Beyond null-to-zero getters and one end-time string builder, nothing is computed, so
 * every value is exactly what was assigned. Every nested class implements Serializable, because
 * Java serialization of the wrapper needs each object reachable from it to be serializable.
 */
package com.belnevio.xs.model.mall;

import com.blankj.utilcode.util.StringUtils;
import com.belnevio.xs.model.order.MealFoodStoreBean;

import java.io.Serializable;
import java.util.List;

public class MallGoodsDetailBean implements Serializable {

    /**
     * No initializer, so this is null until setGoods runs; getGoods returns it as is, and callers
     * must check it before reading item fields.
     */
    private GoodsBean goods;
    /**
     * Primitive, so it reads 0 when never set, the same as a real count of zero.
     */
    private int shoppingCartCount;

    public GoodsBean getGoods() {
        return goods;
    }

    public int getShoppingCartCount() { return shoppingCartCount; }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public void setShoppingCartCount(int shoppingCartCount) { this.shoppingCartCount = shoppingCartCount; }

    /**
     * Stores one item. The two prices and two counts are boxed, so a missing value stays null in
     * the field and the getter returns 0. The other numeric fields are primitives that are already
     * 0 when unset.
     */
    public static class GoodsBean implements Serializable {

        private int classifyId;
        /**
         * Declared as Object, so it holds a value of any runtime type; check that type before
         * treating it as a number.
         */
        private Object freightPrice;
        private int freightTemplateId;
        private String goodsName;
        private String goodsNo;
        private int id;
        private int integral;
        private int isFreightTemplate;
        /**
         * Boxed so that absence can be told apart from 0.0 inside the class; the setter takes a
         * primitive double, so once it is used the field can no longer go back to null.
         */
        private Double originalPrice;
        private Double price;
        private int sellType;
        private int status;
        private int type;
        private int weights;
        private List<GoodsBannerListBean> goodsBannerList;
        private String goodsUrl;
        private List<GoodsSpecListBean> goodsSpecList;
        /**
         * The accessors for this field are named getSkuVoList and setSkuVoList, so a mapper that
         * works by bean properties sees the name skuVoList, while one that works by fields sees
         * skuList.
         */
        private List<SkuListBean> skuList;
        /**
         * Typed as MealFoodStoreBean.SpecialInfoVoBean, which is a different class from the nested
         * SpecialInfoVoBean in specialInfoVo, so one can't be assigned to the other.
         */
        private MealFoodStoreBean.SpecialInfoVoBean activitiesInfo;


        private String createTime;
        private String sellEndTime;
        private String sellStartTime;
        private int sellTotal;
        private String shareText;
        private SpecialInfoVoBean specialInfoVo;
        /**
         * Boxed like userPayNum; both getters turn null into 0, and both setters take int, so they
         * can't restore null.
         */
        private Integer startSellNum;
        private int stockTotal;
        private String text;
        private String updateTime;
        private Integer userPayNum;

        public MealFoodStoreBean.SpecialInfoVoBean getActivitiesInfo() {
            return activitiesInfo;
        }

        public int getClassifyId() {
            return classifyId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Object getFreightPrice() {
            return freightPrice;
        }

        public int getFreightTemplateId() {
            return freightTemplateId;
        }

        public List<GoodsBannerListBean> getGoodsBannerList() {
            return goodsBannerList;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsNo() {
            return goodsNo;
        }

        public List<GoodsSpecListBean> getGoodsSpecList() {
            return goodsSpecList;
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

        /**
         * Checks for null before unboxing, so a missing value returns 0.0 instead of throwing a
         * NullPointerException from auto-unboxing.
         */
        public double getOriginalPrice() {
            return originalPrice == null ? 0 : originalPrice;
        }

        /**
         * A null price reads as 0.0, as getOriginalPrice does.
         */
        public double getPrice() {
            return price == null ? 0 : price;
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
         * Returns the stored list reference itself, which may be null, so changes made through it
         * are seen by this object.
         */
        public List<SkuListBean> getSkuVoList() {
            return skuList;
        }

        public SpecialInfoVoBean getSpecialInfoVo() {
            return specialInfoVo;
        }

        /**
         * A null field and a stored zero both return 0, so callers can't tell "unset" from "zero"
         * through this getter.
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

        public String getText() {
            return text;
        }

        public int getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getUserPayNum() {
            return userPayNum == null ? 0 : userPayNum;
        }

        public int getWeights() {
            return weights;
        }

        public void setActivitiesInfo(MealFoodStoreBean.SpecialInfoVoBean activitiesInfo) { this.activitiesInfo = activitiesInfo; }

        public void setClassifyId(int classifyId) {
            this.classifyId = classifyId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFreightPrice(Object freightPrice) {
            this.freightPrice = freightPrice;
        }

        public void setFreightTemplateId(int freightTemplateId) {
            this.freightTemplateId = freightTemplateId;
        }

        public void setGoodsBannerList(List<GoodsBannerListBean> goodsBannerList) {
            this.goodsBannerList = goodsBannerList;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsNo(String goodsNo) {
            this.goodsNo = goodsNo;
        }

        public void setGoodsSpecList(List<GoodsSpecListBean> goodsSpecList) {
            this.goodsSpecList = goodsSpecList;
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

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPrice(double price) {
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
         * Stores the given reference without copying; later changes to the caller's list show up
         * here.
         */
        public void setSkuVoList(List<SkuListBean> skuList) {
            this.skuList = skuList;
        }

        public void setSpecialInfoVo(SpecialInfoVoBean specialInfoVo) {
            this.specialInfoVo = specialInfoVo;
        }

        public void setStartSellNum(int startSellNum) {
            this.startSellNum = startSellNum;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStockTotal(int stockTotal) {
            this.stockTotal = stockTotal;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserPayNum(int userPayNum) {
            this.userPayNum = userPayNum;
        }

        public void setWeights(int weights) {
            this.weights = weights;
        }

        /**
         * Promotion data for an item. SkuListBean.specialInfoVo uses this same type, so item-level
         * and SKU-level promotions are read the same way.
         */
        public static class SpecialInfoVoBean implements Serializable {

            private String activitiesDate;
            private int activitiesId;
            private String activitiesName;
            private double activitiesPrice;
            /**
             * These two hours are ints. getActivitiesTimeBegin returns its number directly, while
             * getActivitiesTimeEnd puts the end value in front of ":00:00" in a string.
             */
            private int activitiesTimeBegin;
            private int activitiesTimeEnd;
            private int dailyNumberLimit;
            private int everyoneNumberLimit;
            private int integral;
            private double price;
            private double rate;
            private int specId;
            private int stock;
            private int type;  // 活动类别
            private String usableCoupon; //可用优惠券

            /**
             * Returns "" when StringUtils.isEmpty is true, meaning null or length 0. Otherwise it
             * keeps at most the first 10 characters: a 19-character value is cut to 10, and an
             * 8-character value passes through unchanged.
             */
            private String getStyleTime(String s) {
                if (StringUtils.isEmpty(s)) {
                    return "";
                } else {
                    if (s.length() > 10) s = s.substring(0, 10);
                }
                return s;
            }

            // 活动场次日期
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

            // 活动场次结束时间
            public String getActivitiesTimeEnd() {
                // The date prefix, one space, the end hour with no zero padding, then ":00:00".
                // With activitiesTimeEnd 9 the tail is " 9:00:00"; with an empty date and 22 the
                // whole result is " 22:00:00", leading space included.
                return getStyleTime(activitiesDate) + " " + activitiesTimeEnd + ":00:00";
            }

            public int getDailyNumberLimit() {
                return dailyNumberLimit;
            }

            public int getEveryoneNumberLimit() {
                return everyoneNumberLimit;
            }

            public int getIntegral() {
                return integral;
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

            public void setIntegral(int integral) {
                this.integral = integral;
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
         * Here createTime and updateTime are Object, while GoodsBean and SkuListBean store them as
         * String, so read them by runtime type.
         */
        public static class GoodsSpecListBean implements Serializable {
            private Object createTime;
            private int goodsId;
            private int id;
            private String name;
            private String text;
            private Object updateTime;

            public Object getCreateTime() {
                return createTime;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getText() {
                return text;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

        }

        /**
         * One SKU with its own price, stock, weight and optional promotion. num and number are
         * Strings, so any arithmetic on them needs parsing first.
         */
        public static class SkuListBean implements Serializable {

            private String createTime;
            private int goodsId;
            private int id;
            private int integral;
            private String name;
            private String num;
            private String number;
            /**
             * Primitive, unlike GoodsBean.price, so an unset SKU price already reads 0.0 with no
             * null check involved.
             */
            private double price;
            private String specName;
            private SpecialInfoVoBean specialInfoVo;
            private int stockTotal;
            private String updateTime;
            private int weight;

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

            public String getNum() {
                return num;
            }

            public String getNumber() {
                return number;
            }

            public double getPrice() {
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

            public void setNum(String num) {
                this.num = num;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setPrice(double price) {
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


        /**
         * images is one String, not a list; this class does no splitting of it.
         */
        public static class GoodsBannerListBean implements Serializable {

            private int goodsId;
            private int id;
            private String images;

            public int getGoodsId() {
                return goodsId;
            }

            public int getId() {
                return id;
            }

            public String getImages() {
                return images;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImages(String images) {
                this.images = images;
            }
        }
    }
}
