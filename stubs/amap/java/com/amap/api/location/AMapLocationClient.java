/* Stand-in for the unserved library AMap location (com.amap.api:location): the device's locator; it reports, on the main looper, the fix that the public static settings below describe. */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    // 本机"所在位置"（默认上海人民广场），测试可改
    public static double latitude = 31.2304;
    public static double longitude = 121.4737;
    public static String country = "中国";
    public static String province = "上海市";
    public static String city = "上海市";
    public static String district = "黄浦区";
    public static String address = "上海市黄浦区人民大道200号";
    public static String poiName = "人民广场";
    /** Non-zero makes every fix a failed one with this error code. */
    public static int errorCode = 0;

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
        handler.post(report);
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
