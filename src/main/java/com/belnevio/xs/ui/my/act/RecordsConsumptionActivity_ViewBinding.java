/*
 * Looks up RecordsConsumptionActivity's title bar, RecyclerView and SmartRefreshLayout by id
 * within a source view, by default the activity's decor view. It checks each view's class and
 * throws at bind time when one is missing. unbind clears those three fields and the stored target;
 * calling it again throws IllegalStateException.
 */
package com.belnevio.xs.ui.my.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

public class RecordsConsumptionActivity_ViewBinding implements Unbinder {
  private RecordsConsumptionActivity target;

  @UiThread
  public RecordsConsumptionActivity_ViewBinding(RecordsConsumptionActivity target) {
    // The decor view holds the whole window, so the content layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordsConsumptionActivity_ViewBinding(RecordsConsumptionActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordsConsumptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
