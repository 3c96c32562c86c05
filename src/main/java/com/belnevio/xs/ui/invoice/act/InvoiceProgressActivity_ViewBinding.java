/*
 * Connects the progress activity's annotated fields to views in its layout and wires the submit
 * button to the activity's onClick. The constructor looks up each id under the given root and
 * stores the cast view in the matching field. unbind reverses this, clearing every field and the
 * button's listener. Binding must come before any use of those fields, and unbind may run once per
 * instance.
 */
package com.belnevio.xs.ui.invoice.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

public class InvoiceProgressActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as its already-cleared marker.
   */
  private InvoiceProgressActivity activity;

  /**
   * Holds the submit button separately so unbind can detach its listener after the activity's
   * field is cleared.
   */
  private View viewSubmit;

  /**
   * Binds against the window's decor view, so every id is searched across the whole window.
   */
  @UiThread
  public InvoiceProgressActivity_ViewBinding(InvoiceProgressActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceProgressActivity_ViewBinding(final InvoiceProgressActivity target, View source) {
    this.activity = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type fails with the quoted field name
    // in the message rather than leaving a null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.pb_progress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pb_progress'", ProgressBar.class);
    target.iv_progressTwo = Utils.findRequiredViewAsType(source, R.id.iv_progressTwo, "field 'iv_progressTwo'", ImageView.class);
    target.iv_progressThree = Utils.findRequiredViewAsType(source, R.id.iv_progressThree, "field 'iv_progressThree'", ImageView.class);
    target.tv_progressTwo = Utils.findRequiredViewAsType(source, R.id.tv_progressTwo, "field 'tv_progressTwo'", TextView.class);
    target.tv_progressThree = Utils.findRequiredViewAsType(source, R.id.tv_progressThree, "field 'tv_progressThree'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_application_time = Utils.findRequiredViewAsType(source, R.id.tv_application_time, "field 'tv_application_time'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_invoice_status = Utils.findRequiredViewAsType(source, R.id.tv_invoice_status, "field 'tv_invoice_status'", TextView.class);
    target.tv_invoice_status_tips = Utils.findRequiredViewAsType(source, R.id.tv_invoice_status_tips, "field 'tv_invoice_status_tips'", TextView.class);
    // The button is found as a plain View first because it serves both the field and the click
    // binding; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    viewSubmit = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the next
    // main-thread pass, then forwards to the activity's onClick, which adds its own fast
    // double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.ll_company_name = Utils.findRequiredViewAsType(source, R.id.ll_company_name, "field 'll_company_name'", LinearLayout.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.ll_registerAddress = Utils.findRequiredViewAsType(source, R.id.ll_registerAddress, "field 'll_registerAddress'", LinearLayout.class);
    target.tv_registerAddress = Utils.findRequiredViewAsType(source, R.id.tv_registerAddress, "field 'tv_registerAddress'", TextView.class);
    target.ll_registerPhone = Utils.findRequiredViewAsType(source, R.id.ll_registerPhone, "field 'll_registerPhone'", LinearLayout.class);
    target.tv_registerPhone = Utils.findRequiredViewAsType(source, R.id.tv_registerPhone, "field 'tv_registerPhone'", TextView.class);
    target.ll_bankCard = Utils.findRequiredViewAsType(source, R.id.ll_bankCard, "field 'll_bankCard'", LinearLayout.class);
    target.tv_bankCard = Utils.findRequiredViewAsType(source, R.id.tv_bankCard, "field 'tv_bankCard'", TextView.class);
    target.ll_registerBank = Utils.findRequiredViewAsType(source, R.id.ll_registerBank, "field 'll_registerBank'", LinearLayout.class);
    target.tv_registerBank = Utils.findRequiredViewAsType(source, R.id.tv_registerBank, "field 'tv_registerBank'", TextView.class);
    target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceProgressActivity target = this.activity;
    // A second call throws instead of doing nothing, because activity is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Clearing every view field drops the activity's references to the view tree.
    target.titleBar = null;
    target.pb_progress = null;
    target.iv_progressTwo = null;
    target.iv_progressThree = null;
    target.tv_progressTwo = null;
    target.tv_progressThree = null;
    target.tv_type = null;
    target.tv_name = null;
    target.tv_money = null;
    target.tv_application_time = null;
    target.tv_phone = null;
    target.tv_email = null;
    target.tv_invoice_status = null;
    target.tv_invoice_status_tips = null;
    target.btn_submit = null;
    target.tvDetail = null;
    target.ll_company_name = null;
    target.tv_company_name = null;
    target.ll_registerAddress = null;
    target.tv_registerAddress = null;
    target.ll_registerPhone = null;
    target.tv_registerPhone = null;
    target.ll_bankCard = null;
    target.tv_bankCard = null;
    target.ll_registerBank = null;
    target.tv_registerBank = null;
    target.ll_email = null;

    // Removing the listener breaks the button's reference back to the activity through the
    // anonymous listener.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
