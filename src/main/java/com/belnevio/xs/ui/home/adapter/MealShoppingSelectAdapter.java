/*
 * Renders the cart entries of one store as RecyclerView rows and lets the user change their
 * quantities. Each bind resets the recycled row, then fills in the image, title, spec and taste,
 * price and quantity. When the entry has a special offer, the row instead shows the special price,
 * the struck-through original price and a discount tip. The plus and minus buttons change the
 * bean's num in memory first, then go through ShopMealAddDelContract. A successful update redraws
 * only that row. A decrement to zero deletes the entry, drops the row, refreshes the whole list
 * and posts "SELECT_MEAL_SUCCESS" on RxBus.
 */
package com.belnevio.xs.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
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

public class MealShoppingSelectAdapter extends RecyclerBaseAdapter<ShoppingCartStoreBean.ShoppingCartListBean> {

    /**
     * Stored by setOnMealChangeListener; its type is the interface nested in MealSelectAdapter,
     * not the OnMealChangeListener declared at the bottom of this class.
     */
    private MealSelectAdapter.OnMealChangeListener mealChangeListener;

    public MealShoppingSelectAdapter(@NonNull Context context, @NonNull List<ShoppingCartStoreBean.ShoppingCartListBean> dataList) {
        super(context, dataList);
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself once the holder
        // is returned.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_meal_select_item, parent, false);
        return new BaseHolder(view);
    }

    /**
     * 添加菜品
     */
    private void addMeal(final ShoppingCartStoreBean.ShoppingCartListBean shoppingCartListBean, final int position) {
        // Submits the bean with its num already changed by the caller, on both the plus and the
        // minus paths. On success only the row at the captured position is redrawn.
        ShopMealAddDelContract.addMeal(shoppingCartListBean, position, getContext(), new ShopMealAddDelContract.OnNetResultSuccess() {
            @Override
            public void onResult() {
                notifyItemChanged(position);
            }
        });
    }

    /**
     * 改变购物车数据
     *
     * @param type 类型 0 删除菜品，其他 更新数量
     */
    private void changeMealType(int type, ShoppingCartStoreBean.ShoppingCartListBean shoppingCartListBean, int position) {
        // Type 0 comes from the minus button reaching zero. Type 1 (minus) and type 2 (plus) both
        // go through addMeal. Example: num 3, minus pressed, num becomes 2 and type 1 submits it.
        if (type == 0) {
            delMeal(shoppingCartListBean, position);
        } else {
            addMeal(shoppingCartListBean, position);
        }
    }

    /**
     * 删除菜品
     */
    private void delMeal(final ShoppingCartStoreBean.ShoppingCartListBean shoppingCartListBean, final int position) {
        // The delete request also carries the spell order number read from ShopDetailsActivity's
        // static getter.
        ShopMealAddDelContract.delMeal(shoppingCartListBean, ShopDetailsActivity.getSpellOrderNo(), getContext(), new ShopMealAddDelContract.OnNetResultSuccess() {
            @Override
            public void onResult() {
                // The size check skips the removal when the captured position is no longer inside
                // the list, but the refresh and event below still run.
                if (getDataList() != null && getDataList().size() > position) {
                    getDataList().remove(position);
                }
                // A full refresh is used because removing a row shifts the positions of the rows
                // after it.
                notifyDataSetChanged();
                // Posted under the tag "SELECT_MEAL_SUCCESS" with the payload "ok", after the list
                // has already changed.
                RxBus.get().post("SELECT_MEAL_SUCCESS", "ok");
            }
        });
    }

    @Override
    protected void bindDataForView(final BaseHolder holder, final ShoppingCartStoreBean.ShoppingCartListBean shoppingCartListBean, final int position) {
        //商品图片
        TTImageView shopDetailIV = holder.getView(R.id.shop_detail_iv);
        //菜品名称
        AppCompatTextView shopDetailTitle = holder.getView(R.id.shop_detail_title);
        //推荐语
        FluidLayout shopDetailFL = holder.getView(R.id.shop_detail_fl);
        //活动标签
        AppCompatTextView shopDetailMealTips = holder.getView(R.id.shop_detail_meal_tips);
        //类型
        AppCompatTextView mealTypeTv = holder.getView(R.id.meal_type_tv);
        //金额
        AppCompatTextView shopDetailMoney = holder.getView(R.id.shop_detail_money);
        //原金额
        AppCompatTextView shopDetailMoneyDel = holder.getView(R.id.shop_detail_money_del);
        //减
        AppCompatImageView shopDetailLess = holder.getView(R.id.shop_detail_less);
        //数量
        AppCompatTextView shopDetailNum = holder.getView(R.id.shop_detail_num);
        //加
        AppCompatImageView shopDetailAdd = holder.getView(R.id.shop_detail_add);
        //选择规格
        AppCompatTextView selectSpecTv = holder.getView(R.id.select_spec_tv);
        //规格数量
        AppCompatTextView selectSpecNumTv = holder.getView(R.id.select_spec_num_tv);
        //低码
        AppCompatTextView lowCodeTv = holder.getView(R.id.low_code_tv);
        //秒杀
        AppCompatImageView shopDetailSecKill = holder.getView(R.id.shop_detail_sec_kill);

        // Recycled holders keep their old visibility, so every optional view is reset here before
        // the current entry decides what to show.
        selectSpecTv.setVisibility(View.GONE);
        selectSpecNumTv.setVisibility(View.GONE);
        shopDetailSecKill.setVisibility(View.GONE);
        shopDetailMoneyDel.setVisibility(View.GONE);
        // Strike-through is added to the paint's existing flags.
        shopDetailMoneyDel.getPaint().setFlags(shopDetailMoneyDel.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        shopDetailFL.setVisibility(View.GONE);
        mealTypeTv.setVisibility(View.VISIBLE);
        shopDetailMealTips.setVisibility(View.GONE);
        lowCodeTv.setVisibility(View.GONE);
        // Clears the chips from the previous bind; addLabelViews only appends.
        shopDetailFL.removeAllViews();

        // With no bean or food the row stays in its reset state, and this call attaches no click
        // handlers.
        if (shoppingCartListBean == null || shoppingCartListBean.getFood() == null) {
            return;
        }
        ShoppingCartStoreBean.ShoppingCartListBean.FoodBean foodBean = shoppingCartListBean.getFood();
        String name = foodBean.getName();
        String recommendText = foodBean.getRecommendText();
        String url = foodBean.getUrl();
        //原价
        double shopPrice = shoppingCartListBean.getOriginalPrice();
        //商品数量
        int num = shoppingCartListBean.getNum();

        shopDetailTitle.setText(StringUtils.isEmpty(name) ? "" : name);
        shopDetailIV.setRoundCorners(5);
        ImageHelper.obtainImage(getContext(), url, shopDetailIV);

        shopDetailMoneyDel.setVisibility(View.GONE);
        shopDetailMealTips.setVisibility(View.GONE);

        // SpanUtils builds the final title, with an optional seckill image before the name.
        // create() writes it into shopDetailTitle and replaces the plain text set earlier.
        SpanUtils shopDetailTitleSu = SpanUtils.with(shopDetailTitle);
        //活动类型
        if (shoppingCartListBean.getSpecialInfoVo() != null) {
            //原价
            double original = shoppingCartListBean.getSpecialInfoVo().getPrice();
            //活动后价格
            shopPrice = shoppingCartListBean.getSpecialInfoVo().getSpecialPrice();
            // With an offer, the struck-through text shows specialInfoVo's price and shopPrice
            // becomes the special price. Without one, the bean's original price is shown.
            shopDetailMoneyDel.setVisibility(View.VISIBLE);
            shopDetailMoneyDel.setText(StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(original));
            shopDetailMealTips.setVisibility(View.VISIBLE);
            int everyoneNumberLimit = shoppingCartListBean.getSpecialInfoVo().getEveryoneNumberLimit();
            // The tip is formatted with the rate and the per-person limit. When the limit is 0,
            // the next line replaces it with only the rate followed by "折".
            shopDetailMealTips.setText(String.format(StringUtils.getString(R.string.shop_tips_show), URegex.resultIntegerForDouble(shoppingCartListBean.getSpecialInfoVo().getRate()), everyoneNumberLimit + ""));
            if (everyoneNumberLimit == 0) {
                shopDetailMealTips.setText(String.format("%s折", URegex.resultIntegerForDouble(shoppingCartListBean.getSpecialInfoVo().getRate())));
            }
            // Type 1 prepends the seckill drawable. Its bounds are set to its minimum size because
            // a drawable with empty bounds draws nothing inside a span.
            if (shoppingCartListBean.getSpecialInfoVo().getType() == 1) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.shopping_cart_second_kill);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                shopDetailTitleSu.appendImage(drawable);
            }
        }
        shopDetailTitleSu.append(name).create();
        shopDetailMoney.setText(URegex.resultIntegerForDouble(shopPrice));
        // Shows the spec name alone, or "spec+taste" when a taste name exists, e.g. "Large+Spicy".
        mealTypeTv.setText(StringUtils.isEmpty(shoppingCartListBean.getTasteName()) ? shoppingCartListBean.getSpecName() : shoppingCartListBean.getSpecName() + "+" + shoppingCartListBean.getTasteName());

        shopDetailAdd.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the layout space, so the plus button does not shift when the count and
        // the minus button hide at num 0.
        shopDetailNum.setVisibility(num <= 0 ? View.INVISIBLE : View.VISIBLE);
        shopDetailLess.setVisibility(num > 0 ? View.VISIBLE : View.INVISIBLE);
        // Counts above 99 display as "99+", e.g. 120 shows "99+".
        selectSpecNumTv.setText(num > 99 ? "99+" : "" + num);
        shopDetailNum.setText("" + num);

        //推荐语
        addLabelViews(shopDetailFL, recommendText);

        // A count below 1 is ignored. Otherwise the bean is decremented before the request.
        // Example: num 1 becomes 0 and is deleted; num 4 becomes 3 and is updated.
        shopDetailLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shoppingCartListBean.getNum() < 1) {
                    return;
                }
                int num = shoppingCartListBean.getNum() - 1;
                if (num == 0) {
                    shoppingCartListBean.setNum(num);
                    changeMealType(0, shoppingCartListBean, position);
                } else {
                    shoppingCartListBean.setNum(num);
                    changeMealType(1, shoppingCartListBean, position);
                }

            }
        });
        //选择规格
        selectSpecTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the whole bean to any RxBus subscriber of "SHOW_SHOP_MEAL_SELECT".
                RxBus.get().post("SHOW_SHOP_MEAL_SELECT", shoppingCartListBean);
            }
        });

        /** 点击加 */
        shopDetailAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stock and per-person limits are checked only for offer items. Example: stock 5
                // with num 5 shows the inventory toast. A limit of 2 with num 2 shows the maximum
                // toast. A limit of 0 means no limit.
                int num = shoppingCartListBean.getNum();
                MealFoodStoreBean.SpecialInfoVoBean specialInfoVoBean = shoppingCartListBean.getSpecialInfoVo();
                if (specialInfoVoBean != null) {
                    int everyoneNumberLimit = specialInfoVoBean.getEveryoneNumberLimit();
                    //库存不足
                    if (specialInfoVoBean.getStock() <= num) {
                        ToastUtils.showShort(StringUtils.getString(R.string.inventory_insufficient));
                        return;
                    }
                    //最大数量
                    if (everyoneNumberLimit > 0 && num >= everyoneNumberLimit) {
                        ToastUtils.showShort(String.format(StringUtils.getString(R.string.maximum_number_purchases), everyoneNumberLimit + ""));
                        return;
                    }
                }
                judgeDetailDialog(position, num);
            }

            /**
             * 数量加一并提交
             */
            private void judgeDetailDialog(int position, int num) {
                // Increments in memory before the request. Type 2 routes to addMeal.
                shoppingCartListBean.setNum(num + 1);
                changeMealType(2, shoppingCartListBean, position);
            }

        });

        // An empty listener makes the row consume taps without doing anything.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Sums num over every entry in ShopDetailsActivity's selected list whose foodId matches.
     * Example: entries of 2 and 3 give selectNum 5. shoppingCartId ends as the id of the last
     * match, or 0 if there is none.
     */
    private void setShoppingCartNum(MealFoodStoreBean.FoodListBean list) {
        int shoppingCartId = 0;
        //商品数量累加
        int count = 0;
        for (ShoppingCartStoreBean.ShoppingCartListBean storeSelectMeal : ShopDetailsActivity.getSelectMealList()) {
            if (storeSelectMeal != null && storeSelectMeal.getFoodId() == list.getId()) {
                count += storeSelectMeal.getNum();
                shoppingCartId = storeSelectMeal.getId();
            }
        }
        list.setShoppingCartId(shoppingCartId);
        list.setSelectNum(count);
    }

    public void setOnMealChangeListener(MealSelectAdapter.OnMealChangeListener onMealChangeListener) {
        this.mealChangeListener = onMealChangeListener;
    }

    /**
     * 食堂菜品推荐语
     */
    private void addLabelViews(FluidLayout labelView, String labelStr) {
        // The whole recommendation text becomes a single chip. Empty text or a null layout adds
        // nothing.
        if (StringUtils.isEmpty(labelStr) || labelView == null) {
            return;
        }
        AppCompatTextView textView = new AppCompatTextView(getContext());
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        textView.setTextSize(10f);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(SizeUtils.dp2px(5), SizeUtils.dp2px(3), SizeUtils.dp2px(5), SizeUtils.dp2px(3));
        textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.f4f4f4_2dp_rectangle));
        FluidLayout.LayoutParams layoutParams = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.WRAP_CONTENT);
        // The right and bottom margins space out chips as FluidLayout wraps them onto new lines.
        layoutParams.rightMargin = SizeUtils.dp2px(5);
        layoutParams.bottomMargin = SizeUtils.dp2px(5);
        textView.setText(labelStr);
        labelView.addView(textView, layoutParams);
    }

    /**
     * Callback that reports a size value through onMealChange.
     */
    public interface OnMealChangeListener {
        void onMealChange(int size);
    }

}
