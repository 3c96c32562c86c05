/*
 * Shows a vendor's evaluation records in a pull-to-refresh list that is paged through a presenter.
 * obtainData builds the adapter over the shared records list, shows loading and asks for a fresh
 * page. Refresh and reload pass true and load-more passes false, and the presenter answers through
 * getVendorEvaluate or showError. getVendorEvaluate clears or extends records, reports the total
 * to the host activity through ShowMsgListener, and keeps load-more on only when the list size is
 * a non-zero multiple of 20.
 */
package com.belnevio.xs.ui.home.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnevio.core.view.fragment.BaseTopFragment;
import com.belnevio.xs.R;
import com.belnevio.xs.app.XSApp;
import com.belnevio.xs.contract.main.VendorEvaluateContrat;
import com.belnevio.xs.model.mall.RecordsBean;
import com.belnevio.xs.model.mall.VendorEvaluateBean;
import com.belnevio.xs.ui.home.act.VendorPersonalPageActivity;
import com.belnevio.xs.ui.order.adp.EvaluateTopAdapter;

import java.util.ArrayList;
import java.util.List;

public class VendorEvaluateFragment extends BaseTopFragment<VendorEvaluateContrat.View, VendorEvaluateContrat.Presenter> implements VendorEvaluateContrat.View, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView                recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout          refreshLayout;
    /**
     * Set only in onAttach when the host is a VendorPersonalPageActivity, which must implement
     * ShowMsgListener for the cast to succeed.
     */
    private ShowMsgListener     msgListener;
    /**
     * Backing list shared with evaluateAdapter; it is created in setupRecyclerView, so obtainData
     * must run before any callback that reads it.
     */
    List<RecordsBean>           records;
    private EvaluateTopAdapter  evaluateAdapter;
    /**
     * Sent unchanged as the evaluation type on every request; nothing in this class changes it.
     */
    private String evaluateType = "11";
    private String vendorId;
    private String keyword;
    private String sortOrder;

    /**
     * Implemented by the host activity to receive the total evaluation count as a string.
     */
    public interface ShowMsgListener {
        void showMsg(String count);
    }

    /**
     * Creates a fresh records list and adapter, so calling it again drops any rows already loaded.
     */
    private void setupRecyclerView() {
        records = new ArrayList<>();
        evaluateAdapter = new EvaluateTopAdapter(R.layout.layout_order_evaluate_content, records);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Turns off nested scrolling so that an outer scrolling parent drives the scroll.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(evaluateAdapter);
        evaluateAdapter.notifyDataSetChanged();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_vendor_evaluate_tab;
    }

    @Override
    public void showContent(boolean isAPPend, Object object) {

    }

    @Override
    public void showError(boolean isAPPend, int errorCode, String msg) {
        // Ends both the refresh and the load-more indicator, because either kind of request may be
        // the one that failed.
        refreshLayout.finishRefresh().finishLoadMore();
        // With rows already loaded the code passes state 4 and keeps them on screen; an empty list
        // gets state 3 instead.
        if (records.size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(3);
        }
    }

    @Override
    public void showLoading(boolean isShow) {
        // true maps to state 1 and false to state 4.
        showLoadWithConvertor(isShow ? 1 : 4);
    }

    /**
     * The values are assigned to fields and are not stored in the arguments Bundle.
     */
    public static Fragment newInstance(String vendorId, String keyword, String sortOrder) {
        VendorEvaluateFragment fragment = new VendorEvaluateFragment();
        fragment.vendorId = vendorId;
        fragment.keyword = keyword;
        fragment.sortOrder = sortOrder;
        return fragment;
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        setRefreshLayout(refreshLayout);
        setLoadMoreListener(this);
        setRefreshListener(this);
        // The reload callback shows loading and asks for the first page again, the same as
        // obtainData but without rebuilding the adapter.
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
    public VendorEvaluateContrat.Presenter createPresenter() {
        return new VendorEvaluateContrat.Presenter();
    }

    @Override
    public void loadData(boolean refresh) {
        // true asks for the first page and false for the next one; no page number is passed from
        // this class.
        getPresenter().getVendorEvaluate(refresh, evaluateType, vendorId, sortOrder, keyword);
    }

    @Override
    public void obtainData() {
        setupRecyclerView();
        showLoading(true);
        loadData(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only this activity type is cast to ShowMsgListener; with any other host msgListener
        // stays null.
        if (activity instanceof VendorPersonalPageActivity) {
            msgListener = (ShowMsgListener) activity;
        }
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
    public void getVendorEvaluate(boolean refresh, VendorEvaluateBean evaluateBean) {
        refreshLayout.finishRefresh().finishLoadMore();
        if (refresh) {
            records.clear();
        }
        // The total is reported only when it is positive: a total of 12 sends "12", and a total of
        // 0 sends nothing.
        int msgCount = evaluateBean.getTotal();
        if (msgCount > 0) {
            msgListener.showMsg("" + msgCount);
        }
        // A null or empty page adds nothing, but the notify and state update below still run.
        List<RecordsBean> Records = evaluateBean.getRecords();
        if (Records != null && Records.size() > 0) {
            records.addAll(Records);
        }
        evaluateAdapter.notifyDataSetChanged();
        // Load-more stays on only when the size is a non-zero multiple of 20: 40 rows enables it,
        // while 35 or 0 rows disables it.
        if (records.size() != 0 && records.size() % 20 <= 0) {
            setEnableLoadMore(true);
        } else {
            setEnableLoadMore(false);
        }
        // A non-empty list gets state 4; an empty result gets state 2, which differs from the 3
        // used on the error path.
        if (records.size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }
    }

}
