/*
 * Binds recommended dish cards: dish image and name, current price, an optional struck-through old
 * price, a sale icon, a discount or spike subtitle, the stall's avatar, name, brand mark and
 * score, and comma-separated labels shown as tags. When special info is present, its price and
 * rate replace the plain price before the text is set. Taps on the card and on the two "unlike"
 * buttons pass the row's layout position to GuessYouLikeCallBack. A card tap also sends a
 * behaviour record built from the same dish fields, so setGuessYouLikeCallBack must be called
 * before any click.
 */
package com.belnevio.xs.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.xs.R;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.order.MealFoodStoreBean;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.widgets.RoundRelativeLayout;
import com.belnevio.xs.widgets.XFlowLayout;

import java.util.Arrays;
import java.util.List;

public class GuessYouLikeAdapter extends BaseQuickAdapter<MealFoodStoreBean.FoodListBean, BaseViewHolder> {

    /**
     * Receives every click from the rows and is set only through setGuessYouLikeCallBack.
     */
    GuessYouLikeCallBack callBack;

    public GuessYouLikeAdapter(int layoutResId, @Nullable List<MealFoodStoreBean.FoodListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Splits the label string on commas and gives the flow layout a new FlowLayoutAdapter.
     * Example: "spicy,new" produces two tags. The layout is hidden first and shown again only when
     * the split yields at least one entry; "," splits to an empty array, so that layout stays
     * hidden.
     */
    private void bindLabels(XFlowLayout xFlowLayout, String labelsStr, Context context) {

        if (xFlowLayout == null) {
            xFlowLayout.setVisibility(View.GONE);
            return;
        }

        if (StringUtils.isEmpty(labelsStr)) {
            xFlowLayout.setVisibility(View.GONE);
            return;
        }else {
            xFlowLayout.setVisibility(View.GONE);
        }

        List<String> labels = Arrays.asList(labelsStr.split(","));

        if (labels != null && labels.size() > 0) {
            xFlowLayout.setVisibility(View.VISIBLE);
            // A new adapter on every bind keeps a recycled row from showing the tags of the row it
            // held before.
            FlowLayoutAdapter adapter = new FlowLayoutAdapter();
            //设置内容
            adapter.setContent(labels, context);
            xFlowLayout.setAdapter(adapter);
        }
    }

    /**
     * 反馈点击事件
     *
     * @param callBack 回调
     */
    public void setGuessYouLikeCallBack(GuessYouLikeCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, MealFoodStoreBean.FoodListBean item) {

        // A null item binds nothing, so the row keeps whatever it showed before.
        if (item != null) {
            RoundRelativeLayout roundRelativeLayoutParent = helper.getView(R.id.roundRelative_layout_parent);
            TTImageView tvImageViewTopLeft = helper.getView(R.id.image_top_left);
            TTImageView iVImageViewFSNJ = helper.getView(R.id.image_main);
            ImageHelper.obtainImage(mContext, item.getUrl(), iVImageViewFSNJ);
            TextView tvTextDescribe = helper.getView(R.id.tv_text_describe);
            TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);
            TextView tvNowPrice = helper.getView(R.id.tv_now_price);
            TextView tvSubtitleType = helper.getView(R.id.tv_subtitle_type);
            TTImageView iVHead = helper.getView(R.id.iv_head);
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvTrademark = helper.getView(R.id.tv_trademark);
            TextView tvScore = helper.getView(R.id.tv_score);

            ConstraintLayout constraintLayoutMask = helper.getView(R.id.constraint_layout_mask);
            // The mask is hidden on every bind, so a recycled row never starts with it covering
            // the card.
            constraintLayoutMask.setVisibility(View.GONE);

            RoundRelativeLayout roundRelativeLayoutRenHe =
                    helper.getView(R.id.round_relative_layout_un_like);
            RoundRelativeLayout roundRelativeLayoutPeople =
                    helper.getView(R.id.round_relative_layout_un_like_people);

            XFlowLayout xFlowLayoutLabel = helper.getView(R.id.fl_label);
            if (ObjectUtils.isNotEmpty(item.getLabels())) {
                xFlowLayoutLabel.setVisibility(View.VISIBLE);
                bindLabels(xFlowLayoutLabel, item.getLabels(), mContext);
            } else {
                xFlowLayoutLabel.setVisibility(View.GONE);
            }

            roundRelativeLayoutRenHe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at tap time, so it reflects the row's current
                    // place in the list.
                    callBack.onUnLikeDishesOnClick(helper.getLayoutPosition());
                }
            });

            roundRelativeLayoutPeople.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onUnLikePeopleOnClick(helper.getLayoutPosition());
                }
            });

            //菜品名称
            String foodName = item.getName();
            //菜品价格
            double price = item.getPrice();
            // 店铺url
            String imgUrl = item.getStallImgUrl();
            // 店铺名称
            String stallName = item.getStallName();
            // 店铺类型
            int stallBusinessType = item.getStallBusinessType();
            //评分
            double stallCommentScore = item.getStallCommentScore();




            MealFoodStoreBean.SpecialInfoVoBean specialInfoVo = item.getSpecialInfoVo();

            double oldPrice = 0.0;
            double discountRate = 0.0;


            tvTextDescribe.setText(foodName);
            // Special info replaces the price with the special price and supplies the old price
            // and the rate. Without it, oldPrice stays 0.0 and the original price line is hidden
            // further down.
            if (null != specialInfoVo) {
                // 特价价格
                price = specialInfoVo.getSpecialPrice();
                // 旧价格
                oldPrice = specialInfoVo.getPrice();
                // 折扣率
                discountRate = (double) specialInfoVo.getRate();

                // The sale icon shows only for special type 1.
                if (item.getSpecialInfoVo().getType() != 1) {
                    tvImageViewTopLeft.setVisibility(View.GONE);
                } else {
                    tvImageViewTopLeft.setVisibility(View.VISIBLE);
                    tvImageViewTopLeft.setImageResource(R.mipmap.icon_sale);
                }

            } else {
                // 折扣率
                discountRate = 0.0;
                tvImageViewTopLeft.setVisibility(View.GONE);
                tvSubtitleType.setVisibility(View.GONE);
            }

            // The price is appended in Java's default double form, for example 12.0 becomes the
            // currency symbol followed by "12.0".
            tvNowPrice.setText(StringUtils.getString(R.string.rmb) + price);

            if (oldPrice > 0.0) {
                tvOriginalPrice.setVisibility(View.VISIBLE);
                tvOriginalPrice.setText(StringUtils.getString(R.string.rmb) + oldPrice);
                // setFlags replaces all paint flags, leaving only strike-through and
                // anti-aliasing.
                tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                tvOriginalPrice.setVisibility(View.GONE);
            }

            // Type 3 shows the spike text. Other types show the rate with the discount suffix, for
            // example 8.5 gives "8.5" plus the suffix.
            if (null != specialInfoVo) {
                if (specialInfoVo.getType() == 3) {
                    tvSubtitleType.setVisibility(View.VISIBLE);
                    tvSubtitleType.setText(StringUtils.getString(R.string.price_spike));
                } else {
                    if (discountRate > 0.0) {
                        tvSubtitleType.setVisibility(View.VISIBLE);
                        tvSubtitleType.setText(discountRate + StringUtils.getString(R.string.discount_name));
                    } else {
                        tvSubtitleType.setVisibility(View.GONE);
                    }
                }

            }

            // 店铺图片
            ImageHelper.obtainImage(mContext, imgUrl, iVHead);
            // 店铺名称
            tvName.setText(stallName);

            // The brand mark shows only when the stall business type is 1.
            if (stallBusinessType == 1) {
                tvTrademark.setVisibility(View.VISIBLE);
            } else {
                tvTrademark.setVisibility(View.GONE);
            }

            // A positive score prints through URegex with the "分" suffix; a score of 0 or below
            // shows the "no score" string instead.
            if (stallCommentScore > 0) {
                tvScore.setText(URegex.resultIntegerForDouble(stallCommentScore) + "分");
            } else {
                tvScore.setText(mContext.getResources().getString(R.string.there_no_score));
            }


            // price is reassigned above, so it is not effectively final. This final copy lets the
            // click listener capture the price that was actually shown.
            double intentPrice = price;
            roundRelativeLayoutParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs first, then a behaviour record goes out with the dish
                    // image URL, labels, name, shown price, stall name and score.
                    callBack.onItemOnClick(helper.getLayoutPosition());
                    //记录用户行为
                    MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.Z_SELECT_MEAL_HOME,
                            MemberRecordUtil.getInstance().returnMemberRecordTab("菜品图片", item.getUrl()),
                            MemberRecordUtil.getInstance().returnMemberRecordTab("菜品标签", item.getLabels()),
                            MemberRecordUtil.getInstance().returnMemberRecordTab("菜品名称", foodName),
                            MemberRecordUtil.getInstance().returnMemberRecordTab("菜品价格", URegex.resultIntegerForDouble(intentPrice)),
                            MemberRecordUtil.getInstance().returnMemberRecordTab("菜品档口", stallName),
                            MemberRecordUtil.getInstance().returnMemberRecordTab("菜品评分", URegex.resultIntegerForDouble(stallCommentScore))
                    );
                }
            });
        }
    }

    /**
     * Every position passed here is the layout position read at the moment of the click.
     */
    public interface GuessYouLikeCallBack {

        void OnLongClick(ConstraintLayout constraintLayout);

        void onItemOnClick(int position);

        void onUnLikeDishesOnClick(int position);

        void onUnLikePeopleOnClick(int position);
    }
}
