/* Stand-in for the unserved library kongzue DialogV3 (com.kongzue.dialog_v3:dialog): text style (size in sp, colour, gravity, bold) applied to dialog texts. */
package com.kongzue.dialog.util;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public class TextInfo {
    private int fontSize = -1;
    private int gravity = -1;
    private Integer fontColor;
    private boolean bold;

    public TextInfo setFontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public TextInfo setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public TextInfo setFontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public TextInfo setBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    /** Applies the values that were set to the view. */
    public void applyTo(TextView tv) {
        if (fontSize > 0) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        }
        if (gravity != -1) {
            tv.setGravity(gravity);
        }
        if (fontColor != null) {
            tv.setTextColor(fontColor);
        }
        tv.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
