/*
 * Dialog whose content view, window size, gravity and animation come from a nested Builder. The
 * constructors are private, so Builder.bulider is the way to get one. After building, helper
 * methods look up views in the content layout to bind text and clicks.
 */
package com.belnevio.core.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.belnevio.core.R;

/**
 * 通用对话框
 */
public class MyCommonDialog extends Dialog {
    private View layoutView;

    private MyCommonDialog(Context context) {
        this(context, 0);
    }

    private MyCommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Throws if no view was set; size and gravity are applied after setContentView, and an
     * animation of 0 keeps the theme's default.
     */
    private void applyBuilder(Builder builder) {
        layoutView = builder.mView;
        if (layoutView == null) {
            throw new NullPointerException("layout is null");
        }
        setContentView(layoutView);
        Window window = getWindow();
        window.setLayout(builder.mWidth, builder.mHeight);
        window.setGravity(builder.mGravity);
        if (builder.mAnimation != 0) {
            window.setWindowAnimations(builder.mAnimation);
        }
    }

    /**
     * The return type is inferred at the call site, so asking for the wrong type fails with
     * ClassCastException.
     */
    public <T extends View> T findView(int id) {
        return layoutView.findViewById(id);
    }

    /**
     * 绑定点击事件
     *
     * @param resId
     * @param onClickListener
     */
    public void setOnClickListener(int resId, View.OnClickListener onClickListener) {
        // A null listener is ignored, so this cannot clear an existing click handler.
        if (onClickListener != null) {
            layoutView.findViewById(resId).setOnClickListener(onClickListener);
        }
    }

    public void setText(int id, String text) {
        // The id must name a TextView in the layout, otherwise the cast fails.
        TextView textView = layoutView.findViewById(id);
        textView.setText(text);
    }

    public void setWindowSize(int width, int height) {
        getWindow().setLayout(width, height);
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }


    public static class Builder {
        private Context mContext;
        private int mThemeResId;
        /**
         * Defaults are centred and wrap-content in both directions, with theme common_dialog when
         * the one-argument constructor is used.
         */
        private int mGravity = Gravity.CENTER;
        private View mView;
        private int mAnimation;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Builder(Context context) {
            this(context, R.style.common_dialog);
        }

        public Builder(Context context, int themeResId) {
            mContext = context;
            mThemeResId = themeResId;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public Builder setView(int resId) {
            // Inflated without a parent, so the root's layout_width and layout_height are not
            // applied; size comes from setWidth and setHeight.
            mView = LayoutInflater.from(mContext).inflate(resId, null);
            return this;
        }

        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        public Builder setGravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        public Builder setAnimation(int resId) {
            mAnimation = resId;
            return this;
        }

        public Builder showAnimationFormBottom() {
            // Sets both animation and gravity; a later setGravity or setAnimation call overrides
            // the one it set.
            mAnimation = R.style.main_menu_anim_style;
            mGravity = Gravity.BOTTOM;
            return this;
        }

        public MyCommonDialog bulider() {
            MyCommonDialog commonDialog = new MyCommonDialog(mContext, mThemeResId);
            commonDialog.applyBuilder(this);
            return commonDialog;
        }
    }
}
