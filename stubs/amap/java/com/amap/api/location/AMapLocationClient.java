/* Stand-in for the unserved library AMap location (com.amap.api:location): the device's locator; it reports, on the main looper, the fix that the public static settings below describe. */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    // 本机"所在位置"（默认深圳东门步行街），测试可改
    public static double latitude = 22.5456;
    public static double longitude = 114.1197;
    public static String country = "中国";
    public static String province = "广东省";
    public static String city = "深圳市";
    public static String district = "罗湖区";
    public static String address = "广东省深圳市罗湖区东门中路";
    public static String poiName = "东门步行街";
    /** Non-zero makes every fix a failed one with this error code. */
    public static int errorCode = 0;
    /** How long the first fix takes after startLocation, in main looper time. */
    public static long delayMillis = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            if (option.onceLocation) started = false;
            else handler.postDelayed(this, option.interval);
            AMapLocation fix = fix();
            for (AMapLocationListener l : new ArrayList<>(listeners)) {
                l.onLocationChanged(fix);
            }
        }
    };

    /**
     * The context is ignored, and no permission, sensor or network is consulted, unlike the AMap
     * SDK, which locates through the device.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        if (started) return;
        started = true;
        handler.postDelayed(report, delayMillis);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private AMapLocation fix() {
        AMapLocation fix = new AMapLocation("lbs");
        fix.errorCode = errorCode;
        if (errorCode != 0) return fix;
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        if (option.needAddress) {
            fix.country = country;
            fix.province = province;
            fix.city = city;
            fix.district = district;
            fix.address = address;
            fix.poiName = poiName;
        }
        return fix;
    }
}
