/*
 * Fills a vlayout section whose rows each host a horizontal RecyclerView, all bound to the same
 * inner adapter and, when one is given, a shared RecycledViewPool. Each bind finds the
 * RecyclerView either by rvId inside the row or as the row view itself, then installs a fresh
 * horizontal LinearLayoutManager. Detaching records the row's first visible item and its pixel
 * offset in scrollStates under the row's layout position, and attaching replays that pair. A
 * horizontal list scrolled off screen and back therefore returns to where it was; rows with no
 * saved pair start at item 0.
 */
package com.belnevio.core.view.adapter.vlayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.belnevio.core.R;
import com.belnevio.core.view.adapter.RecyclerBaseAdapter;

public class HorizontalDelegateAdapter<T> extends BaseDelegateAdapter<T>{

    private RecyclerView.RecycledViewPool viewPool ;
    private int rvId =0;
    private RecyclerBaseAdapter baseAdapter ;

    public HorizontalDelegateAdapter(Context context,  LayoutHelper layoutHelper, RecyclerBaseAdapter baseAdapter, int count, int viewTypeItem) {
        // Uses the stock layout_recyclerview with rvId 0, so the inflated root view itself must be
        // the RecyclerView for binding to take effect.
        super(context,layoutHelper,R.layout.layout_recyclerview, count, viewTypeItem);
        this.baseAdapter = baseAdapter;
    }

    public HorizontalDelegateAdapter(Context context,  LayoutHelper layoutHelper, RecyclerBaseAdapter baseAdapter, RecyclerView.RecycledViewPool viewPool, int count, int viewTypeItem) {
        this(context, layoutHelper, baseAdapter, count, viewTypeItem);
        this.viewPool = viewPool;
    }

    public HorizontalDelegateAdapter(Context context,  LayoutHelper layoutHelper, RecyclerBaseAdapter baseAdapter, int layoutId, int rvId, RecyclerView.RecycledViewPool viewPool, int count, int viewTypeItem) {
        super(context,layoutHelper,layoutId, count, viewTypeItem);
        this.baseAdapter = baseAdapter;
        this.viewPool = viewPool;
        // With rvId 0 no child lookup happens; otherwise getView(rvId) must resolve to a
        // RecyclerView, and the root view is tried as a fallback.
        this.rvId = rvId ;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseDelegateAdapter.BaseViewHolder  rvHolder, int position) {
        RecyclerView recyclerView = null;
        if ( rvId != 0 && rvHolder.getView(rvId) instanceof RecyclerView ) {
            recyclerView = (RecyclerView) rvHolder.getView(rvId);
        } else if(rvHolder.itemView instanceof RecyclerView) {
            recyclerView = (RecyclerView) rvHolder.itemView;
        }

        if (recyclerView != null) {
            if ( this.viewPool != null ) {
                // One shared pool lets the inner lists of different rows reuse each other's item
                // views.
                recyclerView.setRecycledViewPool(this.viewPool);
            }
            // A new manager on every bind starts at item 0, so the scroll position is not carried
            // by the manager; the attach step restores it from scrollStates.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Every row gets the same baseAdapter instance, so all rows show the same items.
            recyclerView.setAdapter(this.baseAdapter);
        }
    }

    /**
     * Each row keeps its own saved pair, keyed by its layout position, written on detach and read
     * on attach.
     */
    private int position;
    private int xOffset;
    /**
     * Maps a row's layout position to {first visible item position, offset in pixels}; position
     * and xOffset above only hold copies of the latest pair handled.
     */
    private SparseArray<int[]> scrollStates = new SparseArray<>();

    @Override
    public void onViewAttachedToWindow(BaseDelegateAdapter.BaseViewHolder  rvHolder) {
        super.onViewAttachedToWindow(rvHolder);
        RecyclerView recyclerView = null;
        if ( rvId != 0 && rvHolder.getView(rvId) instanceof RecyclerView ) {
            recyclerView = (RecyclerView) rvHolder.getView(rvId);
        } else if(rvHolder.itemView instanceof RecyclerView) {
            recyclerView = (RecyclerView) rvHolder.itemView;
        }

        if (recyclerView != null) {
            // The cast relies on onBindViewHolder having installed a LinearLayoutManager; a null
            // manager skips the restore.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (linearLayoutManager != null) {
                // Looked up by layout position: a saved {3, -40} places item 3 with its start 40
                // px before the list's start edge, and no entry scrolls to item 0 at offset 0.
                int[] saved = scrollStates.get(rvHolder.getLayoutPosition());
                position = saved != null ? saved[0] : 0;
                xOffset = saved != null ? saved[1] : 0;
                linearLayoutManager.scrollToPositionWithOffset(position, xOffset);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseDelegateAdapter.BaseViewHolder  rvHolder) {
        RecyclerView recyclerView = null;
        if ( rvId != 0 && rvHolder.getView(rvId) instanceof RecyclerView ) {
            recyclerView = (RecyclerView) rvHolder.getView(rvId);
        } else if(rvHolder.itemView instanceof RecyclerView) {
            recyclerView = (RecyclerView) rvHolder.itemView;
        }

        if (recyclerView != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (linearLayoutManager != null) {
                //获取可视的第一个view
                position = linearLayoutManager.findFirstVisibleItemPosition();
                // If no view is found, xOffset keeps this row's previous value.
                int[] saved = scrollStates.get(rvHolder.getLayoutPosition());
                xOffset = saved != null ? saved[1] : 0;
                View firstVisibleItemView = linearLayoutManager.findViewByPosition(position);
                if(firstVisibleItemView != null){
                    // Children of a RecyclerView carry RecyclerView.LayoutParams, a
                    // MarginLayoutParams subclass, so this cast holds; subtracting the left margin
                    // measures from the margin edge, so a view at left -40 with leftMargin 8 saves
                    // -48.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) firstVisibleItemView.getLayoutParams();
                    //获取与该view的左边的偏移量
                    xOffset = firstVisibleItemView.getLeft() - layoutParams.leftMargin;
                }
                // Overwrites any earlier pair for this layout position, so each row keeps only its
                // most recent scroll state.
                scrollStates.put(rvHolder.getLayoutPosition(), new int[]{position, xOffset});
            }
        }
        super.onViewDetachedFromWindow(rvHolder);
    }
}
