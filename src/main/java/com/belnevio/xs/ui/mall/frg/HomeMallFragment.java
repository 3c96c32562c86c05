/*
 * Shows the mall home page as one vertical list whose sections are adapters supplied by the
 * presenter: a top section fed by banners and a goods section fed by a paged goods list.
 * obtainData builds the recycler view, draws the empty sections and then requests data. Presenter
 * callbacks fill bannerList and goodsList, and each callback rebuilds every section through
 * refreshContent. Pull-to-refresh, the reload button and a LOGIN_SUCCESS bus event all reload from
 * the first page, while load-more fetches only the next goods page.
 */
package com.belnevio.xs.ui.mall.frg;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.fragment.BaseTopFragment;
import com.belnevio.xs.R;
import com.belnevio.xs.app.XSApp;
import com.belnevio.xs.contract.mall.HomeMallContract;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.main.BannerFindDetailBean;
import com.belnevio.xs.model.mall.MallGoodsListBean;
import com.belnevio.xs.utils.MemberRecordUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城中心
 **/
public class HomeMallFragment extends BaseTopFragment<HomeMallContract.View, HomeMallContract.Presenter> implements HomeMallContract.View, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void initEvent() {

    }

    @Override
    public void showContent(boolean isLoadMore, Object data) {

    }

    private DelegateAdapter delegateAdapter;
    private List<BannerFindDetailBean> bannerList;
    private List<MallGoodsListBean> goodsList;

    /**
     * Hands the current lists to the presenter, then removes and re-adds both section adapters, so
     * each banner or goods update redraws the whole page.
     */
    private void refreshContent() {
        getPresenter().setMallList(bannerList, goodsList);
        delegateAdapter.clear();
        delegateAdapter.addAdapter(getPresenter().loadHomeMealTopAdapter());
        delegateAdapter.addAdapter(getPresenter().loadHomeMealAdapter());
        delegateAdapter.notifyDataSetChanged();
    }


    /**
     * Must run before refreshContent or either data callback, because it creates delegateAdapter
     * and both lists.
     */
    private void initRecyclerView() {
        bannerList = new ArrayList<>();
        goodsList = new ArrayList<>();
        //创建VirtualLayoutManager对象
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Lets up to 40 spare views of view type 0 be kept for reuse.
        viewPool.setMaxRecycledViews(0, 40);
        //创建DelegateAdapter
        delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void getBannerDataList(int viewId, List<BannerFindDetailBean> list) {
        // Only the banner request for position 5, the one loadData makes, updates the page, and
        // other ids are ignored.
        switch (viewId) {
            case 5:
                bannerList.clear();
                // A null or empty result still clears old banners, so the top section is rebuilt
                // empty.
                if (list != null && list.size() > 0) {
                    bannerList.addAll(list);
                }
                refreshContent();
                break;
        }
    }

    @Override
    public void getGoodsList(boolean isRefresh, List<MallGoodsListBean> list) {
        // Ends whichever refresh or load-more animation is running, since this callback serves
        // both.
        refreshLayout.finishRefresh().finishLoadMore();
        if (isRefresh) {
            goodsList.clear();
        }
        if (list != null && list.size() > 0) {
            showLoading(false);
            // A full page of 20 or more keeps load-more on; for example, 12 items turns it off as
            // the last page.
            setEnableLoadMore(list.size() >= 20);
            goodsList.addAll(list);
        }
        // The empty state is shown only when nothing has been loaded at all, not when a later page
        // comes back empty.
        if (goodsList.size() == 0) {
            showLoadWithConvertor(2);
        }
        refreshContent();
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        titleBar.getLeftTextView().setVisibility(View.INVISIBLE);
        setRefreshLayout(refreshLayout);
        setLoadMoreListener(this);
        setRefreshListener(this);
        setEnableRefresh(true);
        setEnableLoadMore(true);
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View view) {
                showLoading(true);
                loadData(true);
            }
        }, XSApp.getInstance().getLoadConverter());
        return false;
    }

    @Override
    public void loadData(boolean isRefresh) {
        // Banners are requested only on a full refresh; paging requests goods alone.
        if (isRefresh) {
            getPresenter().getBannerDataList(5);
        }
        getPresenter().getGoodsList(isRefresh);
    }

    @Override
    public void showLoading(boolean active) {
        showLoadWithConvertor(active ? 1 : 4);
    }

    @Override
    public void showError(boolean show, int delayMillis, String errorMsg) {
        if (show) {
            showLoadWithConvertor(3);
        }
    }

    @Override
    public HomeMallContract.Presenter createPresenter() {
        return new HomeMallContract.Presenter();
    }

    @Override
    public void obtainData() {
        MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_OPEN_MALL);
        initRecyclerView();
        refreshContent();
        loadData(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_home_mall;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(true);
    }

    /**
     * 登录成功
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("LOGIN_SUCCESS")
    })
    public void onLoginSuccess(String notice) {
        // An empty notice is ignored; any other login notice reloads from the first page.
        if (StringUtils.isEmpty(notice)) {
            return;
        }
        loadData(true);
    }

}
