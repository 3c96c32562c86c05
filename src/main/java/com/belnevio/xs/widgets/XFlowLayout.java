package com.belnevio.xs.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 由 Adapter 提供子 View 的流式布局（猜你喜欢的标签）。
 */
public class XFlowLayout extends FluidLayout {

    private Adapter mAdapter;

    public XFlowLayout(Context context) {
        super(context);
    }

    public XFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mLayout = null;
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mLayout = this;
        }
        fillViews();
    }

    private void fillViews() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            View item = mAdapter.getItemViewByPos(i);
            // The item's own margins (set through its LayoutParams) are kept by FluidLayout.
            addView(item);
        }
    }

    public static abstract class Adapter {

        private XFlowLayout mLayout;

        public abstract int getItemCount();

        public abstract View getItemViewByPos(int position);

        /**
         * Rebuilds the attached layout. Does nothing before the adapter is set on a layout.
         */
        public void notifyDataChanged() {
            if (mLayout != null) {
                mLayout.fillViews();
            }
        }
    }
}
