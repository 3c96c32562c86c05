/*
 * Binds ProductEvaluateActivity's five view fields by id from a source view and nulls them on
 * unbind. The source is the window's decor view unless one is passed in. Each lookup is required
 * and typed, so a missing id or a view of another class makes the constructor throw with the field
 * name in the message. A second unbind call throws IllegalStateException.
 */
package com.belnevio.xs.ui.order.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

public class ProductEvaluateActivity_ViewBinding implements Unbinder {
  private ProductEvaluateActivity target;

  @UiThread
  public ProductEvaluateActivity_ViewBinding(ProductEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductEvaluateActivity_ViewBinding(ProductEvaluateActivity target, View source) {
    // Kept so unbind can reach the activity. A null value afterwards marks the binding as
    // released.
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.mGood = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'mGood'", TextView.class);
    target.mEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'mEvaluate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductEvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeat call fails the check above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.titleBar = null;
    target.mGood = null;
    target.mEvaluate = null;
  }
}
