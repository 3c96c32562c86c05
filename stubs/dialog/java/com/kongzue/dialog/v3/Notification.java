/* Stand-in for the unserved library kongzue DialogV3 (com.kongzue.dialog_v3:dialog): notification display mode setting (no notification is shown by the app). */
package com.kongzue.dialog.v3;

public class Notification {

    public enum Mode {
        FLOATING_WINDOW
    }

    public static Mode mode = Mode.FLOATING_WINDOW;
}
