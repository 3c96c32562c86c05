/*
 * Shows the shopping-cart screen: a title bar above a two-page ViewPager holding a
 * MealShoppingCartFragment and a ShoppingCartFragment. The tab labels come from the
 * shopping_cart_title string array and are linked to the pager through a SlidingTabLayout.
 * obtainData sets up the title bar, then the pager, and the pager setup ends by selecting
 * mPosition. onSelect may be called before the views exist; in that case it only records the
 * position, and initViewPager applies it later.
 */
package com.belnevio.xs.ui.order.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.base.DefaultContract;
import com.belnevio.core.base.ViewPagerAdapter;
import com.belnevio.core.view.fragment.BaseTopFragment;
import com.belnevio.xs.R;
import com.belnevio.xs.ui.mall.frg.ShoppingCartFragment;

import java.util.ArrayList;

public class NewShoppingCartFragment extends BaseTopFragment<DefaultContract.View, DefaultContract.Presenter>{
    /**
     * Page index to show. It is kept here so that a selection made before the pager exists is
     * applied once initViewPager runs.
     */
    public int mPosition;
    private ArrayList<Fragment> fragments;
    private String[] titles;

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tabLayout_top)
    SlidingTabLayout tabLayoutTop;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private ViewPagerAdapter adapter;



    private void initTitleBar() {
        // INVISIBLE hides the left text but keeps its layout space.
        titleBar.getLeftTextView().setVisibility(View.INVISIBLE);
        titleBar.getCenterTextView().setText(StringUtils.getString(R.string.sopping_cart));



    }

    private void initViewPager() {
        titles = getResources().getStringArray(R.array.shopping_cart_title);
        // With only two pages, a limit of 2 keeps both child fragments alive while switching tabs.
        viewpager.setOffscreenPageLimit(2);
        fragments = new ArrayList<>();
        fragments.add(new MealShoppingCartFragment());
        fragments.add(new ShoppingCartFragment());
        adapter = new ViewPagerAdapter(getChildFragmentManager(), titles, fragments);
        viewpager.setAdapter(adapter);
        // The tab layout is linked after setAdapter because SlidingTabLayout builds its tabs from
        // the pager's adapter.
        tabLayoutTop.setViewPager(viewpager);
        /* 初始化相关view onSelect之前必须初始化 */
        onSelect(mPosition);
    }


    public static NewShoppingCartFragment newInstance() {
        NewShoppingCartFragment fragment = new NewShoppingCartFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_new_shopping;
    }


    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        return false;
    }


    @Override
    public void obtainData() {

        initTitleBar();
        initViewPager();


    }

    @Override
    public DefaultContract.Presenter createPresenter() {
        return new DefaultContract.Presenter();
    }


    @Override
    protected void initEvent() {

    }

    public void onSelect(int position) {
        mPosition = position;
        // Before the views are bound, viewpager is null, so only mPosition is stored.
        if (viewpager != null) {
            // Posting defers the switch until the pager's queued work runs. mPosition is read when
            // the Runnable runs, so if several calls are queued, the latest position wins.
            viewpager.post(new Runnable() {
                @Override
                public void run() {
                    viewpager.setCurrentItem(mPosition);
                }
            });
        }
    }


}
