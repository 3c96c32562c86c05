/*
 * Serializable model of a shopping-cart response, nested four levels deep: the cart holds totals
 * and a list of cart lines, each line holds one goods record, and each goods record holds one
 * activity record. Many cart-level and line-level fields are typed Object, so they keep whatever
 * value is assigned and callers must cast or check types themselves. Three Integer fields are read
 * through getters that turn null into 0. The activity record builds its end time from its date and
 * end hour through a private trimming helper, and callers reach each level through the list and
 * nested getters.
 */
package com.belnevio.xs.model.mall;

import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested class also implements Serializable, because serializing the cart writes each
 * referenced line, goods and activity object, and a non-serializable one would make that fail with
 * NotSerializableException. Values placed in the Object fields must likewise be serializable at
 * that moment.
 */
public class GoodsShoppingCartBean implements Serializable {

    /**
     * Untyped Object fields accept any value; reading one as a number or String needs a cast,
     * which throws ClassCastException if the stored value has another type.
     */
    private Object couponCount;
    private Object couponId;
    private Object couponName;
    private Object couponPrice;
    private Object deliveryOriginalPrice;
    private Object deliveryPrice;
    private Object deliveryTime;
    private Object discountedPrice;
    private Object foodBalePrice;
    private Object foodDeliveryVo;
    private Object memberAddress;
    private Object memberId;
    private Object memberStore;
    private Object notTimeDeliveryPrice;
    private Object originalPrice;
    /**
     * payPrice is an int at cart level, while each cart line's payPrice is a String; an unset cart
     * total reads as 0.
     */
    private int payPrice;
    private Object reservationTime;
    /**
     * Null until set; the getter hands back this same list reference, so changes made through it
     * alter this cart's lines.
     */
    private List<ShoppingCartListBean> shoppingCartList;

    public Object getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(Object couponCount) {
        this.couponCount = couponCount;
    }

    public Object getCouponId() {
        return couponId;
    }

    public void setCouponId(Object couponId) {
        this.couponId = couponId;
    }

    public Object getCouponName() {
        return couponName;
    }

    public void setCouponName(Object couponName) {
        this.couponName = couponName;
    }

    public Object getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(Object couponPrice) {
        this.couponPrice = couponPrice;
    }

    public Object getDeliveryOriginalPrice() {
        return deliveryOriginalPrice;
    }

    public void setDeliveryOriginalPrice(Object deliveryOriginalPrice) {
        this.deliveryOriginalPrice = deliveryOriginalPrice;
    }

    public Object getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryPrice(Object deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public Object getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(Object deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public Object getDiscountedPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(Object discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public Object getFoodBalePrice() {
        return foodBalePrice;
    }

    public void setFoodBalePrice(Object foodBalePrice) {
        this.foodBalePrice = foodBalePrice;
    }

    public Object getFoodDeliveryVo() {
        return foodDeliveryVo;
    }

    public void setFoodDeliveryVo(Object foodDeliveryVo) {
        this.foodDeliveryVo = foodDeliveryVo;
    }

    public Object getMemberAddress() {
        return memberAddress;
    }

    public void setMemberAddress(Object memberAddress) {
        this.memberAddress = memberAddress;
    }

    public Object getMemberId() {
        return memberId;
    }

    public void setMemberId(Object memberId) {
        this.memberId = memberId;
    }

    public Object getMemberStore() {
        return memberStore;
    }

    public void setMemberStore(Object memberStore) {
        this.memberStore = memberStore;
    }

    public Object getNotTimeDeliveryPrice() {
        return notTimeDeliveryPrice;
    }

    public void setNotTimeDeliveryPrice(Object notTimeDeliveryPrice) {
        this.notTimeDeliveryPrice = notTimeDeliveryPrice;
    }

    public Object getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Object originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(int payPrice) {
        this.payPrice = payPrice;
    }

    public Object getReservationTime() {
        return reservationTime;
    }

    public void setReservationTime(Object reservationTime) {
        this.reservationTime = reservationTime;
    }

    public List<ShoppingCartListBean> getShoppingCartList() {
        return shoppingCartList;
    }

    public void setShoppingCartList(List<ShoppingCartListBean> shoppingCartList) {
        this.shoppingCartList = shoppingCartList;
    }

    /**
     * One cart line: identifiers, quantity, status and type as ints, timestamps and price as
     * Strings, one nested goods record, and many Object fields with no fixed type.
     */
    public static class ShoppingCartListBean implements Serializable {
        private String createTime;
        private Object food;
        private Object foodCategoryId;
        private Object foodId;
        private Object foodSpec;
        private Object foodTasteDetailList;
        private Object freightPrice;
        private int goodsId;
        private int id;
        private Object labelId;
        private int memberId;
        /**
         * Primitive int fields such as num and status read as 0 when never set, which cannot be
         * told apart from an explicit 0.
         */
        private int num;
        private String payPrice;
        private ShoppingCartGoodsBean shoppingCartGoods;
        private Object shoppingCartTasteList;
        private int specId;
        private String specName;
        private Object stallId;
        private int status;
        /**
         * Boxed Integer so the value can be absent; getStockTotal decides how that absence is
         * reported.
         */
        private Integer stockTotal;
        private Object storeId;
        private Object tasteName;
        private Object tastePrice;
        private int type;
        private String updateTime;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getFood() {
            return food;
        }

        public void setFood(Object food) {
            this.food = food;
        }

        public Object getFoodCategoryId() {
            return foodCategoryId;
        }

        public void setFoodCategoryId(Object foodCategoryId) {
            this.foodCategoryId = foodCategoryId;
        }

        public Object getFoodId() {
            return foodId;
        }

        public void setFoodId(Object foodId) {
            this.foodId = foodId;
        }

        public Object getFoodSpec() {
            return foodSpec;
        }

        public void setFoodSpec(Object foodSpec) {
            this.foodSpec = foodSpec;
        }

        public Object getFoodTasteDetailList() {
            return foodTasteDetailList;
        }

        public void setFoodTasteDetailList(Object foodTasteDetailList) {
            this.foodTasteDetailList = foodTasteDetailList;
        }

        public Object getFreightPrice() {
            return freightPrice;
        }

        public void setFreightPrice(Object freightPrice) {
            this.freightPrice = freightPrice;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getLabelId() {
            return labelId;
        }

        public void setLabelId(Object labelId) {
            this.labelId = labelId;
        }

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }

        public ShoppingCartGoodsBean getShoppingCartGoods() {
            return shoppingCartGoods;
        }

        public void setShoppingCartGoods(ShoppingCartGoodsBean shoppingCartGoods) {
            this.shoppingCartGoods = shoppingCartGoods;
        }

        public Object getShoppingCartTasteList() {
            return shoppingCartTasteList;
        }

        public void setShoppingCartTasteList(Object shoppingCartTasteList) {
            this.shoppingCartTasteList = shoppingCartTasteList;
        }

        public int getSpecId() {
            return specId;
        }

        public void setSpecId(int specId) {
            this.specId = specId;
        }

        public String getSpecName() {
            return specName;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public Object getStallId() {
            return stallId;
        }

        public void setStallId(Object stallId) {
            this.stallId = stallId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns 0 when stockTotal is null instead of unboxing it, which would throw
         * NullPointerException; a missing stock and a stock of 0 therefore read the same, e.g.
         * setStockTotal(null) followed by getStockTotal() gives 0.
         */
        public int getStockTotal() {
            return stockTotal == null ? 0 : stockTotal;
        }

        /**
         * Accepts null, which the getter later reports as 0.
         */
        public void setStockTotal(Integer stockTotal) {
            this.stockTotal = stockTotal;
        }

        public Object getStoreId() {
            return storeId;
        }

        public void setStoreId(Object storeId) {
            this.storeId = storeId;
        }

        public Object getTasteName() {
            return tasteName;
        }

        public void setTasteName(Object tasteName) {
            this.tasteName = tasteName;
        }

        public Object getTastePrice() {
            return tastePrice;
        }

        public void setTastePrice(Object tastePrice) {
            this.tastePrice = tastePrice;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Goods details for a cart line, with price as a String and an optional activity record;
         * startSellNum and userPayNum are boxed so they can be null.
         */
        public static class ShoppingCartGoodsBean implements Serializable {
            private ActivitiesInfoBean activitiesInfo;
            private String goodsName;
            private String goodsSpecName;
            private String price;
            private String goodsUrl;
            private int id;

            private int integral;
            private int shoppingCartId;
            /**
             * Both counts are Integer rather than int; their getters map null to 0.
             */
            private Integer startSellNum;
            private Integer userPayNum;

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsSpecName() {
                return goodsSpecName;
            }

            public void setGoodsSpecName(String goodsSpecName) {
                this.goodsSpecName = goodsSpecName;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getGoodsUrl() {
                return goodsUrl;
            }

            public void setGoodsUrl(String goodsUrl) {
                this.goodsUrl = goodsUrl;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }


            public int getIntegral() {
                return integral;
            }

            public void setIntegral(int integral) {
                this.integral = integral;
            }

            public ActivitiesInfoBean getActivitiesInfo() {
                return activitiesInfo;
            }

            public void setActivitiesInfo(ActivitiesInfoBean activitiesInfo) {
                this.activitiesInfo = activitiesInfo;
            }


            public int getShoppingCartId() {
                return shoppingCartId;
            }

            public void setShoppingCartId(int shoppingCartId) {
                this.shoppingCartId = shoppingCartId;
            }


            /**
             * Null becomes 0 instead of being unboxed into a NullPointerException, so an unset
             * starting quantity reads as 0 and any set value is returned as is.
             */
            public int getStartSellNum() {
                return startSellNum == null ? 0 : startSellNum;
            }

            public void setStartSellNum(Integer startSellNum) {
                this.startSellNum = startSellNum;
            }

            /**
             * Same null-to-0 rule as getStartSellNum: null reads as 0, any set value is returned
             * unchanged.
             */
            public int getUserPayNum() {
                return userPayNum == null ? 0 : userPayNum;
            }

            public void setUserPayNum(Integer userPayNum) {
                this.userPayNum = userPayNum;
            }


            /**
             * Activity pricing and limits for a goods record; the date is stored as given, and
             * only getActivitiesTimeEnd reshapes it, joining the trimmed date with the end hour.
             */
            public static class ActivitiesInfoBean implements Serializable {
                private String activitiesDate;
                private int activitiesId;
                private String activitiesName;
                private int type;
                /**
                 * Prices and rate are doubles in this record, while ShoppingCartGoodsBean.price is
                 * a String.
                 */
                private double activitiesPrice;
                /**
                 * Begin and end are stored as int hours; the begin getter returns its int as is,
                 * while the end getter builds a String from it.
                 */
                private int activitiesTimeBegin;
                private int activitiesTimeEnd;
                private int dailyNumberLimit;
                private int everyoneNumberLimit;
                private double price;
                private double rate;
                private int specId;
                private int stock;
                private String usableCoupon;

                /**
                 * Returns the stored date untrimmed; only getActivitiesTimeEnd applies the
                 * 10-character cut.
                 */
                public String getActivitiesDate() {
                    return activitiesDate;
                }

                // Keeps at most the first 10 characters (the date part) of the given value.
                private String getStyleTime(String activitiesDate) {
                    // StringUtils.isEmpty treats both null and a zero-length string as empty, so a
                    // null never reaches length() and never throws here.
                    if (StringUtils.isEmpty(activitiesDate)) {
                        return "";
                    } else if (activitiesDate.length() > 10) {
                        return activitiesDate.substring(0, 10);
                    }
                    return activitiesDate;
                }

                public void setActivitiesDate(String activitiesDate) {
                    this.activitiesDate = activitiesDate;
                }

                public int getActivitiesId() {
                    return activitiesId;
                }

                public void setActivitiesId(int activitiesId) {
                    this.activitiesId = activitiesId;
                }

                public String getActivitiesName() {
                    return activitiesName;
                }

                public void setActivitiesName(String activitiesName) {
                    this.activitiesName = activitiesName;
                }

                public double getActivitiesPrice() {
                    return activitiesPrice;
                }

                public void setActivitiesPrice(double activitiesPrice) {
                    this.activitiesPrice = activitiesPrice;
                }

                public int getActivitiesTimeBegin() {
                    return activitiesTimeBegin;
                }

                public void setActivitiesTimeBegin(int activitiesTimeBegin) {
                    this.activitiesTimeBegin = activitiesTimeBegin;
                }

                // End as a timestamp string: activity date followed by the end hour, e.g. "<date> <hour>:00:00".
                public String getActivitiesTimeEnd() {
                    // The hour is concatenated without zero padding, so end hour 9 gives "<date>
                    // 9:00:00" and 22 gives "<date> 22:00:00"; with a null or empty date the
                    // helper yields "", so the result starts with a space, e.g. " 22:00:00".
                    return getStyleTime(activitiesDate) + " " + activitiesTimeEnd + ":00:00";
                }

                /**
                 * Takes an int although the getter returns a String; the int is only turned into
                 * text when getActivitiesTimeEnd is called.
                 */
                public void setActivitiesTimeEnd(int activitiesTimeEnd) {
                    this.activitiesTimeEnd = activitiesTimeEnd;
                }

                public int getDailyNumberLimit() {
                    return dailyNumberLimit;
                }

                public void setDailyNumberLimit(int dailyNumberLimit) {
                    this.dailyNumberLimit = dailyNumberLimit;
                }

                public int getEveryoneNumberLimit() {
                    return everyoneNumberLimit;
                }

                public void setEveryoneNumberLimit(int everyoneNumberLimit) {
                    this.everyoneNumberLimit = everyoneNumberLimit;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public double getRate() {
                    return rate;
                }

                public void setRate(double rate) {
                    this.rate = rate;
                }

                public int getSpecId() {
                    return specId;
                }

                public void setSpecId(int specId) {
                    this.specId = specId;
                }

                public int getStock() {
                    return stock;
                }

                public void setStock(int stock) {
                    this.stock = stock;
                }

                public String getUsableCoupon() {
                    return usableCoupon;
                }

                public void setUsableCoupon(String usableCoupon) {
                    this.usableCoupon = usableCoupon;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }
        }
    }
}
