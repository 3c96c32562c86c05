/* Stand-in for the unserved library kongzue DialogV3 (com.kongzue.dialog_v3:dialog): global settings; the stand-in dialogs are always light, iOS-like. */
package com.kongzue.dialog.util;

public class DialogSettings {

    public enum STYLE {
        STYLE_IOS
    }

    public enum THEME {
        LIGHT
    }

    public static STYLE style = STYLE.STYLE_IOS;
    public static THEME theme = THEME.LIGHT;

    public static void init() {
        // Nothing to prepare: the dialogs are built when shown.
    }
}
