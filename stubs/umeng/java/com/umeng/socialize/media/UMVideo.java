/* Stand-in for the unserved library UMeng share (com.umeng.umsdk:share-core): a video to share. */
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {
    public UMVideo(String url) {
        this.url = url;
    }
}
