/*
 * Binds vendor search results through BaseQuickAdapter's convert callback. Each row shows a
 * rounded image and the stall name, plus a score with its unit, or a placeholder when the score is
 * 0 or below. It also shows the sold count, the joined category names and the business philosophy.
 * The last two hide when they are empty. Tapping the vendor area routes through ARouter to
 * "/home/vendor_personal" with the stall id and store id as string extras.
 */
package com.belnevio.xs.ui.home.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.xs.R;
import com.belnevio.xs.model.mall.VendorListBean;
import com.belnevio.xs.utils.URegex;

import java.util.List;

/**
 * 搜索店铺
 */
public class SearchVendorAdapter extends BaseQuickAdapter<VendorListBean, BaseViewHolder> {

    public SearchVendorAdapter(int layoutResId, @Nullable List<VendorListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VendorListBean vendorListBean) {
        TTImageView vendorImg = helper.getView(R.id.vendor_img);
        TextView vendorName = helper.getView(R.id.vendor_name);
        TextView vendorScore = helper.getView(R.id.vendor_score);
        TextView vendorSold = helper.getView(R.id.vendor_sold);
        TextView vendorLabel = helper.getView(R.id.vendor_label);
        TextView vendorEvaluate = helper.getView(R.id.vendor_evaluate);
        TextView tvMin = helper.getView(R.id.tv_min);

        RelativeLayout personalRl = helper.getView(R.id.rl_vendor_personal);

        // A null entry leaves every view as the last bind set it and attaches no click listener.
        if (vendorListBean != null) {
            String imgUrl = vendorListBean.getImgUrl();
            vendorImg.setRoundCorners(10);
            ImageHelper.obtainImage(mContext, imgUrl, vendorImg);

            String stallName = vendorListBean.getStallName();
            // An empty or null stall name becomes "" so a recycled row does not keep the previous
            // name.
            if (!TextUtils.isEmpty(stallName)) {
                vendorName.setText(stallName);
            } else {
                vendorName.setText("");
            }

            double commentScore = vendorListBean.getCommentScore();
            // A positive score shows the formatted number and the tv_min unit view. Zero or below
            // shows the empty placeholder and hides tv_min.
            if (commentScore > 0) {
                vendorScore.setText(URegex.resultIntegerForDouble(commentScore));
                tvMin.setVisibility(View.VISIBLE);
            } else {
                vendorScore.setText(StringUtils.getString(R.string.empty_time_being));
                tvMin.setVisibility(View.GONE);
            }
            int salesVolume = vendorListBean.getSalesVolume();
            // The count is appended to the sold_tips text, so 0 is shown rather than hidden.
            vendorSold.setText(StringUtils.getString(R.string.sold_tips) + salesVolume);
            List<String> categoryNames = vendorListBean.getCategoryNames();
            if (categoryNames != null && categoryNames.size() > 0) {
                // Category names are joined by URegex.listToString and prefixed with the adept
                // text. A null or empty list hides the label.
                String listToString = URegex.listToString(categoryNames);
                vendorLabel.setVisibility(View.VISIBLE);
                vendorLabel.setText(StringUtils.getString(R.string.adept) + listToString);
            } else {
                vendorLabel.setVisibility(View.GONE);
            }
            String businessPhilosophy = vendorListBean.getBusinessPhilosophy();
            if (!TextUtils.isEmpty(businessPhilosophy)) {
                vendorEvaluate.setVisibility(View.VISIBLE);
                vendorEvaluate.setText(businessPhilosophy);
            } else {
                vendorEvaluate.setVisibility(View.GONE);
            }

            personalRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both ids are turned into strings with + "" before being put under "STALL_ID"
                    // and "KEY_ID".
                    ARouter.getInstance().build("/home/vendor_personal")
                            .withString("STALL_ID", vendorListBean.getId() + "")
                            .withString("KEY_ID", vendorListBean.getStoreId() + "")
                            .navigation();
                }
            });
        }
    }
}
