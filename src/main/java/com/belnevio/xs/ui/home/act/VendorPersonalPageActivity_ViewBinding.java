/*
 * Connects VendorPersonalPageActivity to its layout: each bound field is looked up by id and
 * assigned on the activity. Four views, the share bill, back, pay and cart views, get debouncing
 * listeners that forward to the activity's onClick, and are kept here so unbind can detach them.
 * unbind clears the activity's fields and those listeners and can run only once per binding.
 */
package com.belnevio.xs.ui.home.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnevio.core.image.TTImageView;
import com.belnevio.xs.R;
import com.belnevio.xs.widgets.PileAvertView;

public class VendorPersonalPageActivity_ViewBinding implements Unbinder {
  private VendorPersonalPageActivity target;

  private View rlShareBillView;

  private View backView;

  private View payView;

  private View shoppingCartView;

  /**
   * Uses the window's decor view as the root, so any id in the activity's window can be found.
   */
  @UiThread
  public VendorPersonalPageActivity_ViewBinding(VendorPersonalPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VendorPersonalPageActivity_ViewBinding(final VendorPersonalPageActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing or the
    // view is of another type, so layout and field types must match.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", TTImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_sold = Utils.findRequiredViewAsType(source, R.id.tv_sold, "field 'tv_sold'", TextView.class);
    target.iv_image_bg = Utils.findRequiredViewAsType(source, R.id.iv_image_bg, "field 'iv_image_bg'", TTImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.vendor_label = Utils.findRequiredViewAsType(source, R.id.vendor_label, "field 'vendor_label'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_top, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.list_vp, "field 'viewPager'", ViewPager.class);
    target.tvPayTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_tips, "field 'tvPayTips'", TextView.class);
    // rl_share_bill is both a bound field and a click target, so it is found once, cast for the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.rl_share_bill, "field 'rlShareBill' and method 'onClick'");
    target.rlShareBill = Utils.castView(view, R.id.rl_share_bill, "field 'rlShareBill'", PileAvertView.class);
    rlShareBillView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, before the activity's
    // own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivShareBill = Utils.findRequiredViewAsType(source, R.id.iv_share_bill, "field 'ivShareBill'", TTImageView.class);
    target.tvShareBill = Utils.findRequiredViewAsType(source, R.id.tv_share_bill, "field 'tvShareBill'", AppCompatTextView.class);
    target.tvShoppingCart = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart, "field 'tvShoppingCart'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_image_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_shopping_cart, "method 'onClick'");
    shoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorPersonalPageActivity target = this.target;
    // A second unbind throws IllegalStateException, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.tv_name = null;
    target.tv_score = null;
    target.tv_sold = null;
    target.iv_image_bg = null;
    target.ratingBar = null;
    target.vendor_label = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvPayTips = null;
    target.rlShareBill = null;
    target.ivShareBill = null;
    target.tvShareBill = null;
    target.tvShoppingCart = null;

    // Removing the listeners drops their references to the activity held by the views.
    rlShareBillView.setOnClickListener(null);
    rlShareBillView = null;
    backView.setOnClickListener(null);
    backView = null;
    payView.setOnClickListener(null);
    payView = null;
    shoppingCartView.setOnClickListener(null);
    shoppingCartView = null;
  }
}
