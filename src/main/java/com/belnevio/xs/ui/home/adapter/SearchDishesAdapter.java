/*
 * Binds dish search results inside a vlayout delegate. Each bind shows the dish image and name,
 * the stall's avatar, name, brand tag and score, and the price. When specialInfoVo is present, the
 * displayed price switches to the special price, and a struck-through original price, a sale icon
 * and a spike or discount subtitle may appear. Comma-separated labels become chips in a
 * FluidLayout. Tapping the card routes through ARouter to "/home/meal_detail_path", passing the
 * dish id under "KEY".
 */
package com.belnevio.xs.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.xs.R;
import com.belnevio.xs.model.mall.DishesListBean;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.widgets.FluidLayout;
import com.belnevio.xs.widgets.RoundRelativeLayout;

import java.util.List;

/**
 * 搜索菜品 Adapter
 */
public class SearchDishesAdapter extends BaseDelegateAdapter<DishesListBean> {

    /**
     * The raw List is passed to the base class, which onBindViewHolder reads back as mList.
     */
    public SearchDishesAdapter(Context context, LayoutHelper layoutHelper, int viewTypeItem, List data, int layoutId) {
        super(context, layoutHelper, viewTypeItem, data, layoutId);
    }

    /**
     * 食堂菜品推荐语
     */
    private void addLabelViews(FluidLayout labelView, String labelStr, Context context) {
        // The layout starts hidden and becomes visible only once a non-empty split result exists.
        labelView.setVisibility(View.GONE);
        if (StringUtils.isEmpty(labelStr) || labelView == null) {
            return;
        }
        // Example: "Spicy,,Hot" splits into "Spicy", "" and "Hot". The empty part is skipped, so
        // two chips are added.
        String[] split = labelStr.split(",");
        if (split == null || split.length <= 0) {
            return;
        }
        labelView.setVisibility(View.VISIBLE);
        for (String label : split) {
            if (StringUtils.isEmpty(label)) {
                continue;
            }
            AppCompatTextView textView = new AppCompatTextView(context);
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            textView.setTextSize(10f);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setPadding(SizeUtils.dp2px(5), SizeUtils.dp2px(3), SizeUtils.dp2px(5), SizeUtils.dp2px(3));
            textView.setBackground(ContextCompat.getDrawable(context, R.drawable.f4f4f4_2dp_rectangle));
            FluidLayout.LayoutParams layoutParams = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = SizeUtils.dp2px(5);
            layoutParams.bottomMargin = SizeUtils.dp2px(5);
            textView.setText(label);
            labelView.addView(textView, layoutParams);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        // position is the index within this delegate's own list.
        final DishesListBean data = mList.get(position);
        RoundRelativeLayout roundRelativeLayoutParent = (RoundRelativeLayout) holder.getView(R.id.roundRelative_layout_parent);
        TTImageView imageTopLeft = (TTImageView) holder.getView(R.id.image_top_left);
        TTImageView imageMain = (TTImageView) holder.getView(R.id.image_main);
        ImageHelper.obtainImage(mContext, data.getUrl(), imageMain);
        TextView tvTextDescribe = (TextView) holder.getView(R.id.tv_text_describe);
        TextView textViewOriginalPrice = (TextView) holder.getView(R.id.tv_original_price);
        TextView textViewNowPrice = (TextView) holder.getView(R.id.tv_now_price);
        TextView textViewSubTitleType = (TextView) holder.getView(R.id.tv_subtitle_type);
        TTImageView imageViewHead = (TTImageView) holder.getView(R.id.iv_head);
        TextView textViewName = (TextView) holder.getView(R.id.tv_name);
        TextView textViewTradeMark = (TextView) holder.getView(R.id.tv_trademark);
        TextView textViewScore = (TextView) holder.getView(R.id.tv_score);
        FluidLayout flFluidLayout = (FluidLayout) holder.getView(R.id.fl_label);

        String describe = data.getName();
        String price = data.getPrice();
        String stallImgUrl = data.getStallImgUrl();
        imageViewHead.setRoundAsCircle(true);
        ImageHelper.obtainImage(mContext, stallImgUrl, imageViewHead);
        String nameStore = data.getStallName();
        int tradeMark = data.getStallBusinessType();
        double storeScore = data.getStallCommentScore();

        DishesListBean.SpecialInfoVoBean specialInfoVo = data.getSpecialInfoVo();

        // Both start at 0, so without an offer the original price and the discount subtitle stay
        // hidden.
        double leftTopType = 0;
        double originalPrice = 0;
        tvTextDescribe.setText(describe);
        if (specialInfoVo != null) {
            //优惠价
            price = specialInfoVo.getSpecialPrice();
            //原价
            int pricleOld = specialInfoVo.getPrice();
            //折扣
            leftTopType = specialInfoVo.getRate();
            //获取限时抢购
            int secondsType = data.getSpecialInfoVo().getType();
            originalPrice = pricleOld;
            // Only offer type 1 shows the sale icon. Every other type, and no offer, hides it.
            if (secondsType != 1) {
                imageTopLeft.setVisibility(View.GONE);
            } else {
                imageTopLeft.setVisibility(View.VISIBLE);
                imageTopLeft.setImageResource(R.mipmap.icon_sale);
            }
        } else {
            imageTopLeft.setVisibility(View.GONE);
        }
        // price is a String and is shown as given, after the rmb text.
        textViewNowPrice.setText(StringUtils.getString(R.string.rmb) + price);
        //有原价时显示划线原价
        if (originalPrice > 0) {
            textViewOriginalPrice.setVisibility(View.VISIBLE);
            textViewOriginalPrice.setText(StringUtils.getString(R.string.rmb) + originalPrice);
            // setFlags replaces every paint flag, keeping only strike-through and anti-aliasing.
            textViewOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            textViewOriginalPrice.setVisibility(View.GONE);
        }
        //获取商品类型 价格打折 秒杀
        if (specialInfoVo != null) {
            int secondsType = specialInfoVo.getType();
            // Type 3 wins over the discount. Otherwise a rate above 0 shows the rate plus the
            // discount suffix, e.g. 8.5 shows "8.5" followed by discount_name.
            if (secondsType == 3) {
                textViewSubTitleType.setVisibility(View.VISIBLE);
                textViewSubTitleType.setText(StringUtils.getString(R.string.price_spike));
            } else if (leftTopType > 0) {
                textViewSubTitleType.setVisibility(View.VISIBLE);
                textViewSubTitleType.setText(leftTopType + StringUtils.getString(R.string.discount_name));
            } else {
                textViewSubTitleType.setVisibility(View.GONE);
            }
        } else {
            textViewSubTitleType.setVisibility(View.GONE);
        }
        textViewName.setText(nameStore);
        //是否品牌连锁
        textViewTradeMark.setVisibility(tradeMark == 1 ? View.VISIBLE : View.GONE);
        // A score of 0 or below shows the no-score text instead of a number.
        if (storeScore > 0) {
            textViewScore.setText(URegex.resultIntegerForDouble(storeScore) + StringUtils.getString(R.string.minute));
        } else {
            textViewScore.setText(StringUtils.getString(R.string.there_no_score));
        }
        //标签
        String labels = data.getLabels();
        // Old chips are removed first because recycled holders keep their children.
        flFluidLayout.removeAllViews();
        this.addLabelViews(flFluidLayout, labels, mContext);
        roundRelativeLayoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到详情
                ARouter.getInstance().build("/home/meal_detail_path").withInt("KEY", data.getId()).navigation();
            }
        });
    }
}
