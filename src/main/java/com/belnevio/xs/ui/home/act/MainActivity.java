/*
 * Hosts four tab fragments (home, mall, shopping cart, user center) in one container and switches
 * between them by hiding and showing, so each tab keeps its state. initView wires the bottom
 * navigation and builds the fragments, showing startIndex first; obtainData shows the agreement
 * dialog and attaches the cart badge. Tab changes made from code go through selectTab, which
 * selects a menu item so the navigation listener calls showFragment, the same path as a tap.
 * Main-thread RxBus handlers switch tabs, sum two cart counts into the badge and hand store
 * selections to the home fragment, while onResume routes a one-time JSON notification payload.
 */
package com.belnevio.xs.ui.home.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatTextView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.belnevio.core.view.activity.ActivityStackManager;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.core.view.base.BasePresenter;
import com.belnevio.xs.R;
import com.belnevio.xs.model.main.LocationModel;
import com.belnevio.xs.model.order.StoreAroundMerchantsBean;
import com.belnevio.xs.ui.home.SpellMakeOrderUtil;
import com.belnevio.xs.ui.home.dialog.UserAgreementDialog;
import com.belnevio.xs.ui.home.fragment.NewHomeFragment;
import com.belnevio.xs.ui.mall.frg.HomeMallFragment;
import com.belnevio.xs.ui.my.frag.MyFragment;
import com.belnevio.xs.ui.order.fragment.NewShoppingCartFragment;
import com.belnevio.xs.utils.AMapLocationUtils;
import com.belnevio.xs.utils.ARouterUtils;
import com.belnevio.xs.utils.AppUpdateUtil;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 首页activity
 */
@Route(path = "/home/main")
public class MainActivity extends BaseTopActivity {

    /**
     * 通知栏跳转
     */
    public static String NOTIFICATION_JUMP = "NOTIFICATION_JUMP";

    /**
     * The first tab to show, filled from the "index" extra by ARouter injection and applied again
     * in onNewIntent. It indexes fragments directly, so it must be 0 to 3.
     */
    @Autowired
    int startIndex = 0;

    /**
     * Position of the visible fragment. It starts at 0, so the first showFragment call hides the
     * home fragment even before anything has been added.
     */
    private int currentIndex;
    private BottomNavigationView bottomNavigationView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Created at field initialisation so that the fragments list and the RxBus handlers share this
     * one instance.
     */
    NewHomeFragment homeFragment = new NewHomeFragment();
    /**
     * Order is 0 home, 1 mall, 2 cart, 3 user center, matching both the listener's switch and
     * selectTab.
     */
    List<Fragment> fragments;
    private BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Maps each menu id to a fragment position. Returning true lets BottomNavigationView
            // mark the item as selected; an unknown id returns false and leaves the selection as
            // it was.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    showFragment(0);
                    return true;
                case R.id.navigation_order:
                    showFragment(1);
                    return true;
                case R.id.shopping_cart:
                    // The cart fragment is shown whatever judgeStartLogin returns.
                    UserUtil.judgeStartLogin();
                    showFragment(2);
                    return true;
                case R.id.navigation_user_center:
                    /* 进入个人中心 */
                    RxBus.get().post("USER_CENTER", "USER_CENTER");
                    showFragment(3);
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void initEvent() {

    }

    private void initNavigation() {
        bottomNavigationView = findViewById(R.id.navigation);
        // A null tint list makes the icons draw in their own colors instead of a shared tint.
        bottomNavigationView.setItemIconTintList(null);
        bottomNavigationView.setOnNavigationItemSelectedListener(navigationItemSelectedListener);
        // Builds the fragments and shows startIndex, so the listener is already set when the first
        // tab appears.
        initFragmentData();
    }

    private List<AppCompatTextView> badgeViews;
    private AppCompatTextView cartBadgeTextView;

    /**
     * Reaches into the design library's view tree: child 0 of BottomNavigationView is the menu
     * view, and its child 2 is the cart item. A 16dp-high badge is placed 50dp from the left and
     * 3dp from the top of that item, and it stays hidden until updateCartBadge has a positive sum.
     */
    private void initCartBadge() {
        if (bottomNavigationView != null) {
            BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
            BottomNavigationItemView itemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(2);
            View badge =
                    LayoutInflater.from(this).inflate(R.layout.im_badge, bottomNavigationMenuView, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(16));
            params.leftMargin = SizeUtils.dp2px(50);
            params.topMargin = SizeUtils.dp2px(3);
            itemView.addView(badge, params);
            cartBadgeTextView = badge.findViewById(R.id.im_tips);
            cartBadgeTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initNavigation();
    }

    /**
     * Static group-order number shared by all instances and read by MealCategoryActivity through
     * the getter. A non-empty value changes what a confirmed back press does.
     */
    private static String spellOrderNo;

    public static String getSpellOrderNo() {
        return spellOrderNo;
    }

    public static void setSpellOrderNo(String spellOrderNo) {
        MainActivity.spellOrderNo = spellOrderNo;
    }

    @Override
    public void obtainData() {
        SPUtils.getInstance().getInt("ONE_START_SHOW_DIALOG");
        showUserAgreement();
        initCartBadge();
    }

    @Subscribe(
            tags = {
                    @Tag("CHANGE_CUR_NAVIGATION")
            },
            thread = EventThread.MAIN_THREAD)
    public void changeCurNavigation(String msg) {
        // The message is parsed with URegex.convertInt. Both -1 and 2 open the cart tab, -1 with
        // onSelect(1) for the store cart (跳转购物车店铺) and 2 with onSelect(0) for the mall cart
        // (跳转购物车商城). Any other number goes to selectTab, so "3" opens the user center and "7"
        // falls back to home. shoppingCartFragment must already exist from initFragmentData.
        if (!StringUtils.isEmpty(msg)) {
            if (URegex.convertInt(msg) == -1) {//跳转购物车店铺
                selectTab(2);
                shoppingCartFragment.onSelect(1);
            } else if (URegex.convertInt(msg) == 2) {//跳转购物车商城
                selectTab(2);
                shoppingCartFragment.onSelect(0);
            } else {
                selectTab(URegex.convertInt(msg));
            }
        }
    }

    @Subscribe(
            tags = {
                    @Tag("ONE_START_SHOW_DIALOG")
            },
            thread = EventThread.MAIN_THREAD)
    public void initUserRequest(String msg) {
        // Any non-empty message makes the home fragment request location permissions.
        if (!StringUtils.isEmpty(msg) && homeFragment != null) {
            homeFragment.requestLocationPermissions();
        }
    }


    /**
     * Each event carries only its own cart's total, so the two counts are kept apart and summed
     * for the badge.
     */
    private int shoppingCartNum = 0;
    private int mallCartNum = 0;

    @Subscribe(
            tags = {
                    @Tag("SHOPPING_CART_NUM_CHANGE")
            },
            thread = EventThread.MAIN_THREAD)
    public void shoppingCartChangeNum(String msg) {
        shoppingCartNum = URegex.convertInt(msg);
        updateCartBadge();
    }

    @Subscribe(
            tags = {
                    @Tag("MALL_SHOPPING_CART_NUM_CHANGE")
            },
            thread = EventThread.MAIN_THREAD)
    public void changeMallNum(String msg) {
        mallCartNum = URegex.convertInt(msg);
        updateCartBadge();
    }

    private void updateCartBadge() {
        // Example: shop 3 and mall 2 show a visible "5". When both are 0 the text is "0" but
        // hidden; INVISIBLE keeps the badge's layout space.
        int sumNum = shoppingCartNum + mallCartNum;
        // Null before initCartBadge has run. Counts that arrive earlier are stored and appear on
        // the next update.
        if (cartBadgeTextView != null) {
            if (sumNum > 0) {
                cartBadgeTextView.setVisibility(View.VISIBLE);
            } else {
                cartBadgeTextView.setVisibility(View.INVISIBLE);
            }
            cartBadgeTextView.setText("" + sumNum);
        }
    }


    /**
     * 显示用户隐私协议
     */
    private void showUserAgreement() {
        // A new dialog is built and shown each time obtainData runs.
        UserAgreementDialog dialog = new UserAgreementDialog(this);
        dialog.show();
    }


    private NewShoppingCartFragment shoppingCartFragment;

    public void initFragmentData() {
        // Kept in a field so that changeCurNavigation can switch the cart's sub-tab.
        shoppingCartFragment = NewShoppingCartFragment.newInstance();
        fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(new HomeMallFragment());
        fragments.add(shoppingCartFragment);

        fragments.add(new MyFragment());
        // currentIndex is still 0 here, so the home fragment is hidden unless startIndex is also
        // 0.
        showFragment(startIndex);
    }

    /**
     * 切换tab
     *
     * @param position
     */
    private void showFragment(int position) {
        // Hides the current fragment, adds the target on first use, then shows it.
        // commitAllowingStateLoss lets this run after the state has been saved without throwing.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Fragment fragment = fragments.get(position);
        Fragment selectFragment = fragments.get(currentIndex);
        // Updated before the commit. When position equals currentIndex, the same fragment is
        // hidden and shown in one transaction and stays visible.
        currentIndex = position;
        transaction.hide(selectFragment);
        if (!fragment.isAdded()) {
            // A separate transaction, committed before the main one, that removes the
            // not-yet-added fragment.
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
            transaction.add(R.id.ll_frameLayout, fragment);
        }
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 切换底部
     *
     * @param index
     */
    private void selectTab(int index) {
        // Only changes the selected item; BottomNavigationView then calls the listener, which
        // shows the fragment. Index 1 selects the mall id, 2 the cart and 3 the user center; 0, -1
        // or any other value selects home.
        if (bottomNavigationView == null) return;
        if (index == 1) {
            bottomNavigationView.setSelectedItemId(R.id.navigation_order);
        } else if (index == 2) {
            bottomNavigationView.setSelectedItemId(R.id.shopping_cart);
        } else if (index == 3) {
            bottomNavigationView.setSelectedItemId(R.id.navigation_user_center);
        } else {
            bottomNavigationView.setSelectedItemId(R.id.navigation_home);
        }
    }

    /**
     * Milliseconds of the last hint toast. It starts at 0, so the first back press on home always
     * shows the hint.
     */
    private double lastBackPressTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                // The menu key is consumed and does nothing.
                return true;
            case KeyEvent.KEYCODE_BACK:
                // From any other tab, back returns to home instead of exiting.
                if (currentIndex != 0 && bottomNavigationView != null) {//不是首页,点击返回至首页
                    selectTab(0);
                } else {
                    // Exit needs a second press within 2000 ms of the hint. Example: hint at
                    // 10000, a press at 11500 (1500 ms apart) takes the exit path, while a press
                    // at 12500 shows the hint again. During an active group order,
                    // changeSpellMakeOrderTips is called with 1 instead of exiting the app.
                    if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                        ToastUtils.showShort("再按一次退出");
                        lastBackPressTime = System.currentTimeMillis();
                    } else {
                        if (!StringUtils.isEmpty(getSpellOrderNo())) {
                            SpellMakeOrderUtil.changeSpellMakeOrderTips(this, 1);
                        } else {
                            ActivityStackManager.getInstance().exitApplication();
                        }
                    }
                }
                // Consuming the back key keeps the default finish from running.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // Returns a plain BasePresenter; this screen adds no presenter logic of its own.
        return new BasePresenter();
    }

    @Subscribe(
            tags = {
                    @Tag("TO_HOME_UPDATE_STORE")
            },
            thread = EventThread.MAIN_THREAD)
    public void selectMealSuccess(StoreAroundMerchantsBean list) {
        // A non-empty store bean switches to the home tab and is passed on to the home fragment.
        if (ObjectUtils.isNotEmpty(list)) {
            selectTab(0);
            homeFragment.hasStores(list);
            list.getId();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that injection and the next onResume read the new extras. If
        // the new intent has no "index", startIndex keeps its previous value.
        setIntent(intent);
        ARouter.getInstance().inject(this);
        selectTab(startIndex);
    }

    @Override
    protected void onResume() {

        // Runs on every resume, so the payload is overwritten with "" once it has parsed, and the
        // jump then happens only once. A JSON error or missing key is caught and ignored.
        Intent intent = getIntent();
        try {
            if (ObjectUtils.isNotEmpty(intent.getStringExtra(NOTIFICATION_JUMP))) {
                JSONObject jsonObject = new JSONObject(intent.getStringExtra(NOTIFICATION_JUMP));
                getIntent().putExtra(NOTIFICATION_JUMP, "");
                // An unrecognised jumpTarget does nothing. A missing key throws and falls into the
                // catch.
                switch (jsonObject.getString("jumpTarget")) {
                    case "USER_RECHARGE_MONEY"://用户充值金额
                        // Recharge and coupon pages open only when judgeStartLogin returns true.
                        if (UserUtil.judgeStartLogin()) {
                            ARouterUtils.navigation("/membership/online_stored_value");
                        }
                        break;
                    case "USER_INFO_INDEX":
                        selectTab(3);
                        break;
                    case "USER_COUPON"://优惠券
                        if (UserUtil.judgeStartLogin()) {
                            ARouterUtils.navigation("/my/coupon");
                        }
                        break;
                    case "MALL_HOME"://商城首页

                        ARouterUtils.navigation("/mall/mall_home");
                        break;
                    // Opens only when a cached location exists; shopId is sent as a string under
                    // "KEY", together with the location.
                    case "FOOD_SHOP_HOME": {
                        int shopId = jsonObject.getInt("shopId");
                        LocationModel location = AMapLocationUtils.getInstance().getLocation();
                        if (location != null) {
                            ARouter.getInstance().build("/home/shop_details_path")
                                    .withString("KEY", shopId + "")
                                    .withSerializable("SP_LOCATION", location).navigation();
                        }
                    }

                    break;
                    case "FOOD"://商品
                        // Unlike the shop case, foodId is sent as an int under "KEY".
                        int foodId = jsonObject.getInt("foodId");
                        ARouter.getInstance().build("/home/meal_detail_path")
                                .withInt("KEY",foodId)
                                .navigation();

                        break;
                    case "GIFT_CARD"://礼品卡跳转
                        ToastUtils.showShort(StringUtils.getString(R.string.no_page_being));
                        break;
                    case "STALL_OWNER_PAGE":
                        int stallId = jsonObject.getInt("stallId");
                        int shopId = jsonObject.getInt("shopId");
                        ARouter.getInstance().build("/home/vendor_personal")
                                .withString("STALL_ID",stallId + "")
                                .withString("KEY_ID",shopId + "")
                                .navigation();
                        break;
                    case "FOOD_CLASSIFY_NAVIGATION":

                        // MealCategoryActivity reads "KEY" as its label id and "STALL_ID" as its store id.
                        int shopId2 = jsonObject.getInt("shopId");
                        // navigationName goes into STORE_NAME, which MealCategoryActivity uses as
                        // its title.
                        int navigationId = jsonObject.getInt("navigationId");
                        String navigationName = jsonObject.getString("navigationName");
                        ARouter.getInstance().build("/home/meal_category_path")
                                .withString("KEY",navigationId + "")
                                .withString("STALL_ID",shopId2 + "")
                                .withString("STORE_NAME",navigationName)
                                .navigation();
                        break;
                    // Recognised, but no jump is made (跳转到商品标签页面).
                    case "FOOD_LABEL"://跳转到商品标签页面
                        break;
                }
            }
        } catch (Exception e) {

        }
        // super.onResume is called only after the payload has been handled.
        super.onResume();


    }

    @Override
    protected void onStart() {
        super.onStart();
        // The update check runs each time the activity starts.
        AppUpdateUtil.update(this);
    }
}
