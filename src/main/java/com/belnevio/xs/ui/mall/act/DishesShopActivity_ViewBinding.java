/*
 * Binds the title bar, tab strip and view pager of DishesShopActivity into its fields, and clears
 * them again. The constructor looks each view up under a source view and throws if one is missing
 * or of the wrong class. unbind nulls the three fields and throws if the binding was already
 * cleared. No click listeners are attached, so there is nothing to detach.
 */
package com.belnevio.xs.ui.mall.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

public class DishesShopActivity_ViewBinding implements Unbinder {
  private DishesShopActivity activity;

  @UiThread
  public DishesShopActivity_ViewBinding(DishesShopActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public DishesShopActivity_ViewBinding(DishesShopActivity activity, View source) {
    this.activity = activity;

    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    activity.tabLayoutTop = Utils.findRequiredViewAsType(source, R.id.tabLayout_top, "field 'tabLayoutTop'", SlidingTabLayout.class);
    activity.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DishesShopActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.titleBar = null;
    activity.tabLayoutTop = null;
    activity.viewpager = null;
  }
}
