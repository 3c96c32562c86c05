/* Stand-in for the unserved library AMap search (com.amap.api:search): one input tip, made from a place of the POI data file. */
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class Tip {
    private final PoiItem place;

    Tip(PoiItem place) {
        this.place = place;
    }

    public String getPoiID() {
        return place.getPoiId();
    }

    public String getName() {
        return place.getTitle();
    }

    public String getAddress() {
        return place.getSnippet();
    }

    public String getDistrict() {
        return place.getAdName();
    }

    public String getAdcode() {
        return place.getAdCode();
    }

    public LatLonPoint getPoint() {
        return place.getLatLonPoint();
    }

    public String getTypeCode() {
        return place.getTypeCode();
    }

    @Override
    public String toString() {
        return getName();
    }
}
