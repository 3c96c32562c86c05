/*
 * Shows the member center screen as one list built from two presenter-supplied adapters, stacked
 * in a DelegateAdapter on a VirtualLayoutManager. obtainData builds the list once, and every
 * onStart asks the presenter for the user's wallet. A non-null wallet result is stored on the
 * presenter and the whole list is redrawn, so the rows get wallet data through the presenter
 * rather than from this activity. Pull-to-refresh and load-more are both switched off.
 */
package com.belnevio.xs.ui.membershipCard;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.membershipCard.MembershipCardContract;
import com.belnevio.xs.model.order.UserWalletInfoBean;

/**
 * 会员卡页面
 */
@Route(path = "/membership/membership_card_path")
public class MembershipCardActivity extends BaseTopActivity<MembershipCardContract.View, MembershipCardContract.Presenter> implements MembershipCardContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initRecyclerView. refreshAdapters and getUserWallet both use it, so they depend
     * on that method having run first.
     */
    private DelegateAdapter delegateAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_membership_card;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        titleBar.getCenterTextView().setText(StringUtils.getString(R.string.member_center));
        setTitleBar(titleBar);

        setRefreshLayout(refreshLayout);
        // Both gestures are off, so data arrives through onStart instead.
        setEnableRefresh(false);
        setEnableLoadMore(false);
    }

    @NonNull
    @Override
    public MembershipCardContract.Presenter createPresenter() {
        return new MembershipCardContract.Presenter();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {
        initRecyclerView();
    }

    private void initRecyclerView(){
        recyclerView.setBackground(ContextCompat.getDrawable(this, R.color.color_ffffff));
        //线性布局
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // View type 0 keeps up to 40 recycled holders instead of RecyclerView's default of 5 per
        // type.
        viewPool.setMaxRecycledViews(0, 40);

        delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        recyclerView.setAdapter(delegateAdapter);

        refreshAdapters();
    }

    @Override
    public void loadData(boolean isLoadMore) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible, so the wallet is fetched again on every
        // return to the screen.
        getPresenter().getUserWallet();
    }

    @Override
    public void showLoading(boolean pullToRefresh) {

    }

    @Override
    public void showContent(boolean pullToRefresh, Object object) {

    }

    @Override
    public void showError(boolean pullToRefresh, int status, String message) {

    }

    /**
     * Rebuilds the adapter list in a fixed order: the card adapter first, then the list adapter,
     * which is also their top-to-bottom order on screen. Clearing first keeps a repeat call from
     * stacking duplicate adapters.
     */
    private void refreshAdapters() {
        //清理掉所有Adapter
        delegateAdapter.clear();

        //添加新的Adapter
        delegateAdapter.addAdapter(getPresenter().initMembershipCardAdapter());
        delegateAdapter.addAdapter(getPresenter().initMembershipListAdapter());

        //全部刷新
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void getUserWallet(UserWalletInfoBean object) {
        // A null result is ignored and the list stays as it is. Otherwise the presenter takes the
        // new wallet before the full redraw, so the rows rebind after the value is in place.
        if(object!=null){
            getPresenter().setUserWallet(object);
            delegateAdapter.notifyDataSetChanged();
        }
    }
}
