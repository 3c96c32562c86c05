/*
 * Contract for views that switch between loading, error and content for a request whose raw result
 * type is M, each call flagged by whether it came from pull-to-refresh.
 */
package com.belnevio.core.view.base;

import android.support.annotation.UiThread;

/**
 * lce = incontent/loading/error的缩写
 *
 * @param <M> M是请求服务器后返回的原始格式
 */
public interface BaseLceView<M> extends BaseView {

    @UiThread
    void loadData(final boolean pullToRefresh);

    @UiThread
    void showLoading(final boolean pullToRefresh);

    @UiThread
    void showError(final boolean pullToRefresh, int statusCode, final String statusMsg);

    @UiThread
    void showContent(final boolean pullToRefresh, final M t);
}
