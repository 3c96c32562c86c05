/*
 * Holds one food store's menu as a tree of plain serializable beans: the root keeps a delivery-fee
 * block and two lists of categories, each category keeps a list of foods, and each food keeps its
 * specs, tastes, banners and an optional special-offer block. No class here calls another's
 * methods; links exist only through fields, so data moves by whatever code fills the setters and
 * reads the getters. A few getters turn null into a default value (0, 0.0 or ""), and one composes
 * a date-time string rather than returning its field. Three food fields hold selection state set
 * by callers, not menu data.
 */
package com.belnevio.xs.model.order;

import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree. Java serialization of an instance reaches every nested bean, so each nested
 * class also implements Serializable, and any value stored in an Object-typed field must itself be
 * serializable for that to succeed.
 */
public class MealFoodStoreBean implements Serializable {

    /**
     * Delivery-fee rules for the store, built from a city fee plus distance, time and weight
     * bands; left null until set.
     */
    private FoodDeliveryVoBean foodDeliveryVo;
    /**
     * Uses the same element type as the category list, so labels and categories carry the same
     * fields, including their own food lists.
     */
    private List<FoodCategoryListBean> foodLabelList;
    private List<FoodCategoryListBean> foodCategoryList;

    /**
     * Each list getter here returns the stored reference itself, so a caller that changes the
     * returned list changes this bean's contents.
     */
    public List<FoodCategoryListBean> getFoodCategoryList() {
        return foodCategoryList;
    }

    public FoodDeliveryVoBean getFoodDeliveryVo() {
        return foodDeliveryVo;
    }

    public List<FoodCategoryListBean> getFoodLabelList() {
        return foodLabelList;
    }

    /**
     * Stores the caller's list object as given, with no copy and no null check; later edits to
     * that list show up through the getter.
     */
    public void setFoodCategoryList(List<FoodCategoryListBean> foodCategoryList) {
        this.foodCategoryList = foodCategoryList;
    }

    public void setFoodDeliveryVo(FoodDeliveryVoBean foodDeliveryVo) {
        this.foodDeliveryVo = foodDeliveryVo;
    }

    public void setFoodLabelList(List<FoodCategoryListBean> foodLabelList) {
        this.foodLabelList = foodLabelList;
    }

    /**
     * One menu grouping, used for both categories and labels, whose foods sit in foodList; most
     * counts are plain ints that read as 0 when never set.
     */
    public static class FoodCategoryListBean implements Serializable {
        private String createTime;
        /**
         * Several fields are typed as Object and have no typed accessor, so a reader must check
         * and cast whatever value was stored before using it.
         */
        private Object foodCategoryDetailList;
        private Object foodCategoryType;
        private Object foodItemsList;
        private Object foodNum;
        private int hotSellNum;
        /**
         * Boxed so that "never set" can be told apart from zero inside the bean, though getId
         * folds that difference away again.
         */
        private Integer id;
        private int isNecessaryPay;
        private Object itemsNum;
        private int lowPriceNum;
        private String title;
        private String name;
        private String number;
        private int newFoodNum;
        private String remark;
        private int status;
        private String storeId;
        private String storeName;
        private int type;
        private String updateTime;
        private int weights;
        private Object weightsType;
        /**
         * Foods shown under this grouping; it stays null until setFoodList is called.
         */
        private List<FoodListBean> foodList;

        public String getCreateTime() {
            return createTime;
        }

        public Object getFoodCategoryDetailList() {
            return foodCategoryDetailList;
        }

        public Object getFoodCategoryType() {
            return foodCategoryType;
        }

        public Object getFoodItemsList() {
            return foodItemsList;
        }

        public Object getFoodNum() {
            return foodNum;
        }

        public int getHotSellNum() {
            return hotSellNum;
        }

        /**
         * Unboxes the id and maps null to 0, so a category with no id reads the same as one whose
         * id is 0.
         */
        public int getId() {
            return id == null ? 0 : id.intValue();
        }

        public int getIsNecessaryPay() {
            return isNecessaryPay;
        }

        public Object getItemsNum() {
            return itemsNum;
        }

        public int getLowPriceNum() {
            return lowPriceNum;
        }

        /**
         * Returns "" for both a null and a zero-length name, because StringUtils.isEmpty covers
         * both cases, so callers can concatenate or compare the result without a null check.
         */
        public String getName() {
            return StringUtils.isEmpty(name) ? "" : name;
        }

        public int getNewFoodNum() {
            return newFoodNum;
        }

        public String getNumber() {
            return number;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getWeights() {
            return weights;
        }

        public Object getWeightsType() {
            return weightsType;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFoodCategoryDetailList(Object foodCategoryDetailList) {
            this.foodCategoryDetailList = foodCategoryDetailList;
        }

        public void setFoodCategoryType(Object foodCategoryType) {
            this.foodCategoryType = foodCategoryType;
        }

        public void setFoodItemsList(Object foodItemsList) {
            this.foodItemsList = foodItemsList;
        }

        public void setFoodList(List<FoodListBean> foodList) {
            this.foodList = foodList;
        }

        public void setFoodNum(Object foodNum) {
            this.foodNum = foodNum;
        }

        public void setHotSellNum(int hotSellNum) {
            this.hotSellNum = hotSellNum;
        }

        /**
         * The int argument is autoboxed into the Integer field, so after any call to this setter
         * the field is non-null.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setIsNecessaryPay(int isNecessaryPay) {
            this.isNecessaryPay = isNecessaryPay;
        }

        public void setItemsNum(Object itemsNum) {
            this.itemsNum = itemsNum;
        }

        public void setLowPriceNum(int lowPriceNum) {
            this.lowPriceNum = lowPriceNum;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNewFoodNum(int newFoodNum) {
            this.newFoodNum = newFoodNum;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setWeights(int weights) {
            this.weights = weights;
        }

        public void setWeightsType(Object weightsType) {
            this.weightsType = weightsType;
        }

        public List<FoodListBean> getFoodList() {
            return foodList;
        }
    }

    /**
     * One orderable food, including its stall, stock flag, price, sell-time window, specs, tastes,
     * banners and optional special offer, plus three fields the caller uses for selection state
     * while a meal is being built.
     */
    public static class FoodListBean implements Serializable {
        private int categoryId;
        private String categoryName;
        private int costId;
        private String createTime;
        private int dailyStockStatus;
        private String description;
        /**
         * Boxed so it may be null; getFoodCategoryId reports null as 0. It is a separate field
         * from categoryId and meFoodCategoryId, and no code here keeps the three in step.
         */
        private Integer foodCategoryId;
        private Object foodSellTimeList;
        private int isNeedRice;
        private int isNeedTableware;
        private int isSellTime;
        private int isSpec;
        private int labelId;
        private Object labelName;
        private String labels;
        private int lowCode;
        private int meFoodCategoryId;
        private int meLabelId;
        private String name;
        private String number;
        private int packPrice;
        /**
         * Price is a double while packPrice is an int, so code that adds the two widens packPrice
         * to double; for example, a packPrice of 2 and a price of 10.5 give 12.5.
         */
        private double price;
        private String recommendText;

        public int getMeFoodCategoryId() {
            return meFoodCategoryId;
        }

        public void setMeFoodCategoryId(int meFoodCategoryId) {
            this.meFoodCategoryId = meFoodCategoryId;
        }

        public int getMeLabelId() {
            return meLabelId;
        }

        public void setMeLabelId(int meLabelId) {
            this.meLabelId = meLabelId;
        }

        /**
         * Boxed like foodCategoryId and storeId; getId turns null into 0.
         */
        private Integer id;
        private int isAllDaySell;
        /**
         * The accessors drop the m prefix (getIsSelectMeal and setIsSelectMeal), so any code that
         * matches accessor names to field names by rule will not pair them.
         */
        private int mIsSelectMeal;
        /**
         * Starts at 0 and changes only through setSelectNum; nothing here bounds it against stock
         * or spec limits.
         */
        private int selectNum;//当前已选个数
        private int selectCategoryId;//当前选中的二级分类
        private String sellEndTime;
        private String sellStartTime;
        private String sellTimeDay;
        private int shoppingCartId;
        private int shoppingSpecId;
        private String specName;
        /**
         * Special-offer details for the food as a whole; each entry in the spec lists can carry
         * its own separate instance.
         */
        private SpecialInfoVoBean specialInfoVo;
        private int stallBusinessType;
        private double stallCommentScore;
        private int stallId;
        private String stallImgUrl;
        private String stallName;
        private int status;
        /**
         * Here the store id is a boxed Integer, while FoodCategoryListBean keeps storeId as a
         * String, so comparing the two needs a conversion.
         */
        private Integer storeId;
        private Object storeName;
        private int type;
        private String updateTime;
        private String url;
        private int weights;

        /**
         * Both lists hold the same element type: foodSpecList holds the specs on offer, and
         * userFoodSpecList is a separate list that only the caller fills through its setter.
         */
        private List<FoodSpecListBean> foodSpecList;
        private List<FoodSpecListBean> userFoodSpecList;

        private List<FoodBannerListBean> foodBannerList;
        private List<FoodTasteListBean> foodTasteList;

        public String getRecommendText() {
            return recommendText;
        }

        public void setRecommendText(String recommendText) {
            this.recommendText = recommendText;
        }

        public void setSelectNum(int selectNum) {
            this.selectNum = selectNum;
        }

        public int getSelectCategoryId() {
            return selectCategoryId;
        }

        public void setSelectCategoryId(int selectCategoryId) {
            this.selectCategoryId = selectCategoryId;
        }

        public List<FoodSpecListBean> getUserFoodSpecList() {
            return userFoodSpecList;
        }

        public void setUserFoodSpecList(List<FoodSpecListBean> userFoodSpecList) {
            this.userFoodSpecList = userFoodSpecList;
        }

        public int getSelectNum() {
            return selectNum;
        }

        /**
         * Writes mIsSelectMeal; the parameter name differs from both the field and the accessor
         * names, but the value is stored unchanged.
         */
        public void setIsSelectMeal(int isMeal) {
            this.mIsSelectMeal = isMeal;
        }

        public int getIsSelectMeal() {
            return mIsSelectMeal;
        }

        public String getStallImgUrl() {
            return stallImgUrl;
        }

        public void setStallImgUrl(String stallImgUrl) {
            this.stallImgUrl = stallImgUrl;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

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

        public List<FoodBannerListBean> getFoodBannerList() {
            return foodBannerList;
        }

        /**
         * Unboxes the category id and returns 0 when it was never set, which matches how the other
         * boxed ids in this tree are read.
         */
        public int getFoodCategoryId() {
            return foodCategoryId == null ? 0 : foodCategoryId.intValue();
        }

        public Object getFoodSellTimeList() {
            return foodSellTimeList;
        }

        public List<FoodSpecListBean> getFoodSpecList() {
            return foodSpecList;
        }

        public List<FoodTasteListBean> getFoodTasteList() {
            return foodTasteList;
        }

        public int getId() {
            return id == null ? 0 : id.intValue();
        }

        public int getIsAllDaySell() {
            return isAllDaySell;
        }

        public int getIsNeedRice() {
            return isNeedRice;
        }

        public int getIsNeedTableware() {
            return isNeedTableware;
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

        /**
         * Maps null to "" but keeps an empty string as it is, so the result is never null and can
         * be split or compared directly.
         */
        public String getLabels() {
            return labels == null ? "" : labels;
        }

        public int getLowCode() {
            return lowCode;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public int getPackPrice() {
            return packPrice;
        }

        public double getPrice() {
            return price;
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

        public int getShoppingCartId() {
            return shoppingCartId;
        }

        public int getShoppingSpecId() {
            return shoppingSpecId;
        }

        public String getSpecName() {
            return specName;
        }

        public SpecialInfoVoBean getSpecialInfoVo() {
            return specialInfoVo;
        }

        public int getStallBusinessType() {
            return stallBusinessType;
        }

        public double getStallCommentScore() {
            return stallCommentScore;
        }

        public int getStallId() {
            return stallId;
        }

        public String getStallName() {
            return stallName;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Returns 0 for a missing store id; when a category's storeId String has to be matched
         * against this value, that String must first be parsed.
         */
        public int getStoreId() {
            return storeId == null ? 0 : storeId.intValue();
        }

        public Object getStoreName() {
            return storeName;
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

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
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

        public void setFoodBannerList(List<FoodBannerListBean> foodBannerList) {
            this.foodBannerList = foodBannerList;
        }

        /**
         * Autoboxes the argument, so once this is called getFoodCategoryId no longer falls back to
         * 0 unless 0 was the value passed.
         */
        public void setFoodCategoryId(int foodCategoryId) {
            this.foodCategoryId = foodCategoryId;
        }

        public void setFoodSellTimeList(Object foodSellTimeList) {
            this.foodSellTimeList = foodSellTimeList;
        }

        public void setFoodSpecList(List<FoodSpecListBean> foodSpecList) {
            this.foodSpecList = foodSpecList;
        }

        public void setFoodTasteList(List<FoodTasteListBean> foodTasteList) {
            this.foodTasteList = foodTasteList;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsAllDaySell(int isAllDaySell) {
            this.isAllDaySell = isAllDaySell;
        }

        public void setIsNeedRice(int isNeedRice) {
            this.isNeedRice = isNeedRice;
        }

        public void setIsNeedTableware(int isNeedTableware) {
            this.isNeedTableware = isNeedTableware;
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

        public void setLabels(String labels) {
            this.labels = labels;
        }

        public void setLowCode(int lowCode) {
            this.lowCode = lowCode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPackPrice(int packPrice) {
            this.packPrice = packPrice;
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

        public void setSellTimeDay(String sellTimeDay) {
            this.sellTimeDay = sellTimeDay;
        }

        public void setShoppingCartId(int shoppingCartId) {
            this.shoppingCartId = shoppingCartId;
        }

        public void setShoppingSpecId(int shoppingSpecId) {
            this.shoppingSpecId = shoppingSpecId;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public void setSpecialInfoVo(SpecialInfoVoBean specialInfoVo) {
            this.specialInfoVo = specialInfoVo;
        }

        public void setStallBusinessType(int stallBusinessType) {
            this.stallBusinessType = stallBusinessType;
        }

        public void setStallCommentScore(double stallCommentScore) {
            this.stallCommentScore = stallCommentScore;
        }

        public void setStallId(int stallId) {
            this.stallId = stallId;
        }

        public void setStallName(String stallName) {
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

        /**
         * One banner image for a food: an image url plus the owning food's id and its own boxed
         * id.
         */
        public static class FoodBannerListBean implements Serializable {
            private int foodId;
            private Integer id;
            private String url;

            public int getFoodId() {
                return foodId;
            }

            public int getId() {
                return id == null ? 0 : id.intValue();
            }

            public String getUrl() {
                return url;
            }

            public void setFoodId(int foodId) {
                this.foodId = foodId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * One taste or option group on a food, with its choices in foodTasteDetailList and the
         * caller's picks in selectDetail; minNum, maxNum and mustPayNum are stored as given.
         */
        public static class FoodTasteListBean implements Serializable {
            private String detail;
            private int foodId;
            private Integer id;
            private int isSellNum;
            /**
             * Neither setter checks these limits against each other or against the size of either
             * detail list, so any rule such as a minimum not exceeding the maximum has to be
             * enforced by the caller.
             */
            private int maxNum;
            private int minNum;
            private int mustPayNum;
            private String name;
            private int type;
            /**
             * The full set of choices in this group; selectDetail below uses the same element
             * type, so a picked choice can be the same object taken from this list.
             */
            private List<FoodTasteDetailBean> foodTasteDetailList;

            /**
             * Only getSelectDetail and setSelectDetail touch this list, and it stays null until a
             * caller sets it.
             */
            private List<FoodTasteDetailBean> selectDetail;


            public List<FoodTasteDetailBean> getSelectDetail() {
                return selectDetail;
            }

            public void setSelectDetail(List<FoodTasteDetailBean> selectDetail) {
                this.selectDetail = selectDetail;
            }

            public String getDetail() {
                return detail;
            }

            public int getFoodId() {
                return foodId;
            }

            public List<FoodTasteDetailBean> getFoodTasteDetailList() {
                return foodTasteDetailList;
            }

            public int getId() {
                return id == null ? 0 : id.intValue();
            }

            public int getIsSellNum() {
                return isSellNum;
            }

            public int getMaxNum() {
                return maxNum;
            }

            public int getMinNum() {
                return minNum;
            }

            public int getMustPayNum() {
                return mustPayNum;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setFoodId(int foodId) {
                this.foodId = foodId;
            }

            public void setFoodTasteDetailList(List<FoodTasteDetailBean> foodTasteDetailList) {
                this.foodTasteDetailList = foodTasteDetailList;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsSellNum(int isSellNum) {
                this.isSellNum = isSellNum;
            }

            public void setMaxNum(int maxNum) {
                this.maxNum = maxNum;
            }

            public void setMinNum(int minNum) {
                this.minNum = minNum;
            }

            public void setMustPayNum(int mustPayNum) {
                this.mustPayNum = mustPayNum;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * One choice inside a taste group; unlike the other beans here, its id and tasteId are
             * Strings, and its extra price is a double.
             */
            public static class FoodTasteDetailBean implements Serializable {
                private String createTime;
                private String id;
                private double price;
                private String tasteId;
                private String text;
                private int type;

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getId() {
                    return id;
                }

                public double getPrice() {
                    return price;
                }

                public String getTasteId() {
                    return tasteId;
                }

                public String getText() {
                    return text;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public void setTasteId(String tasteId) {
                    this.tasteId = tasteId;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }
        }

        /**
         * One size or variant of a food, with its own price and an optional special-offer block
         * for that variant.
         */
        public static class FoodSpecListBean implements Serializable {
            private int foodId;
            private Integer id;
            private double price;
            private String specName;
            /**
             * Special-offer details for this variant alone; getSpecId inside it may be used to
             * match the offer against this variant's id.
             */
            private SpecialInfoVoBean specialInfoVo;

            public int getFoodId() {
                return foodId;
            }

            public int getId() {
                return id == null ? 0 : id.intValue();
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

            public void setSpecialInfoVo(SpecialInfoVoBean specialInfoVo) {
                this.specialInfoVo = specialInfoVo;
            }
        }
    }

    /**
     * Groups every delivery-fee rule for the store: one city-level entry plus lists of distance,
     * time and weight bands, each carrying its own price.
     */
    public static class FoodDeliveryVoBean implements Serializable {
        private FoodDeliveryCityBean foodDeliveryCity;
        private List<FoodDeliveryDistanceDetailListBean> foodDeliveryDistanceDetailList;
        private List<FoodDeliveryTimeDetailListBean> foodDeliveryTimeDetailList;
        private List<FoodDeliveryWeightDetailListBean> foodDeliveryWeightDetailList;

        public FoodDeliveryCityBean getFoodDeliveryCity() {
            return foodDeliveryCity;
        }

        public List<FoodDeliveryDistanceDetailListBean> getFoodDeliveryDistanceDetailList() {
            return foodDeliveryDistanceDetailList;
        }

        public List<FoodDeliveryTimeDetailListBean> getFoodDeliveryTimeDetailList() {
            return foodDeliveryTimeDetailList;
        }

        public List<FoodDeliveryWeightDetailListBean> getFoodDeliveryWeightDetailList() {
            return foodDeliveryWeightDetailList;
        }

        public void setFoodDeliveryCity(FoodDeliveryCityBean foodDeliveryCity) {
            this.foodDeliveryCity = foodDeliveryCity;
        }

        public void setFoodDeliveryDistanceDetailList(List<FoodDeliveryDistanceDetailListBean> foodDeliveryDistanceDetailList) {
            this.foodDeliveryDistanceDetailList = foodDeliveryDistanceDetailList;
        }

        public void setFoodDeliveryTimeDetailList(List<FoodDeliveryTimeDetailListBean> foodDeliveryTimeDetailList) {
            this.foodDeliveryTimeDetailList = foodDeliveryTimeDetailList;
        }

        public void setFoodDeliveryWeightDetailList(List<FoodDeliveryWeightDetailListBean> foodDeliveryWeightDetailList) {
            this.foodDeliveryWeightDetailList = foodDeliveryWeightDetailList;
        }

        /**
         * City-level delivery setting; its price is a double and its boxed id reads as 0 when
         * unset.
         */
        public static class FoodDeliveryCityBean implements Serializable {
            private String cityName;
            private Integer id;
            private double price;
            private int status;

            public String getCityName() {
                return cityName;
            }

            public int getId() {
                return id == null ? 0 : id.intValue();
            }

            public double getPrice() {
                return price;
            }

            public int getStatus() {
                return status;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * One distance band with an integer price; the start and end values are stored as given,
         * and nothing here checks that start is below end or that bands do not overlap.
         */
        public static class FoodDeliveryDistanceDetailListBean implements Serializable {
            private int distanceEnd;
            private int distanceStart;
            private int price;

            public int getDistanceEnd() {
                return distanceEnd;
            }

            public int getDistanceStart() {
                return distanceStart;
            }

            public int getPrice() {
                return price;
            }

            public void setDistanceEnd(int distanceEnd) {
                this.distanceEnd = distanceEnd;
            }

            public void setDistanceStart(int distanceStart) {
                this.distanceStart = distanceStart;
            }

            public void setPrice(int price) {
                this.price = price;
            }
        }

        /**
         * One time band held as strings, so comparing it with a clock time means parsing these
         * values first; its price is an int.
         */
        public static class FoodDeliveryTimeDetailListBean implements Serializable {
            private int price;
            private String timeEnd;
            private String timeStart;

            public int getPrice() {
                return price;
            }

            public String getTimeEnd() {
                return timeEnd;
            }

            public String getTimeStart() {
                return timeStart;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setTimeEnd(String timeEnd) {
                this.timeEnd = timeEnd;
            }

            public void setTimeStart(String timeStart) {
                this.timeStart = timeStart;
            }
        }

        /**
         * One weight band priced as an int; start and end are not checked against each other here.
         */
        public static class FoodDeliveryWeightDetailListBean implements Serializable {
            private int price;
            private int weightEnd;
            private int weightStart;

            public int getPrice() {
                return price;
            }

            public int getWeightEnd() {
                return weightEnd;
            }

            public int getWeightStart() {
                return weightStart;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setWeightEnd(int weightEnd) {
                this.weightEnd = weightEnd;
            }

            public void setWeightStart(int weightStart) {
                this.weightStart = weightStart;
            }
        }
    }

    /**
     * Special-offer settings for a food or spec. Several accessors are named differently from the
     * fields they touch (foodSpecialId, foodSpecialName and specialPrice read activitiesId,
     * activitiesName and activitiesPrice), and getActivitiesTimeEnd builds a string instead of
     * returning its field.
     */
    public static class SpecialInfoVoBean implements Serializable {

        private String activitiesDate;
        private String activitiesTimeEnd;
        private int dailyNumberLimit;
        private int everyoneNumberLimit;
        private int activitiesId;
        private String activitiesName;
        /**
         * Boxed, yet getPrice returns 0.0 in place of null, so callers cannot see whether a price
         * was ever set.
         */
        private Double price;
        private double rate;
        private Integer specId;
        private double activitiesPrice;
        /**
         * getStock unboxes this to 0 when null, and setStock only takes an int, so the field can
         * be set back to null only at construction or through reflection.
         */
        private Integer stock;
        private int type;

        /**
         * Keeps at most the first 10 characters of a date or date-time string; null and "" both
         * give "". For example, a 19-character date-time string is cut to its first 10 characters,
         * and a string of 10 characters or fewer comes back unchanged.
         */
        private String getStyleTime(String strTime) {
            if (StringUtils.isEmpty(strTime)) {
                return "";
            } else {
                // Taking the substring only when the length is over 10 avoids the
                // StringIndexOutOfBoundsException that substring(0, 10) throws on shorter input.
                if (strTime.length() > 10) {
                    return strTime.substring(0, 10);
                }
                return strTime;
            }
        }

        public String getActivitiesDate() {
            return activitiesDate;
        }

        public String getActivitiesTimeEnd() {
            // Builds "<date> <hour>:00:00" from activitiesDate cut to 10 characters and the raw
            // activitiesTimeEnd value; for example, an end value of "18" gives "<first ten chars>
            // 18:00:00". A null date yields a leading space, and a null end value is written out
            // as the text "null" by string concatenation.
            return getStyleTime(activitiesDate) + " " + activitiesTimeEnd + ":00:00";
        }

        public int getDailyNumberLimit() {
            return dailyNumberLimit;
        }

        public int getEveryoneNumberLimit() {
            return everyoneNumberLimit;
        }

        /**
         * Reads activitiesId, so the accessor name and the field name differ for this value.
         */
        public int getFoodSpecialId() {
            return activitiesId;
        }

        public String getFoodSpecialName() {
            return activitiesName;
        }

        /**
         * Unboxes to 0.0 when price is null and then boxes the result again, so the Double
         * returned is not null.
         */
        public Double getPrice() {
            return price == null ? 0.0 : price.doubleValue();
        }

        public double getRate() {
            return rate;
        }

        /**
         * Returns an Integer that is 0 when specId is null, so a missing spec id reads the same as
         * an id of 0.
         */
        public Integer getSpecId() {
            return specId == null ? 0 : specId.intValue();
        }

        /**
         * Returns activitiesPrice, which is separate from the price field and from getPrice.
         */
        public double getSpecialPrice() {
            return activitiesPrice;
        }

        public int getStock() {
            return stock == null ? 0 : stock.intValue();
        }

        public int getType() {
            return type;
        }

        public void setActivitiesDate(String activitiesDate) {
            this.activitiesDate = activitiesDate;
        }

        /**
         * Stores the raw value that getActivitiesTimeEnd later wraps in the date and the ":00:00"
         * suffix, so the getter does not hand back what was set here.
         */
        public void setActivitiesTimeEnd(String activitiesTimeEnd) {
            this.activitiesTimeEnd = activitiesTimeEnd;
        }

        public void setDailyNumberLimit(int dailyNumberLimit) {
            this.dailyNumberLimit = dailyNumberLimit;
        }

        public void setEveryoneNumberLimit(int everyoneNumberLimit) {
            this.everyoneNumberLimit = everyoneNumberLimit;
        }

        public void setFoodSpecialId(int activitiesId) {
            this.activitiesId = activitiesId;
        }

        public void setFoodSpecialName(String activitiesName) {
            this.activitiesName = activitiesName;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        /**
         * Takes a boxed Integer, so null may be stored here, and getSpecId then reports it as 0.
         */
        public void setSpecId(Integer specId) {
            this.specId = specId;
        }

        public void setSpecialPrice(double activitiesPrice) {
            this.activitiesPrice = activitiesPrice;
        }

        /**
         * Autoboxes the int, so after this call getStock returns exactly the value passed rather
         * than the null fallback.
         */
        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
