/*
 * Binds the top section of a food detail page: a banner, the food's text and labels, stall
 * information with a button that opens the vendor page, a countdown panel, and a nested list of
 * spec and taste option grids. setData copies the spec and taste lists into fields, creates a new
 * DelegateAdapter, and refreshAdapters fills it with a title section and a grid section for the
 * specs and for each taste group. Tapping a spec chip changes the shared price fields. Tapping a
 * taste chip changes that group's selectDetail list. Either tap then recomputes the totals,
 * repaints its own grid and posts a MealCategoryDetailModel on RxBus under
 * "REFRESH_MEAL_DETAIL_DATA", so the totals must be updated before the post.
 */
package com.belnevio.xs.ui.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.core.view.adapter.VBaseHolder;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.xs.R;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.main.MealCategoryDetailModel;
import com.belnevio.xs.model.order.MealFoodStoreBean;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.widgets.FluidLayout;
import com.belnevio.xs.widgets.MyRecyclerView;
import com.belnevio.xs.widgets.countdown.CountdownView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The selection state lives in instance fields. initDefaultSpec only writes selectedSpecId while
 * it is 0 or negative, so a spec picked by a tap is kept when setData runs again on this holder.
 */
public class MealDetailTopHolder extends VBaseHolder<MealFoodStoreBean.FoodListBean> {
    public MealDetailTopHolder(View view) {
        super(view);
    }

    /**
     * The four values are passed to BaseDelegateAdapter as each section's view type. Every taste
     * group reuses 41 for its title and 51 for its grid, so the groups are told apart by their
     * data and not by their type.
     */
    private static final int VIEW_TYPE_SPEC_TITLE = 21;  // 所有显示title的类型标签
    private static final int VIEW_TYPE_SPEC_GRID = 31;
    private static final int VIEW_TYPE_TASTE_TITLE = 41; // 所有显示title的类型标签
    private static final int VIEW_TYPE_TASTE_GRID = 51;

    /**
     * setupRecyclerView replaces this on every bind. refreshAdapters uses it without a null check,
     * so setupRecyclerView must run first.
     */
    private DelegateAdapter delegateAdapter;
    /*当前选中的规格的id*/
    private int selectedSpecId;
    /*规格列表与口味列表*/
    private List<MealFoodStoreBean.FoodListBean.FoodSpecListBean> specList;
    /**
     * setData takes both lists from mData. sumSelectedTastePrice reads the taste groups through
     * mData.getFoodTasteList() instead of this field.
     */
    private List<MealFoodStoreBean.FoodListBean.FoodTasteListBean> tasteList;

    /*当前规格价格 和 原价
     * 如果没有优惠 则originalPrice为0*/
    private double price;
    /**
     * A value of 0 means no discount. updateTotalPrice checks for a value above 0 to decide
     * whether an original total exists.
     */
    private double originalPrice;

    /*活动ID*/
    private int specialId;
    /*当前已选择（折后）的总价*/
    private double totalPrice;
    /*当前原始价格总价*/
    private double totalOriginalPrice;


    /*初始化选中规格*/
    private void initDefaultSpec() {
        // This runs only while no spec is selected. The food-level special info wins over the
        // first spec. For example, specId 7 with special price 9.9 and price 12 gives
        // selectedSpecId 7, price 9.9 and originalPrice 12. With no special info, the first spec's
        // price is used and originalPrice is 0. If both are absent, every field keeps its earlier
        // value.
        if (selectedSpecId <= 0) {
            MealFoodStoreBean.SpecialInfoVoBean specialInfo = mData.getSpecialInfoVo();
            if (specialInfo != null) {
                selectedSpecId = specialInfo.getSpecId();
                specialId = specialInfo.getFoodSpecialId();
                price = specialInfo.getSpecialPrice();
                originalPrice = specialInfo.getPrice();
            } else if (specList != null && specList.size() > 0) {
                MealFoodStoreBean.FoodListBean.FoodSpecListBean specBean = specList.get(0);
                selectedSpecId = specBean.getId();
                price = specBean.getPrice();
                originalPrice = 0;
            }
        }
    }

    /**
     * 更新当前已选择的总价
     */
    private void updateTotalPrice() {
        // Callers must run this after each change to price, originalPrice or any taste selection.
        // refreshAdapters does not call it, so the totals only change after a tap.
        double tastePriceSum = sumSelectedTastePrice();
        // For example, price 12.5 with selected tastes of 2.0 and 1.0 gives totalPrice 15.5. With
        // originalPrice 15, totalOriginalPrice becomes 18; without an offer it is 0.
        totalPrice = price + tastePriceSum;
        totalOriginalPrice = originalPrice > 0 ? originalPrice + tastePriceSum : 0;
    }

    /*处理规格与口味的选择，数据变化*/
    private void postMealDetailRefresh() {
        // Collects the text of every selected taste option across all groups, each followed by
        // '/'.
        StringBuffer mealTapName = new StringBuffer();
        String specName = "";

        // If several specs share the id, the last match wins. If none matches, specName stays "".
        if (specList != null) {
            for (MealFoodStoreBean.FoodListBean.FoodSpecListBean spec : specList) {
                if (spec != null && spec.getId() == selectedSpecId) {
                    specName = spec.getSpecName();
                }
            }
        }

        if (tasteList != null) {
            for (MealFoodStoreBean.FoodListBean.FoodTasteListBean taste : tasteList) {
                if (taste != null && taste.getSelectDetail() != null) {
                    for (MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean detailBean : taste.getSelectDetail()) {
                        if (detailBean != null) {
                            String text = detailBean.getText();
                            if (!StringUtils.isEmpty(text)) {
                                // For example, the selections "Spicy" and "Extra egg" build
                                // "Spicy/Extra egg/", and the check below trims this to
                                // "Spicy/Extra egg".
                                mealTapName.append(text + "/");
                            }
                        }
                    }
                }
            }
        }
        String mealTabValue = mealTapName.toString();
        // trim is used only in the test. The substring removes the last character of the untrimmed
        // text, which is the '/' that the loop always appends last.
        if (!StringUtils.isEmpty(mealTabValue) && mealTabValue.trim().endsWith("/")) {
            mealTabValue = mealTabValue.substring(0, mealTabValue.length() - 1);
        }
        // The model holds the current spec name, the taste text, both ids and both totals, as they
        // were computed just before this call.
        MealCategoryDetailModel model = new MealCategoryDetailModel(specName, mealTabValue, selectedSpecId, specialId, totalPrice, totalOriginalPrice);

        // Each spec or taste tap posts one event under this tag, carrying the state after that
        // tap.
        RxBus.get().post("REFRESH_MEAL_DETAIL_DATA", model);
    }


    @Override
    public void setData(int position, MealFoodStoreBean.FoodListBean mData) {
        // The parameter hides the inherited mData field. initDefaultSpec and sumSelectedTastePrice
        // read the field, so they see whatever super.setData leaves in it.
        super.setData(position, mData);

        Banner banner_gourmet = getView(R.id.banner_gourmet);
        AppCompatTextView tv_gourmet_name = getView(R.id.tv_gourmet_name);
        AppCompatTextView tv_gourmet_content = getView(R.id.tv_gourmet_content);
        FluidLayout tv_gourmet_label = getView(R.id.tv_gourmet_label);
        AppCompatTextView tv_recommendation_reason = getView(R.id.tv_recommendation_reason);


        TTImageView iv_personage_image = getView(R.id.iv_personage_image);
        AppCompatTextView tv_personage_name = getView(R.id.tv_personage_name);
        AppCompatTextView tv_personage_score = getView(R.id.tv_personage_score);
        AppCompatButton tv_enter_the_home = getView(R.id.tv_enter_the_home);

        MyRecyclerView rv_spec = getView(R.id.rv_spec);

        CountdownView cv_seconds_kill = getView(R.id.seconds_kill_count_down_view);
        LinearLayout ll_seckill = getView(R.id.ll_seckill);
        LinearLayout ll_end = getView(R.id.ll_end);

        // With null data, every view keeps what an earlier bind put in it.
        if (mData != null) {
            //从接口中获取图片集合
            String url = mData.getUrl();//本身美食的图片
            List<MealFoodStoreBean.FoodListBean.FoodBannerListBean> foodBannerList = mData.getFoodBannerList();
            // Both fields must be set before refreshAdapters, which builds the sections from them.
            specList = mData.getFoodSpecList();
            tasteList = mData.getFoodTasteList();

            bindBanner(banner_gourmet, foodBannerList, url);

            bindFoodInfo(mData, tv_gourmet_name, tv_gourmet_content, tv_gourmet_label, tv_recommendation_reason);

            bindStallInfo(mData, iv_personage_image, tv_personage_name, tv_personage_score, tv_enter_the_home);


            // A new layout manager, view pool and DelegateAdapter are created on each bind, so
            // refreshAdapters always fills a new adapter.
            setupRecyclerView(rv_spec);

            refreshAdapters();


            MealFoodStoreBean.SpecialInfoVoBean specialInfo = mData.getSpecialInfoVo();
            // specialInfo may be null. bindSeckillView then leaves the panel's visibility
            // unchanged.
            bindSeckillView(cv_seconds_kill, ll_seckill, specialInfo, ll_end);

        }


    }


    /*秒杀活动倒计时的显示和隐藏*/
    private void bindSeckillView(CountdownView cv_seconds_kill, LinearLayout ll_seckill, MealFoodStoreBean.SpecialInfoVoBean specialInfo, LinearLayout ll_end) {
        // Stopping first ensures that a countdown started by an earlier bind does not keep running
        // on the reused view.
        cv_seconds_kill.stop();
        //判断秒杀的规格是否为空
        if (specialInfo != null) {
            // Only special info of type 3 can show the countdown panel. Any other type hides it.
            if (specialInfo.getType() == 3) {
                ll_seckill.setVisibility(View.VISIBLE);
                String endStr = specialInfo.getActivitiesTimeEnd();
                if (!TextUtils.isEmpty(endStr)) {
                    // The remaining time is the end time minus the current time, in milliseconds.
                    // An end 10 minutes ahead gives 600000, which starts the countdown. An end
                    // that has passed hides the panel.
                    long endLong = TimeUtils.string2Millis(endStr);
                    long systemTime = System.currentTimeMillis();
                    long countDownTime = endLong - systemTime;
                    if (countDownTime > 0) {
                        ll_seckill.setVisibility(View.VISIBLE);
                        cv_seconds_kill.start(countDownTime);
                    } else {
                        ll_seckill.setVisibility(View.GONE);
                    }
                }
            } else {
                ll_seckill.setVisibility(View.GONE);
                cv_seconds_kill.stop();
            }
        }
    }

    private DelegateAdapter.Adapter createSpecAdapter(List<MealFoodStoreBean.FoodListBean.FoodSpecListBean> specList, int viewType) {
        // Sets up a three-column grid with 15dp margins on the left, right and bottom and 10dp
        // gaps between cells. With autoExpand off, a last row with fewer items keeps its cells at
        // column width instead of stretching them.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin(SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), SizeUtils.dp2px(15));
        gridLayoutHelper.setVGap(SizeUtils.dp2px(10));
        gridLayoutHelper.setHGap(SizeUtils.dp2px(10));
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setSpanCount(3);

        // The anonymous adapter reads and writes the holder's fields, so a tap here changes the
        // state that the taste taps and the posted model also use.
        return new BaseDelegateAdapter<MealFoodStoreBean.FoodListBean.FoodSpecListBean>(mContext, gridLayoutHelper, R.layout.adapter_meal_tab_select, specList, viewType) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

                TextView tab_select_tv = holder.getView(R.id.tab_select_tv);
                MealFoodStoreBean.FoodListBean.FoodSpecListBean foodSpecListBean = mList.get(position);
                if (foodSpecListBean != null) {
                    String specName = foodSpecListBean.getSpecName();
                    tab_select_tv.setText(StringUtils.isEmpty(specName) ? "" : specName);
                    final int specId = foodSpecListBean.getId();
                    Drawable drawableRed = ContextCompat.getDrawable(mContext, R.drawable.e2470e_fff4f0_25dp);
                    Drawable drawableGray = ContextCompat.getDrawable(mContext, R.drawable.color_f6f6f6_25dp);
                    //选中与未选中标记不同颜色
                    if (selectedSpecId == specId) {
                        tab_select_tv.setBackground(drawableRed);
                        tab_select_tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_e2470e));
                    } else {
                        tab_select_tv.setBackground(drawableGray);
                        tab_select_tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    }

                    tab_select_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //全局保存
                            selectedSpecId = specId;
                            // Logs the chosen spec id at error level.
                            LogUtils.e("mSpecId = " + selectedSpecId);

                            //处理当前单价
                            double pricePrice = foodSpecListBean.getPrice();
                            // The spec's list price is the default. The branch below replaces it
                            // with the special price when the spec has its own special info.
                            price = pricePrice;

                            // For example, a spec priced 20 with a special price of 15 gives price
                            // 15 and originalPrice 20. Without special info, price is 20, and
                            // originalPrice and specialId are reset to 0 so that no earlier
                            // campaign id is posted.
                            MealFoodStoreBean.SpecialInfoVoBean specialInfoVo = foodSpecListBean.getSpecialInfoVo();
                            if (specialInfoVo != null) {
                                price = specialInfoVo.getSpecialPrice(); //当前规格的价格（有折扣）
                                specialId = specialInfoVo.getFoodSpecialId();  //活动Id（没有则为0）
                                originalPrice = pricePrice;
                            } else {
                                // 原始（折扣之前的价格）
                                originalPrice = 0;
                                specialId = 0;
                            }

                            // The totals are computed first, then the grid is repainted, then the
                            // model is posted, so the event carries the new totals.
                            updateTotalPrice();

                            // This refreshes only the spec grid adapter. The taste grids are not
                            // rebound.
                            notifyDataSetChanged();   //当前控件刷新

                            postMealDetailRefresh();

                        }
                    });
                }


            }
        };
    }


    private DelegateAdapter.Adapter createTasteAdapter(List<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean> tasteList, MealFoodStoreBean.FoodListBean.FoodTasteListBean foodTasteListBean, int viewType) {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin(SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), SizeUtils.dp2px(15));
        gridLayoutHelper.setVGap(SizeUtils.dp2px(10));
        gridLayoutHelper.setHGap(SizeUtils.dp2px(10));
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setSpanCount(3);

        /*口味列表的适配器*/
        return new BaseDelegateAdapter<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean>(mContext, gridLayoutHelper, R.layout.adapter_meal_tab_select, tasteList, viewType) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

                TextView tab_select_tv = holder.getView(R.id.tab_select_tv);
                // mList is this group's list of options. foodTasteListBean is the group object,
                // and it owns the selection list.
                MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean foodTasteDetailBean = mList.get(position);
                // The selection list is created the first time any chip of the group is bound. It
                // is written back so the click helpers can call getSelectDetail() without null
                // checks.
                List<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean> selectDetail = foodTasteListBean.getSelectDetail();
                if (selectDetail == null) {
                    selectDetail = new ArrayList<>();
                    // A group with exactly one option starts with that option selected. Its chip
                    // is highlighted on the first bind, before any tap.
                    if (mList.size() == 1) {
                        selectDetail.add(mList.get(0));
                    }
                }
                foodTasteListBean.setSelectDetail(selectDetail);

                if (foodTasteDetailBean != null) {

                    Drawable drawableRed = ContextCompat.getDrawable(mContext, R.drawable.e2470e_fff4f0_25dp);
                    Drawable drawableGray = ContextCompat.getDrawable(mContext, R.drawable.color_f6f6f6_25dp);
                    String text = foodTasteDetailBean.getText();
                    tab_select_tv.setText(StringUtils.isEmpty(text) ? "" : text);

                    boolean isRed = false;
                    //不在已选择的集合中,那么灰色标记，否则标记红色

                    for (MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean thisBean : selectDetail) {
                        if (!StringUtils.isEmpty(thisBean.getId())) {
                            if (thisBean.getId().equals(foodTasteDetailBean.getId())) {
                                isRed = true;
                            }
                        }
                    }


                    if (isRed) {
                        tab_select_tv.setBackground(drawableRed);
                        tab_select_tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_e2470e));
                    } else {
                        tab_select_tv.setBackground(drawableGray);
                        tab_select_tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    }


                    // The helpers below capture this group (foodTasteListBean) and the tapped
                    // option (foodTasteDetailBean), and they change the group's selection list in
                    // place.
                    tab_select_tv.setOnClickListener(new View.OnClickListener() {

                        /**
                         * 切换当前口味的选中状态
                         */
                        private void addMealItem() {
                            // Toggles with no limit. The option is added when no selected entry
                            // has its id. Otherwise the last selected entry with that id is
                            // removed.
                            MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean addDetailBean = null;
                            boolean isContain = false;
                            for (MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean bean : foodTasteListBean.getSelectDetail()) {
                                if (bean != null && bean.getId() != null) {
                                    if (bean.getId().equals(foodTasteDetailBean.getId())) {
                                        isContain = true;
                                        addDetailBean = bean;
                                    }
                                }
                            }
                            if (!isContain) {
                                foodTasteListBean.getSelectDetail().add(foodTasteDetailBean);
                            } else {
                                // 已选中的进行删除
                                if (addDetailBean != null && foodTasteListBean.getSelectDetail().contains(addDetailBean)) {
                                    // The entry removed is the stored one, which may be a
                                    // different object from the tapped option but has the same id.
                                    foodTasteListBean.getSelectDetail().remove(addDetailBean);
                                } else {
                                    foodTasteListBean.getSelectDetail().remove(foodTasteDetailBean);
                                }
                            }
                        }

                        /**
                         * 单选操作：未选中时清空已选择，然后添加当前的选择
                         */
                        private void addMealSignItem() {
                            // Single choice. Tapping a new option clears the others and selects
                            // only that option. Tapping the selected option removes it and leaves
                            // the group empty.
                            MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean addDetailBean = null;
                            boolean isContain = false;
                            for (MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean bean : foodTasteListBean.getSelectDetail()) {
                                if (bean != null && bean.getId() != null) {
                                    if (bean.getId().equals(foodTasteDetailBean.getId())) {
                                        isContain = true;
                                        addDetailBean = bean;
                                    }
                                }
                            }
                            if (!isContain) {
                                foodTasteListBean.getSelectDetail().clear();
                                foodTasteListBean.getSelectDetail().add(foodTasteDetailBean);
                            } else {
                                // 已选中的进行删除
                                if (addDetailBean != null && foodTasteListBean.getSelectDetail().contains(addDetailBean)) {
                                    foodTasteListBean.getSelectDetail().remove(addDetailBean);
                                } else {
                                    foodTasteListBean.getSelectDetail().remove(foodTasteDetailBean);
                                }
                            }
                        }

                        // Chooses a rule from the group's type. Type 0 toggles freely. Type 1 is
                        // capped at maxNum, and becomes single choice when maxNum minus minNum is
                        // 0 or less. Type 2 is capped at mustPayNum, and becomes single choice
                        // when mustPayNum is 1. Any other type changes nothing.
                        private void judgeAddMealItem() {
                            int type = foodTasteListBean.getType();
                            int maxNum = foodTasteListBean.getMaxNum();
                            int fewNum = maxNum - foodTasteListBean.getMinNum();
                            int mustPayNum = foodTasteListBean.getMustPayNum();
                            String name = foodTasteListBean.getName();
                            if (type == 0) {
                                addMealItem();
                            } else if (type == 1) {
                                // For example, maxNum 1 and minNum 1 give fewNum 0, which is
                                // single choice. maxNum 3 and minNum 1 give fewNum 2. With 2
                                // options selected, a third is added. With 3 selected, the tap
                                // goes to removeMealItem.
                                if (fewNum <= 0) {
                                    addMealSignItem();
                                } else {
                                    if (foodTasteListBean.getSelectDetail().size() < maxNum) {
                                        addMealItem();
                                    } else {
                                        removeMealItem(maxNum, name);
                                    }
                                }
                            } else if (type == 2) {
                                // For example, with mustPayNum 2 and two options selected, tapping
                                // a third shows the limit toast and tapping a selected one removes
                                // it. A mustPayNum of 0 sends every tap to removeMealItem.
                                if (mustPayNum == 1) {
                                    addMealSignItem();
                                } else {
                                    if (foodTasteListBean.getSelectDetail().size() < mustPayNum) {
                                        addMealItem();
                                    } else {
                                        removeMealItem(mustPayNum, name);
                                    }
                                }
                            }
                        }

                        //已达上限时：已选中的删除，否则提示
                        private void removeMealItem(int maxNum, String name) {
                            // Runs when the group is at its limit. Tapping a selected option still
                            // removes it. Tapping any other option only shows a toast with the
                            // limit and the group name.
                            MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean addDetailBean = null;
                            boolean isContain = false;
                            for (MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean bean : foodTasteListBean.getSelectDetail()) {
                                if (bean != null && bean.getId() != null) {
                                    if (bean.getId().equals(foodTasteDetailBean.getId())) {
                                        isContain = true;
                                        addDetailBean = bean;
                                    }
                                }
                            }
                            if (isContain) {
                                // 已选中的进行删除
                                if (addDetailBean != null && foodTasteListBean.getSelectDetail().contains(addDetailBean)) {
                                    foodTasteListBean.getSelectDetail().remove(addDetailBean);
                                } else {
                                    foodTasteListBean.getSelectDetail().remove(foodTasteDetailBean);
                                }
                            } else {
                                ToastUtils.showShort("最多可选择" + maxNum + "种" + name);
                            }
                        }

                        @Override
                        public void onClick(View v) {
                            // The order is the same as in the spec click: change the selection,
                            // recompute the totals, repaint, then post.
                            judgeAddMealItem();

                            updateTotalPrice();

                            // This repaints only this group's grid. The other taste groups' chips
                            // are not rebound.
                            notifyDataSetChanged();

                            postMealDetailRefresh();

                        }
                    });
                }


            }
        };
    }


    /**
     * 1、初始化商品相关规格的一些数据
     * 2、初始化口味的一些数据，将之根据不同类别显示出来
     */
    private void refreshAdapters() {

        // The default spec must be known before the spec grid binds, because each chip compares
        // its id with selectedSpecId.
        initDefaultSpec();

        // Clearing first stops repeated binds from stacking duplicate sections.
        delegateAdapter.clear();


        if (specList != null && specList.size() > 0) {
            // The spec title and grid come first. The taste groups follow in list order, each as a
            // title and a grid.
            delegateAdapter.addAdapter(createTitleAdapter("规格", VIEW_TYPE_SPEC_TITLE));
            delegateAdapter.addAdapter(createSpecAdapter(specList, VIEW_TYPE_SPEC_GRID));
        }

        if (tasteList != null && tasteList.size() > 0) {
            /*分组*/
            for (MealFoodStoreBean.FoodListBean.FoodTasteListBean taste : tasteList) {
                if (taste != null) {
                    String nameTab = taste.getName();
                    List<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean> foodTasteDetailList = taste.getFoodTasteDetailList();
                    // A group with no name or no options is skipped completely, including its
                    // title.
                    if (!StringUtils.isEmpty(nameTab) && foodTasteDetailList != null && foodTasteDetailList.size() > 0) {
                        delegateAdapter.addAdapter(createTitleAdapter(nameTab, VIEW_TYPE_TASTE_TITLE));
                        delegateAdapter.addAdapter(createTasteAdapter(foodTasteDetailList, taste, VIEW_TYPE_TASTE_GRID));
                    }
                }
            }

        }

        // Rebinds every section that was just added.
        delegateAdapter.notifyDataSetChanged();
    }


    /*绑定店铺信息 */
    private void bindStallInfo(MealFoodStoreBean.FoodListBean stall, TTImageView iv_personage_image, AppCompatTextView tv_personage_name, AppCompatTextView tv_personage_score, AppCompatButton tv_enter_the_home) {
        String stallImg = stall.getStallImgUrl();
        String stallName = stall.getStallName();
        double score = stall.getStallCommentScore();
        int stallId = stall.getStallId();

        ImageHelper.obtainImage(mContext,
                stallImg, iv_personage_image);
        tv_personage_name.setText(stallName);
        // A positive score shows the score icon with the formatted score. A score of 0 or less
        // shows the other icon with a placeholder string.
        if (score > 0) {
            Drawable drawableScore = ContextCompat.getDrawable(mContext, R.mipmap.icon_personage_score);
            // setCompoundDrawables draws a drawable using the bounds already set on it, so the
            // bounds are set to the drawable's minimum size first.
            drawableScore.setBounds(0, 0, drawableScore.getMinimumWidth(), drawableScore.getMinimumHeight());
            tv_personage_score.setCompoundDrawables(drawableScore, null, null, null);
            tv_personage_score.setText(URegex.resultIntegerForDouble(score) + "分");
        } else {
            Drawable drawableScore = ContextCompat.getDrawable(mContext, R.mipmap.icon_personage_score_gift);
            drawableScore.setBounds(0, 0, drawableScore.getMinimumWidth(), drawableScore.getMinimumHeight());
            tv_personage_score.setCompoundDrawables(drawableScore, null, null, null);
            tv_personage_score.setText(StringUtils.getString(R.string.empty_time_being));
        }


        tv_enter_the_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // STORE_ID is read from shared preferences when the button is tapped, not when it
                // is bound, and is passed on as KEY_ID.
                String key_id = SPUtils.getInstance().getString("STORE_ID");
                int foodId = stall.getId();
                //进入商户页面
                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.Z_SELECT_MEAL_DETAIL_2);
                // The numeric ids are passed as strings through concatenation, so stallId 42
                // becomes "42". FOOD_ID is the id of the food item bound here.
                ARouter.getInstance().build("/home/vendor_personal")
                        .withString("STALL_ID", stallId + "")
                        .withString("KEY_ID", key_id)
                        .withString("FOOD_ID", foodId + "")
                        .navigation();
            }
        });
    }


    /*绑定美食详情的文字信息 */
    private void bindFoodInfo(MealFoodStoreBean.FoodListBean foodInfo, AppCompatTextView tv_gourmet_name, AppCompatTextView tv_gourmet_content, FluidLayout tv_gourmet_label, AppCompatTextView tv_recommendation_reason) {
        String description = foodInfo.getDescription();
        String name = foodInfo.getName();
        String labels = foodInfo.getLabels();
        String recommendText = foodInfo.getRecommendText();


        // A null or empty name or description is shown as an empty string.
        tv_gourmet_name.setText(StringUtils.isEmpty(name) ? "" : name);
        tv_gourmet_content.setText(StringUtils.isEmpty(description) ? "" : description);

        // Old label chips are removed first so a rebind does not duplicate them.
        tv_gourmet_label.removeAllViews();
        addLabelViews(tv_gourmet_label, labels);


        // The reason is hidden when it is empty. The text is still set in both cases.
        tv_recommendation_reason.setVisibility(!StringUtils.isEmpty(recommendText) ? View.VISIBLE : View.GONE);
        tv_recommendation_reason.setText(recommendText);

    }

    private void addLabelViews(FluidLayout tv_gourmet_label, String labels) {
        // The container is hidden by default and shown only when splitting gives at least one
        // piece.
        tv_gourmet_label.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(labels) && tv_gourmet_label != null) {
            // Java's split drops trailing empty pieces. "spicy,,hot" gives three pieces, and the
            // empty middle one is skipped below. "," gives an empty array, so the container stays
            // hidden.
            String[] labelArr = labels.split(",");
            if (labelArr != null && labelArr.length > 0) {
                tv_gourmet_label.setVisibility(View.VISIBLE);
                for (String label : labelArr) {
                    if (!StringUtils.isEmpty(label)) {
                        TextView tvLabelItem = new AppCompatTextView(mContext);
                        tvLabelItem.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                        // TextView.setTextSize(float) uses sp units, so this is 10sp.
                        tvLabelItem.setTextSize(10);
                        tvLabelItem.setMaxLines(1);
                        tvLabelItem.setEllipsize(TextUtils.TruncateAt.END);
                        tvLabelItem.setPadding(SizeUtils.dp2px(5f), SizeUtils.dp2px(3f), SizeUtils.dp2px(5f), SizeUtils.dp2px(3f));
                        tvLabelItem.setBackground(ContextCompat.getDrawable(mContext, R.drawable.f4f4f4_2dp_rectangle));

                        FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(
                                FluidLayout.LayoutParams.WRAP_CONTENT,
                                FluidLayout.LayoutParams.WRAP_CONTENT);
                        // The right and bottom margins space the chips as they wrap inside the
                        // container.
                        params.rightMargin = SizeUtils.dp2px(5f);
                        params.bottomMargin = SizeUtils.dp2px(5f);

                        tvLabelItem.setText(label);
                        tv_gourmet_label.addView(tvLabelItem, params);
                    }
                }
            }
        }
    }


    /*绑定 banner*/
    private void bindBanner(Banner banner_gourmet, List<MealFoodStoreBean.FoodListBean.FoodBannerListBean> mListImgUrl, String url) {
        // A non-empty banner list is used as it is. Otherwise the food's own url becomes a
        // one-item list. If that url is empty too, the banner is hidden and no setup is done.
        if (mListImgUrl != null && mListImgUrl.size() != 0) {
            banner_gourmet.setVisibility(View.VISIBLE);
        } else {
            if (StringUtils.isEmpty(url)) {
                banner_gourmet.setVisibility(View.GONE);
                return;
            }
            mListImgUrl = new ArrayList<>();
            MealFoodStoreBean.FoodListBean.FoodBannerListBean bean = new MealFoodStoreBean.FoodListBean.FoodBannerListBean();
            bean.setUrl(url);
            mListImgUrl.add(bean);
        }

        //设置banner样式
        banner_gourmet.setBannerStyle(1);
        //设置图片加载器
        banner_gourmet.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The cast holds because setImages below receives a list of FoodBannerListBean
                // objects, and each one is passed here as path.
                MealFoodStoreBean.FoodListBean.FoodBannerListBean image = (MealFoodStoreBean.FoodListBean.FoodBannerListBean) path;
                if (image != null) {
                    //拉伸
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageHelper.obtainImage(context,
                            image.getUrl(), imageView);

                }
            }
        });

        //设置图片集合
        banner_gourmet.setImages(mListImgUrl);
        //设置自动轮播
        banner_gourmet.isAutoPlay(true);
        //设置轮播时间3000ms
        banner_gourmet.setDelayTime(3000);
        //设置指示器位置
        banner_gourmet.setIndicatorGravity(6);
        //banner_gourmet设置方法全部调用完毕时，最后调用
        banner_gourmet.start();
    }


    /*设置规格与口味列表的 RecyclerView*/
    private void setupRecyclerView(MyRecyclerView rv_spec) {
        // The nested list gets a new layout manager and view pool on each bind, instead of reusing
        // the ones from an earlier bind.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        rv_spec.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rv_spec.setRecycledViewPool(viewPool);
        // Only view type 0 gets this limit of 40 recycled views.
        viewPool.setMaxRecycledViews(0, 40);

        // The DelegateAdapter is tied to this layout manager. refreshAdapters then adds one
        // section at a time to it.
        delegateAdapter = new DelegateAdapter(layoutManager);

        rv_spec.setAdapter(delegateAdapter);
    }


    /*创建分组标题的适配器*/
    private BaseDelegateAdapter createTitleAdapter(String title, int titleType) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();

        // A single-item section on one line. The title is captured from the parameter, and
        // titleType becomes the section's view type.
        return new BaseDelegateAdapter<String>(mContext, linearLayoutHelper, R.layout.adapter_meal_select_title, 1, titleType) {
            // 当前的titleType由创建时传递
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

                AppCompatTextView meal_select_title_tv = holder.getView(R.id.meal_select_title_tv);
                meal_select_title_tv.setText(StringUtils.isEmpty(title) ? "" : title);


            }
        };
    }




    /*累加已选择口味的价格*/
    private double sumSelectedTastePrice() {
        // Each selected option is added by its own type. Type 0 options are skipped, types 1 and 2
        // add their price, and other types are ignored. For example, selected options of type 0 at
        // 3.0, type 1 at 2.0 and type 2 at 1.5 sum to 3.5.
        List<MealFoodStoreBean.FoodListBean.FoodTasteListBean> foodTasteList = mData.getFoodTasteList();
        double freePriceSum = 0;
        double signPriceSum = 0;
        if (foodTasteList != null) {
            for (MealFoodStoreBean.FoodListBean.FoodTasteListBean item : foodTasteList) {
                if (item != null) {
                    List<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean> detailBeanList = item.getSelectDetail();
                    if (detailBeanList != null && detailBeanList.size() > 0) {
                        for (MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean detailItem : detailBeanList) {
                            if (detailItem != null) {
                                int type = detailItem.getType();
                                if (type == 0) {
                                    continue;
                                } else if (type == 1) {
                                    freePriceSum += detailItem.getPrice();
                                } else if (type == 2) {
                                    signPriceSum += detailItem.getPrice();
                                }
                            }
                        }
                    }
                }
            }
        }
        // The two separate sums are added together, so the result is the same as one running sum
        // over types 1 and 2.
        return freePriceSum + signPriceSum;
    }

}
