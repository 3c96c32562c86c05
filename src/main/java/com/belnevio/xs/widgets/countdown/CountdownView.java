/*
 * Shows remaining time as three rounded boxes for hours, minutes and seconds separated by colons,
 * redrawn by a main-thread Runnable that reposts itself. start stores an absolute end time on the
 * elapsedRealtime clock and runs the tick at once; each tick recomputes the remainder from that
 * clock, so handler delays do not add up. The end listener is called from the tick that finds
 * nothing left. stop clears the end time, while detaching only removes the posted tick and
 * reattaching restarts it.
 */
package com.belnevio.xs.widgets.countdown;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

import java.util.Locale;

/**
 * 限时特惠倒计时：以 时:分:秒 的小方块显示剩余时间，每秒刷新，结束时回调 {@link OnCountdownEndListener}。
 */
public class CountdownView extends View {

    private static final long INTERVAL = 1000;

    /**
     * Bound to the main looper, so the tick, invalidate and the end listener run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mColonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mBoxPadding = SizeUtils.dp2px(2);
    private final int mColonGap = SizeUtils.dp2px(2);

    /**
     * 结束时刻（elapsedRealtime），0 表示没有在倒计时
     */
    private long mEndTime;
    /**
     * Milliseconds left at the last tick, never negative; onDraw reads only this value.
     */
    private long mRemainTime;
    private OnCountdownEndListener mOnCountdownEndListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            updateRemainTime();
            // Clearing mEndTime keeps onAttachedToWindow from restarting a finished countdown, and
            // no tick is reposted.
            if (mRemainTime <= 0) {
                mEndTime = 0;
                if (mOnCountdownEndListener != null) {
                    mOnCountdownEndListener.onEnd(CountdownView.this);
                }
                return;
            }
            // Waits a full second, or only the remainder when less is left, so the end is reached
            // on time; e.g. 400ms left posts in 400ms.
            mHandler.postDelayed(this, Math.min(INTERVAL, mRemainTime));
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBoxPaint.setColor(Color.parseColor("#E2470E"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(SizeUtils.sp2px(11));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mColonPaint.setColor(Color.parseColor("#E2470E"));
        mColonPaint.setTextSize(SizeUtils.sp2px(11));
        mColonPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 开始倒计时
     *
     * @param millisInFuture 剩余毫秒数
     */
    public void start(long millisInFuture) {
        // Cancels any queued tick so two runs never interleave.
        stop();
        mEndTime = SystemClock.elapsedRealtime() + millisInFuture;
        // The first tick runs synchronously; a zero or negative argument ends at once and calls
        // the listener from inside start.
        mTick.run();
    }

    /**
     * 停止倒计时（不回调结束）
     */
    public void stop() {
        // mRemainTime is not touched, so the last shown time stays on screen.
        mHandler.removeCallbacks(mTick);
        mEndTime = 0;
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        mOnCountdownEndListener = listener;
    }

    private void updateRemainTime() {
        mRemainTime = Math.max(0, mEndTime - SystemClock.elapsedRealtime());
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A recycled row that comes back on screen goes on counting from where the clock is now.
        if (mEndTime > 0) {
            // Removing first keeps only one tick queued.
            mHandler.removeCallbacks(mTick);
            mTick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mEndTime is kept, so the count resumes from the real clock on reattach.
        mHandler.removeCallbacks(mTick);
    }

    private float boxWidth() {
        // Measuring "00" ties the box width to the text size.
        return mTextPaint.measureText("00") + mBoxPadding * 2;
    }

    private float colonWidth() {
        return mColonPaint.measureText(":") + mColonGap * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // E.g. if "00" measures 14px, ":" 3px and 2dp is 4px: boxes are 22, colons 11, so 3*22 +
        // 2*11 = 88 plus padding.
        int width = (int) Math.ceil(boxWidth() * 3 + colonWidth() * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(fm.descent - fm.ascent) + mBoxPadding * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rounds up to whole seconds, so 1ms left shows 00:00:01 and only 0 shows 00:00:00.
        long seconds = (mRemainTime + 999) / 1000;
        // Hours are not wrapped; 100 hours prints as "100".
        String[] parts = {
                String.format(Locale.getDefault(), "%02d", seconds / 3600),
                String.format(Locale.getDefault(), "%02d", seconds / 60 % 60),
                String.format(Locale.getDefault(), "%02d", seconds % 60)};
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline below
        // the middle and centres the glyphs.
        float baseline = (top + bottom) / 2 - (fm.ascent + fm.descent) / 2;
        float radius = SizeUtils.dp2px(2);
        float x = getPaddingLeft();
        for (int i = 0; i < parts.length; i++) {
            // A box grows past the two-digit width only when a part has three or more digits.
            float width = Math.max(boxWidth(), mTextPaint.measureText(parts[i]) + mBoxPadding * 2);
            mRect.set(x, top, x + width, bottom);
            canvas.drawRoundRect(mRect, radius, radius, mBoxPaint);
            canvas.drawText(parts[i], mRect.centerX(), baseline, mTextPaint);
            x += width;
            if (i < parts.length - 1) {
                canvas.drawText(":", x + colonWidth() / 2, baseline, mColonPaint);
                x += colonWidth();
            }
        }
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
