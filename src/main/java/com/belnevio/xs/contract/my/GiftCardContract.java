/*
 * Presenter that loads the user's wallet information: getUserWallet shows a wait dialog on the
 * view's activity when the request starts and passes the returned wallet bean to the view's
 * getUserWallet. On failure it calls TipDialog.dismiss and shows the error message as a toast.
 */
package com.belnevio.xs.contract.my;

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

import io.reactivex.disposables.Disposable;

public class GiftCardContract {

    public interface V extends BaseLceView {
        public void getUserWallet(UserWalletInfoBean model);
    }

    public static class P extends BasePresenterNull<GiftCardContract.V> {

        public void getUserWallet() {
            Api.getApiManager().subscribe(Api.getApiService().getUserWallet(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<UserWalletInfoBean>>() {
                @Override
                public void start(Disposable d) {
                    // Requires the view's activity to be an AppCompatActivity; otherwise the cast
                    // fails when the request starts.
                    WaitDialog.show(((AppCompatActivity) getView().getContextActivity()), StringUtils.getString(R.string.loading));
                }

                @Override
                public void onNext(BaseModel<UserWalletInfoBean> baseModel) {
                    TipDialog.dismiss();
                    // The bean is forwarded without a null check, so the view receives null when
                    // the response has no data.
                    getView().getUserWallet(baseModel.getData());
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    TipDialog.dismiss();
                    getView().showToast(e.message);
                }
            });
        }
    }
}
