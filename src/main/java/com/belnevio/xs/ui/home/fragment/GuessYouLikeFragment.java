/*
 * Shows a store's recommended dishes in a two-column staggered grid that grows page by page
 * through load-more, with pull-to-refresh turned off. The store id comes from the fragment
 * arguments that getInstance sets. initView builds the grid and asks the presenter for page 1;
 * onLoadMore raises page and asks again. getGuessYouLikeCallBack appends each reply to foodList,
 * the same list the adapter draws from. Adapter callbacks open a dish's detail route or drop an
 * item the user marks as unwanted, and a long-pressed item layout is tracked so it is hidden again
 * on the next scroll or the next long press.
 */
package com.belnevio.xs.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.belnevio.core.view.fragment.BaseTopFragment;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.main.GuessYouLikeContrat;
import com.belnevio.xs.model.order.MealFoodStoreBean;
import com.belnevio.xs.ui.home.adapter.GuessYouLikeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 猜你喜欢
 */
public class GuessYouLikeFragment extends BaseTopFragment<GuessYouLikeContrat.View, GuessYouLikeContrat.Presenter>
        implements GuessYouLikeContrat.View, OnLoadMoreListener, GuessYouLikeAdapter.GuessYouLikeCallBack {

    /**
     * Bundle key shared by getInstance, which writes the store id, and initView, which reads it
     * back.
     */
    private static final String STORE_ID_KEY = "store_id";
    @BindView(R.id.guess_you_like_recycle_view)
    RecyclerView mGuessYouLikeRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Stays 0 when the fragment has no arguments, and that 0 is then sent to the presenter.
     */
    private int storeId;
    /**
     * Page number of the latest request: 1 for the first load, raised by one before each
     * load-more.
     */
    private int page = 1;
    /**
     * Items asked for per request; getGuessYouLikeCallBack treats a shorter reply as the last
     * page.
     */
    private int pageSize = 20;

    /**
     * Backing list handed to the adapter; it is changed in place and followed by a notify call, so
     * the adapter built on it sees every change.
     */
    List<MealFoodStoreBean.FoodListBean> foodList = new ArrayList<>();

    //布局管理器
    StaggeredGridLayoutManager layoutManager;

    //适配器
    GuessYouLikeAdapter adapter;

    /**
     * Puts the id in the arguments Bundle, so it survives the system recreating the fragment and
     * is read back in initView.
     */
    public static GuessYouLikeFragment getInstance(int storeId) {
        GuessYouLikeFragment fragment = new GuessYouLikeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(STORE_ID_KEY, storeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean initView(@Nullable Bundle saveInstanceState) {

        Bundle bundle = getArguments();
        if (ObjectUtils.isNotEmpty(bundle)) {
            storeId = bundle.getInt(STORE_ID_KEY);
        }

        refreshLayout.setOnLoadMoreListener(this);
        // Only load-more is wired and pull-to-refresh is off, so page only ever grows.
        refreshLayout.setEnableRefresh(false);

        adapter = new GuessYouLikeAdapter(R.layout.item_guess_you_like, foodList);
        // Sends item taps, the two unlike taps and long presses back to this fragment.
        adapter.setGuessYouLikeCallBack(this);

        // Two vertical columns; GAP_HANDLING_NONE stops the manager from shifting items between
        // columns on its own, and the scroll listener below recomputes span assignments on each
        // scroll instead.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        mGuessYouLikeRecycleView.setLayoutManager(layoutManager);
        mGuessYouLikeRecycleView.setAdapter(adapter);
        mGuessYouLikeRecycleView.setItemAnimator(new DefaultItemAnimator());

        mGuessYouLikeRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                //解决瀑布流滑动时布局跳动的问题
                layoutManager.invalidateSpanAssignments();

                //解决瀑布流滑动时出现多余的长按布局问题
                if (longClickPending) {
                    // A long-pressed layout stays visible only until the list moves: the first
                    // scroll after OnLongClick hides it and clears both the flag and the
                    // reference.
                    longClickPending = false;
                    currentLongClickLayout.setVisibility(View.GONE);
                    currentLongClickLayout = null;
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Returning true consumes the long press, so no plain click follows it; the only visible
        // effect here is a short toast.
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                ToastUtils.showShort("长按了");
                return true;
            }
        });

        // First request: page 1 of pageSize items for this store; the reply arrives in
        // getGuessYouLikeCallBack.
        getPresenter().getGuessYouLikeData(storeId, page, pageSize);

        adapter.notifyDataSetChanged();

        return false;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public GuessYouLikeContrat.Presenter createPresenter() {
        return new GuessYouLikeContrat.Presenter();
    }


    /**
     * The loading, error and content callbacks are left empty; this view fills its list only in
     * getGuessYouLikeCallBack.
     */
    @Override
    public void showLoading(boolean pullToRefresh) {

    }

    @Override
    public void showError(boolean pullToRefresh, int code, String msg) {

    }

    @Override
    public void loadData(boolean isRefresh) {

    }

    @Override
    public void obtainData() {

    }

    @Override
    public void showContent(boolean pullToRefresh, Object data) {

    }

    //长按布局
    ConstraintLayout currentLongClickLayout;

    //长按标志位 布局是否正处于长按状态
    boolean longClickPending = false;

    /**
     * 记录当前长按布局，并隐藏上一个长按布局
     */
    @Override
    public void OnLongClick(ConstraintLayout layout) {
        // Only one item shows its long-press layout at a time, so the earlier one is hidden before
        // the new one is recorded.
        if (currentLongClickLayout != null) {
            currentLongClickLayout.setVisibility(View.GONE);
            currentLongClickLayout = null;
        }

        currentLongClickLayout = layout;
        //是否正处于长按状态，这个标志位主要做错滑动处理
        longClickPending = true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_guess_you_like;
    }

    @Override
    public void onItemOnClick(int position) {
        // position indexes foodList directly, so it must match the adapter's data position.
        MealFoodStoreBean.FoodListBean getFoodListBean = foodList.get(position);
        // Opens the detail route with the dish id under the key "KEY".
        ARouter.getInstance().build("/home/meal_detail_path")
                .withInt("KEY", getFoodListBean.getId())
                .navigation();
    }

    @Override
    public void onUnLikeDishesOnClick(int position) {
        // The list change comes first so the adapter's count already matches when
        // notifyItemRemoved animates just this one removal.
        foodList.remove(position);
        adapter.notifyItemRemoved(position);
        ToastUtils.showShort(getActivity().getResources().getString(R.string.string_receive_feedback_dishes));
    }

    /**
     * 移除该项并提示已收到对此人的反馈
     */
    @Override
    public void onUnLikePeopleOnClick(int position) {
        // Same removal as for an unwanted dish; only the feedback string differs.
        foodList.remove(position);
        adapter.notifyItemRemoved(position);
        ToastUtils.showShort(getActivity().getResources().getString(R.string.string_receive_feedback_people));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // Raised before the request, so the first load-more asks for page 2.
        page++;

        getPresenter().getGuessYouLikeData(storeId, page, pageSize);

    }
    @Override
    public void getGuessYouLikeCallBack(List<MealFoodStoreBean.FoodListBean> listBeans) {

        // Both animations are ended because this one callback answers the first load and every
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();


        // A short reply, e.g. 12 of 20, ends paging: load-more is turned off and an end-of-list
        // footer is added, while a reply of exactly 20 keeps load-more on. listBeans must not be
        // null, since its size is read.
        if (listBeans.size() < pageSize) {

            refreshLayout.setEnableLoadMore(false);

            View view = getLayoutInflater().inflate(R.layout.new_home_foot_view, null);
            adapter.addFooterView(view);
        }

        // New items go after the existing ones; nothing is cleared because refresh is disabled.
        foodList.addAll(listBeans);

        adapter.notifyDataSetChanged();

    }

}
