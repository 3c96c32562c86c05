/*
 * Shows a list of meal vouchers. Each row has an amount or discount label on the left, the voucher
 * name, and a validity date range. Used or expired vouchers also get a status tab and a different
 * left background. Every bind first resets the title drawable, sub-title and tab, then sets them
 * from the item. A code set through setCode overrides the tab text for inactive vouchers.
 * buildCouponText chooses both the left label and its text size.
 */
package com.belnevio.xs.ui.my.adp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.belnevio.core.view.adapter.RecyclerBaseAdapter;
import com.belnevio.core.view.adapter.vlayout.BaseHolder;
import com.belnevio.xs.R;
import com.belnevio.xs.model.order.MealVoucherDetailsBean;
import com.belnevio.xs.utils.URegex;

import java.util.List;

public class MyCouponAdapter extends RecyclerBaseAdapter<MealVoucherDetailsBean> {


  public MyCouponAdapter(@NonNull Context context, @NonNull List<MealVoucherDetailsBean> dataList) {
    super(context, dataList);

  }


  @NonNull
  @Override
  public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new BaseHolder(
      LayoutInflater.from(getContext()).inflate(R.layout.adp_my_coupon, parent, false));
  }


  @Override
  protected void bindDataForView(BaseHolder holder, MealVoucherDetailsBean itemData, int position) {
    LinearLayout llCouponLeft = holder.getView(R.id.ll_coupon_left);
    AppCompatTextView couponLeftMoney = holder.getView(R.id.coupon_left_money);
    TextView couponTitle = holder.getView(R.id.coupon_title);
    ImageView couponSubTitle = holder.getView(R.id.coupon_sub_title);
    AppCompatTextView couponTime = holder.getView(R.id.coupon_time);
    TextView tvCouponTab = holder.getView(R.id.tv_coupon_tab);
    // Loaded on each bind and given bounds from its minimum size, because setCompoundDrawables
    // draws nothing for a drawable without bounds.
    Drawable after = ContextCompat.getDrawable(getContext(), R.mipmap.my_coupon_details_1);
    after.setBounds(0, 0, after.getMinimumWidth(), after.getMinimumHeight());

    // Reset because holders are reused: a row last bound as another voucher could still show that
    // voucher's icon or tab.
    couponTitle.setCompoundDrawables(null, null, null, null);
    couponSubTitle.setVisibility(View.GONE);
    tvCouponTab.setVisibility(View.GONE);

    if (itemData != null) {
      itemData.getUsefulLifeType();
      itemData.getValidTime();
      int isUse = itemData.getEmploy();
      int isStale = itemData.getStaleDated();
      String mealName = itemData.getMealName();
      int mealType = itemData.getMealType();
      double discountRate = itemData.getDiscountRate();
      itemData.getMemberCreateTime();
      double mealValue = itemData.getMealValue();
      String usableBeginDate = itemData.getUsableBeginDate();
      String usableEndDate = itemData.getUsableEndDate();
      int isExpiring = itemData.getIsExpiring();

      setCouponTime(usableBeginDate, usableEndDate, couponTime);


      // Active means neither used nor expired. Only active vouchers with isExpiring 1 show the
      // icon to the right of the title, spaced 5dp from it.
      if (isUse == 0 && isStale == 0) {

        couponTitle.setCompoundDrawablePadding(SizeUtils.dp2px(5));
        couponTitle.setCompoundDrawables(null, null, isExpiring == 1 ? after : null, null);
        llCouponLeft.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.my_coupon_left_e));

      } else {
        tvCouponTab.setVisibility(View.VISIBLE);
        // When both flags are 1, the expired text wins, because it is checked first.
        if (isStale == 1) {
          tvCouponTab.setText(StringUtils.getString(R.string.expired));
        } else if (isUse == 1) {
          tvCouponTab.setText(StringUtils.getString(R.string.used));
        }
        // A code of 1 or 2 replaces the text chosen from the item's flags; with the default 0 the
        // flags decide. Example: isUse 1 with code 2 shows the expired text.
        if (code == 1) {
          tvCouponTab.setText(StringUtils.getString(R.string.used));
        }else if(code == 2){
          tvCouponTab.setText(StringUtils.getString(R.string.expired));
        }
        couponTitle.setCompoundDrawables(null, null, null, null);
        llCouponLeft.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.my_coupon_left_u));

      }
      // buildCouponText also sets the view's text size as a side effect.
      couponLeftMoney.setText(buildCouponText(mealType, discountRate, mealValue, couponLeftMoney));

      couponTitle.setText(StringUtils.isEmpty(mealName) ? "" : mealName);
    }
  }

  /**
   * mealType 1 is a discount voucher. It is labelled with its rate plus a fixed suffix, or with a
   * fixed label when the rate is 0 or less. Any other type shows the rmb string plus its value, or
   * a fixed label when the value is 0 or less.
   */
  private String buildCouponText(int mealType, double discountRate, double mealValue,AppCompatTextView couponLeftMoney) {
    String  leftMoney;
    if (mealType == 1) {
      if (discountRate > 0) {
        //折扣
        leftMoney = URegex.resultIntegerForDouble(discountRate) + "折券";
        couponLeftMoney.setTextSize(22);

      } else {
        couponLeftMoney.setTextSize(22);
        leftMoney = "折扣券";
      }

    } else {
      if (mealValue > 0) {
        // Sizes are in sp. Example: a value of 1500 gives 22, while 50 or exactly 1000 gives 30.
        couponLeftMoney.setTextSize(mealValue > 1000 ? 22 : 30);
        leftMoney = StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(mealValue);

      } else {
        couponLeftMoney.setTextSize(22);
        leftMoney = "抵扣券";
      }
    }
    return leftMoney;
  }

  /**
   * Both dates are needed. If either is null the text is cleared. Dates are shown as yyyy-MM-dd
   * joined by "~".
   */
  private void setCouponTime(String usableBeginDate, String usableEndDate, AppCompatTextView couponTime) {
    if (usableBeginDate != null && usableEndDate != null) {
      // Both strings are parsed with TimeUtils' default pattern, then reformatted to date only, so
      // any time of day is dropped.
      long beginMillis = TimeUtils.string2Millis(usableBeginDate);
      long endMillis = TimeUtils.string2Millis(usableEndDate);
      System.currentTimeMillis();
      String s = StringUtils.getString(R.string.coupon_detail_3) + TimeUtils.millis2String(beginMillis, "yyyy-MM-dd") + "~"
        + TimeUtils.millis2String(endMillis, "yyyy-MM-dd");
      couponTime.setText(s);

    } else {
      couponTime.setText("");
    }

  }

  /**
   * Status override read only for inactive vouchers in bindDataForView.
   */
  private int code;

  /**
   * Takes effect on the next bind; rows already on screen keep their tab until they are rebound.
   */
  public void setCode(int code) {
    this.code = code;
  }


}
