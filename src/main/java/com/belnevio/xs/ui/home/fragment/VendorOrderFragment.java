/*
 * Lists a vendor's dishes for one status in a two-column staggered grid with pull-to-refresh and
 * load-more. obtainData builds the adapter over the shared dishes list, shows loading and asks the
 * presenter for the first page. Refresh and reload pass true and load-more passes false. The
 * presenter replies through getVendorPersonalList or showError; both end the indicators, keep or
 * change dishes, and choose the load state.
 */
package com.belnevio.xs.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnevio.core.view.fragment.BaseTopFragment;
import com.belnevio.xs.R;
import com.belnevio.xs.app.XSApp;
import com.belnevio.xs.contract.main.VendorOrderContrat;
import com.belnevio.xs.model.mall.DishesListBean;
import com.belnevio.xs.ui.home.adapter.VendorPersonalAdapter;

import java.util.ArrayList;
import java.util.List;

public class VendorOrderFragment extends BaseTopFragment<VendorOrderContrat.View, VendorOrderContrat.Presenter> implements VendorOrderContrat.View, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView                      recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout                refreshLayout;
    private VendorPersonalAdapter     vendorAdapter;
    private String                    status;
    private List<DishesListBean>      dishes;
    private String                    vendorId;
    StaggeredGridLayoutManager        layoutManager;

    /**
     * Recreates dishes and the adapter, which drops any items already loaded if it is called
     * again.
     */
    private void setupRecyclerView() {
        dishes = new ArrayList<>();
        vendorAdapter = new VendorPersonalAdapter(R.layout.layout_vendor_dishses_common_test, dishes);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items between columns to fill
        // gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(vendorAdapter);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the recyclerView and refreshLayout IDs that the generated
        // binding looks up.
        return R.layout.fragment_vendor_evaluate;
    }

    @Override
    public void showContent(boolean isAppend, Object object) {

    }

    @Override
    public void showError(boolean isAppend, int errorCode, String msg) {
        refreshLayout.finishRefresh().finishLoadMore();
        // On error, dishes already loaded stay visible with state 4; an empty list shows state 3.
        if (dishes.size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(3);
        }
    }

    @Override
    public void showLoading(boolean isShow) {
        showLoadWithConvertor(isShow ? 1 : 4);
    }

    /**
     * status and vendorId are set on fields and are not stored in the arguments Bundle.
     */
    public static Fragment newInstance(String vendorId, String status) {
        VendorOrderFragment fragment = new VendorOrderFragment();
        fragment.status = status;
        fragment.vendorId = vendorId;
        return fragment;
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        setRefreshLayout(refreshLayout);
        setLoadMoreListener(this);
        setRefreshListener(this);
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                showLoading(true);
                loadData(true);
            }
        }, XSApp.getInstance().getLoadConverter());
        return false;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public VendorOrderContrat.Presenter createPresenter() {
        return new VendorOrderContrat.Presenter();
    }

    @Override
    public void loadData(boolean refresh) {
        // Concatenating with "" turns a null vendorId into the string "null" instead of passing
        // null.
        getPresenter().getVendorPersonalList(refresh, vendorId + "", status);
    }

    @Override
    public void obtainData() {
        setupRecyclerView();
        showLoading(true);
        loadData(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(true);
    }

    @Override
    public void getVendorPersonalList(boolean refresh, List<DishesListBean> mlist) {
        // Both indicators are finished, since either a refresh or a load-more may have sent this
        // request.
        refreshLayout.finishRefresh().finishLoadMore();
        // A refresh replaces the list; a load-more appends to it.
        if (refresh) {
            dishes.clear();
        }
        if (mlist != null && mlist.size() > 0) {
            dishes.addAll(mlist);
        }
        vendorAdapter.notifyDataSetChanged();
        // For example, 20 dishes enables load-more and 27 or 0 disables it, so a page shorter than
        // 20 counts as the last.
        if (dishes.size() != 0 && dishes.size() % 20 <= 0) {
            setEnableLoadMore(true);
        } else {
            setEnableLoadMore(false);
        }
        // An empty list after the update gets state 2; otherwise state 4.
        if (dishes.size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }
    }

}
