/*
 * Signs a user in with phone and password and handles the result. Text watchers on both inputs
 * keep the login button enabled only when the phone has more than 10 trimmed characters and the
 * password is not blank. Clicks go through onClick, which can request an SMS code, open the
 * agreement page, or, once the checkbox is ticked, record the attempt and call the presenter's
 * login. The presenter reports back through loginResult, setCountdownTime and changeCodeView. A
 * successful login saves the user data, broadcasts success, may open mUrl with member parameters
 * appended, and finishes the screen. The back key and the title bar buttons both ask for
 * confirmation before leaving.
 */
package com.belnevio.xs.ui.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.login.LoginContract;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.login.UserModel;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.UserUtil;
import com.belnevio.xs.utils.dialog.DialogUtils;

/**
 * 描述：登录页面
 */
@Route(path = "/login/login_path")
public class LoginActivity extends BaseTopActivity<LoginContract.View,
        LoginContract.Presener> implements LoginContract.View, CommonTitleBar.OnTitleBarListener {

    /**
     * title bar
     */
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    /**
     * 电话号码
     */
    @BindView(R.id.input_mobile_et)
    AppCompatEditText inputMobileEt;
    /**
     * 密码
     */
    @BindView(R.id.input_password_et)
    AppCompatEditText inputPasswordEt;
    /**
     * 获取验证码
     */
    @BindView(R.id.verification_code_tv)
    AppCompatTextView verificationCodeTv;
    /**
     * 同意协议并登录
     */
    @BindView(R.id.agree_agreement_login)
    AppCompatButton agreeAgreementLogin;
    /**
     * 到达协议界面的 View
     */
    @BindView(R.id.user_agreement_tv)
    AppCompatTextView userAgreementTv;
    /**
     * 勾选用户协议
     */
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;

    /**
     * Optional page to open after login; null or empty means no follow-up page.
     */
    @Autowired(name = "KEY")
    public String mUrl;

    @Override
    protected void initEvent() {
        // Both inputs re-run updateLoginButton after each edit, so the button state always follows
        // the current text.
        inputMobileEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        });
        inputPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The title bar reports its clicks to onClicked in this class.
        this.titleBar.getCenterTextView().setText(getString(R.string.login));
        titleBar.setListener(this);
    }

    @Override
    public void loginResult(UserModel model) {
        // A null model is ignored, so the screen stays open and nothing is saved.
        if (model != null) {

            // A stored entry under "MARKETING_BANNER_KEY" is removed whenever a login succeeds.
            SPUtils.getInstance().remove("MARKETING_BANNER_KEY");

            UserUtil.saveUser(model);
            UserModel.UserInfoBean userInfo = model.getUserInfo();
            // Success is posted on the bus even when userInfo is null, so listeners cannot rely on
            // the profile fields below having been saved.
            RxBus.get().post("LOGIN_SUCCESS", "LOGIN_SUCCESS");
            if (userInfo != null) {
                String uuid = userInfo.getUuid();
                int id = userInfo.getId();
                String url = userInfo.getUrl();
                String nickname = userInfo.getNickname();
                UserUtil.saveUserMobile(userInfo.getMobile());
                UserUtil.saveNickName(nickname);
                UserUtil.saveUserId(id + "");
                UserUtil.saveNickUrl(url);

                // The member id and uuid are appended with "&" if the URL already has a query and
                // "?" if not. For example, "page?a=1" with id 7 and uuid "u" becomes
                // "page?a=1&memberId=7&memberUUID=u".
                if (!StringUtils.isEmpty(mUrl)) {
                    if (mUrl.contains("?")) {
                        mUrl = mUrl + "&memberId=" + id + "&memberUUID=" + uuid;
                    } else {
                        mUrl = mUrl + "?memberId=" + id + "&memberUUID=" + uuid;
                    }
                    ARouter.getInstance().build("/home/home_brower").withString("url", mUrl).navigation();
                }
            }


            // The presenter's pending work is stopped before the bind request is sent and the
            // screen closes.
            getPresenter().stopDisposableList();
            if (userInfo != null) {
                // The user id is sent as a string; this step is skipped when userInfo is null.
                getPresenter().getUmengBind("" + userInfo.getId());
            }
            showToast(StringUtils.getString(R.string.login_success));
            finish();
        }
    }

    @Override
    public void obtainData() {
        // Any stored user is cleared on entry, and the button starts in the state that matches the
        // current inputs.
        UserUtil.clear();
        updateLoginButton();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    @NonNull
    public LoginContract.Presener createPresenter() {
        return new LoginContract.Presener();
    }

    @OnClick({R.id.agree_agreement_login, R.id.user_agreement_tv,R.id.verification_code_tv})
    public void onClick(View v) {
        // Repeat taps on the same view are ignored, on top of the debouncing done by the click
        // binding.
        if (ClickUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.verification_code_tv:
                // The raw text is handed to the presenter with no format check here.
                String phoneNumber = inputMobileEt.getText().toString();
                getPresenter().getSmsCode(phoneNumber);
                break;
            case R.id.agree_agreement_login:
                // Login stops with a toast until the agreement checkbox is ticked. This check runs
                // before the behavior record and the login call.
                if (!cbAgree.isChecked()) {
                    ToastUtils.showShort("请先同意用户协议");
                    return;
                }
                // A behavior record tagged with the entered phone number is sent before the login
                // request.
                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_REGISTER_ACCOUNT_LOGIN,
                        MemberRecordUtil.getInstance().returnMemberRecordTab("手机号", inputMobileEt.getText().toString() + ""));
                String phone = inputMobileEt.getText().toString();
                String password = inputPasswordEt.getText().toString();
                getPresenter().login(phone, password);
                break;
            case R.id.user_agreement_tv:
                // Opens a fixed agreement page in the in-app browser route, with the title passed
                // separately.
                ARouter.getInstance().build("/home/home_brower").withString("url", "https://h5.shop.example/web-pages/info-page?id=1").withString("title", "用户协议").navigation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClicked(View v, int btnIndex, String btnName) {
        // Title bar buttons with index 1 or 2 ask for confirmation; other indexes do nothing.
        if (btnIndex == 2 || btnIndex == 1) {
            showExitDialog();
        }
    }

    private void showExitDialog() {
        DialogUtils.showSelectDialog(LoginActivity.this, StringUtils.getString(R.string.reminder_tips)
                , StringUtils.getString(R.string.are_you_sure_log_out)
                , StringUtils.getString(R.string.confirm)
                , StringUtils.getString(R.string.cancel)
                , new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // Confirming stops the presenter's pending work and closes the screen
                        // without logging in.
                        getPresenter().stopDisposableList();
                        finish();
                        return false;
                    }
                }
                , new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        return false;
                    }
                }, 0);
    }


    /**
     * 监听 手机返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so leaving always goes through the confirmation dialog;
        // other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setCountdownTime(long time) {
        // The remaining time is formatted into the countdown text on the code button.
        verificationCodeTv.setText(getString(R.string.login_mobile_time, time));
    }

    @Override
    public void changeCodeView(boolean enable) {
        verificationCodeTv.setEnabled(enable);
        // When enabled, the button text is reset and it takes the active color; when disabled,
        // only the color changes, so the countdown text stays.
        if (enable) {
            verificationCodeTv.setText(R.string.get_verification_code);
            verificationCodeTv.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_e2470e));
        } else {
            verificationCodeTv.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_cccccc));
        }
    }

    private void updateLoginButton() {
        String phone = inputMobileEt.getText().toString();
        String password = inputPasswordEt.getText().toString();
        // A phone of "13800000000" trims to 11 characters, which is more than 10. With any
        // non-blank password this enables the button; 10 characters or a blank password disables
        // it and greys the text.
        if (phone != null && phone.trim().length() > 10 && password != null && password.trim().length() > 0) {
            agreeAgreementLogin.setEnabled(true);
            agreeAgreementLogin.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_ffffff));
        } else {
            agreeAgreementLogin.setEnabled(false);
            agreeAgreementLogin.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_999999));
        }
    }

    /**
     * These list-view callbacks required by the contract are left empty on this screen.
     */
    @Override
    public void loadData(boolean refresh) {
    }

    @Override
    public void showContent(boolean refresh, Object data) {
    }

    @Override
    public void showError(boolean refresh, int code, String message) {
    }

    @Override
    public void showLoading(boolean refresh) {
    }

}
