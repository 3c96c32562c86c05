/*
 * Wraps a MyCommonDialog that the constructor builds once from the layout, size and animation the
 * subclass supplies, then runs the subclass's loadData. Clicks on views registered through
 * setOnClickListener go to this object's onClick.
 */
package com.belnevio.core.view.base;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.belnevio.core.utils.MyCommonDialog;

public abstract class BaseDialogView implements View.OnClickListener {
    protected MyCommonDialog mDialog;
    private int mHeight;
    private int mWidth;
    protected AppCompatActivity mActivity;
    private boolean mShowBottom;
    private int mGravity;

    /**
     * Order matters: the size is read before the dialog is built, and loadData runs after it, so
     * loadData can use mDialog. All these abstract methods run before any subclass field
     * initializers, so they must not rely on subclass fields.
     */
    public BaseDialogView(@NonNull AppCompatActivity activity, boolean showBottom, int gravity) {
        this.mActivity = activity;
        this.mShowBottom = showBottom;
        this.mGravity=gravity;
        mHeight = getHeight();
        mWidth = getWidth();
        initDialog();
        loadData();
    }

    /**
     * When mShowBottom is true, the gravity passed to the constructor is never applied; only the
     * bottom animation is set.
     */
    private void initDialog() {
        MyCommonDialog.Builder builder = new MyCommonDialog.Builder(mActivity);
        //设置View
        builder.setView(getDialogLayoutRes());
        //底部显示
        if (mShowBottom) {
            //设置底部显示动画
            builder.showAnimationFormBottom();
        } else {
            //设置对应状态
            builder.setGravity(mGravity);
        }
        // A value of 0 skips the setter and leaves the builder's default, for example getWidth
        // returning 0 never calls setWidth.
        if (mHeight != 0) {
            builder.setHeight(mHeight);
        }
        if (mWidth != 0) {
            builder.setWidth(mWidth);
        }
        // setAnimation is called twice, so it should return the same style both times; 0 means no
        // custom animation.
        if (setAnimation() != 0) {
            builder.setAnimation(setAnimation());
        }
        mDialog = builder.bulider();
    }

    public void setOnClickListener(@IdRes int resId) {
        mDialog.setOnClickListener(resId,this);
    }

    public void showDialog() {
        if (mDialog != null) {
            mDialog.showDialog();
        }
    }

    /**
     * 获取对应高
     *
     * @return
     */
    protected abstract int getHeight();

    /**
     * 获取对应宽
     *
     * @return
     */
    protected abstract int getWidth();

    /**
     * 加载对用视图资源
     *
     * @return
     */
    protected abstract int getDialogLayoutRes();

    protected abstract int setAnimation();

    /**
     * 加载对应数据
     */
    protected abstract void loadData();
}
