/*
 * Holds one category record as mutable fields, plus the list of food entries shown under it.
 * Getters and setters pass values through unchanged, so unset ints read 0 and unset references
 * read null.
 */
package com.belnevio.xs.model.main;

import com.belnevio.xs.model.order.MealFoodStoreBean;

import java.io.Serializable;
import java.util.List;

//得到分类信息
public class MealCategoryModel implements Serializable {

    /**
     * childName, parentName, storeId, storeIds and storeNames are typed Object, so they accept any
     * value type; readers must test the runtime type before casting.
     */
    private Object childName;

    private String createTime;

    /**
     * Reuses the food entry type nested in MealFoodStoreBean from the order package, so a change
     * to that class changes what this list holds.
     */
    private List<MealFoodStoreBean.FoodListBean> foodList;

    private String iconUrl;

    private int id;

    private int level;

    private String name;

    private String number;

    /**
     * parentId is an int, so a missing value reads 0 rather than null; nothing here checks it
     * against id or level.
     */
    private int parentId;

    private Object parentName;

    private int status;

    private Object storeId;

    private Object storeIds;

    private Object storeNames;

    private String updateTime;

    /**
     * Explicit no-arg constructor; all state arrives afterwards through the setters.
     */
    public MealCategoryModel() {
    }

    public Object getChildName() {
        return childName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<MealFoodStoreBean.FoodListBean> getFoodList() {
        return foodList;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public int getParentId() {
        return parentId;
    }

    public Object getParentName() {
        return parentName;
    }

    public int getStatus() {
        return status;
    }

    public Object getStoreId() {
        return storeId;
    }

    public Object getStoreIds() {
        return storeIds;
    }

    public Object getStoreNames() {
        return storeNames;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setChildName(Object childName) {
        this.childName = childName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Stores the given list reference itself; later changes to that list are seen through
     * getFoodList.
     */
    public void setFoodList(List<MealFoodStoreBean.FoodListBean> foodList) {
        this.foodList = foodList;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setParentName(Object parentName) {
        this.parentName = parentName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreId(Object storeId) {
        this.storeId = storeId;
    }

    public void setStoreIds(Object storeIds) {
        this.storeIds = storeIds;
    }

    public void setStoreNames(Object storeNames) {
        this.storeNames = storeNames;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
