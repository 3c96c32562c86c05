/*
 * Holds one navigation-bar entry as mutable fields, together with a list of
 * NavigationtStoreListBean records that each name a store and stall. Every getter and setter
 * passes its value through unchanged; nothing checks ranges, fills defaults or copies lists. The
 * outer bean and its list elements are separate objects joined only by the list reference, and
 * both types are Serializable, so an entry with its list can be written by Java serialization when
 * the stored List is serializable.
 */
package com.belnevio.xs.model.main;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so any field change alters the JVM-computed value and
 * previously serialized entries no longer read back.
 */
public class NavigationBarListBean implements Serializable {

    private int activityType;
    private String createTime;
    private int creatorId;
    private String effectiveTime;
    private int goodsId;
    private int id;
    /**
     * jumpPageKey, jumpPageName and jumpUrl are three independent strings; nothing here requires
     * one to be set when another is.
     */
    private String jumpPageKey;
    private String jumpPageName;
    private String jumpUrl;
    private int location;
    private String locationName;
    private int modifyOperatorId;
    private String name;
    private String remark;
    /**
     * sort is an int, so an unset entry has sort 0; this class does no ordering itself.
     */
    private int sort;
    /**
     * storeId here is a String, while NavigationtStoreListBean.storeId is an int, so comparing
     * them needs a conversion.
     */
    private String storeId;
    /**
     * storeIds and storeNames are typed Object and stored as given; readers must check the runtime
     * type before casting.
     */
    private Object storeIds;
    private String storeName;
    private Object storeNames;
    /**
     * type is a boxed Integer and stays null until set; unboxing it into an int, for example in a
     * switch or in a comparison with an int, throws NullPointerException.
     */
    private Integer type;
    private String updateTime;
    private String url;

    /**
     * Null until setNavigationtStoreList is called.
     */
    private List<NavigationtStoreListBean> navigationtStoreList;

    public int getActivityType() {
        return activityType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public int getGoodsId() {
        return goodsId;
    }

    /**
     * Returns the stored list itself; changes made through it alter this entry.
     */
    public List<NavigationtStoreListBean> getNavigationtStoreList() {
        return navigationtStoreList;
    }

    /**
     * Keeps the caller's list reference; passing null clears it.
     */
    public void setNavigationtStoreList(List<NavigationtStoreListBean> navigationtStoreList) {
        this.navigationtStoreList = navigationtStoreList;
    }

    public int getId() {
        return id;
    }

    public String getJumpPageKey() {
        return jumpPageKey;
    }

    public String getJumpPageName() {
        return jumpPageName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getLocation() {
        return location;
    }

    public String getLocationName() {
        return locationName;
    }

    public int getModifyOperatorId() {
        return modifyOperatorId;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public int getSort() {
        return sort;
    }

    public String getStoreId() {
        return storeId;
    }

    public Object getStoreIds() {
        return storeIds;
    }

    public String getStoreName() {
        return storeName;
    }

    public Object getStoreNames() {
        return storeNames;
    }

    /**
     * Can return null, unlike the int getters, which return 0 when unset.
     */
    public Integer getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJumpPageKey(String jumpPageKey) {
        this.jumpPageKey = jumpPageKey;
    }

    public void setJumpPageName(String jumpPageName) {
        this.jumpPageName = jumpPageName;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setModifyOperatorId(int modifyOperatorId) {
        this.modifyOperatorId = modifyOperatorId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreIds(Object storeIds) {
        this.storeIds = storeIds;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreNames(Object storeNames) {
        this.storeNames = storeNames;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Static nested, so instances exist without an enclosing entry. Its navigationId is a plain
     * int set by the caller; nothing here ties it to the enclosing entry's id.
     */
    public  static class NavigationtStoreListBean implements Serializable {
        private String createTime;

        private String creatorName;

        private int id;

        private int navigationId;

        private int stallId;

        private String stallName;

        /**
         * storeId and stallId are ints and read 0 when unset; storeName and stallName are separate
         * strings, not derived from them.
         */
        private int storeId;

        private String storeName;

        /**
         * type is a primitive int here, unlike the outer bean's Integer type, so it cannot be null
         * and reads 0 when unset.
         */
        private int type;

        private String updateName;

        private String updateTime;

        public String getCreateTime() {
            return createTime;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public int getId() {
            return id;
        }

        public int getNavigationId() {
            return navigationId;
        }

        public int getStallId() {
            return stallId;
        }

        public String getStallName() {
            return stallName;
        }

        public int getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public int getType() {
            return type;
        }

        public String getUpdateName() {
            return updateName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNavigationId(int navigationId) {
            this.navigationId = navigationId;
        }

        public void setStallId(int stallId) {
            this.stallId = stallId;
        }

        public void setStallName(String stallName) {
            this.stallName = stallName;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdateName(String updateName) {
            this.updateName = updateName;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
