/*
 * Screen for setting or changing the user's mobile number from a new number and an SMS code. The
 * get-code link sends the typed number to the presenter's getSmsCode, and the submit button sends
 * number and code to setUserMobile. Through the contract callbacks changeCodeView and
 * setCountdownTime, the code link is enabled, recoloured and relabelled. On success, setUserMobile
 * shows a toast, posts CHANGE_MOBILE_NUMBER and closes the screen. The loading, content and error
 * callbacks do nothing.
 */
package com.belnevio.xs.ui.my.act;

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
import com.hwangjr.rxbus.RxBus;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.my.ChangeMobilePhoneContract;

/**
 * 更换手机号
 **/
@Route(path = "/my/changeMobilePhone")
public class ChangeMobilePhoneActivity extends BaseTopActivity<ChangeMobilePhoneContract.View,
        ChangeMobilePhoneContract.Presenter> implements ChangeMobilePhoneContract.View {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.change_mobile_new)
    AppCompatEditText changeMobileNew;
    @BindView(R.id.change_mobile_code)
    AppCompatEditText changeMobileCode;
    @BindView(R.id.change_mobile_get_code)
    AppCompatTextView changeMobileGetCode;
    @BindView(R.id.bt_set_mobile)
    AppCompatButton btSetMobile;

    @Override
    public int getLayoutId() {
        return R.layout.act_my_change_mobilephone;
    }

    @NonNull
    @Override
    public ChangeMobilePhoneContract.Presenter createPresenter() {
        return new ChangeMobilePhoneContract.Presenter();
    }

    @Override
    public void obtainData() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
    }

    @Override
    protected void initEvent() {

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

    @OnClick({R.id.bt_set_mobile, R.id.change_mobile_get_code})
    public void onClick(View v) {
        // Drops the tap when ClickUtils reports a fast repeat for this view id. This is in
        // addition to the binding's own debounce.
        if (ClickUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.bt_set_mobile:
                // Inputs are passed as typed, with no trimming or empty check here, so empty
                // strings reach the presenter.
                String newMobile = changeMobileNew.getText().toString();
                String code = changeMobileCode.getText().toString();
                getPresenter().setUserMobile(newMobile, code);
                break;
            case R.id.change_mobile_get_code:
                // Only the number field is read; the code field plays no part in asking for a
                // code.
                String newMobileNumber = changeMobileNew.getText().toString();
                getPresenter().getSmsCode(newMobileNumber);
                break;
        }
    }

    /**
     * 设置/更换用户手机号成功
     */
    @Override
    public void setUserMobile() {
        showToast(StringUtils.getString(R.string.set_mobile_success));
        // Posted with tag CHANGE_MOBILE_NUMBER and payload OK before finish, so subscribers hear
        // of the change while the screen is still open.
        RxBus.get().post("CHANGE_MOBILE_NUMBER", "OK");
        finish();
    }

    @Override
    public void changeCodeView(boolean isEnable) {
        // The enabled state and the colour change together: enabled uses color_333333 and disabled
        // uses color_999999.
        changeMobileGetCode.setEnabled(isEnable);
        if (isEnable) {
            changeMobileGetCode.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        } else {
            changeMobileGetCode.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }
    }

    @Override
    public void setCountdownTime(long time) {
        // time is the format argument of login_mobile_time. For example, 59 fills that string's
        // placeholder with 59, and each call replaces the whole label.
        changeMobileGetCode.setText(getString(R.string.login_mobile_time, time));

    }
}
