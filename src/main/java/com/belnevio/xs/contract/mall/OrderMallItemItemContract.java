/*
 * Lists a user's mall orders and after-sales orders in a vlayout-based screen and runs the per-row
 * actions: pay, confirm or delay receipt, request or withdraw a refund, delete, and go to detail,
 * logistics or review pages. The View returns results through two callbacks: one for the fetched
 * list and one that fires after any successful change so the screen can refresh. Both row adapters
 * share the same layout, and the mode set by setCode decides which label and button rules the
 * order adapter uses. Pending-payment rows start countdown timers that the presenter tracks by tag
 * and cancels together in destroy.
 */
package com.belnevio.xs.contract.mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BaseModel3;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.core.view.activity.BaseActivity;
import com.belnevio.core.view.adapter.RecyclerBaseAdapter;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.core.view.adapter.vlayout.BaseHolder;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.order.OrderGoodsDetailBean;
import com.belnevio.xs.utils.CountdownHelper;
import com.belnevio.xs.utils.ICountDown;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.dialog.DialogUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

/**
 * Groups the View callbacks and the Presenter that serves them, so one screen imports a single
 * type for both.
 */
public class OrderMallItemItemContract {

    /**
     * The screen that shows the order list, with loading and error handling inherited from
     * BaseLceView.
     */
    public interface View extends BaseLceView {
        /**
         * Gets the list unwrapped from the response; the presenter only calls it when the inner
         * data wrapper is non-null, and the list itself may still be null.
         */
        void getOrderGoodsList(List<OrderGoodsDetailBean> orderGoodsList);

        /**
         * Called after each successful delete, confirm receipt, delay receipt or refund
         * withdrawal, so the screen can reload; despite its name it is not specific to refunds.
         */
        void cancelRefundOrder();
    }

    /**
     * Holds the request map, the two lazily built adapters, the display mode and the running
     * countdowns, so one instance must serve one list screen and live as long as its adapters.
     */
    public static class Presenter extends BasePresenterNull<OrderMallItemItemContract.View> {
        /**
         * Query parameters for the list request; cleared and refilled on each call, so the keys of
         * one request never carry over to the next.
         */
        private ArrayMap<String, String> mNetMap = new ArrayMap<>();
        /**
         * Built on the first initOrderItemAdapter call and reused afterwards; the countdown finish
         * handler refreshes it.
         */
        private BaseDelegateAdapter mOrderItemAdapter;
        /**
         * Display mode: 1 or 2 use the normal order rules, and any other value, including the
         * default 0 when setCode is never called, uses the after-sales rules.
         */
        private int mCode;
        /**
         * Mode value that selects normal order rules, also passed as CODE when opening the pay
         * screen.
         */
        private static final int ORDER_ITEM_CODE = 1;
        /**
         * Built on the first initAfterSalesAdapter call and reused afterwards.
         */
        private BaseDelegateAdapter mAfterSalesAdapter;
        /**
         * Maps each timer tag to its callback so destroy can cancel every timer started by this
         * presenter.
         */
        private HashMap<String, ICountDown> mCountDownArray = new HashMap<>();
        /**
         * Needed by showCountDown; while it is null no countdown is started.
         */
        private RecyclerView mRecyclerView;


        /**
         * Asks the user to confirm before deleting; only the confirm button goes on to the delete
         * request, and cancel does nothing.
         */
        public void delOrderGoods(String orderNo) {
            DialogUtils.showSelectDialog((BaseActivity) getView().getContextActivity(),
                    StringUtils.getString(R.string.reminder_tips), StringUtils.getString(R.string.are_you_sure_del_pay)
                    , StringUtils.getString(R.string.confirm), StringUtils.getString(R.string.cancel), new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, android.view.View v) {
                            startDelOrderGoods(orderNo);
                            return false;
                        }
                    }, new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, android.view.View v) {
                            return false;
                        }
                    }, 0);
        }

        /**
         * Sends the delete request bound to the view's lifecycle, shows a wait dialog while it
         * runs, and on success asks the view to reload.
         */
        private void startDelOrderGoods(String orderNo) {
            Api.getApiManager().subscribe(Api.getApiService().delOrderGoods(orderNo), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    TipDialog.dismiss();
                    getView().showToast(throwable.message);
                }

                @Override
                public void start(Disposable disposable) {
                    // Shown when the subscription starts; onError and onNext both call
                    // TipDialog.dismiss before reporting the outcome.
                    WaitDialog.show((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.loading));
                }

                @Override
                public void onNext(BaseModel model) {
                    TipDialog.dismiss();
                    // Success carries no data to read; the screen reloads to drop the deleted row.
                    getView().cancelRefundOrder();
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * Cancels every timer this presenter started, keyed by the tags saved in
         * startShowCountDown, so none keeps ticking against views of a closed screen.
         */
        @Override
        public void destroy() {
            if (mCountDownArray != null) {

                // Only keys are needed because CountdownHelper cancels timers by tag.
                for (String key : mCountDownArray.keySet()
                ) {
                    CountdownHelper.getInstance().cancel(key);
                }
                // Clearing lets a later round of binding register the same tags again without
                // stale entries.
                mCountDownArray.clear();
            }

        }

        /**
         * Loads one page of mall orders: code 1 asks for refund status 1 (the after-sales list),
         * any other code filters by the given status; for example code 0 with status 2 sends
         * status=2 and orderType=2.
         */
        public void getOrderGoodsList(int type, int code, int status) {
            // The map is shared between calls, so old keys such as refundStatus must be removed
            // before the status filter is set, or both would be sent.
            mNetMap.clear();
            if (code == 1) {
                mNetMap.put("refundStatus", "1");
            } else {
                mNetMap.put("status", "" + status);
            }
            // Every request from this presenter sends orderType 2.
            mNetMap.put("orderType", "2");
            // type goes first and the fixed 20 second, followed by the filter map; the callback
            // type unwraps a BaseModel holding a BaseModel3 that holds the list.
            Api.getApiManager().subscribe(Api.getApiService().getOrderGoodsList(type, 20, mNetMap), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel3<List<OrderGoodsDetailBean>>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    // Passes the error code and message to the view's error state; this list load
                    // shows no wait dialog.
                    getView().showError(false, throwable.code, throwable.message);
                }

                @Override
                public void onNext(BaseModel<BaseModel3<List<OrderGoodsDetailBean>>> model) {
                    BaseModel3<List<OrderGoodsDetailBean>> model3 = model.getData();
                    // A response without the inner wrapper does not notify the view at all, so the
                    // screen keeps whatever it showed before.
                    if (model3 != null) {
                        getView().getOrderGoodsList(model3.getData());
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {

                }
            });
        }


        /**
         * Confirms receipt of the order after the user has accepted the dialog in
         * setGoodsOrderReceiptTips, then asks the view to reload.
         */
        public void setGoodsOrderReceipt(String orderNo) {
            Api.getApiManager().subscribe(Api.getApiService().setGoodsOrderReceipt(orderNo), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    TipDialog.dismiss();
                    getView().showToast(throwable.message);
                }

                @Override
                public void start(Disposable disposable) {
                    WaitDialog.show((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.loading));
                }

                @Override
                public void onNext(BaseModel model) {
                    TipDialog.dismiss();
                    getView().cancelRefundOrder();
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * Requests a later receipt deadline for the order after the dialog in
         * setGoodsOrderReceiptEndTimeTips, then asks the view to reload.
         */
        public void setGoodsOrderReceiptEndTime(String orderNo) {

            Api.getApiManager().subscribe(Api.getApiService().setGoodsOrderReceiptEndTime(orderNo), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    TipDialog.dismiss();
                    getView().showToast(throwable.message);
                }

                @Override
                public void start(Disposable disposable) {
                    WaitDialog.show((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.loading));
                }

                @Override
                public void onNext(BaseModel model) {
                    TipDialog.dismiss();
                    getView().cancelRefundOrder();
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * 跳转到申请售后页面
         */
        private void refundOrder(String orderNo, String itemRefundOrderNo, int type) {
            // KEY is always 1 and ORDER_ID is the order number; the refund order number and type
            // are added below.
            Postcard postcard = ARouter.getInstance().build("/mall/mall_apply_aftersale_path")
                    .withInt("KEY", 1)
                    .withString("ORDER_ID", orderNo);
            // A first-time request from tvAfterSale1 passes null here, so CODE is left out; a
            // reapply passes the existing refund order number.
            if (!StringUtils.isEmpty(itemRefundOrderNo)) {
                postcard.withString("CODE", itemRefundOrderNo);
            }
            // TYPE carries the order status at the time of the click.
            postcard.withInt("TYPE", type);
            postcard.navigation();
        }

        /**
         * Withdraws a pending refund request by its refund order number and asks the view to
         * reload on success.
         */
        public void cancelRefund(String itemRefundOrderNo) {
            // The click is recorded before the request is sent, so it is counted even if the
            // request fails.
            MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_MALL_ORDER_DETAILS_REVOKED_CLICK);
            Api.getApiManager().subscribe(Api.getApiService().cancelRefundOrder(itemRefundOrderNo), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    // Here the toast comes before the dismiss, the reverse of the other requests;
                    // the shown outcome is the same.
                    getView().showToast(throwable.message);
                    TipDialog.dismiss();

                }

                @Override
                public void start(Disposable disposable) {
                    WaitDialog.show((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.loading));
                }

                @Override
                public void onNext(BaseModel model) {
                    getView().cancelRefundOrder();
                    TipDialog.dismiss();
                }

                @Override
                public void onCompleted() {

                }
            });
        }


        /**
         * Builds the normal order adapter once; later calls return the first instance and ignore
         * the new list, so data changes must go through that adapter's own list.
         */
        public BaseDelegateAdapter initOrderItemAdapter(List<OrderGoodsDetailBean> orderGoodDetails) {
            // One adapter per presenter; the final argument 1 is passed unchanged to
            // BaseDelegateAdapter.
            if (mOrderItemAdapter == null) {
                mOrderItemAdapter = new BaseDelegateAdapter<OrderGoodsDetailBean>(getView().getContextActivity(),
                        new LinearLayoutHelper(), R.layout.adapter_order_list_item, orderGoodDetails, 1) {

                    @Override
                    public void onBindViewHolder(@NonNull BaseDelegateAdapter.BaseViewHolder holder, int position) {
                        AppCompatTextView tvTitle = holder.getView(R.id.tv_title);
                        AppCompatTextView tvTipsTitle = holder.getView(R.id.tv_tips_title);
                        TTImageView ivImage = holder.getView(R.id.iv_image);
                        FrameLayout llSub = holder.getView(R.id.ll_sub);
                        TextView tvName = holder.getView(R.id.tv_name);
                        TextView tvNumber = holder.getView(R.id.tv_number);
                        RecyclerView rvList = holder.getView(R.id.rv_list);
                        TextView tvShopping = holder.getView(R.id.tv_shopping);
                        TextView tvTime = holder.getView(R.id.tv_time);
                        TextView tvMoney = holder.getView(R.id.tv_money);
                        AppCompatTextView tvRemainingTime = holder.getView(R.id.tv_remaining_time);//计时器 控件
                        AppCompatTextView tvRemainingTimeTips = holder.getView(R.id.tv_remaining_time_tips);
                        AppCompatTextView tvPay = holder.getView(R.id.tv_pay);
                        android.view.View tvView1 = holder.getView(R.id.tv_view_1);
                        AppCompatTextView tvGet = holder.getView(R.id.tv_get);
                        android.view.View tvView2 = holder.getView(R.id.tv_view_2);
                        AppCompatTextView tvComment = holder.getView(R.id.tv_comment);
                        AppCompatTextView tvAfterSale1 = holder.getView(R.id.tv_after_sale_1);

                        AppCompatTextView tvAfterSaleProgress = holder.getView(R.id.tv_after_sale_progress);
                        AppCompatTextView reAfterSaleProgress = holder.getView(R.id.re_after_sale_progress);
                        AppCompatTextView allStatusTv = holder.getView(R.id.all_status_tv);//查看物流、详情

                        // Rows are recycled, so every optional view is hidden first and each
                        // branch below shows only what its state needs; without this, buttons from
                        // an earlier order would stay on screen.
                        goneOrVisibleView(0, tvRemainingTime, tvRemainingTimeTips, tvPay,
                                tvView1, tvGet, tvView2, tvComment, ivImage, llSub, rvList, tvAfterSale1,
                                tvAfterSaleProgress, allStatusTv, reAfterSaleProgress);

                        // Reset to the default dark colour because the closed-order branch turns
                        // this button grey.
                        tvGet.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_333333));

                        // A null entry leaves the row with all optional views hidden and its text
                        // from the last bind.
                        OrderGoodsDetailBean orderGoodsBean = mList.get(position);
                        if (orderGoodsBean == null) {
                            return;
                        }
                        orderGoodsBean.getIsVirtualGoodsOrder();
                        String storeName = orderGoodsBean.getStoreName();//店铺名称
                        int status = orderGoodsBean.getStatus();//状态 10 已完成 0代付款 1 已付款 待发货 2 已发货 待收货 3 交易关闭
                        String itemOrderNo = orderGoodsBean.getOrderNo();//订单号
                        orderGoodsBean.getPaystatus();
                        double payPrice = orderGoodsBean.getPayPrice();//支付金额
                        String payIntegral = orderGoodsBean.getPayIntegral();//支付积分
                        orderGoodsBean.getFoodRiderStatus();
                        orderGoodsBean.getFoodStoreStatus();
                        int refundStatus = orderGoodsBean.getRefundStatus();//退款状态
                        String createTime = orderGoodsBean.getCreateTime();//订单创建时间
                        orderGoodsBean.getFreightPrice();//运费金额
                        String itemRefundOrderNo = orderGoodsBean.getRefundOrderNo();//退款订单号
                        String fulfillTime = orderGoodsBean.getFulfillTime();
                        String expiredTime = orderGoodsBean.getExpiredTime();
                        int returnGoodsStatus = orderGoodsBean.getReturnGoodsStatus();//退货状态 0 不需要 1 需要 2 不可退货 3 已退货
                        final String refundOrderNo = itemRefundOrderNo;
                        List<OrderGoodsDetailBean.GoodsOrderItemListBean> goodsOrderItemList = orderGoodsBean.getGoodsOrderItemList();//订单详情
                        // Builds a small rounded badge with white text on a yellow background,
                        // followed by two spaces and the store name; an empty name leaves the
                        // badge alone.
                        SpanUtils.with(tvTitle).append("  商城  ")
                                .setBackgroundColor(getView().getContextActivity().getResources().getColor(R.color.color_f5b00f))
                                .setBgRadius(5)
                                .setForegroundColor(getView().getContextActivity().getResources().getColor(R.color.color_ffffff))
                                .setFontSize(10, true)
                                .append("  ")
                                .append(StringUtils.isEmpty(storeName) ? "" : storeName)
                                .create();
                        // The creation time is appended to a fixed label; a null time would show
                        // as the text null.
                        tvTime.setText(StringUtils.getString(R.string.waiting_the_merchant_take_10) + createTime);

                        // Builds the amount as money plus points, with a plus sign only when both
                        // are positive: price 0 and points "300" gives only "300积分", while a
                        // positive price and points 0 gives only the money part.
                        StringBuffer msBuffer = new StringBuffer();
                        if (payPrice > 0) {
                            msBuffer.append(StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(payPrice));
                        }
                        if (payPrice > 0 && URegex.convertInt(payIntegral) > 0) {
                            msBuffer.append("+");
                        }
                        if (URegex.convertInt(payIntegral) > 0) {
                            msBuffer.append(payIntegral + "积分");
                        }
                        tvMoney.setText(msBuffer.toString());
                        // INVISIBLE keeps the thumbnail strip's space in the layout while it is
                        // unused, unlike the GONE used for the other views.
                        rvList.setVisibility(android.view.View.INVISIBLE);
                        // A missing item list shows a count of 0 and no thumbnails.
                        if (goodsOrderItemList == null) {
                            tvShopping.setText("共" + 0 + "件");
                        } else {
                            // One item shows a large image with title and quantity; the count text
                            // uses that item's num directly.
                            if (goodsOrderItemList.size() == 1) {//显示一个订单详情
                                goneOrVisibleView(1, ivImage, llSub);
                                OrderGoodsDetailBean.GoodsOrderItemListBean itemListBean = goodsOrderItemList.get(0);
                                if (itemListBean != null) {
                                    String itemUrl = itemListBean.getItemUrl();
                                    String orderTitle = itemListBean.getOrderTitle();
                                    int num = itemListBean.getNum();

                                    tvName.setText(StringUtils.isEmpty(orderTitle) ? "" : orderTitle);
                                    ivImage.setRoundCorners(5);
                                    ImageHelper.obtainImage(mContext, itemUrl, ivImage);
                                    tvNumber.setText("x" + num);
                                    // If the single item is null, the image area is still visible
                                    // but the name, quantity and count keep the text from the last
                                    // bind.
                                    tvShopping.setText("共" + num + "件");
                                }
                            } else {//显示多个订单的详情
                                // Two or more items, or an empty list, show the total quantity and
                                // a horizontal thumbnail strip; an empty list gives 0 and an empty
                                // strip.
                                tvShopping.setText("共" + calculateQuantity(goodsOrderItemList) + "件");
                                goneOrVisibleView(1, rvList);
                                loadRvList(rvList, goodsOrderItemList);
                            }
                        }

                        // Captured as a final local so the click lambdas below can use it.
                        final String orderNo = itemOrderNo;
                        // Sets the status label and its colour according to the mode set by
                        // setCode.
                        changeStatus(tvTipsTitle, refundStatus, status, tvAfterSaleProgress, returnGoodsStatus);
                        // Shows the buttons for the current order or refund state and sets their
                        // click handlers.
                        changeTvStatus(tvRemainingTime, tvRemainingTimeTips, tvPay, tvAfterSale1, tvView1,
                                tvGet, tvView2, tvComment, refundStatus, status, expiredTime, orderGoodsBean,
                                reAfterSaleProgress, allStatusTv, returnGoodsStatus, fulfillTime);
                        // Tapping anywhere else on the row opens the order detail screen.
                        holder.itemView.setOnClickListener(v -> {
                            ARouter.getInstance()
                                    .build("/mall/mall_order_detail")
                                    .withString("ORDER_ID", orderNo)
                                    .navigation();
                        });
                        //跳转到售后进度
                        tvAfterSaleProgress.setOnClickListener(v -> {
                            // startAfterSaleProgress returns early when either number is empty, so
                            // the tap does nothing for orders without a refund.
                            startAfterSaleProgress(orderNo, refundOrderNo);
                        });
                    }
                };
            }
            return mOrderItemAdapter;
        }

        /**
         * Opens the after-sales progress screen only when both the order number and the refund
         * order number are present.
         */
        private void startAfterSaleProgress(String orderNo, String refundOrderNo) {
            // Orders without a refund have no refund number, so this guard makes the progress link
            // a no-op for them.
            if (StringUtils.isEmpty(orderNo) || StringUtils.isEmpty(refundOrderNo)) {
                return;
            }
            ARouter.getInstance().build("/order/after_sale_progress")
                    .withString("ORDER_ID", orderNo)
                    .withString("REFUND_NO", refundOrderNo)
                    .navigation();
        }

        //商城操作-----------------------------------------------------------------------------------
        private void loadRvList(RecyclerView rvList, List<OrderGoodsDetailBean.GoodsOrderItemListBean> goodsOrderItemList) {
            // A new horizontal layout manager and adapter are set on each bind, so a recycled
            // strip never shows the previous order's items.
            rvList.setLayoutManager(new LinearLayoutManager(getView().getContextActivity(), LinearLayoutManager.HORIZONTAL, false));
            rvList.setAdapter(initOrderItemDataAdapter(goodsOrderItemList));
        }

        /**
         * Wraps the item list in a new OrderItemDataAdapter; nothing keeps it between binds.
         */
        private RecyclerBaseAdapter initOrderItemDataAdapter(List<OrderGoodsDetailBean.GoodsOrderItemListBean> goodsOrderItemList) {
            return new OrderItemDataAdapter(getView().getContextActivity(), goodsOrderItemList);
        }

        //所有商品的数量之和
        private int calculateQuantity(List<OrderGoodsDetailBean.GoodsOrderItemListBean> goodsOrderItemList) {
            // Adds up num over the items and skips null entries; items with num 2, null and 3 give
            // 5.
            int quantity = 0;
            for (OrderGoodsDetailBean.GoodsOrderItemListBean itemListBean : goodsOrderItemList) {
                if (itemListBean != null) {
                    quantity += itemListBean.getNum();
                }
            }
            return quantity;
        }

        /**
         * Builds the after-sales adapter once; later calls return the first instance and ignore
         * the new list. Its labels follow refund status directly and do not look at mCode.
         */
        public BaseDelegateAdapter initAfterSalesAdapter(List<OrderGoodsDetailBean> afterSalesList) {
            if (mAfterSalesAdapter == null) {
                mAfterSalesAdapter = new BaseDelegateAdapter<OrderGoodsDetailBean>(getView().getContextActivity(),
                        new LinearLayoutHelper(), R.layout.adapter_order_list_item, afterSalesList, 1) {

                    @Override
                    public void onBindViewHolder(@NonNull BaseDelegateAdapter.BaseViewHolder holder, int position) {
                        TextView tvTitle = holder.getView(R.id.tv_title);//店铺名称
                        TextView tvTipsTitle = holder.getView(R.id.tv_tips_title);//状态
                        TTImageView ivImage = holder.getView(R.id.iv_image);
                        FrameLayout llSub = holder.getView(R.id.ll_sub);
                        TextView tvName = holder.getView(R.id.tv_name);
                        TextView tvNumber = holder.getView(R.id.tv_number);
                        RecyclerView rvList = holder.getView(R.id.rv_list);
                        TextView tvShopping = holder.getView(R.id.tv_shopping);//共abc件商品
                        TextView tvTime = holder.getView(R.id.tv_time);
                        TextView tvMoney = holder.getView(R.id.tv_money);
                        AppCompatTextView tvRemainingTime = holder.getView(R.id.tv_remaining_time);//计时器
                        AppCompatTextView tvRemainingTimeTips = holder.getView(R.id.tv_remaining_time_tips);//计时器的tips
                        AppCompatTextView tvPay = holder.getView(R.id.tv_pay);//立即付款
                        android.view.View tvView1 = holder.getView(R.id.tv_view_1);
                        TextView tvGet = holder.getView(R.id.tv_get);//撤销申请，重新申请
                        android.view.View tvView2 = holder.getView(R.id.tv_view_2);
                        AppCompatTextView tvComment = holder.getView(R.id.tv_comment);//评价，确认收货
                        TextView tvAfterSaleProgress = holder.getView(R.id.tv_after_sale_progress);
                        AppCompatTextView reAfterSaleProgress = holder.getView(R.id.re_after_sale_progress);
                        // Recycled rows are reset by hiding these views; unlike the order adapter,
                        // the status view and tvAfterSale1 are not in this list.
                        goneOrVisibleView(0, tvRemainingTime, tvRemainingTimeTips, tvPay,
                                tvView1, tvView2, tvComment, ivImage, llSub, tvGet, reAfterSaleProgress);

                        tvGet.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_333333));

                        // Every after-sales row shows the progress link; a tap does nothing unless
                        // both order and refund numbers exist.
                        tvAfterSaleProgress.setVisibility(android.view.View.VISIBLE);

                        // A null entry keeps the reset state and attaches no click handlers.
                        OrderGoodsDetailBean orderGoodsBean = mList.get(position);
                        if (orderGoodsBean == null) {
                            return;
                        }
                        String fulfillTime = orderGoodsBean.getFulfillTime();
                        int status = orderGoodsBean.getStatus();
                        String storeName = orderGoodsBean.getStoreName();//店铺名称
                        String itemOrderNo = orderGoodsBean.getOrderNo();//订单号
                        String itemRefundOrderNo = orderGoodsBean.getRefundOrderNo();//退款订单号
                        int refundStatus = orderGoodsBean.getRefundStatus();//退款状态
                        String createTime = orderGoodsBean.getCreateTime();//订单创建时间
                        orderGoodsBean.getFreightPrice();//运费金额
                        double payPrice = orderGoodsBean.getPayPrice();//支付金额
                        String payIntegral = orderGoodsBean.getPayIntegral();//支付积分
                        int returnGoodsStatus = orderGoodsBean.getReturnGoodsStatus();//退货状态 0 不需要 1 需要 2 不可退货 3 已退货
                        List<OrderGoodsDetailBean.GoodsOrderItemListBean> goodsOrderItemList = orderGoodsBean.getGoodsOrderItemList();//订单详情
                        // A plain store name without the badge used in the order adapter.
                        tvTitle.setText(StringUtils.isEmpty(storeName) ? "" : storeName);
                        tvTime.setText(StringUtils.getString(R.string.waiting_the_merchant_take_10) + createTime);

                        StringBuffer msBuffer = new StringBuffer();
                        if (payPrice > 0) {
                            msBuffer.append(StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(payPrice));
                        }
                        if (payPrice > 0 && URegex.convertInt(payIntegral) > 0) {
                            msBuffer.append("+");
                        }
                        if (URegex.convertInt(payIntegral) > 0) {
                            msBuffer.append(payIntegral + "积分");
                        }
                        tvMoney.setText(msBuffer.toString());
                        rvList.setVisibility(android.view.View.INVISIBLE);
                        if (goodsOrderItemList == null) {
                            tvShopping.setText("共" + 0 + "件");
                        } else {
                            if (goodsOrderItemList.size() == 1) {//显示一个订单详情
                                // Here the single-item count comes from calculateQuantity, which
                                // gives the same value as that item's num unless the item is null,
                                // where it gives 0.
                                tvShopping.setText("共" + calculateQuantity(goodsOrderItemList) + "件");
                                goneOrVisibleView(1, ivImage, llSub);
                                OrderGoodsDetailBean.GoodsOrderItemListBean itemListBean = goodsOrderItemList.get(0);
                                if (itemListBean != null) {
                                    String itemUrl = itemListBean.getItemUrl();
                                    String orderTitle = itemListBean.getOrderTitle();
                                    int num = itemListBean.getNum();
                                    tvName.setText(StringUtils.isEmpty(orderTitle) ? "" : orderTitle);
                                    ivImage.setRoundCorners(5);
                                    ImageHelper.obtainImage(mContext, itemUrl, ivImage);
                                    tvNumber.setText("x" + num);
                                }
                            } else {//显示多个订单的详情
                                tvShopping.setText("共" + calculateQuantity(goodsOrderItemList) + "件");
                                goneOrVisibleView(1, rvList);
                                loadRvList(rvList, goodsOrderItemList);
                            }
                        }

                        // Default grey, replaced by the highlight colour only for refund status 3.
                        tvTipsTitle.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_999999));
                        //0.未申请 1.用户申请商家同意 2.已完成 3 商家拒绝 10 删除订单 退款状态
                        if (refundStatus == 1) {
                            // Pending refund: the label reads in progress and the button offers
                            // withdrawal.
                            tvTipsTitle.setText(StringUtils.getString(R.string.after_sale_progress_top_1));
                            tvGet.setText(StringUtils.getString(R.string.withdraw_application));
                            tvGet.setVisibility(android.view.View.VISIBLE);
                            // Once the return is agreed (1) or done (3), the label changes and
                            // withdrawal is no longer offered.
                            if (returnGoodsStatus == 1 || returnGoodsStatus == 3) {//1,同意 3完成 显示 已完成的状态
                                tvTipsTitle.setText("已同意退款");
                                tvGet.setVisibility(android.view.View.GONE);
                            }
                        } else if (refundStatus == 3) {
                            // Rejected refund: the label is highlighted and the button offers to
                            // reapply.
                            tvTipsTitle.setText(StringUtils.getString(R.string.after_sale_top_3));
                            tvTipsTitle.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_e2470e));
                            tvGet.setText(StringUtils.getString(R.string.reapply_the_application));
                            // Reapply is offered only inside the seven-day window checked by
                            // afterSalesProgressView; an empty fulfil time also counts as inside.
                            if (afterSalesProgressView(fulfillTime)) {
                                tvGet.setVisibility(android.view.View.VISIBLE);
                            } else {
                                tvGet.setVisibility(android.view.View.GONE);
                            }

                        } else if (refundStatus == 2) {
                            // Completed refund: the button text is set but the button stays hidden
                            // from the reset above.
                            tvTipsTitle.setText(StringUtils.getString(R.string.after_sale_top_14));
                            tvGet.setText(StringUtils.getString(R.string.detail));
                        } else if (refundStatus == 10) {
                            // Deleted state: the button text is set but the button stays hidden
                            // from the reset above.
                            tvTipsTitle.setText(StringUtils.getString(R.string.after_sale_top_9));
                            tvGet.setText(StringUtils.getString(R.string.delete_order));
                        }
                        final String orderNo = itemOrderNo;
                        final String refundOrderNo = itemRefundOrderNo;
                        // Only statuses 1 and 3 do something when tapped; for 2 and 10 the button
                        // is hidden and its handler does nothing.
                        tvGet.setOnClickListener(v -> {
                            if (refundStatus == 1) {
                                //撤销申请
                                cancelRefund(refundOrderNo);
                            } else if (refundStatus == 3) {
                                //重新申请
                                refundOrder(orderNo, refundOrderNo, status);
                            }

                        });

                        //跳转到售后进度
                        tvAfterSaleProgress.setOnClickListener(v -> {
                            startAfterSaleProgress(orderNo, refundOrderNo);
                        });
                        // Tapping the row opens the order detail by order number, not by refund
                        // number.
                        holder.itemView.setOnClickListener(v -> {
                            ARouter.getInstance()
                                    .build("/mall/mall_order_detail")
                                    .withString("ORDER_ID", orderNo)
                                    .navigation();
                        });
                    }
                };
            }
            return mAfterSalesAdapter;
        }

        /**
         * Fills the horizontal thumbnail strip shown for orders with several items; each thumbnail
         * opens the detail page of the order number stored on that item.
         */
        class OrderItemDataAdapter extends RecyclerBaseAdapter<OrderGoodsDetailBean.GoodsOrderItemListBean> {

            /**
             * Takes a raw List, so the element type is not checked here; callers pass the order's
             * item list.
             */
            protected OrderItemDataAdapter(@NonNull Context context, @NonNull List list) {
                super(context, list);
            }

            @Override
            protected void bindDataForView(BaseHolder holder, OrderGoodsDetailBean.GoodsOrderItemListBean data, int position) {
                // The corner radius is set before the null check, so even an empty cell gets
                // rounded corners.
                TTImageView ivItem = holder.getView(R.id.iv_item);
                ivItem.setRoundCorners(5);
                // A null item leaves the cell with no image and with any click handler kept from
                // an earlier bind.
                if (data != null) {
                    String itemUrl = data.getItemUrl();
                    final String orderNo = data.getOrderNo();
                    ImageHelper.obtainImage(getContext(), itemUrl, ivItem);
                    // Uses the item's own order number, which may differ from the parent row's if
                    // the server fills it differently.
                    holder.itemView.setOnClickListener(v -> {
                        ARouter.getInstance()
                                .build("/mall/mall_order_detail")
                                .withString("ORDER_ID", orderNo)
                                .navigation();
                    });
                }
            }

            @NonNull
            @Override
            public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Inflating with the parent but attachToRoot false lets RecyclerView attach the
                // view while still using the parent's layout params.
                android.view.View inflate = LayoutInflater.from(getContext()).inflate(R.layout.adapter_order_item_data, parent, false);
                BaseHolder baseHolder = new BaseHolder(inflate);
                return baseHolder;
            }
        }

        /**
         * Sets the status label: modes 1 and 2 use the plain order status text and highlight
         * status 0; other modes use getAllStatusText and also highlight refund status 3.
         */
        private void changeStatus(AppCompatTextView tvTipsTitle, int refundStatus, int status, AppCompatTextView tvAfterSaleProgress, int returnGoodsStatus) {
            tvTipsTitle.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_999999));

            // Mode is read at bind time, so setCode must be called before the adapter binds for
            // the right rules to apply.
            if (mCode == ORDER_ITEM_CODE || mCode == 2) {
                // 状态判断
                if (status == 0) {//待付款
                    tvTipsTitle.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_e2470e));
                }
                tvTipsTitle.setText(getStatusText(status));
            } else {
                //售后详情
                if (status == 0 || refundStatus == 3) {
                    // In after-sales mode a pending payment and a rejected refund both use the
                    // highlight colour.
                    tvTipsTitle.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_e2470e));
                }
                // Besides returning text, getAllStatusText also shows tvAfterSaleProgress for
                // refund statuses 1, 2 and 10.
                String allStatusText = getAllStatusText(refundStatus, status, tvAfterSaleProgress, tvTipsTitle, returnGoodsStatus);
                tvTipsTitle.setText(allStatusText);

            }

        }

        /**
         * Chooses which action buttons appear and wires their clicks: modes 1 and 2 always use the
         * normal order rules, while other modes use refund rules first and fall back to them when
         * refund status is none of 1, 2, 3 or 10.
         */
        private void changeTvStatus(AppCompatTextView tvRemainingTime, AppCompatTextView tvRemainingTimeTips,
                                    AppCompatTextView tvPay, AppCompatTextView tvAfterSale1, android.view.View viewLine1,
                                    AppCompatTextView tvGet, android.view.View viewLine2, AppCompatTextView tvComment,
                                    int refundStatus, int status, String expiredTime, OrderGoodsDetailBean bean, AppCompatTextView reAfterSaleProgress,
                                    AppCompatTextView allStatusTv, int returnGoodsStatus, String fulfillTime) {

            // In these modes refundStatus is ignored for display, so a row with a refund still
            // shows its normal order buttons.
            if (mCode == ORDER_ITEM_CODE || mCode == 2) {//商品详情
                changeRoutineTvStatus(tvRemainingTime, tvRemainingTimeTips,
                        tvPay, tvAfterSale1, viewLine1,
                        tvGet, viewLine2, tvComment, status, expiredTime, bean, allStatusTv);
            } else {//售后详情
                // Reset because the deleted branch greys this button.
                tvGet.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_333333));
                // Pending refund shows withdraw text on both buttons; reAfterSaleProgress is
                // hidden once the return is agreed or done, as in the after-sales adapter.
                if (refundStatus == 1) {
                    goneOrVisibleView(1, tvGet, reAfterSaleProgress);
                    tvGet.setText(StringUtils.getString(R.string.withdraw_application));
                    reAfterSaleProgress.setText(StringUtils.getString(R.string.withdraw_application));
                    // Return status 1 or 3 means the refund is no longer withdrawable from this
                    // row.
                    if (returnGoodsStatus == 1 || returnGoodsStatus == 3) {//1,同意 3完成 显示 已完成的状态
                        reAfterSaleProgress.setVisibility(android.view.View.GONE);
                    }
                } else if (refundStatus == 2) {
                    goneOrVisibleView(1, tvGet);
                    tvGet.setText(StringUtils.getString(R.string.detail));
                } else if (refundStatus == 3) {
                    // For a rejected refund both buttons become visible only inside the seven-day
                    // window; outside it they stay hidden from the row reset.
                    tvGet.setText(StringUtils.getString(R.string.detail));//跳转到订单详情
                    reAfterSaleProgress.setText(StringUtils.getString(R.string.reapply_the_application));
                    if (afterSalesProgressView(fulfillTime)) {
                        goneOrVisibleView(1, tvGet, reAfterSaleProgress);
                    }
                } else if (refundStatus == 10) {
                    // Deleted refund: the delete button is greyed to set it apart from live
                    // actions.
                    goneOrVisibleView(1, tvGet);
                    tvGet.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_999999));
                    tvGet.setText(StringUtils.getString(R.string.delete_order));
                } else {
                    // Refund status 0 or any unknown value is handled like a normal order.
                    changeRoutineTvStatus(tvRemainingTime,
                            tvRemainingTimeTips, tvPay, tvAfterSale1,
                            viewLine1, tvGet, viewLine2, tvComment, status, expiredTime, bean, allStatusTv);
                }
            }
            //以上是 按钮状态的判断
            final String orderNo = bean.getOrderNo();//普通订单 不是售后订单
            // May be null or empty for orders without a refund; cancelRefund and refundOrder
            // receive it as is.
            final String refundOrderNo = bean.getRefundOrderNo();//退款订单
            tvGet.setVisibility(android.view.View.GONE);
            // Handles each refund state first; with no refund, status 2 opens the delay-receipt
            // dialog and status 3 opens the delete dialog.
            tvGet.setOnClickListener(v -> {
                if (refundStatus == 1) {
                    //0.未申请 1.用户申请商家同意 2.已完成 3 商家拒绝 10 删除订单 退款状态
                    //撤销申请
                    cancelRefund(refundOrderNo);
                } else if (refundStatus == 3 || refundStatus == 2) {
                    ARouter.getInstance().build("/mall/mall_order_detail")
                            .withString("ORDER_ID", orderNo)
                            .navigation();
                } else if (refundStatus == 10) {
                    //删除订单
                    delOrderGoods(orderNo);
                } else {
                    // Status 2 uses tvGet for delay receipt; confirm receipt is on tvComment.
                    if (status == 2) {
                        setGoodsOrderReceiptEndTimeTips(orderNo);
                    } else if (status == 3) {//显示已经取消的订单 删除
                        delOrderGoods(orderNo);
                    }
                }
            });
            // The second button withdraws a pending refund or reapplies after rejection; reapply
            // is recorded before navigating.
            reAfterSaleProgress.setOnClickListener(v -> {
                if (refundStatus == 1) {
                    //撤销申请
                    cancelRefund(refundOrderNo);
                } else if (refundStatus == 3) {
                    MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_MALL_ORDER_DETAILS_REAPPLY_CLICK);
                    refundOrder(orderNo, refundOrderNo, status);
                }
            });
        }


        /**
         * Normal order buttons by status: 10 review and logistics, 0 pay with a countdown, 1
         * refund and detail, 2 delay and confirm receipt with logistics, 3 delete and detail; the
         * click handlers below check the same status values.
         */
        private void changeRoutineTvStatus(AppCompatTextView tvRemainingTime, AppCompatTextView tvRemainingTimeTips,
                                           AppCompatTextView tvPay, AppCompatTextView tvAfterSale1,
                                           android.view.View viewLine1, AppCompatTextView tvGet, android.view.View viewLine2,
                                           AppCompatTextView tvComment, int status, String expiredTime,
                                           OrderGoodsDetailBean bean, AppCompatTextView allStatusTv) {
            final String orderNo = bean.getOrderNo();//普通订单 不是售后订单
            // 状态判断
            if (status == 10) {
                // Completed order: review button, refund entry and the logistics link.
                goneOrVisibleView(1, tvComment, viewLine2, tvAfterSale1, allStatusTv);
                tvComment.setText(StringUtils.getString(R.string.order_evaluation));
                //检测是否是虚拟商品 0不是1是
                int isVirtualGoodsOrder = bean.getIsVirtualGoodsOrder();
                // Virtual goods (flag 1) have nothing shipped, so the logistics link is hidden.
                if (isVirtualGoodsOrder == 1) {
                    LogUtils.e("dev", "他是虚拟商品=" + isVirtualGoodsOrder + ",odd=" + bean.getPayPrice());
                    allStatusTv.setVisibility(android.view.View.GONE);
                } else {
                    allStatusTv.setText("查看物流");//查看物流
                }
            } else if (status == 0) {
                //立即付款
                goneOrVisibleView(1, tvRemainingTime, tvRemainingTimeTips, tvPay);
                //开始计时 立即付款下单
                if (!StringUtils.isEmpty(expiredTime) && bean != null) {
                    // The expiry string is parsed with TimeUtils' default pattern; a string in
                    // another format will not give the intended end time.
                    long endTime = TimeUtils.string2Millis(expiredTime);
                    // The bean id is the timer tag, so each unpaid order gets its own timer key.
                    showCountDown(endTime, tvRemainingTimeTips, bean.getId() + "", bean);
                }
            } else if (status == 1) {
                //待发货
                goneOrVisibleView(1, tvAfterSale1, allStatusTv);
                // Paid and waiting to ship: the link opens the order detail instead of logistics.
                allStatusTv.setText("详情");
            } else if (status == 2) {//待收货
                // Reset because status 3 greys this button and rows are recycled.
                tvGet.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_333333));
                goneOrVisibleView(1, tvAfterSale1,
                        viewLine1, tvGet, viewLine2, tvComment, allStatusTv);
                tvGet.setText(StringUtils.getString(R.string.delay_receiving_goods));
                tvComment.setText(StringUtils.getString(R.string.confirmation_of_receipt));
                allStatusTv.setText("查看物流");//查看物流
            } else if (status == 3) {//交易关闭
                // Closed order: a grey delete button and a detail link.
                goneOrVisibleView(1, tvGet, allStatusTv);
                tvGet.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_999999));
                tvGet.setText(StringUtils.getString(R.string.delete_order));
                allStatusTv.setText("详情");
            }
            // Joins the address parts with no separators and passes the result to the logistics
            // page as KEY.
            StringBuffer stringBuffer = new StringBuffer();
            String mAddress = stringBuffer.append(bean.getProvince()).append(bean.getCity()).
                    append(bean.getArea()).append(bean.getDetailed())
                    .append(bean.getDoorplate()).toString();
            // Opens logistics for statuses 10 and 2 and order detail for 1 and 3; status 0 and
            // unknown values do nothing.
            allStatusTv.setOnClickListener(v -> {
                // The check on 1 or 3 means other statuses outside 10 and 2 fall through without
                // navigating.
                if (status != 10 && status != 2) {
                    //跳转到订单详情
                    if (status == 1 || status == 3) {
                        MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_MALL_ORDER_DETAILS_CLICK);

                        ARouter.getInstance().build("/mall/mall_order_detail")
                                .withString("ORDER_ID", orderNo)
                                .navigation();
                    }
                } else {
                    //跳转到物流查看
                    MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_MALL_ORDER_DETAILS_LOGISTICS_CLICK);

                    // The logistics page gets the order number plus the joined address string.
                    ARouter.getInstance()
                            .build("/mall/logistics_detail")
                            .withString("ORDER_ID", orderNo)
                            .withString("KEY", mAddress)
                            .navigation();
                }
            });
            tvComment.setVisibility(android.view.View.GONE);//订单确认
            // Status 10 opens the review page with the order number as KEY, status 2 asks to
            // confirm receipt, and other statuses do nothing.
            tvComment.setOnClickListener(v -> {
                if (status == 10) {//订单评价
                    ARouter.getInstance()
                            .build("/mall/mall_order_evaluate")
                            .withString("KEY", orderNo)
                            .navigation();
                } else if (status == 2) {
                    setGoodsOrderReceiptTips(orderNo);
                }
            });
            tvAfterSale1.setVisibility(android.view.View.GONE);
            // Passes a null refund number, so refundOrder leaves out CODE and the page opens as a
            // new request.
            tvAfterSale1.setOnClickListener(v -> {
                refundOrder(orderNo, null, status);
            });
            // The pay click is recorded, then the pay screen opens with CODE 1 and the order
            // number.
            tvPay.setOnClickListener(v -> {
                //点击支付
                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_MALL_ORDER_DETAILS_PAY_NOW_CLICK);
                ARouter.getInstance()
                        .build("/order/pay_order")
                        .withInt("CODE", ORDER_ITEM_CODE)
                        .withString("ORDER_ID", orderNo)
                        .navigation();
            });
        }

        /**
         * Confirmation dialog for receipt; only the confirm button sends setGoodsOrderReceipt.
         */
        private void setGoodsOrderReceiptTips(String orderNo) {
            DialogUtils.showSelectDialog((BaseActivity) getView().getContextActivity(),
                    StringUtils.getString(R.string.reminder_tips), StringUtils.getString(R.string.are_you_confirmation_of_receipt)
                    , StringUtils.getString(R.string.confirm), StringUtils.getString(R.string.cancel), new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, android.view.View v) {
                            setGoodsOrderReceipt(orderNo);
                            return false;
                        }
                    }, new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, android.view.View v) {
                            return false;
                        }
                    }, 0);

        }

        /**
         * Confirmation dialog for delaying receipt; only the confirm button sends
         * setGoodsOrderReceiptEndTime.
         */
        private void setGoodsOrderReceiptEndTimeTips(String orderNo) {
            DialogUtils.showSelectDialog((BaseActivity) getView().getContextActivity(),
                    StringUtils.getString(R.string.reminder_tips), StringUtils.getString(R.string.delay_in_receiving_the_goods)
                    , StringUtils.getString(R.string.confirm), StringUtils.getString(R.string.cancel), new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, android.view.View v) {
                            setGoodsOrderReceiptEndTime(orderNo);
                            return false;
                        }
                    }, new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, android.view.View v) {
                            return false;
                        }
                    }, 0);

        }

        /**
         * Maps order status 0, 1, 2, 3 and 10 to label strings; any other value gives an empty
         * label.
         */
        private String getStatusText(int status) {
            String tips = "";
            if (status == 0) {
                tips = StringUtils.getString(R.string.waiting_the_merchant_take_8);
            } else if (status == 1) {
                tips = StringUtils.getString(R.string.waiting_the_merchant_take_11);
            } else if (status == 2) {
                tips = StringUtils.getString(R.string.waiting_the_merchant_take_12);
            } else if (status == 3) {
                tips = StringUtils.getString(R.string.waiting_the_merchant_take_9);
            } else if (status == 10) {
                tips = StringUtils.getString(R.string.waiting_the_merchant_take_7);
            }
            return tips;
        }


        /**
         * Code 1 makes every given view VISIBLE and any other code makes them GONE; null entries
         * inside the array are not checked.
         */
        private void goneOrVisibleView(int code, android.view.View... itemViews) {
            if (itemViews != null) {
                for (android.view.View view : itemViews) {
                    if (code == 1) {
                        view.setVisibility(android.view.View.VISIBLE);
                    } else {
                        view.setVisibility(android.view.View.GONE);
                    }
                }
            }
        }

        /**
         * Must be set before binding; the value is read on each bind, so changing it later only
         * affects rows bound afterwards.
         */
        public void setCode(int code) {
            mCode = code;
        }

        /**
         * Refund statuses 1, 2 and 10 give refund labels and show the progress link; any other
         * value, including 3, falls back to the plain order status text.
         */
        private String getAllStatusText(int refundOrderStatus, int status, AppCompatTextView tvAfterSaleProgress, AppCompatTextView tvTipsTitle, int returnGoodsStatus) {
            String tips = "";
            if (refundOrderStatus == 1) {
                tips = StringUtils.getString(R.string.after_sale_progress_top_1);//售后进行中
                tvAfterSaleProgress.setVisibility(android.view.View.VISIBLE);
                if (returnGoodsStatus == 1 || returnGoodsStatus == 3) {//1,同意 3完成 显示 已完成的状态
                    tips = "已同意退款";
                }
            } else if (refundOrderStatus == 2) {
                tips = StringUtils.getString(R.string.after_sale_top_14);//售后成功
                tvAfterSaleProgress.setVisibility(android.view.View.VISIBLE);
            } else if (refundOrderStatus == 10) {
                tips = StringUtils.getString(R.string.after_sale_top_9);//售后已删除
                tvAfterSaleProgress.setVisibility(android.view.View.VISIBLE);
            } else {
                tips = getStatusText(status);
            }

            return tips;
        }

        /**
         * Required before countdowns can run, since showCountDown checks it for layout state.
         */
        public void setRecyclerView(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
        }

        /**
         * Timers cannot start safely during a layout pass, so the start is deferred with post
         * until the RecyclerView finishes; with no RecyclerView set, no timer starts.
         */
        private void showCountDown(long endTime, TextView tvCountDown, String tag, OrderGoodsDetailBean mOrderGoodsDetail) {
            if (mRecyclerView != null) {
                // Binding happens during layout, and starting a timer that updates views right
                // then is postponed to the next message loop turn.
                if (mRecyclerView.isComputingLayout()) {
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            startShowCountDown(endTime,tvCountDown,tag,mOrderGoodsDetail);
                        }
                    });
                } else {
                    startShowCountDown(endTime,tvCountDown,tag,mOrderGoodsDetail);
                }
            }
        }

        /**
         * Returns false only when a non-empty fulfil time is more than seven days ago; an empty
         * time or a recent one returns true.
         */
        private boolean afterSalesProgressView(String fulfillTime) {
           if( !StringUtils.isEmpty(fulfillTime)){
               long time = TimeUtils.string2Millis(fulfillTime);
               long currentTimeMillis = System.currentTimeMillis();
               long afterSalesTime = currentTimeMillis - time;
               // Seven days is 604,800,000 ms, which fits in an int; a fulfil time 8 days back
               // gives about 691,200,000 ms and returns false.
               if (afterSalesTime > 1000 * 60 * 60 * 24 * 7) {//售后时间只要在7天以内都显示
                   return false;
               }
           }

            return true;
        }

        /**
         * Starts a one-second timer toward endTime keyed by the view's tag, shows minutes and
         * seconds on each tick, and on finish marks the order closed and refreshes the order
         * adapter.
         */
        private void startShowCountDown(long endTime, TextView tvCountDown, String tag, OrderGoodsDetailBean mOrderGoodsDetail) {
            // The tag is only set when empty, so a recycled view keeps its first tag and later
            // timers for that view use that same key.
            if (tvCountDown.getTag() == null) {
                tvCountDown.setTag(tag);
            }
            // Remaining time in milliseconds from now; an expiry already past gives a negative
            // value.
            long time = (endTime - System.currentTimeMillis());
            ICountDown iCountDown = new ICountDown() {
                @Override
                public void onFinish() {
                    // On finish the label is set to zero before the order is marked closed.
                    tvCountDown.setText("0分0秒");
                    //-----------倒计时时间为零的时候就把状态重新刷新
                    if (mOrderGoodsDetail != null) {
                        // Sets the bean to status 3 so the next bind shows a closed order with
                        // delete and detail in place of the pay button.
                        mOrderGoodsDetail.setStatus(3);
                        if (mOrderItemAdapter != null) {
                            mOrderItemAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onTick(long times) {
                    // Whole seconds left, split into minutes and seconds: 125000 ms gives
                    // "02分05秒", and minutes are not capped, so 3725 s gives "62分05秒".
                    long seconds = times / 1000L;
                    String hms = String.format("%02d分%02d秒", seconds / 60L, seconds % 60L);
                    tvCountDown.setText(hms);
                }
            };
            // Uses the view's tag, not the tag argument, as the key, so the helper and the map
            // below stay in step with the view.
            CountdownHelper.getInstance().newTimer(time, 1000L, iCountDown, tvCountDown.getTag().toString());
            // Saved under the same key so destroy can cancel this timer; a second start under the
            // same key replaces the map entry.
            mCountDownArray.put(tvCountDown.getTag().toString(), iCountDown);
        }

    }
}
