/* Stand-in for the unserved library UMeng share (com.umeng.umsdk:share-core): a web link to share. */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        this.url = url;
    }
}
