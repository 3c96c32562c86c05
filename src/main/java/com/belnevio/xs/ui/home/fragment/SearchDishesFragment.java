/*
 * Lists dishes in one store that match a search key, in a two-lane staggered grid hosted by
 * vlayout, with pull-to-refresh and load-more. initView reads the store id and key from the
 * arguments and hands the refresh layout, listeners and load-state handling to the base class.
 * obtainData then builds the adapters and asks for the first page. Results come back through
 * getDishesList, which clears or appends, decides whether more pages may exist and picks the load
 * state shown. A bus event tagged UPDATE_SEARCH_DATA swaps the key and reloads from the start.
 */
package com.belnevio.xs.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnevio.core.view.fragment.BaseTopFragment;
import com.belnevio.xs.R;
import com.belnevio.xs.app.XSApp;
import com.belnevio.xs.contract.main.SearchDishesContrat;
import com.belnevio.xs.model.mall.DishesListBean;
import com.belnevio.xs.ui.home.adapter.SearchDishesAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchDishesFragment extends BaseTopFragment<SearchDishesContrat.View, SearchDishesContrat.Presenter> implements SearchDishesContrat.View, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Top adapter given to the RecyclerView; it delegates to dishesAdapter, which carries the grid
     * layout helper.
     */
    private DelegateAdapter delegateAdapter;
    private SearchDishesAdapter dishesAdapter;
    /**
     * Created in initAdapters rather than at declaration, so getDishesList and showError need
     * obtainData to have run first.
     */
    private List<DishesListBean> dishesList;

    private String storeId;
    private String searchKey;

    /**
     * Builds the grid once: dishesList is shared with dishesAdapter, and the helper sets 2 lanes,
     * 10dp gaps both ways and 15dp margins on the left, right and bottom, each converted to pixels
     * for the screen.
     */
    private void initAdapters() {
        // 搜索到的菜品数据
        dishesList = new ArrayList<>();

        StaggeredGridLayoutHelper topLayoutHelper;
        topLayoutHelper = new StaggeredGridLayoutHelper();
        topLayoutHelper.setLane(2);
        topLayoutHelper.setHGap(SizeUtils.dp2px(10));
        topLayoutHelper.setVGap(SizeUtils.dp2px(10));
        topLayoutHelper.setMarginLeft(SizeUtils.dp2px(15));
        topLayoutHelper.setMarginRight(SizeUtils.dp2px(15));
        topLayoutHelper.setMarginBottom(SizeUtils.dp2px(15));

        dishesAdapter = new SearchDishesAdapter(getActivity(), topLayoutHelper, R.layout.layout_dishes_common, dishesList, 1);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // A dedicated pool keeps up to 40 recycled views of view type 0, above the default of 5,
        // so scrolling the grid needs fewer new item views.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 40);
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.addAdapter(dishesAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Both values travel as strings in the arguments Bundle under STORE_ID and SEARCH_KEY, read
     * back in initView.
     */
    public static SearchDishesFragment getInstance(String storeId, String searchKey) {
        SearchDishesFragment fragment = new SearchDishesFragment();

        Bundle bundle = new Bundle();
        bundle.putString("STORE_ID", storeId);
        bundle.putString("SEARCH_KEY", searchKey);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * 获取菜品
     */
    @Override
    public void getDishesList(boolean refresh, List<DishesListBean> data) {
        // Ends both animations, since this one callback answers refreshes and page loads alike.
        refreshLayout.finishRefresh().finishLoadMore();

        // A refresh replaces the list; a page load appends to it.
        if (refresh) {
            dishesList.clear();
        }

        if (data != null) {
            if (data.size() > 0) {
                dishesList.addAll(data);
            }
        }

        dishesAdapter.notifyDataSetChanged();

        // Load-more stays on only while the total is a non-zero multiple of 20: 40 items keeps it
        // on, while 35 or 0 turns it off.
        if (dishesList.size() == 0 || dishesList.size() % 20 > 0) {
            setEnableLoadMore(false);
        } else {
            setEnableLoadMore(true);
        }

        // Load state 4 when there is something to show, 2 when the list ended up empty.
        if (dishesList.size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }

    }

    @Override
    protected boolean initView(@Nullable Bundle saveInstanceState) {
        Bundle bundle = getArguments();
        if (ObjectUtils.isNotEmpty(bundle)) {
            storeId = bundle.getString("STORE_ID");
            searchKey = bundle.getString("SEARCH_KEY");
        }

        // The base class takes over the refresh layout and both listeners; this class only
        // supplies onRefresh and onLoadMore.
        setRefreshLayout(refreshLayout);
        setLoadMoreListener(this);
        setRefreshListener(this);

        // The reload action restarts from scratch: the refresh loading state, then a refresh
        // request.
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
    public void loadData(boolean refresh) {
        // storeId and searchKey are read on every call, so page loads after toSearch use the new
        // key.
        getPresenter().getDishesList(refresh, storeId, searchKey);
    }

    @Override
    public void obtainData() {
        // Adapters must exist before the first request, because the reply writes into dishesList.
        initAdapters();
        showLoading(true);
        loadData(true);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public SearchDishesContrat.Presenter createPresenter() {
        return new SearchDishesContrat.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vendor;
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
    public void showContent(boolean isRefresh, Object data) {

    }

    @Override
    public void showError(boolean isRefresh, int errorCode, String errorMsg) {
        // After a failure, existing items stay visible with state 4; an empty list shows state 3.
        refreshLayout.finishRefresh().finishLoadMore();
        if (dishesList.size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(3);
        }
    }

    @Override
    public void showLoading(boolean isRefresh) {
        // A refresh shows state 1; a page load uses state 4, the same state used when items are
        // shown.
        showLoadWithConvertor(isRefresh ? 1 : 4);
    }

    // 根据新的search key重新加载数据
    @Subscribe(tags = {@Tag("UPDATE_SEARCH_DATA")}, thread = EventThread.MAIN_THREAD)
    public void toSearch(String newKey) {
        // Runs on the main thread for the UPDATE_SEARCH_DATA tag and asks the presenter for a
        // refreshed list, like loadData(true), but without calling showLoading first.
        searchKey = newKey;
        getPresenter().getDishesList(true, storeId, searchKey);
    }
}
