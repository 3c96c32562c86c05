/*
 * Turns the shop's category list into the flat data the ordering screen shows, and loads the
 * shop's member banner. changeMealData walks the categories on an io thread, tags each dish with
 * its category, and records the position of each required category's first dish and of a
 * preselected dish. It then inserts a header row and, on the main thread, copies the required
 * positions into ShopDetailsContract.Presenter's shared map and passes both lists to the view.
 * setSelectFoodId has to be called before a rebuild for the selected dish's position to be found.
 * A newer rebuild disposes any earlier one.
 */
package com.belnevio.xs.contract.main;

import com.blankj.utilcode.util.StringUtils;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.core.view.base.BasePresenter;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.main.BannerFindDetailBean;
import com.belnevio.xs.model.order.MealFoodStoreBean;
import com.belnevio.xs.ui.home.adapter.ShopMealDetailAdapter;
import com.belnevio.xs.ui.home.adapter.ShopMealTypeAdapter;
import com.belnevio.xs.utils.URegex;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 点餐
 */

public class ShopMealContract {


    /**
     * getMealData receives the categories that have dishes and the flat dish list, with its header
     * row at index 0.
     */
    public interface View extends BaseLceView {

        void getBannerMemberShore(List<BannerFindDetailBean> data);

        /**
         * 刷新菜品数据
         */
        void getMealData(List<MealFoodStoreBean.FoodCategoryListBean> mealFoodStoreList, List<MealFoodStoreBean.FoodListBean> mealFoodList);


    }

    public static class Prensenter extends BasePresenter<ShopMealContract.View> {

        /**
         * Dish id as text. A rebuild parses it with URegex.convertInt and compares it with each
         * dish id; null or empty means there is no scroll target.
         */
        private String mSelectFoodId;

        /**
         * Flat-list position of the selected dish. It is set only while null, so later rebuilds
         * keep the first position found until it is reset to null.
         */
        public Integer mScrollIndex = null;

        /**
         * The latest changeMealData rebuild; an earlier one is disposed so only the newest
         * publishes.
         */
        private Disposable mMealDisposable;

        /**
         * 刷新界面
         *
         * @param data data
         */
        public void changeMealData(List<MealFoodStoreBean.FoodCategoryListBean> data) {
            final List<MealFoodStoreBean.FoodCategoryListBean> mealFoodStoreList = new ArrayList<>();
            final List<MealFoodStoreBean.FoodListBean> mealFoodList = new ArrayList<>();
            final HashMap<String, String> requiredIndexMap = new HashMap<>();

            // The shared required-index map is created if missing and cleared at once on the
            // calling thread. It reads empty until the rebuild publishes, and stays empty if the
            // rebuild fails.
            if (ShopDetailsContract.Presenter.getFoodRequiredIndexMap() == null) {
                ShopDetailsContract.Presenter.setFoodRequiredIndexMap(new HashMap<String, String>());
            }
            ShopDetailsContract.Presenter.getFoodRequiredIndexMap().clear();

            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {

                    // foodIndex is raised before use, so the first non-null dish gets 1, which
                    // matches its position once the header row goes in at 0. For example, required
                    // category A with two dishes followed by B with one gives dishes 1, 2 and 3,
                    // and requiredIndexMap {A's id: "1"}.
                    int foodIndex = 0;
                    for (MealFoodStoreBean.FoodCategoryListBean categoryBean : data) {

                        if (categoryBean != null) {
                            boolean categoryRequired = categoryBean.getIsNecessaryPay() == 1;

                            List<MealFoodStoreBean.FoodListBean> ftemp = categoryBean.getFoodList();
                            // A category with a null or empty food list is dropped from both lists
                            // and advances no index.
                            if (ftemp != null && ftemp.size() > 0) {
                                mealFoodStoreList.add(categoryBean);

                                int categoryId = categoryBean.getId();

                                for (MealFoodStoreBean.FoodListBean foodBean : ftemp) {

                                    if (foodBean != null) {

                                        foodIndex++;

                                        if (categoryRequired) {

                                            // Only the first dish of a required category is
                                            // recorded; later dishes find the key already filled.
                                            if (StringUtils.isEmpty(requiredIndexMap.get(categoryId + ""))) {
                                                requiredIndexMap.put(categoryId + "", foodIndex + "");
                                            }
                                        }

                                        // 记录选中菜品的位置
                                        if (!StringUtils.isEmpty(mSelectFoodId) && URegex.convertInt(mSelectFoodId) == foodBean.getId()) {
                                            if (mScrollIndex == null) {
                                                mScrollIndex = foodIndex;
                                            }
                                        }

                                        // These setters change the passed-in beans on the io
                                        // thread. A titled category sets meFoodCategoryId, while
                                        // an untitled one falls back to its name and sets
                                        // meLabelId; addMeal later reads these to choose between
                                        // foodCategoryId and labelId.
                                        foodBean.setCategoryId(categoryId);
                                        String categoryName = categoryBean.getTitle();
                                        if (StringUtils.isEmpty(categoryName)) {
                                            categoryName = categoryBean.getName();
                                            foodBean.setMeLabelId(categoryBean.getId());
                                        } else {
                                            foodBean.setMeFoodCategoryId(categoryBean.getId());
                                        }
                                        foodBean.setCategoryName(categoryName);

                                        mealFoodList.add(foodBean);
                                    }
                                }
                            }
                        }


                    }

                    if (mealFoodList != null && mealFoodList.size() > 0) {
                        MealFoodStoreBean.FoodListBean model = mealFoodList.get(0);
                        // The header row is an empty dish that carries only the first dish's
                        // category name and id. It is added at index 0 whenever any dish exists.
                        MealFoodStoreBean.FoodListBean topBean = new MealFoodStoreBean.FoodListBean();
                        topBean.setCategoryName(model.getCategoryName());
                        topBean.setCategoryId(model.getCategoryId());
                        mealFoodList.add(0, topBean);
                    }

                    emitter.onNext(1);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            if (mMealDisposable != null && !mMealDisposable.isDisposed()) {
                                mMealDisposable.dispose();
                            }
                            mMealDisposable = d;
                        }

                        @Override
                        public void onNext(Integer integer) {
                            // The shared map is filled on the main thread just before the view
                            // gets the lists. On error nothing is published and the view keeps its
                            // previous lists.
                            ShopDetailsContract.Presenter.getFoodRequiredIndexMap().putAll(requiredIndexMap);
                            getView().getMealData(mealFoodStoreList, mealFoodList);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        public void getBannerMemberShore(String shopId) {
            // Bound to the view's lifecycle provider. Errors are shown as a toast, and the banner
            // list from the response goes to the view unchanged.
            Api.getApiManager().subscribe(Api.getApiService().getBannerMemberShore(shopId), getView().getLifecycleProvider(),
                new ApiCallback<BaseModel<List<BannerFindDetailBean>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        getView().showToast(e.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void start(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseModel<List<BannerFindDetailBean>> model) {
                        getView().getBannerMemberShore(model.getData());
                    }
                });
        }


        /**
         * Both adapters are built with the view's activity and the list given.
         */
        public ShopMealTypeAdapter initMealTypeAdapter(List<MealFoodStoreBean.FoodCategoryListBean> mealRequirePayBeans) {
            return new ShopMealTypeAdapter(getView().getContextActivity(), mealRequirePayBeans);
        }

        public ShopMealDetailAdapter initMealDetailAdapter(List<MealFoodStoreBean.FoodListBean> mealFoodBeans) {
            return new ShopMealDetailAdapter(getView().getContextActivity(), mealFoodBeans);
        }

        public void setSelectFoodId(String selectFoodId) {
            mSelectFoodId = selectFoodId;
        }

    }
}
