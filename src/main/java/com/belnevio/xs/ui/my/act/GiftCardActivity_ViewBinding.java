/*
 * Binds GiftCardActivity's title bar and four text views. Taps on tv_records_consumption go to the
 * activity's onClick through a debouncing listener. Only that view gets a listener, so unbind
 * detaches just that one after nulling the five fields. Calling unbind twice throws.
 */
package com.belnevio.xs.ui.my.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

public class GiftCardActivity_ViewBinding implements Unbinder {
    private GiftCardActivity target;

    private View viewTvRecordsConsumption;

    @UiThread
    public GiftCardActivity_ViewBinding(GiftCardActivity target) {
        // The decor view is the root, so the activity's layout must already be inflated or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiftCardActivity_ViewBinding(final GiftCardActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        // Found once as a plain View so the same instance is cast into the field and kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.tv_records_consumption, "field 'tvRecordsConsumption' and method 'onClick'");
        target.tvRecordsConsumption = Utils.castView(view, R.id.tv_records_consumption, "field 'tvRecordsConsumption'", AppCompatTextView.class);
        viewTvRecordsConsumption = view;
        // Taps after the first are ignored until the main thread re-enables the listener, so rapid
        // taps open the records route once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each remaining lookup is required and throws with the field name if its id is missing or
        // of another type.
        target.tvValidityPeriod = Utils.findRequiredViewAsType(source, R.id.tv_validity_period, "field 'tvValidityPeriod'", AppCompatTextView.class);
        target.tvExpired = Utils.findRequiredViewAsType(source, R.id.tv_expired, "field 'tvExpired'", AppCompatTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftCardActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvRecordsConsumption = null;
        target.tvValidityPeriod = null;
        target.tvExpired = null;
        target.tvPrice = null;

        // Removing the listener drops its reference to the activity.
        viewTvRecordsConsumption.setOnClickListener(null);
        viewTvRecordsConsumption = null;
    }
}
