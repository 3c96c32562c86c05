/*
 * Shows each dish to be rated on an evaluation screen, with its picture, its name and a rating
 * bar. convert binds an item and installs a listener on the bar. On every rating change the
 * listener reports the dish's identifiers, spec, taste, picture and whole-star rating to the
 * callback registered through setOnClickListener. It then updates a text label and its color under
 * the bar. The adapter stores no ratings itself, so whoever receives the callbacks must keep them.
 */
package com.belnevio.xs.ui.order.adp;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.xs.R;
import com.belnevio.xs.model.mall.EvalutaeListBean;

import java.util.List;

public class OrderEvaluateGoodsAdapter extends BaseQuickAdapter<EvalutaeListBean, BaseViewHolder> {
    /**
     * Set through setOnClickListener. While it is null, rating changes only update the label.
     */
    OnClickListener clickListener;

    public OrderEvaluateGoodsAdapter(int layoutResId, @Nullable List<EvalutaeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvalutaeListBean item) {

        TTImageView imageView =helper.getView(R.id.iv_goods_pic);
        TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        RatingBar ratingBar = helper.getView(R.id.ratingBar);
        TextView showDesc = helper.getView(R.id.tv_show_desc);
        String mealPic = item.getFoodIconUrl();
        String mealName = item.getFoodName();
        item.getCommentId();
        int foodId = item.getFoodId();
        String stallId = item.getStallId();
        String storeId = item.getStoreId();
        String specName = item.getSpecName();
        String specId = item.getSpecId();
        String tasteName = item.getTasteName();

        // An empty name leaves whatever text the view already holds.
        if (!TextUtils.isEmpty(mealName)) {
            tvGoodsName.setText(mealName);
        }
        imageView.setRoundCorners(10);
        ImageHelper.obtainImage(mContext, mealPic, imageView);
        // Each bind replaces the bar's previous listener. The captured locals belong to the item
        // being bound, so callbacks report the item currently shown in that row.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                String str = "";
                // The rating is read back from the bar and truncated to an int. A half star such
                // as 3.5 is therefore reported and labeled as 3.
                rating = ratingBar.getRating();
                if (clickListener != null) {
                    clickListener.setData(mealName, foodId, (int) rating, mealPic,specId,specName,tasteName,stallId,storeId);
                }
                // Whole ratings from 1 to 5 each pick their own label, and only 5 uses the
                // color_e2470e color. Any other value, such as 0, keeps str empty and uses the
                // grey color, which clears the label.
                switch ((int) rating) {
                    case 1:
                        showDesc.setTextColor(mContext.getResources().getColor(R.color.color_cccccc));
                        str = "非常差";
                        break;
                    case 2:
                        showDesc.setTextColor(mContext.getResources().getColor(R.color.color_cccccc));
                        str = "很差";
                        break;
                    case 3:
                        showDesc.setTextColor(mContext.getResources().getColor(R.color.color_cccccc));
                        str = "一般";
                        break;
                    case 4:
                        showDesc.setTextColor(mContext.getResources().getColor(R.color.color_cccccc));
                        str = "好";
                        break;
                    case 5:
                        showDesc.setTextColor(mContext.getResources().getColor(R.color.color_e2470e));
                        str = "非常好";
                        break;
                    default:
                        showDesc.setTextColor(mContext.getResources().getColor(R.color.color_cccccc));
                        break;
                }
                showDesc.setText(str);
            }
        });
    }

    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Called on every rating change with the dish's name, id, whole-star rating, picture and the
     * spec, taste, stall and store values needed to record it.
     */
    public interface OnClickListener {
        void setData(String foodName, int foodId, int rating, String mealPic, String specId, String specName, String tasteName, String stallId, String storeId);
    }
}
