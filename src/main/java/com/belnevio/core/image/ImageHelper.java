/*
 * Loads images into ImageViews with Glide and downloads images as Bitmaps, skipping any request
 * whose Activity context is already destroyed. Request options are built for each call. They set
 * an explicit size when both width and height are positive. Only for a TTImageView do they add its
 * placeholder, its error image and a chain of transformations: blur first, then a circle crop or
 * rounded corners.
 */
package com.belnevio.core.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.belnevio.core.utils.CornerTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片加载（Glide）。目标是 TTImageView 时按它的设置加载：占位图、失败图、模糊、圆形或圆角（dp）。
 */
public class ImageHelper {

    private ImageHelper() {
    }

    public static void obtainImage(Context context, String url, ImageView imageView) {
        // A size of zero means Glide sizes the image from the view.
        obtainImage(context, url, imageView, 0, 0);
    }

    /**
     * @param width  大于 0 时按此宽高加载，0 表示按控件大小
     * @param height 同上
     */
    public static void obtainImage(Context context, String url, ImageView imageView, int width, int height) {
        if (isDestroyed(context)) {
            return;
        }
        Glide.with(context).load(url).apply(buildOptions(context, imageView, width, height)).into(imageView);
    }

    public static void obtainResourceImage(Context context, @DrawableRes int resId, ImageView imageView) {
        if (isDestroyed(context)) {
            return;
        }
        Glide.with(context).load(resId).apply(buildOptions(context, imageView, 0, 0)).into(imageView);
    }

    /**
     * 下载图片为 Bitmap，成功后在主线程回调；失败时不回调
     */
    public static void downloadImage(Context context, String url, final ImageRequestListener<Bitmap> listener) {
        if (isDestroyed(context)) {
            return;
        }
        // Loads a full Bitmap with no options or transformations, independent of any view.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                listener.onImageRequestFinish(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * 页面已销毁时 Glide.with 会抛异常，这种迟到的加载直接忽略
     */
    private static boolean isDestroyed(Context context) {
        // Non-Activity contexts, such as the application context, are never treated as destroyed.
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }

    private static RequestOptions buildOptions(Context context, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions();
        // Both sides must be positive: for example, 300 by 0 still loads at the view's size.
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        if (!(imageView instanceof TTImageView)) {
            return options;
        }
        TTImageView view = (TTImageView) imageView;
        if (view.getLoadingImageResId() != null) {
            options = options.placeholder(view.getLoadingImageResId());
        }
        if (view.getFailureImageResId() != null) {
            options = options.error(view.getFailureImageResId());
        }
        List<Transformation<Bitmap>> transformations = new ArrayList<>();
        // A radius of 1 or less would leave the bitmap at full size, so it is skipped.
        if (view.getBlurRadius() != null && view.getBlurRadius() > 1) {
            transformations.add(new BlurTransformation(view.getBlurRadius()));
        }
        // A circle crop wins over corners when both are set. The corner radius is converted from
        // dp to pixels.
        if (view.isRoundAsCircle()) {
            transformations.add(new CircleCrop());
        } else if (view.getRoundCorners() != null) {
            transformations.add(new CornerTransform(context, SizeUtils.dp2px(view.getRoundCorners())));
        }
        if (!transformations.isEmpty()) {
            // MultiTransformation applies the transformations in list order, so the blur runs
            // before the crop.
            options = options.transform(new MultiTransformation<>(transformations));
        }
        return options;
    }

    /**
     * 模糊：按半径缩小后再双线性放大回原尺寸
     */
    private static class BlurTransformation extends BitmapTransformation {
        private static final String ID = "com.belnevio.core.image.ImageHelper.BlurTransformation";
        private final int radius;

        BlurTransformation(int radius) {
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // For example, a 600x400 bitmap with radius 10 shrinks to 60x40 and then scales back
            // to 600x400 with filtering, which smears the detail. Math.max keeps at least 1 pixel
            // on each side for tiny images.
            Bitmap small = Bitmap.createScaledBitmap(toTransform, Math.max(1, width / radius), Math.max(1, height / radius), true);
            Bitmap result = Bitmap.createScaledBitmap(small, width, height, true);
            // createScaledBitmap may return its source when the size is unchanged, as for a 1x1
            // image. The intermediate bitmap is therefore recycled only when it is neither the
            // input nor the output.
            if (small != toTransform && small != result) {
                small.recycle();
            }
            return result;
        }

        @Override
        public boolean equals(Object o) {
            // Equality and the hash depend on radius, so Glide's memory cache treats different
            // blur radii as different transformations.
            return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
        }

        @Override
        public int hashCode() {
            return ID.hashCode() + radius;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The ID plus the radius goes into the disk cache key, so blurred results of different
            // radii are stored separately.
            messageDigest.update((ID + radius).getBytes(Key.CHARSET));
        }
    }
}
