/*
 * Wraps one RecyclerView row: child views are looked up by id once and cached, then changed
 * through chained setters that each return the holder. The adapter side hands in the context, the
 * listeners and, through setData, the row's position and item. Click handlers and
 * onCallBackListener read position and mData when they fire, so they report whatever was bound
 * last. The constructor stores the holder as the root view's tag, so code holding only the view
 * can get the holder back.
 */
package com.belnevio.core.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

public class VBaseHolder<T> extends RecyclerView.ViewHolder {
    public OnItemChildClickListener itemChildClickListener;
    public int size;
    public Context mContext;
    /**
     * Hides the final ViewHolder.itemView with a mutable copy; clear() nulls only this copy, after
     * which getView finds no new views and setOnItemClickListener throws NullPointerException.
     */
    public View itemView;
    public int position;
    public T mData;
    public VBaseAdapter.CallBackListener callBackListener;
    /**
     * Per-holder cache from view id to child view, filled lazily by getView and emptied by
     * clear().
     */
    private SparseArray<View> viewMap = new SparseArray<>();


    public VBaseHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        itemView.setTag(this);
        // init() runs inside the constructor chain, so in a subclass override the subclass's own
        // field initializers have not run yet and those fields still hold default values.
        init();
    }

    /**
     * 初始化
     */
    public void init() {

    }


    /**
     * 清除缓存
     */
    public void clear() {
        viewMap.clear();
        itemView = null;
    }

    /**
     * 获取子控件点击监听
     *
     * @return
     */
    public OnItemChildClickListener getItemChildClickListener() {
        return itemChildClickListener;
    }

    /**
     * 获取item的根控件，可用于单独设置数据
     *
     * @return
     */
    public View getItemView() {
        return itemView;
    }

    /**
     * 缓存View
     *
     * @param id
     * @param <T>
     * @return
     */
    public <T extends View> T getView(@IdRes int id) {
        View view = viewMap.get(id);
        if (view == null && itemView != null) {
            // A lookup that finds nothing stores null, and SparseArray.get then returns null
            // again, so a missing id is searched for on every call rather than remembered.
            view = itemView.findViewById(id);
            viewMap.put(id, view);
        }
        // The cast is unchecked; asking for the wrong widget type fails with ClassCastException
        // where the caller assigns the result, as setCheck does on a view that is not a CheckBox.
        return (T) view;
    }


    /**
     * 使(文字)超链接
     * {@link android.text.util.Linkify}
     *
     * @param viewId
     */
    public VBaseHolder linkify(@IdRes int viewId) {
        // Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses in the
        // current text into links; text set afterwards is not linked.
        Linkify.addLinks((TextView) getView(viewId), Linkify.ALL);
        return this;
    }

    /**
     * 页面回调，callBackListener 不为 null 时回调
     *
     * @param data
     */
    public void onCallBackListener(Object data) {
        // Reports the bound position and item together with the caller's data; with no listener
        // set the call does nothing.
        if (callBackListener != null)
            callBackListener.onCallBack(position, mData, data);
    }

    /**
     * 透明度
     *
     * @param viewId
     * @param value
     */
    @SuppressLint("NewApi")
    public VBaseHolder setAlpha(@IdRes int viewId, float value) {
        // From API 11 View.setAlpha is used; older versions fake it with a zero-length
        // AlphaAnimation whose fillAfter keeps the value applied once the animation ends, e.g.
        // 0.5f leaves the view half transparent.
        if (Build.VERSION.SDK_INT >= 11) {
            getView(viewId).setAlpha(value);
        } else {
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0);
            alpha.setFillAfter(true);
            getView(viewId).startAnimation(alpha);
        }
        return this;
    }

    /**
     * 设置背景颜色
     *
     * @param viewId
     * @param color
     * @return
     */
    public VBaseHolder setBackgroundColor(@IdRes int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    /**
     * 设置背景图片
     *
     * @param viewId
     * @param resId
     * @return
     */
    public VBaseHolder setBackgroundRes(@IdRes int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }


    public void setCallBackListener(VBaseAdapter.CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * 设置checkBox选中
     *
     * @param viewId
     * @param value
     * @return
     */
    public VBaseHolder setCheck(@IdRes int viewId, boolean value) {
        CheckBox view = getView(viewId);
        view.setChecked(value);
        return this;
    }

    /**
     * 设置点击item的某个子控件
     *
     * @param viewId
     * @return
     */
    public VBaseHolder setClickListener(@IdRes int viewId) {
        // Unlike most setters here, a missing view is skipped instead of throwing.
        final View tv = getView(viewId);
        if (tv != null) {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so it may be set after this call
                    // and still take effect.
                    if (null != itemChildClickListener) {
                        itemChildClickListener.onItemClick(tv, position, mData);
                    }
                }
            });
        }
        return this;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * 参数赋值
     *
     * @param position
     * @param mData
     */
    public void setData(int position, T mData) {
        // Call on every bind before clicks can occur, because the click handlers and
        // onCallBackListener use these two fields.
        this.mData = mData;
        this.position = position;
    }

    /**
     * 设置是否可用
     *
     * @param viewId
     * @param enable
     * @return
     */
    public VBaseHolder setEnable(@IdRes int viewId, boolean enable) {
        View view = getView(viewId);
        if (null != view) {
            view.setEnabled(enable);
        }
        return this;
    }

    /**
     * 给ImageView设置map图片
     *
     * @param viewId
     * @param bitmap
     * @return
     */
    public VBaseHolder setImageBitmap(@IdRes int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    /**
     * 给ImageView设置Drawable
     *
     * @param viewId
     * @param drawable
     * @return
     */
    public VBaseHolder setImageDrawable(@IdRes int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    /**
     * 给ImageView设置资源id图片
     *
     * @param viewId
     * @param resId
     * @return
     */
    public VBaseHolder setImageResource(@IdRes int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * 设置不可见（占位置）
     *
     * @param viewId
     * @return
     */
    public VBaseHolder setInvisible(@IdRes int viewId) {
        getView(viewId).setVisibility(View.INVISIBLE);
        return this;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    public void setOnItemClickListener(final VBaseAdapter.OnItemClickListener listener) {
        // A null listener leaves any previously set click handler in place instead of removing it.
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // position and mData are read when the click happens, so the handler installed
                    // once keeps reporting the row bound last.
                    listener.onItemClick(itemView, position, mData);
                }
            });
        }
    }

    /**
     * 单选框
     *
     * @param viewId
     * @param value
     * @return
     */
    public VBaseHolder setRadio(@IdRes int viewId, boolean value) {
        ((RadioButton) getView(viewId)).setChecked(value);
        return this;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * 设置控件Tag
     *
     * @param viewId
     * @param object
     * @return
     */
    public VBaseHolder setTag(@IdRes int viewId, Object object) {
        getView(viewId).setTag(object);
        return this;
    }

    /**
     * 设置控件Tag
     *
     * @param viewId
     * @param key
     * @param tag
     * @return
     */
    public VBaseHolder setTag(@IdRes int viewId, int key, Object tag) {
        getView(viewId).setTag(key, tag);
        return this;
    }

    /**
     * 设置文本
     *
     * @param viewId
     * @param value
     * @return
     */
    public VBaseHolder setText(@IdRes int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * 设置文本颜色
     *
     * @param viewId
     * @param colorId
     * @return
     */
    public VBaseHolder setTextColor(@IdRes int viewId, int colorId) {
        TextView view = getView(viewId);
        // colorId is a color resource id resolved through Resources, not an ARGB value; a raw
        // color int is looked up as if it were a resource id.
        view.setTextColor(view.getResources().getColor(colorId));
        return this;
    }

    /**
     * 设置文本大小(sp)
     *
     * @param viewId
     * @param size   sp 大小
     * @return
     */
    public VBaseHolder setTextSize(@IdRes int viewId, int size) {
        TextView view = getView(viewId);
        // The size is in sp, so 14 becomes 14 scaled by the device density and the user's font
        // scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /**
     * 设置字体
     *
     * @param typeface
     * @param viewIds
     * @return
     */
    public VBaseHolder setTypeface(Typeface typeface, @IdRes int... viewIds) {
        for (int viewId : viewIds) {
            TextView view = getView(viewId);
            view.setTypeface(typeface);
            // ORing keeps the existing paint flags and adds subpixel positioning; an empty viewIds
            // array changes nothing.
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    /**
     * 设置是否可见
     *
     * @param viewId
     * @param visible
     * @return
     */
    public VBaseHolder setVisible(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        // false maps to GONE, which also frees the view's layout space, whereas setInvisible keeps
        // that space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 设置控件的富文本
     *
     * @param viewId
     * @param value
     * @return
     */
    public VBaseHolder setText(@IdRes int viewId, Spanned value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * 定义一个ChildrenClickListener内部接口
     *
     * @param <T>
     */
    public interface OnItemChildClickListener<T> {
        /**
         * v1 is the clicked child view, and position and data are the holder's values at click
         * time.
         */
        void onItemClick(View v1, int position, T data);
    }
}
