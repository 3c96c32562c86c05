/*
 * Lets the user change the payment password and set a password-free payment limit. onStart asks
 * the presenter for the wallet, and getUserWallet fills the switch, the limit row and the limit
 * amount from it. The checkbox listener then keeps the limit row visible only while the switch is
 * checked. Tapping modify validates the limit and the three password fields, then sends mobile,
 * limit, switch flag and both passwords to the presenter; its setUserPasswordSuccess callback
 * closes the screen. A tap outside the focused EditText hides the soft keyboard.
 */
package com.belnevio.xs.ui.membershipCard.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.membershipCard.PaymentPasswordContract;
import com.belnevio.xs.model.order.UserWalletInfoBean;
import com.belnevio.xs.utils.ARouterUtils;
import com.belnevio.xs.utils.InputKeyUtil;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.UserUtil;

@Route(path = "/membership/payment_password")
public class PaymentPasswordActivity extends BaseTopActivity<PaymentPasswordContract.View, PaymentPasswordContract.Presenter> implements PaymentPasswordContract.View, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.input_old_password)
    AppCompatEditText inputOldPassword;
    @BindView(R.id.input_new_password)
    AppCompatEditText inputNewPassword;
    @BindView(R.id.reconfirm_password)
    AppCompatEditText reconfirmPassword;
    @BindView(R.id.modify_the_password)
    AppCompatButton modifyThePassword;
    @BindView(R.id.forget_the_password)
    AppCompatTextView forgetThePassword;
    @BindView(R.id.cb_default)
    AppCompatCheckBox cbDefault;// 免密开关
    @BindView(R.id.secret_free_amount_et)
    AppCompatEditText secretFreeAmountEt; // 免密金额
    @BindView(R.id.secret_free_amount_ll)
    LinearLayout secretFreeAmountLl;
    /**
     * Limit last received from the wallet; it stays 0 until getUserWallet runs, and while it is 0
     * or less the limit field is never prefilled.
     */
    private double notPasswordMoney;
    /**
     * Copied from the wallet; only noPasswordState is read back, where 1 means the switch starts
     * checked.
     */
    private int noPasswordState, payPasswordState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_password;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        titleBar.getCenterTextView().setText(StringUtils.getString(R.string.modify_password));
        setTitleBar(titleBar);

        InputKeyUtil.setEditTextFocusable(inputOldPassword);
        InputKeyUtil.setEditTextFocusable(inputNewPassword);
        InputKeyUtil.setEditTextFocusable(reconfirmPassword);
        InputKeyUtil.setEditTextFocusable(secretFreeAmountEt);

    }

    @Override
    protected void initEvent() {
        // With this listener in place, the setChecked call in getUserWallet also runs
        // onCheckedChanged whenever it actually changes the checkbox state.
        cbDefault.setOnCheckedChangeListener(this);
    }

    @Override
    public void obtainData() {

    }

    @Override
    public void loadData(boolean isRefresh) {

    }

    @Override
    public void showError(boolean isRefresh, int code, String msg) {

    }

    @Override
    public void showContent(boolean isRefresh, Object o) {

    }

    @Override
    public void showLoading(boolean isRefresh) {

    }

    @Override
    @NonNull
    public PaymentPasswordContract.Presenter createPresenter() {
        return new PaymentPasswordContract.Presenter();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The keyboard is only considered on ACTION_DOWN, and the event is still passed to super
        // so that the tap also reaches the view under it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();//获取焦点
            if (isShouldHideInput(view, ev)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    // view is non-null here because isShouldHideInput returns false for null.
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        //不管是点击事件还是长按事件
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its window rectangle,
     * with the edges counted as outside. Example: a field at left 40, top 300, 600 by 100 gives
     * right 640 and bottom 400, so a touch at (50, 350) returns false and one at (50, 400) returns
     * true. Touches reaching the activity carry window-relative coordinates, which matches
     * getLocationInWindow.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The limit is refilled only when checking the box and a positive limit is known;
        // unchecking just hides the row and keeps whatever was typed.
        secretFreeAmountLl.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (notPasswordMoney > 0 && isChecked) {
            secretFreeAmountEt.setText(URegex.resultIntegerForDouble(notPasswordMoney));
        }
    }

    @Override
    public void setUserPasswordSuccess() {
        finish();
    }

    @Override
    public void getUserWallet(UserWalletInfoBean userWalletInfoBean) {
        // A null wallet leaves the form as it was.
        if (userWalletInfoBean != null) {
            noPasswordState = userWalletInfoBean.getIsNotPassword();
            payPasswordState = userWalletInfoBean.getIsPayPassword();
            notPasswordMoney = userWalletInfoBean.getNotPasswordMoney();
            cbDefault.setChecked(noPasswordState == 1);
            // Set explicitly because setChecked fires the listener only when the checked state
            // changes.
            secretFreeAmountLl.setVisibility(noPasswordState == 1 ? View.VISIBLE : View.GONE);
            if (notPasswordMoney > 0) {
                secretFreeAmountEt.setText(URegex.resultIntegerForDouble(notPasswordMoney));
            }
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.forget_the_password, R.id.modify_the_password})
    public void onClick(View view) {
        // Throttled per view id, so a quick tap on one button does not block the other.
        if (ClickUtils.isFastDoubleClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.forget_the_password:
                forgetThePassord();
                break;
            case R.id.modify_the_password:
                submitPasswordChange();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called from onStart, so the wallet is fetched again each time the screen becomes
        // visible, for example after returning from the forgot-password screen.
        getPresenter().getUserWallet();
    }

    // 提交密码修改
    private void submitPasswordChange() {
        // "0" is sent while the switch is off. While it is on, the typed limit must convert to
        // more than 0, so "0" shows the limit toast and stops before any password check.
        String amount = "0";
        if (cbDefault.isChecked()) { // 如选中免密，则需要输入免密金额
            amount = secretFreeAmountEt.getText().toString();
            if (URegex.convertInt(amount) <= 0) {
                showToast(getString(R.string.forget_password_tips_5));
                return;
            }
        }
        String oldPassword = inputOldPassword.getText().toString();
        String newPassword = inputNewPassword.getText().toString();
        String reconfirmNewPassword = reconfirmPassword.getText().toString();
        // checkPasswordInput returns true after it has already shown an error toast, so nothing is
        // sent.
        if (checkPasswordInput(oldPassword, newPassword, reconfirmNewPassword)) return;
        // 修改密码
        String mobile = UserUtil.getUserMobile();
        // The switch state travels as 1 for checked and 0 for unchecked, alongside the limit
        // string.
        getPresenter().setUserPayPassword(mobile, amount, cbDefault.isChecked() ? 1 : 0, oldPassword, newPassword);
    }

    /**
     * 校验密码是否符合要求
     */
    private boolean checkPasswordInput(String oldPassword, String newPassword, String reconfirmNewPassword) {
        // Checks run in order and only the first failure is shown. The old password must only be
        // non-empty. The new password must be longer than 5 characters after trimming, so "12345"
        // fails and "123456" passes. The confirmation must then match the new password, both
        // trimmed. Returns false only when every check passes.
        if (StringUtils.isEmpty(oldPassword)) {
            showToast(getString(R.string.forget_password_tips_1));
        } else if (StringUtils.isEmpty(newPassword)) {
            showToast(getString(R.string.forget_password_tips_1));
        } else if (StringUtils.isEmpty(reconfirmNewPassword)) {
            showToast(getString(R.string.forget_password_tips_2));
        } else if (newPassword.trim().length() <= 5) {// 密码至少6位
            showToast(getString(R.string.forget_password_tips_1));
        } else if (!newPassword.trim().equals(reconfirmNewPassword.trim())) {// 两次密码输入不一致
            showToast(getString(R.string.forget_password_tips_3));
        } else {
            return false;
        }
        return true;
    }

    /**
     * 忘记密码
     */
    private void forgetThePassord() {
        // Opens the forgot-password screen by route path.
        ARouterUtils.navigation("/membership/member_forget_password");
    }

}
