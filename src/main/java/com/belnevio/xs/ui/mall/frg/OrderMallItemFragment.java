/*
 * Shows one paged, pull-to-refresh list of mall orders, filtered by the index given to
 * `newInstance`. `getLayoutId` reads that index into `orderIndex`. `obtainData` wires the refresh
 * listeners, builds the `RecyclerView` with a `DelegateAdapter` and requests page 1. The presenter
 * answers through `getOrderGoodsList` on success or `showError` on failure. `goodsList` collects
 * the loaded pages, and `refreshAdapters` rebuilds the list's single sub-adapter from it after
 * every result. Index 3 uses the after-sales adapter, and every other index uses the order-item
 * adapter.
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
import com.blankj.utilcode.util.SizeUtils;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnevio.core.view.fragment.BaseTopFragment;
import com.belnevio.xs.R;
import com.belnevio.xs.app.XSApp;
import com.belnevio.xs.contract.mall.OrderMallItemItemContract;
import com.belnevio.xs.model.order.OrderGoodsDetailBean;
import com.belnevio.xs.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderMallItemFragment extends BaseTopFragment<OrderMallItemItemContract.View, OrderMallItemItemContract.Presenter>
        implements OrderMallItemItemContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private DelegateAdapter delegateAdapter;
    private int orderIndex;

    /**
     * The index is stored under the `ORDER_ITEM_INDEX` key, and `orderIndex` stays 0 until
     * `getLayoutId` reads it back.
     */
    public static OrderMallItemFragment newInstance(int index) {
        OrderMallItemFragment fragment = new OrderMallItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ORDER_ITEM_INDEX", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Each call throws away the old sub-adapter and adds a new one over the same `goodsList`. It
     * needs `delegateAdapter` from `initRecyclerView`, so it must run after that method.
     */
    private void refreshAdapters() {
        delegateAdapter.clear();
        if (orderIndex == 3) {
            delegateAdapter.addAdapter(getPresenter().initAfterSalesAdapter(goodsList));
        } else {
            delegateAdapter.addAdapter(getPresenter().initOrderItemAdapter(goodsList));
        }
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * Null until `obtainData` runs. `onStart` uses this to tell whether setup has happened.
     */
    private List<OrderGoodsDetailBean> goodsList;
    /**
     * A 1-based page counter, where 1 means the first page and replaces the list.
     */
    private int pageNum;

    private void initListeners() {
        setRefreshLayout(refreshLayout);
        // Load-more asks for the next page, while pull-to-refresh starts again from page 1.
        setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });

        setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });

        // Retrying from the load-state view shows the loading state and reloads page 1.
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                showLoading(true);
                loadData(true);
            }
        }, XSApp.getInstance().getLoadConverter());
    }

    private void initRecyclerView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Lets up to 40 views of type 0 be kept for reuse.
        viewPool.setMaxRecycledViews(0, 40);
        delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
        getPresenter().setRecyclerView(recyclerView);
    }

    /**
     * After a refund is cancelled, the list reloads from page 1 so the changed order state
     * appears.
     */
    @Override
    public void cancelRefundOrder() {
        loadData(true);
    }

    @Override
    public int getLayoutId() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            // A missing key leaves the default 0, which `loadData` treats like any index outside 1
            // to 3.
            orderIndex = bundle.getInt("ORDER_ITEM_INDEX", 0);
        }
        return R.layout.frag_order_item;
    }

    @Override
    public void getOrderGoodsList(List<OrderGoodsDetailBean> datas) {
        // Both indicators are stopped, whichever one started the request.
        refreshLayout.finishRefresh().finishLoadMore();

        if (pageNum == 1) {
            goodsList.clear();
        }

        // A full page of 20 or more keeps load-more on, and anything shorter marks the last page.
        // For example, 20 items enables it, while 7 items or null disables it.
        if (datas != null && datas.size() >= 20) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }

        if (datas != null && datas.size() > 0) {
            goodsList.addAll(datas);
        }
        // 4: 内容, 2: 空布局
        if (goodsList.size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }

        // The adapters are rebuilt even when the list is empty, so stale rows are removed.
        refreshAdapters();
    }

    @Override
    public void loadData(boolean isRefresh) {
        // A refresh resets to 1, and load-more pre-increments. For example, after page 2 has
        // loaded, load-more asks for page 3.
        pageNum = isRefresh ? 1 : ++pageNum;
        int state;
        int status;
        // Index 1 sends (state 0, status 2), index 2 sends (0, 10) and index 3 sends (1, 10). Any
        // other index, including 0, sends (0, -1).
        switch (orderIndex) {
            case 1:
                state = 0;
                status = 2;
                break;
            case 2:
                state = 0;
                status = 10;
                break;
            case 3:
                state = 1;
                status = 10;
                break;
            default:
                state = 0;
                status = -1;
                break;
        }
        getPresenter().getOrderGoodsList(pageNum, state, status);
    }

    @Override
    public void obtainData() {
        // The presenter gets the index before any adapter is built from it.
        getPresenter().setCode(orderIndex);
        recyclerView.setPadding(0, SizeUtils.dp2px(15), 0, 0);
        // The list is created before `refreshAdapters`, so the first adapter starts over an empty
        // list.
        goodsList = new ArrayList<>();
        initListeners();
        initRecyclerView();
        refreshAdapters();
        showLoading(true);
        loadData(true);
    }

    @Override
    public void onDestroy() {
        if (getPresenter() != null) {
            getPresenter().destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // If setup has not run or the user is not logged in, the empty state is shown and no
        // request is sent. Otherwise page 1 is reloaded each time the fragment starts.
        if (goodsList != null) {
            if (UserUtil.isLogin()) {
                loadData(true);
            } else {
                showLoadWithConvertor(2);
            }
        } else {
            showLoadWithConvertor(2);
        }
    }

    @Override
    public void showLoading(boolean isShow) {
        // 1: 加载中, 4: 内容
        showLoadWithConvertor(isShow ? 1 : 4);
    }

    @Override
    public void showContent(boolean isShow, Object isShowEmptyLayout) {

    }

    @Override
    public void showError(boolean isShow, int code, String msg) {
        refreshLayout.finishRefresh().finishLoadMore();
        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (pageNum > 1) {
            pageNum--;
        }
        // If rows are already shown, they stay visible, and the error state appears only over an
        // empty list.
        if (goodsList == null || goodsList.size() == 0) {
            showLoadWithConvertor(3);
        }
    }

    @Override
    public OrderMallItemItemContract.Presenter createPresenter() {
        return new OrderMallItemItemContract.Presenter();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {

        return false;
    }
}
