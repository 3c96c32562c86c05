/*
 * Screen fragment that hands BaseTopFragment its layout and a plain BasePresenter and nothing
 * more; view setup, event wiring and data loading are empty, so the inflated layout is shown as
 * is.
 */
package com.belnevio.xs.ui.order.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.belnevio.core.view.base.BasePresenter;
import com.belnevio.core.view.fragment.BaseTopFragment;
import com.belnevio.xs.R;

public class VendorPersonalFragment extends BaseTopFragment {

    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_vendor_personal;
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        return false;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {

    }
}
