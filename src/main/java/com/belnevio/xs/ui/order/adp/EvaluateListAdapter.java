/*
 * Fills each row of a rated-items list with the item's name, its score as the rating bar value and
 * its icon loaded from a URL. EvaluateTopAdapter uses it to show the items inside one review,
 * passing either the first three items or the full list.
 */
package com.belnevio.xs.ui.order.adp;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.RatingBar;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.xs.R;
import com.belnevio.xs.model.mall.ItemsBean;

import java.util.List;

public class EvaluateListAdapter extends BaseQuickAdapter<ItemsBean, BaseViewHolder> {

    public EvaluateListAdapter(
            @LayoutRes int layoutResId,
            @Nullable List<ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemsBean item) {

        TTImageView foodIconUrl = helper.getView(R.id.iv_list_head);
        TextView tv_list_name = helper.getView(R.id.tv_list_name);
        RatingBar ratingbar = helper.getView(R.id.ratingBar);

        String foodName = item.getFoodName(); //商品名称
        // The whole-number score becomes the bar's rating unchanged, so a score of 4 gives a
        // rating of 4.0.
        int score = item.getScore(); //商品评价
        String iconUrl = item.getFoodIconUrl(); //商品图标

        // An empty name clears the view's current text.
        if (!StringUtils.isEmpty(foodName)) {
            tv_list_name.setText(foodName);
        } else {
            tv_list_name.setText("");
        }
        ratingbar.setRating(score);
        // The icon is requested on every bind, so a recycled row's old picture is replaced by this
        // item's URL.
        ImageHelper.obtainImage(mContext, iconUrl, foodIconUrl);
    }
}
