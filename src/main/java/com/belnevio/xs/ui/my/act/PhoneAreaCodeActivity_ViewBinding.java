/*
 * Finds the title bar, RecyclerView and CharIndexBar for PhoneAreaCodeActivity by id inside a
 * source view, defaulting to the window's decor view, and checks each view's class. A missing or
 * mistyped view throws at bind time.
 */
package com.belnevio.xs.ui.my.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;
import com.belnevio.xs.widgets.CharIndexBar;

public class PhoneAreaCodeActivity_ViewBinding implements Unbinder {
  private PhoneAreaCodeActivity target;

  @UiThread
  public PhoneAreaCodeActivity_ViewBinding(PhoneAreaCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneAreaCodeActivity_ViewBinding(PhoneAreaCodeActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.charIndexBar = Utils.findRequiredViewAsType(source, R.id.char_index_bar, "field 'charIndexBar'", CharIndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneAreaCodeActivity target = this.target;
    // unbind may run once; afterwards the activity's three view fields are null, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.charIndexBar = null;
  }
}
