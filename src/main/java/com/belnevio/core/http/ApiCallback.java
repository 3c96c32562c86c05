/*
 * Receives one API call's lifecycle: subscription start, each value, a mapped error, and
 * completion.
 */
package com.belnevio.core.http;

import io.reactivex.disposables.Disposable;

public interface ApiCallback<T> {

    void onCompleted();

    void onError(ExceptionHandle.ResponeThrowable e);

    void onNext(T t);

    void start(Disposable d);
}
