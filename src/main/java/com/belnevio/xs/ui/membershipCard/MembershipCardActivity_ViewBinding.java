/*
 * Connects MembershipCardActivity's three view fields to the views in its layout and clears them
 * again. The one-argument constructor looks the views up under the activity's window decor view.
 * unbind nulls the fields and may run only once.
 */
package com.belnevio.xs.ui.membershipCard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

/**
 * 会员卡页面
 */
public class MembershipCardActivity_ViewBinding implements Unbinder {
    private MembershipCardActivity target;

    @UiThread
    public MembershipCardActivity_ViewBinding(MembershipCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MembershipCardActivity_ViewBinding(MembershipCardActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the message
        // names the field.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MembershipCardActivity target = this.target;
        // A second unbind call fails here rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
