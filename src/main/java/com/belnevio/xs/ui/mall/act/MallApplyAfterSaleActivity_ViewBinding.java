/*
 * Looks up every view the after-sale application screen needs by its id in a root view, casts it
 * to its expected type and stores it in the matching field of the given activity. Seven clickable
 * views also get a debouncing listener that forwards each click to the activity's single onClick,
 * which then tells them apart by view id. Those seven views are also kept in this object's own
 * fields so that unbind can detach their listeners later. unbind may run only once: it nulls the
 * activity's view fields and the listeners, and a second call throws IllegalStateException.
 */
package com.belnevio.xs.ui.mall.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

public class MallApplyAfterSaleActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, and a null value is how a second unbind call
   * is detected.
   */
  private MallApplyAfterSaleActivity target;

  /**
   * Each of these view fields exists only so unbind can remove the click listener it was given;
   * the activity itself also holds the same view in its own field, except for the return-exchange
   * view.
   */
  private View viewApplyAfterSaleAll;

  private View viewReasonForRefund;

  private View viewOrderContactUs;

  private View viewMallReturn;

  private View viewOrderSubmit;

  private View viewTreatmentMode;

  private View viewReturnExchange;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window; the layout holding them must already be in place, or the first required lookup fails.
   */
  @UiThread
  public MallApplyAfterSaleActivity_ViewBinding(MallApplyAfterSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding order follows the layout's ids one by one; any missing id or view of the wrong type
   * stops binding with an exception, and the quoted text only names the field or method in that
   * exception's message.
   */
  @UiThread
  public MallApplyAfterSaleActivity_ViewBinding(final MallApplyAfterSaleActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, so the same reference is
    // cast into the activity field and stored here for later listener removal.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tvOrderShop = Utils.findRequiredViewAsType(source, R.id.tv_order_shop, "field 'tvOrderShop'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_contact_us, "field 'tvOrderContactUs' and method 'onClick'");
    target.tvOrderContactUs = Utils.castView(view, R.id.tv_order_contact_us, "field 'tvOrderContactUs'", AppCompatTextView.class);
    viewOrderContactUs = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending on
    // the main thread, so one fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvFreightPrice = Utils.findRequiredViewAsType(source, R.id.tv_freight_price, "field 'tvFreightPrice'", AppCompatTextView.class);
    target.applyAfterLl1 = Utils.findRequiredViewAsType(source, R.id.apply_after_ll_1, "field 'applyAfterLl1'", LinearLayout.class);
    target.tvApplyAfterTips = Utils.findRequiredViewAsType(source, R.id.tv_apply_after_tips, "field 'tvApplyAfterTips'", AppCompatTextView.class);
    target.tvBalePrice = Utils.findRequiredViewAsType(source, R.id.tv_bale_price, "field 'tvBalePrice'", AppCompatTextView.class);
    target.applyAfterLl2 = Utils.findRequiredViewAsType(source, R.id.apply_after_ll_2, "field 'applyAfterLl2'", LinearLayout.class);
    // The checkbox's clicks go through onClick like the text views; no checked-change listener is
    // attached, so onClick has to read the checkbox state itself.
    view = Utils.findRequiredView(source, R.id.apply_after_sale_all, "field 'applyAfterSaleAll' and method 'onClick'");
    target.applyAfterSaleAll = Utils.castView(view, R.id.apply_after_sale_all, "field 'applyAfterSaleAll'", AppCompatCheckBox.class);
    viewApplyAfterSaleAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.reason_for_refund, "field 'reasonForRefund' and method 'onClick'");
    target.reasonForRefund = Utils.castView(view, R.id.reason_for_refund, "field 'reasonForRefund'", AppCompatTextView.class);
    viewReasonForRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etShopEvaluate = Utils.findRequiredViewAsType(source, R.id.et_shop_evaluate, "field 'etShopEvaluate'", AppCompatEditText.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.applyAfterLl3 = Utils.findRequiredViewAsType(source, R.id.apply_after_ll_3, "field 'applyAfterLl3'", LinearLayout.class);
    target.tvOrderBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_back_money, "field 'tvOrderBackMoney'", AppCompatTextView.class);
    target.llBackMoney = Utils.findRequiredViewAsType(source, R.id.ll_back_money, "field 'llBackMoney'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order_submit, "field 'tvOrderSubmit' and method 'onClick'");
    target.tvOrderSubmit = Utils.castView(view, R.id.tv_order_submit, "field 'tvOrderSubmit'", AppCompatTextView.class);
    viewOrderSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.afterSaleRl = Utils.findRequiredViewAsType(source, R.id.after_sale_rl, "field 'afterSaleRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mall_return, "field 'tvMallReturn' and method 'onClick'");
    target.tvMallReturn = Utils.castView(view, R.id.tv_mall_return, "field 'tvMallReturn'", AppCompatTextView.class);
    viewMallReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTreatmentMode = Utils.findRequiredViewAsType(source, R.id.ll_treatment_mode, "field 'llTreatmentMode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_treatment_mode, "field 'tvTreatmentMode' and method 'onClick'");
    target.tvTreatmentMode = Utils.castView(view, R.id.tv_treatment_mode, "field 'tvTreatmentMode'", AppCompatTextView.class);
    viewTreatmentMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llReturnExchange = Utils.findRequiredViewAsType(source, R.id.ll_return_exchange, "field 'llReturnExchange'", LinearLayout.class);
    // Only a click listener is bound here; the activity has no field for this view, so
    // viewReturnExchange is the only reference used to detach it.
    view = Utils.findRequiredView(source, R.id.tv_return_exchange, "method 'onClick'");
    viewReturnExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called at most once per binding; after it returns, the activity's bound fields are
   * null, so code that touches them later must not run.
   */
  @Override
  @CallSuper
  public void unbind() {
    MallApplyAfterSaleActivity target = this.target;
    // Clearing target before nulling fields means a repeated call hits this check and throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to the view tree so those views are
    // not held beyond the binding's lifetime.
    target.titleBar = null;
    target.tvOrderShop = null;
    target.tvOrderContactUs = null;
    target.rvGoods = null;
    target.tvFreightPrice = null;
    target.applyAfterLl1 = null;
    target.tvApplyAfterTips = null;
    target.tvBalePrice = null;
    target.applyAfterLl2 = null;
    target.applyAfterSaleAll = null;
    target.tvTotalPrice = null;
    target.reasonForRefund = null;
    target.etShopEvaluate = null;
    target.rvPic = null;
    target.applyAfterLl3 = null;
    target.tvOrderBackMoney = null;
    target.llBackMoney = null;
    target.tvOrderSubmit = null;
    target.afterSaleRl = null;
    target.tvMallReturn = null;
    target.llTreatmentMode = null;
    target.tvTreatmentMode = null;
    target.llReturnExchange = null;

    // Each anonymous listener holds the final target reference, so setting the listener to null
    // breaks the link from the view back to the activity.
    viewOrderContactUs.setOnClickListener(null);
    viewOrderContactUs = null;
    viewApplyAfterSaleAll.setOnClickListener(null);
    viewApplyAfterSaleAll = null;
    viewReasonForRefund.setOnClickListener(null);
    viewReasonForRefund = null;
    viewOrderSubmit.setOnClickListener(null);
    viewOrderSubmit = null;
    viewMallReturn.setOnClickListener(null);
    viewMallReturn = null;
    viewTreatmentMode.setOnClickListener(null);
    viewTreatmentMode = null;
    viewReturnExchange.setOnClickListener(null);
    viewReturnExchange = null;
  }
}
