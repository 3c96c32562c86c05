/*
 * Presenter for account cancellation: getCancelAccount sends the given id to the cancel endpoint
 * and, on a successful response, calls the view's getCancelAccount callback; a failure only shows
 * the server's message as a toast.
 */
package com.belnevio.xs.contract.my;

import android.support.v4.util.ArrayMap;

import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.base.BaseView;
import com.belnevio.xs.api.Api;

import io.reactivex.disposables.Disposable;

public class CancelAccountContract {
    public interface View extends BaseView {
        public void getCancelAccount();
    }

    public static class Prensenter extends BasePresenterNull<CancelAccountContract.View> {
        /**
         * Reused across calls and cleared before each request, so only the current "id" entry is
         * ever sent.
         */
        private ArrayMap<String, String> mNetMap;

        public void getCancelAccount(String id) {
            if (null == mNetMap) {
                mNetMap = new ArrayMap<>();
            }
            mNetMap.clear();
            mNetMap.put("id", id);

            Api.getApiManager().subscribe(Api.getApiService().getCancelAccount(mNetMap),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<String>>() {
                        @Override
                        public void start(Disposable d) {
                        }

                        @Override
                        public void onNext(BaseModel<String> baseModel) {
                            // Called for any successful response, whatever the body's data holds.
                            getView().getCancelAccount();
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            getView().showToast(e.message);
                        }
                    });
        }
    }
}
