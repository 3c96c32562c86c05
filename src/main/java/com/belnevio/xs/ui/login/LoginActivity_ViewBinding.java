/*
 * Binds LoginActivity's seven view fields from a root view. The three clickable views get
 * debounced listeners that all forward to target.onClick. unbind clears the fields and detaches
 * those listeners. The clickable views are kept in their own fields so their listeners can still
 * be removed after the activity's fields are nulled.
 */
package com.belnevio.xs.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These fields keep the clickable views so unbind can detach their listeners.
   */
  private View verificationCodeView;

  private View agreeAgreementView;

  private View userAgreementView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.inputMobileEt = Utils.findRequiredViewAsType(source, R.id.input_mobile_et, "field 'inputMobileEt'", AppCompatEditText.class);
    target.inputPasswordEt = Utils.findRequiredViewAsType(source, R.id.input_password_et, "field 'inputPasswordEt'", AppCompatEditText.class);
    // findRequiredView fails if the id is missing; castView then checks the type separately so the
    // same view can also get a listener.
    view = Utils.findRequiredView(source, R.id.verification_code_tv, "field 'verificationCodeTv' and method 'onClick'");
    target.verificationCodeTv = Utils.castView(view, R.id.verification_code_tv, "field 'verificationCodeTv'", AppCompatTextView.class);
    verificationCodeView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_agreement_login, "field 'agreeAgreementLogin' and method 'onClick'");
    target.agreeAgreementLogin = Utils.castView(view, R.id.agree_agreement_login, "field 'agreeAgreementLogin'", AppCompatButton.class);
    agreeAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement_tv, "field 'userAgreementTv' and method 'onClick'");
    target.userAgreementTv = Utils.castView(view, R.id.user_agreement_tv, "field 'userAgreementTv'", AppCompatTextView.class);
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding twice throws, and a second unbind also never reaches the listener removal.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.inputMobileEt = null;
    target.inputPasswordEt = null;
    target.verificationCodeTv = null;
    target.agreeAgreementLogin = null;
    target.userAgreementTv = null;
    target.cbAgree = null;

    // Listeners are detached and the views dropped, so the views no longer hold the activity.
    verificationCodeView.setOnClickListener(null);
    verificationCodeView = null;
    agreeAgreementView.setOnClickListener(null);
    agreeAgreementView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
  }
}
