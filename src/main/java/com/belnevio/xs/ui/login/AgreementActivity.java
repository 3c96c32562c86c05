/*
 * Shows the text of one agreement chosen by mAgreementCode. The router fills that code from the
 * "CODE" extra before initView runs, and initView uses it to set the title. obtainData then
 * creates requestParams and asks the server for the agreement by id. A successful response is
 * rendered as rich text into tvAgreement. RichText uses a local cache directory set up in
 * initView, and onDestroy clears that cache.
 */
package com.belnevio.xs.ui.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.DefaultContract;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.login.AgreementFindBean;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import io.reactivex.disposables.Disposable;

/**
 * 描述：用户协议界面
 */
@Route(path = "/login/activity_agreement")
public class AgreementActivity extends BaseTopActivity<DefaultContract.View, DefaultContract.Presenter> {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    /**
     * 富文本控件
     */
    @BindView(R.id.tv_agreement)
    AppCompatTextView tvAgreement;

    /**
     * 类型
     * 1:用户协议
     * 2:隐私协议
     */
    @Autowired(name = "CODE")
    public int mAgreementCode;

    /**
     * Activity里面请求数据需要的参数集合
     */
    private ArrayMap<String, String> requestParams;

    /**
     * 获取用户协议
     */
    private void requestAgreement() {
        // The shared map is emptied first so that only the current "id" is sent; requestParams
        // must already exist, which obtainData makes sure of.
        requestParams.clear();
        // The agreement code is sent as the id, so code 1 requests "1" and code 2 requests "2".
        requestParams.put("id", mAgreementCode + "");
        // The call is tied to the activity's lifecycle provider, so the callbacks below run for
        // this screen only.
        Api.getApiManager().subscribe(Api.getApiService().agreementFindById(requestParams), getLifecycleProvider(), new ApiCallback<BaseModel<AgreementFindBean>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // On failure the dialog is dismissed, the message carried by the throwable is
                // shown as a toast, and the text view stays empty.
                TipDialog.dismiss();
                showToast(responeThrowable.message);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void start(Disposable d) {
                // A loading dialog appears as soon as the request is subscribed, before any result
                // arrives.
                WaitDialog.show(AgreementActivity.this, getString(R.string.loading));
            }

            @Override
            public void onNext(BaseModel<AgreementFindBean> result) {
                TipDialog.dismiss();
                // getData() may be null; showAgreement then returns without drawing anything.
                showAgreement(result.getData());
            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        /* 设置缓存到本地目录 */
        RichText.initCacheDir(this);
        // The title depends on mAgreementCode, so the injected value must already be set here.
        titleBar.getCenterTextView().setText(getAgreementTitle());
        setTitleBar(titleBar);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void obtainData() {
        // The map is created before the first request; requestAgreement clears and refills it on
        // every call.
        requestParams = new ArrayMap<>();
        requestAgreement();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    @NonNull
    public DefaultContract.Presenter createPresenter() {
        return new DefaultContract.Presenter();
    }

    @Override
    protected void onDestroy() {
        /* 清除缓存数据 */
        RichText.clear(this);
        // The RichText cache for this activity is released before the base class tears the screen
        // down.
        super.onDestroy();
    }

    /**
     * Maps the code to a title string. Code 1 gives the user agreement title and code 2 the
     * privacy agreement title; any other value, including the default 0, leaves the title empty.
     */
    private String getAgreementTitle() {
        String agreementTitle = "";
        if (mAgreementCode == 1) {
            agreementTitle = getString(R.string.user_agreement_1);
        } else if (mAgreementCode == 2) {
            agreementTitle = getString(R.string.privacy_agreement);
        }
        return agreementTitle;
    }

    /**
     * 设置协议
     */
    private void showAgreement(AgreementFindBean agreementFindBean) {
        // A missing bean or empty content leaves the view unchanged, with no error shown.
        if (agreementFindBean == null || StringUtils.isEmpty(agreementFindBean.getContent())) {
            return;
        }
        // The content string is parsed as rich text and bound to this activity, which lets
        // onDestroy's clear release it. Images are drawn without borders, center-cropped and
        // auto-played.
        RichText.from(agreementFindBean.getContent())
                .bind(this)
                .showBorder(false)
                .autoPlay(true)
                .scaleType(ImageHolder.ScaleType.center_crop)
                .size(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .into(tvAgreement);
    }
}
