/*
 * Shows up to three round avatars in a horizontal row centred inside this RelativeLayout, each
 * later one pulled left so it overlaps the one before. The constructor adds the single inner
 * LinearLayout; setAvertImages rebuilds its children on each call and has Glide load and
 * circle-crop each image.
 */
package com.belnevio.xs.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 拼单入口：在按钮中间叠放显示拼单成员的圆形头像。
 */
public class PileAvertView extends RelativeLayout {

    /**
     * 最多叠放的头像数
     */
    private static final int MAX_AVERTS = 3;

    /**
     * Only child this class adds; it holds the avatar views and is emptied on every setAvertImages
     * call.
     */
    private LinearLayout mPileLayout;

    public PileAvertView(Context context) {
        this(context, null);
    }

    public PileAvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPileLayout = new LinearLayout(context);
        mPileLayout.setOrientation(LinearLayout.HORIZONTAL);
        mPileLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mPileLayout, lp);
    }

    /**
     * Shows the first avatars of the list, each overlapping the previous one. null or an empty
     * list clears them.
     */
    public void setAvertImages(List<String> urls) {
        // Clearing first means a shorter list, or null, leaves no stale avatars behind.
        mPileLayout.removeAllViews();
        if (urls == null) {
            return;
        }
        int size = SizeUtils.dp2px(20);
        for (int i = 0; i < urls.size() && i < MAX_AVERTS; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            if (i > 0) {
                // With 20dp avatars and a -6dp margin each overlaps the previous by 6dp, so three
                // span 20 + 14 + 14 = 48dp.
                lp.leftMargin = -SizeUtils.dp2px(6);
            }
            mPileLayout.addView(imageView, lp);
            Glide.with(getContext()).load(urls.get(i)).apply(RequestOptions.circleCropTransform()).into(imageView);
        }
    }
}
