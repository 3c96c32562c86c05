/*
 * Connects the cart fragment's view fields to views in the inflated layout by id, and sends clicks
 * on the settle button and the select-all text to its onClick. The two clickable views are kept so
 * that unbind can detach their listeners. unbind also clears the fragment's fields and may be
 * called only once.
 */
package com.belnevio.xs.ui.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnevio.xs.R;

public class MealShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as already cleared.
   */
  private MealShoppingCartFragment target;

  /**
   * These hold the clickable views so their listeners can be removed in unbind.
   */
  private View view2131297338;

  private View view2131297375;

  @UiThread
  public MealShoppingCartFragment_ViewBinding(final MealShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    target.rvShopCart = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvShopCart'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", AppCompatTextView.class);
    // Throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.to_settlement, "field 'toSettlement' and method 'onClick'");
    target.toSettlement = Utils.castView(view, R.id.to_settlement, "field 'toSettlement'", AppCompatButton.class);
    view2131297338 = view;
    // The debouncing listener drops a click that follows another before the previous one has been
    // reset on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tvAllSelect' and method 'onClick'");
    target.tvAllSelect = Utils.castView(view, R.id.tv_all_select, "field 'tvAllSelect'", AppCompatTextView.class);
    view2131297375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cartPrice = Utils.findRequiredViewAsType(source, R.id.rl_cart_price, "field 'cartPrice'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MealShoppingCartFragment target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShopCart = null;
    target.tvTotalPrice = null;
    target.toSettlement = null;
    target.refreshLayout = null;
    target.tvAllSelect = null;
    target.cartPrice = null;

    // Removing the listeners drops their reference to the fragment held by the views.
    view2131297338.setOnClickListener(null);
    view2131297338 = null;
    view2131297375.setOnClickListener(null);
    view2131297375 = null;
  }
}
