/*
 * Binds the title bar, the tab layout and the pager from `OrderMallFragment`'s layout into its
 * fields, and clears them again on unbind.
 */
package com.belnevio.xs.ui.mall.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

public class OrderMallFragment_ViewBinding implements Unbinder {
  private OrderMallFragment target;

  @UiThread
  public OrderMallFragment_ViewBinding(OrderMallFragment target, View source) {
    this.target = target;

    // `findRequiredViewAsType` fails if the id is missing or the view has another type. The quoted
    // field name goes into that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tabLayoutTop = Utils.findRequiredViewAsType(source, R.id.tabLayout_top, "field 'tabLayoutTop'", SlidingTabLayout.class);
    target.orderVp = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'orderVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMallFragment target = this.target;
    // A second `unbind` throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's hold on these views.
    target.titleBar = null;
    target.tabLayoutTop = null;
    target.orderVp = null;
  }
}
