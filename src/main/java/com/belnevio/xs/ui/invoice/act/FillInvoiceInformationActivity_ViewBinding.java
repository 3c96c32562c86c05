/*
 * Connects FillInvoiceInformationActivity's view fields to the views in its layout and routes
 * clicks on the personal, company and submit views to widgetOnclick. The constructor assigns every
 * field and listener. unbind later nulls the fields and removes the three listeners, and it can
 * run once per binding.
 */
package com.belnevio.xs.ui.invoice.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

public class FillInvoiceInformationActivity_ViewBinding implements Unbinder {
  private FillInvoiceInformationActivity target;

  private View personalView;
  private View companyView;
  private View submitView;

  @UiThread
  public FillInvoiceInformationActivity_ViewBinding(FillInvoiceInformationActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillInvoiceInformationActivity_ViewBinding(final FillInvoiceInformationActivity target,
      View source) {
    // The target is kept so that unbind can null its fields.
    this.target = target;

    View view;
    // Each lookup fails with the quoted description when the id is missing or the view has another
    // type, so a field is never left null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.ll_companytaxNumber = Utils.findRequiredViewAsType(source, R.id.ll_companytaxNumber, "field 'll_companytaxNumber'", LinearLayout.class);
    target.ll_companyInfo = Utils.findRequiredViewAsType(source, R.id.ll_companyInfo, "field 'll_companyInfo'", LinearLayout.class);
    // The clickable views are kept in personalView, companyView and submitView so that unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.ll_personal, "field 'll_personal' and method 'widgetOnclick'");
    target.ll_personal = Utils.castView(view, R.id.ll_personal, "field 'll_personal'", LinearLayout.class);
    personalView = view;
    // DebouncingOnClickListener collapses quick repeated clicks into a single widgetOnclick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company, "field 'll_company' and method 'widgetOnclick'");
    target.ll_company = Utils.castView(view, R.id.ll_company, "field 'll_company'", LinearLayout.class);
    companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetOnclick(p0);
      }
    });
    target.iv_personal = Utils.findRequiredViewAsType(source, R.id.iv_personal, "field 'iv_personal'", ImageView.class);
    target.iv_company = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'iv_company'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_companytaxNumber = Utils.findRequiredViewAsType(source, R.id.et_companytaxNumber, "field 'et_companytaxNumber'", EditText.class);
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_registerAddress = Utils.findRequiredViewAsType(source, R.id.et_registerAddress, "field 'et_registerAddress'", EditText.class);
    target.et_registerPhone = Utils.findRequiredViewAsType(source, R.id.et_registerPhone, "field 'et_registerPhone'", EditText.class);
    target.et_registerBank = Utils.findRequiredViewAsType(source, R.id.et_registerBank, "field 'et_registerBank'", EditText.class);
    target.et_bankCard = Utils.findRequiredViewAsType(source, R.id.et_bankCard, "field 'et_bankCard'", EditText.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    // The submit button gets only a listener and no field, because the activity declares no field
    // for it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'widgetOnclick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetOnclick(p0);
      }
    });
  }

  /**
   * A second call finds target already null and throws, so each binding can be cleared only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    FillInvoiceInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.titleBar = null;
    target.ll_companytaxNumber = null;
    target.ll_companyInfo = null;
    target.ll_personal = null;
    target.ll_company = null;
    target.iv_personal = null;
    target.iv_company = null;
    target.etContent = null;
    target.et_name = null;
    target.et_companytaxNumber = null;
    target.et_phone_number = null;
    target.et_email = null;
    target.et_registerAddress = null;
    target.et_registerPhone = null;
    target.et_registerBank = null;
    target.et_bankCard = null;
    target.tvOrderPrice = null;

    // Removing the listeners drops each view's reference to the activity, which the anonymous
    // listeners hold.
    personalView.setOnClickListener(null);
    personalView = null;
    companyView.setOnClickListener(null);
    companyView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
