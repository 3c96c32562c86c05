/*
 * Drives the order-list screen. A presenter fetches paged order lists from the API, passes them to
 * the view, and supplies two vlayout delegate adapters that bind each order row: one for the
 * normal order list and one for the after-sale list. Binding a row first hides the optional
 * widgets. It then reveals and labels them from the order's refund status or, failing that, from
 * its order, payment, store and rider statuses, and attaches click listeners that route to the
 * detail, payment, after-sale or delete flows. Unpaid rows start a countdown on the shared
 * CountdownHelper. When it ends, the order's status becomes 3 and the order adapter is refreshed
 * through the RecyclerView given to setRecyclerView; destroy cancels the registered countdowns.
 */
package com.belnevio.xs.contract.order;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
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
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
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
 * 订单项
 */
public class OrderItemContract {
    /**
     * Callbacks the presenter drives. getOrderGoodsList receives a fetched page only when the
     * response's inner wrapper is non-null. cancelRefundOrder is called after either a successful
     * refund cancellation or a successful order deletion, so the screen reacts the same way to
     * both.
     */
    public interface View extends BaseLceView {
        void getOrderGoodsList(List<OrderGoodsDetailBean> list);
        void cancelRefundOrder();
    }

    /**
     * Keeps both adapters lazily, so repeated init calls return the same instance bound to the
     * list passed the first time. The RecyclerView reference lets a countdown expiry refresh the
     * order adapter, and the countdown map lets destroy stop every timer this presenter started.
     */
    public static class Presener extends BasePresenterNull<View> {
        /**
         * Query parameters for the most recent list request. getOrderGoodsList replaces the map on
         * each call, so filters from an earlier request never carry over.
         */
        private ArrayMap<String, String> mNetMap;

        /**
         * Created on the first initOrderItemAdapter call and reused afterwards. Countdown expiry
         * notifies this adapter only, never the after-sale adapter.
         */
        private BaseDelegateAdapter mOrderItemAdapter;
        private BaseDelegateAdapter mAfterSalesAdapter;
        /**
         * Read only by countdown expiry, to post the refresh. While it is null, expiry still
         * changes the order's status but does not redraw the row.
         */
        private RecyclerView mRecyclerView;


        /**
         * Maps countdown tags, which are row position strings, to their callbacks. The keys are
         * what destroy passes to CountdownHelper.cancel. Putting the same tag again overwrites the
         * earlier entry.
         */
        private HashMap<String, ICountDown> mCountDownArray = new HashMap<>();

        /**
         * 初始化适配器
         */
        private RecyclerBaseAdapter initOrderItemDataAdapter(final List<OrderGoodsDetailBean.GoodsOrderItemListBean> list, final String spellOrderNo) {
            // Each call builds a new adapter, so rebinding a recycled row replaces the nested
            // list's adapter instead of updating the old one.
            return new OrderItemDataAdapter(getView().getContextActivity(), list, spellOrderNo);
        }

        /**
         * 加载RecyclerViewList
         */
        private void loadRvList(RecyclerView recyclerView, List<OrderGoodsDetailBean.GoodsOrderItemListBean> list, final String spellOrderNo) {
            // The horizontal manager lays the item thumbnails out in one scrolling row. It is set
            // on every bind, so a recycled nested RecyclerView gets a fresh manager each time.
            recyclerView.setLayoutManager(new LinearLayoutManager(getView().getContextActivity(), LinearLayoutManager.HORIZONTAL, false));

            // The nested adapter carries spellOrderNo, so each thumbnail tap opens the same kind
            // of detail page as the row itself.
            recyclerView.setAdapter(initOrderItemDataAdapter(list, spellOrderNo));
        }

        /**
         * 初始化条目列表
         */
        public BaseDelegateAdapter initOrderItemAdapter(final List<OrderGoodsDetailBean> list) {
            // The adapter is built once. Later calls ignore their list argument and return the
            // existing adapter, so new data has to go into the first list, followed by a notify.
            if (mOrderItemAdapter == null) {
                // Binds each OrderGoodsDetailBean in the list to adapter_order_list_item, stacked
                // vertically by the linear layout helper.
                mOrderItemAdapter = new BaseDelegateAdapter<OrderGoodsDetailBean>(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_order_list_item,
                        list, 1) {

                    /**
                     * 根据订单状态显示提示信息和按钮
                     */
                    private void changeStatus(AppCompatTextView tvTipsTitle, AppCompatTextView tvComment,
                                              final OrderGoodsDetailBean orderGoodsDetailBean, android.view.View tvView2,
                                              AppCompatTextView tvRemainingTime, AppCompatTextView tvRemainingTimeTips,
                                              AppCompatTextView tvPay, AppCompatTextView tvGet,
                                              AppCompatTextView tvAfterSale, int position) {
                        // Called only when the refund status is none of 1, 2, 3 or 10, and only
                        // after onBindViewHolder has hidden every optional widget, so each branch
                        // just reveals what it needs. status is tested first; paystatus and the
                        // store and rider statuses matter only when status is not 10, 0 or 3.
                        int status = orderGoodsDetailBean.getStatus();
                        int paystatus = orderGoodsDetailBean.getPaystatus();
                        int foodStoreStatus = orderGoodsDetailBean.getFoodStoreStatus();
                        int foodRiderStatus = orderGoodsDetailBean.getFoodRiderStatus();

                        // Resets the tip to grey because a recycled row may still carry the red
                        // that status 0 sets.
                        tvTipsTitle.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_999999));

                        // Stays empty when no branch matches (for example status 5 with paystatus
                        // 0), which clears any tip left from an earlier bind of this row.
                        String tips = "";
                        if (status == 10) {
                            tips = StringUtils.getString(R.string.waiting_the_merchant_take_7);
                            tvGet.setText("详情");
                            // Status 10 shows only the right-hand button, labelled 详情. clickGet
                            // sends such rows to order detail unless a refund status took
                            // precedence.
                            goneOrVisibleView(1, tvGet, tvAfterSale);
                        } else if (status == 0) {
                            String expiredTime = orderGoodsDetailBean.getExpiredTime();
                            tips = StringUtils.getString(R.string.waiting_the_merchant_take_8);
                            // Unpaid orders get a red tip together with the remaining-time texts
                            // and the pay button, whose listener comes from startPay.
                            tvTipsTitle.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_e2470e));
                            goneOrVisibleView(1, tvRemainingTime, tvRemainingTimeTips, tvPay);
                            long expiredMillis = TimeUtils.string2Millis(expiredTime);
                            // The row position is the countdown tag, giving one timer per row
                            // slot. Example: an expiry time 15 minutes ahead leaves about 900000
                            // ms, so the first tick shows 15分00秒.
                            showCountDown(expiredMillis, tvRemainingTimeTips, "" + position, orderGoodsDetailBean);
                        } else if (status == 3) {
                            tips = StringUtils.getString(R.string.waiting_the_merchant_take_9);
                            tvComment.setText("再次购买");
                            // Reveals the divider and the comment button, relabelled 再次购买; the
                            // button's tap listener is attached by startStore.
                            goneOrVisibleView(1, tvView2, tvComment);
                            tvGet.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_999999));
                        } else if (paystatus == 1) {
                            goneOrVisibleView(1, tvGet);
                            // Store statuses 0 and 1 give the same tip and the 催一下 label. clickGet
                            // tests the same two values and shows a toast for them instead of
                            // navigating.
                            if (foodStoreStatus == 0) {
                                tips = StringUtils.getString(R.string.waiting_the_merchant_take);
                                tvGet.setText("催一下");
                            } else if (foodStoreStatus == 1) {
                                tips = StringUtils.getString(R.string.waiting_the_merchant_take);
                                tvGet.setText("催一下");
                            } else if (foodStoreStatus == 2) {
                                // Store status 2 turns the button into a grey detail link and lets
                                // the rider status choose the tip. Rider values outside 0 to 5
                                // leave the tip empty.
                                tvGet.setText("详情");
                                tvGet.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_999999));
                                if (foodRiderStatus == 0) {
                                    tips = StringUtils.getString(R.string.waiting_the_merchant_take_1);
                                } else if (foodRiderStatus == 1) {
                                    tips = StringUtils.getString(R.string.waiting_the_merchant_take_1);
                                } else if (foodRiderStatus == 2) {
                                    tips = StringUtils.getString(R.string.waiting_the_merchant_take_3);
                                } else if (foodRiderStatus == 3) {
                                    tips = StringUtils.getString(R.string.waiting_the_merchant_take_4);
                                } else if (foodRiderStatus == 4) {
                                    tips = StringUtils.getString(R.string.waiting_the_merchant_take_5);
                                } else if (foodRiderStatus == 5) {
                                    tips = StringUtils.getString(R.string.waiting_the_merchant_take_6);
                                }
                            }
                        }
                        // The tip is written once, at the end, so every path overwrites the text,
                        // including the path where nothing matched.
                        tvTipsTitle.setText(tips);
                    }

                    /**
                     * 右侧按钮点击
                     */
                    private void clickGet(AppCompatTextView tvGet, final int refundStatus, final int foodStoreStatus,
                                          final String refundOrderNo, final String orderNo, final int status,
                                          final String spellOrderNo) {
                        // Tests refund status before order status, matching the label priority in
                        // onBindViewHolder. Refund status 1 cancels the refund, 2 or 3 opens
                        // after-sale progress and 10 asks before deleting. Otherwise, order status
                        // 10 opens detail, store status 0 or 1 shows a toast, and anything else
                        // opens detail. The values are captured at bind time and replaced on each
                        // rebind.
                        tvGet.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // The refund is cancelled at once, with no confirmation; deletion,
                                // by contrast, goes through a dialog first.
                                if (refundStatus == 1) {
                                    cancelRefund(refundOrderNo);
                                } else if (refundStatus == 2 || refundStatus == 3) {
                                    startAfterSaleProgress(orderNo, refundOrderNo);
                                } else if (refundStatus == 10) {
                                    delOrderGoods(orderNo);
                                } else if (status == 10) {
                                    startOrderDetail(orderNo, spellOrderNo);
                                } else if (foodStoreStatus == 0 || foodStoreStatus == 1) {
                                    getView().showToast(StringUtils.getString(R.string.it_in_a_hurry));
                                } else {
                                    startOrderDetail(orderNo, spellOrderNo);
                                }
                            }
                        });
                    }

                    /**
                     * 申请售后，完成后48小时内有效
                     */
                    private void startAfterSalePage(AppCompatTextView tvAfterSale, final String fulfillTime, final String orderNo) {
                        tvAfterSale.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // The 48-hour check is repeated at tap time because the row may
                                // have been bound long before the tap. An empty completion time
                                // shows a toast instead of opening the form.
                                if (!StringUtils.isEmpty(fulfillTime)) {
                                    long fulfillMillis = TimeUtils.string2Millis(fulfillTime);
                                    // 172800000 ms is 48 × 3600 × 1000, that is 48 hours. Example:
                                    // an order completed 47 hours ago opens the form; one
                                    // completed 49 hours ago shows the timeout toast.
                                    if (System.currentTimeMillis() - fulfillMillis < 172800000L) {
                                        // Opens the apply form with ORDER_ID only, whereas the
                                        // reapply button also passes REFUND_NO.
                                        ARouter.getInstance().build("/order/apply_aftersale_path")
                                                .withString("ORDER_ID", orderNo)
                                                .navigation();
                                    } else {
                                        getView().showToast(getView().getContextActivity().getString(R.string.after_sale_timeout));
                                    }
                                } else {
                                    // Uses ToastUtils directly, not the view's showToast that the
                                    // timeout branch uses.
                                    ToastUtils.showShort(getView().getContextActivity().getString(R.string.no_completion_time));
                                }
                            }
                        });
                    }

                    /**
                     * 查看售后、重新申请及条目点击
                     */
                    private void startDetailPage(BaseViewHolder holder, AppCompatTextView tvAfterSaleProgress,
                                                 AppCompatTextView reAfterSaleProgress, final String orderNo,
                                                 final String refundOrderNo, final String spellOrderNo) {
                        tvAfterSaleProgress.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // startAfterSaleProgress navigates only when both numbers are
                                // non-empty, so a tap with either one missing only records the
                                // behaviour event.
                                startAfterSaleProgress(orderNo, refundOrderNo);
                            }
                        });
                        reAfterSaleProgress.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // Records the reapply event on every tap, before navigating to the
                                // apply form with both the order number and the refund number.
                                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_ORDER_DETAILS_REAPPLY_CLICK);
                                ARouter.getInstance().build("/order/apply_aftersale_path")
                                        .withString("ORDER_ID", orderNo)
                                        .withString("REFUND_NO", refundOrderNo)
                                        .navigation();
                            }
                        });
                        // Whole-row taps go through BaseHolder's click callback. The position
                        // argument is not needed because the order number was captured at bind
                        // time.
                        holder.setOnItemClickListener(new BaseHolder.OnViewClickListener() {
                            @Override
                            public void onViewClick(android.view.View v, int position) {
                                startOrderDetail(orderNo, spellOrderNo);
                            }
                        });
                    }

                    /**
                     * 去支付
                     */
                    private void startPay(AppCompatTextView tvPay, final String orderNo) {
                        tvPay.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // Records the pay event, then opens the payment page with the
                                // order number.
                                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_ORDER_CONFIRMATION_PAGE_PAY);
                                ARouter.getInstance().build("/order/pay_order")
                                        .withString("ORDER_ID", orderNo)
                                        .navigation();
                            }
                        });
                    }

                    /**
                     * 再次购买，回到首页
                     */
                    private void startStore(AppCompatTextView tvComment, int storeId) {
                        tvComment.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // Finishes the hosting activity, then posts "0" on the
                                // CHANGE_CUR_NAVIGATION RxBus tag; whichever subscriber listens on
                                // that tag decides what is shown next.
                                getView().getContextActivity().finish();
                                RxBus.get().post("CHANGE_CUR_NAVIGATION", "0");
                            }
                        });
                    }

                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        // Looks up every widget on each bind. The casts assume
                        // adapter_order_list_item declares these ids with these widget types.
                        AppCompatTextView tvTitle = (AppCompatTextView) holder.getView(R.id.tv_title);//商铺名称
                        AppCompatTextView tvTipsTitle = (AppCompatTextView) holder.getView(R.id.tv_tips_title);//提示信息
                        TTImageView ivImage = (TTImageView) holder.getView(R.id.iv_image);//图片
                        FrameLayout llSub = (FrameLayout) holder.getView(R.id.ll_sub);//小布局
                        TextView tvName = (AppCompatTextView) holder.getView(R.id.tv_name);//名称
                        TextView tvNumber = (AppCompatTextView) holder.getView(R.id.tv_number);//数量
                        RecyclerView rvList = (RecyclerView) holder.getView(R.id.rv_list);//列表
                        TextView tvShopping = (AppCompatTextView) holder.getView(R.id.tv_shopping);//件数
                        TextView tvTime = (AppCompatTextView) holder.getView(R.id.tv_time);//时间
                        TextView tvMoney = (AppCompatTextView) holder.getView(R.id.tv_money);//金钱
                        AppCompatTextView tvRemainingTime = (AppCompatTextView) holder.getView(R.id.tv_remaining_time);//剩余时间
                        AppCompatTextView tvRemainingTimeTips = (AppCompatTextView) holder.getView(R.id.tv_remaining_time_tips);//剩余时间提示
                        AppCompatTextView tvPay = (AppCompatTextView) holder.getView(R.id.tv_pay);//支付
                        android.view.View tvView1 = holder.getView(R.id.tv_view_1);//分割线
                        AppCompatTextView tvGet = (AppCompatTextView) holder.getView(R.id.tv_get);
                        android.view.View tvView2 = holder.getView(R.id.tv_view_2);
                        AppCompatTextView tvComment = (AppCompatTextView) holder.getView(R.id.tv_comment);//再次购买
                        AppCompatTextView tvAfterSale = (AppCompatTextView) holder.getView(R.id.tv_after_sale);//申请售后
                        AppCompatTextView tvAfterSaleProgress = (AppCompatTextView) holder.getView(R.id.tv_after_sale_progress);//查看售后
                        AppCompatTextView reAfterSaleProgress = (AppCompatTextView) holder.getView(R.id.re_after_sale_progress);//重新申请

                        //隐藏不需要用的布局
                        goneOrVisibleView(0, tvRemainingTime, tvRemainingTimeTips, tvPay, tvView1, tvGet, tvView2, tvComment,
                                ivImage, llSub, rvList, tvAfterSale, tvAfterSaleProgress, reAfterSaleProgress);

                        // Runs right after every optional widget has been set to GONE. Both resets
                        // are needed because a recycled row may still show widgets revealed by an
                        // earlier bind, or grey text on this button.
                        tvGet.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_333333));

                        // mList is the list given when the adapter was first built. A null element
                        // leaves the row with everything hidden and with the texts from the
                        // previous bind.
                        OrderGoodsDetailBean orderGoodsDetailBean = mList.get(position);

                        if (orderGoodsDetailBean != null) {
                            String storeName = orderGoodsDetailBean.getStoreName();//商铺名称
                            int status = orderGoodsDetailBean.getStatus();
                            String orderNo = orderGoodsDetailBean.getOrderNo();//订单号
                            orderGoodsDetailBean.getPaystatus();
                            double payPrice = orderGoodsDetailBean.getPayPrice();
                            String spellOrderNo = orderGoodsDetailBean.getSpellOrderNo();//活动code
                            orderGoodsDetailBean.getFoodRiderStatus();
                            int foodStoreStatus = orderGoodsDetailBean.getFoodStoreStatus();
                            int refundStatus = orderGoodsDetailBean.getRefundStatus();//售后状态
                            String createTime = orderGoodsDetailBean.getCreateTime();//创建时间
                            orderGoodsDetailBean.getFreightPrice();
                            String refundOrderNo = orderGoodsDetailBean.getRefundOrderNo();//售后订单号
                            String fulfillTime = orderGoodsDetailBean.getFulfillTime();//完成时间

                            List<OrderGoodsDetailBean.GoodsOrderItemListBean> goodsOrderItemList = orderGoodsDetailBean.getGoodsOrderItemList();//订单项目集合

                            // Builds the title as a small red rounded badge with white 10sp text,
                            // two spaces, then the store name, which is empty when the name is
                            // null or empty.
                            SpanUtils.with(tvTitle).append("  外卖  ")
                                    .setBackgroundColor(getView().getContextActivity().getResources().getColor(R.color.color_e2470e))
                                    .setBgRadius(5)
                                    .setForegroundColor(getView().getContextActivity().getResources().getColor(R.color.color_ffffff))
                                    .setFontSize(10, true)
                                    .append("  ")
                                    .append(StringUtils.isEmpty(storeName) ? "" : storeName)
                                    .create();
                            // createTime is appended as received; if it is null, Java string
                            // concatenation prints the text null.
                            tvTime.setText(StringUtils.getString(R.string.waiting_the_merchant_take_10) + createTime);
                            // The price is formatted by URegex.resultIntegerForDouble and prefixed
                            // with the rmb string.
                            tvMoney.setText(StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(payPrice));

                            // The hide step made this GONE. From INVISIBLE, only the multi-item
                            // branch makes it visible, so for a null list or a single item it
                            // still takes up layout space.
                            rvList.setVisibility(android.view.View.INVISIBLE);

                            // Three cases. A null list shows 共0件 and nothing else. One item shows
                            // its image, title and count. Any other size shows a summed count and
                            // the thumbnail row, so an empty list gives 共0件 with an empty visible
                            // strip.
                            if (goodsOrderItemList == null) {
                                tvShopping.setText("共0件");
                            } else if (goodsOrderItemList.size() == 1) {
                                //只有一件商品
                                goneOrVisibleView(1, ivImage, llSub);

                                // If this single element is null, the image and sub-layout are
                                // still shown but keep whatever a previous bind put in them, and
                                // the piece count is not updated.
                                OrderGoodsDetailBean.GoodsOrderItemListBean goodsOrderItemListBean = goodsOrderItemList.get(0);
                                if (goodsOrderItemListBean != null) {
                                    String itemUrl = goodsOrderItemListBean.getItemUrl();
                                    String orderTitle = goodsOrderItemListBean.getOrderTitle();
                                    int num = goodsOrderItemListBean.getNum();

                                    if (StringUtils.isEmpty(orderTitle)) {
                                        orderTitle = "";
                                    }
                                    tvName.setText(orderTitle);
                                    ivImage.setRoundCorners(5);
                                    ImageHelper.obtainImage(mContext, itemUrl, ivImage);
                                    tvNumber.setText("x" + num);
                                    // With one item, the total is just that item's num; for
                                    // example, num 3 shows x3 and 共3件.
                                    tvShopping.setText("共" + num + "件");
                                }
                            } else {
                                //多件商品
                                tvShopping.setText("共" + calculateQuantity(goodsOrderItemList) + "件");
                                // Example: items with num 2 and 1 plus a null entry give 共3件,
                                // while the nested list still shows one thumbnail for each of the
                                // three elements.
                                goneOrVisibleView(1, rvList);

                                loadRvList(rvList, goodsOrderItemList, spellOrderNo);
                            }

                            // Reset before the refund branches because only refund status 3 and
                            // the unpaid path turn the tip red.
                            tvTipsTitle.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_999999));

                            // A refund status of 1, 2, 3 or 10 overrides everything else.
                            // changeStatus is then skipped, so such rows get no countdown and no
                            // pay button, even when status is 0.
                            if (refundStatus == 1) {
                                goneOrVisibleView(1, tvAfterSaleProgress, tvGet);
                                tvTipsTitle.setText(StringUtils.getString(R.string.after_sale_progress_top_1));
                                tvGet.setText(StringUtils.getString(R.string.withdraw_application));
                            } else if (refundStatus == 3) {
                                tvTipsTitle.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_e2470e));
                                goneOrVisibleView(1, reAfterSaleProgress, tvAfterSaleProgress);
                                tvTipsTitle.setText(StringUtils.getString(R.string.after_sale_top_3));
                                tvGet.setText(StringUtils.getString(R.string.detail));
                            } else if (refundStatus == 2) {
                                goneOrVisibleView(1, tvAfterSaleProgress);
                                tvTipsTitle.setText(StringUtils.getString(R.string.refund_in_progress));
                                tvGet.setText(StringUtils.getString(R.string.detail));
                            } else if (refundStatus == 10) {
                                goneOrVisibleView(1, tvAfterSaleProgress, tvGet);
                                tvTipsTitle.setText(StringUtils.getString(R.string.after_sale_progress_top_28));
                                tvGet.setText(StringUtils.getString(R.string.delete_order));
                            } else {
                                changeStatus(tvTipsTitle, tvComment, orderGoodsDetailBean, tvView2, tvRemainingTime,
                                        tvRemainingTimeTips, tvPay, tvGet, tvAfterSale, position);
                            }

                            // Read here only to be passed to startStore.
                            int storeId = orderGoodsDetailBean.getStoreId();

                            //完成超过48小时不能再申请售后
                            if (!StringUtils.isEmpty(fulfillTime)) {
                                // Runs after the status branches, so it can hide the apply and
                                // reapply buttons even if a branch revealed them. Example: an
                                // order completed 50 hours ago exceeds 172800000 ms, so both
                                // buttons are hidden.
                                long fulfillMillis = TimeUtils.string2Millis(fulfillTime);
                                if (System.currentTimeMillis() - fulfillMillis >= 172800000L) {
                                    tvAfterSale.setVisibility(android.view.View.GONE);
                                    reAfterSaleProgress.setVisibility(android.view.View.GONE);
                                }
                            }

                            // Listeners are reattached on every bind so they capture this row's
                            // data. Buttons that are GONE also get listeners, but they cannot be
                            // tapped until they are shown.
                            startPay(tvPay, orderNo);
                            clickGet(tvGet, refundStatus, foodStoreStatus, refundOrderNo, orderNo, status, spellOrderNo);
                            startAfterSalePage(tvAfterSale, fulfillTime, orderNo);
                            startStore(tvComment, storeId);
                            startDetailPage(holder, tvAfterSaleProgress, reAfterSaleProgress, orderNo, refundOrderNo, spellOrderNo);
                        }
                    }
                };
            }
            return mOrderItemAdapter;
        }

        /**
         * 初始化售后列表
         */
        public BaseDelegateAdapter initAfterSalesAdapter(final List<OrderGoodsDetailBean> list) {
            // Lazily built, like the order adapter. Later list arguments are ignored, and
            // countdown expiry never notifies this adapter.
            if (mAfterSalesAdapter == null) {
                mAfterSalesAdapter = new BaseDelegateAdapter<OrderGoodsDetailBean>(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_order_list_item, list, 1) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        // After-sale rows reuse the order row layout, but they use a plain
                        // store-name title, always show the progress button, and reveal tvGet only
                        // for refund status 3.
                        AppCompatTextView tvTitle = (AppCompatTextView) holder.getView(R.id.tv_title);//商铺名称
                        AppCompatTextView tvTipsTitle = (AppCompatTextView) holder.getView(R.id.tv_tips_title);//提示信息
                        TTImageView ivImage = (TTImageView) holder.getView(R.id.iv_image);//图片
                        FrameLayout llSub = (FrameLayout) holder.getView(R.id.ll_sub);//小布局
                        TextView tvName = (AppCompatTextView) holder.getView(R.id.tv_name);//名称
                        TextView tvNumber = (AppCompatTextView) holder.getView(R.id.tv_number);//数量
                        RecyclerView rvList = (RecyclerView) holder.getView(R.id.rv_list);//列表
                        TextView tvShopping = (AppCompatTextView) holder.getView(R.id.tv_shopping);//件数
                        TextView tvTime = (AppCompatTextView) holder.getView(R.id.tv_time);//时间
                        TextView tvMoney = (AppCompatTextView) holder.getView(R.id.tv_money);//金钱
                        AppCompatTextView tvRemainingTime = (AppCompatTextView) holder.getView(R.id.tv_remaining_time);//剩余时间
                        AppCompatTextView tvRemainingTimeTips = (AppCompatTextView) holder.getView(R.id.tv_remaining_time_tips);//剩余时间提示
                        AppCompatTextView tvPay = (AppCompatTextView) holder.getView(R.id.tv_pay);//支付
                        android.view.View tvView1 = holder.getView(R.id.tv_view_1);//分割线
                        AppCompatTextView tvGet = (AppCompatTextView) holder.getView(R.id.tv_get);
                        android.view.View tvView2 = holder.getView(R.id.tv_view_2);
                        AppCompatTextView tvComment = (AppCompatTextView) holder.getView(R.id.tv_comment);
                        AppCompatTextView tvAfterSaleProgress = (AppCompatTextView) holder.getView(R.id.tv_after_sale_progress);//查看售后专用

                        //隐藏不需要用的布局
                        goneOrVisibleView(0, tvRemainingTime, tvRemainingTimeTips, tvPay, tvView1
                                , tvView2, tvComment, ivImage
                                , llSub);

                        // Unlike the order adapter, the hide step here leaves tvGet and the
                        // progress button alone, so both are set explicitly further down.
                        tvGet.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_333333));

                        // The progress button is shown on every after-sale row, whatever the
                        // refund status.
                        tvAfterSaleProgress.setVisibility(android.view.View.VISIBLE);

                        OrderGoodsDetailBean orderGoodsDetailBean = mList.get(position);

                        if (orderGoodsDetailBean != null) {
                            final String spellOrderNo = orderGoodsDetailBean.getSpellOrderNo();//活动code
                            String storeName = orderGoodsDetailBean.getStoreName();//商铺名称
                            final String orderNo = orderGoodsDetailBean.getOrderNo();//订单号
                            final String refundOrderNo = orderGoodsDetailBean.getRefundOrderNo();//售后订单号

                            int refundStatus = orderGoodsDetailBean.getRefundStatus();//售后状态
                            String createTime = orderGoodsDetailBean.getCreateTime();//创建时间
                            double payPrice = orderGoodsDetailBean.getPayPrice();

                            final List<OrderGoodsDetailBean.GoodsOrderItemListBean> goodsOrderItemList = orderGoodsDetailBean.getGoodsOrderItemList();//订单项目集合

                            tvTitle.setText(StringUtils.isEmpty(storeName) ? "" : storeName);
                            tvTime.setText(StringUtils.getString(R.string.waiting_the_merchant_take_10) + createTime);
                            tvMoney.setText(StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(payPrice));

                            // The hide step did not touch this list here, so INVISIBLE is its
                            // starting state; only the multi-item branch below makes it visible.
                            rvList.setVisibility(android.view.View.INVISIBLE);

                            // Same three-way split as the order list, except that the single-item
                            // count comes from calculateQuantity, which for one non-null item
                            // equals its num.
                            if (goodsOrderItemList == null) {
                                tvShopping.setText("共0件");
                            } else if (goodsOrderItemList.size() == 1) {
                                tvShopping.setText("共" + calculateQuantity(goodsOrderItemList) + "件");
                                //只有一件商品
                                goneOrVisibleView(1, ivImage, llSub);

                                OrderGoodsDetailBean.GoodsOrderItemListBean goodsOrderItemListBean = goodsOrderItemList.get(0);
                                if (goodsOrderItemListBean != null) {
                                    String itemUrl = goodsOrderItemListBean.getItemUrl();
                                    String orderTitle = goodsOrderItemListBean.getOrderTitle();
                                    int num = goodsOrderItemListBean.getNum();

                                    tvName.setText(!StringUtils.isEmpty(orderTitle) ? orderTitle : "");
                                    ivImage.setRoundCorners(5);
                                    ImageHelper.obtainImage(mContext, itemUrl, ivImage);
                                    tvNumber.setText("x" + num);
                                }
                            } else {
                                //多件商品
                                tvShopping.setText("共" + calculateQuantity(goodsOrderItemList) + "件");
                                goneOrVisibleView(1, rvList);
                                loadRvList(rvList, goodsOrderItemList, spellOrderNo);
                            }

                            tvTipsTitle.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_999999));

                            // Hidden first, so only refund status 3 reveals it, with the reapply
                            // label. Statuses 1, 2 and 10 only change its text while it stays
                            // hidden.
                            tvGet.setVisibility(android.view.View.GONE);
                            if (refundStatus == 1) {
                                tvTipsTitle.setText(StringUtils.getString(R.string.after_sale_progress_top_1));
                                tvGet.setText(StringUtils.getString(R.string.withdraw_application));
                            } else if (refundStatus == 3) {
                                tvTipsTitle.setText(StringUtils.getString(R.string.after_sale_top_3));
                                tvTipsTitle.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_e2470e));
                                tvGet.setVisibility(android.view.View.VISIBLE);
                                tvGet.setText(StringUtils.getString(R.string.reapply_the_application));
                            } else if (refundStatus == 2) {
                                tvTipsTitle.setText(StringUtils.getString(R.string.refund_in_progress));
                                tvGet.setText(StringUtils.getString(R.string.detail));
                            } else if (refundStatus == 10) {
                                tvTipsTitle.setText(StringUtils.getString(R.string.after_sale_progress_top_28));
                                tvGet.setText(StringUtils.getString(R.string.delete_order));
                            }

                            //去申请
                            tvGet.setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    // Whatever the refund status, a tap opens the apply form with
                                    // both the order number and the refund number.
                                    ARouter.getInstance().build("/order/apply_aftersale_path")
                                            .withString("ORDER_ID", orderNo)
                                            .withString("REFUND_NO", refundOrderNo)
                                            .navigation();
                                }
                            });


                            //查看详情
                            tvAfterSaleProgress.setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    // Navigates only when both the order number and the refund
                                    // number are non-empty; the behaviour event is recorded either
                                    // way.
                                    startAfterSaleProgress(orderNo, refundOrderNo);
                                }
                            });

                            // Uses the holder's itemView directly, not the BaseHolder click
                            // callback that the order adapter uses.
                            holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    startOrderDetail(orderNo, spellOrderNo);
                                }
                            });
                        }
                    }

                };
            }
            return mAfterSalesAdapter;
        }

        /**
         * 请求订单列表
         *
         * @param page   页码
         * @param type   1为售后列表
         * @param status 订单状态
         */
        public void getOrderGoodsList(final int page, final int type, int status) {
            // Type 1 filters by refundStatus 1 and ignores status; any other type sends status as
            // a string. Example: page 2, type 0, status 3 requests page 2 with 20 rows and
            // status=3.
            mNetMap = new ArrayMap<>();
            if (type == 1) {
                mNetMap.put("refundStatus", "1");
            } else {
                mNetMap.put("status", status + "");
            }
            // The page size is fixed at 20, and the view's lifecycle provider is passed to the API
            // manager's subscribe.
            Api.getApiManager().subscribe(Api.getApiService().getOrderGoodsList(page, 20, mNetMap),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel3<List<OrderGoodsDetailBean>>>>() {
                        @Override
                        public void start(Disposable disposable) {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            // Failures go to showError with the code and message, whereas the
                            // action requests below only show a toast.
                            getView().showError(false, throwable.code, throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<BaseModel3<List<OrderGoodsDetailBean>>> data) {
                            BaseModel3<List<OrderGoodsDetailBean>> baseModel3 = data.getData();
                            // A null inner wrapper drops the response, so the view gets no
                            // callback. The inner list itself is passed on even if it is null.
                            if (baseModel3 != null) {
                                getView().getOrderGoodsList(baseModel3.getData());
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }

        /**
         * 取消退款申请
         */
        public void cancelRefund(final String refundOrderNo) {
            // Sent as soon as it is called. On success the view's cancelRefundOrder runs; on
            // failure only a toast with the error message appears.
            Api.getApiManager().subscribe(Api.getApiService().cancelRefundOrder(refundOrderNo), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showToast(throwable.message);
                }

                @Override
                public void onNext(BaseModel data) {
                    getView().cancelRefundOrder();
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * 删除商品单
         */
        public void delOrderGoods(final String orderNo) {
            // Shows a confirm and cancel dialog; only the confirm handler sends the delete
            // request.
            DialogUtils.showSelectDialog((BaseActivity) getView().getContextActivity(),
                    StringUtils.getString(R.string.reminder_tips), StringUtils.getString(R.string.are_you_sure_del_pay)
                    , StringUtils.getString(R.string.confirm), StringUtils.getString(R.string.cancel),
                    new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, android.view.View v) {
                            startDelOrderGoods(orderNo);
                            return false;
                        }
                    },
                    new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, android.view.View v) {
                            return false;
                        }
                    },
                    0);
        }

        /**
         * Sends the delete request. Success reuses the view's cancelRefundOrder callback, the same
         * one a cancelled refund triggers, so both outcomes lead to the same view reaction.
         */
        private void startDelOrderGoods(final String orderNo) {
            Api.getApiManager().subscribe(Api.getApiService().delOrderGoods(orderNo),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                        @Override
                        public void start(Disposable disposable) {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            getView().showToast(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel data) {
                            getView().cancelRefundOrder();
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }

        /**
         * 设置列表控件
         */
        public void setRecyclerView(RecyclerView mRecyclerView) {
            // Must be set before any countdown ends for expiry to redraw the list. Without it, the
            // order's status still changes, but the row stays as it was until something else
            // notifies the adapter.
            this.mRecyclerView = mRecyclerView;
        }


        /**
         * 多件商品横向图片列表适配器
         */
        class OrderItemDataAdapter extends RecyclerBaseAdapter<OrderGoodsDetailBean.GoodsOrderItemListBean> {
            /**
             * Shared by every thumbnail in this nested list; each tap pairs it with that item's
             * own order number.
             */
            private String spellOrderNo;

            /**
             * spellOrderNo may be null or empty, in which case startOrderDetail leaves out CODE.
             */
            protected OrderItemDataAdapter(@NonNull Context context, @NonNull List list, String spellOrderNo) {
                super(context, list);
                this.spellOrderNo = spellOrderNo;
            }

            @Override
            protected void bindDataForView(BaseHolder holder, final OrderGoodsDetailBean.GoodsOrderItemListBean data, int postion) {
                TTImageView ivItem = (TTImageView) holder.getView(R.id.iv_item);

                // Set before the null check, so even a row bound to a null item keeps the rounded
                // corners.
                ivItem.setRoundCorners(5);

                if (data != null) {
                    String itemUrl = data.getItemUrl();
                    final String orderNo = data.getOrderNo();
                    ImageHelper.obtainImage(getContext(), itemUrl, ivItem);

                    holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Opens order detail using the item's order number, which is read from
                            // the item bean rather than the parent order.
                            startOrderDetail(orderNo, spellOrderNo);
                        }
                    });
                }
            }

            @NonNull
            @Override
            public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Inflated against the parent with attachToRoot false, so the RecyclerView
                // attaches the view itself while the layout params from the item layout still
                // apply.
                android.view.View inflate = LayoutInflater.from(getContext()).inflate(R.layout.adapter_order_item_data, parent, false);

                return new BaseHolder(inflate);
            }


        }


        /**
         * 可见和不可见方法
         *
         * @param type  0不可见与1可见
         * @param views
         */
        private void goneOrVisibleView(int type, android.view.View... views) {
            // Any type other than 1 means GONE, not INVISIBLE. A null varargs array is skipped,
            // but a null element inside it throws a NullPointerException.
            if (views != null) {
                for (android.view.View myView : views) {
                    myView.setVisibility(type == 1 ? android.view.View.VISIBLE : android.view.View.GONE);
                }
            }
        }

        /**
         * 倒计时显示
         */
        private void showCountDown(long time, final TextView tvCountDown, final String tag, final OrderGoodsDetailBean orderGoodsDetailBean) {
            // The tag is set only the first time this TextView is used. A recycled view keeps its
            // first position tag, so later binds for another position reuse that key.
            if (tvCountDown.getTag() == null) {
                tvCountDown.setTag(tag);
            }

            // Remaining milliseconds, which are negative when the expiry time has already passed.
            // Example: expiry at 10:15:00 with the clock at 10:05:30 gives 570000 ms, shown as
            // 09分30秒.
            long time2 = time - System.currentTimeMillis();

            CountdownHelper countdownHelper = CountdownHelper.getInstance();
            ICountDown countDown = new ICountDown() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds are split into minutes and seconds, and minutes are not capped
                    // at 59; for example, 3723000 ms shows 62分03秒.
                    tvCountDown.setText(String.format("%02d分%02d秒", (millisUntilFinished / 1000) / 60, (millisUntilFinished / 1000) % 60));
                }

                @Override
                public void onFinish() {
                    // Expiry shows 0分0秒 without zero padding, then sets status 3, so the next bind
                    // takes the status 3 branch of changeStatus unless a refund status overrides
                    // it.
                    tvCountDown.setText("0分0秒");
                    if (orderGoodsDetailBean != null) {
                        orderGoodsDetailBean.setStatus(3);
                        if (mRecyclerView != null) {
                            // Posted to the RecyclerView, so notifyDataSetChanged runs on the UI
                            // thread's message queue rather than inside the timer callback.
                            mRecyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mOrderItemAdapter != null) {
                                        mOrderItemAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }

                    }
                }
            };

            // Registers a timer with a 1000 ms interval under the view's tag, the same key destroy
            // later uses to cancel it.
            countdownHelper.newTimer(time2, 1000L, countDown, tvCountDown.getTag().toString());

            // Records the callback under that key, so destroy cancels exactly the tags registered
            // here.
            mCountDownArray.put(tvCountDown.getTag().toString(), countDown);
        }

        @Override
        public void destroy() {
            // Cancels each registered tag on the shared helper, then clears the map, so a second
            // destroy does nothing.
            if (mCountDownArray != null) {
                for (String tag : mCountDownArray.keySet()) {
                    CountdownHelper.getInstance().cancel(tag);
                }
                mCountDownArray.clear();
            }
        }

        /**
         * Records the detail-click event, then opens order detail with ORDER_ID; CODE is added
         * only when spellOrderNo is non-empty.
         */
        public void startOrderDetail(String orderNo, String spellOrderNo) {
            MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_ORDER_DETAILS_CLICK);
            Postcard postcard = ARouter.getInstance().build("/order/order_detail_path")
                    .withString("ORDER_ID", orderNo);
            if (!StringUtils.isEmpty(spellOrderNo)) {
                postcard.withString("CODE", spellOrderNo);
            }
            postcard.navigation();
        }

        /**
         * 计算购物总数
         */
        private int calculateQuantity(List<OrderGoodsDetailBean.GoodsOrderItemListBean> goodsOrderItemList) {
            // Sums num over the non-null items, for example 2, 5 and a null give 7. An empty list
            // gives 0; a null list would throw, and the callers shown check for null before
            // calling.
            int i = 0;
            for (OrderGoodsDetailBean.GoodsOrderItemListBean goodsOrderItemListBean : goodsOrderItemList) {
                if (goodsOrderItemListBean != null) {
                    i += goodsOrderItemListBean.getNum();
                }
            }
            return i;
        }

        private static final int ORDER_ITEM_CODE = 1;

        /**
         * 查看售后进度
         */
        private void startAfterSaleProgress(String orderNo, String refundNo) {
            // The event is recorded even when navigation is skipped, since navigation needs both
            // the order number and the refund number to be non-empty.
            MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_ORDER_DETAILS_SALE_AFTER_CLICK);
            if (!StringUtils.isEmpty(orderNo) && !StringUtils.isEmpty(refundNo)) {
                ARouter.getInstance().build("/order/after_sale_progress")
                        .withString("ORDER_ID", orderNo)
                        .withString("REFUND_NO", refundNo)
                        .navigation();
            }
        }
    }

}
