/*
 * Holds one store's record as get/set properties: address and region names and codes, coordinates,
 * contact numbers, opening hours, notice, distance, minimum delivery price, status, type and a
 * selection flag. Most getters return the field exactly as set. Only getFoodStartDeliveryPrice and
 * getName change the value on the way out, clamping a negative price to zero and turning an empty
 * name into "". No call order matters, since each property is independent. Because the class is
 * Serializable, Java serialization also writes whatever objects sit in the Object-typed fields,
 * and it fails with NotSerializableException if any of them is not serializable.
 */
package com.belnevio.xs.model.order;

import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;

public class StoreAroundMerchantsBean implements Serializable {

    private String address;
    /**
     * Fields typed Object have no typed accessor, so callers must check with instanceof or cast
     * before using them, and any of them may be null.
     */
    private Object children;
    private String city;
    private String cityCode;
    private Object contacts;
    private Object county;
    private Object countyCode;
    private String createTime;
    private Object creatorId;
    private Object creatorName;
    /**
     * As a primitive, distance reads 0.0 when it was never set, so an unset distance looks the
     * same as a store at zero distance.
     */
    private double distance;// 距离
    private double foodStartDeliveryPrice;// 起送价格
    private int id;
    /**
     * Coordinates are kept as text, so a caller that needs numbers must parse them and handle null
     * or malformed strings itself.
     */
    private String latitude;
    private String logo;
    private String longitude;
    private Object memberId;
    private Object merchantsCall;
    private Object merchantsCall2;
    private Object mobile;
    private String name;
    private Object nation;
    private String notice;
    private String openHours;
    private Object organizationCode;
    private int parentId;
    private String province;
    private String provinceCode;
    private Object region;
    private Object regionCode;
    private Object serviceTel;
    private Object serviceTel2;
    /**
     * Status and type are plain ints that default to 0 when unset, and this class gives no meaning
     * to any value.
     */
    private int status;// 状态
    private Object storeStalls;
    private String telephone;
    private int type;
    private Object updateOperator;
    private Object updateOperatorId;
    private Object updateTime;

    /**
     * The selection flag is the only field with an initializer and starts false on every new
     * instance.
     */
    private boolean isCheck = false;

    public String getAddress() {
        return address;
    }

    public Object getChildren() {
        return children;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public Object getContacts() {
        return contacts;
    }

    public Object getCounty() {
        return county;
    }

    public Object getCountyCode() {
        return countyCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Object getCreatorId() {
        return creatorId;
    }

    public Object getCreatorName() {
        return creatorName;
    }

    public double getDistance() {
        return distance;
    }

    public double getFoodStartDeliveryPrice() {
        // A negative stored price is reported as 0. For example, a stored -5.0 yields 0, while
        // 12.5 yields 12.5 unchanged. The field itself keeps the negative value.
        return foodStartDeliveryPrice < 0 ? 0 : foodStartDeliveryPrice;
    }

    public int getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLogo() {
        return logo;
    }

    public String getLongitude() {
        return longitude;
    }

    public Object getMemberId() {
        return memberId;
    }

    public Object getMerchantsCall() {
        return merchantsCall;
    }

    public Object getMerchantsCall2() {
        return merchantsCall2;
    }

    public Object getMobile() {
        return mobile;
    }

    public String getName() {
        // StringUtils.isEmpty treats both null and "" as empty, so this getter always returns a
        // non-null string. A name of null or "" comes back as "", and "A" comes back as "A".
        return StringUtils.isEmpty(name) ? "" : name;
    }

    public Object getNation() {
        return nation;
    }

    public String getNotice() {
        return notice;
    }

    public String getOpenHours() {
        return openHours;
    }

    public Object getOrganizationCode() {
        return organizationCode;
    }

    public int getParentId() {
        return parentId;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public Object getRegion() {
        return region;
    }

    public Object getRegionCode() {
        return regionCode;
    }

    public Object getServiceTel() {
        return serviceTel;
    }

    public Object getServiceTel2() {
        return serviceTel2;
    }

    public int getStatus() {
        return status;
    }

    public Object getStoreStalls() {
        return storeStalls;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getType() {
        return type;
    }

    public Object getUpdateOperator() {
        return updateOperator;
    }

    public Object getUpdateOperatorId() {
        return updateOperatorId;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    /**
     * Because the getter is isCheck() and the setter is setCheck(boolean), the JavaBeans property
     * name is "check", not "isCheck".
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setChildren(Object children) {
        this.children = children;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setContacts(Object contacts) {
        this.contacts = contacts;
    }

    public void setCounty(Object county) {
        this.county = county;
    }

    public void setCountyCode(Object countyCode) {
        this.countyCode = countyCode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreatorId(Object creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorName(Object creatorName) {
        this.creatorName = creatorName;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * The setter stores the price without clamping, so a negative value survives here and is
     * masked only by the getter.
     */
    public void setFoodStartDeliveryPrice(double foodStartDeliveryPrice) {
        this.foodStartDeliveryPrice = foodStartDeliveryPrice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMemberId(Object memberId) {
        this.memberId = memberId;
    }

    public void setMerchantsCall(Object merchantsCall) {
        this.merchantsCall = merchantsCall;
    }

    public void setMerchantsCall2(Object merchantsCall2) {
        this.merchantsCall2 = merchantsCall2;
    }

    public void setMobile(Object mobile) {
        this.mobile = mobile;
    }

    /**
     * A null or empty name is stored as given, and only getName substitutes "".
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setNation(Object nation) {
        this.nation = nation;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setOpenHours(String openHours) {
        this.openHours = openHours;
    }

    public void setOrganizationCode(Object organizationCode) {
        this.organizationCode = organizationCode;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setRegion(Object region) {
        this.region = region;
    }

    public void setRegionCode(Object regionCode) {
        this.regionCode = regionCode;
    }

    public void setServiceTel(Object serviceTel) {
        this.serviceTel = serviceTel;
    }

    public void setServiceTel2(Object serviceTel2) {
        this.serviceTel2 = serviceTel2;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreStalls(Object storeStalls) {
        this.storeStalls = storeStalls;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateOperator(Object updateOperator) {
        this.updateOperator = updateOperator;
    }

    public void setUpdateOperatorId(Object updateOperatorId) {
        this.updateOperatorId = updateOperatorId;
    }

    /**
     * updateTime is an Object, while createTime is a String, so code that compares or formats the
     * two timestamps cannot handle them the same way.
     */
    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }
}
