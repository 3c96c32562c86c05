/*
 * Describes one advertisement entry with its timing, jump target, placement and status fields,
 * plus a list of AdvertisementStoreBean rows tying it to stores and stalls. Both classes are
 * Serializable data holders whose accessors copy values in and out with no validation. The nested
 * store bean is also the element type of BannerFindDetailBean's banner associations, so changes to
 * it affect both models.
 */
package com.belnevio.xs.model.main;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if each non-null Object field holds a
 * serializable value and the advertisementStore list implementation is itself serializable;
 * otherwise writeObject throws NotSerializableException.
 */
public class AdvertisementListBean implements Serializable {

    private int activityType;
    /**
     * Fields typed Object, such as classifyName, foodName, isStart and the store id and name
     * lists, impose no type, so callers must check and cast whatever was stored.
     */
    private Object classifyName;
    private String createTime;
    private String creatorName;
    private String endTime;
    private Object foodName;
    private int goodsId;
    private String id;
    private Object isStart;
    private String jumpPageKey;
    private String jumpPageName;
    private String jumpUrl;
    private int location;
    private String locationName;
    private String name;
    private String remark;
    private Object stallOwner;
    /**
     * startTime and endTime are plain strings; nothing here parses them or checks that the start
     * precedes the end.
     */
    private String startTime;
    private int status;
    /**
     * storeId is a String on the advertisement but an int on each AdvertisementStoreBean, so
     * comparing them requires parsing or formatting one side.
     */
    private String storeId;
    private Object storeIds;
    private String storeName;
    private Object storeNames;
    /**
     * type is a boxed Integer and may be null, whereas the int fields default to 0 when never set.
     */
    private Integer type;
    private String updateName;
    private String updateTime;
    private String url;
    private Object viewTotal;
    /**
     * weight, status, location, goodsId and activityType are primitives, so an unset value reads
     * as 0 and is indistinguishable from an explicit 0.
     */
    private int weight;
    /**
     * Null until setAdvertisementStore is called, so callers iterating it must handle null as well
     * as an empty list.
     */
    private List<AdvertisementStoreBean> advertisementStore;

    public int getActivityType() {
        return activityType;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list alter
     * this bean.
     */
    public List<AdvertisementStoreBean> getAdvertisementStore() {
        return advertisementStore;
    }

    public Object getClassifyName() {
        return classifyName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getEndTime() {
        return endTime;
    }

    public Object getFoodName() {
        return foodName;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getId() {
        return id;
    }

    public Object getIsStart() {
        return isStart;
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

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public Object getStallOwner() {
        return stallOwner;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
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
     * May return null; assigning the result to an int unboxes it and throws NullPointerException
     * when type was never set.
     */
    public Integer getType() {
        return type;
    }

    public String getUpdateName() {
        return updateName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public Object getViewTotal() {
        return viewTotal;
    }

    public int getWeight() {
        return weight;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes to that list are
     * seen through getAdvertisementStore.
     */
    public void setAdvertisementStore(List<AdvertisementStoreBean> advertisementStore) {
        this.advertisementStore = advertisementStore;
    }

    public void setClassifyName(Object classifyName) {
        this.classifyName = classifyName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFoodName(Object foodName) {
        this.foodName = foodName;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsStart(Object isStart) {
        this.isStart = isStart;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStallOwner(Object stallOwner) {
        this.stallOwner = stallOwner;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public void setUpdateName(String updateName) {
        this.updateName = updateName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViewTotal(Object viewTotal) {
        this.viewTotal = viewTotal;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Static nested row type with no reference to an enclosing advertisement. It is serializable
     * on its own and is reused as the element type of BannerFindDetailBean.bannerAssociate.
     */
    public static class AdvertisementStoreBean implements Serializable {

        private int advertisementId;
        private String createTime;
        private String creatorName;
        /**
         * foodId, foodName and type are Object-typed, so they accept any value and readers must
         * cast; the rest use String or primitive int.
         */
        private Object foodId;
        private Object foodName;
        /**
         * Primitive ints here, including id, stallId, storeId and advertisementId, default to 0
         * when absent, so 0 cannot signal a missing link.
         */
        private int id;
        private int stallId;
        private String stallName;
        private int storeId;
        private String storeName;
        private Object type;
        private String updateName;
        private String updateTime;

        public int getAdvertisementId() {
            return advertisementId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public Object getFoodId() {
            return foodId;
        }

        public Object getFoodName() {
            return foodName;
        }

        public int getId() {
            return id;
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

        /**
         * Returns Object, unlike the outer bean's Integer type, so a numeric comparison needs an
         * instanceof check before casting.
         */
        public Object getType() {
            return type;
        }

        public String getUpdateName() {
            return updateName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setAdvertisementId(int advertisementId) {
            this.advertisementId = advertisementId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public void setFoodId(Object foodId) {
            this.foodId = foodId;
        }

        public void setFoodName(Object foodName) {
            this.foodName = foodName;
        }

        public void setId(int id) {
            this.id = id;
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

        public void setType(Object type) {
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
