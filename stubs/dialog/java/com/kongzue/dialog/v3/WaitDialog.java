/* Stand-in for the unserved library kongzue DialogV3 (com.kongzue.dialog_v3:dialog): blocking spinner with a message, shown until TipDialog.dismiss(). */
package com.kongzue.dialog.v3;

import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WaitDialog extends TipDialog {

    private WaitDialog(AppCompatActivity context) {
        super(context);
    }

    /** Replaces any tip/wait dialog showing. A dead or missing activity shows nothing. */
    public static WaitDialog show(AppCompatActivity context, String message) {
        TipDialog.dismiss();
        WaitDialog wd = new WaitDialog(context);
        if (!wd.activityAlive()) {
            return wd;
        }
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        // The dark translucent panel colour is fixed in this stub, unlike DialogV3, whose wait
        // dialog follows the tip theme set in DialogSettings.
        panel.setBackgroundColor(0xCC000000);
        int pad = wd.dp(20);
        panel.setPadding(pad, pad, pad, pad);
        panel.addView(new ProgressBar(context));
        if (message != null) {
            TextView tv = wd.text(message, 14, 0xFFFFFFFF);
            panel.addView(tv);
        }
        android.app.Dialog d = wd.newDialog(panel, Gravity.CENTER,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        d.setCancelable(false);
        current = wd;
        wd.showDialog(d);
        return wd;
    }
}
