/*
 * Prepares avatar bitmaps for map markers. One method scales a bitmap to a fixed 40dp square, and
 * the other clips it to rounded corners on a new bitmap of the same size.
 */
package com.belnevio.xs.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * 图片处理（地图上的头像 Marker）
 */
public class ImageUtil {

    /** 头像 Marker 的边长（dp） */
    private static final int MARKER_SIZE_DP = 40;

    /**
     * 缩放到 Marker 的大小
     */
    public static Bitmap changeBitmapSize(Bitmap bitmap) {
        // Converts dp with the system density and rounds: at density 2.625, 40 × 2.625 + 0.5 =
        // 105.5, which is cut to 105px.
        int size = (int) (MARKER_SIZE_DP * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }

    /**
     * 裁成圆形（圆角半径为短边的一半）
     */
    public static Bitmap makeRoundCorner(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Half the shorter side turns a square input into a circle; a wider input gets a pill
        // shape.
        float radius = Math.min(width, height) / 2f;
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return output;
    }
}
