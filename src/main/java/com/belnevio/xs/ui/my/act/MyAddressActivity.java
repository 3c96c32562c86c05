/*
 * Lists the member's saved addresses for a store in a pull-to-refresh RecyclerView and opens the
 * add page from its button. obtainData creates the list and the adapter and asks the presenter for
 * mStoreId's addresses. The presenter answers through getMemberAddressList, which refills the list
 * and updates the load state shown over refreshLayout. A refresh pull, a reload tap on the state
 * view and a CREATE_NEWS_ADDRESS event with a non-empty tag all repeat the same request.
 */
package com.belnevio.xs.ui.my.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.app.XSApp;
import com.belnevio.xs.contract.my.MyAddressContract;
import com.belnevio.xs.model.my.MemberAddressBean;
import com.belnevio.xs.ui.my.adp.MyAddressAdapter;
import com.belnevio.xs.utils.ARouterUtils;
import com.belnevio.xs.widgets.LoadCallback.EmptyViewCallback;
import com.belnevio.xs.widgets.LoadCallback.ErrorViewCallback;
import com.belnevio.xs.widgets.LoadCallback.LoadingViewCallback;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/my/address")
public class MyAddressActivity extends BaseTopActivity<MyAddressContract.View, MyAddressContract.Presenter>
        implements MyAddressContract.View, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MyAddressAdapter adapter;
    /**
     * Backing list handed to the adapter in obtainData. It is cleared and refilled in place rather
     * than replaced.
     */
    private List<MemberAddressBean> addresses;
    /**
     * 店铺名称
     */
    @Autowired(name = "STORE_NAME")
    public String mStoreId;

    /**
     * 选择地址数据
     */
    @Autowired(name = "KEY")
    public int mSelectAddressCode;

    /**
     * Reloads the list when a CREATE_NEWS_ADDRESS event arrives. A null or empty tag is ignored.
     */
    @Subscribe(tags = {@Tag("CREATE_NEWS_ADDRESS")}, thread = EventThread.MAIN_THREAD)
    public void addNewsSueecss(String asynidTag) {
        if (!StringUtils.isEmpty(asynidTag)) {
            getPresenter().getMemberAddressList(mStoreId);
        }
    }

    /**
     * 获取地址列表
     */
    @Override
    public void getMemberAddressList(List<MemberAddressBean> memberAddressBeans) {
        // Stops the refresh animation whether or not any data came back.
        refreshLayout.finishRefresh();
        // A null or empty result switches only the load state; the rows already in addresses are
        // left as they are.
        if (memberAddressBeans != null && memberAddressBeans.size() != 0) {
            showLoadWithConvertor(4);
            addresses.clear();
            addresses.addAll(memberAddressBeans);
        } else {
            showLoadWithConvertor(2);
        }
        // The adapter's mExceedDistance is reset to 0 on every load, before redrawing.
        adapter.mExceedDistance = 0;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        // Refresh is turned on and load-more is turned off, which matches the empty onLoadMore.
        setRefreshLayout(refreshLayout);
        setRefreshListener(this);
        setLoadMoreListener(this);
        setEnableRefresh(true);
        setEnableLoadMore(false);
        // The load service lays loading, empty and error views over refreshLayout, chosen through
        // the app's converter. A reload tap shows loading and fetches the list again.
        setLoadService(
                refreshLayout
                , new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        showLoading(true);
                        getPresenter().getMemberAddressList(mStoreId);
                    }
                }
                ,
                XSApp.getInstance()
                        .getLoadConverter(),
                new LoadingViewCallback(),
                new EmptyViewCallback(4),
                new ErrorViewCallback());
        // Starts in the loading state until the request made in obtainData answers.
        showLoading(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_my_address;
    }


    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {
        // The list must exist before the adapter is built with it. getMemberAddressList then
        // refills this same list object and notifies the adapter.
        addresses = new ArrayList<>();
        adapter = new MyAddressAdapter(this, addresses);
        adapter.setSelectAddressCode(mSelectAddressCode);
        recyclerView.setAdapter(adapter);
        // mStoreId must already be injected, because it is passed as-is to the presenter.
        getPresenter().getMemberAddressList(mStoreId);
    }

    @OnClick({R.id.bt_add_address})
    public void onClick(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_add_address:
                // No result is requested here. The list is reloaded through the
                // CREATE_NEWS_ADDRESS subscriber.
                ARouterUtils.navigation("/my/addAddress");
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading(boolean userVisible) {
        // A userVisible value of true gives state 1 and false gives state 4, the same state
        // getMemberAddressList sets when rows exist.
        int state = (userVisible) ? 1 : 4;
        showLoadWithConvertor(state);
    }

    @Override
    public void showContent(boolean userVisible, Object obj) {

    }

    @Override
    public void showError(boolean userVisible, int showNetErrorCode, String msg) {
        // Shows state 3 and displays the presenter's message as a toast.
        showLoadWithConvertor(3);
        showToast(msg);
    }

    @Override
    public void loadData(boolean isRefresh) {

    }

    @NonNull
    @Override
    public MyAddressContract.Presenter createPresenter() {
        return new MyAddressContract.Presenter();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh pull fetches the whole list again, and getMemberAddressList ends the refresh
        // animation.
        getPresenter().getMemberAddressList(mStoreId);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }
}
