/*
 * Describes one shopping-cart entry as five int fields: food, label and spec ids, a quantity and a
 * type. Unlike the other beans in this package, it does not implement Serializable, and every
 * field stays 0 until its setter is called.
 */
package com.belnevio.xs.model.order;

public class ShoppingCartListBean {

    private int foodId;
    private int labelId;
    private int specId;
    private int num;
    private int type;

    public int getFoodId() {
        return foodId;
    }

    public int getLabelId() {
        return labelId;
    }

    public int getNum() {
        return num;
    }

    public int getSpecId() {
        return specId;
    }

    public int getType() {
        return type;
    }

    public void setFoodId(int foodId) {
        this.foodId = foodId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
