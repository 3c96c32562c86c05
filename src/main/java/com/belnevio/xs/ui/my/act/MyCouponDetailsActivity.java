/*
 * Shows the details of one meal voucher that arrives through the route extra "KEY". obtainData
 * reads the voucher and fills each text view: validity range, quota line, usable stores, usable
 * date and time, channel, description and a headline discount. It also loads an optional
 * background image. Each show helper owns one view, and formatDiscount builds the headline text.
 * When no voucher was passed, every view keeps its layout default.
 */
package com.belnevio.xs.ui.my.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.base.DefaultContract;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.model.order.MealVoucherDetailsBean;
import com.belnevio.xs.model.order.StoreAroundMerchantsBean;
import com.belnevio.xs.utils.URegex;

import java.util.List;

/**
 * Opened by route path; callers pass the voucher under the key "KEY".
 */
@Route(path = "/my/couponDetails")
public class MyCouponDetailsActivity extends BaseTopActivity<DefaultContract.View, DefaultContract.Presenter> implements DefaultContract.View {
    @BindView(R.id.iv_coupon_bg)
    TTImageView ivCouponBg;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_coupon_1)
    AppCompatTextView tvCoupon1;
    @BindView(R.id.tv_coupon_2)
    AppCompatTextView tvCoupon2;
    @BindView(R.id.tv_coupon_3)
    AppCompatTextView tvCoupon3;
    @BindView(R.id.tv_coupon_4)
    AppCompatTextView tvCoupon4;
    @BindView(R.id.tv_coupon_5)
    AppCompatTextView tvCoupon5;
    @BindView(R.id.tv_coupon_6)
    AppCompatTextView tvCoupon6;
    @BindView(R.id.tv_coupon_7)
    AppCompatTextView tvCoupon7;
    @BindView(R.id.coupon_detail_top_1)
    AppCompatTextView couponDetailTop1;

    /**
     * Filled by ARouter injection before use; it stays null when the caller sent no extra.
     */
    @Autowired(name = "KEY")
    MealVoucherDetailsBean voucher;
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {
        // Without a voucher nothing is written, so the layout's placeholder text remains.
        if (voucher != null) {
            int quota = voucher.getQuota();
            voucher.getValidTime();
            voucher.getMealName();
            double quotaAmount = voucher.getQuotaAmount();
            int mealType = voucher.getMealType();
            int availableChannels = voucher.getAvailableChannels();
            String mealDescription = voucher.getMealDescription();
            String usableDate = voucher.getUsableDate();
            String availableTime = voucher.getAvailableTime();
            int usableRangeStore = voucher.getUsableRangeStore();
            String usableBeginDate = voucher.getUsableBeginDate();
            String usableEndDate = voucher.getUsableEndDate();
            double discountRate = voucher.getDiscountRate();
            double mealValue = voucher.getMealValue();
            String backgroundImage = voucher.getBackgroundImage();
            List<StoreAroundMerchantsBean> stores = voucher.getStores();
            // Each helper reads only the arguments passed here and writes a single view, so they
            // can run in any order.
            showValidPeriod(usableBeginDate, usableEndDate);
            showQuotaText(mealType, quota, quotaAmount);
            showUsableStores(usableRangeStore, stores);
            // An empty URL skips loading, which leaves the layout's default background in place.
            if (!StringUtils.isEmpty(backgroundImage)) {
                ImageHelper.obtainImage(this,backgroundImage,ivCouponBg);
            }
            // Each line is a fixed label followed by the value, or by nothing when the value is
            // empty, so the label never shows "null".
            tvCoupon3.setText(StringUtils.getString(R.string.coupon_detail_5) + (StringUtils.isEmpty(usableDate) ? "" : usableDate));
            tvCoupon4.setText(StringUtils.getString(R.string.coupon_detail_6) + (StringUtils.isEmpty(availableTime) ? "" : availableTime));
            // Channel 0 gets the first fixed label; any other value, not only 1, gets the second.
            tvCoupon5.setText(StringUtils.getString(R.string.coupon_detail_7) + (availableChannels == 0 ? "外卖" : "商城"));
            tvCoupon7.setText(StringUtils.isEmpty(mealDescription) ? "" : mealDescription);
            couponDetailTop1.setText(formatDiscount(mealType,discountRate,mealValue));
        }
    }
    /**
     * Builds the headline. Type 1 is rate-based: a positive rate is formatted, and one trailing
     * "0" is dropped, so "80" becomes "8" before the suffix is added. A rate of zero or less gives
     * a generic label. Any other type shows the currency symbol plus the formatted value when the
     * value is positive, or another generic label.
     */
    private String  formatDiscount(int type,double rate,double value){
        String discount = null;
        if (type == 1) {
            if (rate > 0) {
                String s = URegex.resultIntegerForDouble(rate);
                if (s.endsWith("0")) {
                    s = s.substring(0, s.length() - 1);
                }
                discount=s + "折券";
            } else {
                discount="折扣券";
            }
        } else {
            if (value > 0) {
                discount=StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(value);
            } else {
                discount="抵扣券";
            }
        }
        return discount;
    }
    @NonNull
    @Override
    public DefaultContract.Presenter createPresenter() {
        return new DefaultContract.Presenter();
    }

    /**
     * Range 1 lists the named stores joined by "、" after the label, skipping null entries; any
     * other range shows the label plus a fixed resource string.
     */
    private void showUsableStores(int usableRangeStore, List<StoreAroundMerchantsBean> stores) {
        if (usableRangeStore == 1) {
            StringBuffer storeSBuffer = new StringBuffer();
            if (stores != null) {
                for (StoreAroundMerchantsBean store : stores) {
                    if (store != null) {
                        storeSBuffer.append(store.getName() + "、");
                    }
                }
            }
            String storeStr = storeSBuffer.toString();
            // Only the separator left after the last name is removed. Example: stores A and B give
            // "A、B、", which becomes "A、B". A null or empty list leaves just the label.
            if (storeStr.endsWith("、")) {
                storeStr = storeStr.substring(0, storeStr.length() - 1);
            }
            tvCoupon6.setText(getString(R.string.coupon_detail_8) + storeStr);
        } else {
            tvCoupon6.setText(getString(R.string.coupon_detail_8) + getString(R.string.coupon_detail_10));
        }
    }

    /**
     * tvCoupon1 appears only when quota is 1, with the formatted quota amount inserted into a
     * template. mealType 1 uses one template and any other type uses the other. All other quota
     * values hide the line.
     */
    private void showQuotaText(int mealType, int quota, double quotaAmount) {
        if (mealType == 1) {
            if (quota == 1) {
                tvCoupon1.setVisibility(View.VISIBLE);
                tvCoupon1.setText(String.format(StringUtils.getString(R.string.coupon_detail_12), URegex.resultIntegerForDouble(quotaAmount)));
            } else {
                tvCoupon1.setVisibility(View.GONE);
            }
        } else {
            if (quota == 1) {
                tvCoupon1.setVisibility(View.VISIBLE);
                tvCoupon1.setText(String.format(StringUtils.getString(R.string.coupon_detail_2), URegex.resultIntegerForDouble(quotaAmount)));
            } else {
                tvCoupon1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both dates must be present; otherwise tvCoupon2 keeps its previous text. Each date string is
     * parsed with TimeUtils' default pattern and reprinted as yyyy-MM-dd, and the two are joined
     * as "begin~end" after the label.
     */
    private void showValidPeriod(String usableBeginDate, String usableEndDate) {
        if ((null != usableBeginDate) && (null != usableEndDate)) {
            long begin = TimeUtils.string2Millis(usableBeginDate);
            long end = TimeUtils.string2Millis(usableEndDate);
            System.currentTimeMillis();
            String remainDay = TimeUtils.millis2String(begin, "yyyy-MM-dd") + "~"+TimeUtils.millis2String(end, "yyyy-MM-dd");
            tvCoupon2.setText(StringUtils.getString(R.string.coupon_detail_3) + remainDay);
        }
    }

    /**
     * A usable date that converts to a positive day count is inserted into a count template; zero,
     * negative or non-numeric input is appended as raw text after the same label.
     */
    private String formatTimeText(String usableDate) {
        int remainDay = URegex.convertInt(usableDate);
        String resultText;
        if (remainDay > 0) {
            resultText = StringUtils.getString(R.string.coupon_detail_3) + String.format(getString(R.string.coupon_detail_13), usableDate);
        } else {
            resultText = StringUtils.getString(R.string.coupon_detail_3) + usableDate;
        }
        return resultText;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_my_coupon_details;
    }
}
