/*
 * Connects MyCouponActivity's six view fields to the views with matching ids in its layout, and
 * routes clicks on the exchange button to the activity's onClick through a debouncing listener.
 * The constructor does all lookups in one pass. unbind reverses this by nulling the fields and
 * detaching the listener, and it may be called only once.
 */
package com.belnevio.xs.ui.my.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's field has been cleared.
   */
  private View exchangeView;

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    // When no root is given, the lookup searches the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception if the id is absent or the view has a different
    // type, so layout and field types must stay in step.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.myCouponEt = Utils.findRequiredViewAsType(source, R.id.my_coupon_et, "field 'myCouponEt'", AppCompatEditText.class);
    // Found first as a plain View because the same view serves both the field and the click
    // listener; castView then applies the type check.
    View view = Utils.findRequiredView(source, R.id.my_coupon_exchange, "field 'myCouponExchange' and method 'onClick'");
    target.myCouponExchange = Utils.castView(view, R.id.my_coupon_exchange, "field 'myCouponExchange'", AppCompatTextView.class);
    exchangeView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before it
    // calls the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.myCouponBottomRl = Utils.findRequiredViewAsType(source, R.id.my_coupon_bottom_rl, "field 'myCouponBottomRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponActivity target = this.target;
    // The cleared target doubles as a flag, so a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.myCouponEt = null;
    target.myCouponExchange = null;
    target.myCouponBottomRl = null;

    // The listener holds the activity, so it is detached to release that reference along with the
    // view.
    exchangeView.setOnClickListener(null);
    exchangeView = null;
  }
}
