/*
 * Shows a meal-card purchase screen whose list is made of adapters supplied by the presenter, with
 * a pay button that carries the current card's price. Loading runs in a chain: loadData asks the
 * presenter for the plans, the mealCardListAll callback updates the price and rebuilds the list,
 * and then it asks for the buy-log statistics, whose callback rebuilds the list again. A
 * PAY_SUCCESS bus event sets payTipPending and reloads, so the success tip is shown once, at the
 * end of the next statistics response. Tapping pay records a behavior event and routes to the
 * pay-order page with the current card.
 */
package com.belnevio.xs.ui.my.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.app.XSApp;
import com.belnevio.xs.contract.my.SuperWillEatContract;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.my.MealCardListAllBean;
import com.belnevio.xs.model.my.MealCardStatisticsBean;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.UserUtil;

import java.util.List;

@Route(path = "/my/super_will_eat_path")
public class SuperWillEatActivity extends BaseTopActivity<SuperWillEatContract.V, SuperWillEatContract.P>
        implements SuperWillEatContract.V, OnRefreshListener
{
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_will_eat_pay)
    AppCompatButton tvWillEatPay;

    /**
     * Created in initRecyclerView, which obtainData runs before any load, so refreshAdapters can
     * rely on it.
     */
    private DelegateAdapter adapter;
    /**
     * The last non-null card passed to updatePrice; pay clicks are ignored while it is still null.
     */
    private MealCardListAllBean mealCard;
    /**
     * Set to 1 by paySuccess and cleared by the next statistics response, so the payment tip shows
     * at most once per payment event.
     */
    private int payTipPending;
    /**
     * Last computed price, reused for the label in the pay-click record; a null bean leaves it
     * unchanged.
     */
    double price = 0.0d;

    @Override
    public int getLayoutId()
    {
        return R.layout.act_super_will_eat;
    }

    @Override
    protected void initEvent()
    {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState)
    {
        titleBar.getCenterTextView().setText(getString(R.string.super_will_eat_tips));
        setTitleBar(titleBar);

    }

    @Override
    public void changeData(MealCardListAllBean bean)
    {
        updatePrice(bean);
        refreshAdapters();
    }

    @Override
    public void loadData(boolean pullToRefresh)
    {
        // Each response rebuilds the adapters, and they bind the plans: my card is asked for once
        // the plans are in (mealCardListAll).
        getPresenter().mealCardListAll();
    }

    @Override
    public void mealCardBuyLogSearchPage(MealCardStatisticsBean bean)
    {
        // The tip appears only for the first statistics response after a payment; ordinary
        // refreshes just rebuild the list.
        if (payTipPending == 1)
        {
            payTipPending = 0;
            getPresenter().showPaySuccessTips(bean);
        }
        refreshAdapters();
    }

    @Override
    public void mealCardListAll(MealCardListAllBean bean, List<MealCardListAllBean> list)
    {
        // Ends both the refresh and the load-more indicators whichever way the request was
        // started.
        refreshLayout.finishRefresh().finishLoadMore();
        // An empty or null plan list and a non-empty one select different load-state views through
        // the converter.
        if(list == null || list.size() == 0)
        {
            showLoadWithConvertor(2);
        }else
        {
            showLoadWithConvertor(4);
        }
        updatePrice(bean);
        refreshAdapters();
        // The statistics request is made only after the plans have arrived, so its callback
        // rebuilds a list that already holds them.
        getPresenter().mealCardBuyLogSearchPage();
    }

    @Override
    public void obtainData()
    {
        // Reset before loading so a stale flag cannot trigger the payment tip on the first
        // statistics response.
        payTipPending = 0;
        initRefresh();
        initRecyclerView();
        // Data is loaded only when the login check passes, but the open event below is recorded
        // either way.
        if (UserUtil.judgeStartLogin())
        {
            loadData(true);
        }
        MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_OPEN_HI_CARD);
    }

    @Override
    public void showContent(boolean pullToRefresh, Object data)
    {

    }

    @Override
    public void showError(boolean pullToRefresh, int errorCode, String msg)
    {

    }

    @Override
    public void showLoading(boolean pullToRefresh)
    {

    }

    private void initRefresh()
    {
        setRefreshLayout(refreshLayout);
        // The load-service retry runs the same full reload as pull-to-refresh.
        setLoadService(refreshLayout, new Callback.OnReloadListener()
        {
            @Override
            public void onReload(View v)
            {
                loadData(true);
            }
        }, XSApp.getInstance().getLoadConverter());
        setRefreshListener(this);
        // Load more is off because each load replaces the whole list; only pull-to-refresh is
        // enabled.
        setEnableLoadMore(false);
        setEnableRefresh(true);
    }

    private void initRecyclerView()
    {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(SuperWillEatActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 40 recycled views of type 0 in a pool created for this list.
        viewPool.setMaxRecycledViews(0, 40);
        adapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @NonNull
    @Override
    public SuperWillEatContract.P createPresenter()
    {
        return new SuperWillEatContract.P();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout)
    {
        loadData(true);
    }

    private void refreshAdapters()
    {
        // Clearing first stops repeated responses from stacking copies of the sections; the add
        // order fixes the on-screen order as top, charge, content, bottom.
        adapter.clear();
        adapter.addAdapter(getPresenter().loadTop());
        adapter.addAdapter(getPresenter().loadChargeView());
        adapter.addAdapter(getPresenter().loadContent());
        adapter.addAdapter(getPresenter().loadBottom());
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_will_eat_pay})
    public void onClick(View v)
    {
        // Fast repeated taps are dropped so the pay page cannot be opened twice.
        if (ClickUtils.isFastDoubleClick())
        {
            return;
        }
        if (v.getId() == R.id.tv_will_eat_pay)
        {
            if (mealCard != null)
            {
                recordPayClick();
                ARouter.getInstance()
                        .build("/order/pay_order")
                        .withSerializable("MEAL_CARD_ID", mealCard)
                        .navigation();
            }
        }
    }

    private void recordPayClick()
    {
        MemberRecordType  memberRecordType = null;
        // Only types 1, 2 and 3 map to a record type; for any other type a null record type is
        // passed on.
        if (mealCard.getType() == 1) {
            memberRecordType = MemberRecordType.L_EAT_CART_PAGE_MONTH_CARD_CLICK;
        } else if (mealCard.getType() == 2) {
            memberRecordType = MemberRecordType.L_EAT_CART_PAGE_SEASON_CARD_CLICK;
        } else if (mealCard.getType() == 3) {
            memberRecordType = MemberRecordType.L_EAT_CART_PAGE_YEAR_CARD_CLICK;
        }
        // The label is built from the double price, so a price of 99 gives "￥99.0购买".
        MemberRecordUtil.getInstance().sendMemberBehaviorRecord(memberRecordType,
                MemberRecordUtil.getInstance().returnMemberRecordTab("按钮名称", "￥"+price+"购买"));
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("PAY_SUCCESS")
    })
    public void paySuccess(String paySuccess)
    {
        // An empty payload is ignored; any non-empty string marks the tip as pending and reloads
        // the plans.
        if (!StringUtils.isEmpty(paySuccess))
        {
            payTipPending = 1;
            loadData(true);
        }
    }

    private void updatePrice(MealCardListAllBean bean)
    {
        double shownPrice = 0.0d;
        if (bean != null)
        {
            mealCard = bean;
            double activityPrice = bean.getActivityPrice();
            double originPrice = bean.getOriginalPrice();
            // A positive activity price wins over the original price: activity 0 and original 99
            // give 99, while activity 59 and original 99 give 59.
            price = activityPrice > 0 ? activityPrice : originPrice;
            shownPrice = price;

        }
        // Builds the button text as a 12sp currency sign followed by the 16sp price and 16sp
        // purchase text; with a null bean the price shown is 0 even though price and mealCard keep
        // their old values.
        SpanUtils.with(tvWillEatPay)
                .append(getString(R.string.rmb))
                .setFontSize(SizeUtils.sp2px(12))
                .append(URegex.resultIntegerForDouble(shownPrice))
                .setFontSize(SizeUtils.sp2px(16))
                .append(" 购买")
                .setFontSize(SizeUtils.sp2px(16))
                .create();
    }
}
