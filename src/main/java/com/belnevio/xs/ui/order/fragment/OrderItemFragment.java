/*
 * Lists a user's order goods for one order type in a paged, pull-to-refresh RecyclerView. The type
 * comes from the ORDER_ITEM_INDEX argument, read in getLayoutId. loadData turns it into the
 * afterSale and orderStatus filters and sends them with pageIndex to the presenter. The presenter
 * answers through getOrderGoodsList or showError, and both stop the refresh and load-more
 * animations. Results accumulate in goodsList, which refreshAdapter hands to a sub-adapter built
 * by the presenter. goodsList stays null until obtainData runs, and onStart reloads only once it
 * exists.
 */
package com.belnevio.xs.ui.order.fragment;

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
import com.belnevio.xs.contract.order.OrderItemContract;
import com.belnevio.xs.model.order.OrderGoodsDetailBean;
import com.belnevio.xs.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderItemFragment extends BaseTopFragment<OrderItemContract.View, OrderItemContract.Presener> implements OrderItemContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * 1-based number of the most recently requested page; loadData sets or advances it before
     * calling the presenter.
     */
    private int pageIndex;

    private int orderType;//订单列表类型 3售后处理
    /**
     * Null until obtainData runs; onStart uses this to tell whether setup has happened.
     */
    private List<OrderGoodsDetailBean> goodsList;
    private DelegateAdapter delegateAdapter;

    public static OrderItemFragment newInstance(int orderType) {
        OrderItemFragment itemFragment = new OrderItemFragment();
        Bundle bundle = new Bundle();
        // newInstance stores the type here, and getLayoutId reads it back.
        bundle.putInt("ORDER_ITEM_INDEX", orderType);
        itemFragment.setArguments(bundle);
        return itemFragment;
    }

    @Override
    public OrderItemContract.Presener createPresenter() {
        return new OrderItemContract.Presener();
    }

    @Override
    public int getLayoutId() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing bundle or key leaves orderType at 0, which loadData maps to orderStatus -1
            // and afterSale 0.
            orderType = bundle.getInt("ORDER_ITEM_INDEX", 0);
        }
        return R.layout.frag_order_item;
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        return false;
    }

    @Override
    public void obtainData() {
        goodsList = new ArrayList<>();
        initListeners();
        // Must run before refreshAdapter, because delegateAdapter is created here.
        initRecyclerView();
        refreshAdapter();
        UserUtil.judgeStartLogin();
        showLoading(true);
        loadData(true);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void showError(boolean isRefresh, int errorCode, String errorMsg) {
        refreshLayout.finishRefresh().finishLoadMore();
        // A failed later page is requested again by the next load-more.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // Only an empty list switches to converter state 3; if rows are already shown, they stay.
        if (goodsList == null || goodsList.size() == 0) {
            showLoadWithConvertor(3);
        }
    }

    @Override
    public void showContent(boolean isRefresh, Object content) {

    }

    @Override
    public void cancelRefundOrder() {
        loadData(true);
    }

    @Override
    public void getOrderGoodsList(List<OrderGoodsDetailBean> goodsDetailBeanList) {
        refreshLayout.finishRefresh().finishLoadMore();
        // Page 1 replaces the list; later pages append to it.
        if (pageIndex == 1) {
            goodsList.clear();
        }
        // A full page of 20 or more items allows another load-more. For example, 20 items enable
        // it, while 13 items or a null list disable it.
        if (goodsDetailBeanList != null && goodsDetailBeanList.size() >= 20) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        if (goodsDetailBeanList != null && goodsDetailBeanList.size() > 0) {
            goodsList.addAll(goodsDetailBeanList);
        }
        // Converter state 4 when anything is listed, state 2 otherwise.
        if (goodsList.size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }
        refreshAdapter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start reloads page 1 once setup has run and the user is logged in; otherwise state
        // 2 is shown and no request is made.
        if (goodsList != null && UserUtil.isLogin()) {
            loadData(true);
        } else {
            showLoadWithConvertor(2);
        }
    }

    @Override
    public void loadData(boolean isRefresh) {
        int orderStatus = -1;
        int afterSale = 0;//是否为售后列表 0否 1是
        // Type 1 sends orderStatus 2 and afterSale 0. Type 2 sends orderStatus 10 and afterSale 0.
        // Type 3 sends orderStatus 10 and afterSale 1. Any other type keeps -1 and 0.
        switch (orderType) {
            case 1:
                orderStatus = 2;
                afterSale = 0;
                break;
            case 2:
                afterSale = 0;
                orderStatus = 10;
                break;
            case 3:
                afterSale = 1;
                orderStatus = 10;
                break;
        }
        if (isRefresh) {
            pageIndex = 1;
        } else {
            // Incremented before the request; showError steps it back if that page fails.
            pageIndex++;
        }
        getPresenter().getOrderGoodsList(pageIndex, afterSale, orderStatus);
    }

    @Override
    public void showLoading(boolean isRefresh) {
        if (isRefresh) {
            showLoadWithConvertor(1);
        } else {
            showLoadWithConvertor(4);
        }
    }

    private void refreshAdapter() {
        // Each call drops the previous sub-adapter and asks the presenter for a new one over
        // goodsList; type 3 gets the after-sales adapter.
        delegateAdapter.clear();
        if (orderType == 3) {
            delegateAdapter.addAdapter(getPresenter().initAfterSalesAdapter(goodsList));
        } else {
            delegateAdapter.addAdapter(getPresenter().initOrderItemAdapter(goodsList));
        }
        delegateAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        recyclerView.setPadding(0, SizeUtils.dp2px(10f), 0, 0);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Lets this pool keep up to 40 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 40);
        delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
        getPresenter().setRecyclerView(recyclerView);
    }

    private void initListeners() {
        setRefreshLayout(refreshLayout);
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
        // The reload callback shows loading state 1 and requests page 1 again.
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                showLoading(true);
                loadData(true);
            }
        }, XSApp.getInstance().getLoadConverter());
    }
}
