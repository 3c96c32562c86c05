/* Stand-in for the unserved library UMeng share (com.umeng.umsdk:share-core): an emoji image to share. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMEmoji extends BaseMediaObject {
    public UMEmoji(Context context, String url) {
        this.url = url;
    }
}
