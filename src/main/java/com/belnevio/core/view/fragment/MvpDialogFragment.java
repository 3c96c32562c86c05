package com.belnevio.core.view.fragment;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * MVP 的 DialogFragment 根基类：mosby 的 MvpDialogFragment 创建 Presenter 并在 onViewCreated 中绑定 View，
 * 布局、ButterKnife、ARouter、RxBus 与生命周期事件由 BaseDialogFragment 完成。
 */
public abstract class MvpDialogFragment<V extends MvpView, P extends MvpPresenter<V>>
        extends com.hannesdorfmann.mosby3.mvp.MvpDialogFragment<V, P> {
}
