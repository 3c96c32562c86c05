/*
 * Describes one meal voucher held by a member: its name, value, discount and quota figures, usage
 * windows, range flags and the stores where it applies. Most getters return the field as stored.
 * The four boxed or string fields discountRate, isExpiring, quotaAmount and obtainDate have
 * getters that replace null with 0 or an empty string, so callers never unbox null. The class is
 * Serializable, so StoreAroundMerchantsBean must be Serializable too for the stores list to
 * survive serialization.
 */
package com.belnevio.xs.model.order;

import java.io.Serializable;
import java.util.List;

public class MealVoucherDetailsBean implements Serializable {

    private int availableChannels;
    private String availableTime;
    private String backgroundImage;
    /**
     * Boxed, so a missing value stays null in the field; getDiscountRate turns that null into 0.
     */
    private Double discountRate;
    private int distributedCount;
    private int distributedObject;
    private int employ;
    private int grant;
    private int id;
    /**
     * An Integer rather than an int, so a missing value stays null in the field; getIsExpiring
     * reports it as 0.
     */
    private Integer isExpiring;
    private String mealDescription;
    private String mealName;
    private int mealType;
    private double mealValue;
    private String memberCreateTime;
    private int memberId;
    private int memberMealVoucherId;
    private String memberMobile;
    private String obtainDate;
    private int quota;
    /**
     * Boxed like discountRate; getQuotaAmount maps null to 0.0, so callers see a null amount and a
     * real zero the same way.
     */
    private Double quotaAmount;
    /**
     * Typed as Object, stored and returned without conversion.
     */
    private Object sort;
    private int staleDated;
    private int status;
    /**
     * The usable dates are raw strings, with no parsing and no check that the begin date comes
     * before the end date.
     */
    private String usableBeginDate;
    private String usableDate;
    private String usableEndDate;
    private int usableRangeFood;
    private int usableRangeStore;
    private int usefulLifeType;
    private String validTime;
    /**
     * Null until set; getStores returns this same list rather than a copy, so changes made through
     * it change this bean.
     */
    private List<StoreAroundMerchantsBean> stores;

    public int getAvailableChannels() {
        return availableChannels;
    }

    public String getAvailableTime() {
        return availableTime;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    /**
     * Unboxes the field and returns 0 when it is null; for example, a stored 0.85 comes back as
     * 0.85 and a null comes back as 0.0.
     */
    public double getDiscountRate() {
        return discountRate==null?0:discountRate;
    }

    public int getDistributedCount() {
        return distributedCount;
    }

    public int getDistributedObject() {
        return distributedObject;
    }

    public int getEmploy() {
        return employ;
    }

    public int getGrant() {
        return grant;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns 0 for a null field, otherwise the stored Integer unboxed.
     */
    public int getIsExpiring() {
        return isExpiring==null?0:isExpiring;
    }

    public String getMealDescription() {
        return mealDescription;
    }

    public String getMealName() {
        return mealName;
    }

    public int getMealType() {
        return mealType;
    }

    public double getMealValue() {
        return mealValue;
    }

    public String getMemberCreateTime() {
        return memberCreateTime;
    }

    public int getMemberId() {
        return memberId;
    }

    public int getMemberMealVoucherId() {
        return memberMealVoucherId;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public String getObtainDate() {
        // Returns an empty string instead of null, so callers can concatenate or measure the
        // result without a null check.
        return obtainDate==null?"":obtainDate;
    }

    public int getQuota() {
        return quota;
    }

    /**
     * Like getDiscountRate, maps null to 0.0 before unboxing.
     */
    public double getQuotaAmount() {
        return quotaAmount==null?0:quotaAmount;
    }

    public Object getSort() {
        return sort;
    }

    public int getStaleDated() {
        return staleDated;
    }

    public int getStatus() {
        return status;
    }

    public String getUsableBeginDate() {
        return usableBeginDate;
    }

    public String getUsableDate() {
        return usableDate;
    }

    public String getUsableEndDate() {
        return usableEndDate;
    }

    public int getUsableRangeFood() {
        return usableRangeFood;
    }

    public int getUsableRangeStore() {
        return usableRangeStore;
    }

    public int getUsefulLifeType() {
        return usefulLifeType;
    }

    public String getValidTime() {
        return validTime;
    }

    public List<StoreAroundMerchantsBean> getStores() {
        return stores;
    }

    public void setAvailableChannels(int availableChannels) {
        this.availableChannels = availableChannels;
    }

    public void setAvailableTime(String availableTime) {
        this.availableTime = availableTime;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    /**
     * Takes a primitive, so this setter can never store null; the field is null only until it is
     * first set.
     */
    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    public void setDistributedCount(int distributedCount) {
        this.distributedCount = distributedCount;
    }

    public void setDistributedObject(int distributedObject) {
        this.distributedObject = distributedObject;
    }

    public void setEmploy(int employ) {
        this.employ = employ;
    }

    public void setGrant(int grant) {
        this.grant = grant;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Unlike the double setters, this one accepts an Integer, so passing null makes getIsExpiring
     * report 0 again.
     */
    public void setIsExpiring(Integer isExpiring) {
        this.isExpiring = isExpiring;
    }

    public void setMealDescription(String mealDescription) {
        this.mealDescription = mealDescription;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    public void setMealType(int mealType) {
        this.mealType = mealType;
    }

    public void setMealValue(double mealValue) {
        this.mealValue = mealValue;
    }

    public void setMemberCreateTime(String memberCreateTime) {
        this.memberCreateTime = memberCreateTime;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setMemberMealVoucherId(int memberMealVoucherId) {
        this.memberMealVoucherId = memberMealVoucherId;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    /**
     * A null argument is kept in the field, but getObtainDate still returns an empty string for
     * it.
     */
    public void setObtainDate(String obtainDate) {
        this.obtainDate = obtainDate;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    /**
     * Primitive parameter, so quotaAmount is non-null after any call.
     */
    public void setQuotaAmount(double quotaAmount) {
        this.quotaAmount = quotaAmount;
    }

    public void setSort(Object sort) {
        this.sort = sort;
    }

    public void setStaleDated(int staleDated) {
        this.staleDated = staleDated;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUsableBeginDate(String usableBeginDate) {
        this.usableBeginDate = usableBeginDate;
    }

    public void setUsableDate(String usableDate) {
        this.usableDate = usableDate;
    }

    public void setUsableEndDate(String usableEndDate) {
        this.usableEndDate = usableEndDate;
    }

    public void setUsableRangeFood(int usableRangeFood) {
        this.usableRangeFood = usableRangeFood;
    }

    public void setUsableRangeStore(int usableRangeStore) {
        this.usableRangeStore = usableRangeStore;
    }

    public void setUsefulLifeType(int usefulLifeType) {
        this.usefulLifeType = usefulLifeType;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public void setStores(List<StoreAroundMerchantsBean> stores) {
        this.stores = stores;
    }

}
