/*
 * Shows search results for one keyword on two swipeable pages, dishes and vendors, each a fragment
 * built from the stored store id and the keyword. The keyword is injected into searchKey, and
 * initView reads it when building the fragments, so injection has to have run by then. The tab
 * strip and the pager keep each other on the same position. The title bar's search box shows the
 * keyword, and submitting it posts "UPDATE_SEARCH_DATA" on the bus with the new text, while a
 * "START_SHOPPING_CART" event closes the page.
 */
package com.belnevio.xs.ui.home.act;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.core.view.base.BasePresenter;
import com.belnevio.xs.R;
import com.belnevio.xs.ui.home.adapter.MyPagerAdapter;
import com.belnevio.xs.ui.home.fragment.SearchDishesFragment;
import com.belnevio.xs.ui.home.fragment.SearchVendorFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页
 */
@Route(path = "/home/search_result")
public class SearchResultActivity extends BaseTopActivity implements OnTabSelectListener {

    /**
     * Filled from the intent's "SEARCH_KEY" extra by the ARouter injector; it stays null if the
     * extra is missing.
     */
    @Autowired(name = "SEARCH_KEY")
    public String searchKey;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.search_viewpager)
    ViewPager viewPager;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    /**
     * The icon, title and fragment lists are read by tab index, so they must keep the same length
     * and order: index 0 is dishes and index 1 is vendors.
     */
    private ArrayList<Integer> selectedIcons = new ArrayList<>();
    private ArrayList<Integer> unselectedIcons = new ArrayList<>();
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        titleBar.getCenterSearchView().setBackgroundResource(R.drawable.shape_search_bg);
        setTitleBar(titleBar);
        // Read once here and passed to both fragments.
        String storeId = SPUtils.getInstance().getString("STORE_ID");

        selectedIcons.add(R.mipmap.icon_dishes);
        selectedIcons.add(R.mipmap.icon_vendor);

        // The unselected icons are the same drawables as the selected ones, so a tab's icon does
        // not change when the tab is selected.
        unselectedIcons.add(R.mipmap.icon_dishes);
        unselectedIcons.add(R.mipmap.icon_vendor);


        tabTitles.add(StringUtils.getString(R.string.dishes));
        tabTitles.add(StringUtils.getString(R.string.vendor));

        fragments.add(SearchDishesFragment.getInstance(storeId, searchKey));
        fragments.add(SearchVendorFragment.getInstance(storeId, searchKey));

        // Each entity captures its own index through the final copy, because the anonymous class
        // cannot read the changing loop variable.
        for (int i = 0; i < tabTitles.size(); i++) {
            final int index = i;
            tabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return tabTitles.get(index);
                }

                @Override
                public int getTabSelectedIcon() {
                    return selectedIcons.get(index);
                }

                @Override
                public int getTabUnselectedIcon() {
                    return unselectedIcons.get(index);
                }
            });
        }

        // The cast works because tabEntities is created as an ArrayList.
        tabLayout.setTabData((ArrayList<CustomTabEntity>) tabEntities);
        // With the limit equal to the page count, both fragments stay alive when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));
        bindTabAndPageListeners();
    }

    @Override
    public void obtainData() {

        // Only a non-empty keyword is put into the title bar's search box.
        if (!TextUtils.isEmpty(searchKey) && titleBar != null) {
            titleBar.getCenterSearchEditText().setText(searchKey);
            titleBar.getCenterSearchEditText().setHint(getResources().getString(R.string.search_goods));
        }

        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 1、2：左侧按钮；3、4：右侧按钮；6：搜索提交
                if (action == 1 || action == 2) {
                    // The left buttons close the page with a backward slide animation.
                    ActivityUtils.finishActivity(getContextActivity(), R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
                }
                if (action == 3 || action == 4) {
                    onTitleBarRightClick(v, action, extra);
                }
                if (action == 6) {
                    // The submitted text reaches SearchActivity.toSearch, which saves it to
                    // history; the keyboard is then hidden.
                    RxBus.get().post("UPDATE_SEARCH_DATA", extra);
                    KeyboardUtils.hideSoftInput(SearchResultActivity.this);
                }
            }
        });
    }

    /**
     * 开始点单之后，停止搜索页面
     */
    @Subscribe(
            tags = {
                    @Tag("START_SHOPPING_CART")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onPageFinish(String notifySearch) {
        // Any non-empty payload closes this page, as SearchActivity does for the same event.
        if (!StringUtils.isEmpty(notifySearch)) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    /**
     * The activity's own tab callbacks do nothing; tab selection is handled by the listener set in
     * bindTabAndPageListeners.
     */
    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {

    }

    private void bindTabAndPageListeners() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab moves the pager, and a swipe moves the tab indicator, so both stay
                // on the same index.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens on the dishes page.
        viewPager.setCurrentItem(0);
    }

}
