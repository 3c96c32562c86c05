/*
 * Hosts a coupon screen with four swipeable coupon list pages under sliding tabs and a bottom
 * field for typing a coupon code. initView loads the tab titles from a string array, builds one
 * MyCouponFragment per page index 0 to 3, and hands titles and fragments to a ViewPagerAdapter
 * that both the ViewPager and the tab layout use. dispatchTouchEvent hides the soft keyboard when
 * a press lands outside the focused EditText. The exchange button checks that a code was typed: it
 * hides the keyboard if so, or shows a prompt toast if not.
 */
package com.belnevio.xs.ui.my.act;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.base.DefaultContract;
import com.belnevio.core.base.ViewPagerAdapter;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.ui.my.frag.MyCouponFragment;
import com.belnevio.xs.utils.InputKeyUtil;

import java.util.ArrayList;

/**
 * Registered with ARouter under this path, so other screens open it by path rather than by class.
 */
@Route(path = "/my/coupon")
public class MyCouponActivity extends BaseTopActivity<DefaultContract.View, DefaultContract.Presenter> implements DefaultContract.View {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.my_coupon_et)
    AppCompatEditText myCouponEt;
    @BindView(R.id.my_coupon_exchange)
    AppCompatTextView myCouponExchange;
    @BindView(R.id.my_coupon_bottom_rl)
    RelativeLayout myCouponBottomRl;
    /**
     * Built once in initView from the same titles and fragment list that the tab layout uses.
     */
    private ViewPagerAdapter pagerAdapter;
    String[] tabTitles;
    private ArrayList<Fragment> fragments;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        InputKeyUtil.setEditTextFocusable(myCouponEt);
        tabTitles = getResources().getStringArray(R.array.my_coupon_list);
        fragments = new ArrayList<>();
        // The integer passed to newInstance is the page index; the four pages are created in tab
        // order 0, 1, 2, 3.
        fragments.add(MyCouponFragment.newInstance(0));
        fragments.add(MyCouponFragment.newInstance(1));
        fragments.add(MyCouponFragment.newInstance(2));
        fragments.add(MyCouponFragment.newInstance(3));
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        viewPager.setAdapter(pagerAdapter);
        // With the limit equal to the page count (4), ViewPager keeps every page's fragment alive
        // instead of tearing down pages more than one swipe away (the default limit is 1).
        viewPager.setOffscreenPageLimit(fragments.size());
        // Binds the tabs to the pager so that tapping a tab and swiping stay in sync, using the
        // same title array as the adapter.
        tabLayout.setViewPager(viewPager, tabTitles);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check runs only on the initial press, so a drag that starts inside the field and
        // moves out does not close the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //拿到当前获得焦点的 View
            View v = getCurrentFocus();
            //判断如果点击位置不在当前 View 内则隐藏键盘
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here, because isShouldHideInput returns false when nothing has
                    // focus.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // The press is still dispatched normally after the keyboard is hidden, so the tapped
            // view receives it.
            return super.dispatchTouchEvent(ev);
        } else {
            // Moves and releases go to the window's view hierarchy first; the activity-level
            // fallback below runs only if no view consumed them.
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the press lies outside its on-screen rectangle,
     * compared in window coordinates. Example: a field at left 0, top 1500, width 720 and height
     * 100 spans x 0–720 and y 1500–1600, so a press at y 800 returns true. The comparisons are
     * strict, so a press exactly on an edge also counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void obtainData() {

    }
    @OnClick({R.id.my_coupon_exchange})
    public void onClick(View v) {
        // Ignores a second click on the same view id that comes too soon after the first.
        if (ClickUtils.isFastDoubleClick(v.getId())) return;
        if (v.getId() == R.id.my_coupon_exchange) {
            String text = myCouponEt.getText().toString();
            // A non-empty code only closes the keyboard here; an empty one shows the prompt and
            // leaves the keyboard as it is.
            if (!StringUtils.isEmpty(text)) {
                KeyboardUtils.hideSoftInput(myCouponEt);
            } else {
                showToast(getString(R.string.please_input_coupon_number));
            }
        }
    }

    @NonNull
    @Override
    public DefaultContract.Presenter createPresenter() {
        // This screen needs no screen-specific presenter logic, so it uses the default contract
        // presenter.
        return new DefaultContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_my_coupon;
    }
}
