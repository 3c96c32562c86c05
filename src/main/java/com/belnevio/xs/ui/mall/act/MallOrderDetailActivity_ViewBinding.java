/*
 * Binds the views of the mall order detail screen to fields of MallOrderDetailActivity and wires
 * thirteen clickable views to the activity's single onClick method. The constructor resolves every
 * id inside one source view. It writes the result onto the activity and also keeps a private
 * reference to each clickable view. Two clickable views, the order track row and the more-menu
 * delete entry, are only wired for clicks and get no field on the activity. unbind undoes both
 * kinds of binding and may be called once per instance.
 */
package com.belnevio.xs.ui.mall.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;
import com.belnevio.xs.widgets.MyRecyclerView;

public class MallOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound-state flag: non-null from construction until unbind.
   */
  private MallOrderDetailActivity target;

  /**
   * These view references exist only so unbind can remove the listeners. orderTrackLlView and
   * orderMoreDelView are the only record of their views, because the activity has no field for
   * them.
   */
  private View copyOrderNumView;

  private View orderBottomMoreView;

  private View tvCancelDelOrderView;

  private View tvOrderPaynowView;

  private View tvApplyForAfterSaleView;

  private View tvOrderEvaluationView;

  private View deleteOrderIvView;

  private View deleteOrderFlView;

  private View tvAfterSaleProgressView;

  private View reAfterSaleProgressView;

  private View orderMoreOpenInvoiceView;

  private View orderTrackLlView;

  private View orderMoreDelView;

  @UiThread
  public MallOrderDetailActivity_ViewBinding(MallOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallOrderDetailActivity_ViewBinding(final MallOrderDetailActivity target, View source) {
    // Nothing rolls back the activity fields already assigned if a later lookup throws, so a
    // layout missing any id fails construction outright.
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the quoted field text when the id is
    // missing from source. A typed lookup also throws when the view has a different class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tvOrderDetailState = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_state, "field 'tvOrderDetailState'", AppCompatTextView.class);
    target.orderDetailCountdown = Utils.findRequiredViewAsType(source, R.id.order_detail_countdown, "field 'orderDetailCountdown'", AppCompatTextView.class);
    target.orderDetailDesc = Utils.findRequiredViewAsType(source, R.id.order_detail_desc, "field 'orderDetailDesc'", AppCompatTextView.class);
    target.mallOrderName = Utils.findRequiredViewAsType(source, R.id.mall_order_name, "field 'mallOrderName'", AppCompatTextView.class);
    target.mallOrderAddress = Utils.findRequiredViewAsType(source, R.id.mall_order_address, "field 'mallOrderAddress'", AppCompatTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.copy_order_num, "field 'copyOrderNum' and method 'onClick'");
    // The cast target is plain TextView, so any TextView subclass in the layout passes the check,
    // including AppCompatTextView.
    target.copyOrderNum = Utils.castView(view, R.id.copy_order_num, "field 'copyOrderNum'", TextView.class);
    copyOrderNumView = view;
    // Every listener here forwards to target.onClick, which must branch on v.getId() or similar to
    // know which control fired. The debouncing base class drops a click on any debounced view
    // until the previous click's posted re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", AppCompatTextView.class);
    target.llCreateTime = Utils.findRequiredViewAsType(source, R.id.ll_create_time, "field 'llCreateTime'", LinearLayout.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", AppCompatTextView.class);
    target.llPayStatus = Utils.findRequiredViewAsType(source, R.id.ll_pay_status, "field 'llPayStatus'", LinearLayout.class);
    target.tvOrderPaymentTime = Utils.findRequiredViewAsType(source, R.id.tv_order_payment_time, "field 'tvOrderPaymentTime'", AppCompatTextView.class);
    target.llOrderPaymentTime = Utils.findRequiredViewAsType(source, R.id.ll_order_payment_time, "field 'llOrderPaymentTime'", LinearLayout.class);
    target.tvDistributionMode = Utils.findRequiredViewAsType(source, R.id.tv_distribution_mode, "field 'tvDistributionMode'", AppCompatTextView.class);
    target.llDistributionMode = Utils.findRequiredViewAsType(source, R.id.ll_distribution_mode, "field 'llDistributionMode'", LinearLayout.class);
    target.logisticsOrderNumber = Utils.findRequiredViewAsType(source, R.id.logistics_order_number, "field 'logisticsOrderNumber'", AppCompatTextView.class);
    target.llLogisticsOrderNumber = Utils.findRequiredViewAsType(source, R.id.ll_logistics_order_number, "field 'llLogisticsOrderNumber'", LinearLayout.class);
    target.llOrderDetail = Utils.findRequiredViewAsType(source, R.id.ll_order_detail, "field 'llOrderDetail'", LinearLayout.class);
    target.totalCommodityPrice = Utils.findRequiredViewAsType(source, R.id.total_commodity_price, "field 'totalCommodityPrice'", AppCompatTextView.class);
    target.tvNewcomerDiscount = Utils.findRequiredViewAsType(source, R.id.tv_newcomer_discount, "field 'tvNewcomerDiscount'", AppCompatTextView.class);
    target.tvIntegralDeduction = Utils.findRequiredViewAsType(source, R.id.tv_integral_deduction, "field 'tvIntegralDeduction'", AppCompatTextView.class);
    target.tvCouponTips = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tips, "field 'tvCouponTips'", AppCompatTextView.class);
    target.tvFreightTotal = Utils.findRequiredViewAsType(source, R.id.tv_freight_total, "field 'tvFreightTotal'", AppCompatTextView.class);
    target.llOrderDetail2 = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_2, "field 'llOrderDetail2'", LinearLayout.class);
    // The order for each clickable view is the same: find the required view, cast it into the
    // activity's field, remember it here, then attach the listener. unbind depends on the
    // remembered reference being non-null.
    view = Utils.findRequiredView(source, R.id.order_bottom_more, "field 'orderBottomMore' and method 'onClick'");
    target.orderBottomMore = Utils.castView(view, R.id.order_bottom_more, "field 'orderBottomMore'", AppCompatTextView.class);
    orderBottomMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_del_order, "field 'tvCancelDelOrder' and method 'onClick'");
    target.tvCancelDelOrder = Utils.castView(view, R.id.tv_cancel_del_order, "field 'tvCancelDelOrder'", AppCompatTextView.class);
    tvCancelDelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_paynow, "field 'tvOrderPaynow' and method 'onClick'");
    target.tvOrderPaynow = Utils.castView(view, R.id.tv_order_paynow, "field 'tvOrderPaynow'", AppCompatTextView.class);
    tvOrderPaynowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_for_after_sale, "field 'tvApplyForAfterSale' and method 'onClick'");
    target.tvApplyForAfterSale = Utils.castView(view, R.id.tv_apply_for_after_sale, "field 'tvApplyForAfterSale'", AppCompatTextView.class);
    tvApplyForAfterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_evaluation, "field 'tvOrderEvaluation' and method 'onClick'");
    target.tvOrderEvaluation = Utils.castView(view, R.id.tv_order_evaluation, "field 'tvOrderEvaluation'", AppCompatTextView.class);
    tvOrderEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llOrderGoing = Utils.findRequiredViewAsType(source, R.id.ll_order_going, "field 'llOrderGoing'", LinearLayout.class);
    // This clickable view is cast to AppCompatImageView, and deleteOrderFl below to FrameLayout.
    // onClick therefore receives views of different classes and should rely on ids rather than
    // types.
    view = Utils.findRequiredView(source, R.id.delete_order_iv, "field 'deleteOrderIv' and method 'onClick'");
    target.deleteOrderIv = Utils.castView(view, R.id.delete_order_iv, "field 'deleteOrderIv'", AppCompatImageView.class);
    deleteOrderIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.orderMoreLl = Utils.findRequiredViewAsType(source, R.id.order_more_ll, "field 'orderMoreLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.delete_order_fl, "field 'deleteOrderFl' and method 'onClick'");
    target.deleteOrderFl = Utils.castView(view, R.id.delete_order_fl, "field 'deleteOrderFl'", FrameLayout.class);
    deleteOrderFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.orderDetailCountdownRight = Utils.findRequiredViewAsType(source, R.id.order_detail_countdown_right, "field 'orderDetailCountdownRight'", AppCompatImageView.class);
    target.llFreightTotal = Utils.findRequiredViewAsType(source, R.id.ll_freight_total, "field 'llFreightTotal'", LinearLayout.class);
    target.llIntegralDeduction = Utils.findRequiredViewAsType(source, R.id.ll_integral_deduction, "field 'llIntegralDeduction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_after_sale_progress, "field 'tvAfterSaleProgress' and method 'onClick'");
    target.tvAfterSaleProgress = Utils.castView(view, R.id.tv_after_sale_progress, "field 'tvAfterSaleProgress'", AppCompatTextView.class);
    tvAfterSaleProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_after_sale_progress, "field 'reAfterSaleProgress' and method 'onClick'");
    target.reAfterSaleProgress = Utils.castView(view, R.id.re_after_sale_progress, "field 'reAfterSaleProgress'", AppCompatTextView.class);
    reAfterSaleProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout must declare the custom MyRecyclerView class for this id. A standard RecyclerView
    // would fail the cast.
    target.rvOrderDetailInfo = Utils.findRequiredViewAsType(source, R.id.rv_order_detail_info, "field 'rvOrderDetailInfo'", MyRecyclerView.class);
    target.tvActualAmountPaid = Utils.findRequiredViewAsType(source, R.id.tv_actual_amount_paid, "field 'tvActualAmountPaid'", AppCompatTextView.class);
    // The field name quoted in the description is order_more_open_invoice, exactly as the activity
    // declares it. Error messages for this id show that text.
    view = Utils.findRequiredView(source, R.id.order_more_open_invoice, "field 'order_more_open_invoice' and method 'onClick'");
    target.order_more_open_invoice = Utils.castView(view, R.id.order_more_open_invoice, "field 'order_more_open_invoice'", TextView.class);
    orderMoreOpenInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description mentions only the method because no activity field receives this view. A
    // missing id still throws, so the layout must contain it.
    view = Utils.findRequiredView(source, R.id.order_track_ll, "method 'onClick'");
    orderTrackLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like the order track row, this view is bound for clicks only. Its sole reference is
    // orderMoreDelView.
    view = Utils.findRequiredView(source, R.id.order_more_del, "method 'onClick'");
    orderMoreDelView = view;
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
    // Copies target to a local before nulling the field, so the fields below can still be cleared
    // through it.
    MallOrderDetailActivity target = this.target;
    // A second call without a new binding fails here instead of dereferencing listener views that
    // were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field that the constructor assigned on the activity. Activity code that
    // reads these fields after unbind gets null.
    target.titleBar = null;
    target.tvOrderDetailState = null;
    target.orderDetailCountdown = null;
    target.orderDetailDesc = null;
    target.mallOrderName = null;
    target.mallOrderAddress = null;
    target.recyclerView = null;
    target.tvOrderNum = null;
    target.copyOrderNum = null;
    target.tvCreateTime = null;
    target.llCreateTime = null;
    target.tvPayStatus = null;
    target.llPayStatus = null;
    target.tvOrderPaymentTime = null;
    target.llOrderPaymentTime = null;
    target.tvDistributionMode = null;
    target.llDistributionMode = null;
    target.logisticsOrderNumber = null;
    target.llLogisticsOrderNumber = null;
    target.llOrderDetail = null;
    target.totalCommodityPrice = null;
    target.tvNewcomerDiscount = null;
    target.tvIntegralDeduction = null;
    target.tvCouponTips = null;
    target.tvFreightTotal = null;
    target.llOrderDetail2 = null;
    target.orderBottomMore = null;
    target.tvCancelDelOrder = null;
    target.tvOrderPaynow = null;
    target.tvApplyForAfterSale = null;
    target.tvOrderEvaluation = null;
    target.llOrderGoing = null;
    target.deleteOrderIv = null;
    target.orderMoreLl = null;
    target.deleteOrderFl = null;
    target.orderDetailCountdownRight = null;
    target.llFreightTotal = null;
    target.llIntegralDeduction = null;
    target.tvAfterSaleProgress = null;
    target.reAfterSaleProgress = null;
    target.rvOrderDetailInfo = null;
    target.tvActualAmountPaid = null;
    target.order_more_open_invoice = null;

    // Each listener captures target, so removing it keeps a view that outlives the activity from
    // holding the activity in memory.
    copyOrderNumView.setOnClickListener(null);
    copyOrderNumView = null;
    orderBottomMoreView.setOnClickListener(null);
    orderBottomMoreView = null;
    tvCancelDelOrderView.setOnClickListener(null);
    tvCancelDelOrderView = null;
    tvOrderPaynowView.setOnClickListener(null);
    tvOrderPaynowView = null;
    tvApplyForAfterSaleView.setOnClickListener(null);
    tvApplyForAfterSaleView = null;
    tvOrderEvaluationView.setOnClickListener(null);
    tvOrderEvaluationView = null;
    deleteOrderIvView.setOnClickListener(null);
    deleteOrderIvView = null;
    deleteOrderFlView.setOnClickListener(null);
    deleteOrderFlView = null;
    tvAfterSaleProgressView.setOnClickListener(null);
    tvAfterSaleProgressView = null;
    reAfterSaleProgressView.setOnClickListener(null);
    reAfterSaleProgressView = null;
    orderMoreOpenInvoiceView.setOnClickListener(null);
    orderMoreOpenInvoiceView = null;
    // These last two views have no activity field. Detaching the listener and dropping the local
    // reference is all their cleanup.
    orderTrackLlView.setOnClickListener(null);
    orderTrackLlView = null;
    orderMoreDelView.setOnClickListener(null);
    orderMoreDelView = null;
  }
}
