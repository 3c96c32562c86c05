/*
 * Mutable location value made of address parts and a coordinate pair. Every field has a setter, so
 * callers build it step by step, and it is Serializable, so it can be written out and read back
 * whole.
 */
package com.belnevio.xs.model.main;

import java.io.Serializable;

/**
 * 定位或选择的收货位置，经 SPUtils（SP_LOCATION）和页面参数传递。
 */
public class LocationModel implements Serializable {
    private String country;
    private String province;
    private String city;
    private String district;
    private String poiName;
    /**
     * Latitude and longitude are primitive doubles, so an unset location reads as 0.0, 0.0 rather
     * than null, and a missing coordinate cannot be told apart from a real zero.
     */
    private double latitude;
    private double longitude;

    public void setCountry(String country) {
        this.country = country;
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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
