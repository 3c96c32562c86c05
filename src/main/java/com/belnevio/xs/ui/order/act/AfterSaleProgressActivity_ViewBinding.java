/*
 * Connects AfterSaleProgressActivity to its layout for ButterKnife: the constructor finds the five
 * views by id, casts them to their field types and wires the cancel and reapply buttons to the
 * activity's onClick. References to those two buttons are kept apart from the activity fields so
 * unbind can detach their listeners after it clears the fields.
 */
package com.belnevio.xs.ui.order.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

public class AfterSaleProgressActivity_ViewBinding implements Unbinder {
  private AfterSaleProgressActivity target;

  private View cancelTvView;

  private View reapplyTvView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set for the lookups to succeed.
   */
  @UiThread
  public AfterSaleProgressActivity_ViewBinding(AfterSaleProgressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleProgressActivity_ViewBinding(final AfterSaleProgressActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.afterSaleRv = Utils.findRequiredViewAsType(source, R.id.after_sale_rv, "field 'afterSaleRv'", RecyclerView.class);
    // Looked up as a plain View first so the same reference can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", AppCompatTextView.class);
    cancelTvView = view;
    // ButterKnife's debouncing listener drops a click that follows another too closely, then hands
    // the clicked view to the activity, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.cancelLl = Utils.findRequiredViewAsType(source, R.id.cancel_ll, "field 'cancelLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reapply_tv, "field 'reapplyTv' and method 'onClick'");
    target.reapplyTv = Utils.castView(view, R.id.reapply_tv, "field 'reapplyTv'", AppCompatTextView.class);
    reapplyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding twice fails on the null check, because the first call clears target.
    AfterSaleProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.afterSaleRv = null;
    target.cancelTv = null;
    target.cancelLl = null;
    target.reapplyTv = null;

    // Listeners are removed from the kept buttons so they no longer reach the activity after
    // unbind.
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    reapplyTvView.setOnClickListener(null);
    reapplyTvView = null;
  }
}
