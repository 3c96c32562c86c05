/*
 * Connects NewShoppingCartFragment to its inflated layout. The constructor finds the title bar,
 * tab layout and pager by id and stores them in the fragment's fields, and unbind clears them
 * again. unbind may run once per binding; a second call throws.
 */
package com.belnevio.xs.ui.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

public class NewShoppingCartFragment_ViewBinding implements Unbinder {
  private NewShoppingCartFragment target;

  @UiThread
  public NewShoppingCartFragment_ViewBinding(NewShoppingCartFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type, so a layout lacking any of these three views fails here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tabLayoutTop = Utils.findRequiredViewAsType(source, R.id.tabLayout_top, "field 'tabLayoutTop'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewShoppingCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated call hit the check above.
    this.target = null;

    target.titleBar = null;
    target.tabLayoutTop = null;
    target.viewpager = null;
  }
}
