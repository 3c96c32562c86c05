/*
 * Connects the activity to its layout. The constructor looks up each bound view by id, casts it
 * into the matching activity field, and gives four of the views a debouncing listener that
 * forwards the click to the activity's onClick. Those clickable views are also kept here so unbind
 * can detach their listeners. unbind nulls every bound field and listener and may run only once,
 * because a second call finds no target and throws.
 */
package com.belnevio.xs.ui.order.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

public class ApplyAfterSaleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the guard against a second unbind.
   */
  private ApplyAfterSaleActivity target;

  private View viewOrderContactUs;

  private View viewApplyAfterSaleAll;

  private View viewOrderSubmit;

  private View viewReasonForRefund;

  @UiThread
  public ApplyAfterSaleActivity_ViewBinding(ApplyAfterSaleActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when binding
    // happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyAfterSaleActivity_ViewBinding(final ApplyAfterSaleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tvOrderShop = Utils.findRequiredViewAsType(source, R.id.tv_order_shop, "field 'tvOrderShop'", AppCompatTextView.class);
    // The same view is kept in viewOrderContactUs so unbind can still remove its listener after
    // the field is cleared.
    view = Utils.findRequiredView(source, R.id.tv_order_contact_us, "field 'tvOrderContactUs' and method 'onClick'");
    target.tvOrderContactUs = Utils.castView(view, R.id.tv_order_contact_us, "field 'tvOrderContactUs'", AppCompatTextView.class);
    viewOrderContactUs = view;
    // DebouncingOnClickListener drops clicks that follow another one at once, before onClick
    // applies its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etShopEvaluate = Utils.findRequiredViewAsType(source, R.id.et_shop_evaluate, "field 'etShopEvaluate'", AppCompatEditText.class);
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
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.tvFreightPrice = Utils.findRequiredViewAsType(source, R.id.tv_freight_price, "field 'tvFreightPrice'", AppCompatTextView.class);
    target.tvBalePrice = Utils.findRequiredViewAsType(source, R.id.tv_bale_price, "field 'tvBalePrice'", AppCompatTextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.apply_after_sale_all, "field 'applyAfterSaleAll' and method 'onClick'");
    target.applyAfterSaleAll = Utils.castView(view, R.id.apply_after_sale_all, "field 'applyAfterSaleAll'", AppCompatCheckBox.class);
    viewApplyAfterSaleAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.applyAfterLl1 = Utils.findRequiredViewAsType(source, R.id.apply_after_ll_1, "field 'applyAfterLl1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reason_for_refund, "field 'reasonForRefund' and method 'onClick'");
    target.reasonForRefund = Utils.castView(view, R.id.reason_for_refund, "field 'reasonForRefund'", AppCompatTextView.class);
    viewReasonForRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The target is cleared first, so a repeat call fails at once.
   */
  @Override
  @CallSuper
  public void unbind() {
    ApplyAfterSaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvOrderShop = null;
    target.tvOrderContactUs = null;
    target.etShopEvaluate = null;
    target.tvOrderBackMoney = null;
    target.llBackMoney = null;
    target.tvOrderSubmit = null;
    target.rvGoods = null;
    target.rvPic = null;
    target.tvFreightPrice = null;
    target.tvBalePrice = null;
    target.tvTotalPrice = null;
    target.applyAfterSaleAll = null;
    target.applyAfterLl1 = null;
    target.reasonForRefund = null;

    // The listeners are removed so the views no longer reach the activity through the anonymous
    // classes.
    viewOrderContactUs.setOnClickListener(null);
    viewOrderContactUs = null;
    viewOrderSubmit.setOnClickListener(null);
    viewOrderSubmit = null;
    viewApplyAfterSaleAll.setOnClickListener(null);
    viewApplyAfterSaleAll = null;
    viewReasonForRefund.setOnClickListener(null);
    viewReasonForRefund = null;
  }
}
