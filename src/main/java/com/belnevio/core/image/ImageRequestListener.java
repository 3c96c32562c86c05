/*
 * Callback that receives the result of an image request.
 */
package com.belnevio.core.image;

/**
 * 图片请求完成的回调（在主线程回调）
 */
public interface ImageRequestListener<T> {

    void onImageRequestFinish(T response);
}
