/*
 * Renders one review per row. Each row shows an avatar and name, a relative time, the review text
 * or a placeholder, the first item's score on a rating bar, a badge for status 4, and up to three
 * review pictures in a nested horizontal list. The caller sets lastData so that convert can hide
 * the divider on the row it treats as last. Every bind creates a new EvaluatePicAdapter for that
 * row's pictures.
 */
package com.belnevio.xs.ui.order.adp;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.xs.R;
import com.belnevio.xs.model.mall.ImagesBean;
import com.belnevio.xs.model.mall.ItemsBean;
import com.belnevio.xs.model.mall.RecordsBean;

import java.util.List;

public class ProductCommonAdapter extends BaseQuickAdapter<RecordsBean, BaseViewHolder> {

    /**
     * The row count the caller treats as the list length. The row at position lastData - 1 hides
     * its divider. At the default of 0 no position matches, so every row shows the line.
     */
    private int lastData;

    public ProductCommonAdapter(int layoutResId, @Nullable List<RecordsBean> data) {
        super(layoutResId, data);
    }

    public void setLastData(int lastData) {
        this.lastData = lastData;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordsBean item) {

        TTImageView imageView = helper.getView(R.id.iv_product_head);
        TextView tvGoodsName = helper.getView(R.id.tv_product_name);
        TextView tvProductDate = helper.getView(R.id.tv_product_date);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        RatingBar ratingBar = helper.getView(R.id.ratingBar);
        RecyclerView rvPic = helper.getView(R.id.rv_pic);
        View vLine = helper.getView(R.id.v_line);
        ImageView ivGood = helper.getView(R.id.iv_good);

        int status = item.getStatus();
        // Both branches set the badge's visibility, so a recycled row never keeps the badge from
        // an earlier item.
        if (status == 4) {
            ivGood.setVisibility(View.VISIBLE);
        } else {
            ivGood.setVisibility(View.GONE);
        }

        // For example, a lastData of 5 hides the divider only on layout position 4.
        if (helper.getLayoutPosition() == lastData - 1) {
            vLine.setVisibility(View.GONE);
        } else {
            vLine.setVisibility(View.VISIBLE);
        }
        String memberName = item.getMemberName();
        if (!TextUtils.isEmpty(memberName)) {
            tvGoodsName.setText(memberName);
        } else {
            tvGoodsName.setText("");
        }
        String text = item.getContent();
        String evaluationTime = item.getCreateTime();
        if (!TextUtils.isEmpty(text)) {
            tvDesc.setText(text);
        } else {
            tvDesc.setText(StringUtils.getString(R.string.no_evaluation_hint));
        }
        // Cleared before the time check so that a recycled row never keeps an earlier date.
        tvProductDate.setText("");
        if (!TextUtils.isEmpty(evaluationTime)) {
            // The date text is set only when the relative-time string is non-empty. Otherwise the
            // date is left blank.
            long timeMillis = TimeUtils.string2Millis(evaluationTime);
            String evaluateTime = TimeUtils.getEvaluateTimeSpanByNow(timeMillis);
            if (!StringUtils.isEmpty(evaluateTime)) {
                tvProductDate.setText(evaluateTime);
            }
        }
        List<ItemsBean> items = item.getItems();
        // Only the first item's score is shown. When there are no items, the bar keeps whatever
        // rating it already had.
        if (items != null && items.size() > 0) {
            ratingBar.setRating(items.get(0).getScore());
        }
        String memberUrl = item.getMemberUrl();
        // The avatar is set to a circle before the image loads into it.
        imageView.setRoundAsCircle(true);
        ImageHelper.obtainImage(mContext, memberUrl, imageView);
        List<ImagesBean> images = item.getImages();
        if (images != null && images.size() > 0) {
            rvPic.setVisibility(View.VISIBLE);
            // The nested adapter starts with the full list. When there are more than three
            // pictures, it gets a sub-list view of the first three, so five pictures show indices
            // 0 to 2.
            EvaluatePicAdapter evaluatePicAdapter = new EvaluatePicAdapter(R.layout.layout_order_evaluate_pic, images);
            rvPic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rvPic.setAdapter(evaluatePicAdapter);
            if (images.size() > 3) {
                evaluatePicAdapter.setNewData(images.subList(0, 3));
                evaluatePicAdapter.notifyDataSetChanged();
            }
        } else {
            // With no pictures, the nested list is hidden and keeps whatever adapter it had.
            rvPic.setVisibility(View.GONE);
        }
    }
}
