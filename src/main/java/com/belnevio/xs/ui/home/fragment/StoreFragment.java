/*
 * Shows a title bar and one fixed remote image. initView hands the bound title bar to the base
 * class, and obtainData loads the image into the bound image view through ImageHelper. It uses a
 * plain BasePresenter, so no data requests go through it.
 */
package com.belnevio.xs.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.core.view.base.BasePresenter;
import com.belnevio.core.view.fragment.BaseTopFragment;
import com.belnevio.xs.R;

/**
 * Extends the base class without type arguments, so createPresenter returns the raw MvpPresenter
 * type.
 */
public class StoreFragment extends BaseTopFragment {


    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.TTImageView)
    TTImageView mTTImageView;

    @Override
    public int getLayoutId() {
        return  R.layout.frag_container;
    }

    @Override
    protected void initEvent() {

    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        return false;
    }

    @Override
    public void obtainData() {
        ImageHelper.obtainImage(getContextActivity(),"https://resource.example/app/advModule/2020/05/21/arM8EwB6ZJHBsx53.png",mTTImageView);
    }
}
