/* Stand-in for the unserved library AMap location (com.amap.api:location): receives location fixes. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
