/* Stand-in for the unserved library utilcode (com.blankj:utilcode): dp/sp to pixel conversion with the app's display metrics. */
package com.blankj.utilcode.util;

import android.util.TypedValue;

public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                Utils.getApp().getResources().getDisplayMetrics()));
    }

    public static int sp2px(float spValue) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                Utils.getApp().getResources().getDisplayMetrics()));
    }
}
