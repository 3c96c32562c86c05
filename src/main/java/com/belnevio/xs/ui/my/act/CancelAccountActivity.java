/*
 * Screen for cancelling the user's account, opened through the route /my/cancel_account and titled
 * in code. A tap on the cancel button opens a confirm dialog. Confirming sends the stored user id
 * to the presenter, and the other dialog button closes the screen. When the contract reports
 * success through getCancelAccount, local user data is cleared, /home/main is opened with index 0,
 * a FINISH_SETTING event is posted and this screen finishes.
 */
package com.belnevio.xs.ui.my.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.my.CancelAccountContract;
import com.belnevio.xs.utils.UserUtil;
import com.belnevio.xs.utils.dialog.DialogUtils;

@Route(path = "/my/cancel_account")
public class CancelAccountActivity extends BaseTopActivity<CancelAccountContract.View, CancelAccountContract.Prensenter> implements CancelAccountContract.View {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancle_account;
    }

    @NonNull
    @Override
    public CancelAccountContract.Prensenter createPresenter() {
        return new CancelAccountContract.Prensenter();
    }

    @Override
    public void obtainData() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        titleBar.getCenterTextView().setText("注销账号");
        setTitleBar(titleBar);
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.bt_cancel_account})
    public void onClick(View v) {
        if (v.getId() == R.id.bt_cancel_account) {
            showCancelAccountDialog();
        }
    }

    /**
     * 显示注销账号提示框
     */
    private void showCancelAccountDialog() {
        // The first listener belongs to the confirm text and the second to the cancel text, so
        // swapping them swaps the actions. The trailing 0 is handed to DialogUtils as is.
        DialogUtils.showSelectDialog(this, getString(R.string.reminder_tips), getString(R.string.cancel_account_hint),
                getString(R.string.confirm), getString(R.string.cancel), new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // The id is read when the user confirms, not when the dialog opens.
                        String userId = UserUtil.getUserId();
                        getPresenter().getCancelAccount(userId);
                        return false;
                    }
                }, new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // The second button closes the whole screen, not only the dialog.
                        finish();
                        return false;
                    }
                }, 0);
    }


    @Override
    public void getCancelAccount() {
        // Cleared before navigating, so the user data is already gone when /home/main is opened.
        UserUtil.clear();
        ARouter.getInstance().build("/home/main")
                .withInt("index", 0)
                .navigation();
        // hwangjr RxBus post with FINISH_SETTING as the tag, so only subscribers registered for
        // that tag receive it.
        RxBus.get().post("FINISH_SETTING", "FINISH_SETTING");
        // Finishing last leaves the new route in place and takes this screen off the back stack.
        finish();
    }
}
