/*
 * Keeps one AMap location client for the app and passes its results to registered listeners.
 * startLocation builds the client on first use, set for a single fix with address details, and
 * each later call asks the same client for a new fix. onLocationChanged stores a successful fix as
 * a LocationModel, which getLocation returns. It then passes the raw result, success or not, to
 * every listener.
 */
package com.belnevio.xs.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.belnevio.xs.model.main.LocationModel;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德定位：一个定位客户端，结果先存为 LocationModel，再分发给注册的页面。
 */
public class AMapLocationUtils implements AMapLocationListener {

    private static AMapLocationUtils instance;

    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClient client;
    private LocationModel location;

    /**
     * Synchronized so that two threads asking at once still share one instance.
     */
    public static synchronized AMapLocationUtils getInstance() {
        if (instance == null) {
            instance = new AMapLocationUtils();
        }
        return instance;
    }

    public void registerListener(AMapLocationListener listener) {
        // Registering the same listener twice has no effect, so it is called once per result.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        if (client == null) {
            client = new AMapLocationClient(Utils.getApp());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setNeedAddress(true);
            option.setOnceLocation(true);
            client.setLocationOption(option);
            client.setLocationListener(this);
        }
        client.startLocation();
    }

    public void stopLocation() {
        if (client != null) {
            client.stopLocation();
        }
    }

    /**
     * 最近一次成功的定位，没有时为 null
     */
    public LocationModel getLocation() {
        return location;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 means success; a failed fix keeps the previous model in place.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            LocationModel model = new LocationModel();
            model.setCountry(aMapLocation.getCountry());
            model.setProvince(aMapLocation.getProvince());
            model.setCity(aMapLocation.getCity());
            model.setDistrict(aMapLocation.getDistrict());
            model.setPoiName(aMapLocation.getPoiName());
            model.setLatitude(aMapLocation.getLatitude());
            model.setLongitude(aMapLocation.getLongitude());
            location = model;
        }
        // Iterates over a copy so a listener may unregister itself inside its callback.
        for (AMapLocationListener listener : new ArrayList<>(listeners)) {
            listener.onLocationChanged(aMapLocation);
        }
    }
}
