/*
 * Lists the user's membership card purchase records in a paged, pull-to-refresh list. initView
 * wires the refresh and load-more listeners, builds the RecyclerView around a DelegateAdapter
 * holding the presenter's record adapter, and requests page 1. Each result arrives in
 * getBuyMembershipCardRecondSuc, which ends the refresh or load animation and appends the rows
 * through the presenter. pageNum and pageSize are the paging state that onRefresh, onLoadMore and
 * the error callback keep in step.
 */
package com.belnevio.xs.ui.membershipCard.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.membershipCard.MembershipCardBuyRecordContract;
import com.belnevio.xs.model.membershipCard.BuyMembershipCardRecondBean;

@Route(path = "/membership/membership_card_bug_record")
public class MembershipCardBuyRecordActivity extends BaseTopActivity<MembershipCardBuyRecordContract.View, MembershipCardBuyRecordContract.Presenter>
        implements MembershipCardBuyRecordContract.View, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.buy_record_recycle_view)
    RecyclerView mBuyRecordRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Page to request next, starting from 1; onLoadMore moves it forward, onRefresh resets it and
     * the error callback steps it back.
     */
    int pageNum = 1;
    /**
     * Rows asked for per page; a shorter page is taken as the last one.
     */
    int pageSize = 20;
    DelegateAdapter adapter;

    private void setupRecyclerView() {

        //创建VirtualLayoutManager对象，这是一个LayoutManager，用于完成ItemView摆放的逻辑
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        //将创建的VirtualLayoutManager设置到RecyclerView中
        mBuyRecordRecycleView.setLayoutManager(layoutManager);

        //创建DelegateAdapter，传入VirtualLayoutManager
        adapter = new DelegateAdapter(layoutManager);
        //设置Adapter，构建Delegate的集合
        adapter.addAdapter(getPresenter().getBuyRecordAdapter());
        // The presenter's record adapter is the only delegate added, so the records it holds are
        // what the list shows.
        mBuyRecordRecycleView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getBuyMembershipCardRecondSuc(BuyMembershipCardRecondBean data) {
        // Both finish calls are made because the result may answer either a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        //分页数据是否加载完毕
        if (data.getData().size() < pageSize) {
            // A page shorter than pageSize, such as 7 rows out of 20, turns load-more off and
            // shows the all-loaded toast; onRefresh turns it on again.
            refreshLayout.setEnableLoadMore(false);
            ToastUtils.showShort(getResources().getString(R.string.string_load_all_data));
        }
        // Rows are appended, which is why onRefresh clears the list before asking for page 1
        // again.
        getPresenter().addList(data.getData());
    }

    @Override
    public void getBuyMembershipCardRecondError(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Undoes the increment from onLoadMore so the next load-more asks for the failed page
        // again; page 1 is never lowered.
        if (pageNum > 1) {
            pageNum--;
        }
        ToastUtils.showShort(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_membership_card_buy_record;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        titleBar.getCenterTextView().setText(getResources().getString(R.string.string_bug_record));
        setTitleBar(titleBar);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        setupRecyclerView();
        getPresenter().getBuyMembershipCardRecond(pageNum, pageSize);

    }

    @Override
    public void obtainData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void loadData(boolean isRefresh) {

    }

    @Override
    public void showLoading(boolean active) {

    }

    @Override
    public void showContent(boolean isRefresh, Object obj) {

    }

    @Override
    public void showError(boolean isRefresh, int errorCode, String msg) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced before the request; getBuyMembershipCardRecondError rolls it back if the
        // request fails.
        pageNum++;
        getPresenter().getBuyMembershipCardRecond(pageNum, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        // Re-enables paging that a short last page may have turned off.
        refreshLayout.setEnableLoadMore(true);
        getPresenter().clearList();
        getPresenter().getBuyMembershipCardRecond(pageNum, pageSize);
    }

    @NonNull
    @Override
    public MembershipCardBuyRecordContract.Presenter createPresenter() {
        return new MembershipCardBuyRecordContract.Presenter();
    }
}
