/* Stand-in for the unserved library FlycoTabLayout (com.flyco.tablayout:FlycoTabLayout_Lib): one tab of a CommonTabLayout (title and icons). */
package com.flyco.tablayout.listener;

import android.support.annotation.DrawableRes;

public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
