/*
 * Connects MySettingActivity's bound fields and click handler to views inside a source view, by
 * default the activity window's decor view. Each lookup throws, naming the field, if the id is
 * missing or, for typed lookups, of the wrong class. The six clickable views all forward to the
 * same target.onClick through DebouncingOnClickListener; call-us and cancel-account get a listener
 * but no field. unbind may run only once: it clears the target's fields and detaches every
 * listener using the view references kept here.
 */
package com.belnevio.xs.ui.my.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

public class MySettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MySettingActivity target;

  /**
   * Kept so unbind can remove the click listeners; for ll_call_us and ll_cancel_account these are
   * the only references, since the activity has no field for them.
   */
  private View viewPersonalThought;
  private View viewPaymentSetting;
  private View viewAboutUs;
  private View viewLoginOut;
  private View viewCallUs;
  private View viewCancelAccount;

  @UiThread
  public MySettingActivity_ViewBinding(MySettingActivity target) {
    // The decor view covers the whole window, so the content layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySettingActivity_ViewBinding(final MySettingActivity target, View source) {
    this.target = target;

    View view;
    target.cbPersonalized = Utils.findRequiredViewAsType(source, R.id.cb_personalized, "field 'cbPersonalized'", AppCompatCheckBox.class);
    target.tvPersonalizedTip = Utils.findRequiredViewAsType(source, R.id.tv_personalized_tip, "field 'tvPersonalizedTip'", AppCompatTextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    // The view is fetched once and reused both for the typed field and for the listener.
    view = Utils.findRequiredView(source, R.id.ll_personal_thought, "field 'llPersonalThought' and method 'onClick'");
    target.llPersonalThought = Utils.castView(view, R.id.ll_personal_thought, "field 'llPersonalThought'", LinearLayout.class);
    viewPersonalThought = view;
    // Rapid repeat clicks are dropped before reaching onClick, which then applies its own
    // ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_payment_setting, "field 'llPaymentSetting' and method 'onClick'");
    target.llPaymentSetting = Utils.castView(view, R.id.ll_payment_setting, "field 'llPaymentSetting'", LinearLayout.class);
    viewPaymentSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onClick'");
    target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out, "field 'loginOut' and method 'onClick'");
    target.loginOut = Utils.castView(view, R.id.login_out, "field 'loginOut'", AppCompatButton.class);
    viewLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Listener only; the activity declares no field for this id.
    view = Utils.findRequiredView(source, R.id.ll_call_us, "method 'onClick'");
    viewCallUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel_account, "method 'onClick'");
    viewCancelAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MySettingActivity target = this.target;
    // A second unbind throws IllegalStateException because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbPersonalized = null;
    target.tvPersonalizedTip = null;
    target.titleBar = null;
    target.llPersonalThought = null;
    target.llPaymentSetting = null;
    target.llAboutUs = null;
    target.loginOut = null;

    // Removing listeners lets these views drop the anonymous listeners, which hold a reference to
    // the activity.
    viewPersonalThought.setOnClickListener(null);
    viewPersonalThought = null;
    viewPaymentSetting.setOnClickListener(null);
    viewPaymentSetting = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;
    viewCallUs.setOnClickListener(null);
    viewCallUs = null;
    viewCancelAccount.setOnClickListener(null);
    viewCancelAccount = null;
  }
}
