/* Stand-in for the unserved library kongzue DialogV3 (com.kongzue.dialog_v3:dialog): holds the one tip/wait dialog on screen; dismiss() closes it. */
package com.kongzue.dialog.v3;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

public class TipDialog extends BaseDialog {
    /** The tip or wait dialog now showing, if any. */
    static TipDialog current;

    TipDialog(AppCompatActivity context) {
        super(context);
    }

    /** Closes the dialog now showing; does nothing when none shows or its activity died. Any thread. */
    public static void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(TipDialog::dismiss);
            return;
        }
        TipDialog d = current;
        current = null;
        if (d != null) {
            d.doDismiss();
        }
    }
}
