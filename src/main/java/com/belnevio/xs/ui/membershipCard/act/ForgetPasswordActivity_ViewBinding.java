/*
 * Connects ForgetPasswordActivity's seven view fields to its layout and sends clicks on the code
 * label and the submit button to the activity's onClick. The two clickable views are also kept in
 * their own fields, so unbind can detach their listeners after clearing the activity's references.
 * Lookups use the window decor view unless a source view is passed in.
 */
package com.belnevio.xs.ui.membershipCard.act;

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

/**
 * 忘记密码
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPasswordActivity target;

    /**
     * Kept apart from target's fields because unbind nulls those first, while the listeners still
     * need removing afterwards.
     */
    private View verificationCodeTvView;
    private View modifyThePasswordView;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.boundMobileTv = Utils.findRequiredViewAsType(source, R.id.bound_mobile_tv, "field 'boundMobileTv'", AppCompatTextView.class);
        target.inputVerificationCode = Utils.findRequiredViewAsType(source, R.id.input_verification_code, "field 'inputVerificationCode'", AppCompatEditText.class);
        View view;
        // Looked up once as a plain View and then cast, so the same instance both fills the field
        // and receives the listener.
        view = Utils.findRequiredView(source, R.id.verification_code_tv, "field 'verificationCodeTv' and method 'onClick'");
        target.verificationCodeTv = Utils.castView(view, R.id.verification_code_tv, "field 'verificationCodeTv'", AppCompatTextView.class);
        verificationCodeTvView = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread has
        // posted its reset. It then forwards the clicked view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.inputNewPassword = Utils.findRequiredViewAsType(source, R.id.input_new_password, "field 'inputNewPassword'", AppCompatEditText.class);
        target.reconfirmPassword = Utils.findRequiredViewAsType(source, R.id.reconfirm_password, "field 'reconfirmPassword'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.modify_the_password, "field 'modifyThePassword' and method 'onClick'");
        target.modifyThePassword = Utils.castView(view, R.id.modify_the_password, "field 'modifyThePassword'", AppCompatButton.class);
        modifyThePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // Throws on a second call, since target has already been set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.boundMobileTv = null;
        target.inputVerificationCode = null;
        target.verificationCodeTv = null;
        target.inputNewPassword = null;
        target.reconfirmPassword = null;
        target.modifyThePassword = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer keep it reachable.
        verificationCodeTvView.setOnClickListener(null);
        verificationCodeTvView = null;
        modifyThePasswordView.setOnClickListener(null);
        modifyThePasswordView = null;
    }
}
