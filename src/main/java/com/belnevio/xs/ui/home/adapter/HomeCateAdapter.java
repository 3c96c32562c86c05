/*
 * Binds home category entries, each cell a quarter of the width given to setWidth, showing an icon
 * loaded from its URL and a name. An empty URL or name clears the view, so a recycled cell shows
 * no stale content. setWidth has to run before binding; until then itemWidth is 0.
 */
package com.belnevio.xs.ui.home.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.bumptech.glide.Glide;
import com.belnevio.xs.R;
import com.belnevio.xs.model.main.NavigationBarListBean;

import java.util.List;

public class HomeCateAdapter extends BaseQuickAdapter<NavigationBarListBean, BaseViewHolder> {

    /**
     * A quarter of the width last passed to setWidth, and 0 until that call.
     */
    private int itemWidth;

    public HomeCateAdapter(int layoutResId, @Nullable List<NavigationBarListBean> data) {
        super(layoutResId, data);
    }

    /**
     * 设置item 的宽度
     *
     * @param width
     */
    public void setWidth(int width) {
        // Integer division, for example 1080 gives 270, and 1082 also gives 270 because the
        // remainder is dropped.
        this.itemWidth = width / 4;
    }

    @Override
    protected void convert(BaseViewHolder helper, NavigationBarListBean item) {

        LinearLayout linearLayout = helper.getView(R.id.linearLayout_item_home_cate);

        // New layout params on every bind force the cell to the fixed quarter width with a height
        // that wraps its content.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth ,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        TTImageView tTImageView = helper.getView(R.id.raIv_cateImage);

        if (ObjectUtils.isNotEmpty(item.getUrl())) {
            ImageHelper.obtainImage(mContext, item.getUrl(), tTImageView);
        } else {
            // Clearing cancels any pending load and removes the image a recycled cell was still
            // showing.
            Glide.with(mContext).clear(tTImageView);
        }

        TextView textView = helper.getView(R.id.tv_name);

        // An empty name clears a recycled view's previous text.
        if (ObjectUtils.isNotEmpty(item.getName())) {
            textView.setText(item.getName());
        } else {
            textView.setText("");
        }
    }
}
