/* Stand-in for the unserved library utilcode (com.blankj:utilcode): the app's internal cache directory. */
package com.blankj.utilcode.util;

public final class PathUtils {

    private PathUtils() {
    }

    public static String getInternalAppCachePath() {
        return Utils.getApp().getCacheDir().getAbsolutePath();
    }
}
