/*
 * Models a paged response as a nested tree: a code and msg pair with a DataBeanX page, whose data
 * list holds DataBean goods records, each with SKU entries and one special-info record. Many
 * fields are typed Object, so a value of any runtime type can sit in them.
 */
package com.belnevio.xs.model.main;

import java.io.Serializable;
import java.util.List;

/**
 * Package-private, so only classes in com.belnevio.xs.model.main can refer to it. Fields here and in
 * the nested classes are private with no accessors.
 */
class OrderDemoBean implements Serializable {

    /**
     * With no constructors or setters, these fields can be filled only through reflection or Java
     * deserialization.
     */
    private String code;
    private DataBeanX data;
    private String msg;

    /**
     * Although public, this nested class cannot be named outside the package, because its
     * enclosing class is package-private.
     */
    public static class DataBeanX implements Serializable{

        /**
         * current, pageIndex, pageSize, pages, size, total, totalCount and totalPage are
         * independent ints; nothing keeps them consistent with each other or with the size of
         * data.
         */
        private int current;
        private int pageIndex;
        private int pageSize;
        private int pages;
        /**
         * records is an untyped Object held beside the typed data list; the two are not linked.
         */
        private Object records;
        private boolean searchCount;
        private int size;
        private int total;
        private int totalCount;
        private int totalPage;
        private List<DataBean> data;

        public static class DataBean implements Serializable {

            private Object classifyId;
            private Object classifyName;
            private Object createTime;
            private Object freightPrice;
            private Object freightTemplate;
            private Object freightTemplateId;
            private Object goodsBannerList;
            private Object goodsItemList;
            private String goodsName;
            private Object goodsNo;
            private Object goodsSpecList;
            private String goodsUrl;
            private int id;
            private int integral;
            private Object isFreightTemplate;
            private Object isIntegral;
            private Object itemType;
            private int originalPrice;
            private int price;
            private Object sellEndTime;
            private Object sellStartTime;
            private int sellTotal;
            private Object sellType;
            private Object shareText;
            private List<SkuListBean> skuList;
            /**
             * This SpecialInfoVoBean is a different class from the one nested in
             * FoodRecommendedItemBean; code that refers to both must qualify the names.
             */
            private SpecialInfoVoBean specialInfoVo;
            private Object startSellNum;
            private int status;
            private int stockTotal;
            private Object text;
            private Object type;
            private Object updateAdminName;
            private Object updateTime;
            private Object userPayNum;
            private Object userViewTotal;
            private Object viewTotal;
            private Object weights;

            public static class SkuListBean implements Serializable{

                private String createTime;
                private int goodsId;
                private int id;
                private int integral;
                private String name;
                private Object num;
                private String number;
                private int price;
                private Object shoppingCartNum;
                private int specId;
                private String specName;
                /**
                 * Typed Object here, whereas DataBean.specialInfoVo uses the nested
                 * SpecialInfoVoBean type.
                 */
                private Object specialInfoVo;
                private int stockTotal;
                private String updateTime;
                private int weight;
            }

            public static class SpecialInfoVoBean implements Serializable {

                /**
                 * Only integral, price, specId and type are primitive ints and read 0 when unset;
                 * the rest are Object and read null.
                 */
                private Object activitiesDate;
                private Object activitiesId;
                private Object activitiesName;
                private Object activitiesPrice;
                private Object activitiesTimeBegin;
                private Object activitiesTimeEnd;
                private Object dailyNumberLimit;
                private Object everyoneNumberLimit;
                private int integral;
                private int price;
                private Object rate;
                private int specId;
                private Object stock;
                private int type;
                private Object usableCoupon;
            }
        }


    }
}
