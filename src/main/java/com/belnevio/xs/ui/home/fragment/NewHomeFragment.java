/*
 * Runs a store-based home screen: it finds nearby stores for the user, settles on one store, and
 * then fills the page with that store's navigation grid, ads, flash-sale row and two tabbed lists.
 * initView builds the lists and dialogs, registers for location fixes and may ask for location
 * permission. A location fix or a permission refusal leads to loadStoreAroundMerchants. The
 * presenter's store list then goes to getStoreAroundMerchants, which either picks the store itself
 * or lets the user pick through a dialog. hasStores saves the chosen store, rebuilds the tabs and
 * issues the three home requests whose callbacks fill the page. currentStore and storeId are
 * shared by every later step, so pull-to-refresh and reload request nothing until hasStores has
 * run with a non-null store.
 */
package com.belnevio.xs.ui.home.fragment;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.belnevio.core.base.ViewPagerAdapter;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.core.view.fragment.BaseTopFragment;
import com.belnevio.xs.R;
import com.belnevio.xs.app.XSApp;
import com.belnevio.xs.contract.main.NewHomeContrat;
import com.belnevio.xs.dialog.ChooseOtherStoresDialog;
import com.belnevio.xs.dialog.WarmPromptDialog;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.main.AdvertisementListBean;
import com.belnevio.xs.model.main.NavigationBarListBean;
import com.belnevio.xs.model.mall.HomeSecKillBean;
import com.belnevio.xs.model.order.ShoppingCartStoreBean;
import com.belnevio.xs.model.order.StoreAroundMerchantsBean;
import com.belnevio.xs.ui.home.BannerStartPageUtil;
import com.belnevio.xs.ui.home.SpellMakeOrderUtil;
import com.belnevio.xs.ui.home.act.MainActivity;
import com.belnevio.xs.ui.home.adapter.HomeAdvertisingAdapter;
import com.belnevio.xs.ui.home.adapter.HomeCateAdapter;
import com.belnevio.xs.ui.home.adapter.HomeSecondsKillAdapter;
import com.belnevio.xs.ui.my.act.BannerImageLoader;
import com.belnevio.xs.utils.AMapLocationUtils;
import com.belnevio.xs.utils.ARouterUtils;
import com.belnevio.xs.utils.GridSpacingItemDecoration;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.UserUtil;
import com.belnevio.xs.widgets.CustomViewPager;
import com.belnevio.xs.widgets.PileAvertView;
import com.belnevio.xs.widgets.RvIndicator;
import com.belnevio.xs.widgets.countdown.CountdownView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the contract's view for presenter callbacks, as the location listener registered in
 * initView, and as the pull-to-refresh listener attached in initRefreshLayout.
 */
public class NewHomeFragment extends BaseTopFragment<NewHomeContrat.View, NewHomeContrat.Presenter>
        implements NewHomeContrat.View, AMapLocationListener, OnRefreshListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * 地址选择按钮
     */
    @BindView(R.id.address_select_tv)
    AppCompatTextView tvAddressSelect;
    /**
     * 顶部滚动区域banner
     */
    @BindView(R.id.banner)
    Banner mBanner;
    /**
     * 导航
     */
    @BindView(R.id.home_cate_recycle_view)
    RecyclerView mHomeCateRecycleView;

    @BindView(R.id.homeCateRecycle_indicator)
    RvIndicator homeCateRecycleRvIndicator;

    @BindView(R.id.advertising_recycle_view)
    RecyclerView mAdvertisingRecycleView;

    @BindView(R.id.linear_layout_home_cate)
    LinearLayout linearLayoutHomeCate;

    @BindView(R.id.tabLayout_top)
    TabLayout tabLayout;
    @BindView(R.id.linear_layout_tabLayout_top)
    LinearLayout linearLayoutTabLayout;
    @BindView(R.id.viewpager)
    CustomViewPager mViewPager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Built in initDialogs and shown by getStoreAroundMerchants when more than one store is found;
     * later store responses are handed to it through loadDataSuc.
     */
    ChooseOtherStoresDialog chooseStoresDialog;
    /**
     * Shown when the store lookup returns nothing or fails; its button sets lookingOtherStores so
     * onResume can close it once a store has been chosen.
     */
    WarmPromptDialog warmPromptDialog;
    /**
     * Ads with location code 0, refilled on each ad response; banner click positions index
     * straight into this list.
     */
    List<AdvertisementListBean> bannerAds = new ArrayList<>();
    /**
     * The same list object is handed to homeCateAdapter, so it is cleared and refilled in place
     * rather than replaced, which keeps the adapter looking at current data.
     */
    List<NavigationBarListBean> navigationBars = new ArrayList<>();
    /**
     * Shared with homeAdvertisingAdapter in the same way; holds at most four ads picked by the
     * size rule in getAdvertisementListCallBack.
     */
    List<AdvertisementListBean> gridAds = new ArrayList<>();
    HomeCateAdapter homeCateAdapter;
    HomeAdvertisingAdapter homeAdvertisingAdapter;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.rl_home_share_the_bill)
    PileAvertView rlHomeShareTheBill;
    @BindView(R.id.tv_home_share_the_bill)
    AppCompatTextView tvHomeShareTheBill;
    /**
     * Filled by initViewPager and read by initTabLayout, so initViewPager has to run first.
     */
    String[] tabTitles;
    private ArrayList<Fragment> tabFragments;
    /**
     * Only the first store response chooses a store on its own; every later response is passed to
     * the choose-store dialog instead.
     */
    boolean firstStoreLoad = true;
    /**
     * Set by the warm prompt's button; together with storeSelected it lets onResume close that
     * prompt once, after which both flags are reset.
     */
    boolean lookingOtherStores = false;
    /**
     * Set at the end of hasStores.
     */
    boolean storeSelected = false;
    /**
     * Stays null until onLocationChanged runs, so a store lookup made before a fix passes a null
     * location.
     */
    AMapLocation currentLocation;
    /**
     * Makes only the first location fix start a store lookup.
     */
    boolean needLocateStores = true;
    //秒杀
    @BindView(R.id.seconds_kill_recycle_view)
    RecyclerView secondsKillRecycleView;
    @BindView(R.id.seconds_kill_count_down_view)
    CountdownView countdownView;
    @BindView(R.id.constraint_layout_seconds_kill)
    ConstraintLayout constraintLayoutSecKillParent;
    HomeSecondsKillAdapter secondsKillAdapter;
    /**
     * Backing list shared with secondsKillAdapter and refilled in place by getHomeSecKillDataSuc.
     */
    List<HomeSecKillBean.ItemsBean> secKillItems = new ArrayList<>();

    @BindView(R.id.iv_home_red_packet)
    TTImageView ivHomeRedPacket;

    boolean locationPending = true;
    /**
     * First ad with location code 2; the red packet icon is only made visible after this has been
     * assigned, and the icon's click handler reads it.
     */
    AdvertisementListBean redPacketAd;
    /**
     * Null until hasStores receives a store; loadData checks it before requesting anything.
     */
    private StoreAroundMerchantsBean currentStore;

    @BindView(R.id.iv_home_share_the_bill)
    TTImageView ivHomeShareTheBill;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Holds 0 until hasStores sets it; the flash-sale click handler puts it into the page address
     * it opens.
     */
    private int storeId;
    /**
     * Kept so that a later store change can remove the previous listener before adding a new one;
     * otherwise each switch would add one more listener, and one tap would send the tab statistic
     * several times.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    /**
     * Lists and dialogs are built before the location listener is registered, because a location
     * fix calls into chooseStoresDialog and the store callbacks use both dialogs.
     */
    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        initHomeCate();
        initAdvertisingList();
        initDialogs();
        initSecondsKill();
        //顶部切换
        appBarLayout.addOnOffsetChangedListener(appBarOffsetListener); //注册偏移监听
        AMapLocationUtils.getInstance().registerListener(this);
        // Permission and the store lookup start here only when the stored flag equals 1; with any
        // other value, this method starts no store lookup.
        int i = SPUtils.getInstance().getInt("ONE_START_SHOW_DIALOG");
        if (i == 1) {
            requestLocationPermissions();
        }
        if (UserUtil.isLogin()) {
            // For a logged-in user, the presenter receives the user id turned into a string.
            getPresenter().getUmengBind(UserUtil.getUser().getUserInfo().getId() + "");
        }

        //红包
        ivHomeRedPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view count and the jump happen only when UserUtil.judgeStartLogin returns
                // true.
                if (UserUtil.judgeStartLogin()) {
                    //统计接口
                    getPresenter().getUpdateViews(redPacketAd.getId() + "");

                    //商家Id 摊主Id
                    String StoreId = "";
                    String stallId = "";
                    // Store and stall ids come from the first entry of the ad's store list; when
                    // that list is empty, both ids stay empty strings.
                    if (ObjectUtils.isNotEmpty(redPacketAd.getAdvertisementStore())) {
                        StoreId = redPacketAd.getAdvertisementStore().get(0).getStoreId() + "";
                        stallId = redPacketAd.getAdvertisementStore().get(0).getStallId() + "";
                    }
                    //页面跳转
                    BannerStartPageUtil.homeJump(0, redPacketAd.getJumpPageKey(), redPacketAd.getType(),
                            redPacketAd.getJumpUrl(), redPacketAd.getJumpPageName(), StoreId, stallId,
                            redPacketAd.getName(), redPacketAd.getGoodsId(), redPacketAd.getActivityType());
                }
            }
        });
        return false;
    }

    /**
     * Sets up a two-column grid with 5dp spacing over gridAds; the click handler counts a view
     * only for logged-in users, but records the statistic and jumps in every case.
     */
    private void initAdvertisingList() {
        homeAdvertisingAdapter = new HomeAdvertisingAdapter(R.layout.item_home_advertsing, gridAds);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mAdvertisingRecycleView.setLayoutManager(gridLayoutManager);
        mAdvertisingRecycleView.addItemDecoration(new GridSpacingItemDecoration(2, SizeUtils.dp2px(5), false));
        mAdvertisingRecycleView.setAdapter(homeAdvertisingAdapter);
        homeAdvertisingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (UserUtil.isLogin()) {
                    getPresenter().getUpdateViews(gridAds.get(position).getId() + "");
                }
                //商家Id 摊主Id
                String merchantId = "";
                String shopsId = "";
                // Same first-entry rule as the red packet: with no store entries, empty ids are
                // passed to homeJump.
                if (ObjectUtils.isNotEmpty(gridAds.get(position).getAdvertisementStore())) {
                    merchantId = gridAds.get(position).getAdvertisementStore().get(0).getStoreId() + "";
                    shopsId = gridAds.get(position).getAdvertisementStore().get(0).getStallId() + "";
                }
                //统计   导航图URL ， 导航图跳转地址
                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.Z_NAVIGATION_CHART
                        , MemberRecordUtil.getInstance().returnMemberRecordTab("导航图URL", gridAds.get(position).getJumpUrl())
                        , MemberRecordUtil.getInstance().returnMemberRecordTab("导航图跳转地址", gridAds.get(position).getJumpPageName()));
                //页面跳转
                BannerStartPageUtil.homeJump(0, gridAds.get(position).getJumpPageKey(),
                        gridAds.get(position).getType(), gridAds.get(position).getJumpUrl(),
                        gridAds.get(position).getJumpPageName(), merchantId, shopsId, gridAds.get(position).getName(),
                        gridAds.get(position).getGoodsId(), gridAds.get(position).getActivityType());
            }
        });
        homeAdvertisingAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the non-null image URLs of bannerAds; for example, three ads that all have URLs
     * give three images. If none remain, the banner is hidden and the method returns before the
     * rounded outline is set.
     */
    private void initBanner() {
        List<String> bannerImages = new ArrayList<>();
        for (AdvertisementListBean bannerAd : bannerAds) {
            if (bannerAd != null && bannerAd.getUrl() != null) {
                bannerImages.add(bannerAd.getUrl());
            }
        }
        if (ObjectUtils.isEmpty(bannerImages)) {
            mBanner.setVisibility(View.GONE);
            return;
        } else {
            mBanner.setVisibility(View.VISIBLE);
            startBanner(bannerImages);

            // The click listener is set again on each call, so only the newest one is active.
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    //商家Id 摊主Id
                    String merchantId = "";
                    String shopsId = "";
                    if (ObjectUtils.isNotEmpty(bannerAds.get(position).getAdvertisementStore())) {
                        merchantId = bannerAds.get(position).getAdvertisementStore().get(0).getStoreId() + "";
                        shopsId = bannerAds.get(position).getAdvertisementStore().get(0).getStallId() + "";
                    }

                    //统计  轮播图  轮播图URL   轮播图跳转页面
                    MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.Z_BANNER_MENU
                            , MemberRecordUtil.getInstance().returnMemberRecordTab("轮播图URL", bannerAds.get(position).getUrl())
                            , MemberRecordUtil.getInstance().returnMemberRecordTab("跳转地址", bannerAds.get(position).getJumpPageName())
                    );
                    //页面跳转
                    BannerStartPageUtil.homeJump(0, bannerAds.get(position).getJumpPageKey(),
                            bannerAds.get(position).getType(), bannerAds.get(position).getJumpUrl(),
                            bannerAds.get(position).getJumpPageName(), merchantId, shopsId, bannerAds.get(position).getName(),
                            bannerAds.get(position).getGoodsId(), bannerAds.get(position).getActivityType()
                    );
                }
            });
        }
        // Clips the banner to a rounded rectangle with a fixed 20px corner radius. The outline is
        // recomputed from the view's current width and height, and setClipToOutline makes the
        // children follow it.
        mBanner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                float cornerRadius = 20.0F; // px
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        mBanner.setClipToOutline(true);
    }


    /**
     * Both dialogs are created once and then reused for every store lookup.
     */
    private void initDialogs() {
        warmPromptDialog = new WarmPromptDialog();
        warmPromptDialog.setmBtnText(getResources().getString(R.string.string_look_other_stores));
        warmPromptDialog.setmContentText(getResources().getString(R.string.string_there_is_no_stores_hint));
        warmPromptDialog.setmTitleText(getResources().getString(R.string.reminder_tips));
        warmPromptDialog.setWarmPromptDialogOnClick(new WarmPromptDialog.WarmPromptDialogOnClick() {
            @Override
            public void lookOtherOnClick() {
                lookingOtherStores = true;
                ARouterUtils.navigation("/home/shop_select_list");
            }
        });
        //选择店铺的弹框
        chooseStoresDialog = new ChooseOtherStoresDialog(this);
        chooseStoresDialog.setmTitleText(getResources().getString(R.string.choose_a_store));
        chooseStoresDialog.setmBtnText(getResources().getString(R.string.confirm));
        // A confirmed choice goes through hasStores, exactly like the single-store case, before
        // the dialog is dismissed.
        chooseStoresDialog.setChooseOtherStoresDialogOnClick(new ChooseOtherStoresDialog.ChooseOtherStoresDialogOnClick() {
            @Override
            public void confirmOnClick(StoreAroundMerchantsBean storeAroundMerchantsBean) {
                hasStores(storeAroundMerchantsBean);
                chooseStoresDialog.dismiss();
            }
        });
    }


    /**
     * Builds the navigation grid: a GridLayoutManager with span 2 and HORIZONTAL orientation gives
     * two rows that scroll sideways.
     */
    private void initHomeCate() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();
        homeCateAdapter = new HomeCateAdapter(R.layout.item_home_cate, navigationBars);
        // Passes the screen width minus 30dp to the adapter; on a 1080px screen at density 3 this
        // is 1080 − 90 = 990.
        homeCateAdapter.setWidth(width - SizeUtils.dp2px(30));
        GridLayoutManager cateGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        cateGridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHomeCateRecycleView.setLayoutManager(cateGridLayoutManager);
        mHomeCateRecycleView.setAdapter(homeCateAdapter);
        // Passes the grid's total horizontal scroll offset to the indicator on every scroll, so
        // the indicator follows the grid's position.
        mHomeCateRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                homeCateRecycleRvIndicator.smoothX(recyclerView.computeHorizontalScrollOffset());
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        homeCateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (UserUtil.isLogin()) {
                    getPresenter().getUpdateViews(navigationBars.get(position).getId() + "");
                }

                //商家Id 摊主Id
                String merchantId = "";
                String shopsId = "";
                if (!ObjectUtils.isEmpty(navigationBars.get(position).getNavigationtStoreList())) {
                    merchantId = navigationBars.get(position).getNavigationtStoreList().get(0).getStoreId() + "";
                    shopsId = navigationBars.get(position).getNavigationtStoreList().get(0).getStallId() + "";
                }

                //统计  导航菜单
                MemberRecordUtil.getInstance()
                        .sendMemberBehaviorRecord(MemberRecordType.Z_NAVIGATION_MENU,
                                MemberRecordUtil.getInstance().returnMemberRecordTab("导航菜单名称", navigationBars.get(position).getJumpPageName())
                        );
                BannerStartPageUtil.homeJump(0, navigationBars.get(position).getJumpPageKey(),
                        navigationBars.get(position).getType(),
                        navigationBars.get(position).getJumpUrl(), navigationBars.get(position).getJumpPageName(),
                        merchantId, shopsId, navigationBars.get(position).getName(),
                        navigationBars.get(position).getGoodsId(), navigationBars.get(position).getActivityType()
                );
            }
        });
        homeCateAdapter.notifyDataSetChanged();
    }

    /**
     * Allows pull-to-refresh but not load-more. The load-state reload and the pull gesture both
     * end in loadData(true).
     */
    private void initRefreshLayout() {
        setRefreshLayout(refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData(true);
            }
        }, XSApp.getInstance().getLoadConverter());
    }


    /**
     * Builds a single-row horizontal flash-sale strip over secKillItems.
     */
    private void initSecondsKill() {
        secondsKillAdapter = new HomeSecondsKillAdapter(R.layout.item_home_seconds_kill, secKillItems);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // The item width is the screen width minus 60dp and 280dp; on a 1080px screen at density 3
        // this is 1080 − 180 − 840 = 60px.
        int width = wm.getDefaultDisplay().getWidth() - SizeUtils.dp2px(60) - SizeUtils.dp2px(280);
        GridLayoutManager cateGridLayoutManager = new GridLayoutManager(getActivity(), 1);
        cateGridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        secondsKillRecycleView.setLayoutManager(cateGridLayoutManager);
        secondsKillAdapter.setWidth(width);
        secondsKillAdapter.setLastData(4);
        secondsKillRecycleView.setAdapter(secondsKillAdapter);
        secondsKillAdapter.notifyDataSetChanged();

        //去秒杀活动页面
        secondsKillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A fast double tap is ignored. Otherwise, after the login check passes, the
                // browser route opens the flash-sale page for storeId.
                if (ClickUtils.isFastDoubleClick()) { //防止重复点击
                    return;
                }
                if (UserUtil.judgeStartLogin()) {
                    String url = "https://h5.shop.example/activity-pages/second-kill?storeId=" + storeId;
                    ARouter.getInstance().build("/home/home_brower")
                            .withString("url", url)
                            .navigation();
                }
            }
        });
    }

    /**
     * Asks the presenter for stores near the given location; the second argument is always an
     * empty string here, and the result arrives in getStoreAroundMerchants or
     * getStoreAroundMerchantsError.
     */
    public void loadStoreAroundMerchants(int type, AMapLocation aMapLocation) {
        getPresenter().getStoreAroundMerchants(type, "", aMapLocation);
    }

    /**
     * verticalOffset is 0 when the app bar is fully expanded and falls toward minus
     * getTotalScrollRange as it collapses.
     */
    AppBarLayout.OnOffsetChangedListener appBarOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // The toolbar stays hidden within the first third of the scroll range (integer
            // division). With a range of 600, an offset of −150 gives 150 ≤ 200, so the toolbar is
            // hidden; an offset of −300 shows it.
            if (Math.abs(verticalOffset) <= appBarLayout.getTotalScrollRange() / 3) {
                //展开状态
                toolbar.setVisibility(View.GONE);

            } else {
                //收缩状态
                toolbar.setVisibility(View.VISIBLE);
            }
            // The fade fraction is |offset| / range; for example, −150 out of 600 gives 0.25, so
            // white is drawn at alpha 63. If the range is 0, the float division gives NaN, and the
            // int cast in changeAlpha turns it into alpha 0.
            toolbar.setBackgroundColor(changeAlpha(getResources().getColor(R.color.white), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
            linearLayoutTabLayout.setBackgroundColor(changeAlpha(getResources().getColor(R.color.white), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
        }
    };


    /**
     * Keeps the color's RGB values and scales only its alpha, truncating the result; for example,
     * opaque white with 0.5 becomes alpha 127. The percentage is not clamped, so callers must pass
     * a value from 0 to 1.
     */
    public int changeAlpha(int origin, float percentage) {
        int red = Color.red(origin);
        int blue = Color.blue(origin);
        int green = Color.green(origin);
        int newAlpha = (int) (Color.alpha(origin) * percentage);
        return Color.argb(newAlpha, red, green, blue);
    }

    /**
     * Sends the open-home statistic and then sets up the refresh layout and load service.
     */
    @Override
    public void obtainData() {
        //数据统计 打开首页
        MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_OPEN_HOME);
        initRefreshLayout();
    }

    /**
     * On the first response: an empty list shows the warm prompt, exactly one store is taken at
     * once through hasStores, and two or more stores fill and show the choose dialog.
     */
    @Override
    public void getStoreAroundMerchants(List<StoreAroundMerchantsBean> storeAroundMerchantsBean) {
        if (firstStoreLoad) {
            firstStoreLoad = false;
            if (ObjectUtils.isEmpty(storeAroundMerchantsBean)) {
                if (warmPromptDialog != null) {
                    warmPromptDialog.show(getFragmentManager());
                }
            } else {
                if (storeAroundMerchantsBean.size() == 1) {
                    hasStores(storeAroundMerchantsBean.get(0));
                } else {
                    if (chooseStoresDialog != null) {
                        chooseStoresDialog.setData(storeAroundMerchantsBean);
                        chooseStoresDialog.show(getFragmentManager());
                    }
                }
            }
        } else {
            // Once firstStoreLoad is cleared, every response is passed to the choose dialog, even
            // when that dialog is not showing.
            if (chooseStoresDialog != null) {
                chooseStoresDialog.loadDataSuc(storeAroundMerchantsBean);
            }
        }
    }

    /**
     * A failed lookup shows the warm prompt, whether or not it was the first lookup.
     */
    @Override
    public void getStoreAroundMerchantsError() {
        if (warmPromptDialog != null) {
            warmPromptDialog.show(getFragmentManager());
        }
    }

    /**
     * Does nothing when given null. loginSuccess also calls it with currentStore, which reruns the
     * whole sequence for the same store.
     */
    public void hasStores(StoreAroundMerchantsBean storeBean) {
        currentStore = storeBean;
        if (currentStore != null) {
            int id = this.currentStore.getId();
            String name = this.currentStore.getName();
            storeId = id;
            // The store id is saved as a string and the name under CURRENT_STORE_NAME; onClick
            // reads that name back for the change-store statistic.
            SPUtils.getInstance().put("STORE_ID", id + "");
            SPUtils.getInstance().put("CURRENT_STORE_NAME", name);
            RxBus.get().post("CLEAR_COUPON_ID", "CLEAR_COUPON_ID");
            //保存高德地图定位
            SPUtils.getInstance().put("SP_LOCATION", AMapLocationUtils.getInstance().getLocation());
            //加载我的参加中的拼单
            SpellMakeOrderUtil.judgeIsSpellOrder(storeId,getLifecycleProvider(),getContextActivity());
            //加载页面
            initViewPager(storeId);
            // Has to follow initViewPager, because setupWithViewPager creates the tabs that
            // initTabLayout then dresses with custom views.
            initTabLayout();
            tvAddressSelect.setText(storeBean.getName());
            // Issues the three home requests; their callbacks fill the navigation grid, the ads
            // and the flash-sale row separately, in whatever order they arrive.
            loadHomeData(storeId + "");
            storeSelected = true;
            SpellMakeOrderUtil.getShoppingCart(storeId, AMapLocationUtils.getInstance().getLocation());
        }
    }


    /**
     * Ends any refresh in progress. An empty result hides the whole navigation section and leaves
     * navigationBars as it was.
     */
    @Override
    public void getNavigationBarListCallBack(List<NavigationBarListBean> navigationBarListBeans) {
        refreshLayout.finishRefresh().finishLoadMore();
        if (ObjectUtils.isEmpty(navigationBarListBeans)) {
            linearLayoutHomeCate.setVisibility(View.GONE);
        } else {
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);

            float rvTotalWidth = 0;
            int width = wm.getDefaultDisplay().getWidth();
            // With more than 8 items, each two-row column is (screen width − 30dp) / 4 wide, and
            // the column count is n/2, rounded up when n is odd. On a 1080px screen at density 3,
            // 9 items give 247 × 5 = 1235. With 8 or fewer items, the indicator is hidden and gets
            // width 0.
            if (navigationBarListBeans.size() > 8) {
                int nums;
                if (navigationBarListBeans.size() % 2 == 0) {
                    nums = (width - SizeUtils.dp2px(30)) / 4;
                    rvTotalWidth = nums * (navigationBarListBeans.size() / 2);
                } else {
                    nums = (width - SizeUtils.dp2px(30)) / 4;
                    rvTotalWidth = nums * (navigationBarListBeans.size() / 2 + 1);
                }
                homeCateRecycleRvIndicator.setVisibility(View.VISIBLE);
            } else {
                homeCateRecycleRvIndicator.setVisibility(View.GONE);
            }
            homeCateRecycleRvIndicator.setRelateRvWidth(rvTotalWidth);
            linearLayoutHomeCate.setVisibility(View.VISIBLE);

            // Refilled in place, because homeCateAdapter holds this same list.
            navigationBars.clear();
            navigationBars.addAll(navigationBarListBeans);
            homeCateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 第一个Tab代表猜你喜欢，第二个Tab代表摊主推荐
     */
    private void initViewPager(int storeId) {
        // Runs on every store selection and creates both fragments again for the new store id. The
        // offscreen limit equals the fragment count, so both pages are kept alive.
        tabTitles = getResources().getStringArray(R.array.home_pager_list);
        tabFragments = new ArrayList<>();
        tabFragments.add(GuessYouLikeFragment.getInstance(storeId));
        tabFragments.add(VendorToRecommendFragment.getInstance(storeId));
        viewPagerAdapter = new ViewPagerAdapter(getFragmentManager(), tabTitles, tabFragments);
        mViewPager.setAdapter(viewPagerAdapter);
        mViewPager.setOffscreenPageLimit(tabFragments.size());
        tabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * 初始化TabLayout的自定义Tab视图
     */
    private void initTabLayout() {
        // The first tab gets the selected look (17sp, indicator shown) and the others get 14sp;
        // getTabAt can return null when there are fewer tabs than titles, and such tabs are
        // skipped.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab itemTab = tabLayout.getTabAt(i);
            if (itemTab != null) {
                View tabView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_item, null);

                itemTab.setCustomView(tabView);

                //设置TAB内容
                TextView tabTitle = (TextView) tabView.findViewById(R.id.tab_text);
                View tabIndicator = tabView.findViewById(R.id.tab_indicator);
                tabTitle.setText(tabTitles[i]);
                if (i == 0) {
                    //第一个item的风格
                    tabTitle.setSelected(true);
                    tabTitle.setTextSize(17);
                    tabIndicator.setVisibility(View.VISIBLE);
                } else {
                    //其它item的风格
                    tabTitle.setTextSize(14);
                }
            }
        }
        // Removes the listener from an earlier store selection before adding the new one.
        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Applies the selected style, moves the pager to the tab, and records a statistic:
                // position 0 uses the first navigation type, any other position uses the second.
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView tabTitle = (TextView) tabView.findViewById(R.id.tab_text);
                    View tabIndicator = tabView.findViewById(R.id.tab_indicator);
                    tabTitle.setSelected(true);
                    tabTitle.setTextSize(17);
                    tabIndicator.setVisibility(View.VISIBLE);
                    mViewPager.setCurrentItem(tab.getPosition());
                    //统计  Tab切换
                    MemberRecordType memberRecordType;
                    String tabName = "";
                    if (tab.getPosition() == 0) {
                        memberRecordType = MemberRecordType.Z_DISH_NAVIGATION;
                        tabName = "猜你喜欢";
                    } else {
                        memberRecordType = MemberRecordType.Z_STALL_OWNER_NAVIGATION;
                        tabName = "摊主推荐";
                    }
                    MemberRecordUtil.getInstance().sendMemberBehaviorRecord(memberRecordType,
                            MemberRecordUtil.getInstance().returnMemberRecordTab("导航名称", tabName));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the unselected style; the indicator is set to INVISIBLE rather than
                // GONE.
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView tabTitle = (TextView) tabView.findViewById(R.id.tab_text);
                    View tabIndicator = tabView.findViewById(R.id.tab_indicator);
                    tabTitle.setSelected(false);
                    tabTitle.setTextSize(14);
                    tabIndicator.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * Clears the item list and stops the countdown before anything else, so an old timer never
     * keeps running.
     */
    @Override
    public void getHomeSecKillDataSuc(HomeSecKillBean homeSecKillBean) {
        refreshLayout.finishRefresh().finishLoadMore();
        secKillItems.clear();
        countdownView.stop();
        // With items present, the section is shown and the countdown runs for the remaining time:
        // an expiredAt ten minutes ahead starts it at about 600000 ms. Any exception while setting
        // it up is swallowed, and the list stays displayed.
        if (ObjectUtils.isNotEmpty(homeSecKillBean.getItems())) {
            constraintLayoutSecKillParent.setVisibility(View.VISIBLE);
            secKillItems.addAll(homeSecKillBean.getItems());
            secondsKillAdapter.notifyDataSetChanged();

            //设定倒计时
            try {
                if (ObjectUtils.isNotEmpty(homeSecKillBean.getExpiredAt())) {
                    long time = TimeUtils.string2Millis(homeSecKillBean.getExpiredAt());
                    long currentTime = System.currentTimeMillis(); //毫秒值
                    countdownView.setVisibility(View.VISIBLE);
                    countdownView.start(time - currentTime);
                } else {
                    countdownView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        } else {
            // With no items, the whole section is hidden; secKillItems has already been cleared
            // above.
            constraintLayoutSecKillParent.setVisibility(View.GONE);
            countdownView.stop();
        }
    }

    /**
     * Ends any refresh in progress and splits the ads by location code: 0 goes to the banner, 1 to
     * the grid, 2 to the red packet and 3 to popup dialogs, and any other code is dropped. An
     * empty response hides the grid, the red packet and the banner.
     */
    @Override
    public void getAdvertisementListCallBack(List<AdvertisementListBean> advertisementListBeans) {
        refreshLayout.finishRefresh().finishLoadMore();
        bannerAds.clear();
        List<AdvertisementListBean> gridAdsCallBack = new ArrayList<>();
        if (ObjectUtils.isEmpty(advertisementListBeans)) {
            mAdvertisingRecycleView.setVisibility(View.GONE);
            ivHomeRedPacket.setVisibility(View.GONE);
            mBanner.setVisibility(View.GONE);
        } else {
            List<AdvertisementListBean> redPacketAds = new ArrayList<>();
            List<AdvertisementListBean> BannerDialogAds = new ArrayList<>();
            for (int i = 0; i < advertisementListBeans.size(); i++) {
                switch (advertisementListBeans.get(i).getLocation()) {
                    case 0: //Banner广告条
                        bannerAds.add(advertisementListBeans.get(i));
                        break;
                    case 1: //中间区域的类型,
                        gridAdsCallBack.add(advertisementListBeans.get(i));
                        break;
                    case 2: //红包
                        redPacketAds.add(advertisementListBeans.get(i));
                        break;
                    case 3: //弹框
                        BannerDialogAds.add(advertisementListBeans.get(i));
                        break;
                }
            }
            // The popup ads go to the presenter even when that list is empty.
            getPresenter().judgeShowBannerDialog(BannerDialogAds);
            // Only the first red-packet ad is used; without one, the icon is hidden while
            // redPacketAd keeps its old value.
            if (ObjectUtils.isNotEmpty(redPacketAds)) {
                redPacketAd = redPacketAds.get(0);
                ivHomeRedPacket.setVisibility(View.VISIBLE);
                ImageHelper.obtainImage(getActivity(), redPacketAd.getUrl(), ivHomeRedPacket);
            } else {
                ivHomeRedPacket.setVisibility(View.GONE);
            }
            initBanner();
            //处理以下TTImageView加载策略,1个不显示，3个显示一列2个，4个显示两行两列
            switch (gridAdsCallBack.size()) {
                case 1:
                    gridAds.clear();
                    mAdvertisingRecycleView.setVisibility(View.GONE);
                    break;
                case 3:
                    gridAds.clear();
                    mAdvertisingRecycleView.setVisibility(View.VISIBLE);
                    gridAds.addAll(gridAdsCallBack.subList(0, 2));
                    homeAdvertisingAdapter.notifyDataSetChanged();
                    break;
                default:
                    gridAds.clear();
                    if (gridAdsCallBack.size() > 4) {
                        gridAds.addAll(gridAdsCallBack.subList(0, 4));
                    } else {
                        gridAds.addAll(gridAdsCallBack);
                    }
                    mAdvertisingRecycleView.setVisibility(View.VISIBLE);
                    homeAdvertisingAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Sets up auto-play every 3000 ms with the default page animation. The style and
     * indicator-gravity values are passed through as given, and start applies the settings.
     */
    private void startBanner(List<String> bannerImages) {
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new BannerImageLoader());
        mBanner.setImages(bannerImages);
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);
        mBanner.start();
    }


    @Override
    public void showContent(boolean toShopEnable, Object result) {
    }


    @Override
    public void showError(boolean showError, int resId, String errorName) {
    }

    /**
     * isRefresh is not used.
     */
    @Override
    public void loadData(boolean isRefresh) {
        // Refresh and reload request nothing until hasStores has set currentStore.
        if (currentStore != null) {
            loadHomeData(currentStore.getId() + "");
        } else {
            // Stops the refresh spinner, which would otherwise keep spinning because no request
            // was sent.
            refreshLayout.finishRefresh();
        }
    }

    /**
     * An empty id sends nothing; otherwise three separate requests go out, the flash-sale one with
     * the count 4.
     */
    private void loadHomeData(String storeId) {
        if (TextUtils.isEmpty(storeId)) {
            return;
        }
        getPresenter().getNavigationBarList(storeId);
        getPresenter().getAdvertisementList(storeId);
        getPresenter().getHomeSecKillData(storeId, 4);
    }

    /**
     * Maps true to state 1 and false to state 4 for the base class's load converter.
     */
    @Override
    public void showLoading(boolean showLoading) {
        showLoadWithConvertor(showLoading ? 1 : 4);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void initEvent() {
    }


    @Override
    public NewHomeContrat.Presenter createPresenter() {
        return new NewHomeContrat.Presenter();
    }

    /**
     * All four clickable views share the fast-double-click guard.
     */
    @OnClick({R.id.search_edit_text, R.id.search_edit_text2, R.id.address_select_tv, R.id.rl_home_share_the_bill})
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick()) { //防止重复点击
            return;
        }
        switch (v.getId()) {
            case R.id.rl_home_share_the_bill: //进入拼单详情
                if (UserUtil.judgeStartLogin()) {
                    SpellMakeOrderUtil.onpenSpellTips((AppCompatActivity) getContextActivity());
                }
                break;
            case R.id.search_edit_text:
            case R.id.search_edit_text2:
                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.MEAL_HOME);
                ARouterUtils.navigation("/home/search");
                break;
            case R.id.address_select_tv:
                // The store can be changed only when MainActivity has no group-order number; in
                // that case the shop list opens and the current store name is recorded, and
                // otherwise the group-order tips are shown.
                if (StringUtils.isEmpty(MainActivity.getSpellOrderNo())) {
                    ARouterUtils.navigation("/home/shop_select_list");
                    //统计 切换门店
                    String storeName = SPUtils.getInstance().getString("CURRENT_STORE_NAME");
                    MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.CHANGE_SHOP,
                            MemberRecordUtil.getInstance().returnMemberRecordTab("门店名称", storeName));
                } else {
                    SpellMakeOrderUtil.changeSpellMakeOrderTips(getContextActivity(), 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pull-to-refresh follows the same path as reload, so nothing is requested before a store has
     * been chosen.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(true);
    }

    /**
     * The warm prompt is closed only when the user went to look at other stores and a store has
     * since been chosen; both flags are reset so this happens once per visit.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (lookingOtherStores && storeSelected) {
            lookingOtherStores = false;
            storeSelected = false;
            if (warmPromptDialog != null) {
                warmPromptDialog.dismiss();
            }
        }
        //切换首页搜索风格
        boolean personalizedSet = SPUtils.getInstance().getBoolean("PERSONALIZED_SET", true);
        if (personalizedSet) {
            //个性化
            linearLayoutTabLayout.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
        } else {
            //全城
            linearLayoutTabLayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
        }
    }

    /**
     * Stops location updates and unregisters this listener before teardown; exceptions from either
     * call are ignored.
     */
    @Override
    public void onDestroy() {
        try {
            AMapLocationUtils.getInstance().stopLocation();
            AMapLocationUtils.getInstance().unregisterListener(this);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    //订阅方法，当接收到事件的时候，会调用该方法
    @Subscribe(tags = {@Tag("LOGIN_SUCCESS")}, thread = EventThread.MAIN_THREAD)
    public void loginSuccess(String msg) {
        // A non-empty message reloads the current store through hasStores; if no store has been
        // chosen yet, hasStores gets null and does nothing.
        if (!StringUtils.isEmpty(msg)) {
            hasStores(currentStore);
        }
    }

    /**
     * Shows member images on the group-order entry, and picks the second background when there is
     * at least one image.
     */
    @Subscribe(tags = {@Tag("SHOPPING_CART_SPELL_TAG")}, thread = EventThread.MAIN_THREAD)
    public void onShoppingCartSpellData(ShoppingCartStoreBean.ShoppingCartSpellBean shoppingCartSpellBean) {
        if (shoppingCartSpellBean != null) {
            List<String> imgUrls = SpellMakeOrderUtil.getImageUrl(shoppingCartSpellBean);
            int spellMealNum = SpellMakeOrderUtil.getSpellMealNum();
            rlHomeShareTheBill.setAvertImages(imgUrls);
            if (imgUrls.size() > 0) {
                rlHomeShareTheBill.setBackground((ContextCompat.getDrawable(getContext(), R.mipmap.home_spell_2_icon)));
            } else {
                rlHomeShareTheBill.setBackground((ContextCompat.getDrawable(getContext(), R.mipmap.home_spell_1_icon)));
            }
            String spellNum = "";
            // Counts above 99 are shown as "99+"; for example, 120 shows "99+", and a count of 0
            // hides the badge.
            if (spellMealNum > 99) {
                spellNum = "99+";
            } else {
                spellNum = spellMealNum + "";
            }
            tvHomeShareTheBill.setText(spellNum);
            tvHomeShareTheBill.setVisibility(spellMealNum > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 停止拼单计时，恢复拼单入口的默认样式
     */
    @Subscribe(tags = {@Tag("SHOPPING_CART_SPELL_STOP_TIMING")}, thread = EventThread.MAIN_THREAD)
    public void stopSpellTiming(String msg) {
        // Acts only when the message is non-empty; clears the images and hides the badge.
        if (!StringUtils.isEmpty(msg)) {
            rlHomeShareTheBill.setBackground((ContextCompat.getDrawable(getContext(), R.mipmap.home_spell_1_icon)));
            tvHomeShareTheBill.setVisibility(View.GONE);
            rlHomeShareTheBill.setAvertImages(null);
        }
    }

    /**
     * Before the stored flag has been set to 2, the app asks for coarse and fine location. The
     * granted value is true only when both are granted. Once the flag is 2, the prompt is skipped
     * and stores are looked up with currentLocation, which is null if no fix has arrived.
     */
    public void requestLocationPermissions() {
        int isUserClick = SPUtils.getInstance().getInt("IS_USER_CLICK");
        if (isUserClick != 2) {
            LogUtils.e("dev", "用户第一次点击");
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            rxPermissions
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(granted -> {
                        if (granted) { // Always true pre-M
                            // A wait dialog covers the screen until onLocationChanged closes it,
                            // and the location fix then triggers the store lookup.
                            WaitDialog.show((AppCompatActivity) getActivity(), getString(R.string.loading));
                            AMapLocationUtils.getInstance().startLocation();
                            locationPending = false;
                            SPUtils.getInstance().put("IS_USER_CLICK", 2);
                        } else {
                            // On refusal, stores are looked up without a fix, and the flag is
                            // still set to 2 so the prompt is not repeated.
                            loadStoreAroundMerchants(1, currentLocation);
                            locationPending = false;
                            SPUtils.getInstance().put("IS_USER_CLICK", 2);
                        }
                    });
        } else {
            LogUtils.e("dev", "不是第一次点击");
            loadStoreAroundMerchants(1, currentLocation);
        }
    }

    /**
     * 高德地图 经纬度
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Closes the dialog, keeps the fix, and stops updates and unregisters, so only the first
        // fix is handled. If needLocateStores is still set and the choose dialog exists, the
        // dialog gets the location, its old list is cleared, and a store lookup starts. Exceptions
        // are swallowed.
        TipDialog.dismiss();
        currentLocation = aMapLocation;
        try {
            AMapLocationUtils.getInstance().stopLocation();
            AMapLocationUtils.getInstance().unregisterListener(this);
            if (needLocateStores && chooseStoresDialog != null) {
                needLocateStores = false;
                chooseStoresDialog.setLocationModel(currentLocation);
                chooseStoresDialog.storeAroundMerchantsBeanList.clear();
                loadStoreAroundMerchants(1, currentLocation);
            }
            LogUtils.e("dev","location is 空的..");
        }catch (Exception e){
        }
    }
}
