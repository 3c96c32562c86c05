/*
 * Serves one section of a vlayout DelegateAdapter. Every position has the single view type given
 * at construction, and views are inflated from the set layout and wrapped in a holder created by
 * reflection. Binding is handed to that holder. The chained setters must run before the section is
 * shown: setLayout and setHolder before the first view is created, setLayoutHelper before vlayout
 * asks for the helper. On each bind the holder gets the context, the item count and the click
 * listener ahead of setData.
 */
package com.belnevio.core.view.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * vlayout 的分区适配器：布局、LayoutHelper 与 Holder 类由链式调用设置，
 * Holder 通过其 (View) 构造方法创建，在 VBaseHolder.setData 中绑定数据。
 */
public class VBaseAdapter<T> extends DelegateAdapter.Adapter<VBaseHolder<T>> {

    protected Context mContext;
    private final int mViewType;
    private int mLayoutId;
    private LayoutHelper mLayoutHelper;
    /**
     * Raw wildcard type: onCreateViewHolder casts the created instance to VBaseHolder<T>, so the
     * holder's type argument is never checked.
     */
    private Class<? extends VBaseHolder> mHolderClass;
    private OnItemClickListener<T> mOnItemClickListener;
    /**
     * Starts empty so getItemCount is 0 before setData is first called.
     */
    private List<T> mData = new ArrayList<>();

    /**
     * @param viewType 本分区的 item 类型
     */
    public VBaseAdapter(Context context, int viewType) {
        this.mContext = context;
        this.mViewType = viewType;
    }

    public VBaseAdapter<T> setLayout(@LayoutRes int layoutId) {
        this.mLayoutId = layoutId;
        return this;
    }

    public VBaseAdapter<T> setLayoutHelper(LayoutHelper layoutHelper) {
        this.mLayoutHelper = layoutHelper;
        return this;
    }

    public VBaseAdapter<T> setHolder(Class<? extends VBaseHolder> holderClass) {
        this.mHolderClass = holderClass;
        return this;
    }

    public VBaseAdapter<T> setOnItemClickListener(OnItemClickListener<T> listener) {
        this.mOnItemClickListener = listener;
        return this;
    }

    /**
     * 设置数据并刷新，null 视为空列表
     */
    public void setData(List<T> data) {
        // The given list is stored as is, not copied, so later changes the caller makes to it show
        // after the next notify.
        mData = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Same type for every position, so all rows of this section share one holder class and one
        // layout.
        return mViewType;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public VBaseHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent is passed only
        // so the layout's root layout params are applied.
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        try {
            // Needs a public constructor taking exactly one View, since getConstructor finds no
            // other. Any reflection failure, including an exception thrown inside the constructor,
            // is rethrown as IllegalStateException.
            return mHolderClass.getConstructor(View.class).newInstance(view);
        } catch (Exception e) {
            throw new IllegalStateException("Holder " + mHolderClass + " needs a public (View) constructor", e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VBaseHolder<T> holder, int position) {
        // Context, size and listener are set again on every bind, before setData, so a recycled
        // holder never keeps values from its previous position.
        holder.setContext(mContext);
        holder.setSize(mData.size());
        holder.setOnItemClickListener(mOnItemClickListener);
        holder.setData(position, mData.get(position));
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T data);
    }

    public interface CallBackListener<T> {
        void onCallBack(int position, T data, Object extra);
    }
}
