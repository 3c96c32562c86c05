/*
 * Manages a full-width bottom dialog that lists chosen meal items with packing, delivery and price
 * totals and a checkout button for ShopDetailsActivity. The activity pushes values in through the
 * setters and opens the dialog with showDialog, which refills the list and switches between two
 * header layouts. The checkout and clear-all buttons call back into the activity and its
 * presenter, so the activity must expose startShopPay, its store id, location and cart flag.
 */
package com.belnevio.xs.ui.home.dialog;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.StringUtils;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.main.ShopDetailsContract;
import com.belnevio.xs.model.order.MealFoodStoreBean;
import com.belnevio.xs.model.order.ShoppingCartStoreBean;
import com.belnevio.xs.ui.home.act.ShopDetailsActivity;
import com.belnevio.xs.ui.home.adapter.MealCollectionAdapter;
import com.belnevio.xs.utils.MyCommonDialog;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.dialog.DialogUtils;
import com.belnevio.xs.widgets.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MealCopyDialog {
    private AppCompatTextView collectionTv;
    private ShopDetailsActivity activity;
    private MyCommonDialog dialog;
    private AppCompatImageView finishIv;
    private AppCompatTextView packingFeeTv;
    /**
     * 清空列表内容
     */
    private AppCompatTextView deleteAllTv;
    private NestedScrollView selectNsv;
    private MyRecyclerView selectRv;
    /**
     * Handed to MealCollectionAdapter in the constructor; showDialog clears and refills this same
     * object rather than reassigning the field, then notifies the adapter.
     */
    private List<MealFoodStoreBean.FoodListBean> foodList;
    private MealCollectionAdapter collectionAdapter;
    private FrameLayout selectMealLayout;
    private LinearLayout noCollectionLayout;
    private MyRecyclerView spellRv;
    private DelegateAdapter delegateAdapter;
    private AppCompatTextView moneyTv;
    private AppCompatTextView delMoneyTv;
    private AppCompatTextView distributionTv;
    private AppCompatTextView startPayTv;
    private AppCompatImageView showIv;
    private AppCompatTextView showNumTv;

    public MealCopyDialog(ShopDetailsActivity activity) {
        this.activity = activity;
        // The list and adapter must exist before initViews, since initRecyclerViews attaches
        // collectionAdapter to selectRv; building views first would attach null.
        foodList = new ArrayList<>();
        collectionAdapter = new MealCollectionAdapter(this.activity, foodList);
        initViews();
    }

    /**
     * 关闭Dialog
      */
    public void dismiss(){
        // Guarded so calling dismiss while the dialog is already hidden does nothing.
        if (dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public void setPriceOrFoodBale(double packingFee,double price,double delPrice){

        // Zero or negative fees show the free-packing text instead of an amount.
        if (packingFee > 0) {
            packingFeeTv.setText(String.format("打包费：¥%s", URegex.resultIntegerForDouble(packingFee)));
        } else {
            packingFeeTv.setText("免打包费");
        }

        moneyTv.setText(StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(price));
        // OR-ing keeps the paint's existing flags and adds strikethrough; repeating it on later
        // calls changes nothing.
        delMoneyTv.getPaint().setFlags(delMoneyTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The crossed-out price appears only when strictly above the current price: delPrice 30
        // with price 25 shows it, equal values hide it.
        delMoneyTv.setVisibility(delPrice > price ? View.VISIBLE : View.GONE);
        delMoneyTv.setText(StringUtils.getString(R.string.rmb) + delPrice + "");

    }

    /**
     * 设置商家配送
     * @param distribution
     */
    public void setShopDistributionTv(double distribution) {
        // A zero or negative delivery fee shows the free-delivery text.
        if (distribution > 0) {
            distributionTv.setText(String.format("另需配送费¥%s", URegex.resultIntegerForDouble(distribution)));
        } else {
            distributionTv.setText("免配送费");
        }
    }

    /**
     * 设置购物车菜单数量
     * @param number
     */
    public void setShopShowNumTv(int number) {
        // INVISIBLE keeps the badge's space in the layout; zero or negative counts hide it.
        showNumTv.setVisibility(number > 0 ? View.VISIBLE : View.INVISIBLE);
        // Counts are capped for display: 100 shows "99+", 99 shows "99".
        if (number > 99) {
            showNumTv.setText("99+");
        } else {
            showNumTv.setText(number + "");
        }
    }

    /**
     * 设置起送费用
     * @param startPrice
     */
    public void setShopStartPay(double startPrice) {
        // The double is concatenated directly, so 20 is shown as "20.0元起送"; zero or less shows the
        // no-dish text.
        if (startPrice > 0) {
            startPayTv.setText(startPrice+ "元起送");
        } else {
            startPayTv.setText("未选择菜品");
        }
    }

    /**
     * The list is cleared first so earlier items never linger; a null or empty listBeans leaves it
     * empty and shows the empty-state layout. The adapter is notified before the dialog is shown.
     */
    public void showDialog(int visibilityType, List<MealFoodStoreBean.FoodListBean> listBeans, String menuType){

        updateVisibility(visibilityType);
        foodList.clear();
        if (listBeans != null && listBeans.size() > 0) {
            foodList.addAll(listBeans);
            noCollectionLayout.setVisibility(View.GONE);
        } else {
            noCollectionLayout.setVisibility(View.VISIBLE);
        }
        if (collectionAdapter != null) {
            collectionAdapter.notifyDataSetChanged();
        }
        dialog.showDialog();
        setDialogHeight();
    }

    private void initViews() {
        // Full width with a bottom entrance animation; every view lookup below depends on ids in
        // this layout.
        dialog = new MyCommonDialog.Builder(activity)
                .setView(R.layout.dialog_shop_select_meal)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .showAnimationFormBottom()
                .bulider();



        collectionTv = dialog.findView(R.id.my_collection);
        selectMealLayout = dialog.findView(R.id.fl_shop_select_meal);
        finishIv = dialog.findView(R.id.meal_collection_finish);
        packingFeeTv = dialog.findView(R.id.shop_meal_packing_fee);
        deleteAllTv = dialog.findView(R.id.shop_meal_delete_all);

        noCollectionLayout = dialog.findView(R.id.no_collection_ll);

        selectNsv = dialog.findView(R.id.shop_select_nsv);
        selectRv = dialog.findView(R.id.shop_select_rv);
        spellRv = dialog.findView(R.id.shop_spell_rv);
        moneyTv = dialog.findView(R.id.shop_money_tv);
        delMoneyTv = dialog.findView(R.id.shop_del_money_tv);
        distributionTv = dialog.findView(R.id.shop_distribution_tv);

        startPayTv = dialog.findView(R.id.shop_start_pay);
        showIv = dialog.findView(R.id.shop_show_iv);
        showNumTv = dialog.findView(R.id.shop_show_num_tv);


        // Recycler views are configured before listeners are set, while the adapter fields from
        // the constructor are already available.
        initRecyclerViews();
        /**
         * 完成按钮点击事件
         */
        finishIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        startPayTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Checkout is delegated entirely to the activity.
                activity.startShopPay();
            }
        });


        deleteAllTv.setOnClickListener(new View.OnClickListener() {

            private void showClearTips() {
                // Clearing needs confirmation; only the confirm callback acts, the cancel callback
                // just returns false.
                DialogUtils.showSelectDialog(activity, "", activity.getString(R.string.clear_empty_shopping), "清空", "取消", (dialog, v) -> {
                    // The activity flag is set before the presenter's clear request is issued,
                    // using the activity's current store id and location.
                    activity.mIsDelShoppingCart = 1;
                    ((ShopDetailsContract.Presenter) activity.getPresenter()).clearShoppingCart(0, activity.mStoreId, activity.mLocation);
                    return false;
                }, (dia, va) -> false, 0);
            }

            @Override
            public void onClick(View view) {
                showClearTips();
            }
        });
    }

    private void initRecyclerViews() {
        selectRv.setLayoutManager(new LinearLayoutManager(activity));
        selectRv.setAdapter(collectionAdapter);

        // spellRv uses a VirtualLayoutManager with a DelegateAdapter that gets no sub-adapters
        // here, plus its own view pool holding up to 40 recycled views of view type 0.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        spellRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        spellRv.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0,40);
        delegateAdapter = new DelegateAdapter(layoutManager);
        spellRv.setAdapter(delegateAdapter);
    }

    /**
     * 设置起送样式
     */
    public void setShopStartPay(List<ShoppingCartStoreBean.ShoppingCartListBean> cartListBean, Drawable result) {
        // The caller picks the background; the button is enabled only when the cart list is
        // non-empty, and a null list throws.
        startPayTv.setBackground(result);
        startPayTv.setEnabled(cartListBean.size() > 0);
    }

    /**
     * A null list leaves the button untouched. With shopStartPay 20: totalPrice 25 shows "25元起送"
     * on the grey background, while totalPrice 15 shows "去结算" on the active background. The button
     * is enabled whenever the list is non-empty.
     */
    public void setShopStartPay(List<MealFoodStoreBean.FoodListBean> selectMealList, double totalPrice, double shopStartPay) {

        if (selectMealList != null) {
            Drawable colorB9B9Background = ContextCompat.getDrawable(activity, R.drawable.color_b9b9b9_25dp);
            Drawable layBot25DpBackground = ContextCompat.getDrawable(activity, R.drawable.login_bot_25dp);
            startPayTv.setEnabled(selectMealList.size() > 0);
            String colquest = "去结算";
            if (totalPrice > 0) {
                startPayTv.setText(URegex.resultIntegerForDouble(totalPrice) + "元起送");
                if (totalPrice > shopStartPay) {
                    startPayTv.setBackground(colorB9B9Background);
                } else {
                    startPayTv.setBackground(layBot25DpBackground);
                    startPayTv.setText(colquest);
                    // The checkout text is replaced by the required-food prompt only when the
                    // presenter's static required map exists and judgeRequired, run on the
                    // activity's static selection rather than this parameter, returns true.
                    if (ShopDetailsContract.Presenter.getFoodRequiredIndexMap() != null && ((ShopDetailsContract.Presenter) activity.getPresenter()).judgeRequired(ShopDetailsActivity.getSelectMealList())) {
                        startPayTv.setText(activity.getString(R.string.not_clicked_required_food));
                    }
                }
            } else {
                // With no positive total, text and background depend only on whether anything is
                // selected; the required-food check runs only for a non-empty selection.
                startPayTv.setText(selectMealList.size() > 0 ? colquest : "未选择菜品");
                startPayTv.setBackground(selectMealList.size() > 0 ? layBot25DpBackground : colorB9B9Background);
                if (selectMealList.size() > 0 && ShopDetailsContract.Presenter.getFoodRequiredIndexMap() != null && ((ShopDetailsContract.Presenter) activity.getPresenter()).judgeRequired(ShopDetailsActivity.getSelectMealList())) {
                    startPayTv.setText(activity.getString(R.string.not_clicked_required_food));
                }
            }
        }
    }

    /**
     *  布局控件的显示隐藏
     * @param visibilityType 为0时隐藏收藏标题与完成按钮，显示打包费与清空
     */
    private void updateVisibility(int visibilityType) {

        // Any value other than 0 shows the collection title and finish button and hides packing
        // fee and clear-all.
        collectionTv.setVisibility(visibilityType == 0 ? View.GONE : View.VISIBLE);
        finishIv.setVisibility(visibilityType == 0 ? View.GONE : View.VISIBLE);
        packingFeeTv.setVisibility(visibilityType == 0 ? View.VISIBLE : View.GONE);
        deleteAllTv.setVisibility(visibilityType == 0 ? View.VISIBLE : View.GONE);
    }

    public void setDialogHeight(){
    }


}
