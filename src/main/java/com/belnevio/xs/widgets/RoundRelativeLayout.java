/*
 * Clips a RelativeLayout's own drawing and its children to a rounded rectangle the size of the
 * view. When clipping is on, draw and dispatchDraw both wrap their super call: on API 28 and later
 * with Canvas.clipPath, and earlier by drawing into an offscreen layer and then masking it with
 * the rounded path under a DST_IN transfer mode. The rectangle comes from onSizeChanged and the
 * corner radius from the attribute or setRadius; one Path object is rebuilt from them on every
 * pass.
 */
package com.belnevio.xs.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.belnevio.xs.R;

/**
 * @Describe 自己实现的圆角RelativeLayout
 */
public class RoundRelativeLayout extends RelativeLayout {

    /**
     * 剪裁画笔
     */
    private Paint clipPaint;

    /**
     * 画布大小
     */
    private RectF bounds;

    /**
     * 剪裁路径
     */
    private Path clipPath;

    /**
     * 圆角半径
     */
    private float radius;

    /**
     * 是否做剪裁
     */
    private boolean clipEnabled;

    public RoundRelativeLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundRelativeLayout);
        // Index 1 of the styleable is the corner radius, defaulting to 0 (square corners), and
        // index 0 the clip switch, defaulting to on.
        radius = typedArray.getDimension(1, 0);
        clipEnabled = typedArray.getBoolean(0, true);
        typedArray.recycle();
        clipPath = new Path();
        clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();
        // DST_IN keeps the layer pixels already drawn only where the path is opaque, so drawing
        // the path after the content erases everything outside the rounded corners.
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /**
     * Resets and refills the shared path from the current bounds and radius, so a radius change or
     * resize takes effect on the next pass.
     */
    private Path buildClipPath() {
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        return clipPath;
    }

    /**
     * 在Android28之前使用
     *
     * @param canvas canvas
     */
    private void drawWithLayer(Canvas canvas) {
        // The layer is limited to bounds, so the mask drawn afterwards affects only this view's
        // content, and restore composites the masked layer back onto the canvas.
        canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        canvas.drawPath(buildClipPath(), clipPaint);
        canvas.restore();
    }

    /**
     * 在Android28之后使用
     *
     * @param canvas canvas
     */
    private void drawWithClip(Canvas canvas) {
        canvas.save();
        canvas.clipPath(buildClipPath());
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    /**
     * 在Android28之前使用
     *
     * @param canvas canvas
     */
    private void drawLayerIfEnabled(Canvas canvas) {
        if (clipEnabled) {
            canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
            super.draw(canvas);
            canvas.drawPath(buildClipPath(), clipPaint);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    /**
     * 在Android28之后使用
     *
     * @param canvas canvas
     */
    private void drawClipIfEnabled(Canvas canvas) {
        if (clipEnabled) {
            canvas.save();
            canvas.clipPath(buildClipPath());
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        //判断版本使用不同的绘制方法
        if (!clipEnabled) {
            super.dispatchDraw(canvas);
        } else if (android.os.Build.VERSION.SDK_INT >= 28) {
            drawWithClip(canvas);
        } else {
            drawWithLayer(canvas);
        }
    }

    /**
     * super.draw is called inside the helpers instead of here; it also calls dispatchDraw, so with
     * clipping on, the children pass through the rounded clip of both methods.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void draw(Canvas canvas) {
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            drawClipIfEnabled(canvas);
        } else {
            drawLayerIfEnabled(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds stay empty until the first size change, so the clip path has no area before
        // layout.
        bounds.set(0, 0, w, h);
    }

    /**
     * 设置圆角
     *
     * @param radius 圆角
     */
    public void setRadius(float radius) {
        this.radius = radius;
        // postInvalidate lets the radius be changed from a thread other than the UI thread.
        postInvalidate();
    }
}
