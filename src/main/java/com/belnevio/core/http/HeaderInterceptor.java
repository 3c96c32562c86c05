/*
 * OkHttp interceptor that lets a pluggable callback rewrite each outgoing request before it is
 * sent.
 */
package com.belnevio.core.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求头拦截器：由 ApiTokenCallback 给每个请求加上请求头（如 token），未设置回调时原样发出
 */
public class HeaderInterceptor implements Interceptor {

    private ApiTokenCallback mApiTokenCallback;

    public void setApiTokenCallback(ApiTokenCallback apiTokenCallback) {
        this.mApiTokenCallback = apiTokenCallback;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mApiTokenCallback != null) {
            // The callback returns the request to send. Because OkHttp requests are immutable,
            // this is normally a copy with extra headers.
            request = mApiTokenCallback.addHead(request);
        }
        return chain.proceed(request);
    }
}
