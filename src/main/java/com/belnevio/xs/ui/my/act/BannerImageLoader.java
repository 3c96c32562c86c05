/*
 * Loads each banner item by handing its string form to ImageHelper and stretching it to fill the
 * ImageView with FIT_XY; a null item leaves the view untouched.
 */
package com.belnevio.xs.ui.my.act;

import android.content.Context;
import android.widget.ImageView;

import com.belnevio.core.image.ImageHelper;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图加载器：每一项是图片地址，拉伸铺满显示。
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path == null) {
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageHelper.obtainImage(context, path.toString(), imageView);
    }
}
