/*
 * Shows either a paged transaction record list or a list of suitable shops in one RecyclerView,
 * chosen by the int extra TRANSACTION_RECORD, where 1 means records. initView sets the title, the
 * refresh layout and the loading views, and for records starts the page 1 request. obtainData
 * builds the RecyclerView and its adapter. Pull-to-refresh and load-more both go through loadData,
 * which moves pageIndex, and the presenter answers with callPayRecordFindByPage or showError.
 * callPayRecordFindByPage appends into the records list that initRecyclerView creates. For the
 * shops type no request is made and the empty state is shown.
 */
package com.belnevio.xs.ui.membershipCard.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.ClickUtils;
import com.kingja.loadsir.callback.Callback;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.app.XSApp;
import com.belnevio.xs.contract.membershipCard.SuitableShopsContract;
import com.belnevio.xs.model.order.PayRecordFindByBean;
import com.belnevio.xs.utils.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/membership/suitable_for_shops")
public class SuitableShopsActivity extends BaseTopActivity<SuitableShopsContract.View, SuitableShopsContract.Presenter>
        implements SuitableShopsContract.View, OnRefreshLoadMoreListener {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private DelegateAdapter delegateAdapter;
    /**
     * One-based page number of the last requested page; page 1 replaces the list and later pages
     * append to it.
     */
    private int pageIndex;
    /**
     * A missing extra gives 0, so the screen falls back to the shops list.
     */
    private int recordType; // 1 为 交易记录，其他为 适用店铺
    /**
     * Pages accumulated so far; the same list object is handed to the presenter's record adapter
     * each time the adapters are rebuilt.
     */
    private List<PayRecordFindByBean> records;

    @Override
    public int getLayoutId() {
        return R.layout.activity_suitable_shops;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        recordType = getIntent().getIntExtra("TRANSACTION_RECORD", 0);
        titleBar.getCenterTextView().setText(recordType == 1 ? "交易记录" : "适用店铺");
        setTitleBar(titleBar);

        setupRefreshAndLoad();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {
        initRecyclerView();
        refreshAdapters();
    }

    @Override
    public void loadData(boolean isRefresh) {
        // Refresh restarts at page 1 and load-more asks for the next page. Example: after pages 1
        // and 2, load-more requests 3.
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        requestRecordPage();
    }

    @Override
    public void showError(boolean isRefresh, int code, String msg) {
        // Both indicators are stopped because the failed request may have come from either
        // gesture.
        refreshLayout.finishRefresh().finishLoadMore();
        // A failed later page is requested again by the next load-more.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // The error state replaces the list only when nothing is loaded yet; otherwise the
        // existing rows stay and only the toast appears.
        if (records == null || records.isEmpty()) {
            showLoadWithConvertor(3);
        }
        showToast(msg);
    }

    @Override
    public void showContent(boolean isRefresh, Object o) {

    }

    @Override
    public void showLoading(boolean isLoading) {
        // true maps to state 1 and false to state 4 of the load converter.
        showLoadWithConvertor(isLoading ? 1 : 4);
    }

    @Override
    @NonNull
    public SuitableShopsContract.Presenter createPresenter() {
        return new SuitableShopsContract.Presenter();
    }

    private void requestRecordPage() {
        // Only the record type requests data, so for the shops type loadData just moves pageIndex.
        if (recordType == 1) {
            getPresenter().payRecordFindByPage(pageIndex);
        }
    }

    private void setupRefreshAndLoad() {
        pageIndex = 1;
        setRefreshLayout(refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        // Retrying from a loading view repeats the same type-dependent start as the first load
        // below.
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (recordType == 1) {
                    showLoading(true);
                    loadData(true);
                } else {
                    showLoadWithConvertor(2);// 空
                }
            }
        }, XSApp.getInstance().getLoadConverter());
        if (recordType == 1) {
            showLoading(true);
            loadData(true);
        } else {
            showLoadWithConvertor(2);// 空
        }
    }

    private void initRecyclerView() {
        records = new ArrayList<>();
        recyclerView.setBackgroundColor(ContextCompat.getColor(this, recordType == 1 ? R.color.bg_color : R.color.color_ffffff));
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Lets up to 40 recycled views of view type 0 be cached in the pool.
        viewPool.setMaxRecycledViews(0, 4 * 10);
        delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
    }

    private void refreshAdapters() {
        // The adapters are cleared and rebuilt on every call, so each new page redraws the whole
        // list rather than inserting only the new rows.
        delegateAdapter.clear();
        if (recordType == 1) { // 交易记录
            delegateAdapter.addAdapter(getPresenter().initTransactionRecordAdapter(records));
        } else {
            delegateAdapter.addAdapter(getPresenter().initSuitableShopsAdapter());
        }
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void callPayRecordFindByPage(List<PayRecordFindByBean> payRecordFindByBeans) {
        refreshLayout.finishRefresh().finishLoadMore();
        // A page 1 response replaces earlier records, which covers pull-to-refresh.
        if (pageIndex == 1) {
            records.clear();
        }
        if (payRecordFindByBeans != null && payRecordFindByBeans.size() > 0) {// 不足一页时关闭加载更多
            // A full page is taken to be 20 rows. Example: 20 rows keeps load-more on, and 7 rows
            // turns it off. A null or empty response leaves the load-more setting unchanged.
            if (payRecordFindByBeans.size() < 20) {
                setEnableLoadMore(false);
            } else {
                setEnableLoadMore(true);
            }
            records.addAll(payRecordFindByBeans);
        }
        // The empty state shows only when no page has produced any rows; otherwise the content is
        // shown.
        if (records.size() == 0) {
            showLoadWithConvertor(2);// 空
        } else {
            showLoading(false);
        }
        refreshAdapters();
    }

    /**
     * 拨打商家电话
     */
    @Override
    public void callPhone(final String mobile) {
        // Uses a global throttle, so a second call that comes too quickly opens no dialog.
        if (ClickUtils.isFastDoubleClick()) return;
        List<String> menuItems = new ArrayList<>();
        menuItems.add("呼叫");
        DialogUtils.showBottomDialog(this, mobile, menuItems, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                // The menu has one item, so index 0 is the only choice; it shows a toast with the
                // number.
                if (index == 0) {
                    showToast("呼叫 = " + mobile);
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Both gestures go through loadData, so pageIndex is adjusted in one place.
        loadData(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData(false);
    }
}
