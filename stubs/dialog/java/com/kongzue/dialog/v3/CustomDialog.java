/* Stand-in for the unserved library kongzue DialogV3 (com.kongzue.dialog_v3:dialog): shows a layout of the app in a dialog and hands its view to OnBindView. */
package com.kongzue.dialog.v3;

import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kongzue.dialog.util.BaseDialog;

public class CustomDialog extends BaseDialog {
    private final int layoutRes;
    private final OnBindView onBindView;
    private boolean fullScreen;

    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    private CustomDialog(AppCompatActivity context, int layoutRes, OnBindView onBindView) {
        super(context);
        this.layoutRes = layoutRes;
        this.onBindView = onBindView;
    }

    public static CustomDialog build(AppCompatActivity context, int layoutRes, OnBindView onBindView) {
        return new CustomDialog(context, layoutRes, onBindView);
    }

    public CustomDialog setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public CustomDialog show() {
        if (!activityAlive()) {
            return this;
        }
        FrameLayout root = new FrameLayout(context);
        View v = LayoutInflater.from(context).inflate(layoutRes, root, false);
        root.addView(v);
        if (onBindView != null) {
            onBindView.onBind(this, v);
        }
        int size = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        showDialog(newDialog(root, Gravity.CENTER, size, size));
        return this;
    }
}
