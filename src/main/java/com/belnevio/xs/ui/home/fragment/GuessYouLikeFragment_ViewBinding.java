/*
 * Binds GuessYouLikeFragment to its inflated layout. The constructor looks up the grid
 * RecyclerView and the SmartRefreshLayout by id in source and assigns them to the fragment's
 * fields, failing if either is missing or of another type. unbind nulls those fields and may run
 * only once.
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

public class GuessYouLikeFragment_ViewBinding implements Unbinder {
    private GuessYouLikeFragment target;

    @UiThread
    public GuessYouLikeFragment_ViewBinding(GuessYouLikeFragment target, View source) {
        this.target = target;

        target.mGuessYouLikeRecycleView = Utils.findRequiredViewAsType(source, R.id.guess_you_like_recycle_view, "field 'mGuessYouLikeRecycleView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuessYouLikeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind hit the check above instead of touching
        // the fields again.
        this.target = null;

        target.mGuessYouLikeRecycleView = null;
        target.refreshLayout = null;
    }
}
