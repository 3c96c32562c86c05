/*
 * Looks up the order screen's views in a root view and stores them in MealMakeOrderActivity's
 * fields, failing fast if a required id is missing or has another type. Only the pay view gets a
 * listener: a debouncing click listener that forwards its clicks to the activity's onClick. The
 * binding keeps the activity and that view so unbind can null every field and detach the listener,
 * and unbind may run only once.
 */
package com.belnevio.xs.ui.home.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

public class MealMakeOrderActivity_ViewBinding implements Unbinder {
  private MealMakeOrderActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View shopStartPayView;

  @UiThread
  public MealMakeOrderActivity_ViewBinding(MealMakeOrderActivity target) {
    // Uses the window's decor view as the root, so each id is found anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MealMakeOrderActivity_ViewBinding(final MealMakeOrderActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.shopMoneyTv = Utils.findRequiredViewAsType(source, R.id.shop_money_tv, "field 'shopMoneyTv'", AppCompatTextView.class);
    target.shopDelMoneyTv = Utils.findRequiredViewAsType(source, R.id.shop_del_money_tv, "field 'shopDelMoneyTv'", AppCompatTextView.class);
    target.shopDistributionTv = Utils.findRequiredViewAsType(source, R.id.shop_distribution_tv, "field 'shopDistributionTv'", AppCompatTextView.class);
    // Found as a plain View first because the same view serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.shop_start_pay, "field 'shopStartPay' and method 'onClick'");
    target.shopStartPay = Utils.castView(view, R.id.shop_start_pay, "field 'shopStartPay'", AppCompatTextView.class);
    shopStartPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.shopShowIv = Utils.findRequiredViewAsType(source, R.id.shop_show_iv, "field 'shopShowIv'", AppCompatImageView.class);
    target.shopShowNumTv = Utils.findRequiredViewAsType(source, R.id.shop_show_num_tv, "field 'shopShowNumTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MealMakeOrderActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvContent = null;
    target.shopMoneyTv = null;
    target.shopDelMoneyTv = null;
    target.shopDistributionTv = null;
    target.shopStartPay = null;
    target.shopShowIv = null;
    target.shopShowNumTv = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    shopStartPayView.setOnClickListener(null);
    shopStartPayView = null;
  }
}
