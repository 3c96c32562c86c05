/*
 * Binds SearchDishesFragment to its layout. The constructor finds the RecyclerView and the
 * SmartRefreshLayout by id in source and stores them on the fragment, failing if either is missing
 * or has another type. unbind clears both fields and works once, since a second call finds target
 * already nulled and throws.
 */
package com.belnevio.xs.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnevio.xs.R;

public class SearchDishesFragment_ViewBinding implements Unbinder {
    private SearchDishesFragment target;

    @UiThread
    public SearchDishesFragment_ViewBinding(SearchDishesFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchDishesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
