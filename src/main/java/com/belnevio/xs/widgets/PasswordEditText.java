/*
 * Draws an edit field as six equal boxes with a dot in each box whose index is below the typed
 * length. The constructor caps input at PASSWORD_LENGTH, hides the cursor, removes the background
 * and builds the two paints that onDraw reuses on each frame.
 */
package com.belnevio.xs.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 6 位支付密码输入框：画 6 个格子，已输入的位数以圆点显示，不显示明文。
 */
public class PasswordEditText extends AppCompatEditText {

    private static final int PASSWORD_LENGTH = 6;

    private Paint mBorderPaint;
    private Paint mDotPaint;
    private RectF mRect = new RectF();

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A seventh typed character is dropped by the filter, so the dot count never exceeds the
        // box count.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setCursorVisible(false);
        setBackground(null);
        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(SizeUtils.dp2px(1));
        mBorderPaint.setColor(Color.parseColor("#E5E5E5"));
        mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDotPaint.setColor(Color.parseColor("#333333"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text itself is not drawn; only the boxes and one dot per typed digit.
        float half = mBorderPaint.getStrokeWidth() / 2;
        // Half the stroke is inset on the outer edges so the border is not clipped, and
        // neighbouring boxes share an edge; e.g. width 300 with a 3px stroke gives boxes of
        // 49.5px.
        float boxWidth = (getWidth() - mBorderPaint.getStrokeWidth()) / PASSWORD_LENGTH;
        float height = getHeight();
        int length = getText() == null ? 0 : getText().length();
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            float left = half + boxWidth * i;
            mRect.set(left, half, left + boxWidth, height - half);
            canvas.drawRect(mRect, mBorderPaint);
            if (i < length) {
                // Dot radius is an eighth of the box's smaller side, e.g. 49.5px wide and 60px
                // high gives about 6.2px.
                canvas.drawCircle(mRect.centerX(), mRect.centerY(), Math.min(boxWidth, height) / 8, mDotPaint);
            }
        }
    }
}
