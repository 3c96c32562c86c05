/*
 * Presenter that fetches the current user's profile and hands the user-info bean to the view; a
 * failure is reported twice, once as a toast and once through showError with the error code.
 */
package com.belnevio.xs.contract.my;

import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.login.UserModel;

import io.reactivex.disposables.Disposable;

public class MyContract {

    public interface View extends BaseLceView {
        void getUserInfo(UserModel.UserInfoBean data);
    }

    public static class Presenter extends BasePresenterNull<View> {
        public void getUserInfo() {
            Api.getApiManager().subscribe(Api.getApiService().getUserInfo(),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<UserModel.UserInfoBean>>() {
                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseModel<UserModel.UserInfoBean> baseModel) {
                            // The bean is forwarded without a check and may be null.
                            getView().getUserInfo(baseModel.getData());
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            getView().showToast(e.message);
                            getView().showError(false, e.code, e.message);
                        }
                    });
        }
    }
}
