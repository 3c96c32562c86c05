/*
 * Binds ChangeMobilePhoneActivity's five view fields, and sends taps on the get-code link and the
 * submit button to the activity's single onClick. Every lookup is required, so the constructor
 * must run after the activity's content view is set. unbind nulls the fields, detaches both
 * listeners and can run only once.
 */
package com.belnevio.xs.ui.my.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

public class ChangeMobilePhoneActivity_ViewBinding implements Unbinder {
    private ChangeMobilePhoneActivity target;

    private View viewChangeMobileGetCode;
    private View viewBtSetMobile;

    @UiThread
    public ChangeMobilePhoneActivity_ViewBinding(ChangeMobilePhoneActivity target) {
        // The decor view is the search root, so any id in the window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeMobilePhoneActivity_ViewBinding(final ChangeMobilePhoneActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.changeMobileNew = Utils.findRequiredViewAsType(source, R.id.change_mobile_new, "field 'changeMobileNew'", AppCompatEditText.class);
        target.changeMobileCode = Utils.findRequiredViewAsType(source, R.id.change_mobile_code, "field 'changeMobileCode'", AppCompatEditText.class);
        // Views that are both a field and a click target are looked up once. The view is cast into
        // the field and also kept in viewChangeMobileGetCode so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.change_mobile_get_code, "field 'changeMobileGetCode' and method 'onClick'");
        // castView throws if the view under this id is not an AppCompatTextView, naming the field
        // in the message.
        target.changeMobileGetCode = Utils.castView(view, R.id.change_mobile_get_code, "field 'changeMobileGetCode'", AppCompatTextView.class);
        viewChangeMobileGetCode = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a burst of taps in one frame gives one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The local view is reused for the second click target; the first is already held in
        // viewChangeMobileGetCode.
        view = Utils.findRequiredView(source, R.id.bt_set_mobile, "field 'btSetMobile' and method 'onClick'");
        target.btSetMobile = Utils.castView(view, R.id.bt_set_mobile, "field 'btSetMobile'", AppCompatButton.class);
        viewBtSetMobile = view;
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
        ChangeMobilePhoneActivity target = this.target;
        // A second call throws because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.changeMobileNew = null;
        target.changeMobileCode = null;
        target.changeMobileGetCode = null;
        target.btSetMobile = null;

        // Listeners are cleared through the stored views, because the activity's fields were
        // nulled just above.
        viewChangeMobileGetCode.setOnClickListener(null);
        viewChangeMobileGetCode = null;
        viewBtSetMobile.setOnClickListener(null);
        viewBtSetMobile = null;
    }
}
