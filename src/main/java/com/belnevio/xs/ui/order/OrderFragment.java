/*
 * Hosts the order-list screen: a title bar above a sliding tab strip tied to a ViewPager of four
 * OrderItemFragment pages, created with indexes 0 to 3. Setup runs from obtainData, which applies
 * the title bar and then builds the pager, so the bound views must already be injected by then.
 * Each tab selection is turned into a member behaviour record type and reported through
 * MemberRecordUtil. The presenter comes from createPresenter, and the loading, content and error
 * callbacks of the view contract do nothing here.
 */
package com.belnevio.xs.ui.order;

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
import com.belnevio.xs.contract.order.OrderHomeContract;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.ui.order.fragment.OrderItemFragment;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.UserUtil;

import java.util.ArrayList;

public class OrderFragment extends BaseTopFragment<OrderHomeContract.View,OrderHomeContract.Presener> implements OrderHomeContract.View {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tabLayout_top)
    SlidingTabLayout tabLayoutTop;
    @BindView(R.id.order_vp)
    ViewPager orderVp;
    /**
     * Adapter built on the child fragment manager, so the four pages are managed by this fragment
     * and not by the host activity.
     */
    private ViewPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    /**
     * Tab labels read from R.array.order_list and shown by index against the four pages, so the
     * array is expected to hold four entries in page order.
     */
    String[] titles;

    @Override
    public void loadData(boolean b) {

    }

    /**
     * Builds the pages, the adapter and the tab strip in one pass; each call replaces the previous
     * page list and adapter with new ones.
     */
    private void initViewPager(){
        titles = getResources().getStringArray(R.array.order_list);
        fragments = new ArrayList<>();
        fragments.add(OrderItemFragment.newInstance(0));
        fragments.add(OrderItemFragment.newInstance(1));
        fragments.add(OrderItemFragment.newInstance(2));
        fragments.add(OrderItemFragment.newInstance(3));
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(),titles,fragments);
        orderVp.setAdapter(pagerAdapter);
        // With four pages, a limit of 4 keeps every inactive page attached, so switching tabs does
        // not tear down and rebuild an OrderItemFragment view.
        orderVp.setOffscreenPageLimit(4);
        // Links the strip to the pager with explicit titles, so a tab click moves the pager and a
        // swipe moves the indicator.
        tabLayoutTop.setViewPager(orderVp,titles);
        UserUtil.judgeStartLogin();
        tabLayoutTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Maps the tab index to a record type, e.g. position 2 gives
                // L_ORDER_QUERY_TAKEAWAY_FINISH; any index outside 0 to 3 yields null, which is
                // still passed to the record call.
                MemberRecordType type = position==0?MemberRecordType.L_ORDER_QUERY_TAKEAWAY: position==1?
                        MemberRecordType.L_ORDER_QUERY_TAKEAWAY_UNDER: position==2? MemberRecordType.L_ORDER_QUERY_TAKEAWAY_FINISH: position==3?
                        MemberRecordType.L_ORDER_QUERY_TAKEAWAY_SALE_AFTER:null;
                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(type);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public OrderHomeContract.Presener createPresenter() {
        return new OrderHomeContract.Presener();
    }

    @Override
    public void showLoading(boolean pullToRefresh) {

    }

    @Override
    public void showContent(boolean pullToRefresh, Object data) {

    }

    @Override
    public void showError(boolean pullToRefresh, int msgLevel, String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_order;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        return false;
    }

    @Override
    public void obtainData() {
        setTitleBar(titleBar);
        initViewPager();
    }
}
