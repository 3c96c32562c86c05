/*
 * Shows one category of the member's meal vouchers as a paged list with pull-to-refresh and
 * load-more. initView prepares the refresh layout and the coupons list. obtainData builds the
 * adapter and asks for page 1. loadData turns couponType and pageIndex into a presenter query, and
 * the presenter answers through memberMealVoucherPage or showError. Those stop the spinners,
 * adjust pageIndex and coupons, and pick the load state. Tapping a row opens the voucher detail
 * route with that row's bean.
 */
package com.belnevio.xs.ui.my.frag;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnevio.core.view.adapter.RecyclerBaseAdapter;
import com.belnevio.core.view.fragment.BaseTopFragment;
import com.belnevio.xs.R;
import com.belnevio.xs.app.XSApp;
import com.belnevio.xs.contract.my.MyCouponContract;
import com.belnevio.xs.model.order.MealVoucherDetailsBean;
import com.belnevio.xs.ui.my.adp.MyCouponAdapter;
import com.belnevio.xs.widgets.LoadCallback.EmptyViewCallback;
import com.belnevio.xs.widgets.LoadCallback.ErrorViewCallback;
import com.belnevio.xs.widgets.LoadCallback.LoadingViewCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 我的餐券
 */
public class MyCouponFragment extends BaseTopFragment<MyCouponContract.View, MyCouponContract.Presenter> implements MyCouponContract.View, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MyCouponAdapter adapter;
    /**
     * A page counter that starts at 1 and is shared by loadData, memberMealVoucherPage and
     * showError. A refresh resets it to 1, load-more raises it by one, and showError lowers it
     * again so a failed page is asked for again.
     */
    private int pageIndex; //当前页
    /**
     * Created in initView and handed to the adapter in obtainData. The response handlers only
     * clear and append to this same instance before calling notifyDataSetChanged.
     */
    private List<MealVoucherDetailsBean> coupons;
    private int couponType;

    /**
     * couponType is stored on the field and in the fragment arguments. 0, 1 and 2 pick the
     * query in loadData; 3 never queries.
     */
    public static MyCouponFragment newInstance(int couponType) {
        MyCouponFragment fragment = new MyCouponFragment();
        fragment.couponType=couponType;
        Bundle args = new Bundle();
        args.putInt("couponType", couponType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MyCouponContract.Presenter createPresenter() {
        return new MyCouponContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_ptr;
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInState) {
        if (getArguments() != null) {
            // The type is read back from the arguments so it is known even when the fragment was
            // recreated through its no-argument constructor. If the key is absent, the field value
            // is kept.
            couponType = getArguments().getInt("couponType", couponType);
        }
        refreshLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_color));
        setRefreshLayout(refreshLayout);
        setRefreshListener(this);
        setLoadMoreListener(this);
        setEnableRefresh(true);
        setEnableLoadMore(true);
        coupons = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return false;
    }

    @Override
    protected boolean isMultiFragment() {
        // The reload action shows the loading state and refetches from page 1.
        setLoadService(refreshLayout,
                new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        showLoading(true);
                        loadData(true);
                    }
                }, XSApp.getInstance().getLoadConverter(), new LoadingViewCallback(), new EmptyViewCallback(), new ErrorViewCallback());
        return true;
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void loadData(boolean refresh) {
        // Type 3 shows state 2, the state also used for an empty result. It leaves pageIndex and
        // the presenter untouched.
        if (couponType==3){
            showLoadWithConvertor(2);
            return;
        }
        // 判断是请求数据还是刷新
        if (refresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        // Example: couponType 1 sends useState -1 and couponStatus 1. A type outside 0 to 3 falls
        // through and sends -1 for both.
        int useState = -1;
        int couponStatus = -1;
        if (couponType == 0) {
            useState = 0;
            couponStatus = 0;
        } else if (couponType == 1) {
            useState = -1;
            couponStatus = 1;

        } else if (couponType == 2) {
            useState = 1;
            couponStatus = -1;
        }
        getPresenter().memberMealVoucherPage(useState, couponStatus, pageIndex);
    }

    @Override
    public void memberMealVoucherPage(List<MealVoucherDetailsBean> couponList) {
        // Both spinners are stopped because this handler answers pull-to-refresh and load-more
        // alike.
        refreshLayout.finishRefresh().finishLoadMore();
        // Page 1 means the answer belongs to a refresh, so earlier items are dropped before the
        // new ones are added.
        if (pageIndex == 1) {
            coupons.clear();
        }
        if (null != couponList && couponList.size() > 0) {
            coupons.addAll(couponList);
            // A full page of 20 keeps load-more on, while a page of 12 turns it off. An empty or
            // null page leaves the setting as it was.
            setEnableLoadMore(couponList.size() < 20 ? false : true);
        }

        // The state follows the accumulated list, not this page, so an empty page 3 still shows
        // the items already loaded.
        if (coupons.size() == 0) {
            showLoadWithConvertor(2);
        } else {
            showLoadWithConvertor(4);
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void obtainData() {
        // The adapter is built here rather than in initView. loadData(true) runs last, so
        // notifyDataSetChanged in the response handler has an adapter to notify.
        adapter = new MyCouponAdapter(getContext(), coupons);
        adapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions at or beyond the list size are ignored, as are null entries.
                if (position < coupons.size()) {
                    MealVoucherDetailsBean temp = coupons.get(position);
                    if (temp != null) {
                        ARouter.getInstance().build("/my/couponDetails")
                                .withSerializable("KEY", temp).navigation();
                    }
                }
            }
        });
        adapter.setCode(couponType);
        recyclerView.setAdapter(adapter);
        showLoading(true);
        loadData(true);
    }

    @Override
    public void showContent(boolean b, Object data) {
    }

    @Override
    public void showLoading(boolean active) {
        showLoadWithConvertor(active ? 1 : 4);
    }

    @Override
    public void showError(boolean b, int errorCode, String msg) {
        refreshLayout.finishRefresh().finishLoadMore();
        // Example: load-more for page 3 fails, so pageIndex goes back to 2 and the next load-more
        // asks for 3 again. Page 1 is never lowered.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // State 3 appears only when nothing is loaded; otherwise the existing items stay on
        // screen.
        showLoadWithConvertor(coupons.size() == 0 ? 3 : 4);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(true);
    }
}
