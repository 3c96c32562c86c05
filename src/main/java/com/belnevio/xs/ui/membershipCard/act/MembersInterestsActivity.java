/*
 * Shows the member card levels as a swipeable banner and fills text views with the rules, discount
 * and points of whichever card is on screen. obtainData asks the presenter for the card list. The
 * presenter answers through getMemberCardList, which collects the banner pictures, finds the card
 * whose level matches the injected mLeve, and calls setupBanner. From then on every page selection
 * runs bindCardInfo for that position. The injected extras hold the caller's level and accumulated
 * consumption, which formatConsumeRule shows beside each card's own target from formatPackageRule.
 */
package com.belnevio.xs.ui.membershipCard.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.gallery.views.BannerViewPager;
import com.belnevio.core.gallery.views.PageChangeListener;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.membershipCard.MembersInterestsContract;
import com.belnevio.xs.model.my.MemberCardListBean;
import com.belnevio.xs.utils.URegex;

import java.util.ArrayList;
import java.util.List;

/**
 * Route path used to open this screen; callers pass the CODE, KEY and LIST extras read by the
 * injector.
 */
@Route(path = "/membership/members_interests")
public class MembersInterestsActivity extends BaseTopActivity<MembersInterestsContract.View, MembersInterestsContract.Presenter> implements MembersInterestsContract.View {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.members_card_type)
    AppCompatTextView membersCardType;
    @BindView(R.id.members_card_banner)
    BannerViewPager membersCardBanner;
    @BindView(R.id.members_card_rv)
    RecyclerView membersCardRv;
    @BindView(R.id.members_card_tips)
    AppCompatTextView membersCardTips;
    @BindView(R.id.members_card_existing_score)
    AppCompatTextView membersCardExistingScore;
    @BindView(R.id.members_card_required_score)
    AppCompatTextView membersCardRequiredScore;
    @BindView(R.id.members_card_rules)
    AppCompatTextView membersCardRules;
    @BindView(R.id.members_card_ll)
    LinearLayout membersCardLl;

    @BindView(R.id.membership_card_icon_tv)
    AppCompatTextView membershipCardIconTv;

    @BindView(R.id.tv_interests_tips)
    AppCompatTextView tvInterestsTips;

    /**
     * Member level to start on; it is compared with each card's getLevel to pick currentIndex.
     */
    @Autowired(name = "CODE")
    public int mLeve;
    /**
     * Accumulated consumption count, shown when a card's rules are 2 or 3.
     */
    @Autowired(name = "KEY")
    public int consumeTime;
    /**
     * Accumulated consumption amount, shown when a card's rules are 1 or 3.
     */
    @Autowired(name = "LIST")
    public double consumeMoney;

    /**
     * Banner picture of each non-null card, in list order.
     */
    private List<String> bannerImages;
    /**
     * Last non-empty list from the presenter; bindCardInfo reads cards from it by banner position.
     */
    private List<MemberCardListBean> memberCards;
    /**
     * Position of the card matching mLeve; it keeps its previous value, 0 at first, when no card
     * matches.
     */
    private int currentIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_members_interests;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        titleBar.getCenterTextView().setText("会员权益");
        setTitleBar(titleBar);
    }


    @Override
    public void obtainData() {
        // Hidden until bindCardInfo decides from the card's discount flag whether to show it.
        membershipCardIconTv.setVisibility(View.GONE);
        getPresenter().getMemberCardList();
    }


    @Override
    protected void initEvent() {

    }

    @NonNull
    @Override
    public MembersInterestsContract.Presenter createPresenter() {
        return new MembersInterestsContract.Presenter();
    }

    @Override
    public void getMemberCardList(List<MemberCardListBean> list) {
        // A null or empty list returns without touching the screen, so the banner is never set up.
        if (list != null && list.size() > 0) {
            memberCards = list;
            bannerImages = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                MemberCardListBean memberCardListBean = list.get(i);
                if (memberCardListBean != null) {
                    bannerImages.add(memberCardListBean.getPic());

                    int level = memberCardListBean.getLevel();

                    // A later match overwrites an earlier one, so with levels 1, 2, 2 and mLeve 2
                    // the index becomes 2.
                    if (level == mLeve) {
                        currentIndex = i;
                    }
                }
            }
            setupBanner();
        }
    }

    private void bindCardInfo(int index) {
        // Returns quietly for an index past the end or when no list has arrived yet.
        if (memberCards == null || memberCards.size() <= index) {
            return;
        }

        MemberCardListBean memberCardListBean = memberCards.get(index);

        if (memberCardListBean == null) {
            return;
        }
        //套餐规则
        int rules = memberCardListBean.getRules();

        //折扣
        int discount = memberCardListBean.getDiscount();

        //折扣范围
        int scope = memberCardListBean.getScope();

        //折扣率
        double discountRate = memberCardListBean.getDiscountRate();

        //增送积分
        String matrixingIntegral = URegex.resultIntegerForDouble(memberCardListBean.getMatrixingIntegral());

        String cardName = memberCardListBean.getName();
        // Only the card at the user's own level gets the current-level prefix, so swiping away
        // from it shows the bare name.
        if (currentIndex == index) {
            cardName = "当前等级：" + memberCardListBean.getName();
        }
        membersCardType.setText(cardName);
        //整体规则
        tvInterestsTips.setText(ruleTitle(rules));
        // The existing value comes from the injected totals while the required value comes from
        // the card, both chosen by the same rules value.
        membersCardExistingScore.setText(formatConsumeRule(rules));
        membersCardRequiredScore.setText(formatPackageRule(rules, memberCardListBean));

        //折扣
        membershipCardIconTv.setVisibility(discount == 1 ? View.VISIBLE : View.GONE); //是否有折扣

        // The text is set even when the label is hidden, so it is already correct if a later card
        // shows it.
        membershipCardIconTv.setText(formatDiscount(scope, discountRate));

        //积分赠送
        membersCardTips.setText(String.format("积分赠送:1元=%s积分", matrixingIntegral));
    }


    private void setupBanner() {
        // The listener is added before the banner is built so that every later swipe rebinds the
        // text.
        membersCardBanner.addPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                bindCardInfo(position);
            }
        });
        membersCardBanner.initBanner(bannerImages, true)
            .addPageMargin(10, 50).addRoundCorners(20).finishConfig()
            .addBannerListener(new BannerViewPager.OnClickBannerListener() {
                @Override
                public void onBannerClick(int position) {
                }
            });
        membersCardBanner.stopTimer();
        membersCardBanner.getViewPager().setCurrentItem(currentIndex);
        // Bound directly as well, since the jump to currentIndex may not report a page change, for
        // example when it is already the shown page.
        bindCardInfo(currentIndex);
    }


    @Override
    public void loadData(boolean isRefresh) {

    }

    @Override
    public void showLoading(boolean active) {

    }

    @Override
    public void showContent(boolean isRefresh, Object obj) {

    }

    @Override
    public void showError(boolean isRefresh, int errorCode, String msg) {

    }

    private String formatDiscount(int scope, double discountRate) {
        // A scope of 1 picks the 部分 prefix and any other value 全部, followed by the rate as
        // formatted by URegex and the 折 suffix.
        return (scope == 1 ? "部分" : "全部") + URegex.resultIntegerForDouble(discountRate) + "折";
    }


    //套餐相关
    private String formatPackageRule(int rules, MemberCardListBean item) {
        // The card's own target for its rules: 1 gives the money, 2 the count, 3 both, so a time
        // of 5 with money formatted as 100 gives 5次&100元; any other value gives an empty string.
        String itemDesc = "";
        switch (rules) {
            case 1:  //金额充值
                itemDesc = URegex.resultIntegerForDouble(item.getMoney()) + "元";
                break;
            case 2:  //计次充送
                itemDesc = item.getTime() + "次";
                break;
            case 3: //计次&金额
                itemDesc = item.getTime() + "次&" + URegex.resultIntegerForDouble(item.getMoney()) + "元";
                break;
        }
        return itemDesc;
    }

    //消费相关
    private String formatConsumeRule(int rules) {
        // Same switch as formatPackageRule but fed by the injected consumeTime and consumeMoney,
        // so the two texts line up.
        String itemDesc = "";
        switch (rules) {
            case 1:  //累计消费 金额
                itemDesc = URegex.resultIntegerForDouble(consumeMoney) + "元";
                break;
            case 2:  //累计消费 次数
                itemDesc = consumeTime + "次";
                break;
            case 3: //累计消费 次数&金额
                itemDesc = consumeTime + "次&" + URegex.resultIntegerForDouble(consumeMoney) + "元";
                break;
        }
        return itemDesc;
    }

    private String ruleTitle(int rules) {
        // Heading for the rules value; 1, 2 and 3 name amount, count or both, and any other value
        // leaves the heading empty.
        String itemDesc = "";
        switch (rules) {
            case 1:  //金额充值
                itemDesc = "累计消费金额（元）";
                break;
            case 2:  //计次充送
                itemDesc = "累计消费次数";
                break;
            case 3: //计次&金额
                itemDesc = "累计消费次数&金额";
                break;
        }
        return itemDesc;
    }
}
