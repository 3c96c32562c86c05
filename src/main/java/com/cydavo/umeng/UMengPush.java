/*
 * Wraps the Umeng push SDK's PushAgent and InAppMessageManager in a lazily created singleton. init
 * must run before any other method, because it fetches both managers, reports the app start,
 * starts device registration on a background thread and sets the pass-through message service.
 * Each other public method forwards to one of those managers. The device token from a successful
 * registration is handed to the callback stored by setPushID.
 */
package com.cydavo.umeng;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.inapp.IUmengInAppMsgCloseCallback;
import com.umeng.message.inapp.InAppMessageManager;

public class UMengPush {
    private static final String TAG = "UMengPush";
    private PushAgent pushAgent;
    /**
     * Must be set through setPushID before registration succeeds, because onSuccess calls it
     * directly.
     */
    private pushID pushIdCallback;
    private InAppMessageManager inAppMessageManager;
    //<editor-fold desc="获取推送token值">
    private void registerDevice() {
        // Registration runs on a new thread, so init returns without waiting for the SDK.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //注册推送服务，每次调用register方法都会回调该接口
                pushAgent.register(new IUmengRegisterCallback() {
                    @Override
                    public void onSuccess(String deviceToken) {
                        //注册成功会返回device token
                        Log.e(TAG, "onSuccess: deviceToken = " + deviceToken);
                        pushIdCallback.getPushId(deviceToken);
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        // Failure is only logged, and pushIdCallback is not called, so the caller
                        // receives no token for this attempt.
                        Log.e(TAG, "umpush register onFailure: s=" + s + " **s1=" + s1);
                    }
                });
            }
        }).start();
    }
    //</editor-fold>

    //<editor-fold desc="单例模式">
    private static class UMengPushSingle {
        /**
         * The holder class is loaded on the first getInstance call, so the instance is created
         * lazily and JVM class initialization creates it exactly once, even across threads.
         */
        private static UMengPush instance = new UMengPush();
    }

    public static UMengPush getInstance() {
        return UMengPushSingle.instance;
    }

    private UMengPush() {
    }//</editor-fold>

    public void close() {
        // Both result callbacks are empty, so the caller learns neither success nor failure of
        // disabling push.
        pushAgent.disable(new IUmengCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
    }

    public void enable() {
        // As with close, the outcome of re-enabling push is not reported back.
        pushAgent.enable(new IUmengCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
    }

    public String getDeviceToken() {
        // Reads the token stored by the SDK directly, rather than going through pushIdCallback.
        return pushAgent.getRegistrationId();
    }

    public PushAgent getPushAgent() {
        return pushAgent;
    }

    //<editor-fold desc="初始化推送信息">
    public void init(Context context, Class intentServiceClass) {
        // Both managers must be assigned first, because notifyAppStart, registerDevice and
        // setIntentService all use pushAgent.
        pushAgent = PushAgent.getInstance(context);
        inAppMessageManager = InAppMessageManager.getInstance(context);
        notifyAppStart();
        registerDevice();
        setIntentService(intentServiceClass);
    }//</editor-fold>

    public void setDisplayNotificationNumber(int number) {
        pushAgent.setDisplayNotificationNumber(number);
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        pushAgent.setMessageHandler(messageHandler);
    }

    //<editor-fold desc="消息提示是否免打扰模式">
    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
        // The four values go to the SDK unchanged, as the start and end hour and minute of the
        // quiet period.
        pushAgent.setNoDisturbMode(startHour, startMinute, endHour, endMinute);
    }//</editor-fold>

    //<editor-fold desc="应用处于开启状态是否显示推送通知">
    public void setNotificaitonOnForeground(boolean on) {
        pushAgent.setNotificaitonOnForeground(on);
    }//</editor-fold>

    public void setNotificationClickHandler(UmengNotificationClickHandler notificationClickHandler) {
        pushAgent.setNotificationClickHandler(notificationClickHandler);
    }

    public void setNotificationPlayLights(int number) {
        pushAgent.setNotificationPlayLights(number);
    }

    public void setNotificationPlaySound(int soundID) {
        pushAgent.setNotificationPlaySound(soundID);
    }

    public void setNotificationPlayVibrate(int times) {
        pushAgent.setNotificationPlayVibrate(times);
    }

    //<editor-fold desc="通知应用启动">
    private void notifyAppStart() {
        pushAgent.onAppStart();
    }//</editor-fold>

    //<editor-fold desc="设置透传消息调用类">
    private void setIntentService(Class classstring) {
        pushAgent.setPushIntentServiceClass(classstring);
    }//</editor-fold>

    //<editor-fold desc="内部注册用户推送接口服务">
    public void setPushID(pushID callback) {
        pushIdCallback = callback;
    }

    /**
     * Single-method callback through which registerDevice hands out the device token from a
     * successful registration.
     */
    public interface pushID {
        void getPushId(String id);
    }//</editor-fold>

    //<editor-fold desc="UMeng弹出原生消息框" >
    public void showCardMessage(Activity activity, String s, IUmengInAppMsgCloseCallback closeCallback) {
        // Uses the manager fetched in init; the string and close callback are passed to the SDK as
        // given.
        inAppMessageManager.showCardMessage(activity, s, closeCallback);
    }//</editor-fold>
}
