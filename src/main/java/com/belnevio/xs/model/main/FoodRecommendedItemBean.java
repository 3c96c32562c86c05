/*
 * Carries one recommended food item as plain mutable fields, with a list of spec entries that can
 * each hold one special-info record. Every getter returns its field unchanged and every setter
 * stores its argument unchanged, with no validation, defaults or copying, so unset int and double
 * fields read 0 and unset references read null. The three types form a tree: the item owns a List
 * of FoodSpecListBean, and each spec owns at most one SpecialInfoVoBean. All three implement
 * Serializable, so a whole item graph can be written by Java serialization as long as the List
 * instance stored in it is itself serializable.
 */
package com.belnevio.xs.model.main;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it and previously serialized instances stop loading.
 */
public class FoodRecommendedItemBean implements Serializable {

    private double commentScore;

    private String description;

    /**
     * Null until setFoodSpecList is called; code iterating it has to handle that case.
     */
    private List<FoodSpecListBean> foodSpecList;

    private int id;

    private int labelId;

    private String labels;

    private String name;

    private String number;

    /**
     * Both prices are plain ints stored as given; nothing here combines packPrice with price or
     * applies a scale, so any total has to be computed by the caller.
     */
    private int packPrice;

    private int price;

    private String recommendText;

    /**
     * Typed Object, so a value of any type can be stored; readers must check and cast it, and a
     * wrong cast fails with ClassCastException at the reader, not here.
     */
    private Object secondLabelId;

    private String specName;

    private int stallBusinessType;

    /**
     * Kept separately from commentScore; no code in this class links the two scores.
     */
    private double stallCommentScore;

    private int stallId;
    private String stallImgUrl;

    private String stallName;

    private int status;

    private int storeId;

    private int type;

    private String url;

    private int weights;




    public double getCommentScore() {
        return commentScore;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this item.
     */
    public List<FoodSpecListBean> getFoodSpecList() {
        return foodSpecList;
    }

    public int getId() {
        return id;
    }

    public int getLabelId() {
        return labelId;
    }

    public String getLabels() {
        return labels;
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

    public int getPrice() {
        return price;
    }

    public String getRecommendText() {
        return recommendText;
    }

    public Object getSecondLabelId() {
        return secondLabelId;
    }

    public String getSpecName() {
        return specName;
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

    public String getStallImgUrl() {
        return stallImgUrl;
    }

    public String getStallName() {
        return stallName;
    }

    public int getStatus() {
        return status;
    }

    public int getStoreId() {
        return storeId;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getWeights() {
        return weights;
    }

    public void setCommentScore(double commentScore) {
        this.commentScore = commentScore;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up in this item;
     * passing null clears it.
     */
    public void setFoodSpecList(List<FoodSpecListBean> foodSpecList) {
        this.foodSpecList = foodSpecList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public void setLabels(String labels) {
        this.labels = labels;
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

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRecommendText(String recommendText) {
        this.recommendText = recommendText;
    }

    public void setSecondLabelId(Object secondLabelId) {
        this.secondLabelId = secondLabelId;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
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

    public void setStallImgUrl(String stallImgUrl) {
        this.stallImgUrl = stallImgUrl;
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

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWeights(int weights) {
        this.weights = weights;
    }

    /**
     * Static nested, so it is created without an enclosing item instance; each element of
     * foodSpecList is one of these.
     */
    public static class FoodSpecListBean  implements Serializable {

        private int foodId;

        private String foodName;

        private String foodNumber;

        /**
         * id and foodId are separate fields; nothing here requires foodId to equal the enclosing
         * item's id.
         */
        private int id;

        private int labelId;

        private int price;

        private String specName;

        /**
         * Null until setSpecialInfoVo is called, so readers must check it before calling its
         * getters.
         */
        private SpecialInfoVoBean specialInfoVo;

        private int stallId;

        private int storeId;

        public int getFoodId() {
            return foodId;
        }

        public String getFoodName() {
            return foodName;
        }

        public String getFoodNumber() {
            return foodNumber;
        }

        public int getId() {
            return id;
        }

        public int getLabelId() {
            return labelId;
        }

        public int getPrice() {
            return price;
        }

        public String getSpecName() {
            return specName;
        }

        public SpecialInfoVoBean getSpecialInfoVo() {
            return specialInfoVo;
        }

        public int getStallId() {
            return stallId;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setFoodId(int foodId) {
            this.foodId = foodId;
        }

        public void setFoodName(String foodName) {
            this.foodName = foodName;
        }

        public void setFoodNumber(String foodNumber) {
            this.foodNumber = foodNumber;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLabelId(int labelId) {
            this.labelId = labelId;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public void setSpecialInfoVo(SpecialInfoVoBean specialInfoVo) {
            this.specialInfoVo = specialInfoVo;
        }

        public void setStallId(int stallId) {
            this.stallId = stallId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        /**
         * Accessor names differ from field names: getFoodSpecialId, getFoodSpecialName and
         * getSpecialPrice read activitiesId, activitiesName and activitiesPrice, and their setters
         * write those same fields. JavaBeans introspection therefore sees properties named
         * foodSpecialId, foodSpecialName and specialPrice, while field-based mechanisms such as
         * Java serialization see the activities names.
         */
        public static class SpecialInfoVoBean  implements Serializable {

            private int activitiesId;
            private String activitiesName;
            private int activitiesPrice;
            private int dailyNumberLimit;
            private int everyoneNumberLimit;
            /**
             * price and activitiesPrice are separate fields that can hold different values;
             * getPrice returns only price and getSpecialPrice returns only activitiesPrice.
             */
            private int price;
            /**
             * rate is the only double in this class; every other numeric field is an int.
             */
            private double rate;
            private int specId;
            private int stock;
            private int type;

            public int getDailyNumberLimit() {
                return dailyNumberLimit;
            }

            public int getEveryoneNumberLimit() {
                return everyoneNumberLimit;
            }

            public int getFoodSpecialId() {
                return activitiesId;
            }

            public String getFoodSpecialName() {
                return activitiesName;
            }

            public int getPrice() {
                return price;
            }

            public double getRate() {
                return rate;
            }

            public int getSpecId() {
                return specId;
            }

            public int getSpecialPrice() {
                return activitiesPrice;
            }

            public int getStock() {
                return stock;
            }

            public int getType() {
                return type;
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

            public void setPrice(int price) {
                this.price = price;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }

            public void setSpecId(int specId) {
                this.specId = specId;
            }

            public void setSpecialPrice(int activitiesPrice) {
                this.activitiesPrice = activitiesPrice;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

    }
}
