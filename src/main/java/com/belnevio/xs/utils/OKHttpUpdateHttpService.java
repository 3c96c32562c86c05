/*
 * Implements xupdate's IUpdateHttpService. asyncPost sends the version-check params through the
 * app's Api and returns the response to xupdate as a JSON string. download fetches the file with
 * FileDownloader and forwards progress, the finished file or the error to xupdate's callback.
 * cancelDownload pauses whichever task download created last. asyncGet does nothing.
 */
package com.belnevio.xs.utils;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.main.VersionModel;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Map;

/**
 * 描   述: xupdate 网络请求与下载接口
 */

public class OKHttpUpdateHttpService implements IUpdateHttpService {
    /**
     * Holds only the most recent task; each download call replaces it, so cancelDownload reaches
     * only that one.
     */
    private BaseDownloadTask downloadTask;
    /**
     * Created on the first response and reused afterwards.
     */
    private Gson gson;

    /**
     * Empty: the callback is never called for GET requests.
     */
    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Callback callBack) {

    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Callback callBack) {
        // url is not used; the endpoint comes from issuanceAppIssuance, and params are passed
        // through unchanged.
        Api.getApiManager().subscribe(Api.getApiService().issuanceAppIssuance(params), new ApiCallback<BaseModel<VersionModel.DataBean>>() {
            @Override
            public void start(Disposable d) {

            }

            @Override
            public void onNext(BaseModel<VersionModel.DataBean> versionModelBaseModel) {
                if (gson == null) {
                    gson = new Gson();
                }
                // The whole BaseModel wrapper is serialized, not only the DataBean, so the JSON
                // xupdate parses has that wrapper shape.
                callBack.onSuccess(gson.toJson(versionModelBaseModel));
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Errors reach xupdate unchanged.
                callBack.onError(e);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull final String fileName, @NonNull final DownloadCallback callback) {
        // The task is created from url alone; path and fileName are not applied, and the saved
        // file is whatever task.getPath() reports on completion.
        downloadTask = FileDownloader.getImpl().create(url);
        // 下载监听
        downloadTask.setListener(new FileDownloadListener() {
                                     @Override
                                     protected void pending(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {

                                     }

                                     @Override
                                     protected void progress(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {

                                         if (callback != null) {
                                             // Byte counts arrive as ints and are forwarded as-is.
                                             callback.onProgress(soFarBytes, totalBytes);
                                         }
                                     }

                                     @Override
                                     protected void paused(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {

                                     }

                                     @Override
                                     protected void completed(final BaseDownloadTask task) {
                                         if (callback != null && task != null) {
                                             // The File handed to xupdate is built from the task's
                                             // own path.
                                             String path = task.getPath();
                                             File instaFile = new File(path);

                                             callback.onSuccess(instaFile);
                                         }
                                     }

                                     @Override
                                     protected void error(final BaseDownloadTask task, final Throwable e) {
                                         if (callback != null) {
                                             callback.onError(e);
                                         }
                                     }

                                     @Override
                                     protected void warn(final BaseDownloadTask task) {

                                     }
                                 }
        )
                .start();

    }

    @Override
    public void cancelDownload(@NonNull String url) {
        if (downloadTask != null) {
            // Pauses the task rather than removing it; url is not used.
            downloadTask.pause();
        }
    }
}
