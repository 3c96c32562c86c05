/*
 * Supplies one section of a vlayout DelegateAdapter: every item is inflated from a single layout
 * resource under a single view type. The section's length comes either from a fixed count or from
 * a list. The LayoutHelper passed in is handed back to vlayout to place the section. When a click
 * listener is set before binding, each bound row forwards taps and long presses to it along with
 * the row's list element, or null when no list was given.
 */
package com.belnevio.core.view.adapter.vlayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

public class BaseDelegateAdapter<T> extends DelegateAdapter.Adapter<BaseDelegateAdapter.BaseViewHolder> {
    public static class BaseViewHolder extends BaseHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);

        }
    }

    protected Context mContext = null;
    protected LayoutHelper mLayoutHelper = null;
    /**
     * Read only while mList is null; the list constructor leaves it at -1.
     */
    protected int mCount =-1;
    protected int mLayoutId=-1;
    protected int mViewTypeItem=-1;
    protected List<T> mList = null;
    protected BaseDelegateAdapter.OnItemClickLitener onItemClickLitener = null;
    protected BaseDelegateAdapter(Context context,  LayoutHelper layoutHelper, int layoutId, int count, int viewTypeItem) {
        this.mContext = context;
        this.mCount = count;
        this.mLayoutHelper = layoutHelper;
        this.mLayoutId = layoutId;
        this.mViewTypeItem = viewTypeItem;
    }

    protected BaseDelegateAdapter(Context context,  LayoutHelper layoutHelper, int layoutId, List t, int viewTypeItem) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mLayoutId = layoutId;
        this.mViewTypeItem = viewTypeItem;
        this.mList = t;
    }

    @Override
    public int getItemCount() {
        // A non-null list takes precedence over mCount, so a list of 5 gives 5 items whatever
        // count was stored.
        return mList==null?mCount:mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.mViewTypeItem;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.mLayoutHelper;
    }

    public void setOnItemClickLitener(BaseDelegateAdapter.OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    @Override
    public void onBindViewHolder(@NonNull final  BaseViewHolder baseHolder, final int position) {
        // Click handling is attached per bind, so a listener set after a row was bound reaches
        // that row only once it is bound again.
        if (onItemClickLitener != null) {
            baseHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The element is read at click time using the position captured when this row
                    // was bound; with no list the data argument is null.
                    onItemClickLitener.onItemClick(baseHolder.itemView, mList == null ? null : mList.get(position), position);
                }
            });

            baseHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemClickLitener.onItemLongClick(baseHolder.itemView, mList == null ? null : mList.get(position), position);
                    // Returning false leaves the long press unconsumed, so Android may still
                    // deliver a click when the finger lifts.
                    return false;
                }
            });
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation happens only for the view type this adapter reports, and passing the parent
        // with false applies its layout params without attaching the view.
        if ( viewType == mViewTypeItem ) {
            return new BaseViewHolder(
                LayoutInflater.from(mContext).inflate(mLayoutId, parent, false)
            );
        }
        return null;
    }

    /**
     * item 监听器
     */
    public static class OnItemClickLitener<T> {
        public void onItemClick(View view, T data, int position) {
        }

        public void onItemLongClick(View view, T data, int position) {
        }
    }

}
