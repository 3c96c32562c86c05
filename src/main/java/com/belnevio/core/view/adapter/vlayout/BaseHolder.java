/*
 * Wraps a row view and memoizes child lookups by id, so repeated binds of the same holder call
 * findViewById once per id. The setters for text, image, visibility and whole-row clicks all go
 * through that cache.
 */
package com.belnevio.core.view.adapter.vlayout;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用 ViewHolder：按 id 缓存子控件
 */
public class BaseHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id; lives as long as the holder, which always wraps the same itemView.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int id) {
        // A missing id is stored as null, and a null entry reads like a miss, so such an id is
        // searched again on each call.
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        // Unchecked cast: the caller's target type decides V, so a wrong type fails with
        // ClassCastException at the call site.
        return (V) view;
    }

    public void setText(@IdRes int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
    }

    public void setImageResource(@IdRes int id, @DrawableRes int resId) {
        ImageView view = getView(id);
        view.setImageResource(resId);
    }

    /**
     * false 为 GONE
     */
    public void setVisible(@IdRes int id, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no space in the layout.
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 点击整个 item，回调点击时的 adapter 位置
     */
    public void setOnItemClickListener(final OnViewClickListener listener) {
        // Replaces any click listener already on itemView. A null listener still installs this
        // handler, which then ignores clicks.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onViewClick(v, position);
                }
            }
        });
    }

    public interface OnViewClickListener {
        void onViewClick(View view, int position);
    }
}
