/*
 * Screen where the user types a web address and opens it, using only the default contract's
 * presenter. obtainData puts focus on the input. The click listener on tv_input_web is attached by
 * hand in initEvent. A tap hides the keyboard and routes the typed text, as the url extra, to
 * /home/home_brower.
 */
package com.belnevio.xs.ui.my.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.base.DefaultContract;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.utils.InputKeyUtil;

/**
 * 输入网址界面
 */
@Route(path = "/my/input_web_url")
public class InputWebUrlAct extends BaseTopActivity<DefaultContract.View, DefaultContract.Presenter> {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.et_input_web_url)
    AppCompatEditText etInputWebUrl;
    @BindView(R.id.tv_input_web)
    AppCompatTextView tvInputWeb;

    @Override
    public int getLayoutId() {
        return R.layout.act_input_web_url;
    }

    @NonNull
    @Override
    public DefaultContract.Presenter createPresenter() {
        return new DefaultContract.Presenter();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        setTitleBar(titleBar);
    }

    @Override
    public void obtainData() {
        InputKeyUtil.setEditTextFocusable(etInputWebUrl);
    }

    @Override
    protected void initEvent() {
        tvInputWeb.setOnClickListener(view -> {
            openWebUrl();
        });
    }

    private void openWebUrl() {
        // Text is taken as typed, not trimmed or checked as an address. A value of only spaces is
        // not empty and is forwarded; only zero length is ignored.
        String url = etInputWebUrl.getText().toString();
        if (!StringUtils.isEmpty(url)){
            // The keyboard is hidden only when something will actually be opened.
            KeyboardUtils.hideSoftInput(this);
            ARouter.getInstance().build("/home/home_brower").withString("url",url).navigation();
        }
    }
}
