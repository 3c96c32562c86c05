/*
 * Matches shopping-cart items against the meal food list held by ShopMealFragment. For each match
 * it builds a meal entry filled with the cart's chosen spec, quantity, category, tastes and cart
 * id. setMealFoodStoreList does the matching on an RxJava io thread and hands the result list to
 * the listener on the Android main thread. fillFoodFromCart builds each entry from a bean read
 * back through SPUtils and passes the cart's taste choices to applyTasteDetails. The listener gets
 * the list in cart order, or an empty list when either source list is null or empty.
 */
package com.belnevio.xs.ui.home.dialog;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.belnevio.xs.model.order.MealFoodStoreBean;
import com.belnevio.xs.model.order.ShoppingCartStoreBean;
import com.belnevio.xs.ui.home.fragment.ShopMealFragment;
import com.belnevio.xs.utils.URegex;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MealUtil {

    /**
     * Single SPUtils slot shared by every fillFoodFromCart call; it is overwritten on each match,
     * so the stored value only matters between that call's put and get.
     */
    private static final String COPY_INDEX_KEY = "COPY_INDEX";

    /**
     * Receives the built list on the main thread, both after a normal run and after an error in
     * the matching step.
     */
    public interface OnResultLinstener {
        void onResult(List<MealFoodStoreBean.FoodListBean> storeBeanList);
    }

    /**
     * 设置套餐
     *
     * @param shoppingCartList
     * @param linstener
     */
    public static void setMealFoodStoreList(final List<ShoppingCartStoreBean.ShoppingCartListBean> shoppingCartList,
                                            final OnResultLinstener linstener) {
        // Filled on the io thread inside subscribe and handed over only after that loop has ended,
        // through the main-thread onNext or onError.
        final List<MealFoodStoreBean.FoodListBean> listBeans = new ArrayList<>();
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                List<MealFoodStoreBean.FoodListBean> mealFoodList = ShopMealFragment.getMealFoodList();
                // If either list is null or empty the loop is skipped and the empty list is still
                // delivered.
                if (mealFoodList != null && mealFoodList.size() > 0 && shoppingCartList != null && shoppingCartList.size() > 0) {
                    for (ShoppingCartStoreBean.ShoppingCartListBean shopCartItemBean : shoppingCartList) {
                        if (shopCartItemBean != null) {
                            for (MealFoodStoreBean.FoodListBean mealItemBean : mealFoodList) {
                                if (mealItemBean != null) {
                                    int foodId = shopCartItemBean.getFoodId();
                                    int id = mealItemBean.getId();
                                    // Example: cart items with foodId 5 and 7 against meal entries
                                    // 5, 6 and 7 give two results, for 5 then 7, in cart order; a
                                    // cart item with no matching id adds nothing.
                                    if (foodId == id) {
                                        //  购物车选中的数据 id 相同
                                        fillFoodFromCart(shopCartItemBean, mealItemBean, listBeans);
                                        // Stops at the first meal entry with this id, so later
                                        // duplicate ids in the meal list are ignored, while each
                                        // cart item sharing an id still produces its own entry.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // The emitted number is ignored; this single value only triggers onNext, which
                // delivers listBeans.
                emitter.onNext(1);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer value) {
                        if (linstener != null) {
                            linstener.onResult(listBeans);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception thrown during matching arrives here, so the listener gets
                        // whatever entries were added before the failure.
                        if (linstener != null) {
                            linstener.onResult(listBeans);
                        }
                    }


                    @Override
                    public void onComplete() {


                    }
                });

    }

    /**
     * Synchronized on the MealUtil class because the put and get below share one key; two
     * overlapping calls could otherwise read back each other's bean.
     */
    private static synchronized void fillFoodFromCart(ShoppingCartStoreBean.ShoppingCartListBean shopCartItemBean, MealFoodStoreBean.FoodListBean foodItem, List<MealFoodStoreBean.FoodListBean> listBeans) {
        // 通过存取一次得到一份副本
        SPUtils.getInstance().put(COPY_INDEX_KEY, foodItem);
        // Every later setter acts on this read-back bean, and it is this bean that ends up in
        // listBeans.
        MealFoodStoreBean.FoodListBean mealItemBean = (MealFoodStoreBean.FoodListBean) SPUtils.getInstance().get(COPY_INDEX_KEY);
        mealItemBean.getId();
        // 购物车选中的规格
        ShoppingCartStoreBean.ShoppingCartListBean.FoodSpecBean chooseSpec = shopCartItemBean.getFoodSpec();
        // 购物车选择的口味
        List<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean> foodTasteDetailList = shopCartItemBean.getFoodTasteDetailList();
        mealItemBean.getFoodTasteList();
        // 可供选中的规格
        List<MealFoodStoreBean.FoodListBean.FoodSpecListBean> sourceFoodSpecList = mealItemBean.getFoodSpecList();
        // Spec, quantity, category and tastes are filled only when the meal entry offers specs and
        // the cart item has a chosen spec; otherwise the entry carries just the shopping cart id.
        if (sourceFoodSpecList != null && sourceFoodSpecList.size() > 0 && chooseSpec != null) {
            for (MealFoodStoreBean.FoodListBean.FoodSpecListBean sourceChooseSpec : sourceFoodSpecList) {
                // Example: a cart spec with id 12 against offered specs 11 and 12 sets the user
                // spec list to a one-element list holding spec 12; with no id match the user spec
                // list stays as read.
                if (sourceChooseSpec != null && sourceChooseSpec.getId() == chooseSpec.getId()) {
                    List<MealFoodStoreBean.FoodListBean.FoodSpecListBean> userFoodSpecList = new ArrayList<>();
                    userFoodSpecList.add(sourceChooseSpec);
                    mealItemBean.setUserFoodSpecList(userFoodSpecList);
                    break;
                }
            }
            // Quantity is copied even when no offered spec matched the cart spec.
            mealItemBean.setSelectNum(shopCartItemBean.getNum());
            if (shopCartItemBean != null) {
                ShoppingCartStoreBean.ShoppingCartListBean.FoodBean shopFood = shopCartItemBean.getFood();
                if (shopFood != null) {
                    mealItemBean.setSelectCategoryId(shopFood.getFoodCategoryId());
                }
            }
            applyTasteDetails(foodTasteDetailList, mealItemBean);
        }

        // Runs for every matched item, including those that skipped the spec block.
        mealItemBean.setShoppingCartId(shopCartItemBean.getId());
        if (listBeans != null) {
            listBeans.add(mealItemBean);
        }
    }


    /**
     * 回填口味信息至套餐列表
     *
     * @param tasteDetailList
     * @param selectFoodbean
     */
    private static void applyTasteDetails(List<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean> tasteDetailList, MealFoodStoreBean.FoodListBean selectFoodbean){


        // A null or empty cart taste list leaves the selection of every taste group as it was
        // read.
        if(tasteDetailList!=null&&tasteDetailList.size()>0){

            //选中商品信息可供选择的口味列表
            List<MealFoodStoreBean.FoodListBean.FoodTasteListBean> sourceFoodTasteList = selectFoodbean.getFoodTasteList();

            if(sourceFoodTasteList!=null){
                for(MealFoodStoreBean.FoodListBean.FoodTasteListBean foodTasteBean2 :sourceFoodTasteList){

                    if(foodTasteBean2!=null){
                        // Built anew for each taste group, so every non-null group ends up with
                        // its own selection list, which is empty when the cart chose nothing from
                        // it.
                        List<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean> fullSelectList = new ArrayList<>();
                        int tasteId=foodTasteBean2.getId();
                        List<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean> soucreTasteDetailList = foodTasteBean2.getFoodTasteDetailList();
                        if(soucreTasteDetailList!=null){

                            for(MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean tasteDetailBean :tasteDetailList){

                                // The cart detail's tasteId is converted with URegex.convertInt
                                // before it is compared to the group's int id.
                                if(tasteDetailBean!=null&&URegex.convertInt(tasteDetailBean.getTasteId())==tasteId){
                                    String detailId = tasteDetailBean.getId();
                                    for(MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean soucreTasteDetailBean :soucreTasteDetailList){

                                        // Example: group 3 offers detail ids "a" and "b"; cart
                                        // details {tasteId "3", id "b"} and {tasteId "4", id "c"}
                                        // leave group 3 with only the "b" cart detail. The cart's
                                        // own detail bean is added, once for each offered detail
                                        // with a matching id.
                                        if(soucreTasteDetailBean!=null&&!StringUtils.isEmpty(soucreTasteDetailBean.getId())&& soucreTasteDetailBean.getId().equals(detailId)){

                                            fullSelectList.add(tasteDetailBean);

                                        }
                                    }


                                }

                            }

                        }



                        // Replaces any earlier selection on this group, also when fullSelectList
                        // is empty.
                        foodTasteBean2.setSelectDetail(fullSelectList);
                    }
                }
            }




        }

    }


}
