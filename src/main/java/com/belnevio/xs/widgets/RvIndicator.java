/*
 * Shows a horizontal scroll position as a fixed rounded track with a half-width rounded thumb that
 * slides from the left half to the right half. onMeasure sizes both rectangles and resets the
 * thumb to the left half; smoothX then moves it using the scrolled distance, the width set through
 * setRelateRvWidth and the screen width, and redraws. setRelateRvWidth has to be called before
 * smoothX gives any movement, since a width of 0 is below any screen width and makes smoothX
 * return early.
 */
package com.belnevio.xs.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.belnevio.xs.R;

/**
 * 横向滑动角标-基于android view
 */

public class RvIndicator extends View {
    /**
     * 背景色画笔
     */
    private Paint backgroundPaint;
    /**
     * 进度色画笔
     */
    private Paint progressPaint;
    /**
     * 背景色
     */
    private int backgroundColor;
    /**
     * 进度色
     */
    private int progressColor;
    /**
     * 圆角半径
     */
    private float cornerRadius;
    /**
     * 背景矩形
     */
    private RectF backgroundRect;
    /**
     * 进度矩形
     */
    private RectF progressRect;
    /**
     * 测量的宽度
     */
    private float measuredWidth;
    /**
     * 关联RecyclerView宽度
     */
    private float relateRvWidth;
    /**
     * 半个测量宽度
     */
    private float halfWidth;
    private Context context;

    public RvIndicator(Context context) {
        this(context, null);
    }

    public RvIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RvIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaints(context);
    }

    /**
     * 读取自定义属性
     *
     * @param context 上下文环境
     * @param attrs   属性
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RvIndicator);
        try {
            // Index 0 is the track color, index 1 the thumb color and index 2 the corner radius,
            // which defaults to 20 pixels when not set.
            backgroundColor = typedArray.getColor(0, Color.parseColor("#F2F2F2"));
            progressColor = typedArray.getColor(1, getResources().getColor(R.color.color_e2470e));
            cornerRadius = typedArray.getDimension(2, 20f);

        } finally {
            typedArray.recycle();
        }
    }

    /**
     * 初始化画笔
     *
     * @param context 上下文环境
     */
    private void initPaints(Context context) {
        this.context = context;
        //背景色画笔
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(backgroundColor);
        //进度色画笔
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(progressColor);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制背景
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);
        //绘制进度矩形
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        // getMeasuredWidth is an int, so this halves with integer division: a width of 101 gives
        // 50, while smoothX uses the exact 50.5.
        halfWidth = getMeasuredWidth() / 2;
        backgroundRect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // Every measurement rebuilds the thumb at the left half, dropping any position set by
        // smoothX until it is called again.
        progressRect = new RectF(0, 0, halfWidth, getMeasuredHeight());
    }

    public void setRelateRvWidth(float relateRvWidth) {
        this.relateRvWidth = relateRvWidth;
    }

    /**
     * 平滑滚动
     *
     * @param scrolledX 横向已滑动的总距离
     */
    public void smoothX(float scrolledX) {
        // Content no wider than the screen cannot scroll, so the thumb stays where it is.
        if (relateRvWidth < getScreenWidth(context)) {
            return;
        }
        //每次都滑动短距离即会让进度矩形zuo平移动画
        float smoothDx = scrolledX / (relateRvWidth - getScreenWidth(context));
        //0 -- 测量框宽度的一半
        float c = measuredWidth / 2 * smoothDx;
        // Past the end of the range the thumb is pinned to the right half; equal widths give a
        // zero divisor, and a zero or positive scrolledX then yields NaN or infinity, which fails
        // this test and lands there too.
        if (halfWidth + c <= measuredWidth) {
            progressRect = new RectF(c, 0, halfWidth + c, getMeasuredHeight());
        } else {
            progressRect = new RectF(getMeasuredWidth() / 2, 0, getMeasuredWidth(), getMeasuredHeight());
        }
        invalidate();
    }

    private int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
