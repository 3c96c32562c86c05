/*
 * Backs the food list of a shop page, where row 0 shows a banner carousel and every later row
 * shows one food item from the same data list. Each food row is bound in a fixed order: the
 * selected count is first recomputed from the shared cart list held by ShopDetailsActivity, then
 * the price, label and count widgets are drawn, and then the click listeners are attached. The
 * plus and minus buttons change the bean's count and send an add or delete request through
 * ShopMealAddDelContract, and the row is refreshed once the request succeeds. Foods with several
 * specs or with tastes are sent to a selection dialog over RxBus instead.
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
import com.belnevio.xs.model.main.BannerFindDetailBean;
import com.belnevio.xs.model.order.MealFoodStoreBean;
import com.belnevio.xs.model.order.ShoppingCartStoreBean;
import com.belnevio.xs.ui.home.BannerStartPageUtil;
import com.belnevio.xs.ui.home.act.ShopDetailsActivity;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.UserUtil;
import com.belnevio.xs.widgets.FluidLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Item 0 of the data list backs the banner row, so food rows start at adapter position 1 and read
 * their bean at that same index.
 */
public class ShopMealDetailAdapter extends RecyclerBaseAdapter<MealFoodStoreBean.FoodListBean> {
    public static final int TYPE_BANNER = 1;

    public static final int TYPE_CONTENT = 2;

    /**
     * Set through addBanner; when it is null or empty, the banner row hides its carousel and
     * divider.
     */
    private List<BannerFindDetailBean> bannerList;

    private HashMap<String, Object> paramMap;

    public ShopMealDetailAdapter(@NonNull Context context, @NonNull List<MealFoodStoreBean.FoodListBean> dataList) {
        super(context, dataList);
    }

    /**
     * Rebuilds the bean's cart state from the shared cart list, which must not be null. Counts are
     * summed over every cart entry with the same food id, but the cart id and spec id come from
     * the last matching entry. Example: entries for food 7 with num 2 and num 3 give selectNum 5.
     * A food with no match is reset to 0, 0 and 0.
     */
    private void setShoppingCartNum(MealFoodStoreBean.FoodListBean bean) {
        int shoppingId = 0;
        int selectNum = 0;
        int num = 0;
        List<ShoppingCartStoreBean.ShoppingCartListBean> selectMealList = ShopDetailsActivity.getSelectMealList();
        for (ShoppingCartStoreBean.ShoppingCartListBean shoppingBean : selectMealList) {
            if (shoppingBean != null && shoppingBean.getFoodId() == bean.getId()) {
                num += shoppingBean.getNum();
                selectNum = shoppingBean.getId();
                shoppingId = shoppingBean.getSpecId();
            }
        }
        bean.setShoppingSpecId(shoppingId);
        bean.setShoppingCartId(selectNum);// 购物车ID 默认为0
        bean.setSelectNum(num);
    }

    /**
     * Replaces the banner data and redraws every row, because the banner row cannot tell on its
     * own that its images changed.
     */
    public void addBanner(List<BannerFindDetailBean> list) {
        bannerList = list;
        notifyDataSetChanged();
    }

    @Override
    protected void bindDataForView(BaseHolder holder, MealFoodStoreBean.FoodListBean itemBean, int position) {
        int itemViewType = getItemViewType(position);
        if (TYPE_BANNER == itemViewType) {
            bindBanner(holder, position);
        } else {
            bindMealItem(holder, itemBean, position);
        }
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_BANNER) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_shop_detail_banner, parent, false);
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_shop_detail_item, parent, false);
        }
        return new BaseHolder(view);
    }

    /**
     * Only position 0 is the banner, so a data list holding just its first item shows only the
     * banner.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_BANNER;
        }
        return TYPE_CONTENT;
    }

    /**
     * Shows the category title only on the first food of each category. It compares this row with
     * the previous data item, which for position 1 is the item that backs the banner row. Null or
     * empty names count as "". Example: with categories A, A, B at positions 1 to 3, the header is
     * hidden at 2 and shown at 3, and it is shown at 1 unless item 0 is also in A. The category
     * also becomes the row's content description.
     */
    private void bindCategoryHeader(MealFoodStoreBean.FoodListBean bean, BaseHolder holder, int position) {
        TextView headerTV = (AppCompatTextView) holder.getView(R.id.detail_item_type_tv);
        String type = bean != null ? bean.getCategoryName() : null;
        if (StringUtils.isEmpty(type)) {
            type = "";
        }
        // Assumes position is at least 1, which holds because this runs only for content rows.
        MealFoodStoreBean.FoodListBean upBean = getDataList().get(position - 1);
        String upType = "";
        if (upBean != null) {
            String upTypeTmp = upBean.getCategoryName();
            if (!StringUtils.isEmpty(upTypeTmp)) {
                upType = upTypeTmp;
            }
        }
        if (!type.equals(upType)) {
            headerTV.setVisibility(View.VISIBLE);
            headerTV.setText(type);
        } else {
            headerTV.setVisibility(View.GONE);
        }
        holder.itemView.setContentDescription(type);
    }

    /**
     * Resets the parts of the view that later binding only sets sometimes. This keeps a recycled
     * holder from keeping tags, tips or strike-through prices from an earlier food.
     */
    private void bindMealItem(BaseHolder holder, MealFoodStoreBean.FoodListBean detailBean, int position) {
        FluidLayout fluidLayout = (FluidLayout) holder.getView(R.id.shop_detail_fl);
        TextView tipsTV = (AppCompatTextView) holder.getView(R.id.shop_detail_meal_tips);
        TextView delTV = (AppCompatTextView) holder.getView(R.id.shop_detail_money_del);
        ImageView secKillIV = (AppCompatImageView) holder.getView(R.id.shop_detail_sec_kill);
        // Clearing is needed because addTagView appends a tag on every bind.
        fluidLayout.removeAllViews();
        tipsTV.setVisibility(View.GONE);
        secKillIV.setVisibility(View.INVISIBLE);
        delTV.setVisibility(View.INVISIBLE);
        // Adds the strike-through flag to the paint's existing flags, so the original price is
        // drawn crossed out. Repeating this on a recycled view leaves it unchanged.
        delTV.getPaint().setFlags(delTV.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (null != detailBean) {
            // Must run before the buttons are bound, since their listeners read the selectNum
            // computed here.
            setShoppingCartNum(detailBean);
            bindDetailInfo(holder, detailBean);
            bindReduceButton(holder, detailBean, position);
            bindAddButton(holder, detailBean, position);
            bindSelectSpecClick(holder, detailBean);
        }
        // Runs even for a null bean, which then counts as an empty category.
        bindCategoryHeader(detailBean, holder, position);
    }

    /**
     * The minus button works only for a logged-in user and only when at least one is selected.
     * Dropping to zero deletes the cart entry, and any other count is sent as an add with the new
     * total. Example: 2 becomes 1 and is sent as an add, while 1 becomes 0 and triggers
     * removeMeal.
     */
    private void bindReduceButton(BaseHolder holder, MealFoodStoreBean.FoodListBean shopMealDetailBean, int position) {
        ImageView ivLess = (AppCompatImageView) holder.getView(R.id.shop_detail_less);
        ivLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserUtil.judgeStartLogin()) {
                    ToastUtils.showShort("请先登录");
                    return;
                }
                if (shopMealDetailBean.getSelectNum() >= 1) {
                    int resultNum = shopMealDetailBean.getSelectNum() - 1;
                    if (resultNum == 0) {
                        shopMealDetailBean.setSelectNum(resultNum);
                        dispatchCartChange(0, shopMealDetailBean, position);
                    } else {
                        shopMealDetailBean.setSelectNum(resultNum);
                        dispatchCartChange(1, shopMealDetailBean, position);
                    }
                }
            }
        });
    }

    /**
     * The plus button checks login, then that a spec list exists, then the special-offer limits,
     * and only then adds. For an offer, stock at or below the current count blocks the add; with
     * stock 3 and 3 selected, the toast reports low inventory. A limit of 0 means no per-person
     * cap.
     */
    private void bindAddButton(BaseHolder holder, MealFoodStoreBean.FoodListBean shopMealDetailBean, int position) {
        ImageView ivAdd = (AppCompatImageView) holder.getView(R.id.shop_detail_add);
        List<MealFoodStoreBean.FoodListBean.FoodSpecListBean> foodSpecListBeans = shopMealDetailBean.getFoodSpecList();
        List<MealFoodStoreBean.FoodListBean.FoodTasteListBean> foodTasteList = shopMealDetailBean.getFoodTasteList();
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserUtil.judgeStartLogin()) {
                    ToastUtils.showShort("请先登录");
                    return;
                }
                if (foodSpecListBeans == null) {
                    ToastUtils.showShort(StringUtils.getString(R.string.meal_spec_empty));
                    return;
                }
                int selectNum = shopMealDetailBean.getSelectNum();
                final MealFoodStoreBean.SpecialInfoVoBean specialInfoVoBean = shopMealDetailBean.getSpecialInfoVo();
                if (specialInfoVoBean != null) {
                    int everyoneNumberLimit = specialInfoVoBean.getEveryoneNumberLimit();
                    int stock = specialInfoVoBean.getStock();
                    if (stock <= selectNum) {
                        ToastUtils.showShort(StringUtils.getString(R.string.inventory_insufficient));
                        return;
                    }
                    if (everyoneNumberLimit > 0 && selectNum >= everyoneNumberLimit) {
                        ToastUtils.showShort(String.format(StringUtils.getString(R.string.maximum_number_purchases), everyoneNumberLimit + ""));
                        return;
                    }
                }
                // Receives the count read before the increment, and judgeDetailDialog adds one to
                // it.
                judgeDetailDialog(position, selectNum);
            }

            // Adds directly only when the food has at most one spec and no tastes. Otherwise
            // nothing happens here, because such foods use the spec button, which bindCountViews
            // shows instead of the plus button.
            private void judgeDetailDialog(int position, int selectNum) {
                if (foodSpecListBeans.size() <= 1 && (foodTasteList == null || foodTasteList.size() == 0)) {
                    // The spec list is non-null at this point, so a single spec is copied as the
                    // user's chosen spec and an empty list leaves it unset.
                    if (foodSpecListBeans != null && foodSpecListBeans.size() > 0) {
                        shopMealDetailBean.setUserFoodSpecList(foodSpecListBeans);
                    }
                    selectNum += 1;
                    shopMealDetailBean.setSelectNum(selectNum);
                    dispatchCartChange(2, shopMealDetailBean, position);
                }
            }
        });
    }

    /**
     * Draws name, image, tag and price. When special-offer info is present, the offer price
     * replaces the normal price, the base price is shown crossed out after the currency string,
     * and a tip shows the rate and the per-person limit.
     */
    private void bindDetailInfo(BaseHolder holder, MealFoodStoreBean.FoodListBean detailBean) {
        FluidLayout fluidLayout = (FluidLayout) holder.getView(R.id.shop_detail_fl);
        TTImageView iv = (TTImageView) holder.getView(R.id.shop_detail_iv);
        TextView nameTV = (AppCompatTextView) holder.getView(R.id.shop_detail_title);
        TextView moneyTV = (AppCompatTextView) holder.getView(R.id.shop_detail_money);
        ImageView secKillIV = (AppCompatImageView) holder.getView(R.id.shop_detail_sec_kill);
        TextView tipsTV = (AppCompatTextView) holder.getView(R.id.shop_detail_meal_tips);
        TextView delTV = (AppCompatTextView) holder.getView(R.id.shop_detail_money_del);
        String name = detailBean.getName();// 美食名称
        String url = detailBean.getUrl();// 美食图片
        String label = detailBean.getRecommendText();// 美食标签
        double price = detailBean.getPrice();// 美食价格
        MealFoodStoreBean.SpecialInfoVoBean specialInfoVoBean = detailBean.getSpecialInfoVo();
        addTagView(fluidLayout, label);
        iv.setRoundCorners(5);
        nameTV.setText(StringUtils.isEmpty(name) ? "" : name);
        ImageHelper.obtainImage(getContext(), url, iv);
        moneyTV.setText(URegex.resultIntegerForDouble(price));
        bindCountViews(holder, detailBean);
        tipsTV.setVisibility(specialInfoVoBean == null ? View.GONE : View.VISIBLE);
        delTV.setVisibility(specialInfoVoBean == null ? View.GONE : View.VISIBLE);
        if (specialInfoVoBean != null) {
            double rate = specialInfoVoBean.getRate();
            double specialBasePrice = specialInfoVoBean.getPrice();
            double specialPrice = specialInfoVoBean.getSpecialPrice();
            int everyoneNumberLimit = specialInfoVoBean.getEveryoneNumberLimit();
            // The flash-sale badge is shown only for offer type 1. INVISIBLE keeps its layout
            // space.
            secKillIV.setVisibility(specialInfoVoBean.getType() == 1 ? View.VISIBLE : View.INVISIBLE);
            String s = URegex.resultIntegerForDouble(rate) + "折" + " 限" + everyoneNumberLimit + "份";
            // A limit of 0 drops the limit part, so the tip shows only the rate followed by 折.
            tipsTV.setText(everyoneNumberLimit == 0 ? URegex.resultIntegerForDouble(rate) + "折" : s);
            moneyTV.setText(URegex.resultIntegerForDouble(specialPrice));
            delTV.setText(StringUtils.getString(R.string.rmb)
                    + URegex.resultIntegerForDouble(specialBasePrice));
            moneyTV.setText(URegex.resultIntegerForDouble(specialPrice));
        }
    }

    /**
     * Sends a delete request with the current group-order number. Only on success does it clear
     * the bean's spec, count, selected flag, chosen spec list and every taste selection. It then
     * redraws the row and posts SELECT_MEAL_SUCCESS so other listeners can refresh.
     */
    private void removeMeal(final MealFoodStoreBean.FoodListBean bean, final int position) {
        ShopMealAddDelContract.delMeal(bean, ShopDetailsActivity.getSpellOrderNo(), getContext(), new ShopMealAddDelContract.OnNetResultSuccess() {
            @Override
            public void onResult() {
                if (bean != null) {
                    bean.setShoppingSpecId(0);
                    bean.setSelectNum(0);
                    bean.setIsSelectMeal(0);
                    bean.setUserFoodSpecList(null);
                    List<MealFoodStoreBean.FoodListBean.FoodTasteListBean> foodTasteList = bean.getFoodTasteList();
                    if (foodTasteList != null && foodTasteList.size() > 0) {
                        for (MealFoodStoreBean.FoodListBean.FoodTasteListBean foodTasteListBean : foodTasteList) {
                            if (foodTasteListBean != null) {
                                foodTasteListBean.setSelectDetail(null);
                            }
                        }
                    }
                }
                notifyItemChanged(position);
                RxBus.get().post("SELECT_MEAL_SUCCESS", "ok");
            }
        });
    }

    /**
     * Type 0 means remove. Types 1 (a lower count from the minus button) and 2 (a plus from the
     * add button) both go through addMeal, which carries the bean's updated selectNum.
     */
    private void dispatchCartChange(int type, MealFoodStoreBean.FoodListBean bean, int position) {
        if (type == 0) {
            removeMeal(bean, position);
        } else {
            addMeal(bean, position);
        }
    }

    /**
     * The cart id is looked up before the request so the contract can tell which entry to update.
     * Only the tapped row is redrawn, and only after success.
     */
    private void addMeal(final MealFoodStoreBean.FoodListBean bean, final int position) {
        bean.setShoppingCartId(ShopMealAddDelContract.getShoppingCartId(bean));
        ShopMealAddDelContract.addMeal(bean, position, getContext(), new ShopMealAddDelContract.OnNetResultSuccess() {
            @Override
            public void onResult() {
                notifyItemChanged(position);
            }
        });
    }

    /**
     * Chooses between two controls. Foods with more than one spec or with any taste get a spec
     * button and a count badge, hidden at 0 and capped to "99+" above 99. Other foods get minus,
     * count and plus, and the minus button and the count are hidden while nothing is selected.
     */
    private void bindCountViews(BaseHolder holder, MealFoodStoreBean.FoodListBean detailBean) {
        ImageView ivLess = (AppCompatImageView) holder.getView(R.id.shop_detail_less);
        TextView tvNum = (AppCompatTextView) holder.getView(R.id.shop_detail_num);
        ImageView ivAdd = (AppCompatImageView) holder.getView(R.id.shop_detail_add);
        TextView tvSpec = (AppCompatTextView) holder.getView(R.id.select_spec_tv);
        TextView tvSpecNum = (AppCompatTextView) holder.getView(R.id.select_spec_num_tv);
        List<MealFoodStoreBean.FoodListBean.FoodSpecListBean> foodSpecListBeans = detailBean.getFoodSpecList();
        List<MealFoodStoreBean.FoodListBean.FoodTasteListBean> foodTasteList = detailBean.getFoodTasteList();
        int num = detailBean.getSelectNum();
        if ((foodSpecListBeans != null && foodSpecListBeans.size() > 1) || (foodTasteList != null && foodTasteList.size() > 0)) {
            ivLess.setVisibility(View.GONE);
            tvNum.setVisibility(View.GONE);
            ivAdd.setVisibility(View.GONE);
            tvSpec.setVisibility(View.VISIBLE);
            tvSpecNum.setVisibility(num <= 0 ? View.GONE : View.VISIBLE);
            tvSpecNum.setText(num > 99 ? "99+" : num + "");
        } else {
            tvNum.setVisibility(num <= 0 ? View.INVISIBLE : View.VISIBLE);
            ivLess.setVisibility(num > 0 ? View.VISIBLE : View.INVISIBLE);
            ivAdd.setVisibility(View.VISIBLE);
            tvSpec.setVisibility(View.GONE);
            tvSpecNum.setVisibility(View.GONE);
        }
        // The count text is set in both cases, so it stays correct even while the count view is
        // hidden.
        tvNum.setText(num + "");
    }

    /**
     * Adds one small grey tag for a non-empty label, and adds nothing for a null or empty one.
     */
    private void addTagView(FluidLayout fluidLayout, String label) {
        if (!StringUtils.isEmpty(label) && fluidLayout != null) {
            AppCompatTextView tagView = new AppCompatTextView(getContext());
            tagView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
            tagView.setTextSize(10.0f);
            tagView.setPadding(SizeUtils.dp2px(5), SizeUtils.dp2px(3), SizeUtils.dp2px(5), SizeUtils.dp2px(3));
            tagView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.f4f4f4_2dp_rectangle));
            tagView.setMaxLines(1);
            tagView.setEllipsize(TextUtils.TruncateAt.END);
            FluidLayout.LayoutParams flParams = new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            flParams.rightMargin = SizeUtils.dp2px(5);
            flParams.bottomMargin = SizeUtils.dp2px(5);
            tagView.setText(label);
            fluidLayout.addView(tagView, flParams);
        }
    }

    /**
     * The banner row uses the category name of data item 0 as its content description.
     */
    private void bindBanner(BaseHolder holder, int position) {
        MealFoodStoreBean.FoodListBean bean = getDataList().get(position);
        holder.itemView.setContentDescription(bean.getCategoryName());
        Banner banner = (Banner) holder.getView(R.id.banner);
        View line = holder.getView(R.id.banner_index_view);
        if (bannerList == null || bannerList.size() == 0) {
            line.setVisibility(View.GONE);
            banner.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
            banner.setVisibility(View.VISIBLE);
            List<String> URL_IMG = new ArrayList<>();
            for (BannerFindDetailBean detailBean : bannerList) {
                if (detailBean != null && detailBean.getUrl() != null) {
                    URL_IMG.add(detailBean.getUrl());
                }
            }
            // 指示器样式
            banner.setBannerStyle(1);
            // setImages receives the BannerFindDetailBean list itself, so each path handed to the
            // loader is one of those beans, and the loader casts it back before loading its URL.
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    BannerFindDetailBean bannerFindDetailBean = (BannerFindDetailBean) path;
                    if (bannerFindDetailBean != null) {
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        ImageHelper.obtainImage(context, bannerFindDetailBean.getUrl(), imageView);
                    }
                }
            });
            // The click position is the banner page index, and it is passed with the whole list so
            // the start helper can pick the matching entry.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    BannerStartPageUtil.startBannerPage(1, position, bannerList);
                }
            });
            //设置缓存的page个数
            banner.setOffscreenPageLimit(60);
            banner.setImages(bannerList);//设置图片资源
            banner.isAutoPlay(true); // 自动轮播
            banner.setDelayTime(3000);// 轮播间隔时间
            banner.setIndicatorGravity(6); // 指示器位置
            banner.start();
        }
    }

    // 点击美食规格
    private void bindSelectSpecClick(BaseHolder holder, MealFoodStoreBean.FoodListBean shopMealDetailBean) {
        AppCompatTextView specSelectTV = (AppCompatTextView) holder.getView(R.id.select_spec_tv);
        specSelectTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.get().post("SHOW_SHOP_MEAL_SELECT", shopMealDetailBean);
            }
        });
        // Tapping anywhere on the row opens the same selection dialog event as the spec button,
        // for single-spec foods as well.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.get().post("SHOW_SHOP_MEAL_SELECT", shopMealDetailBean);
            }
        });

    }
}
