/*
 * Binds the views of SuperWillEatActivity to its fields and routes the pay button's clicks to its
 * onClick, then undoes all of this in unbind. The first constructor binds against the activity's
 * decor view, and the second looks up each required view by id, storing the pay button so its
 * listener can be removed later.
 */
package com.belnevio.xs.ui.my.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

public class SuperWillEatActivity_ViewBinding implements Unbinder {
  private SuperWillEatActivity target;

  private View viewWillEatPay;

  @UiThread
  public SuperWillEatActivity_ViewBinding(SuperWillEatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperWillEatActivity_ViewBinding(final SuperWillEatActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if a view is missing or has the wrong type, so layout and
    // field types must stay in step.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_will_eat_pay, "field 'tvWillEatPay' and method 'onClick'");
    target.tvWillEatPay = Utils.castView(view, R.id.tv_will_eat_pay, "field 'tvWillEatPay'", AppCompatButton.class);
    viewWillEatPay = view;
    // The Butter Knife debouncing listener filters repeated clicks before they reach onClick,
    // which also applies its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperWillEatActivity target = this.target;
    // A second unbind call throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvWillEatPay = null;

    // Clearing the listener drops the view's reference to the activity through the anonymous
    // listener.
    viewWillEatPay.setOnClickListener(null);
    viewWillEatPay = null;
  }
}
