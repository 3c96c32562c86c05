/* Stand-in for the unserved library AMap 3D map (com.amap.api:3dmap): a marker on an AMap. */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Marker {
    private final AMap map;
    private final MarkerOptions options;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
        map.onMarkerChanged(this, false);
    }

    public void showInfoWindow() {
        // Opens nothing unless the map has an InfoWindowAdapter.
        map.onMarkerChanged(this, true);
    }
}
