/*
 * Binds CancelAccountActivity to its layout. The title bar is looked up into its field, and the
 * cancel button is wired to the activity's onClick through a debouncing listener. unbind reverses
 * both and may run once; a second call throws.
 */
package com.belnevio.xs.ui.my.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

public class CancelAccountActivity_ViewBinding implements Unbinder {
    private CancelAccountActivity target;

    private View viewBtCancelAccount;

    @UiThread
    public CancelAccountActivity_ViewBinding(CancelAccountActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CancelAccountActivity_ViewBinding(final CancelAccountActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing or has the wrong type, and the message names
        // the field or method.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        view = Utils.findRequiredView(source, R.id.bt_cancel_account, "method 'onClick'");
        viewBtCancelAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CancelAccountActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;

        // The view was kept in its own field so its listener can be removed here, dropping the
        // listener's reference to the activity.
        viewBtCancelAccount.setOnClickListener(null);
        viewBtCancelAccount = null;
    }
}
