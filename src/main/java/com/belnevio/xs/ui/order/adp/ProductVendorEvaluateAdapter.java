/*
 * Renders store reviews one per row, with the same fields as the product review adapter plus a
 * divider line. The caller marks the last row through setLastData, and that row's divider is
 * hidden. convert fills the name, the text or a placeholder, the score, a relative time, the
 * avatar and up to three pictures. It sets each view on every bind so that a recycled row shows
 * only the current item.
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

public class ProductVendorEvaluateAdapter extends BaseQuickAdapter<ProductEvaluateDataBean, BaseViewHolder> {
    /**
     * The list length as given by the caller. The row at position lastData - 1 is the one whose
     * divider is hidden. At the default of 0, no row matches.
     */
    private int lastData;

    public ProductVendorEvaluateAdapter(int layoutResId, @Nullable List<ProductEvaluateDataBean> data) {
        super(layoutResId, data);
        mData = data;
    }

    public void setLastData(int lastData) {
        this.lastData = lastData;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductEvaluateDataBean item) {
        TTImageView imageView = helper.getView(R.id.iv_product_head);
        TextView tvProductName = helper.getView(R.id.tv_product_name);
        TextView tvProductDate = helper.getView(R.id.tv_product_date);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        RatingBar ratingBar = helper.getView(R.id.ratingBar);
        RecyclerView rvPic = helper.getView(R.id.rv_pic);
        View vLine = helper.getView(R.id.v_line);

        String name = item.getMemberName();
        // An empty or null name clears the name view rather than leaving older text in it.
        if (!TextUtils.isEmpty(name)) {
            tvProductName.setText(name);
        } else {
            tvProductName.setText("");
        }
        String text = item.getText();
        String evaluationTime = item.getCreateTime();
        // A missing review text shows the no-evaluation hint string.
        if (!TextUtils.isEmpty(text)) {
            tvDesc.setText(text);
        } else {
            tvDesc.setText(StringUtils.getString(R.string.no_evaluation_hint));
        }
        // The score is set on every bind, so a recycled bar always shows this item's value.
        ratingBar.setRating(item.getScore());
        // The date text is set only when the relative-time string is non-empty. Otherwise the
        // date is left blank.
        tvProductDate.setText("");
        if (!TextUtils.isEmpty(evaluationTime)) {
            // The date text is built from the parsed creation time relative to the current moment.
            long timeMillis = TimeUtils.string2Millis(evaluationTime);
            String evaluateTime = TimeUtils.getEvaluateTimeSpanByNow(timeMillis);
            if (!StringUtils.isEmpty(evaluateTime)) {
                tvProductDate.setText(evaluateTime);
            }
        }
        // For example, with lastData 3 only position 2 hides the line. A lastData larger than the
        // list leaves every line shown.
        if (helper.getLayoutPosition() == lastData - 1) {
            vLine.setVisibility(View.GONE);
        } else {
            vLine.setVisibility(View.VISIBLE);
        }
        String memberUrl = item.getMemberUrl();
        // The avatar is set to a circle before the member picture loads into it.
        imageView.setRoundAsCircle(true);
        ImageHelper.obtainImage(mContext, memberUrl, imageView);
        List<ImagesBean> goodsOrderCommentImageList = item.getGoodsOrderCommentImageList();
        // Pictures go into a nested horizontal list only when the list is non-null and non-empty.
        // Otherwise that view is hidden.
        if (goodsOrderCommentImageList != null && goodsOrderCommentImageList.size() > 0) {
            rvPic.setVisibility(View.VISIBLE);
            // Each bind creates a new adapter and layout manager for this row's pictures.
            EvaluatePicAdapter evaluatePicAdapter = new EvaluatePicAdapter(R.layout.layout_order_evaluate_pic, goodsOrderCommentImageList);
            rvPic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rvPic.setAdapter(evaluatePicAdapter);
            // Lists with more than three images are cut to a sub-list of the first three. For
            // example, six images show indices 0 to 2.
            if (goodsOrderCommentImageList.size() > 3) {
                evaluatePicAdapter.setNewData(goodsOrderCommentImageList.subList(0, 3));
                evaluatePicAdapter.notifyDataSetChanged();
            }
        } else {
            rvPic.setVisibility(View.GONE);
        }
    }
}
