/*
 * Builds and drives a full-width bottom dialog that shows the shop-details shopping cart, either
 * as the user's own list of meals or as a group (spell) order split into sections. The constructor
 * builds the dialog and wires two lists. One is a plain RecyclerView over ShopDetailsActivity's
 * static dialog meal list. The other is a vlayout DelegateAdapter that stacks an other-users
 * section, a current-user section and a meal section built by newMealDelegate. Each showDialog
 * overload copies the activity's selected meals into that dialog list before anything is shown,
 * and the activity then pushes totals, fees, the badge count and checkout-button state in through
 * the public setters. Quantity taps go through ShopMealAddDelContract, and successful calls
 * refresh the adapters.
 */
package com.belnevio.xs.ui.home.dialog;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.main.ShopDetailsContract;
import com.belnevio.xs.contract.main.ShopMealAddDelContract;
import com.belnevio.xs.model.order.MealFoodStoreBean;
import com.belnevio.xs.model.order.ShoppingCartStoreBean;
import com.belnevio.xs.ui.home.act.ShopDetailsActivity;
import com.belnevio.xs.ui.home.adapter.MealShoppingSelectAdapter;
import com.belnevio.xs.utils.MyCommonDialog;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.dialog.DialogUtils;
import com.belnevio.xs.widgets.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * It keeps no cart items itself: rows are read from ShopDetailsActivity's static lists, and
 * network calls go through the activity passed to the constructor and its presenter, store id and
 * location.
 */
public class MealDialog {

    /**
     * Created in bindViews during construction, so it is non-null for every public method.
     */
    private MyCommonDialog dialog;

    /**
     * Participants of the current group order, replaced by showDialog(List) and
     * setShoppingCartSpell; clearShoppingCart only closes the dialog while this is empty. The same
     * list object is handed to loadOtherUserAdapter in refreshDelegates.
     */
    private List<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean> otherUsers;
    private AppCompatImageView finishIv;
    private AppCompatTextView myCollectionTv;
    private AppCompatTextView packingFeeTv;
    private AppCompatTextView deleteAllTv;

    private LinearLayout noCollectionLayout;
    private NestedScrollView selectScrollView;
    private MyRecyclerView selectRecyclerView;
    private MyRecyclerView spellRecyclerView;

    private AppCompatTextView moneyTv  ;
    private AppCompatTextView delMoneyTv  ;
    private AppCompatTextView distributionTv  ;
    private AppCompatTextView startPayTv  ;
    private AppCompatImageView showIv;
    private AppCompatTextView showNumTv;

    private ShopDetailsActivity activity;
    private MealShoppingSelectAdapter mealAdapter;
    private FrameLayout selectMealLayout;
    /**
     * Mode 0 shows the packing fee and delete-all button and hides the collection title and close
     * icon; any other value does the reverse. Mode 0 with a group number also switches to the
     * group list.
     */
    private int mode;//模式
    private DelegateAdapter delegateAdapter;
    /**
     * Group order number from the last showDialog(int, String); an empty value means a personal
     * cart.
     */
    private String spellNo;

    /**
     * mealAdapter must exist before bindViews, because initRecyclerViews attaches it and sets its
     * listener.
     */
    public MealDialog(ShopDetailsActivity activity) {
        this.activity = activity;
        otherUsers = new ArrayList<>();
        mealAdapter = new MealShoppingSelectAdapter(this.activity, ShopDetailsActivity.getDialogMealList());
        bindViews();
    }

    /**
     * Builds a new meal section over the activity's dialog meal list each time refreshDelegates
     * runs; every bound row shows the food, its offer price and plus/minus buttons that change the
     * cart through the network.
     */
    private BaseDelegateAdapter<ShoppingCartStoreBean.ShoppingCartListBean> newMealDelegate() {
        return new BaseDelegateAdapter<ShoppingCartStoreBean.ShoppingCartListBean>(activity, new LinearLayoutHelper(), R.layout.adapter_meal_select_item_2, ShopDetailsActivity.getDialogMealList(), 103) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                TTImageView iconIv = (TTImageView) holder.getView(R.id.shop_detail_iv);
                TextView titleTv = (AppCompatTextView) holder.getView(R.id.shop_detail_title);
                TextView typeTv = (AppCompatTextView) holder.getView(R.id.meal_type_tv);
                TextView moneyTv = (AppCompatTextView) holder.getView(R.id.shop_detail_money);
                TextView delMoneyTv = (AppCompatTextView) holder.getView(R.id.shop_detail_money_del);
                ImageView lessTv = (AppCompatImageView) holder.getView(R.id.shop_detail_less);
                TextView numTv = (AppCompatTextView) holder.getView(R.id.shop_detail_num);
                ImageView addTv = (AppCompatImageView) holder.getView(R.id.shop_detail_add);

                TextView selectSpecTv = (AppCompatTextView) holder.getView(R.id.select_spec_tv);
                TextView selectNumTv = (AppCompatTextView) holder.getView(R.id.select_spec_num_tv);
                TextView lowCodeTv = (AppCompatTextView) holder.getView(R.id.low_code_tv);
                // In this section the spec selector and its count badge stay hidden, so a tap on
                // the row is what opens the selection.
                selectSpecTv.setVisibility(View.GONE);
                selectNumTv.setVisibility(View.GONE);
                delMoneyTv.setVisibility(View.INVISIBLE);
                // OR-ing the flag keeps the paint's other flags, such as anti-aliasing, while
                // adding the strike-through.
                delMoneyTv.getPaint().setFlags(delMoneyTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加横线

                typeTv.setVisibility(View.VISIBLE);
                lowCodeTv.setVisibility(View.GONE);
                // mList is the dialog meal list given to the super constructor; a null entry or
                // one with no food skips all text filling and listener wiring for this row.
                final ShoppingCartStoreBean.ShoppingCartListBean mealBean = mList.get(position);
                if (mealBean !=null && mealBean.getFood()!=null){
                    ShoppingCartStoreBean.ShoppingCartListBean.FoodBean food = mealBean.getFood();
                    String name = food.getName();
                    String remark = food.getRecommendText();
                    String url = food.getUrl();
                    double money = food.getPrice();
                    int num = mealBean.getNum();

                    titleTv.setText(StringUtils.isEmpty(name)?"":name);
                    iconIv.setRoundCorners(5);
                    ImageHelper.obtainImage(mContext, url, iconIv);
                    SpanUtils spanUtils = SpanUtils.with(titleTv);
                    // With offer info the original price is shown struck through and the offer
                    // price replaces money; offer type 1 puts an icon before the name.
                    if (mealBean.getSpecialInfoVo()!=null) {
                        double delPrice=  mealBean.getSpecialInfoVo().getPrice();
                        money =  mealBean.getSpecialInfoVo().getSpecialPrice();
                        delMoneyTv.setVisibility(View.VISIBLE);
                        delMoneyTv.setText(StringUtils.getString(R.string.rmb)+URegex.resultIntegerForDouble(delPrice));
                        int limitNumber = mealBean.getSpecialInfoVo().getEveryoneNumberLimit();
                        int specialType =  mealBean.getSpecialInfoVo().getType();
                        if (specialType==1) {
                            Drawable drawable = ContextCompat.getDrawable(activity, R.mipmap.shopping_cart_second_kill);
                            // The image span draws nothing sensible without bounds, so the
                            // drawable is sized to its minimum width and height.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            spanUtils.appendImage(drawable);
                        }
                    }
                    // create() replaces the title set above with the optional offer icon followed
                    // by the name.
                    spanUtils.append(name).create();
                    moneyTv.setText(URegex.resultIntegerForDouble(money));
                    // The shown price is the cart entry's own price, converted by convertDouble
                    // and then formatted by resultIntegerForDouble.
                    moneyTv.setText(URegex.resultIntegerForDouble(URegex.convertDouble(mealBean.getPrice())));
                    // Label is the spec alone, or spec and taste joined by a plus, for example
                    // "Large+Spicy".
                    typeTv.setText(StringUtils.isEmpty(mealBean.getTasteName()) ? mealBean.getSpecName() : mealBean.getSpecName()+"+"+mealBean.getTasteName());
                    addTv.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the space, so the row does not shift when
                    // the count reaches zero.
                    numTv.setVisibility(num<=0?View.INVISIBLE:View.VISIBLE);
                    lessTv.setVisibility(num<=0?View.INVISIBLE:View.VISIBLE);
                    // Counts above 99 are capped for display: 120 becomes "99+", 7 stays "7".
                    selectNumTv.setText(num>99?"99+":""+num);
                    numTv.setText(""+num);
                    lessTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The guard keeps the count from going below zero. The bean is changed
                            // before the request, so the network call sees the new count: 1
                            // becomes 0 and the item is deleted (type 0), while 3 becomes 2 and is
                            // sent as an update (type 1).
                            if (mealBean.getNum()>=1){
                                int afterNum = mealBean.getNum()-1;
                                //如果数量为0，就删除或者隐藏显示减
                                if (afterNum == 0){
                                    mealBean.setNum(afterNum);
                                    changeMealType(0,mealBean,position);
                                }else {
                                    mealBean.setNum(afterNum);
                                    changeMealType(1,mealBean,position);
                                }
                            }
                        }
                    });

                    selectSpecTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RxBus.get().post("SHOW_SHOP_MEAL_SELECT",mealBean);
                        }
                    });

                    addTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Before adding, offer items are checked against stock and the
                            // per-person cap. With stock 3 and 3 in the cart a stock toast
                            // appears; with a cap of 2 and 2 in the cart the toast names 2. A cap
                            // of 0 or less means no per-person limit. Items with no offer info
                            // skip both checks.
                            int currentNum = mealBean.getNum();//当前数量
                            //有折扣信息的时候
                            MealFoodStoreBean.SpecialInfoVoBean specialInfoVoBean = mealBean.getSpecialInfoVo();
                            if (specialInfoVoBean !=null){
                                int hasNumber = specialInfoVoBean.getStock();
                                int everyoneNumberLimit = specialInfoVoBean.getEveryoneNumberLimit();
                                if (hasNumber<=currentNum){
                                    ToastUtils.showShort(StringUtils.getString(R.string.inventory_insufficient));
                                    return;
                                }
                                if (everyoneNumberLimit>0){
                                    if (currentNum>=everyoneNumberLimit){
                                        String numberPurchases = String.format(StringUtils.getString(R.string.maximum_number_purchases),""+everyoneNumberLimit);
                                        ToastUtils.showShort(numberPurchases);
                                        return;
                                    }
                                }
                            }
                            judgeDetailDialog(position,currentNum);
                        }

                        // Raises the count on the bean first, then sends it as type 2, which goes
                        // through addMeal like an update.
                        private void judgeDetailDialog( final int position, int currentNum) {
                            mealBean.setNum(currentNum+1);
                            changeMealType(2,mealBean,position);
                        }
                    });


                    // Tapping the row posts the bean on the RxBus tag SHOW_SHOP_MEAL_SELECT, the
                    // same event the spec button sends.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RxBus.get().post("SHOW_SHOP_MEAL_SELECT",mealBean);
                        }
                    });
                }
            }

            /**
             * 0 全部减为0，1不到 2 加
             * @param type
             * @param shopMealDetailBean
             * @param position
             */
            private void changeMealType(int type,ShoppingCartStoreBean.ShoppingCartListBean shopMealDetailBean, int position) {
                // Only type 0 deletes; types 1 and 2 both call addMeal, which sends the bean with
                // the count already set.
                if (type==0){
                    delMeal(shopMealDetailBean,position);
                }else {
                    addMeal(shopMealDetailBean,position);
                }
            }

            // On success only this row is rebound, since its position and the rest of the list
            // stay the same.
            private void addMeal(ShoppingCartStoreBean.ShoppingCartListBean shopMealDetailBean, final int position) {
                ShopMealAddDelContract.addMeal(shopMealDetailBean, position, activity, new ShopMealAddDelContract.OnNetResultSuccess() {
                    @Override
                    public void onResult() {
                        notifyItemChanged(position);
                    }
                });
            }

            // The delete carries the activity's group order number. On success the dialog list is
            // reloaded from the selected meals, both the plain adapter and this section are fully
            // refreshed (the row has left, so later positions move), and SELECT_MEAL_SUCCESS is
            // posted on RxBus.
            private void delMeal(ShoppingCartStoreBean.ShoppingCartListBean shopMealDetailBean, final int position) {
                ShopMealAddDelContract.delMeal(shopMealDetailBean, ShopDetailsActivity.getSpellOrderNo(), activity, new ShopMealAddDelContract.OnNetResultSuccess() {
                    @Override
                    public void onResult() {
                        //刷新弹窗列表
                        ShopDetailsActivity.getDialogMealList().clear();
                        ShopDetailsActivity.getDialogMealList().addAll(ShopDetailsActivity.getSelectMealList());
                        if (mealAdapter!=null){
                            mealAdapter.notifyDataSetChanged();
                        }
                        notifyDataSetChanged();

                        RxBus.get().post("SELECT_MEAL_SUCCESS","ok");
                    }
                });

            }

            //设置商品数量和购物车ID
            private void setShoppingCartNum(MealFoodStoreBean.FoodListBean foodBean){
                // Sums the counts of every selected cart entry with the same food id and keeps the
                // id of the last match. For example, entries of 2 and 1 for one food give 3; with
                // no match both values stay 0.
                int shoppingCartId = 0;
                int selectNum = 0;
                for (ShoppingCartStoreBean.ShoppingCartListBean shoppingCart: ShopDetailsActivity.getSelectMealList()){
                    if(shoppingCart!=null && shoppingCart.getFoodId() == foodBean.getId()){
                        selectNum = selectNum+shoppingCart.getNum();
                        shoppingCartId = shoppingCart.getId();
                    }
                }
                foodBean.setShoppingCartId(shoppingCartId);
                foodBean.setSelectNum(selectNum);
            }
        };

    }

    /**
     * The selected meals are always cleared. The dialog list is cleared and the sections rebuilt
     * only when a group order number exists. The dialog closes only when no other users remain, so
     * a group dialog with other participants stays open.
     */
    public void clearShoppingCart() {
        ShopDetailsActivity.getSelectMealList().clear();
        if (!StringUtils.isEmpty(ShopDetailsActivity.getSpellOrderNo())) {
            ShopDetailsActivity.getDialogMealList().clear();
            refreshDelegates();
        }
        if (dialog!=null&&(otherUsers==null||otherUsers.size()==0)){
            dialog.dismiss();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Re-runs showDialog as a personal cart in mode 0, so a dialog that is already open picks up
     * the current selection.
     */
    public void isShowingAndNotify() {
        if (dialog.isShowing()) {
            showDialog(0,"");
        }
    }

    /**
     * Called after a change in the plain list: it refreshes the list, recomputes the height, and
     * closes the dialog once the last item is gone.
     */
    public void onMealChange(int position) {
        mealAdapter.notifyDataSetChanged();
        setDialogHeight();
        if (mealAdapter.getItemCount()==0){
            dialog.dismiss();
        }
    }

    //设置弹窗高度
      public void setDialogHeight() {
              // A group order in mode 0 always gets a 400dp scroll area. Otherwise more than three
              // rows cap it at 400dp, and fewer use -2 (WRAP_CONTENT): 2 rows wrap, 5 rows scroll
              // inside 400dp.
              if (mode==0&&!StringUtils.isEmpty(spellNo)){
                  //设置弹窗高度
                  ViewGroup.LayoutParams params = selectScrollView.getLayoutParams();
                  if (params != null) {
                      params.height = SizeUtils.dp2px(400);
                      selectScrollView.setLayoutParams(params);
                  }
              }else {
                  //设置弹窗高度
                  int itemCount = mealAdapter.getItemCount();
                  ViewGroup.LayoutParams params = selectScrollView.getLayoutParams();
                  if (params != null) {
                      if (itemCount>3){
                          params.height = SizeUtils.dp2px(400);
                      }else {
                          params.height = -2;
                      }
                      selectScrollView.setLayoutParams(params);
                  }
              }
      }

    /**
     * allMoney is the packing fee, shown as an amount or as free. The struck-through price appears
     * only when discountsPrice is above allPrice, for example 25 against 20; when they are equal
     * it is hidden.
     */
    public void setPriceOrFoodBale(double allMoney, double allPrice, double discountsPrice) {
        if (allMoney>0){
            packingFeeTv.setText(String.format("打包费：¥%s", URegex.resultIntegerForDouble(allMoney)));
        }else {
            packingFeeTv.setText("免打包费");
        }
        moneyTv.setText(StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(allPrice));

        delMoneyTv.getPaint().setFlags(delMoneyTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加横线
        delMoneyTv.setVisibility(discountsPrice > allPrice?View.VISIBLE:View.GONE);
        delMoneyTv.setText(StringUtils.getString(R.string.rmb) +discountsPrice);
    }

    /**
     * A positive fee shows the extra delivery charge; zero or less shows free delivery.
     */
    public void setShopDistributionTv(double distributionPrice) {
        if (distributionPrice>0){
            distributionTv.setText(String.format("另需配送费¥%s", URegex.resultIntegerForDouble(distributionPrice)));
        }else {
            distributionTv.setText("免配送费");
        }
    }

    /**
     * The badge is hidden at zero or below, and counts above 99 show as "99+".
     */
    public void setShopShowNumTv(int num) {
        showNumTv.setVisibility(num>0?View.VISIBLE:View.INVISIBLE);
        if (num>99){
            showNumTv.setText("99+");
        }else {
            showNumTv.setText(""+num);
        }
    }

    /**
     * A positive amount shows the minimum-order text; otherwise it shows the nothing-selected
     * text.
     */
    public void setShopStartPay(double money) {
        if (money > 0){
            startPayTv.setText(money+"元起送");
        }else {
            startPayTv.setText("未选择菜品");
        }
    }

    /**
     * A null list is ignored and the previous users stay. Otherwise the users are replaced and the
     * adapter is notified without rebuilding its sections.
     */
    public void setShoppingCartSpell(List<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean> shoppingCartSpellSpellTwo) {
        if (shoppingCartSpellSpellTwo!=null){
            otherUsers.clear();
            otherUsers.addAll(shoppingCartSpellSpellTwo);
            delegateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Order matters here: mode and spellNo are stored before the checks below, and setDialogHeight
     * runs last because it reads both of them and the item count.
     */
    public void showDialog(int mode,String orderNo) {
        //控制部分显示
        this.mode =mode;
        updateButtonVisibility(mode);
        this.spellNo = orderNo;
        // A personal cart opens only when something is selected; an empty one leaves the dialog
        // closed. A call with a group number never opens the dialog from here.
        if (StringUtils.isEmpty(orderNo)&&ShopDetailsActivity.getSelectMealList().size()>0){
            ShopDetailsActivity.getDialogMealList().clear();
            ShopDetailsActivity.getDialogMealList().addAll(ShopDetailsActivity.getSelectMealList());
            dialog.showDialog();
        }

        if (StringUtils.isEmpty(this.spellNo)){
            selectMealLayout.setVisibility(View.VISIBLE);
            selectRecyclerView.setVisibility(View.VISIBLE);
            spellRecyclerView.setVisibility(View.GONE);
            if (mealAdapter!=null){
                mealAdapter.notifyDataSetChanged();
            }
        }else {
            // In mode 0 the plain list is swapped for the group list, and the presenter is asked
            // for the group cart for this store, location and order number; other modes leave
            // visibility as it was.
            if (mode==0) {
                selectMealLayout.setVisibility(View.GONE);
                selectRecyclerView.setVisibility(View.GONE);
                spellRecyclerView.setVisibility(View.VISIBLE);

                //获取拼单的接口
                activity.getPresenter().getShoppingCartSpellSpellTwo(activity.mStoreId, activity.mLocation,spellNo);
            }
        }
        setDialogHeight();
    }

    /**
     * Sections are rebuilt from scratch: the other-users section always, then the current-user
     * header and the meal section only when the dialog meal list has items. An empty own cart
     * therefore shows only the other users.
     */
    private void refreshDelegates() {
        delegateAdapter.clear();
        delegateAdapter.addAdapter(((ShopDetailsContract.Presenter) activity.getPresenter()).loadOtherUserAdapter(otherUsers));
        if (ShopDetailsActivity.getDialogMealList()!=null&& ShopDetailsActivity.getDialogMealList().size()>0) {
            delegateAdapter.addAdapter(activity.getPresenter().loadMyUserAdapter());
            delegateAdapter.addAdapter(newMealDelegate());
        }
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * The recycler views must be found before initRecyclerViews runs, since it sets their layout
     * managers and adapters.
     */
    private void bindViews() {
        dialog = new MyCommonDialog.Builder(activity)
                .setView(R.layout.dialog_shop_select_meal)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .showAnimationFormBottom()
                .bulider();
        myCollectionTv = (AppCompatTextView) dialog.findView(R.id.my_collection);
        selectMealLayout = (FrameLayout) dialog.findView(R.id.fl_shop_select_meal);
        finishIv = (AppCompatImageView) dialog.findView(R.id.meal_collection_finish);
        packingFeeTv = (AppCompatTextView) dialog.findView(R.id.shop_meal_packing_fee);
        deleteAllTv = (AppCompatTextView) dialog.findView(R.id.shop_meal_delete_all);

        noCollectionLayout = (LinearLayout) dialog.findView(R.id.no_collection_ll);
        selectScrollView = (NestedScrollView) dialog.findView(R.id.shop_select_nsv);
        selectRecyclerView = (MyRecyclerView) dialog.findView(R.id.shop_select_rv);
        spellRecyclerView = (MyRecyclerView) dialog.findView(R.id.shop_spell_rv);

        moneyTv  = (AppCompatTextView) dialog.findView(R.id.shop_money_tv);
        delMoneyTv  = (AppCompatTextView) dialog.findView(R.id.shop_del_money_tv);
        distributionTv  = (AppCompatTextView) dialog.findView(R.id.shop_distribution_tv);
        startPayTv  = (AppCompatTextView) dialog.findView(R.id.shop_start_pay);
        showIv = (AppCompatImageView) dialog.findView(R.id.shop_show_iv);
        showNumTv = (AppCompatTextView) dialog.findView(R.id.shop_show_num_tv);

        initRecyclerViews();
        finishIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        startPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activity.startShopPay();
            }
        });

        deleteAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearTips();
            }

            //清空提醒
            private void showClearTips() {
                // Asks for confirmation before clearing; only the confirm button sends a request.
                DialogUtils.showSelectDialog(activity, "", activity.getString(R.string.clear_empty_shopping), "清空", "取消", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // The delete flag is set on the activity before the presenter is asked to
                        // clear the cart for this store and location.
                        activity.mIsDelShoppingCart = 1;
                        ((ShopDetailsContract.Presenter) activity.getPresenter()).clearShoppingCart(0,activity.mStoreId,activity.mLocation);
                        return false;
                    }
                }, new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        return false;
                    }
                }, 0);
            }



        });
    }

    /**
     * The plain list reports meal changes to the activity. The group list needs a
     * VirtualLayoutManager, and the DelegateAdapter must be built with that same manager. Its own
     * view pool keeps up to 40 recycled views of view type 0.
     */
    private void initRecyclerViews() {
        selectRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        selectRecyclerView.setAdapter(mealAdapter);
        mealAdapter.setOnMealChangeListener(activity);

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(activity);
        spellRecyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        spellRecyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 40);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        spellRecyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Only the background and enabled state change here; the button is enabled exactly when the
     * list has items.
     */
    public void setShopStartPay(List<ShoppingCartStoreBean.ShoppingCartListBean> mealList, Drawable drawable) {
        startPayTv.setBackground(drawable);
        startPayTv.setEnabled(mealList.size()>0);
    }

    /**
     * Enabled depends only on the list size, while colour and text depend on the amounts. With
     * money 20 and sendMoney 15 the button is grey and shows the minimum-order text. With
     * sendMoney 25 it is red with the checkout text, unless a required food is missing. When money
     * is zero or less, the list size alone picks checkout or nothing-selected.
     */
    public void setShopStartPay(List<ShoppingCartStoreBean.ShoppingCartListBean> mealList,double money, double sendMoney) {
        if (mealList ==null) {
            return;
        }
        final Drawable color = ContextCompat.getDrawable(activity, R.drawable.color_b9b9b9_25dp);
        final Drawable red = ContextCompat.getDrawable(activity, R.drawable.login_bot_25dp);
        startPayTv.setEnabled(mealList.size() > 0);
        if (money > 0) {// 先判断是没有满足起送最低额
            startPayTv.setText(URegex.resultIntegerForDouble(money) + "元起送");
            if (money > sendMoney) {
                startPayTv.setBackground(color);
            } else {
                startPayTv.setBackground(red);
                startPayTv.setText("去结算");
                // The required-food check runs only when the presenter's static index map has been
                // set.
                if (ShopDetailsContract.Presenter.getFoodRequiredIndexMap() != null && ((ShopDetailsContract.Presenter) activity.getPresenter()).judgeRequired(mealList)) {
                    startPayTv.setText(activity.getString(R.string.not_clicked_required_food));
                }
            }
        } else {
            startPayTv.setText(mealList.size() > 0 ? "去结算" : "未选择菜品");
            startPayTv.setBackground(mealList.size() > 0 ? red : color);
            if (mealList.size() > 0 && ShopDetailsContract.Presenter.getFoodRequiredIndexMap() != null && ((ShopDetailsContract.Presenter) activity.getPresenter()).judgeRequired(mealList)) {
                startPayTv.setText(activity.getString(R.string.not_clicked_required_food));
            }
        }
    }

    /**
     * Mode 0 shows the fee and delete controls; any other mode shows the collection title and
     * close icon instead.
     */
    private void updateButtonVisibility(int mode) {
        myCollectionTv.setVisibility(mode==0?View.GONE:View.VISIBLE);
        finishIv.setVisibility(mode==0?View.GONE:View.VISIBLE);
        packingFeeTv.setVisibility(mode==0?View.VISIBLE:View.GONE);
        deleteAllTv.setVisibility(mode==0?View.VISIBLE:View.GONE);
    }

    /**
     * Group order entry: the selected meals are copied in first. If the own list is empty and
     * there are zero or one users, a toast is shown and the dialog stays closed. Otherwise the
     * users are replaced, the sections rebuilt, and the dialog shown. Mode and list visibility are
     * left as they were.
     */
    public void showDialog(List<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean> userList) {
        ShopDetailsActivity.getDialogMealList().clear();
        ShopDetailsActivity.getDialogMealList().addAll(ShopDetailsActivity.getSelectMealList() );
        if (ShopDetailsActivity.getDialogMealList().size() <= 0 && (userList==null||userList.size()<=1) ) {
            ToastUtils.showShort(StringUtils.getString(R.string.there_no_order));
            return;
        }

        otherUsers.clear();
        if (userList != null) {
            otherUsers.addAll(userList);
        }

        refreshDelegates();

        dialog.showDialog();
    }
}
