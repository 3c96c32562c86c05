/*
 * Abstract MVP fragment base that only declares the hooks each screen fragment fills in: its
 * layout, view setup, click wiring, data loading, event-bus choice and opening other activities by
 * class, with the View and Presenter types tied together by the generic bounds.
 */
package com.belnevio.core.view.fragment;

import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * V层 Fragment 的约定：布局、视图初始化、事件、数据与跳转。
 * 具体流程（布局填充、ButterKnife、ARouter、RxBus、懒加载）由 BaseLazyFragment 完成；
 * mosby 在 super.onViewCreated 中绑定 Presenter，先于 initView。
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends MvpFragment<V, P> {

    /**
     * 获取布局，返回 0 时不填充
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 初始化视图，返回 false 时下次 onViewCreated 会再次调用
     */
    protected abstract boolean initView(@Nullable Bundle savedInstanceState);

    /**
     * 初始化一些view点击事件
     */
    protected abstract void initEvent();

    /**
     * 获取数据
     */
    public abstract void obtainData();

    /**
     * 是否绑定事件总线EventBus
     */
    public abstract boolean isRegisterEventBus();

    /**
     * Implementations open the activity of the given class; the bundle may be null, so they must
     * handle a start with no extras.
     */
    public abstract void startActivity(@NonNull Class<?> clazz, @Nullable Bundle bundle);

    public abstract void startActivityForResult(@NonNull Class<?> clazz, @Nullable Bundle bundle, @IntRange(from = 1) int requestCode);
}
