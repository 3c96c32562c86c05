/*
 * Connects the fragment's view fields to views in its inflated layout and routes clicks to it. The
 * constructor finds each view by id and casts it to the field's type; the lookup fails when the
 * view is missing or has the wrong type. The three clickable views get listeners that call the
 * fragment's onClick. unbind undoes all of this and may run only once per instance.
 */
package com.belnevio.xs.ui.mall.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnevio.xs.R;

/**
 * Holds the fragment and the clickable views so that unbind can release them.
 */
public class ShoppingCartFragment_ViewBinding implements Unbinder {
  private ShoppingCartFragment target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View viewCancelAllSopping;

  private View viewShoppingAllTv;

  private View viewToPay;

  @UiThread
  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    target.allMallTv = Utils.findRequiredViewAsType(source, R.id.all_mall_tv, "field 'allMallTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_all_sopping, "field 'cancelAllSopping' and method 'onClick'");
    target.cancelAllSopping = Utils.castView(view, R.id.cancel_all_sopping, "field 'cancelAllSopping'", AppCompatTextView.class);
    viewCancelAllSopping = view;
    // Debounced, so rapid repeated taps do not call onClick again at once; the same listener
    // pattern is used for the other two views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.shoppingContentRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'shoppingContentRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.shopping_all_tv, "field 'shoppingAllTv' and method 'onClick'");
    target.shoppingAllTv = Utils.castView(view, R.id.shopping_all_tv, "field 'shoppingAllTv'", AppCompatCheckBox.class);
    viewShoppingAllTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mallItemRmb = Utils.findRequiredViewAsType(source, R.id.mall_item_rmb, "field 'mallItemRmb'", AppCompatTextView.class);
    target.mallItemMoney = Utils.findRequiredViewAsType(source, R.id.mall_item_money, "field 'mallItemMoney'", AppCompatTextView.class);
    target.mallItem0 = Utils.findRequiredViewAsType(source, R.id.mall_item_0, "field 'mallItem0'", AppCompatTextView.class);
    target.mallItem1 = Utils.findRequiredViewAsType(source, R.id.mall_item_1, "field 'mallItem1'", AppCompatTextView.class);
    target.mallItemPoint = Utils.findRequiredViewAsType(source, R.id.mall_item_point, "field 'mallItemPoint'", AppCompatTextView.class);
    target.mallItem2 = Utils.findRequiredViewAsType(source, R.id.mall_item_2, "field 'mallItem2'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.to_pay, "field 'toPay' and method 'onClick'");
    target.toPay = Utils.castView(view, R.id.to_pay, "field 'toPay'", AppCompatTextView.class);
    viewToPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.shoppingContentLl = Utils.findRequiredViewAsType(source, R.id.shopping_content_ll, "field 'shoppingContentLl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allMallTv = null;
    target.cancelAllSopping = null;
    target.shoppingContentRv = null;
    target.refreshLayout = null;
    target.shoppingAllTv = null;
    target.mallItemRmb = null;
    target.mallItemMoney = null;
    target.mallItem0 = null;
    target.mallItem1 = null;
    target.mallItemPoint = null;
    target.mallItem2 = null;
    target.toPay = null;
    target.shoppingContentLl = null;

    // Removing the listeners stops the views from holding a reference to the fragment after
    // unbinding.
    viewCancelAllSopping.setOnClickListener(null);
    viewCancelAllSopping = null;
    viewShoppingAllTv.setOnClickListener(null);
    viewShoppingAllTv = null;
    viewToPay.setOnClickListener(null);
    viewToPay = null;
  }
}
