/* Stand-in for the unserved library Downloader (com.download.library:Downloader): compile-only; marks callbacks run on the main thread. */
package com.download.library;

public interface DownloadingListener {

    @interface MainThread {
    }
}
