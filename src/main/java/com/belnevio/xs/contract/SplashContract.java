/*
 * Decides at startup whether the splash screen moves on to the guide or to the main screen. The
 * Presenter reads the "SP_FIRST_IN" flag through SPUtils, treating an unset flag as true, and
 * calls exactly one of the View's two callbacks.
 */
package com.belnevio.xs.contract;

import com.blankj.utilcode.util.SPUtils;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.view.base.BaseView;

/**
 * 启动页
 */
public class SplashContract {

    public interface View extends BaseView {
        void countdownToGuide();
        void countdownToMain();
    }

    public static class Presenter extends BasePresenterNull<View> {

        public void toNextActivity() {
            if (SPUtils.getInstance().getBoolean("SP_FIRST_IN", true)) {
                getView().countdownToGuide();
                return;
            }
            getView().countdownToMain();
        }
    }
}
