/*
 * Base callback so subclasses need only implement onNext: errors are logged, while completion and
 * subscription start do nothing by default.
 */
package com.belnevio.core.http;

import com.blankj.utilcode.util.LogUtils;

import io.reactivex.disposables.Disposable;

public abstract class BaseApiCallback<T> implements ApiCallback<T>{
    @Override
    public void onError(ExceptionHandle.ResponeThrowable e) {
        LogUtils.e(e);

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void start(Disposable d) {

    }

}
