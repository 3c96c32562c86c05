/* Stand-in for the unserved library utilcode (com.blankj:utilcode): builds styled text for a TextView; each set* styles the segment appended just before it. */
package com.blankj.utilcode.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

public final class SpanUtils {

    private static final int FLAG = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

    private final TextView mTextView;
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    // 当前段
    private CharSequence mText;
    private Drawable mImage;
    private Integer mForegroundColor;
    private Integer mBackgroundColor;
    private int mBgRadius;
    private int mFontSizePx = -1;
    private boolean mStrikethrough;
    private boolean mBold;
    private int mVerticalAlign;

    private SpanUtils(TextView textView) {
        mTextView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        apply();
        mText = text == null ? "" : text;
        return this;
    }

    public SpanUtils appendImage(int resourceId) {
        return appendImage(ContextCompat.getDrawable(mTextView.getContext(), resourceId));
    }

    public SpanUtils appendImage(Drawable drawable) {
        apply();
        mImage = drawable;
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        mForegroundColor = color;
        return this;
    }

    public SpanUtils setBackgroundColor(int color) {
        mBackgroundColor = color;
        return this;
    }

    /** 背景圆角半径（px），与 setBackgroundColor 一起用 */
    public SpanUtils setBgRadius(int radius) {
        mBgRadius = radius;
        return this;
    }

    public SpanUtils setFontSize(int sizePx) {
        mFontSizePx = sizePx;
        return this;
    }

    public SpanUtils setFontSize(int size, boolean isSp) {
        mFontSizePx = isSp ? SizeUtils.sp2px(size) : size;
        return this;
    }

    public SpanUtils setBold() {
        mBold = true;
        return this;
    }

    public SpanUtils setStrikethrough() {
        mStrikethrough = true;
        return this;
    }

    /** 对齐方式取 DynamicDrawableSpan 的值（0 底部、1 基线、2 居中），作用于图片段 */
    public SpanUtils setVerticalAlign(int align) {
        mVerticalAlign = align;
        return this;
    }

    /** 把拼好的文字设置到 TextView 并返回 */
    public SpannableStringBuilder create() {
        apply();
        mTextView.setText(mBuilder);
        return mBuilder;
    }

    private void apply() {
        int start = mBuilder.length();
        if (mImage != null) {
            if (mImage.getBounds().isEmpty()) {
                mImage.setBounds(0, 0, mImage.getIntrinsicWidth(), mImage.getIntrinsicHeight());
            }
            mBuilder.append("<img>");
            mBuilder.setSpan(new ImageSpan(mImage, mVerticalAlign), start, mBuilder.length(), FLAG);
        } else if (mText != null) {
            mBuilder.append(mText);
            int end = mBuilder.length();
            if (mFontSizePx >= 0) {
                mBuilder.setSpan(new AbsoluteSizeSpan(mFontSizePx), start, end, FLAG);
            }
            if (mStrikethrough) {
                mBuilder.setSpan(new StrikethroughSpan(), start, end, FLAG);
            }
            if (mBold) {
                mBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, FLAG);
            }
            if (mBackgroundColor != null && mBgRadius > 0) {
                mBuilder.setSpan(new RoundBgSpan(mBackgroundColor, mBgRadius, mForegroundColor), start, end, FLAG);
            } else {
                if (mBackgroundColor != null) {
                    mBuilder.setSpan(new BackgroundColorSpan(mBackgroundColor), start, end, FLAG);
                }
                if (mForegroundColor != null) {
                    mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), start, end, FLAG);
                }
            }
        }
        mText = null;
        mImage = null;
        mForegroundColor = null;
        mBackgroundColor = null;
        mBgRadius = 0;
        mFontSizePx = -1;
        mStrikethrough = false;
        mBold = false;
        mVerticalAlign = 0;
    }

    /** 圆角背景，文字颜色也在这里画（替换段不接收 ForegroundColorSpan） */
    private static final class RoundBgSpan extends ReplacementSpan {

        private final int mColor;
        private final int mRadius;
        private final Integer mTextColor;

        RoundBgSpan(int color, int radius, Integer textColor) {
            mColor = color;
            mRadius = radius;
            mTextColor = textColor;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            return (int) Math.ceil(paint.measureText(text, start, end));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            int oldColor = paint.getColor();
            float width = paint.measureText(text, start, end);
            paint.setColor(mColor);
            canvas.drawRoundRect(new RectF(x, y + paint.ascent(), x + width, y + paint.descent()),
                    mRadius, mRadius, paint);
            paint.setColor(mTextColor != null ? mTextColor : oldColor);
            canvas.drawText(text, start, end, x, y, paint);
            paint.setColor(oldColor);
        }
    }
}
