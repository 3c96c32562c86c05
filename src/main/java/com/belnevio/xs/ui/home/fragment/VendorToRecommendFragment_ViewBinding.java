/*
 * Assigns the recommendation fragment's recycler view and refresh layout from its root view using
 * their IDs, and releases them in unbind. Each required lookup throws if the view is missing or
 * not of the expected class.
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

public class VendorToRecommendFragment_ViewBinding implements Unbinder {
  private VendorToRecommendFragment target;

  @UiThread
  public VendorToRecommendFragment_ViewBinding(VendorToRecommendFragment target, View source) {
    this.target = target;

    target.vendorToRecommendRecycleView = Utils.findRequiredViewAsType(source, R.id.vendor_to_recommend_recycle_view, "field 'vendorToRecommendRecycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorToRecommendFragment target = this.target;
    // Unbinding twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment keeps no references to the destroyed views.
    target.vendorToRecommendRecycleView = null;
    target.refreshLayout = null;
  }
}
