/*
 * Presenter logic for binding a gift card to the user's account: it checks a mobile number and a
 * verification code, requests an SMS code, runs a 120-second resend countdown and submits the
 * binding. The view interface receives countdown ticks, the code-view state and the bound card
 * returned by the server. getSmsCode validates the number, calls the code endpoint and starts the
 * countdown only on success. startCountdown and stopDisposableList share a list of timer
 * subscriptions, so starting a new countdown first cancels the old one. Network calls pass the
 * view's lifecycle provider to the API manager's subscribe.
 */
package com.belnevio.xs.contract.my;

import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.RegexUtils;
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
import com.belnevio.xs.model.my.UserMemberMerryCardBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @Description 绑定美礼卡
 */
public class BandGiftCardContract {

    /**
     * Callbacks the presenter drives: setCountdownTime gets the seconds left, and changeCodeView
     * receives false when a countdown starts and true when it finishes or errors.
     */
    public interface V extends BaseLceView {
        void setCountdownTime(long time);
        void changeCodeView(boolean isFinish);
        void setUserMemberMerryCard(UserMemberMerryCardBean bean);
    }

    public static class P extends BasePresenterNull<BandGiftCardContract.V> {

        /**
         * Request parameters; setUserMemberMerryCard replaces this with a fresh map on every call,
         * so it only holds the latest mobile and verifyCode.
         */
        private ArrayMap<String, String> mNetMap;
        /**
         * Sends the binding request as given and performs no validation itself; checkMobile and
         * checkVerificationCode are separate public checks.
         */
        public void setUserMemberMerryCard(String mobile,String verifyCode){
            mNetMap = new ArrayMap<>();
            mNetMap.put("mobile", mobile);
            mNetMap.put("verifyCode", verifyCode);
            Api.getApiManager().subscribe(Api.getApiService().setUserMemberMerryCard(mNetMap),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<UserMemberMerryCardBean>>() {
                        @Override
                        public void start(Disposable d) {
                            // The cast requires the view's activity to be an AppCompatActivity,
                            // otherwise a ClassCastException is thrown as soon as the request
                            // starts.
                            WaitDialog.show(((AppCompatActivity) getView().getContextActivity()), StringUtils.getString(R.string.loading));
                        }

                        @Override
                        public void onNext(BaseModel<UserMemberMerryCardBean> baseModel) {
                            TipDialog.dismiss();
                            // The card data is forwarded without a null check, so the view must
                            // handle a response that carries no data.
                            getView().setUserMemberMerryCard(baseModel.getData());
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
        /**
         * 发送验证码
         */
        public  void getSmsCode(String mobile) {
            // An empty or malformed number stops here; checkMobile has already shown the matching
            // toast, so no request is sent.
            if (! checkMobile(mobile)) {
                return;
            }

            // The loading indicator is switched off again in both onNext and onError, so either
            // outcome clears it.
            getView().showLoading(true);
            Api.getApiManager().subscribe(Api.getApiService().getCode(mobile, "4"),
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

                            // The countdown starts only after the server accepts the request; a
                            // failed send leaves the view's code state untouched.
                            startCountdown();
                            getView().showToast(StringUtils.getString(R.string.verification_code_success));
                        }
                    });
        }
        /**
         * 验证码倒计时
         */
        private List<Disposable> mDisposableList;
        /**
         * Resets and starts the resend countdown. The list is created lazily and any earlier
         * timers are disposed first, so pressing send twice never leaves two timers writing to
         * setCountdownTime. The subscription is not bound to the view's lifecycle; it stops only
         * when it completes, errors or is disposed by stopDisposableList.
         */
        public void startCountdown() {
            if (null == mDisposableList) {
                mDisposableList = new ArrayList<>();
            }
            stopDisposableList();
            getView().changeCodeView(false);

            //从0开始发射一个数字为序列，一次累加1，这里设置为120
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(120).map(new Function<Long, Long>() {
                @Override
                public Long apply(Long aLong) {
                    // interval emits 0, 1, 2 … starting immediately and take(120) keeps 0 to 119,
                    // so this maps them to 119 down to 0: the view sees 119 at once and 0 after
                    // 119 seconds, and then onComplete fires.
                    return 119 - aLong;
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The disposable is stored so that stopDisposableList can cancel this
                            // timer later.
                            if (null != d ) {
                                mDisposableList.add(d);
                            }
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // Runs on the main thread because of the observeOn above; interval
                            // itself ticks on RxJava's computation scheduler.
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
         * Disposes every stored timer and empties the list, and does nothing when the list is null
         * or empty. A disposed timer emits no onComplete, so changeCodeView(true) is not sent for
         * it and the view keeps the state it last received.
         */
        public void stopDisposableList() {
            if (null != mDisposableList && mDisposableList.size() > 0) {
                for (Disposable disposable:mDisposableList) {
                    if (null != disposable) {
                        disposable.dispose();
                    }
                }

                mDisposableList.clear();
            }
        }

        /**
         * 检查手机号是否可用
         */
        public boolean checkMobile(String mobile) {
            // Null or empty input is rejected with the login_mobile_input toast before the format
            // check runs.
            if (StringUtils.isEmpty(mobile)) {
                getView().showToast(StringUtils.getString(R.string.login_mobile_input));
                return false;
            }

            // RegexUtils.isMobileSimple applies utilcode's simple mobile-number pattern; a number
            // that fails it gets the separate login_mobile_errorinput message.
            if (!RegexUtils.isMobileSimple(mobile)) {
                getView().showToast(StringUtils.getString(R.string.login_mobile_errorinput));
                return false;
            }

            return true;
        }

        /**
         * 检查验证码是否可用
         */
        public boolean checkVerificationCode(String code) {
            // isEmpty catches null first, so trim is never reached on null. Trimming happens
            // before counting, so " 12345 " has length 5 and is rejected while "123456" passes;
            // there is no upper limit, so "1234567" also passes.
            if (StringUtils.isEmpty(code) || code.trim().length() < 6) {
                getView().showToast(getView().getContextActivity().getString(R.string.login_code_error_input));
                return false;
            }
            return true;
        }
    }
}
