/*
 * Binds InputWebUrlAct's title bar, address field and open text to their fields. No click listener
 * is set here, because the activity attaches its own in initEvent. unbind therefore only nulls the
 * three fields, and throws if called a second time.
 */
package com.belnevio.xs.ui.my.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

public class InputWebUrlAct_ViewBinding implements Unbinder {
    private InputWebUrlAct target;

    @UiThread
    public InputWebUrlAct_ViewBinding(InputWebUrlAct target) {
        // The decor view of the activity's window serves as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputWebUrlAct_ViewBinding(InputWebUrlAct target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if its id is missing or the view is of
        // another type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.etInputWebUrl = Utils.findRequiredViewAsType(source, R.id.et_input_web_url, "field 'etInputWebUrl'", AppCompatEditText.class);
        target.tvInputWeb = Utils.findRequiredViewAsType(source, R.id.tv_input_web, "field 'tvInputWeb'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputWebUrlAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.etInputWebUrl = null;
        target.tvInputWeb = null;
    }
}
