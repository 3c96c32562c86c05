/*
 * Wires the views of the meal detail screen into fields of a MealDetailActivity and sends clicks
 * on eight of them to that activity's single onClick(View). The constructor looks up each view by
 * id in the given root, checks its type, stores it in the target and keeps the clickable ones in
 * private fields. unbind() reverses this: it clears the target's view fields and detaches every
 * listener it attached. The activity must therefore handle all clicks in one method that tells the
 * views apart by id. The binding must be unbound at most once.
 */
package com.belnevio.xs.ui.home.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

public class MealDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(). A second unbind() call detects the null and throws.
   */
  private MealDetailActivity target;

  /**
   * The clickable views are kept here only so that unbind() can remove their listeners, whether or
   * not the target also has a field for the view.
   */
  private View iconDetailFinishView;

  private View shopDetailLessView;

  private View shopDetailAddView;

  private View mealDialogShareView;

  private View tvImmediatelyView;

  private View immediatePurchaseView;

  private View mallShoppingCartView;

  private View mealSelectOkView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  @UiThread
  public MealDetailActivity_ViewBinding(MealDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MealDetailActivity_ViewBinding(final MealDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rvMealDetail = Utils.findRequiredViewAsType(source, R.id.rv_meal_detail, "field 'rvMealDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.icon_detail_finish, "field 'iconDetailFinish' and method 'onClick'");
    target.iconDetailFinish = Utils.castView(view, R.id.icon_detail_finish, "field 'iconDetailFinish'", AppCompatImageView.class);
    iconDetailFinishView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to target.onClick. All
    // clickable views share that one handler, which must branch on v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tvMealPrice = Utils.findRequiredViewAsType(source, R.id.tv_meal_price, "field 'tvMealPrice'", AppCompatTextView.class);
    target.tvMealTypes = Utils.findRequiredViewAsType(source, R.id.tv_meal_types, "field 'tvMealTypes'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.shop_detail_less, "field 'shopDetailLess' and method 'onClick'");
    target.shopDetailLess = Utils.castView(view, R.id.shop_detail_less, "field 'shopDetailLess'", AppCompatImageView.class);
    shopDetailLessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.shopDetailNum = Utils.findRequiredViewAsType(source, R.id.shop_detail_num, "field 'shopDetailNum'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.shop_detail_add, "field 'shopDetailAdd' and method 'onClick'");
    target.shopDetailAdd = Utils.castView(view, R.id.shop_detail_add, "field 'shopDetailAdd'", AppCompatImageView.class);
    shopDetailAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mealCollection = Utils.findRequiredViewAsType(source, R.id.meal_collection, "field 'mealCollection'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.meal_dialog_share, "field 'mealDialogShare' and method 'onClick'");
    target.mealDialogShare = Utils.castView(view, R.id.meal_dialog_share, "field 'mealDialogShare'", AppCompatTextView.class);
    mealDialogShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_immediately, "field 'tvImmediately' and method 'onClick'");
    target.tvImmediately = Utils.castView(view, R.id.tv_immediately, "field 'tvImmediately'", AppCompatTextView.class);
    tvImmediatelyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_immediate_purchase, "field 'immediatePurchase' and method 'onClick'");
    target.immediatePurchase = Utils.castView(view, R.id.tv_immediate_purchase, "field 'immediatePurchase'", AppCompatTextView.class);
    immediatePurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mall_shopping_cart, "field 'mallShoppingCart' and method 'onClick'");
    target.mallShoppingCart = Utils.castView(view, R.id.mall_shopping_cart, "field 'mallShoppingCart'", AppCompatTextView.class);
    mallShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mShowOut = Utils.findRequiredViewAsType(source, R.id.tv_show_out, "field 'mShowOut'", TextView.class);
    target.shoppingCartNum = Utils.findRequiredViewAsType(source, R.id.shopping_cart_num, "field 'shoppingCartNum'", AppCompatTextView.class);
    // meal_select_ok is bound for its click only. The target has no field for it, so unbind()
    // clears just its listener.
    view = Utils.findRequiredView(source, R.id.meal_select_ok, "method 'onClick'");
    mealSelectOkView = view;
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
    // The target is copied to a local and the field is nulled before clearing, so a repeated call
    // fails fast instead of touching views twice.
    MealDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMealDetail = null;
    target.iconDetailFinish = null;
    target.titleBar = null;
    target.tvMealPrice = null;
    target.tvMealTypes = null;
    target.shopDetailLess = null;
    target.shopDetailNum = null;
    target.shopDetailAdd = null;
    target.mealCollection = null;
    target.mealDialogShare = null;
    target.refreshLayout = null;
    target.tvImmediately = null;
    target.immediatePurchase = null;
    target.mallShoppingCart = null;
    target.mShowOut = null;
    target.shoppingCartNum = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer keep it reachable.
    iconDetailFinishView.setOnClickListener(null);
    iconDetailFinishView = null;
    shopDetailLessView.setOnClickListener(null);
    shopDetailLessView = null;
    shopDetailAddView.setOnClickListener(null);
    shopDetailAddView = null;
    mealDialogShareView.setOnClickListener(null);
    mealDialogShareView = null;
    tvImmediatelyView.setOnClickListener(null);
    tvImmediatelyView = null;
    immediatePurchaseView.setOnClickListener(null);
    immediatePurchaseView = null;
    mallShoppingCartView.setOnClickListener(null);
    mallShoppingCartView = null;
    mealSelectOkView.setOnClickListener(null);
    mealSelectOkView = null;
  }
}
