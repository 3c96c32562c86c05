/*
 * Shows one goods order. It reads the order number from its route extras, then asks the presenter
 * for the order detail, delivery info, countdown and service phone, and fills the screen from the
 * View callbacks that come back. getGoodsOrder is the central refresh: it stores the detail,
 * refills the adapter lists in place and sets the labels. It then runs updateOrderStatus, which
 * resets the action buttons, picks one status branch and redraws the map, and finally
 * updateStatusViews, which overrides the buttons for after-sale states. Button labels double as
 * state: click handlers compare the visible text with string resources to choose between cancel
 * and delete, or between evaluate and buy again. RxBus events close the page, refresh it, or
 * supply invoice and call data.
 */
package com.belnevio.xs.ui.order.act;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.ImageRequestListener;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.core.view.adapter.RecyclerBaseAdapter;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.order.OrderDetailContract;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.my.IssueInvoiceDetailBean;
import com.belnevio.xs.model.my.ServiceBean;
import com.belnevio.xs.model.order.GoodsOrderHistoryTrackBean;
import com.belnevio.xs.model.order.OrderGoodsDeliveryInfoBean;
import com.belnevio.xs.model.order.OrderGoodsDetailBean;
import com.belnevio.xs.ui.my.act.ServicePhoneDialog;
import com.belnevio.xs.ui.order.adp.MapInfoWinAdapter;
import com.belnevio.xs.ui.order.adp.OrderDetailGoodsAdapter;
import com.belnevio.xs.ui.order.fragment.OrderTrackDialog;
import com.belnevio.xs.utils.CountdownHelper;
import com.belnevio.xs.utils.ICountDown;
import com.belnevio.xs.utils.ImageUtil;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.PhoneUtil;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.widgets.MyRecyclerView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Reached through this route path. Callers pass ORDER_ID and may add CODE and KEY, which the
 * autowired injector copies into the public fields below. The activity is also the title-bar
 * listener and the map click and info-window listener.
 */
@Route(path = "/order/order_detail_path")
public class OrderDetailActivity extends BaseTopActivity<OrderDetailContract.View, OrderDetailContract.Prensenter>
        implements OrderDetailContract.View, AMap.OnMapClickListener, AMap.OnInfoWindowClickListener, CommonTitleBar.OnTitleBarListener {

    /**
     * Cancel-tips row; only the unpaid (status 0) branch of updateOrderStatus makes it visible,
     * and nothing in this class hides it again.
     */
    @BindView(R.id.ll_order_tips)
    LinearLayout OrderCancelTips;
    /**
     * Taken from extra "KEY", defaulting to 0. When it is 1, the unpaid state hides the cancel
     * button and the pay-now button just closes this screen instead of routing to payment.
     */
    @Autowired(name = "KEY")
    public int mSeeCode;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.order_detail_countdown)
    AppCompatTextView orderDetailCountdown;
    @BindView(R.id.tv_order_detail_state)
    AppCompatTextView tvOrderDetailState;
    @BindView(R.id.order_detail_desc)
    AppCompatTextView orderDetailDesc;
    @BindView(R.id.tv_order_shop)
    AppCompatTextView tvOrderShop;
    @BindView(R.id.tv_after_sale_progress)
    AppCompatTextView tvAfterSaleProgress;
    @BindView(R.id.status_after_sale_progress)
    AppCompatTextView statusAfterSaleProgress;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_bale_price)
    AppCompatTextView tvBalePrice;
    @BindView(R.id.tv_freight_price)
    AppCompatTextView tvFreightPrice;
    @BindView(R.id.tv_meal_voucher)
    AppCompatTextView tvMealVoucher;
    @BindView(R.id.tv_total_price)
    AppCompatTextView tvTotalPrice;
    @BindView(R.id.tv_delivery_address)
    AppCompatTextView tvDeliveryAddress;
    @BindView(R.id.distribution_tv)
    AppCompatTextView distributionTv;
    @BindView(R.id.distribution_ll)
    LinearLayout distributionLl;
    @BindView(R.id.tv_order_num)
    AppCompatTextView tvOrderNum;
    @BindView(R.id.ll_create_time)
    LinearLayout llCreateTime;
    @BindView(R.id.tv_create_time)
    AppCompatTextView tvCreateTime;
    @BindView(R.id.tv_order_remarks)
    AppCompatTextView tvOrderRemarks;
    @BindView(R.id.ll_order_remarks)
    LinearLayout llOrderRemarks;
    @BindView(R.id.distribution_rider_tv)
    AppCompatTextView distributionRiderTv;
    @BindView(R.id.distribution_rider_ll)
    LinearLayout distributionRiderLl;
    @BindView(R.id.tv_cancel_del_order)
    AppCompatTextView tvCancelDelOrder;
    @BindView(R.id.tv_order_contact_us)
    AppCompatTextView tvOrderContactUs;
    @BindView(R.id.tv_order_paynow)
    AppCompatTextView tvOrderPaynow;
    @BindView(R.id.ll_order_going)
    LinearLayout llOrderGoing;
    @BindView(R.id.order_bottom_more)
    AppCompatTextView orderBottomMore;
    @BindView(R.id.ll_map)
    RelativeLayout llMap;
    @BindView(R.id.tv_cancel_del_order_1)
    AppCompatTextView tvCancelDelOrder1;
    @BindView(R.id.delete_order_fl)
    FrameLayout deleteOrderFl;
    @BindView(R.id.tv_apply_for_after_sale)
    AppCompatTextView tvApplyForAfterSale;
    @BindView(R.id.tv_order_evaluation)
    AppCompatTextView tvOrderEvaluation;
    @BindView(R.id.ll_order_detail)
    LinearLayout llOrderDetail;
    @BindView(R.id.order_delivery_expected_time)
    AppCompatTextView orderDeliveryExpectedTime;
    @BindView(R.id.expected_time_ll)
    LinearLayout expectedTimeLl;
    @BindView(R.id.rv_order_detail_info)
    MyRecyclerView rvOrderDetailInfo;
    @BindView(R.id.tv_pay_status)
    AppCompatTextView tvPayStatus;
    @BindView(R.id.ll_pay_status)
    LinearLayout llPayStatus;
    /**
     * View laid over the map area. initMapView forwards its touches to mMapView.
     * getGoodsOrderDeliveryInfo shows or hides it together with llMap.
     */
    @BindView(R.id.v_show)
    View mShow;
    @BindView(R.id.tv_order_shop_discount)
    AppCompatTextView tvOrderShopDiscount;
    @BindView(R.id.order_track_ll)
    LinearLayout orderTrackLl;
    /**
     * AMap view; the lifecycle overrides at the end of the class forward onCreate, onPause,
     * onResume and onDestroy to it.
     */
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    /**
     * Order number from extra "ORDER_ID"; every presenter request and most outgoing routes use it.
     */
    @Autowired(name = "ORDER_ID")
    public String orderNo;
    /**
     * When this is non-empty, initListAdapters shows spellOrderList through the spell-order
     * adapter instead of goodsItemList.
     */
    @Autowired(name = "CODE")
    public String spellOrderNo;
    @BindView(R.id.v_1)
    View distributionDivider;
    @BindView(R.id.v_2)
    View riderDivider;
    @BindView(R.id.v_order_bottom_more)
    View vOrderBottomMore;
    @BindView(R.id.tv_cancel_tips)
    TextView tv_cancel_tips;

    @BindView(R.id.ll_old_status)
    LinearLayout mOldStatus;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;

    /**
     * Copied from each order response. Values 1, 2, 3 and 10 are the after-sale states that
     * updateStatusViews and handleRefund handle. Only 0 and 3 let updateOrderStatus run its normal
     * status branches.
     */
    private int refundStatus;
    /**
     * Refund order number, passed on when withdrawing, re-applying or opening the after-sale
     * progress screen.
     */
    private String refundNo;
    /**
     * Order number as returned in the response; the copy-on-tap action uses this rather than
     * orderNo.
     */
    private String orderNum;

    /**
     * Completion time string, parsed with TimeUtils' default pattern. It starts the 2-day
     * after-sale window and the 7-day evaluation window.
     */
    private String fulfillTime;
    /**
     * Amount paid. openInvoice does nothing unless this is above zero.
     */
    private double payPrice;
    /**
     * Title of the map markers, together with deliveryDesc as the snippet. Status branches and
     * buildDeliveryDesc set them; a branch that does not assign them keeps the values from the
     * previous refresh.
     */
    private String deliveryStatus;
    private String deliveryDesc;
    private AMap aMap;
    private String customerUrl;
    /**
     * Replaced by a new list on every addRiderMarker call, so it only ever holds the last marker
     * added.
     */
    private List<Marker> markers;
    private OrderTrackDialog trackDialog;
    private String riderPhone;
    private String storePhone;
    private String servicePhone;
    private RxPermissions rxPermissions;
    /**
     * Timer key built from the current time in startCountdown; onDestroy cancels the timer
     * registered under it.
     */
    private String countdownTag;
    /**
     * Non-null once a timer has started; startCountdown returns early when it is set, so repeated
     * order refreshes never start a second timer.
     */
    private CountdownHelper countdownHelper;
    /**
     * Last order response, which may be null. The delivery-info callback, the cancel check, the
     * countdown finish and the invoice click all reuse it.
     */
    private OrderGoodsDetailBean goodsOrderDetail;
    /**
     * Static, so the value outlives this activity instance. openInvoice writes it and the static
     * accessors expose it.
     */
    private static String fillOrderNo;
    private BaseDelegateAdapter delegateAdapter;
    /**
     * The list instances below are created in obtainData, handed to the adapters in
     * initListAdapters, and then only cleared and refilled, never reassigned.
     */
    private List<OrderGoodsDetailBean.GoodsOrderDiscountListBean> discountList;
    private List<OrderGoodsDetailBean.SpellOrderVoListBean> spellOrderList;
    private RecyclerBaseAdapter recyclerAdapter;
    private List<OrderGoodsDetailBean.GoodsOrderItemListBean> goodsItemList;
    private boolean permissionGranted;
    /**
     * Set by the IS_RECORD event to 2 or -1 and forwarded as MALL_IS when the fill-in-invoice
     * screen opens.
     */
    private int recordStatus = -1;
    private String[] callPermissions = {Manifest.permission.CALL_PHONE};
    /**
     * Invoice state from the order. A value of -1 selects the fill-in label and route; any other
     * value selects the invoice-details label and route.
     */
    private int isIssued;
    /**
     * Last invoice detail received through SHOW_INVOICE, passed as INVOICE_DATA to the
     * fill-in-invoice screen.
     */
    IssueInvoiceDetailBean invoiceDetail;
    /**
     * Null until a non-null delivery response arrives. While it is null, showDeliveryOnMap and
     * buildDeliveryDesc do nothing.
     */
    private OrderGoodsDeliveryInfoBean deliveryInfo;
    /**
     * Only ever set to true, by requestCancelOrder, so once set it keeps blocking cancellation for
     * this activity instance.
     */
    boolean hasSuperCard = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The title bar starts hidden. Later the scroll listener, or the missing-delivery-info
        // branch of getGoodsOrderDeliveryInfo, decides when it shows.
        titleBar.getCenterTextView().setText(getString(R.string.order_details));
        titleBar.setVisibility(View.GONE);
        setTitleBar(titleBar);
        titleBar.setListener(this);
        // The goods list gets its layout manager here; initListAdapters attaches the adapter
        // later, from obtainData.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void obtainData() {
        // The lists must exist before initListAdapters passes them to the adapters that display
        // them.
        discountList = new ArrayList<>();
        spellOrderList = new ArrayList<>();
        goodsItemList = new ArrayList<>();


        initListAdapters();
        // Created up front so that getGoodsOrderHistoryTrack can show the dialog as soon as track
        // data arrives.
        createTrackDialog();

        // Delivery info is stored for later use. Markers are drawn once both the order response
        // and deliveryInfo have arrived, in either order.
        getPresenter().getGoodsOrderDeliveryInfo(orderNo);
        getPresenter().getGoodsOrder(orderNo);
        // aMap must be assigned before any response reaches showDeliveryOnMap or the marker
        // helpers.
        initMapView();

        // The presenter handles this countdown request; the unpaid-order countdown shown on screen
        // is started separately, by startCountdown.
        getPresenter().countdown(orderNo);

        // The reply arrives in getServicePhone, which keeps the number for the call dialog.
        getPresenter().getServiePhone();
    }


    /**
     * Picks the goods adapter once, from spellOrderNo, and keeps it for the life of the activity.
     * Later refreshes only refill lists and notify.
     */
    private void initListAdapters() {

        if (!StringUtils.isEmpty(spellOrderNo)) {
            recyclerAdapter = new OrderDetailContract.Prensenter.OrderSpellAdapter(getContextActivity(), spellOrderList);
        } else {
            recyclerAdapter = new OrderDetailGoodsAdapter(this, goodsItemList);
        }
        recyclerView.setAdapter(recyclerAdapter);

        rvOrderDetailInfo.setLayoutManager(new LinearLayoutManager(this));
        // The presenter builds the discount-info adapter over the same discountList instance that
        // getGoodsOrder later refills.
        delegateAdapter = getPresenter().loadRvOrderDetailInfo(discountList);
        rvOrderDetailInfo.setAdapter(delegateAdapter);
    }


    /**
     * Installed only when delivery info exists, that is, when the map header is shown.
     */
    private void initScrollListener() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY == 0) {
                    titleBar.setVisibility(View.GONE);
                    ivFinish.setVisibility(View.VISIBLE);
                }
                // Effective rule: above 300 px of scroll the title bar replaces the floating back
                // button; at 300 px or less the back button shows. For example, scrollY 301 shows
                // the bar and scrollY 300 hides it.
                if (scrollY > 300) {
                    titleBar.setVisibility(View.VISIBLE);
                    ivFinish.setVisibility(View.GONE);
                } else {
                    titleBar.setVisibility(View.GONE);
                    ivFinish.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 获取订单追踪数据
     */
    private void fetchOrderTrack() {
        // The track list comes back through getGoodsOrderHistoryTrack, which shows it in
        // trackDialog.
        getPresenter().getGoodsOrderHistoryTrack(orderNo);
    }

    private void initMapView() {
        if (mMapView != null) {
            aMap = mMapView.getMap();
        }
        aMap.setOnMapClickListener(this);
        // Keeps map drags from being taken as scrolls of the NestedScrollView that contains the
        // map.
        aMap.addOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    //手指抬起后允许父 view 重新拦截触摸事件
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    // Any action other than ACTION_UP, including ACTION_DOWN and moves, stops the
                    // scroll view from intercepting while the finger is on the map.
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
            }
        });
        mShow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Events on the overlay are handed straight to the map. Returning true consumes
                // them, so views under the overlay never receive them.
                mMapView.dispatchTouchEvent(motionEvent);
                return true;
            }
        });
    }

    private void createTrackDialog() {
        trackDialog = new OrderTrackDialog(this);
    }

    @Override
    public void cancelOrderGoods() {
        // The presenter reports a successful cancellation; fetching the order again lets
        // getGoodsOrder redraw the cancelled state.
        getPresenter().getGoodsOrder(orderNo);
    }

    @Override
    public void delOrderGoods() {
        // A deleted order has nothing left to show, so the screen closes after the toast.
        showToast(StringUtils.getString(R.string.del_success));
        finish();
    }

    @Override
    public void getGoodsOrder(OrderGoodsDetailBean orderDetailData) {
        // The response is stored before the null check. A null response therefore clears the
        // cached detail while leaving the screen as it was.
        this.goodsOrderDetail = orderDetailData;
        if (orderDetailData == null) {
            return;
        }
        int status = orderDetailData.getStatus();
        int payStatus = orderDetailData.getPaystatus();
        int foodRiderStatus = orderDetailData.getFoodRiderStatus();
        int foodStoreStatus = orderDetailData.getFoodStoreStatus();
        int logisticsType = orderDetailData.getLogisticsType();
        String logisticsCompany = orderDetailData.getLogisticsCompany();
        String estimateCompleteTime = orderDetailData.getEstimateCompleteTime();
        double freightPrice = orderDetailData.getFreightPrice();
        String storeName = orderDetailData.getStoreName();
        double balePrice = orderDetailData.getBalePrice();
        payPrice = orderDetailData.getPayPrice();

        String city = orderDetailData.getCity();
        String area = orderDetailData.getArea();
        String detailed = orderDetailData.getDetailed();
        String doorplate = orderDetailData.getDoorplate();
        String memberName = orderDetailData.getMemberName();
        String memberPhone = orderDetailData.getMemberPhone();
        String remarks = orderDetailData.getRemarks();
        int commentStatus = orderDetailData.getCommentStatus();
        String reservationTime = orderDetailData.getReservationTime();
        // Both refund fields are kept in fields because handleRefund and openAfterSaleProgress
        // read them later, on click.
        refundStatus = orderDetailData.getRefundStatus();
        refundNo = orderDetailData.getRefundOrderNo();
        OrderGoodsDetailBean.GoodsOrderRiderBean goodsOrderRider = orderDetailData.getGoodsOrderRider();
        List<OrderGoodsDetailBean.GoodsOrderDiscountListBean> goodsOrderDiscountList = orderDetailData.getGoodsOrderDiscountList();
        // Cleared even when the new list is null or empty, so removed discounts disappear from the
        // info list after notifyDataSetChanged.
        discountList.clear();
        if (goodsOrderDiscountList != null && goodsOrderDiscountList.size() > 0) {
            discountList.addAll(goodsOrderDiscountList);
        }
        delegateAdapter.notifyDataSetChanged();
        // An empty reservation time shows the fixed immediate-delivery text. Otherwise the time is
        // parsed as yyyy-MM-dd HH:mm:ss and shown as MM-dd HH:mm.
        if (StringUtils.isEmpty(reservationTime)) {
            orderDeliveryExpectedTime.setText("立即送达");
        } else {
            long reservationTimeMillis = TimeUtils.string2Millis(reservationTime, "yyyy-MM-dd HH:mm:ss");
            orderDeliveryExpectedTime.setText(TimeUtils.millis2String(reservationTimeMillis, "MM-dd HH:mm"));
        }
        // Must be assigned before updateOrderStatus runs, because its completed-order branch
        // measures the after-sale and evaluation windows from this value.
        fulfillTime = orderDetailData.getFulfillTime();
        int payType = orderDetailData.getPayType();
        orderNum = orderDetailData.getOrderNo();
        String createTime = orderDetailData.getCreateTime();
        // Two-line address: the location parts joined without separators, then the member name and
        // phone on the second line, separated by a space.
        String address = city + area + detailed + doorplate
                + "\n" + memberName + " " + memberPhone;
        List<OrderGoodsDetailBean.GoodsOrderItemListBean> goodsOrderItemList = orderDetailData.getGoodsOrderItemList();
        storePhone = orderDetailData.getStorePhone();

        // Hidden on every refresh; only the unpaid branch of updateOrderStatus shows it again.
        orderDetailCountdown.setVisibility(View.GONE);
        tvOrderShop.setText(StringUtils.isEmpty(storeName) ? "" : storeName);
        tvFreightPrice.setText("¥" + URegex.resultIntegerForDouble(freightPrice));
        tvBalePrice.setText("¥" + URegex.resultIntegerForDouble(balePrice));
        // Resets all action buttons, applies one status branch and redraws the map. The
        // distribution-row code further down runs after it, so that code decides the row's final
        // visibility.
        updateOrderStatus(orderDetailData, status, payStatus, foodRiderStatus, foodStoreStatus,
                logisticsType, logisticsCompany, estimateCompleteTime, commentStatus);

        // The same discount sum fills both the voucher row and the shop-discount row.
        updateDiscountAmount(goodsOrderDiscountList);

        //更新商品信息
        goodsItemList.clear();
        // Both goods lists are refilled on every refresh, but only the list behind the adapter
        // chosen in initListAdapters is displayed; one notify on recyclerAdapter covers either
        // one.
        if (goodsOrderItemList != null) {
            goodsItemList.addAll(goodsOrderItemList);
        }


        spellOrderList.clear();
        List<OrderGoodsDetailBean.SpellOrderVoListBean> shoppingCartSpellUserList = orderDetailData.getShoppingCartSpellUserList();
        if (shoppingCartSpellUserList != null && shoppingCartSpellUserList.size() > 0) {
            spellOrderList.addAll(shoppingCartSpellUserList);
        }
        recyclerAdapter.notifyDataSetChanged();

        tvTotalPrice.setText(URegex.resultIntegerForDouble(payPrice));
        tvDeliveryAddress.setText(address);
        // logisticsType 1 shows the merchant-delivery label. Any other type shows the row only
        // when a logistics company name is present.
        if (logisticsType == 1) {
            distributionDivider.setVisibility(View.VISIBLE);
            distributionLl.setVisibility(View.VISIBLE);
            distributionTv.setText("商家配送");
        } else {
            if (StringUtils.isEmpty(logisticsCompany)) {
                distributionDivider.setVisibility(View.GONE);
                distributionLl.setVisibility(View.GONE);
            } else {
                distributionDivider.setVisibility(View.VISIBLE);
                distributionLl.setVisibility(View.VISIBLE);
                distributionTv.setText(StringUtils.isEmpty(logisticsCompany) ? "" : logisticsCompany);
            }
        }
        tvOrderNum.setText(StringUtils.isEmpty(orderNum) ? "" : orderNum);
        if (!StringUtils.isEmpty(createTime)) {
            llCreateTime.setVisibility(View.VISIBLE);
            tvCreateTime.setText(createTime);
        } else {
            llCreateTime.setVisibility(View.GONE);
        }
        tvOrderRemarks.setText(StringUtils.isEmpty(remarks) ? "无备注" : remarks);
        // A label is shown only for paid orders (payStatus 1). payType 0 to 4 map to fixed payment
        // labels; any other value leaves the label empty while the row is still shown.
        if (payStatus == 1) {
            String payTypeText = "";
            if (payType == 0) {
                payTypeText = "微信";
            } else if (payType == 1) {
                payTypeText = "支付宝";
            } else if (payType == 2) {
                payTypeText = "余额";
            } else if (payType == 3) {
                payTypeText = "积分";
            } else if (payType == 4) {
                payTypeText = "美域通";
            }
            tvPayStatus.setText(payTypeText);
            llPayStatus.setVisibility(View.VISIBLE);
        } else {
            llPayStatus.setVisibility(View.GONE);
        }
        // The rider row and its divider follow the presence of the rider object. The rider phone
        // is kept so that tapping the rider's name can call them.
        if (goodsOrderRider != null) {
            String riderName = goodsOrderRider.getRiderName();
            riderPhone = goodsOrderRider.getRiderPhone();

            riderDivider.setVisibility(View.VISIBLE);
            distributionRiderLl.setVisibility(View.VISIBLE);
            distributionRiderTv.setText(StringUtils.isEmpty(riderName) ? "" : riderName);
        } else {
            riderDivider.setVisibility(View.GONE);
            distributionRiderLl.setVisibility(View.GONE);
        }

        // Runs last among the status updates so that after-sale states override the buttons chosen
        // by updateOrderStatus.
        updateStatusViews(refundStatus);

        String notStartedTips = orderDetailData.getNotStartedTips();
        // The tip text is only replaced when the server sends one; otherwise the previous text
        // stays.
        if (!TextUtils.isEmpty(notStartedTips)) {
            tv_cancel_tips.setText(notStartedTips);
        }
        isIssued = orderDetailData.getIsIssued();
        // The invoice entry exists only for status 10 orders. Afterwards updateOperationButtons
        // may move the delete button into the "more" panel.
        if (status == 10) {
            tvInvoice.setVisibility(View.VISIBLE);
            if (isIssued == -1) {
                tvInvoice.setText("补开发票");
            } else {
                tvInvoice.setText("发票详情");
            }
            updateOperationButtons();
        } else {
            tvInvoice.setVisibility(View.GONE);
        }
    }

    /**
     * Refund statuses 1, 2, 3 and 10 switch the bottom bar to after-sale mode. Every other status
     * only hides the two progress views and leaves the rest of the bar as updateOrderStatus set
     * it.
     */
    private void updateStatusViews(int refundStatus) {
        boolean showAfterSale = refundStatus == 1 ||
                refundStatus == 3 ||
                refundStatus == 2 ||
                refundStatus == 10;

        tvAfterSaleProgress.setVisibility(showAfterSale ? View.VISIBLE : View.GONE);
        statusAfterSaleProgress.setVisibility(showAfterSale ? View.VISIBLE : View.GONE);

        if (showAfterSale) {
            llOrderGoing.setVisibility(View.VISIBLE);
            tvCancelDelOrder.setVisibility(View.GONE);
            orderBottomMore.setVisibility(View.GONE);
            vOrderBottomMore.setVisibility(View.GONE);
            tvOrderPaynow.setVisibility(View.GONE);
            tvApplyForAfterSale.setVisibility(View.GONE);

            // Evaluation stays as updateOrderStatus left it only for status 3. For example, a
            // completed order with refund status 3, commentStatus 0, fulfilled within 7 days keeps
            // its evaluate button.
            if (refundStatus != 3) {
                tvOrderEvaluation.setVisibility(View.GONE);
            }

            // The button text set here is what handleRefund later branches on, through the same
            // refundStatus values.
            statusAfterSaleProgress.setText(getStatusButtonText(refundStatus));
            statusAfterSaleProgress.setTextColor(ContextCompat.getColor(this, getStatusColor(refundStatus)));
            tvOrderDetailState.setText(getStatusTitle(refundStatus));
            orderDetailDesc.setText(getStatusDesc(refundStatus));

            // For a rejected refund (3), the re-apply button also disappears once the 2-day
            // after-sale window has passed.
            if (refundStatus == 3) {
                hideExpiredSaleProgress();
            }
        }
    }

    @Override
    public void getServicePhone(ServiceBean serivePhone) {
        if (serivePhone != null) {
            // The number goes both to the presenter and into servicePhone, which the call dialog
            // reads after permission is granted.
            getPresenter().setPhoneData(serivePhone.getValue());
            servicePhone = serivePhone.getValue();
            LogUtils.e("dev", "收到客服号码=" + serivePhone.getValue());
        }
    }

    /**
     * Adds up getDiscountPrice over all non-null entries; a null list gives 0. For example,
     * discounts of 3 and 2.5 give 5.5, shown as "-¥" plus the formatted 5.5 in the voucher row and
     * "¥" plus it in the shop-discount row.
     */
    private void updateDiscountAmount(List<OrderGoodsDetailBean.GoodsOrderDiscountListBean> goodsOrderDiscountList) {
        double mealVoucherAmount = 0.00d;
        if (goodsOrderDiscountList != null) {
            for (OrderGoodsDetailBean.GoodsOrderDiscountListBean listBean : goodsOrderDiscountList) {
                if (listBean != null) {
                    mealVoucherAmount += (double) listBean.getDiscountPrice();
                }
            }
        }
        tvMealVoucher.setText("-¥" + URegex.resultIntegerForDouble(mealVoucherAmount));
        tvOrderShopDiscount.setText("¥" + URegex.resultIntegerForDouble(mealVoucherAmount));
    }

    private void updateOrderStatus(OrderGoodsDetailBean orderDetailData, int status, int payStatus, int foodRiderStatus,
                                   int foodStoreStatus, int logisticsType, String logisticsCompany, String estimateCompleteTime,
                                   int commentStatus) {
        // Every refresh starts from a clean bottom bar, with all buttons and the distribution row
        // hidden, so a previous status cannot leave a button showing.
        distributionDivider.setVisibility(View.GONE);
        distributionLl.setVisibility(View.GONE);
        long deliveryMillis = !StringUtils.isEmpty(estimateCompleteTime) ? TimeUtils.string2Millis(estimateCompleteTime) : 0;
        llOrderGoing.setVisibility(View.GONE);
        tvCancelDelOrder.setVisibility(View.GONE);
        orderBottomMore.setVisibility(View.GONE);
        vOrderBottomMore.setVisibility(View.GONE);
        tvOrderPaynow.setVisibility(View.GONE);
        tvApplyForAfterSale.setVisibility(View.GONE);
        tvOrderEvaluation.setVisibility(View.GONE);
        TimeUtils.millis2String(deliveryMillis, "HH:mm分");
        // Read directly from the detail into a local variable, not from the field; getGoodsOrder
        // has already copied the same value into the field.
        int refundStatus = orderDetailData.getRefundStatus();
        int foodStatus = orderDetailData.getFoodStatus();
        //订单状态 逻辑判断
        if (refundStatus == 0 || refundStatus == 3) {
            // Completed order: delete, after-sale and, if not yet commented, evaluate. The time
            // checks below can still remove the after-sale and evaluate buttons.
            if (status == 10) {
                tvCancelDelOrder.setText(StringUtils.getString(R.string.delete_order));
                tvCancelDelOrder.setVisibility(View.VISIBLE);
                llOrderGoing.setVisibility(View.VISIBLE);
                tvOrderEvaluation.setText(getString(R.string.order_evaluation));
                tvOrderEvaluation.setVisibility(
                        commentStatus == 0 ? View.VISIBLE : View.GONE);
                tvApplyForAfterSale.setVisibility(View.VISIBLE);
                tvApplyForAfterSale.setText(getString(R.string.order_apply_aftersale));
                //售后时间
                if (!StringUtils.isEmpty(fulfillTime)) {
                    // fulfillTimeDiff is the time elapsed since completion, in milliseconds.
                    long fulfillTimeMillis = TimeUtils.string2Millis(fulfillTime);
                    long fulfillTimeDiff = System.currentTimeMillis() - fulfillTimeMillis;
                    // 2 days are 172,800,000 ms and 7 days are 604,800,000 ms, both within int
                    // range. For example, an order fulfilled 3 days ago loses the after-sale
                    // button but keeps the evaluate button.
                    if (fulfillTimeDiff >= 2 * 24 * 3600 * 1000) {
                        tvApplyForAfterSale.setVisibility(View.GONE);
                    }
                    if (fulfillTimeDiff >= 7 * 24 * 3600 * 1000) {
                        tvOrderEvaluation.setVisibility(View.GONE);
                    }
                }
                tvOrderDetailState.setText(StringUtils.getString(R.string.waiting_the_merchant_take_7));
                orderDetailDesc.setText(StringUtils.getString(R.string.thanks_tips));
            } else if (status == 0) {
                // Unpaid order: it shows the payment countdown, the pay-now button and usually the
                // cancel button.
                tvOrderDetailState.setText(StringUtils.getString(R.string.order_details_tips_1));
                //倒数时间
                String timeout = orderDetailData.getExpiredTime();
                orderDetailDesc.setText(StringUtils.getString(R.string.order_details_tips_2));
                // The expiry time is passed as an absolute time; startCountdown subtracts the
                // current time to get what is left.
                long timeoutMillis = TimeUtils.string2Millis(timeout);
                orderDetailCountdown.setVisibility(View.VISIBLE);
                startCountdown(timeoutMillis);
                tvCancelDelOrder.setText(StringUtils.getString(R.string.cancel_order));
                llOrderGoing.setVisibility(View.VISIBLE);
                OrderCancelTips.setVisibility(View.VISIBLE);
                // Opened with KEY 1, the screen hides the cancel button for unpaid orders.
                if (mSeeCode == 1) {
                    tvCancelDelOrder.setVisibility(View.GONE);
                } else {
                    tvCancelDelOrder.setVisibility(View.VISIBLE);
                }
                tvOrderPaynow.setVisibility(View.VISIBLE);
            } else if (status == 3) {
                // Cancelled order; cancelStatus selects one of three descriptions, and any other
                // value gets the generic cancelled text.
                int cancelStatus = orderDetailData.getCancelStatus();
                tvOrderDetailState.setText(StringUtils.getString(R.string.order_details_tips_11));
                //订单已取消，获取取消原因
                if (cancelStatus == 1) {
                    orderDetailDesc.setText(StringUtils.getString(R.string.order_details_tips_9));
                } else if (cancelStatus == 2) {
                    orderDetailDesc.setText("你已取消订单");

                } else if (cancelStatus == 3) {
                    orderDetailDesc.setText("如有费用退还，会原路返回");
                } else {
                    orderDetailDesc.setText("订单已取消");
                }

                // The evaluation button is reused with the buy-again label; onEvaluateClick tells
                // the two uses apart by comparing this text.
                tvOrderEvaluation.setText(getString(R.string.buy_again));
                tvOrderEvaluation.setVisibility(View.VISIBLE);
                llOrderGoing.setVisibility(View.VISIBLE);
            } else if (foodStoreStatus == 1) {
                // Waiting for the store to accept the order: only the cancel button is offered.
                // The distribution row made visible here is re-decided by getGoodsOrder
                // afterwards.
                tvOrderDetailState.setText(StringUtils.getString(R.string.waiting_the_merchant_take_new));
                llOrderGoing.setVisibility(View.VISIBLE);
                orderDetailDesc.setText("请耐心等待，在此期间工作人员可能会与您联系");

                distributionDivider.setVisibility(View.VISIBLE);
                distributionLl.setVisibility(View.VISIBLE);
                tvCancelDelOrder.setText(StringUtils.getString(R.string.cancel_order));
                tvCancelDelOrder.setVisibility(View.VISIBLE);
                llOrderGoing.setVisibility(View.VISIBLE);
            } else if (foodStoreStatus == 2 && foodStatus == 0) {
                // Store has accepted the order but production has not started, so cancelling is
                // still offered.
                tvOrderDetailState.setText(StringUtils.getString(R.string.order_details_tips_12));
                orderDetailDesc.setText(StringUtils
                        .getString(R.string.store_received_order_waiting_production));

                deliveryStatus = "已接单";
                deliveryDesc = "等待制作";
                tvCancelDelOrder.setVisibility(View.VISIBLE);
                tvCancelDelOrder.setText(StringUtils.getString(R.string.cancel_order));
                tvCancelDelOrder.setVisibility(View.VISIBLE);
                llOrderGoing.setVisibility(View.VISIBLE);
            } else if (foodStatus == 3 && foodRiderStatus == 1) {
                // The branches from here on pair foodStatus 2 or 3 with a foodRiderStatus value,
                // and the first match wins. For example, foodStatus 2 with rider status 4 reaches
                // the rider-status-4 branch, because no earlier branch matches it.
                tvOrderDetailState.setText(StringUtils.getString(R.string.order_details_tips_12));
                orderDetailDesc.setText(StringUtils.getString(R.string.order_details_tips_3));

                deliveryStatus = "已接单";
                deliveryDesc = "正在加速制作中";
            } else if (foodStatus == 3 && foodRiderStatus == 2) {
                tvOrderDetailState.setText(StringUtils.getString(R.string.order_details_tips_25));
                orderDetailDesc.setText(StringUtils.getString(R.string.rider_on_way_to_store));
                deliveryStatus = "骑手已接单";
                deliveryDesc = "骑手正在赶往门店";
            } else if (foodStatus == 3 && foodRiderStatus == 3) {
                tvOrderDetailState.setText(StringUtils.getString(R.string.waiting_the_merchant_take_4));
                orderDetailDesc.setText(StringUtils.getString(R.string.rider_wait_to_store));
                deliveryStatus = "骑手已到店";
                deliveryDesc = "骑手等待取餐";
            } else if (foodStatus == 3 && foodRiderStatus == 6) {
                tvOrderDetailState.setText(StringUtils.getString(R.string.waiting_the_merchant_take_1));
                orderDetailDesc.setText(StringUtils.getString(R.string.order_details_tips_3));
                deliveryStatus = "已接单";
                deliveryDesc = "正在加速制作中";
            } else if (foodStatus == 2 && foodRiderStatus == 1) {
                tvOrderDetailState.setText(StringUtils.getString(R.string.waiting_the_merchant_take_1));
                orderDetailDesc.setText(StringUtils.getString(R.string.waiting_rider_take_order));
                deliveryStatus = "已接单";
                deliveryDesc = "等待骑手接单";
            } else if (foodStatus == 2 && foodRiderStatus == 2) {
                tvOrderDetailState.setText(StringUtils.getString(R.string.order_details_tips_25));
                orderDetailDesc.setText(StringUtils.getString(R.string.rider_on_way_to_store));
                deliveryStatus = "骑手已接单";
                deliveryDesc = "骑手正在赶往门店";
            } else if (foodStatus == 2 && foodRiderStatus == 3) {
                tvOrderDetailState.setText(StringUtils.getString(R.string.waiting_the_merchant_take_4));
                orderDetailDesc.setText(StringUtils.getString(R.string.rider_wait_to_store));
                deliveryStatus = "骑手已到店";
                deliveryDesc = "骑手等待取餐";
            } else if (foodStatus == 2 && foodRiderStatus == 6) {
                tvOrderDetailState.setText(StringUtils.getString(R.string.order_details_tips_12));
                orderDetailDesc.setText(StringUtils.getString(R.string.waiting_rider_take_order));
                deliveryStatus = "已接单";
                deliveryDesc = "等待骑手接单";
            } else if (foodRiderStatus == 4) {
                // Rider delivering: the marker texts are built from deliveryInfo, either merchant
                // delivery or the rider's distance to the customer.
                tvOrderDetailState.setText(StringUtils.getString(R.string.waiting_the_merchant_take_5));
                orderDetailDesc.setText(StringUtils.getString(R.string.rider_take_order_send));
                buildDeliveryDesc();
            } else if (foodStatus == 3 && foodRiderStatus == 0) {
                tvOrderDetailState.setText(StringUtils.getString(R.string.order_details_tips_12));
                orderDetailDesc.setText(StringUtils.getString(R.string.order_details_tips_3));

                deliveryStatus = "已接单";
                deliveryDesc = "正在加速制作中";
            } else if (foodStatus == 2 && foodRiderStatus == 0) {
                // This branch sets no marker texts, so the markers keep the texts from the
                // previous refresh.
                tvOrderDetailState.setText(StringUtils.getString(R.string.waiting_the_merchant_take_1));
                orderDetailDesc.setText(StringUtils.getString(R.string.waiting_rider_take_order));
            }
        }

        // Runs at the end of every order refresh, but draws nothing until deliveryInfo has
        // arrived.
        showDeliveryOnMap(deliveryInfo);
    }


    private void buildDeliveryDesc() {
        // Called from the rider-delivering branch. Without deliveryInfo, both marker texts keep
        // their previous values.
        if (deliveryInfo != null) {
            int type = deliveryInfo.getType();
            deliveryStatus = "配送中";
            if (1 == type) {
                deliveryDesc = "本订单由商家配送";
            } else {
                double distance = deliveryInfo.getRiderToCustomer();
                // The presenter turns the rider-to-customer distance into the snippet text shown
                // on the markers.
                String showLoaction = getPresenter().showLoaction(distance);
                LogUtils.e("dev", "send desc=" + showLoaction);
                deliveryDesc = showLoaction;
            }
        }
    }


    @Override
    public void getGoodsOrderHistoryTrack(List<GoodsOrderHistoryTrackBean> historyTrackList) {
        // Called with the result of fetchOrderTrack.
        trackDialog.show(historyTrackList);
    }

    @Override
    public void getGoodsOrderDeliveryInfo(OrderGoodsDeliveryInfoBean orderDeliveryInfoBean) {
        if (orderDeliveryInfoBean != null) {
            // Once stored, later order refreshes also draw the map.
            this.deliveryInfo=orderDeliveryInfoBean;
            if (goodsOrderDetail != null) {
                // If the order detail arrived first, it is replayed now so that the status texts
                // and markers use the delivery info.
                getGoodsOrder(goodsOrderDetail);
            }
            // The map header only exists in this branch, so the scroll-driven title bar is only
            // needed here.
            initScrollListener();
            llMap.setVisibility(View.VISIBLE);
            mShow.setVisibility(View.VISIBLE);
            ivFinish.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.GONE);
        } else {
            // No delivery info: the map area stays in the layout but shows nothing, and the back
            // button gives way to the visible title bar.
            llMap.setVisibility(View.INVISIBLE);
            mShow.setVisibility(View.INVISIBLE);
            ivFinish.setVisibility(View.GONE);
            // Posted to the view's message queue. It sets the map container and overlay heights to
            // 300 pixels through their LayoutParams.
            llMap.post(new Runnable() {
                @Override
                public void run() {
                    titleBar.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams mLlMap = llMap.getLayoutParams();
                    mLlMap.height = 300;
                    llMap.setLayoutParams(mLlMap);

                    ViewGroup.LayoutParams mShopShow = mShow.getLayoutParams();
                    mShopShow.height = 300;
                    mShow.setLayoutParams(mShopShow);
                }
            });
        }
    }

    /**
     * 显示 配送员 配送商家 位置信息，和配送信息
     *
     * @param orderDeliveryInfoBean
     */
    private void showDeliveryOnMap(OrderGoodsDeliveryInfoBean orderDeliveryInfoBean) {
        if (orderDeliveryInfoBean != null) {
            double storeLng = orderDeliveryInfoBean.getStoreLng();
            double storeLat = orderDeliveryInfoBean.getStoreLat();
            double customerLat = orderDeliveryInfoBean.getCustomerLat();
            double customerLng = orderDeliveryInfoBean.getCustomerLng();
            double riderLng = orderDeliveryInfoBean.getRiderLng();
            double riderLat = orderDeliveryInfoBean.getRiderLat();
            customerUrl = orderDeliveryInfoBean.getCustomerUrl();
            int status = orderDeliveryInfoBean.getStatus();
            int type = orderDeliveryInfoBean.getType();
            // The camera follows the delivery status. Status 1 centres on the customer; otherwise
            // type 1 centres on the store, and any other type centres on the rider.
            if (1 == status) {
                moveMapCamera(customerLat, customerLng);
            } else {
                if (type == 1) {
                    moveMapCamera(storeLat, storeLng);

                } else {
                    moveMapCamera(riderLat, riderLng);
                }
            }
            // Removes earlier markers so that repeated refreshes redraw instead of stacking
            // duplicates.
            aMap.clear();
            addImageMarker(customerLat, customerLng, customerUrl);
            // The rider and store markers get the same title and snippet. Each addRiderMarker call
            // also replaces the map's info-window adapter and the markers list.
            addRiderMarker(riderLat, riderLng, deliveryStatus, deliveryDesc, orderDeliveryInfoBean);
            addRiderMarker(storeLat, storeLng, deliveryStatus, deliveryDesc, orderDeliveryInfoBean);
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }

    }

    private void requestCancelOrder() {
        // Does nothing until an order detail has been loaded.
        if (goodsOrderDetail != null) {
            List<OrderGoodsDetailBean.GoodsOrderItemListBean> goodsOrderItemList = goodsOrderDetail.getGoodsOrderItemList();
            if (goodsOrderItemList != null && goodsOrderItemList.size() > 0) {
                for (OrderGoodsDetailBean.GoodsOrderItemListBean bean : goodsOrderItemList) {
                    // An order item with itemId -3 blocks cancellation; the user gets a toast
                    // instead of the cancel prompt.
                    if (bean.getItemId() == -3) {
                        hasSuperCard = true;
                    }
                }
            }

            if (hasSuperCard) {
                LogUtils.e("dev", "有超嗨卡");
                ToastUtils.showShort("您的订单已购买嗨吃卡，不能取消订单");

            } else {
                LogUtils.e("dev", "没有超嗨卡...");

                // The presenter shows the cancel confirmation; a successful cancel comes back
                // through cancelOrderGoods.
                getPresenter().cancelOrderTips(orderNo, goodsOrderDetail);
            }


        }
    }


    private void requestCallPermission() {
        // Runs when the CALL_SERVICE bus event arrives. requestEachCombined emits one combined
        // Permission for the permission array.
        rxPermissions = new RxPermissions(getContextActivity());
        rxPermissions.requestEachCombined(callPermissions).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                // The dialog needs the number received in getServicePhone; if that number has not
                // arrived, the user only sees a toast.
                if (permission.granted) {
                    permissionGranted = true;
                    if (!TextUtils.isEmpty(servicePhone)) {
                        showServiceCallDialog(servicePhone);
                    } else {
                        ToastUtils.showShort("电话号码不能为空");
                    }

                } else if (permission.shouldShowRequestPermissionRationale) {
                    // Both refusal cases, asking again and permanent denial, set the flag to false
                    // and show the same toast.
                    permissionGranted = false;
                    showToast(getResources().getString(R.string.permissions_toast));
                } else {
                    permissionGranted = false;
                    showToast(getResources().getString(R.string.permissions_toast));
                }
            }
        });
    }

    private void showServiceCallDialog(final String servicePhone) {
        ServicePhoneDialog servicePhoneDialog = new ServicePhoneDialog();
        servicePhoneDialog.setShowBottom(true);
        servicePhoneDialog.setServicePhoneOnClick(new ServicePhoneDialog.ServicePhoneOnClick() {
            @Override
            public void confirmOnClick() {
                // ACTION_DIAL opens the dialer with the number filled in; the dialog is dismissed
                // after the activity is started.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                servicePhoneDialog.dismiss();
            }

            @Override
            public void cancelOnClick() {

            }
        });
        servicePhoneDialog.show(getSupportFragmentManager());
    }

    @OnClick({R.id.tv_cancel_del_order, R.id.order_track_ll, R.id.tv_order_contact_us, R.id.tv_order_paynow, R.id.tv_order_num,
            R.id.copy_order_num, R.id.distribution_rider_tv, R.id.tv_cancel_del_order_1, R.id.delete_order_fl, R.id.tv_after_sale_progress,
            R.id.tv_apply_for_after_sale, R.id.tv_order_evaluation, R.id.order_bottom_more, R.id.status_after_sale_progress, R.id.iv_finish,
            R.id.tv_invoice})
    public void onClick(View view) {
        //不能快速点击
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        // A fast repeat tap returns before this switch, so a double tap cannot fire the same
        // action twice.
        switch (view.getId()) {
            case R.id.tv_cancel_del_order_1:
            case R.id.tv_cancel_del_order:
                // Closes the "more" panel first, so choosing cancel or delete from the panel also
                // dismisses it; the button text then decides the action.
                deleteOrderFl.setVisibility(View.GONE);
                handleCancelOrDelete();
                break;
            case R.id.tv_apply_for_after_sale:
                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_AFTER_SALE_GOODS_APPLY);
                onApplyAfterSaleClick();
                break;
            case R.id.tv_order_evaluation:
                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_ORDER_EVALUATE_DETAILS);
                onEvaluateClick();
                break;
            case R.id.delete_order_fl:
                // Tapping the panel's backdrop closes it.
                if (isDeleteOrderPanelShown()) {
                    deleteOrderFl.setVisibility(View.GONE);
                }
                break;
            case R.id.order_track_ll:
                fetchOrderTrack();
                break;
            case R.id.tv_after_sale_progress:
                openAfterSaleProgress();
                break;
            case R.id.status_after_sale_progress:
                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_ORDER_DETAILS_SALE_AFTER_CLICK);
                // The action follows refundStatus, the same mapping used for the button label; the
                // "more" entry is hidden afterwards.
                handleRefund();
                vOrderBottomMore.setVisibility(View.GONE);
                orderBottomMore.setVisibility(View.GONE);
                break;
            case R.id.tv_order_contact_us:

                // Calls the store when its phone is known; otherwise a toast says no number is
                // available.
                if (!StringUtils.isEmpty(storePhone)) {
                    PhoneUtil.callPhone(storePhone, this);
                    break;
                }
                showToast(getString(R.string.not_call_mobile));
                break;
            case R.id.copy_order_num:
            case R.id.tv_order_num:
                // Copies the response's order number, not the route's orderNo; taps before the
                // order loads do nothing.
                if (!StringUtils.isEmpty(orderNum)) {
                    PhoneUtil.copy(orderNum, this);
                    showToast(getString(R.string.copy_success));
                }
                break;
            case R.id.distribution_rider_tv:

                if (!StringUtils.isEmpty(riderPhone)) {
                    PhoneUtil.callPhone(riderPhone, this);
                    break;
                }
                showToast(getString(R.string.not_call_mobile));
                break;
            case R.id.tv_order_paynow:
                // With KEY 1 the pay button only closes this screen; otherwise it records the
                // click and routes to payment with this order.
                if (mSeeCode == 1) {
                    finish();
                } else {
                    MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_ORDER_DETAILS_PAY_NOW_CLICK);
                    ARouter.getInstance().build("/order/pay_order").withString("ORDER_ID", orderNo).navigation();
                }


                break;
            case R.id.order_bottom_more:

                showDeleteOrderPanel();
                break;

            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_invoice:
                // tvInvoice becomes visible only after a non-null status 10 order has loaded, so
                // goodsOrderDetail is set whenever this can be tapped.
                openInvoice(payPrice, isIssued, goodsOrderDetail.getOrderNo());
                break;
            default:
                break;
        }
    }

    private void onApplyAfterSaleClick() {
        // Branches on the button's current text. When it shows the hurry-up string, the tap only
        // shows a toast.
        String payNow = tvApplyForAfterSale.getText().toString();
        if (payNow != null) {
            if (payNow.equals(getString(R.string.hurry_up))) {
                showToast(StringUtils.getString(R.string.it_in_a_hurry));
                return;
            }
            // Re-checks the 2-day window at tap time. For example, 47 hours since completion is
            // 169,200,000 ms, below 172,800,000, so the after-sale form opens; at 49 hours a
            // timeout toast is shown.
            if (!StringUtils.isEmpty(fulfillTime)) {
                long fulfillTimeMillis = TimeUtils.string2Millis(fulfillTime);
                long fulfillTimeDiff = System.currentTimeMillis() - fulfillTimeMillis;
                if (fulfillTimeDiff < 2 * 24 * 3600 * 1000) {
                    ARouter.getInstance().build("/order/apply_aftersale_path")
                            .withString("ORDER_ID", orderNo)
                            .navigation();
                } else {
                    showToast(getString(R.string.after_sale_timeout));
                }
            } else {
                showToast(getString(R.string.no_completion_time));
            }
        }
    }

    private void onEvaluateClick() {
        String evaluation = tvOrderEvaluation.getText().toString();
        if (evaluation != null) {
            // The evaluate label opens the evaluation screen. Any other text, which here is buy
            // again, asks for navigation to home.
            if (evaluation.equals(getString(R.string.order_evaluation))) {
                ARouter.getInstance().build("/order/order_evaluate_path")
                        .withString("ORDER_ID", orderNo)
                        .navigation();
            } else {

                if (goodsOrderDetail != null) {
                    // Posts the navigation change before finishing and the go-to-home event after
                    // it; this runs only when an order detail is loaded.
                    RxBus.get().post("CHANGE_CUR_NAVIGATION", "0");
                    finish();
                    RxBus.get().post("CHANGE_ORDER_GO_TO_HOME", "CHANGE_ORDER_GO_TO_HOME");

                }


            }
        }
    }

    private void handleCancelOrDelete() {
        // The delete label deletes the order; any other label, in practice cancel, goes through
        // requestCancelOrder and its item check.
        String cancelOrderText = tvCancelDelOrder.getText().toString();
        if (cancelOrderText != null) {
            if (cancelOrderText.equals(getString(R.string.delete_order))) {
                deleteOrder();
            } else {
                requestCancelOrder();
            }
        }
    }

    private void deleteOrder() {
        getPresenter().delOrderTips(orderNo);
    }

    private void handleRefund() {
        // Refund status 1 withdraws the application, 2 and 10 delete the order, and 3 reopens the
        // after-sale form with the refund number. Any other value does nothing.
        if (refundStatus == 1) {
            MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_TAKE_WITHDRAW_APPLY_CLICK);
            getPresenter().cancelRefundTips(refundNo);
        } else if (refundStatus == 2
                || refundStatus == 10) {
            deleteOrder();
        } else if (refundStatus == 3) {
            ARouter.getInstance().build("/order/apply_aftersale_path")
                    .withString("ORDER_ID", orderNo)
                    .withString("REFUND_NO", refundNo)
                    .navigation();
        }
    }

    /**
     * Returns the order number that openInvoice stored, shared across instances through the static
     * field.
     */
    public static String getFillOrderNo() {
        return fillOrderNo;
    }

    public static void setFillOrderNo(String orderNo) {
        fillOrderNo = orderNo;
    }

    @Override
    public void onClicked(View v, int which, String value) {
        // Title-bar events 1 and 2 first close the "more" panel if it is open, and otherwise close
        // the screen.
        if (which == 2 || which == 1) {
            closeDeleteOrderPanel();
        }
    }

    private void closeDeleteOrderPanel() {
        if (isDeleteOrderPanelShown()) {
            deleteOrderFl.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    private boolean isDeleteOrderPanelShown() {
        // Visibility of the panel's frame is the only record of whether the panel is open.
        return deleteOrderFl.getVisibility() == View.VISIBLE;
    }

    private void showDeleteOrderPanel() {
        if (!isDeleteOrderPanelShown()) {
            deleteOrderFl.setVisibility(View.VISIBLE);
        }
    }


    private void moveMapCamera(double lat, double lng) {
        LatLng latLng = new LatLng(lat, lng);
        // Two separate camera moves: first centre on the point, then set zoom level 12.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
    }

    private void addRiderMarker(double lat, double lng, String deliveryStatus, String deliveryDesc, OrderGoodsDeliveryInfoBean orderDeliveryInfoBean) {
        // A fresh list and a fresh info-window adapter for every call; the adapter set by the last
        // call is the one the map uses.
        markers = new ArrayList<>();
        MapInfoWinAdapter infoWinAdapter = new MapInfoWinAdapter(this);
        infoWinAdapter.setData(orderDeliveryInfoBean);
        aMap.setInfoWindowAdapter(infoWinAdapter);
        aMap.setOnInfoWindowClickListener(this);
        Marker marker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(new LatLng(lat, lng))
                .title(deliveryStatus)
                .snippet(deliveryDesc)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_order_location))));
        markers.add(marker);
        // Opens the marker's info window right away, using the title and snippet set above.
        marker.showInfoWindow();
    }

    /**
     * 在地图上添加用户头像 Marker
     *
     * @param lat
     * @param lng
     * @param photoUrl
     */
    private void addImageMarker(double lat, double lng, String photoUrl) {
        // The marker is added without an icon and gets one when the download finishes: the image
        // is resized, rounded, then set as the icon.
        final Marker marker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(new LatLng(lat, lng)));
        ImageHelper.downloadImage(this, photoUrl, new ImageRequestListener<Bitmap>() {
            @Override
            public void onImageRequestFinish(Bitmap response) {
                Bitmap changeBitmapSize = ImageUtil.changeBitmapSize(response);
                Bitmap bitmap = ImageUtil.makeRoundCorner(changeBitmapSize);
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));

            }
        });
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs the activity's onCreate state forwarded before it is used.
        mMapView.onCreate(savedInstanceState);
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter's countdown and this screen's timer, tag-keyed, before the map is
        // destroyed and the base class tears down.
        if (getPresenter() != null) getPresenter().stopCountDown();
        if (countdownHelper != null && !StringUtils.isEmpty(countdownTag)) {
            countdownHelper.cancel(countdownTag);
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    @NonNull
    public OrderDetailContract.Prensenter createPresenter() {
        return new OrderDetailContract.Prensenter();
    }

    /**
     * Button text for after-sale states: 1 withdraw, 2 and 10 delete, 3 re-apply, anything else
     * empty. handleRefund acts on the same values.
     */
    private String getStatusButtonText(int status) {
        if (status == 1) {
            return StringUtils.getString(R.string.withdraw_application);
        } else if (status == 2) {
            return StringUtils.getString(R.string.delete_order);
        } else if (status == 3) {
            return StringUtils.getString(R.string.reapply_the_application);
        } else if (status == 10) {
            return StringUtils.getString(R.string.delete_order);
        }

        return "";
    }


    private int getStatusColor(int status) {
        // Refund status 10 uses the grey text colour; every other status uses the darker one.
        if (status == 10) {
            return R.color.color_999999;
        }
        return R.color.color_333333;
    }

    private String getStatusTitle(int status) {
        // Statuses 1 and 2 share the applying title; unknown statuses give an empty string.
        if (status == 1) {
            return getString(R.string.applying_after_sales);
        } else if (status == 10) {
            return getString(R.string.after_sale_top_4);
        } else if (status == 3) {
            return getString(R.string.after_sale_top_3);
        } else if (status == 2) {
            return getString(R.string.applying_after_sales);
        }

        return "";
    }

    private String getStatusDesc(int status) {
        // Statuses 1 and 2 share the processing description, matching getStatusTitle.
        if (status == 1) {
            return getString(R.string.application_processed);
        } else if (status == 10) {
            return getString(R.string.after_sale_top_5);
        } else if (status == 3) {
            return getString(R.string.after_sale_top_17);
        } else if (status == 2) {
            return getString(R.string.application_processed);
        }

        return "";
    }


    /**
     * 售后
     */
    private void openAfterSaleProgress() {
        // Needs both numbers; before any refund number has arrived, the tap does nothing.
        if (!StringUtils.isEmpty(orderNo) && !StringUtils.isEmpty(refundNo)) {
            MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_ORDER_DETAILS_SALE_AFTER_CLICK);
            ARouter.getInstance().build("/order/after_sale_progress")
                    .withString("ORDER_ID", orderNo)
                    .withString("REFUND_NO", refundNo)
                    .navigation();
        }
    }


    /**
     * 隐藏过期售后进度
     */
    private void hideExpiredSaleProgress() {
        // Without a completion time the re-apply button stays. At 2 days or more, 172,800,000 ms,
        // it is hidden.
        if (!StringUtils.isEmpty(fulfillTime)) {
            long fulfillTimeMillis = TimeUtils.string2Millis(fulfillTime);
            long fulfillTimeDiff = System.currentTimeMillis() - fulfillTimeMillis;
            if (fulfillTimeDiff >= 2 * 24 * 3600 * 1000) {
                statusAfterSaleProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 启动倒数计时
     *
     * @param timeoutMillis
     */
    private void startCountdown(long timeoutMillis) {
        // Only the first call starts a timer. Later order refreshes in the unpaid state reuse the
        // running one.
        if (countdownHelper != null) {
            return;
        }
        orderDetailCountdown.setVisibility(View.VISIBLE);
        // The view tag is set only once. The timer below is keyed by the view's tag, and onDestroy
        // cancels it by countdownTag.
        countdownTag = System.currentTimeMillis() + "";
        if (orderDetailCountdown.getTag() == null) {
            orderDetailCountdown.setTag(countdownTag);
        }
        // Remaining time: the absolute expiry minus the current time, ticking every 1000 ms.
        long interval = timeoutMillis - System.currentTimeMillis();
        countdownHelper = CountdownHelper.getInstance();
        countdownHelper.newTimer(interval, 1000, new ICountDown() {
            @Override
            public void onFinish() {
                orderDetailCountdown.setText("0分0秒");
                // When the timer ends on an order still unpaid, it is cancelled through the
                // presenter.
                if (goodsOrderDetail == null || goodsOrderDetail.getStatus() == 0) {
                    getPresenter().cancelOrderGoods(orderNo);
                }
            }

            @Override
            public void onTick(long time) {
                // Shows minutes and seconds. For example, 125000 ms is 125 s, shown as "02分05秒".
                orderDetailCountdown.setText(String.format("%02d分%02d秒", (time / 1000) / 60, (time / 1000) % 60));
            }
        }, orderDetailCountdown.getTag().toString());
    }


    @Subscribe(tags = {@Tag("PAY_SUCCESS")}, thread = EventThread.MAIN_THREAD)
    public void onOrderSuccess(String code) {
        // A non-empty payload closes the screen; empty payloads are ignored. The after-sales
        // handler below follows the same rule.
        if (!StringUtils.isEmpty(code)) {
            finish();
        }
    }

    @Subscribe(tags = {@Tag("SUCCESSFUL_AFTER_SALES")}, thread = EventThread.MAIN_THREAD)
    public void afterSales(String code) {
        if (!StringUtils.isEmpty(code)) {
            finish();
        }
    }

    @Subscribe(tags = {@Tag("CALL_SERVICE")}, thread = EventThread.MAIN_THREAD)
    public void callService(String code) {
        // Starts the call flow: permission check, then the service-phone dialog.
        if (!StringUtils.isEmpty(code)) {
            requestCallPermission();
        }
    }

    @Subscribe(tags = {@Tag("EVALUATE_ORDER_UPDATE")}, thread = EventThread.MAIN_THREAD)
    public void orderEvaluateUpadate(String code) {
        if (!StringUtils.isEmpty(code)) {
            // Reloads the order so the evaluate button reflects the new comment status.
            getPresenter().getGoodsOrder(orderNo);
        }
    }

    /**
     * 接收发票详情
     * @param detailBean
     */
    @Subscribe(tags = {@Tag("SHOW_INVOICE")}, thread = EventThread.MAIN_THREAD)
    public void showInvoiceDetails(IssueInvoiceDetailBean detailBean) {
        if (detailBean != null) {
            invoiceDetail = detailBean;
        }
    }

    @Subscribe(tags = {@Tag("IS_RECORD")}, thread = EventThread.MAIN_THREAD)
    public void showRecords(String record) {
        if (TextUtils.isEmpty(record)) return;
        // Only "2" and "-1" change recordStatus; any other non-empty value leaves it as it was.
        if ("2".equals(record)) {
            recordStatus = 2;
        } else if ("-1".equals(record)) {
            recordStatus = -1;
        }
    }

    @Subscribe(tags = {@Tag("refresh_page")}, thread = EventThread.MAIN_THREAD)
    public void updateText(String code) {
        if (!StringUtils.isEmpty(code)) {
            // Switches the invoice entry to its details label; isIssued is unchanged, so a tap
            // still routes as before until the order reloads.
            tvInvoice.setText("发票详情");
        }
    }

    /**
     * 更新底部按钮：可见按钮不少于 3 个时收起到“更多”
     */
    private void updateOperationButtons() {
        // Counts the visible TextView children of the bottom bar.
        int visibleCount = 0;
        if (llOrderGoing.getChildCount() > 0) {
            for (int index = 0; index < llOrderGoing.getChildCount(); index++) {
                View childAt = llOrderGoing.getChildAt(index);
                if (childAt instanceof TextView && childAt.getVisibility() == View.VISIBLE) {
                    visibleCount++;
                }
            }
        }
        // For example, a completed order showing delete, after-sale and evaluate counts 3. Delete
        // then leaves the bar and is reached through the "more" entry, which opens deleteOrderFl.
        if (visibleCount >= 3) {
            tvCancelDelOrder.setVisibility(View.GONE);
            orderBottomMore.setVisibility(View.VISIBLE);
            vOrderBottomMore.setVisibility(View.VISIBLE);
        }
    }

    private void resetState(){

    }

    /**
     * 开具发票
     * @param payMount
     * @param isIssued
     * @param orderNo
     */
    private void openInvoice(double payMount, int isIssued,String orderNo) {
        // Free orders, with payMount 0 or less, never open an invoice screen.
        if (payMount > 0) {
            // The number is kept in the static field that getFillOrderNo exposes, before either
            // route opens.
            fillOrderNo = orderNo;
            if (isIssued == -1) {
                //补开发票
                ARouter.getInstance().build("/invoice/fillinvoiceinformation")
                        .withInt("FORM_MALL", 1)
                        .withInt("MALL_IS", recordStatus)
                        .withSerializable("INVOICE_DATA", invoiceDetail)
                        .withString("KEY", orderNo)
                        .withDouble("CODE", payMount)
                        .withInt("isIssued", isIssued)
                        .navigation();
            } else {
                //发票详情
                ARouter.getInstance().build("/invoice/progress")
                        .withInt("FORM_MALL", 1)
                        .withString("CODE", orderNo)
                        .withInt("isIssued", isIssued)
                        .navigation();
            }
        }

    }

}
