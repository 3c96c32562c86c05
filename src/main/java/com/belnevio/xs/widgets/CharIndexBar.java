/*
 * Draws the index letters stacked in equal slices of the padded height and maps touches to the
 * slice under the finger. Drawing and touch both use getItemHeight, so they share the same slices.
 * The listener hears a letter only when the touched slice changes, and lifting the finger resets
 * that memory.
 */
package com.belnevio.xs.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 右侧字母索引条：竖排显示索引字母，按下或滑动时回调手指下的字母。
 */
public class CharIndexBar extends View {

    private String[] mIndexs = new String[0];
    private Paint mPaint;
    private OnIndexChangedListener mListener;
    /**
     * 上次回调的位置，同一字母不重复回调
     */
    private int mLastIndex = -1;

    public CharIndexBar(Context context) {
        this(context, null);
    }

    public CharIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextSize(SizeUtils.sp2px(11));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndexs(String[] indexs) {
        mIndexs = indexs == null ? new String[0] : indexs;
        // A new set forgets the last index, so the next touch reports a letter even if it hits the
        // same slot.
        mLastIndex = -1;
        requestLayout();
        invalidate();
    }

    public void setOnIndexChangedListener(OnIndexChangedListener listener) {
        mListener = listener;
    }

    private float getItemHeight() {
        // With 500px of padded height and 20 letters, each slice is 25px; with no letters the
        // height is 0.
        return mIndexs.length == 0 ? 0 : (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mIndexs.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getItemHeight();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < mIndexs.length; i++) {
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2;
            canvas.drawText(mIndexs[i], x, centerY - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float itemHeight = getItemHeight();
                // With no letters, touches are still consumed but nothing is reported.
                if (itemHeight <= 0) {
                    return true;
                }
                // y = 130 with top padding 20 gives (130 - 20) / 25 = 4.4, so slice 4; a finger
                // above or below the bar is clamped to the first or last letter.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
                index = Math.max(0, Math.min(mIndexs.length - 1, index));
                if (index != mLastIndex) {
                    mLastIndex = index;
                    if (mListener != null) {
                        mListener.onIndexChanged(mIndexs[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Forgetting the slice means pressing the same letter again reports it again.
                mLastIndex = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnIndexChangedListener {
        void onIndexChanged(String word);
    }
}
