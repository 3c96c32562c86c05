/*
 * Shows one stall's page: a header with image, name, score, categories and sales, a member
 * stored-value tip, cart and share-bill badges, and a two-page pager of dishes and evaluations.
 * obtainData starts everything: it records the visit, asks the presenter for stall details and the
 * member card notice, requests the cart, then builds both fragments, links the pager to the tab
 * strip and styles the tabs. The presenter answers through getVendorPersonalDetails and
 * noticeMemberCardPackage, RxBus tags update the cart and share-bill badges, and the evaluate
 * fragment calls showMsg to relabel the second tab.
 */
package com.belnevio.xs.ui.home.act;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnevio.core.base.ViewPagerAdapter;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.main.VendorPersonalContrat;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.mall.VendorPersonalDetailsBean;
import com.belnevio.xs.model.order.MemberCardNoticeBean;
import com.belnevio.xs.model.order.ShoppingCartStoreBean;
import com.belnevio.xs.ui.home.SpellMakeOrderUtil;
import com.belnevio.xs.ui.home.fragment.VendorEvaluateFragment;
import com.belnevio.xs.ui.home.fragment.VendorOrderFragment;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.UserUtil;
import com.belnevio.xs.widgets.PileAvertView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/vendor_personal")
public class VendorPersonalPageActivity extends BaseTopActivity<VendorPersonalContrat.View, VendorPersonalContrat.Presenter> implements
        VendorPersonalContrat.View, OnLoadMoreListener, OnRefreshListener, VendorEvaluateFragment.ShowMsgListener {
    @BindView(R.id.iv_image)
    TTImageView iv_image;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_sold)
    TextView tv_sold;
    @BindView(R.id.iv_image_bg)
    TTImageView iv_image_bg;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.vendor_label)
    TextView vendor_label;
    @BindView(R.id.tabLayout_top)
    TabLayout tabLayout;
    @BindView(R.id.list_vp)
    ViewPager viewPager;
    @BindView(R.id.tv_pay_tips)
    TextView tvPayTips;
    @BindView(R.id.rl_share_bill)
    PileAvertView rlShareBill;
    @BindView(R.id.iv_share_bill)
    TTImageView ivShareBill;
    @BindView(R.id.tv_share_bill)
    AppCompatTextView tvShareBill;
    @BindView(R.id.tv_shopping_cart)
    AppCompatTextView tvShoppingCart;

    /**
     * Sent to the presenter for the header details and handed to both page fragments.
     */
    @Autowired(name = "STALL_ID")
    public String stallId;
    /**
     * Converted with URegex.convertInt for the cart request and passed to both fragments.
     */
    @Autowired(name = "KEY_ID")
    public String storeId;
    /**
     * Only the evaluate fragment receives this id.
     */
    @Autowired(name = "FOOD_ID")
    public String foodId;
    /**
     * Built in obtainData and rebuilt by showMsg; its length sets how many tabs initTabs styles.
     */
    String[] tabTitles;
    private ArrayList<Fragment> fragments;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Id from the last member card notice, zero until one arrives; sent as the KEY extra when the
     * pay button opens the stored-value page.
     */
    private int memberCardId;
    /**
     * Second tab title; showMsg rewrites it with the evaluation count appended.
     */
    String evaluateTitle = "评价";

    /**
     * Gives each tab a custom view holding a text and an indicator, then keeps their look in step
     * with selection. It relies on the tabs made by setupWithViewPager, so it must run after that
     * call; before it, getTabAt returns null and no custom views are set. Tab 0 starts selected at
     * 17sp with its indicator shown, the others start at 14sp.
     */
    private void initTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View tabView = LayoutInflater.from(VendorPersonalPageActivity.this).inflate(R.layout.layout_tab_item_new, null);
                tab.setCustomView(tabView);
                TextView tv = tabView.findViewById(R.id.tab_text);
                View view = tabView.findViewById(R.id.tab_indicator);
                tv.setText(tabTitles[i]);
                if (i == 0) {
                    tv.setSelected(true);
                    tv.setTextSize(17);
                    view.setVisibility(View.VISIBLE);
                } else {
                    tv.setTextSize(14);
                }
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView tv = tabView.findViewById(R.id.tab_text);
                    View indicator = tabView.findViewById(R.id.tab_indicator);
                    tv.setSelected(true);
                    tv.setTextSize(17);
                    indicator.setVisibility(View.VISIBLE);
                    // Keeps the pager on the chosen page, then sends a behavior record: the dishes
                    // type for position 0 and the evaluate type for any other position, with the
                    // tab name under a navigation-name key.
                    viewPager.setCurrentItem(tab.getPosition());
                    MemberRecordType type;
                    String navigationName;
                    if (tab.getPosition() == 0) {
                        type = MemberRecordType.L_VENDOR_PERSONAL_DISHES;
                        navigationName = "菜品";
                    } else {
                        type = MemberRecordType.L_VENDOR_PERSONAL_EVALUATE;
                        navigationName = "评价";
                    }
                    MemberRecordUtil.getInstance().sendMemberBehaviorRecord(type, MemberRecordUtil.getInstance().returnMemberRecordTab("导航名称", navigationName));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView tv = tabView.findViewById(R.id.tab_text);
                    View indicator = tabView.findViewById(R.id.tab_indicator);
                    tv.setSelected(false);
                    tv.setTextSize(14);
                    // INVISIBLE keeps the indicator's space in the layout, unlike GONE.
                    indicator.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vendor_personal_page;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    /**
     * A non-empty spell order number on MainActivity selects the shared-order cart request for
     * that order; otherwise the ordinary cart for this store is requested.
     */
    private void loadShoppingCart() {
        if (!StringUtils.isEmpty(MainActivity.getSpellOrderNo()))
            SpellMakeOrderUtil.getShoppingCartSpellSpell(URegex.convertInt(storeId), null, MainActivity.getSpellOrderNo());
        else
            SpellMakeOrderUtil.getShoppingCart(URegex.convertInt(storeId), null);
    }

    /**
     * A null bean leaves the header as it was.
     */
    @Override
    public void getVendorPersonalDetails(VendorPersonalDetailsBean bean) {
        if (bean != null) {
            showVendorDetails(bean);
        }
    }

    /**
     * Builds the pay tip from the notice and remembers its card id for the pay button. Money
     * prefers giveMoney over giveIntegral: money 100 with giveMoney 20 takes the first branch;
     * giveMoney 0 with giveIntegral 50 takes the second and ends with the points suffix; both zero
     * show only the plain stored-value label. Amounts go through URegex.resultIntegerForDouble.
     */
    @Override
    public void noticeMemberCardPackage(MemberCardNoticeBean bean) {
        if (null != bean) {
            double money = bean.getMoney();
            double giveMoney = bean.getGiveMoney();
            int giveIntegral = bean.getGiveIntegral();
            memberCardId = bean.getId();
            if (giveMoney > 0) {
                tvPayTips.setText("会员储值,充" + URegex.resultIntegerForDouble(money) + "赠" + URegex.resultIntegerForDouble(giveMoney));
            } else if (giveIntegral > 0) {
                tvPayTips.setText("会员储值,充" + URegex.resultIntegerForDouble(money) + "赠" + giveIntegral + "积分");
            } else {
                tvPayTips.setText("会员储值");
            }
        } else {
            // With no bean the tip falls back to the shop banner string and memberCardId keeps its
            // previous value.
            tvPayTips.setText(StringUtils.getString(R.string.shop_banner_tips));
        }
    }

    /**
     * Both refresh gestures are routed to loadData, differing only in the flag.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        loadData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        loadData(true);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
    }

    /**
     * Order matters at the end: the adapter must be set before setupWithViewPager creates the
     * tabs, and initTabs must follow so it finds those tabs.
     */
    @Override
    public void obtainData() {
        //记录进入商家个人页面
        MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_OPEN_VENDOR_PERSONAL);
        getPresenter().getVendorPersonalDetails(stallId);
        getPresenter().noticeMemberCardPackage();
        loadShoppingCart();
        tabTitles = new String[]{"菜品", evaluateTitle};
        fragments = new ArrayList<>();
        fragments.add(VendorOrderFragment.newInstance(storeId, stallId));
        fragments.add(VendorEvaluateFragment.newInstance(storeId, stallId, foodId));
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so with two pages the pager never needs to drop the
        // page not on screen.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
        initTabs();
    }

    @OnClick({R.id.iv_image_back, R.id.tv_pay, R.id.fl_shopping_cart, R.id.rl_share_bill})
    public void onClick(View view) {
        // A click too soon after the previous one is ignored for every button.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_image_back:
                finish();
                break;
            case R.id.rl_share_bill:
                // The share-bill prompt opens only when judgeStartLogin returns true.
                if (UserUtil.judgeStartLogin()) {
                    SpellMakeOrderUtil.onpenSpellTips(VendorPersonalPageActivity.this);
                }
                break;
            case R.id.tv_pay:
                if (!UserUtil.judgeStartLogin()) {
                    return;
                }
                if (!UserUtil.judgeStartLogin()) {
                    return;
                }
                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_VENDOR_PERSONAL_PAY);
                // The stored-value page receives the remembered card id, zero if no notice has set
                // it.
                ARouter.getInstance().build("/membership/online_stored_value").withInt("KEY", memberCardId).navigation();
                break;
            case R.id.fl_shopping_cart:
                if (!UserUtil.judgeStartLogin()) {
                    return;
                }
                // Opens the main route with index 2 in its extras.
                ARouter.getInstance().build("/home/main").withInt("index", 2).navigation();
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(boolean pullToRefresh, int code, String msg) {

    }

    @Override
    public void showContent(boolean pullToRefresh, Object content) {

    }

    @NonNull
    @Override
    public VendorPersonalContrat.Presenter createPresenter() {
        return new VendorPersonalContrat.Presenter();
    }


    @Override
    public void showLoading(boolean pullToRefresh) {
        // A pull-to-refresh passes 1 to the loader, any other load passes 4.
        showLoadWithConvertor(pullToRefresh ? 1 : 4);
    }

    /**
     * Fills the header from the bean. The same image URL loads into both the blurred background
     * and the foreground image view; an empty stall name keeps the current name text.
     */
    private void showVendorDetails(VendorPersonalDetailsBean bean) {
        String stallName = bean.getStallName();
        String imgUrl = bean.getImgUrl();
        float commentScore = bean.getCommentScore();
        // The blur radius is set before the image request so the background is shown blurred.
        iv_image_bg.setBlurRadius(20);
        ImageHelper.obtainImage(VendorPersonalPageActivity.this, imgUrl, iv_image_bg);
        ImageHelper.obtainImage(VendorPersonalPageActivity.this, imgUrl, iv_image);
        if (!TextUtils.isEmpty(stallName)) {
            tv_name.setText(stallName);
        }
        // A positive score shows the score icon, an orange colour and the formatted score with its
        // unit; zero or a negative score shows the grey no-score icon and text instead.
        if (commentScore > 0) {
            Drawable topDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_personage_score);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            tv_score.setCompoundDrawables(topDrawable, null, null, null);
            tv_score.setTextColor(ContextCompat.getColor(this, R.color.color_FFA400));
            tv_score.setText(URegex.resultIntegerForDouble(commentScore) + getResources().getString(R.string.minute));
        } else {
            Drawable topDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_personage_score_gift);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            tv_score.setCompoundDrawables(topDrawable, null, null, null);
            tv_score.setTextColor(ContextCompat.getColor(this, R.color.color_cccccc));
            tv_score.setText(getString(R.string.there_no_score));
        }
        // Null or empty names are skipped. A separator goes only between kept names, so
        // ["A","B","C"] becomes "A、B、C". An empty result hides the label
        // entirely.
        StringBuffer sb = new StringBuffer();
        List<String> categoryNames = bean.getCategoryNames();
        if (null != categoryNames && categoryNames.size() > 0) {
            for (int i = 0; i <= categoryNames.size() - 1; i++) {
                if (!StringUtils.isEmpty(categoryNames.get(i))) {
                    if (sb.length() > 0) {
                        sb.append("、");
                    }
                    sb.append(categoryNames.get(i));
                }
            }
        } else {
            sb.append("");
        }
        if (StringUtils.isEmpty(sb.toString())) {
            vendor_label.setVisibility(View.GONE);
        } else {
            vendor_label.setVisibility(View.VISIBLE);
            // The joined names are shown after the adept string prefix.
            vendor_label.setText(getResources().getString(R.string.adept) + sb.toString());
        }
        int salesVolume = bean.getSalesVolume();
        // Sales count is shown after the sold prefix with a portion suffix, e.g. 35 gives the
        // prefix followed by 35份.
        tv_sold.setText(getResources().getString(R.string.sold_tips) + salesVolume + "份");
    }

    /**
     * Refreshes the share-bill badge when a shared-order cart update is posted; a null event
     * changes nothing. Any participant images select the second background, none selects the
     * first.
     */
    @Subscribe(tags = {@Tag("SHOPPING_CART_SPELL_TAG")}, thread = EventThread.MAIN_THREAD)
    public void onShoppingCartSpellData(ShoppingCartStoreBean.ShoppingCartSpellBean shoppingCartSpellBean) {
        if (shoppingCartSpellBean != null) {
            List<String> imageUrl = SpellMakeOrderUtil.getImageUrl(shoppingCartSpellBean);
            int spellMealNum = SpellMakeOrderUtil.getSpellMealNum();
            rlShareBill.setAvertImages(imageUrl);
            if (imageUrl.size() > 0) {
                rlShareBill.setBackground(ContextCompat.getDrawable(this, R.mipmap.home_spell_2_icon));
            } else {
                rlShareBill.setBackground(ContextCompat.getDrawable(this, R.mipmap.home_spell_1_icon));
            }
            // Counts above 99 are capped in the text: 120 shows 99+, 5 shows 5, and 0 hides the
            // count.
            String num = spellMealNum > 99 ? "99+" : spellMealNum + "";
            tvShareBill.setText(num);
            tvShareBill.setVisibility(spellMealNum > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Visibility follows the parsed count while the text shows the raw string, so a count that
     * parses to zero or less hides the badge.
     */
    @Subscribe(tags = {@Tag("SHOPPING_CART_NUM_CHANGE")}, thread = EventThread.MAIN_THREAD)
    public void shoppingCartChangeNum(String num) {
        tvShoppingCart.setVisibility(URegex.convertInt(num) > 0 ? View.VISIBLE : View.GONE);
        tvShoppingCart.setText(num);
    }

    /**
     * Resets the share-bill view to its empty look only when a non-empty string is posted; an
     * empty or null value leaves it unchanged.
     */
    @Subscribe(tags = {@Tag("SHOPPING_CART_SPELL_STOP_TIMING")}, thread = EventThread.MAIN_THREAD)
    public void stopSpellTiming(String isInit) {
        if (!StringUtils.isEmpty(isInit)){
            rlShareBill.setBackground(ContextCompat.getDrawable(this, R.mipmap.home_spell_1_icon));
            tvShareBill.setVisibility(View.GONE);
            rlShareBill.setAvertImages(null);
        }
    }

    /**
     * Called by the evaluate fragment to put a count into the second tab title, e.g. msg 12 gives
     * 评价(12). It needs initTabs to have run, since the text is copied into tab 1's custom view.
     */
    @Override
    public void showMsg(String msg) {
        tabTitles = new String[]{"菜品", evaluateTitle = "评价(" + msg + ")"};
        // The tab's own text is set and then copied into the custom view's text, because the
        // custom view is what the strip draws.
        CharSequence text = tabLayout.getTabAt(1).setText(evaluateTitle).getText();
        View customView = tabLayout.getTabAt(1).getCustomView();
        TextView tv = customView.findViewById(R.id.tab_text);
        tv.setText(text);
    }
}
