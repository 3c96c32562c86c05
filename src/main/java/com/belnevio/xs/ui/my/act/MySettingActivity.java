/*
 * Hosts the settings screen: a personalization checkbox whose state is kept in SPUtils under
 * "PERSONALIZED_SET", several entries that route elsewhere through ARouter, a call-us entry and a
 * logout button. On start, obtainData sets the logout button's visibility from UserUtil.isLogin()
 * and asks the presenter for the service phone. That number arrives later through getServicePhone
 * and is cached in servicePhone. Tapping call-us first requests CALL_PHONE through RxPermissions,
 * and only after that opens the dial dialog with the cached number. Logout records a member event,
 * asks the presenter to unbind push, finishes this screen and routes to login.
 */
package com.belnevio.xs.ui.my.act;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.my.MySettingContract;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.my.ServiceBean;
import com.belnevio.xs.utils.ARouterUtils;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.UserUtil;
import com.belnevio.xs.utils.dialog.DialogUtils;

import io.reactivex.functions.Consumer;

@Route(path = "/my/my_setting")
public class MySettingActivity extends BaseTopActivity<MySettingContract.View, MySettingContract.Presenter> implements
        MySettingContract.View, CompoundButton.OnCheckedChangeListener {

  @BindView(R.id.cb_personalized)
  AppCompatCheckBox cbPersonalized;
  @BindView(R.id.tv_personalized_tip)
  AppCompatTextView tvPersonalizedTip;
  @BindView(R.id.title_bar) CommonTitleBar titleBar;
  @BindView(R.id.ll_personal_thought) LinearLayout llPersonalThought;
  @BindView(R.id.ll_payment_setting) LinearLayout llPaymentSetting;
  @BindView(R.id.ll_about_us) LinearLayout llAboutUs;
  @BindView(R.id.login_out) AppCompatButton loginOut;

  /**
   * Recreated on each call-us tap in requestCallPermissionAndDial.
   */
  private RxPermissions rxPermissions;
  /**
   * Single-entry array given to requestEachCombined, so one combined result comes back.
   */
  private String[] callPermissions = {Manifest.permission.CALL_PHONE};
  /**
   * Stays null until the presenter delivers a non-null ServiceBean, so a call-us tap before then
   * shows the empty-number toast instead of the dial dialog.
   */
  private String servicePhone;
  private boolean hasCallPermission;

  @Override public int getLayoutId() {
    return R.layout.activity_setting;
  }

  @Override protected void initView(@Nullable Bundle savedInstanceState) {
    titleBar.getCenterTextView().setText(StringUtils.getString(R.string.setting));
    setTitleBar(titleBar);
  }

  @NonNull @Override public MySettingContract.Presenter createPresenter() {
    return new MySettingContract.Presenter();
  }

  @Override public void obtainData() {
    // The button shows only while logged in; onResume repeats this so it follows the login state
    // after returning from another screen.
    loginOut.setVisibility(UserUtil.isLogin() ? View.VISIBLE : View.GONE);
    getPresenter().getServiePhone();
  }

  @Override public void loadData(boolean isRefresh) {

  }

  @Override protected void initEvent() {
    // The listener is attached before setChecked. If the stored value differs from the checkbox's
    // current state, onCheckedChanged runs and writes that same value back. With no stored key the
    // default is true, so the feature starts on.
    cbPersonalized.setOnCheckedChangeListener(this);
    boolean isChecked = SPUtils.getInstance().getBoolean("PERSONALIZED_SET", true);
    tvPersonalizedTip.setText(isChecked ? R.string.personalized_open_str : R.string.personalized_close_str);
    cbPersonalized.setChecked(isChecked);
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Each toggle rewrites both the tip text and the stored flag, so the next visit restores the
    // last choice through initEvent.
    tvPersonalizedTip.setText(isChecked ? R.string.personalized_open_str : R.string.personalized_close_str);
    SPUtils.getInstance().put("PERSONALIZED_SET", isChecked);
  }

  @Override public void showLoading(boolean isRefresh) {

  }

  @Override public void showContent(boolean isRefresh, Object data) {

  }

  @Override public void showError(boolean isRefresh, int i, String errorMsg) {

  }

  @OnClick({R.id.ll_personal_thought, R.id.ll_payment_setting, R.id.ll_about_us, R.id.login_out, R.id.ll_call_us,
            R.id.ll_cancel_account})
  public void onClick(View view) {
    // Drops a repeat tap on the same view id that ClickUtils counts as too fast. This is on top of
    // the DebouncingOnClickListener set by the binding class.
    if (ClickUtils.isFastDoubleClick(view.getId())) {
      return;
    }

    // Personal info, cancel account and payment password are gated by UserUtil.judgeStartLogin.
    // About-us, call-us and logout run without that check.
    switch (view.getId()) {
      case R.id.ll_personal_thought:
        //个人信息
        if (UserUtil.judgeStartLogin()) {
          ARouterUtils.navigation("/my/userInfo");
        }
        break;
      case R.id.ll_call_us:
        //呼叫我们
        requestCallPermissionAndDial();
        break;
      case R.id.ll_cancel_account:
        //注销账号
        if (UserUtil.judgeStartLogin()) {
          ARouterUtils.navigation("/my/cancel_account");
        }
        break;
      case R.id.ll_payment_setting:
        //支付密码
        if (UserUtil.judgeStartLogin()) {
          ARouterUtils.navigation("/membership/payment_password");
        }
        break;
      case R.id.ll_about_us:
        //关于我们
        ARouterUtils.navigation("/my/about_us_path");
        break;
      case R.id.login_out:
        //退出登录

        showLogoutDialog();
        break;
      default:
        break;
    }
  }

  /**
   * Confirm performs the logout; the cancel listener does nothing itself.
   */
  private void showLogoutDialog() {
    DialogUtils.showSelectDialog(this, getString(R.string.reminder_tips), getString(R.string.are_you_sure_log_out),
                getString(R.string.confirm), getString(R.string.cancel), new OnDialogButtonClickListener() {
                  @Override
                  public boolean onClick(BaseDialog baseDialog, View v) {
                    // Records the logout behaviour, then passes the current user id as a string
                    // (123 becomes "123") to the presenter's push unbind call. Only after that
                    // does it finish this screen and route to the login page.
                    MemberRecordUtil.getInstance().sendMemberBehaviorRecord(
                            MemberRecordType.L_REGISTER_ACCOUNT_LOGOUT);
                    // 去解绑友盟推送
                    getPresenter().getUmengUnBind(UserUtil.getUser().getUserInfo().getId() + "");
                    finish();
                    ARouterUtils.navigation("/login/login_path");
                    return false;
                  }
                }, new OnDialogButtonClickListener() {
                  @Override public boolean onClick(BaseDialog baseDialog, View v) {
                    return false;
                  }
                },0);
  }

  /**
   * 监听finish页面事件
   * @param state
   */
  @Subscribe(
          thread = EventThread.MAIN_THREAD,
          tags = {
                  @Tag("FINISH_SETTING")
          }
  )
  public void finishPage(String state) {
    // Any non-empty string posted on the FINISH_SETTING tag closes this screen; null or empty
    // payloads are ignored.
    if (!StringUtils.isEmpty(state)) {
      finish();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    loginOut.setVisibility(UserUtil.isLogin() ? View.VISIBLE : View.GONE);

  }

  @Override
  public void getServicePhone(ServiceBean bean) {
    // A null bean leaves any earlier number in place.
    if (bean != null){
      servicePhone = bean.getValue();
    }
  }

  private void requestCallPermissionAndDial() {
    // requestEachCombined emits one Permission summarising the array, granted only when every
    // listed permission is granted.
    rxPermissions = new RxPermissions(this.getContextActivity());
    rxPermissions.requestEachCombined(callPermissions)
            .subscribe(new Consumer<Permission>() {
              @Override
              public void accept(Permission permission) throws Exception {
                // Even with the permission granted, dialing needs the cached service number; a
                // null or empty number gives the toast instead.
                if (permission.granted) {
                  hasCallPermission = true;
                  if (!TextUtils.isEmpty(servicePhone)){
                    dialServicePhone(servicePhone);
                  }else {
                    ToastUtils.showShort("电话号码不能为空");
                  }
                } else if (permission.shouldShowRequestPermissionRationale) {
                  hasCallPermission = false;
                  showToast(getResources().getString(R.string.permissions_toast));
                } else {
                  hasCallPermission = false;
                  showToast(getResources().getString(R.string.permissions_toast));
                }
              }
            });
  }

  /**
   * dial serviceInfo phone
   *
   * @param phone
   */
  private void dialServicePhone(final String phone) {
    // Shows a bottom dialog. Its confirm opens the system dialer with "tel:" plus the number
    // prefilled via ACTION_DIAL, which leaves placing the call to the user.
    final ServicePhoneDialog servicePhoneDialog = new ServicePhoneDialog();
    servicePhoneDialog.setShowBottom(true);
    servicePhoneDialog.setServicePhoneOnClick(new ServicePhoneDialog.ServicePhoneOnClick() {
      @Override
      public void confirmOnClick() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // The dialog is dismissed here only after the dialer starts; cancelOnClick does nothing
        // itself.
        servicePhoneDialog.dismiss();
      }

      @Override
      public void cancelOnClick() {

      }
    });
    servicePhoneDialog.show(getSupportFragmentManager());
  }
}
