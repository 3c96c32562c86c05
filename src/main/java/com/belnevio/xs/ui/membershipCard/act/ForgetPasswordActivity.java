/*
 * Runs the forgot-password screen for the signed-in user's stored mobile number. It shows that
 * number, requests an SMS code for it, and passes the code, the new password and its confirmation
 * to the presenter. The presenter reports the countdown through setCountdownTime and
 * changeCodeView, and the first tick unlocks submission by setting codeSent. On success the
 * activity shows a tip and closes, and onDestroy asks the presenter to stop the countdown.
 */
package com.belnevio.xs.ui.membershipCard.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.membershipCard.ForgetPasswordContract;
import com.belnevio.xs.utils.InputKeyUtil;
import com.belnevio.xs.utils.PhoneUtil;
import com.belnevio.xs.utils.UserUtil;

/**
 * 忘记密码
 */
@Route(path = "/membership/member_forget_password")
public class ForgetPasswordActivity extends BaseTopActivity<ForgetPasswordContract.View, ForgetPasswordContract.Presenter> implements ForgetPasswordContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.bound_mobile_tv)
    AppCompatTextView boundMobileTv;
    @BindView(R.id.input_verification_code)
    AppCompatEditText inputVerificationCode;
    @BindView(R.id.verification_code_tv)
    AppCompatTextView verificationCodeTv;
    @BindView(R.id.input_new_password)
    AppCompatEditText inputNewPassword;
    @BindView(R.id.reconfirm_password)
    AppCompatEditText reconfirmPassword;
    @BindView(R.id.modify_the_password)
    AppCompatButton modifyThePassword;

    /**
     * Raw number from UserUtil, used for both the SMS request and the password change. Only the
     * PhoneUtil-formatted form is put on screen.
     */
    private String mobile;//手机号

    //是否已获取验证码，1为已获取
    private int codeSent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        titleBar.getCenterTextView().setText(StringUtils.getString(R.string.forget_password));
        setTitleBar(titleBar);
    }

    @NonNull
    @Override
    public ForgetPasswordContract.Presenter createPresenter() {
        return new ForgetPasswordContract.Presenter();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {
        InputKeyUtil.setEditTextFocusable(inputVerificationCode);
        InputKeyUtil.setEditTextFocusable(inputNewPassword);
        InputKeyUtil.setEditTextFocusable(reconfirmPassword);
        mobile = UserUtil.getUserMobile();
        String userMobile = PhoneUtil.getCallMobile(mobile);
        boundMobileTv.setText(userMobile);
    }

    @Override
    public void loadData(boolean isLoadMore) {

    }

    @Override
    public void showLoading(boolean pullToRefresh) {

    }

    @Override
    public void showContent(boolean pullToRefresh, Object object) {

    }

    @Override
    public void showError(boolean pullToRefresh, int status, String message) {

    }

    @OnClick({R.id.verification_code_tv, R.id.modify_the_password})
    public void onClick(View view) {
        // A rapid repeat click on the same view id is dropped before either action runs. This
        // check sits on top of the binding's own debounced listener.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.verification_code_tv:
                // Sends the raw number. While changeCodeView(false) is in effect the view is
                // disabled, so clicks cannot reach this.
                getPresenter().getSmsCode(mobile);
                break;
            case R.id.modify_the_password:
                submitNewPassword();
                break;
            default:
                break;
        }
    }

    /**
     * 提交新密码
     */
    private void submitNewPassword() {
        // Submission is refused with a prompt until at least one countdown tick has arrived.
        // codeSent is never reset here, so one sent code unlocks submission for the rest of the
        // activity's life.
        if (codeSent != 1) {
            showToast(getString(R.string.please_get_verification_code));
            return;
        }
        String code = inputVerificationCode.getText().toString();
        String password = inputNewPassword.getText().toString();
        String passwordCfm = reconfirmPassword.getText().toString();
        // No local validation happens here. Empty fields are passed through as empty strings.
        getPresenter().modifyPassword(code, password, passwordCfm, mobile);
    }

    @Override
    protected void onDestroy() {
        // The null check lets this run even when no presenter is attached. The countdown is
        // stopped before super.onDestroy tears the activity down.
        if (getPresenter() != null) {
            getPresenter().stopCountdown();
        }
        super.onDestroy();
    }

    @Override
    public void setCountdownTime(long time) {
        // Each tick marks the code as sent and writes the remaining time into the
        // login_mobile_time format string.
        codeSent = 1;
        verificationCodeTv.setText(getString(R.string.login_mobile_time, time));
    }

    @Override
    public void changeCodeView(boolean enable) {
        verificationCodeTv.setEnabled(enable);
        // Enabling restores the label and the highlight color. Disabling only greys the text and
        // leaves the last countdown text in place.
        if (enable) {
            verificationCodeTv.setText(R.string.get_verification_code);
            verificationCodeTv.setTextColor(ContextCompat.getColor(this, R.color.color_e2470e));
        } else {
            verificationCodeTv.setTextColor(ContextCompat.getColor(this, R.color.color_cccccc));
        }
    }

    @Override
    public void modifyPasswordSuccess() {
        showToast(getString(R.string.forget_password_tips_4));
        finish();
    }
}
