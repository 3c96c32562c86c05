/*
 * Binds the confirm-order screen's views into its activity's fields and sends taps on the first
 * preferential tip and on the pay button to the activity's onClick. The constructor looks up each
 * view by id under a source view and assigns the activity's fields. It also keeps the two
 * clickable views so that unbind can later remove their listeners. unbind clears the fields and
 * the listeners and can run only once per binding; a second call throws.
 */
package com.belnevio.xs.ui.order.act;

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

/**
 * 功能描述：确认订单
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ConfirmOrderActivity target;

  /**
   * This view and the pay view below are kept only so that unbind can remove the click listeners
   * set in the constructor.
   */
  private View preferentialTips1View;

  private View payImmediatelyView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Searches from the window's decor view, so every id must already be in the activity's
    // inflated content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Fetched as a plain View first because it is needed both as a typed field and as the holder
    // of the listener. The description names both the field and the method, so a lookup failure
    // points at each of them.
    view = Utils.findRequiredView(source, R.id.preferential_tips_1, "field 'preferentialTips1' and method 'onClick'");
    target.preferentialTips1 = Utils.castView(view, R.id.preferential_tips_1, "field 'preferentialTips1'", AppCompatTextView.class);
    preferentialTips1View = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted re-enable runs, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.preferentialTips2 = Utils.findRequiredViewAsType(source, R.id.preferential_tips_2, "field 'preferentialTips2'", AppCompatTextView.class);
    target.preferentialTips3 = Utils.findRequiredViewAsType(source, R.id.preferential_tips_3, "field 'preferentialTips3'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.pay_immediately, "field 'payImmediately' and method 'onClick'");
    target.payImmediately = Utils.castView(view, R.id.pay_immediately, "field 'payImmediately'", AppCompatTextView.class);
    payImmediatelyView = view;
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
    ConfirmOrderActivity target = this.target;
    // Nulling this.target first makes any later unbind fail here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.preferentialTips1 = null;
    target.preferentialTips2 = null;
    target.preferentialTips3 = null;
    target.payImmediately = null;

    // Listeners are detached before the references are dropped, so the views stop holding the
    // anonymous listeners that capture the activity.
    preferentialTips1View.setOnClickListener(null);
    preferentialTips1View = null;
    payImmediatelyView.setOnClickListener(null);
    payImmediatelyView = null;
  }
}
