/*
 * Binds the fragment's category list, food list and header text fields to the inflated layout, and
 * sets them back to null on unbind.
 */
package com.belnevio.xs.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnevio.xs.R;

public class ShopMealFragment_ViewBinding implements Unbinder {
  private ShopMealFragment target;

  @UiThread
  public ShopMealFragment_ViewBinding(ShopMealFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another type, so the layout must contain all three views.
    target.shopMealTypeRv = Utils.findRequiredViewAsType(source, R.id.shop_meal_type_rv, "field 'shopMealTypeRv'", RecyclerView.class);
    target.shopMealContentRv = Utils.findRequiredViewAsType(source, R.id.shop_meal_content_rv, "field 'shopMealContentRv'", RecyclerView.class);
    target.detailItemTypeTv = Utils.findRequiredViewAsType(source, R.id.detail_item_type_tv, "field 'detailItemTypeTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMealFragment target = this.target;
    // The target is dropped after the first unbind, so calling unbind again throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopMealTypeRv = null;
    target.shopMealContentRv = null;
    target.detailItemTypeTv = null;
  }
}
