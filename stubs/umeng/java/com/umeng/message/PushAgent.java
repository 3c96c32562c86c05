/* Stand-in for the unserved library UMeng push (com.umeng.umsdk:push): there is no push channel on this host, so nothing is registered; the settings the app gives are kept in `settings` for tests. */
package com.umeng.message;

import android.content.Context;

import com.umeng.socialize.utils.ContextUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class PushAgent {

    private static PushAgent instance;

    /** What the app set, by setting name (e.g. "messageHandler", "noDisturbMode", "enabled"). */
    public final Map<String, Object> settings = new LinkedHashMap<>();

    public static synchronized PushAgent getInstance(Context context) {
        ContextUtil.setContext(context);
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    /** No push server to register with: the callback hears a failure. */
    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", "no push channel on this host");
    }

    /** Empty: no device token was ever issued. */
    public String getRegistrationId() {
        return "";
    }

    public void enable(IUmengCallback callback) {
        settings.put("enabled", true);
        callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        settings.put("enabled", false);
        callback.onSuccess();
    }

    public void onAppStart() {
        settings.put("appStarted", true);
    }

    public void setDisplayNotificationNumber(int number) {
        settings.put("displayNotificationNumber", number);
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        settings.put("messageHandler", handler);
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        settings.put("notificationClickHandler", handler);
    }

    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
        settings.put("noDisturbMode", new int[]{startHour, startMinute, endHour, endMinute});
    }

    public void setNotificaitonOnForeground(boolean on) {
        settings.put("notificationOnForeground", on);
    }

    public void setNotificationPlayLights(int mode) {
        settings.put("notificationPlayLights", mode);
    }

    public void setNotificationPlaySound(int mode) {
        settings.put("notificationPlaySound", mode);
    }

    public void setNotificationPlayVibrate(int mode) {
        settings.put("notificationPlayVibrate", mode);
    }

    public void setPushIntentServiceClass(Class<?> serviceClass) {
        settings.put("pushIntentServiceClass", serviceClass);
    }
}
