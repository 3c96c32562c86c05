/*
 * Binds the remarks-tips screen's views to its activity fields and sends taps on the confirm
 * button to the activity's onClick through a debouncing listener. The constructor must run on the
 * UI thread after the layout is set, because each lookup is required and fails if the id is
 * absent. unbind then clears every bound field and the listener, and may run only once.
 */
package com.belnevio.xs.ui.order.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

public class RemarksTipsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterward marks the bindings as cleared.
   */
  private RemarksTipsActivity target;

  /**
   * Kept separately so unbind can still detach the click listener after the target's field is
   * nulled.
   */
  private View viewRemarksTipsOk;

  @UiThread
  public RemarksTipsActivity_ViewBinding(RemarksTipsActivity target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemarksTipsActivity_ViewBinding(final RemarksTipsActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.remarksTipsEt = Utils.findRequiredViewAsType(source, R.id.remarks_tips_et, "field 'remarksTipsEt'", AppCompatEditText.class);
    target.remarksTipsTv = Utils.findRequiredViewAsType(source, R.id.remarks_tips_tv, "field 'remarksTipsTv'", AppCompatTextView.class);
    // Looked up once as a plain view, so the same instance serves both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.remarks_tips_ok, "field 'remarksTipsOk' and method 'onClick'");
    target.remarksTipsOk = Utils.castView(view, R.id.remarks_tips_ok, "field 'remarksTipsOk'", AppCompatButton.class);
    viewRemarksTipsOk = view;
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
    RemarksTipsActivity target = this.target;
    // A second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.remarksTipsEt = null;
    target.remarksTipsTv = null;
    target.remarksTipsOk = null;

    // Removing the listener drops its reference to the activity, which the anonymous class holds.
    viewRemarksTipsOk.setOnClickListener(null);
    viewRemarksTipsOk = null;
  }
}
