/*
 * Shows a review text folded to three lines with a coloured expand word, and switches between the
 * folded and full form on click. Every outside setText stores the text as the original and folds
 * it. showText builds the folded or full version and sets it through the same override with
 * mInnerSet raised, so it passes straight to TextView. Folding needs mShowWidth, because lines are
 * measured with a StaticLayout of that width less padding, and setShowWidth alone does not redraw.
 */
package com.belnevio.xs.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可折叠的评价内容：超过 {@link #COLLAPSED_LINES} 行时只显示前几行并加“全文”，点击展开，展开后点“收起”折叠。
 * 先用 setShowWidth 给出显示宽度，再 setText。
 */
public class CollapsedTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 3;
    private static final String EXPAND_TEXT = "全文";
    private static final String COLLAPSE_TEXT = "收起";
    private static final String ELLIPSIS = "...";

    private int mShowWidth;
    private CharSequence mOriginalText;
    private boolean mExpanded;
    /**
     * 内部设置文字时为 true，避免把拼好的文字当成原文
     */
    private boolean mInnerSet;

    public CollapsedTextView(Context context) {
        this(context, null);
    }

    public CollapsedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                showText();
            }
        });
        // setOnClickListener makes the view clickable, so clicking is turned off until the text
        // proves long enough.
        setClickable(false);
    }

    /**
     * 内容区的显示宽度（px），用于计算行数
     */
    public void setShowWidth(int showWidth) {
        mShowWidth = showWidth;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (mInnerSet) {
            super.setText(text, type);
            return;
        }
        // Also reached from the TextView constructor, before this class has any state.
        mOriginalText = text;
        mExpanded = false;
        showText();
    }

    private Layout makeLayout(CharSequence text) {
        int width = mShowWidth - getPaddingLeft() - getPaddingRight();
        // The width is kept at 1 or more, so padding wider than mShowWidth still gives a valid
        // layout.
        return new StaticLayout(text, getPaint(), Math.max(width, 1), Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    private boolean isCollapsible() {
        // Without a width or text, nothing folds and the text is shown as given.
        return mOriginalText != null && mShowWidth > 0 && makeLayout(mOriginalText).getLineCount() > COLLAPSED_LINES;
    }

    private void showText() {
        CharSequence shown = mOriginalText;
        boolean collapsible = isCollapsible();
        // Short text does not take the taps meant for the row.
        setClickable(collapsible);
        if (collapsible) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String action;
            if (mExpanded) {
                // The expanded form is the full text, a space, then 收起.
                builder.append(mOriginalText).append(" ");
                action = COLLAPSE_TEXT;
            } else {
                // Cut the text at the end of the last shown line, then drop characters until the
                // ellipsis and the action word fit on that line.
                Layout layout = makeLayout(mOriginalText);
                int end = layout.getLineEnd(COLLAPSED_LINES - 1);
                CharSequence head = mOriginalText.subSequence(0, end);
                // If the third line ends at character 60 and those 60 characters plus ...全文 need
                // four lines, characters are dropped one at a time until everything fits in three.
                while (end > 0 && makeLayout(head + ELLIPSIS + EXPAND_TEXT).getLineCount() > COLLAPSED_LINES) {
                    end--;
                    head = mOriginalText.subSequence(0, end);
                }
                builder.append(head).append(ELLIPSIS);
                action = EXPAND_TEXT;
            }
            int start = builder.length();
            builder.append(action);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#576B95")), start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            shown = builder;
        }
        // The flag routes this setText to TextView, so the original text and the expanded state
        // are kept.
        mInnerSet = true;
        setText(shown);
        mInnerSet = false;
    }
}
