/*
 * Declares the abstract contract that MVP activities built on Mosby's MvpActivity must fill in:
 * the layout resource, view setup from saved state, click wiring, data loading, a tag string and
 * class-based navigation. The event-bus flag is package-private, so only classes in this package
 * can supply or override it.
 */
package com.belnevio.core.view.activity;

import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * @description V层 完成视图的初始化以及基本数据展示相关
 */
abstract class AbstractMvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends MvpActivity<V, P> {


    /**
     * Package-private, so it can only be implemented or overridden by classes in
     * com.belnevio.core.view.activity.
     */
    abstract boolean isRegisterEventBus();

    /**
     * 初始化视图
     */
    protected abstract void initView(@Nullable Bundle savedInstanceState);


    /**
     * 初始化一些view点击事件
     */
    protected abstract void initEvent();

    /**
     * 获取activity的tag
     */
    public abstract String getTag();

    /**
     * 获取布局
     */
    @LayoutRes
    public abstract int getLayoutId();


    /**
     * 获取数据
     */
    public abstract void obtainData();

    public abstract void startActivity(@NonNull Class<?> clazz, @Nullable Bundle options);

    /**
     * The request code is annotated to be at least 1, so zero or negative codes fall outside this
     * method's contract.
     */
    public abstract void startActivityForResult(@NonNull Class<?> clazz, @Nullable Bundle options, @IntRange(from = 1) int requestCode);

}
