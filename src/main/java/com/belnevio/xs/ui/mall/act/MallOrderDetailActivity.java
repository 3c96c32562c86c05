/*
 * Shows one mall order, loaded by number through the presenter, and turns its status codes into
 * the header text, visible action buttons, payment rows, discount list and goods list.
 * getGoodsOrder receives the loaded order, copies its status fields into the activity's fields,
 * then calls updateOrderButtons and afterwards updateAfterSaleViews, so an after-sale state
 * overrides the buttons and header set for the order status. The click handlers read those same
 * fields to decide what each multi-purpose button does, either asking the presenter for a
 * confirmation or routing to another page. Event-bus subscriptions reload or close the page, and
 * an unpaid order runs a countdown that requests cancellation when it ends.
 */
package com.belnevio.xs.ui.mall.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.mall.MallOrderDetailContract;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.order.GoodsOrderHistoryTrackBean;
import com.belnevio.xs.model.order.OrderGoodsDetailBean;
import com.belnevio.xs.ui.order.act.OrderDetailActivity;
import com.belnevio.xs.ui.order.adp.OrderDetailGoodsAdapter;
import com.belnevio.xs.ui.order.fragment.OrderTrackDialog;
import com.belnevio.xs.utils.CountdownHelper;
import com.belnevio.xs.utils.ICountDown;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.PhoneUtil;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.widgets.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城 订单详情页面
 */
@Route(path = "/mall/mall_order_detail")
public class MallOrderDetailActivity extends BaseTopActivity<MallOrderDetailContract.View, MallOrderDetailContract.Presenter>
        implements MallOrderDetailContract.View, CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.total_commodity_price)
    AppCompatTextView totalCommodityPrice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Filled from the "ORDER_ID" intent extra by the injector class; every presenter call and
     * route on this page uses it as the order key.
     */
    @Autowired(name = "ORDER_ID")
    public String orderNo;

    /**
     * Filled from the "KEY" int extra, keeping its current value (0 by default) when the extra is
     * missing; onPayNowClick closes the page instead of opening payment when it is 1.
     */
    @Autowired(name = "KEY")
    public int mSeeCode;

    @BindView(R.id.mall_order_name)
    AppCompatTextView mallOrderName;
    @BindView(R.id.tv_order_detail_state)
    AppCompatTextView tvOrderDetailState;
    @BindView(R.id.order_detail_desc)
    AppCompatTextView orderDetailDesc;
    @BindView(R.id.order_detail_countdown)
    AppCompatTextView orderDetailCountdown;
    @BindView(R.id.order_detail_countdown_right)
    AppCompatImageView orderDetailCountdownRight;
    @BindView(R.id.mall_order_address)
    AppCompatTextView mallOrderAddress;

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.rv_order_detail_info)
    MyRecyclerView rvOrderDetailInfo;
    @BindView(R.id.tv_actual_amount_paid)
    AppCompatTextView tvActualAmountPaid;
    @BindView(R.id.tv_order_paynow)
    AppCompatTextView tvOrderPaynow;
    @BindView(R.id.tv_order_evaluation)
    AppCompatTextView tvOrderEvaluation;
    @BindView(R.id.tv_apply_for_after_sale)
    AppCompatTextView tvApplyForAfterSale;
    @BindView(R.id.tv_cancel_del_order)
    AppCompatTextView tvCancelDelOrder;
    @BindView(R.id.tv_order_num)
    AppCompatTextView tvOrderNum;
    @BindView(R.id.copy_order_num)
    TextView copyOrderNum;
    @BindView(R.id.tv_create_time)
    AppCompatTextView tvCreateTime;
    @BindView(R.id.tv_integral_deduction)
    AppCompatTextView tvIntegralDeduction;
    @BindView(R.id.tv_freight_total)
    AppCompatTextView tvFreightTotal;
    @BindView(R.id.tv_newcomer_discount)
    AppCompatTextView tvNewcomerDiscount;
    @BindView(R.id.tv_coupon_tips)
    AppCompatTextView tvCouponTips;
    @BindView(R.id.tv_pay_status)
    AppCompatTextView tvPayStatus;
    @BindView(R.id.tv_order_payment_time)
    AppCompatTextView tvOrderPaymentTime;
    @BindView(R.id.tv_distribution_mode)
    AppCompatTextView tvDistributionMode;
    @BindView(R.id.re_after_sale_progress)
    AppCompatTextView reAfterSaleProgress;
    @BindView(R.id.logistics_order_number)
    AppCompatTextView logisticsOrderNumber;
    @BindView(R.id.order_bottom_more)
    AppCompatTextView orderBottomMore;
    @BindView(R.id.delete_order_iv)
    AppCompatImageView deleteOrderIv;
    @BindView(R.id.order_more_open_invoice)
    TextView order_more_open_invoice;
    @BindView(R.id.order_more_ll)
    LinearLayout orderMoreLl;
    @BindView(R.id.tv_after_sale_progress)
    AppCompatTextView tvAfterSaleProgress;
    @BindView(R.id.ll_integral_deduction)
    LinearLayout llIntegralDeduction;
    @BindView(R.id.ll_freight_total)
    LinearLayout llFreightTotal;
    @BindView(R.id.ll_order_detail)
    LinearLayout llOrderDetail;
    @BindView(R.id.ll_pay_status)
    LinearLayout llPayStatus;
    @BindView(R.id.ll_order_payment_time)
    LinearLayout llOrderPaymentTime;
    @BindView(R.id.ll_distribution_mode)
    LinearLayout llDistributionMode;
    @BindView(R.id.ll_logistics_order_number)
    LinearLayout llLogisticsOrderNumber;
    @BindView(R.id.ll_create_time)
    LinearLayout llCreateTime; //订单创建时间ll
    @BindView(R.id.ll_order_detail_2)
    LinearLayout llOrderDetail2;
    @BindView(R.id.ll_order_going)
    LinearLayout llOrderGoing;

    //底部的遮罩 和 弹出层
    @BindView(R.id.delete_order_fl)
    FrameLayout deleteOrderFl;

    /**
     * Last order handed to getGoodsOrder; it is null until the first load or after a null result,
     * which is why the status-driven click handlers return early on null.
     */
    private OrderGoodsDetailBean orderDetail;
    /**
     * Built by the presenter over goodsOrderDiscountList in initDiscountList; getGoodsOrder
     * refills that same list in place and then notifies this adapter.
     */
    private BaseDelegateAdapter<OrderGoodsDetailBean.GoodsOrderDiscountListBean> discountAdapter;
    /**
     * Set once by startCountdown, which returns early while this is non-null, so only one
     * countdown runs for the page's life.
     */
    private CountdownHelper countdownHelper;
    /**
     * Name the countdown was registered under, used by onDestroy to cancel it.
     */
    private String countdownKey;

    /**
     * Recreated on every loadOrderData and shown with the track list requested by onTrackClick.
     */
    private OrderTrackDialog trackDialog;
    private List<OrderGoodsDetailBean.GoodsOrderItemListBean> goodsOrderItemList; //订单中的商品列表
    private List<OrderGoodsDetailBean.GoodsOrderDiscountListBean> goodsOrderDiscountList; //订单中的优惠列表
    private String fulfillTime;//订单完成时间
    private OrderDetailGoodsAdapter goodsAdapter; //订单中的商品列表显示
    private int orderStatus; //订单的状态
    /**
     * Refund order number from the last load; the after-sale progress page, the withdraw prompt
     * and the reapply route all need it.
     */
    private String refundOrderNo;
    private double payPrice; //实际支付金额
    /**
     * Refund status from the last load; it picks the label of reAfterSaleProgress in
     * updateAfterSaleViews and the action in handleAfterSaleButton.
     */
    private int refundStatus;

    private int payIntegral; //支付积分
    private String address;
    /**
     * Read by updateOrderButtons in status 10, where 1 hides both the after-sale and
     * tvCancelDelOrder buttons.
     */
    private int isVirtualGoodsOrder;

    private int isIssued; //是否开发票过,-1为未开发票
    private int invoicingStatus;

    //--------------全部售后的点击事件----------
    private void handleAfterSaleButton() {
        // The cases follow the order's refund status. updateAfterSaleViews labels this button as
        // withdraw for 1, reapply for 3 and delete for 10.
        switch (refundStatus) {
            // Reapply passes the existing refund order number, which navigateApplyAfterSale
            // forwards as "CODE", with the order status as "TYPE".
            case 3:
                //重新申请售后
                navigateApplyAfterSale(orderNo, refundOrderNo, orderStatus);
                break;

            case 1:
                // Records the withdraw click before the presenter shows its confirmation for this
                // refund order.
                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_MALL_WITHDRAW_APPLY_CLICK);

                //撤回申请 弹窗
                getPresenter().cancelRefundTips(refundOrderNo);
                break;

            // Both 10 and 2 go through onDeleteOrderClick, which opens the after-sale form instead
            // of a delete prompt when the order itself is in status 2.
            case 10:
            case 2:
                //删除订单
                onDeleteOrderClick();
                break;
        }
    }

    //------------全部售后--------------
    //售后的点击事件，申请售后----------
    private void onApplyAfterSaleClick() {
        // tvApplyForAfterSale carries the label updateOrderButtons set for the status
        // (R.string.delay_receiving_goods_1 in 2, R.string.delete_order in 3,
        // R.string.order_apply_aftersale in 10); other statuses keep the button hidden and fall
        // through this switch doing nothing.
        if (orderDetail == null) {
            return;
        }
        int status = orderDetail.getStatus();
        switch (status) {
            case 3:
                onDeleteOrderClick();
                break;

            case 2:
                // Status 2 only asks the presenter for its receipt-end-time prompt; nothing
                // changes on this page here.
                getPresenter().setGoodsOrderReceiptEndTimeTips(orderNo);
                break;

            case 10:
                // A first application has no refund order number, so no "CODE" extra is added.
                navigateApplyAfterSale(orderNo, null, orderStatus);
                break;
        }
    }

    private void onCancelDelOrderClick() {
        // tvCancelDelOrder is shown in statuses 0, 1, 2 and 10 with a status-specific label, and
        // this switch maps each of those statuses to its action.
        if (orderDetail == null) {
            return;
        }
        int status = orderDetail.getStatus();
        switch (status) {
            case 0:
                showCancelOrderTips();
                break;

            case 1:
                // Status 1 opens the after-sale form, matching the R.string.order_apply_aftersale
                // label; updateOrderButtons shows this button there only while isWithinSevenDays
                // holds.
                navigateApplyAfterSale(orderNo, null, orderStatus);
                break;

            case 2:
                // Statuses 2 and 10 open the same logistics page, with the concatenated address
                // from the last load passed as "KEY".
                ARouter.getInstance().build("/mall/logistics_detail")
                        .withString("ORDER_ID", orderNo)
                        .withString("KEY", address)
                        .navigation();
                break;

            case 10:
                ARouter.getInstance().build("/mall/logistics_detail")
                        .withString("ORDER_ID", orderNo)
                        .withString("KEY", address)
                        .navigation();
                break;

        }
    }

    private void showCancelOrderTips() {
        // The presenter owns the confirmation prompt; cancelOrderGoods is the view callback that
        // reloads the order.
        getPresenter().cancelOrderTips(orderNo);
    }

    private void bindPaymentInfo() {
        //已支付||未支付
        int payStatus = orderDetail.getPaystatus(); // 支付状态 1已支付
        String createTime = orderDetail.getCreateTime(); // 订单创建时间
        String payTime = orderDetail.getPayTime(); // 支付完成时间
        int payType = orderDetail.getPayType(); // 0-微信，1-支付宝，2-余额，3-积分，4-美域通
        int status = orderDetail.getStatus();
        int logisticsType = orderDetail.getLogisticsType(); // 物流类型
        String logisticsCompany = orderDetail.getLogisticsCompany();// 物流公司
        String logisticsNo = orderDetail.getLogisticsNo();//物流单号

        // The creation-time row depends on createTime alone, whatever the payment state.
        llOrderDetail.setVisibility(View.VISIBLE);
        tvCreateTime.setText(StringUtils.isEmpty(createTime) ? "" : createTime);
        llCreateTime.setVisibility(StringUtils.isEmpty(createTime) ? View.GONE : View.VISIBLE);

        // Payment, delivery and tracking rows appear only for payStatus 1; any other value hides
        // all four rows.
        if (payStatus == 1) {
            llPayStatus.setVisibility(View.VISIBLE);
            llOrderPaymentTime.setVisibility(View.VISIBLE);
            // Even when paid, the delivery-mode row stays hidden while the order status is 1.
            llDistributionMode.setVisibility(status == 1 ? View.GONE : View.VISIBLE);

            String payTypeStr = "";
            // Pay types 0 to 4 map to fixed labels; any other code leaves the field showing an
            // empty string.
            if (payType == 0) {
                payTypeStr = "微信";
            } else if (payType == 1) {
                payTypeStr = "支付宝";
            } else if (payType == 2) {
                payTypeStr = "余额";
            } else if (payType == 3) {
                payTypeStr = "积分";
            } else if (payType == 4) {
                payTypeStr = "美域通";
            }
            tvPayStatus.setText(payTypeStr);

            tvOrderPaymentTime.setText(StringUtils.isEmpty(payTime) ? "" : payTime);
            // Hides only the time text view; its row llOrderPaymentTime was made visible above and
            // stays so.
            tvOrderPaymentTime.setVisibility(StringUtils.isEmpty(payTime) ? View.GONE : View.VISIBLE);

            //配送方式固定为“商家配送”
            tvDistributionMode.setText("商家配送");

            logisticsOrderNumber.setText(StringUtils.isEmpty(logisticsNo) ? "" : logisticsNo);
            // The tracking-number row shows only when logisticsNo is non-empty.
            llLogisticsOrderNumber.setVisibility(StringUtils.isEmpty(logisticsNo) ? View.GONE : View.VISIBLE);

        } else {
            llPayStatus.setVisibility(View.GONE);
            llOrderPaymentTime.setVisibility(View.GONE);
            llDistributionMode.setVisibility(View.GONE);

            llLogisticsOrderNumber.setVisibility(View.GONE);
        }
    }

    //显示删除订单
    private void showDeleteOrderButton() {
        // Opens the bottom overlay only if it is not already open; back, a tap on the overlay, or
        // choosing an item closes it again.
        if (!isDeleteOrderShown()) {
            deleteOrderFl.setVisibility(View.VISIBLE);
        }
    }

    private void onDeleteOrderClick() {
        // In status 2 updateOrderButtons gives deleteOrderIv the after-sale icon, so the same
        // click opens the after-sale form there; every other status asks the presenter for the
        // delete prompt, and delOrderGoods is the callback that toasts and closes the page.
        if (orderStatus == 2) { //待收货
            navigateApplyAfterSale(orderNo, null, orderStatus);
        } else {
            getPresenter().delOrderTips(orderNo);
        }
    }

    private void handleBackAction() {
        // Back and the title-bar actions close the overlay first and finish the activity only when
        // the overlay is already hidden.
        if (isDeleteOrderShown()) {
            deleteOrderFl.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    private boolean isDeleteOrderShown() {
        return deleteOrderFl.getVisibility() == View.VISIBLE;
    }

    private void initTrackDialog() {
        trackDialog = new OrderTrackDialog(this);
    }

    private void initDiscountList() {
        // Runs on every load, so a reload replaces the discount adapter with a fresh one from the
        // presenter over the same goodsOrderDiscountList.
        rvOrderDetailInfo.setLayoutManager(new LinearLayoutManager(this));
        discountAdapter = getPresenter().loadRvOrderDetailInfo(goodsOrderDiscountList);
        rvOrderDetailInfo.setAdapter(discountAdapter);
    }

    private void loadOrderData() {
        // getGoodsOrder calls discountAdapter.notifyDataSetChanged, so the adapter built just
        // below must exist before the result is delivered.
        getPresenter().getGoodsOrder(orderNo);
        initTrackDialog();
        initDiscountList();
    }

    private void onInvoiceClick() {
        // Invoicing needs a cash amount: payPrice above 0 opens an invoice page, an integral-only
        // payment shows a toast, and an order with neither does nothing.
        if (payPrice > 0) {
            // Stores the order number through OrderDetailActivity's static setter before routing.
            OrderDetailActivity.setFillOrderNo(orderNo);

            // isIssued -1 opens the fill form with payPrice as "CODE"; any other value opens the
            // progress page with "invoice_come" 2. Example: payPrice 58.0 and isIssued -1 route to
            // the fill page with CODE 58.0.
            if (isIssued == -1) {
                ARouter.getInstance()
                        .build("/invoice/fillinvoiceinformation")
                        .withString("KEY", orderNo)
                        .withDouble("CODE", payPrice)
                        .navigation();
            } else {
                ARouter.getInstance()
                        .build("/invoice/progress")
                        .withString("CODE", orderNo)
                        .withInt("invoice_come", 2)
                        .navigation();
            }

        } else if (payIntegral > 0) {
            showToast(getString(R.string.points_payment_cannot_invoiced));
        }
    }

    //订单评价
    private void onEvaluateClick() {
        if (orderDetail == null) {
            return;
        }
        // Same status-labelled pattern: the R.string.confirmation_of_receipt label in 2 asks the
        // presenter for its receipt prompt, and the R.string.order_evaluation label in 10 opens
        // the evaluation page.
        int status = orderDetail.getStatus(); //2待收货，10待评价
        switch (status) {
            case 2:
                getPresenter().setGoodsOrderReceiptTips(orderNo);
                break;
            case 10:
                // The behavior record is sent before routing to evaluation.
                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_ORDER_EVALUATE_DETAILS);
                ARouter.getInstance()
                        .build("/mall/mall_order_evaluate")
                        .withString("KEY", orderNo)
                        .navigation();
                break;
        }
    }

    //---------跟踪--------
    private void onTrackClick() {
        // The result comes back through getGoodsOrderHistoryTrack, which shows trackDialog.
        getPresenter().getGoodsOrderHistoryTrack(orderNo);
    }

    //-------立即支付----------
    private void onPayNowClick() {
        // A launch with "KEY" 1 makes this button only close the page; otherwise the pay page
        // opens with "CODE" 1 and this order number.
        if (mSeeCode == 1) {
            //关闭本页面
            finish();
        } else {
            ARouter.getInstance()
                    .build("/order/pay_order")
                    .withInt("CODE", 1)
                    .withString("ORDER_ID", orderNo)
                    .navigation();
        }
    }

    //--------------设置顶部的物流地址信息--------------------
    private void bindAddress() {
        //收件人名称
        String memberName = orderDetail.getMemberName();
        //收件人手机号
        String memberPhone = orderDetail.getMemberPhone();
        //地址 省 城市 区 详细
        String addressStr = "地址：" + orderDetail.getProvince() + orderDetail.getCity() + orderDetail.getArea() + orderDetail.getDetailed() + orderDetail.getDoorplate();

        // Name and phone are joined with a single space.
        mallOrderName.setText(memberName + " " + memberPhone);
        mallOrderAddress.setText(StringUtils.isEmpty(addressStr) ? "" : addressStr);
    }

    @Subscribe(tags = {@Tag("refresh_page_mall")}, thread = EventThread.MAIN_THREAD)
    public void updateText(String flag) {
        // Any non-empty flag on "refresh_page_mall" triggers a full reload, including a fresh
        // track dialog and discount adapter.
        if (StringUtils.isEmpty(flag)) return;

        loadOrderData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_order_detail;
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Sets the title text and routes title-bar actions to onClicked.
        titleBar.getCenterTextView().setText(getString(R.string.order_details));
        titleBar.setListener(this);

        // Both lists are created once here and later only cleared and refilled, because the goods
        // and discount adapters hold these list objects.
        goodsOrderItemList = new ArrayList<>();
        goodsOrderDiscountList = new ArrayList<>();

        goodsAdapter = new OrderDetailGoodsAdapter(this, goodsOrderItemList);
        goodsAdapter.setCode(1);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Padding of 15, 20, 15 and 5 dp (left, top, right, bottom), converted to pixels.
        recyclerView.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(20), SizeUtils.dp2px(15), SizeUtils.dp2px(5));
        recyclerView.setAdapter(goodsAdapter);
    }

    @Override
    public void obtainData() {
        // Starts loading the order; the result arrives in getGoodsOrder.
        loadOrderData();
    }

    @Override
    public void loadData(boolean isFirst) {
    }

    @Override
    public void showLoading(boolean active) {
    }

    @Override
    public void showError(boolean isLoadMore, int errorCode, String msg) {
    }

    @Override
    public void showContent(boolean isLoadMore, Object data) {
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown only if startCountdown ran, using the key it registered.
        if (countdownHelper != null && !StringUtils.isEmpty(countdownKey)) {
            countdownHelper.cancel(countdownKey);
        }
        super.onDestroy();
    }

    @Override
    public void onClicked(View v, int action, String tag) {
        // Title-bar actions 1 and 2 both go through handleBackAction, so they close the overlay
        // before leaving.
        if (action == 2 || action == 1) handleBackAction();
    }

    @OnClick({R.id.order_track_ll, R.id.order_more_del, R.id.tv_apply_for_after_sale, R.id.re_after_sale_progress,
            R.id.tv_order_paynow, R.id.tv_order_evaluation, R.id.order_bottom_more, R.id.tv_cancel_del_order,
            R.id.delete_order_iv, R.id.copy_order_num, R.id.delete_order_fl, R.id.order_more_open_invoice, R.id.tv_after_sale_progress})
    public void onClick(View view) {
        //处理防止频繁操作
        if (ClickUtils.isFastDoubleClick(view.getId())) return;

        // Repeated fast taps on the same view id were dropped by ClickUtils.isFastDoubleClick
        // before this switch.
        switch (view.getId()) {
            // Tapping the overlay background closes it.
            case R.id.delete_order_fl:
                if (isDeleteOrderShown()) {
                    deleteOrderFl.setVisibility(View.GONE);
                }
                break;

            case R.id.delete_order_iv:
            case R.id.order_more_del:
                //删除订单
                deleteOrderFl.setVisibility(View.GONE);
                onDeleteOrderClick();
                break;

            case R.id.tv_cancel_del_order:
                onCancelDelOrderClick();
                break;

            case R.id.tv_after_sale_progress:
                openAfterSaleProgress();
                break;

            case R.id.copy_order_num:
                // Copies only when an order number exists, then confirms with a toast.
                if (!StringUtils.isEmpty(orderNo)) {
                    PhoneUtil.copy(orderNo, this);
                    showToast(getString(R.string.copy_success));
                }
                break;

            case R.id.order_more_open_invoice:
                // The overlay is hidden first, as with the delete item.
                deleteOrderFl.setVisibility(View.GONE);
                onInvoiceClick();
                break;

            case R.id.order_track_ll:
                onTrackClick();
                break;

            case R.id.tv_apply_for_after_sale:
                onApplyAfterSaleClick();
                break;

            case R.id.order_bottom_more:
                // updateOrderButtons shows this button only in statuses 2 and 10, and
                // updateAfterSaleViews hides it again for refund statuses 1, 2, 3 and 10.
                showDeleteOrderButton();
                break;

            case R.id.tv_order_evaluation:
                onEvaluateClick();
                break;

            case R.id.tv_order_paynow:
                onPayNowClick();
                break;

            case R.id.re_after_sale_progress:
                handleAfterSaleButton();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the overlay closes before the activity does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackAction();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @NonNull
    @Override
    public MallOrderDetailContract.Presenter createPresenter() {
        return new MallOrderDetailContract.Presenter();
    }

    @Override
    public void getGoodsOrder(OrderGoodsDetailBean orderGoodsDetailBean) {
        // Stored before the null check, so a null result clears orderDetail and the click handlers
        // become no-ops, while the views keep the previous content.
        this.orderDetail = orderGoodsDetailBean;
        if (orderDetail == null) {
            return;
        }

        //订单状态
        orderStatus = orderDetail.getStatus();
        payPrice = orderDetail.getPayPrice(); //最终应付价格：实际支付金额
        double goodsPrice = orderDetail.getGoodsPrice();//商品总价
        double freightPrice = orderDetail.getFreightPrice();//运费
        int payStatus = orderDetail.getPaystatus(); //已支付||未支付
        fulfillTime = orderDetail.getFulfillTime();

        int status = orderDetail.getStatus(); //订单状态
        invoicingStatus = orderDetail.getInvoicingStatus();
        refundStatus = orderDetail.getRefundStatus(); //售后状态
        refundOrderNo = orderDetail.getRefundOrderNo();//退货单号

        payIntegral = URegex.convertInt(orderDetail.getPayIntegral());//支付金额中的积分

        int isReturn = orderDetail.getReturnGoodsStatus(); //退货状态
        int commentStatus = orderDetail.getCommentStatus(); //评价状态 1-已评价
        List<OrderGoodsDetailBean.GoodsOrderDiscountListBean> discountList = orderDetail.getGoodsOrderDiscountList();//优惠

        //------------------------地址--------------------------
        address = orderDetail.getProvince() + orderDetail.getCity() + orderDetail.getArea() + orderDetail.getDetailed() + orderDetail.getDoorplate();
        //是否开发票过,-1为未开发票
        isIssued = orderDetail.getIsIssued();
        //虚拟订单标记,1=虚拟订单
        isVirtualGoodsOrder = orderDetail.getIsVirtualGoodsOrder();

        //根据不同的订单状态显示上下文，以及相应的按钮
        updateOrderButtons(orderStatus, commentStatus, isIssued);
        //设置顶部 收件人、手机号，地址
        bindAddress();
        //------------------更新 商品列表的信息---------------------
        List<OrderGoodsDetailBean.GoodsOrderItemListBean> goodsOrderItemList = orderDetail.getGoodsOrderItemList();

        // The goods adapter holds this field's list, so it is cleared and refilled in place rather
        // than replaced; a null item list from the order leaves it empty.
        this.goodsOrderItemList.clear();
        if (goodsOrderItemList != null) {
            this.goodsOrderItemList.addAll(goodsOrderItemList);
        }

        goodsAdapter.notifyDataSetChanged();
        //订单号
        tvOrderNum.setText(StringUtils.isEmpty(orderNo) ? "" : orderNo);
        //创建时间，支付时间，支付方式 配送方式，物流单号
        bindPaymentInfo();

        //商品总价
        totalCommodityPrice.setText(StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(goodsPrice));
        //积分抵扣
        tvIntegralDeduction.setText("" + payIntegral);
        // The integral row shows only for a positive integral amount.
        llIntegralDeduction.setVisibility(payIntegral > 0 ? View.VISIBLE : View.GONE);
        //运费
        SpanUtils.with(tvFreightTotal)
                .append(StringUtils.getString(R.string.rmb))
                .setFontSize(SizeUtils.sp2px(10))
                .append(URegex.resultIntegerForDouble(freightPrice))
                .create();
        //------------售后相关
        updateAfterSaleViews(status, refundStatus, isReturn);
        //优惠列表
        goodsOrderDiscountList.clear();
        // A null or empty discount list leaves the list empty.
        if (discountList != null && discountList.size() > 0) {
            goodsOrderDiscountList.addAll(discountList);
        }

        discountAdapter.notifyDataSetChanged();

        //实际付款：￥xxx + xxx积分
        SpanUtils valueSpan = SpanUtils.with(tvActualAmountPaid);
        // The total is built from up to three pieces. Example: payPrice 12.5 and payIntegral 300
        // give the rmb text and formatted 12.5, then "+", then "300积分"; payPrice 0 with 300 gives
        // only "300积分", and both zero leave an empty span.
        if (payPrice > 0) {
            valueSpan
                    .append(StringUtils.getString(R.string.rmb))
                    .setFontSize(SizeUtils.sp2px(14))
                    .append(URegex.resultIntegerForDouble(payPrice));
        }
        if (payPrice > 0 && payIntegral > 0) {
            valueSpan.append("+").setFontSize(SizeUtils.sp2px(14));
        }
        if (payIntegral > 0) {
            valueSpan.append("" + payIntegral)
                    .append("积分")
                    .setFontSize(SizeUtils.sp2px(14));
        }
        valueSpan.create();
    }

    private void openAfterSaleProgress() {
        // Both the order and refund numbers are required; otherwise nothing opens.
        if (StringUtils.isEmpty(orderNo) || StringUtils.isEmpty(refundOrderNo)) return;

        ARouter.getInstance().build("/order/after_sale_progress")
                .withString("ORDER_ID", orderNo)
                .withString("REFUND_NO", refundOrderNo)
                .navigation();
    }

    @Subscribe(
            tags = {
                    @Tag("SUCCESSFUL_AFTER_SALES")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void afterSales(String orderNo) {
        // Any non-empty order number on "SUCCESSFUL_AFTER_SALES" closes the page; it is not
        // compared with this page's orderNo.
        if (StringUtils.isEmpty(orderNo)) {
            return;
        }
        //关闭本页面
        finish();
    }

    private void navigateApplyAfterSale(String orderNo, String refundOrderNo, int type) {
        // "KEY" is always 1 and "TYPE" carries the status passed in; "CODE" is added only for a
        // non-empty refund number, as in the reapply path.
        Postcard postcard = ARouter.getInstance()
                .build("/mall/mall_apply_aftersale_path")
                .withInt("KEY", 1)
                .withString("ORDER_ID", orderNo);

        if (!StringUtils.isEmpty(refundOrderNo)) {
            postcard.withString("CODE", refundOrderNo);
        }

        postcard.withInt("TYPE", type);
        postcard.navigation();
    }


    @Override
    public void getGoodsOrderHistoryTrack(List<GoodsOrderHistoryTrackBean> list) {
        // Shows the list in the dialog that loadOrderData created.
        trackDialog.show(list);
    }

    @Override
    public void cancelOrderGoods() {
        // Reloads only the order through the presenter, keeping the existing dialog and discount
        // adapter, unlike loadOrderData.
        getPresenter().getGoodsOrder(orderNo);
    }

    @Override
    public void delOrderGoods() {
        // After a delete the page shows a toast and closes.
        showToast(StringUtils.getString(R.string.del_success));
        finish();
    }

    @Subscribe(
            tags = {
                    @Tag("COMMENT_POST_SUCCESS")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void commentSuccess(String orderNo) {
        // The event value only gates the reload; the reload uses this page's own orderNo field,
        // because the parameter shadows it.
        if (!StringUtils.isEmpty(orderNo)) {
            getPresenter().getGoodsOrder(this.orderNo);
        }
    }

    @Subscribe(
            tags = {
                    @Tag("PAY_SUCCESS")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onOrderSuccess(String orderNo) {
        // Any non-empty value on "PAY_SUCCESS" closes the page.
        if (!StringUtils.isEmpty(orderNo)) {
            finish();
        }
    }

    /**
     * 根据售后状态来获取对应的 提示title文字
     *
     * @param orderStatus               售后状态
     * @param returnGoodsStatus         退货状态
     */
    private String getAfterSaleTitle(int orderStatus, int returnGoodsStatus) {
        // orderStatus here receives the refund status from updateAfterSaleViews. Refund status 1
        // picks by return-goods status: 1 or 3 give after_sale_top_14 and others
        // after_sale_top_11; 2, 10 and 3 each have one title, and any other value gives "".
        if (orderStatus == 1) {
            if (returnGoodsStatus == 1 || returnGoodsStatus == 3) {
                return getString(R.string.after_sale_top_14);
            }

            return getString(R.string.after_sale_top_11);
        } else if (orderStatus == 2) {
            return getString(R.string.after_sale_top_14);

        } else if (orderStatus == 10) {
            return getString(R.string.after_sale_top_9);

        } else if (orderStatus == 3) {
            return getString(R.string.after_sale_top_3);
        }

        return "";
    }

    private String getAfterSaleDesc(int orderStatus, int returnGoodsStatus) {
        // Follows the same branches as getAfterSaleTitle with the description strings and the same
        // "" fallback.
        if (orderStatus == 1) {
            if (returnGoodsStatus == 1 || returnGoodsStatus == 3) {
                return getString(R.string.after_sale_top_18);
            }

            return getString(R.string.after_sale_top_15);
        } else if (orderStatus == 2) {
            return getString(R.string.after_sale_top_18);

        } else if (orderStatus == 10) {
            return getString(R.string.after_sale_top_16);

        } else if (orderStatus == 3) {
            return getString(R.string.after_sale_top_17);
        }

        return "";
    }


    //设置 售后 提示
    private void updateAfterSaleViews(int showCode, int afterSaleStatus, int refundStatus) {
        // Called with the order status, refund status and return-goods status, so afterSaleStatus
        // holds the refund status and refundStatus holds the return-goods status. The refund
        // values 1, 2, 3 and 10 count as after-sale.
        boolean isSale = (afterSaleStatus == 1 || afterSaleStatus == 2 || afterSaleStatus == 3 || afterSaleStatus == 10);
        tvAfterSaleProgress.setVisibility(isSale ? View.VISIBLE : View.GONE);
        // 售后中的所有订单底部代替原有的底部
        reAfterSaleProgress.setVisibility(isSale ? View.VISIBLE : View.GONE);
        // Refund status 1 labels the button with the withdraw text but hides it when the
        // return-goods status is 1 or 3. Example: refund 1 with return 3 leaves only
        // tvAfterSaleProgress visible.
        if (afterSaleStatus == 1) {
            orderBottomMore.setVisibility(View.GONE);
            reAfterSaleProgress.setText(getString(R.string.withdraw_application));
            reAfterSaleProgress.setTextColor(ContextCompat.getColor(MallOrderDetailActivity.this, R.color.color_333333));
            if (refundStatus == 1 || refundStatus == 3) {
                reAfterSaleProgress.setVisibility(View.GONE);
            }
        } else if (afterSaleStatus == 10) {
            // Refund status 10 turns the button into delete, handled by onDeleteOrderClick.
            orderBottomMore.setVisibility(View.GONE);
            reAfterSaleProgress.setText(getString(R.string.delete_order));
            reAfterSaleProgress.setTextColor(ContextCompat.getColor(MallOrderDetailActivity.this, R.color.color_999999));
        } else if (afterSaleStatus == 2) {
            // Refund status 2 shows no action button, only the progress link.
            orderBottomMore.setVisibility(View.GONE);
            reAfterSaleProgress.setVisibility(View.GONE);
        } else if (afterSaleStatus == 3) {
            orderBottomMore.setVisibility(View.GONE);
            reAfterSaleProgress.setText(getString(R.string.reapply_the_application));
            reAfterSaleProgress.setTextColor(ContextCompat.getColor(MallOrderDetailActivity.this, R.color.color_333333));
            // Reapply is offered only within seven days of fulfillTime, or when that time is
            // empty.
            reAfterSaleProgress.setVisibility(isWithinSevenDays(fulfillTime) ? View.VISIBLE : View.GONE);
        }

        // In after-sale, all four order-status buttons are hidden and the header texts are
        // replaced, overriding what updateOrderButtons set just before.
        if (isSale) {
            tvCancelDelOrder.setVisibility(View.GONE);
            tvOrderPaynow.setVisibility(View.GONE);
            tvApplyForAfterSale.setVisibility(View.GONE);
            tvOrderEvaluation.setVisibility(View.GONE);
            tvOrderDetailState.setText(getAfterSaleTitle(afterSaleStatus, refundStatus));
            orderDetailDesc.setText(getAfterSaleDesc(afterSaleStatus, refundStatus));
        }
    }

    /**
     * status 状态
     * 0：待付款，1：待接单，2：待收货，3：已完成，10：待评价
     */
    private void updateOrderButtons(int status, int commentStatus, int isIssued) {
        //底部弹出的 每条tab
        orderBottomMore.setVisibility(View.GONE);
        // cancelStatus only selects the description in status 3.
        int cancelStatus = orderDetail.getCancelStatus(); //取消状态
        orderDetailCountdown.setVisibility(View.GONE);

        //重置显示状态
        tvCancelDelOrder.setVisibility(View.GONE);
        // All four bottom buttons start hidden and each status branch shows only its own set; a
        // status outside 0, 1, 2, 3 and 10 leaves them hidden and the header texts unchanged.
        tvOrderEvaluation.setVisibility(View.GONE);
        tvApplyForAfterSale.setVisibility(View.GONE);
        tvOrderPaynow.setVisibility(View.GONE);
        orderDetailCountdownRight.setVisibility(View.VISIBLE);
        // Unpaid: the cancel and pay buttons, plus a countdown to expiredTime parsed with
        // TimeUtils.string2Millis.
        if (status == 0) {
            tvCancelDelOrder.setText(getString(R.string.cancel_order));
            tvCancelDelOrder.setVisibility(View.VISIBLE);
            tvOrderPaynow.setVisibility(View.VISIBLE);
            orderDetailCountdownRight.setVisibility(View.GONE);

            tvOrderDetailState.setText(getString(R.string.order_details_tips_1));
            String expiredTime = orderDetail.getExpiredTime();//过期时间
            orderDetailDesc.setText(StringUtils.getString(R.string.order_details_tips_2));
            //计算时间差，来显示
            long endTimeLong = TimeUtils.string2Millis(expiredTime);
            orderDetailCountdown.setVisibility(View.VISIBLE);
            startCountdown(endTimeLong);
        } else if (status == 1) { //待接单
            // Status 1 shows the after-sale application only within the seven-day window.
            tvCancelDelOrder.setText(getString(R.string.order_apply_aftersale));

            //是否再售后时间内（订单完成时间是否在7天内）
            if (isWithinSevenDays(fulfillTime)) {
                tvCancelDelOrder.setVisibility(View.VISIBLE);
            } else {
                tvCancelDelOrder.setVisibility(View.GONE);
            }

            tvOrderDetailState.setText(getString(R.string.waiting_the_merchant_take_11));
            orderDetailDesc.setText(StringUtils.getString(R.string.order_details_tips_22));
        } else if (status == 2) { //待收货
            tvCancelDelOrder.setText(getString(R.string.coupon_detail_11));
            tvCancelDelOrder.setVisibility(View.VISIBLE);

            tvApplyForAfterSale.setText(getString(R.string.delay_receiving_goods_1));
            tvApplyForAfterSale.setVisibility(View.VISIBLE);
            tvOrderEvaluation.setText(getString(R.string.confirmation_of_receipt));
            tvOrderEvaluation.setVisibility(View.VISIBLE);
            orderBottomMore.setVisibility(View.VISIBLE);
            // The after-sale icon set here matches onDeleteOrderClick, which opens the after-sale
            // form while orderStatus is 2.
            deleteOrderIv.setImageResource(R.mipmap.shen_qing_shou_hou);
            deleteOrderIv.setVisibility(View.VISIBLE);
            orderMoreLl.setVisibility(View.GONE);

            orderDetailDesc.setText(getString(R.string.order_details_tips_23));
            tvOrderDetailState.setText(getString(R.string.waiting_the_merchant_take_12));
        } else if (status == 3) { //已完成
            tvApplyForAfterSale.setText(getString(R.string.delete_order));
            tvApplyForAfterSale.setVisibility(View.VISIBLE);

            tvOrderDetailState.setText(getString(R.string.waiting_the_merchant_take_9));
            // cancelStatus 1 selects a different description for a finished order.
            if (cancelStatus == 1) {
                orderDetailDesc.setText(StringUtils.getString(R.string.order_details_tips_9));
            } else {
                orderDetailDesc.setText(StringUtils.getString(R.string.order_details_tips_11));
            }
        } else if (status == 10) { //待评价
            // In status 10 the overlay holds the invoice item; the delete icon shows only once an
            // invoice exists.
            orderBottomMore.setVisibility(View.VISIBLE);
            deleteOrderIv.setImageResource(R.mipmap.delete_order_icon);
            deleteOrderIv.setVisibility(View.GONE);
            orderMoreLl.setVisibility(View.VISIBLE);

            tvCancelDelOrder.setText(getString(R.string.coupon_detail_11));
            tvCancelDelOrder.setVisibility(View.VISIBLE);

            tvApplyForAfterSale.setText(getString(R.string.order_apply_aftersale));

            //是否再售后时间内（订单完成时间是否在7天内）
            if (isWithinSevenDays(fulfillTime)) {
                tvApplyForAfterSale.setVisibility(View.VISIBLE);
            } else {
                tvApplyForAfterSale.setVisibility(View.GONE);
            }

            tvOrderEvaluation.setText(getString(R.string.order_evaluation));

            // The evaluation button appears only while commentStatus is not 1.
            if (commentStatus != 1) {
                tvOrderEvaluation.setVisibility(View.VISIBLE);
            }

            tvOrderDetailState.setText(getString(R.string.waiting_the_merchant_take_7));
            orderDetailDesc.setText(StringUtils.getString(R.string.order_details_tips_24));

            // Runs after the seven-day check, so a virtual order hides both buttons regardless of
            // it.
            if (isVirtualGoodsOrder == 1) {
                //1=虚拟订单
                tvApplyForAfterSale.setVisibility(View.GONE);
                tvCancelDelOrder.setVisibility(View.GONE);
            }

            if (isIssued == -1) {
                //未开发票
                orderMoreLl.setVisibility(View.VISIBLE);

                deleteOrderIv.setVisibility(View.GONE);
                // The label chosen by isIssued matches onInvoiceClick's route: the fill page when
                // -1, the progress page otherwise.
                order_more_open_invoice.setText("补开发票");
            } else {
                orderMoreLl.setVisibility(View.VISIBLE);

                deleteOrderIv.setVisibility(View.VISIBLE);
                order_more_open_invoice.setText("发票详情");
            }
        }
    }

    private boolean isWithinSevenDays(String fulfillTime) {
        // An empty fulfillTime counts as inside the window, so the method returns true.
        if (!StringUtils.isEmpty(fulfillTime)) {
            //将后台返回的时间转换为时间戳
            long fulfillTimeLong = TimeUtils.string2Millis(fulfillTime);
            // Seven days is 1000*60*60*24*7 = 604,800,000 ms, which fits in an int. Example:
            // completion 3 days ago gives 259,200,000 and true; 8 days ago gives 691,200,000 and
            // false; a future time gives a negative difference and true.
            long nowTime = System.currentTimeMillis();
            //订单已完成时间差
            long timeLong = nowTime - fulfillTimeLong;
            //如果订单完成时间大于7天，则返回false
            return timeLong <= (1000 * 60 * 60 * 24 * 7);
        }

        return true;
    }

    /**
     * description 开始倒计时
     *
     * @param endTimestamp 截止时间
     */
    private void startCountdown(long endTimestamp) {
        // A second call, such as on a reload, returns here and the first timer keeps running.
        if (countdownHelper != null) {
            return;
        }

        orderDetailCountdown.setVisibility(View.VISIBLE);
        countdownKey = System.currentTimeMillis() + "";
        // The tag is set only while null, so on the first call the timer's name, read from the
        // tag, equals countdownKey, which onDestroy uses to cancel it.
        if (orderDetailCountdown.getTag() == null) {
            orderDetailCountdown.setTag(countdownKey);
        }

        // Remaining milliseconds until expiry; the timer ticks every 1000 ms.
        long intervalTime = endTimestamp - System.currentTimeMillis();
        countdownHelper = CountdownHelper.getInstance();
        countdownHelper.newTimer(intervalTime, 1000,
                new ICountDown() {
                    // Example: 125,400 ms left gives 125 whole seconds, shown as "02分05秒".
                    @Override
                    public void onTick(long millisUntilFinished) {
                        //刷新倒计时
                        orderDetailCountdown.setText(String.format("%02d分%02d秒", (millisUntilFinished / 1000) / 60, (millisUntilFinished / 1000) % 60));
                    }

                    @Override
                    public void onFinish() {
                        //倒计时结束
                        orderDetailCountdown.setText("0分0秒");
                        // When time runs out on an order that is still unpaid, the page itself
                        // asks for cancellation. The cancelOrderGoods view callback then reloads
                        // the order.
                        if (orderStatus == 0) {
                            getPresenter().cancelOrderGoods(orderNo);
                        }
                    }
                }, orderDetailCountdown.getTag().toString());
    }
}
