/* Stand-in for the unserved library AMap search (com.amap.api:search): one place of the POI data file (res/raw/amap_poi.json). */
package com.amap.api.services.core;

public class PoiItem {
    String poiId;
    String title;
    String snippet;
    String typeDes;
    String typeCode;
    String adName;
    String adCode;
    String cityName;
    String provinceName;
    String cityCode;
    LatLonPoint latLonPoint;
    private int distance = -1;

    PoiItem() {
    }

    public String getPoiId() {
        return poiId;
    }

    public String getTitle() {
        return title;
    }

    /** The address. */
    public String getSnippet() {
        return snippet;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getAdName() {
        return adName;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    /** Metres from the centre of an around search, -1 otherwise. */
    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    // The data file has no business area, direction, e-mail, entrances, indoor data, parking or
    // website: these stay empty.
    public String getBusinessArea() {
        return "";
    }

    public String getDirection() {
        return "";
    }

    public String getEmail() {
        return "";
    }

    public LatLonPoint getEnter() {
        return null;
    }

    public LatLonPoint getExit() {
        return null;
    }

    public Object getIndoorData() {
        return null;
    }

    public String getParkingType() {
        return "";
    }

    public String getWebsite() {
        return "";
    }

    @Override
    public String toString() {
        return title;
    }
}
