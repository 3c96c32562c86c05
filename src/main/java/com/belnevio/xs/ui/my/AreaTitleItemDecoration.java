/*
 * Reserves a 30dp strip above the first row of each initial-letter group of the area-code list,
 * and paints a grey band with that letter in it. getItemOffsets and onDraw both ask isGroupFirst,
 * which compares a row's getFirstPy with the row before it in the shared list, so the gap and the
 * drawing land on the same rows. The list is read at layout and draw time, so later edits to it
 * show on the next pass.
 */
package com.belnevio.xs.ui.my;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.belnevio.xs.model.my.PhoneAreaCodeModel;

import java.util.List;

/**
 * 区号列表的分组标题：每组（首字母 getFirstPy 相同的连续条目）的第一条上方画出首字母标题。
 * 列表须与适配器的数据同序。
 */
public class AreaTitleItemDecoration extends RecyclerView.ItemDecoration {

    private final List<PhoneAreaCodeModel> mList;
    private final Paint mBgPaint;
    private final Paint mTextPaint;
    private final int mTitleHeight;
    private final int mTextLeft;

    public AreaTitleItemDecoration(Context context, List<PhoneAreaCodeModel> list) {
        mList = list;
        // Sizes are turned into pixels once: at density 3, the title is 90px high and the text
        // starts 45px in.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mTextLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        mBgPaint = new Paint();
        mBgPaint.setColor(Color.parseColor("#F5F5F5"));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.parseColor("#999999"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics()));
    }

    /**
     * 该位置是否为一组的第一条
     */
    private boolean isGroupFirst(int position) {
        // Positions outside the list, such as NO_POSITION (-1) for a row being removed, never get
        // a title.
        if (position < 0 || position >= mList.size()) {
            return false;
        }
        if (position == 0) {
            return true;
        }
        String current = mList.get(position).getFirstPy();
        // A row whose letter is null never starts a group, even if the row before it differs.
        return current != null && !current.equals(mList.get(position - 1).getFirstPy());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, isGroupFirst(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (!isGroupFirst(position)) {
                continue;
            }
            // The band sits in the offset gap, just above the child's top margin.
            int bottom = child.getTop() - params.topMargin;
            int top = bottom - mTitleHeight;
            c.drawRect(left, top, right, bottom, mBgPaint);
            // Centres the text vertically: with top 0, bottom 90, ascent -12 and descent 3, the
            // baseline is 45 + 4.5 = 49.5.
            float baseline = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2;
            c.drawText(mList.get(position).getFirstPy(), left + mTextLeft, baseline, mTextPaint);
        }
    }
}
