/*
 * Binds food items to list rows for ordering or adding dishes, in two modes picked by mealCode.
 * When mealCode is 1, rows show recommendation tags, and their counts are rebuilt from the cart
 * list held by ShopDetailsActivity. In the other mode, rows with a chosen spec show a computed
 * total price and a spec and taste summary. The minus and plus buttons change the item's selectNum
 * and go through dispatchMealChange to ShopMealAddDelContract network calls, whose callbacks
 * refresh the list. The spec button and row taps post the item on RxBus as
 * "SHOW_SHOP_MEAL_SELECT".
 */
package com.belnevio.xs.ui.home.adapter;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * @描述 点菜、加菜 adapter
 */
public class MealSelectAdapter extends RecyclerBaseAdapter<MealFoodStoreBean.FoodListBean> {

    /**
     * Read on every bind and inside the click handlers. The value 1 shows tags and hides the spec
     * line, and it also stops removeMeal from deleting the row from the data list. Existing rows
     * only change mode after they are bound again.
     */
    private int mealCode;

    private OnMealChangeListener listener;

    public interface OnMealChangeListener {
        void onMealChange(int num);
    }

    public MealSelectAdapter(@NonNull Context context, @NonNull List<MealFoodStoreBean.FoodListBean> data) {
        super(context, data);
    }

    public void setMealCode(int mealCode) {
        this.mealCode = mealCode;
    }

    public void setOnMealChangeListener(OnMealChangeListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent for layout params but not attached, because the
        // RecyclerView attaches the holder's view itself.
        final View inflate = LayoutInflater.from(getContext()).inflate(R.layout.adapter_meal_select_item, parent, false);
        return new BaseHolder(inflate);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindDataForView(BaseHolder holder, final MealFoodStoreBean.FoodListBean shopMealDetailBean, final int position) {

        final TTImageView ivFoodIcon = (TTImageView) holder.getView(R.id.shop_detail_iv);
        TextView tvTitle = (AppCompatTextView) holder.getView(R.id.shop_detail_title);
        FluidLayout flRecommend = (FluidLayout) holder.getView(R.id.shop_detail_fl);
        TextView tvTips = (AppCompatTextView) holder.getView(R.id.shop_detail_meal_tips);
        TextView tvMealType = (AppCompatTextView) holder.getView(R.id.meal_type_tv);
        TextView tvPrice = (AppCompatTextView) holder.getView(R.id.shop_detail_money);
        TextView tvPriceDel = (AppCompatTextView) holder.getView(R.id.shop_detail_money_del);
        ImageView ivLess = (AppCompatImageView) holder.getView(R.id.shop_detail_less);
        TextView tvNum = (AppCompatTextView) holder.getView(R.id.shop_detail_num);
        ImageView ivAdd = (AppCompatImageView) holder.getView(R.id.shop_detail_add);
        TextView tvSelectSpec = (AppCompatTextView) holder.getView(R.id.select_spec_tv);
        TextView tvSelectSpecNum = (AppCompatTextView) holder.getView(R.id.select_spec_num_tv);
        TextView lowCodeTv = (AppCompatTextView) holder.getView(R.id.low_code_tv);
        ImageView ivSecKill = (AppCompatImageView) holder.getView(R.id.shop_detail_sec_kill);

        // Holders are recycled, so every optional view is reset before binding; otherwise a row
        // reused from a discounted or removed item would keep its strike price, tips or removed
        // label.
        tvSelectSpec.setVisibility(View.GONE);
        tvSelectSpecNum.setVisibility(View.GONE);
        ivSecKill.setVisibility(View.GONE);
        tvPriceDel.setVisibility(View.GONE);
        // Strike-through is added to the paint's existing flags.
        tvPriceDel.getPaint().setFlags(tvPriceDel.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        flRecommend.setVisibility(mealCode == 1 ? View.VISIBLE : View.GONE);
        tvTips.setVisibility(View.GONE);
        tvMealType.setVisibility(mealCode == 1 ? View.GONE : View.VISIBLE);
        lowCodeTv.setVisibility(View.GONE);
        // addRecommendTag appends a new view on each bind, so old tags must be cleared first or
        // they would pile up on recycled rows.
        flRecommend.removeAllViews();

        // A null item keeps only the reset visibility above; no text, counts or listeners are set
        // for it.
        if (shopMealDetailBean != null) {
            String name = shopMealDetailBean.getName();
            String recommendText = shopMealDetailBean.getRecommendText();
            List<MealFoodStoreBean.FoodListBean.FoodSpecListBean> userFoodSpecList = shopMealDetailBean.getUserFoodSpecList();
            List<MealFoodStoreBean.FoodListBean.FoodTasteListBean> foodTasteList = shopMealDetailBean.getFoodTasteList();
            List<MealFoodStoreBean.FoodListBean.FoodSpecListBean> foodSpecList = shopMealDetailBean.getFoodSpecList();
            String url = shopMealDetailBean.getUrl();
            double price = shopMealDetailBean.getPrice();
            int selectNum = shopMealDetailBean.getSelectNum();

            tvTitle.setText(StringUtils.isEmpty(name) ? "" : name);
            ivFoodIcon.setRoundCorners(5);
            ImageHelper.obtainImage(getContext(), url, ivFoodIcon);
            //有特价信息时，展示划线原价和特价
            if (shopMealDetailBean.getSpecialInfoVo() != null) {
                //真实价格下划线
                double realPrice = shopMealDetailBean.getSpecialInfoVo().getPrice();
                //售价取特价
                price = shopMealDetailBean.getSpecialInfoVo().getSpecialPrice();
                tvPriceDel.setVisibility(View.VISIBLE);
                tvPriceDel.setText(StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(realPrice));
                tvTips.setVisibility(View.VISIBLE);
                //每人限购数量
                int everyoneNumberLimit = shopMealDetailBean.getSpecialInfoVo().getEveryoneNumberLimit();
                // The tip is filled with the discount rate and the per-person limit, then replaced
                // just below when the limit is 0.
                tvTips.setText(String.format(StringUtils.getString(R.string.shop_tips_show), URegex.resultIntegerForDouble(shopMealDetailBean.getSpecialInfoVo().getRate()), everyoneNumberLimit + ""));
                // A limit of 0 means no purchase limit, the same rule the add button applies, so
                // only the discount text remains.
                if (everyoneNumberLimit == 0) {
                    //每人限购为0时只展示折扣
                    tvTips.setText(String.format("%s折", URegex.resultIntegerForDouble(shopMealDetailBean.getSpecialInfoVo().getRate())));
                }
            }
            tvPrice.setText(URegex.resultIntegerForDouble(price));

            //判断是否有多料理商品的销售属性，没有正常走
            if (userFoodSpecList != null && userFoodSpecList.size() > 0 && mealCode != 1) {
                tvPriceDel.setVisibility(View.GONE);
                tvTips.setVisibility(View.GONE);
                StringBuffer buffer = new StringBuffer();
                // Only the first chosen spec is used for price, title and summary.
                MealFoodStoreBean.FoodListBean.FoodSpecListBean foodSpecListBean = userFoodSpecList.get(0);
                if (foodSpecListBean != null) {
                    // totalDiscount holds the struck-through original total. It stays 0 when the
                    // spec has no special info, and that 0 also keeps taste prices from being
                    // added to it later.
                    double totalPrice = 0, onlyPrice, totalDiscount = 0;
                    onlyPrice = foodSpecListBean.getPrice();
                    SpanUtils utils = SpanUtils.with(tvTitle);
                    if (foodSpecListBean.getSpecialInfoVo() != null) {
                        // With a special on the spec, the spec's normal price becomes the original
                        // and the special price becomes the unit price.
                        totalDiscount = foodSpecListBean.getPrice();
                        onlyPrice = foodSpecListBean.getSpecialInfoVo().getSpecialPrice();
                        if (foodSpecListBean.getSpecialInfoVo().getType() == 1) {
                            //秒杀
                            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.shopping_cart_second_kill);
                            // A drawable fetched this way has no bounds until they are set, and an
                            // image span would draw nothing without them; the intrinsic minimum
                            // size is used.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            utils.appendImage(drawable);
                        }
                    }
                    // The title is rebuilt as a span, replacing the plain name set earlier, so the
                    // flash-sale icon can sit before the name.
                    utils.append(name).create();
                    //按选中数量计算总价
                    totalPrice = onlyPrice * selectNum;
                    if (totalDiscount > 0) {
                        totalDiscount = foodSpecListBean.getPrice() * selectNum;
                    }

                    // The buffer collects "spec + taste + taste + ", and the trailing plus is
                    // trimmed after the loop.
                    buffer.append(foodSpecListBean.getSpecName() + " + ");
                    //口味
                    if (foodTasteList != null) {
                        for (MealFoodStoreBean.FoodListBean.FoodTasteListBean tasteListBean : foodTasteList) {
                            if (tasteListBean != null) {
                                List<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean> selectDetail = tasteListBean.getSelectDetail();
                                if (selectDetail != null && selectDetail.size() > 0) {
                                    for (MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean tasteDetailBean : selectDetail) {
                                        if (tasteDetailBean != null) {
                                            int type = tasteDetailBean.getType();
                                            double price1 = tasteDetailBean.getPrice();
                                            buffer.append(tasteDetailBean.getText() + " + ");
                                            // Type 1 adds the taste price once whatever the count,
                                            // and type 2 adds it once per unit. With a count of 3,
                                            // a fixed taste of 2 and a per-unit taste of 1, a
                                            // total of 36 becomes 36 + 2 + 3 = 41. The original
                                            // total gets the same extras only when it is above 0.
                                            switch (type) {
                                                case 1: //1固定值累加
                                                    totalPrice += price1;
                                                    if (totalDiscount > 0)
                                                        totalDiscount += price1;
                                                    break;
                                                case 2: //2系数值累加
                                                    double a = price1 * (selectNum);
                                                    totalPrice += a;
                                                    if (totalDiscount > 0)
                                                        totalDiscount += a;
                                                    break;
                                                case 0: //0 无值 跳过
                                                default:
                                                    break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    //有计算表示商品开秒
                    if (totalDiscount > 0) {
                        // The strike-through is shown only when the spec has a special price and a
                        // positive count produced an original total.
                        tvPriceDel.setVisibility(View.VISIBLE);
                        tvPriceDel.setText(StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(totalDiscount));
                    }

                    tvPrice.setText(URegex.resultIntegerForDouble(totalPrice));
                    //页面展示规格和属性值的拼接
                    String specStr = buffer.toString().trim();
                    // trim drops the final space, so the text ends in "+". For example, "Large +
                    // Spicy + " becomes "Large + Spicy +" and then "Large + Spicy " with its
                    // trailing space kept.
                    if (specStr.endsWith("+")) {
                        //去除最后一个字符
                        specStr = specStr.substring(0, specStr.length() - 1);
                    }
                    tvMealType.setText(StringUtils.isEmpty(specStr) ? "" : specStr);

                }
                ivAdd.setVisibility(View.VISIBLE);
                // INVISIBLE hides the count and minus button at zero but keeps the space they take
                // in the layout.
                tvNum.setVisibility(selectNum <= 0 ? View.INVISIBLE : View.VISIBLE);
                ivLess.setVisibility(selectNum <= 0 ? View.INVISIBLE : View.VISIBLE);
            } else {
                //获取到当前商品的选中数量,多料理或者有多规格
                setShoppingCartNum(shopMealDetailBean);
                // setShoppingCartNum has just overwritten the item's count from the cart list, so
                // the local copy is read again before it is displayed.
                selectNum = shopMealDetailBean.getSelectNum();
                ivSecKill.setVisibility(shopMealDetailBean.getSpecialInfoVo() != null && shopMealDetailBean.getSpecialInfoVo().getType() == 1 ? View.VISIBLE : View.GONE);
                //是否下架
                if (shopMealDetailBean.getLowCode() == 1) {
                    tvNum.setVisibility(View.GONE);
                    ivLess.setVisibility(View.GONE);
                    ivAdd.setVisibility(View.GONE);
                    tvSelectSpec.setVisibility(View.GONE);
                    tvSelectSpecNum.setVisibility(View.GONE);
                    lowCodeTv.setVisibility(View.VISIBLE);
                } else {
                    //判断是否直接选规格，属性 点菜时需要单独判断
                    if ((foodSpecList != null && foodSpecList.size() > 1) || (foodTasteList != null && foodTasteList.size() != 0)) {
                        tvNum.setVisibility(View.GONE);
                        ivLess.setVisibility(View.GONE);
                        ivAdd.setVisibility(View.GONE);
                        tvSelectSpec.setVisibility(View.VISIBLE);
                        tvSelectSpecNum.setVisibility(selectNum <= 0 ? View.INVISIBLE : View.VISIBLE);
                    } else {
                        tvNum.setVisibility(selectNum <= 0 ? View.INVISIBLE : View.VISIBLE);
                        ivLess.setVisibility(selectNum <= 0 ? View.INVISIBLE : View.VISIBLE);
                        ivAdd.setVisibility(View.VISIBLE);
                        tvSelectSpec.setVisibility(View.GONE);
                        tvSelectSpecNum.setVisibility(View.GONE);
                    }
                }
            }

            // The badge stops at "99+" while the plain count shows the full number.
            tvSelectSpecNum.setText(selectNum > 99 ? "99+" : selectNum + "");
            tvNum.setText(selectNum + "");
            //tag标签
            addRecommendTag(flRecommend, recommendText);

            ivLess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The guard keeps the count from going below 0. Reaching 0 dispatches type 0,
                    // which removes the item; any other new count dispatches type 1, which sends
                    // the new count through addMeal. The model is updated before the request is
                    // made.
                    if (shopMealDetailBean.getSelectNum() >= 1) {
                        int i = shopMealDetailBean.getSelectNum() - 1;
                        if (i == 0) {
                            shopMealDetailBean.setSelectNum(i);
                            dispatchMealChange(0, shopMealDetailBean, position);
                        } else {
                            shopMealDetailBean.setSelectNum(i);
                            dispatchMealChange(1, shopMealDetailBean, position);
                        }
                    }
                }
            });
            tvSelectSpec.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is handed to whatever subscribes to this RxBus tag; the adapter
                    // does not open the selection itself.
                    RxBus.get().post("SHOW_SHOP_MEAL_SELECT", shopMealDetailBean);
                }
            });
            ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // code is the count before the increment, so both checks compare the count the
                    // item already has.
                    int code = shopMealDetailBean.getSelectNum();
                    //limit数量验证
                    MealFoodStoreBean.SpecialInfoVoBean specialInfoVo = shopMealDetailBean.getSpecialInfoVo();
                    if (specialInfoVo != null) {
                        int everyoneNumberLimit = specialInfoVo.getEveryoneNumberLimit();
                        //库存不足
                        if (specialInfoVo.getStock() <= code) {
                            ToastUtils.showShort(StringUtils.getString(R.string.inventory_insufficient));
                            return;
                        }
                        //限购为0表示不限购购买数量大于限购数量
                        if (everyoneNumberLimit > 0 && code >= everyoneNumberLimit) {
                            ToastUtils.showShort(String.format(StringUtils.getString(R.string.maximum_number_purchases), everyoneNumberLimit + ""));
                            return;
                        }
                    }
                    judgeDetailDialog(position, code);
                }

                // The method belongs to the anonymous listener and uses the spec and taste lists
                // captured when the row was bound.
                private void judgeDetailDialog(int position, int code) {
                    // Outside mode 1 the count rises at once, because the spec was already chosen.
                    if (mealCode != 1) {
                        shopMealDetailBean.setSelectNum(code + 1);
                        dispatchMealChange(2, shopMealDetailBean, position);
                    } else {
                        //没有规格时提示
                        if (foodSpecList == null) {
                            ToastUtils.showShort(StringUtils.getString(R.string.meal_spec_empty));
                            return;
                        }
                        // The same rule as the visibility check above: several specs or any taste
                        // group send the item to the selection handler instead of adding it.
                        if (foodSpecList.size() > 1 || (foodTasteList != null && foodTasteList.size() != 0)) {
                            RxBus.get().post("SHOW_SHOP_MEAL_SELECT", shopMealDetailBean);
                        } else {
                            if (foodSpecList != null && foodSpecList.size() > 0) {
                                // A single spec is copied in as the user's choice so the add
                                // request carries it.
                                shopMealDetailBean.setUserFoodSpecList(foodSpecList);
                            }
                            shopMealDetailBean.setSelectNum(code + 1);
                            dispatchMealChange(2, shopMealDetailBean, position);
                        }
                    }
                }
            });
            //点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removed items only show a toast and do not open the selection.
                    if (shopMealDetailBean.getLowCode() == 1) {
                        ToastUtils.showShort(StringUtils.getString(R.string.product_removed_shelves));
                        return;
                    }
                    RxBus.get().post("SHOW_SHOP_MEAL_SELECT", shopMealDetailBean);
                }
            });
        }
    }

    /**
     * Only type 0 removes; types 1 and 2 both call addMeal, so the type value only marks removal
     * apart from every other change.
     */
    private void dispatchMealChange(int type, MealFoodStoreBean.FoodListBean bean, int position) {
        if (type == 0) {
            removeMeal(bean, position);
        } else {
            addMeal(bean, position);
        }
    }

    //item动态加推荐标签
    private void addRecommendTag(FluidLayout flRecommend, String recommendText) {
        // Empty text or a missing layout adds nothing. recommendText is a single string, so each
        // bind adds at most one tag.
        if (StringUtils.isEmpty(recommendText) || flRecommend == null) {
            return;
        }
        AppCompatTextView recommendItemTv = new AppCompatTextView(getContext());
        recommendItemTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        // The single-argument setTextSize uses scaled pixels, so this is 10sp.
        recommendItemTv.setTextSize(10);
        recommendItemTv.setMaxLines(1);
        recommendItemTv.setEllipsize(TextUtils.TruncateAt.END);
        recommendItemTv.setPadding(SizeUtils.dp2px(5),
                SizeUtils.dp2px(3),
                SizeUtils.dp2px(5),
                SizeUtils.dp2px(3));
        recommendItemTv.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.f4f4f4_2dp_rectangle));
        FluidLayout.LayoutParams layoutParams = new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = SizeUtils.dp2px(5);
        layoutParams.bottomMargin = SizeUtils.dp2px(5);
        recommendItemTv.setText(recommendText);
        flRecommend.addView(recommendItemTv, layoutParams);
    }

    //删除菜品接口
    private void removeMeal(final MealFoodStoreBean.FoodListBean shopMealDetailBean, final int position) {
        // The spell order number comes from a static getter on ShopDetailsActivity. The state
        // below is changed only inside the onResult callback.
        ShopMealAddDelContract.delMeal(shopMealDetailBean, ShopDetailsActivity.getSpellOrderNo(), getContext(), new ShopMealAddDelContract.OnNetResultSuccess() {
            @Override
            public void onResult() {
                //清空当前的选中结果和规格属性
                if (shopMealDetailBean != null) {
                    // The spec id, selection flag, chosen spec and chosen tastes are cleared so
                    // the item carries none of its previous choices into the next selection.
                    shopMealDetailBean.setShoppingSpecId(0);
                    shopMealDetailBean.setIsSelectMeal(0);
                    shopMealDetailBean.setUserFoodSpecList(null);
                    List<MealFoodStoreBean.FoodListBean.FoodTasteListBean> foodTasteList = shopMealDetailBean.getFoodTasteList();
                    if (foodTasteList != null && foodTasteList.size() > 0) {
                        for (MealFoodStoreBean.FoodListBean.FoodTasteListBean foodTasteListBean : foodTasteList) {
                            if (foodTasteListBean != null) {
                                foodTasteListBean.setSelectDetail(null);
                            }
                        }
                    }
                }
                //删除实体数据
                if (mealCode != 1 && getDataList() != null && getDataList().size() > position) {
                    getDataList().remove(position);
                }
                // A full refresh is used because each row's listeners captured their position at
                // bind time. After a removal, the rows below would otherwise act on the wrong
                // index until they were bound again.
                notifyDataSetChanged();
                // Other screens are told through RxBus that the selection changed.
                RxBus.get().post("SELECT_MEAL_SUCCESS", "ok");
            }
        });
    }

    //添加菜品至购物车
    private void addMeal(final MealFoodStoreBean.FoodListBean shopMealDetailBean, final int position) {
        // The cart id is looked up before the request so the add targets the item's existing cart
        // line.
        shopMealDetailBean.setShoppingCartId(ShopMealAddDelContract.getShoppingCartId(shopMealDetailBean));
        ShopMealAddDelContract.addMeal(shopMealDetailBean, position, getContext(), new ShopMealAddDelContract.OnNetResultSuccess() {
            @Override
            public void onResult() {
                // Rebinding this row in mode 1 re-reads the count from the activity's cart list
                // through setShoppingCartNum. The number shown therefore follows that list rather
                // than the count set by the click.
                notifyItemChanged(position);
            }
        });
    }

    /**
     * Counts from every cart line with the same food id are summed, so several specs of one dish
     * add up, while the cart id and spec id come from the last matching line. With no match all
     * three are set to 0.
     */
    private void setShoppingCartNum(MealFoodStoreBean.FoodListBean shopMealDetailBean) {
        //获取选中的数量和选中的id
        int selectNum = 0, specId = 0, shoppingId = 0;
        List<ShoppingCartStoreBean.ShoppingCartListBean> selectMealList = ShopDetailsActivity.getSelectMealList();
        for (ShoppingCartStoreBean.ShoppingCartListBean cartListBean : selectMealList) {
            if (cartListBean != null) {
                if (cartListBean.getFoodId() == shopMealDetailBean.getId()) {
                    selectNum += cartListBean.getNum();
                    shoppingId = cartListBean.getId();
                    specId = cartListBean.getSpecId();
                }
            }
        }
        shopMealDetailBean.setShoppingSpecId(specId);
        shopMealDetailBean.setShoppingCartId(shoppingId);
        shopMealDetailBean.setSelectNum(selectNum);
    }

}
