/*
 * Binds the order-confirmation screen's views into fields of ConfirmMallActivity and routes taps
 * on the pay button to the activity's onClick. The constructor looks up each view under a source
 * view and assigns the activity's fields. unbind reverses this: it nulls the fields and detaches
 * the click listener. The pay button view is kept in a field so that unbind can reach it, and
 * unbind must run at most once per binding.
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

public class ConfirmMallActivity_ViewBinding implements Unbinder {
  private ConfirmMallActivity activity;

  /**
   * Pay button view kept after binding so unbind can remove its click listener.
   */
  private View payImmediatelyView;

  @UiThread
  public ConfirmMallActivity_ViewBinding(ConfirmMallActivity activity) {
    // Uses the window's decor view as the lookup root, so every id below is searched across the
    // activity's whole view tree.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmMallActivity_ViewBinding(final ConfirmMallActivity activity, View source) {
    this.activity = activity;

    // The required lookups throw if an id is missing from the layout or its view is not of the
    // given class, so a layout change breaks binding at once rather than leaving a null field.
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.preferentialTips1 = Utils.findRequiredViewAsType(source, R.id.preferential_tips_1, "field 'preferentialTips1'", AppCompatTextView.class);
    activity.preferentialTips2 = Utils.findRequiredViewAsType(source, R.id.preferential_tips_2, "field 'preferentialTips2'", AppCompatTextView.class);
    activity.preferentialTips3 = Utils.findRequiredViewAsType(source, R.id.preferential_tips_3, "field 'preferentialTips3'", AppCompatTextView.class);
    activity.preferentialTips4 = Utils.findRequiredViewAsType(source, R.id.preferential_tips_4, "field 'preferentialTips4'", AppCompatTextView.class);
    activity.preferentialTips5 = Utils.findRequiredViewAsType(source, R.id.preferential_tips_5, "field 'preferentialTips5'", AppCompatTextView.class);
    // Looked up once as a plain View because the same view both fills the payImmediately field and
    // gets the click listener.
    View view = Utils.findRequiredView(source, R.id.pay_immediately, "field 'payImmediately' and method 'onClick'");
    activity.payImmediately = Utils.castView(view, R.id.pay_immediately, "field 'payImmediately'", AppCompatTextView.class);
    payImmediatelyView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession before handing the
    // click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmMallActivity activity = this.activity;
    // The activity reference is the binding's live marker, so a second unbind finds it null and
    // throws.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.titleBar = null;
    activity.recyclerView = null;
    activity.preferentialTips1 = null;
    activity.preferentialTips2 = null;
    activity.preferentialTips3 = null;
    activity.preferentialTips4 = null;
    activity.preferentialTips5 = null;
    activity.payImmediately = null;

    // Detaching the listener stops the view from holding the anonymous listener and, through it,
    // the activity.
    payImmediatelyView.setOnClickListener(null);
    payImmediatelyView = null;
  }
}
