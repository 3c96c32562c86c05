/*
 * Binds the purchase record screen's title bar, record list and refresh layout to the activity's
 * fields, and clears them on unbind. A missing or mistyped id makes findRequiredViewAsType throw,
 * and a second unbind throws IllegalStateException.
 */
package com.belnevio.xs.ui.membershipCard.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

public class MembershipCardBuyRecordActivity_ViewBinding implements Unbinder {
  private MembershipCardBuyRecordActivity target;

  @UiThread
  public MembershipCardBuyRecordActivity_ViewBinding(MembershipCardBuyRecordActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembershipCardBuyRecordActivity_ViewBinding(MembershipCardBuyRecordActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.mBuyRecordRecycleView = Utils.findRequiredViewAsType(source, R.id.buy_record_recycle_view, "field 'mBuyRecordRecycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembershipCardBuyRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind fails at the check above.
    this.target = null;

    target.titleBar = null;
    target.mBuyRecordRecycleView = null;
    target.refreshLayout = null;
  }
}
