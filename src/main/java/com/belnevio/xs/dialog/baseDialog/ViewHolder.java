/*
 * Wraps one inflated root view and finds its children by id. Each result is cached in a
 * SparseArray keyed by id, so repeated lookups skip findViewById, and every setter helper resolves
 * its view through getView.
 */
package com.belnevio.xs.dialog.baseDialog;

import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class ViewHolder {
    private View rootView;
    private SparseArray<View> viewCache;

    private ViewHolder(View view) {
        rootView = view;
        viewCache = new SparseArray<>();
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    /**
     * The cast is unchecked, so the caller's target type must match the real view or a
     * ClassCastException is thrown. An id not found under the root caches null, so it is searched
     * again on every call.
     */
    public <T extends View> T getView(@IdRes int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }

    public void setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
    }

    public void setBackgroundResource(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    //自主拓展方法
    public void setText(int viewId, String content) {
        TextView textView = getView(viewId);
        textView.setText(content);
    }
    public void setTextColor(int viewId, int color) {
        TextView textView = getView(viewId);
        textView.setTextColor(color);
    }

}
