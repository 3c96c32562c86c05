/*
 * Glide transformation that centre-crops the loaded bitmap to the target's aspect ratio and paints
 * it with rounded corners, leaving chosen corners square. The constructor takes the radius in
 * output-size units and the Glide bitmap pool. setExceptCorner picks the square corners before
 * Glide calls transform. transform works out the crop size, scales the radius to crop pixels,
 * draws through a shader shifted to the centre, and wraps the new bitmap for the pool.
 */
package com.belnevio.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * @Description:Glide使用的圆角ImageView图像处理工具类
 */
public class CornerTransform implements Transformation<Bitmap> {
    private BitmapPool bitmapPool;
    /**
     * Corner radius measured against the requested output height; transform rescales it to the
     * cropped bitmap's pixel size.
     */
    private float radius;
    /**
     * When true, the matching corner is painted square instead of rounded; all four default to
     * false.
     */
    private boolean exceptTopLeft;
    private boolean exceptTopRight;
    private boolean exceptBottomLeft;
    private boolean exceptBottomRight;

    public CornerTransform(Context context, float radius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

    private String getClassName() {
        return CornerTransform.class.getName();
    }

    public void setExceptCorner(boolean exceptTopLeft, boolean exceptTopRight, boolean exceptBottomLeft, boolean exceptBottomRight) {
        this.exceptTopLeft = exceptTopLeft;
        this.exceptTopRight = exceptTopRight;
        this.exceptBottomLeft = exceptBottomLeft;
        this.exceptBottomRight = exceptBottomRight;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        float widthPercent;
        int width;
        int height;
        // Picks the largest crop of the source with the output's aspect ratio. Example: output
        // 200x100 and source 400x300 give width 400 and height 400*100/200 = 200, which fits
        // within 300, so the crop is 400x200.
        if (outWidth > outHeight) {
            widthPercent = outHeight;
            float widthPercent1 = outWidth;
            width = source.getWidth();
            height = (int) (source.getWidth() * (widthPercent / widthPercent1));
            // If the full source width would need more height than exists, height is capped and
            // width shrinks to keep the ratio.
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = (int) (source.getHeight() * (widthPercent1 / widthPercent));
            }
        } else if (outWidth < outHeight) {
            widthPercent = outWidth;
            float heightPercent = outHeight;
            height = source.getHeight();
            width = (int) (source.getHeight() * (widthPercent / heightPercent));
            if (width > source.getWidth()) {
                width = source.getWidth();
                height = (int) (source.getWidth() * (heightPercent / widthPercent));
            }
        } else {
            // A square output takes a square crop the size of the source's shorter side.
            width = Math.min(source.getWidth(), source.getHeight());
            height = width;
        }
        // Scale from output pixels to crop pixels; a 200-high crop for a 100-high output gives 2,
        // so the radius doubles.
        widthPercent = (float) height / (float) outHeight;
        float radius = (this.radius * widthPercent);
        // Reuses a pooled ARGB bitmap of the crop size when one is available, otherwise allocates
        // one.
        Bitmap bitmap = this.bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Offsets that centre the crop; in the example x is 0 and y is (300-200)/2 = 50, so the
        // shader shifts the source up 50 pixels.
        int x = (source.getWidth() - width) / 2;
        int y = (source.getHeight() - height) / 2;
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate((float) (-x), (float) (-y));
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0.0F, 0.0F, (float) canvas.getWidth(), (float) canvas.getHeight());
        //先画一个圆角矩形
        canvas.drawRoundRect(rectF, radius, radius, paint);
        //在不需要圆角的位置画矩形以起到四角圆角空白效果
        if (exceptTopLeft) {
            // Each square corner is filled by a radius-sized rectangle drawn with the same shader,
            // covering the rounded cut so that corner shows the image square.
            canvas.drawRect(0, 0, radius, radius, paint);
        }

        if (exceptTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }

        if (exceptBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }

        if (exceptBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }

        return BitmapResource.obtain(bitmap, bitmapPool);
    }
}
