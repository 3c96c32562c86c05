/*
 * Runs the order confirmation screen. Extras injected by ARouter describe the store, the cart,
 * tastes, rice choices and any coupon; obtainData hands them to the presenter, builds a vlayout
 * RecyclerView from adapters the presenter creates, and asks for the member's addresses. Every
 * change of address, delivery time, coupon or meal card leads to a new cart request through
 * reloadData or a direct getStoreShoppingCart call. Each reply arrives in getStoreShoppingCart,
 * which caches prices, detects sold-out items and updates the footer. Paying checks the minimum
 * order amount, the chosen time and the presenter's own checks, then generates the order and opens
 * the pay page once an order number comes back.
 */
package com.belnevio.xs.ui.order.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.order.ConfirmOrderContract;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.main.LocationModel;
import com.belnevio.xs.model.mall.SelectRiceBean;
import com.belnevio.xs.model.my.MealCardListAllBean;
import com.belnevio.xs.model.my.MealCardStatisticsBean;
import com.belnevio.xs.model.my.MemberAddressBean;
import com.belnevio.xs.model.order.OrderGoodsDetailBean;
import com.belnevio.xs.model.order.ShoppingCartStoreBean;
import com.belnevio.xs.ui.order.fragment.CouponSelectDialog;
import com.belnevio.xs.ui.order.fragment.TablewareDialog;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.dialog.SubscribeTimeFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 确认订单的页面
 */

@Route(path = "/order/confirm_order_path")
public class ConfirmOrderActivity extends BaseTopActivity<ConfirmOrderContract.View, ConfirmOrderContract.Presenter> implements ConfirmOrderContract.View, SubscribeTimeFragment.OnClickTimeListener, CommonTitleBar.OnTitleBarListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    //店铺ID
    @Autowired(name = "KEY")
    public String mStoreId;

    //营业时间
    @Autowired(name = "OPEN_HOURS")
    public String mOpenHours;
    //店铺名字
    @Autowired(name = "STORE_NAME")
    public String mStoreName;
    //拼单订单需要传递订单号
    @Autowired(name = "CODE")
    public String mSpellOrderNo;
    //当前定位
    @Autowired(name = "SP_LOCATION")
    LocationModel location;
    //优惠卷ID
    @Autowired(name = "COUPON_ID")
    public String mCouponId;

    /**
     * Minimum order amount. onClick compares it with payPrice + couponPrice, and a value of 0 or
     * less skips that check entirely.
     */
    @Autowired(name = "sending_fee")
    public double mFoodStartDeliveryPrice;
    //待结算的购物车数据
    @Autowired(name = "shop_cart_list")
    public HashMap<String, Object> mShopCartList;
    //待结算的口味数据
    @Autowired(name = "shop_cart_taste")
    public List<ArrayMap<String, String>> mShopCartTaste;
    /**
     * Passed to the presenter together with the cart, taste and rice data in obtainData.
     */
    @Autowired(name = "STALL_ID")
    public int stallId;

    //大米品种
    @Autowired(name = "rich_tab")
    public ArrayList<SelectRiceBean> mRriceBean;

    //大米品种
    @Autowired(name = "rich_and_type")
    public List<HashMap<String, Object>> hashMapList;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //是否有商品库存不足
    boolean outOfStock = false;

    //是否进行了选择时间 ，加上防止这里重复弹框
    boolean autoSelectPending = true;

    /**
     * Registers this activity as the title bar listener, so title bar taps reach onClicked.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        titleBar.getCenterTextView().setText(getString(R.string.confirmation_order));
        titleBar.setListener(this);
    }



    /**
     * Note text from the INPUT_REMARKS_TIPS_OK event. It is sent with the order in
     * startPayActivity and stays null if no note was entered.
     */
    private String remarks;

    /**
     * 备注
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("INPUT_REMARKS_TIPS_OK")})
    public void onRemaeksTipsOk(String tipse) {
        // A copy is kept here for order generation and is also handed to the presenter; the list
        // is then redrawn.
        remarks = tipse;
        getPresenter().setRemarksTips(tipse);
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * Chosen delivery address. It is filled by getMemberAddressList or by the USER_RECEIPT_ADDRESS
     * event, its id goes into cart queries and order generation, and startPayActivity refuses to
     * continue while it is null.
     */
    private MemberAddressBean memberAddress;//地址

    private String storeOpenTime;//开业时间
    private String storeCloseTime;//打烊时间

    private ShoppingCartStoreBean shoppingCartStore;
    private int remarksPosition;

    private TablewareDialog tablewareDialog;
    /**
     * String form of the position picked in TablewareDialog. It stays null until a pick is made.
     */
    private String tablewareNum;//餐具份数

    /**
     * Taken from the FoodDeliveryVo of each cart reply. showSubscribeTimeDialog passes it,
     * together with notTimeDeliveryPrice, to SubscribeTimeFragment.setTime before the picker
     * opens.
     */
    private List<ShoppingCartStoreBean.FoodDeliveryVoBean.FoodDeliveryTimeDetailBean> deliveryTimeList;//时段配送费
    private double notTimeDeliveryPrice;//普通配送费

    /**
     * Delivery time chosen in the time picker. Null or empty means none has been chosen yet. It is
     * sent with every cart query and with order generation.
     */
    private String subscribeTime;

    /**
     * Replaces the address and reloads the cart for it; null events are ignored.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("USER_RECEIPT_ADDRESS")})
    public void userReceiptAddress(MemberAddressBean bean) {
        if (bean != null) {
            memberAddress = bean;
            getPresenter().setMemberAddressBean(memberAddress, subscribeTime);
            reloadData();
        }
    }

    /**
     * Refetches the whole address list rather than using the bean, so getMemberAddressList ends up
     * picking the list's first entry again.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("USER_RECEIPT_ADDRESS_1")})
    public void updateUserReceiptAddress(MemberAddressBean bean) {
        if (bean != null) {
            getPresenter().getMemberAddressList(mStoreId);
        }

    }

    /**
     * Redraws the list each time the screen becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume, so every return to this screen refetches the cart and the
        // meal-card data for the current address, time and coupon.
        reloadData();
        super.onResume();
    }

    /**
     * The cart data must reach the presenter before initRecyclerView asks it for adapters. Both
     * dialogs are created here because later callbacks (showRemarksDialog, applyMealVoucher,
     * onCheckedChanged, the coupon click) use them without null checks.
     */
    @Override
    public void obtainData() {


        getPresenter().setNetMealMap(mShopCartList, mShopCartTaste, stallId, mRriceBean, hashMapList);
        initRecyclerView();
        getPresenter().setIsMealCardTemporary("0");
        initTablewareDialog();
        parseStoreHours();
        initCouponDialog();
        getPresenter().setCouponId(mCouponId);
        getPresenter().getMemberAddressList(mStoreId);
        // The countdown started here is stopped in onDestroy.
        getPresenter().countdown();
        getPresenter().clearRestList();
        getPresenter().setSelectTimeStatus(1);

    }

    /**
     * The following framework callbacks are left empty. Loading is driven instead by obtainData,
     * reloadData and the presenter callbacks below.
     */
    @Override
    protected void initEvent() {
    }

    @Override
    public void loadData(boolean z) {
    }

    @Override
    public void showContent(boolean z, Object o) {
    }

    @Override
    public void showError(boolean z, int i, String s) {
    }

    @Override
    public void showLoading(boolean z) {
    }

    /**
     * 营业时间处理
     */
    private void parseStoreHours() {
        // Both times are reset first, so a missing or malformed OPEN_HOURS gives empty times
        // rather than stale ones. For example, "09:00-21:30" gives open "09:00" and close "21:30".
        // Both "09:00" alone and "-21:30" leave both times empty.
        storeOpenTime = "";
        storeCloseTime = "";
        if (!StringUtils.isEmpty(mOpenHours)) {
            String[] strings = mOpenHours.split("-");
            if (strings != null && strings.length > 1) {
                if (!StringUtils.isEmpty(strings[0])) {
                    storeOpenTime = strings[0];
                    storeCloseTime = strings[1];
                }
            }
        }
        getPresenter().initStoreTime(storeOpenTime, storeCloseTime);
    }


    /**
     * Only the first address in the list is used. A null or empty list leaves memberAddress
     * unchanged and triggers no reload.
     */
    @Override
    public void getMemberAddressList(List<MemberAddressBean> beanList) {
        getPresenter().setAddressListNum(mAddressListNum);
        if (beanList != null && beanList.size() > 0) {
            MemberAddressBean bean = beanList.get(0);
            if (bean != null) {
                memberAddress = bean;
                getPresenter().setMemberAddressBean(memberAddress, subscribeTime);
                reloadData();
            }
        }
    }

    /**
     * Set from each cart reply and zeroed when the reply is null. It is combined with couponPrice
     * for the minimum-order check and with deliveryPrice for the footer total.
     */
    double payPrice;//实际支付
    double deliveryPrice;//配送费
    private double couponPrice;//优惠

    /**
     * Central callback for every cart request. It caches the prices and delivery-fee data,
     * refreshes the footer, looks for sold-out items, may open the time picker, and finally lets
     * applyMealVoucher start a follow-up request.
     */
    @Override
    public void getStoreShoppingCart(ShoppingCartStoreBean bean) {
        if (bean != null) {
            this.shoppingCartStore = bean;
            payPrice = shoppingCartStore.getPayPrice();
            couponPrice = shoppingCartStore.getCouponPrice();
            double discountedPrice = shoppingCartStore.getDiscountedPrice();
            getPresenter().setStoreShoppingCart(shoppingCartStore, mStoreName);
            deliveryPrice = shoppingCartStore.getDeliveryPrice();
            mealCardPrice = shoppingCartStore.getMealCardPrice();
            refreshPreferentialTips();

            // Footer label showing the discounted amount from this reply.
            preferentialTips1.setText("已优惠" + getString(R.string.rmb) + URegex.resultIntegerForDouble(discountedPrice));
            notTimeDeliveryPrice = shoppingCartStore.getNotTimeDeliveryPrice();
            ShoppingCartStoreBean.FoodDeliveryVoBean foodDeliveryVo = shoppingCartStore.getFoodDeliveryVo();
            if (foodDeliveryVo != null) {
                deliveryTimeList = foodDeliveryVo.getFoodDeliveryTimeDetailList();
            }
            if (ObjectUtils.isNotEmpty(shoppingCartStore.getShoppingCartList())) {
                for (int i = 0; i < shoppingCartStore.getShoppingCartList().size(); i++) {
                    // Any item whose dailyStockStatus is not 0 marks the cart as sold out.
                    // outOfStock is never set back to false in this class, so once set it stays
                    // set for the life of the screen.
                    if (shoppingCartStore.getShoppingCartList().get(i).getFood().getDailyStockStatus() != 0) {
                        outOfStock = true;
                        break;
                    }
                }
            }
            // This callback runs on every reload, so autoSelectPending limits the automatic
            // opening of the time picker to the first sold-out reply.
            if (outOfStock && autoSelectPending) {
                autoSelectPending = false;
                showSubscribeTimeDialog("");

            }
            //当库存不足是处理逻辑
            if (ObjectUtils.isEmpty(subscribeTime) && outOfStock) {
                // For a sold-out cart with no time chosen yet, the presenter receives the string
                // "2" in the slot that normally holds the chosen time.
                getPresenter().setMemberAddressBean(memberAddress, "2");
            }
            // Called last, so a voucher switch requested by onCheckedChanged works on the prices
            // of this reply.
            applyMealVoucher();
        } else {

            // A null reply zeroes both prices, so the minimum-order check then compares against 0.
            payPrice = 0;
            couponPrice = 0;
        }

    }

    @OnClick({R.id.pay_immediately, R.id.back})
    public void onClick(View view) {
        // Fast repeat taps on the same view are dropped. R.id.back is bound here but has no branch
        // of its own.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.pay_immediately) {

            if (mFoodStartDeliveryPrice > 0) {
                // The coupon is added back, so a discount alone cannot push the order under the
                // minimum. Example: a minimum of 20, payPrice 12 and couponPrice 3 gives 15 < 20,
                // and the toast shows the 5 still missing.
                if (payPrice + couponPrice < mFoodStartDeliveryPrice) {
                    showToast(String.format("差%s起送", URegex.resultIntegerForDouble(mFoodStartDeliveryPrice - (payPrice + couponPrice))));
                } else {
                    checkAndPay();
                }
            } else {

                checkAndPay();
            }
        }
    }

    /**
     * Set to 1 by onCheckedChanged when the meal card is checked; applyMealVoucher consumes it and
     * resets it to 0.
     */
    private int mealVoucherState;

    private void checkAndPay() {
        // A non-business status of 1 blocks payment until a time is picked. showErrorMealTips must
        // then return true before the pay step runs.
        if (getPresenter().getNonBusinessStatus() == 1) {//是否选择时间
            showToast(getString(R.string.select_time_appointment));
            return;
        }
        boolean b = getPresenter().showErrorMealTips();

        if (b) {
            startPayActivity();//开始支付
        }

    }

    /**
     * 饭票切换
     */
    private boolean applyMealVoucher() {
        // Returns true only when it started a new cart request. The state is reset to 0 before
        // that request, so the next reply does not switch vouchers again. The first available
        // voucher becomes the coupon and is preselected in the coupon dialog.
        boolean b = mealVoucherState == 1;
        if (b) {
            mealVoucherState = 0;
            if (shoppingCartStore != null && shoppingCartStore.getMealVoucherInfoVo() != null) {
                List<ShoppingCartStoreBean.MealVoucherInfoVoBean.AvailableBean> available = shoppingCartStore.getMealVoucherInfoVo().getAvailable();
                if (available != null && available.size() > 0) {
                    ShoppingCartStoreBean.MealVoucherInfoVoBean.AvailableBean availableBean = available.get(0);
                    mCouponId = availableBean.getMealVoucherId() + "";
                    couponDialog.setmAvailableBean(availableBean);
                }
            }
            MemberAddressBean memberAddressTem = memberAddress;
            // With no address, the id is sent as "0", whereas reloadData sends null in the same
            // case.
            int addressID = memberAddressTem != null ? memberAddressTem.getId() : 0;
            getPresenter().getStoreShoppingCart(mStoreId, addressID + "", subscribeTime, mCouponId);
        }

        return b;
    }


    private void refreshPreferentialTips() {
        // Footer total is payPrice + deliveryPrice, plus mealCardPrice when the meal card is
        // checked. Example: 30 + 5 + 100 shows 135 with the card and 35 without it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (useMealCard) {
                    preferentialTips3.setText(URegex.resultIntegerForDouble(payPrice + deliveryPrice + mealCardPrice));
                } else {
                    preferentialTips3.setText(URegex.resultIntegerForDouble(payPrice + deliveryPrice));
                }
            }
        });

    }

    /**
     * 用户选择时间
     */
    @Override
    public void showSelectTime() {


        String time = "";
        // A stored time of "1" is kept as the starting value. Otherwise today's date is joined
        // with the closing time: if that moment is still ahead, the picker starts from now, else
        // it starts from tomorrow's date.
        if ("1".equals(subscribeTime)) {
            time = subscribeTime;
        } else {
            LogUtils.e("mHoursClose = " + storeCloseTime);
            long hours = TimeUtils.string2Millis(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())) + " " + storeCloseTime, "yyyy-MM-dd HH:mm");
            long currentTimeMillis = System.currentTimeMillis();
            long tom = currentTimeMillis + 24 * 60 * 60 * 1000;
            if (hours > currentTimeMillis) {
                time = TimeUtils.getNowString();
            } else {
                time = TimeUtils.millis2String(tom, "yyyy-MM-dd") + " HH:mm:ss";
            }
        }

        showSubscribeTimeDialog(time);

        // Records the time-selection action along with the start time that was offered.
        MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_ORDER_CONFIRMATION_PAGE_SELECT_TIME
                , MemberRecordUtil.getInstance().returnMemberRecordTab("预计送达时间", time)
        );
    }

    private void showSubscribeTimeDialog(String startTime) {
        String time = startTime;
        //卖完
        if (outOfStock) {
            // A sold-out cart always starts the picker on tomorrow's date, whatever start time was
            // passed in.
            time = TimeUtils.millis2String(System.currentTimeMillis() + 24 * 60 * 60 * 1000, "yyyy-MM-dd") + " HH:mm:ss";
        }
        // The fee data is set statically before newInstance, so the new picker sees the fees from
        // the latest cart reply. Any time chosen earlier is preselected.
        SubscribeTimeFragment.setTime(notTimeDeliveryPrice, deliveryTimeList);
        SubscribeTimeFragment
                .newInstance(StringUtils.isEmpty(storeOpenTime) ? "" : storeOpenTime, StringUtils.isEmpty(storeCloseTime) ? "" : storeCloseTime, time, outOfStock, this)
                .setSelectTime(subscribeTime).show(getSupportFragmentManager());
    }

    @NonNull
    @Override
    public ConfirmOrderContract.Presenter createPresenter() {
        return new ConfirmOrderContract.Presenter();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("SUCCESSFUL_TOM")})
    public void tom(String s) {
        // Empty strings are ignored. A non-empty event marks the cart as sold out and opens the
        // picker directly; autoSelectPending ends up false, so the next cart reply will not open
        // it a second time.
        if (!StringUtils.isEmpty(s)) {
            LogUtils.e("dev", "收到预约了");
            outOfStock = true;
            autoSelectPending = true;
            autoSelectPending = false;
            showSubscribeTimeDialog("");

        }
    }

    /**
     * 用户选择时间
     */
    @Override
    public void showSubscribeTime(String time) {
        // The value is assigned before the null check, so a null clears the previous choice
        // without any reload or record.
        subscribeTime = time;
        if (time != null) {
            MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.Z_CONFIRM_ORDER_MAKE_2,
                    MemberRecordUtil.getInstance().returnMemberRecordTab(
                            "预计送达时间", subscribeTime
                    )
            );

            // A real choice resets the presenter's select-time and non-business flags, which lets
            // checkAndPay pass its time check, and then reloads the cart for that time.
            getPresenter().setSelectTimeStatus(1);
            getPresenter().setNonBusinessStatus(0);
            getPresenter().setMemberAddressBean(memberAddress, subscribeTime);
            reloadData();
        }
    }

    /**
     * 开始支付
     */
    public void startPayActivity() {
        // Order point 1 marks a spell order (non-empty CODE) and 2 a normal one. A sold-out cart
        // still without a time reopens the picker instead of generating the order.
        if (memberAddress != null) {
            if (!TextUtils.isEmpty(mSpellOrderNo)) {
                getPresenter().setOrderPoint(1);
            } else {
                getPresenter().setOrderPoint(2);
            }
            memberId = memberAddress.getId();

            if (outOfStock && ObjectUtils.isEmpty(subscribeTime)) {
                showSubscribeTimeDialog("");
            } else {
                getPresenter().goodsOrderGenerateDishes(mStoreId, memberId + "", remarks, subscribeTime, tablewareNum, mCouponId, mSpellOrderNo);
            }
        } else {
            showToast(getString(R.string.my_address_address_sel));
        }
    }

    private int memberId;

    private void initRecyclerView() {
        // Uses a dedicated view pool that keeps up to 40 recycled views of type 0. refreshAdapters
        // then fills the new DelegateAdapter.
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 40);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        recyclerView.setAdapter(delegateAdapter);
        refreshAdapters();
    }

    private DelegateAdapter delegateAdapter;

    @Override
    public void setCouponTv(AppCompatTextView couponTv) {
        // Defaults to the grey "not available" text. When the last cart reply lists available
        // vouchers, it shows their count in the highlight color instead.
        if (couponTv != null) {
            couponTv.setText(getString(R.string.not_available_being));
            couponTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }

        if (shoppingCartStore != null && couponTv != null) {
            ShoppingCartStoreBean.MealVoucherInfoVoBean mealVoucherInfoVo = shoppingCartStore.getMealVoucherInfoVo();
            if (mealVoucherInfoVo != null && mealVoucherInfoVo.getAvailable() != null
                    && mealVoucherInfoVo.getAvailable().size() > 0) {
                couponTv.setText(mealVoucherInfoVo.getAvailable().size() + getString(R.string.available_being));
                couponTv.setTextColor(ContextCompat.getColor(this, R.color.color_e2470e));

            }
        }
    }

    @BindView(R.id.pay_immediately)
    AppCompatTextView payImmediately;
    @BindView(R.id.preferential_tips_1)
    AppCompatTextView preferentialTips1;
    @BindView(R.id.preferential_tips_2)
    AppCompatTextView preferentialTips2;
    @BindView(R.id.preferential_tips_3)
    AppCompatTextView preferentialTips3;

    private void refreshAdapters() {
        // The adapter is cleared first, so repeated calls rebuild the list rather than stack
        // sections. The order is top, goods, the meal-card section (only when hasMealCard is
        // true), then totals.
        delegateAdapter.clear();
        // 加载订单信息
        delegateAdapter.addAdapter(getPresenter().initConfirmOrderTop());
        // 加载商品信息
        delegateAdapter.addAdapter(getPresenter().initConfirmOrderContent());
        // 加载饭票信息
        if (hasMealCard) {
            delegateAdapter.addAdapter(getPresenter().getBuyMembershipCardAdapter());
        }

        // 加载合计信息
        delegateAdapter.addAdapter(getPresenter().initConfirmOrderBottom());
        delegateAdapter.notifyDataSetChanged();
    }

    private void reloadData() {
        // The address id is null when no address is known yet. Location and spell-order number are
        // pushed to the presenter before the cart request.
        String memberAddressId = memberAddress != null ? memberAddress.getId() + "" : null;
        getPresenter().initLocation(location);
        getPresenter().setSpellOrderNo(mSpellOrderNo);
        getPresenter().getStoreShoppingCart(mStoreId, memberAddressId, subscribeTime, mCouponId);

        // Its result comes back in onGetMealCardSuc, which rebuilds the adapters.
        getPresenter().getMealCard();
    }

    @Override
    public void onClicked(View view, int id, String shortcutId) {
        // 标题栏左侧返回
        if (id == 2 || id == 1) {
            postFinishConfirm();

            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The event is only posted here; super.onKeyDown still performs the normal back
            // handling.
            postFinishConfirm();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown started in obtainData before the base class tears down.
        getPresenter().stopCountDown();
        super.onDestroy();
    }

    private void postFinishConfirm() {
        // Clears the presenter's rest list and broadcasts FINISH_CONFIRM_PAGE to other
        // subscribers.
        getPresenter().clearRestList();
        RxBus.get().post("FINISH_CONFIRM_PAGE", "FINISH_CONFIRM_PAGE");
    }

    @Override
    public void goodsOrderGenerateDishes(OrderGoodsDetailBean bean) {
        // Navigates only when a non-empty order number is returned. The pay page gets ORDER_INDEX
        // 3 when a spell order number is present (non-null) and 1 otherwise, and this screen then
        // closes.
        if (bean != null) {
            String orderNo = bean.getOrderNo();
            if (!StringUtils.isEmpty(orderNo)) {
                getPresenter().clearRestList();
                RxBus.get().post("TO_PAY_PAGE", "TO_PAY_PAGE");

                int type = 1;
                if (mSpellOrderNo != null) {
                    type = 3;
                }

                ARouter.getInstance().build("/order/pay_order")
                        .withString("ORDER_ID", orderNo)
                        .withInt("ORDER_INDEX", type)
                        .navigation();
                finish();
            }
        }
    }

    /**
     * Replaces the coupon id without reloading; the next cart request uses the new value.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("EMPTY_ORDER_COUPON_ID")})
    public void emptyCoupon(String couponId) {
        mCouponId = couponId;
    }

    /**
     * Forwarded to the presenter at the start of getMemberAddressList.
     */
    public int mAddressListNum;

    //饭卡
    boolean hasMealCard = false;
    /**
     * Set from the meal-card checkbox in onCheckedChanged. When true, refreshPreferentialTips adds
     * mealCardPrice to the footer total.
     */
    boolean useMealCard = false;
    private double mealCardPrice = 0;
    private void initTablewareDialog() {
        tablewareDialog = new TablewareDialog(this);
        tablewareDialog.setOnClickItemPositionListener(new TablewareDialog.OnClickItemPositionListener() {
            @Override
            public void onClick(int position) {
                // The chosen position itself becomes the tableware count, stored as text for order
                // generation.
                tablewareNum = "" + position;
                getPresenter().setTablewareNum(tablewareNum);
            }
        });
    }

    @Override
    public void showRemarksDialog(int position) {
        // Opens the tableware dialog with the given position selected.
        remarksPosition = position;
        tablewareDialog.show(position);
    }


    // 优惠券
    private CouponSelectDialog couponDialog;

    private void initCouponDialog() {
        // Picking a voucher stores its id and temporary-card flag, and picking none clears both.
        // Either way the presenter gets the coupon, the cart is reloaded and the dialog closes.
        couponDialog = new CouponSelectDialog(this, new BaseDelegateAdapter.OnItemClickLitener<ShoppingCartStoreBean.MealVoucherInfoVoBean.AvailableBean>() {
            @Override
            public void onItemClick(View view, ShoppingCartStoreBean.MealVoucherInfoVoBean.AvailableBean bean, int position) {
                if (bean != null) {
                    MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.Z_CONFIRM_ORDER_MAKE_1,
                            MemberRecordUtil.getInstance().returnMemberRecordTab(
                                    "饭票名称", bean.getMealName()),
                            MemberRecordUtil.getInstance().returnMemberRecordTab(
                                    "饭票有效期", bean.getValidTimeBegin() + "-" + bean.getValidTimeEnd()),
                            MemberRecordUtil.getInstance().returnMemberRecordTab(
                                    "饭票金额", bean.getMealValue()));
                    mCouponId = bean.getMealVoucherId() + "";
                    getPresenter().setIsMealCardTemporary(bean.getIsMealCardTemporary());
                    LogUtils.e(bean.toString());
                } else {
                    mCouponId = "";
                    getPresenter().setIsMealCardTemporary("0");
                }
                getPresenter().setCouponId(mCouponId);
                reloadData();
                couponDialog.dismiss();
            }
        });
    }

    @Override
    public void onCouponTvClickListener(AppCompatTextView couponTv) {
        // Does nothing until a cart reply has been received, since the voucher list comes from it.
        if (shoppingCartStore != null) {
            couponDialog.showDialog(shoppingCartStore.getMealVoucherInfoVo());
        }
    }

    /**
     * Checking sets mealVoucherState, so once this request's reply arrives, applyMealVoucher picks
     * the first voucher and requests the cart again. Unchecking clears the coupon in the presenter
     * and the dialog before the request.
     */
    @Override
    public void onCheckedChanged(boolean isChecked, double price) {
        this.useMealCard = isChecked;
        this.mealCardPrice = price;
        if (isChecked) {
            mealVoucherState = 1;
        } else {
            getPresenter().setIsMealCardTemporary("0");
            mCouponId = "";
            getPresenter().setCouponId(mCouponId);
            couponDialog.setmAvailableBean(null);
        }
        MemberAddressBean memberAddressTem = memberAddress;
        int addressId = memberAddressTem != null ? memberAddressTem.getId() : 0;
        getPresenter().getStoreShoppingCart(mStoreId, addressId + "", subscribeTime, mCouponId);
    }

    @Override
    public void onGetMealCardSuc(MealCardStatisticsBean bean) {
        // hasMealCard becomes true only when the card list is non-empty, the parsed valid time is
        // not after now, and the first card's first privilege is non-empty; other cases leave it
        // false. The footer and the list are then redrawn so the meal-card section appears or
        // disappears.
        boolean empty = ObjectUtils.isEmpty(bean.getMealCardList());
        if (empty) {
            hasMealCard = false;
            useMealCard = false;
        } else {
            long validTime = TimeUtils.string2Millis(bean.getValidTime());
            if (validTime > TimeUtils.getNowMills()) {
                hasMealCard = false;
                useMealCard = false;
            } else {
                MealCardListAllBean mealCardListAllBean = bean.getMealCardList().get(0);
                if (ObjectUtils.isNotEmpty(mealCardListAllBean.getPrivileges().get(0))) {
                    hasMealCard = true;
                    getPresenter().setMealCardStatisticsBean(bean);
                }
            }
        }
        refreshPreferentialTips();
        refreshAdapters();
    }
}
