/*
 * Holds one nested paged result. OrderDemoBeanTESt carries code and msg plus one DataBeanX, which
 * holds paging counters, a records slot and a list of DataBean entries. Each DataBean holds one
 * SpecialInfoVoBean and a list of SkuListBean entries. Each field has exactly one getter and one
 * setter, and no method computes, checks or converts anything, so a value is returned exactly as
 * it was set. Nothing requires a call order: a fresh object has null references, zero ints and
 * false until setters run. Setters keep the references they are given, so later changes made
 * through the caller's reference show up here.
 */
package com.belnevio.xs.model.main;

import java.io.Serializable;
import java.util.List;

/**
 * Wrapper for a paged result: code and msg sit beside the payload in data. The class is
 * package-private, so only code in com.belnevio.xs.model.main can name it. Every nested type is also
 * Serializable. Serializing this object walks the whole graph, and any value reached that is not
 * Serializable makes it fail with NotSerializableException.
 */
class OrderDemoBeanTESt implements Serializable {

    /**
     * code and msg are plain Strings kept as given, and nothing here compares code against any
     * value. Deciding what counts as success is left to the caller, and both stay null until set.
     */
    private String code;
    private String msg;
    /**
     * Holds the only link to the paging data, and a fresh object has it null. Calling
     * getData().getData() therefore throws NullPointerException unless setData was called first.
     */
    private DataBeanX data;

    public String getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Stores the reference passed in, so a DataBeanX later changed through the caller's reference
     * shows those changes here; passing null clears the link.
     */
    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Being static, it can be created with new OrderDemoBeanTESt.DataBeanX() without an outer
     * instance. Although declared public, it is a member of a package-private class, so code
     * outside the package still cannot name it.
     */
    public static class DataBeanX implements Serializable {
        /**
         * The eight int counters are independent slots that default to 0, and no method derives
         * one from another. For example, after setTotalCount(25) and setPageSize(10),
         * getTotalPage() still returns 0 until setTotalPage(3) is called. Negative values are
         * stored as given.
         */
        private int totalCount;
        private int total;
        private int totalPage;
        private int pages;
        private int pageIndex;
        private int pageSize;
        private int size;
        private int current;
        /**
         * records and data are two separate payload slots: records takes any object, data only a
         * list of DataBean, and neither setter touches the other.
         */
        private Object records;
        /**
         * Defaults to false. Its getter uses the is prefix that the JavaBeans convention gives
         * boolean properties, so there is no getSearchCount.
         */
        private boolean searchCount;
        private List<DataBean> data;

        public int getCurrent() {
            return current;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this object; it returns null when never set.
         */
        public List<DataBean> getData() {
            return data;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPages() {
            return pages;
        }

        /**
         * The result is typed Object, so callers must check its type before casting; a cast to the
         * wrong type throws ClassCastException.
         */
        public Object getRecords() {
            return records;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public boolean isSearchCount() {
            return searchCount;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        /**
         * Keeps the caller's list reference without copying or checking entries, so null entries
         * are kept. The list implementation must itself be Serializable, as ArrayList is, for the
         * whole graph to serialize.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        /**
         * Accepts any value, including one that is not Serializable; such a value is only rejected
         * later, when the object is serialized.
         */
        public void setRecords(Object records) {
            this.records = records;
        }

        public void setSearchCount(boolean searchCount) {
            this.searchCount = searchCount;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * The fields typed Object accept a value of any type and give callers no type information.
         * status, id, price, stockTotal, sellTotal, originalPrice and integral are ints, so an
         * unset one reads 0 and cannot be told apart from a real 0.
         */
        public static class DataBean implements Serializable {
            /**
             * status : 0
             * id : 0
             * type : null
             * goodsUrl :
             * goodsNo : null
             * goodsName :
             * goodsSpecList : null
             * goodsBannerList : null
             * goodsItemList : null
             * price : 0
             * stockTotal : 0
             * sellTotal : 0
             * startSellNum : null
             * shareText : null
             * sellStartTime : null
             * sellEndTime : null
             * createTime : null
             * updateTime : null
             * isFreightTemplate : null
             * freightPrice : null
             * weights : null
             * freightTemplateId : null
             * freightTemplate : null
             * originalPrice : 0
             * integral : 0
             * updateAdminName : null
             * classifyId : null
             * classifyName : null
             * userPayNum : null
             * userViewTotal : null
             * isIntegral : null
             * viewTotal : null
             * sellType : null
             * text : null
             * itemType : null
             * specialInfoVo : {"everyoneNumberLimit":null,"specId":0,"type":0,"price":0,"integral":0,"stock":null,"activitiesId":null,"activitiesName":null,"dailyNumberLimit":null,"activitiesTimeBegin":null,"activitiesTimeEnd":null,"rate":null,"activitiesDate":null,"usableCoupon":null,"activitiesPrice":null}
             * skuList : [{"id":0,"goodsId":0,"name":"","weight":0,"specId":0,"specName":"","price":0,"integral":0,"stockTotal":0,"number":"","createTime":"","updateTime":"","shoppingCartNum":null,"num":null,"specialInfoVo":null}]
             */

            private int status;
            /**
             * This id and the goodsId in each SkuListBean are separate ints, and no code checks
             * that the entries in skuList carry this id.
             */
            private int id;
            private Object type;
            private String goodsUrl;
            private Object goodsNo;
            private String goodsName;
            private Object goodsSpecList;
            private Object goodsBannerList;
            private Object goodsItemList;
            /**
             * price, originalPrice and integral are stored here and again in SpecialInfoVoBean and
             * in each SkuListBean, and nothing compares or derives them. For example, a price of
             * 80 with an originalPrice of 100 is kept as given, and setting 90 in the
             * SpecialInfoVoBean leaves both unchanged.
             */
            private int price;
            private int stockTotal;
            private int sellTotal;
            private Object startSellNum;
            private Object shareText;
            private Object sellStartTime;
            private Object sellEndTime;
            /**
             * createTime and updateTime are Object here but String in SkuListBean and in
             * ShoppingCartSpellGenerateBean, so values copied between them need a cast or
             * conversion.
             */
            private Object createTime;
            private Object updateTime;
            private Object isFreightTemplate;
            private Object freightPrice;
            /**
             * weights is Object here, while SkuListBean keeps a separate int weight; nothing
             * relates the two.
             */
            private Object weights;
            private Object freightTemplateId;
            private Object freightTemplate;
            private int originalPrice;
            private int integral;
            private Object updateAdminName;
            private Object classifyId;
            private Object classifyName;
            private Object userPayNum;
            private Object userViewTotal;
            private Object isIntegral;
            private Object viewTotal;
            private Object sellType;
            private Object text;
            private Object itemType;
            /**
             * This is the one field typed with a nested class, and it stays null until
             * setSpecialInfoVo is called. On a fresh DataBean, getSpecialInfoVo().getPrice()
             * throws NullPointerException.
             */
            private SpecialInfoVoBean specialInfoVo;
            private List<SkuListBean> skuList;

            public Object getClassifyId() {
                return classifyId;
            }

            public Object getClassifyName() {
                return classifyName;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public Object getFreightPrice() {
                return freightPrice;
            }

            public Object getFreightTemplate() {
                return freightTemplate;
            }

            public Object getFreightTemplateId() {
                return freightTemplateId;
            }

            public Object getGoodsBannerList() {
                return goodsBannerList;
            }

            public Object getGoodsItemList() {
                return goodsItemList;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public Object getGoodsNo() {
                return goodsNo;
            }

            public Object getGoodsSpecList() {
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

            public Object getIsFreightTemplate() {
                return isFreightTemplate;
            }

            public Object getIsIntegral() {
                return isIntegral;
            }

            public Object getItemType() {
                return itemType;
            }

            public int getOriginalPrice() {
                return originalPrice;
            }

            public int getPrice() {
                return price;
            }

            public Object getSellEndTime() {
                return sellEndTime;
            }

            public Object getSellStartTime() {
                return sellStartTime;
            }

            public int getSellTotal() {
                return sellTotal;
            }

            public Object getSellType() {
                return sellType;
            }

            public Object getShareText() {
                return shareText;
            }

            /**
             * Returns the live list held by this entry, so changes made through it affect this
             * DataBean and anything else sharing the same list.
             */
            public List<SkuListBean> getSkuList() {
                return skuList;
            }

            public SpecialInfoVoBean getSpecialInfoVo() {
                return specialInfoVo;
            }

            public Object getStartSellNum() {
                return startSellNum;
            }

            public int getStatus() {
                return status;
            }

            public int getStockTotal() {
                return stockTotal;
            }

            public Object getText() {
                return text;
            }

            /**
             * type is Object here but int in SpecialInfoVoBean, so comparing the two requires a
             * cast and unboxing on this side.
             */
            public Object getType() {
                return type;
            }

            public Object getUpdateAdminName() {
                return updateAdminName;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public Object getUserPayNum() {
                return userPayNum;
            }

            public Object getUserViewTotal() {
                return userViewTotal;
            }

            public Object getViewTotal() {
                return viewTotal;
            }

            public Object getWeights() {
                return weights;
            }

            /**
             * The setters taking Object store whatever they receive without a type check, so a
             * later getter call plus cast is where a wrong type first shows up.
             */
            public void setClassifyId(Object classifyId) {
                this.classifyId = classifyId;
            }

            public void setClassifyName(Object classifyName) {
                this.classifyName = classifyName;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public void setFreightPrice(Object freightPrice) {
                this.freightPrice = freightPrice;
            }

            public void setFreightTemplate(Object freightTemplate) {
                this.freightTemplate = freightTemplate;
            }

            public void setFreightTemplateId(Object freightTemplateId) {
                this.freightTemplateId = freightTemplateId;
            }

            public void setGoodsBannerList(Object goodsBannerList) {
                this.goodsBannerList = goodsBannerList;
            }

            public void setGoodsItemList(Object goodsItemList) {
                this.goodsItemList = goodsItemList;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setGoodsNo(Object goodsNo) {
                this.goodsNo = goodsNo;
            }

            public void setGoodsSpecList(Object goodsSpecList) {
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

            public void setIsFreightTemplate(Object isFreightTemplate) {
                this.isFreightTemplate = isFreightTemplate;
            }

            public void setIsIntegral(Object isIntegral) {
                this.isIntegral = isIntegral;
            }

            public void setItemType(Object itemType) {
                this.itemType = itemType;
            }

            public void setOriginalPrice(int originalPrice) {
                this.originalPrice = originalPrice;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setSellEndTime(Object sellEndTime) {
                this.sellEndTime = sellEndTime;
            }

            public void setSellStartTime(Object sellStartTime) {
                this.sellStartTime = sellStartTime;
            }

            public void setSellTotal(int sellTotal) {
                this.sellTotal = sellTotal;
            }

            public void setSellType(Object sellType) {
                this.sellType = sellType;
            }

            public void setShareText(Object shareText) {
                this.shareText = shareText;
            }

            /**
             * Stores the list reference as given, so the same list set on two DataBean entries is
             * shared and edits through either entry show in both.
             */
            public void setSkuList(List<SkuListBean> skuList) {
                this.skuList = skuList;
            }

            /**
             * Stores the reference, so one SpecialInfoVoBean set on several entries is shared, and
             * changing it through one entry changes it for all of them.
             */
            public void setSpecialInfoVo(SpecialInfoVoBean specialInfoVo) {
                this.specialInfoVo = specialInfoVo;
            }

            public void setStartSellNum(Object startSellNum) {
                this.startSellNum = startSellNum;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStockTotal(int stockTotal) {
                this.stockTotal = stockTotal;
            }

            public void setText(Object text) {
                this.text = text;
            }

            public void setType(Object type) {
                this.type = type;
            }

            public void setUpdateAdminName(Object updateAdminName) {
                this.updateAdminName = updateAdminName;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public void setUserPayNum(Object userPayNum) {
                this.userPayNum = userPayNum;
            }

            public void setUserViewTotal(Object userViewTotal) {
                this.userViewTotal = userViewTotal;
            }

            public void setViewTotal(Object viewTotal) {
                this.viewTotal = viewTotal;
            }

            public void setWeights(Object weights) {
                this.weights = weights;
            }

            /**
             * specId, type, price and integral are ints that default to 0, and the rest are Object
             * fields that default to null. The class keeps no link back to the DataBean holding
             * it.
             */
            public static class SpecialInfoVoBean implements Serializable {
                /**
                 * everyoneNumberLimit : null
                 * specId : 0
                 * type : 0
                 * price : 0
                 * integral : 0
                 * stock : null
                 * activitiesId : null
                 * activitiesName : null
                 * dailyNumberLimit : null
                 * activitiesTimeBegin : null
                 * activitiesTimeEnd : null
                 * rate : null
                 * activitiesDate : null
                 * usableCoupon : null
                 * activitiesPrice : null
                 */

                private Object everyoneNumberLimit;
                private int specId;
                private int type;
                private int price;
                private int integral;
                /**
                 * stock is an Object here, while DataBean and SkuListBean keep stockTotal as an
                 * int, so reading a number from it needs a cast.
                 */
                private Object stock;
                private Object activitiesId;
                private Object activitiesName;
                private Object dailyNumberLimit;
                private Object activitiesTimeBegin;
                private Object activitiesTimeEnd;
                private Object rate;
                private Object activitiesDate;
                private Object usableCoupon;
                private Object activitiesPrice;

                public Object getActivitiesDate() {
                    return activitiesDate;
                }

                public Object getActivitiesId() {
                    return activitiesId;
                }

                public Object getActivitiesName() {
                    return activitiesName;
                }

                public Object getActivitiesPrice() {
                    return activitiesPrice;
                }

                public Object getActivitiesTimeBegin() {
                    return activitiesTimeBegin;
                }

                public Object getActivitiesTimeEnd() {
                    return activitiesTimeEnd;
                }

                public Object getDailyNumberLimit() {
                    return dailyNumberLimit;
                }

                public Object getEveryoneNumberLimit() {
                    return everyoneNumberLimit;
                }

                public int getIntegral() {
                    return integral;
                }

                public int getPrice() {
                    return price;
                }

                public Object getRate() {
                    return rate;
                }

                public int getSpecId() {
                    return specId;
                }

                public Object getStock() {
                    return stock;
                }

                /**
                 * type here is an int that defaults to 0, unlike DataBean's Object type, which
                 * defaults to null.
                 */
                public int getType() {
                    return type;
                }

                public Object getUsableCoupon() {
                    return usableCoupon;
                }

                public void setActivitiesDate(Object activitiesDate) {
                    this.activitiesDate = activitiesDate;
                }

                public void setActivitiesId(Object activitiesId) {
                    this.activitiesId = activitiesId;
                }

                public void setActivitiesName(Object activitiesName) {
                    this.activitiesName = activitiesName;
                }

                public void setActivitiesPrice(Object activitiesPrice) {
                    this.activitiesPrice = activitiesPrice;
                }

                public void setActivitiesTimeBegin(Object activitiesTimeBegin) {
                    this.activitiesTimeBegin = activitiesTimeBegin;
                }

                public void setActivitiesTimeEnd(Object activitiesTimeEnd) {
                    this.activitiesTimeEnd = activitiesTimeEnd;
                }

                public void setDailyNumberLimit(Object dailyNumberLimit) {
                    this.dailyNumberLimit = dailyNumberLimit;
                }

                public void setEveryoneNumberLimit(Object everyoneNumberLimit) {
                    this.everyoneNumberLimit = everyoneNumberLimit;
                }

                public void setIntegral(int integral) {
                    this.integral = integral;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public void setRate(Object rate) {
                    this.rate = rate;
                }

                public void setSpecId(int specId) {
                    this.specId = specId;
                }

                public void setStock(Object stock) {
                    this.stock = stock;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setUsableCoupon(Object usableCoupon) {
                    this.usableCoupon = usableCoupon;
                }
            }

            /**
             * Entries of DataBean's skuList. Each SkuListBean keeps no link back to its DataBean
             * and is not checked against it.
             */
            public static class SkuListBean implements Serializable {
                /**
                 * id : 0
                 * goodsId : 0
                 * name :
                 * weight : 0
                 * specId : 0
                 * specName :
                 * price : 0
                 * integral : 0
                 * stockTotal : 0
                 * number :
                 * createTime :
                 * updateTime :
                 * shoppingCartNum : null
                 * num : null
                 * specialInfoVo : null
                 */

                private int id;
                private int goodsId;
                /**
                 * name, specName, number, createTime and updateTime are Strings that default to
                 * null, not empty, until set.
                 */
                private String name;
                private int weight;
                private int specId;
                private String specName;
                private int price;
                private int integral;
                private int stockTotal;
                /**
                 * number, a String, and num, an Object, are separate fields, and neither setter
                 * touches the other.
                 */
                private String number;
                private String createTime;
                private String updateTime;
                private Object shoppingCartNum;
                private Object num;
                /**
                 * This specialInfoVo is typed Object, not SpecialInfoVoBean, so it accepts a
                 * SpecialInfoVoBean or any other value, and readers must cast the result of
                 * getSpecialInfoVo before use.
                 */
                private Object specialInfoVo;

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

                public Object getNum() {
                    return num;
                }

                public String getNumber() {
                    return number;
                }

                public int getPrice() {
                    return price;
                }

                public Object getShoppingCartNum() {
                    return shoppingCartNum;
                }

                public int getSpecId() {
                    return specId;
                }

                public String getSpecName() {
                    return specName;
                }

                /**
                 * Returns Object, so callers expecting a SpecialInfoVoBean must check the type
                 * first, because a cast to the wrong type throws ClassCastException.
                 */
                public Object getSpecialInfoVo() {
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

                public void setNum(Object num) {
                    this.num = num;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public void setShoppingCartNum(Object shoppingCartNum) {
                    this.shoppingCartNum = shoppingCartNum;
                }

                public void setSpecId(int specId) {
                    this.specId = specId;
                }

                public void setSpecName(String specName) {
                    this.specName = specName;
                }

                /**
                 * Accepts any value without a type check, and the value must be Serializable for
                 * the enclosing object graph to serialize.
                 */
                public void setSpecialInfoVo(Object specialInfoVo) {
                    this.specialInfoVo = specialInfoVo;
                }

                public void setStockTotal(int stockTotal) {
                    this.stockTotal = stockTotal;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                /**
                 * Any int is stored as given, including 0 and negatives, because nothing checks
                 * the range.
                 */
                public void setWeight(int weight) {
                    this.weight = weight;
                }
            }
        }
    }
}
