/* Stand-in for the unserved library PictureSelector (com.github.LuckSiege.PictureSelector:picture_library): media duration as mm:ss. */
package com.luck.picture.lib.tools;

import java.util.Locale;

public final class DateUtils {

    public static String timeParse(long duration) {
        long seconds = Math.round(duration / 1000.0);
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
