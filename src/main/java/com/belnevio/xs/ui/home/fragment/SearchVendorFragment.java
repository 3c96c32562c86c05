/*
 * Shows a paged, pull-to-refresh list of vendors in one store that match a search key. getInstance
 * packs the store id and key into arguments, and initView reads them back and wires the refresh,
 * load-more and reload callbacks. obtainData then builds the list and asks the presenter for the
 * first page. Results come back through getVendorList or showError, which stop the spinners and
 * pick a load-status state. A bus event carrying a new key restarts the search from page one.
 */
package com.belnevio.xs.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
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
import com.belnevio.xs.contract.main.SearchVendorContrat;
import com.belnevio.xs.model.mall.VendorListBean;
import com.belnevio.xs.ui.home.adapter.SearchVendorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>商家搜索</p>
 *
 */
public class SearchVendorFragment extends BaseTopFragment<SearchVendorContrat.View,SearchVendorContrat.Presenter> implements SearchVendorContrat.View, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list shared with the adapter. It stays null until obtainData runs initRecyclerView,
     * and getVendorList checks for that.
     */
    private List<VendorListBean> vendorList;
    private SearchVendorAdapter adapter;
    /**
     * Both come from arguments, and toSearch can later replace searchKey. Both go unchanged into
     * every presenter request.
     */
    private String  storeId,searchKey;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vendor;
    }

    /**
     * Must run before any result arrives, because the adapter is built on this same list object
     * and getVendorList only changes that list and then notifies.
     */
    private void initRecyclerView() {
        vendorList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SearchVendorAdapter(R.layout.adapter_search_vendor_item,vendorList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * These keys must match the ones initView reads back.
     */
    public static SearchVendorFragment getInstance(String storeId,String searchKey) {
        SearchVendorFragment fragment = new SearchVendorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("STORE_ID", storeId);
        bundle.putString("SEARCH_KEY",searchKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getVendorList(boolean isRefresh, List<VendorListBean> vendorListBeans) {
        // A response that arrives before obtainData has built the list is dropped.
        if (null == vendorList){
            return;
        }
        // Both spinners are stopped, whichever kind of request this answers.
        refreshLayout.finishRefresh().finishLoadMore();

        // A refresh replaces the list and a load-more appends to it. A null or empty page adds
        // nothing.
        if (isRefresh){
            vendorList.clear();
        }
        if (null != vendorListBeans && vendorListBeans.size() > 0){
            vendorList.addAll(vendorListBeans);
        }
        adapter.notifyDataSetChanged();
//        判断加载更多是否开启
        if (vendorList.size() != 0 && vendorList.size() % 20 <= 0){
            setEnableLoadMore(true);
        }else {
            setEnableLoadMore(false);
        }
        // Non-empty and empty results choose different load-status codes.
        if (vendorList.size()>0){
            showLoadWithConvertor(4);
        }else {
            showLoadWithConvertor(2);
        }
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (ObjectUtils.isNotEmpty(bundle)){
            storeId = bundle.getString("STORE_ID");
            searchKey = bundle.getString("SEARCH_KEY");
        }
        setRefreshLayout(refreshLayout);
        setLoadMoreListener(this);
        setRefreshListener(this);
        // The reload callback reruns the first-page request behind the loading state.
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
    public void showContent(boolean isRefresh, Object object) {

    }

    @Override
    public void loadData(boolean isRefresh) {
        // isRefresh is passed through so the reply tells getVendorList whether to clear or to
        // append.
        getPresenter().getVendorList(isRefresh,storeId,searchKey);
    }

    @Override
    public void obtainData() {
        // The order matters: the list exists before any request goes out, so the reply is not
        // dropped.
        initRecyclerView();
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
    public void showError(boolean isRefresh, int errorCode, String message) {
        refreshLayout.finishRefresh().finishLoadMore();
        // On failure, items already shown stay visible. A different status code is shown only when
        // nothing has loaded.
        if (vendorList.size()>0){
            showLoadWithConvertor(4);
        }else {
            showLoadWithConvertor(3);
        }
    }

    @Override
    public void showLoading(boolean isRefresh) {
        // Only a refresh shows state 1. A load-more uses the same state as a populated list.
        showLoadWithConvertor(isRefresh ? 1 : 4);
    }

    @Override
    public SearchVendorContrat.Presenter createPresenter() {
        return new SearchVendorContrat.Presenter();
    }

    /**
     * Runs on the main thread for each bus post tagged UPDATE_SEARCH_DATA.
     */
    @Subscribe(
            tags = {@Tag("UPDATE_SEARCH_DATA")},
            thread = EventThread.MAIN_THREAD
    )
    public void toSearch(String searchKey){
        // Keeps the new key so later refresh and load-more requests use it, then asks for page one
        // directly without showing the loading state.
        this.searchKey = searchKey;
        getPresenter().getVendorList(true,storeId,this.searchKey);
    }
}
