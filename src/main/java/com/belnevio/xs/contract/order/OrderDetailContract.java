/*
 * Runs the order detail screen: it fetches the order, its delivery info, tracking history and the
 * customer service phone through Api, and passes each result to the matching View callback. Every
 * request and dialog reaches the screen through getView(), so a view must be attached when these
 * methods run. countdown polls the order and delivery endpoints every ten seconds until
 * stopCountDown disposes its subscription. Delete, cancel and refund-cancel actions show a dialog
 * before calling the server (cancel skips it within a minute of ordering), and report success
 * through cancelOrderGoods or delOrderGoods. Adapters render the discount rows and the group-order
 * members with their items.
 */
package com.belnevio.xs.contract.order;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hwangjr.rxbus.RxBus;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.core.view.activity.BaseActivity;
import com.belnevio.core.view.adapter.RecyclerBaseAdapter;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.core.view.adapter.vlayout.BaseHolder;
import com.belnevio.core.view.base.BaseView;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.my.ServiceBean;
import com.belnevio.xs.model.order.GoodsOrderHistoryTrackBean;
import com.belnevio.xs.model.order.OrderGoodsDeliveryInfoBean;
import com.belnevio.xs.model.order.OrderGoodsDetailBean;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.MyCommonDialog;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.dialog.DialogUtils;
import com.belnevio.xs.widgets.MyRecyclerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class OrderDetailContract {

    // 下单至今的分钟数
    private static int minutesSinceOrder;

    /**
     * Callbacks the presenter invokes on the main screen once each request succeeds, each
     * receiving the data field of the server response.
     */
    public interface View extends BaseView {
        void getGoodsOrder(OrderGoodsDetailBean data);

        void getGoodsOrderDeliveryInfo(OrderGoodsDeliveryInfoBean data);

        void getServicePhone(ServiceBean data);

        void getGoodsOrderHistoryTrack(List<GoodsOrderHistoryTrackBean> data);

        void cancelOrderGoods();

        void delOrderGoods();
    }

    /**
     * Presenter bound to View; each network method subscribes with the view's lifecycle provider,
     * while countdown keeps its own subscription in disposable.
     */
    public static class Prensenter extends BasePresenterNull<View> {

        /**
         * Indexed by order status minus one, so valid statuses run from 1 to 6; orderSubTitleTips
         * below uses the same index.
         */
        private static String[] orderTitleTips = {"订单待支付，剩余", "待发货", "已发货", "已揽件", "订单已完成", "订单已取消"};
        /**
         * The "{揽收人}" placeholder is returned as literal text; nothing in this class fills it in.
         */
        private static String[] orderSubTitleTips = {"请尽快支付，超过15分钟订单将自动取消", "你的商品已提交，等待发货中", "商品已发货，等待快递揽收",
                "{揽收人} 已揽收", "感谢你选择我们，期待再次光临", "支付超时，订单已取消"};

        /**
         * Holds only the most recent countdown subscription; a second countdown call replaces the
         * reference to the first.
         */
        Disposable disposable = null;
        private ArrayMap<String, String> mNetMap;


        /**
         * Errors are shown as a toast with the exception message; success passes the order bean to
         * View.getGoodsOrder.
         */
        public void getGoodsOrder(String orderNo) {
            Api.getApiManager().subscribe(Api.getApiService().getGoodsOrder(orderNo), getView().getLifecycleProvider(), new ApiCallback<BaseModel<OrderGoodsDetailBean>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showToast(throwable.message);
                }

                @Override
                public void onNext(BaseModel<OrderGoodsDetailBean> goodsOrderBeanBaseModel) {
                    getView().getGoodsOrder(goodsOrderBeanBaseModel.getData());
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable d) {

                }
            });
        }

        /**
         * Status 1 returns the first entry; status 0 or anything above 6 throws
         * ArrayIndexOutOfBoundsException.
         */
        public String getOrderTitleTips(int status) {
            return orderTitleTips[status - 1];
        }

        public String getOrderSubTitleTips(int status) {
            return orderSubTitleTips[status - 1];
        }

        private static final int ORDER_DETAIL_TOP_CODE = 1;

        /**
         * Builds a one-item vlayout adapter with view type ORDER_DETAIL_TOP_CODE; its bind method
         * is empty, so the row shows the layout as inflated.
         */
        public BaseDelegateAdapter initOrderDetailTopAdapter(int orderStatus) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.layout_order_detail_state, 1, ORDER_DETAIL_TOP_CODE) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

                }
            };
        }

        /**
         * Unlike getGoodsOrder, failures here are dropped silently with no toast, which keeps the
         * ten-second polling in countdown from raising repeated messages.
         */
        public void getGoodsOrderDeliveryInfo(String orderNo) {
            Api.getApiManager().subscribe(Api.getApiService().getGoodsOrderDeliveryInfo(orderNo), getView().getLifecycleProvider(), new ApiCallback<BaseModel<OrderGoodsDeliveryInfoBean>>() {
                @Override
                public void onNext(BaseModel<OrderGoodsDeliveryInfoBean> baseModel) {
                    getView().getGoodsOrderDeliveryInfo(baseModel.getData());
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                }

                @Override
                public void start(Disposable d) {
                }

            });
        }

        //服务
        public void getServiePhone() {
            // The map is created lazily and reused, and clearing it first ensures only the "code"
            // entry is sent on each call.
            if (mNetMap == null) {
                mNetMap = new ArrayMap<>();
            }
            mNetMap.clear();
            mNetMap.put("code", "CUSTOMER_SERVICE_MOBILE");
            Api.getApiManager().subscribe(Api.getApiService().getServicePhone(mNetMap), getView().getLifecycleProvider(), new ApiCallback<BaseModel<ServiceBean>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showToast(throwable.message);
                }

                @Override
                public void onNext(BaseModel<ServiceBean> basemodel) {
                    getView().getServicePhone(basemodel.getData());
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable d) {

                }
            });
        }

        public void setPhoneData(String phone) {

        }

        /**
         * One row per discount entry; rows whose item is null are left as bound before.
         */
        public BaseDelegateAdapter<OrderGoodsDetailBean.GoodsOrderDiscountListBean> loadRvOrderDetailInfo(List<OrderGoodsDetailBean.GoodsOrderDiscountListBean> list) {

            return new BaseDelegateAdapter<OrderGoodsDetailBean.GoodsOrderDiscountListBean>(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_goods_order_discount, list, 1) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    //一.标题
                    AppCompatTextView tv_name = holder.getView(R.id.tv_name);
                    AppCompatTextView tv_tips = holder.getView(R.id.tv_tips);
                    TTImageView iv_image = holder.getView(R.id.iv_image);

                    OrderGoodsDetailBean.GoodsOrderDiscountListBean item = mList.get(position);

                    if (item != null) {
                        double discountPrice = item.getDiscountPrice();
                        String discountName = item.getDiscountName();
                        String ico = item.getIco();
                        tv_name.setText(StringUtils.isEmpty(discountName) ? "" : discountName);
                        // Shows the discount as a negative amount, the currency symbol followed by
                        // the value formatted by URegex.resultIntegerForDouble.
                        tv_tips.setText("-" + StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(discountPrice));

                        iv_image.setVisibility(android.view.View.VISIBLE);
                        // With no icon URL the local voucher image is used, otherwise ImageHelper
                        // loads the remote one.
                        if (StringUtils.isEmpty(ico)) {
                            iv_image.setImageResource(R.mipmap.confirm_meal_voucher);
                        } else {
                            ImageHelper.obtainImage(Prensenter.this.getView().getContextActivity(), ico, iv_image);
                        }

                    }

                }
            };
        }


        /**
         * interval(0, 1, SECONDS) emits 0 at once and then every second, so the check on aLong %
         * 10 refreshes at 0 s, 10 s, 20 s and so on. The subscription is not tied to the lifecycle
         * provider, so polling continues until stopCountDown runs.
         */
        public void countdown(String goodsNo) {
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(Integer.MAX_VALUE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // Both calls are fired together; each reports independently to its own
                            // View callback.
                            if (aLong % 10 == 0) {
                                getGoodsOrderDeliveryInfo(goodsNo);
                                getGoodsOrder(goodsNo);
                            }


                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

        /**
         * Disposes and clears the reference, so a repeated call does nothing.
         */
        public void stopCountDown() {
            if (disposable != null) {
                disposable.dispose();
                disposable = null;
            }
        }

        /**
         * The loading dialog opens in start; both onNext and onError call TipDialog.dismiss()
         * before reporting to the view.
         */
        public void getGoodsOrderHistoryTrack(String orderNo) {
            Api.getApiManager().subscribe(Api.getApiService().getGoodsOrderHistoryTrack(orderNo), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<GoodsOrderHistoryTrackBean>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    TipDialog.dismiss();
                    getView().showToast(throwable.message);
                }

                @Override
                public void start(Disposable d) {
                    // Casts the context activity to AppCompatActivity, so the view must be backed
                    // by one.
                    WaitDialog.show((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.loading));
                }


                @Override
                public void onNext(BaseModel<List<GoodsOrderHistoryTrackBean>> baseModel) {
                    TipDialog.dismiss();
                    getView().getGoodsOrderHistoryTrack(baseModel.getData());
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * Under 1000 the distance is truncated to whole metres, e.g. 999.7 gives "距离你999m"; from
         * 1000 it is divided by 1000 with one decimal, e.g. 1530 gives "距离你1.5km" and 1000 gives
         * "1.0km".
         */
        public String showLoaction(double distance) {
            String result = "";
            if (distance < 1000) {
                result = "距离你" + (int) distance + "m";
            } else {
                result = "距离你" + new DecimalFormat("0.0").format(distance / 1000) + "km";
            }
            return result;
        }

        /**
         * 删除订单
         *
         * @param orderNo
         */
        public void delOrderGoods(String orderNo) {
            // Success only triggers View.delOrderGoods; the response body is not inspected.
            Api.getApiManager().
                    subscribe(Api.getApiService().delOrderGoods(orderNo), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            getView().showToast(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel baseModel) {
                            getView().delOrderGoods();
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void start(Disposable d) {

                        }
                    });

        }

        /**
         * 删除按钮
         *
         * @param orderNo
         */
        public void delOrderTips(String orderNo) {
            // An empty order number returns before any dialog is shown; the confirm listener calls
            // delOrderGoods and the cancel listener does nothing.
            if (StringUtils.isEmpty(orderNo)) return;
            BaseActivity activity = (BaseActivity) getView().getContextActivity();
            DialogUtils.showSelectDialog(activity, StringUtils.getString(R.string.reminder_tips), StringUtils.getString(R.string.are_you_sure_del_pay), StringUtils.getString(R.string.confirm), StringUtils.getString(R.string.cancel), new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, android.view.View v) {
                    delOrderGoods(orderNo);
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
         * Computes whole minutes since createTime; at one minute or less the order is cancelled
         * straight away, otherwise a dialog offers either cancelling or contacting service.
         */
        public void cancelOrderTips(String orderNo, OrderGoodsDetailBean item) {
            if (StringUtils.isEmpty(orderNo) || item == null) return;
            //订单生成时间
            String createTime = item.getCreateTime();

            LogUtils.e("dev", "下单时间=" + createTime);

            // Both the creation time and the current time string are parsed with this same pattern
            // and default time zone, so their difference is in consistent milliseconds.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Locale locale = Locale.getDefault();
            String no = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale));
            try {
                long c_time = sdf.parse(createTime).getTime();
                LogUtils.e("dev", "下单时间戳=" + c_time);
                //系统当前时间
                long n_time = sdf.parse(no).getTime();
                LogUtils.e("dev", "当前时间=" + no);
                LogUtils.e("dev", "系统时间戳=" + n_time);

                //相差分钟
                long minute = (n_time - c_time) / 1000 / 60;
                // Integer division truncates: created 10:00:00 and now 10:01:30 gives 90000 ms, so
                // 1 minute; now 10:02:00 gives 2.
                minutesSinceOrder = new Long(minute).intValue();
                LogUtils.e("dev", "相差了多少分钟?=" + minutesSinceOrder);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            LogUtils.e("dev", "当前分钟currentTime=" + minutesSinceOrder);
            // At 1 minute or less no dialog is shown and cancelOrderGoods runs directly.
            if (minutesSinceOrder <= 1) {
                cancelOrderGoods(orderNo);
                return;

            }

            String notStartedTips = item.getNotStartedTips();
            String cancelAbleIsExpiredTips = item.getCancelAbleIsExpiredTips();
            String cancelAbleTime = item.getCancelAbleTime();

            //自定义dialog
            Activity activity = getView().getContextActivity();

            // A 290 dp wide centred dialog built from dialog_order_details_tips; tv_show_reason
            // and tv_cancel_order are looked up from it below.
            MyCommonDialog dialog = new MyCommonDialog.Builder(activity)
                    .setView(R.layout.dialog_order_details_tips)
                    .setWidth(SizeUtils.dp2px(290))
                    .setGravity(Gravity.CENTER)
                    .bulider();

            TextView tv_show_reason = (TextView) dialog.findView(R.id.tv_show_reason);
            AppCompatTextView tv_cancel_order = (AppCompatTextView) dialog.findView(R.id.tv_cancel_order);

            // A non-empty expired tip means the order can no longer be cancelled here, so the
            // second button becomes a contact-service button.
            if (!StringUtils.isEmpty(cancelAbleIsExpiredTips)) {
                tv_show_reason.setText(cancelAbleIsExpiredTips);
                tv_cancel_order.setText("联系客服");
            } else {
                tv_show_reason.setText("确认取消订单吗？");
                tv_cancel_order.setText("取消订单");
            }

            dialog.setOnClickListener(R.id.tv_no_cancel, new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    dialog.dismiss();
                }
            });

            dialog.setOnClickListener(R.id.tv_cancel_order, new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    dialog.dismiss();
                    // The branch is re-checked at click time with the same captured tip, so the
                    // button's action always matches the label set above.
                    if (!StringUtils.isEmpty(cancelAbleIsExpiredTips)) {
                        LogUtils.e("dev", "联系客服");
                        // Posts the "CALL_SERVICE" event on RxBus with the same string as tag;
                        // whatever subscribes to that tag handles the call.
                        RxBus.get().post("CALL_SERVICE", "CALL_SERVICE");
                    } else {
                        cancelOrderGoods(orderNo);
                    }
                }
            });
            dialog.showDialog();
            LogUtils.e("dev", "打印取消订单数据tips=" + item.getCancelAbleIsExpiredTips() + ",notStartedTips=" + item.getNotStartedTips() + ",cancel=" + item.getCancelAbleTime());
        }

        /**
         * 取消订单
         *
         * @param orderNo
         */
        public void cancelOrderGoods(String orderNo) {
            // Success calls View.cancelOrderGoods; failure shows the server message as a toast.
            Api.getApiManager().subscribe(Api.getApiService().cancelOrderGoods(orderNo), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showToast(throwable.message);
                }

                @Override
                public void onNext(BaseModel baseModel) {
                    getView().cancelOrderGoods();
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void start(Disposable d) {

                }
            });
        }

        /**
         * 取消售后订单提示
         *
         * @param orderNo
         */
        public void cancelRefundTips(String orderNo) {
            // Confirming records a behavior event before the refund-cancel request; cancelling
            // only closes the dialog.
            Activity activity = getView().getContextActivity();
            String title = activity.getString(R.string.reminder_tips);
            String content = activity.getString(R.string.after_sale_progress_tips);
            DialogUtils.showSelectDialog((AppCompatActivity) getView().getContextActivity(), title, content,
                    activity.getString(R.string.confirm), activity.getString(R.string.cancel), new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, android.view.View v) {
                            //取消申请提现
                            MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_TAKE_WITHDRAW_APPLY_CLICK);
                            cancelRefund(orderNo);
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
         * 取消售后
         *
         * @param orderNo
         */
        public void cancelRefund(String orderNo) {
            // On success shows a toast and reuses View.cancelOrderGoods as the completion
            // callback.
            Api.getApiManager().subscribe(Api.getApiService().cancelRefundOrder(orderNo), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showToast(throwable.message);
                }

                @Override
                public void onNext(BaseModel baseModel) {
                    getView().showToast(StringUtils.getString(R.string.cancel_collect_success));
                    getView().cancelOrderGoods();
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable d) {

                }
            });
        }

        //拼单详情一级适配器
        public static class OrderSpellAdapter extends RecyclerBaseAdapter<OrderGoodsDetailBean.SpellOrderVoListBean> {

            /**
             * Each list item is one group-order member with its own nested item list.
             */
            public OrderSpellAdapter(@NonNull Context context, @NonNull List<OrderGoodsDetailBean.SpellOrderVoListBean> mList) {
                super(context, mList);
            }

            @Override
            protected void bindDataForView(BaseHolder holder, OrderGoodsDetailBean.SpellOrderVoListBean bean, int position) {
                TTImageView iv_user = holder.getView(R.id.iv_user);
                AppCompatTextView tv_name = holder.getView(R.id.tv_name);
                MyRecyclerView rv_content = holder.getView(R.id.rv_content);
                android.view.View v_low_bottom = holder.getView(R.id.v_low_bottom);
                // The bottom spacer is shown only on the last row.
                if (position == getItemCount() - 1) {
                    v_low_bottom.setVisibility(android.view.View.VISIBLE);
                } else {
                    v_low_bottom.setVisibility(android.view.View.GONE);
                }

                if (bean != null) {
                    String memberName = bean.getMemberName();
                    String memberUrl = bean.getMemberUrl();
                    List<OrderGoodsDetailBean.SpellOrderVoListBean.GoodsOrderItemListBean> goodsOrderItemList = bean.getGoodsOrderItemList();

                    //1.头像
                    if (!StringUtils.isEmpty(memberUrl)) {
                        // Rounds the avatar corners before loading the URL; with no URL the
                        // default avatar resource is used.
                        iv_user.setRoundCorners(100);
                        ImageHelper.obtainImage(getContext(), memberUrl, iv_user);
                    } else {
                        iv_user.setImageResource(R.mipmap.my_icon);
                    }
                    //2.名字
                    tv_name.setText(StringUtils.isEmpty(memberName) ? "" : memberName);
                    //3.列表
                    if (goodsOrderItemList != null && goodsOrderItemList.size() > 0) {
                        // A new LinearLayoutManager and OrderSpellItemAdapter are set on every
                        // bind; an empty or null list sets the adapter to null so a recycled row
                        // shows no items.
                        rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
                        rv_content.setAdapter(new OrderSpellItemAdapter(getContext(), goodsOrderItemList));
                    } else {
                        rv_content.setAdapter(null);
                    }
                }
            }

            @NonNull
            @Override
            public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                android.view.View inflate = LayoutInflater.from(getContext()).inflate(R.layout.adapter_confirm_order_spell_item, parent, false);
                return new BaseHolder(inflate);
            }
        }

        //拼单详情里面的列表item适配器
        public static class OrderSpellItemAdapter extends RecyclerBaseAdapter<OrderGoodsDetailBean.SpellOrderVoListBean.GoodsOrderItemListBean> {

            public OrderSpellItemAdapter(@NonNull Context context, @NonNull List<OrderGoodsDetailBean.SpellOrderVoListBean.GoodsOrderItemListBean> mList) {
                super(context, mList);
            }

            @Override
            protected void bindDataForView(BaseHolder holder, OrderGoodsDetailBean.SpellOrderVoListBean.GoodsOrderItemListBean bean, int position) {

                AppCompatTextView tv_meal_name = holder.getView(R.id.tv_meal_name);
                AppCompatTextView tv_meal_num = holder.getView(R.id.tv_meal_num);
                AppCompatTextView tv_meal_price = holder.getView(R.id.tv_meal_price);
                AppCompatTextView tv_specialInfo = holder.getView(R.id.tv_meal_spec);

                AppCompatTextView tv_meal_old_price = holder.getView(R.id.tv_meal_old_price);
                // The old-price view is always hidden in this adapter.
                tv_meal_old_price.setVisibility(android.view.View.GONE);

                if (bean != null) {
                    String itemUrl = bean.getItemUrl();
                    String orderTitle = bean.getOrderTitle();
                    bean.getPayPrice();
                    String price = bean.getPrice();

                    int payIntegral = bean.getPayIntegral();
                    String specName = bean.getSpecName();
                    String tasteName = bean.getTasteName();
                    Double tastePrice = bean.getTastePrice();
                    int num = bean.getNum();

                    //1.名称
                    tv_meal_name.setText(StringUtils.isEmpty(orderTitle) ? "" : orderTitle);
                    // Quantity is shown as "x" followed by the number, e.g. "x3".
                    tv_meal_num.setText("x" + num);

                    //2.价格
                    bean.getSpecialInfoVo();
                    StringBuffer priceStr = new StringBuffer();
                    if (URegex.convertDouble(price) > 0) {
                        // The yuan part adds tastePrice to the base price: price "12" and
                        // tastePrice 2.0 format 14 behind "¥".
                        priceStr.append("¥" + URegex.resultIntegerForDouble(URegex.convertDouble(price) + tastePrice));
                    }
                    // "+" joins the two parts only when both a positive price and positive points
                    // are present.
                    if (URegex.convertDouble(price) > 0 && payIntegral > 0) {
                        priceStr.append("+");
                    }

                    //2.4如果有积分
                    if (payIntegral > 0) {
                        // payIntegral is divided by the quantity with integer division: 30 points
                        // for 3 items shows "10积分", 31 also shows 10; a zero quantity shows the
                        // total. With the example above the full text becomes "¥", the formatted
                        // 14, then "+10积分".
                        priceStr.append((num > 0 ? payIntegral / num : payIntegral) + "积分");
                    }

                    //3.显示价格
                    tv_meal_price.setText(priceStr.toString());

                    //4.规格和口味合并
                    if (StringUtils.isEmpty(tasteName)) {
                        // Without a taste name only the spec is shown; otherwise spec and taste
                        // are joined by "+".
                        tv_specialInfo.setText(specName);
                    } else {
                        tv_specialInfo.setText(specName + "+" + tasteName);
                    }

                }
            }

            @NonNull
            @Override
            public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                android.view.View inflate = LayoutInflater.from(getContext()).inflate(R.layout.adapter_confirm_order_item_item, parent, false);
                return new BaseHolder(inflate);
            }
        }

    }

}
