/*
 * Lays out rows that each hold a nested RecyclerView, by default scrolling horizontally. On bind
 * it finds the nested list, applies the shared view pool, the item decoration, the layout manager
 * and the adapter a VHorizBaseHolder supplies, then lets the base adapter bind the row. On detach
 * it records the nested list's first visible item and pixel offset under the row's layout
 * position, and on attach it scrolls back to them, so scrolled rows keep their place after being
 * recycled. The recyclerView field is scratch state that initRv overwrites on every call.
 */
package com.belnevio.core.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public class VHorizBaseAdapter<T> extends VBaseAdapter<T> {

    /**
     * Holds only the nested list of the holder handled most recently, so getRv reflects the last
     * bind, attach or detach.
     */
    private RecyclerView recyclerView;
    private RecyclerView.ItemDecoration rvItemDecoration;
    private RecyclerView.LayoutManager rvLayoutManager;
    private RecyclerView.RecycledViewPool rvPool;
    /**
     * 0 means no id was given; initRv then accepts the row's root view only if it is itself a
     * RecyclerView.
     */
    private int rvId = 0;
    /**
     * Saved per row on detach and restored on attach, so each nested list returns to its own
     * first item and pixel offset.
     */
    private int position;//偏移位置
    private int xOffset;//偏移距离
    /**
     * Maps a row's layout position to {first visible item, left offset in pixels}.
     */
    private SparseArray<int[]> scrollStates = new SparseArray<>();

    public VHorizBaseAdapter(Context context, int itemLayout) {
        super(context, itemLayout);
    }

    /**
     * 初始化Rv
     *
     * @param holder
     */
    private void initRv(VBaseHolder holder) {
        // The RecyclerView is looked up again in each holder passed in.
        recyclerView = null;
        if (rvId != 0 && holder.getView(rvId) instanceof RecyclerView) {
            recyclerView = (RecyclerView) holder.getView(rvId);
        } else if (holder.itemView instanceof RecyclerView) {
            recyclerView = (RecyclerView) holder.itemView;
        }
    }

    public RecyclerView getRv() {
        return recyclerView;
    }

    public VHorizBaseAdapter setRvId(int rvId) {
        this.rvId = rvId;
        return this;
    }

    public VHorizBaseAdapter setRvItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        rvItemDecoration = itemDecoration;
        return this;
    }

    public VHorizBaseAdapter setRvLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.rvLayoutManager = layoutManager;
        return this;
    }

    public VHorizBaseAdapter setRvPool(RecyclerView.RecycledViewPool pool) {
        rvPool = pool;
        return this;
    }

    @Override
    public void onBindViewHolder(VBaseHolder holder, int position) {
        initRv(holder);
        if (recyclerView != null) {
            if (rvPool != null) {
                recyclerView.setRecycledViewPool(rvPool);
            }
            if (rvItemDecoration != null) {
                // Adding only to a list with no decorations keeps a rebound row from stacking the
                // same decoration twice; a list that already has any other decoration does not get
                // this one.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(rvItemDecoration);
                }
            }
            if (rvLayoutManager != null) {
                recyclerView.setLayoutManager(rvLayoutManager);
            } else if (recyclerView.getLayoutManager() == null) {
                // With no manager given, one is created only when the nested list has none, so
                // a rebind keeps the nested list's scroll position.
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(manager);
            }
            if (holder instanceof VHorizBaseHolder) {
                if (((VHorizBaseHolder) holder).getRvAdapter() == null) {
                    // VHorizBaseHolder rows must supply a nested adapter before binding; other
                    // holder types leave the nested adapter as it is.
                    throw new RuntimeException("rvAdapter is null,please check your params !");
                }
                recyclerView.setAdapter(((VHorizBaseHolder) holder).getRvAdapter());
            }
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VBaseHolder<T> holder) {
        super.onViewAttachedToWindow(holder);
        initRv(holder);
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                // Before any detach of this row, position and xOffset are 0, so the list starts at
                // its first item.
                int[] saved = scrollStates.get(holder.getLayoutPosition());
                position = saved != null ? saved[0] : 0;
                xOffset = saved != null ? saved[1] : 0;
                // E.g. a saved {3, -40} puts item 3 first with its left edge 40 pixels before the
                // list's start, showing the part that was visible before.
                layoutManager.scrollToPositionWithOffset(position, xOffset);
            }
        }

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VBaseHolder<T> holder) {
        initRv(holder);
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                // When the nested list is empty this is NO_POSITION, findViewByPosition returns
                // null, and xOffset keeps this row's old value.
                position = layoutManager.findFirstVisibleItemPosition();
                int[] saved = scrollStates.get(holder.getLayoutPosition());
                xOffset = saved != null ? saved[1] : 0;
                View firstVisibleChildView = layoutManager.findViewByPosition(position);
                if (firstVisibleChildView != null) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) firstVisibleChildView.getLayoutParams();
                    // The offset excludes the child's left margin: a child at left -30 with a
                    // leftMargin of 10 is stored as -40.
                    xOffset = firstVisibleChildView.getLeft() - layoutParams.leftMargin;
                }
                scrollStates.put(holder.getLayoutPosition(), new int[]{position, xOffset});
            }
        }
        // The base detach handling runs only after the scroll state has been saved.
        super.onViewDetachedFromWindow(holder);
    }
}
