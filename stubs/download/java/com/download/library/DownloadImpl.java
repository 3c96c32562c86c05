/* Stand-in for the unserved library Downloader (com.download.library:Downloader): compile-only; nothing in the app reaches a download (BrowserActivity.getSettings has no caller). */
package com.download.library;

import android.content.Context;

public final class DownloadImpl {

    private static final DownloadImpl INSTANCE = new DownloadImpl();

    public static DownloadImpl getInstance() {
        return INSTANCE;
    }

    public ResourceRequest with(Context context) {
        return new ResourceRequest();
    }
}
