/*
 * Mutable delivery address holding contact name, sex code, area code and mobile, and province,
 * city, area, street detail and doorplate. It also holds the coordinates as strings, a default
 * flag, a distance and an out-of-range flag. All fields except distance have a getter and a
 * setter, so one object can be edited in place. distance has only a getter, so it keeps whatever
 * deserialization gave it.
 */
package com.belnevio.xs.model.my;

import java.io.Serializable;

/**
 * 收货地址：sex 1 男；status 1 为默认地址；distance 为到门店的距离（米）；exceedDistance 由客户端标记，1 表示超出配送范围。
 */
public class MemberAddressBean implements Serializable {
    /**
     * An int cannot be null, so id reads 0 when absent, and 0 is the only unset marker.
     */
    private int id;
    private String userName;
    private int sex;
    private String mobileAreaCode;
    private String mobile;
    private String province;
    private String city;
    private String area;
    private String detailed;
    private String doorplate;
    /**
     * Coordinates are Strings here but doubles in LocationModel, so copying between the two needs
     * parsing or formatting; for example, "116.40" becomes 116.4.
     */
    private String longitude;
    private String latitude;
    private int status;
    /**
     * Read only, so it stays at the deserialized value, or 0.0 when absent.
     */
    private double distance;
    /**
     * Reads 0 until set, so an address that has not been checked counts as in range under the rule
     * that 1 means exceeded.
     */
    private int exceedDistance;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMobileAreaCode() {
        return mobileAreaCode;
    }

    public void setMobileAreaCode(String mobileAreaCode) {
        this.mobileAreaCode = mobileAreaCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDetailed() {
        return detailed;
    }

    public void setDetailed(String detailed) {
        this.detailed = detailed;
    }

    public String getDoorplate() {
        return doorplate;
    }

    public void setDoorplate(String doorplate) {
        this.doorplate = doorplate;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getDistance() {
        return distance;
    }

    public int getExceedDistance() {
        return exceedDistance;
    }

    public void setExceedDistance(int exceedDistance) {
        this.exceedDistance = exceedDistance;
    }
}
