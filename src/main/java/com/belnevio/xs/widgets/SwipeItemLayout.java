/*
 * A list row whose first child fills the row and whose second child sits just past its right edge,
 * revealed by scrolling this view's content horizontally. The scroll offset is the only state: 0
 * is closed and the second child's measured width is fully open, and moveBy, open and close only
 * set it. The nested touch listener, added to the RecyclerView, picks the row to drag from each
 * gesture, snaps it on release and remembers one open row so a later touch closes it first.
 */
package com.belnevio.xs.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 左滑显示菜单的列表项：第一个子 View 是内容（占满宽度），第二个子 View 是菜单（在内容右侧）。
 * 滑动由 RecyclerView 上的 {@link OnSwipeItemTouchListener} 驱动。
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Zero when there is no second child, so moveBy and open then never scroll.
     */
    private int getMenuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    /**
     * Scrolls the content left by dx (negative to the right), kept between closed and fully open.
     */
    void moveBy(int dx) {
        // E.g. a 200px menu at offset 150 with dx 80 gives 230, clamped to 200; dx -180 gives -30,
        // clamped to 0.
        scrollTo(Math.max(0, Math.min(getMenuWidth(), getScrollX() + dx)), 0);
    }

    void open() {
        scrollTo(getMenuWidth(), 0);
    }

    void close() {
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View main = getChildAt(0);
        // The first child alone decides this view's size; the second child never widens it.
        measureChild(main, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(resolveSize(main.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(main.getMeasuredHeight(), heightMeasureSpec));
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // The second child is forced to the row's height and may be at most the row's width.
            int heightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
            measureChild(menu, MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST), heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (getChildCount() > 0) {
            getChildAt(0).layout(0, 0, width, height);
        }
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // Placed outside the bounds at x = width; it only shows once the scroll offset moves
            // the content left.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resets the scroll offset, so a row that is attached again starts closed.
        close();
    }

    /**
     * 挂在 RecyclerView 上：横向拖动列表项时滑出菜单，松手时超过一半则打开，否则收回；
     * 有打开的项时，点别处先把它收回。
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * Per-gesture state: the row under ACTION_DOWN, the down position, the last x used for
         * drag deltas and whether a drag has begun; mOpened outlives the gesture.
         */
        private final int mTouchSlop;
        private SwipeItemLayout mCaptured;
        private SwipeItemLayout mOpened;
        private float mDownX;
        private float mDownY;
        private float mLastX;
        private boolean mDragging;

        public OnSwipeItemTouchListener(Context context) {
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            float x = e.getX();
            float y = e.getY();
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = x;
                    mDownY = y;
                    mLastX = x;
                    mDragging = false;
                    // Only a direct RecyclerView child that is itself a SwipeItemLayout can be
                    // dragged.
                    View child = rv.findChildViewUnder(x, y);
                    mCaptured = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    if (mOpened != null && mOpened != mCaptured) {
                        // A touch elsewhere only closes the open item.
                        mOpened.close();
                        mOpened = null;
                        mCaptured = null;
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (mCaptured == null) {
                        return false;
                    }
                    float dx = x - mDownX;
                    // A drag starts only when horizontal travel passes the touch slop and exceeds
                    // vertical travel, so vertical list scrolling is left alone.
                    if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(y - mDownY)) {
                        mDragging = true;
                        // Resetting mLastX here keeps the row from jumping by the slop distance on
                        // the first move.
                        mLastX = x;
                        // Keeps the RecyclerView's parent from taking the gesture once a row is
                        // being dragged.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // Returning true routes the rest of the gesture to onTouchEvent.
                    return mDragging;
                // The menu's left edge on screen is the row's right minus the scroll offset, e.g.
                // 1080 - 200 = 880; taps at or right of it fall through to the menu.
                case MotionEvent.ACTION_UP:
                    // A tap on the content of the open item closes it instead of clicking the row.
                    if (mCaptured != null && mCaptured == mOpened
                            && x < mCaptured.getRight() - mCaptured.getScrollX()) {
                        mOpened.close();
                        mOpened = null;
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (!mDragging || mCaptured == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // A finger moving left gives a positive delta, which scrolls the content left
                    // and opens the menu.
                    mCaptured.moveBy((int) (mLastX - e.getX()));
                    mLastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Snaps by half the menu: with a 200px menu, release at offset 101 opens and
                    // at 100 closes.
                    if (mCaptured.getScrollX() > mCaptured.getMenuWidth() / 2) {
                        mCaptured.open();
                        mOpened = mCaptured;
                    } else {
                        mCaptured.close();
                        // The remembered open row is cleared only when it is this row.
                        if (mOpened == mCaptured) {
                            mOpened = null;
                        }
                    }
                    mDragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
