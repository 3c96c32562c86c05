/* Stand-in for the unserved library AgentWeb (com.just.agentweb:agentweb): sets listeners on a WebView. */
package com.just.agentweb;

import android.webkit.DownloadListener;
import android.webkit.WebView;

public interface WebListenerManager {
    WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener);
}
