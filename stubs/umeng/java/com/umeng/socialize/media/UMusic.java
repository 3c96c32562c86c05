/* Stand-in for the unserved library UMeng share (com.umeng.umsdk:share-core): music to share. */
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {
    public String targetUrl;

    public UMusic(String url) {
        this.url = url;
    }

    public void setmTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
