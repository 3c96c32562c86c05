/*
 * Assigns the grid fragment's recycler view and refresh layout from its inflated view by ID, and
 * nulls them when unbind is called. Each lookup throws if the ID is missing or the view has a
 * different type.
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

public class VendorOrderFragment_ViewBinding implements Unbinder {
  private VendorOrderFragment target;

  @UiThread
  public VendorOrderFragment_ViewBinding(VendorOrderFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorOrderFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields leaves the fragment holding no view references after unbind.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
