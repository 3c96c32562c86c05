/*
 * Eagerly created singleton that resolves string resource ids through a context set by init.
 */
package com.belnevio.core.utils;

import android.content.Context;

public class ResourcesUtils {
    private static ResourcesUtils instance = new ResourcesUtils();
    private Context context;

    private ResourcesUtils() {

    }

    public static ResourcesUtils getInstance() {
        return instance;
    }

    public String getString(int stringId) {
        // Id 0 returns "" without using the context; any other id needs init to have been called
        // first.
        if (stringId == 0) {
            return "";
        }
        return context.getResources().getString(stringId);
    }

    public void init(Context context) {
        this.context = context;
    }
}
