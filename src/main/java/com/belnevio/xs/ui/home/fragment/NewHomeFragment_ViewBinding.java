/*
 * Binds NewHomeFragment to its layout. The constructor finds each view by id in source, casts it
 * to the field's type and stores it on the fragment. It also hooks four views (the address label,
 * the share-the-bill view and two search boxes) to the fragment's onClick through debouncing
 * listeners. Those four views are kept in fields of this object so unbind can detach their
 * listeners later. unbind nulls every view field of the fragment, removes the four listeners and
 * can run only once.
 */
package com.belnevio.xs.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnevio.core.image.TTImageView;
import com.belnevio.xs.R;
import com.belnevio.xs.widgets.CustomViewPager;
import com.belnevio.xs.widgets.PileAvertView;
import com.belnevio.xs.widgets.RvIndicator;
import com.belnevio.xs.widgets.countdown.CountdownView;
import com.youth.banner.Banner;

public class NewHomeFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings were already released.
     */
    private NewHomeFragment target;

    /**
     * These four references exist only so unbind can remove the click listeners set in the
     * constructor.
     */
    private View viewAddressSelect;

    private View viewShareTheBill;

    private View viewSearchEditText;

    private View viewSearchEditText2;

    /**
     * Must run on the UI thread; target is final because the anonymous click listeners capture it.
     */
    @UiThread
    public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
        this.target = target;

        // Reused holder for each view that needs both a field and a click listener, or a listener
        // alone.
        View view;
        // findRequiredViewAsType throws with the quoted field name if the id is absent from source
        // or the view is not of the given class.
        target.mHomeCateRecycleView = Utils.findRequiredViewAsType(source, R.id.home_cate_recycle_view, "field 'mHomeCateRecycleView'", RecyclerView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mAdvertisingRecycleView = Utils.findRequiredViewAsType(source, R.id.advertising_recycle_view, "field 'mAdvertisingRecycleView'", RecyclerView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CustomViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_top, "field 'tabLayout'", TabLayout.class);
        target.linearLayoutTabLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_tabLayout_top, "field 'linearLayoutTabLayout'", LinearLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Looked up as a plain View first, so the same object can receive both the cast field and
        // the listener; the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.address_select_tv, "field 'tvAddressSelect' and method 'onClick'");
        target.tvAddressSelect = Utils.castView(view, R.id.address_select_tv, "field 'tvAddressSelect'", AppCompatTextView.class);
        viewAddressSelect = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, then forwards to the fragment's single onClick, which tells the four views
        // apart by v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivHomeRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_home_red_packet, "field 'ivHomeRedPacket'", TTImageView.class);
        target.countdownView = Utils.findRequiredViewAsType(source, R.id.seconds_kill_count_down_view, "field 'countdownView'", CountdownView.class);
        target.secondsKillRecycleView = Utils.findRequiredViewAsType(source, R.id.seconds_kill_recycle_view, "field 'secondsKillRecycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_home_share_the_bill, "field 'rlHomeShareTheBill' and method 'onClick'");
        target.rlHomeShareTheBill = Utils.castView(view, R.id.rl_home_share_the_bill, "field 'rlHomeShareTheBill'", PileAvertView.class);
        viewShareTheBill = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivHomeShareTheBill = Utils.findRequiredViewAsType(source, R.id.iv_home_share_the_bill, "field 'ivHomeShareTheBill'", TTImageView.class);
        target.tvHomeShareTheBill = Utils.findRequiredViewAsType(source, R.id.tv_home_share_the_bill, "field 'tvHomeShareTheBill'", AppCompatTextView.class);
        target.constraintLayoutSecKillParent = Utils.findRequiredViewAsType(source, R.id.constraint_layout_seconds_kill, "field 'constraintLayoutSecKillParent'", ConstraintLayout.class);
        target.linearLayoutHomeCate = Utils.findRequiredViewAsType(source, R.id.linear_layout_home_cate, "field 'linearLayoutHomeCate'", LinearLayout.class);
        target.homeCateRecycleRvIndicator = Utils.findRequiredViewAsType(source, R.id.homeCateRecycle_indicator, "field 'homeCateRecycleRvIndicator'", RvIndicator.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The search boxes have no field on the fragment; only their click is bound, so the
        // description names just the method.
        view = Utils.findRequiredView(source, R.id.search_edit_text, "method 'onClick'");
        viewSearchEditText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_edit_text2, "method 'onClick'");
        viewSearchEditText2 = view;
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
        NewHomeFragment target = this.target;
        // Throws if unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views of the released layout.
        target.mHomeCateRecycleView = null;
        target.mBanner = null;
        target.mAdvertisingRecycleView = null;
        target.mViewPager = null;
        target.tabLayout = null;
        target.linearLayoutTabLayout = null;
        target.appBarLayout = null;
        target.toolbar = null;
        target.tvAddressSelect = null;
        target.ivHomeRedPacket = null;
        target.countdownView = null;
        target.secondsKillRecycleView = null;
        target.rlHomeShareTheBill = null;
        target.ivHomeShareTheBill = null;
        target.tvHomeShareTheBill = null;
        target.constraintLayoutSecKillParent = null;
        target.linearLayoutHomeCate = null;
        target.homeCateRecycleRvIndicator = null;
        target.refreshLayout = null;

        // Removing each listener cuts the path from the view back to the fragment captured by the
        // anonymous listener.
        viewAddressSelect.setOnClickListener(null);
        viewAddressSelect = null;
        viewShareTheBill.setOnClickListener(null);
        viewShareTheBill = null;
        viewSearchEditText.setOnClickListener(null);
        viewSearchEditText = null;
        viewSearchEditText2.setOnClickListener(null);
        viewSearchEditText2 = null;
    }
}
