/*
 * Shows paged reviews for the goods identified by goodsId in a RecyclerView with pull-to-refresh
 * and load-more. obtainData creates the list and adapter, shows the loading state and requests the
 * first batch. Refresh and reload fetch from the start again, while load-more appends. Each
 * request goes to the presenter with goodsId, and the answer returns to getProductEvaluate, or to
 * showError on failure. Those callbacks update the header counts, the list, the load-more switch
 * and the load state. Both callbacks use evaluateList, which exists only after initRecyclerView
 * has run.
 */
package com.belnevio.xs.ui.order.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.kingja.loadsir.callback.Callback.OnReloadListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.app.XSApp;
import com.belnevio.xs.contract.main.ProductEvaluateContrat;
import com.belnevio.xs.model.mall.ProductEvaluateBean;
import com.belnevio.xs.model.mall.ProductEvaluateDataBean;
import com.belnevio.xs.ui.order.adp.ProductEvaluateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评价
 *
 */
@Route(path = "/home/product_evaluate")
public class ProductEvaluateActivity extends BaseTopActivity<ProductEvaluateContrat.View, ProductEvaluateContrat.Presenter>
        implements ProductEvaluateContrat.View, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_good)
    TextView mGood;
    @BindView(R.id.tv_evaluate)
    TextView mEvaluate;
    /**
     * 商品id
     */
    @Autowired(name = "GOODS_ID")
    public String goodsId;

    /**
     * Holds the adapter's backing list. It is cleared or extended in place and the adapter is
     * notified; the list object is never replaced.
     */
    private ProductEvaluateAdapter evaluateAdapter;
    private List<ProductEvaluateDataBean> evaluateList;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        titleBar.getCenterTextView().setText(StringUtils.getString(R.string.product_evaluate_text));
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setTitleBar(titleBar);
        setRefreshLayout(refreshLayout);
        setLoadMoreListener(this);
        setRefreshListener(this);
        // The load-state view's reload callback shows the loading state and fetches from the start
        // again, the same as a refresh.
        setLoadService(refreshLayout, new OnReloadListener() {
            @Override
            public void onReload(View v) {
                showLoading(true);
                loadData(true);
            }
        }, XSApp.getInstance().getLoadConverter());
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {
        // Must come before loadData so that evaluateList exists when the presenter calls back.
        initRecyclerView();
        showLoading(true);
        loadData(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Passing false keeps the current items, so the next batch is appended.
        loadData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(true);
    }

    private void initRecyclerView() {
        evaluateList = new ArrayList<>();
        evaluateAdapter = new ProductEvaluateAdapter(R.layout.layout_product_evaluate, evaluateList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(evaluateAdapter);
        evaluateAdapter.notifyDataSetChanged();
    }

    @Override
    public void getProductEvaluate(boolean refresh, ProductEvaluateBean bean) {
        // Stops both the refresh and the load-more indicators, whichever of them started the
        // request.
        refreshLayout.finishRefresh().finishLoadMore();
        if (bean != null) {
            // The value of getTotalPage is displayed as a percentage after 好评率. For example, 95
            // gives 好评率95%. Zero or less hides the label.
            int favorable = bean.getTotalPage();
            int total = bean.getTotalCount();
            // The review count is written only when it is positive, so a zero count leaves the
            // previous text in place.
            if (total > 0) {
                mEvaluate.setText("评价（" + total + "）");
            }
            if (favorable > 0) {
                mGood.setVisibility(View.VISIBLE);
                mGood.setText("好评率" + favorable + "%");
            } else {
                mGood.setVisibility(View.GONE);
            }

        }
        // A refresh replaces the list and a load-more appends to it. A null bean still clears the
        // list on refresh.
        if (refresh) {
            evaluateList.clear();
        }

        // A null bean or empty data adds nothing, so the size checks below then rest on the
        // existing items alone.
        List<ProductEvaluateDataBean> data = bean != null ? bean.getData() : null;
        if (data != null && data.size() > 0) {
            evaluateList.addAll(data);
        }
        evaluateAdapter.notifyDataSetChanged();

        // 满页（20条的整数倍）时才允许加载更多
        if (evaluateList.size() == 0 || evaluateList.size() % 20 > 0) {
            // This branch runs for an empty list or a size that is not a multiple of 20. For
            // example, 45 items leave a remainder of 5, so load-more turns off. 40 items leave 0
            // and take the branch below, which keeps it on.
            setEnableLoadMore(false);
        } else {
            setEnableLoadMore(true);
        }

        if (evaluateList.size() > 0) {
            // State 4 is used whenever items are shown and state 2 for an empty list. These are
            // the same codes that showLoading and showError pass.
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }
    }

    @Override
    public void loadData(boolean refresh) {
        // goodsId is null when the intent had no GOODS_ID extra, and it is passed on unchanged.
        getPresenter().getProductEvaluate(refresh, goodsId);
    }

    @Override
    public void showLoading(boolean cancel) {
        // true selects state 1. false selects state 4, the same state used when items are shown.
        showLoadWithConvertor(cancel ? 1 : 4);
    }

    @Override
    public void showContent(boolean refresh, Object data) {

    }

    @Override
    public void showError(boolean refresh, int code, String message) {
        // On failure, items already loaded stay visible with state 4. Only an empty list switches
        // to state 3.
        refreshLayout.finishRefresh().finishLoadMore();
        if (evaluateList.size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(3);
        }
    }

    @NonNull
    @Override
    public ProductEvaluateContrat.Presenter createPresenter() {
        return new ProductEvaluateContrat.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_evaluate;
    }
}
