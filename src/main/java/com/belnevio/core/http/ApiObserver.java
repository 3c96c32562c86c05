/*
 * Adapts an Rx Observer to ApiCallback and turns server failure codes into errors. A BaseModel
 * reaches onNext only when its code is "0" or "success"; any other value reaches onError as a
 * ResponeThrowable. Codes 1001 and 1002 also call the token callback's toLogin. After a stream
 * error onCompleted is still called, so callers can put their teardown there.
 */
package com.belnevio.core.http;

import com.blankj.utilcode.util.Utils;
import com.belnevio.core.R;
import com.belnevio.core.base.BaseModel;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public  class ApiObserver<T> implements Observer<T> {


    protected ApiCallback<T> mCallback;

    protected ApiTokenCallback mApiTokenCallback;

    public ApiObserver( ApiCallback<T> callback,ApiTokenCallback apiTokenCallback) {
        this.mCallback = callback;
        this.mApiTokenCallback=apiTokenCallback;
    }

    @Override
    public void onComplete() {
        if (null != mCallback) {
            mCallback.onCompleted();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (null != mCallback) {
            // ExceptionHandle maps the raw throwable into the code-and-message form the callback
            // expects.
            ExceptionHandle.ResponeThrowable responeThrowable = ExceptionHandle.handleException(e);
            mCallback.onError(responeThrowable);
        }
        // Rx sends no onComplete after onError, so this call gives the callback a completion
        // signal either way.
        onComplete();
    }

    @Override
    public void onNext(T t) {
        if (null != mCallback) {
            ExceptionHandle.ResponeThrowable responeThrowable = null;
            if (t instanceof BaseModel) {
                final BaseModel baseModel = (BaseModel) t;
                if ("0".equals(baseModel.getCode()) || "success".equals(baseModel.getCode())) {
                    //返回正确
                    mCallback.onNext(t);
                    return;
                } else {
                    if ("1001".equals(baseModel.getCode()) ) {
                        // The message is swapped for the login-again text only when a token
                        // callback exists.
                        if(mApiTokenCallback!=null) {
                            mApiTokenCallback.toLogin();
                            baseModel.setMsg(Utils.getApp().getString(R.string.login_again));
                        }
                    }
                    if("1002".equals(baseModel.getCode())){
                        if(mApiTokenCallback!=null) {
                            mApiTokenCallback.toLogin();
                            baseModel.setMsg(Utils.getApp().getString(R.string.login_again));
                        }
                    }
                    // A non-numeric or null code leaves 0. For example, "abc" gives
                    // ResponeThrowable(0, msg), while "1001" gives 1001 with the login-again
                    // message.
                    int code = 0;
                    try {
                        code = Integer.parseInt(baseModel.getCode());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    responeThrowable = new ExceptionHandle.ResponeThrowable(code, baseModel.getMsg());
                }
            }
            // Reached only for values that are not a BaseModel; these are never forwarded to
            // onNext and get code 1000.
            if (responeThrowable == null) {
                responeThrowable = new ExceptionHandle.ResponeThrowable(1000, Utils.getApp().getString(R.string.http_error_unknow));
            }
            // This error does not end the stream, so onCompleted still follows when the source
            // completes.
            mCallback.onError(responeThrowable);
        }

    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        if (null != mCallback) {
            mCallback.start(d);
        }
    }
}
