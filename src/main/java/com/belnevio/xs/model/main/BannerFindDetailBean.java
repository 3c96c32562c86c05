/*
 * Describes one discovery-page banner: its activity, item text, timing, store, status and weight
 * fields, plus a bannerAssociate list of AdvertisementListBean.AdvertisementStoreBean rows.
 * Accessors move values in and out with no checks. It also exposes string constants naming
 * click-through destinations, which nothing in this class reads. CUSTOM is lowercase while the
 * rest are uppercase, so case-sensitive equals matching must use the exact spelling.
 */
package com.belnevio.xs.model.main;

import java.io.Serializable;
import java.util.List;

/**
 * 发现页Banner实体
 * 图片或者广告
 */
public class BannerFindDetailBean implements Serializable {

    private String activityId;
    private String activityName;
    private int activityType;
    private String adminName;
    /**
     * associate, remark, storeIds and storeName are Object-typed, so they accept anything and must
     * be checked and cast when read.
     */
    private Object associate;
    private String createTime;
    private String endTime;
    private int goodsId;
    /**
     * home is a plain int with no constant set defined here; unset it reads as 0.
     */
    private int home;
    private int id;
    /**
     * isStart and viewTotal are int here although AdvertisementListBean types them as Object;
     * unset they read as 0.
     */
    private int isStart;
    private String itemKey;
    private String itemName;
    private String itemText;
    private Object remark;
    /**
     * startTime and endTime are unparsed strings; nothing here checks that either is set or that
     * start precedes end.
     */
    private String startTime;
    private int status;
    /**
     * storeId is an int here but a String in AdvertisementListBean, so code mapping one bean onto
     * the other must convert it.
     */
    private int storeId;
    private Object storeIds;
    private Object storeName;
    private String title;
    /**
     * Boxed Integer, so type may be null; unboxing the getter's result into an int throws
     * NullPointerException when it was never set.
     */
    private Integer type;
    private String updateTime;
    private String url;
    private int viewTotal;
    /**
     * weight and status are primitives defaulting to 0; nothing here orders banners by weight or
     * filters them by status.
     */
    private int weight;
    /**
     * Reuses the advertisement's store row type, so changes to AdvertisementStoreBean change this
     * bean's serialized form too.
     */
    private List<AdvertisementListBean.AdvertisementStoreBean> bannerAssociate;


    //点击广告跳转到门店首页
    public static final String FOOD_SHOP_HOME = "FOOD_SHOP_HOME";
    //点击广告跳转到优惠券首页
    public static final String USER_COUPON = "USER_COUPON";
    //点击广告跳转到购物车页面
    public static final String FOOD = "FOOD";
    //点击广告跳转到外卖分类页
    public static final String FOOD_CLASSIFY_NAVIGATION = "FOOD_CLASSIFY_NAVIGATION";
    //点击广告跳转到商城首页
    public static final String MALL_HOME = "MALL_HOME";
    //点击广告跳转到点击广告跳转到个人账号/我的页面
    public static final String USER_INFO_INDEX = "USER_INFO_INDEX";
    //点击广告跳转到点击广告跳转到商户入口/bd预留入口
    public static final String STALL_OWNER_PAGE = "STALL_OWNER_PAGE";
    //点击广告跳转到标签菜品列表/,获取jumpPageKey
    public static final String FOOD_LABEL = "FOOD_LABEL";
    //点击广告跳转到点击广告跳转到充值页面,一般通过key来获取不同的充值方式
    public static final String USER_RECHARGE_MONEY = "USER_RECHARGE_MONEY";
    //    点击广告跳转到点击商城详情
    public static final String MALL_GOODS = "MALL_GOODS";
    //    点击广告跳转到点击跳转到外卖兑换礼品卡页面
    public static final String GIFT_CARD = "GIFT_CARD";
    //    自定义
    public static final String CUSTOM = "custom";

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getAdminName() {
        return adminName;
    }

    public Object getAssociate() {
        return associate;
    }

    /**
     * Returns the stored list reference itself, which is null before setBannerAssociate runs;
     * edits through it modify this bean.
     */
    public List<AdvertisementListBean.AdvertisementStoreBean> getBannerAssociate() {
        return bannerAssociate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getHome() {
        return home;
    }

    public int getId() {
        return id;
    }

    public int getIsStart() {
        return isStart;
    }

    public String getItemKey() {
        return itemKey;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemText() {
        return itemText;
    }

    public Object getRemark() {
        return remark;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public int getStoreId() {
        return storeId;
    }

    public Object getStoreIds() {
        return storeIds;
    }

    public Object getStoreName() {
        return storeName;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public int getViewTotal() {
        return viewTotal;
    }

    public int getWeight() {
        return weight;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public void setAssociate(Object associate) {
        this.associate = associate;
    }

    /**
     * Stores the caller's list without copying, so later changes by the caller are visible here.
     * For Java serialization the list and its elements must be serializable.
     */
    public void setBannerAssociate(List<AdvertisementListBean.AdvertisementStoreBean> bannerAssociate) {
        this.bannerAssociate = bannerAssociate;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setHome(int home) {
        this.home = home;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsStart(int isStart) {
        this.isStart = isStart;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStoreIds(Object storeIds) {
        this.storeIds = storeIds;
    }

    public void setStoreName(Object storeName) {
        this.storeName = storeName;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public void setViewTotal(int viewTotal) {
        this.viewTotal = viewTotal;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

}
