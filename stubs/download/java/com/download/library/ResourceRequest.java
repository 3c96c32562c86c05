/* Stand-in for the unserved library Downloader (com.download.library:Downloader): compile-only; the options are taken and nothing is downloaded. */
package com.download.library;

public class ResourceRequest {

    public ResourceRequest url(String url) {
        return this;
    }

    public ResourceRequest quickProgress() {
        return this;
    }

    public ResourceRequest addHeader(String name, String value) {
        return this;
    }

    public ResourceRequest setEnableIndicator(boolean enable) {
        return this;
    }

    public ResourceRequest autoOpenIgnoreMD5() {
        return this;
    }

    public ResourceRequest setRetry(int times) {
        return this;
    }

    public ResourceRequest setBlockMaxTime(long millis) {
        return this;
    }

    public void enqueue(DownloadListenerAdapter listener) {
    }
}
