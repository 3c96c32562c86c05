/*
 * Shows the guide layout and has no views, events or data to load. Back does not close the screen:
 * onKeyDown sends the task to the background and consumes the key. Other keys go to the default
 * handling.
 */
package com.belnevio.xs.ui.home.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.belnevio.core.view.activity.BaseActivity;
import com.belnevio.core.view.base.BasePresenter;
import com.belnevio.xs.R;

public class GuideActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With false, the task moves back only when this activity is the root of its task. The
            // key is consumed either way.
            moveTaskToBack(false);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {

    }
}
