/*
 * Binds the titlebar, rvDay and rvHour fields of a SubscribeTimeFragment to the views with those
 * ids under a root view, and clears the fields again on unbind.
 */
package com.belnevio.xs.utils.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

public class SubscribeTimeFragment_ViewBinding implements Unbinder {
    private SubscribeTimeFragment target;

    @UiThread
    public SubscribeTimeFragment_ViewBinding(SubscribeTimeFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // naming the quoted field.
        target.titlebar =  Utils.findRequiredViewAsType(source,R.id.titlebar,"field 'titlebar'",CommonTitleBar.class);
        target.rvDay =  Utils.findRequiredViewAsType(source,R.id.rv_day,"field 'rvDay'",RecyclerView.class);
        target.rvHour =  Utils.findRequiredViewAsType(source,R.id.rv_hour,"field 'rvHour'",RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscribeTimeFragment target = this.target;
        // The first call nulls target, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.rvDay = null;
        target.rvHour = null;

    }
}
