/*
 * Builds the parts of a category food-list screen on vlayout's DelegateAdapter: a top row with a
 * search entry, category chips and an advertising banner, a sticky sort bar, a two-lane staggered
 * grid of food items and an empty placeholder. The presenter P fetches banners, category labels
 * and paged food items through Api. It keeps the banners and categories in static lists and calls
 * the view V when each request settles. The top row holder reads those static lists when it binds,
 * so it shows whatever had been stored by then. The sticky holder writes the static sort type and
 * direction, and getFoodRecommended reads them when it builds its next request.
 */
package com.belnevio.xs.contract.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.RxBus;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BaseModel3;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.view.adapter.VBaseAdapter;
import com.belnevio.core.view.adapter.VBaseHolder;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.core.view.adapter.vlayout.BaseHolder;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.main.AdvertisementListBean;
import com.belnevio.xs.model.main.MealCategoryModel;
import com.belnevio.xs.model.order.MealFoodStoreBean;
import com.belnevio.xs.ui.home.BannerStartPageUtil;
import com.belnevio.xs.ui.home.adapter.MealCategoryContentHolder;
import com.belnevio.xs.ui.home.adapter.MealCategoryTipsAdapter;
import com.belnevio.xs.utils.ARouterUtils;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MealCategoryContract {

    /**
     * View type ids handed to the delegate adapters, one per kind of row.
     */
    private static final int TYPE_TOP = 1;//头部
    private static final int TYPE_STICKY = 2;//吸顶
    private static final int TYPE_CONTENT = 3;//内容
    private static final int TYPE_EMPTY = 4;//空位图

    /**
     * Static, so every presenter and sticky holder in the process shares it. The sticky bar's
     * clicks set it, and getFoodRecommended maps 0, 1 and 2 to the request sort values 1, 2 and 3.
     * Any other value sends no sort entry.
     */
    private static int sortType = 0;//0:综合排序 1：价格 2：销量
    /**
     * True sends direct 0 and false sends direct 1. Tapping price or sales while that sort is
     * already active flips it. Switching to either from another sort resets it to true.
     */
    private static boolean sortAscending = true;

    /**
     * Filled by foodLabelFindByList and read by the top holder at bind time. It is null until the
     * first successful response, and each later response clears and refills the same list object.
     */
    private static List<MealCategoryModel> categoryList;
    /**
     * Filled by bannerFindByList in the same way as categoryList and read by the top holder when
     * it binds.
     */
    private static List<AdvertisementListBean> bannerList;

    /**
     * Callbacks P makes once a request settles. The two no-argument callbacks carry no data
     * because their results sit in the static lists.
     */
    public interface  V extends BaseLceView {
        void bannerFindByList();

        void foodLabelFindByList();

        /**
         * Receives one page of items and echoes the pullToRefresh flag of the request it answers.
         */
        void getFoodRecommended(boolean pullToRefresh, List<MealFoodStoreBean.FoodListBean> list);
    }

    public static class P extends BasePresenterNull<V> {

        /**
         * Page number of the last food request: set to 1 on refresh, raised by one on load-more
         * and wound back in onError. It starts at 0, so a load-more before any refresh asks for
         * page 1.
         */
        private int mPage;

        /**
         * Query map reused by foodLabelFindByList and getFoodRecommended. Each clears it before
         * filling it, so no entry from one request carries into the next.
         */
        private ArrayMap<String, String> mMap;

        /**
         * Cached so repeated calls to getTopAdapter return the same top row.
         */
        VBaseAdapter mTopAdapter;

        public List<MealCategoryModel> getMealCategoryModelList(){
            return categoryList;
        }

        /**
         * One-row placeholder from layout_empty with no binding beyond the base class.
         */
        public DelegateAdapter.Adapter loadEmptyLayout() {
            return new BaseDelegateAdapter(getView().getContextActivity(),
                    new LinearLayoutHelper(),
                    R.layout.layout_empty, 1, TYPE_EMPTY) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int pos) {
                    super.onBindViewHolder(holder, pos);
                }
            };
        }

        /**
         * 顶部
         */
        public DelegateAdapter.Adapter getTopAdapter() {
            // Built only on the first call. The list holds one empty string just so the adapter
            // has exactly one item and therefore one top row.
            if (mTopAdapter == null) {
                List<String> list;
                {
                    list = new ArrayList<>();
                    list.add("");
                }
                LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
                mTopAdapter = new VBaseAdapter<String>(getView().getContextActivity(), TYPE_TOP)
                        .setLayout(R.layout.adapter_meal_category_top)
                        .setLayoutHelper(layoutHelper)
                        .setHolder(MealCategoryTopHolder.class);
                mTopAdapter.setData(list);
            }
            return mTopAdapter;
        }

        /**
         * 吸顶
         */
        public DelegateAdapter.Adapter getSkickyAdapter() {
            // Unlike the top adapter, each call builds a new sticky adapter with a fresh helper.
            // The single blank item gives one sort bar row.
            List<String> list;
            {
                list = new ArrayList<>();
                list.add("");
            }
            StickyLayoutHelper helper = new StickyLayoutHelper();
            // Pins the bar to the top edge once it scrolls up to it, with the page background
            // color behind it.
            helper.setStickyStart(true);
            helper.setBgColor(ContextCompat.getColor(getView().getContextActivity(), R.color.bg_color));
            VBaseAdapter adapter = new VBaseAdapter<String>(getView().getContextActivity(), TYPE_STICKY)
                    .setLayout(R.layout.adapter_meal_category_skicky)
                    .setLayoutHelper(helper)
                    .setHolder(MealCategorySkickyHolder.class);
            adapter.setData(list);
            return adapter;
        }

        public DelegateAdapter.Adapter getContentAdapter(List<MealFoodStoreBean.FoodListBean> list) {
            StaggeredGridLayoutHelper layoutHelper = new StaggeredGridLayoutHelper();
            // Two columns 10dp apart in both directions, with 15dp margins on the left, right and
            // bottom. The dp values are converted to pixels when the helper is built.
            layoutHelper.setLane(2);
            layoutHelper.setHGap(SizeUtils.dp2px(10));
            layoutHelper.setVGap(SizeUtils.dp2px(10));
            layoutHelper.setMarginLeft(SizeUtils.dp2px(15));
            layoutHelper.setMarginRight(SizeUtils.dp2px(15));
            layoutHelper.setMarginBottom(SizeUtils.dp2px(15));

            VBaseAdapter adapter = new VBaseAdapter<MealFoodStoreBean.FoodListBean>(getView().getContextActivity(), TYPE_CONTENT)
                    .setLayout(R.layout.adapter_meal_category_item)
                    .setLayoutHelper(layoutHelper)
                    .setHolder(MealCategoryContentHolder.class)
                    .setOnItemClickListener(new VBaseAdapter.OnItemClickListener<MealFoodStoreBean.FoodListBean>() {
                        @Override
                        public void onItemClick(View view, int position, MealFoodStoreBean.FoodListBean o) {
                            // A null item is ignored. Otherwise the item id goes to the detail
                            // route under the key KEY.
                            if (o != null) {
                                int id = o.getId();
                                ARouter.getInstance().build("/home/meal_detail_path")
                                        .withInt("KEY", id)
                                        .navigation();
                            }
                        }
                    });
            adapter.setData(list);
            return adapter;
        }

        /**
         * Requests the store's advertisements with location 4. The view callback fires on both
         * success and error. On error bannerList keeps its earlier contents, or stays null.
         */
        public void bannerFindByList(String storeId) {

            ArrayMap<String, Object> map = new ArrayMap<>();
            map.put("storeId", storeId);
            map.put("location", 4);

            Api.getApiManager().subscribe(Api.getApiService().getAdvertisementList(map), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<AdvertisementListBean>>>() {

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    getView().bannerFindByList();
                }

                @Override
                public void onNext(BaseModel<List<AdvertisementListBean>> model) {

                    // Reuses the static list. A null data payload leaves it empty, which makes the
                    // top holder hide the banner.
                    if (bannerList == null) {
                        bannerList = new ArrayList<>();
                    }else{
                        bannerList.clear();
                    }
                    if (model.getData() != null) {
                        bannerList.addAll(model.getData());
                    }
                    getView().bannerFindByList();

                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void start(Disposable disposable) {
                }

            });

        }

        /**
         * Loads category labels under a parent id. An empty id returns at once and errors are
         * dropped, so in both cases the view is not called and categoryList keeps its old
         * contents.
         */
        public void foodLabelFindByList(String schoolId) {

            if (StringUtils.isEmpty(schoolId))
                return;

            if (mMap == null) {
                mMap = new ArrayMap<>();
            }
            mMap.clear();
            mMap.put("parentId", schoolId);
            Api.getApiManager().subscribe(Api.getApiService().foodLabelFindByList(mMap),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<List<MealCategoryModel>>>() {

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        }

                        @Override
                        public void onNext(BaseModel<List<MealCategoryModel>> model) {

                            if (categoryList == null) {
                                categoryList = new ArrayList<>();
                            }else{
                                categoryList.clear();
                            }
                            List<MealCategoryModel> list = model.getData();
                            // A null or empty payload leaves categoryList empty, which hides the
                            // category strip on the next bind.
                            if (list != null && list.size() > 0) {
                                categoryList.addAll(list);
                            }
                            // Called only after a successful response, even when no categories
                            // came back.
                            getView().foodLabelFindByList();

                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void start(Disposable disposable) {
                        }

                    });

        }

        /**
         * Fetches one page of 20 food items for a store and label, with an optional second label
         * and the shared sort settings. Both storeId and poiId are required. If either is empty
         * the view gets error code 10000, and neither the page nor the map changes.
         */
        public void getFoodRecommended(final String storeId, String poiId, String categoryId, final boolean pullToRefresh) {

            if (StringUtils.isEmpty(storeId) || StringUtils.isEmpty(poiId)) {
                getView().showError(pullToRefresh, 10000, StringUtils.getString(R.string.label_id_is_empty));
                return;
            }

            // Saved before the page moves. Example: after pages 1 to 3 have loaded, a refresh asks
            // for page 1 and a failure puts mPage back to 3. A load-more from 3 asks for 4, and a
            // failure returns it to 3.
            final int previousPage = mPage;
            if (pullToRefresh) {
                mPage = 1;
            } else {
                mPage++;
            }

            if (mMap == null) {
                mMap = new ArrayMap<>();
            }
            mMap.clear();
            mMap.put("labelId", poiId);
            // The second label is sent only when present.
            if (!StringUtils.isEmpty(categoryId)) {
                mMap.put("secondLabelId", categoryId);
            }

            // Example: tapping price twice after comprehensive leaves sortType 1 and sortAscending
            // false, so sort is 2 and direct is 1.
            if (sortType == 0) {
                mMap.put("sort", "1");
            } else if (sortType == 1) {
                mMap.put("sort", "2");
            } else if (sortType == 2) {
                mMap.put("sort", "3");
            }
            mMap.put("direct", !sortAscending ? "1" : "0");

            Api.getApiManager().subscribe(Api.getApiService().getFoodRecommended(storeId, mPage, 20, mMap),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<BaseModel3<List<MealFoodStoreBean.FoodListBean>>>>() {

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            // A failed refresh restores the previous page. Rolls back the increment
                            // from a failed load-more so the next attempt asks for the same page.
                            // The page never drops below 1.
                            if (pullToRefresh)
                                mPage = previousPage;
                            else if (mPage > 1)
                                mPage--;
                            // The view gets the error code and message together with the request's
                            // refresh flag.
                            getView().showError(pullToRefresh, responeThrowable.code, responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<BaseModel3<List<MealFoodStoreBean.FoodListBean>>> model) {
                            // A response without the inner page body stops here, so the view gets
                            // neither data nor an error.
                            BaseModel3<List<MealFoodStoreBean.FoodListBean>> model3 = model.getData();
                            if (model3 != null) {
                                getView().getFoodRecommended(pullToRefresh, model3.getData());
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void start(Disposable disposable) {
                        }

                    });

        }



    }

    //搜索框和banner
    public static class MealCategoryTopHolder extends VBaseHolder<String> {

        public MealCategoryTopHolder(View itemView) {
            super(itemView);
        }

        /**
         * Re-reads the static category and banner lists on every bind, so fresh data reaches the
         * screen only when this row binds again.
         */
        @Override
        public void setData(int position, String data) {
            super.setData(position, data);

            AppCompatTextView tvSearch = getView(R.id.tv_search);
            LinearLayout llSearch = getView(R.id.ll_search);
            RecyclerView rvCategory = getView(R.id.rv_category);
            Banner banner = getView(R.id.banner);

            initCategoryRv(rvCategory);
            initBanner(banner, bannerList);

            setClick(llSearch);
        }


        private void initCategoryRv(RecyclerView categoryRv) {

            // With no categories the strip is hidden and no adapter is set.
            if (categoryList == null || categoryList.size() == 0) {
                categoryRv.setVisibility(View.GONE);
                return;
            }

            // A blank MealCategoryModel goes in front of the fetched ones, so three fetched
            // categories give four chips. The static list itself is not changed.
            List<MealCategoryModel> categories = new ArrayList<>();
            categories.add(new MealCategoryModel());
            categories.addAll(categoryList);

            categoryRv.setVisibility(View.VISIBLE);

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            categoryRv.setLayoutManager(layoutManager);

            // Each bind creates a new pool that keeps up to 40 recycled views of view type 0,
            // along with a new layout manager and adapter.
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            categoryRv.setRecycledViewPool(viewPool);
            viewPool.setMaxRecycledViews(0, 40);

            RecyclerView.Adapter<BaseHolder> adapter = new MealCategoryTipsAdapter(mContext, categories);
            categoryRv.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }

        private void initBanner(Banner banner, List<AdvertisementListBean> list) {

            // With no banners the view is hidden and setup is skipped, so start is never called.
            if (list == null || list.size() == 0) {
                banner.setVisibility(View.GONE);
                return;
            }

            //设置banner样式
            banner.setVisibility(View.VISIBLE);
            banner.setBannerStyle(1);
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, final ImageView imageView) {
                    // The banner passes each AdvertisementListBean as the path. Any other object
                    // is not displayed and gets no click listener.
                    if (path != null && path instanceof AdvertisementListBean) {

                        final AdvertisementListBean bean = (AdvertisementListBean)path;

                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        ImageHelper.obtainImage(context, bean.getUrl(), imageView);

                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Carries the stall id of the first advertisement store. With no
                                // store list, an empty one, or a null first entry, it stays empty.
                                String storeId = "";
                                {
                                    List<AdvertisementListBean.AdvertisementStoreBean> listStore = bean.getAdvertisementStore();
                                    if (listStore != null && bean.getAdvertisementStore().size() > 0) {
                                        AdvertisementListBean.AdvertisementStoreBean storeBean = bean.getAdvertisementStore().get(0);
                                        if (storeBean != null) {
                                            storeId += storeBean.getStallId();
                                        }
                                    }
                                }
                                BannerStartPageUtil.homeJump(1, bean.getJumpPageKey(), bean.getType(),
                                        bean.getJumpUrl(), bean.getJumpPageName(),
                                        bean.getStoreId(), storeId, bean.getName(), bean.getGoodsId(), bean.getActivityType());
                            }
                        });
                    }
                }
            });
            // Images, autoplay, the 3000 ms page delay and the indicator position are all set
            // before start, which runs last.
            banner.setImages(list);
            banner.isAutoPlay(true);
            banner.setDelayTime(3000);
            banner.setIndicatorGravity(6);
            banner.start();

        }

        private void setClick(LinearLayout llSearch) {

            llSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouterUtils.navigation("/home/search");
                }
            });

        }

    }

    public static class MealCategorySkickyHolder extends VBaseHolder<String> {

        /**
         * View references looked up on each bind and used by changeView. They stay null until
         * setData has run, so changeView depends on that order.
         */
        private AppCompatTextView tvSynthesisRanking;
        private AppCompatTextView tvPriceRanking;
        private AppCompatTextView tvSalesRanking;
        private View viewSynthesisRanking;
        private View viewPriceRanking;
        private View viewSalesRanking;

        public MealCategorySkickyHolder(View itemView) {
            super(itemView);
        }

        /**
         * Wires the three sort tabs. Each tap updates the static sort state first, then restyles
         * the bar and posts the change, then records the chosen sort through MemberRecordUtil.
         */
        @Override
        public void setData(int position, String data) {
            super.setData(position, data);

            tvSynthesisRanking = getView(R.id.tv_synthesis_ranking);
            tvPriceRanking = getView(R.id.tv_price_ranking);
            tvSalesRanking = getView(R.id.tv_sales_ranking);
            viewSynthesisRanking = getView(R.id.view_synthesis_ranking);
            viewPriceRanking = getView(R.id.view_price_ranking);
            viewSalesRanking = getView(R.id.view_sales_ranking);

            tvSynthesisRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Comprehensive sort leaves sortAscending unchanged.
                    sortType = 0;
                    changeView();
                    MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_NAVIGATION_MENU_DETAILS_SORT,
                            MemberRecordUtil.getInstance().returnMemberRecordTab("排序名称", "综合排序"));
                }
            });

            tvPriceRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Must run before sortType is set, because it compares against the old sort.
                    // Coming from another sort it yields true; when price is already active it
                    // flips the current value.
                    sortAscending = sortType != 1 || !sortAscending;
                    sortType = 1;
                    changeView();
                    String typeString = sortAscending ? "价格（正序）" : "价格（倒序）";
                    MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_NAVIGATION_MENU_DETAILS_SORT,
                            MemberRecordUtil.getInstance().returnMemberRecordTab("排序名称", typeString));
                }
            });

            tvSalesRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same toggle as price. For example, with sortType 2 and sortAscending true it
                    // gives false, so the record uses the descending label.
                    sortAscending = sortType != 2 || !sortAscending;
                    sortType = 2;
                    changeView();
                    String typeString = sortAscending ? "销量（正序）" : "销量（倒序）";
                    MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_NAVIGATION_MENU_DETAILS_SORT,
                            MemberRecordUtil.getInstance().returnMemberRecordTab("排序名称", typeString));
                }
            });

        }

        /**
         * Restyles the bar from the static sortType. The active tab gets the highlight color and a
         * visible underline, and for price and sales also the focused icon. The other tabs get the
         * normal color, a hidden underline and the normal icon.
         */
        private void changeView() {

            Drawable drawableNormal = ContextCompat.getDrawable(mContext, R.mipmap.ic_meal_category_ranking_1);
            Drawable drawableFocused = ContextCompat.getDrawable(mContext, R.mipmap.ic_meal_category_ranking_2);
            // setCompoundDrawables draws with the bounds as given, so each drawable is sized to
            // its minimum width and height. Without this the icons would have zero size.
            drawableNormal.setBounds(0, 0, drawableNormal.getMinimumWidth(), drawableNormal.getMinimumHeight());
            drawableFocused.setBounds(0, 0, drawableFocused.getMinimumWidth(), drawableFocused.getMinimumHeight());

            viewSynthesisRanking.setVisibility(sortType == 0 ? View.VISIBLE : View.INVISIBLE);
            tvSynthesisRanking.setTextColor(ContextCompat.getColor(mContext, sortType == 0 ? R.color.color_e2470e : R.color.color_333333));

            tvPriceRanking.setCompoundDrawables(null, null, sortType == 1 ? drawableFocused : drawableNormal, null);
            tvPriceRanking.setTextColor(ContextCompat.getColor(mContext, sortType == 1 ? R.color.color_e2470e : R.color.color_333333));
            viewPriceRanking.setVisibility(sortType == 1 ? View.VISIBLE : View.INVISIBLE);

            viewSalesRanking.setVisibility(sortType == 2 ? View.VISIBLE : View.INVISIBLE);
            tvSalesRanking.setCompoundDrawables(null, null, sortType == 2 ? drawableFocused : drawableNormal, null);
            tvSalesRanking.setTextColor(ContextCompat.getColor(mContext, sortType == 2 ? R.color.color_e2470e : R.color.color_333333));

            // Posted after the restyle, when the static sort fields already hold the new values
            // that getFoodRecommended will read.
            RxBus.get().post("MEAL_CATEGORY_TYPE", "MEAL_CATEGORY_SORT");

        }

    }

}
