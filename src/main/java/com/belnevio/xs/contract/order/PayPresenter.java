/*
 * Base presenter for screens that pay through the Alipay or WeChat SDKs. attachView must run
 * first, because it creates and registers the IWXAPI that toWechatPay uses. toAliPay runs the
 * blocking Alipay payV2 call on an IO thread and handles the result on the main thread. It calls
 * the subclass's getPayResult only for result status 9000 and shows a failure or cancel toast
 * otherwise. toWechatPay only sends the request and handles no outcome here.
 */
package com.belnevio.xs.contract.order;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.view.base.BaseView;
import com.belnevio.xs.R;
import com.belnevio.xs.model.order.AliPayResult;
import com.belnevio.xs.model.order.PayRecordAliEntity;
import com.belnevio.xs.model.order.PayRecordEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public abstract class PayPresenter<V extends BaseView> extends BasePresenterNull<V> {
    /**
     * Null until attachView runs.
     */
    IWXAPI api;

    public abstract void getPayResult();

    public void toAliPay(PayRecordAliEntity entity) {
        if (entity == null) {
            return;
        }
        // Bound to the view's lifecycle so a destroyed screen drops the result. payV2 blocks, so
        // the scheduler switches to IO before map runs.
        Observable.just(entity.getAlipay()).compose(getView().getLifecycleProvider().bindToLifecycle())
                .observeOn(Schedulers.io())
                .map(new Function<String, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(String s) throws Exception  {
                        PayTask alipay = new PayTask(getView().getContextActivity());
                        Map<String, String> result = alipay.payV2(s, true);
                        LogUtils.e("toAliPay 正常调起支付宝支付");
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> result) {
                        // An empty or null result map counts as a failure, and any status other
                        // than 9000 counts as a cancel.
                        if (result == null || result.size() == 0) {
                            if (getView() != null) {
                                getView().showToast(getView().getContextActivity().getResources().getString(R.string.pay_fail));
                            }
                        } else {
                            AliPayResult payResult = new AliPayResult(result);
                            String resultInfo = payResult.getResult();
                            String resultStatus = result.get("resultStatus");
                            LogUtils.e("toAliPay resultStatus " + resultStatus + " " + payResult.getMemo());
                            if (TextUtils.equals(resultStatus, "9000")) {
                                getPayResult();
                            } else {
                                if (getView() != null) {
                                    getView().showToast(getView().getContextActivity().getResources().getString(R.string.pay_cancel));
                                }
                            }
                        }
                    }
                });
    }

    public void toWechatPay(PayRecordEntity entity) {
        if (entity == null) {
            return;
        }
        // Copies the server-provided prepay fields one to one into PayReq. The boolean from
        // sendReq, which is logged, only shows whether the request was handed to WeChat.
        PayReq request = new PayReq();
        request.appId = entity.getAppid();
        request.partnerId = entity.getMch_id();
        request.prepayId = entity.getPrepay_id();
        request.nonceStr = entity.getNonce_str();
        request.timeStamp = entity.getTimestamp();
        request.packageValue = entity.getPackageX();
        request.sign = entity.getPay_sign();
        LogUtils.e("toWechatPay 正常调起微信支付 + sendReq = " + api.sendReq(request));

    }

    @Override
    public void attachView(V v) {
        super.attachView(v);
        // The app id must be registered before sendReq can be used.
        api = WXAPIFactory.createWXAPI(getView().getContextActivity(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

}
