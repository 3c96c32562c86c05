/*
 * Builds an Android Dialog from a layout through a Builder. The Builder collects the context,
 * theme, content view, size in px, gravity and window animation. bulider() then constructs the
 * dialog and applyBuilder copies those settings into it, which is the only place contentView is
 * set. The constructors are private, so a dialog must come from the Builder. After that, findView,
 * setText and setOnClickListener all look up children of that one content view.
 */
package com.belnevio.xs.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.belnevio.xs.R;

/**
 * 描    述：自定义对话框
 */

public class MyCommonDialog extends Dialog {
    /**
     * Root view of the dialog; it is non-null once applyBuilder has run, and every lookup method
     * depends on it.
     */
    private View contentView;

    private MyCommonDialog(Context context) {
        // Delegates with theme 0.
        this(context, 0);
    }

    private MyCommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 初始化设置参数
     */
    private void applyBuilder(Builder builder) {
        contentView = builder.mView;
        // Thrown when neither setView overload was called on the Builder.
        if (contentView == null) {
            throw new NullPointerException("layout is null");
        }
        setContentView(contentView);

        Window window = getWindow();
        // Defaults are WRAP_CONTENT for both dimensions; other values are px or LayoutParams
        // constants.
        window.setLayout(builder.mWidth, builder.mHeight);
        //此处设置Dialog的位置（上下左右）
        window.setGravity(builder.mGravity);
        //设置dialog显示和消失的动画效果
        if (builder.mAnimation != 0) {
            window.setWindowAnimations(builder.mAnimation);
        }

    }

    /**
     * 找到控件
     */
    public <T extends View> T findView(int id) {
        // The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
        // assignment.
        return (T) contentView.findViewById(id);
    }

    /**
     * 添加点击事件
     */
    public void setOnClickListener(int id, View.OnClickListener listener) {
        // A null listener is ignored rather than clearing an existing one; an id that is not in
        // the layout leads to a NullPointerException.
        if (listener != null) {
            contentView.findViewById(id).setOnClickListener(listener);
        }
    }

    /**
     * 外部访问，建造者模式，设置dialog的各种属性
     */
    public static class Builder {
        /**
         * Fields hold the settings until bulider() applies them.
         */
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mAnimation;
        private View mView;
        private int mGravity = Gravity.CENTER;
        private Context mContext;
        private int mThemeResId;

        public Builder(Context context) {
            // The one-argument form uses R.style.common_dialog as the theme.
            this(context, R.style.common_dialog);
        }


        public Builder(Context context, int themeResId) {
            mContext = context;
            mThemeResId = themeResId;
        }

        /**
         * 设置dialog的width
         *
         * @param width 单位px
         */
        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        /**
         * 设置dialog的height
         *
         * @param height 单位px
         */
        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        /**
         * 设置dialog位置gravity
         */
        public Builder setGravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        /**
         * 设置dialog的布局
         */
        public Builder setView(int layout) {
            // Inflated with a null root, so the layout root's own layout params are dropped; the
            // window size comes from mWidth and mHeight.
            mView = LayoutInflater.from(mContext).inflate(layout, null);
            return this;
        }

        /**
         * 设置dialog的布局
         */
        public Builder setView(View view) {
            mView = view;
            return this;
        }

        /**
         * 将弹出动画设置成popWindow底部弹出效果
         */
        public Builder showAnimationFormBottom() {
            // Sets both animation and gravity; a later setGravity call replaces the BOTTOM
            // gravity, so call order matters.
            mAnimation = R.style.main_menu_anim_style;
            mGravity = Gravity.BOTTOM;
            return this;
        }

        /**
         * 设置窗口动画
         *
         * @param style 动画style
         */
        public Builder setAnimation(int style) {
            mAnimation = style;
            return this;
        }

        /**
         * Each call creates a new dialog around the same mView.
         */
        public MyCommonDialog bulider() {
            MyCommonDialog dialog = new MyCommonDialog(mContext, mThemeResId);
            dialog.applyBuilder(this);
            return dialog;
        }
    }

    /**
     * 设置文本
     */

    public void setText(int id,String msg) {
        // The id must name a TextView, or the cast throws.
        TextView textView = (TextView) contentView.findViewById(id);
        textView.setText(msg);
    }

    /**
     * 设置dialog的宽高
     *
     * @param widthPx  宽px
     * @param heightPx 高px
     */
    public void setWindowSize(int widthPx, int heightPx) {
        // Replaces the size that the builder applied.
        getWindow().setLayout(widthPx, heightPx);
    }

    /**
     * 展示dialog
     */
    public void showDialog() {
        // Showing a dialog that is already visible is skipped.
        if (!isShowing()) {
            show();
        }
    }
}
