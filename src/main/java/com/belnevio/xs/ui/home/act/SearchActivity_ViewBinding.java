/*
 * Looks up the search screen's views in a root view and stores them in SearchActivity's fields,
 * failing fast on a missing id or a wrong type. Three views get debouncing click listeners that
 * forward to the activity's onClick: the history delete icon, the clear button and the back
 * button. Those three views are kept so that unbind can detach their listeners after nulling the
 * fields, and a second unbind throws.
 */
package com.belnevio.xs.ui.home.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnevio.xs.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * These three views are held only so unbind can remove their click listeners.
   */
  private View searchDelView;

  private View clearTextView;

  private View backView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so each id is found anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_del, "field 'iv_search_del' and method 'onClick'");
    target.iv_search_del = Utils.castView(view, R.id.iv_search_del, "field 'iv_search_del'", ImageView.class);
    searchDelView = view;
    // The debouncing wrapper ignores a second click arriving in quick succession, so one tap on
    // delete runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.flowlayoutHistory = Utils.findRequiredViewAsType(source, R.id.hotSearchTL, "field 'flowlayoutHistory'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_text, "field 'clearBtn' and method 'onClick'");
    target.clearBtn = Utils.castView(view, R.id.clear_text, "field 'clearBtn'", ImageView.class);
    clearTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ll_search_history = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'll_search_history'", LinearLayout.class);
    // The back button has no field, so this view is kept only for its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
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
    SearchActivity target = this.target;
    // target is nulled by the first unbind, so a repeated call is reported rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.iv_search_del = null;
    target.flowlayoutHistory = null;
    target.clearBtn = null;
    target.ll_search_history = null;

    searchDelView.setOnClickListener(null);
    searchDelView = null;
    clearTextView.setOnClickListener(null);
    clearTextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
