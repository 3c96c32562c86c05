/*
 * Runs a bottom-sheet dialog that lists meal vouchers under two tabs, available and unavailable,
 * and lets the user pick or unpick one available voucher. The constructor builds the views and a
 * single list adapter over couponList. showDialog stores the voucher data, resets to the available
 * tab and calls updateTabs, which restyles both tabs and calls refreshList. refreshList refills
 * couponList from the chosen tab's data. Row clicks toggle selectedCoupon and pass the result,
 * which may be null, to the caller's listener.
 */
package com.belnevio.xs.ui.order.fragment;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.xs.R;
import com.belnevio.xs.model.order.ShoppingCartStoreBean;
import com.belnevio.xs.utils.MyCommonDialog;
import com.belnevio.xs.utils.URegex;

import java.util.ArrayList;
import java.util.List;

public class CouponSelectDialog implements View.OnClickListener {
    private static final int DEFAULT_VIEW_TYPE = 1;
    /**
     * Called on every row tap in the available tab with the new selection, or with null when the
     * tapped voucher was already selected.
     */
    private BaseDelegateAdapter.OnItemClickLitener<ShoppingCartStoreBean.MealVoucherInfoVoBean.AvailableBean> itemClickListener;
    /**
     * Backing list for couponAdapter; refreshList clears and refills this same instance instead of
     * replacing it.
     */
    private List<ShoppingCartStoreBean.MealVoucherInfoVoBean.AvailableBean> couponList;
    private BaseDelegateAdapter<ShoppingCartStoreBean.MealVoucherInfoVoBean.AvailableBean> couponAdapter;
    private MyCommonDialog dialog;
    private AppCompatActivity activity;
    private LinearLayout emptyLayout;
    private AppCompatImageView closeButton;
    private AppCompatTextView availableTab;
    private AppCompatTextView unavailableTab;
    private RecyclerView recyclerView;
    /**
     * Set only by showDialog; refreshList dereferences it unchecked, so it must be set before any
     * tab refresh runs.
     */
    private ShoppingCartStoreBean.MealVoucherInfoVoBean voucherInfo;
    /**
     * 0 means the available tab and 1 the unavailable tab; rows in tab 1 hide the selection icon
     * and ignore taps.
     */
    private int selectedTab;
    /**
     * Rows match this by voucher id, not by reference, so a voucher set through setmAvailableBean
     * shows as selected in a newly supplied list.
     */
    private ShoppingCartStoreBean.MealVoucherInfoVoBean.AvailableBean selectedCoupon;
    private String storeId;

    public CouponSelectDialog(AppCompatActivity activity, BaseDelegateAdapter.OnItemClickLitener<ShoppingCartStoreBean.MealVoucherInfoVoBean.AvailableBean> listener) {
        this("", activity, listener);
    }

    public CouponSelectDialog(String storeId, AppCompatActivity activity, BaseDelegateAdapter.OnItemClickLitener<ShoppingCartStoreBean.MealVoucherInfoVoBean.AvailableBean> itemClickListener) {
        this.storeId = storeId;
        this.activity = activity;
        this.itemClickListener = itemClickListener;
        couponList = new ArrayList<>();
        // initViews must run first, because setupRecyclerView uses the recyclerView it finds.
        initViews();
        setupRecyclerView();
    }

    private void initViews() {
        // Full-width layout that animates in from the bottom.
        MyCommonDialog.Builder builder = new MyCommonDialog.Builder(activity).setView(R.layout.dialog_coupon_select).setWidth(ViewGroup.LayoutParams.MATCH_PARENT).showAnimationFormBottom();
        dialog = builder.bulider();
        emptyLayout = (LinearLayout) dialog.findView(R.id.emptyView);
        availableTab = (AppCompatTextView) dialog.findView(R.id.tv_dialog_coupon);
        unavailableTab = (AppCompatTextView) dialog.findView(R.id.tv_not_dialog_coupon);
        closeButton = (AppCompatImageView) dialog.findView(R.id.finish_dialog);
        recyclerView = (RecyclerView) dialog.findView(R.id.rv_dialog_coupon);
        availableTab.setOnClickListener(this);
        unavailableTab.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        emptyLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_f4f4f4));
    }

    private void setupRecyclerView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 40);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
        // The delegate adapter ends up holding only the coupon adapter.
        delegateAdapter.clear();
        couponAdapter = createAdapter();
        couponAdapter.setOnItemClickLitener(itemClickListener);
        delegateAdapter.addAdapter(couponAdapter);
    }

    private BaseDelegateAdapter<ShoppingCartStoreBean.MealVoucherInfoVoBean.AvailableBean> createAdapter() {
        MarginLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMarginBottom(SizeUtils.dp2px(15));
        return new BaseDelegateAdapter<ShoppingCartStoreBean.MealVoucherInfoVoBean.AvailableBean>(activity, linearLayoutHelper, R.layout.adp_my_coupon, couponList, DEFAULT_VIEW_TYPE) {

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                LinearLayout mLlMyCoupon = (LinearLayout) holder.getView(R.id.ll);
                AppCompatTextView mCouponLeftMoney = (AppCompatTextView) holder.getView(R.id.coupon_left_money);
                AppCompatTextView mCouponTitle = (AppCompatTextView) holder.getView(R.id.coupon_title);
                AppCompatTextView mCouponTime = (AppCompatTextView) holder.getView(R.id.coupon_time);
                // The expiring marker is drawn next to the title and needs explicit bounds,
                // because setCompoundDrawables does not size it.
                Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.my_coupon_details_1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // Cleared first so a recycled row never keeps a marker from an earlier voucher.
                mCouponTitle.setCompoundDrawables(null, null, null, null);
                holder.setVisible(R.id.iv_my_coupon, selectedTab != 1);
                final ShoppingCartStoreBean.MealVoucherInfoVoBean.AvailableBean availableBean = mList.get(position);
                if (availableBean != null) {
                    String mealName = availableBean.getMealName();
                    int mealType = availableBean.getMealType();
                    double discountRate = availableBean.getDiscountRate();
                    String validTimeBegin = availableBean.getValidTimeBegin();
                    String validTimeEnd = availableBean.getValidTimeEnd();
                    int isExpiring = availableBean.getIsExpiring();
                    // Selected icon only when the ids match; otherwise the unselected icon, which
                    // also resets recycled rows.
                    if (selectedCoupon != null && selectedCoupon.getMealVoucherId() == availableBean.getMealVoucherId()) {
                        holder.setImageResource(R.id.iv_my_coupon, R.mipmap.invoice_select);
                    } else {
                        holder.setImageResource(R.id.iv_my_coupon, R.mipmap.invoice_select_not);
                    }
                    setMoneyTips(mealType, discountRate, availableBean.getMealValue(), mCouponLeftMoney);
                    setCouponTime(validTimeBegin, validTimeEnd, mCouponTime);
                    // The expiring marker appears only in the available tab and only when
                    // isExpiring is 1.
                    if (selectedTab == 1) {
                        mCouponTitle.setCompoundDrawables(null, null, null, null);
                    } else {
                        mCouponTitle.setCompoundDrawablePadding(SizeUtils.dp2px(5));
                        mCouponTitle.setCompoundDrawables(null, null, (isExpiring == 1 ? drawable : null), null);
                    }
                    mCouponTitle.setText(StringUtils.isEmpty(mealName) ? "" : mealName);
                    mLlMyCoupon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unavailable vouchers can't be chosen, so the listener is not called
                            // from that tab.
                            if (selectedTab == 1) return;
                            // Tapping the selected voucher clears the selection; tapping any other
                            // voucher replaces it.
                            if (selectedCoupon != null && selectedCoupon.getMealVoucherId() == availableBean.getMealVoucherId()) {
                                selectedCoupon = null;
                            } else {
                                selectedCoupon = availableBean;
                            }
                            itemClickListener.onItemClick(holder.itemView, selectedCoupon, position);
                        }
                    });
                }
            }

            // Builds the big left-hand label: a rate label for type 1 (discount) vouchers,
            // otherwise an amount label with the currency sign.
            private void setMoneyTips(int mealType, double discountRate, String mealValue, AppCompatTextView mCouponLeftMoney) {
                String tips = "";
                if (mealType == 1) {//折扣券
                    if (discountRate > 0) {
                        String fourRateStr = URegex.resultIntegerForDouble(discountRate);
                        // Drops one trailing 0 from the formatted rate; for example "80" becomes
                        // "8", giving "8折券".
                        fourRateStr = fourRateStr.endsWith("0") ? fourRateStr.substring(0, fourRateStr.length() - 1) : fourRateStr;
                        tips = fourRateStr + "折券";
                    } else {
                        tips = "折扣券";
                    }
                    mCouponLeftMoney.setTextSize(22);
                } else {
                    // Values above 1000 use the smaller 22 size so the amount fits; anything else
                    // uses 30.
                    mCouponLeftMoney.setTextSize(URegex.convertInt(mealValue) > 1000 ? 22 : 30);
                    // A value that converts to 0 or less, or doesn't parse, shows the currency
                    // sign followed by "0".
                    tips = URegex.convertDouble(mealValue) > 0 ? StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(URegex.convertDouble(mealValue)) : StringUtils.getString(R.string.rmb) + "0";
                }
                mCouponLeftMoney.setText(tips);
            }

            private void setCouponTime(String validTimeBegin, String validTimeEnd, AppCompatTextView mLlCouponTime) {
                // If either date is missing, the time text is cleared.
                if (validTimeBegin == null || validTimeEnd == null) {
                    mLlCouponTime.setText("");
                    return;
                }
                // Both dates are parsed with TimeUtils' default pattern and written back out as
                // yyyy-MM-dd, joined by "~" after the label text.
                long begin = TimeUtils.string2Millis(validTimeBegin);
                long end = TimeUtils.string2Millis(validTimeEnd);
                long currentTimeMillis = System.currentTimeMillis();
                String timeTips = StringUtils.getString(R.string.coupon_detail_3) + TimeUtils.millis2String(begin, "yyyy-MM-dd") + "~" + TimeUtils.millis2String(end, "yyyy-MM-dd");
                mLlCouponTime.setText(timeTips);
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Repeated taps on the same view within the fast-click window are dropped.
        if (ClickUtils.isFastDoubleClick(v.getId())) return;
        switch (v.getId()) {
            case R.id.finish_dialog:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case R.id.tv_not_dialog_coupon:
                // Switching tabs refills the list; selectedCoupon is kept, so the choice survives
                // a round trip between tabs.
                selectedTab = 1;
                updateTabs();
                break;
            case R.id.tv_dialog_coupon:
                selectedTab = 0;
                updateTabs();
                break;
        }
    }

    private void updateTabs() {
        Drawable bottomBgDrawable = ContextCompat.getDrawable(activity, R.drawable.dialog_coupon_bottom_bg);
        Drawable bottomOkBgDrawable = ContextCompat.getDrawable(activity, R.drawable.dialog_coupon_bottom_ok_bg);
        // Both underlines take the size of bottomBgDrawable so the two tabs' underlines match in
        // size.
        bottomBgDrawable.setBounds(0, 0, bottomBgDrawable.getMinimumWidth(), bottomBgDrawable.getMinimumHeight());
        bottomOkBgDrawable.setBounds(0, 0, bottomBgDrawable.getMinimumWidth(), bottomBgDrawable.getMinimumHeight());
        // The chosen tab gets the ok underline and the color_e2470e text; the other tab gets the
        // plain underline and color_333333.
        availableTab.setCompoundDrawables(null, null, null, selectedTab == 1 ? bottomBgDrawable : bottomOkBgDrawable);
        unavailableTab.setCompoundDrawables(null, null, null, selectedTab == 1 ? bottomOkBgDrawable : bottomBgDrawable);
        availableTab.setTextColor(ContextCompat.getColor(activity, selectedTab == 1 ? R.color.color_333333 : R.color.color_e2470e));
        unavailableTab.setTextColor(ContextCompat.getColor(activity, selectedTab == 1 ? R.color.color_e2470e : R.color.color_333333));
        // The list refresh runs last, so the tab styling and the row binding both see the same
        // selectedTab.
        refreshList();
    }

    private void refreshList() {
        List<ShoppingCartStoreBean.MealVoucherInfoVoBean.AvailableBean> currentList = selectedTab == 1 ? voucherInfo.getUnavailable() : voucherInfo.getAvailable();
        couponList.clear();
        // A null or empty source list leaves couponList empty and shows the empty view over the
        // list.
        if (currentList != null && currentList.size() > 0) {
            couponList.addAll(currentList);
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // A full refresh is needed because the whole content has changed.
        couponAdapter.notifyDataSetChanged();
    }

    /**
     * Presets the selection before the dialog opens, for example with the voucher already applied
     * to the order.
     */
    public void setmAvailableBean(ShoppingCartStoreBean.MealVoucherInfoVoBean.AvailableBean availableBean) {
        this.selectedCoupon = availableBean;
    }

    public void showDialog(ShoppingCartStoreBean.MealVoucherInfoVoBean voucherInfo) {
        // Null data opens nothing and leaves the previous state untouched.
        if (voucherInfo == null) return;
        // Each opening starts on the available tab, whatever tab was last shown.
        selectedTab = 0;
        this.voucherInfo = voucherInfo;
        updateTabs();
        if (dialog != null) {
            dialog.showDialog();
        }
    }

    /**
     * Same as the other overload, but it also replaces the store id given at construction.
     */
    public void showDialog(String storeId, ShoppingCartStoreBean.MealVoucherInfoVoBean voucherInfo) {
        if (voucherInfo == null) return;
        this.storeId = storeId;
        selectedTab = 0;
        this.voucherInfo = voucherInfo;
        updateTabs();
        if (dialog != null) {
            dialog.showDialog();
        }
    }

    /**
     * Hides the dialog but keeps its views and state, so it can be shown again.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
