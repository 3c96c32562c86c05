/*
 * Defines the contract between the order payment screen and its presenter: the View interface
 * receives wallet, order, pay-record and package results, and the Presenter sends the matching API
 * requests. Every request goes through Api.getApiManager().subscribe. Most requests are bound to
 * the view's lifecycle provider, show a WaitDialog in start, and close it with TipDialog.dismiss
 * on success or error. Payment starts by creating a pay record through payRecordGenerate,
 * balanceRechargePayRecord or payVipCharge, which returns the record to the view with the chosen
 * pay type. Balance and card payments, and completed Alipay payments via PayPresenter, then end in
 * getPayResult, which reports success after a two-second wait.
 */
package com.belnevio.xs.contract.order;

import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.my.MealCardListAllBean;
import com.belnevio.xs.model.order.MemberCardPackageBean;
import com.belnevio.xs.model.order.OrderGoodsDetailBean;
import com.belnevio.xs.model.order.PayRecordAliEntity;
import com.belnevio.xs.model.order.PayRecordEntity;
import com.belnevio.xs.model.order.PayRecordGenerateBean;
import com.belnevio.xs.model.order.UserWalletInfoBean;
import com.belnevio.xs.utils.MD5Util;
import com.belnevio.xs.utils.dialog.DialogUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PayOrderContract {
    /**
     * Callbacks the presenter calls only after a successful response; request errors reach the
     * screen through BaseLceView's showToast instead.
     */
    public interface View extends BaseLceView {
        void getUserWallet(UserWalletInfoBean bean);

        /**
         * position receives the payType that was passed to the generating request, so the view can
         * tell which payment channel the returned record is for.
         */
        void payRecordGenerate(PayRecordGenerateBean bean,int position);

        void paySuccess();

        void getGoodsOrder(OrderGoodsDetailBean bean);

        void cancelOrderGoods();

        void memberCardPackage(MemberCardPackageBean bean);
    }

    /**
     * Request parameters are kept in fields. Each call that uses map replaces it with a new
     * instance, while mNetMap is created once and cleared before every use.
     */
    public static class Presenter extends PayPresenter<View> {
        /**
         * Created when the presenter is constructed, so it posts to that thread's looper. After
         * clearHandler nulls it, getPayResult reports success at once instead of after the delay.
         */
        private Handler mHandler = new Handler();
        private ArrayMap<String, String> map;
        private ArrayMap<String, String> mNetMap;
        /**
         * Set through setMealCardListAllBean; while it is non-null, paySuccess skips its own
         * success toast.
         */
        private MealCardListAllBean mMealCardListAllBean;

        @Override
        public void getPayResult() {

            if (mHandler != null) {
                WaitDialog.show((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.loading));
                // The runnable is delayed by 2000 ms on the handler's looper before it dismisses
                // the dialog and calls paySuccess.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TipDialog.dismiss();
                        paySuccess();
                    }
                }, 2000);
            } else {
                TipDialog.dismiss();
                paySuccess();
            }
        }

        /**
         * The view is always notified; the toast appears only when no meal card bean has been set.
         */
        private void paySuccess() {
            if (mMealCardListAllBean == null) {
                getView().showToast(getView().getContextActivity().getResources().getString(R.string.pay_success));
            }
            getView().paySuccess();
        }

        public Handler getHandler() {
            return mHandler;
        }

        /**
         * Only changes which branch later getPayResult calls take; a runnable that is already
         * posted is not removed by setting the field to null.
         */
        public void clearHandler() {
            mHandler = null;
        }

        /**
         * 获取用户钱包
         */
        public void getUserWallet() {
            // Shows a loading dialog for the length of the request, then passes the wallet data to
            // the view, or shows the error message as a toast.
            Api.getApiManager().subscribe(Api.getApiService().getUserWallet(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<UserWalletInfoBean>>() {
                @Override
                public void start(Disposable d) {
                    WaitDialog.show((AppCompatActivity) getView().getContextActivity(), getView().getContextActivity().getString(R.string.loading));
                }

                @Override
                public void onNext(BaseModel<UserWalletInfoBean> bean) {
                    TipDialog.dismiss();
                    getView().getUserWallet(bean.getData());
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    TipDialog.dismiss();
                    getView().showToast(throwable.message);
                }

                @Override
                public void onCompleted() {

                }

            });
        }

        /**
         * 查询订单详情
         */
        public void getGoodsOrder(final String orderId) {
            // The view is updated before the dialog is dismissed, the reverse of the order used by
            // most other callbacks here.
            Api.getApiManager().subscribe(Api.getApiService().getGoodsOrder(orderId), getView().getLifecycleProvider(), new ApiCallback<BaseModel<OrderGoodsDetailBean>>() {
                @Override
                public void start(Disposable d) {
                    WaitDialog.show((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.loading));
                }

                @Override
                public void onNext(BaseModel<OrderGoodsDetailBean> bean) {
                    getView().getGoodsOrder(bean.getData());
                    TipDialog.dismiss();
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    TipDialog.dismiss();
                    getView().showToast(throwable.message);
                }

                @Override
                public void onCompleted() {

                }

            });
        }

        /**
         * 取消订单
         */
        public void cancelOrderGoods(String orderId) {
            // On success the view gets only a notification with no data, so it must refresh or
            // close the order screen itself.
            Api.getApiManager().subscribe(Api.getApiService().cancelOrderGoods(orderId), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void start(Disposable d) {
                    WaitDialog.show((AppCompatActivity) getView().getContextActivity(), getView().getContextActivity().getString(R.string.loading));
                }

                @Override
                public void onNext(BaseModel bean) {
                    TipDialog.dismiss();
                    getView().cancelOrderGoods();
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    TipDialog.dismiss();
                    getView().showToast(throwable.message);
                }

                @Override
                public void onCompleted() {

                }

            });
        }

        /**
         * Sends orderId through the service's cancelOrderGoods call without a lifecycle provider
         * or a dialog. Success is ignored; only errors reach the view, as a toast.
         */
        public void finishOrderGoods(String orderId) {
            Api.getApiManager().subscribe(Api.getApiService().cancelOrderGoods(orderId), new ApiCallback<BaseModel>() {
                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onNext(BaseModel bean) {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showToast(throwable.message);
                }

                @Override
                public void onCompleted() {

                }

            });
        }

        /**
         * 余额充值
         */
        public void balanceRechargePayRecord(double money, int mealCardId, final int payType) {
            // Store id and name are read from SPUtils and sent only when non-empty; a missing key
            // gives an empty string, so the field is left out.
            String storeId = SPUtils.getInstance().getString("STORE_ID");
            String storeName = SPUtils.getInstance().getString("CURRENT_STORE_NAME");
            map = new ArrayMap<>();
            // money is sent in Java's double-to-string form, so 50 becomes "50.0".
            map.put("money", money + "");
            if (!StringUtils.isEmpty(storeId)) {
                map.put("storeId", storeId);
            }
            if (!StringUtils.isEmpty(storeName)) {
                map.put("storeName", storeName);
            }
            map.put("mealCardId", mealCardId + "");
            Api.getApiManager().subscribe(Api.getApiService().balanceRechargePayRecord(map), getView().getLifecycleProvider(), new ApiCallback<BaseModel<PayRecordGenerateBean>>() {
                @Override
                public void start(Disposable d) {
                    WaitDialog.show((AppCompatActivity) getView().getContextActivity(), getView().getContextActivity().getString(R.string.loading));
                }

                @Override
                public void onNext(BaseModel<PayRecordGenerateBean> bean) {
                    TipDialog.dismiss();
                    // payType comes back to the view as position, so the view can launch the
                    // matching channel for the new record.
                    getView().payRecordGenerate(bean.getData(), payType);
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    TipDialog.dismiss();
                    getView().showToast(throwable.message);
                }

                @Override
                public void onCompleted() {

                }

            });
        }

        /**
         * Pays an order by card with payType 4. The entered password has a fixed string appended,
         * is MD5-hashed and lowercased, and the result is sent as payPassword.
         */
        public void payRecordMerryCard(String orderNo, String psdStr) {
            String psd = (psdStr) + "cnbbx";
            psd = EncryptUtils.encryptMD5ToString(psd).toLowerCase();
            map = new ArrayMap<>();
            map.put("payType", "4");
            map.put("payPassword", psd);
            Api.getApiManager().subscribe(Api.getApiService().payRecordMerryCard(orderNo, map), getView().getLifecycleProvider(), new ApiCallback<BaseModel<String>>() {
                @Override
                public void start(Disposable d) {
                    WaitDialog.show((AppCompatActivity) getView().getContextActivity(), getView().getContextActivity().getString(R.string.loading));
                }

                @Override
                public void onNext(BaseModel<String> bean) {
                    // The loading dialog is not dismissed here because getPayResult keeps it open
                    // and closes it itself.
                    getPayResult();
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    TipDialog.dismiss();
                    getView().showToast(throwable.message);
                }

                @Override
                public void onCompleted() {

                }
            });

        }

        /**
         * Pays an order from the balance with payType 2; an empty orderNo returns without sending
         * any request.
         */
        public void payRecordBalance(String orderNo, String password) {
            if (StringUtils.isEmpty(orderNo)) {
                return;
            }
            if (mNetMap == null) {
                mNetMap = new ArrayMap<>();
            }
            mNetMap.clear();
            mNetMap.put("payType", "2");
            // payPassword is sent only when a password is given. It is hashed twice: the uppercase
            // MD5 of the password, with a fixed suffix appended, is hashed again and uppercased.
            if (!StringUtils.isEmpty(password)) {
                String password_md5 = MD5Util.MD5(password).toUpperCase();
                password_md5 = password_md5 + "tsxs@df";
                password_md5 = MD5Util.MD5(password_md5).toUpperCase();
                mNetMap.put("payPassword", password_md5);
            }
            Api.getApiManager().subscribe(Api.getApiService().payRecordBalance(orderNo, mNetMap), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                @Override
                public void start(Disposable d) {
                    WaitDialog.show((AppCompatActivity) getView().getContextActivity(), getView().getContextActivity().getString(R.string.loading));
                }

                @Override
                public void onNext(BaseModel<Object> bean) {
                    getPayResult();
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    TipDialog.dismiss();
                    getView().showToast(throwable.message);
                }

                @Override
                public void onCompleted() {

                }

            });
        }

        /**
         * Shows a tips dialog built from two message strings; the button listener takes no further
         * action.
         */
        public void showForgetPasswordTips() {
            DialogUtils.showSignDialog((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.tips), StringUtils.getString(R.string.forget_the_password_tips_1),
                    StringUtils.getString(R.string.forget_the_password_tips_2),
                    new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, android.view.View v) {
                            return false;
                        }
                    });
        }

        /**
         * Creates a pay record for an existing order. payType is captured by the anonymous
         * callback, which Java allows because it is effectively final, and is passed back to the
         * view.
         */
        public void payRecordGenerate(String orderNo, int payType) {
            if (mNetMap == null) {
                mNetMap = new ArrayMap<>();
            }
            // Clearing first removes any payPassword left in the shared mNetMap by
            // payRecordBalance.
            mNetMap.clear();
            mNetMap.put("orderNo", orderNo);
            mNetMap.put("payType", payType + "");
            Api.getApiManager().subscribe(Api.getApiService().payRecordGenerate(mNetMap), getView().getLifecycleProvider(), new ApiCallback<BaseModel<PayRecordGenerateBean>>() {
                @Override
                public void start(Disposable d) {
                    WaitDialog.show((AppCompatActivity) getView().getContextActivity(), getView().getContextActivity().getString(R.string.loading));
                }

                @Override
                public void onNext(BaseModel<PayRecordGenerateBean> bean) {
                    TipDialog.dismiss();
                    getView().payRecordGenerate(bean.getData(), payType);
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showToast(throwable.message);
                    TipDialog.dismiss();
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * 微信支付宝充值
         */
        public void payVipCharge(int payType, MealCardListAllBean bean) {
            // Creates a pay record for a meal card purchase with payOrderType fixed at 4. bean
            // must be non-null because its id is read at once.
            map = new ArrayMap<>();
            map.put("payType", payType + "");
            map.put("payOrderType", "4");
            map.put("mealCardId", bean.getId() + "");
            Api.getApiManager().subscribe(Api.getApiService().payRecordGenerateMealCard(map), getView().getLifecycleProvider(), new ApiCallback<BaseModel<PayRecordGenerateBean>>() {
                @Override
                public void start(Disposable d) {
                    WaitDialog.show((AppCompatActivity) getView().getContextActivity(), getView().getContextActivity().getString(R.string.loading));
                }

                @Override
                public void onNext(BaseModel<PayRecordGenerateBean> bean) {
                    TipDialog.dismiss();
                    getView().payRecordGenerate(bean.getData(), payType);
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    TipDialog.dismiss();
                    getView().showToast(throwable.message);
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * 查询优惠包信息
         */
        public void memberCardPackage() {
            // Runs without a dialog and ignores errors. Only the first package in the list reaches
            // the view; a null or empty list, or a null first element, produces no callback.
            Api.getApiManager().subscribe(Api.getApiService().memberCardPackage(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<MemberCardPackageBean>>>() {
                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onNext(BaseModel<List<MemberCardPackageBean>> listBaseModel) {
                    if (listBaseModel.getData() == null || listBaseModel.getData().size() <= 0) {
                        return;
                    }
                    MemberCardPackageBean bean = listBaseModel.getData().get(0);
                    if (bean != null) {
                        getView().memberCardPackage(bean);
                    }
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {

                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * 获取支付宝支付信息
         */
        public void getAliPayRecord(String orderNo) {
            // Sends an empty parameter map and passes the returned entity to toAliPay. The dialog
            // is dismissed right after that hand-off, not when the payment finishes.
            Api.getApiManager().subscribe(Api.getApiService().getAliPayRecord(orderNo, new ArrayMap<>()), getView().getLifecycleProvider(), new ApiCallback<BaseModel<PayRecordAliEntity>>() {
                @Override
                public void start(Disposable d) {
                    WaitDialog.show((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.loading));
                }

                @Override
                public void onNext(BaseModel<PayRecordAliEntity> bean) {
                    toAliPay(bean.getData());
                    TipDialog.dismiss();
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showToast(throwable.message);
                    TipDialog.dismiss();
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * 获取微信支付信息
         */
        public void getWeChatPayRecord(String orderNo) {
            // Passes the returned entity to toWechatPay, which sends it through the api created in
            // attachView; the dialog closes right after the request is sent.
            Api.getApiManager().subscribe(Api.getApiService().getWeChatPayRecord(orderNo), getView().getLifecycleProvider(), new ApiCallback<BaseModel<PayRecordEntity>>() {
                @Override
                public void start(Disposable d) {
                    WaitDialog.show((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.loading));
                }

                @Override
                public void onNext(BaseModel<PayRecordEntity> bean) {
                    toWechatPay(bean.getData());
                    TipDialog.dismiss();
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showToast(throwable.message);
                    TipDialog.dismiss();
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * When set to non-null, paySuccess only notifies the view and shows no toast.
         */
        public void setMealCardListAllBean(MealCardListAllBean mealCardListAllBean) {
            mMealCardListAllBean = mealCardListAllBean;
        }
    }
}
