/*
 * Shows the about screen at the router path on the class. initView sets up the title bar and fills
 * in the app name from resources and the version name from the build config. There are no events
 * or data to load, so initEvent and obtainData stay empty.
 */
package com.belnevio.xs.ui.my.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.base.DefaultContract;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.BuildConfig;
import com.belnevio.xs.R;

/**
 * 关于我们：应用名称与版本号
 */
@Route(path = "/my/about_us_path")
public class AboutUsActivity extends BaseTopActivity<DefaultContract.View, DefaultContract.Presenter> {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_app_name)
    AppCompatTextView tvAppName;
    @BindView(R.id.tv_app_version)
    AppCompatTextView tvAppVersion;

    @Override
    public int getLayoutId() {
        return R.layout.act_about_us;
    }

    @NonNull
    @Override
    public DefaultContract.Presenter createPresenter() {
        return new DefaultContract.Presenter();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        tvAppName.setText(getString(R.string.app_name));
        // The version gets a V prefix, so a version name of 1.2.0 shows as V1.2.0.
        tvAppVersion.setText("V" + BuildConfig.VERSION_NAME);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void obtainData() {
    }
}
