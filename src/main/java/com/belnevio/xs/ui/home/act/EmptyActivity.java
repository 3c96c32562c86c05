/*
 * Shows a RecyclerView that one vlayout delegate adapter fills with repeated empty_item rows.
 * obtainData sets a linear layout manager and attaches a new adapter. initView and initEvent do
 * nothing, and the presenter is the shared BasePresenter.
 */
package com.belnevio.xs.ui.home.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.core.view.base.BasePresenter;
import com.belnevio.xs.R;

public class EmptyActivity extends BaseTopActivity {
    @BindView(R.id.rv_empty)
    RecyclerView rvEmpty;
    private DelegateAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.act_empty;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {
        rvEmpty.setLayoutManager(new LinearLayoutManager(this));
        rvEmpty.setAdapter(createAdapter());
    }

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    private DelegateAdapter.Adapter createAdapter() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        // BaseDelegateAdapter gets this context, a LinearLayoutHelper, the empty_item layout and
        // the values 10 and 1. The onBindViewHolder override adds nothing to the base binding, so
        // each row shows the layout unchanged.
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(
                this,
                layoutHelper,
                R.layout.empty_item, 10, 1) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }
        };
        return baseDelegateAdapter;
    }

}
