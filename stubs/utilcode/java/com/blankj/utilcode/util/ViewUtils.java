/* Stand-in for the unserved library utilcode (com.blankj:utilcode): posts a task to the main thread after a delay. */
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;

public final class ViewUtils {


    private ViewUtils() {
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
