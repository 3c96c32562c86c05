/*
 * Sends shopping-cart quantity updates and deletions for the ordering screens through static
 * helpers that are called on the class name. Each addMeal overload fills the shared cartParams map
 * from a different bean type and hands it to setCartNum, which posts the quantity and, for the two
 * bean-based overloads, broadcasts SELECT_MEAL_SUCCESS on RxBus. Each delMeal overload works out a
 * spec id and picks delSpellMeal or delOrdinaryMeal by whether a group order number was given.
 * Every request shows a loading dialog on start and toasts the error message on failure. The
 * optional OnNetResultSuccess callback runs only on a successful response.
 */
package com.belnevio.xs.contract.main;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.base.BaseView;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.order.MealFoodStoreBean;
import com.belnevio.xs.model.order.ShoppingCartStoreBean;
import com.belnevio.xs.ui.home.act.MainActivity;
import com.belnevio.xs.ui.home.act.ShopDetailsActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Declared abstract and generic over the view, but every member shown is static, so no instance is
 * needed.
 */
public abstract class ShopMealAddDelContract<V extends BaseView> extends BasePresenterNull<V> {

    /**
     * 设置购物车菜品数量
     * <p>
     * type=0 时成功后发送 SELECT_MEAL_SUCCESS 事件
     */
    private static void setCartNum(int selectNum, HashMap<String, Object> params, OnNetResultSuccess onNetResultSuccess, Context context, int type) {
        // The context is cast to AppCompatActivity when the loading dialog opens, so a Context of
        // any other type throws a ClassCastException as the request starts.
        Api.getApiManager().subscribe(Api.getApiService().setShoppingCartNum(selectNum, params),
                new ApiCallback<BaseModel<Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // On failure the callback is never called: TipDialog is dismissed and the
                        // server's message is toasted.
                        TipDialog.dismiss();
                        ToastUtils.showShort(e.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void start(Disposable d) {
                        WaitDialog.show((AppCompatActivity) context, StringUtils.getString(R.string.loading));
                    }

                    @Override
                    public void onNext(BaseModel<Object> model) {
                        TipDialog.dismiss();
                        if (onNetResultSuccess != null) onNetResultSuccess.onResult();
                        // The callback runs first; only type 0 then posts the event, and the spec
                        // overload passes 1, so it posts nothing.
                        if (type == 0) {
                            RxBus.get().post("SELECT_MEAL_SUCCESS", "ok");
                        }
                    }
                });
    }


    /**
     * Request map shared by every addMeal overload. Each call empties it first, so keys such as
     * id, labelId or activitiesId left over from the previous dish are not sent again. This same
     * map object is what gets handed to the request.
     */
    private static HashMap<String, Object> cartParams;

    /**
     * 买单添加购物车(无规格添加)
     *
     * @param foodListBean        foodListBean
     * @param index               index
     * @param context             context
     * @param onNetResultSuccess  onNetResultSuccess
     */
    public static void addMeal(MealFoodStoreBean.FoodListBean foodListBean, int index, Context context, OnNetResultSuccess onNetResultSuccess) {
        if (cartParams == null) {
            cartParams = new HashMap<>();
        } else {
            cartParams.clear();
        }

        // Stays empty when no spec was picked; otherwise it holds the first selected spec's id as
        // text, so a spec with id 12 gives "12".
        String specId = "";
        List<MealFoodStoreBean.FoodListBean.FoodSpecListBean> selectListTemp = foodListBean.getUserFoodSpecList();
        if (selectListTemp != null && selectListTemp.size() > 0) {
            specId = specId + selectListTemp.get(0).getId();
        }

        cartParams.clear();

        // Id
        if (foodListBean.getShoppingCartId() > 0) {
            // Only a positive cart id is sent; 0, which getShoppingCartId returns when no cart row
            // matches, leaves the key out.
            cartParams.put("id", foodListBean.getShoppingCartId());
        }

        // FoodId
        cartParams.put("foodId", foodListBean.getId());

        // SpecId
        cartParams.put("specId", specId);

        // FoodCategoryId
        if (foodListBean.getMeFoodCategoryId() > 0) {
            // ShopMealContract's rebuild sets meFoodCategoryId for a titled category and meLabelId
            // for an untitled one, and the if/else sends exactly one of the two keys. With neither
            // set, labelId goes out with whatever getMeLabelId returns.
            cartParams.put("foodCategoryId", foodListBean.getMeFoodCategoryId());
        } else {
            cartParams.put("labelId", foodListBean.getMeLabelId());
        }

        // SpellOrderNo
        if (!StringUtils.isEmpty(ShopDetailsActivity.getSpellOrderNo())) {
            // The old shop page's own group order, as its cart query and deletes read it; added only
            // when non-empty.
            cartParams.put("spellOrderNo", ShopDetailsActivity.getSpellOrderNo());
        }

        if (foodListBean.getSpecialInfoVo() != null && foodListBean.getSpecialInfoVo().getFoodSpecialId() > 0) {
            int foodSpecialId = foodListBean.getSpecialInfoVo().getFoodSpecialId();
            cartParams.put("activitiesId", foodSpecialId);
        }

        // 网络请求
        setCartNum(foodListBean.getSelectNum(), cartParams, onNetResultSuccess, context, 0);
    }

    /**
     * 买单列表添加购物车(单规格时更新)
     *
     * @param data                data
     * @param position            position
     * @param context             context
     * @param onNetResultSuccess  onNetResultSuccess
     */
    public static void addMeal(ShoppingCartStoreBean.ShoppingCartListBean data, int position, Context context, OnNetResultSuccess onNetResultSuccess) {
        if (cartParams == null) {
            cartParams = new HashMap<>();
        } else {
            cartParams.clear();
        }

        // The cart row already exists, so its id, food id and spec id are always sent, with the
        // spec id as text.
        String specId = data.getSpecId() + "";
        cartParams.clear();
        cartParams.put("id", data.getId());
        cartParams.put("foodId", data.getFoodId());
        cartParams.put("specId", specId);

        // foodCategoryId is sent only when the row has its food bean attached; this overload has
        // no labelId fallback.
        if (data.getFood() != null) {
            String foodCategoryId = data.getFoodCategoryId();
            cartParams.put("foodCategoryId", foodCategoryId);
        }

        // With position -1 the group order number is never sent. Any other value sends it when
        // ShopDetailsActivity holds a non-empty one.
        if (position != -1) {
            if (!StringUtils.isEmpty(ShopDetailsActivity.getSpellOrderNo())) {
                cartParams.put("spellOrderNo", ShopDetailsActivity.getSpellOrderNo());
            }
        }

        if (data.getSpecialInfoVo() != null && data.getSpecialInfoVo().getFoodSpecialId() > 0) {
            int foodSpecialId = data.getSpecialInfoVo().getFoodSpecialId();
            cartParams.put("activitiesId", foodSpecialId);
        }

        // 网络请求
        setCartNum(data.getNum(), cartParams, onNetResultSuccess, context, 0);
    }


    /**
     * 买单添加购物车(规格更新)
     *
     * @param mFoodListBean       mFoodListBean
     * @param specId              specId
     * @param selectNum           selectNum
     * @param foodSpecialId       foodSpecialId
     * @param context             context
     * @param shoppingCartId      shoppingCartId
     * @param onNetResultSuccess  onNetResultSuccess
     */
    public static void addMeal(MealFoodStoreBean.FoodListBean mFoodListBean,
                               int specId,
                               int selectNum,
                               int foodSpecialId,
                               Context context,
                               int shoppingCartId,
                               OnNetResultSuccess onNetResultSuccess) {

        // Here the spec id, quantity, activity id and cart id come in as arguments rather than
        // from the bean. setCartNum gets type 1, so no SELECT_MEAL_SUCCESS event follows.
        if (cartParams == null) {
            cartParams = new HashMap<>();
        } else {
            cartParams.clear();
        }

        // FoodId
        cartParams.put("foodId", mFoodListBean.getId());
        // SpecId

        cartParams.put("specId", specId);

        // Id

        if (shoppingCartId > 0) {
            cartParams.put("id", shoppingCartId);
        }

        // FoodCategoryId
        if (mFoodListBean.getFoodCategoryId() > 0) {
            // Unlike the first overload, this reads getFoodCategoryId and getLabelId rather than
            // the values set during the list rebuild. It sends labelId only when positive, so a
            // dish with neither gets no category key.
            cartParams.put("foodCategoryId", mFoodListBean.getFoodCategoryId());
        } else if (mFoodListBean.getLabelId() > 0) {
            cartParams.put("labelId", mFoodListBean.getLabelId());
        }


        if (foodSpecialId > 0) {
            cartParams.put("activitiesId", foodSpecialId);
        }

        // Flattens every selected taste detail across all taste groups into one list of maps, each
        // holding tasteId and tasteDetailId. Null groups, null details and groups with no
        // selection add nothing. For example, one group with two selected details plus one with
        // none gives a list of two maps.
        List<MealFoodStoreBean.FoodListBean.FoodTasteListBean> tasteListBeans = mFoodListBean.getFoodTasteList();
        if (tasteListBeans != null && tasteListBeans.size() > 0) {
            List<SimpleArrayMap> shoppingCartTasteList = new ArrayList<>();
            for (MealFoodStoreBean.FoodListBean.FoodTasteListBean tasteListBean : tasteListBeans) {
                if (tasteListBean != null) {
                    List<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean> details = tasteListBean.getSelectDetail();
                    if (details != null && details.size() > 0) {
                        for (MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean detail : details) {
                            if (detail != null) {
                                SimpleArrayMap taste_sub = new ArrayMap();
                                String tasteId = detail.getTasteId();
                                String id = detail.getId();
                                taste_sub.put("tasteId", tasteId);
                                taste_sub.put("tasteDetailId", id);
                                shoppingCartTasteList.add(taste_sub);
                            }
                        }
                    }
                }
            }
            // The key is left out when no detail was selected, so an empty list is never sent.
            if (shoppingCartTasteList.size() > 0) {
                cartParams.put("shoppingCartTasteList", shoppingCartTasteList);
            }
        }

        // SpellOrderNo: the old shop page's own group order, as the other overloads read it, else
        // the home page's (the dish page is opened from there)
        String spellOrderNo = StringUtils.isEmpty(ShopDetailsActivity.getSpellOrderNo()) ? MainActivity.getSpellOrderNo() : ShopDetailsActivity.getSpellOrderNo();
        if (!StringUtils.isEmpty(spellOrderNo)) {
            cartParams.put("spellOrderNo", spellOrderNo);
        }
        // 网络请求
        setCartNum(selectNum, cartParams, onNetResultSuccess, context, 1);
    }

    /**
     * 删除买单数据(MealFoodStoreBean.FoodListBean)
     *
     * @param foodListBean      foodListBean
     * @param spellOrderNo      spellOrderNo
     * @param context           context
     * @param onNetResultSuccess onNetResultSuccess
     */
    public static void delMeal(MealFoodStoreBean.FoodListBean foodListBean, String spellOrderNo, Context context, OnNetResultSuccess onNetResultSuccess) {
        // The spec id is the first user-selected spec if there is one, else the bean's stored
        // shopping spec id, both as text.
        String specId;
        List<MealFoodStoreBean.FoodListBean.FoodSpecListBean> selectListTemp = foodListBean.getUserFoodSpecList();
        if (selectListTemp != null && selectListTemp.size() > 0) {
            MealFoodStoreBean.FoodListBean.FoodSpecListBean specListBean = selectListTemp.get(0);
            specId = "" + specListBean.getId();
            specListBean.getId();

        } else {
            specId = "" + foodListBean.getShoppingSpecId();
        }
        // A non-empty group order number picks the group-order delete, otherwise the ordinary one.
        // Both end in delFoodShoppingCart keyed by the cart id.
        if (!StringUtils.isEmpty(spellOrderNo)) {
            delSpellMeal(foodListBean.getId(), specId, spellOrderNo, foodListBean.getShoppingCartId(), context, onNetResultSuccess);
        } else {
            delOrdinaryMeal(foodListBean.getId(), specId, foodListBean.getShoppingCartId(), context, onNetResultSuccess);
        }
    }

    /**
     * 删除买单数据(ShoppingCartStoreBean.ShoppingCartListBean)
     *
     * @param data              data
     * @param spellOrderNo     spellOrderNo
     * @param context           context
     * @param onNetResultSuccess onNetResultSuccess
     */
    public static void delMeal(ShoppingCartStoreBean.ShoppingCartListBean data, String spellOrderNo, Context context, OnNetResultSuccess onNetResultSuccess) {
        // Same routing as the bean overload, using the cart row's own food id, spec id and row id.
        String specId = data.getSpecId() + "";
        if (!StringUtils.isEmpty(spellOrderNo)) {
            delSpellMeal(data.getFoodId(), specId, spellOrderNo, data.getId(), context, onNetResultSuccess);
        } else {
            delOrdinaryMeal(data.getFoodId(), specId, data.getId(), context, onNetResultSuccess);
        }
    }

    /**
     * Routes raw ids the same way: a non-empty spellOrderNo goes to delSpellMeal, and anything
     * else, null included, goes to delOrdinaryMeal.
     */
    public static void delMeal(int foodId, String specId, String spellOrderNo, int cartId, Context context, OnNetResultSuccess onNetResultSuccess) {
        if (!StringUtils.isEmpty(spellOrderNo)) {
            delSpellMeal(foodId, specId, spellOrderNo, cartId, context, onNetResultSuccess);
        } else {
            delOrdinaryMeal(foodId, specId, cartId, context, onNetResultSuccess);
        }
    }


    /**
     * Called only from onNext of the cart requests and never on error. It may be null, which each
     * request checks before calling it.
     */
    public interface OnNetResultSuccess {
        void onResult();
    }

    /**
     * 删除外卖非拼单购物车数据
     *
     * @param foodId            foodId
     * @param specId            specId
     * @param shoppingCartId    shoppingCartId
     * @param context           context
     * @param onNetResultSuccess onNetResultSuccess
     */
    public static void delOrdinaryMeal(int foodId, String specId, int shoppingCartId, Context context, OnNetResultSuccess onNetResultSuccess) {

        // A cart id of 0 or less means there is no row to delete, so no request is sent, no dialog
        // opens and the callback never runs.
        if (shoppingCartId <= 0)
            return;

        Api.getApiManager().subscribe(Api.getApiService().delFoodShoppingCart(shoppingCartId + ""),
                new ApiCallback<BaseModel<Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        TipDialog.dismiss();
                        ToastUtils.showShort(e.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void start(Disposable d) {
                        WaitDialog.show((AppCompatActivity) context, StringUtils.getString(R.string.loading));
                    }

                    @Override
                    public void onNext(BaseModel<Object> model) {
                        TipDialog.dismiss();
                        if (onNetResultSuccess != null) {
                            onNetResultSuccess.onResult();
                        }
                    }
                });
    }

    /**
     * 删除购物车中拼单数据
     *
     * @param foodId            foodId
     * @param specId            specId
     * @param spellOrderNo      spellOrderNo
     * @param shoppingCartId    shoppingCartId
     * @param context           context
     * @param onNetResultSuccess onNetResultSuccess
     */
    public static void delSpellMeal(int foodId, String specId, String spellOrderNo, int shoppingCartId, Context context, OnNetResultSuccess onNetResultSuccess) {
        // Sends the same delete request as delOrdinaryMeal, keyed by the cart id as text, for any
        // id value.
        Api.getApiManager().subscribe(Api.getApiService().delFoodShoppingCart(shoppingCartId + ""),
                new ApiCallback<BaseModel<Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        TipDialog.dismiss();
                        ToastUtils.showShort(e.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void start(Disposable d) {
                        WaitDialog.show((AppCompatActivity) context, StringUtils.getString(R.string.loading));
                    }

                    @Override
                    public void onNext(BaseModel<Object> model) {
                        TipDialog.dismiss();
                        if (onNetResultSuccess != null) onNetResultSuccess.onResult();
                    }
                });
    }


    /**
     * Finds a dish's cart row in ShopDetailsActivity's selected list by food id. The loop does not
     * stop at a match, so the last matching row wins. It returns 0 when the list is null or
     * nothing matches; for example, rows with food id 7 and ids 11 then 15 give 15 for dish 7.
     */
    public static int getShoppingCartId(MealFoodStoreBean.FoodListBean foodListBean) {
        int shoppingCardId = 0;
        List<ShoppingCartStoreBean.ShoppingCartListBean> selectData = ShopDetailsActivity.getSelectMealList();
        if (selectData != null) {
            for (ShoppingCartStoreBean.ShoppingCartListBean data : ShopDetailsActivity.getSelectMealList()) {
                if (data != null && data.getFoodId() == foodListBean.getId()) {
                    shoppingCardId = data.getId();
                }
            }
        }
        return shoppingCardId;
    }

}
