/*
 * Binds one food item into a list row: the food image and title, a styled price line, a discount
 * badge, the stall's image, name and score, and a row of label chips. setData first resets the
 * optional views, because holders are reused and an earlier item may have left them shown. It then
 * fills the row from the model, using the special-price block when present. When that block
 * exists, its special price becomes the main price and its original price is shown struck through.
 * Labels are rebuilt on every bind: the layout is cleared, then addLabelViews adds one chip per
 * comma-separated label.
 */
package com.belnevio.xs.ui.home.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.core.view.adapter.VBaseHolder;
import com.belnevio.xs.R;
import com.belnevio.xs.model.order.MealFoodStoreBean;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.widgets.FluidLayout;

public class MealCategoryContentHolder extends VBaseHolder<MealFoodStoreBean.FoodListBean> {

    public MealCategoryContentHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(int position, MealFoodStoreBean.FoodListBean model) {
        super.setData(position, model);
        TTImageView iv_price = getView(R.id.iv_price);
        TextView tv_title = getView(R.id.tv_title);
        AppCompatTextView tv_subtitle = getView(R.id.tv_subtitle);
        TextView tv_subtitle_type = getView(R.id.tv_subtitle_type);
        TTImageView iv_icon = getView(R.id.iv_icon);
        TextView tv_name = getView(R.id.tv_name);
        TextView tv_trademark = getView(R.id.tv_trademark);
        TextView tv_grade = getView(R.id.tv_grade);
        AppCompatImageView iv_icon_type = getView(R.id.iv_icon_type);
        FluidLayout fl_label = getView(R.id.fl_label);
        // Stays 0 unless the item has special-price info, so the discount text at the end only
        // appears for special items with a positive rate.
        double rate = 0;
        // These resets must happen before the null check, so that a null model still leaves the
        // type icon, discount text and labels hidden rather than showing an earlier item's values.
        iv_icon_type.setVisibility(View.INVISIBLE);
        tv_subtitle_type.setVisibility(View.GONE);
        fl_label.setVisibility(View.GONE);

        if (model != null) {
            String iconUrl = model.getUrl();
            String foodName = model.getName();
            double foodPrice = model.getPrice();
            String stallBackgroundUrl = model.getStallImgUrl();
            String stallName = model.getStallName();
            int stallBusinessType = model.getStallBusinessType();
            double stallCommentScore = model.getStallCommentScore();
            String labels = model.getLabels();

            MealFoodStoreBean.SpecialInfoVoBean specialInfoVoBean = model.getSpecialInfoVo();

            //区分特价商品
            if (specialInfoVoBean != null) {
                // The special price replaces the regular price used in the big price text; e.g.
                // regular 20 and special 15 show 15 large, and the special block's price shows 20
                // struck through.
                foodPrice = specialInfoVoBean.getSpecialPrice();
                int num = model.getSpecialInfoVo().getType();
                // Type 1 shows the seckill icon and type 2 the new icon; any other type hides it
                // with GONE, unlike the INVISIBLE default, which keeps the icon's space.
                switch (num) {
                    case 1:
                        iv_icon_type.setVisibility(View.VISIBLE);
                        iv_icon_type.setImageResource(R.mipmap.icon_meal_category_seckill);
                        break;
                    case 2:
                        iv_icon_type.setVisibility(View.VISIBLE);
                        iv_icon_type.setImageResource(R.mipmap.icon_meal_category_new);
                        break;
                    default:
                        iv_icon_type.setVisibility(View.GONE);
                        break;
                }
            }

            ImageHelper.obtainImage(mContext,iconUrl,iv_price);
            tv_title.setText(foodName);

            if(specialInfoVoBean != null){
                double price = specialInfoVoBean.getPrice();
                rate = specialInfoVoBean.getRate();
                // The subtitle is built from several spans (currency sign at 12sp, price at 18sp,
                // optional struck-through original price), and create() applies them to
                // tv_subtitle.
                SpanUtils span = SpanUtils.with(tv_subtitle);

                span.append(StringUtils.getString(R.string.rmb) + " ").setFontSize(SizeUtils.sp2px(12f))
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_e2470e));

                span.append(URegex.resultIntegerForDouble(foodPrice) + "  ").setFontSize(SizeUtils.sp2px(18f))
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_e2470e));
                // The struck-through original price is added only when it is positive, so a zero
                // price from the special block leaves just the special price.
                if (price > 0) {
                    span.append(StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(price) + "  ").setFontSize(SizeUtils.sp2px(12f))
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_999999))
                            .setStrikethrough();
                }
                span.create();
            }else{
                SpanUtils span = SpanUtils.with(tv_subtitle);
                span.append(StringUtils.getString(R.string.rmb) + " ").setFontSize(SizeUtils.sp2px(12f))
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_e2470e));

                span.append(URegex.resultIntegerForDouble(foodPrice)+"  ").setFontSize(SizeUtils.sp2px(18f))
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_e2470e));
                span.create();
            }

            // The rate is joined with plain double-to-string conversion, not the URegex formatter,
            // so a rate of 8.5 shows "8.5折" and a rate of 8 shows "8.0折".
            if (rate > 0) {
                tv_subtitle_type.setVisibility(View.VISIBLE);
                tv_subtitle_type.setText(rate+"折");
            }
            ImageHelper.obtainImage(mContext,stallBackgroundUrl,iv_icon);
            tv_name.setText(stallName);
            // The trademark badge appears only for business type 1.
            tv_trademark.setVisibility(stallBusinessType == 1 ? View.VISIBLE : View.GONE);

            // A positive score is formatted through URegex with a "分" suffix; a score of 0 or
            // below shows the placeholder string instead.
            if (stallCommentScore > 0) {
                tv_grade.setText(URegex.resultIntegerForDouble(stallCommentScore) + "分");
            } else {
                tv_grade.setText(StringUtils.getString(R.string.empty_time_being));
            }

            // The labels must be cleared before adding, or a reused holder would pile the new
            // chips after the previous item's.
            fl_label.removeAllViews();
            addLabelViews(fl_label, labels);
        }
    }


    /**
     * Hides the layout first and shows it only when the label string splits into at least one
     * piece. Splitting drops trailing empty strings, so "," gives an empty array and the layout
     * stays hidden. Empty middle pieces are skipped, so "a,,b" yields two chips, a and b.
     */
    private void addLabelViews(FluidLayout layout, String labels) {
        layout.setVisibility(View.GONE);
        if (StringUtils.isEmpty(labels) || layout == null) {
            return;
        }
        String[] split = labels.split(",");
        if (split == null || split.length <= 0) {
            return;
        }
        layout.setVisibility(View.VISIBLE);
        for (String label : split) {
            if (StringUtils.isEmpty(label)) {
                continue;
            }
            TextView tv = new AppCompatTextView(mContext);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
            tv.setTextSize(10);
            tv.setMaxLines(1);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setPadding(SizeUtils.dp2px(5), SizeUtils.dp2px(3), SizeUtils.dp2px(5), SizeUtils.dp2px(3));
            tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.f4f4f4_2dp_rectangle));
            // The right and bottom 5dp margins space the chips apart as the layout wraps them onto
            // new lines.
            FluidLayout.LayoutParams lp = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = SizeUtils.dp2px(5);
            lp.bottomMargin = SizeUtils.dp2px(5);
            tv.setText(label);
            layout.addView(tv, lp);
        }
    }
}
