/*
 * Handles a WebView download by first asking an optional PermissionInterceptor about storage write
 * permission for the current page. If it is not stopped there, a request for the URL is built
 * through the DownloadImpl singleton and queued. onDownloadStart calls the two protected hooks in
 * order, createResourceRequest and then taskEnqueue, so a subclass can replace either step alone.
 */
package com.belnevio.xs.ui.home.lisenter;

import android.Manifest;
import android.app.Activity;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.ResourceRequest;
import com.just.agentweb.PermissionInterceptor;

/**
 * 网页里的文件下载：页面发起下载时先交给权限拦截器，未被拦截则建下载请求并加入下载队列。
 * 子类可改写请求的建立与入队。
 */
public class DefaultDownloadImpl implements DownloadListener {

    /**
     * Action tag sent with every permission check made here.
     */
    private static final String ACTION_DOWNLOAD = "download";

    private final Activity mActivity;
    private final WebView mWebView;
    private final PermissionInterceptor mPermissionInterceptor;

    public DefaultDownloadImpl(Activity activity, WebView webView, PermissionInterceptor permissionInterceptor) {
        mActivity = activity;
        mWebView = webView;
        mPermissionInterceptor = permissionInterceptor;
    }

    /**
     * A null interceptor skips the check entirely, and the download is queued at once.
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The interceptor answers true when it takes over (refuses) the download.
        if (mPermissionInterceptor != null && mPermissionInterceptor.intercept(mWebView.getUrl(),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, ACTION_DOWNLOAD)) {
            return;
        }
        // Only the URL is used; user agent, content disposition, MIME type and length are dropped.
        taskEnqueue(createResourceRequest(url));
    }

    protected ResourceRequest createResourceRequest(String url) {
        return DownloadImpl.getInstance().with(mActivity).url(url);
    }

    protected void taskEnqueue(ResourceRequest resourceRequest) {
        // A bare DownloadListenerAdapter is passed, so no progress or result comes back to this
        // class.
        resourceRequest.enqueue(new DownloadListenerAdapter());
    }
}
