/*
 * Shows a store's menu as two linked lists: one of categories and one of food items with banners.
 * obtainData prepares the shared lists, builds both adapters through the presenter and requests
 * banners. setMealList hands category data to the presenter, whose reply in getMealData refills
 * the lists in place and redraws. Clicking a category scrolls the food list to that category's
 * first item, and scrolling the food list reports the category of the topmost item back to the
 * category adapter. Bus events can also scroll to an index or force both adapters to redraw.
 */
package com.belnevio.xs.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.belnevio.core.view.fragment.BaseFragment;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.main.ShopMealContract;
import com.belnevio.xs.model.main.BannerFindDetailBean;
import com.belnevio.xs.model.order.MealFoodStoreBean;
import com.belnevio.xs.ui.home.adapter.ShopMealDetailAdapter;
import com.belnevio.xs.ui.home.adapter.ShopMealTypeAdapter;
import com.belnevio.xs.utils.URegex;

import java.util.ArrayList;
import java.util.List;

public class ShopMealFragment extends BaseFragment<ShopMealContract.View, ShopMealContract.Prensenter>
        implements ShopMealContract.View, ShopMealTypeAdapter.OnShopMealTypeItemListener {

    @BindView(R.id.shop_meal_type_rv)
    RecyclerView shopMealTypeRv;
    @BindView(R.id.shop_meal_content_rv)
    RecyclerView shopMealContentRv;
    @BindView(R.id.detail_item_type_tv)
    AppCompatTextView detailItemTypeTv;

    private ShopMealTypeAdapter typeAdapter;//typeRecycler type data Adapter
    private ShopMealDetailAdapter detailAdapter;
    /**
     * Both lists are static, so all instances share them and the static getters expose them.
     * obtainData gives each instance its own food list, and onDestroy releases it only while it
     * is still the current one.
     */
    private static List<MealFoodStoreBean.FoodCategoryListBean> mealFoodStoreList;
    private static List<MealFoodStoreBean.FoodListBean>         mealFoodList;
    /**
     * Per-instance list that the static mealFoodList points to while this instance owns it.
     * onDestroy compares against it by reference.
     */
    private List<MealFoodStoreBean.FoodListBean> ownMealFoodList;

    private String               storeId;
    /**
     * Set through setSelectFoodId and forwarded to the presenter before each data change in
     * setMealList.
     */
    private String               selectedFoodId;

    private LinearLayoutManager  contentLayoutManager;

    /**
     * Index most recently requested. The scroll listener uses it to finish an alignment that
     * scrollToPosition alone does not make.
     */
    private int scrollTargetPosition;
    /**
     * True between a far jump in scrollContentTo and the next scroll callback.
     */
    private boolean pendingScroll = false;

    /**
     * storeId is kept in the field and in arguments. obtainData passes it to
     * getBannerMemberShore.
     */
    public static ShopMealFragment newsInstance(String storeId) {
        ShopMealFragment fragment = new ShopMealFragment();
        fragment.storeId = storeId;
        Bundle args = new Bundle();
        args.putString("storeId", storeId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns false without scrolling while the food list is still moving. Otherwise it returns
     * true, even when no food matches.
     */
    @Override
    public boolean onClickItem(int position) {
        //Locked while scrolling.
        if (shopMealContentRv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return false;
        }
        // The first category always goes to the top of the food list without a name lookup.
        if (position == 0) {
            scrollTargetPosition = 0;
            scrollContentTo(0);
            return true;
        }
        // The category's title is matched against each food's category name, falling back to its
        // name when the title is empty and to "" as a last resort. The first match wins, so the
        // list lands on the start of that category.
        MealFoodStoreBean.FoodCategoryListBean foodCateItem = mealFoodStoreList.get(position);
        for (int i = 0; i < mealFoodList.size(); i++) {
            String foodCateItemType = foodCateItem.getTitle();
            if (StringUtils.isEmpty(foodCateItemType)) {
                foodCateItemType = foodCateItem.getName();
            }
            if (StringUtils.isEmpty(foodCateItemType)) {
                foodCateItemType = "";
            }
            if (foodCateItemType.equals(mealFoodList.get(i).getCategoryName())) {
                scrollTargetPosition = i;
                scrollContentTo(i);
                return true;
            }
        }
        return true;
    }


    private void initAdapters() {
        shopMealTypeRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both adapters are built on the static lists, so obtainData must create those lists
        // first.
        typeAdapter = getPresenter().initMealTypeAdapter(mealFoodStoreList);
        typeAdapter.setRecyclerView(shopMealTypeRv);
        typeAdapter.setItemClickListener(this);
        shopMealTypeRv.setAdapter(typeAdapter);

        //shopMealContentRv
        contentLayoutManager = new LinearLayoutManager(getContext());
        shopMealContentRv.setLayoutManager(contentLayoutManager);
        // A private pool lets the content list keep up to 40 recycled views of view type 0.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        shopMealContentRv.setRecycledViewPool(pool);
        pool.setMaxRecycledViews(0, 40);
        detailAdapter = getPresenter().initMealDetailAdapter(mealFoodList);
        shopMealContentRv.setAdapter(detailAdapter);
        initScrollListener();
    }

    private void initScrollListener() {
        shopMealContentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // After a far jump, the first scroll callback turns the target's adapter position
                // into a child index and smooth-scrolls by that child's top so it reaches the top.
                // For example, target 15 with first visible item 12 uses child 3.
                if (pendingScroll) {
                    pendingScroll = false;
                    int visibleIndex = scrollTargetPosition - contentLayoutManager.findFirstVisibleItemPosition();
                    if (visibleIndex >= 0 && visibleIndex < recyclerView.getChildCount()) {
                        View targetItem = recyclerView.getChildAt(visibleIndex);
                        recyclerView.smoothScrollBy(0, targetItem.getTop());
                    }
                } else {
                    //Get the details item
                    View itemView = recyclerView.findChildViewUnder(detailItemTypeTv.getMeasuredWidth() / 2, 5f);
                    if (itemView != null && itemView.getContentDescription() != null) {
                        typeAdapter.setType(String.valueOf(itemView.getContentDescription()));
                    }
                }
            }
        });
    }
    private void scrollContentTo(int itemIndex) {
        int firstVisible = contentLayoutManager.findFirstVisibleItemPosition();
        int lastVisible = contentLayoutManager.findLastVisibleItemPosition();
        // Three cases, for example with items 5 to 9 visible. Index 3 jumps directly. Index 7 is
        // child 2 and is scrolled up by its top. Index 15 is brought into view by scrollToPosition
        // and aligned later by the listener through pendingScroll.
        if (itemIndex<=firstVisible){
            shopMealContentRv.scrollToPosition(itemIndex);
        }else if (itemIndex<=lastVisible) {
            //if the item is visible
            View item = shopMealContentRv.getChildAt(itemIndex - firstVisible);
            int top = item.getTop();
            shopMealContentRv.scrollBy(0, top);
        } else {
            shopMealContentRv.scrollToPosition(itemIndex);
            pendingScroll = true;
        }
    }

    /**
     * Static getters expose the shared lists to other code. mealFoodList can be null after its
     * owning instance is destroyed.
     */
    public static List<MealFoodStoreBean.FoodListBean> getMealFoodList() {
        return mealFoodList;
    }

    public static List<MealFoodStoreBean.FoodCategoryListBean> getMealFoodStoreList() {
        return mealFoodStoreList;
    }

    @Override
    public void obtainData() {
        // The category list is created once and shared. The food list belongs to this instance and
        // becomes the static one here.
        if (mealFoodStoreList == null) {
            mealFoodStoreList = new ArrayList<>();
        }
        if (ownMealFoodList == null) {
            ownMealFoodList = new ArrayList<>();
        }
        mealFoodList = ownMealFoodList;
        initAdapters();
        // Falls back to the arguments when newsInstance did not set the field, as on a fragment
        // recreated by the system.
        if (storeId == null && getArguments() != null) {
            storeId = getArguments().getString("storeId");
        }
        getPresenter().getBannerMemberShore(storeId);
    }

    /**
     * refresh detail Adapter data
     */
    public void setMealList(List<MealFoodStoreBean.FoodCategoryListBean> mealDataList) {
        if (mealFoodStoreList == null) {
            mealFoodStoreList = new ArrayList<>();
            mealFoodList = new ArrayList<>();
        }
        // Null or empty data is ignored. The selected food id is set before changeMealData, whose
        // answer arrives through getMealData.
        if (mealDataList != null && mealDataList.size() > 0) {
            getPresenter().setSelectFoodId(selectedFoodId);
            getPresenter().changeMealData(mealDataList);
        }
    }

    @Override
    public void getBannerMemberShore(List<BannerFindDetailBean> adBeans) {
        // Banners go straight to the detail adapter.
        detailAdapter.addBanner(adBeans);
    }

    @Override
    public void getMealData(List<MealFoodStoreBean.FoodCategoryListBean> mealFoodStoreBeen, List<MealFoodStoreBean.FoodListBean> mealFoodBeen) {
        // The static food list points at this instance's own list again (a newer page may have
        // released it), and both lists are refilled in place.
        mealFoodList = ownMealFoodList;
        mealFoodList.clear();
        mealFoodStoreList.clear();
        mealFoodList.addAll(mealFoodBeen);
        mealFoodStoreList.addAll(mealFoodStoreBeen);
        // The first food's category becomes the type adapter's current category string.
        if (mealFoodBeen.size() > 0) {
            MealFoodStoreBean.FoodListBean itemFoodBinding = mealFoodBeen.get(0);
            if (itemFoodBinding != null) {
                String item_type = itemFoodBinding.getCategoryName();
                typeAdapter.setTypeStr(item_type);
            }
        }

        typeAdapter.notifyDataSetChanged();
        detailAdapter.notifyDataSetChanged();
        // A scroll index stored on the presenter is applied once and then reset to 0. A null or 0
        // value skips it.
        if (getPresenter().mScrollIndex != null && getPresenter().mScrollIndex > 0) {
            scrollContentTo(getPresenter().mScrollIndex);
            getPresenter().mScrollIndex = 0;
        }
    }

    public void setSelectFoodId(String selectFoodId) {
        this.selectedFoodId = selectFoodId;
    }


    @Override
    public int getLayoutId() {
        return R.layout.frag_shop_meal;
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        return false;
    }

    @Override
    public ShopMealContract.Prensenter createPresenter() {
        return new ShopMealContract.Prensenter();
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void showContent(boolean pullToRefresh, Object data) {

    }

    @Override
    public void showError(boolean pullToRefresh, int errorCode, String msg) {

    }

    @Override
    public void showLoading(boolean pullToRefresh) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the instance that still owns the static food list clears and releases it, so a
        // newer instance's list is left alone.
        if (mealFoodList != null && mealFoodList == ownMealFoodList) {
            mealFoodList.clear();
            mealFoodList = null;
        }
    }

    @Subscribe(tags = {@Tag("SCROLL_MOVE_TO_POSITION")}, thread = EventThread.MAIN_THREAD)
    public void scrollMoveToPosition(String position) {
        // Empty strings are skipped. Other strings go through URegex.convertInt to become an
        // index.
        if (!StringUtils.isEmpty(position)) {
            int index = URegex.convertInt(position);
            scrollContentTo(index);
        }
    }

    @Subscribe(tags = {@Tag("SELECT_MEAL_SUCCESS")}, thread = EventThread.MAIN_THREAD)
    public void selectMealSuccess(String message) {
        // This handler and the one below do the same thing: they redraw both adapters for any
        // non-null message.
        if (message != null) {
            typeAdapter.notifyDataSetChanged();
            detailAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(tags = {@Tag("SELECT_MEAL_SUCCESS_2")}, thread = EventThread.MAIN_THREAD)
    public void notifiAdapter(String message) {
        if (message != null) {
            typeAdapter.notifyDataSetChanged();
            detailAdapter.notifyDataSetChanged();
        }
    }
}
