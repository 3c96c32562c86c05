/* Stand-in for the unserved library XUpdate (com.github.xuexiangjys:XUpdate): follows an APK download. */
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {
    void onStart();

    void onProgress(float progress, long total);

    /** true: let the library install the file. */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
