/*
 * Binds a gift card to a mobile number using an SMS code. Clicks on the code button and the bind
 * button arrive in onClick, which hands the work to the presenter. The view methods
 * setCountdownTime and changeCodeView drive the code button while the countdown runs, and
 * setUserMemberMerryCard takes the binding result. A non-null result opens the gift card page and
 * closes this one, and onDestroy stops the countdown's subscriptions.
 */
package com.belnevio.xs.ui.my.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.my.BandGiftCardContract;
import com.belnevio.xs.model.my.UserMemberMerryCardBean;
import com.belnevio.xs.utils.ARouterUtils;

/**
 * 绑定礼品卡：输入手机号、获取并填写验证码后绑定，成功后进入礼品卡页
 */
@Route(path = "/my/band_gift_card")
public class BandGiftCardActivity extends BaseTopActivity<BandGiftCardContract.V, BandGiftCardContract.P>
        implements BandGiftCardContract.V {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.et_gift_card_mobile)
    AppCompatEditText etGiftCardMobile;
    @BindView(R.id.et_gift_card_code)
    AppCompatEditText etGiftCardCode;
    @BindView(R.id.tv_gift_card_get_code)
    AppCompatTextView tvGiftCardGetCode;

    @Override
    public int getLayoutId() {
        return R.layout.act_band_gift_card;
    }

    @NonNull
    @Override
    public BandGiftCardContract.P createPresenter() {
        return new BandGiftCardContract.P();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void obtainData() {
    }

    @Override
    public void showLoading(boolean isRefresh) {
        //预留
    }

    @Override
    public void loadData(boolean isRefresh) {
        //预留
    }

    @Override
    public void showContent(boolean isRefresh, Object data) {
        //预留
    }

    @Override
    public void showError(boolean isRefresh, int errorType, String message) {
        //预留
    }

    @OnClick({R.id.tv_gift_card_get_code, R.id.bt_band_gift_card})
    public void onClick(View v) {
        // A second quick click on the same view is dropped before any input is read.
        if (ClickUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        // The number is read once and used by both buttons.
        String mobile = etGiftCardMobile.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_gift_card_get_code:
                getPresenter().getSmsCode(mobile);
                break;
            case R.id.bt_band_gift_card:
                String code = etGiftCardCode.getText().toString().trim();
                // Binding is requested only when both checks pass; if the number fails, the code
                // is not checked.
                if (getPresenter().checkMobile(mobile) && getPresenter().checkVerificationCode(code)) {
                    getPresenter().setUserMemberMerryCard(mobile, code);
                }
                break;
        }
    }

    @Override
    public void setCountdownTime(long time) {
        // The remaining time fills the formatted login_mobile_time string.
        tvGiftCardGetCode.setText(getString(R.string.login_mobile_time, time));
    }

    @Override
    public void changeCodeView(boolean isFinish) {
        tvGiftCardGetCode.setEnabled(isFinish);
        // The code button is enabled and dark only once the countdown has finished; while it runs,
        // the button is disabled and grey.
        tvGiftCardGetCode.setTextColor(ContextCompat.getColor(this, isFinish ? R.color.color_333333 : R.color.color_999999));
    }

    @Override
    public void setUserMemberMerryCard(UserMemberMerryCardBean bean) {
        // A null result leaves the user on this page to try again.
        if (bean != null) {
            ARouterUtils.navigation("/my/gift_card_path");
            // finish runs after navigating, so Back from the gift card page skips this form.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The code countdown is not bound to the lifecycle.
        getPresenter().stopDisposableList();
        super.onDestroy();
    }
}
