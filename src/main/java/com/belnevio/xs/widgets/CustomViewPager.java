/*
 * A ViewPager subclass with no behavior of its own; both constructors only pass the context and
 * the layout attributes on to ViewPager.
 */
package com.belnevio.xs.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页底部分类页的 ViewPager（布局中使用）。
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
