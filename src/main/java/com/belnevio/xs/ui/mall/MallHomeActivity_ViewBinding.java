/*
 * Binds MallHomeActivity's frame and navigation fields to views found under the window's decor
 * view or a given root, and clears them again on unbind.
 */
package com.belnevio.xs.ui.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnevio.xs.R;

public class MallHomeActivity_ViewBinding implements Unbinder {
  private MallHomeActivity target;

  @UiThread
  public MallHomeActivity_ViewBinding(MallHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallHomeActivity_ViewBinding(MallHomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain both views.
    target.llFrameLayout = Utils.findRequiredViewAsType(source, R.id.ll_frameLayout, "field 'llFrameLayout'", FrameLayout.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallHomeActivity target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its own reference before it clears the activity's fields.
    this.target = null;

    target.llFrameLayout = null;
    target.navigation = null;
  }
}
