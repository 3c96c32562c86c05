/* Stand-in for the unserved library PictureSelector (com.github.LuckSiege.PictureSelector:picture_library): Android version check. */
package com.luck.picture.lib.tools;

import android.os.Build;

public final class SdkVersionUtils {

    public static boolean checkedAndroid_Q() {
        return Build.VERSION.SDK_INT >= 29;
    }
}
