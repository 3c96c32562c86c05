/*
 * Connects MyCouponDetailsActivity's ten view fields to the views with matching ids in its layout,
 * with no click listeners. Each lookup in the constructor fails if an id is missing or has the
 * wrong type. unbind nulls every field so the views can be released and throws if it is called
 * twice.
 */
package com.belnevio.xs.ui.my.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.image.TTImageView;
import com.belnevio.xs.R;

public class MyCouponDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null afterwards marks the bindings as released.
   */
  private MyCouponDetailsActivity target;

  @UiThread
  public MyCouponDetailsActivity_ViewBinding(MyCouponDetailsActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponDetailsActivity_ViewBinding(MyCouponDetailsActivity target, View source) {
    this.target = target;

    // Each of these lookups throws if the id is absent from the layout or the view is not of the
    // declared class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tvCoupon1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_1, "field 'tvCoupon1'", AppCompatTextView.class);
    target.tvCoupon2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_2, "field 'tvCoupon2'", AppCompatTextView.class);
    target.tvCoupon3 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_3, "field 'tvCoupon3'", AppCompatTextView.class);
    target.tvCoupon4 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_4, "field 'tvCoupon4'", AppCompatTextView.class);
    target.tvCoupon5 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_5, "field 'tvCoupon5'", AppCompatTextView.class);
    target.tvCoupon6 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_6, "field 'tvCoupon6'", AppCompatTextView.class);
    target.tvCoupon7 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_7, "field 'tvCoupon7'", AppCompatTextView.class);
    target.ivCouponBg = Utils.findRequiredViewAsType(source, R.id.iv_coupon_bg, "field 'ivCouponBg'", TTImageView.class);
    target.couponDetailTop1 = Utils.findRequiredViewAsType(source, R.id.coupon_detail_top_1, "field 'couponDetailTop1'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponDetailsActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvCoupon1 = null;
    target.tvCoupon2 = null;
    target.tvCoupon3 = null;
    target.tvCoupon4 = null;
    target.tvCoupon5 = null;
    target.tvCoupon6 = null;
    target.tvCoupon7 = null;
    target.ivCouponBg = null;
    target.couponDetailTop1 = null;
  }
}
