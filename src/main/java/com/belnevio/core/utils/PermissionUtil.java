/*
 * Wraps EasyPermissions for groups of Android runtime permissions; each request method picks a
 * permission list and request code and hands them to requestPermissions. If every permission is
 * already granted, the listener's success runs at once on the calling thread. Otherwise
 * EasyPermissions shows the rationale and asks the system, and the listener is not called. The
 * result of that request reaches EasyPermissions only when the activity forwards it through
 * onRequestPermissionsResult. showAppSettingsDialog opens a dialog pointing the user to the app's
 * settings.
 */
package com.belnevio.core.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.belnevio.core.R;
import com.belnevio.core.view.activity.BaseActivity;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PermissionUtil {
    /**
     * 定位权限
     */
    public static final int REQUEST_LOCATION_PERMISSIONS = 17;
    /**
     * Request codes that come back in the permission result; each request method below uses one of
     * them, except the camera overload that takes its own code.
     */
    public static final int REQUEST_CALL_PHONE_STATE_PERMISSION = 11;
    public static final int REQUEST_READ_PHONE_STATE_PERMISSION = 12;
    public static final int REQUEST_CAMERA_WRITE_PERMISSIONS = 13;
    public static final int REQUEST_WRITE_READ_PERMISSIONS = 15;
    public static final int REQUEST_ACCOUNTS_PERMISSIONS = 16;
    public static final int REQUEST_SMS_PERMISSIONS = 18;

    /**
     * Called only when all requested permissions are already held at request time.
     */
    public interface ApplyPermissionListener {
        void success();
    }

    /**
     * Uses the shared get_permission_tip string as the rationale.
     */
    private static void requestPermissionsWithTip(Activity activity, String[] permissions, int requestCode, ApplyPermissionListener applyPermissionListener) {
        requestPermissions(activity, activity.getString(R.string.get_permission_tip),
                permissions, requestCode, applyPermissionListener);
    }

    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, BaseActivity activity) {
        // Must be called from the activity's own permission result callback; the activity is the
        // receiver that EasyPermissions reports granted and denied permissions to.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, activity);
    }

    /**
     * 获取相机和写入的权限
     *
     * @param activity
     */
    public static void requestCameraWritePermissions(Activity activity, ApplyPermissionListener applyPermissionListener) {
        // Uses the default code 13, REQUEST_CAMERA_WRITE_PERMISSIONS.
        requestCameraWritePermissions(activity, REQUEST_CAMERA_WRITE_PERMISSIONS, applyPermissionListener);
    }

    /**
     * 获取访问账户管理
     *
     * @param activity
     */
    public static void requestAccountsPermissions(Activity activity, ApplyPermissionListener applyPermissionListener) {
        String[] permissions = new String[]{Manifest.permission.GET_ACCOUNTS};
        requestPermissions(activity, activity.getString(R.string.get_permission_tip), permissions, REQUEST_ACCOUNTS_PERMISSIONS, applyPermissionListener);
    }

    /**
     * 获取拨打电话的权限
     *
     * @param activity
     */
    public static void requestCallPhonePermissions(Activity activity, ApplyPermissionListener applyPermissionListener) {
        String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
        requestPermissions(activity, activity.getString(R.string.get_permission_tip), permissions, REQUEST_CALL_PHONE_STATE_PERMISSION, applyPermissionListener);
    }

    /**
     * 首页需要的全部权限
     *
     * @param activity
     */
    public static void requestHomePermissions(Activity activity, ApplyPermissionListener applyPermissionListener) {
        // Asks for phone state and both storage permissions together under
        // REQUEST_READ_PHONE_STATE_PERMISSION, so result handlers see code 12 for this group.
        String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermissions(activity, activity.getString(R.string.get_permission_tip), permissions, REQUEST_READ_PHONE_STATE_PERMISSION, applyPermissionListener);
    }

    public static void requestLocationPermissions(Activity activity, ApplyPermissionListener applyPermissionListener) {
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

        // Uses a literal rationale text here instead of the shared string resource.
        requestPermissions(activity,
                "\u60a8\u672a\u5141\u8bb8\u9752\u79be\u5546\u94fa\u83b7\u53d6\u5b9a\u4f4d\u6743\u9650\uff0c\u60a8\u53ef\u5728\u7cfb\u7edf\u8bbe\u7f6e\u4e2d\u5f00\u542f",
                permissions, REQUEST_LOCATION_PERMISSIONS, applyPermissionListener);
    }

    /**
     * 获取相机和写入的权限
     *
     * @param activity
     */
    public static void requestCameraWritePermissions(Activity activity, int requestCode, ApplyPermissionListener applyPermissionListener) {
        // The caller chooses the request code, which lets different screens tell their camera
        // results apart.
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermissionsWithTip(activity, permissions, requestCode, applyPermissionListener);
    }

    /**
     * 获取读取和写入的权限
     *
     * @param activity
     */
    public static void requestWriteReadPermissions(Activity activity, ApplyPermissionListener applyPermissionListener) {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermissionsWithTip(activity, permissions, REQUEST_WRITE_READ_PERMISSIONS, applyPermissionListener);
    }

    public static void requestPermissions(Activity activity, String tip, String[] permissions, int reqCode, ApplyPermissionListener applyPermissionListener) {
        // hasPermissions is true only if every listed permission is granted; one missing
        // permission sends the whole array to the request.
        if (EasyPermissions.hasPermissions(activity, permissions)) {
            if (applyPermissionListener != null) {
                applyPermissionListener.success();
            }
        } else {
            EasyPermissions.requestPermissions(activity, tip, reqCode, permissions);
        }
    }

    public static void showAppSettingsDialog(Activity activity, String title) {
        // Builds the EasyPermissions settings dialog with the given text as rationale and
        // localized confirm and cancel labels.
        new AppSettingsDialog.Builder(activity)
                .setRationale(title)
                .setPositiveButton(activity.getString(R.string.confirm))
                .setNegativeButton(activity.getString(R.string.cancel))
                .build().show();
    }

    private static boolean addIfNotGranted(Activity activity, List<String> permissions, String permission) {
        // Adds the permission to the list only when it is not granted and returns false; when it
        // is granted, returns true and leaves the list unchanged, so callers can collect the
        // missing ones.
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(permission);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取短信读取的权限
     *
     * @param activity
     */
    public static void requestSMSPermissions(Activity activity, ApplyPermissionListener applyPermissionListener) {
        // Phone state, read SMS and receive SMS go out as one request under code 18.
        String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS};
        PermissionUtil.requestPermissions(activity, activity.getString(R.string.get_permission_tip), permissions, REQUEST_SMS_PERMISSIONS, applyPermissionListener);
    }

}
