/*
 * Connects a user-profile screen to the backend. A screen implements the nested View, and the
 * Presenter sends requests through Api.getApiManager().subscribe and routes each result back to
 * that View. getUserInfo passes the fetched data to View.getUserInfo, and setUserInfo submits a
 * field map and calls View.setUserInfo when a response arrives. A failed request from either
 * method becomes a toast carrying the error message. Results of the upload flow inherited from
 * AliyunOssContract reach the View through uploadOssSuccess.
 */
package com.belnevio.xs.model.my;

import android.support.v4.util.ArrayMap;

import com.belnevio.core.base.BaseModel;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.contract.other.AliyunOssContract;
import com.belnevio.xs.model.login.UserModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class UserInfoContract {


    public interface View extends BaseLceView {

        void getUserInfo(UserModel.UserInfoBean userInfo);

        void uploadOssSuccess(ArrayList<String> objectKeys);

        void setUserInfo();
    }

    public static class Presenter extends AliyunOssContract<View> {


        public void getUserInfo() {
            // A view must be attached before this call, because getView() is read here for the
            // lifecycle provider and again inside every callback.
            Api.getApiManager().subscribe(Api.getApiService().getUserInfo(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<UserModel.UserInfoBean>>() {


                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    getView().showToast(e.message);
                }

                @Override
                public void onNext(BaseModel<UserModel.UserInfoBean> model) {
                    getView().getUserInfo(model.getData());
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
         * The map goes to the API call unchanged; the presenter adds no keys and does not check
         * the values.
         */
        public void setUserInfo( ArrayMap<String, String>  mMap) {
            Api.getApiManager().subscribe(Api.getApiService().setUserInfo(mMap), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    getView().showToast(e.message);
                }

                @Override
                public void onNext(BaseModel<Object> model) {
                    getView().setUserInfo();
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable d) {

                }
            });
        }

        @Override
        public void showError(int errorCode, String msg) {
            // Reports the failure in two ways, as an error state with false as the first argument
            // and as a toast with the same message.
            getView().showError(false, errorCode, msg);
            getView().showToast(msg);
        }

        @Override
        public void uploadOssSuccess(ArrayList<String> objectKeys) {
            getView().uploadOssSuccess(objectKeys);
        }

    }


}
