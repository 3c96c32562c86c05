/*
 * Opens MainActivity straight from onCreate and finishes, so the splash screen is left at once.
 * The countdown callbacks do the same, with forward slide animations through ActivityUtils.
 */
package com.belnevio.xs.ui.home.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.SplashContract;

public class SplashActivity extends BaseTopActivity<SplashContract.View, SplashContract.Presenter> implements SplashContract.View {

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {

    }

    @NonNull
    @Override
    public SplashContract.Presenter createPresenter() {
        return new SplashContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void countdownToGuide() {
        // Both countdown callbacks lead to MainActivity and close the splash, so whichever one the
        // presenter calls, the user lands on the same screen.
        ActivityUtils.startActivity(this, MainActivity.class,
                R.anim.bga_sbl_activity_forward_enter,
                R.anim.bga_sbl_activity_forward_exit);
        ActivityUtils.finishActivity(this);
    }

    @Override
    public void countdownToMain() {
        ActivityUtils.startActivity(this, MainActivity.class,
                R.anim.bga_sbl_activity_forward_enter,
                R.anim.bga_sbl_activity_forward_exit);
        ActivityUtils.finishActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after the base setup in super.onCreate, with no animation, and finish removes
        // the splash from the back stack.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
