/* Stand-in for the unserved library UMeng share (com.umeng.umsdk:share-core): an image to share; `image` is the address, Bitmap, File or resource id given. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage extends BaseMediaObject {
    public final Object image;

    public UMImage(Context context, String url) {
        this.url = url;
        image = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        image = bitmap;
    }

    public UMImage(Context context, File file) {
        image = file;
    }

    public UMImage(Context context, int resId) {
        image = resId;
    }
}
