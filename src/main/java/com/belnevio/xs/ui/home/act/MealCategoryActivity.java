/*
 * Shows one store's foods for a category label as a vlayout stack: a top adapter, a sticky
 * adapter, then either the food list or an empty layout. obtainData builds the list and calls
 * loadData(true), which requests banners and the foods; the view's bannerFindByList callback then
 * asks for labels. Load more calls loadData(false) to append, and each presenter callback rebuilds
 * every adapter and picks a load-service page. RxBus events update the cart count and the
 * group-order avatars, change the second-level label, or close the screen.
 */
package com.belnevio.xs.ui.home.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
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
import com.belnevio.core.image.TTImageView;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.app.XSApp;
import com.belnevio.xs.contract.main.MealCategoryContract;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.order.MealFoodStoreBean;
import com.belnevio.xs.model.order.ShoppingCartStoreBean;
import com.belnevio.xs.ui.home.SpellMakeOrderUtil;
import com.belnevio.xs.ui.home.adapter.MealCategoryTipsAdapter;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.UserUtil;
import com.belnevio.xs.widgets.PileAvertView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选餐
 */
@Route(path = "/home/meal_category_path")
public class MealCategoryActivity extends BaseTopActivity<MealCategoryContract.V,
        MealCategoryContract.P> implements MealCategoryContract.V, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView rvContent;

    //刷新组件
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_shopping_cart)
    AppCompatTextView tvShoppingCart;
    @BindView(R.id.iv_share_bill)
    TTImageView ivShareBill;
    @BindView(R.id.tv_share_bill)
    AppCompatTextView tvShareBill;
    @BindView(R.id.rl_share_bill)
    PileAvertView rlShareBill;

    private DelegateAdapter adapter;
    /**
     * Holds the pages loaded so far and is cleared on refresh. It is created in initRecyclerView,
     * so code that reads it depends on obtainData having run.
     */
    private List<MealFoodStoreBean.FoodListBean> foodList;

    @Override
    protected void initEvent() {
    }

    /*刷新所有adapter*/
    private void refreshAdapters() {
        // Rebuilds from scratch every time: clear, add the presenter's top and sticky adapters,
        // add content or an empty layout, then notifyDataSetChanged to redraw all rows.
        adapter.clear();
        adapter.addAdapter(getPresenter().getTopAdapter());
        adapter.addAdapter(getPresenter().getSkickyAdapter());
        if (foodList == null || foodList.size() == 0) {
            adapter.addAdapter(getPresenter().loadEmptyLayout());
        } else {
            adapter.addAdapter(getPresenter().getContentAdapter(foodList));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        foodList = new ArrayList<>();
        //创建VirtualLayoutManager对象
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        //设置布局管理器
        rvContent.setLayoutManager(layoutManager);
        //设置RecycledViewPool，并且设置同时显示商品的个数
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rvContent.setRecycledViewPool(viewPool);
        // Lets up to 40 views of type 0 be kept for reuse. It is the same pool object already set
        // on the list, so the limit takes effect.
        viewPool.setMaxRecycledViews(0, 40);
        //然后创建DelegateAdapter对象
        adapter = new DelegateAdapter(layoutManager);
        rvContent.setAdapter(adapter);
        // The first build runs with an empty list, so the empty layout shows until data arrives.
        refreshAdapters();
    }

    /**
     * 获取购物车数量
     */
    private void loadShoppingCart() {
        //判断是否开启拼单
        if (!StringUtils.isEmpty(MainActivity.getSpellOrderNo())) {
            //已开启拼单
            SpellMakeOrderUtil.getShoppingCartSpellSpell(URegex.convertInt(mStoreId), null, MainActivity.getSpellOrderNo());
        } else {
            //未开启拼单
            SpellMakeOrderUtil.getShoppingCart(URegex.convertInt(mStoreId), null);
        }
    }

    /*更新状态*/
    private void updateLoadState() {
        // Uses load code 4 when foods or category models exist and 2 when both are empty; the
        // converter decides what each code shows.
        if (foodList.size() > 0) {
            showLoadWithConvertor(4);
        } else {
            if (getPresenter().getMealCategoryModelList() != null && getPresenter().getMealCategoryModelList().size() > 0) {
                showLoadWithConvertor(4);
            } else {
                showLoadWithConvertor(2);
            }
        }
    }

    /**
     * Presenter callback that chains the label request for labelId, so labels are fetched after
     * banners.
     */
    @Override
    public void bannerFindByList() {
        /*获取标签*/
        getPresenter().foodLabelFindByList(labelId);
    }

    /*更新二分类id*/
    public String secondLabelId;


    /**
     * "MEAL_CATEGORY_TYPE" clears the second label, "MEAL_CATEGORY_SORT" keeps the current one,
     * and any other non-empty id becomes the second label untrimmed, so "15" sets "15". Each case
     * reloads with refresh, which also fetches banners again.
     */
    @Subscribe(tags = {@Tag("MEAL_CATEGORY_TYPE")}, thread = EventThread.MAIN_THREAD)
    public void changeMealType(String id) {
        if (!StringUtils.isEmpty(id)) {
            if (id.trim().equals("MEAL_CATEGORY_TYPE")) {
                secondLabelId = "";
            } else if (!id.trim().equals("MEAL_CATEGORY_SORT")) {
                secondLabelId = id;
            }
            /*重新加载数据*/
            loadData(true);
        }
    }

    /**
     * Labels arrived: re-pick the load page and rebuild the adapters.
     */
    @Override
    public void foodLabelFindByList() {
        updateLoadState();
        refreshAdapters();
    }

    /**
     * labelId is the first-level label and mStoreId the store id as a string; loadShoppingCart
     * converts it with URegex.convertInt.
     */
    @Autowired(name = "KEY")
    public String labelId;
    @Autowired(name = "STORE_NAME")
    public String mStallName;
    @Autowired(name = "STALL_ID")
    public String mStoreId;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        setRefreshLayout(refreshLayout);
        setRefreshListener(this);
        setLoadMoreListener(this);
        // Retrying from the load page shows loading and refreshes everything, banners included.
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                showLoading(true);
                loadData(true);
            }
        }, XSApp.getInstance().getLoadConverter());
        // The title is set only when STORE_NAME is non-empty; MainActivity fills it with a
        // navigation name.
        if (!StringUtils.isEmpty(mStallName)) {
            titleBar.getCenterTextView().setText(mStallName);
        }
    }


    @Override
    public void loadData(boolean isRefresh) {
        // Banners are requested only on refresh. Foods are requested on every call with
        // secondLabelId, which stays null until a MEAL_CATEGORY_TYPE event sets it.
        if (isRefresh) {
            /*获取banner*/
            getPresenter().bannerFindByList(mStoreId);
        }
        getPresenter().getFoodRecommended(mStoreId, labelId, secondLabelId, isRefresh);
    }

    @Override
    public void obtainData() {
        /* 行为统计*/
        MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_OPEN_RECLASSIFY);
        //初始化位置
        MealCategoryTipsAdapter.setSelectIndex(0);
        /*初始化recyclerView*/
        initRecyclerView();
        // initRecyclerView must run before loading, because the callbacks write foodList and the
        // adapter.
        showLoading(true);
        loadData(true);
        //获取购物车数量
        loadShoppingCart();
    }

    @NonNull
    @Override
    public MealCategoryContract.P createPresenter() {
        return new MealCategoryContract.P();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meal_category;
    }

    @Override
    public void showContent(boolean isRefresh, Object data) {
    }

    @Override
    public void getFoodRecommended(boolean isRefresh, List<MealFoodStoreBean.FoodListBean> newsData) {
        // Ends both refresh and load-more animations, whichever one started the request.
        refreshLayout.finishRefresh().finishLoadMore();
        if (isRefresh) {
            // A refresh empties the list first. A null newsData then leaves it empty and keeps the
            // previous load-more setting.
            foodList.clear();
        }
        if (newsData != null) {
            //如果返回的数据小于20条,显示已经到底部
            setEnableLoadMore(newsData.size() >= 20);
            foodList.addAll(newsData);
        }
        updateLoadState();
        refreshAdapters();
    }

    @Override
    public void showError(boolean isRefresh, int errorCode, String msg) {
        // The error page (code 3) appears only when nothing is listed, so a failed next page keeps
        // the loaded foods.
        refreshLayout.finishRefresh().finishLoadMore();
        showToast(msg);
        if (foodList == null || foodList.size() == 0) {
            showLoadWithConvertor(3);
        }
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // Pull-to-refresh shows code 1; otherwise code 4.
        showLoadWithConvertor(pullToRefresh ? 1 : 4);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        //刷新数据步骤:refresh-->获取banner-->获取数据
        loadData(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load more skips the banner request and asks for foods with isRefresh false.
        loadData(false);
    }

    /**
     * 购物车变化
     */
    @Subscribe(
            tags = {
                    @Tag("SHOPPING_CART_NUM_CHANGE")
            },
            thread = EventThread.MAIN_THREAD)
    public void shoppingCartChangeNum(String msg) {
        // The count shows only above 0, but the text is set to the raw message even when hidden.
        tvShoppingCart.setVisibility(URegex.convertInt(msg) > 0 ? View.VISIBLE : View.GONE);
        tvShoppingCart.setText(msg);
    }

    @OnClick({R.id.rl_share_bill, R.id.fl_shopping_cart})
    public void onClick(View view) {
        // A rapid repeat tap is dropped before any branch runs.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.fl_shopping_cart: //打开购物车
                if (UserUtil.judgeStartLogin()) {
                    // Opens MainActivity with "index" 2; injection sets startIndex, and an
                    // existing MainActivity selects the cart tab in onNewIntent.
                    ARouter.getInstance().build("/home/main").withInt("index", 2).navigation();
                }
                break;
            case R.id.rl_share_bill://拼单
                if (UserUtil.judgeStartLogin()) {
                    SpellMakeOrderUtil.onpenSpellTips(this);
                }
                break;
        }
    }

    @Subscribe(
            tags = {
                    @Tag("SHOPPING_CART_SPELL_TAG")
            },
            thread = EventThread.MAIN_THREAD)
    public void onShoppingCartSpellData(ShoppingCartStoreBean.ShoppingCartSpellBean list) {
        //更新拼单购物
        if (list != null) {
            // With avatars the background becomes home_spell_2_icon, otherwise home_spell_1_icon.
            // Counts above 99 read "99+", so 150 shows "99+", and 0 hides the label.
            List<String> imageUrl = SpellMakeOrderUtil.getImageUrl(list);
            int spellMealNum = SpellMakeOrderUtil.getSpellMealNum();
            rlShareBill.setAvertImages(imageUrl);
            if (imageUrl.size() > 0) {
                rlShareBill.setBackground(ContextCompat.getDrawable(this, R.mipmap.home_spell_2_icon));
            } else {
                rlShareBill.setBackground(ContextCompat.getDrawable(this, R.mipmap.home_spell_1_icon));
            }
            String num = "";
            if (spellMealNum > 99) {
                num = "99+";
            } else {
                num = spellMealNum + "";
            }
            tvShareBill.setText(num);
            tvShareBill.setVisibility(spellMealNum > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Subscribe(
            tags = {
                    @Tag("SHOPPING_CART_SPELL_STOP_TIMING")
            },
            thread = EventThread.MAIN_THREAD)
    public void stopSpellTiming(String homeData) {
        //停止拼单
        if (!StringUtils.isEmpty(homeData)) {
            // Ending the group order resets the icon, hides the count and clears the avatars.
            rlShareBill.setBackground(ContextCompat.getDrawable(this, R.mipmap.home_spell_1_icon));
            tvShareBill.setVisibility(View.GONE);
            rlShareBill.setAvertImages(null);
        }
    }


    @Subscribe(
            tags = {
                    @Tag("START_SHOPPING_CART")
            },
            thread = EventThread.MAIN_THREAD)
    public void onPageFinish(String pageFinish) {
        //结束页面
        if (!StringUtils.isEmpty(pageFinish)) {
            // Any non-empty START_SHOPPING_CART message closes this screen.
            finish();
        }
    }
}
