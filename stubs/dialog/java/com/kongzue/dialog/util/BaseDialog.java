/* Stand-in for the unserved library kongzue DialogV3 (com.kongzue.dialog_v3:dialog): common base of the dialogs, holding the activity and the shown android.app.Dialog. */
package com.kongzue.dialog.util;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;

public abstract class BaseDialog {
    protected final AppCompatActivity context;
    protected Dialog dialog;

    protected BaseDialog(AppCompatActivity context) {
        this.context = context;
    }

    /** True while the activity can still host a window. */
    protected boolean activityAlive() {
        return context != null && !context.isFinishing() && !context.isDestroyed();
    }

    /** A window without title and frame showing content; width/height are window layout sizes. */
    protected Dialog newDialog(View content, int gravity, int width, int height) {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(content);
        Window w = d.getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            w.setGravity(gravity);
            w.setLayout(width, height);
        }
        return d;
    }

    protected void showDialog(Dialog d) {
        dialog = d;
        d.show();
    }

    /** Closes the window; safe when it never showed or its activity is gone. */
    public void doDismiss() {
        Dialog d = dialog;
        dialog = null;
        if (d != null && d.isShowing() && context != null && !context.isDestroyed()) {
            try {
                d.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window was already detached
            }
        }
    }

    protected TextView text(CharSequence s, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        int pad = dp(12);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /** A text button that calls the listener read at click time and closes the dialog unless it returns true. */
    protected TextView button(String s, final ListenerRef ref) {
        TextView tv = text(s, 16, 0xFF007AFF);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnDialogButtonClickListener l = ref.get();
                if (l == null || !l.onClick(BaseDialog.this, v)) {
                    doDismiss();
                }
            }
        });
        return tv;
    }

    protected View divider() {
        View v = new View(context);
        v.setBackgroundColor(0xFFE0E0E0);
        return v;
    }

    protected int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /** Gives the listener a button calls (the callers set it after show). */
    protected interface ListenerRef {
        OnDialogButtonClickListener get();
    }
}
