/*
 * Shows the user's consumption records as a pull-to-refresh, load-more list. obtainData builds the
 * list and its adapter, shows the first loading state and requests the first page. Pull-down,
 * load-more and the load-service reload all go through loadData, which asks the presenter for a
 * page flagged as refresh or not. Results return through payRecordFindByPage or showError. Both
 * stop the refresh indicators and pick the next load state; payRecordFindByPage also decides
 * whether more pages can load.
 */
package com.belnevio.xs.ui.my.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.xs.R;
import com.belnevio.xs.app.XSApp;
import com.belnevio.xs.contract.my.RecordsConsumptionContract;
import com.belnevio.xs.model.order.PayRecordFindByBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费记录
 */
@Route(path = "/my/records_consumption")
public class RecordsConsumptionActivity extends BaseTopActivity<RecordsConsumptionContract.V, RecordsConsumptionContract.P>
    implements RecordsConsumptionContract.V, OnLoadMoreListener, OnRefreshListener {
  @BindView(R.id.title_bar) CommonTitleBar titleBar;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;

  private List<PayRecordFindByBean> records;
  private BaseDelegateAdapter adapter;


  @Override protected void initEvent() {}

  @Override protected void initView(@Nullable Bundle savedInstanceState) {
    setTitleBar(titleBar);
    titleBar.getCenterTextView().setText("消费记录");
    setRefreshLayout(refreshLayout);
    // The load service's reload callback restarts from the first page with the loading state
    // shown.
    setLoadService(refreshLayout, new Callback.OnReloadListener() {
      @Override
      public void onReload(View v) {
        showLoading(true);
        loadData(true);
      }
    }, XSApp.getInstance().getLoadConverter());
    setLoadMoreListener(this);
    setRefreshListener(this);
  }

  @Override public void obtainData() {
    // setupRecordList must come first, because both result callbacks read records and adapter.
    setupRecordList();
    showLoading(true);
    loadData(true);
  }

  @Override public void loadData(boolean isRefresh) {
    getPresenter().payRecordFindByPage(isRefresh);
  }

  @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    loadData(false);
  }

  @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    loadData(true);
  }

  private void setupRecordList() {
    // The presenter builds the adapter from this list. Later results clear and fill this same
    // instance rather than replacing it.
    records = new ArrayList<PayRecordFindByBean>();
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // adapter
    adapter = getPresenter().loadRecordsConsumption(records);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void payRecordFindByPage(boolean isRefresh, List<PayRecordFindByBean> rList) {
    // Both indicators are stopped, whichever one started the load.
    refreshLayout.finishRefresh().finishLoadMore();
    // A refresh replaces the held records and a load-more appends; a null or empty page adds
    // nothing.
    if (isRefresh)records.clear();
    if (rList != null && rList.size() > 0)records.addAll(rList);
    adapter.notifyDataSetChanged();
    // More pages are offered only when the total is a non-zero multiple of 20: 40 keeps load-more
    // on, while 45 or 0 turns it off.
    if (records.size() == 0 || records.size() % 20 > 0)setEnableLoadMore(false);
    else setEnableLoadMore(true);
    if (records.size() > 0)showLoadWithConvertor(4);
    else showLoadWithConvertor(2);
  }

  @Override public void showContent(boolean isRefresh, Object data) {

  }

  @Override
  public void showError(boolean isRefresh, int errCode, String message) {
    refreshLayout.finishRefresh().finishLoadMore();
    // Rows already shown stay visible after a failed load. An empty list on error gets state 3,
    // unlike state 2 for an empty successful result.
    if (records.size() > 0)showLoadWithConvertor(4);
    else showLoadWithConvertor(3);
  }

  @Override
  public void showLoading(boolean isRefresh) {
    // A non-refresh load uses the same state as a list that already holds records.
    showLoadWithConvertor(isRefresh ? 1 : 4);
  }

  @NonNull @Override public RecordsConsumptionContract.P createPresenter() {
    return new RecordsConsumptionContract.P();
  }

  @Override public int getLayoutId() {
    return R.layout.act_records_consumption;
  }
}
