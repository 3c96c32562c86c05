/*
 * A mutable data holder for one request-shaped record made of store, stall, member and address
 * ids, a city and coordinates, and a list of cart entries, where each entry carries its own list
 * of taste selections. The three classes nest in that order and hold no logic: every getter
 * returns its field and every setter stores the given value without checks or conversion. Nothing
 * is filled in by construction, so int fields read 0 and object fields read null until their
 * setters are called.
 */
package com.belnevio.xs.contract.main;

import java.util.List;

public class TestBean {

    private String mealCardId;
    /**
     * Held as a primitive int, like the ids below, so an unset value reads as 0 and cannot be told
     * apart from a real 0.
     */
    private int statisticRestStall;
    private String city;
    /**
     * Coordinates are kept as text and never parsed or range-checked here; any string, including
     * an empty one, is stored as given.
     */
    private String latitude;
    private String longitude;
    /**
     * Typed as Object, so any value is accepted; code reading it must check its runtime type
     * before casting.
     */
    private Object isMealCardTemporary;
    private int stallId;
    private int memberId;
    private int storeId;
    private String createType;
    private int addressId;
    /**
     * The list reference is stored and returned as-is, so changes made through the getter's result
     * change this bean, and it is null until set.
     */
    private List<ShoppingCartListBean> shoppingCartList;

    public int getAddressId() {
        return addressId;
    }

    public String getCity() {
        return city;
    }

    public String getCreateType() {
        return createType;
    }

    public Object getIsMealCardTemporary() {
        return isMealCardTemporary;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMealCardId() {
        return mealCardId;
    }

    public int getMemberId() {
        return memberId;
    }

    public List<ShoppingCartListBean> getShoppingCartList() {
        return shoppingCartList;
    }

    public int getStallId() {
        return stallId;
    }

    public int getStatisticRestStall() {
        return statisticRestStall;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreateType(String createType) {
        this.createType = createType;
    }

    public void setIsMealCardTemporary(Object isMealCardTemporary) {
        this.isMealCardTemporary = isMealCardTemporary;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMealCardId(String mealCardId) {
        this.mealCardId = mealCardId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setShoppingCartList(List<ShoppingCartListBean> shoppingCartList) {
        this.shoppingCartList = shoppingCartList;
    }

    public void setStallId(int stallId) {
        this.stallId = stallId;
    }

    public void setStatisticRestStall(int statisticRestStall) {
        this.statisticRestStall = statisticRestStall;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    /**
     * One cart entry; every field is a String, the quantity included, so numeric values are
     * neither parsed nor validated.
     */
    public static class ShoppingCartListBean {

        private String foodId;
        private String labelId;
        private String specId;
        private String type;
        /**
         * Quantity as text; a value such as "2" is stored unchanged and arithmetic needs an
         * explicit parse by the caller.
         */
        private String num;
        /**
         * Taste selections for this entry only; like the outer cart list, the reference is shared
         * rather than copied.
         */
        private List<ShoppingCartTasteListBean> shoppingCartTasteList;

        public String getFoodId() {
            return foodId;
        }

        public String getLabelId() {
            return labelId;
        }

        public String getNum() {
            return num;
        }

        public List<ShoppingCartTasteListBean> getShoppingCartTasteList() {
            return shoppingCartTasteList;
        }

        public String getSpecId() {
            return specId;
        }

        public String getType() {
            return type;
        }

        public void setFoodId(String foodId) {
            this.foodId = foodId;
        }

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setShoppingCartTasteList(List<ShoppingCartTasteListBean> shoppingCartTasteList) {
            this.shoppingCartTasteList = shoppingCartTasteList;
        }

        public void setSpecId(String specId) {
            this.specId = specId;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Pairs a taste id with a detail id for one selection inside a cart entry.
         */
        public static class ShoppingCartTasteListBean {

            private String tasteId;
            private String tasteDetailId;

            public String getTasteDetailId() {
                return tasteDetailId;
            }

            public String getTasteId() {
                return tasteId;
            }

            public void setTasteDetailId(String tasteDetailId) {
                this.tasteDetailId = tasteDetailId;
            }

            public void setTasteId(String tasteId) {
                this.tasteId = tasteId;
            }
        }
    }
}
