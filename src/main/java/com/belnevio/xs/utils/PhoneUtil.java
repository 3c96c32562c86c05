/*
 * Static phone helpers: open the dialer, copy text to the clipboard, and mask a mobile number for
 * display.
 */
package com.belnevio.xs.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 电话相关：拨号、复制、号码脱敏
 */
public class PhoneUtil {

    /**
     * 打开拨号界面并填入号码，由用户确认拨打
     */
    public static void callPhone(String phone, Activity activity) {
        // ACTION_DIAL only opens the dialer, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    /**
     * 复制文字到剪贴板
     */
    public static void copy(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    /**
     * 显示用的加密手机号：11 位号码中间 4 位显示为 *，如 13812345678 → 138****5678；其他号码原样返回
     */
    public static String getCallMobile(String mobile) {
        if (mobile == null) {
            return "";
        }
        // The pattern must match the whole string, so only 3-4-4 digits are masked; +8613812345678
        // stays as it is.
        return mobile.replaceAll("^(\\d{3})\\d{4}(\\d{4})$", "$1****$2");
    }
}
