/* Stand-in for the unserved library utilcode (com.blankj:utilcode): guards against a repeated click within a short interval. */
package com.blankj.utilcode.util;

import android.os.SystemClock;

public final class ClickUtils {

    private static final long INTERVAL = 500;
    private static final int NO_ID = Integer.MIN_VALUE;

    /** 记录所属的 Application，换了 Application（进程内重建）就从头算 */
    private static Object sOwner;
    private static boolean sClicked;
    private static int sLastId;
    private static long sLastTime;

    private ClickUtils() {
    }

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(NO_ID);
    }

    /** 同一个 id 在间隔内再次点击时返回 true；第一次点击总是放行。 */
    public static synchronized boolean isFastDoubleClick(int viewId) {
        Object owner = Utils.getApp();
        if (owner != sOwner) {
            sOwner = owner;
            sClicked = false;
        }
        long now = SystemClock.elapsedRealtime();
        boolean fast = sClicked && viewId == sLastId && now - sLastTime < INTERVAL;
        sClicked = true;
        sLastId = viewId;
        sLastTime = now;
        return fast;
    }
}
