/* Stand-in for the unserved library kongzue DialogV3 (com.kongzue.dialog_v3:dialog): full-screen page with a title bar and OK button over a layout of the app bound through OnBindView. */
package com.kongzue.dialog.v3;

import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class FullScreenDialog extends BaseDialog {
    private TextView tvTitle;
    private TextView btnOk;
    private OnDialogButtonClickListener okListener;

    public interface OnBindView {
        void onBind(FullScreenDialog dialog, View v);
    }

    private FullScreenDialog(AppCompatActivity context) {
        super(context);
    }

    public static FullScreenDialog show(AppCompatActivity context, int layoutRes, OnBindView onBindView) {
        FullScreenDialog fd = new FullScreenDialog(context);
        if (fd.activityAlive()) {
            fd.build(layoutRes, onBindView);
        }
        return fd;
    }

    private void build(int layoutRes, OnBindView onBindView) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(0xFFFFFFFF);
        FrameLayout bar = new FrameLayout(context);
        tvTitle = text("", 17, 0xFF000000);
        bar.addView(tvTitle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        btnOk = button("", () -> okListener);
        btnOk.setVisibility(View.GONE);
        bar.addView(btnOk, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        page.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        page.addView(divider(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        View v = LayoutInflater.from(context).inflate(layoutRes, page, false);
        page.addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        if (onBindView != null) {
            onBindView.onBind(this, v);
        }
        showDialog(newDialog(page, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public FullScreenDialog setOkButton(String text, OnDialogButtonClickListener listener) {
        okListener = listener;
        if (btnOk != null) {
            btnOk.setText(text);
            btnOk.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public FullScreenDialog setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        return this;
    }
}
