/*
 * Contract a view implements so its host can set the layout, then run initView and initData, and
 * decide whether to register with EventBus.
 */
package com.belnevio.core.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

/**
 * 视图初始化的约定（BaseDialogFragment 按此顺序调用：布局、initView、initData）
 */
public interface BaseViewInit {

    @LayoutRes
    int getLayoutId();

    void initView(@Nullable Bundle savedInstanceState);

    void initData(@Nullable Bundle savedInstanceState);

    /**
     * 是否注册 EventBus
     */
    boolean isRegisterEventBus();
}
