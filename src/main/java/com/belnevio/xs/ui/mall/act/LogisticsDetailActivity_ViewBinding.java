/*
 * Binds LogisticsDetailActivity's title bar, copy label and logistics list into its fields, and
 * sends taps on the copy label to the activity's onClick. Each view is looked up under a source
 * view, which by default is the window's decor view. A missing id or wrong view class throws
 * during binding. The copy label view is kept so unbind can detach its listener. unbind also nulls
 * the three fields and throws if it is called twice.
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

public class LogisticsDetailActivity_ViewBinding implements Unbinder {
  private LogisticsDetailActivity activity;

  private View copyLogisticsView;

  @UiThread
  public LogisticsDetailActivity_ViewBinding(LogisticsDetailActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsDetailActivity_ViewBinding(final LogisticsDetailActivity activity, View source) {
    this.activity = activity;

    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    // The copy label is looked up as a plain View because it both fills tvCopyLogistics and
    // receives the click listener.
    View view = Utils.findRequiredView(source, R.id.tv_copy_logistics, "field 'tvCopyLogistics' and method 'onClick'");
    activity.tvCopyLogistics = Utils.castView(view, R.id.tv_copy_logistics, "field 'tvCopyLogistics'", AppCompatTextView.class);
    copyLogisticsView = view;
    // Taps pass through a debouncing listener before reaching the activity's onClick, which
    // applies its own fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.rvLogisticsContent = Utils.findRequiredViewAsType(source, R.id.rv_logistics_content, "field 'rvLogisticsContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsDetailActivity activity = this.activity;
    // A cleared activity reference means unbind already ran, so a second call fails instead of
    // silently doing nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.titleBar = null;
    activity.tvCopyLogistics = null;
    activity.rvLogisticsContent = null;

    // Removing the listener drops the anonymous listener's hold on the activity through the copy
    // label.
    copyLogisticsView.setOnClickListener(null);
    copyLogisticsView = null;
  }
}
