/*
 * Binds MemberDescriptionActivity's title bar and content text view by id, and nulls them again on
 * unbind. The one-argument constructor searches the activity's window decor view.
 */
package com.belnevio.xs.ui.membershipCard.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

/**
 * 会员说明
 */
public class MemberDescriptionActivity_ViewBinding implements Unbinder {
    private MemberDescriptionActivity target;

    @UiThread
    public MemberDescriptionActivity_ViewBinding(MemberDescriptionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberDescriptionActivity_ViewBinding(MemberDescriptionActivity target, View source) {
        this.target = target;

        // Either lookup throws if its id is missing or the view is of another type, and the error
        // names the field.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", AppCompatTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MemberDescriptionActivity target = this.target;
        // Only one unbind is allowed. After it, target is null and a further call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.contentText = null;
    }
}
