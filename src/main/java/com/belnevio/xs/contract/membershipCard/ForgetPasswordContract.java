/*
 * Handles the forgot-payment-password flow: the presenter checks the SMS code and the
 * twice-entered six-character password, sends the new password, code and mobile to the server, and
 * tells the view when the change succeeds. getSmsCode requests a code for a phone number. Only
 * after the server accepts that request does it start a countdown that disables the code button,
 * pushes the remaining seconds to the view once a second, and re-enables the button at the end.
 * Countdown subscriptions are kept in a shared list, so stopCountdown can dispose of them.
 * startCountdown calls stopCountdown first, so repeated requests do not stack timers. Server
 * errors reach the user as toasts.
 */
package com.belnevio.xs.contract.membershipCard;

import android.annotation.SuppressLint;
import android.support.v4.util.ArrayMap;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ForgetPasswordContract {

    /**
     * Callbacks the presenter drives: success of the password change, each countdown second, and
     * enabling or disabling the verification-code control.
     */
    public interface View extends BaseLceView {
        void modifyPasswordSuccess();

        void setCountdownTime(long countdownTime);//倒计时

        void changeCodeView(boolean flag);//改变验证码显示
    }

    public static class Presenter extends BasePresenterNull<View> {

        /**
         * Request parameters, created on first use and cleared before each request so keys from an
         * earlier call cannot leak into the next.
         */
        private ArrayMap<String,String> mNetMap;

        /**
         * Disposables of started countdowns, filled in onSubscribe and emptied by stopCountdown.
         */
        private List<Disposable> mDisposableList;

        /**
         * 修改密码
         */
        @SuppressLint("CheckResult")
        public void modifyPassword(String smsCode, String password, String newPassword, String mobile) {
            // checkText shows its own toasts, so a failed check just stops here without a request.
            if (!checkText(smsCode, password, newPassword)) return;

            if (mNetMap == null) {
                mNetMap = new ArrayMap<>();
            }
            mNetMap.clear();
            // Only the first password is sent, exactly as typed; newPassword serves only as the
            // confirmation compared in checkText, and trimming is used only for the checks.
            mNetMap.put("newPayPassword", password);//新支付密码
            mNetMap.put("verifyCode", smsCode);//验证码
            mNetMap.put("mobile", mobile);//手机号
            // The mobile number is not validated here; checkMobile is a separate method the caller
            // can use beforehand.
            Api.getApiManager().subscribe(Api.getApiService().modifyPassword(mNetMap), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onNext(BaseModel baseModel) {
                    getView().modifyPasswordSuccess();
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    getView().showToast(e.message);
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * 输入检查
         */
        private boolean checkText(String smsCode, String password, String newPassword) {
            // An empty code sets flag to false and shows a toast but lets the password checks run,
            // so up to two toasts can appear: with an empty code and password "12345", the code
            // toast shows and then tips_1.
            boolean flag = true;
            //验证码为空时仍继续检查密码
            if (StringUtils.isEmpty(smsCode)) {
                getView().showToast(StringUtils.getString(R.string.please_enter_verification_code));
                flag = false;
            }
            // Length is counted after trimming, so " 12345 " trims to 5 characters and fails,
            // while " 123456" passes.
            if (StringUtils.isEmpty(password) || password.trim().length() != 6) {
                getView().showToast(StringUtils.getString(R.string.forget_password_tips_1));
                return false;
            }

            if (StringUtils.isEmpty(newPassword) || newPassword.trim().length() != 6) {
                getView().showToast(StringUtils.getString(R.string.forget_password_tips_2));
                return false;
            }
            // Both sides are trimmed before comparing, so "123456 " matches "123456".
            if (!password.trim().equals(newPassword.trim())) {
                getView().showToast(StringUtils.getString(R.string.forget_password_tips_3));
                return false;
            }
            // At this point every password check has passed, so the result is false only when the
            // code was empty.
            return flag;
        }


        /**
         * 获取验证码
         */
        @SuppressLint("CheckResult")
        public void getSmsCode(String phone) {
            // Only emptiness is checked here; the format check lives in checkMobile.
            if (StringUtils.isEmpty(phone)) {
                getView().showToast(StringUtils.getString(R.string.mobile_is_empty));
                return;
            }
            // The loading indicator is hidden in both onNext and onError, so it does not stay up
            // after a failure.
            getView().showLoading(true);

            Api.getApiManager().subscribe(Api.getApiService().getCode(phone, "3"), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {

                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onNext(BaseModel baseModel) {
                    getView().showLoading(false);
                    // The countdown starts only after a successful response, so a failed request
                    // leaves the button usable.
                    startCountdown();
                    getView().showToast(StringUtils.getString(R.string.verification_code_success));
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    getView().showLoading(false);
                    getView().showToast(e.message);
                }

                @Override
                public void onCompleted() {

                }

            });
        }


        /**
         * 手机检查
         */
        public boolean checkMobile(String mobile) {
            if (StringUtils.isEmpty(mobile)) {
                getView().showToast(StringUtils.getString(R.string.login_mobile_input));
                return false;
            }
            // Uses the utilcode library's simple mobile-number pattern. An empty value was already
            // caught above, so that case gets its own message.
            if (!RegexUtils.isMobileSimple(mobile)) {
                getView().showToast(StringUtils.getString(R.string.login_mobile_errorinput));
                return false;
            }
            return true;
        }

        /**
         * 开始倒计时
         */
        public void startCountdown() {
            if (mDisposableList == null) {
                mDisposableList = new ArrayList<>();
            }
            // Disposing any running countdown before starting a new one keeps a single timer
            // updating the view.
            stopCountdown();
            getView().changeCodeView(false);
            // interval(0, 1, SECONDS) emits 0, 1, 2… with the first value at once, and take(60)
            // stops after 60 values. Mapping 59 - o turns them into 59 down to 0: the first tick
            // shows 59, the sixtieth shows 0, and then onComplete re-enables the button.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(60)
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long o) throws Exception {
                            return 59 - o;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            if (disposable != null) {
                                // Stored so that stopCountdown can cancel this timer later.
                                mDisposableList.add(disposable);
                            }
                        }

                        @Override
                        public void onNext(Long aLong) {
                            getView().setCountdownTime(aLong);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Re-enables the code control if the timer fails, so the user can
                            // request a code again.
                            getView().changeCodeView(true);
                        }

                        @Override
                        public void onComplete() {
                            getView().changeCodeView(true);
                        }
                    });

        }


        /**
         * 停止倒计时
         */
        public void stopCountdown() {
            // Disposing cancels the timers without calling onComplete, so the code control is not
            // re-enabled by this method.
            if (mDisposableList != null && mDisposableList.size() > 0) {
                for (Disposable item : mDisposableList) {
                    if (item != null) {
                        item.dispose();
                    }
                }
                mDisposableList.clear();
            }
        }
    }

}
