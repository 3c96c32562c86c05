/*
 * Runs one store's ordering page. obtainData builds the cart lists, the menu fragment, the order
 * dialogs and the group-order avatar grid, then asks the presenter for store info, the menu and
 * the member-card notice. The presenter answers through the view callbacks, which fill the header,
 * the prices, the badge and the pay button, and getStoreFood goes on to request favourites and
 * group-order data for a logged-in user. After a cart change, the code posts an RxBus
 * SELECT_MEAL_SUCCESS event, and this page answers it by requesting the cart again. The
 * selected-meal list, the dialog list and the group order number are static and exposed through
 * static getters. The back key and the title bar both go through handleBack, which asks to end an
 * open group order before the page closes.
 */
package com.belnevio.xs.ui.home.act;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.core.view.adapter.RecyclerBaseAdapter;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.main.ShopDetailsContract;
import com.belnevio.xs.model.main.LocationModel;
import com.belnevio.xs.model.main.ShoppingCartSpellGenerateBean;
import com.belnevio.xs.model.order.MealFoodStoreBean;
import com.belnevio.xs.model.order.MemberCardNoticeBean;
import com.belnevio.xs.model.order.ShoppingCartStoreBean;
import com.belnevio.xs.model.order.StoreAroundMerchantsBean;
import com.belnevio.xs.ui.home.adapter.MealSelectAdapter;
import com.belnevio.xs.ui.home.dialog.MealCopyDialog;
import com.belnevio.xs.ui.home.dialog.MealDialog;
import com.belnevio.xs.ui.home.dialog.MealSelectDialog;
import com.belnevio.xs.ui.home.fragment.ShopMealFragment;
import com.belnevio.xs.utils.AMapLocationUtils;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.UserUtil;
import com.belnevio.xs.widgets.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
@Route(path = "/home/shop_details_path")
public class ShopDetailsActivity extends BaseTopActivity<ShopDetailsContract.View, ShopDetailsContract.Presenter>
        implements ShopDetailsContract.View, MealSelectAdapter.OnMealChangeListener, CommonTitleBar.OnTitleBarListener {
    /**
     * RxBus tag that selectMealSuccess subscribes to. Posting it is how this class reloads the
     * cart after selecting, cancelling, logging in or clearing.
     */
    private static final String SELECT_MEAL_SUCCESS = "SELECT_MEAL_SUCCESS";
    /**
     * With more than this many group-order members the avatar grid stays at five columns. With
     * fewer, it uses one column per member (see updateSpellView).
     */
    private static final int DEFAULT_LOAD_CIRCLE_SIZE = 5;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.shop_show_iv)
    AppCompatImageView shopShowIv;
    @BindView(R.id.shop_show_num_tv)
    AppCompatTextView shopShowNumTv;
    @BindView(R.id.shop_name_tv)
    AppCompatTextView shopNameTv;
    @BindView(R.id.shop_friends_tv)
    AppCompatTextView shopFriendsTv;
    @BindView(R.id.shop_money_tv)
    AppCompatTextView shopMoneyTv;
    @BindView(R.id.shop_del_money_tv)
    AppCompatTextView shopDelMoneyTv;
    @BindView(R.id.shop_distribution_tv)
    AppCompatTextView shopDistributionTv;
    @BindView(R.id.shop_start_pay)
    AppCompatTextView shopStartPay;
    @BindView(R.id.shop_fl)
    FrameLayout shopFl;
    @BindView(R.id.rv_make_list)
    MyRecyclerView rvMakeList;
    @BindView(R.id.tips_make_list_detail)
    AppCompatTextView tipsMakeListDetail;
    @BindView(R.id.shop_details_top_ll)
    LinearLayout shopDetailsTopLl;
    @BindView(R.id.shop_banner_tips1)
    AppCompatTextView shopBannerTips1;
    @BindView(R.id.shop_banner_tips2)
    AppCompatTextView shopBannerTips2;
    @BindView(R.id.shop_banner_ll)
    LinearLayout shopBannerLl;
    @BindView(R.id.ll_make_list)
    LinearLayout llMakeList;
    /**
     * Filled from the KEY extra by the generated ARouter injector. Used as the store id in every
     * presenter request and route.
     */
    @Autowired(name = "KEY")
    public String mStoreId;
    /**
     * Filled from the SP_LOCATION extra. obtainData falls back to AMapLocationUtils' location when
     * the extra is absent.
     */
    @Autowired(name = "SP_LOCATION")
    public LocationModel mLocation;
    /**
     * Filled from the CODE extra and handed to the menu fragment in initMealFragment.
     */
    @Autowired(name = "CODE")
    public String mSelectFoodId;
    private MealCopyDialog mealCopyDialog;
    private MealDialog mealDialog;
    private int loginFlag;
    private MealSelectDialog mealSelectDialog;
    /**
     * Set to 1 just before a cart clear is requested. clearShoppingCart acts, and resets it to 0,
     * only while it is 1, so a clear answer with no request from this page is ignored.
     */
    public int mIsDelShoppingCart;
    /**
     * Minimum order amount from getMemberStore. When it is 0 or less there is no minimum, and
     * refreshPayButton uses its other branch.
     */
    private double sendingFee = 0.00;
    /**
     * Static, so they are shared by every instance. obtainData and onStart point them at this
     * instance's lists, and onDestroy sets them to null unless a newer instance has already
     * replaced them, so code reading them must handle null.
     */
    private static List<ShoppingCartStoreBean.ShoppingCartListBean> selectMealList;
    private static List<ShoppingCartStoreBean.ShoppingCartListBean> dialogMealList;
    /**
     * This instance's own lists. onStart points the static fields back at them, and onDestroy
     * compares against them so a page only releases lists it still owns.
     */
    private List<ShoppingCartStoreBean.ShoppingCartListBean> ownSelectMealList;
    private List<ShoppingCartStoreBean.ShoppingCartListBean> ownDialogMealList;
    ShoppingCartStoreBean storeShoppingCart;
    private ShopMealFragment mealFragment;
    /**
     * Menu categories followed by labels, rebuilt in place by updateMealList. The same list object
     * goes to the fragment and to the presenter.
     */
    private List<MealFoodStoreBean.FoodCategoryListBean> categoryList;
    /**
     * A non-empty value means a group order is open; the code tests it with StringUtils.isEmpty.
     * It is static, so it is reset in obtainData, on cancel and on the pay-page event.
     */
    private static String spellOrderNo;
    private String storeName;
    /**
     * Cart pay price from setStoreShoppingCart. It is compared with sendingFee for the pay button
     * and in startShopPay.
     */
    private double payPrice;
    /**
     * Taken from the member-card notice and passed as KEY when the banner is tapped. It stays 0 if
     * the notice is null.
     */
    private int memberCardId;
    /**
     * Last group-order data seen by updateSpellView, cleared on cancel. The presenter's
     * judgeUserIsMeal reads it when the selection empties.
     */
    private ShoppingCartStoreBean.ShoppingCartSpellBean spellBean;
    private List<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean> spellUserList;
    private RecyclerBaseAdapter makeListAdapter;
    private GridLayoutManager makeListLayoutManager;
    /**
     * Current grid column count, starting at 0, so the first update with members always sets the
     * span count.
     */
    private int spanCount;
    /**
     * Lets onStart request favourites only once per instance.
     */
    private int startedFlag;
    /**
     * From the store info. startShopPay refuses to navigate while this is empty.
     */
    private String openHours;
    /**
     * Favourite foods, refilled by getCollectFood. The copy dialog shows them, and the select
     * dialog receives them.
     */
    private List<MealFoodStoreBean.FoodListBean> collectFoodList;
    /**
     * 0 opens mealDialog; any other value opens mealCopyDialog (see showMealDialog).
     */
    private int dialogType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_details;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        titleBar.getCenterTextView().setText(getString(R.string.app_name));
        titleBar.setListener(this);
        // Clears the presenter's static required-food map, so a previous page's required foods do
        // not affect this page. The required checks below run only when the map is non-null.
        ShopDetailsContract.Presenter.setFoodRequiredIndexMap(null);
    }

    @Override
    public void loadData(boolean isRefresh) {

    }

    @Override
    public void showContent(boolean isRefresh, Object data) {

    }

    @Override
    public void showError(boolean isRefresh, int errorType, String msg) {

    }


    @Override
    public void showLoading(boolean pullToRefresh) {

    }

    @Override
    public void obtainData() {
        // The group-order bar stays hidden until shoppingCartSpellGenerate receives an order
        // number.
        llMakeList.setVisibility(View.GONE);
        // The number is static, so it is reset here to keep an earlier page's group order from
        // carrying over.
        spellOrderNo = "";
        spellBean = null;
        if (mLocation == null) {
            mLocation = AMapLocationUtils.getInstance().getLocation();
        }
        // Fresh lists are shared with the static fields, so the static getters and this page see
        // the same objects. The dialogs receive selectMealList below, so it has to exist first.
        selectMealList = ownSelectMealList = new ArrayList<>();
        dialogMealList = ownDialogMealList = new ArrayList<>();
        categoryList = new ArrayList<>();
        collectFoodList = new ArrayList<>();
        // The fragment and dialogs are created before loadStoreData, because the answers to those
        // requests write to mealFragment, mealDialog and mealCopyDialog.
        initMealFragment();
        initDialogs();
        initSelectDialog();
        initMakeListView();

        Drawable ordersNoDrawable = ContextCompat.getDrawable(this, R.drawable.color_b9b9b9_25dp);
        // The selection is empty at this point, so the button starts disabled with the grey
        // background.
        shopStartPay.setEnabled(selectMealList.size() > 0);
        shopStartPay.setBackground(ordersNoDrawable);

        mealDialog.setShopStartPay(selectMealList, ordersNoDrawable);
        mealCopyDialog.setShopStartPay(selectMealList, ordersNoDrawable);

        loadStoreData();
    }

    /**
     * 拼单，加载会员信息
     */
    private void initMakeListView() {
        spellUserList = new ArrayList<>();
        // Starts with five columns; updateSpellView changes the count once members are known.
        makeListLayoutManager = new GridLayoutManager(this, 5);
        rvMakeList.setLayoutManager(makeListLayoutManager);
        // The presenter builds the adapter over spellUserList. That list is cleared and refilled
        // in place and then notified, so the field must not be reassigned.
        makeListAdapter = getPresenter().loadMakeListImageAdapter(spellUserList);
        rvMakeList.setAdapter(makeListAdapter);
    }

    @OnClick({R.id.shop_banner_ll, R.id.tv_make_list_detail, R.id.shop_show_iv, R.id.shop_name_tv, R.id.tv_cancel_make_list,
            R.id.shop_start_pay, R.id.shop_detail_collection, R.id.shop_friends_tv, R.id.tv_invite_good_friend})
    public void onClick(View view) {
        // A fast repeated click on the same view is dropped.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.shop_banner_ll:
                // Opens the stored-value page only when UserUtil.judgeStartLogin() returns true,
                // passing memberCardId as KEY.
                if (UserUtil.judgeStartLogin()) {
                    ARouter.getInstance().build("/membership/online_stored_value").withInt("KEY", memberCardId).navigation();
                }
                break;
            case R.id.tv_make_list_detail:
            case R.id.shop_show_iv:
                if (UserUtil.judgeStartLogin()) {
                    dialogType = 0;
                    showMealDialog();
                }
                break;
            case R.id.shop_name_tv:
                // Goes to the store list with KEY 1 and closes this page.
                ARouter.getInstance().build("/home/shop_select_list").withInt("KEY", 1).navigation();
                finish();
                break;
            case R.id.shop_start_pay:
                startShopPay();
                break;
            case R.id.shop_detail_collection:
                if (UserUtil.judgeStartLogin()) {
                    dialogType = 1;
                    showMealDialog();
                }
                break;
            case R.id.shop_friends_tv:
                if (UserUtil.judgeStartLogin()) {
                    // Marks the clear as requested, so the clearShoppingCart answer clears the
                    // dialog and reloads the cart.
                    mIsDelShoppingCart = 1;
                    getPresenter().clearShoppingCart(1, mStoreId, mLocation);
                }
                break;
            case R.id.tv_cancel_make_list:
                // Cancelling is offered only while a group order is open (type 1 of the finish
                // tips).
                if (!StringUtils.isEmpty(spellOrderNo)) {
                    getPresenter().showMakeFinishTips(1, spellOrderNo);
                }
                break;
            case R.id.tv_invite_good_friend:
                // spellOrderNo may be empty here; it is passed as it is.
                getPresenter().shareFriend(mStoreId, spellOrderNo);
                break;
            default:
                break;
        }
    }

    /**
     * 加载订餐页面网络请求
     */
    private void loadStoreData() {
        // Three independent requests. Their answers arrive in getMemberStore, getStoreFood and
        // noticeMemberCardPackage, in whatever order they complete.
        getPresenter().getMemberStore(mStoreId);
        getPresenter().getStoreFood(mStoreId, mLocation);
        getPresenter().noticeMemberCardPackage();
    }

    /**
     * 初始化菜单
     */
    private void initMealFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mealFragment = ShopMealFragment.newsInstance(mStoreId);
        mealFragment.setSelectFoodId(mSelectFoodId);
        // When the fragment is not yet added, a separate transaction removes it first and the
        // outer transaction adds it to shop_fl. commitAllowingStateLoss lets both commit even
        // after the activity's state has been saved.
        if (!mealFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(mealFragment).commitAllowingStateLoss();
            transaction.add(R.id.shop_fl, mealFragment);
        }
        transaction.show(mealFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 初始化下单弹框
     */
    private void initDialogs() {
        mealDialog = new MealDialog(this);
        mealCopyDialog = new MealCopyDialog(this);
    }

    /**
     * 初始化套餐选择弹框
     */
    private void initSelectDialog() {
        mealSelectDialog = new MealSelectDialog(this);
        // OK posts SELECT_MEAL_SUCCESS so the cart reloads. A successful favourite reloads
        // favourites, but only for a logged-in user.
        mealSelectDialog.setOnClickOkListener(new MealSelectDialog.OnClickOkListener() {
            @Override
            public void onClick(View v) {
                RxBus.get().post(SELECT_MEAL_SUCCESS, "ok");
            }

            @Override
            public void onCollectionSuccess() {
                if (UserUtil.isLogin()) {
                    getPresenter().getCollectFood(mStoreId);
                }
            }
        });
    }

    /**
     * 菜品栏目信息
     */
    @Override
    public void getStoreFood(MealFoodStoreBean foodStoreBean) {
        // The menu is stored first, because getCollectFood maps favourites against categoryList
        // and drops them all while that list is empty.
        if (foodStoreBean != null) {
            updateMealList(foodStoreBean);
            loadUserData();
            showDeliveryFee(foodStoreBean);
        }
    }

    /**
     * 获取购物车数据
     */
    @Override
    public void getStoreShoppingCart(ShoppingCartStoreBean storeBean) {
        // Plain cart answer: updates totals, badge and button without touching group-order data.
        setStoreShoppingCart(storeBean);
    }

    /**
     * 获取购物车数据及拼单信息
     */
    @Override
    public void getStoreShoppingCartTwo(ShoppingCartStoreBean storeBean) {
        if (storeBean != null) {
            // Keeps the cart, hands it to the presenter with the categories, and refreshes the
            // group-order grid from its spell data.
            storeShoppingCart = storeBean;
            setStoreShoppingCart(storeBean);
            ShoppingCartStoreBean.ShoppingCartSpellBean spellBean = storeBean.getShoppingCartSpell();
            getPresenter().setMealFoodStore(storeBean, categoryList);
            updateSpellView(spellBean);
        }
    }

    /**
     * 门店信息
     */
    @Override
    public void getMemberStore(StoreAroundMerchantsBean storeBean) {
        if (storeBean != null) {
            storeName = storeBean.getName();
            storeBean.getNotice();
            openHours = storeBean.getOpenHours();
            // A null or empty name shows a blank text instead.
            shopNameTv.setText(StringUtils.isEmpty(storeName) ? "" : storeName);

            // A minimum of 20 shows "20.0元起送" here, since the double is joined directly.
            // refreshPayButton later rewrites the text using URegex.resultIntegerForDouble.
            sendingFee = storeBean.getFoodStartDeliveryPrice();
            if (sendingFee > 0) {
                shopStartPay.setText(sendingFee + "元起送");
            } else {
                shopStartPay.setText("未选择菜品");
            }
            mealDialog.setShopStartPay(sendingFee);
            mealCopyDialog.setShopStartPay(sendingFee);
        }
    }

    /**
     * 收藏菜品
     */
    @Override
    public void getCollectFood(List<MealFoodStoreBean.FoodListBean> foodListList) {
        // Cleared first, so a null answer or an empty category list leaves no favourites behind.
        collectFoodList.clear();
        if (foodListList != null && categoryList != null) {
            if (categoryList.size() > 0) {
                List<MealFoodStoreBean.FoodListBean> foodLists = getPresenter().changeCollectFood(foodListList, categoryList);
                collectFoodList.addAll(foodLists);
            }
        }
    }

    private void loadUserData() {
        // Favourites and group-order data are requested only for a logged-in user. A guest gets
        // them later through loginSuccess.
        if (UserUtil.isLogin()) {
            loginFlag = 1;
            getPresenter().getCollectFood(mStoreId);
            getPresenter().shoppingCartSpellGetUserSpell(mStoreId, mLocation);
        }
    }

    private void showDeliveryFee(MealFoodStoreBean foodStoreBean) {
        MealFoodStoreBean.FoodDeliveryVoBean deliveryVoBean = foodStoreBean.getFoodDeliveryVo();
        if (deliveryVoBean != null) {
            MealFoodStoreBean.FoodDeliveryVoBean.FoodDeliveryCityBean deliveryCityBean = deliveryVoBean.getFoodDeliveryCity();
            if (deliveryCityBean != null) {
                double price = deliveryCityBean.getPrice();
                // A price of 0 or less shows "免配送费". Both dialogs receive the raw price either
                // way.
                if (price > 0) {
                    shopDistributionTv.setText(String.format("另需配送费¥%s", URegex.resultIntegerForDouble(price)));
                } else {
                    shopDistributionTv.setText("免配送费");
                }
                mealDialog.setShopDistributionTv(price);
                mealCopyDialog.setShopDistributionTv(price);
            }
        }
    }

    /**
     * 菜单数据
     */
    private void updateMealList(MealFoodStoreBean foodStoreBean) {
        List<MealFoodStoreBean.FoodCategoryListBean> foodCategoryListBeans = foodStoreBean.getFoodCategoryList();
        List<MealFoodStoreBean.FoodCategoryListBean> foodLabelListBeans = foodStoreBean.getFoodLabelList();
        // Categories first, then labels. If both are null or empty, the fragment receives an empty
        // list.
        categoryList.clear();
        if (foodCategoryListBeans != null && foodCategoryListBeans.size() > 0) {
            categoryList.addAll(foodCategoryListBeans);
        }
        if (foodLabelListBeans != null && foodLabelListBeans.size() > 0) {
            categoryList.addAll(foodLabelListBeans);
        }
        mealFragment.setMealList(categoryList);

    }

    @Override
    public void onClicked(View v, int position, String title) {
        // Positions 1 and 2 are both treated like the back key.
        if (position == 1 || position == 2) {
            handleBack();
        }
    }

    private void handleBack() {
        // With a group order open, the presenter shows the finish tips (type 0) instead of the
        // page closing.
        if (hasSpellOrder()) {
            getPresenter().showMakeFinishTips(0, spellOrderNo);
        } else {
            finish();
        }
    }

    private boolean hasSpellOrder() {
        return !StringUtils.isEmpty(spellOrderNo);
    }

    @Override
    public void onMealChange(int position) {
        mealDialog.onMealChange(position);
    }

    @Subscribe(tags = {@Tag(SELECT_MEAL_SUCCESS)}, thread = EventThread.MAIN_THREAD)
    public void selectMealSuccess(String ok) {
        // Skips the reload once onDestroy has released the shared list.
        if (ok != null && selectMealList != null) {
            getPresenter().getStoreShoppingCart(0, mStoreId, mLocation);
        }
    }

    @Subscribe(tags = {@Tag("SELECT_MEAL_SUCCESS_2")}, thread = EventThread.MAIN_THREAD)
    public void shoppingCartChange(String str) {
        StringUtils.isEmpty(str);
    }

    public void setStoreShoppingCart(ShoppingCartStoreBean storeBean) {
        // Badge count from the presenter: 120 shows "99+" and 5 shows "5". A count of 0 makes the
        // badge INVISIBLE, so it still takes its space.
        int listSize = getPresenter().getSelectNum(storeBean);

        shopShowNumTv.setVisibility(listSize > 0 ? View.VISIBLE : View.INVISIBLE);
        if (listSize > 99) {
            shopShowNumTv.setText("99+");
        } else {
            shopShowNumTv.setText("" + listSize);
        }
        mealDialog.setShopShowNumTv(listSize);
        mealCopyDialog.setShopShowNumTv(listSize);

        if (storeBean != null) {
            getPresenter().setMealFoodStoreList(storeBean);
            // Packing fee, original price and pay price all go to both dialogs. payPrice is kept
            // for refreshPayButton and startShopPay.
            double foodBalePrice = storeBean.getFoodBalePrice();
            double otherPrice = storeBean.getOriginalPrice();
            payPrice = storeBean.getPayPrice();
            mealDialog.setPriceOrFoodBale(foodBalePrice, payPrice, otherPrice);
            mealCopyDialog.setPriceOrFoodBale(foodBalePrice, payPrice, otherPrice);
            shopMoneyTv.setText("¥" + URegex.resultIntegerForDouble(payPrice));
            // The struck-through original price is shown only above the pay price: an original of
            // 30 against a pay price of 25 is shown, and 25 against 25 is hidden.
            shopDelMoneyTv.setVisibility(otherPrice > payPrice ? View.VISIBLE : View.GONE);
            shopDelMoneyTv.getPaint().setFlags(shopDelMoneyTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            shopDelMoneyTv.setText(StringUtils.getString(R.string.rmb) + otherPrice);

            // Called after payPrice is set, because the button compares it with sendingFee.
            refreshPayButton();
        } else {
            // A null cart zeroes the shown totals but leaves the pay button as it was.
            shopMoneyTv.setText("¥0");
            shopDelMoneyTv.setVisibility(View.GONE);
            mealDialog.setPriceOrFoodBale(0, 0, 0);
            mealCopyDialog.setPriceOrFoodBale(0, 0, 0);
        }
        // An empty selection closes mealDialog unless the presenter's judgeUserIsMeal(spellBean)
        // returns true. With items selected and no group order, isShowingAndNotify is called
        // instead.
        if (mealDialog != null && selectMealList != null && selectMealList.size() == 0) {
            if (!getPresenter().judgeUserIsMeal(spellBean)) {
                mealDialog.dismiss();
            }
        } else {
            if (mealDialog != null && selectMealList != null && selectMealList.size() > 0) {
                if (StringUtils.isEmpty(spellOrderNo)) {
                    mealDialog.isShowingAndNotify();
                }
            }
        }
        if (mealDialog != null && dialogMealList != null) {
            dialogMealList.size();
        }
        // Tells SELECT_MEAL_SUCCESS_2 subscribers that the cart display has been updated.
        RxBus.get().post("SELECT_MEAL_SUCCESS_2", "SELECT_MEAL_SUCCESS_2");
    }

    /**
     * 刷新去结算按钮状态
     */
    private void refreshPayButton() {
        // Does nothing once the shared list has been released.
        if (selectMealList != null) {
            Drawable ordersNoDrawable = ContextCompat.getDrawable(this, R.drawable.color_b9b9b9_25dp);
            Drawable ordersOkDrawable = ContextCompat.getDrawable(this, R.drawable.login_bot_25dp);
            shopStartPay.setEnabled(selectMealList.size() > 0);

            // For a minimum of 20: a pay price of 15 keeps the grey background and the "元起送" text.
            // A pay price of 25 gives the active background and "去结算", which the
            // not_clicked_required_food text replaces when judgeRequired returns true.
            if (sendingFee > 0) {
                shopStartPay.setText(URegex.resultIntegerForDouble(sendingFee) + "元起送");
                if (sendingFee > payPrice) {
                    shopStartPay.setBackground(ordersNoDrawable);
                } else {
                    shopStartPay.setBackground(ordersOkDrawable);
                    shopStartPay.setText("去结算");
                    if (ShopDetailsContract.Presenter.getFoodRequiredIndexMap() != null) {
                        boolean notFoodRequired = getPresenter().judgeRequired(selectMealList);
                        if (notFoodRequired) {
                            shopStartPay.setText(getString(R.string.not_clicked_required_food));
                        }
                    }
                }
            } else {
                // With no minimum, an empty selection shows "未选择菜品" in grey, and any item gives
                // "去结算" with the active background. The same required-food check then applies.
                shopStartPay.setText(selectMealList.size() <= 0 ? "未选择菜品" : "去结算");
                shopStartPay.setBackground(selectMealList.size() > 0 ? ordersOkDrawable : ordersNoDrawable);
                //判断是否点击过必选
                //S：判断是否或过必选
                if (selectMealList.size() > 0) {
                    if (ShopDetailsContract.Presenter.getFoodRequiredIndexMap() != null) {
                        boolean notFoodRequired = getPresenter().judgeRequired(selectMealList);
                        if (notFoodRequired) {
                            shopStartPay.setText(getString(R.string.not_clicked_required_food));
                        }
                    }
                }
                //E：判断是否或过必选
            }

            // The meal dialog gets the cart selection, while the copy dialog gets the favourites
            // list.
            mealDialog.setShopStartPay(selectMealList, sendingFee, payPrice);
            mealCopyDialog.setShopStartPay(collectFoodList, sendingFee, payPrice);

        }
    }

    /**
     * May return null after the owning page is destroyed.
     */
    public static List<ShoppingCartStoreBean.ShoppingCartListBean> getDialogMealList() {
        return dialogMealList;
    }

    public static List<ShoppingCartStoreBean.ShoppingCartListBean> getSelectMealList() {
        return selectMealList;
    }

    /**
     * Null until some instance runs obtainData.
     */
    public static String getSpellOrderNo() {
        return spellOrderNo;
    }

    @Subscribe(tags = {@Tag("PAY_SUCCESS")}, thread = EventThread.MAIN_THREAD)
    public void onPaySuccess(String str) {
        // A non-empty payment event clears the cart with type 0 and closes the page.
        // mIsDelShoppingCart is not set here, so the clear answer is ignored.
        if (!StringUtils.isEmpty(str)) {
            getPresenter().clearShoppingCart(0, mStoreId, mLocation);
            finish();
        }
    }

    @Subscribe(tags = {@Tag("OLD_SHOP_DETAIL_PAGE")}, thread = EventThread.MAIN_THREAD)
    public void oldShopDetailFinish(String str) {
        // Only the exact value "KEY", after trimming, closes the page.
        if (str != null && str.trim().equals("KEY")) {
            finish();
        }
    }

    /**
     * 拼单，取消拼单
     */
    @Override
    public void shoppingCartSpellCancel() {
        // Restores the normal header, forgets the group order, empties the meal dialog, then
        // reloads the cart.
        visibleMakeTop(0);
        spellOrderNo = "";
        spellBean = null;
        mealDialog.clearShoppingCart();
        RxBus.get().post(SELECT_MEAL_SUCCESS, "ok");
    }

    /**
     * 拼单生成
     */
    @Override
    public void shoppingCartSpellGenerate(int type, ShoppingCartSpellGenerateBean bean) {
        if (bean != null) {
            // A non-empty number shows the group bar, and type 1 also reloads the cart with group
            // data. A null bean or an empty number reloads the plain cart instead.
            spellOrderNo = bean.getSpellOrderNo();
            if (!StringUtils.isEmpty(spellOrderNo)) {
                visibleMakeTop(1);
                if (type == 1) {
                    getMealData();
                }
            } else {
                RxBus.get().post(SELECT_MEAL_SUCCESS, "ok");
            }
        } else {
            RxBus.get().post(SELECT_MEAL_SUCCESS, "ok");
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The page shown again owns the shared cart lists again; a newer shop page may have released them.
        selectMealList = ownSelectMealList;
        dialogMealList = ownDialogMealList;
        // Runs only on the first onStart of this instance, so favourites are not requested on
        // every return to the page.
        if (startedFlag != 1) {
            startedFlag = 1;
            if (UserUtil.isLogin()) {
                getPresenter().getCollectFood(mStoreId);
            }
        }
    }

    /**
     * 拼单，下单操作进行数据更新
     */
    public void getMealData() {
        if (selectMealList != null) {
            // Type 1 asks for the cart together with its group-order data.
            getPresenter().getStoreShoppingCart(1, mStoreId, mLocation);
        }
    }

    /**
     * 获取拼单用户列表
     */
    @Override
    public void getShoppingCartSpellSpell(ShoppingCartStoreBean.ShoppingCartSpellBean spellBean) {
        if (spellBean != null) {
            // Status 4 makes the presenter cancel the group order (type 2) with the current
            // number. The grid is still updated afterwards.
            if (spellBean.getStatus() == 4) {
                getPresenter().shoppingCartSpellCancelSpell(2, spellOrderNo);
            }
            updateSpellView(spellBean);
            mealDialog.setShoppingCartSpell(spellBean.getShoppingCartSpellUserList());
        } else {
            // With no group data, the member grid is emptied and hidden and the tips are
            // recomputed. spellBean keeps its previous value.
            spellUserList.clear();
            rvMakeList.setVisibility(spellUserList.size() > 0 ? View.VISIBLE : View.GONE);
            String text = getPresenter().getShoppingCartSpellUserTips(spellUserList);
            tipsMakeListDetail.setText(text);
        }
    }

    @Override
    public void getShoppingCartSpellSpellTwo(ShoppingCartStoreBean.ShoppingCartSpellBean spellBean) {
        if (spellBean != null) {
            updateSpellView(spellBean);
            mealDialog.showDialog(spellBean.getShoppingCartSpellUserList());
        }
    }

    /**
     * 拼单列表显示
     */
    private void updateSpellView(ShoppingCartStoreBean.ShoppingCartSpellBean spellBean) {
        if (spellBean != null) {
            this.spellBean = spellBean;
            // Column rule: 7 members give 5 columns and 3 members give 3. With no incoming members
            // the count is left as it was.
            int spanCountSize = 1;
            List<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean> spellUserListBeans = spellBean.getShoppingCartSpellUserList();
            spellUserList.clear();
            if (spellUserListBeans != null && spellUserListBeans.size() > 0) {
                List<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean> beans =
                        getPresenter().changeShoppingCartSpellUserList(spellUserListBeans);
                spellUserList.addAll(beans);
                // If the presenter's converted list comes back empty, the count stays 1.
                if (spellUserList.size() > DEFAULT_LOAD_CIRCLE_SIZE) {
                    spanCountSize = 5;
                } else if (spellUserList.size() > 0) {
                    spanCountSize = spellUserList.size();
                }

                if (spanCount != spanCountSize) {
                    spanCount = spanCountSize;
                    makeListLayoutManager.setSpanCount(spanCount);
                }
            }
            // The list was changed in place, so the adapter must be notified to redraw.
            rvMakeList.setVisibility(spellUserList.size() > 0 ? View.VISIBLE : View.GONE);
            String text = getPresenter().getShoppingCartSpellUserTips(spellUserList);
            tipsMakeListDetail.setText(text);
            makeListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearMakeShoppingCart() {
        getPresenter().clearMakeShoppingCartTips(spellOrderNo);
    }

    public void visibleMakeTop(int type) {
        // Type 1 shows the group bar and hides the top block, and 0 does the reverse. Any other
        // value hides both.
        llMakeList.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        shopDetailsTopLl.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
    }


    @Subscribe(tags = {@Tag("LOGIN_SUCCESS")}, thread = EventThread.MAIN_THREAD)
    public void loginSuccess(String str) {
        // After login, this reloads favourites and the cart through SELECT_MEAL_SUCCESS, ignoring
        // an empty event.
        if (!StringUtils.isEmpty(str)) {
            getPresenter().getCollectFood(mStoreId);
            loginFlag = 1;
            RxBus.get().post(SELECT_MEAL_SUCCESS, "ok");
        }
    }

    @Override
    public void noticeMemberCardPackage(MemberCardNoticeBean bean) {
        // The banner is shown even when the notice is null; it then falls back to the
        // shop_banner_tips text.
        shopBannerLl.setVisibility(View.VISIBLE);
        if (bean != null) {
            double money = bean.getMoney();
            double giveMoney = bean.getGiveMoney();
            int giveIntegral = bean.getGiveIntegral();
            memberCardId = bean.getId();
            // Gift money takes precedence over gift points. Money 100 with a gift of 20 reads
            // "会员储值,充" + 100 + "赠" + 20, while a gift of 0 with 50 points ends in "赠50积分".
            if (giveMoney > 0) {
                shopBannerTips1.setText("会员储值,充" + URegex.resultIntegerForDouble(money) + "赠"
                        + URegex.resultIntegerForDouble(giveMoney));
            } else if (giveIntegral > 0) {
                shopBannerTips1.setText("会员储值,充" + URegex.resultIntegerForDouble(money) + "赠"
                        + giveIntegral + "积分");
            } else {
                shopBannerTips1.setText("会员储值");
            }
        } else {
            shopBannerTips1.setText(StringUtils.getString(R.string.shop_banner_tips));
        }
    }

    /**
     * 清空购物车
     */
    @Override
    public void clearShoppingCart() {
        // Acts only on a clear this page requested (mIsDelShoppingCart is 1) and consumes that
        // request.
        if (mIsDelShoppingCart == 1) {
            mIsDelShoppingCart = 0;
            mealDialog.clearShoppingCart();
            RxBus.get().post(SELECT_MEAL_SUCCESS, "ok");
        }
    }

    private void showMealDialog() {
        // Type 0 opens the cart dialog with the group order number. Other types open the copy
        // dialog with the favourites.
        if (dialogType == 0) {
            if (mealDialog != null) {
                mealDialog.showDialog(dialogType, spellOrderNo);
            }
        } else {
            if (mealCopyDialog != null) {
                mealCopyDialog.showDialog(dialogType, collectFoodList, spellOrderNo);
            }
        }

    }

    @Subscribe(tags = {@Tag("SHOW_SHOP_MEAL_SELECT")}, thread = EventThread.MAIN_THREAD)
    public void showMealSelect(MealFoodStoreBean.FoodListBean bean) {
        // Both order dialogs are dismissed first, so only the selection dialog is on screen.
        if (bean != null) {
            if (mealDialog != null) {
                mealDialog.dismiss();
            }
            if (mealCopyDialog != null) {
                mealCopyDialog.dismiss();
            }
            mealSelectDialog.showDialog(mStoreId, bean, collectFoodList);
        }
    }

    /**
     * 跳转到订单结算
     */
    public void startShopPay() {
        // Shows the gap to the minimum: a minimum of 20 with a pay price of 15.5 shows "差4.5起送".
        if (payPrice < sendingFee) {
            showToast(String.format("差%s起送", URegex.resultIntegerForDouble(sendingFee - payPrice)));
        } else {
            // Order of checks: minimum, login, a non-empty selection, opening hours, then required
            // foods. An empty selection or a failed required check returns without a message.
            if (UserUtil.judgeStartLogin()) {

                if (selectMealList != null && selectMealList.size() > 0) {
                    if (!StringUtils.isEmpty(openHours)) {
                        //S：必选判断
                        if (ShopDetailsContract.Presenter.getFoodRequiredIndexMap() != null && ShopDetailsContract.Presenter.getFoodRequiredIndexMap().size() > 0) {
                            if (getPresenter().judgeFoodRequired(selectMealList)) {
                                return;
                            }
                        }
                        //E：必选判断
                        Postcard postcard = ARouter.getInstance().build("/order/confirm_order_path")
                                .withString("KEY", mStoreId)
                                .withString("OPEN_HOURS", openHours)
                                .withString("STORE_NAME", StringUtils.isEmpty(storeName) ? "" : storeName)
                                .withDouble("sending_fee", sendingFee)
                                .withSerializable("SP_LOCATION", mLocation);
                        // CODE is passed only while a group order is open, so the confirm page can
                        // tell a group order from a plain one.
                        if (!StringUtils.isEmpty(spellOrderNo)) {
                            postcard.withString("CODE", spellOrderNo);
                        }
                        postcard.navigation();
                    } else {
                        showToast(getString(R.string.opening_hours_empty));
                    }

                }
            }
        }
    }

    @Subscribe(tags = {@Tag("TO_PAY_PAGE")}, thread = EventThread.MAIN_THREAD)
    public void toPay(String str) {
        // Requests a cart clear that clearShoppingCart will act on, drops the group order,
        // restores the header and reloads the store.
        if (!StringUtils.isEmpty(str)) {
            mIsDelShoppingCart = 1;
            spellOrderNo = "";
            visibleMakeTop(0);
            getPresenter().clearShoppingCart(0, mStoreId, mLocation);
            loadStoreData();
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so the system does not close the page directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties and releases the static lists only if this page still owns them; a newer page's
        // lists are left alone. Clearing empties the same object that the getters returned to
        // other holders.
        if (selectMealList != null && selectMealList == ownSelectMealList) {
            selectMealList.clear();
            selectMealList = null;
        }
        if (dialogMealList != null && dialogMealList == ownDialogMealList) {
            dialogMealList.clear();
            dialogMealList = null;
        }
    }

    @NonNull
    @Override
    public ShopDetailsContract.Presenter createPresenter() {
        return new ShopDetailsContract.Presenter();
    }
}
