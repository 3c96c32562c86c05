/*
 * Fills each row of a recommended-vendor list from a VendorToRecommendBean.DataBean: convert binds
 * the vendor image, name, score, sold count, category names joined into one line and the business
 * philosophy, then an optional featured dish with its image, name, current and original price,
 * discount and corner icon. Sections whose data is missing are hidden. Views that depend on
 * special-offer info are reset to hidden before being shown, because holders are recycled between
 * items. A tap on the vendor area sends a member behaviour record built from the same fields and
 * routes to the vendor page with the stall id and store id as strings.
 */
package com.belnevio.xs.ui.home.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.xs.R;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.main.VendorToRecommendBean;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.widgets.RoundRelativeLayout;

import java.util.List;

/**
 * 商家推荐的适配器
 */
public class VendorToRecommedAdapter extends BaseQuickAdapter<VendorToRecommendBean.DataBean, BaseViewHolder> {

    public VendorToRecommedAdapter(final int layoutResId, @Nullable final List<VendorToRecommendBean.DataBean> data) {
        super(layoutResId, data);
    }


    /**
     * Binds one row; when data is null nothing is set, so the holder's views keep whatever they
     * showed before.
     */
    @Override
    protected void convert(BaseViewHolder holder, VendorToRecommendBean.DataBean data) {
        if (data != null){

            ImageHelper.obtainImage(mContext, data.getImgUrl(), (TTImageView) holder.getView(R.id.nice_image_view_head), 0, 0);

            holder.setText(R.id.tv_title_name, data.getStallName());

            //评分：0分时显示“暂无分数”
            if (data.getCommentScore() > 0.00){
                holder.setText(R.id.tv_score, URegex.resultIntegerForDouble(data.getCommentScore()) + "分");
            } else {
                holder.setText(R.id.tv_score, mContext.getResources().getString(R.string.there_no_score));
            }

            //已售数量
            holder.setText(R.id.tv_sold, ("已售 " + data.getSalesVolume()));

            //商户擅长
            StringBuffer sb = new StringBuffer();
            // Joins the category names with the 、 separator, adding it after every name but the
            // last: ["A","B","C"] gives "A、B、C" and a single name gives just that name.
            if (ObjectUtils.isNotEmpty(data.getCategoryNames())){
                for (int i = 0; i <= data.getCategoryNames().size()-1; i++) {
                    if (i < data.getCategoryNames().size() - 1){
                        sb.append(data.getCategoryNames().get(i) + "、");
                    }else {
                        sb.append(data.getCategoryNames().get(i));
                    }
                }
            }

            /**
             * 如果商户没有擅长，不显示商户擅长布局
             */
            TextView tvDescribe = holder.getView(R.id.tv_describe);
            // The section is hidden when the loop produced no text, which covers a null or empty
            // list and also a list whose only name is empty.
            if (ObjectUtils.isNotEmpty(sb.toString())){
                tvDescribe.setVisibility(View.VISIBLE);
                tvDescribe.setText("擅长: " + sb.toString());
            }else {
                tvDescribe.setVisibility(View.GONE);
            }

            //经营理念布局是否显示，取决于 businessPhilosophy 是否有数据
            TextView hotEvaTvCommend = holder.getView(R.id.tv_hot_evaluation);
            LinearLayout tvHotEvaCommend = holder.getView(R.id.round_relative_layout_hot_evaluation);
            // Only the container is hidden when there is no philosophy; the text view keeps its
            // old text but is not visible.
            if (ObjectUtils.isNotEmpty(data.getBusinessPhilosophy())){
                hotEvaTvCommend.setText(data.getBusinessPhilosophy());
                tvHotEvaCommend.setVisibility(View.VISIBLE);
            } else {
                tvHotEvaCommend.setVisibility(View.GONE);
            }


            /**
             * 推荐菜品
             */
            TTImageView detailsImageView = holder.getView(R.id.nice_image_view_details);
            TTImageView leftTopIconView = holder.getView(R.id.iv_left_top_icon);  //左上角icon
            TextView introduceView = holder.getView(R.id.tv_dishes_introduce); //菜品名
            // The view is fetched as RoundRelativeLayout and held through its RelativeLayout
            // supertype, which is all that the visibility calls below need.
            RelativeLayout roundRelativeLayoutDetailImage = (RoundRelativeLayout) holder.getView(R.id.round_relative_layout_details_image);//商户推荐设置图片的布局圆角区域
            TextView tvNowPrice = holder.getView(R.id.tv_now_price); //当前特价
            TextView originalPriceTextView = holder.getView(R.id.tv_original_price);//原价
            TextView rateTextView = holder.getView(R.id.tv_rate); //折
            LinearLayout tv_rateCommend = holder.getView(R.id.linear_layout_rate);//折扣布局
            LinearLayout linearLayoutPrice = holder.getView(R.id.linear_layout_price);//价格布局


            // With a featured dish the image, price block and rounded image area are shown; the
            // original price, discount block and corner icon are then hidden by default and shown
            // again only from special-offer info.
            if (ObjectUtils.isNotEmpty(data.getSpecialFood())) {
                detailsImageView.setVisibility(View.VISIBLE);
                linearLayoutPrice.setVisibility(View.VISIBLE);
                roundRelativeLayoutDetailImage.setVisibility(View.VISIBLE);
                ImageHelper.obtainImage(mContext, data.getSpecialFood().getUrl(), detailsImageView);

                /**
                 *  设置菜名
                 */
                introduceView.setVisibility(View.VISIBLE);
                introduceView.setText(data.getSpecialFood().getName());

                /**
                 * 菜品原价
                 */
                originalPriceTextView.setVisibility(View.GONE);

                /**
                 * 菜品折扣
                 */
                tv_rateCommend.setVisibility(View.GONE);
                leftTopIconView.setVisibility(View.GONE);
                // The price block stays visible only when the dish's food spec carries
                // special-offer info; otherwise the whole block is hidden, so no current price is
                // shown.
                if (ObjectUtils.isNotEmpty(data.getSpecialFood())&&ObjectUtils.isNotEmpty(data.getSpecialFood().getFoodSpec().getSpecialInfoVo())){
                    /**
                     * 设置 现价
                     */
                    tvNowPrice.setText(StringUtils.getString(R.string.rmb) + data.getSpecialFood().getFoodSpec().getSpecialInfoVo().getSpecialPrice());
                    /**
                     * 设置原价
                     */
                    if (data.getSpecialFood().getFoodSpec().getSpecialInfoVo().getPrice() > 0){
                        originalPriceTextView.setVisibility(View.VISIBLE);
                        originalPriceTextView.setText(StringUtils.getString(R.string.rmb) + data.getSpecialFood().getFoodSpec().getSpecialInfoVo().getPrice());
                        originalPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    }
                    /**
                     * 折扣
                     */
                    if (data.getSpecialFood().getFoodSpec().getSpecialInfoVo().getRate() > 0){
                        tv_rateCommend.setVisibility(View.VISIBLE);
                        rateTextView.setText(data.getSpecialFood().getFoodSpec().getSpecialInfoVo().getRate() + "折");
                    }

                    /**
                     * 左上角icon：1-新品 2-秒杀，其余不显示
                     */
                    switch (data.getSpecialFood().getFoodSpec().getSpecialInfoVo().getType()){
                        case 0://不显示左上角icon
                            leftTopIconView.setVisibility(View.GONE);
                            break;
                        case 1://新品
                            leftTopIconView.setVisibility(View.VISIBLE);
                            leftTopIconView.setImageResource(R.mipmap.icon_meal_category_new);
                            break;
                        case 2://秒杀
                            leftTopIconView.setVisibility(View.VISIBLE);
                            leftTopIconView.setImageResource(R.mipmap.icon_meal_category_seckill);
                            break;
                        default:
                            leftTopIconView.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    linearLayoutPrice.setVisibility(View.GONE);
                }

            } else { //没有推荐菜品时隐藏相关布局
                detailsImageView.setVisibility(View.GONE);
                detailsImageView.setVisibility(View.GONE);
                introduceView.setVisibility(View.GONE);
                roundRelativeLayoutDetailImage.setVisibility(View.GONE);
                linearLayoutPrice.setVisibility(View.GONE);
            }


            /**
             * 跳转到商户详情
             */
            holder.getView(R.id.to_vendor).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Every record field is a string, so the score is turned into text by
                    // appending an empty string, and the sold count is prefixed without the space
                    // used on screen.
                    MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_SELECT_VENDOR,
                            MemberRecordUtil.getInstance().returnMemberRecordTab("摊主图片",data.getImgUrl()),
                            MemberRecordUtil.getInstance().returnMemberRecordTab("摊主标签",data.getBusinessPhilosophy()),
                            MemberRecordUtil.getInstance().returnMemberRecordTab("摊主名称",data.getStallName()),
                            MemberRecordUtil.getInstance().returnMemberRecordTab("摊主已售数量","已售" + data.getSalesVolume()),
                            MemberRecordUtil.getInstance().returnMemberRecordTab("摊主擅长",sb.toString()),
                            MemberRecordUtil.getInstance().returnMemberRecordTab("摊主评分",data.getCommentScore() + "")
                    );

                    // The vendor page receives both ids as strings; "" + id turns a number such as
                    // 42 into "42".
                    ARouter.getInstance().build("/home/vendor_personal")
                            .withString("STALL_ID", "" + data.getId())
                            .withString("KEY_ID", "" + data.getStoreId())
                            .navigation();
                }
            });
        }

    }


}
