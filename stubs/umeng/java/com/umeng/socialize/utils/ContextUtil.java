/* Stand-in for the unserved library UMeng share (com.umeng.umsdk:share-core): the application context the SDK was given (by PushAgent.getInstance or a ShareAction). */
package com.umeng.socialize.utils;

import android.content.Context;

public final class ContextUtil {

    private static Context context;

    public static void setContext(Context c) {
        if (c == null) return;
        Context app = c.getApplicationContext();
        context = app != null ? app : c;
    }

    public static String getPackageName() {
        return context == null ? null : context.getPackageName();
    }
}
