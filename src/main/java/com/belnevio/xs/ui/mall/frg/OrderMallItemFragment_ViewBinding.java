/*
 * Binds the `RecyclerView` and the `SmartRefreshLayout` from `OrderMallItemFragment`'s layout into
 * its fields, and clears them on unbind.
 */
package com.belnevio.xs.ui.mall.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnevio.xs.R;

public class OrderMallItemFragment_ViewBinding implements Unbinder {
  private OrderMallItemFragment target;

  @UiThread
  public OrderMallItemFragment_ViewBinding(OrderMallItemFragment target, View source) {
    this.target = target;

    // This fails with the quoted field name in the message if the id is absent or the view is of
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMallItemFragment target = this.target;
    // A repeated `unbind` throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the fragment's references to the bound views.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
