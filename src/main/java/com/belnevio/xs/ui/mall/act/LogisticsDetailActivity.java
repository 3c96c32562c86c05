/*
 * Shows the logistics tracking for one goods order and lets the user copy the tracking number.
 * obtainData sets up the list, shows empty sections and asks the presenter for the order's
 * logistics. The presenter answers through getGoodsOrderLogisticsList, which stores the tracking
 * number and the entries. When the status is 3, the first entry is split off as a top section, and
 * then the adapters are rebuilt. refreshAdapters passes the top-entry state and the address to the
 * presenter, which builds each section's adapter.
 */
package com.belnevio.xs.ui.mall.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.mall.LogisticsDetailContract;
import com.belnevio.xs.model.mall.GoodsOrderLogisticsBean;
import com.belnevio.xs.utils.PhoneUtil;
import com.belnevio.xs.utils.URegex;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mall/logistics_detail")
public class LogisticsDetailActivity extends BaseTopActivity<LogisticsDetailContract.View, LogisticsDetailContract.Presenter>
    implements LogisticsDetailContract.View {

  @BindView(R.id.title_bar)
  CommonTitleBar titleBar;
  @BindView(R.id.tv_copy_logistics)
  AppCompatTextView tvCopyLogistics;
  @BindView(R.id.rv_logistics_content)
  RecyclerView rvLogisticsContent;
  @Autowired(name = "ORDER_ID")
  public String orderNo;
  @Autowired(name = "KEY")
  public String address;
  private DelegateAdapter adapter;
  /**
   * Entries for the info section; under status 3 the first entry is left out of this list because
   * it is shown on its own.
   */
  public List<GoodsOrderLogisticsBean.LogisticsModelListBean> mLogisticsModelList;
  /**
   * Tracking number from the last response; while it is null or empty, the copy button does
   * nothing.
   */
  private String logisticsNo;
  /**
   * Stays null until a response with status 3 and at least one entry arrives.
   */
  private GoodsOrderLogisticsBean.LogisticsModelListBean logisticsTop;


  @Override
  protected void initView(@Nullable Bundle savedInstanceState) {
    titleBar.getCenterTextView().setText(getString(R.string.logistics_details));
    setTitleBar(titleBar);
  }

  @Override
  protected void initEvent() {
  }

  @Override
  public void obtainData() {
    // Order matters: the list and the adapter are created here, and refreshAdapters and the
    // response callback use both.
    initRecyclerView();
    refreshAdapters();
    getPresenter().getGoodsOrderLogisticsList(orderNo);

  }

  private void refreshAdapters() {
    // The presenter is told there is no top entry before the sections are built, so it can adjust
    // the info section to match.
    getPresenter().signForStatus = logisticsTop == null;
    getPresenter().address = address;
    // The sections are rebuilt from scratch on every call, which keeps the top section from being
    // added twice.
    adapter.clear();
    if (logisticsTop != null) {
      adapter.addAdapter(getPresenter().initLogisticsTop(logisticsTop));
    }
    adapter.addAdapter(getPresenter().initLogisticsInfo(mLogisticsModelList));
    adapter.notifyDataSetChanged();
  }

  private void initRecyclerView() {
    mLogisticsModelList = new ArrayList<>();
    VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
    rvLogisticsContent.setLayoutManager(layoutManager);
    final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    rvLogisticsContent.setRecycledViewPool(viewPool);
    // View type 0 may keep up to 40 recycled views in the pool set on this list.
    viewPool.setMaxRecycledViews(0, 40);
    adapter = new DelegateAdapter(layoutManager);
    rvLogisticsContent.setAdapter(adapter);
  }


  @Override
  public void loadData(boolean onHeadRefresh) {

  }

  @Override
  public void showLoading(boolean isLoadMore) {

  }

  @Override
  public void showContent(boolean isLoadMore, Object data) {

  }

  @Override
  public void showError(boolean isLoadMore, int code, String errorMsg) {

  }

  @NonNull
  @Override
  public LogisticsDetailContract.Presenter createPresenter() {
    return new LogisticsDetailContract.Presenter();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_logistics_detail;
  }

  @OnClick(R.id.tv_copy_logistics)
  public void onClick(View v) {
    // Fast repeat taps on the same view id are ignored.
    if (ClickUtils.isFastDoubleClick(v.getId())) {
      return;
    }
    switch (v.getId()) {
      case R.id.tv_copy_logistics:
        // Copying, and the success toast, happen only once a non-empty tracking number has
        // arrived.
        if (!StringUtils.isEmpty(logisticsNo)) {
          PhoneUtil.copy(logisticsNo, this);
          showToast(getString(R.string.copy_success));
        }


    }
  }

  @Override
  public void getGoodsOrderLogisticsList(GoodsOrderLogisticsBean logisticsBeans) {
    // A null response leaves the screen unchanged.
    if (logisticsBeans != null) {
      logisticsNo = logisticsBeans.getLogisticsNo();
      String status = logisticsBeans.getStatus();
      // The label is updated even when the entry list below turns out to be empty.
      tvCopyLogistics.setText(StringUtils.isEmpty(logisticsNo) ? "" : logisticsNo);
      List<GoodsOrderLogisticsBean.LogisticsModelListBean> logisticsModelList = logisticsBeans.getLogisticsModelList();
      // A null or empty entry list keeps the previous entries and sections as they were.
      if (logisticsModelList != null && logisticsModelList.size() != 0) {
        mLogisticsModelList.clear();
        // Example: four entries with status "3" give one top entry and three entries in the info
        // list; any other status puts all four in the info list.
        if (URegex.convertInt(status) == 3) {
          logisticsTop = logisticsModelList.get(0);
          mLogisticsModelList.addAll(logisticsModelList.subList(1, logisticsModelList.size()));
        } else {
          mLogisticsModelList.addAll(logisticsModelList);
        }
        refreshAdapters();
      }

    }
  }
}
