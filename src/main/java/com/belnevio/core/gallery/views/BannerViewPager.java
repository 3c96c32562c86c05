/*
 * Shows a list of image URLs as pages of a ViewPager held inside this FrameLayout. The
 * neighbouring pages stay visible at the sides, corners can be rounded, and a timer can advance
 * one page every three seconds. The builder-style methods only store settings; finishConfig
 * installs a fresh adapter and starts the timer, so it must come after them. Page selections are
 * forwarded to all registered listeners, and taps report the tapped page's index.
 */
package com.belnevio.core.gallery.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片式轮播：ViewPager 两侧露出相邻卡片，图片圆角，可自动轮播。
 * 用法：initBanner(…).addPageMargin(…).addRoundCorners(…).finishConfig().addBannerListener(…)
 */
public class BannerViewPager extends FrameLayout {

    /**
     * 自动轮播间隔
     */
    private static final long INTERVAL = 3000;

    private final ViewPager mViewPager;
    /**
     * Copied from initBanner's argument, so later changes to the caller's list do not reach the
     * adapter.
     */
    private final List<String> mImageUrls = new ArrayList<>();
    private final List<PageChangeListener> mPageChangeListeners = new ArrayList<>();
    private boolean isAutoPlay;
    private int mRoundCorners;
    private OnClickBannerListener mBannerListener;

    /**
     * Advances with wrap-around: with 3 images on page 2, the next item is (2 + 1) % 3 = 0. It
     * reposts itself every time, even with one image, until stopTimer removes it.
     */
    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            int count = mImageUrls.size();
            if (count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public BannerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public BannerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Clipping is turned off here and on the pager so the pages drawn in the side padding stay
        // visible.
        setClipChildren(false);
        mViewPager = new ViewPager(context);
        mViewPager.setClipToPadding(false);
        mViewPager.setClipChildren(false);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A single internal listener forwards each selection to every registered
        // PageChangeListener, so listeners can be added before or after the adapter is set.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (PageChangeListener listener : mPageChangeListeners) {
                    listener.onPageSelected(position);
                }
            }
        });
    }

    public void addPageChangeListener(PageChangeListener listener) {
        mPageChangeListeners.add(listener);
    }

    /**
     * @param imageUrls  每页一张图
     * @param isAutoPlay finishConfig 后是否自动轮播
     */
    public BannerViewPager initBanner(List<String> imageUrls, boolean isAutoPlay) {
        // A null list counts as empty, which gives a banner with no pages.
        mImageUrls.clear();
        if (imageUrls != null) {
            mImageUrls.addAll(imageUrls);
        }
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    /**
     * @param pageMargin 卡片间距（dp）
     * @param sideWidth  两侧露出相邻卡片的宽度（dp）
     */
    public BannerViewPager addPageMargin(int pageMargin, int sideWidth) {
        mViewPager.setPageMargin(SizeUtils.dp2px(pageMargin));
        int side = SizeUtils.dp2px(sideWidth);
        // Equal side padding narrows each page and leaves room to show the adjacent cards. For
        // example, a sideWidth of 20 shrinks the page by 40 dp in total.
        mViewPager.setPadding(side, 0, side, 0);
        return this;
    }

    /**
     * @param roundCorners 图片圆角（dp）
     */
    public BannerViewPager addRoundCorners(int roundCorners) {
        mRoundCorners = roundCorners;
        return this;
    }

    /**
     * 配置完成：设置页面并按 initBanner 的设置开始轮播
     */
    public BannerViewPager finishConfig() {
        // Keeps two pages on each side alive, so the visible neighbours are not recreated while
        // swiping.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new BannerAdapter());
        // Removing any pending turn first keeps repeated finishConfig calls from running two
        // timers at once.
        stopTimer();
        if (isAutoPlay) {
            postDelayed(mTurnPage, INTERVAL);
        }
        return this;
    }

    public BannerViewPager addBannerListener(OnClickBannerListener listener) {
        mBannerListener = listener;
        return this;
    }

    /**
     * 停止自动轮播
     */
    public void stopTimer() {
        removeCallbacks(mTurnPage);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting runnable so it does not keep running after the view leaves the
        // window.
        stopTimer();
        super.onDetachedFromWindow();
    }

    public interface OnClickBannerListener {
        void onBannerClick(int position);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the view itself as the page key, so comparing identity is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            TTImageView imageView = new TTImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A radius of zero or less leaves the corners square.
            if (mRoundCorners > 0) {
                imageView.setRoundCorners(mRoundCorners);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBannerListener != null) {
                        // The position is captured when the page is created and is reported as it
                        // was then.
                        mBannerListener.onBannerClick(position);
                    }
                }
            });
            container.addView(imageView);
            ImageHelper.obtainImage(container.getContext(), mImageUrls.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
