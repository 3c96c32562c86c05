/*
 * Binds the activity's layout views into its fields and sends clicks on the share-bill and
 * shopping-cart areas to the activity's onClick, then undoes all of this in unbind. The
 * constructor looks up each view by id under the source view and keeps the two clickable views, so
 * unbind can remove their listeners; unbind may run only once per binding.
 */
package com.belnevio.xs.ui.home.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.image.TTImageView;
import com.belnevio.xs.R;
import com.belnevio.xs.widgets.PileAvertView;

public class MealCategoryActivity_ViewBinding implements Unbinder {
  private MealCategoryActivity target;

  private View shareBillView;

  private View shoppingCartView;

  @UiThread
  public MealCategoryActivity_ViewBinding(MealCategoryActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MealCategoryActivity_ViewBinding(final MealCategoryActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The share-bill view is both a field and a click target, so it is looked up once and then
    // cast; the description names both uses for the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.rl_share_bill, "field 'rlShareBill' and method 'onClick'");
    target.rlShareBill = Utils.castView(view, R.id.rl_share_bill, "field 'rlShareBill'", PileAvertView.class);
    shareBillView = view;
    // Debouncing drops rapid repeat clicks, so one tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivShareBill = Utils.findRequiredViewAsType(source, R.id.iv_share_bill, "field 'ivShareBill'", TTImageView.class);
    target.tvShareBill = Utils.findRequiredViewAsType(source, R.id.tv_share_bill, "field 'tvShareBill'", AppCompatTextView.class);
    target.tvShoppingCart = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart, "field 'tvShoppingCart'", AppCompatTextView.class);
    // Only the click is bound here and no field holds this view, so shoppingCartView is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.fl_shopping_cart, "method 'onClick'");
    shoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MealCategoryActivity target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvContent = null;
    target.refreshLayout = null;
    target.rlShareBill = null;
    target.ivShareBill = null;
    target.tvShareBill = null;
    target.tvShoppingCart = null;

    // Removing the listeners drops the references to the activity that they hold through target.
    shareBillView.setOnClickListener(null);
    shareBillView = null;
    shoppingCartView.setOnClickListener(null);
    shoppingCartView = null;
  }
}
