/*
 * Static shortcuts over ARouter: each method builds a route from a path, optionally attaches a
 * Bundle of extras, and navigates. Plain navigation returns whatever ARouter's navigation returns,
 * while the result variants start the target with a request code.
 */
package com.belnevio.xs.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

public class ARouterUtils {

    /**
     * Throwing here blocks instantiation even through reflection, so the class stays a holder of
     * static methods only.
     */
    private ARouterUtils() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    public static Object navigation(String path) {
        return ARouter.getInstance().build(path).navigation();
    }

    public static void navigationForResult(Activity activity, String path,
                                           int requestCode) {
        // The request code comes back to the given activity's onActivityResult when the target
        // finishes.
        ARouter.getInstance().build(path).navigation(activity, requestCode);
    }

    public static Object navigationGreenChannel(String path) {
        // The green channel makes ARouter skip its interceptors for this one navigation.
        return ARouter.getInstance().build(path).greenChannel().navigation();
    }

    public static Object navigation(Context context, String path) {
        return ARouter.getInstance().build(path).navigation(context);
    }

    public static void navigationForResult(Activity activity, String path,
                                           Bundle bundle, int requestCode) {
        ARouter.getInstance().build(path).with(bundle).navigation(activity, requestCode);
    }

    public static Object navigation(Context context, String path,
                                    Bundle bundle) {
        return ARouter.getInstance().build(path).with(bundle).navigation(context);
    }

}
