/*
 * Static helpers that read and write values in the private SharedPreferences file named "config".
 * The preferences object is fetched from the first Context passed to any method and cached for all
 * later calls. Every write uses commit, so it completes synchronously before the method returns.
 */
package com.belnevio.xs.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    /**
     * Cached from the first Context passed in; later contexts are not used to fetch it.
     */
    private static SharedPreferences preferences;

    /**
     * defValue is unboxed, so it must not be null.
     */
    public static boolean getBoolean(Context context,String key, Boolean defValue) {
        if (preferences == null)
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defValue);
    }

    public static int getInt(Context context,String key, int defValue) {
        if (preferences == null)
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getInt(key, defValue);
    }

    public static String getString(Context context,String key, String defValue) {
        if (preferences == null)
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getString(key, defValue);
    }

    public static void putBoolean(Context context,String key, Boolean value) {
        if (preferences == null)
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // commit writes synchronously on the calling thread, and its boolean result is not used.
        preferences.edit().putBoolean(key, value).commit();
    }

    public static void putInt(Context context,String key, int value) {
        if (preferences == null)
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        preferences.edit().putInt(key, value).commit();
    }

    public static void putString(Context context,String key, String value) {
        if (preferences == null)
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        preferences.edit().putString(key, value).commit();
    }

    public static void remove(Context context,String key) {
        if (preferences == null)
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Removing a key that is absent leaves the file unchanged.
        preferences.edit().remove(key).commit();
    }
}
