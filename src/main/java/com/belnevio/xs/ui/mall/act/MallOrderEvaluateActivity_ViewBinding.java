/*
 * Binds the review activity's six views by resource id and routes taps on the submit view to its
 * onClick. unbind reverses this by clearing the fields and the listener, and it may run only once.
 */
package com.belnevio.xs.ui.mall.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;
import com.belnevio.xs.widgets.MyRecyclerView;

public class MallOrderEvaluateActivity_ViewBinding implements Unbinder {
  private MallOrderEvaluateActivity target;

  private View submitView;

  @UiThread
  public MallOrderEvaluateActivity_ViewBinding(MallOrderEvaluateActivity target) {
    // With no source given, lookups start from the window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallOrderEvaluateActivity_ViewBinding(final MallOrderEvaluateActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvEvaluationTips = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_tips, "field 'tvEvaluationTips'", AppCompatTextView.class);
    target.etEvaluation = Utils.findRequiredViewAsType(source, R.id.et_evaluation, "field 'etEvaluation'", AppCompatEditText.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", MyRecyclerView.class);
    // Looked up as a plain View first so the same reference can be both cast into the field and
    // kept in submitView for unbind.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", AppCompatTextView.class);
    submitView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick, which also
    // applies its own fast-click check.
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
    MallOrderEvaluateActivity target = this.target;
    // A second unbind call fails here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ratingBar = null;
    target.tvEvaluationTips = null;
    target.etEvaluation = null;
    target.rvPic = null;
    target.submit = null;

    // The listener is cleared so the view no longer holds a reference back to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
