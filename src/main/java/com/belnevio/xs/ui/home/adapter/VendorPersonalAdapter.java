/*
 * Fills each row of a dish list from a DishesListBean: convert loads the dish image and title,
 * takes the price from the special-offer info when it is present, shows a struck-through original
 * price and either a sale icon or a discount caption, rebuilds the tag chips through
 * addLabelViews, and attaches a click handler. Rows come from recycled view holders, so every
 * branch sets visibility or text explicitly instead of relying on layout defaults. A click first
 * sends a member behaviour record and then routes to the meal detail page with the dish id under
 * "KEY".
 */
package com.belnevio.xs.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.xs.R;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.mall.DishesListBean;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.widgets.FluidLayout;
import com.belnevio.xs.widgets.RoundRelativeLayout;

import java.util.List;

public class VendorPersonalAdapter extends BaseQuickAdapter<DishesListBean, BaseViewHolder> {

    public VendorPersonalAdapter( int layoutResId, @Nullable List<DishesListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Called by BaseQuickAdapter for each bound row; the holder may still show a previous item,
     * which is why each view below is reset whichever case applies.
     */
    @Override
    protected void convert(BaseViewHolder helper,  DishesListBean data) {

        RoundRelativeLayout liner_item;
        TTImageView image_top_left;
        TTImageView image_main;
        TextView tv_text_describe;
        TextView tv_original_price;
        TextView tv_now_price;
        TextView tv_subtitle_type;
        FluidLayout flLabel; //标签布局
        liner_item = helper.getView(R.id.roundRelative_layout_parent);
        image_top_left = helper.getView(R.id.image_top_left);
        image_main = helper.getView(R.id.image_main); //菜品图片

        ImageHelper.obtainImage(mContext, data.getUrl(), image_main);

        tv_text_describe = helper.getView(R.id.tv_text_describe);
        tv_original_price = helper.getView(R.id.tv_original_price);
        tv_now_price = helper.getView(R.id.tv_now_price);
        tv_subtitle_type = helper.getView(R.id.tv_subtitle_type);
        flLabel= helper.getView(R.id.fl_label);

        String strTitle = data.getName();
        String strPrice = data.getPrice();
        DishesListBean.SpecialInfoVoBean specialInfoVoBean = data.getSpecialInfoVo();
        // Both stay 0 unless special-offer info exists, and 0 keeps the original-price line and
        // the discount caption hidden.
        double price =0;//原价
        double rate = 0; //折扣

        // 1.标题
        if (!TextUtils.isEmpty(strTitle)) {
            tv_text_describe.setText(strTitle);
        } else {
            tv_text_describe.setText("");
        }

        //首先判断是否有活动信息
        if(specialInfoVoBean!=null){
            // With an offer, the shown current price is the special price, replacing the plain
            // price read above; strPrice is reassigned here, which is why a copy is taken later
            // for the click listener.
            strPrice=specialInfoVoBean.getSpecialPrice();
            price=specialInfoVoBean.getPrice();
            rate=specialInfoVoBean.getRate();

            //活动类型为1时显示左上角图标
            if(data.getSpecialInfoVo().getType() !=1){
                image_top_left.setVisibility(View.GONE);
            }else {
                image_top_left.setVisibility(View.VISIBLE);
                image_top_left.setImageResource(R.mipmap.icon_sale);
            }
        } else {
            image_top_left.setVisibility(View.GONE);
        }


        // 2.商品现价
        if (!TextUtils.isEmpty(strPrice)) {
            tv_now_price.setText(StringUtils.getString(R.string.rmb) + strPrice);
        } else {
            tv_now_price.setText("");
        }
        // 3.商品原价
        if (price > 0) {
            tv_original_price.setVisibility(View.VISIBLE);
            tv_original_price.setText(StringUtils.getString(R.string.rmb) + (price));
            tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        } else {
            tv_original_price.setVisibility(View.GONE);
        }
        // 4.商品优惠信息
        if(specialInfoVoBean!=null){
            // Type 3 shows the fixed spike caption and ignores rate; any other type shows the rate
            // followed by the discount string, so a rate of 8.5 gives "8.5" plus that string and a
            // rate of 8 gives "8.0".
            if (specialInfoVoBean.getType() == 3) {
                tv_subtitle_type.setVisibility(View.VISIBLE);
                tv_subtitle_type.setText(StringUtils.getString(R.string.price_spike));
            }else{
                if(rate>0){
                    tv_subtitle_type.setVisibility(View.VISIBLE);
                    tv_subtitle_type.setText(rate + StringUtils.getString(R.string.discount_name));
                }else{
                    tv_subtitle_type.setVisibility(View.GONE);
                }
            }
        } else {
            tv_subtitle_type.setVisibility(View.GONE);
        }


        //添加标签数据
        String labels=data.getLabels();
        // Clearing first keeps chips left from a recycled row from piling up with this item's
        // chips.
        flLabel.removeAllViews();
        addLabelViews(flLabel, labels,mContext);

        // An anonymous class may only capture effectively final locals; strPrice is reassigned
        // above, so this copy carries the price the row shows into the click record.
        String finalStrPrice = strPrice;
        liner_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //会员记录
                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_VENDOR_PERSONAL_SELECT_DISHES,
                        MemberRecordUtil.getInstance().returnMemberRecordTab("菜品图片",data.getUrl()),
                        MemberRecordUtil.getInstance().returnMemberRecordTab("菜品标签","进店必点"),
                        MemberRecordUtil.getInstance().returnMemberRecordTab("菜品名称",strTitle),
                        MemberRecordUtil.getInstance().returnMemberRecordTab("菜品价格", finalStrPrice +""));

                // After the tap is recorded, with a fixed text as its tag entry rather than this
                // dish's labels, the detail page opens with the dish id passed as an int under
                // "KEY".
                int id = data.getId();
                ARouter.getInstance().build("/home/meal_detail_path")
                        .withInt("KEY", id)
                        .navigation();
            }
        });

    }

    /**
     * Hides the label layout, then shows it with one grey chip per non-empty comma-separated part
     * of labelStr; an empty string leaves it hidden.
     */
    private void addLabelViews(FluidLayout flLabel, String labelStr, Context context) {
        flLabel.setVisibility(View.GONE);
        if (StringUtils.isEmpty(labelStr) || null == flLabel) {
            return;
        }

        // split drops trailing empty parts, so "a,,b" gives three parts with the empty middle one
        // skipped below, while "," gives an empty array and the layout stays hidden; parts are not
        // trimmed.
        String[] lables = labelStr.split(",");

        if (null != lables && lables.length > 0) {
            flLabel.setVisibility(View.VISIBLE);
            for (String label : lables) {
                if (StringUtils.isEmpty(label)) {
                    continue;
                }
                TextView tv = new AppCompatTextView(context);
                tv.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                tv.setTextSize(10);
                tv.setMaxLines(1);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setPadding(SizeUtils.dp2px(5), SizeUtils.dp2px(3), SizeUtils.dp2px(5), SizeUtils.dp2px(3));
                tv.setBackground(ContextCompat.getDrawable(context, R.drawable.f4f4f4_2dp_rectangle));

                // Right and bottom margins of 5dp separate neighbouring chips.
                FluidLayout.LayoutParams lp = new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = SizeUtils.dp2px(5);
                lp.bottomMargin = SizeUtils.dp2px(5);
                tv.setText(label);
                flLabel.addView(tv, lp);
            }
        }


    }
}
