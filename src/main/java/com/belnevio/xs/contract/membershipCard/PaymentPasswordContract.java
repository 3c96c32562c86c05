/*
 * Loads wallet info and submits payment-password settings for the current user. setUserPayPassword
 * builds a form map, hashes the current password with MD5 twice and posts the map. While the
 * request is in flight a wait dialog is shown. On success it shows a toast and then calls
 * setUserPasswordSuccess; errors are shown as toasts.
 */
package com.belnevio.xs.contract.membershipCard;

import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.order.UserWalletInfoBean;
import com.belnevio.xs.utils.MD5Util;

import io.reactivex.disposables.Disposable;

public class PaymentPasswordContract {

    public interface View extends BaseLceView{

        void getUserWallet(UserWalletInfoBean walletInfoBean);

        void setUserPasswordSuccess();
    }

    public static class Presenter extends BasePresenterNull<View> {
        private ArrayMap<String, String> mNetMap;

        public Presenter() {

        }

        /**
         * The wallet data is passed to the view unchanged; errors are shown only as a toast.
         */
        public void getUserWallet() {
            Api.getApiManager().subscribe(Api.getApiService().getUserWallet(),
                    getView().getLifecycleProvider(),new ApiCallback<BaseModel<UserWalletInfoBean>>() {

                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    getView().showToast(responeThrowable.message);
                }

                @Override
                public void onNext(BaseModel<UserWalletInfoBean> model) {
                    getView().getUserWallet(model.getData());
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * When isNotPayPassword is 0 the amount is forced to "0" whatever was passed. E.g. (0,
         * "50") sends "0", while (1, "50") sends "50".
         */
        public void setUserPayPassword(String mobile,
                                       String notPayPasswordMoney,
                                       int isNotPayPassword,
                                       String payPassword,
                                       String newPayPassword) {

            // A new map is built on each call, so keys from an earlier submission never carry
            // over.
            mNetMap = new ArrayMap<>();
            mNetMap.put("mobile", mobile);
            mNetMap.put("isNotPayPassword", isNotPayPassword + "");
            notPayPasswordMoney = isNotPayPassword == 0 ? "0" : notPayPasswordMoney;
            mNetMap.put("notPayPasswordMoney", notPayPasswordMoney);

            // The current password becomes the uppercase MD5 of the uppercase MD5 of itself plus a
            // fixed suffix; an empty or null value is sent as is, and newPayPassword is sent
            // without hashing.
            if (!StringUtils.isEmpty(payPassword)) {
                payPassword = MD5Util.MD5(payPassword).toUpperCase();
                payPassword = MD5Util.MD5(payPassword + "tsxs@df").toUpperCase();
            }

            mNetMap.put("payPassword", payPassword);
            mNetMap.put("newPayPassword", newPayPassword);

            Api.getApiManager().subscribe(Api.getApiService().setUserPayPassword(mNetMap),
                    getView().getLifecycleProvider(),new ApiCallback<BaseModel>() {

                @Override
                public void start(Disposable d) {
                    // The cast requires the view's context to be an AppCompatActivity, or the
                    // start of the request throws ClassCastException.
                    WaitDialog.show((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.loading));
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    // The dialog is dismissed on both the error path and the success path, so it
                    // does not stay on screen.
                    TipDialog.dismiss();
                    getView().showToast(responeThrowable.message);
                }

                @Override
                public void onNext(BaseModel model) {

                    // The toast is shown before setUserPasswordSuccess, so it still appears if the
                    // view closes itself in that callback.
                    TipDialog.dismiss();
                    getView().showToast(StringUtils.getString(R.string.forget_password_tips_4));
                    getView().setUserPasswordSuccess();
                }

                @Override
                public void onCompleted() {

                }
            });
        }


    }


}
