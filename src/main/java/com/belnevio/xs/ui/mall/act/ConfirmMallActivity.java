/*
 * Order confirmation screen for mall goods. It sends the address id, SKU list and chosen meal
 * voucher id to the presenter to price the order, then shows the cash total and whether the
 * member's points cover the points required. obtainData passes the code, builds the voucher dialog
 * and the adapter, then requests the first confirmation. The presenter answers through
 * confirmGoodsOrder, and adapters are rebuilt from the presenter. Address events, voucher picks
 * and quantity changes all send a new request. A generated order opens payment or the order
 * detail, and the screen finishes.
 */
package com.belnevio.xs.ui.mall.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.mall.ConfirmMallContract;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.mall.ConfirmGoodsOrderBean;
import com.belnevio.xs.model.mall.SkuItemBean;
import com.belnevio.xs.model.my.MemberAddressBean;
import com.belnevio.xs.model.order.OrderGoodsDetailBean;
import com.belnevio.xs.model.order.ShoppingCartStoreBean;
import com.belnevio.xs.ui.order.fragment.CouponSelectDialog;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.URegex;

import java.util.ArrayList;

/**
 * 确认商城订单
 */
@Route(path = "/mall/confirm_mall_page")
public class ConfirmMallActivity extends BaseTopActivity<ConfirmMallContract.View, ConfirmMallContract.Presenter> implements ConfirmMallContract.View {

    /**
     * Passed to the presenter at the start of obtainData.
     */
    @Autowired(name = "CODE")
    public int mCode;
    /**
     * May be null; confirmation then sends id 0 and submitting is refused. It is also cleared when
     * a response marks the address as undeliverable.
     */
    @Autowired(name = "KEY")
    public MemberAddressBean addressBean;
    /**
     * Items sent for pricing; both changeMallNum overloads change it in place.
     */
    @Autowired(name = "LIST")
    public ArrayList<SkuItemBean> skuList;
    /**
     * Sent only when the order is generated.
     */
    @Autowired(name = "KEY_LIST")
    public ArrayList<Integer> shoppingCartIds;

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.preferential_tips_1)
    AppCompatTextView preferentialTips1;
    @BindView(R.id.preferential_tips_2)
    AppCompatTextView preferentialTips2;
    @BindView(R.id.preferential_tips_3)
    AppCompatTextView preferentialTips3;
    @BindView(R.id.preferential_tips_4)
    AppCompatTextView preferentialTips4;
    @BindView(R.id.preferential_tips_5)
    AppCompatTextView preferentialTips5;
    @BindView(R.id.pay_immediately)
    AppCompatTextView payImmediately;

    private DelegateAdapter adapter;
    /**
     * Last confirmation result; null until the first response, and both voucher methods check it.
     */
    private ConfirmGoodsOrderBean goodsOrderBean;
    private CouponSelectDialog couponDialog;
    /**
     * Null until the dialog returns; set to the voucher id as text, or "" when the dialog returns
     * no voucher. Sent with both confirm and generate requests.
     */
    private String couponMealId;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        titleBar.getCenterTextView().setText(StringUtils.getString(R.string.confirmation_order));
        setTitleBar(titleBar);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_mall_order;
    }

    @Override
    public void obtainData() {
        getPresenter().setCode(mCode);
        // The dialog and the adapter must exist before the request, because the response path uses
        // the adapter in refreshAdapters.
        initCouponDialog();
        initRecyclerView();
        requestConfirmOrder();
    }

    /**
     * 请求确认订单
     */
    private void requestConfirmOrder() {
        // With no address selected, id 0 is sent.
        int addressId = addressBean != null ? addressBean.getId() : 0;
        getPresenter().confirmGoodsOrder(addressId, skuList, couponMealId);
    }

    @OnClick(R.id.pay_immediately)
    public void onClick(View view) {
        // Repeat clicks on the same view id within ClickUtils' interval are dropped.
        if (ClickUtils.isFastDoubleClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.pay_immediately:
                submitOrder();
                break;
        }
    }

    private void initRecyclerView() {
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // The shared pool keeps up to 40 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 40);
        adapter = new DelegateAdapter(virtualLayoutManager);
        recyclerView.setAdapter(adapter);
        // The presenter gets the address before it builds the first set of adapters.
        getPresenter().setAddressBean(addressBean);
        refreshAdapters();
    }

    private void submitOrder() {
        // Submitting without an address only shows a toast.
        if (addressBean == null) {
            showToast(getString(R.string.please_select_address_tips));
            return;
        }
        getPresenter().setPoint();
        int addressId = addressBean != null ? addressBean.getId() : 0;
        getPresenter().generateGoodsOrder(addressId, skuList, couponMealId, shoppingCartIds);
    }

    @Override
    public void onCouponTvClickListener(AppCompatTextView textView) {
        if (goodsOrderBean != null) {
            couponDialog.showDialog(goodsOrderBean.getMealVoucherInfoVo());
        }
    }

    @Override
    public void setCouponTv(AppCompatTextView textView) {
        if (textView != null) {
            textView.setText(getString(R.string.not_available_being));
            textView.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }
        if (goodsOrderBean != null) {
            if (textView != null) {
                ShoppingCartStoreBean.MealVoucherInfoVoBean mealVoucherInfoVo = goodsOrderBean.getMealVoucherInfoVo();
                if (mealVoucherInfoVo != null && mealVoucherInfoVo.getAvailable() != null && mealVoucherInfoVo.getAvailable().size() > 0) {
                    textView.setText(mealVoucherInfoVo.getAvailable().size() + getString(R.string.available_being));
                    textView.setTextColor(ContextCompat.getColor(this, R.color.color_e2470e));
                }
            }
        }
    }

    /**
     * 更改收货地址
     */
    @Subscribe(tags = {@Tag("USER_RECEIPT_ADDRESS")}, thread = EventThread.MAIN_THREAD)
    public void userReceiptAddress(MemberAddressBean bean) {
        // Null events are ignored. Otherwise the new address is stored, given to the presenter and
        // priced again.
        if (bean != null) {
            addressBean = bean;
            getPresenter().setAddressBean(addressBean);
            requestConfirmOrder();
        }
    }

    private void initCouponDialog() {
        //可用饭票选择弹窗
        couponDialog = new CouponSelectDialog(this, new BaseDelegateAdapter.OnItemClickLitener<ShoppingCartStoreBean.MealVoucherInfoVoBean.AvailableBean>() {
            @Override
            public void onItemClick(View view, ShoppingCartStoreBean.MealVoucherInfoVoBean.AvailableBean couponBean, int position) {
                super.onItemClick(view, couponBean, position);
                // A chosen voucher logs its name, validity range and value, then stores its id. No
                // voucher clears the id to "". Either way the order is priced again and the dialog
                // closes.
                if (couponBean != null) {
                    MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.Z_CONFIRM_ORDER_MALL_3,
                            MemberRecordUtil.getInstance().returnMemberRecordTab("饭票名称", couponBean.getMealName()),
                            MemberRecordUtil.getInstance().returnMemberRecordTab("饭票有效期", couponBean.getValidTimeBegin() + "-"
                                    + couponBean.getValidTimeEnd()),
                            MemberRecordUtil.getInstance().returnMemberRecordTab("饭票金额", couponBean.getMealValue()));
                    couponMealId = couponBean.getMealVoucherId() + "";
                } else {
                    couponMealId = "";
                }
                requestConfirmOrder();
                couponDialog.dismiss();
            }
        });
    }

    @NonNull
    @Override
    public ConfirmMallContract.Presenter createPresenter() {
        return new ConfirmMallContract.Presenter();
    }

    @Override
    public void showLoading(boolean show) {
    }

    @Override
    public void showContent(boolean refresh, Object content) {
    }

    @Override
    public void showError(boolean refresh, int code, String msg) {
    }

    @Override
    public void loadData(boolean isLoadMore) {
    }

    @Override
    public void confirmGoodsOrder(ConfirmGoodsOrderBean bean) {
        // All five tips are hidden first, so each response sets them from scratch. A null result
        // leaves them hidden but still rebuilds the adapters.
        setViewsVisibility(View.GONE, preferentialTips1, preferentialTips2, preferentialTips3, preferentialTips4, preferentialTips5);
        if (bean != null) {
            goodsOrderBean = bean;
            getPresenter().setConfirmGoodsOrderBean(bean);
            int payIntegral = bean.getPayIntegral();//总需要支付的积分
            String payPrice = bean.getPayPrice(); //商品金额
            String freightPrice = bean.getFreightPrice(); //运费
            int memberIntegral = bean.getMemberIntegral(); //会员剩余积分

            // A cash price shows tips 1 and 2, cash plus points adds tip 3, and points show tips 4
            // and 5. For example price "12.5" with 0 points shows only tips 1 and 2.
            if (URegex.convertDouble(payPrice) > 0) {
                setViewsVisibility(View.VISIBLE, preferentialTips1, preferentialTips2);
            }
            if (URegex.convertDouble(payPrice) > 0 && payIntegral > 0) {//现金 + 积分
                setViewsVisibility(View.VISIBLE, preferentialTips3);
            }
            if (payIntegral > 0) {
                setViewsVisibility(View.VISIBLE, preferentialTips4, preferentialTips5);
            }
            // A null freight, or -1 while an address is selected, is treated as outside the
            // delivery range: the address is cleared in the screen and in the presenter, and a
            // toast is shown.
            if (freightPrice == null || (URegex.convertDouble(freightPrice) == -1 && addressBean != null)) {
                addressBean = null;
                showToast(getString(R.string.address_not_distribution_range));
                getPresenter().setAddressBean(addressBean);
            }
            // Freight is added only when it parses to 0 or more; for example price "20" and
            // freight "5" give 25, and freight "-1" leaves 20.
            double dou = URegex.convertDouble(payPrice);
            if (URegex.convertDouble(freightPrice) >= 0) {
                dou = dou + URegex.convertDouble(freightPrice);
            }
            preferentialTips2.setText(URegex.resultIntegerForDouble(dou));
            preferentialTips4.setText(payIntegral + "");
            // Payment is enabled only when the member's points are at least the points required;
            // for example 100 against 150 disables it and shows the grey insufficient-points
            // button.
            payImmediately.setEnabled(memberIntegral >= payIntegral);
            if (memberIntegral >= payIntegral) {//会员剩余积分大于等于所需积分才允许提交订单
                payImmediately.setText("立即支付");
                payImmediately.setBackground(ContextCompat.getDrawable(this, R.drawable.login_bot_25dp));
            } else {
                payImmediately.setText(getString(R.string.insufficient_points));
                payImmediately.setBackground(ContextCompat.getDrawable(this, R.drawable.color_b9b9b9_25dp));
            }
        }
        // Runs even for a null result, so the list always reflects the presenter's current state.
        refreshAdapters();
    }

    @Override
    public void generateGoodsOrder(OrderGoodsDetailBean bean) {
        // A null result leaves the screen open.
        if (bean != null) {
            String orderId = bean.getOrderNo();
            double payPrice = bean.getPayPrice();//当前应付金额
            // Success is broadcast before navigating. A positive amount due opens the payment
            // route with CODE 1 and ORDER_INDEX 2; otherwise the order detail opens. The screen
            // finishes in both cases.
            RxBus.get().post("POST_ORDER_SUCCESS", "POST_ORDER_SUCCESS");
            if (payPrice > 0) {//还有金额需要支付
                ARouter.getInstance().build("/order/pay_order")
                        .withInt("CODE", 1)
                        .withString("ORDER_ID", orderId)
                        .withInt("ORDER_INDEX", 2)
                        .navigation();
            } else {
                ARouter.getInstance().build("/mall/mall_order_detail")
                        .withString("ORDER_ID", orderId)
                        .navigation();
            }
            this.finish();
        }
    }

    /**
     * 更改购物车商品数量
     */
    @Override
    public void changeMallNum(int total, ConfirmGoodsOrderBean.GoodsVoListBean bean) {
        // Replaces the whole list with just the changed SKU at its new total; for example SKU 7
        // with total 3 gives [("7", 3)].
        int skuId = bean.getSku().getId();
        skuList.clear();
        skuList.add(new SkuItemBean(skuId + "", total));
        requestConfirmOrder();
    }

    /**
     * 更改订单商品数量
     */
    @Override
    public void changeMallNum(int total, String orderProId) {
        // Every entry whose id string matches gets the new count. With no match, nothing changes,
        // but the order is still priced again.
        for (SkuItemBean bean : skuList) {
            if (bean.getId().equals(orderProId))
                bean.setNum(total);
        }
        requestConfirmOrder();
    }

    /**
     * Null arrays and null views are skipped.
     */
    private void setViewsVisibility(int visibility, View... views) {
        if (views != null) {
            for (View view : views) {
                if (view != null)
                    view.setVisibility(visibility);
            }
        }
    }

    /**
     * The adapter is cleared and refilled in a fixed order (top, content, bottom), each part built
     * by the presenter from its current state.
     */
    private void refreshAdapters() {
        adapter.clear();
        adapter.addAdapter(getPresenter().initConfirmMallTop());
        adapter.addAdapter(getPresenter().initConfirmMallContent());
        adapter.addAdapter(getPresenter().initConfirmMallBottom());
        adapter.notifyDataSetChanged();
    }

}
