/*
 * Hosts four tab fragments (mall home, orders, shopping cart, user center) under a bottom
 * navigation bar. It shows one fragment at a time in the frame by hiding the visible one and
 * showing the target. initView runs initNavigation, which attaches the listener, builds the
 * fragment list and shows the tab chosen by the routed index. obtainData then puts a cart-count
 * badge on the third bar item. RxBus subscriber methods select tabs or update that badge on the
 * main thread. Selecting a bar item goes through the listener, which calls switchFragment;
 * currentIndex records which fragment is visible between calls.
 */
package com.belnevio.xs.ui.mall;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.core.view.base.BasePresenter;
import com.belnevio.xs.R;
import com.belnevio.xs.ui.mall.frg.HomeMallFragment;
import com.belnevio.xs.ui.mall.frg.OrderMallFragment;
import com.belnevio.xs.ui.mall.frg.ShoppingCartFragment;
import com.belnevio.xs.ui.my.frag.MyFragment;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mall/mall_home")
public class MallHomeActivity extends BaseTopActivity {

    /**
     * Routed starting tab; values 0 to 3 are the positions in the fragments list.
     */
    @Autowired(name = "KEY")
    public int index = 0;

    @BindView(R.id.ll_frameLayout)
    FrameLayout llFrameLayout;
    @BindView(R.id.navigation)
    BottomNavigationView navigation;

    /**
     * The order here is the contract: positions 0 to 3 must match the indexes used by the listener
     * and by selectNavigationItem.
     */
    List<Fragment> fragments;
    /**
     * Starts at 0, so the first switchFragment hides fragment 0 before it has been added and then
     * shows the target.
     */
    private int currentIndex;
    /**
     * Stays null until initCartBadge runs; shoppingCartChangeNum ignores counts until then.
     */
    private AppCompatTextView cartBadge;

    /**
     * Maps each menu id to a fragment position; returning true lets the bar mark the item as
     * selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    switchFragment(0);
                    return true;
                case R.id.navigation_order:
                    UserUtil.judgeStartLogin();
                    switchFragment(1);
                    return true;
                case R.id.navigation_shopping_cart:
                    UserUtil.judgeStartLogin();
                    switchFragment(2);
                    return true;
                case R.id.navigation_user_center:
                    // The user-center event is posted before the fragment switch.
                    RxBus.get().post("USER_CENTER", "USER_CENTER");
                    switchFragment(3);
                    return true;
            }
            // An unknown id returns false, so the bar keeps its current selection.
            return false;
        }
    };

    @Subscribe(tags = {@Tag("CHANGE_CUR_NAVIGATION")}, thread = EventThread.MAIN_THREAD)
    public void changeCurNavigation(String msg) {
        if (StringUtils.isEmpty(msg)) return;
        // Only the value 2 has an effect, and it selects tab 3 (user center), not the cart; for
        // example "2" selects the user center and "1" does nothing.
        if (URegex.convertInt(msg) == 2) {
            selectNavigationItem(3);
        }
    }

    @Subscribe(tags = {@Tag("MALL_SHOPPING_CART")}, thread = EventThread.MAIN_THREAD)
    public void changeHomeCart(String msg) {
        if (StringUtils.isEmpty(msg)) return;
        // The parsed number goes through selectNavigationItem, so "2" opens the cart and any value
        // other than 1 to 3 opens home.
        selectNavigationItem(URegex.convertInt(msg));
    }


    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    public void initFragmentData() {
        fragments = new ArrayList<>();
        fragments.add(new HomeMallFragment());
        fragments.add(new OrderMallFragment());
        fragments.add(new ShoppingCartFragment());
        fragments.add(new MyFragment());
        // The routed fragment is shown at once. For a nonzero index, the bar item is selected 500
        // ms later. That selection runs the listener, which switches to the same position again.
        switchFragment(index);
        if (index > 0) {
            llFrameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectNavigationItem(index);
                }
            }, 500);
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initNavigation();
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_home;
    }

    @Override
    public void obtainData() {
        // The badge depends on navigation, which initView has already set up through
        // initNavigation.
        initCartBadge();
    }

    @Subscribe(tags = {@Tag("MALL_SHOPPING_CART_NUM_CHANGE")}, thread = EventThread.MAIN_THREAD)
    public void shoppingCartChangeNum(String num) {
        if (cartBadge != null) {
            // The text is always set to num as given, but the badge is visible only when num
            // parses above zero; for example "0" sets the text and hides the badge.
            if (URegex.convertInt(num) > 0) {
                cartBadge.setVisibility(View.VISIBLE);
            } else {
                cartBadge.setVisibility(View.INVISIBLE);
            }
            cartBadge.setText(num);
        }
    }

    private void initNavigation() {
        // Looks up the bar again and assigns it over the bound field before the listener is
        // attached.
        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(navigationListener);
        initFragmentData();
    }

    /**
     * lastIndex is the position to show. If it equals currentIndex, the same fragment is hidden
     * and then shown again in one transaction, so it stays visible.
     */
    private void switchFragment(int lastIndex) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment targetFg = fragments.get(lastIndex);
        Fragment currentFg = fragments.get(currentIndex);
        // currentIndex changes before the commit, so the next call hides this target.
        currentIndex = lastIndex;
        transaction.hide(currentFg);
        if (!targetFg.isAdded()) {
            // A target that is not added is first removed in a separate transaction, then added to
            // the frame in the main one.
            getSupportFragmentManager().beginTransaction().remove(targetFg).commitAllowingStateLoss();
            transaction.add(R.id.ll_frameLayout, targetFg);
        }
        transaction.show(targetFg);
        // commitAllowingStateLoss allows this commit after the activity state has been saved, at
        // the cost that the change may not be restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Values 1, 2 and 3 select their items; 0, negatives and anything larger select home.
     * Selecting an item invokes the navigation listener.
     */
    private void selectNavigationItem(int index) {
        if (navigation == null) return;
        if (index == 1) {
            navigation.setSelectedItemId(R.id.navigation_order);
        } else if (index == 2) {
            navigation.setSelectedItemId(R.id.navigation_shopping_cart);
        } else if (index == 3) {
            navigation.setSelectedItemId(R.id.navigation_user_center);
        } else {
            navigation.setSelectedItemId(R.id.navigation_home);
        }
    }

    private void initCartBadge() {
        if (navigation == null) return;
        // Relies on the bar's first child being its menu view; child 2 of that menu is the cart
        // item.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigation.getChildAt(0);
        BottomNavigationItemView itemView = (BottomNavigationItemView)
                menuView.getChildAt(2);
        View badge = LayoutInflater.from(this)
                .inflate(R.layout.im_badge, menuView, false);
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        SizeUtils.dp2px(16));
        // The badge is 16 dp tall and sits 50 dp from the item's left edge and 3 dp from its top.
        layoutParams.leftMargin = SizeUtils.dp2px(50);
        layoutParams.topMargin = SizeUtils.dp2px(3);
        itemView.addView(badge, layoutParams);
        cartBadge = (AppCompatTextView) badge.findViewById(R.id.im_tips);
        // The badge stays hidden until a count event with a positive value arrives.
        cartBadge.setVisibility(View.INVISIBLE);
    }
}
