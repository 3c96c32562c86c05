/*
 * Extends the Mosby view contract so presenters can reach the host Activity, an RxLifecycle
 * provider for binding subscriptions, and a toast method.
 */
package com.belnevio.core.view.base;

import android.app.Activity;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.trello.rxlifecycle2.LifecycleProvider;

public interface BaseView extends MvpView {

    /**
     * 获取上下文
     *
     * @return
     */
    Activity getContextActivity();

    /**
     * 获取生命周期提供者
     *
     * @return
     */
    LifecycleProvider getLifecycleProvider();

    /**
     * 显示提示信息
     *
     * @param message
     */
    void showToast(String message);
}
