/*
 * Reports whether this app may post notifications and opens the system settings so the user can
 * enable them. areNotificationsEnabled picks a check by SDK level. Below KitKat it returns true
 * without checking. From KitKat up to below O it calls AppOpsManager.checkOpNoThrow by reflection,
 * and from O on it queries the NotificationManager's hidden service by reflection. If reflection
 * fails, the AppOps path reports false and the service path reports true.
 */
package com.belnevio.xs.utils;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationManagerCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.umeng.socialize.utils.ContextUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationsCheckUtil {

    /**
     * 检测Android 4.4及以上版本通知权限是否开启
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static boolean isNotificationEnabledByAppOps(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            // Class.forName on AppOpsManager's own name yields AppOpsManager.class.
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            // The op constant is read reflectively; because the field is static, the argument
            // passed to get is ignored.
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            int value = (int) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; any other mode returns false.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            // Any reflection or invocation failure reports notifications as disabled.
            return false;
        }
    }

    /**
     * Example: on SDK 26 the first two tests fail and the result comes from
     * isNotificationEnabledByService; on SDK 21 it comes from AppOps.
     */
    public static boolean areNotificationsEnabled(Context context) {
        boolean isOpen;
        NotificationManagerCompat notification = NotificationManagerCompat.from(context);
        isOpen = notification.areNotificationsEnabled();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return true;
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //4.4以上版本可以使用AppOps
            isOpen = isNotificationEnabledByAppOps(context);
        } else {
            //8.0以上版本通过NotificationManager服务检查
            isOpen = isNotificationEnabledByService(context);
        }
        return isOpen;
    }

    private static boolean isNotificationEnabledByService(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // getService is not public, so setAccessible is needed before invoking it.
            Method areNotificationsEnabledInOreo = manager.getClass().getDeclaredMethod("getService");
            areNotificationsEnabledInOreo.setAccessible(true);
            Object iNotificationManager = areNotificationsEnabledInOreo.invoke(manager);
            // The service is asked about this package and uid.
            Method areNotificationsEnabledApiOreo = iNotificationManager.getClass().getDeclaredMethod("areNotificationsEnabledForPackage",
                    String.class, int.class);
            areNotificationsEnabledApiOreo.setAccessible(true);

            return (boolean) areNotificationsEnabledApiOreo.invoke(iNotificationManager, pkg, uid);
        } catch (Exception e) {
            // A failure here reports notifications as enabled, the opposite of the AppOps
            // fallback.
            return true;
        }
    }


    /**
     * 前往设置界面打开通知权限
     */
    public static void goToOpenNoticePermissions(Context context) {
        try {
            Intent localIntent = new Intent();
            // The standard APP_PACKAGE extra and the app_package/app_uid pair are both set, so the
            // screen can read whichever keys it expects.
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", ContextUtil.getPackageName());
            localIntent.putExtra("android.intent.extra.CHANNEL_ID", context.getApplicationInfo().uid);
            localIntent.putExtra("app_package", ContextUtil.getPackageName());
            localIntent.putExtra("app_uid", context.getApplicationInfo().uid);
            // If starting this activity throws, the catch opens the app-details page instead.
            ActivityUtils.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            // 打开通知设置失败时，改为打开应用详情页
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // A package: URI built from the package name selects this app's details screen.
            intent.setData(Uri.fromParts("package", ContextUtil.getPackageName(), null));
            ActivityUtils.startActivity(intent);
        }
    }
}
