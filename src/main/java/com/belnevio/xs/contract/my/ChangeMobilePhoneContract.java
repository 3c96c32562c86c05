/*
 * Presenter for changing the account's mobile number. getSmsCode validates the new number,
 * requests a code and, once the server accepts, starts a 60-second countdown that reports each
 * remaining second to the view. setUserMobile then submits the number and the code together and,
 * on success, stores the new number locally before notifying the view. Both requests share
 * checkMobile, which shows its own toast and stops the call when the number is empty or malformed.
 */
package com.belnevio.xs.contract.my;

import android.support.v4.util.ArrayMap;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.core.view.base.BasePresenter;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.utils.UserUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * @Description 更换手机号码
 */
public class ChangeMobilePhoneContract {
    public interface View extends BaseLceView {
        void setCountdownTime(long time);
        void changeCodeView(boolean isFinish);
        void setUserMobile();
    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * Validates before sending: an invalid number or an empty code returns early with a toast,
         * and no request is made. The code's length is not checked here.
         */
        public void setUserMobile(String mobile, String verifyCode) {
            if (!checkMobile(mobile)) {
                return;
            }
            if (StringUtils.isEmpty(verifyCode)) {
                getView().showToast(StringUtils.getString(R.string.input_verification_code));
                return;
            }

            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("mobile", mobile);
            map.put("verifyCode", verifyCode);
            Api.getApiManager().subscribe(Api.getApiService().setUserMobile(map),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseModel<Object> o) {
                            // Saves the mobile argument captured by this callback, and does so
                            // before the view is told, so anything the view does in setUserMobile
                            // runs after the local copy is updated.
                            UserUtil.saveUserMobile(mobile);
                            getView().setUserMobile();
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

        /**
         * 发送验证码
         */
        public  void getSmsCode(String mobile) {
            if (!checkMobile(mobile)) {
                return;
            }

            // Turned off again in both onNext and onError.
            getView().showLoading(true);
            Api.getApiManager().subscribe(Api.getApiService().getCode(mobile, "1"),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            getView().showLoading(false);
                            getView().showToast(e.message);
                        }

                        @Override
                        public void onNext(BaseModel baseModel) {
                            getView().showLoading(false);
                            // The countdown begins only after a successful send.
                            startCountdown();
                            getView().showToast(StringUtils.getString(R.string.verification_code_success));
                        }
                    });
        }
        /**
         * 验证码倒计时
         */
        public  void startCountdown() {
            getView().changeCodeView(false);

            //从0开始发射一个数字为序列，一次累加1，这里设置为60
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(60).map(new Function<Long, Long>() {
                @Override
                public Long apply(Long aLong) {
                    // take(60) keeps the values 0 to 59, so the view sees 59 immediately and 0
                    // after 59 seconds.
                    return 59 - aLong;
                }
            }).compose(getView().getLifecycleProvider().bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        // Nothing is stored here; the bindToLifecycle step above ties the timer to
                        // the view's lifecycle provider instead.
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            // Runs on the main thread because of the observeOn above.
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
         * 检查手机号是否可用
         */
        public boolean checkMobile(String mobile) {
            // Empty input is rejected first, with its own toast, before the format test.
            if (StringUtils.isEmpty(mobile)) {
                getView().showToast(StringUtils.getString(R.string.login_mobile_input));
                return false;
            }

            // A non-empty number that fails utilcode's simple mobile pattern gets the other error
            // toast.
            if (!RegexUtils.isMobileSimple(mobile)) {
                getView().showToast(StringUtils.getString(R.string.login_mobile_errorinput));
                return false;
            }

            return true;
        }
    }
}
