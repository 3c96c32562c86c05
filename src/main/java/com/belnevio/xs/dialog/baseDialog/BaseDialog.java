/*
 * Hosts a layout-backed DialogFragment without a title. onCreateView inflates the subclass layout
 * and passes it, wrapped in a ViewHolder, to convertView, and onStart then styles the window from
 * the options stored by the chained setters. Those setters only store values, so they must be
 * called before the dialog starts; convertView is early enough. show adds the fragment under its
 * class's simple name and does nothing if it is already added.
 */
package com.belnevio.xs.dialog.baseDialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 简单弹窗基类：子类给出布局并在 convertView 中绑定内容，可设置点外部是否关闭、背景透明度、是否底部显示。
 * 窗口宽度占满屏幕、背景透明，弹窗的左右留白由布局自己给出。
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * Set in onAttach; null before the fragment is attached.
     */
    protected Context mContext;

    /**
     * Defaults: cancelable, half dim and not pinned to the bottom.
     */
    private boolean mOutCancel = true;
    private float mDimAmount = 0.5f;
    private boolean mShowBottom;

    @LayoutRes
    public abstract int setUpLayoutId();

    public abstract void convertView(ViewHolder holder, BaseDialog dialog);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which onCreate precedes; theme
        // 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setUpLayoutId(), container, false);
        // convertView runs each time the view is created, so its bindings are redone whenever the
        // view is recreated.
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied on every start, so setters called in convertView take effect on first show.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // 0 means no dimming behind the dialog and 1 fully dark; the default 0.5 is half.
            lp.dimAmount = mDimAmount;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // When false, the window's existing gravity is left unchanged.
            if (mShowBottom) {
                lp.gravity = Gravity.BOTTOM;
            }
            window.setAttributes(lp);
        }
        // setCancelable covers both the back key and touches outside, and it is applied on every
        // start.
        setCancelable(mOutCancel);
    }

    public BaseDialog setOutCancel(boolean outCancel) {
        mOutCancel = outCancel;
        return this;
    }

    public BaseDialog setDimAmout(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    public BaseDialog setShowBottom(boolean showBottom) {
        mShowBottom = showBottom;
        return this;
    }

    public BaseDialog show(FragmentManager manager) {
        // Showing a dialog that is already shown would throw; callers show the same instance again.
        if (!isAdded()) {
            // The tag is the runtime class's simple name, so each subclass gets its own tag.
            super.show(manager, getClass().getSimpleName());
        }
        return this;
    }
}
