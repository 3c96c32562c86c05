/* Stand-in for the unserved library AMap location (com.amap.api:location): one location fix with its address. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    String country = "";
    String province = "";
    String city = "";
    String district = "";
    String address = "";
    String poiName = "";
    int errorCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }

    /** 0 means a good fix. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        // Only two fixed texts here, chosen by whether errorCode is zero, whereas the AMap SDK
        // describes the particular error.
        return errorCode == 0 ? "success" : "location failed";
    }
}
