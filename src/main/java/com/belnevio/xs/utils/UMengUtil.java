/*
 * Sets up the UMeng analytics and push SDKs through a lazily created singleton, then keeps the
 * push ID the push SDK reports in shared preferences under SP_PUSH_ID. The analytics SDK is
 * initialised before push, and the push ID listener is registered only after push init, all
 * against the application instance from XSApp.
 */
package com.belnevio.xs.utils;

import com.blankj.utilcode.util.SPUtils;
import com.cydavo.umeng.UMengControl;
import com.cydavo.umeng.UMengPush;
import com.belnevio.xs.app.XSApp;
import com.belnevio.xs.service.YouMengPushIntentService;

public class UMengUtil {

    private final static String TAG = UMengUtil.class.getSimpleName();

    /**
     * 获得单例
     *
     * @return
     */
    public static UMengUtil getInstance() {
        return Bean.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created when Bean is first touched, which happens on the first
     * getInstance call.
     */
    private static class Bean {
        private static UMengUtil INSTANCE = new UMengUtil();
    }

    private UMengUtil() {
    }

    public void init() {
        //初始化
        UMengControl.init(XSApp.getInstance(),
                "YOUR_UMENG_APP_KEY",
                "umeng",
                1,
                "YOUR_UMENG_PUSH_SECRET");
        UMengControl.setDebugMode(false);

        //推送
        UMengPush.getInstance().init(XSApp.getInstance(), YouMengPushIntentService.class);
        UMengPush.getInstance().setPushID(new UMengPush.pushID() {
            @Override
            public void getPushId(String PushID) {
                //推送id
                SPUtils.getInstance().put("SP_PUSH_ID", PushID);
            }
        });
    }
}
