/* Stand-in for the unserved library kongzue DialogV3 (com.kongzue.dialog_v3:dialog): modal message with title, text and OK / optional cancel button calling their listeners. */
package com.kongzue.dialog.v3;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class MessageDialog extends BaseDialog {
    private OnDialogButtonClickListener okListener;
    private OnDialogButtonClickListener cancelListener;
    private LinearLayout buttonBar;

    private MessageDialog(AppCompatActivity context) {
        super(context);
    }

    public static MessageDialog show(AppCompatActivity context, String title, String content, String okText) {
        return show(context, title, content, okText, null);
    }

    public static MessageDialog show(AppCompatActivity context, String title, String content, String okText, String cancelText) {
        MessageDialog md = new MessageDialog(context);
        if (md.activityAlive()) {
            md.build(title, content, okText, cancelText);
        }
        return md;
    }

    private void build(String title, String content, String okText, String cancelText) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        // The panel takes fixed white and grey colours and four fifths of the screen width here,
        // unlike DialogV3, whose message dialog follows the style and theme set in DialogSettings.
        panel.setBackgroundColor(0xFFFFFFFF);
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = text(title, 17, 0xFF000000);
            tvTitle.getPaint().setFakeBoldText(true);
            panel.addView(tvTitle);
        }
        if (!TextUtils.isEmpty(content)) {
            panel.addView(text(content, 14, 0xFF333333));
        }
        panel.addView(divider(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        buttonBar = new LinearLayout(context);
        if (cancelText != null) {
            TextView cancel = button(cancelText, () -> cancelListener);
            cancel.setTextColor(0xFF666666);
            buttonBar.addView(cancel);
        }
        buttonBar.addView(button(okText, () -> okListener));
        setButtonOrientation(LinearLayout.HORIZONTAL);
        panel.addView(buttonBar);
        int width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        showDialog(newDialog(panel, Gravity.CENTER, width, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        okListener = listener;
        return this;
    }

    public MessageDialog setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        cancelListener = listener;
        return this;
    }

    /** LinearLayout.HORIZONTAL (0): buttons side by side; VERTICAL (1): stacked. */
    public MessageDialog setButtonOrientation(int orientation) {
        if (buttonBar != null) {
            buttonBar.setOrientation(orientation);
            for (int i = 0; i < buttonBar.getChildCount(); i++) {
                View b = buttonBar.getChildAt(i);
                b.setLayoutParams(orientation == LinearLayout.VERTICAL
                        ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        return this;
    }
}
