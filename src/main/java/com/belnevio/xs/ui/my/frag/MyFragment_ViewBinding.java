/*
 * Connects MyFragment to its inflated layout. Six display views are assigned to the fragment's
 * fields, and eleven clickable views get listeners that all forward to the fragment's single
 * onClick. Each clickable view is also kept in a field of its own so unbind can remove its
 * listener. The constructor runs on the UI thread after the layout exists. unbind may run once,
 * and a second call throws.
 */
package com.belnevio.xs.ui.my.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnevio.core.image.TTImageView;
import com.belnevio.xs.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null on unbind, which is how a repeated unbind is detected.
   */
  private MyFragment target;

  /**
   * These view fields exist only so unbind can reach each clickable view again and clear its
   * listener.
   */
  private View deliveryAddressView;

  private View membershipCardView;

  private View userView;

  private View couponView;

  private View settingView;

  private View giftCardView;

  private View buyMembershipNowView;

  private View mealVoucherView;

  private View foodOrderView;

  private View mallOrderView;

  private View meIntegralView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view is not of the
    // given type. A layout missing any of these ids therefore fails here rather than later.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", TTImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", AppCompatTextView.class);
    target.meBalanceTv = Utils.findRequiredViewAsType(source, R.id.me_balance_tv, "field 'meBalanceTv'", AppCompatTextView.class);
    target.meIntegralTv = Utils.findRequiredViewAsType(source, R.id.me_integral_tv, "field 'meIntegralTv'", AppCompatTextView.class);
    target.tvMealVoucher = Utils.findRequiredViewAsType(source, R.id.tv_meal_voucher, "field 'tvMealVoucher'", AppCompatTextView.class);
    target.tvGiftCard = Utils.findRequiredViewAsType(source, R.id.tv_gift_card, "field 'tvGiftCard'", AppCompatTextView.class);
    // The single local view is reused for every clickable view. It is copied into its own field
    // before the listener is set, because the next lookup overwrites the local.
    view = Utils.findRequiredView(source, R.id.ll_delivery_address, "method 'onClick'");
    deliveryAddressView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs. The fragment's
    // onClick then applies its own fast-double-click check and picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_membership_card, "method 'onClick'");
    membershipCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user, "method 'onClick'");
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onClick'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gift_card, "method 'onClick'");
    giftCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_membership_now, "method 'onClick'");
    buyMembershipNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meal_voucher, "method 'onClick'");
    mealVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_food_order_icon, "method 'onClick'");
    foodOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_mall_order_icon, "method 'onClick'");
    mallOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The points row is wired like the others and shares the membership card case in the
    // fragment's onClick.
    view = Utils.findRequiredView(source, R.id.linear_layout_me_integral, "method 'onClick'");
    meIntegralView = view;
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
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so this binding counts as used once
    // unbind has run.
    this.target = null;

    // After this the fragment's view fields are null, so its methods that touch them must not run
    // after unbind.
    target.ivPic = null;
    target.tvNickname = null;
    target.meBalanceTv = null;
    target.meIntegralTv = null;
    target.tvMealVoucher = null;
    target.tvGiftCard = null;

    // Each listener is removed before its field is cleared, so these views stop forwarding taps to
    // the fragment.
    deliveryAddressView.setOnClickListener(null);
    deliveryAddressView = null;
    membershipCardView.setOnClickListener(null);
    membershipCardView = null;
    userView.setOnClickListener(null);
    userView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    giftCardView.setOnClickListener(null);
    giftCardView = null;
    buyMembershipNowView.setOnClickListener(null);
    buyMembershipNowView = null;
    mealVoucherView.setOnClickListener(null);
    mealVoucherView = null;
    foodOrderView.setOnClickListener(null);
    foodOrderView = null;
    mallOrderView.setOnClickListener(null);
    mallOrderView = null;
    meIntegralView.setOnClickListener(null);
    meIntegralView = null;
  }
}
