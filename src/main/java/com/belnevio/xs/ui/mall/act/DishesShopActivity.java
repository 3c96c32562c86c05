/*
 * Shows two shopping-cart pages, a meal cart and a goods cart, as tabs in a view pager, opening on
 * the tab chosen by the launcher. The route injector fills cartIndex before obtainData runs.
 * obtainData sets up the title bar first and then the pager. onSelect moves the pager to a tab,
 * now or later.
 */
package com.belnevio.xs.ui.mall.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.hwangjr.rxbus.RxBus;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.base.DefaultContract;
import com.belnevio.core.base.ViewPagerAdapter;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.ui.mall.frg.ShoppingCartFragment;
import com.belnevio.xs.ui.order.fragment.MealShoppingCartFragment;

import java.util.ArrayList;

/**
 * 菜品购物车页面
 */
@Route(path = "/my/dishes_shop")
public class DishesShopActivity extends BaseTopActivity<DefaultContract.View, DefaultContract.Presenter> {

  @BindView(R.id.title_bar)
  CommonTitleBar titleBar;

  @BindView(R.id.tabLayout_top)
  SlidingTabLayout tabLayoutTop;

  @BindView(R.id.viewpager)
  ViewPager viewpager;
  /**
   * Filled from the "cart_index" extra and used as the tab index to open: 0 is the meal cart, 1
   * the goods cart.
   */
  @Autowired(name = "cart_index")
  public int cartIndex;
  /**
   * Last tab requested through onSelect; the posted page change reads it when it runs.
   */
  public int mPosition;
  private ArrayList<Fragment> fragments;
  private String[] tabTitles;
  private ViewPagerAdapter pagerAdapter;


  @Override
  @NonNull
  public DefaultContract.Presenter createPresenter() {
    return new DefaultContract.Presenter();
  }

  @Override
  public int getLayoutId() {
    return R.layout.frag_new_shopping;
  }

  @Override
  protected void initEvent() {

  }

  @Override
  protected void initView(@Nullable Bundle savedInstanceState) {

  }

  @Override
  public void obtainData() {

    // Both steps use bound views, so they rely on the view binding having run before obtainData.
    initTitleBar();
    initViewPager();

  }

  private void initTitleBar() {
    titleBar.getLeftTextView().setVisibility(View.VISIBLE);
    titleBar.getCenterTextView().setText(StringUtils.getString(R.string.sopping_cart));

    titleBar.getLeftTextView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Posts "ok" under the tag "SELECT_ADD_SUCCESS" before closing, so subscribers are told
        // whenever the user leaves through the back text.
        RxBus.get().post("SELECT_ADD_SUCCESS", "ok");
        finish();
      }
    });
  }

  private void initViewPager() {
    mPosition = cartIndex;
    tabTitles = getResources().getStringArray(R.array.shopping_cart_title);
    // With a limit of 2 and only two pages, both cart fragments stay created while the user
    // switches tabs.
    viewpager.setOffscreenPageLimit(2);
    fragments = new ArrayList<>();
    // List order sets the page index and must match the order of the shopping_cart_title array.
    fragments.add(new MealShoppingCartFragment());
    fragments.add(new ShoppingCartFragment());
    pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
    viewpager.setAdapter(pagerAdapter);
    // The tab layout is attached after the adapter is set, so it can build one tab per page.
    tabLayoutTop.setViewPager(viewpager);
    onSelect(mPosition);
  }


  /**
   * Stores the position and posts setCurrentItem so it runs after the current layout pass; if
   * onSelect is called again before then, the later position wins. When viewpager is still null,
   * only mPosition changes.
   */
  public void onSelect(int position) {
    this.mPosition = position;
    if (viewpager != null) {
      viewpager.post(new Runnable() {
        @Override
        public void run() {
          viewpager.setCurrentItem(mPosition);
        }
      });
    }
  }
}
