/*
 * Lists food items, each with cart quantity controls. Each bind resets the optional views and
 * recomputes the item's cart quantity, spec id and cart id from ShopDetailsActivity's static
 * selected-meal list. It then picks one of three control modes. A delisted item shows only a
 * notice. A simple item, with at most one spec and no tastes, gets minus, count and plus buttons.
 * Any other item gets a spec button that posts the item on RxBus "SHOW_SHOP_MEAL_SELECT". Minus
 * and plus write the new count onto the bean and go through updateMealCount, which deletes at zero
 * and otherwise adds through ShopMealAddDelContract, refreshing the list when the request
 * succeeds.
 */
package com.belnevio.xs.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.core.view.adapter.RecyclerBaseAdapter;
import com.belnevio.core.view.adapter.vlayout.BaseHolder;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.main.ShopMealAddDelContract;
import com.belnevio.xs.model.order.MealFoodStoreBean;
import com.belnevio.xs.model.order.ShoppingCartStoreBean;
import com.belnevio.xs.ui.home.act.ShopDetailsActivity;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.widgets.FluidLayout;

import java.util.List;

/**
 * 功 能: 商品详情收藏adapter
 */
public class MealCollectionAdapter extends RecyclerBaseAdapter<MealFoodStoreBean.FoodListBean> {


    private MealSelectAdapter.OnMealChangeListener mealChangeListener;

    public interface OnMealChangeListener {

        /**
         * 数量改变
         * @param num
         */
        void onMealChange(int num);
    }

    public void setOnMealChangeListener(MealSelectAdapter.OnMealChangeListener mealChangeListener) {
        this.mealChangeListener = mealChangeListener;
    }


    public MealCollectionAdapter(@NonNull Context context, @NonNull List<MealFoodStoreBean.FoodListBean> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_meal_select_item, parent, false);

        return new BaseHolder(view);
    }

    @Override
    protected void bindDataForView(BaseHolder holder, MealFoodStoreBean.FoodListBean shopMealDetailBean, int position) {
        TTImageView imageView = holder.getView(R.id.shop_detail_iv);
        TextView tv_name = holder.getView(R.id.shop_detail_title);
        FluidLayout fl_label = holder.getView(R.id.shop_detail_fl);
        TextView tv_meal_tips = holder.getView(R.id.shop_detail_meal_tips);
        TextView tv_meal_type = holder.getView(R.id.meal_type_tv);
        TextView tv_money = holder.getView(R.id.shop_detail_money);
        TextView tv_money_del = holder.getView(R.id.shop_detail_money_del);
        ImageView shop_detail_less = holder.getView(R.id.shop_detail_less);
        TextView shop_detail_num = holder.getView(R.id.shop_detail_num);
        ImageView shop_detail_add = holder.getView(R.id.shop_detail_add);
        TextView select_spec_tv = holder.getView(R.id.select_spec_tv);
        TextView select_spec_num_tv = holder.getView(R.id.select_spec_num_tv);
        TextView low_code_tv = holder.getView(R.id.low_code_tv);
        final ImageView sec_kill_iv = holder.getView(R.id.shop_detail_sec_kill);

        select_spec_tv.setVisibility(View.GONE);
        select_spec_num_tv.setVisibility(View.GONE);
        sec_kill_iv.setVisibility(View.GONE);

        tv_money_del.setVisibility(View.GONE);
        // OR-ing the flag keeps the paint's other flags, and repeating it on rebinding a reused
        // row changes nothing.
        tv_money_del.getPaint().setFlags(tv_money_del.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The label layout is shown and cleared on every bind; it gets at most one chip, from the
        // recommend text.
        fl_label.setVisibility(View.VISIBLE);
        tv_meal_tips.setVisibility(View.GONE);
        tv_meal_type.setVisibility(View.GONE);

        low_code_tv.setVisibility(View.GONE);
        fl_label.removeAllViews();

        if (shopMealDetailBean != null) {
            String title = shopMealDetailBean.getName();
            String recommendText = shopMealDetailBean.getRecommendText();
            shopMealDetailBean.getUserFoodSpecList();
            List<MealFoodStoreBean.FoodListBean.FoodTasteListBean> foodTasteList = shopMealDetailBean.getFoodTasteList();
            List<MealFoodStoreBean.FoodListBean.FoodSpecListBean> foodSpecList = shopMealDetailBean.getFoodSpecList();
            String iconUrl = shopMealDetailBean.getUrl();
            double shopMoney = shopMealDetailBean.getPrice();
            int selectNum = shopMealDetailBean.getSelectNum();

            if (StringUtils.isEmpty(title)) {
                title = "";
            }
            tv_name.setText(title);
            imageView.setRoundCorners(5);
            ImageHelper.obtainImage(getContext(), iconUrl, imageView);

            // For special items the shown price becomes the special price, and the original price
            // appears struck through. The tip line uses the shop_tips_show format with the rate
            // and the per-person limit.
            if (shopMealDetailBean.getSpecialInfoVo() != null) {//显示特价商品
                double price = shopMealDetailBean.getSpecialInfoVo().getPrice();
                shopMoney = shopMealDetailBean.getSpecialInfoVo().getSpecialPrice();
                tv_money_del.setVisibility(View.VISIBLE);
                tv_money_del.setText(StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(price));
                tv_meal_tips.setVisibility(View.VISIBLE);
                int everyoneNumberLimit = shopMealDetailBean.getSpecialInfoVo().getEveryoneNumberLimit();
                tv_meal_tips.setText(String.format(StringUtils.getString(R.string.shop_tips_show),
                        URegex.resultIntegerForDouble(shopMealDetailBean.getSpecialInfoVo().getRate()), everyoneNumberLimit + ""));
                // A limit of 0 means there is no per-person cap, so the tip is replaced by the
                // rate alone, e.g. rate 8 gives "8折".
                if (everyoneNumberLimit == 0) {
                    tv_meal_tips.setText(String.format("%s折",
                            URegex.resultIntegerForDouble(shopMealDetailBean.getSpecialInfoVo().getRate())));
                }
            }
            tv_money.setText(URegex.resultIntegerForDouble(shopMoney));
            // Overwrites the bean's count, spec id and cart id from the shared cart list. The
            // count is then read again, because the value read earlier may no longer match.
            setShoppingCartNum(shopMealDetailBean);
            selectNum = shopMealDetailBean.getSelectNum();
            sec_kill_iv.setVisibility(shopMealDetailBean.getSpecialInfoVo() != null && shopMealDetailBean.getSpecialInfoVo().getType() == 1 ? View.VISIBLE : View.GONE);
            // Delisted items (lowCode 1) hide every quantity control and show only the notice.
            if (shopMealDetailBean.getLowCode() == 1) {//商品下架，隐藏加减控件
                shop_detail_num.setVisibility(View.GONE);
                shop_detail_less.setVisibility(View.GONE);
                shop_detail_add.setVisibility(View.GONE);
                select_spec_tv.setVisibility(View.GONE);
                select_spec_num_tv.setVisibility(View.GONE);

                low_code_tv.setVisibility(View.VISIBLE);
            } else {
                // A null spec list, or a list of at most one spec, together with no tastes counts
                // as simple. A count of 0 hides the number and minus with INVISIBLE so the plus
                // button keeps its place.
                if ((foodSpecList == null || foodSpecList.size() <= 1) && (foodTasteList == null || foodTasteList.size() == 0)) {
                    shop_detail_num.setVisibility(selectNum <= 0 ? View.INVISIBLE : View.VISIBLE);
                    shop_detail_less.setVisibility(selectNum > 0 ? View.VISIBLE : View.INVISIBLE);
                    shop_detail_add.setVisibility(View.VISIBLE);
                    select_spec_tv.setVisibility(View.GONE);
                    select_spec_num_tv.setVisibility(View.GONE);
                } else {
                    shop_detail_num.setVisibility(View.GONE);
                    shop_detail_less.setVisibility(View.GONE);
                    shop_detail_add.setVisibility(View.GONE);
                    select_spec_tv.setVisibility(View.VISIBLE);
                    select_spec_num_tv.setVisibility(selectNum > 0 ? View.VISIBLE : View.INVISIBLE);
                }
            }
            // The badge is capped, e.g. 120 shows "99+", while the plain count below shows the
            // full number.
            select_spec_num_tv.setText(selectNum > 99 ? "99+" : selectNum + "");

            shop_detail_num.setText(selectNum + "");
            addLabels(fl_label, recommendText);
            // Does nothing below 1. Otherwise it decrements the count on the bean before any
            // request is sent: e.g. 2 becomes 1 and goes to the update path, while 1 becomes 0 and
            // goes to removal.
            shop_detail_less.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shopMealDetailBean.getSelectNum() < 1) {
                        return;
                    }
                    int selectNum = shopMealDetailBean.getSelectNum() - 1;
                    if (selectNum == 0) {
                        shopMealDetailBean.setSelectNum(selectNum);
                        updateMealCount(0, shopMealDetailBean, position);
                    } else {
                        shopMealDetailBean.setSelectNum(selectNum);
                        updateMealCount(1, shopMealDetailBean, position);
                    }
                }
            });
            // Items with several specs or with tastes can't be changed inline; this hands the item
            // to whoever shows the selection dialog.
            select_spec_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RxBus.get().post("SHOW_SHOP_MEAL_SELECT", shopMealDetailBean);
                }
            });
            shop_detail_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断库存
                    int selectNum = shopMealDetailBean.getSelectNum();
                    // Stock and per-person limits are checked only for special items. For example,
                    // stock 5 with 5 selected shows the insufficient-stock message, and limit 2
                    // with 2 selected shows the maximum-purchase message. A limit of 0 skips the
                    // cap.
                    MealFoodStoreBean.SpecialInfoVoBean specialInfoVo = shopMealDetailBean.getSpecialInfoVo();
                    if (specialInfoVo != null) {
                        int everyoneNumberLimit = specialInfoVo.getEveryoneNumberLimit();
                        int stock = specialInfoVo.getStock();
                        if (stock <= selectNum) {
                            ToastUtils.showShort(StringUtils.getString(R.string.inventory_insufficient));
                            return;
                        }
                        if (everyoneNumberLimit > 0 && selectNum >= everyoneNumberLimit) {
                            ToastUtils.showShort(String.format(StringUtils.getString(R.string.maximum_number_purchases), everyoneNumberLimit + ""));
                            return;
                        }
                    }
                    judgeDetailDialog(position, selectNum);
                }

                // A null spec list stops with a toast. A simple item copies its single spec, if
                // any, as the user's chosen spec, adds one and sends update code 2. Any other item
                // opens the selection dialog instead.
                private void judgeDetailDialog(int position, int selectNum) {
                    if (foodSpecList == null) {
                        ToastUtils.showShort(StringUtils.getString(R.string.meal_spec_empty));
                        return;
                    }
                    if (foodSpecList.size() <= 1 && (foodTasteList == null || foodTasteList.size() == 0)) {
                        if (foodSpecList != null && foodSpecList.size() > 0) {
                            shopMealDetailBean.setUserFoodSpecList(foodSpecList);
                        }

                        selectNum+=1;
                        shopMealDetailBean.setSelectNum(selectNum);
                        updateMealCount(2, shopMealDetailBean, position);
                    } else {
                        RxBus.get().post("SHOW_SHOP_MEAL_SELECT", shopMealDetailBean);
                    }
                }
            });

            // Tapping the row of a delisted item only shows a toast; otherwise it opens the same
            // selection dialog as the spec button.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shopMealDetailBean.getLowCode() == 1){
                        ToastUtils.showShort(StringUtils.getString(R.string.product_removed_shelves));
                    }else{
                        RxBus.get().post("SHOW_SHOP_MEAL_SELECT", shopMealDetailBean);
                    }
                }
            });

        }
    }

    /**
     * 移除购物车
     *
     * @param shopMealDetailBean
     * @param position
     */
    private void removeMeal(MealFoodStoreBean.FoodListBean shopMealDetailBean, int position) {
        // Deletes through the contract using the current group-order number. On success it clears
        // the cart spec id, the selected flag, the chosen spec list and each taste's chosen
        // detail, then refreshes all rows and posts "SELECT_MEAL_SUCCESS". Nothing here changes on
        // failure.
        ShopMealAddDelContract.delMeal(shopMealDetailBean, ShopDetailsActivity.getSpellOrderNo(), getContext(), new ShopMealAddDelContract.OnNetResultSuccess() {
            @Override
            public void onResult() {
                if (shopMealDetailBean != null) {
                    shopMealDetailBean.setShoppingSpecId(0);
                    shopMealDetailBean.setIsSelectMeal(0);
                    shopMealDetailBean.setUserFoodSpecList(null);

                    List<MealFoodStoreBean.FoodListBean.FoodTasteListBean> foodTasteListBeans = shopMealDetailBean.getFoodTasteList();
                    if (foodTasteListBeans != null && foodTasteListBeans.size() > 0) {
                        for (MealFoodStoreBean.FoodListBean.FoodTasteListBean changeBean : foodTasteListBeans) {
                            if (changeBean != null) {
                                changeBean.setSelectDetail(null);
                            }
                        }
                    }
                }
                notifyDataSetChanged();
                RxBus.get().post("SELECT_MEAL_SUCCESS", "ok");
            }
        });
    }

    /**
     * 添加到购物车，修改数量回调
     *
     * @param shopMealDetailBean
     * @param position
     */
    private void addMeal(MealFoodStoreBean.FoodListBean shopMealDetailBean, int position) {
        // The cart id is set from ShopMealAddDelContract.getShoppingCartId before the add request,
        // replacing the one found while binding.
        shopMealDetailBean.setShoppingCartId(ShopMealAddDelContract.getShoppingCartId(shopMealDetailBean));
        ShopMealAddDelContract.addMeal(shopMealDetailBean, position, getContext(), new ShopMealAddDelContract.OnNetResultSuccess() {
            @Override
            public void onResult() {

                // On success only this row is redrawn, unlike removal, which refreshes the whole
                // list.
                notifyItemChanged(position);
            }
        });
    }

    /**
     * 更新数量，0:删除，其他：更新数量
     *
     * @param mealCurrentNum
     * @param shopMealDetailBean
     * @param position
     */
    private void updateMealCount(int mealCurrentNum, MealFoodStoreBean.FoodListBean shopMealDetailBean, int position) {
        // Only 0 is treated specially; any other code (1 from minus, 2 from plus) goes to addMeal
        // with the count already stored on the bean.
        if (mealCurrentNum == 0) {
            removeMeal(shopMealDetailBean, position);
            return;
        }
        addMeal(shopMealDetailBean, position);
    }


    /**
     * 设置选购数量
     */
    private void setShoppingCartNum(MealFoodStoreBean.FoodListBean shopMealDetailBean) {
        // Sums the quantities of every cart entry whose food id matches, e.g. entries of 2 and 3
        // give 5. The cart id and spec id come from the last matching entry. With no match, all
        // three values are set to 0.
        int shoppingCartId = 0;
        int specId = 0;
        int selectNum = 0;
        for (ShoppingCartStoreBean.ShoppingCartListBean shoppingCartListBean : ShopDetailsActivity.getSelectMealList()) {
            if (shoppingCartListBean != null && shoppingCartListBean.getFoodId() == shopMealDetailBean.getId()) {
                selectNum += shoppingCartListBean.getNum();
                shoppingCartId = shoppingCartListBean.getId();
                specId = shoppingCartListBean.getSpecId();
            }
        }
        shopMealDetailBean.setShoppingSpecId(specId);//规格ID
        shopMealDetailBean.setShoppingCartId(shoppingCartId);
        shopMealDetailBean.setSelectNum(selectNum);
    }

    /**
     * Adds a single chip holding the whole recommend text, without splitting. Empty text adds
     * nothing, and the layout stays visible but empty.
     */
    private void addLabels(FluidLayout layout, String labels) {
        if (StringUtils.isEmpty(labels) || layout == null) {
            return;
        }

        TextView tv = new AppCompatTextView(getContext());
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        tv.setTextSize(10);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setPadding(SizeUtils.dp2px(5), SizeUtils.dp2px(3), SizeUtils.dp2px(5), SizeUtils.dp2px(3));
        tv.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.f4f4f4_2dp_rectangle));
        FluidLayout.LayoutParams lp = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = SizeUtils.dp2px(5);
        lp.bottomMargin = SizeUtils.dp2px(5);
        tv.setText(labels);
        layout.addView(tv, lp);

    }
}
