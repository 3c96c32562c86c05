/*
 * Runs the takeaway shopping cart screen. When the user is logged in, loadData asks the presenter
 * for store info and cart contents. The results come back through getMemberStore and
 * getShoppingCartData. setCartData caches the cart bean in shoppingCartStore, rebuilds
 * selectedCartList and hands the bean to the presenter to rebuild the list sections.
 * updatePriceView and updateSettleButton then recompute the total price, the settle button and the
 * select-all icon from shoppingCartStore, payPrice, couponPrice and sendingFee. obtainData must
 * run first, because it creates the icons, the coupon dialog, the selection list and the adapter
 * that the later calls use. Bus events and onResume trigger reloads or clear the chosen coupon.
 */
package com.belnevio.xs.ui.order.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.kongzue.dialog.v3.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.core.view.fragment.BaseTopFragment;
import com.belnevio.xs.R;
import com.belnevio.xs.app.XSApp;
import com.belnevio.xs.contract.order.ShoppingCartInfoContract;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.main.LocationModel;
import com.belnevio.xs.model.order.ShoppingCartStoreBean;
import com.belnevio.xs.model.order.StoreAroundMerchantsBean;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.UserUtil;
import com.belnevio.xs.widgets.LoadCallback.EmptyViewCallback;
import com.belnevio.xs.widgets.LoadCallback.ErrorViewCallback;
import com.belnevio.xs.widgets.LoadCallback.LoadingViewCallback;

import java.util.ArrayList;
import java.util.List;

/***
 * desc : 外卖-购物车
 */
public class MealShoppingCartFragment extends BaseTopFragment<ShoppingCartInfoContract.V, ShoppingCartInfoContract.P>
        implements ShoppingCartInfoContract.V, OnRefreshListener {

    /**
     * Holds every cart section added in refreshAdapters, and is cleared and refilled on each cart
     * update.
     */
    private DelegateAdapter deliveryAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView rvShopCart;
    @BindView(R.id.tv_total_price)
    AppCompatTextView tvTotalPrice;
    @BindView(R.id.to_settlement)
    AppCompatButton toSettlement;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_all_select)
    AppCompatTextView tvAllSelect;
    @BindView(R.id.rl_cart_price)
    RelativeLayout cartPrice;

    private String storeId;
    private LocationModel location;
    private String openHours;
    private String storeName;
    private CouponSelectDialog couponDialog;
    /**
     * Set only by updatePriceView, to 0 when there is no cart; together with couponPrice it is
     * compared against sendingFee to allow settling.
     */
    private double payPrice;//菜品价格
    private double couponPrice;//代金券优惠
    private Drawable selectedIcon;
    private Drawable unselectedIcon;
    private ShoppingCartStoreBean shoppingCartStore;
    /**
     * Stays 0 until getMemberStore reports a positive minimum; while it is 0 no minimum applies.
     */
    private double sendingFee = 0.00d;
    /**
     * An empty string means no coupon; the value is pushed to the presenter and passed to the
     * confirm-order route.
     */
    public String mCouponId;//代金券id
    /**
     * Holds the cart items whose isSelected is 1, rebuilt on every cart load; goToSettlement
     * requires it to be non-empty.
     */
    private List<ShoppingCartStoreBean.ShoppingCartListBean> selectedCartList;

    @Override
    public void showContent(boolean b, Object bean) {

    }

    @Override
    public void showLoading(boolean b) {
        // true maps to load state 1 and false to 4; setCartData also uses 4 once items exist.
        showLoadWithConvertor(b ? 1 : 4);
    }

    @Override
    public void showError(boolean b, int i, String s) {
        // Only shows a toast; the load state and the cart views keep their previous contents.
        showToast(s);
    }

    @Override
    public void getMemberStore(StoreAroundMerchantsBean storeBean) {
        // A null store keeps the earlier name, hours and minimum fee.
        if (storeBean != null) {
            storeName = storeBean.getName();
            openHours = storeBean.getOpenHours();
            sendingFee = storeBean.getFoodStartDeliveryPrice();//起送费
            if (sendingFee > 0) {
                toSettlement.setText(sendingFee + "元起送");
            } else {
                toSettlement.setText("未选择菜品");
            }
            // Recomputes the label and background with the new fee, replacing the text just set,
            // since whether the minimum is reached depends on the cart prices.
            updateSettleButton();
        }
    }

    @Override
    public void getShoppingCartData(ShoppingCartStoreBean cartStoreBean) {
        // Stops the pull-to-refresh animation before the new data is drawn.
        refreshLayout.finishRefresh().finishLoadMore();
        setCartData(cartStoreBean);
    }

    @Override
    public void setSpecialInfoEnd() {
        loadData(true);
    }

    /**
     * Both tags share this handler; a non-empty payload drops the coupon in the fragment, the
     * dialog and the presenter and empties the local selection, but does not reload.
     */
    @Subscribe(tags = {@Tag("LOGIN_SUCCESS"), @Tag("CLEAR_COUPON_ID")}, thread = EventThread.MAIN_THREAD)
    public void loginSuccess(String TAG) {
        if (!StringUtils.isEmpty(TAG)) {
            mCouponId = "";
            couponDialog.setmAvailableBean(null);
            getPresenter().setCouponId(mCouponId);
            selectedCartList.clear();
        }
    }

    @Override
    public void loadData(boolean init) {
        // Starts from the unselected icon; updateSettleButton sets the real state once cart data
        // arrives.
        updateSelectAllIcon(0);
        if (!UserUtil.isLogin()) {//未登录状态
            // Logged out: shows load state 2 (also used for an empty cart) and a price of ¥0.
            showLoadWithConvertor(2);
            SpanUtils.with(tvTotalPrice).append(StringUtils.getString(R.string.rmb)).setFontSize(SizeUtils.sp2px(14))
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_e2470e)).append(URegex.resultIntegerForDouble(0) + " ")
                    .setFontSize(SizeUtils.sp2px(22)).setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_e2470e))
                    .create();
        } else {
            // The two requests are independent and their callbacks may arrive in either order;
            // both end in updateSettleButton, so the button reflects whichever arrives last.
            getPresenter().getMemberStore(storeId);
            getPresenter().getShoppingCartData(storeId, location);
        }
    }


    @Override
    protected void initEvent() {

    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_shopping_cart_page;
    }

    @Override
    public void obtainData() {
        // Must exist before the first cart callback, or setCartData returns without updating any
        // views.
        selectedCartList = new ArrayList<>();
        selectedIcon = ContextCompat.getDrawable(getContext(), R.mipmap.invoice_select);
        // setCompoundDrawables draws nothing without bounds, so bounds are fixed here once from
        // the icon's minimum size.
        selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(), selectedIcon.getMinimumHeight());
        unselectedIcon = ContextCompat.getDrawable(getContext(), R.mipmap.invoice_select_not);
        unselectedIcon.setBounds(0, 0, unselectedIcon.getMinimumWidth(), unselectedIcon.getMinimumHeight());
        // The order matters: the refresh layout registers the load service that showLoading needs,
        // the dialog must exist before bus events touch it, and loadStoreInfo sets storeId and
        // location before loadData uses them.
        initRefreshLayout();
        initCouponDialog();
        initRecyclerView();
        loadStoreInfo();
        showLoading(true);
        loadData(true);
    }



    private void initCouponDialog() {
        // Picking a coupon records the choice and stores its id, while a null bean clears the
        // coupon. Either way the presenter gets the id and the cart reloads under a wait dialog so
        // the server recomputes the prices.
        couponDialog = new CouponSelectDialog((AppCompatActivity) getContextActivity()
                , new BaseDelegateAdapter.OnItemClickLitener<ShoppingCartStoreBean.MealVoucherInfoVoBean.AvailableBean>() {
            @Override
            public void onItemClick(View view, ShoppingCartStoreBean.MealVoucherInfoVoBean.AvailableBean bean, int position) {
                if (bean != null) {
                    MemberRecordUtil.getInstance().sendMemberBehaviorRecord(
                            MemberRecordType.Z_CONFIRM_ORDER_MAKE_1,
                            MemberRecordUtil.getInstance().returnMemberRecordTab("饭票名称", bean.getMealName()),
                            MemberRecordUtil.getInstance().returnMemberRecordTab("饭票有效期", bean.getValidTimeBegin() + "-" + bean.getValidTimeEnd()),
                            MemberRecordUtil.getInstance().returnMemberRecordTab("饭票金额", bean.getMealValue())
                    );
                    //优惠券选择成功
                    mCouponId = "" + bean.getMealVoucherId();
                    LogUtils.e(bean.toString());
                } else {
                    mCouponId = "";
                }
                getPresenter().setCouponId(mCouponId);
                WaitDialog.show((AppCompatActivity) getContextActivity(), StringUtils.getString(R.string.loading));
                loadData(true);
                couponDialog.dismiss();
            }
        });
    }

    private void initRefreshLayout() {
        setRefreshLayout(refreshLayout);
        refreshLayout.setEnableRefresh(true);
        // Load-more is off because the whole cart comes in one response.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Tapping the empty or error view reloads the same way a pull-to-refresh does.
                loadData(true);
            }
        }, XSApp.getInstance().getLoadConverter(),
                new LoadingViewCallback(),
                new EmptyViewCallback(5),
                new ErrorViewCallback()
        );
    }

    private void initRecyclerView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        rvShopCart.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        rvShopCart.setRecycledViewPool(recycledViewPool);
        // Only view type 0 gets a larger pool, of up to 40 recycled views.
        recycledViewPool.setMaxRecycledViews(0, 40);
        deliveryAdapter = new DelegateAdapter(layoutManager);
        rvShopCart.setAdapter(deliveryAdapter);
        // The first build runs with shoppingCartStore still null, before any data has arrived.
        refreshAdapters();
    }

    private void refreshAdapters() {
        // The bean must be set first because each loader below reads it; the adapter is cleared so
        // the sections are not appended twice.
        getPresenter().setNetData(shoppingCartStore);
        deliveryAdapter.clear();
        getPresenter().loadRiceAdapter(deliveryAdapter);
        getPresenter().loadShoppingContentList(deliveryAdapter);
        getPresenter().loadRiceItemAdapter(deliveryAdapter);
        getPresenter().loadNeedTablewareItemAdapter(deliveryAdapter);
        deliveryAdapter.addAdapter(getPresenter().loadShoppingBottom());
        deliveryAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.to_settlement, R.id.tv_all_select})
    public void onClick(View v) {
        //点击过快处理
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.to_settlement:
                goToSettlement();
                break;
            case R.id.tv_all_select:   //全选
                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_CART_SELECT_SELECTION_CLICK);
                selectAllGoods();
                break;
        }
    }

    private void loadStoreInfo() {
        storeId = SPUtils.getInstance().getString("STORE_ID");
        // Reads the same SharedPreferences keys on every call, so a store change made elsewhere
        // shows up on the next onLoadData.
        location = (LocationModel) SPUtils.getInstance().get("SP_LOCATION");
        getPresenter().setData(storeId, location);
    }

    /**
     * A non-null bean with items rebuilds the selection and shows the price bar. An empty list
     * hides the bar and shows state 2. A null bean also clears the cache. Every path except the
     * early return ends by refreshing the prices and sections.
     */
    private void setCartData(ShoppingCartStoreBean cartStoreBean) {
        if (cartStoreBean != null) {
            shoppingCartStore = cartStoreBean;
            List<ShoppingCartStoreBean.ShoppingCartListBean> shoppingCartList = cartStoreBean.getShoppingCartList();
            if (shoppingCartList != null && shoppingCartList.size() != 0) {
                if (selectedCartList == null) {
                    // Before obtainData has run, this skips the price and section refresh
                    // entirely.
                    return;
                }
                selectedCartList.clear();
                for (ShoppingCartStoreBean.ShoppingCartListBean bean : shoppingCartList) {
                    if (bean != null && bean.getIsSelected() == 1) {
                        selectedCartList.add(bean);
                    }
                }
                cartPrice.setVisibility(View.VISIBLE);
                showLoadWithConvertor(4);
            } else {
                cartPrice.setVisibility(View.GONE);
                showLoadWithConvertor(2);
            }
            updatePriceView();
        } else {
            shoppingCartStore = null;
            cartPrice.setVisibility(View.GONE);
            showLoadWithConvertor(2);
            updatePriceView();
        }
        refreshAdapters();

    }

    /**
     * Collects the id of every cart item with a positive id, plus the rice id when present, and
     * checks whether all of them are selected. It also works out the tableware status, then sends
     * a single request to the presenter. It does nothing when the cart is empty.
     */
    private void selectAllGoods() {
        if (shoppingCartStore != null && shoppingCartStore.getShoppingCartList() != null
                && shoppingCartStore.getShoppingCartList().size() > 0) {
            boolean isAllSelect = true;
            int tablewareStatus = 0;
            int tablewareId = 0;

            List<Integer> foodIdList = new ArrayList<>();
            List<ShoppingCartStoreBean.ShoppingCartListBean> shoppingCartList = shoppingCartStore.getShoppingCartList();
            for (int i = 0; i < shoppingCartList.size(); i++) {
                ShoppingCartStoreBean.ShoppingCartListBean shoppingCartListBean = shoppingCartList.get(i);
                if (shoppingCartListBean != null && shoppingCartListBean.getId() > 0) {
                    foodIdList.add(shoppingCartListBean.getId());
                    if (shoppingCartListBean.getIsSelected() == 0) {
                        isAllSelect = false;
                    }
                }
            }
            if (shoppingCartStore.getShoppingCartRice() == null || shoppingCartStore.getShoppingCartRice().getId() <= 0) {
                if (shoppingCartStore.getShoppingCartRice() == null) {
                    shoppingCartStore.getIsNeedRice().equals("Y");
                }
            } else {
                if (shoppingCartStore.getShoppingCartRice().getIsSelected() == 0) {
                    isAllSelect = false;
                }
                foodIdList.add(shoppingCartStore.getShoppingCartRice().getId());
            }
            // Tableware is only counted when the store marks it needed ("Y"). If it is needed but
            // unselected or absent, the status becomes 1 and the cart counts as not fully
            // selected; if it is selected, its id is kept and the status stays 0.
            if (shoppingCartStore.getShoppingCartTableware() != null && shoppingCartStore.getShoppingCartTableware().getId() > 0 && shoppingCartStore.getIsNeedTableware().equals("Y")) {
                if (shoppingCartStore.getShoppingCartTableware().getIsSelected() == 0) {
                    isAllSelect = false;
                    tablewareStatus = 1;
                } else {
                    tablewareId = shoppingCartStore.getShoppingCartTableware().getId();
                    tablewareStatus = 0;
                }
            } else if (shoppingCartStore.getShoppingCartTableware() == null && shoppingCartStore.getIsNeedTableware().equals("Y")) {
                isAllSelect = false;
                tablewareStatus = 1;
            }
            int[] ids = new int[foodIdList.size()];
            for (int i = 0; i < foodIdList.size(); i++) {
                if (foodIdList.get(i) > 0) {
                    ids[i] = foodIdList.get(i);
                }
            }
            // Example: item A is selected and B is not, so isAllSelect is false; the flag is 1 and
            // the tableware id is sent as 0. When everything is already selected, the flag is 0
            // and the selected tableware id is passed.
            getPresenter().setStoreShoppingCartAllSelect(tablewareStatus, isAllSelect ? tablewareId : 0, 0, isAllSelect == false ? 1 : 0, ids);

        }
    }

    /**
     * Example: payPrice 30 and deliveryPrice 5 show ¥35. If originalPrice is 40, a grey
     * struck-through ¥45 is appended. couponPrice is stored for the minimum check but not added to
     * the shown total.
     */
    private void updatePriceView() {
        if (shoppingCartStore != null) {

            double deliveryPrice = 0.00d;
            couponPrice = shoppingCartStore.getCouponPrice();//代金券优惠
            shoppingCartStore.getDiscountedPrice();//满减优惠
            deliveryPrice = shoppingCartStore.getDeliveryPrice();//配送费
            double originalPrice = shoppingCartStore.getOriginalPrice();//原价
            payPrice = shoppingCartStore.getPayPrice();//菜品价格
            SpanUtils spanUtils = SpanUtils.with(tvTotalPrice).append(StringUtils.getString(R.string.rmb)).setFontSize(SizeUtils.sp2px(14))
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_e2470e))
                    .append(URegex.resultIntegerForDouble(payPrice + deliveryPrice) + " ")
                    .setFontSize(SizeUtils.sp2px(22))
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_e2470e));
            if (originalPrice > payPrice) {
                spanUtils.append(StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(originalPrice + deliveryPrice))
                        .setFontSize(SizeUtils.sp2px(14))
                        .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_999999))
                        .setStrikethrough();
            }
            spanUtils.create();

        } else {
            // Without a cart, both prices are zeroed so the minimum check in goToSettlement sees
            // nothing in the cart.
            payPrice = 0.00d;
            couponPrice = 0.00d;
            SpanUtils.with(tvTotalPrice).append(StringUtils.getString(R.string.rmb)).setFontSize(SizeUtils.sp2px(14))
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_e2470e)).append(URegex.resultIntegerForDouble(0) + " ")
                    .setFontSize(SizeUtils.sp2px(22)).setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_e2470e))
                    .create();
        }
        // Runs on every path, so the button always matches the prices just written.
        updateSettleButton();
    }

    /**
     * 更新结算按钮
     */


    private void updateSettleButton() {
        Drawable disEnable = ContextCompat.getDrawable(getContext(), R.drawable.color_b9b9b9_25dp);
        Drawable enable = ContextCompat.getDrawable(getContext(), R.drawable.login_bot_25dp);
        //有可选择菜品
        if (shoppingCartStore != null && shoppingCartStore.getShoppingCartList() != null) {
            // Enabled whenever any item exists, even below the minimum; in that case it only looks
            // grey, and goToSettlement shows the shortfall.
            toSettlement.setEnabled(shoppingCartStore.getShoppingCartList().size() > 0);
            //有起送价
            if (sendingFee > 0) {
                toSettlement.setText(URegex.resultIntegerForDouble(sendingFee) + "元起送");//未到起送价
                // Example: a minimum of 20 with payPrice 15 and couponPrice 3 totals 18, so the
                // button stays grey with "20元起送". With payPrice 17 the total is 20, which is not
                // below the minimum, so the label becomes "去结算".
                if (sendingFee > payPrice + couponPrice) {
                    toSettlement.setBackground(disEnable);
                } else {
                    toSettlement.setBackground(enable);
                    toSettlement.setText("去结算");//正常可结算
                }
            } else {
                toSettlement.setText(shoppingCartStore.getShoppingCartList().size() > 0 ? "去结算" : "未选择菜品");
                toSettlement.setBackground(shoppingCartStore.getShoppingCartList().size() > 0 ? enable : disEnable);
            }
            boolean isAllSel = shoppingCartStore.getShoppingCartList() == null || shoppingCartStore.getShoppingCartList().size() == 0 ? false : true;
            List<ShoppingCartStoreBean.ShoppingCartListBean> shoppingCartList = shoppingCartStore.getShoppingCartList();
            for (ShoppingCartStoreBean.ShoppingCartListBean bean : shoppingCartList) {
                if (bean != null && bean.getIsSelected() == 0) {
                    isAllSel = false;
                    break;
                }
            }
            if (shoppingCartStore.getShoppingCartRice() == null || shoppingCartStore.getShoppingCartRice().getIsSelected() != 0) {
                if (shoppingCartStore.getShoppingCartRice() == null) {
                    shoppingCartStore.getIsNeedRice().equals("Y");
                }
            } else {
                isAllSel = false;
            }
            // Passes when tableware is not needed, or when it is needed, present and selected.
            // Only then can the icon show as all selected, which also requires a non-empty list
            // with every item selected and the rice absent or selected.
            if ((shoppingCartStore.getShoppingCartTableware() == null || shoppingCartStore.getShoppingCartTableware().getIsSelected() != 0 || !shoppingCartStore.getIsNeedTableware().equals("Y"))
                    && (shoppingCartStore.getShoppingCartTableware() != null || !shoppingCartStore.getIsNeedTableware().equals("Y"))) {
                if (isAllSel) {
                    updateSelectAllIcon(1);//全选图标
                } else {
                    updateSelectAllIcon(0);//非全选图标
                }
            } else {
                updateSelectAllIcon(0);//需要餐具，但未选中
            }
        } else {
            updateSelectAllIcon(0);//非全选图标
            // With no cart data the button is always grey; the minimum only decides the text.
            if (sendingFee > 0) {
                toSettlement.setText(URegex.resultIntegerForDouble(sendingFee) + "元起送");
                toSettlement.setBackground(disEnable);
            } else {
                toSettlement.setBackground(disEnable);
                toSettlement.setText("未选择菜品");
            }
        }
    }


    /**
     * 去买单
     */
    private void goToSettlement() {
        // Stops here when the user is not logged in.
        if (!UserUtil.judgeStartLogin()) {
            return;
        }
        // Example: a minimum of 20 with payPrice 15 and couponPrice 3 toasts "差2起送". This check
        // runs before the empty-cart check, so an empty cart with a minimum shows the shortfall
        // message.
        if (payPrice + couponPrice < sendingFee) {
            showToast(String.format("差%s起送", URegex.resultIntegerForDouble(sendingFee - (payPrice + couponPrice))));
            return;
        }
        if (shoppingCartStore == null || shoppingCartStore.getShoppingCartList() == null || shoppingCartStore.getShoppingCartList().size() <= 0) {
            showToast(getString(R.string.please_add_meal_shopping_cart));
            return;
        }
        if (selectedCartList.size() <= 0) {
            showToast(getString(R.string.please_select_meal_shopping_cart));
            return;
        }
        // The record uses only the selected items, not the whole cart.
        recordSettleFoods(selectedCartList);
        Postcard postcard = ARouter.getInstance().build("/order/confirm_order_path")
                .withString("KEY", storeId)
                .withString("OPEN_HOURS", openHours)
                .withString("STORE_NAME", StringUtils.isEmpty(storeName) ? "" : storeName)
                .withDouble("sending_fee", sendingFee)
                .withSerializable("SP_LOCATION", location);
        // The coupon id is attached only when a store id is known.
        if (!StringUtils.isEmpty(storeId)) {
            postcard.withString("COUPON_ID", mCouponId);
        }
        postcard.navigation();

    }

    @Override
    public void onCouponTvClickListener(AppCompatTextView tv) {
        // Does nothing until cart data has loaded; passes the current id so the dialog can mark
        // the chosen coupon.
        if (shoppingCartStore != null) {
            couponDialog.showDialog(mCouponId, shoppingCartStore.getMealVoucherInfoVo());
        }

    }

    @Subscribe(tags = {@Tag("FRAG_SHOPPING_CART")}, thread = EventThread.MAIN_THREAD)
    public void onLoadData(String type) {
        // Any non-empty payload re-reads the store from preferences and reloads the cart.
        if (!StringUtils.isEmpty(type)) {
            loadStoreInfo();
            loadData(true);
        }
    }

    /**
     * Unlike the login and clear-coupon handler, this reset also reloads the cart at once.
     */
    @Subscribe(tags = {@Tag("TO_PAY_PAGE")}, thread = EventThread.MAIN_THREAD)
    public void toPay(String TAG) {
        if (!StringUtils.isEmpty(TAG)) {
            mCouponId = "";
            couponDialog.setmAvailableBean(null);
            getPresenter().setCouponId(mCouponId);
            selectedCartList.clear();
            loadData(true);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        loadData(true);
    }

    @Override
    public ShoppingCartInfoContract.P createPresenter() {
        return new ShoppingCartInfoContract.P();
    }

    /**
     * Joins the food names with "、", so [A, B, C] becomes "A、B、C"; a null or empty list records an
     * empty string.
     */
    private void recordSettleFoods(List<ShoppingCartStoreBean.ShoppingCartListBean> foodList) {
        StringBuffer buffer = new StringBuffer();
        if (foodList != null && foodList.size() > 0) {
            for (int i = 0; i <= foodList.size() - 1; i++) {
                if (i < foodList.size() - 1) {
                    buffer.append(foodList.get(i).getFood().getName() + "、");
                } else {
                    buffer.append(foodList.get(i).getFood().getName());
                }
            }
        }
        //点击结算触发记录
        MemberRecordUtil.getInstance().sendMemberBehaviorRecord(
                MemberRecordType.L_CART_TO_SETTLE_CLICK,
                MemberRecordUtil.getInstance().returnMemberRecordTab("菜品名称", buffer.toString())
        );
    }


    /**
     * 改变全选按钮状态
     */
    private void updateSelectAllIcon(int isSelect) {
        Drawable selectDrawable;
        // Any non-zero value shows the selected icon; both icons come from obtainData.
        if (isSelect != 0) {
            selectDrawable = selectedIcon;
        } else {
            selectDrawable = unselectedIcon;
        }
        tvAllSelect.setCompoundDrawables(selectDrawable, null, null, null);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Passes a non-empty string so the handler's check succeeds, refreshing store info and the
        // cart on every resume.
        onLoadData("FRAG_SHOPPING_CART");
    }

}
