/*
 * Polls the invoice status of one order every two seconds and passes each result to the view.
 * countdown starts an RxJava interval whose even ticks call getInvoiceStatus. That method posts
 * the order number through Api and delivers the returned IssueInvoiceDetailBean to
 * View.invoiceStatus, and stopCountDown disposes the interval. Only the individual requests are
 * tied to the view's lifecycle provider, not the interval, so the view must call stopCountDown
 * itself to end polling.
 */
package com.belnevio.xs.contract.invoice;

import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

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
import com.belnevio.xs.model.my.IssueInvoiceDetailBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 发票进度
 */
public class InvoiceProgressContract {

    public interface View extends BaseLceView {
        void invoiceStatus(IssueInvoiceDetailBean issueInvoiceDetailBean);

    }

    public static class Presenter extends BasePresenterNull<View> {

        private ArrayMap<String, String> mNetMap;
        /**
         * Handle of the running interval, set in onSubscribe and cleared by stopCountDown; it
         * holds only the most recent subscription.
         */
        Disposable disposable = null;


        public void countdown(final String orderNo) {
            // A null or empty order number starts no polling, and disposable stays as it was.
            if (TextUtils.isEmpty(orderNo)) {
                return;
            }
            // Emits ticks 0, 1, 2, … one second apart, starting immediately. take caps the run at
            // Integer.MAX_VALUE ticks, and observeOn delivers the ticks on the main thread, where
            // the view calls are made.
            Observable.interval(0, 1, TimeUnit.SECONDS)//周期性执行
                    .take(Integer.MAX_VALUE)
                    .observeOn(AndroidSchedulers.mainThread()) //在主线程中处理事件
                    .subscribe(new Observer<Long>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(Long l) {
                            //每隔2s刷新一下数据
                            if (l % 2 == 0) {
                                // Only even ticks fetch: tick 0 at 0 s, tick 2 at 2 s and tick 4
                                // at 4 s, giving one request every two seconds.
                                getInvoiceStatus(orderNo);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        public void getInvoiceStatus(String orderNo) {
            // One map is created lazily and cleared before each use, so every poll reuses it with
            // only the current orderNo.
            if (mNetMap == null) {
                mNetMap = new ArrayMap<>();
            }
            mNetMap.clear();
            mNetMap.put("orderNo", orderNo);//订单号
            Api.getApiManager().subscribe(Api.
                            getApiService().getInvoiceStatus(mNetMap)
                    , getView().getLifecycleProvider(), new ApiCallback<BaseModel<IssueInvoiceDetailBean>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            TipDialog.dismiss();
                            getView().showToast(throwable.message);
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void start(Disposable d) {
                            // Runs on every poll, so the loading dialog appears every two seconds
                            // for as long as polling continues.
                            WaitDialog.show((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.loading));
                        }

                        @Override
                        public void onNext(BaseModel<IssueInvoiceDetailBean> baseModel) {
                            TipDialog.dismiss();
                            getView().invoiceStatus(baseModel.getData());
                        }
                    }
            );
        }

        public void stopCountDown() {
            // The null check means calling this twice, or before countdown, does nothing.
            if (disposable != null) {
                disposable.dispose();
                disposable = null;
            }
        }
    }
}
