/*
 * Backs the settings screen with two network calls: one fetches the customer service phone and
 * hands the result to the view, the other unbinds a push device token. Both go through the shared
 * API manager and are tied to the view's lifecycle provider. Phone lookup errors appear as a
 * toast, while the unbind call ignores both its result and any failure.
 */
package com.belnevio.xs.contract.my;

import android.support.v4.util.ArrayMap;

import com.blankj.utilcode.util.ObjectUtils;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.my.ServiceBean;

import io.reactivex.disposables.Disposable;

/**
 * MySettingContract
 */

public class MySettingContract {

    /**
     * Callback the presenter uses to deliver the fetched customer service data to the screen.
     */
    public interface View extends BaseLceView {

        // 获取客服电话
        void getServicePhone(ServiceBean bean);

    }

    public static class Presenter extends BasePresenterNull<View> {

        /**
         * Request parameters, created on first use and reused across calls.
         */
        private ArrayMap<String, String> mNetMap;

        // 获取客服电话
        public void getServiePhone() {
            if (mNetMap == null) {
                mNetMap = new ArrayMap<>();
            }
            // Cleared before filling so each request carries only the single "code" key, even if
            // the map held entries from an earlier call.
            mNetMap.clear();
            mNetMap.put("code", "CUSTOMER_SERVICE_MOBILE");
            Api.getApiManager().subscribe(Api.getApiService().getServicePhone(mNetMap), getView().getLifecycleProvider(), new ApiCallback<BaseModel<ServiceBean>>() {
                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    // The failure message goes straight to the user as a toast, and nothing else
                    // is updated.
                    getView().showToast(throwable.message);
                }

                @Override
                public void onNext(BaseModel<ServiceBean> model) {
                    getView().getServicePhone(model.getData());
                }
            });
        }

        // 解绑友盟账号
        public void getUmengUnBind(String deviceToken) {
            // A null or empty token skips the request entirely, so there is nothing to unbind
            // until a token exists.
            if (ObjectUtils.isEmpty(deviceToken)) {
                return;
            }
            Api.getApiManager().subscribe(Api.getApiService().getUmengUnBind(deviceToken), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onCompleted() {

                }

                // Unbind failures are swallowed, and the view gets no feedback either way.
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {

                }

                @Override
                public void onNext(BaseModel model) {

                }
            });
        }

    }
}
