/*
 * Renders one product review per row from ProductEvaluateDataBean. Each row shows the reviewer's
 * avatar and name, the review text or a placeholder string, the score on a rating bar, a relative
 * time and up to three pictures in a nested horizontal list. Unlike the two other review adapters
 * here, it has no last-row divider and keeps no state of its own, so everything comes from the
 * bound item.
 */
package com.belnevio.xs.ui.order.adp;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.belnevio.xs.model.mall.ProductEvaluateDataBean;

import java.util.List;

public class ProductEvaluateAdapter extends BaseQuickAdapter<ProductEvaluateDataBean, BaseViewHolder> {

    public ProductEvaluateAdapter(int layoutResId, @Nullable List<ProductEvaluateDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductEvaluateDataBean item) {
        TTImageView imageView = helper.getView(R.id.iv_product_head);
        TextView tvProductName = helper.getView(R.id.tv_product_name);
        TextView tvProductDate = helper.getView(R.id.tv_product_date);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        RatingBar ratingBar = helper.getView(R.id.ratingBar);
        RecyclerView rvPic = helper.getView(R.id.rv_pic);

        String name = item.getMemberName();
        String evaluationTime = item.getCreateTime();
        String text = item.getText();
        int score = item.getScore();
        String memberUrl = item.getMemberUrl();
        // Name and date are cleared when missing, so a recycled row never keeps old text.
        if (!StringUtils.isEmpty(name)) {
            tvProductName.setText(name);
        } else {
            tvProductName.setText("");
        }
        if (!StringUtils.isEmpty(text)) {
            // An empty review text shows the no-evaluation hint string instead of blank text.
            tvDesc.setText(text);
        } else {
            tvDesc.setText(StringUtils.getString(R.string.no_evaluation_hint));
        }
        // The int score is passed straight to the bar, which resets the bar on every bind.
        ratingBar.setRating(score);
        imageView.setRoundAsCircle(true);
        // The avatar is cropped to a circle and loaded from the member URL.
        ImageHelper.obtainImage(mContext, memberUrl, imageView);
        tvProductDate.setText("");
        if (!TextUtils.isEmpty(evaluationTime)) {
            // The time string is parsed with TimeUtils and turned into a span relative to now. An
            // empty result leaves the date cleared.
            long timeMillis = TimeUtils.string2Millis(evaluationTime);
            String evaluateTime = TimeUtils.getEvaluateTimeSpanByNow(timeMillis);
            if (!StringUtils.isEmpty(evaluateTime)) {
                tvProductDate.setText(evaluateTime);
            }
        }
        List<ImagesBean> goodsOrderCommentImageList = item.getGoodsOrderCommentImageList();
        // The nested list is shown only when the image list is non-null and non-empty. Otherwise
        // it is hidden below.
        if (goodsOrderCommentImageList != null && goodsOrderCommentImageList.size() > 0) {
            rvPic.setVisibility(View.VISIBLE);
            // Every bind builds a new adapter and a new horizontal layout manager for the row.
            EvaluatePicAdapter evaluatePicAdapter = new EvaluatePicAdapter(R.layout.layout_order_evaluate_pic, goodsOrderCommentImageList);
            rvPic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rvPic.setAdapter(evaluatePicAdapter);
            // More than three pictures are cut to a sub-list view of the first three. For example,
            // four images show indices 0 to 2.
            if (goodsOrderCommentImageList.size() > 3) {
                evaluatePicAdapter.setNewData(goodsOrderCommentImageList.subList(0, 3));
                evaluatePicAdapter.notifyDataSetChanged();
            }
        } else {
            rvPic.setVisibility(View.GONE);
        }
    }
}
