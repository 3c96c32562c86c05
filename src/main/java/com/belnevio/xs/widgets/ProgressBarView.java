/*
 * Draws a horizontal bar as two filled rounded rectangles: a full-size background, then a
 * left-aligned progress part whose width is the given percentage of the view width. Sizes come
 * from onSizeChanged and are kept in fields that both drawing helpers read, so the shapes have no
 * area before the first layout. setProgress stores the value and invalidates, and onDraw paints
 * the background first so the progress fill lands on top of it. The two color setters only update
 * the field and the paint, so a new color shows at the next redraw.
 */
package com.belnevio.xs.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.belnevio.xs.R;

/**
 * 进度条自定义
 */

public class ProgressBarView extends View {

    /**
     * Eight values, an x and a y radius per corner in the order top-left, top-right, bottom-right,
     * bottom-left, as Path.addRoundRect expects; they are refilled with 20 pixels before every
     * draw.
     */
    private float[] cornerRadii = {0, 0, 0, 0, 0, 0, 0, 0};
    private Paint backgroundPaint;
    private Paint progressPaint;
    private int backgroundColor;
    /**
     * Percentage of the width to fill, where 100 means full width; the value is not clamped.
     */
    private float progress;
    private int viewWidth;
    private int viewHeight;
    private int progressColor;

    /**
     * This constructor reads no attributes, so both colors stay 0 until setBackgroundColor or
     * setProgressColor is called.
     */
    public ProgressBarView(Context context) {
        super(context);
        initPaints();
    }

    private void drawBackground(Canvas canvas) {
        RectF rectf = new RectF();
        rectf.left = 0;
        rectf.top = 0;
        rectf.right = viewWidth;
        rectf.bottom = viewHeight;
        setCornerRadii();
        Path path = new Path();
        path.addRoundRect(rectf, cornerRadii, Path.Direction.CW);
        canvas.drawPath(path, backgroundPaint);
    }

    /**
     * Colors are copied from the fields here, which is why the attribute constructor reads them
     * before calling this.
     */
    private void initPaints() {
        //背景色的画笔
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setStrokeWidth(SizeUtils.dp2px(2));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);
        //进度条的画笔
        progressPaint = new Paint();
        // FILL_AND_STROKE with a 2dp stroke paints the outline as well as the interior, so the
        // progress shape reaches about 1dp past its rectangle on each side.
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        progressPaint.setStrokeWidth(SizeUtils.dp2px(2));
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画背景
        drawBackground(canvas);
        //画进度
        drawProgress(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both drawing helpers read these, so the bar follows the current size.
        viewWidth = w;
        viewHeight = h;
        backgroundPaint.setColor(backgroundColor);
        progressPaint.setColor(progressColor);
    }

    public ProgressBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressBarView);
        // Index 0 of the styleable holds the background color and index 1 the progress color; each
        // falls back to an app color resource when the attribute is absent.
        backgroundColor = typedArray.getColor(0, ContextCompat.getColor(getContext(), R.color.bg_color));
        progressColor = typedArray.getColor(1, ContextCompat.getColor(getContext(), R.color.color_e5e5e5));
        typedArray.recycle();
        initPaints();
    }

    /**
     * 设置圆角半径
     */
    private void setCornerRadii() {
        cornerRadii[0] = 20;//左上
        cornerRadii[1] = 20;
        cornerRadii[2] = 20;//右上
        cornerRadii[3] = 20;
        cornerRadii[4] = 20;//右下
        cornerRadii[5] = 20;
        cornerRadii[6] = 20;//左下
        cornerRadii[7] = 20;
    }

    private void drawProgress(Canvas canvas) {
        // At zero nothing is drawn, so an empty bar shows only the background.
        if (progress == 0) {
            return;
        }
        // Truncates to whole pixels: with progress 37.5 and viewWidth 400 the bar is (int)(0.375 *
        // 400) = 150 pixels wide.
        int progressWidth = ((int) ((progress / 100f) * 1f * viewWidth));
        RectF rectf = new RectF();
        rectf.left = 0;
        rectf.top = 0;
        rectf.right = progressWidth;
        rectf.bottom = viewHeight;
        setCornerRadii();
        Path path = new Path();
        path.addRoundRect(rectf, cornerRadii, Path.Direction.CW);
        canvas.drawPath(path, progressPaint);
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        backgroundPaint.setColor(color);
    }

    /**
     * invalidate schedules a redraw, so the new width appears at the next onDraw.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        progressPaint.setColor(color);
    }
}
