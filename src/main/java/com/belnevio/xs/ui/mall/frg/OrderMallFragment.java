/*
 * Hosts four mall order list pages in a `ViewPager` under a sliding tab bar and records a member
 * behaviour event when a tab is selected. `obtainData` does all the setup. It reads the tab
 * titles, creates one `OrderMallItemFragment` per index from 0 to 3, and links the pager to the
 * tabs. Each index decides which order filter its page loads. The remaining view and lifecycle
 * callbacks are empty.
 */
package com.belnevio.xs.ui.mall.frg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.base.ViewPagerAdapter;
import com.belnevio.core.view.fragment.BaseTopFragment;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.mall.OrderMallContract;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.utils.MemberRecordUtil;

import java.util.ArrayList;

/**
 * 商城订单总模块
 */
public class OrderMallFragment extends BaseTopFragment<OrderMallContract.View, OrderMallContract.Presenter>
        implements OrderMallContract.View {

    /**
     * These are read from the `order_mall_list` array. Entry n is the title of the page created
     * with index n, so the array and the four fragments must stay in the same order.
     */
    String[] titles;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tabLayout_top)
    SlidingTabLayout tabLayoutTop;
    @BindView(R.id.order_vp)
    ViewPager orderVp;
    private ViewPagerAdapter pagerAdapter;

    private ArrayList<Fragment> fragments;

    @Override
    public void obtainData() {
        setTitleBar(titleBar);
        titles = getResources().getStringArray(R.array.order_mall_list);
        fragments = new ArrayList<>();
        fragments.add(OrderMallItemFragment.newInstance(0));
        fragments.add(OrderMallItemFragment.newInstance(1));
        fragments.add(OrderMallItemFragment.newInstance(2));
        fragments.add(OrderMallItemFragment.newInstance(3));
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), titles, fragments);
        orderVp.setAdapter(pagerAdapter);
        // With four pages, a limit of 4 keeps every page alive once it is created, so switching
        // tabs does not recreate a page or lose its loaded list.
        orderVp.setOffscreenPageLimit(4);
        tabLayoutTop.setViewPager(orderVp, titles);
        tabLayoutTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {


                // Positions 0 to 3 map to the all, under-way, finished and after-sales click
                // records. Any other position passes null.
                MemberRecordType buriedPoint = null;
                if (position == 0) {
                    buriedPoint = MemberRecordType.L_ORDER_QUERY_MALL_ALL_CLICK;
                } else if (position == 1) {
                    buriedPoint = MemberRecordType.L_ORDER_QUERY_MALL_UNDER_WAY_CLICK;
                } else if (position == 2) {
                    buriedPoint = MemberRecordType.L_ORDER_QUERY_MALL_FINISH_CLICK;
                } else if (position == 3) {
                    buriedPoint = MemberRecordType.L_ORDER_QUERY_MALL_AFTER_CLICK;
                }
                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(buriedPoint);


            }

            // Tapping the tab that is already selected records nothing.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public OrderMallContract.Presenter createPresenter() {
        return new OrderMallContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_order_mall;
    }

    @Override
    public void showLoading(boolean isShow) {

    }

    @Override
    public void showContent(boolean isShow, Object isShowEmptyLayout) {

    }

    @Override
    public void showError(boolean isShow, int code, String msg) {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {

        return false;
    }

    @Override
    public void loadData(boolean isRefresh) {

    }
}
