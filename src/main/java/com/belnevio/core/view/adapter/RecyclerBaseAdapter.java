/*
 * Binds a list the caller owns to a RecyclerView. Each bind first puts the optional item click
 * listener on the row, then hands the holder, the list element and its position to the subclass's
 * bindDataForView. Item count and data are read straight from that list, so edits made through
 * getDataList show only after a notify call.
 */
package com.belnevio.core.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnevio.core.view.adapter.vlayout.BaseHolder;

import java.util.List;

/**
 * 列表适配器基类：数据为传入的列表本身，子类创建 BaseHolder 并在 bindDataForView 中绑定数据。
 * 设置了 OnItemClickListener 时点击 item 回调；子类在 bindDataForView 里设置的点击会替换它。
 */
public abstract class RecyclerBaseAdapter<T> extends RecyclerView.Adapter<BaseHolder> {

    private final Context mContext;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly on every
     * call.
     */
    private final List<T> mDataList;
    private OnItemClickListener mOnItemClickListener;

    public RecyclerBaseAdapter(@NonNull Context context, @NonNull List<T> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    protected abstract void bindDataForView(BaseHolder holder, T item, int position);

    @Override
    public void onBindViewHolder(@NonNull final BaseHolder holder, int position) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the row is tapped, not captured at bind time, so a
                    // row that moved after binding reports where it is now. NO_POSITION, as during
                    // a pending removal, is ignored.
                    int pos = holder.getAdapterPosition();
                    // The listener is checked again here because setOnItemClickListener(null) may
                    // clear it after the row was bound.
                    if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(v, pos);
                    }
                }
            });
        }
        bindDataForView(holder, mDataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 返回适配器使用的列表本身，修改后需 notify
     */
    public List<T> getDataList() {
        return mDataList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
