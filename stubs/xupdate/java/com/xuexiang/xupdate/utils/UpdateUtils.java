/* Stand-in for the unserved library XUpdate (com.github.xuexiangjys:XUpdate): version code of the installed app and the text of an update prompt. */
package com.xuexiang.xupdate.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.xuexiang.xupdate.entity.UpdateEntity;

public final class UpdateUtils {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static String getDisplayUpdateInfo(Context context, UpdateEntity entity) {
        StringBuilder info = new StringBuilder("最新版本：").append(entity.getVersionName()).append('\n');
        if (entity.getSize() > 0) {
            info.append("新版本大小：").append(entity.getSize() / 1024f).append("M\n");
        }
        if (entity.getUpdateContent() != null) {
            info.append('\n').append(entity.getUpdateContent());
        }
        return info.toString();
    }
}
