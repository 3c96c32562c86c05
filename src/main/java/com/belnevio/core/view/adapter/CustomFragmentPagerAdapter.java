/*
 * Serves a ViewPager its pages in list order from a caller-owned list of BaseFragment instances,
 * and each page's tab title from a parallel array read at the same position.
 */
package com.belnevio.core.view.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belnevio.core.view.fragment.BaseFragment;

import java.util.List;

public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> mFragments;
    private String[] mTitles;
    private Context mContext;

    public CustomFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments,
                                      String[] titles, Context context) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
        this.mContext = context;
    }

    //返回值是用来让ViewPager 初始化多少个fragment的
    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * 最重要的部分 ，就是这fragment
     *
     * @param position 是ViewPager的位置，我们可用用它来判断返回的是哪个fragment
     */
    @Override
    public BaseFragment getItem(int position) {
        return mFragments.get(position);

    }

    @Override
    public CharSequence getPageTitle(int position) {

        // The page count comes from the fragment list, so titles needs at least as many entries:
        // with three fragments and two titles, position 2 throws ArrayIndexOutOfBoundsException.
        return mTitles[position];
    }
}
