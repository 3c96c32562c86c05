/*
 * Connects ShopDetailsActivity to its layout. The constructor finds each required view under a
 * root view and stores it in the activity's field. Nine of those views also get a debouncing click
 * listener that forwards to the activity's single onClick(View), so onClick must tell them apart
 * by id. The nine clickable views are kept in this object's own fields, so unbind, which may run
 * only once, can detach their listeners and drop every reference it set.
 */
package com.belnevio.xs.ui.home.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;
import com.belnevio.xs.widgets.MyRecyclerView;

public class ShopDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. The constructor sets it and unbind clears it, and unbind's null check
     * turns a second call into an exception.
     */
    private ShopDetailsActivity target;

    /**
     * Each of these view fields exists only so unbind can remove the click listener later. The
     * activity fields cannot serve for that, because three clickable views have no activity field
     * at all.
     */
    private View shopNameTvView;

    private View shopFriendsTvView;

    private View shopBannerLlView;

    private View shopStartPayView;

    private View shopShowIvView;

    private View shopDetailCollectionView;

    private View tvMakeListDetailView;

    private View tvCancelMakeListView;

    private View tvInviteGoodFriendView;

    @UiThread
    public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window. The content view must already be set, or the first required
        // lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopDetailsActivity_ViewBinding(final ShopDetailsActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws IllegalStateException naming the quoted field when the id is
        // missing. The typed variant also fails when the view is not a CommonTitleBar, so a layout
        // change shows up here rather than as a later null pointer.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        // A view that is both a field and a click target is fetched once as a plain View, then
        // cast for the field, kept for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.shop_name_tv, "field 'shopNameTv' and method 'onClick'");
        target.shopNameTv = Utils.castView(view, R.id.shop_name_tv, "field 'shopNameTv'", AppCompatTextView.class);
        shopNameTvView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a fast double tap on any of these views reaches onClick once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_friends_tv, "field 'shopFriendsTv' and method 'onClick'");
        target.shopFriendsTv = Utils.castView(view, R.id.shop_friends_tv, "field 'shopFriendsTv'", AppCompatTextView.class);
        shopFriendsTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These banner texts only display content: they get a field but no listener, so nulling
        // them is all the cleanup they need.
        target.shopBannerTips1 = Utils.findRequiredViewAsType(source, R.id.shop_banner_tips1, "field 'shopBannerTips1'", AppCompatTextView.class);
        target.shopBannerTips2 = Utils.findRequiredViewAsType(source, R.id.shop_banner_tips2, "field 'shopBannerTips2'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.shop_banner_ll, "field 'shopBannerLl' and method 'onClick'");
        target.shopBannerLl = Utils.castView(view, R.id.shop_banner_ll, "field 'shopBannerLl'", LinearLayout.class);
        shopBannerLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.shopFl = Utils.findRequiredViewAsType(source, R.id.shop_fl, "field 'shopFl'", FrameLayout.class);
        target.shopMoneyTv = Utils.findRequiredViewAsType(source, R.id.shop_money_tv, "field 'shopMoneyTv'", AppCompatTextView.class);
        target.shopDelMoneyTv = Utils.findRequiredViewAsType(source, R.id.shop_del_money_tv, "field 'shopDelMoneyTv'", AppCompatTextView.class);
        target.shopDistributionTv = Utils.findRequiredViewAsType(source, R.id.shop_distribution_tv, "field 'shopDistributionTv'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.shop_start_pay, "field 'shopStartPay' and method 'onClick'");
        target.shopStartPay = Utils.castView(view, R.id.shop_start_pay, "field 'shopStartPay'", AppCompatTextView.class);
        shopStartPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_show_iv, "field 'shopShowIv' and method 'onClick'");
        target.shopShowIv = Utils.castView(view, R.id.shop_show_iv, "field 'shopShowIv'", AppCompatImageView.class);
        shopShowIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.shopShowNumTv = Utils.findRequiredViewAsType(source, R.id.shop_show_num_tv, "field 'shopShowNumTv'", AppCompatTextView.class);
        target.shopDetailsTopLl = Utils.findRequiredViewAsType(source, R.id.shop_details_top_ll, "field 'shopDetailsTopLl'", LinearLayout.class);
        target.llMakeList = Utils.findRequiredViewAsType(source, R.id.ll_make_list, "field 'llMakeList'", LinearLayout.class);
        target.rvMakeList = Utils.findRequiredViewAsType(source, R.id.rv_make_list, "field 'rvMakeList'", MyRecyclerView.class);
        target.tipsMakeListDetail = Utils.findRequiredViewAsType(source, R.id.tips_make_list_detail, "field 'tipsMakeListDetail'", AppCompatTextView.class);
        // The collection view is a click target only, so it has no activity field, and the private
        // field below is its sole reference.
        view = Utils.findRequiredView(source, R.id.shop_detail_collection, "method 'onClick'");
        shopDetailCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_make_list_detail, "method 'onClick'");
        tvMakeListDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_make_list, "method 'onClick'");
        tvCancelMakeListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invite_good_friend, "method 'onClick'");
        tvInviteGoodFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopDetailsActivity target = this.target;
        // A second unbind finds target already null and throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so this binding no longer refers to the activity even
        // if a later step throws.
        this.target = null;

        // Nulls every view field on the activity, so the finished activity does not keep its view
        // tree reachable through them.
        target.titleBar = null;
        target.shopNameTv = null;
        target.shopFriendsTv = null;
        target.shopBannerTips1 = null;
        target.shopBannerTips2 = null;
        target.shopBannerLl = null;
        target.shopFl = null;
        target.shopMoneyTv = null;
        target.shopDelMoneyTv = null;
        target.shopDistributionTv = null;
        target.shopStartPay = null;
        target.shopShowIv = null;
        target.shopShowNumTv = null;
        target.shopDetailsTopLl = null;
        target.llMakeList = null;
        target.rvMakeList = null;
        target.tipsMakeListDetail = null;

        // Each listener is removed because the anonymous listeners capture the activity. A view
        // that outlived the activity would otherwise keep it alive and could still call onClick on
        // it.
        shopNameTvView.setOnClickListener(null);
        shopNameTvView = null;
        shopFriendsTvView.setOnClickListener(null);
        shopFriendsTvView = null;
        shopBannerLlView.setOnClickListener(null);
        shopBannerLlView = null;
        shopStartPayView.setOnClickListener(null);
        shopStartPayView = null;
        shopShowIvView.setOnClickListener(null);
        shopShowIvView = null;
        shopDetailCollectionView.setOnClickListener(null);
        shopDetailCollectionView = null;
        tvMakeListDetailView.setOnClickListener(null);
        tvMakeListDetailView = null;
        tvCancelMakeListView.setOnClickListener(null);
        tvCancelMakeListView = null;
        tvInviteGoodFriendView.setOnClickListener(null);
        tvInviteGoodFriendView = null;
    }
}
