/*
 * Binds PayOrderActivity's view fields to views found by id in a source view, routes clicks on
 * seven of them to target.onClick, and undoes both on unbind. The one-argument constructor uses
 * the window's decor view as the source. Every lookup is required, so a missing id or a view of
 * the wrong class makes the constructor throw with the field name in the message. Each clickable
 * view is also kept in a field of this object, so unbind can detach its listener after the
 * target's references are cleared.
 */
package com.belnevio.xs.ui.order.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks a binding that has already
   * been released, and unbind rejects it.
   */
  private PayOrderActivity target;

  /**
   * This and the other view* fields keep the clickable views so their listeners can be removed
   * after the target's fields are nulled.
   */
  private View viewPayOrderIconTips1;

  private View viewPayOrderIconIv1;

  private View viewPayOrderIconIv2;

  private View viewPayOrderIconIv3;

  private View viewPayOrderIconIv4;

  private View viewPayOrderDetail;

  private View viewPayOrderOk;

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    // Passing the decor view means ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a typed field and a click listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.payOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_order_time_tv, "field 'payOrderTimeTv'", AppCompatTextView.class);
    target.payOrderMoney = Utils.findRequiredViewAsType(source, R.id.pay_order_money, "field 'payOrderMoney'", AppCompatTextView.class);
    // findRequiredView is followed by castView rather than findRequiredViewAsType, because the
    // untyped view is also needed for the listener and the saved reference.
    view = Utils.findRequiredView(source, R.id.pay_order_detail, "field 'payOrderDetail' and method 'onClick'");
    target.payOrderDetail = Utils.castView(view, R.id.pay_order_detail, "field 'payOrderDetail'", AppCompatTextView.class);
    viewPayOrderDetail = view;
    // DebouncingOnClickListener ignores clicks that follow another too quickly and then forwards
    // the view. onClick receives all seven views and must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.payOrderIconTv1 = Utils.findRequiredViewAsType(source, R.id.pay_order_icon_tv_1, "field 'payOrderIconTv1'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.pay_order_icon_tips_1, "field 'payOrderIconTips1' and method 'onClick'");
    target.payOrderIconTips1 = Utils.castView(view, R.id.pay_order_icon_tips_1, "field 'payOrderIconTips1'", AppCompatTextView.class);
    viewPayOrderIconTips1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_order_icon_iv_1, "field 'payOrderIconIv1' and method 'onClick'");
    target.payOrderIconIv1 = Utils.castView(view, R.id.pay_order_icon_iv_1, "field 'payOrderIconIv1'", AppCompatImageView.class);
    viewPayOrderIconIv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.payOrderIconTv2 = Utils.findRequiredViewAsType(source, R.id.pay_order_icon_tv_2, "field 'payOrderIconTv2'", AppCompatTextView.class);
    // payOrderIconTips2 is bound as a field only, with no listener, unlike payOrderIconTips1.
    target.payOrderIconTips2 = Utils.findRequiredViewAsType(source, R.id.pay_order_icon_tips_2, "field 'payOrderIconTips2'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.pay_order_icon_iv_2, "field 'payOrderIconIv2' and method 'onClick'");
    target.payOrderIconIv2 = Utils.castView(view, R.id.pay_order_icon_iv_2, "field 'payOrderIconIv2'", AppCompatImageView.class);
    viewPayOrderIconIv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.payOrderIconTv3 = Utils.findRequiredViewAsType(source, R.id.pay_order_icon_tv_3, "field 'payOrderIconTv3'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.pay_order_icon_iv_3, "field 'payOrderIconIv3' and method 'onClick'");
    target.payOrderIconIv3 = Utils.castView(view, R.id.pay_order_icon_iv_3, "field 'payOrderIconIv3'", AppCompatImageView.class);
    viewPayOrderIconIv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.payOrderIconTv4 = Utils.findRequiredViewAsType(source, R.id.pay_order_icon_tv_4, "field 'payOrderIconTv4'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.pay_order_icon_iv_4, "field 'payOrderIconIv4' and method 'onClick'");
    target.payOrderIconIv4 = Utils.castView(view, R.id.pay_order_icon_iv_4, "field 'payOrderIconIv4'", AppCompatImageView.class);
    viewPayOrderIconIv4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_order_ok, "field 'payOrderOk' and method 'onClick'");
    target.payOrderOk = Utils.castView(view, R.id.pay_order_ok, "field 'payOrderOk'", AppCompatButton.class);
    viewPayOrderOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.payOrderLl = Utils.findRequiredViewAsType(source, R.id.pay_order_ll, "field 'payOrderLl'", LinearLayout.class);
    // view1 and view2 are bound as plain View with no cast, so any view class is accepted for
    // these ids.
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.orderLl2 = Utils.findRequiredViewAsType(source, R.id.order_ll_2, "field 'orderLl2'", LinearLayout.class);
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
    target.payOrderIconTipsTv = Utils.findRequiredViewAsType(source, R.id.pay_order_icon_tips_tv, "field 'payOrderIconTipsTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOrderActivity target = this.target;
    // A second unbind call throws here instead of failing later on the already-nulled view*
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later call trips the check above.
    this.target = null;

    target.titleBar = null;
    target.payOrderTimeTv = null;
    target.payOrderMoney = null;
    target.payOrderDetail = null;
    target.payOrderIconTv1 = null;
    target.payOrderIconTips1 = null;
    target.payOrderIconIv1 = null;
    target.payOrderIconTv2 = null;
    target.payOrderIconTips2 = null;
    target.payOrderIconIv2 = null;
    target.payOrderIconTv3 = null;
    target.payOrderIconIv3 = null;
    target.payOrderIconTv4 = null;
    target.payOrderIconIv4 = null;
    target.payOrderOk = null;
    target.payOrderLl = null;
    target.view1 = null;
    target.orderLl2 = null;
    target.view2 = null;
    target.payOrderIconTipsTv = null;

    // The listeners are reached through the saved views because the target's fields are already
    // null at this point. Removing them drops the anonymous listeners, which hold a reference to
    // the activity.
    viewPayOrderDetail.setOnClickListener(null);
    viewPayOrderDetail = null;
    viewPayOrderIconTips1.setOnClickListener(null);
    viewPayOrderIconTips1 = null;
    viewPayOrderIconIv1.setOnClickListener(null);
    viewPayOrderIconIv1 = null;
    viewPayOrderIconIv2.setOnClickListener(null);
    viewPayOrderIconIv2 = null;
    viewPayOrderIconIv3.setOnClickListener(null);
    viewPayOrderIconIv3 = null;
    viewPayOrderIconIv4.setOnClickListener(null);
    viewPayOrderIconIv4 = null;
    viewPayOrderOk.setOnClickListener(null);
    viewPayOrderOk = null;
  }
}
