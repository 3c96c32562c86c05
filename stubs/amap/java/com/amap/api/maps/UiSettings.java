/* Stand-in for the unserved library AMap 3D map (com.amap.api:3dmap): map controls settings (this view draws no controls). */
package com.amap.api.maps;

public class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
