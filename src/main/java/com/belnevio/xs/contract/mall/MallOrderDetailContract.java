/*
 * Drives the goods order detail screen. The presenter fetches the order and its history track,
 * builds a vlayout adapter for the order's discount rows, and runs the order actions: cancel,
 * delete, confirm receipt, extend the receipt deadline and withdraw an after-sale request. Each of
 * these actions has a prompt method that opens a confirm/cancel dialog, and its confirm button
 * calls the matching request method with the same order id. Results come back through View
 * callbacks. The view's cancelOrderGoods callback is also what the extend-deadline,
 * confirm-receipt and cancel-refund requests call on success, so several actions share one view
 * response.
 */
package com.belnevio.xs.contract.mall;

import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.StringUtils;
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
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.order.GoodsOrderHistoryTrackBean;
import com.belnevio.xs.model.order.OrderGoodsDetailBean;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.dialog.DialogUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MallOrderDetailContract {

    /**
     * Each callback here is invoked only from a request's success path. Errors never reach these
     * methods and are shown through showToast instead.
     */
    public interface View extends BaseLceView {

        /**
         * 取消订单成功
         */
        void cancelOrderGoods();

        /***
         * 删除订单成功
         */
        void delOrderGoods();

        /**
         * 订单历史轨迹
         *
         * @param mData
         */
        void getGoodsOrderHistoryTrack(List<GoodsOrderHistoryTrackBean> mData);

        /**
         * 获取商品订单详情
         *
         * @param data 订单详情
         */
        void getGoodsOrder(OrderGoodsDetailBean data);
    }

    /**
     * Holds no fields of its own. Every method reads the current view through getView, either when
     * called or inside a callback when the response arrives.
     */
    public static class Presenter extends BasePresenterNull<View> {


        /**
         * 订单详情优惠信息列表
         *
         * @param goodsOrderDiscountList 优惠集合对象
         */
        public BaseDelegateAdapter
                <OrderGoodsDetailBean.GoodsOrderDiscountListBean> loadRvOrderDetailInfo
                (List<OrderGoodsDetailBean.GoodsOrderDiscountListBean> goodsOrderDiscountList) {
            // Each call builds a new adapter with its own LinearLayoutHelper and keeps no
            // reference to it, so repeated calls produce independent adapters over whatever list
            // is passed.
            BaseDelegateAdapter<OrderGoodsDetailBean.GoodsOrderDiscountListBean> mAdapter;
            LinearLayoutHelper helper = new LinearLayoutHelper();
            // The list is handed to the adapter as given, and rows are bound from the adapter's
            // mList by position.
            mAdapter = new BaseDelegateAdapter<OrderGoodsDetailBean.GoodsOrderDiscountListBean>(getView().getContextActivity(), helper, R.layout.adapter_goods_order_discount, goodsOrderDiscountList, 1) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    // Base binding runs before this row's own fields are set.
                    super.onBindViewHolder(holder, position);

                    // These casts assume the layout declares these ids with these widget types.
                    // Any other type throws ClassCastException when the row is bound.
                    TextView tvName = (AppCompatTextView) holder.getView(R.id.tv_name);
                    TextView tvTips = (AppCompatTextView) holder.getView(R.id.tv_tips);
                    TTImageView ivImage = (TTImageView) holder.getView(R.id.iv_image);

                    OrderGoodsDetailBean.GoodsOrderDiscountListBean data = mList.get(position);
                    // A null entry is skipped, so none of that row's views are set in this call.
                    if (data != null) {
                        String discountName = data.getDiscountName();
                        // The price is shown as a minus sign, then the rmb string resource, then
                        // URegex.resultIntegerForDouble's rendering of this value. A positive
                        // discount therefore always displays as a deduction.
                        double discountPrice = data.getDiscountPrice();
                        String ico = data.getIco();
                        // A null or empty name is shown as an empty string.
                        if (StringUtils.isEmpty(discountName)) {
                            discountName = "";
                        }
                        //设置优惠名称
                        tvName.setText(discountName);
                        //优惠金额
                        tvTips.setText("-" + StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(discountPrice));
                        // The icon view is hidden when the icon string is null or empty, yet
                        // obtainImage is still called with that value.
                        ivImage.setVisibility(StringUtils.isEmpty(ico) ? android.view.View.GONE : android.view.View.VISIBLE);
                        ImageHelper.obtainImage(Presenter.this.getView().getContextActivity(), ico, ivImage);
                    }
                }

            };

            return mAdapter;
        }


        /**
         * 获取商品订单详情
         *
         * @param orderId 订单ID
         */
        public void getGoodsOrder(String orderId) {
            // Shows a loading dialog while the detail is fetched. A failure toasts the message and
            // closes the dialog.
            Api.getApiManager().subscribe(Api.getApiService().getGoodsOrder(orderId), getView().getLifecycleProvider(), new ApiCallback<BaseModel<OrderGoodsDetailBean>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable t) {
                    getView().showToast(t.message);
                    TipDialog.dismiss();
                }

                @Override
                public void start(Disposable d) {
                    WaitDialog.show((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.loading));
                }

                @Override
                public void onNext(BaseModel<OrderGoodsDetailBean> data) {
                    // The view gets data.getData() unchecked before the dialog is dismissed, so
                    // the order may be null.
                    getView().getGoodsOrder(data.getData());
                    TipDialog.dismiss();
                }

                @Override
                public void onCompleted() {

                }

            });
        }


        /**
         * 获取订单历史轨迹
         *
         * @param orderId
         */
        public void getGoodsOrderHistoryTrack(String orderId) {
            // A loading dialog is shown and then dismissed on both outcomes. Success passes the
            // list from data.getData() straight to the view, whether it is null, empty or full.
            Api.getApiManager().subscribe(Api.getApiService().getGoodsOrderHistoryTrack(orderId), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<GoodsOrderHistoryTrackBean>>>() {
                @Override
                public void onNext(BaseModel<List<GoodsOrderHistoryTrackBean>> data) {
                    TipDialog.dismiss();
                    getView().getGoodsOrderHistoryTrack(data.getData());
                }

                @Override
                public void start(Disposable d) {
                    WaitDialog.show((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.loading));
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable t) {
                    TipDialog.dismiss();
                    getView().showToast(t.message);
                }

                @Override
                public void onCompleted() {

                }
            });
        }


        /**
         * 延长确认收货期限提示
         */
        public void setGoodsOrderReceiptEndTimeTips(String orderId) {
            // This prompt opens for any id, including null or empty, because it has no guard like
            // the one in cancelOrderTips and delOrderTips. Confirm sends the id as it is.
            DialogUtils.showSelectDialog((BaseActivity) getView().getContextActivity(),
                    StringUtils.getString(R.string.reminder_tips),
                    StringUtils.getString(R.string.delay_in_receiving_the_goods),
                    StringUtils.getString(R.string.confirm),
                    StringUtils.getString(R.string.cancel),
                    new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, android.view.View v) {
                            // Confirm runs the request with the id captured from the enclosing
                            // call. The cancel listener below does nothing but return.
                            setGoodsOrderReceiptEndTime(orderId);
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
         * 延期确认收货
         */
        public void setGoodsOrderReceiptEndTime(String orderId) {
            // Success toasts the extended-delivery message and then calls the view's
            // cancelOrderGoods callback. Failure closes the dialog and toasts the server's
            // message.
            Api.getApiManager().subscribe(Api.getApiService().setGoodsOrderReceiptEndTime(orderId), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable t) {
                    TipDialog.dismiss();
                    getView().showToast(t.message);
                }

                @Override
                public void start(Disposable d) {
                    WaitDialog.show((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.loading));
                }

                @Override
                public void onNext(BaseModel data) {
                    TipDialog.dismiss();
                    getView().showToast(StringUtils.getString(R.string.delivery_time_extended));
                    getView().cancelOrderGoods();//刷新界面
                }

                @Override
                public void onCompleted() {

                }
            });
        }


        /**
         * 取消购买提示
         */
        public void cancelOrderTips(String orderId) {

            // StringUtils.isEmpty treats null and "" alike, so neither one opens the dialog or
            // sends a request.
            if (StringUtils.isEmpty(orderId)) {
                return;
            }

            DialogUtils.showSelectDialog((BaseActivity) getView().getContextActivity(),
                    StringUtils.getString(R.string.reminder_tips),
                    StringUtils.getString(R.string.are_you_sure_cancel_pay),
                    StringUtils.getString(R.string.confirm),
                    StringUtils.getString(R.string.cancel),
                    new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, android.view.View v) {
                            // Confirming cancellation goes straight to the request; that request
                            // shows no loading dialog.
                            cancelOrderGoods(orderId);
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
         * 删除订单提示
         */
        public void delOrderTips(String orderId) {

            // Same guard as in cancelOrderTips: a null or empty id returns before any dialog is
            // shown.
            if (StringUtils.isEmpty(orderId)) {
                return;
            }

            DialogUtils.showSelectDialog((BaseActivity) getView().getContextActivity(),
                    StringUtils.getString(R.string.reminder_tips),
                    StringUtils.getString(R.string.are_you_sure_del_pay),
                    StringUtils.getString(R.string.confirm),
                    StringUtils.getString(R.string.cancel),
                    new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, android.view.View v) {
                            // Confirm hands the captured id to delOrderGoods, whose only visible
                            // effect on success is the view's delOrderGoods callback.
                            delOrderGoods(orderId);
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
         * 删除
         *
         * @param orderId 订单编号
         */
        public void delOrderGoods(String orderId) {
            // No loading dialog is shown. A failure toasts the server's message, and only success
            // reaches the view.
            Api.getApiManager().subscribe(Api.getApiService().delOrderGoods(orderId), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable t) {
                    getView().showToast(t.message);
                }

                @Override
                public void start(Disposable d) {
                }

                @Override
                public void onNext(BaseModel data) {
                    getView().delOrderGoods();
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * 取消订单
         *
         * @param orderId 订单编号
         */
        public void cancelOrderGoods(String orderId) {
            // Same shape as delOrderGoods: no loading dialog, a failure toasts the message, and
            // success calls the view's cancelOrderGoods.
            Api.getApiManager().subscribe(Api.getApiService().cancelOrderGoods(orderId), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable t) {
                    getView().showToast(t.message);
                }

                @Override
                public void start(Disposable d) {
                }

                @Override
                public void onNext(BaseModel data) {
                    getView().cancelOrderGoods();
                }

                @Override
                public void onCompleted() {

                }
            });
        }


        /**
         * 确认收货提示
         */
        public void setGoodsOrderReceiptTips(String orderId) {
            // Confirm calls setGoodsOrderReceipt with the captured id. As with the extend-deadline
            // prompt, there is no empty-id guard.
            DialogUtils.showSelectDialog((BaseActivity) getView().getContextActivity(),
                    StringUtils.getString(R.string.reminder_tips),
                    StringUtils.getString(R.string.are_you_confirmation_of_receipt),
                    StringUtils.getString(R.string.confirm),
                    StringUtils.getString(R.string.cancel),
                    new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, android.view.View v) {
                            setGoodsOrderReceipt(orderId);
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
         * 设置商品订单已收货
         */
        public void setGoodsOrderReceipt(String orderId) {
            // Success dismisses the loading dialog and calls the view's cancelOrderGoods callback.
            // Unlike the extend-deadline request, it shows no success toast.
            Api.getApiManager().subscribe(Api.getApiService().setGoodsOrderReceipt(orderId), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable t) {
                    TipDialog.dismiss();
                    getView().showToast(t.message);
                }

                @Override
                public void start(Disposable d) {
                    WaitDialog.show((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.loading));
                }

                @Override
                public void onNext(BaseModel data) {
                    TipDialog.dismiss();
                    getView().cancelOrderGoods();
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * 取消售后申请提示
         */
        public void cancelRefundTips(String orderId) {

            // This prompt reads its strings through the activity's getString rather than
            // StringUtils, and casts the context to AppCompatActivity instead of BaseActivity as
            // the other prompts do.
            DialogUtils.showSelectDialog((AppCompatActivity) getView().getContextActivity(),
                    getView().getContextActivity().getString(R.string.reminder_tips),
                    getView().getContextActivity().getString(R.string.after_sale_progress_tips),
                    getView().getContextActivity().getString(R.string.confirm),
                    getView().getContextActivity().getString(R.string.cancel),
                    new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, android.view.View v) {
                            //用户行为统计
                            MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_MALL_WITHDRAW_APPLY_CLICK);
                            // The behaviour record is sent before the request, so it is logged on
                            // every confirm tap whether or not the withdrawal later succeeds.
                            cancelRefund(orderId);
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
         * 取消售后申请
         */
        public void cancelRefund(String orderId) {
            // No loading dialog is shown. Success toasts the cancel_collect_success string and
            // then calls the view's cancelOrderGoods, while failure only toasts the server's
            // message.
            Api.getApiManager().subscribe(Api.getApiService().cancelRefundOrder(orderId), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable t) {
                    getView().showToast(t.message);
                }

                @Override
                public void start(Disposable d) {
                }

                @Override
                public void onNext(BaseModel data) {
                    getView().showToast(StringUtils.getString(R.string.cancel_collect_success));
                    getView().cancelOrderGoods();
                }

                @Override
                public void onCompleted() {

                }
            });
        }
    }
}
