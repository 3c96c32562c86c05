/*
 * Asks the user for external storage read and write permission through RxPermissions and, once
 * granted, opens the link share board of BaseShareUtil.shareUrl with the link, title and
 * description held in the static fields. Each permission consumer writes the result into the
 * static isPermission flag, which both methods share.
 */
package com.cydavo.umeng;

import android.Manifest;
import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public final class ShareUtil {
    public static boolean isPermission;
    public static String Url = "http://download.example";
    public static String Title = "预约品质美容 就上悦颜坊";
    public static String Desc = "涵盖美容、美体、美妆、科美等到店/到家服务，让你随时随地想美就美。";
    /**
     * Returns the flag as it stands when the method returns; the consumer sets it when
     * RxPermissions delivers its combined result, which is true only if both permissions are
     * granted.
     */
    public static boolean registerPromission(Activity activity){
        RxPermissions rxPermissions = new RxPermissions(activity);
       rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                isPermission = true;
                            } else {
                                isPermission = false;
                            }
                        }
                    });
        return isPermission;
    }
    public static void shareUrl(final Activity activity){
        new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // A null listener makes BaseShareUtil fall back to its empty default
                        // listener; if either permission is refused, nothing is shared.
                        isPermission = granted;
                        if (granted) {
                            BaseShareUtil.shareUrl(activity,Url,Title,Desc,null);
                        }
                    }
                });
    }
}
