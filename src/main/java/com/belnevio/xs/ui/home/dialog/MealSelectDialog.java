/*
 * Shows a dialog that lets the user pick one food item's spec, taste options and quantity, shows
 * the running price, toggles the item as a favourite, and then adds, updates or removes the
 * matching cart line. showDialog loads the item and sets price and spec from any special offer. It
 * then picks a default spec, loads the current cart state from ShopDetailsActivity's selected-meal
 * list, rebuilds the vlayout DelegateAdapter sections and sizes the scroll area. Spec and taste
 * taps change the shared fields specId, price, originalPrice and specialId, and the taste beans'
 * selectDetail lists, then recompute the price and match the quantity to any cart line. The
 * confirm button calls ShopMealAddDelContract, and on success writes the selection back into the
 * food bean, notifies the listener and dismisses.
 */
package com.belnevio.xs.ui.home.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.contract.main.ShopMealAddDelContract;
import com.belnevio.xs.model.order.MealFoodStoreBean;
import com.belnevio.xs.model.order.ShoppingCartStoreBean;
import com.belnevio.xs.ui.home.act.ShopDetailsActivity;
import com.belnevio.xs.utils.MyCommonDialog;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.UserUtil;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * description :选择菜品弹出窗口
 */

public class MealSelectDialog implements View.OnClickListener {

    /**
     * View types handed to the sub-adapters so DelegateAdapter can tell the sections apart. The
     * two title types share one layout, and the spec and taste grids share
     * adapter_meal_tab_select.
     */
    private static final int VIEW_TYPE_TOP = 1;
    private static final int VIEW_TYPE_SPEC_TITLE = 2;
    private static final int VIEW_TYPE_SPEC = 3;
    private static final int VIEW_TYPE_TASTE_TITLE = 4;
    private static final int VIEW_TYPE_TASTE = 5;
    private AppCompatActivity activity;
    private RecyclerView recyclerView;
    private AppCompatTextView moneyText;//总钱价格
    private AppCompatTextView oldMoneyText;//老的价格
    private AppCompatImageView lessImage;
    private AppCompatTextView numText;
    private AppCompatImageView addImage;
    private AppCompatButton okButton;
    private MyCommonDialog dialog;
    private OnClickOkListener okListener;
    private AppCompatTextView collectionText;//收藏
    private DelegateAdapter adapter;
    private List<MealFoodStoreBean.FoodListBean.FoodSpecListBean> specList;//规格列表
    private List<MealFoodStoreBean.FoodListBean.FoodTasteListBean> tasteList;//口味列表
    /**
     * 0 means no spec is chosen yet, and onSelectClick refuses to submit while this is not above
     * 0. It is also the key findSelectedCartId uses to match a cart line.
     */
    private int specId;//选中的规格id
    private String specName;//规格名称
    /**
     * Unit price charged for the chosen spec: the special price when an offer applies, else the
     * plain price. Taste extras are added on top in updatePriceText.
     */
    private double price;
    /**
     * 0 means there is no struck-through price. A positive value is the pre-offer unit price shown
     * next to the real one.
     */
    private double originalPrice;
    /**
     * May drop to 0 through the minus button. A confirm at 0 deletes the cart line instead of
     * adding one.
     */
    private int quantity;//数量
    private NestedScrollView scrollView;
    /**
     * 1 means the food is in the favourites list, 0 means it is not. It is flipped locally only
     * after a successful collect request.
     */
    private int collected;//是否收藏
    /**
     * Item being edited. Taste selections live in its taste beans' selectDetail lists and are
     * changed in place, so they persist on the bean after the dialog closes.
     */
    private MealFoodStoreBean.FoodListBean food;
    private String storeId;
    /**
     * Request map reused for every call and cleared before each use.
     */
    private HashMap<String, Object> params;
    /**
     * Written by findSelectedCartId as a side effect: the count of the cart line it last matched.
     * Read only right after a match.
     */
    private int cartNum;//购物车的数量显示
    /**
     * Offer id sent with addMeal. 0 when the chosen spec has no special.
     */
    private int specialId;
    /**
     * The dialog and its views are built once here, and the instance can be reused across items
     * through showDialog. Click and price code read food, so showDialog must run before the user
     * interacts.
     */
    public MealSelectDialog(AppCompatActivity act) {
        this.activity = act;
        params = new HashMap<>();
        createDialog();
        initViews();
    }

    private void initViews() {
        scrollView = dialog.findView(R.id.meal_select_nsv);
        recyclerView = dialog.findView(R.id.meal_rv);
        moneyText = dialog.findView(R.id.meal_money);
        oldMoneyText = dialog.findView(R.id.meal_old_money);
        lessImage = dialog.findView(R.id.shop_detail_less);
        numText = dialog.findView(R.id.shop_detail_num);
        addImage = dialog.findView(R.id.shop_detail_add);
        okButton = dialog.findView(R.id.meal_select_ok);
        collectionText = dialog.findView(R.id.meal_collection);
        AppCompatImageView finishImage = dialog.findView(R.id.meal_sel_dialog_finish);
        dialog.findView(R.id.meal_dialog_share).setOnClickListener(this);
        lessImage.setOnClickListener(this);
        addImage.setOnClickListener(this);
        okButton.setOnClickListener(this);
        finishImage.setOnClickListener(this);
        collectionText.setOnClickListener(this);
        // Kept hidden until updatePriceText decides, from originalPrice, whether a struck price is
        // shown.
        oldMoneyText.setVisibility(View.INVISIBLE);
        initRecyclerView();
        // food is still null at this point, so this call changes nothing. The views only fill in
        // after showDialog sets an item.
        updateQuantityViews();
    }

    /**
     * description 口味是否有必选的
     */
    private boolean validateTastes() {
        // Checks each taste group's selection count against its rules, stops at the first failing
        // group and toasts which count to pick. Groups with other type values, or null entries,
        // are not checked.
        List<MealFoodStoreBean.FoodListBean.FoodTasteListBean> mFoodTasteList = food.getFoodTasteList();
        boolean yes = true;
        String tasteSize = "";
        if (mFoodTasteList != null && mFoodTasteList.size() > 0) {
            for (MealFoodStoreBean.FoodListBean.FoodTasteListBean list : mFoodTasteList) {
                if (list != null) {
                    String name = list.getName();
                    int type = list.getType();//1.多选 2必选
                    int maxNum = list.getMaxNum();
                    int minNum = list.getMinNum();
                    int mustPayNum = list.getMustPayNum();
                    List<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean> selectDetail =
                            list.getSelectDetail();
                    // Type 1 is checked only when minNum is above 0 or a selection list exists,
                    // and it fails when the count is outside minNum..maxNum. Example: min 1, max 3
                    // with 4 picked fails. Min 0 with an empty list passes.
                    if (type == 1 && (minNum > 0 || selectDetail != null) && (selectDetail == null || maxNum < selectDetail.size() || minNum > selectDetail.size())) {
                        yes = false;
                        // Equal bounds ask for one exact count, for example "2", instead of a
                        // range like "1-3".
                        if (maxNum == minNum) {
                            tasteSize = "请选择" + maxNum + "个" + name;
                        } else {
                            tasteSize = "请选择" + minNum + "-" + maxNum + "个" + name;
                        }
                        break;
                    } else if (type == 2 && (selectDetail == null || mustPayNum != selectDetail.size())) {
                        yes = false;
                        tasteSize = "请选择" + mustPayNum + "个" + name;
                        break;
                    }
                }
            }
        }
        // Both failing branches set the message, so a false result always comes with a toast.
        if (!yes && !StringUtils.isEmpty(tasteSize)) {
            ToastUtils.showShort(tasteSize);
        }
        return yes;
    }

    /**
     * description 改变价格动态
     */
    private void syncQuantity(){
        // Runs after each spec or taste tap. If the new spec and taste combination already sits in
        // the cart, it shows that line's count, else it shows 1.
        int cartId = findSelectedCartId();
        if(cartId>0){
            // cartNum was just set by findSelectedCartId. A stored count of 0 or below still shows
            // 1.
            quantity = cartNum>0?cartNum:1;
            updateQuantityViews();
        }else{
            quantity = 1;
            updateQuantityViews();
        }
    }

    /**
     * Scans the shared cart list for the first line with this food's id, the current specId and
     * the same taste set. It returns that line's id and stores its count in cartNum, or returns 0
     * when nothing matches.
     */
    private int findSelectedCartId(){
        List<ShoppingCartStoreBean.ShoppingCartListBean> mealList = ShopDetailsActivity.getSelectMealList();
        if(mealList!=null && mealList.size()>0){
            for(ShoppingCartStoreBean.ShoppingCartListBean list : mealList){
                if(list!=null) {
                    // Both the food id and the spec id must be equal. Lines for other specs of the
                    // same food are skipped.
                    if(list.getFoodId() == food.getId()&&list.getSpecId()==specId) {
                        List<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean> specSelects = new ArrayList<>();
                        int tasteSize = 0;
                        List<MealFoodStoreBean.FoodListBean.FoodTasteListBean> foodTasteList = food.getFoodTasteList();
                        List<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean> foodTasteDetailList = list.getFoodTasteDetailList();
                        // When either the food has no taste groups or the cart line has a null
                        // taste list, the line matches on food and spec alone.
                        if(foodTasteList!=null && foodTasteDetailList!=null) {
                            for (MealFoodStoreBean.FoodListBean.FoodTasteListBean tastes : foodTasteList) {
                                // tasteSize counts every selected detail across all groups,
                                // including ones the cart line lacks. That lets the size check
                                // below reject lines holding only part of the selection.
                                if(tastes!=null && tastes.getSelectDetail()!=null && tastes.getSelectDetail().size()>0){
                                    List<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean> selectDetails = tastes.getSelectDetail();
                                    tasteSize+=selectDetails.size();
                                    for(MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean details : selectDetails){
                                        if(details!=null){
                                            for(MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean carts : foodTasteDetailList){
                                                // Ids are compared as ints through
                                                // URegex.convertInt. An id that converts to 0 never
                                                // counts as a match.
                                                if(carts!=null && URegex.convertInt(carts.getId())!=0 && URegex.convertInt(carts.getId())==URegex.convertInt(details.getId())){
                                                    specSelects.add(carts);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // A cart line matches only when the total count of selected tastes
                            // equals its taste list size, and every cart taste was matched by a
                            // selected id. Example: selected {A, B} matches a line holding {A, B},
                            // but not one holding {A, B, C} (2 != 3). With no tastes selected,
                            // only a line without tastes matches.
                            if(specSelects.size()==foodTasteDetailList.size()&&tasteSize==foodTasteDetailList.size()){
                                // This line's count is kept so syncQuantity can show it.
                                cartNum = list.getNum();
                                return list.getId();
                            }
                        }else{
                            cartNum = list.getNum();
                            return list.getId();
                        }
                    }
                }
            }
        }
        // 0 means there is no cart line for this combination, so addMeal creates one.
        return 0;
    }
    /**
     * description 如果用户自己选择了规格则选择第一个规格
     */
    private void selectDefaultSpec() {
        // Choice order: the spec saved on the food by onSelectionSaved, then a spec whose own
        // offer points at specId, then the first spec. Null specs are skipped, and a null first
        // entry leaves the spec unchanged.
        List<MealFoodStoreBean.FoodListBean.FoodSpecListBean> userFoodSpec = food.getUserFoodSpecList();
        if (userFoodSpec != null && userFoodSpec.size() > 0) {
            MealFoodStoreBean.FoodListBean.FoodSpecListBean spec = userFoodSpec.get(0);
            if (spec != null) {
                applySpec(spec);
            }
        } else {
            if (specList != null && specList.size() > 0) {
                MealFoodStoreBean.FoodListBean.FoodSpecListBean spec = null;
                for (MealFoodStoreBean.FoodListBean.FoodSpecListBean list : specList) {
                    if (list != null) {
                        // Here specId is non-zero only when initPrice found a food-level special,
                        // so this prefers the spec tied to that offer.
                        if (list.getSpecialInfoVo() != null && list.getSpecialInfoVo().getSpecId() == specId) {
                            spec = list;
                            break;
                        }
                    }
                }
                if (spec == null) {
                    spec = specList.get(0);
                }
                if (spec != null) {
                    applySpec(spec);
                }
            }
        }
    }

    /**
     * description 收藏
     */
    private void collectFood() {
        // Sends the same request for both collect and uncollect, and the server decides the
        // direction. A wait dialog shows from start until the reply or the error.
        params.clear();
        params.put("storeId", storeId);
        params.put("foodId", food.getId());
        Api.getApiManager().subscribe(Api.getApiService().setCollectFood(params), new ApiCallback<BaseModel<Object>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                ToastUtils.showShort(responeThrowable.message);
                TipDialog.dismiss();
            }

            @Override
            public void start(Disposable d) {
                WaitDialog.show(activity, StringUtils.getString(R.string.loading));
            }

            @Override
            public void onNext(BaseModel<Object> model) {
                TipDialog.dismiss();
                // The flip is based on the state before the call: 1 becomes 0 with a "cancelled"
                // toast, and 0 becomes 1 with a "collected" toast.
                if (collected == 1) {
                    collected = 0;
                    ToastUtils.showShort(StringUtils.getString(R.string.cancel_collect_success));
                } else {
                    collected = 1;
                    ToastUtils.showShort(StringUtils.getString(R.string.collect_success));
                }
                updateCollectionIcon();
                // Lets the host refresh the favourites list it later passes back to showDialog.
                if (okListener != null) {
                    okListener.onCollectionSuccess();
                }
            }
        });
    }

    /**
     * description 动态改变高度
     */
    private void updateLayoutHeight() {
        // Fixes the scroll area at 440dp when the content is likely to be long, else lets it wrap.
        // Example: no tastes, 2 specs and a 150-character description give 440dp, because the
        // description is at least 100 characters and a spec exists.
        ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
        if ((tasteList != null && tasteList.size() > 0)) {
            lp.height = SizeUtils.dp2px(440);
        } else if ((specList != null && specList.size() > 6)) {
            lp.height = SizeUtils.dp2px(440);
        } else if (food != null){
            String txt = food.getDescription();
            if(txt!=null && txt.length()>200){
                lp.height = SizeUtils.dp2px(440);
            } else if ((specList != null && txt!=null && txt.length()>=100) && specList.size() > 0) {
                lp.height = SizeUtils.dp2px(440);
            }else{
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
        scrollView.setLayoutParams(lp);
        // Stops any running fling and scrolls back to the top, so a reused dialog opens at the
        // start of its content.
        scrollView.fling(0);
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * description 配置价格
     */
    private void initPrice() {
        // Starts from the food's base price. A food-level special replaces it with the special
        // price, moves the base price to the struck slot and fixes specId to the offer's spec.
        // Example: base 20, special 15 shows 15 and a struck 20.
        price = food.getPrice();
        originalPrice = 0;
        MealFoodStoreBean.SpecialInfoVoBean specialInfoVo = food.getSpecialInfoVo();
        if (specialInfoVo != null) {
            price = specialInfoVo.getSpecialPrice();
            originalPrice = food.getPrice();
            specId = specialInfoVo.getSpecId();
        }
    }
    private void restoreSelection(){
        // When the food already sits in the cart, loads that line's spec, count, name, offer and
        // tastes so the dialog shows the saved state. The values set by selectDefaultSpec are
        // overridden.
        List<ShoppingCartStoreBean.ShoppingCartListBean> mList = ShopDetailsActivity.getSelectMealList();
        ShoppingCartStoreBean.ShoppingCartListBean shop = null;
        // There is no break, so when several lines hold this food, for example with different
        // specs, the last one in the list wins.
        for (ShoppingCartStoreBean.ShoppingCartListBean list : mList) {
            if (list != null) {
                if (list.getFoodId() == food.getId()) {
                    //是选择了的商品
                    shop = list;
                }
            }
        }
        if (shop != null) {
            specId = shop.getSpecId();
            // Replaces the selectNum-based quantity from showDialog with the cart count.
            quantity = shop.getNum();
            specName = shop.getSpecName();
            List<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean>
                    foodTasteDetailList = shop.getFoodTasteDetailList();
            MealFoodStoreBean.SpecialInfoVoBean info = shop.getSpecialInfoVo();
            // When the cart line carries a special, its prices and spec id override those chosen
            // earlier. Without one, the price is the restored spec's and nothing is struck through.
            if(info!=null){
                originalPrice = info.getPrice();
                price = info.getSpecialPrice();
                specId = info.getSpecId();
                specialId = info.getFoodSpecialId();
            }else{
               originalPrice = 0;
               specialId = 0;
               // Uses the restored spec's price from the food's spec list. If that spec id is not
               // found, the earlier price stays.
               if(findSelectedSpec()!=null)price = findSelectedSpec().getPrice();
            }
            // The taste extras are not restored yet at this point. refreshAdapters, which runs
            // after this method, calls updatePriceText again with them.
            updateQuantityViews();
            List<MealFoodStoreBean.FoodListBean.FoodTasteListBean> foodTasteList = tasteList;
            if (foodTasteList != null && foodTasteList.size() > 0) {
                for (MealFoodStoreBean.FoodListBean.FoodTasteListBean listTas : foodTasteList) {
                    if (listTas != null) {
                        int id = listTas.getId();//口味父id
                        // Only a cart line with taste details rewrites selections. Otherwise each
                        // group keeps whatever it already held.
                        if (foodTasteDetailList != null && foodTasteDetailList.size() > 0) {
                            List<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean> detailList = listTas.getSelectDetail();
                            detailList = detailList != null ? detailList : new ArrayList<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean>();
                            // The group's own list is emptied in place. If nothing below matches
                            // this group, the bean still holds this now-empty list.
                            detailList.clear();//必须要清除默认的
                            for (MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean detail : foodTasteDetailList) {
                                if (detail != null) {
                                    int tasteId = URegex.convertInt(detail.getTasteId());
                                    if (tasteId == id) {
                                        //口味子id是否等于父id
                                        MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean sun = new MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean();
                                        sun.setType(detail.getType());
                                        sun.setCreateTime(detail.getCreateTime());
                                        sun.setId(detail.getId());
                                        sun.setPrice(detail.getPrice());
                                        sun.setTasteId(detail.getTasteId());
                                        sun.setText(detail.getText());
                                        detailList.add(sun);
                                    }
                                }
                            }
                            // A freshly made list is attached only when something was added, so a
                            // group that had none stays null.
                            if (detailList != null && detailList.size() > 0) {
                                listTas.setSelectDetail(detailList);
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * description 增加数量
     */
    private void increaseQuantity(){
        // Login is required. With a food-level special, it blocks at stock and at the per-person
        // limit. Example: stock 5, limit 2, quantity 2 gives the limit toast. A limit of 0 means
        // only stock caps the count.
        if(!UserUtil.judgeStartLogin()){
            ToastUtils.showShort("请先登录");
            return;
        }
        if(food!=null){
            MealFoodStoreBean.SpecialInfoVoBean infos = food.getSpecialInfoVo();
            if(infos!=null){
                int limitcount = infos.getEveryoneNumberLimit();//限购的数量
                int stock = infos.getStock();
                // Stops before the count would go past stock. Example: stock 3 with quantity 3
                // toasts and stays at 3.
                if(stock<=quantity){
                    ToastUtils.showShort(StringUtils.getString(R.string.inventory_insufficient));
                    return;
                }
                if(limitcount>0){//不限购的用户可以无限添加
                    if(quantity>=limitcount){
                        ToastUtils.showShort(String.format(StringUtils.getString(R.string.maximum_number_purchases), limitcount + ""));//你最多购买
                        return;
                    }
                }
            }
        }
        // Without a food-level special, there is no upper bound here.
        quantity++;
        updateQuantityViews();
    }

    /**
     * description 减少数量
     */
    private void decreaseQuantity(){
        // Login is required. The count stops at 0, not 1, so confirming at 0 removes the cart
        // line.
        if(!UserUtil.judgeStartLogin()){
            ToastUtils.showShort("请先登录");
            return;
        }
        if(quantity>=1){
            quantity--;
            updateQuantityViews();
        }
    }
    /**
     * description 价格更新
     */
    private void updatePriceText() {
        // Does nothing until initViews has bound the money view. At 0 it shows "0" and no struck
        // price.
        if (moneyText != null) {
            if (quantity == 0) {
                moneyText.setText("0");
                oldMoneyText.setVisibility(View.GONE);
            } else {
                // The value shown is the unit price plus taste extras, times the quantity. Example:
                // price 12, originalPrice 15, extras 3, quantity 2 shows 30 and a struck 36.
                double pri = calcExtraPrice();
                double finalPrice = (price + pri) * quantity;
                if (originalPrice > 0) {
                    oldMoneyText.setVisibility(View.VISIBLE);
                    // The strike flag is ORed into the paint's existing flags, so the other paint
                    // flags are kept.
                    oldMoneyText.getPaint().setFlags(oldMoneyText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // The struck price gets the same taste extras and quantity, so both numbers
                    // cover the same order.
                    oldMoneyText.setText(StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble((originalPrice + pri) * quantity));
                }else{
                    oldMoneyText.setVisibility(View.GONE);
                }
                // The number is formatted by URegex.resultIntegerForDouble before it is shown.
                moneyText.setText(URegex.resultIntegerForDouble(finalPrice));
            }
        }
    }
    @Override
    public void onClick(View v) {
        // Fast repeated taps on any view in the dialog are dropped here.
        if(ClickUtils.isFastDoubleClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.meal_dialog_share://分享到各个平台
                onShare();
                break;
            case R.id.shop_detail_add://增加
                increaseQuantity();
                break;
            case R.id.shop_detail_less://减少
                decreaseQuantity();
                break;
            case R.id.meal_select_ok:
                // Login is checked before onSelectClick, which also has its own per-view
                // double-tap check.
                if (!UserUtil.judgeStartLogin()) {
                    ToastUtils.showShort("请先登录");
                    return;
                }
                onSelectClick(v);
                break;
            case R.id.meal_sel_dialog_finish:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case R.id.meal_collection://收藏
                collectFood();
                break;
            default:
                break;
        }
    }


    /**
     * Listener is optional. Every call site checks it for null.
     */
    public void setOnClickOkListener(OnClickOkListener listener) {
        this.okListener = listener;
    }

    /**
     * onClick gets null after a successful add or delete. onCollectionSuccess runs after a
     * successful favourite toggle.
     */
    public interface OnClickOkListener {

        void onClick(View v);

        void onCollectionSuccess();
    }

    /**
     * description 染上数据
     *
     * @param store 店铺的id
     * @param item   商品信息
     */
    public void showDialog(String store, MealFoodStoreBean.FoodListBean item, List<MealFoodStoreBean.FoodListBean> items) {
        // The order matters. initPrice sets specId from an offer before selectDefaultSpec reads
        // it, restoreSelection then lets the cart override the defaults, refreshAdapters rebuilds
        // the sections and prices, and the height is sized from the new lists. Any exception is
        // caught and printed, so the dialog may stay unshown.
        try {
            storeId = store;//拿到店铺的id
            food = item;
            // The instance is reused across items, so the previous item's spec and offer ids are
            // cleared first.
            specId = 0;
            specialId = 0;
            quantity = item.getSelectNum();
            specName = item.getSpecName();
            specList = item.getFoodSpecList();
            tasteList = item.getFoodTasteList();
            // Clamps to at least 1. Example: selectNum 0 opens at 1.
            quantity = quantity < 1 ? 1 : quantity;
            initPrice();
            // Must run before updateCollectionIcon, which reads the flag it sets.
            checkCollected(items);
            updateCollectionIcon();
            updateQuantityViews();
            selectDefaultSpec();//如果没有选择就默认选择第一个规格.
            restoreSelection();
            refreshAdapters();
            updateLayoutHeight();
            if (dialog != null && !dialog.isShowing()) {
                dialog.showDialog();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * description 计算口味的钱
     */
    private double calcExtraPrice() {
        // Adds up the prices of the selected details of type 1 or 2 across all taste groups. Type
        // 0 and any other type add nothing. Example: a type-1 detail at 2 and a type-2 detail at
        // 1.5 give 3.5. The local price hides the field of the same name.
        List<MealFoodStoreBean.FoodListBean.FoodTasteListBean> tastes = food.getFoodTasteList();
        double price = 0;
        double first=0;
        if (tastes != null) {
            for (MealFoodStoreBean.FoodListBean.FoodTasteListBean list : tastes) {
                if (list != null) {
                    List<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean>
                            select = list.getSelectDetail();
                    if (select != null && select.size() > 0) {
                        for (MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean sun : select) {
                            if (sun != null) {
                                int type = sun.getType();
                                if (type == 0) {
                                    continue;//免费是0忽略
                                }
                                if (type == 1) {
                                    first += sun.getPrice();
                                } else if (type == 2) {
                                    price += sun.getPrice();
                                }
                            }
                        }
                    }
                }
            }
        }
        return first+price;
    }

    /**
     * Linear search of the food's spec list by specId. It returns null when food or the list is
     * null, or when no id matches.
     */
    private MealFoodStoreBean.FoodListBean.FoodSpecListBean findSelectedSpec() {
        if (food != null) {
            List<MealFoodStoreBean.FoodListBean.FoodSpecListBean> list = food.getFoodSpecList();
            if (list != null) {
                for (MealFoodStoreBean.FoodListBean.FoodSpecListBean spec : list) {
                    if (spec != null) {
                        if (spec.getId() == specId) {
                            return spec;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * description 重建规格和口味的列表
     */
    private void refreshAdapters() {
        // Rebuilds every section in order: top, then the spec title and grid when there are specs,
        // then a title and grid for each taste group with a name and details. Unnamed or empty
        // groups are hidden here but are still checked by validateTastes.
        adapter.clear();
        adapter.addAdapter(createTopAdapter());
        if (specList != null && specList.size() > 0) {
            adapter.addAdapter(createTitleAdapter("规格", VIEW_TYPE_SPEC_TITLE));
            adapter.addAdapter(createSpecAdapter(specList, VIEW_TYPE_SPEC));
        }
        if (tasteList != null && tasteList.size() > 0) {
            for (MealFoodStoreBean.FoodListBean.FoodTasteListBean list : tasteList) {
                if (list != null) {
                    String name = list.getName();//口味的名称
                    List<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean>
                            details = list.getFoodTasteDetailList();
                    if (!StringUtils.isEmpty(name) && details != null && details.size() > 0) {
                        adapter.addAdapter(createTitleAdapter(name, VIEW_TYPE_TASTE_TITLE));
                        adapter.addAdapter(createTasteAdapter(details, list, VIEW_TYPE_TASTE));
                    }
                }
            }
        }
        // Recomputes the price once all spec and taste state has been loaded.
        updatePriceText();
        adapter.notifyDataSetChanged();
    }

    private void createDialog() {
        // Centered dialog that slides in from the bottom, 50dp narrower than the screen.
        dialog = new MyCommonDialog.Builder(activity)
                .setView(R.layout.dialog_meal_select_item)
                .showAnimationFormBottom()
                .setGravity(Gravity.CENTER)
                .setWidth(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(50))
                .bulider();
    }

    private BaseDelegateAdapter createTopAdapter() {
        // A single-item section with the food's name, description and image banner. It reads food
        // at bind time, so it shows whichever item is current.
        return new BaseDelegateAdapter(activity, new LinearLayoutHelper(), R.layout.adapter_meal_store_top, 1, VIEW_TYPE_TOP) {
            @Override
            public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                AppCompatTextView nameTv = (AppCompatTextView) holder.getView(R.id.meal_name_tv);
                TextView descriptionTv = (AppCompatTextView) holder.getView(R.id.description_tv);
                Banner banner = (Banner) holder.getView(R.id.banner);
                String desc = food.getDescription();
                String name = food.getName();
                nameTv.setText(StringUtils.isEmpty(name) ? "" : name);
                descriptionTv.setText(StringUtils.isEmpty(desc) ? "" : desc);
                initBanner(banner, food.getFoodBannerList());
            }

            private void initBanner(Banner banner, List<MealFoodStoreBean.FoodListBean.FoodBannerListBean> mList) {
                // The banner is shown only when images exist. With an empty or null list it is
                // removed from layout.
                if (mList != null && mList.size() != 0) {//banner的轮播图添加了以后进入到这层的逻辑
                    banner.setVisibility(View.VISIBLE);
                    banner.setBannerStyle(1);
                    banner.setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object object, ImageView imageView) {
                            // Each banner entry is a banner bean, and its url is loaded through
                            // ImageHelper and stretched to fill the image view.
                            MealFoodStoreBean.FoodListBean.FoodBannerListBean banner = (MealFoodStoreBean.FoodListBean.FoodBannerListBean) object;
                            if (banner == null) return;
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            ImageHelper.obtainImage(context, banner.getUrl(), imageView);
                        }
                    });
                    banner.setImages(mList);
                    banner.isAutoPlay(true);
                    // Auto-play turns the image every 3000 ms.
                    banner.setDelayTime(3000);
                    banner.setIndicatorGravity(6);
                    banner.start();
                } else {
                    banner.setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * description 初始化RecyclerView
     */
    private void initRecyclerView() {
        // VirtualLayoutManager lets DelegateAdapter stack the linear and grid sections in one
        // RecyclerView.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // The recycle cap is set only for view type 0.
        viewPool.setMaxRecycledViews(0, 40);
        adapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * No-op until food is set. The minus icon turns grey at 0, and the price is refreshed with
     * each count change.
     */
    private void updateQuantityViews() {
        if (food != null) {
            lessImage.setImageResource(quantity > 0 ? R.mipmap.shop_detail_less : R.mipmap.shop_detail_less_griy);
            numText.setText("" + quantity);
            updatePriceText();
        }
    }

    /**
     * Needs a spec with a positive id. It finds the cart line for the current spec and tastes,
     * then adds or updates when the count is positive, else deletes. Example: count 0 with no
     * matching line still calls deleteMeal, with cartId 0.
     */
    private void onSelectClick(View v) {
        if (ClickUtils.isFastDoubleClick(v.getId())) return;
        boolean inMealList = specId>0;//是否选择了规格
        if (!inMealList) {
            ToastUtils.showShort(activity.getString(R.string.please_select_meal_spec));//请选择规格
            return;
        }
        int cartId = findSelectedCartId();
        if(quantity>0){
            addMeal(cartId);
        }else{
            deleteMeal(cartId);
        }
    }

    /**
     * description 添加和修改，删除
     */
    private void deleteMeal(int cartId){
        // Sends food id, spec id as text, the shared order number from ShopDetailsActivity and the
        // cart line id. The dialog only updates after the success callback.
        ShopMealAddDelContract.delMeal(food.getId(), specId + "", ShopDetailsActivity.getSpellOrderNo(), cartId, activity, new ShopMealAddDelContract.OnNetResultSuccess() {
            @Override
            public void onResult() {
                onSelectionSaved();
            }
        });
    }
    private void onSelectionSaved() {
        try {
            // Writes the confirmed spec back into the food so the next open picks it in
            // selectDefaultSpec. selectNum is updated for the host's list.
            MealFoodStoreBean.FoodListBean.FoodSpecListBean selSpec = findSelectedSpec();
            List<MealFoodStoreBean.FoodListBean.FoodSpecListBean> select = new ArrayList<>();
            LogUtils.e("mSpecId = " + specId);
            if (selSpec != null) {
                select.add(selSpec);
                food.setUserFoodSpecList(select);
            }
            food.setSelectNum(quantity);
            if (quantity <= 0) {
                if (quantity == 0) {
                    // At 0, the food's spec and taste selections are cleared so the next open
                    // starts from defaults.
                    //从购物车中删除
                    food.setIsSelectMeal(0);
                    food.setUserFoodSpecList(null);
                    List<MealFoodStoreBean.FoodListBean.FoodTasteListBean> foodTasteList = food.getFoodTasteList();
                    if(foodTasteList!=null){
                        for(MealFoodStoreBean.FoodListBean.FoodTasteListBean bean : foodTasteList){
                            if(bean!=null){
                                bean.setSelectDetail(null);
                            }
                        }
                    }
                }
            }
            if (okListener != null) {
                // The listener gets null, not a view.
                okListener.onClick(null);
            }
            dialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void addMeal(int cartId){
        // A taste rule failure shows a toast and sends nothing.
        if (!validateTastes()) return;
        ShopMealAddDelContract.addMeal(food, specId, quantity, specialId, activity, cartId, new ShopMealAddDelContract.OnNetResultSuccess() {
            @Override
            public void onResult() {
                onSelectionSaved();
            }
        });
    }
    private void checkCollected(List<MealFoodStoreBean.FoodListBean> items) {
        // The flag is set when any item in the given list has this food's id. A null list leaves
        // it at 0.
        collected = 0;//是否收藏
        if (items != null) {
            for (MealFoodStoreBean.FoodListBean list : items) {
                if (list != null) {
                    if (list.getId() == food.getId()) {
                        collected = 1;
                    }
                }
            }
        }
    }

    /**
     * description 规格的价格就用规格得了
     */
    private void applySpec(MealFoodStoreBean.FoodListBean.FoodSpecListBean spec) {
        //特价活动id
        MealFoodStoreBean.SpecialInfoVoBean specialInfoVo = food.getSpecialInfoVo();
        // The spec id comes from a food-level offer if there is one. Otherwise an already-set
        // specId is kept, and only 0 falls back to this spec's id.
        if (specialInfoVo != null) {
            specId = specialInfoVo.getSpecId();
        }
        if(specId==0)specId = spec.getId();
        LogUtils.e("mSpecId = " + specId);
        // Prices come from the passed spec. Its own offer moves the plain price to the struck
        // slot. Example: spec price 18 with special 12 shows 12 and a struck 18.
        price = spec.getPrice();
        originalPrice = 0;
        specialId = 0;
        MealFoodStoreBean.SpecialInfoVoBean info = spec.getSpecialInfoVo();
        if (info != null) {
            price = info.getSpecialPrice();
            originalPrice = spec.getPrice();
            specialId = info.getFoodSpecialId();
        }
    }

    private void onShare() {

    }

    private void updateCollectionIcon() {
        // Both icons have their bounds set because setCompoundDrawables draws with the drawables'
        // bounds. The chosen icon sits above the favourite text.
        Drawable noCollection = ContextCompat.getDrawable(activity, R.mipmap.meal_no_collection);
        Drawable isCollection = ContextCompat.getDrawable(activity, R.mipmap.meal_is_collection);
        noCollection.setBounds(0, 0, noCollection.getMinimumWidth(), noCollection.getMinimumHeight());
        isCollection.setBounds(0, 0, isCollection.getMinimumWidth(), isCollection.getMinimumHeight());
        Drawable drawable = collected == 1 ? isCollection : noCollection;
        collectionText.setCompoundDrawables(null, drawable, null, null);
    }
    /**
     * Three-column grid of one taste group's options, with 15dp side margins and 10dp gaps. Taps
     * change that group's selectDetail list in place.
     */
    private DelegateAdapter.Adapter createTasteAdapter(List<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean> list,
                                                       final MealFoodStoreBean.FoodListBean.FoodTasteListBean foodTasteListBean, int type) {
        GridLayoutHelper gridHelper = new GridLayoutHelper(3);
        gridHelper.setMargin(SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), 0);
        gridHelper.setVGap(SizeUtils.dp2px(10));
        gridHelper.setHGap(SizeUtils.dp2px(10));
        gridHelper.setAutoExpand(false);
        gridHelper.setSpanCount(3);
        return new BaseDelegateAdapter<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean>
                (activity, gridHelper, R.layout.adapter_meal_tab_select, list, type) {


            @Override
            public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
                AppCompatTextView nameText = (AppCompatTextView) holder.getView(R.id.tab_select_tv);
                final MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean detailBean = mList.get(position);
                List<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean> detailList = foodTasteListBean.getSelectDetail();
                // Attaches an empty list to the group when it had none, so the tap handlers can
                // call size and add without null checks.
                detailList = detailList != null ? detailList : new ArrayList<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean>();
                foodTasteListBean.setSelectDetail(detailList);
                if (detailBean != null) {
                    final Drawable yesDrawable = ContextCompat.getDrawable(activity, R.drawable.e2470e_witdh_4dp);
                    final Drawable noDrawable = ContextCompat.getDrawable(activity, R.drawable.bg_color_4dp_rectangle);
                    String name = detailBean.getText();//名称
                    nameText.setText(StringUtils.isEmpty(name) ? "" : name);
                    boolean has = false;
                    for (MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean sun : detailList) {
                        // Selections without an id are skipped. Highlight is decided by id text,
                        // so restored copies still light up.
                        if (StringUtils.isEmpty(sun.getId())) continue;
                        if (sun.getId().equals(detailBean.getId())) {//一眼就看出是否选择了
                            has = true;
                        }
                    }
                    if (has) {
                        //是否选择了
                        nameText.setBackground(yesDrawable);
                        nameText.setTextColor(ContextCompat.getColor(mContext, R.color.color_e2470e));
                    } else {
                        nameText.setBackground(noDrawable);
                        nameText.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    }
                    nameText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // After the group rule is applied, the price is recomputed, this grid
                            // is rebound for highlights, and the quantity is matched to any cart
                            // line.
                            judgeAddMealItem();
                            updatePriceText();//改变下价格
                            notifyDataSetChanged();
                            syncQuantity();
                        }
                        /**
                         * description 判断添加商品口味
                          */
                        private void judgeAddMealItem(){
                            // Type 0 toggles freely. Type 1 with max not above min is single
                            // choice, else multi-choice up to max. Type 2 with mustPayNum 1 is
                            // single choice, else up to mustPayNum. Other types do nothing.
                            // Example: type 1, min 1, max 3 with 3 picked lets taps only remove.
                            int type = foodTasteListBean.getType();
                            int max = foodTasteListBean.getMaxNum();
                            int minus = max - foodTasteListBean.getMinNum();
                            int mustPayNum = foodTasteListBean.getMustPayNum();
                            String tasteName = foodTasteListBean.getName();
                            if(type == 0){
                                addMealItem();
                            }else if(type==1){
                                if(minus<=0){
                                    addMealSignItem();
                                }else{
                                    if(foodTasteListBean.getSelectDetail().size()<max){
                                        addMealItem();
                                    }else{
                                        removeMealItem(max,tasteName);
                                    }
                                }
                            }else if(type==2){
                                if(mustPayNum==1){
                                    addMealSignItem();
                                }else{
                                    if(foodTasteListBean.getSelectDetail().size()<mustPayNum){
                                        addMealItem();
                                    }else{
                                        removeMealItem(mustPayNum, tasteName);
                                    }
                                }
                            }
                        }
                        /**
                         * description 删除最多可选择x种(口味)
                         * @param tasteName 口味文本
                         */
                        private void removeMealItem(int max,String tasteName){
                            // At the cap, a tap on a picked option removes it, and any other tap
                            // toasts the maximum.
                            boolean isHas = false;
                            MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean sun1 = null;
                            for (MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean sun : foodTasteListBean.getSelectDetail()) {
                                if (sun != null) {
                                    if (sun.getId() != null && sun.getId().equals(detailBean.getId())) {
                                        isHas = true;
                                        sun1 = sun;
                                    }
                                }
                            }
                            if(isHas){
                                // The matched entry is removed by object when present, because
                                // restored selections are copies and not the grid's own beans.
                                if(sun1!=null&&foodTasteListBean.getSelectDetail().contains(sun1)){
                                    foodTasteListBean.getSelectDetail().remove(sun1);
                                }else{
                                    foodTasteListBean.getSelectDetail().remove(detailBean);
                                }
                            }else{
                                ToastUtils.showShort("最多可选择"+max+"种"+tasteName);
                            }
                        }
                        /**
                         * description 单选口味添加
                          */
                        private void addMealSignItem(){
                            // A tap on the picked option clears it and leaves the group empty. Any
                            // other tap replaces the whole selection with the tapped option.
                            boolean isHas = false;
                            MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean sun1 = null;
                            for (MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean sun : foodTasteListBean.getSelectDetail()) {
                                if (sun != null) {
                                    if (sun.getId() != null && sun.getId().equals(detailBean.getId())) {
                                        isHas = true;
                                        sun1 = sun;
                                    }
                                }
                            }
                            if(isHas){
                                if(sun1!=null &&foodTasteListBean.getSelectDetail().contains(sun1))
                                    foodTasteListBean.getSelectDetail().remove(sun1);
                                else
                                    foodTasteListBean.getSelectDetail().remove(detailBean);
                            }else{
                                foodTasteListBean.getSelectDetail().clear();//单选的物品，只要有一个就必须清空以前的选择
                                foodTasteListBean.getSelectDetail().add(detailBean);
                            }
                        }
                        /**
                         * description 多选口味添加
                          */
                        private void addMealItem(){
                            // Toggles the tapped option by id with no count limit. Callers check
                            // the limits first.
                            boolean isHas = false;
                            MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean sun1 = null;
                            for (MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean sun : foodTasteListBean.getSelectDetail()) {
                                if (sun != null) {
                                    if (sun.getId() != null && sun.getId().equals(detailBean.getId())) {
                                        isHas = true;
                                        sun1 = sun;
                                    }
                                }
                            }
                            if(!isHas){
                                foodTasteListBean.getSelectDetail().add(detailBean);
                            }else{
                                if(sun1!=null &&foodTasteListBean.getSelectDetail().contains(sun1)){
                                    foodTasteListBean.getSelectDetail().remove(sun1);
                                }else{
                                    foodTasteListBean.getSelectDetail().remove(detailBean);
                                }
                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * Three-column grid of specs with the same spacing as the taste grids. The spec whose id
     * equals specId is highlighted.
     */
    private DelegateAdapter.Adapter createSpecAdapter(List<MealFoodStoreBean.FoodListBean.FoodSpecListBean> list, int type) {
        GridLayoutHelper gridHelper = new GridLayoutHelper(3);
        gridHelper.setMargin(SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), 0);
        gridHelper.setVGap(SizeUtils.dp2px(10));
        gridHelper.setHGap(SizeUtils.dp2px(10));
        gridHelper.setAutoExpand(false);
        gridHelper.setSpanCount(3);
        return new BaseDelegateAdapter<MealFoodStoreBean.FoodListBean.FoodSpecListBean>
                (activity, gridHelper, R.layout.adapter_meal_tab_select, list, type) {

            @Override
            public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
                AppCompatTextView nameText = (AppCompatTextView) holder.getView(R.id.tab_select_tv);
                final MealFoodStoreBean.FoodListBean.FoodSpecListBean foodSpecListBean = mList.get(position);
                if (foodSpecListBean != null) {
                    String name = foodSpecListBean.getSpecName();//名称
                    nameText.setText(StringUtils.isEmpty(name) ? "" : name);
                    final int id = foodSpecListBean.getId();//规格的id
                    final Drawable yesDrawable = ContextCompat.getDrawable(activity, R.drawable.e2470e_witdh_4dp);
                    final Drawable noDrawable = ContextCompat.getDrawable(activity, R.drawable.bg_color_4dp_rectangle);
                    if (specId == id) {
                        //是否选择了
                        nameText.setBackground(yesDrawable);
                        nameText.setTextColor(ContextCompat.getColor(activity, R.color.color_e2470e));
                    } else {
                        nameText.setBackground(noDrawable);
                        nameText.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                    }
                    nameText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A spec tap sets id, price and offer straight from the tapped spec. A
                            // food-level offer is not consulted here.
                            specId = id;//是选择了其中一个规格，则就有id
                            LogUtils.e("mSpecId = " + specId);
                            double prices = foodSpecListBean.getPrice();
                            price = prices;
                            MealFoodStoreBean.SpecialInfoVoBean specialInfoVo = foodSpecListBean.getSpecialInfoVo();
                            if (specialInfoVo != null) {
                                price = specialInfoVo.getSpecialPrice();
                                specialId = specialInfoVo.getFoodSpecialId();//这里取得是关联特价id
                                originalPrice = prices;
                            } else {
                                originalPrice = 0;
                                specialId = 0;
                            }
                            // After the price is refreshed, the grid is rebound to move the
                            // highlight, and the quantity is matched to any cart line for the new
                            // spec.
                            updatePriceText();
                            notifyDataSetChanged();
                            syncQuantity();
                        }
                    });
                }
            }
        };
    }
    /**
     * description 规格，口味抬头
     */
    private BaseDelegateAdapter createTitleAdapter(String title, int type) {
        // A single-row header section showing the given title, used both for the spec header and
        // for each taste group's name.
        return new BaseDelegateAdapter<String>(activity, new LinearLayoutHelper(),
                R.layout.adapter_meal_select_title, 1, type) {

            @Override
            public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
                AppCompatTextView nameText = (AppCompatTextView) holder.getView(R.id.meal_select_title_tv);
                nameText.setText(StringUtils.isEmpty(title) ? "" : title);
            }
        };
    }

}
