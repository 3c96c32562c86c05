/*
 * Binds the mall detail screen's views to fields of MallDetailActivity and sends clicks on four of
 * them to the activity's single onClick method. The constructor looks each id up inside a source
 * view and stores the result on the activity. It also keeps its own reference to every clickable
 * view. unbind clears both sets of references, and a binding instance can be unbound only once.
 */
package com.belnevio.xs.ui.mall.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

public class MallDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MallDetailActivity target;

  /**
   * Held only so unbind can detach the listener; the activity's own field for this view is cleared
   * separately.
   */
  private View mallDetailHomeView;

  private View mallShoppingCartView;

  private View addShoppingCartView;

  private View immediatePurchaseView;

  @UiThread
  public MallDetailActivity_ViewBinding(MallDetailActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallDetailActivity_ViewBinding(final MallDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException quoting the given field text if the id is
    // absent from source. The typed variant also fails if the view is not of the requested class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.mallDetailRv = Utils.findRequiredViewAsType(source, R.id.mall_detail_rv, "field 'mallDetailRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mall_detail_home, "field 'mallDetailHome' and method 'onClick'");
    target.mallDetailHome = Utils.castView(view, R.id.mall_detail_home, "field 'mallDetailHome'", AppCompatTextView.class);
    mallDetailHomeView = view;
    // All four listeners call the same target.onClick, so that method must tell the views apart,
    // for example by v.getId(). The debouncing base class ignores a click on any debounced view
    // until the previous click's posted re-enable has run.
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
    target.shoppingCartNum = Utils.findRequiredViewAsType(source, R.id.shopping_cart_num, "field 'shoppingCartNum'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.add_shopping_cart, "field 'addShoppingCart' and method 'onClick'");
    target.addShoppingCart = Utils.castView(view, R.id.add_shopping_cart, "field 'addShoppingCart'", AppCompatTextView.class);
    addShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.immediate_purchase, "field 'immediatePurchase' and method 'onClick'");
    target.immediatePurchase = Utils.castView(view, R.id.immediate_purchase, "field 'immediatePurchase'", AppCompatTextView.class);
    immediatePurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.getOffShelfTv = Utils.findRequiredViewAsType(source, R.id.get_off_shelf_tv, "field 'getOffShelfTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallDetailActivity target = this.target;
    // A repeated unbind fails here before it reaches references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mallDetailRv = null;
    target.mallDetailHome = null;
    target.mallShoppingCart = null;
    target.shoppingCartNum = null;
    target.addShoppingCart = null;
    target.immediatePurchase = null;
    target.getOffShelfTv = null;

    // Each anonymous listener captures target, so detaching it stops a surviving view from keeping
    // the activity reachable.
    mallDetailHomeView.setOnClickListener(null);
    mallDetailHomeView = null;
    mallShoppingCartView.setOnClickListener(null);
    mallShoppingCartView = null;
    addShoppingCartView.setOnClickListener(null);
    addShoppingCartView = null;
    immediatePurchaseView.setOnClickListener(null);
    immediatePurchaseView = null;
  }
}
