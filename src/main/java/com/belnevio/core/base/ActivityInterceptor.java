/*
 * Opens a page in one of two ways: through ARouter when a route path is given, or by an explicit
 * Intent to a class. The same Bundle is passed along in both cases.
 */
package com.belnevio.core.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 页面跳转入口：有路由地址时走 ARouter，否则按 Class 直接打开。
 * 需要登录的页面（isLogin）经过 ARouter 拦截器（登录检查在拦截器里），其余走绿色通道跳过拦截器。
 */
public class ActivityInterceptor {

    private ActivityInterceptor() {
    }

    /**
     * The path wins over clazz. With a non-empty path the class is ignored, and with an empty path
     * and a null class nothing happens.
     */
    public static void interceptor(Activity activity, String path, Bundle bundle, Class clazz, boolean isLogin) {
        if (!TextUtils.isEmpty(path)) {
            Postcard postcard = ARouter.getInstance().build(path).with(bundle);
            if (!isLogin) {
                // The green channel bypasses ARouter interceptors, so only routes opened with
                // isLogin true get the login check.
                postcard.greenChannel();
            }
            postcard.navigation(activity);
        } else if (clazz != null) {
            Intent intent = new Intent(activity, clazz);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            activity.startActivity(intent);
        }
    }
}
