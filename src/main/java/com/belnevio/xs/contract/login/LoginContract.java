/*
 * Drives a phone-number login screen: the presenter checks the mobile number, requests an SMS
 * verification code, runs a 60-second resend countdown, submits the number and code for login, and
 * can bind the device's stored push token to a user id. Each network call goes through Api's
 * manager, bound to the view's lifecycle provider, and results return to the View as loading,
 * toast, countdown and login callbacks. The presenter keeps the countdown subscriptions in a list
 * so that a new countdown can cancel an old one before it starts.
 */
package com.belnevio.xs.contract.login;

import android.support.v4.util.ArrayMap;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.login.UserModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LoginContract {

    /**
     * Screen callbacks the presenter drives; loading, toasts and errors come from BaseLceView.
     */
    public interface View extends BaseLceView {

        void loginResult(UserModel userModel);

        /**
         * Receives the remaining seconds, counting 59 down to 0, once per second on the main
         * thread.
         */
        void setCountdownTime(long timer);

        /**
         * Called with false while a countdown runs so the code can't be requested again, and with
         * true once the countdown ends or fails.
         */
        void changeCodeView(boolean isEnabled);

    }

    public static class Presener extends BasePresenterNull<LoginContract.View> {
        /**
         * Disposables of running countdown timers; startCountdown creates the list on first use
         * and stopDisposableList disposes and empties it.
         */
        private List<Disposable> mDisposableList;

        public void getSmsCode(String mobile) {
            // An invalid number returns before the loading indicator shows; checkMobile has
            // already toasted the reason.
            if (!this.checkMobile(mobile)) return;
            this.getView().showLoading(true);
            Api.getApiManager().subscribe(
                    Api.getApiService().getCode(mobile, "0"), this.getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                        @Override
                        public void start(Disposable disposable) {
                        }

                        @Override
                        public void onNext(BaseModel u) {
                            getView().showLoading(false);
                            // The countdown starts only after the request succeeds, so a failed
                            // request leaves the code button enabled and only toasts the error.
                            startCountdown();
                            getView().showToast(StringUtils.getString(R.string.verification_code_success));
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            getView().showLoading(false);
                            getView().showToast(responeThrowable.message);
                        }
                    });
        }

        public void login(String mobile, String verifyCode) {
            if (!checkMobile(mobile)) return;
            // An empty code returns without any toast, unlike an invalid number.
            if (StringUtils.isEmpty(verifyCode)) return;
            this.getView().showLoading(true);
            // The request body carries the keys mobile and verifyCode.
            final ArrayMap<String, String> map = new ArrayMap<>();
            map.put("mobile", mobile);
            map.put("verifyCode", verifyCode);
            Api.getApiManager().subscribe(Api.getApiService().login(map),
                    this.getView().getLifecycleProvider(), new ApiCallback<BaseModel<UserModel>>() {
                        @Override
                        public void start(Disposable disposable) {
                        }

                        @Override
                        public void onNext(BaseModel<UserModel> model) {
                            // A null response produces no loginResult call, but a non-null wrapper
                            // passes its data on even when that data is null.
                            if (model != null) {
                                UserModel userModel = model.getData();
                                getView().loginResult(userModel);

                            }
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            getView().showLoading(false);
                            String message = responeThrowable.message;
                            getView().showToast(message);
                        }
                    });
        }

        /**
         * Returns true only for a non-empty number that RegexUtils.isMobileSimple accepts; each
         * failure shows its own string resource as a toast, so callers just return on false.
         */
        public boolean checkMobile(String mobile) {
            if (StringUtils.isEmpty(mobile)) {
                this.getView().showToast(StringUtils.getString(R.string.login_mobile_input));
                return false;
            }
            if (!RegexUtils.isMobileSimple(mobile)) {
                this.getView().showToast(StringUtils.getString(R.string.login_mobile_errorinput));
                return false;
            }
            return true;
        }

        public void startCountdown() {
            if (mDisposableList == null) {
                mDisposableList = new ArrayList<>();
            }
            // Disposes any earlier countdown first so two timers never write to the view at the
            // same time.
            stopDisposableList();
            getView().changeCodeView(false);
            // interval emits tick 0 with no delay and take(60) stops after ticks 0 to 59; the map
            // turns tick n into 59 - n, so the view sees 59, 58, down to 0 over about a minute,
            // and then onComplete re-enables the code button.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(60)
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long aLong) {
                            return 59 - aLong;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Each subscription is recorded here so stopDisposableList can cancel
                            // it later.
                            if (d != null) {
                                mDisposableList.add(d);
                            }
                        }

                        @Override
                        public void onNext(Long aLong) {
                            getView().setCountdownTime(aLong);
                        }

                        @Override
                        public void onError(Throwable e) {
                            getView().changeCodeView(true);
                        }

                        @Override
                        public void onComplete() {
                            getView().changeCodeView(true);
                        }
                    });
        }

        /**
         * Disposal fires neither onComplete nor onError, so the code view stays as it was; callers
         * that stop a countdown early must restore it themselves.
         */
        public void stopDisposableList() {
            if (mDisposableList != null && mDisposableList.size() > 0) {
                for (Disposable disposable :
                        mDisposableList) {
                    if (disposable != null) {
                        disposable.dispose();
                    }
                }
                mDisposableList.clear();
            }
        }

        /**
         * 获取友盟token 绑定设备
         */
        public void getUmengBind(String userId) {

            // Reads the push device token from the default SPUtils store; an empty or missing
            // value means no bind request is sent.
            String token = SPUtils.getInstance().getString("SP_PUSH_ID");

            if (ObjectUtils.isEmpty(token)) {
                return;
            }

            // Object values are needed because the map mixes string ids and tokens with the
            // integer deviceType.
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", userId);
            map.put("deviceType", 1);
            map.put("deviceToken", token);
            Api.getApiManager().subscribe(Api.getApiService().getUmengBind(map), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void start(Disposable disposable) {
                }

                // The bind result and any error are ignored, so nothing is shown to the user
                // either way.
                @Override
                public void onNext(BaseModel model) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {

                }
            });
        }

    }
}
