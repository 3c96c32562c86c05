/*
 * Binds the top-up screen's title bar, balance and points text views, recycler view and pay button
 * from a view tree into the activity's fields. Clicks on the pay button reach the activity's
 * onClick through a debouncing listener. The object is built once, after the layout is in place.
 * unbind clears those fields and detaches the listener, and a second unbind throws
 * IllegalStateException.
 */
package com.belnevio.xs.ui.membershipCard.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

public class OnlineStoredValueActivity_ViewBinding implements Unbinder {
    private OnlineStoredValueActivity target;

    /**
     * Kept so that unbind can remove the click listener from the same view instance, since the
     * activity's own field is nulled first.
     */
    private View payImmediatelyView;

    @UiThread
    public OnlineStoredValueActivity_ViewBinding(OnlineStoredValueActivity target) {
        // Searches from the window's decor view, so the content view must already be set or every
        // required lookup below throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnlineStoredValueActivity_ViewBinding(final OnlineStoredValueActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.balanceNum = Utils.findRequiredViewAsType(source, R.id.balance_num, "field 'balanceNum'", AppCompatTextView.class);
        target.integrationNum = Utils.findRequiredViewAsType(source, R.id.integration_num, "field 'integrationNum'", AppCompatTextView.class);
        target.onlineStoredValueRv = Utils.findRequiredViewAsType(source, R.id.online_stored_value_rv, "field 'onlineStoredValueRv'", RecyclerView.class);
        // Looked up once as a plain View so that the same instance serves both the typed field and
        // the listener; the description names both uses in the error message if the id is absent.
        view = Utils.findRequiredView(source, R.id.pay_immediately, "field 'payImmediately' and method 'onClick'");
        target.payImmediately = Utils.castView(view, R.id.pay_immediately, "field 'payImmediately'", AppCompatButton.class);
        payImmediatelyView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been let through, so onClick is not entered twice for one rapid double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlineStoredValueActivity target = this.target;
        // Makes unbind one-shot: the first call nulls target, so a second call fails here instead
        // of touching cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.balanceNum = null;
        target.integrationNum = null;
        target.onlineStoredValueRv = null;
        target.payImmediately = null;

        payImmediatelyView.setOnClickListener(null);
        payImmediatelyView = null;
    }
}
