/*
 * Connects the views of OrderDetailActivity's layout to the activity's fields and routes clicks on
 * sixteen of those views to the activity's single onClick method, using ButterKnife helpers. The
 * two-argument constructor looks up every id under the given root view and fails fast if any
 * required view is absent or of the wrong type. For each clickable view it also keeps a private
 * reference, so unbind can detach the listener later. The activity's content view must already be
 * in place before construction. unbind must be called exactly once, normally when the activity is
 * torn down; it nulls the activity's view fields and detaches all sixteen listeners.
 */
package com.belnevio.xs.ui.order.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;
import com.belnevio.xs.widgets.MyRecyclerView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set by the constructor and cleared by unbind, and a
   * null value means unbind has already run.
   */
  private OrderDetailActivity target;

  /**
   * Each View field from here on holds one view that was given a click listener, so unbind can
   * remove that listener. Each is assigned only in the two-argument constructor and reset to null
   * in unbind.
   */
  private View contactUsView;

  private View payNowView;

  private View orderNumView;

  private View applyForAfterSaleView;

  private View orderEvaluationView;

  private View cancelDelOrderView;

  private View cancelDelOrder1View;

  private View distributionRiderView;

  private View afterSaleProgressView;

  private View statusAfterSaleProgressView;

  private View orderTrackView;

  private View finishView;

  private View invoiceView;

  private View deleteOrderView;

  private View orderBottomMoreView;

  private View copyOrderNumView;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * window. getWindow() only returns a populated hierarchy after setContentView, so calling this
   * earlier makes the first required lookup throw.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because every anonymous click listener below captures it. The
   * listeners therefore keep the activity reachable until unbind removes them.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it holds the raw lookup result so the same
    // object can be cast into the activity field, stored for unbind and given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is not found under source or
    // the view is not of the requested class. The quoted text only feeds that exception message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tvOrderDetailState = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_state, "field 'tvOrderDetailState'", AppCompatTextView.class);
    target.orderDetailCountdown = Utils.findRequiredViewAsType(source, R.id.order_detail_countdown, "field 'orderDetailCountdown'", AppCompatTextView.class);
    target.orderDetailDesc = Utils.findRequiredViewAsType(source, R.id.order_detail_desc, "field 'orderDetailDesc'", AppCompatTextView.class);
    target.tvOrderShop = Utils.findRequiredViewAsType(source, R.id.tv_order_shop, "field 'tvOrderShop'", AppCompatTextView.class);
    // A clickable view is found and cast in two steps, unlike the plain fields above. The uncast
    // View is what gets stored in contactUsView and receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_order_contact_us, "field 'tvOrderContactUs' and method 'onClick'");
    target.tvOrderContactUs = Utils.castView(view, R.id.tv_order_contact_us, "field 'tvOrderContactUs'", AppCompatTextView.class);
    contactUsView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs on the main
    // thread. A quick double tap on any of these views therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to the same target.onClick. That method must
        // tell the sixteen views apart by the clicked view, for example by its id.
        target.onClick(v);
      }
    });
    // recyclerView is bound as a plain RecyclerView, while rvOrderDetailInfo further down requires
    // the MyRecyclerView subclass. The layout element for each must match its class or the cast
    // throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvFreightPrice = Utils.findRequiredViewAsType(source, R.id.tv_freight_price, "field 'tvFreightPrice'", AppCompatTextView.class);
    target.tvBalePrice = Utils.findRequiredViewAsType(source, R.id.tv_bale_price, "field 'tvBalePrice'", AppCompatTextView.class);
    target.tvMealVoucher = Utils.findRequiredViewAsType(source, R.id.tv_meal_voucher, "field 'tvMealVoucher'", AppCompatTextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", AppCompatTextView.class);
    target.tvOrderShopDiscount = Utils.findRequiredViewAsType(source, R.id.tv_order_shop_discount, "field 'tvOrderShopDiscount'", AppCompatTextView.class);
    target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_paynow, "field 'tvOrderPaynow' and method 'onClick'");
    target.tvOrderPaynow = Utils.castView(view, R.id.tv_order_paynow, "field 'tvOrderPaynow'", AppCompatTextView.class);
    payNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum' and method 'onClick'");
    target.tvOrderNum = Utils.castView(view, R.id.tv_order_num, "field 'tvOrderNum'", AppCompatTextView.class);
    orderNumView = view;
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
    target.tvOrderRemarks = Utils.findRequiredViewAsType(source, R.id.tv_order_remarks, "field 'tvOrderRemarks'", AppCompatTextView.class);
    target.llOrderRemarks = Utils.findRequiredViewAsType(source, R.id.ll_order_remarks, "field 'llOrderRemarks'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_apply_for_after_sale, "field 'tvApplyForAfterSale' and method 'onClick'");
    target.tvApplyForAfterSale = Utils.castView(view, R.id.tv_apply_for_after_sale, "field 'tvApplyForAfterSale'", AppCompatTextView.class);
    applyForAfterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_evaluation, "field 'tvOrderEvaluation' and method 'onClick'");
    target.tvOrderEvaluation = Utils.castView(view, R.id.tv_order_evaluation, "field 'tvOrderEvaluation'", AppCompatTextView.class);
    orderEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_del_order, "field 'tvCancelDelOrder' and method 'onClick'");
    target.tvCancelDelOrder = Utils.castView(view, R.id.tv_cancel_del_order, "field 'tvCancelDelOrder'", AppCompatTextView.class);
    cancelDelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_cancel_del_order_1 is a separate view from tv_cancel_del_order above, with its own field
    // and stored reference. Both route to the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_cancel_del_order_1, "field 'tvCancelDelOrder1' and method 'onClick'");
    target.tvCancelDelOrder1 = Utils.castView(view, R.id.tv_cancel_del_order_1, "field 'tvCancelDelOrder1'", AppCompatTextView.class);
    cancelDelOrder1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llOrderGoing = Utils.findRequiredViewAsType(source, R.id.ll_order_going, "field 'llOrderGoing'", LinearLayout.class);
    target.llOrderDetail = Utils.findRequiredViewAsType(source, R.id.ll_order_detail, "field 'llOrderDetail'", LinearLayout.class);
    target.orderDeliveryExpectedTime = Utils.findRequiredViewAsType(source, R.id.order_delivery_expected_time, "field 'orderDeliveryExpectedTime'", AppCompatTextView.class);
    target.expectedTimeLl = Utils.findRequiredViewAsType(source, R.id.expected_time_ll, "field 'expectedTimeLl'", LinearLayout.class);
    // The view found under R.id.v_1 is stored in distributionDivider, while the quoted text says
    // 'v1'. That text appears only in the exception message when the id is missing.
    target.distributionDivider = Utils.findRequiredView(source, R.id.v_1, "field 'v1'");
    target.distributionLl = Utils.findRequiredViewAsType(source, R.id.distribution_ll, "field 'distributionLl'", LinearLayout.class);
    target.distributionTv = Utils.findRequiredViewAsType(source, R.id.distribution_tv, "field 'distributionTv'", AppCompatTextView.class);
    // Like the divider above, this is bound as a bare View with no cast because the field only
    // needs View methods. The quoted 'v2' text is only used in the failure message.
    target.riderDivider = Utils.findRequiredView(source, R.id.v_2, "field 'v2'");
    target.distributionRiderLl = Utils.findRequiredViewAsType(source, R.id.distribution_rider_ll, "field 'distributionRiderLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.distribution_rider_tv, "field 'distributionRiderTv' and method 'onClick'");
    target.distributionRiderTv = Utils.castView(view, R.id.distribution_rider_tv, "field 'distributionRiderTv'", AppCompatTextView.class);
    distributionRiderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after_sale_progress, "field 'tvAfterSaleProgress' and method 'onClick'");
    target.tvAfterSaleProgress = Utils.castView(view, R.id.tv_after_sale_progress, "field 'tvAfterSaleProgress'", AppCompatTextView.class);
    afterSaleProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_after_sale_progress, "field 'statusAfterSaleProgress' and method 'onClick'");
    target.statusAfterSaleProgress = Utils.castView(view, R.id.status_after_sale_progress, "field 'statusAfterSaleProgress'", AppCompatTextView.class);
    statusAfterSaleProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvOrderDetailInfo = Utils.findRequiredViewAsType(source, R.id.rv_order_detail_info, "field 'rvOrderDetailInfo'", MyRecyclerView.class);
    // A LinearLayout is made clickable here, so taps anywhere inside it, apart from children that
    // handle clicks themselves, reach onClick.
    view = Utils.findRequiredView(source, R.id.order_track_ll, "field 'orderTrackLl' and method 'onClick'");
    target.orderTrackLl = Utils.castView(view, R.id.order_track_ll, "field 'orderTrackLl'", LinearLayout.class);
    orderTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field OrderCancelTips is filled from the id ll_order_tips; the id and field names
    // differ, so searching the layout by field name will not find it.
    target.OrderCancelTips = Utils.findRequiredViewAsType(source, R.id.ll_order_tips, "field 'OrderCancelTips'", LinearLayout.class);
    // Only the MapView reference is bound here. Nothing in this class forwards its lifecycle
    // calls, so any such handling is left to the activity.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mOldStatus = Utils.findRequiredViewAsType(source, R.id.ll_old_status, "field 'mOldStatus'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.llMap = Utils.findRequiredViewAsType(source, R.id.ll_map, "field 'llMap'", RelativeLayout.class);
    target.mShow = Utils.findRequiredView(source, R.id.v_show, "field 'mShow'");
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onClick'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice, "field 'tvInvoice' and method 'onClick'");
    // This one is cast to TextView rather than AppCompatTextView, so the layout element may be any
    // TextView subclass.
    target.tvInvoice = Utils.castView(view, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    invoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_order_fl, "field 'deleteOrderFl' and method 'onClick'");
    // A FrameLayout acts as the delete button. Its stored reference is named deleteOrderView.
    target.deleteOrderFl = Utils.castView(view, R.id.delete_order_fl, "field 'deleteOrderFl'", FrameLayout.class);
    deleteOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // vOrderBottomMore and orderBottomMore are different ids. Only order_bottom_more on the next
    // lines gets a click listener; this one is bound without one.
    target.vOrderBottomMore = Utils.findRequiredView(source, R.id.v_order_bottom_more, "field 'vOrderBottomMore'");
    view = Utils.findRequiredView(source, R.id.order_bottom_more, "field 'orderBottomMore' and method 'onClick'");
    target.orderBottomMore = Utils.castView(view, R.id.order_bottom_more, "field 'orderBottomMore'", AppCompatTextView.class);
    orderBottomMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_cancel_tips = Utils.findRequiredViewAsType(source, R.id.tv_cancel_tips, "field 'tv_cancel_tips'", TextView.class);
    // copy_order_num has no activity field; it is looked up only so it can receive a click
    // listener. That is why the failure text names just the method.
    view = Utils.findRequiredView(source, R.id.copy_order_num, "method 'onClick'");
    copyOrderNumView = view;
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
    // Copies the target into a local so the field can be cleared first while the fields below are
    // still reset through the local.
    OrderDetailActivity target = this.target;
    // A second unbind call, or one made after a failed construction left target unset, throws
    // IllegalStateException instead of resetting again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding views after unbind. Any activity code
    // that touches these fields afterwards gets a NullPointerException, so this must run only once
    // the views are no longer used.
    target.titleBar = null;
    target.tvOrderDetailState = null;
    target.orderDetailCountdown = null;
    target.orderDetailDesc = null;
    target.tvOrderShop = null;
    target.tvOrderContactUs = null;
    target.recyclerView = null;
    target.tvFreightPrice = null;
    target.tvBalePrice = null;
    target.tvMealVoucher = null;
    target.tvTotalPrice = null;
    target.tvOrderShopDiscount = null;
    target.tvDeliveryAddress = null;
    target.tvOrderPaynow = null;
    target.tvOrderNum = null;
    target.tvCreateTime = null;
    target.llCreateTime = null;
    target.tvPayStatus = null;
    target.llPayStatus = null;
    target.tvOrderRemarks = null;
    target.llOrderRemarks = null;
    target.tvApplyForAfterSale = null;
    target.tvOrderEvaluation = null;
    target.tvCancelDelOrder = null;
    target.tvCancelDelOrder1 = null;
    target.llOrderGoing = null;
    target.llOrderDetail = null;
    target.orderDeliveryExpectedTime = null;
    target.expectedTimeLl = null;
    target.distributionDivider = null;
    target.distributionLl = null;
    target.distributionTv = null;
    target.riderDivider = null;
    target.distributionRiderLl = null;
    target.distributionRiderTv = null;
    target.tvAfterSaleProgress = null;
    target.statusAfterSaleProgress = null;
    target.rvOrderDetailInfo = null;
    target.orderTrackLl = null;
    target.OrderCancelTips = null;
    target.mMapView = null;
    target.mOldStatus = null;
    target.scrollView = null;
    target.llMap = null;
    target.mShow = null;
    target.ivFinish = null;
    target.tvInvoice = null;
    target.deleteOrderFl = null;
    target.vOrderBottomMore = null;
    target.orderBottomMore = null;
    target.tv_cancel_tips = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // captured target. Each stored reference is then nulled so this binding object holds no views
    // either. All sixteen stored fields are dereferenced without null checks, which holds because
    // the constructor assigns every one of them before it returns.
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    payNowView.setOnClickListener(null);
    payNowView = null;
    orderNumView.setOnClickListener(null);
    orderNumView = null;
    applyForAfterSaleView.setOnClickListener(null);
    applyForAfterSaleView = null;
    orderEvaluationView.setOnClickListener(null);
    orderEvaluationView = null;
    cancelDelOrderView.setOnClickListener(null);
    cancelDelOrderView = null;
    cancelDelOrder1View.setOnClickListener(null);
    cancelDelOrder1View = null;
    distributionRiderView.setOnClickListener(null);
    distributionRiderView = null;
    afterSaleProgressView.setOnClickListener(null);
    afterSaleProgressView = null;
    statusAfterSaleProgressView.setOnClickListener(null);
    statusAfterSaleProgressView = null;
    orderTrackView.setOnClickListener(null);
    orderTrackView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    invoiceView.setOnClickListener(null);
    invoiceView = null;
    deleteOrderView.setOnClickListener(null);
    deleteOrderView = null;
    orderBottomMoreView.setOnClickListener(null);
    orderBottomMoreView = null;
    // copyOrderNumView is cleared last, matching the order in which it was bound. It is the only
    // stored view with no activity field, so this is the sole place it is released.
    copyOrderNumView.setOnClickListener(null);
    copyOrderNumView = null;
  }
}
